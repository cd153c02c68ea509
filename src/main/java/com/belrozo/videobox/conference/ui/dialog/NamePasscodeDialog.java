/*
 * Collects a meeting passcode, a screen name or both, and shows only the fields that the
 * NamePassCodeInfo flags ask for. The info comes from the arguments bundle or the saved state in
 * onCreateDialog, and onSaveInstanceState writes it back under the same key. Each edit in either
 * field rechecks whether OK can be enabled. OK's real listener is attached in onResume, because
 * the alert button exists only once the dialog has been created. Both the OK click and the
 * keyboard GO action go through submit, which passes the values to the subclass's onConfirm, while
 * cancelling reports empty values to the conference instance.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.model.data.NamePassCodeInfo;
import com.belrozo.videobox.conference.model.dialog.ConfDialogHelper;
import com.belrozo.videobox.conference.ui.ConfActivity2;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmKeyboardUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public abstract class NamePasscodeDialog extends ZMDialogFragment implements TextWatcher, OnEditorActionListener {
    private EditText edtScreenName = null;

    private EditText edtPassword = null;

    private Button confirmButton = null;

    /**
     * Starts as an empty info object so the flags can be read before onCreateDialog runs, and is
     * replaced only when the bundle holds a non-null parcelable.
     */
    @NonNull
    private NamePassCodeInfo passcodeInfo = new NamePassCodeInfo();

    public NamePasscodeDialog() {
        setCancelable(true);
    }

    /**
     * Enables OK only when every required field has text. For example, if only a passcode is
     * needed and its box is empty, OK is disabled. Nothing happens until onResume has fetched the
     * button. The name is checked untrimmed here, so "  " enables OK and submit then moves focus
     * back to the name field.
     */
    private void updateConfirmButton() {
        if (this.confirmButton != null) {
            boolean isEmptyInput = false;
            if (this.passcodeInfo.isNeedScreenName() && ZmStringUtils.isEmptyOrNull(this.edtScreenName.getText().toString())) {
                isEmptyInput = true;
            }
            if (this.passcodeInfo.isNeedPassword() && ZmStringUtils.isEmptyOrNull(this.edtPassword.getText().toString())) {
                isEmptyInput = true;
            }
            this.confirmButton.setEnabled(!isEmptyInput);
        }
    }

    /**
     * Both fields register this dialog as their watcher, so every edit in either one lands here.
     */
    public void afterTextChanged(Editable s) {
        updateConfirmButton();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Closes the keyboard first. Only inside ConfActivity2 does it report an empty name and an
     * empty passcode with the true flag to the conference instance and then hand the cancel to the
     * helper.
     */
    public void onCancel(@NonNull DialogInterface dialog) {
        ZmKeyboardUtils.closeSoftKeyboard(getActivity(), this.confirmButton);
        FragmentActivity activity = getActivity();
        if (activity instanceof ConfActivity2) {
            ConfContextManager.getInstance().getConfInst().onUserInputPassword(
                "",
                "",
                true
            );
            ConfDialogHelper.onCancelNamePasscode((ConfActivity2) activity);
        }
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments take precedence over the saved state, and both keep the info under
        // "ZmNamePassCode".
        Bundle bundle = getArguments() != null ? getArguments() : savedInstanceState;
        if (bundle != null) {
            NamePassCodeInfo info = bundle.getParcelable("ZmNamePassCode");
            if (info != null) {
                this.passcodeInfo = info;
            }
        }
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.zm_name_password, null, false);
        this.edtScreenName = v.findViewById(R.id.edtScreenName);
        this.edtPassword = v.findViewById(R.id.edtPassword);
        TextView txtInstructions = v.findViewById(R.id.txtInstructions);
        View screenNamePanel = v.findViewById(R.id.panelScreenName);
        View pwdPanel = v.findViewById(R.id.panelPassword);
        if (!this.passcodeInfo.isNeedScreenName()) {
            // A hidden field stays empty and is never checked, because its flag is false.
            screenNamePanel.setVisibility(View.GONE);
        } else {
            this.edtScreenName.setText(this.passcodeInfo.getScreenName());
        }
        if (!this.passcodeInfo.isNeedPassword()) {
            pwdPanel.setVisibility(View.GONE);
        }
        // The incorrect-passcode message wins over the others. If neither field is needed and the
        // passcode is not marked incorrect, the layout's own text stays.
        if (this.passcodeInfo.isPasswordIncorrect()) {
            txtInstructions.setText(R.string.zm_lbl_incorrect_meeting_passcode_171920);
        } else if (this.passcodeInfo.isNeedScreenName() && this.passcodeInfo.isNeedPassword()) {
            txtInstructions.setText(R.string.zm_lbl_name_passcode_instructions_171920);
        } else if (this.passcodeInfo.isNeedScreenName()) {
            txtInstructions.setText(R.string.zm_lbl_name_instructions);
        } else if (this.passcodeInfo.isNeedPassword()) {
            txtInstructions.setText(R.string.zm_lbl_passcode_instructions_171920);
        }
        if (this.passcodeInfo.isNeedScreenName()) {
            this.edtScreenName.setImeOptions(EditorInfo.IME_ACTION_GO);
            this.edtScreenName.setOnEditorActionListener(this);
        }
        // The passcode field gets the GO action only when no name is needed or a name is already
        // filled in. Otherwise the name field's GO is the only keyboard path to submit.
        if (this.passcodeInfo.isNeedPassword() && (!this.passcodeInfo.isNeedScreenName() || !ZmStringUtils.isEmptyOrNull(this.passcodeInfo.getScreenName()))) {
            this.edtPassword.setImeOptions(EditorInfo.IME_ACTION_GO);
            this.edtPassword.setOnEditorActionListener(this);
        }
        // The watchers are added after the name has been prefilled, so that setText does not
        // trigger a check. A check at this point would do nothing anyway, because the button is
        // still null.
        this.edtScreenName.addTextChangedListener(this);
        this.edtPassword.addTextChangedListener(this);
        // Cancel calls dialog.cancel(), which ends up in onCancel.
        return new ZMAlertDialog.Builder(getActivity())
            .setView(v)
            .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                public void onClick(@NonNull DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            })
            .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                // The real click handling is attached to the button in onResume.
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            })
            .create();
    }

    /**
     * Only GO submits, and returning true consumes it. Any other action returns false so the
     * default handling runs.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        submit();
        return true;
    }

    public void onResume() {
        super.onResume();
        // The listener attached here replaces the default one, which would dismiss the dialog. A
        // click with invalid input therefore leaves the dialog open. The button is fetched again
        // on every resume.
        this.confirmButton = ((ZMAlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (NamePasscodeDialog.this.isInputValid()) {
                        NamePasscodeDialog.this.submit();
                    }
                }
            });
        }
        updateConfirmButton();
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("ZmNamePassCode", this.passcodeInfo);
    }

    /**
     * Repeats the enablement rule at click time, so a click only submits when every required field
     * has text.
     */
    private boolean isInputValid() {
        if (!this.passcodeInfo.isNeedScreenName() || !ZmStringUtils.isEmptyOrNull(this.edtScreenName.getText().toString())) {
            return !this.passcodeInfo.isNeedPassword() || !ZmStringUtils.isEmptyOrNull(this.edtPassword.getText().toString());
        } else {
            return false;
        }
    }

    /**
     * The passcode is taken as typed and the name is trimmed. A missing passcode is checked before
     * a missing name, so focus goes to the passcode field first. For example, a required name
     * typed as " Ann " with passcode "abc" dismisses the dialog and then calls onConfirm("abc",
     * "Ann").
     */
    private void submit() {
        ZmKeyboardUtils.closeSoftKeyboard(getActivity(), this.confirmButton);
        String strPassword = this.edtPassword.getText().toString();
        String strScreenName = this.edtScreenName.getText().toString().trim();
        if (this.passcodeInfo.isNeedPassword() && strPassword.length() == 0) {
            this.edtPassword.requestFocus();
        } else if (this.passcodeInfo.isNeedScreenName() && strScreenName.length() == 0) {
            this.edtScreenName.requestFocus();
        } else {
            dismissAllowingStateLoss();
            onConfirm(strPassword, strScreenName);
        }
    }

    /**
     * Called only after the dialog has been dismissed, with the passcode as typed and the trimmed
     * name.
     */
    protected abstract void onConfirm(@NonNull String password, @NonNull String screenName);
}
