package us.belrozo.mdm;

import android.view.View;

import androidx.annotation.NonNull;

import com.belrozo.videobox.util.ZMPolicyDataHelper;

import us.zoom.androidlib.widget.ZMCheckedTextView;

/**
 * Reads the settings that the policy store keeps, which a device manager may set.
 */
public class MdmPolicyHelper {

    private static final int POLICY_MIRROR_MY_VIDEO = 82;

    public static boolean isMirrorMyVideoEnabled() {
        return ZMPolicyDataHelper.getInstance().getBooleanValue(POLICY_MIRROR_MY_VIDEO);
    }

    /**
     * The check shows the stored mirror setting.
     */
    public static void updateMirrorMyVideoCheck(@NonNull View container, @NonNull ZMCheckedTextView check) {
        check.setChecked(isMirrorMyVideoEnabled());
    }
}
