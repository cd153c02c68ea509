package com.belrozo.videobox.confapp;

import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the native meeting engine's language interpretation: whether it runs, whether I am
 * an interpreter, my two languages and the one I speak, in plain fields that the launcher and the
 * tests set.
 */
public class InterpretationMgr {

    public boolean started;
    public boolean interpreter;
    public boolean needShowInterpreterTip;
    @Nullable
    public int[] interpreterLans;
    public int interpreterActiveLan;
    /** The language I listen to, -1 for the original audio. */
    public int participantActiveLan = -1;
    /** The languages the meeting offers, by id. */
    @NonNull
    public final SparseArray<ConfAppProtos.CustomInterpreteLanInfo> lans = new SparseArray<>();

    public boolean isInterpretationStarted() {
        return started;
    }

    public boolean isInterpreter() {
        return interpreter;
    }

    public int getParticipantActiveLan() {
        return participantActiveLan;
    }

    @Nullable
    public int[] getInterpreterLans() {
        return interpreterLans;
    }

    public int getInterpreterActiveLan() {
        return interpreterActiveLan;
    }

    /**
     * Only one of my own two languages can become the one I speak.
     */
    public boolean setInterpreterActiveLan(int lanId) {
        if (interpreterLans == null) {
            return false;
        }
        for (int lan : interpreterLans) {
            if (lan == lanId) {
                interpreterActiveLan = lanId;
                return true;
            }
        }
        return false;
    }

    @Nullable
    public ConfAppProtos.CustomInterpreteLanInfo getInterpreteLanDetailByIntID(int lanId) {
        return lans.get(lanId);
    }

    public void setIcon(@NonNull TextView view, @Nullable String iconContent) {
        view.setText(iconContent);
    }

    public boolean isNeedShowInterpreterTip() {
        return needShowInterpreterTip;
    }

    public void setNeedShowInterpreterTip(boolean needShowInterpreterTip) {
        this.needShowInterpreterTip = needShowInterpreterTip;
    }
}
