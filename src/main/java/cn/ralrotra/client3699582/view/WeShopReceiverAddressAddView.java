/*
 * Builds the receiver address form from the address_form layout and fills it from the intent that
 * opened the screen. When the intent carries a ReceiverInfo, its fields and the region parsed from
 * its full address fill the views. Without one, an empty ReceiverInfo is made, so that field is
 * never null after construction. The region row, the save button and a result listener registered
 * with the activity each get this view. They read and write its state through the static access
 * and set methods, and showMessage gives them a dialog that only closes.
 */
package cn.ralrotra.client3699582.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;

import java.util.ArrayList;

import unnamed.AddressAddCityClickListener;
import unnamed.AddressAddCityResultListener;
import unnamed.AddressAddSaveClickListener;
import unnamed.EmptyDialogClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * The receiver address form: the region (province, city and district, picked in the city picker),
 * the street address, receiver, mobile number, post code and the default flag. The screen's
 * "ReceiverInfo" extra fills it; with "IsModify" saving updates that address, else it adds one.
 */
public class WeShopReceiverAddressAddView extends LinearLayout {

    public LoadingDialog progressDialog;
    private BaseActivity activity;
    private ReceiverInfo receiverInfo;
    private boolean isModify;
    /**
     * Stays null until setPreCityList stores a list. This class only stores it and hands it back.
     */
    private ArrayList preCityList;
    private TextView provinceText;
    private TextView cityText;
    private TextView districtText;
    private EditText addressEdit;
    private EditText nameEdit;
    private EditText mobileEdit;
    private EditText postCodeEdit;
    private CheckBox defaultCheck;

    public WeShopReceiverAddressAddView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // Inflates into this view itself, so the findViewById lookups below search the form's own
        // children.
        inflate(activity, R.layout.address_form, this);
        progressDialog = LoadingDialog.create(activity);
        provinceText = (TextView) findViewById(R.id.address_form_province);
        cityText = (TextView) findViewById(R.id.address_form_city);
        districtText = (TextView) findViewById(R.id.address_form_district);
        addressEdit = (EditText) findViewById(R.id.address_form_address);
        nameEdit = (EditText) findViewById(R.id.address_form_name);
        mobileEdit = (EditText) findViewById(R.id.address_form_mobile);
        postCodeEdit = (EditText) findViewById(R.id.address_form_postcode);
        defaultCheck = (CheckBox) findViewById(R.id.address_form_default);
        // Defaults to false when the extra is missing, so a screen opened without it saves as a
        // new address.
        isModify = activity.getIntent().getBooleanExtra("IsModify", false);
        receiverInfo = (ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo");
        if (receiverInfo == null) {
            // A blank receiver leaves every view as the layout inflated it.
            receiverInfo = new ReceiverInfo();
        } else {
            // The full address is "province city district address", as saving builds it.
            String[] parts = receiverInfo.fullAddress.split(" ", 4);
            // The limit of 4 keeps any spaces of the street part inside parts[3]: "A B C 12 Long
            // Road" gives A, B, C and "12 Long Road". With fewer than three spaces there are fewer
            // than four parts, and the region views keep their inflated text. The street field
            // still comes from receiverInfo.address.
            if (parts.length == 4) {
                provinceText.setText(parts[0]);
                cityText.setText(parts[1]);
                districtText.setText(parts[2]);
            }
            addressEdit.setText(receiverInfo.address);
            nameEdit.setText(receiverInfo.receiverName);
            mobileEdit.setText(receiverInfo.mobileNumber);
            postCodeEdit.setText(receiverInfo.postCode);
            defaultCheck.setChecked(receiverInfo.isDefault);
        }
        findViewById(R.id.address_form_region).setOnClickListener(new AddressAddCityClickListener(this));
        findViewById(R.id.address_form_save).setOnClickListener(new AddressAddSaveClickListener(this));
        // Registered in the activity's result listener list with this form, so activity results
        // can reach a listener bound to it.
        activity.resultListeners.add(new AddressAddCityResultListener(this));
    }

    /**
     * These static accessors give the listener classes bound in the constructor access to private
     * state, and the fields stay private.
     */
    public static BaseActivity accessActivity(WeShopReceiverAddressAddView v) {
        return v.activity;
    }

    /**
     * Returns the view itself, which is the form's root because the layout was inflated into it.
     */
    public static View accessRootView(WeShopReceiverAddressAddView v) {
        return v;
    }

    public static ReceiverInfo accessReceiverInfo(WeShopReceiverAddressAddView v) {
        return v.receiverInfo;
    }

    public static boolean accessIsModify(WeShopReceiverAddressAddView v) {
        return v.isModify;
    }

    /**
     * Reads the checkbox when called, not receiverInfo.isDefault, so it gives the user's current
     * choice.
     */
    public static boolean accessIsDefault(WeShopReceiverAddressAddView v) {
        return v.defaultCheck.isChecked();
    }

    public static ArrayList accessPreCityList(WeShopReceiverAddressAddView v) {
        return v.preCityList;
    }

    public static void setPreCityList(WeShopReceiverAddressAddView v, ArrayList list) {
        v.preCityList = list;
    }

    public static TextView accessProvinceText(WeShopReceiverAddressAddView v) {
        return v.provinceText;
    }

    public static TextView accessCityText(WeShopReceiverAddressAddView v) {
        return v.cityText;
    }

    public static TextView accessDistrictText(WeShopReceiverAddressAddView v) {
        return v.districtText;
    }

    public static EditText accessAddressEdit(WeShopReceiverAddressAddView v) {
        return v.addressEdit;
    }

    public static EditText accessNameEdit(WeShopReceiverAddressAddView v) {
        return v.nameEdit;
    }

    public static EditText accessMobileEdit(WeShopReceiverAddressAddView v) {
        return v.mobileEdit;
    }

    public static EditText accessPostCodeEdit(WeShopReceiverAddressAddView v) {
        return v.postCodeEdit;
    }

    /** A message dialog whose one button only closes it. */
    public static void showMessage(WeShopReceiverAddressAddView v, BaseActivity activity, String message) {
        // The dismiss listener is built with this view, not with the dialog.
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message).setPositiveButton(R.string.dialog_btn_ok, new EmptyDialogClickListener(v)).show();
    }
}
