/*
 * Shows one receiver address, loaded on a background thread, with buttons to edit it or make it
 * the default. The constructor wires both buttons and registers the view for activity results. It
 * then shows a loading dialog and starts ReceiverLoadTask with this view and the item's action
 * parameter. show is the static method that fills the views and stores the receiver. When the edit
 * form answers request 60234 with result 10001, the edited receiver takes the shown one's place
 * without a reload.
 */
package cn.ralrotra.client3699582.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;

import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.AddressDetailEditClickListener;
import unnamed.AddressDetailSaveClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;
import unnamed.ReceiverLoadTask;

/**
 * A receiver address of the user's (the one the item's actionParam "&ReceiverID=" names, else the
 * default one), loaded from the server, with its edit and set-as-default buttons.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout implements ActivityResultListener {

    private BaseActivity activity;
    private Dialog progressDialog;
    /**
     * Null until show first runs. The edit and default listeners read it through
     * accessReceiverInfo.
     */
    private ReceiverInfo receiverInfo;

    public WeShopReceiverAddressDetailView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        inflate(activity, R.layout.address_detail, this);
        progressDialog = LoadingDialog.create(activity);
        findViewById(R.id.address_detail_edit).setOnClickListener(new AddressDetailEditClickListener(this));
        findViewById(R.id.address_detail_set_default).setOnClickListener(new AddressDetailSaveClickListener(this));
        activity.resultListeners.add(this);
        // The dialog is up before the loading thread starts.
        progressDialog.show();
        new Thread(new ReceiverLoadTask(this, item.actionParam)).start();
    }

    /** Shows the receiver and its buttons. */
    public static void show(WeShopReceiverAddressDetailView v, ReceiverInfo info) {
        v.receiverInfo = info;
        ((TextView) v.findViewById(R.id.address_detail_name)).setText(info.receiverName);
        ((TextView) v.findViewById(R.id.address_detail_mobile)).setText(info.mobileNumber);
        ((TextView) v.findViewById(R.id.address_detail_address)).setText(info.fullAddress);
        ((TextView) v.findViewById(R.id.address_detail_postcode)).setText(info.postCode);
        // GONE removes the default badge from the layout, so a non-default address leaves no gap.
        v.findViewById(R.id.address_detail_default).setVisibility(info.isDefault ? View.VISIBLE : View.GONE);
        // The buttons are made visible here, after receiverInfo has been set.
        v.findViewById(R.id.address_detail_buttons).setVisibility(View.VISIBLE);
    }

    /** The address form returns the edited receiver (10001). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code is ignored. When both match, data is read as carrying a
        // ReceiverInfo extra.
        if (requestCode == 60234 && resultCode == 10001) {
            show(this, (ReceiverInfo) data.getSerializableExtra("ReceiverInfo"));
        }
    }

    public static BaseActivity accessActivity(WeShopReceiverAddressDetailView v) {
        return v.activity;
    }

    public static Dialog accessProgressDialog(WeShopReceiverAddressDetailView v) {
        return v.progressDialog;
    }

    public static ReceiverInfo accessReceiverInfo(WeShopReceiverAddressDetailView v) {
        return v.receiverInfo;
    }

    public static View accessRootView(WeShopReceiverAddressDetailView v) {
        return v;
    }
}
