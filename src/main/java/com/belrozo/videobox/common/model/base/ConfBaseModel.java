package com.belrozo.videobox.common.model.base;

/**
 * Base of the conference's data models; the type tells which model it is.
 */
public abstract class ConfBaseModel {

    protected final int modelType;

    public ConfBaseModel(int modelType) {
        this.modelType = modelType;
    }
}
