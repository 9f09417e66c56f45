/*
 * Builds the order confirmation rows from an OrderSubmitResult and handles taps on the quantity
 * and receiver rows. setData stores the activity and the result, adds the goods image, the text
 * rows and the submit button, and prepares one quantity dialog holding a MyRange and an OK button
 * handled by OrderRangeClickListener. onClick routes a quantity tap to that dialog and any other
 * tap to the address action. The access methods expose the activity, the result and the quantity
 * row.
 */
package cn.ralrotra.client3699582.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.component.MyRange;

import unnamed.ActionDispatcher;
import unnamed.ApiClient;
import unnamed.OrderRangeClickListener;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitResult;

/**
 * The order confirmation: the goods, the quantity (a tap picks another in a dialog), the receiver
 * (a tap edits the address), the total and the submit button.
 */
public class WeShopOrderSubmitView extends LinearLayout implements View.OnClickListener {

    private BaseActivity activity;
    private OrderSubmitResult info;
    private TextView quantityText;
    private TextView receiverText;
    private Dialog quantityDialog;
    private MyRange range;

    public WeShopOrderSubmitView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public static BaseActivity accessActivity(WeShopOrderSubmitView view) {
        return view.activity;
    }

    public static OrderSubmitResult accessOrderInfo(WeShopOrderSubmitView view) {
        return view.info;
    }

    /** The order keeps the picked quantity too. */
    public static OrderSubmitResult accessSubmitInfo(WeShopOrderSubmitView view) {
        // Returns the same object as accessOrderInfo.
        return view.info;
    }

    public static TextView accessQuantityText(WeShopOrderSubmitView view) {
        return view.quantityText;
    }

    public void setData(BaseActivity activity, OrderSubmitResult info) {
        this.activity = activity;
        this.info = info;
        ImageView image = new ImageView(activity);
        // The image is a square a quarter of the screen width, for example 270 by 270 pixels on a
        // screen 1080 pixels wide.
        addView(image, new LayoutParams(activity.screenWidth / 4, activity.screenWidth / 4));
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, info.goods.imageUrl, 0, 0), image, activity.defaultImage, 0, 0, null, 0);
        addLine(info.goods.name + "  " + info.goods.spec + "  " + info.goods.price.format());
        // Kept so onClick can tell a quantity tap apart from a receiver tap, and so
        // accessQuantityText can return the row.
        quantityText = addLine(String.format(activity.getString(R.string.order_quantity_format), info.quantity));
        receiverText = addLine(info.receiver.name + "  " + info.receiver.phone + "\n" + info.receiver.address);
        addLine(activity.getString(R.string.order_total, info.total));
        quantityText.setOnClickListener(this);
        receiverText.setOnClickListener(this);
        Button submit = new Button(activity);
        submit.setText(R.string.order_submit);
        submit.setOnClickListener(new OrderSubmitClickListener(this));
        addView(submit);

        LinearLayout picker = new LinearLayout(activity);
        picker.setOrientation(VERTICAL);
        range = new MyRange(activity, null);
        picker.addView(range);
        Button ok = new Button(activity);
        ok.setText(R.string.confirm_option_text);
        picker.addView(ok);
        quantityDialog = new Dialog(activity);
        quantityDialog.setContentView(picker);
        ok.setOnClickListener(new OrderRangeClickListener(this, quantityDialog, range));
    }

    private TextView addLine(String text) {
        TextView line = new TextView(activity);
        line.setPadding(24, 16, 24, 16);
        line.setTextColor(0xFF222222);
        line.setText(text);
        addView(line);
        return line;
    }

    public void onClick(View v) {
        if (v == quantityText) {
            // The picker starts at the order's current quantity each time it opens.
            range.setValue(info.quantity);
            quantityDialog.show();
        } else if (info.addressAction != null) {
            ActionDispatcher.dispatch(activity, info.addressAction, null);
        }
    }
}
