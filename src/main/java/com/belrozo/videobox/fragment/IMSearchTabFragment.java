package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomFile;
import com.belrozo.videobox.ptapp.mm.ZoomFileContentMgr;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Search in a chat: the files of the session whose names hold the typed text.
 */
public class IMSearchTabFragment extends ZMDialogFragment {

    /**
     * The tab a search opens on.
     */
    public enum TABTYPE {
        FILES
    }

    /**
     * Opens the search of the session on a phone. The search type is the caller's; every search
     * shows the session's files.
     */
    public static void openSearchTab(@NonNull Fragment fragment, int searchType, @NonNull String sessionId) {
        Bundle args = new Bundle();
        args.putString("session_id", sessionId);
        args.putInt("search_type", searchType);
        SimpleActivity.show(fragment, IMSearchTabFragment.class.getName(), args, 0, true, 1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String sessionId = requireArguments().getString("session_id");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        EditText query = new EditText(inflater.getContext());
        query.setHint(R.string.zm_lbl_search_in_chat);
        root.addView(query);
        ArrayAdapter<String> results = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(results);
        root.addView(list);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                results.clear();
                ZoomFileContentMgr mgr = PTApp.getInstance().getZoomFileContentMgr();
                String text = s.toString().trim().toLowerCase();
                if (mgr == null || text.isEmpty()) {
                    return;
                }
                for (ZoomFile file : mgr.files) {
                    if (file.sessionIds.contains(sessionId) && file.fileName.toLowerCase().contains(text)) {
                        results.add(file.fileName);
                    }
                }
            }
        });
        return root;
    }
}
