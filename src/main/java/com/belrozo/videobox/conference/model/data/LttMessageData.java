package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * A live-translation caption message and the operation the engine did on it.
 */
public class LttMessageData {

    private final int op;
    @NonNull
    private final ConfAppProtos.CCMessage message;

    public LttMessageData(int op, @NonNull ConfAppProtos.CCMessage message) {
        this.op = op;
        this.message = message;
    }

    public int getOp() {
        return op;
    }

    @NonNull
    public ConfAppProtos.CCMessage getMessage() {
        return message;
    }
}
