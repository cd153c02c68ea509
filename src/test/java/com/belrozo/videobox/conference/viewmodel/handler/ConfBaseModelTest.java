/*
 * Checks that the view model manager creates a conference handler model from its class name, keeps
 * one instance per activity, and lets it reach the same live data objects as the activity's base
 * view model. It also checks that destroying the activity drops both the manager's entries and the
 * model's access to live data. ProbeModel is the smallest subclass the manager can build for this
 * check.
 */
package com.belrozo.videobox.conference.viewmodel.handler;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConfBaseModelTest {

    /** A handler model of the conference screen, as the app's own ones are made. */
    public static class ProbeModel extends ConfBaseModel {
        /**
         * Public and taking only the base view model, which is the form the manager is shown here
         * to build from a class name.
         */
        public ProbeModel(@NonNull ZmBaseConfViewModel viewModel) {
            super(viewModel);
        }

        @NonNull
        @Override
        protected String getTag() {
            return "ProbeModel";
        }
    }

    @Test
    public void theActivityHoldsOneModelOfEachKindUntilItIsDestroyed() {
        // setup() takes the activity through create, start and resume, so the base view model
        // exists before lookups.
        ActivityController<ConfActivityNormal> controller = Robolectric.buildActivity(ConfActivityNormal.class).setup();
        ConfActivityNormal activity = controller.get();
        ViewModelManager manager = ViewModelManager.getInstance();
        ZmBaseConfViewModel viewModel = manager.getBaseViewModel(activity);
        ProbeModel model = (ProbeModel) manager.getViewModel(activity, ProbeModel.class.getName());

        // A second lookup returns the same instance, and the main view model's own registry holds
        // that instance too.
        assertSame(model, manager.getViewModel(activity, ProbeModel.class.getName()));
        assertSame(model, ((ZmConfMainViewModel) viewModel).getModel(ProbeModel.class.getName()));
        // The model's accessors return the very objects held by the base view model's providers,
        // so values posted through either reach the same observers.
        assertSame(viewModel.getMutableLiveDataProvider().getConfLiveData(ZmConfLiveDataType.CONF_READY),
                model.getConfLiveData(ZmConfLiveDataType.CONF_READY));
        assertSame(viewModel.getMutableLiveDataProvider().getUICmdLiveData(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED),
                model.getUICmdLiveData(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED));
        assertSame(viewModel.getMutableLiveDataProvider().getMainLiveData(8), model.getMainLiveData(8));
        assertSame(viewModel.getSingleLiveDataProvider().getSceneEvent(ZmSceneLiveDataType.ON_SCENE_CHANGED),
                model.getSceneEvent(ZmSceneLiveDataType.ON_SCENE_CHANGED));
        // A class name that is not a model yields null.
        assertNull(manager.getViewModel(activity, String.class.getName()));

        // After destroy, both lookups return null and the model's accessors return null as well,
        // so a model kept past destroy no longer reaches any live data.
        controller.pause().stop().destroy();
        assertNull(manager.getBaseViewModel(activity));
        assertNull(manager.getViewModel(activity, ProbeModel.class.getName()));
        assertNull(model.getConfLiveData(ZmConfLiveDataType.CONF_READY));
        assertNull(model.getSingleEvent(1));
    }
}
