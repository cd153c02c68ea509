/*
 * A RecyclerView adapter over the TransferMeetingInfo entries of the last arrTransferMeeting
 * passed to updateData. Each row inflates a layout with a topic label and a switch button. Binding
 * fills the topic and, on a tap, hands the meeting's number and topic to the
 * TransferActionListener given at construction. The spoken-feedback flag is fixed at construction
 * and only decides whether the button gets a content description naming the meeting.
 */
package com.belrozo.videobox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The meetings of my other devices, each with a button that moves it here. With spoken feedback
 * on, the button says which meeting it moves.
 */
public class TransferMeetingAdapter extends RecyclerView.Adapter<TransferMeetingAdapter.ViewHolder> {

    public interface TransferActionListener {
        void handleTransferAction(String meetingNumber, String topic);
    }

    private final boolean spokenFeedback;
    @NonNull
    private final TransferActionListener listener;
    @NonNull
    private final List<MeetingInfoProtos.TransferMeetingInfo> meetings = new ArrayList<>();

    public TransferMeetingAdapter(boolean spokenFeedback, @NonNull TransferActionListener listener) {
        this.spokenFeedback = spokenFeedback;
        this.listener = listener;
    }

    /**
     * The whole list is rebuilt each time: a null argument empties it, and notifyDataSetChanged
     * redraws every row.
     */
    public void updateData(@Nullable MeetingInfoProtos.arrTransferMeeting transferMeeting) {
        meetings.clear();
        if (transferMeeting != null) {
            meetings.addAll(transferMeeting.getTransferMeetingInfoList());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zm_transfer_meeting_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MeetingInfoProtos.TransferMeetingInfo meeting = meetings.get(position);
        holder.topic.setText(meeting.getTopic());
        if (spokenFeedback) {
            // The topic is the format argument of the string resource, so the spoken text names
            // the meeting the button moves.
            holder.switchButton.setContentDescription(holder.itemView.getContext()
                    .getString(R.string.zm_accessibility_switch_meeting_here, meeting.getTopic()));
        }
        // The number is sent as its decimal text, e.g. 81234567890 becomes "81234567890", together
        // with the topic as shown.
        holder.switchButton.setOnClickListener(v -> listener.handleTransferAction(
                String.valueOf(meeting.getMeetingNumber()), meeting.getTopic()));
    }

    @Override
    public long getItemId(int position) {
        // The meeting number itself serves as the row's id.
        return meetings.get(position).getMeetingNumber();
    }

    @Override
    public int getItemCount() {
        return meetings.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView topic;
        final View switchButton;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once, when the holder is made, so binding does no view
            // lookups.
            topic = itemView.findViewById(R.id.txtTopic);
            switchButton = itemView.findViewById(R.id.btnSwitch);
        }
    }
}
