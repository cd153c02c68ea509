/*
 * Renders one party row of the barge menu: the display name, marked as yours for the own endpoint,
 * a description line, and an optional divider and verified badge. For the own endpoint, when cloud
 * PBX is on and its number equals the buddy's extension, the description shows the account phone
 * number with the PBX extension. Otherwise it shows the formatted endpoint number. Nodes are
 * leaves built by the dialog with their endpoint and verified flag fixed, and only the divider
 * flag changes afterwards.
 */
package com.belrozo.videobox.view.sip.bargemenu;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.helper.phone.PhoneNumberFormatter;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.mm.ZMBuddySyncInstance;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.sip.server.SipAccountManager;
import com.belrozo.videobox.sip.server.SipEndpoint;
import com.belrozo.videobox.view.IMAddrBookItem;

import java.util.ArrayList;

import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.recyclerview.ZMBaseRecyclerViewItemHolder;
import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNode;
import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNodeProvider;
import us.zoom.videomeetings.R;

public class BargeMenuItemProvider extends ZMBaseNodeProvider {
    @Override
    protected int getItemViewType() {
        // Must equal 1, the type BargeMenuAdapter returns for BargeMenuItemNode.
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_item_conference_barge_menu_node_item;
    }

    @Override
    protected void convert(@NonNull ZMBaseRecyclerViewItemHolder holder, ZMBaseNode node) {
        String desc;
        BargeMenuItemNode bargeMenuItemNode = (BargeMenuItemNode) node;
        // Flag 0, the default, hides the divider; the dialog sets 1 on the last row of each
        // section.
        holder.setGone(R.id.menu_divider, bargeMenuItemNode.dividerFlag == 0);
        // The own endpoint's name goes into the zm_pbx_you_100064 format; other parties show their
        // display name as is.
        holder.setText(R.id.menu_text, bargeMenuItemNode.endpoint.isSelf() ? holder.itemView.getContext().getString(R.string.zm_pbx_you_100064, bargeMenuItemNode.endpoint.getDisplayName()) : bargeMenuItemNode.endpoint.getDisplayName());
        // For the own entry, show the own number with extension when it matches the buddy's extension
        if (bargeMenuItemNode.endpoint.isSelf() && bargeMenuItemNode.endpoint.getJid() != null) {
            IMAddrBookItem buddyByJid = ZMBuddySyncInstance.getInstance().getBuddyByJid(bargeMenuItemNode.endpoint.getJid());
            if (CmmSIPCallManager.getInstance().isCloudPBXEnabled() && buddyByJid != null && ZmStringUtils.isSameString(bargeMenuItemNode.endpoint.getNumber(), buddyByJid.getExtensionNumber())) {
                PhoneProtos.CloudPBX cloudPbx = CmmSIPCallManager.getInstance().getCloudPBX();
                String phoneNumber = SipAccountManager.getInstance().getPhoneNumber();
                // Missing PBX data or an empty phone number leave desc empty, so the formatted
                // endpoint number shows instead.
                if (cloudPbx == null || ZmStringUtils.isEmptyOrNull(phoneNumber)) {
                    desc = "";
                } else {
                    desc = holder.itemView.getContext().getString(R.string.zm_pbx_number_with_ext_289112, phoneNumber, cloudPbx.getExtension());
                }
            } else {
                desc = "";
            }
        } else {
            desc = "";
        }
        // An empty desc falls back to the endpoint number, formatted by PhoneNumberFormatter.
        holder.setText(R.id.menu_desc, TextUtils.isEmpty(desc) ? PhoneNumberFormatter.format(bargeMenuItemNode.endpoint.getNumber(), false) : desc);
        // Whatever desc holds, the row is hidden when the endpoint number is empty.
        holder.setGone(R.id.menu_desc, TextUtils.isEmpty(bargeMenuItemNode.endpoint.getNumber()));
        // tv_verified shows only for a verified party.
        holder.setGone(R.id.tv_verified, !bargeMenuItemNode.verified);
    }

    static class BargeMenuItemNode extends ZMBaseNode {
        /**
         * Zero by default; any nonzero value shows the divider.
         */
        private int dividerFlag;
        @NonNull
        private final SipEndpoint endpoint;
        /**
         * Fixed at construction; the dialog computes it only for the primary endpoint.
         */
        private final boolean verified;

        public BargeMenuItemNode(@NonNull SipEndpoint endpoint, boolean verified) {
            this.endpoint = endpoint;
            this.verified = verified;
        }

        public void setDividerFlag(int flag) {
            this.dividerFlag = flag;
        }

        @Override
        @Nullable
        public ArrayList<ZMBaseNode> getChildNode() {
            // A party row is a leaf with no children.
            return null;
        }
    }
}
