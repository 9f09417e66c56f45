/*
 * Builds the shake page as a centred vertical column of a hint, a message line and a hidden
 * button, then hands itself to a shake detector and to a helper that starts shaking. The static
 * accessors give those helpers the activity, the action item, the stored result and the detector.
 * The result stays null until a helper sets it, and the detector is stopped when the view leaves
 * the window.
 */
package cn.ralrotra.client3699582.view;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.R;

import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.ShakeDetector;
import unnamed.ShakeViewHelper;

/**
 * The shake page (action type 13): a shake of the phone asks the server what it brings, and the page
 * shows the answer's message with its first action as a button.
 */
public class CShakeView extends LinearLayout {

    /**
     * Created with the constructing thread's looper, so work posted to it runs on that thread.
     */
    public Handler handler = new Handler();
    public TextView message;
    public Button button;
    private Activity context;
    private ActionItem item;
    private ApiResult result;
    private ShakeDetector shaker;

    public CShakeView(Activity context, ActionItem item) {
        super(context);
        this.context = context;
        this.item = item;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView hint = new TextView(context);
        hint.setText(R.string.shake_hint);
        addView(hint);
        message = new TextView(context);
        addView(message);
        button = new Button(context);
        // Hidden at first, since no answer has come yet.
        button.setVisibility(View.GONE);
        addView(button);
        shaker = new ShakeDetector(this);
        new ShakeViewHelper(this).startShake();
    }

    public static Activity getContext(CShakeView v) {
        return v.context;
    }

    public static ActionItem getItem(CShakeView v) {
        return v.item;
    }

    public static ApiResult getResult(CShakeView v) {
        return v.result;
    }

    public static void setResult(CShakeView v, ApiResult result) {
        v.result = result;
    }

    public static ShakeDetector getShaker(CShakeView v) {
        return v.shaker;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before the view is torn down, so detection ends once the page leaves the window.
        shaker.stop();
        super.onDetachedFromWindow();
    }
}
