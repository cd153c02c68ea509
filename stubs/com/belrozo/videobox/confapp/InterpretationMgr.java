package com.belrozo.videobox.confapp;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native engine's language interpretation: its languages and the one I listen
 * to, in plain fields that the launcher and the tests set.
 */
public class InterpretationMgr {

    public boolean started;
    public boolean interpreter;
    /** The language I listen to, -1 for the original audio. */
    public int participantActiveLan = -1;
    @NonNull
    public final Map<Integer, ConfAppProtos.CustomInterpreteLanInfo> languages = new HashMap<>();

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
    public ConfAppProtos.CustomInterpreteLanInfo getInterpreteLanDetailByIntID(int id) {
        return languages.get(id);
    }

    /**
     * A language's icon is its text, e.g. a flag.
     */
    public void setIcon(@NonNull TextView view, @Nullable String iconContent) {
        view.setText(iconContent);
    }
}
