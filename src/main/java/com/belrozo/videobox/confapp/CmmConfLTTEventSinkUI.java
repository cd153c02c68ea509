/*
 * Singleton bridge that receives live-transcription callbacks from native code and republishes
 * them as ConfMessageEvent posts on the EventBusHolder bus. initialize creates the native peer and
 * keeps its handle, and finalize releases it. Received text arrives as a serialized CCMessage,
 * which is parsed and wrapped in LttMessageData. Language updates post their own message type.
 * Status updates post an event for status 1 and otherwise go to the conference's CmmConfLTTMgr.
 */
package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.LttMessageData;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.model.message.ConfMessageEvent;
import com.belrozo.videobox.conference.model.message.ConfMessageInfo;
import com.belrozo.videobox.helper.ConfLog;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.core.event.EventBusHolder;

import us.zoom.androidlib.data.ListenerList;
import us.zoom.androidlib.util.ZMLog;

public class CmmConfLTTEventSinkUI {
    private static final String TAG = "CmmConfLTTEventSinkUI";
    @Nullable
    private static CmmConfLTTEventSinkUI instance;
    @NonNull
    private ListenerList mListenerList = new ListenerList();
    /**
     * Zero means nativeInit has not yet succeeded; initialized and finalize both test for it.
     */
    private long mNativeHandle = 0;

    private CmmConfLTTEventSinkUI() {
    }

    /**
     * Lazily creates the single instance; the inner block locks the same class monitor that the
     * static synchronized method already holds.
     */
    @NonNull
    public static synchronized CmmConfLTTEventSinkUI getInstance() {
        CmmConfLTTEventSinkUI cmmConfLTTEventSinkUI;
        synchronized (CmmConfLTTEventSinkUI.class) {
            if (instance == null) {
                instance = new CmmConfLTTEventSinkUI();
            }
            cmmConfLTTEventSinkUI = instance;
        }
        return cmmConfLTTEventSinkUI;
    }

    private boolean initialized() {
        if (this.mNativeHandle != 0) {
            return true;
        }
        return false;
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    @Override // java.lang.Object
    protected void finalize() throws Throwable {
        if (this.mNativeHandle != 0) {
            nativeUninit(this.mNativeHandle);
        }
        super.finalize();
    }

    protected long getNativeHandle() {
        return this.mNativeHandle;
    }

    public void initialize() {
        ZMLog.i(TAG, "initialize");
        // Repeat calls do nothing once a handle exists. If nativeInit throws, the handle stays 0
        // and the error is only logged, so a later call can retry.
        if (!initialized()) {
            try {
                this.mNativeHandle = nativeInit();
                StringBuilder sb = new StringBuilder();
                sb.append("init: ");
                ZMLog.d(TAG, sb.toString());
                ConfLog.log("init");
            } catch (Throwable th) {
                ZMLog.e(TAG, th, "init CmmConfLTTEventSinkUI failed");
            }
        }
    }

    /**
     * data must hold a serialized CCMessage; op is passed on as the operation code in
     * LttMessageData.
     */
    public void onLTTTextMessageReceived(byte[] data, int op) {
        // Parse and posting failures go to the default uncaught exception handler instead of
        // propagating back to the caller.
        try {
            ConfAppProtos.CCMessage message = ConfAppProtos.CCMessage.parseFrom(data);
            LttMessageData lttMessageData = new LttMessageData(op, message);
            ZMLog.i(TAG, "onLTTTextMessageReceived, content=%s,op=%d", message.getContent(), op);
            EventBusHolder.getInstance().post(new ConfMessageEvent(new ConfMessageInfo(1, ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_MESSAGE_RECEIVED), lttMessageData));
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    public void onMeetingSpeakingLanguageUpdated(int newLang, int oldLang) {
        ZMLog.i(TAG, "onMeetingSpeakingLanguageUpdated, newLang=%d,oldLang=%d", newLang, oldLang);
        try {
            EventBusHolder.getInstance().post(new ConfMessageEvent(new ConfMessageInfo(1, ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_TRANSCRIPTION_MEETING_SPEAKING_LANGUAGE_UPDATED)));
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    public void onStatusUpdated(int lttTextStatus) {
        ZMLog.i(TAG, "onStatusUpdated, lttTextStatus = " + lttTextStatus);
        try {
            // Status 1 posts a status event carrying the value. Any other status instead tells
            // CmmConfLTTMgr, if present, that the manual caption status changed.
            if (lttTextStatus == 1) {
                EventBusHolder.getInstance().post(new ConfMessageEvent(new ConfMessageInfo(1, ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_TRANSCRIPTION_STATUS_UPDATED), lttTextStatus));
                return;
            }
            CmmConfLTTMgr confLTTMgr = ConfContextManager.getInstance().getConfInst().getConfLTTMgr();
            if (confLTTMgr != null) {
                confLTTMgr.onMeetingManualCaptionStatusChange();
            }
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    /**
     * Only logs the subscription result; no event is posted.
     */
    public void sinkSub(int lang, int src, boolean success) {
        ZMLog.i(TAG, "sinkSub, lang=%d,src=%d,success=%b", lang, src, success);
    }
}
