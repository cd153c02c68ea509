package com.belrozo.videobox.view.mm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The filters screen of a content list: picking a file type gives the caller the new filters.
 */
public class MMSearchFilterLauncher extends ZMDialogFragment {

    /**
     * Opens the filters. The search type, session, current filters and caller's class name tell
     * where it was opened from; every content list offers the same file types.
     */
    public static void open(@NonNull Fragment fragment, int requestCode, int searchType, @NonNull String sessionId,
                            @Nullable MMSearchFilterParams params, @NonNull String callerClassName) {
        SimpleActivity.show(fragment, MMSearchFilterLauncher.class.getName(), null, requestCode, true, 1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        String[] types = getResources().getStringArray(R.array.zm_search_filter_file_types);
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, types));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The position is the file type: 0 keeps all.
            String text = position == 0 ? getString(R.string.zm_lbl_filters)
                    : getString(R.string.zm_lbl_filters_count, 1);
            Intent data = new Intent();
            data.putExtra("filters_serializable", new MMSearchFilterParams(position, text));
            requireActivity().setResult(Activity.RESULT_OK, data);
            finishFragment(true);
        });
        return list;
    }
}
