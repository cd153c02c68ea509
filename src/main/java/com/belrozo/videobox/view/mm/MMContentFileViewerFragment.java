package com.belrozo.videobox.view.mm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * Shows a chat file: its name, and a button that takes it out of the chat (unshare), which the
 * caller does with the result.
 */
public class MMContentFileViewerFragment extends ZMDialogFragment {

    /**
     * Opens the file of the session. The two texts and the number are the caller's message
     * context, which a file opened from a list does not have.
     */
    public static void open(@NonNull Fragment fragment, @NonNull String sessionId, @Nullable String messageId,
                            @Nullable String messageGuid, long messageTime, @NonNull String fileWebId, int requestCode) {
        Bundle args = new Bundle();
        args.putString("sessionId", sessionId);
        args.putString("zoomFileWebId", fileWebId);
        SimpleActivity.show(fragment, MMContentFileViewerFragment.class.getName(), args, requestCode, true, 1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String fileWebId = requireArguments().getString("zoomFileWebId");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(inflater.getContext());
        ZoomFileContentMgr mgr = PTApp.getInstance().getZoomFileContentMgr();
        ZoomFile file = mgr == null ? null : mgr.getFileWithWebFileID(fileWebId);
        name.setText(file == null ? "" : file.fileName);
        root.addView(name);
        Button unshare = new Button(inflater.getContext());
        unshare.setText(R.string.zm_btn_unshare);
        unshare.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("action", 1);
            data.putExtra("zoomFileWebId", fileWebId);
            requireActivity().setResult(Activity.RESULT_OK, data);
            finishFragment(true);
        });
        root.addView(unshare);
        return root;
    }
}
