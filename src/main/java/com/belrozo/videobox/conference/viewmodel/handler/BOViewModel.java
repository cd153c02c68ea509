package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conflogic.manager.BoManager;

import java.util.ArrayList;
import java.util.Arrays;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * Handler model of the breakout rooms: renames my room and tells the screens that show the rooms.
 */
public class BOViewModel extends ConfBaseModel {

    public BOViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    /**
     * The main session's view of the rooms redraws with their titles now.
     */
    @SuppressWarnings("unchecked")
    public void refreshBOMaster() {
        ZmMutableLiveData liveData = getBOLiveData(BOLiveDataType.BO_ROOM_CHANGE);
        if (liveData != null) {
            liveData.setValue(new ArrayList<>(BoManager.getInstance().boRoomTitles));
        }
    }

    /**
     * My room takes the title; the screens get the old and the new title.
     */
    @SuppressWarnings("unchecked")
    public void updateBOTitle(@NonNull String title) {
        BoManager boManager = BoManager.getInstance();
        String oldTitle = ZmStringUtils.safeString(boManager.getMyBOMeetingName());
        boManager.updateMyBOTitle(title);
        ZmMutableLiveData liveData = getBOLiveData(BOLiveDataType.BO_ROOM_TITLE_UPDATE);
        if (liveData != null) {
            liveData.setValue(Arrays.asList(oldTitle, title));
        }
    }

    @NonNull
    @Override
    protected String getTag() {
        return "BOViewModel";
    }
}
