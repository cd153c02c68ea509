/*
 * Shows one alert explaining why video cannot start, picked from a bit-flag int that show() packs
 * into the fragment arguments. The static show() wraps the flags in a ZMDialogParam, stores it
 * under "dialog_fragment_parameters" and adds the fragment under the tag "CannotStartVideoDialog".
 * onCreateDialog reads the parameter back and builds the alert. dismiss() finds the fragment by
 * that same tag. Some branches fill the message text through a callback that runs setConfigMessage
 * once the message view exists.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.videoeffects.ZmVideoEffectsMgr;
import com.belrozo.videobox.util.ActivityUtil;
import com.belrozo.videobox.util.StringUtil;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class CannotStartVideoDialog extends ZMDialogFragment {

    /**
     * Set only in onCreateDialog from the arguments bundle, and holds the flags passed to show();
     * nothing else reads it.
     */
    private ZMDialogParam dialogParam;
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Each missing input (no arguments, no parameter, no host activity) yields an empty dialog
        // instead of throwing, because onCreateDialog must return a non-null Dialog.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        }
        dialogParam = bundle.getParcelable("dialog_fragment_parameters");
        if (dialogParam == null) {
            return createEmptyDialog();
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        ZMAlertDialog.Builder builder=null;

        // intParam is a set of bit flags; the first flag found picks the dialog
        int param=dialogParam.intParam;
        // Bits are tested from lowest to highest and the first match wins. For example, flags 0x24
        // has both 0x4 and 0x20 set, but 0x4 is checked first, so the bandwidth title and message
        // are shown.
        if ((param&1) > 0) {
            builder = new ZMAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((param&2) > 0) {
            builder = new ZMAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((param&4) > 0) {
            builder = new ZMAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_bandwidth_cannot_start_video_title_82445)
                    .setMessage(R.string.zm_alert_bandwidth_cannot_start_video_msg_82445)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((param&8) > 0) {
            builder = new ZMAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((param&0x10) > 0) {
            builder = new ZMAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_msg_video_cannot_start_video_for_host_has_stopped_it)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((param&0x20) > 0) {
            // The message is not set here. It is written into the TextView by the callback, so
            // setConfigMessage can build it from the host activity when the view is configured.
            builder = new ZMAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setConfigMsgInCallback(new ZMAlertDialog.OnCustomConfigMsgListener() {
                        @Override
                        public void onConfigMessage(@NonNull TextView msgView) {
                            setConfigMessage(msgView, R.string.zm_alert_force_vb_device_not_support_msg_257657);
                        }
                    } )
                    .setPositiveButton(R.string.zm_btn_ok, null);
        }
        else if ((param&0x40) > 0) {
            builder = new ZMAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        }
        else if ((param&0x80) > 0) {
            // This branch sets a plain message and then also a config callback for the same string
            // resource. Its single button uses the Cancel label, not OK.
            builder = new ZMAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_but_setting_disabled_title_257657)
                    .setMessage(R.string.zm_alert_force_vb_but_setting_disabled_msg_257657)
                    .setConfigMsgInCallback(new ZMAlertDialog.OnCustomConfigMsgListener() {
                        @Override
                        public void onConfigMessage(@NonNull TextView msgView) {
                            setConfigMessage(msgView, R.string.zm_alert_force_vb_but_setting_disabled_msg_257657);
                        }
                    } )
                    .setPositiveButton(R.string.zm_btn_cancel, null);
        }
        else if ((param&0x100) > 0) {
            // This branch has two buttons. Cancel just closes, and Add starts video-effects
            // configuration.
            builder = new ZMAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_need_add_title_257657)
                    .setConfigMsgInCallback(new ZMAlertDialog.OnCustomConfigMsgListener() {
                        @Override
                        public void onConfigMessage(@NonNull TextView msgView) {
                            setConfigMessage(msgView, R.string.zm_alert_force_vb_need_add_msg_257657);
                        }
                    } )
                    .setNegativeButton(R.string.zm_btn_cancel, null)
                    .setPositiveButton(R.string.zm_btn_add_33300, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // getActivity() is read when the button is clicked, not when the
                            // dialog is built, so it refers to the host at that moment.
                            ZmVideoEffectsMgr.getInstance().checkStartConfiguringVE(getActivity());
                        }
                    });
        }
        else if ((param&0x800) > 0) {
            builder = new ZMAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        }
        else {
            // Reached when no tested bit is set, for example flags 0 or a value with only 0x200 or
            // 0x400 set; those bits are never tested.
            return createEmptyDialog();
        }
        if (builder == null) {
            return createEmptyDialog();
        }

        return builder.create();
    }


    /**
     * Returns without showing anything when ConfUiUtil reports no support or when shouldShow
     * rejects this tag and parameter. showNow commits the fragment synchronously.
     */
    public static void show(@Nullable FragmentManager fragmentManager,int flags) {
        if (!ConfUiUtil.isSupported()) {
            return;
        }

        ZMDialogParam param = new ZMDialogParam(flags);
        if (!shouldShow(fragmentManager, "CannotStartVideoDialog", param)) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("dialog_fragment_parameters", param);

        CannotStartVideoDialog dlg = new CannotStartVideoDialog();
        dlg.setArguments(args);
        dlg.showNow(fragmentManager, "CannotStartVideoDialog");
    }

    public static void dismiss(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        // The cast relies on the tag being used only by this class, as show() does.
        CannotStartVideoDialog dialog = (CannotStartVideoDialog) fragmentManager.findFragmentByTag("CannotStartVideoDialog");
        if (dialog != null) {
            dialog.dismiss();
        }
    }



    /**
     * Does nothing unless the host is a ZMActivity, so the message view keeps whatever text it
     * had. The fixed title string and the app name are passed as extra inputs to
     * ActivityUtil.setConfigMessage.
     */
    private void setConfigMessage(@NonNull TextView msgView,@StringRes int resId) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        String appName = StringUtil.getAppName();

        ActivityUtil.setConfigMessage((ZMActivity) activity, msgView, resId,
                getString(R.string.zm_alert_force_vb_device_not_support_title_257657),
                appName);
    }
}
