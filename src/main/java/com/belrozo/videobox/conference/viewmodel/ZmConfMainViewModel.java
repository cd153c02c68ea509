package com.belrozo.videobox.conference.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.handler.ConfBaseModel;

import java.util.HashMap;

import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

/**
 * The conference activity's view model. It holds one instance of each handler model, made on first
 * lookup by its class name.
 */
public class ZmConfMainViewModel extends ZmBaseConfViewModel {

    @NonNull
    private final HashMap<String, ConfBaseModel> models = new HashMap<>();

    public ZmConfMainViewModel() {
    }

    @Nullable
    public Object getModel(@NonNull String className) {
        ConfBaseModel model = models.get(className);
        if (model == null) {
            try {
                model = (ConfBaseModel) Class.forName(className)
                        .getConstructor(ZmBaseConfViewModel.class).newInstance(this);
            } catch (ReflectiveOperationException | ClassCastException e) {
                ZmExceptionDumpUtils.throwRuntimeException(new IllegalArgumentException(className, e));
                return null;
            }
            models.put(className, model);
        }
        return model;
    }

    @Override
    protected void onCleared() {
        for (ConfBaseModel model : models.values()) {
            model.onCleared();
        }
        models.clear();
        super.onCleared();
    }

    @NonNull
    @Override
    protected String getTag() {
        return "ZmConfMainViewModel";
    }
}
