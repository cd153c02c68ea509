package com.belrozo.videobox.core.conf.context;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.CmmGREventSink;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conflogic.manager.BoManager;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native meeting engine's entry point: the conference instances and the session
 * managers of the meeting, as plain fields that the launcher and the tests set. reset() starts
 * over: a new meeting, with the app core signed out and no backstage, breakout rooms or room
 * presenting.
 */
public class ConfContextManager {

    @NonNull
    private static ConfContextManager instance = new ConfContextManager();

    @NonNull
    public IDefaultConfInst confInst = new IDefaultConfInst();
    @NonNull
    public ShareSessionMgr shareSessionMgr = new ShareSessionMgr();
    @NonNull
    public VideoSessionMgr videoSessionMgr = new VideoSessionMgr();
    @NonNull
    public ConfMgr confMgr = new ConfMgr(confInst.getConfStatus());
    @NonNull
    public RecordMgr recordMgr = new RecordMgr();
    @NonNull
    public AudioSessionMgr audioSessionMgr = new AudioSessionMgr();
    @NonNull
    private final ParticipantContext participantContext = new ParticipantContext();
    @NonNull
    private final UserCmdHandler userCmdHandler = new UserCmdHandler();
    /** The meeting's screen in front. */
    @Nullable
    public Activity frontActivity;
    /** The annotation session while one is on, else null. */
    @Nullable
    public AnnotationSession annotationSession;
    /** The screens besides the conference screen that joined the meeting's context, by kind. */
    @NonNull
    public final Map<Activity, ZmContextGroupSessionType> uiSessions = new HashMap<>();

    @NonNull
    public static ConfContextManager getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new ConfContextManager();
        PTApp.reset();
        GRMgr.reset();
        CmmGREventSink.reset();
        PTAppDelegation.reset();
        BoManager.reset();
        VideoCapturer.reset();
    }

    @NonNull
    public IDefaultConfInst getConfInst() {
        return confInst;
    }

    /**
     * Every instance type answers with the meeting itself: this stand-in holds no breakout rooms.
     */
    @NonNull
    public IConfInst getConfInst(int confInstType) {
        return confInst;
    }

    @NonNull
    public IDefaultConfContext getConfContext() {
        return confInst.getConfContext();
    }

    @NonNull
    public IDefaultConfStatus getConfStatus() {
        return confInst.getConfStatus();
    }

    @NonNull
    public CmmUserList getUserList() {
        return confInst.getUserList();
    }

    @NonNull
    public ConfMgr getConfMgr() {
        return confMgr;
    }

    @NonNull
    public UserCmdHandler getUserCmdHandler() {
        return userCmdHandler;
    }

    @NonNull
    public ParticipantContext getParticipantContext(int confInstType) {
        return participantContext;
    }

    @Nullable
    public AnnotationSession getAnnotationSession(int confInstType) {
        return annotationSession;
    }

    @NonNull
    public ShareSessionMgr getShareSessionMgr() {
        return shareSessionMgr;
    }

    @NonNull
    public VideoSessionMgr getVideoSessionMgr() {
        return videoSessionMgr;
    }

    @NonNull
    public RecordMgr getRecordMgr() {
        return recordMgr;
    }

    @NonNull
    public AudioSessionMgr getAudioSessionMgr() {
        return audioSessionMgr;
    }

    public void onActivityMoveToFront(@NonNull Activity activity) {
        frontActivity = activity;
    }

    public void onActivityCreate(@NonNull Activity activity, @NonNull ZmContextGroupSessionType type) {
        uiSessions.put(activity, type);
    }

    public void onActivityDestroy(@NonNull Activity activity) {
        uiSessions.remove(activity);
    }

    // The stand-in's sessions hold no state that follows a screen's start, resume, pause or stop.

    public void onActivityStart(@NonNull Activity activity) {
    }

    public void onActivityResume(@NonNull Activity activity) {
    }

    public void onActivityPause(@NonNull Activity activity) {
    }

    public void onActivityStop(@NonNull Activity activity) {
    }
}
