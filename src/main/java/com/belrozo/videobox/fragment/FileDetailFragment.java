/*
 * Lists the chat sessions a chat file can be shared into and returns the one picked. show starts
 * the screen through SimpleActivity with the caller's arguments and request code. onCreateView
 * builds the whole layout in code from the file manager and messenger that PTApp holds. A tap on a
 * row hands an Intent to deliverResult, which a subclass can override to send the result
 * elsewhere.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomFile;
import com.belrozo.videobox.ptapp.mm.ZoomFileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * A chat file with the chats it can be shared into: picking one gives the caller the file
 * ("shareFileId") and the chat ("selectedItem").
 */
public class FileDetailFragment extends ZMDialogFragment {

    /**
     * Opens the file named by "shareFileId" in the arguments, shared from "sessionId". The flags
     * and the number say where it was opened from; every file offers the same chats.
     */
    public static void show(@NonNull Fragment fragment, @NonNull Bundle args, boolean fromChat, boolean fromSearch,
                            boolean myNoteFile, int fileIndex, boolean isIntegrationType, int requestCode) {
        // Only the argument bundle and the request code are passed on; the bundle must hold
        // "shareFileId" and may hold "sessionId".
        SimpleActivity.show(fragment, FileDetailFragment.class.getName(), args, requestCode, true, 1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        Bundle args = requireArguments();
        String fileId = args.getString("shareFileId");
        String fromSession = args.getString("sessionId");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(inflater.getContext());
        ZoomFileContentMgr mgr = PTApp.getInstance().getZoomFileContentMgr();
        // With no file manager, or no file for the id, the name line stays empty instead of
        // failing.
        ZoomFile file = mgr == null ? null : mgr.getFileWithWebFileID(fileId);
        name.setText(file == null ? "" : file.fileName);
        root.addView(name);
        // The two lists grow together, so a row's position indexes both the name shown and the
        // session id returned for it.
        List<String> sessionIds = new ArrayList<>();
        List<String> names = new ArrayList<>();
        ZoomMessenger messenger = PTApp.getInstance().getZoomMessenger();
        if (messenger != null) {
            for (ZoomChatSession session : messenger.sessions.values()) {
                // Skips the session the file came from. With no "sessionId" argument, equals(null)
                // is false and every session is listed.
                if (!session.sessionId.equals(fromSession)) {
                    sessionIds.add(session.sessionId);
                    // A group session shows its group name; any other session shows its raw
                    // session id.
                    names.add(session.getSessionGroup() != null ? session.getSessionGroup().getGroupName() : session.sessionId);
                }
            }
        }
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        // The result carries the file id as given, even when no file was found for it, and the
        // session id of the chosen row.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("shareFileId", fileId);
            data.putExtra("selectedItem", sessionIds.get(position));
            deliverResult(data);
        });
        root.addView(list);
        return root;
    }

    /**
     * Gives the result to the caller and closes.
     */
    protected void deliverResult(@NonNull Intent data) {
        requireActivity().setResult(Activity.RESULT_OK, data);
        finishFragment(true);
    }
}
