/*
 * Builds a row of a minus button, a centered value text at least two ems wide and a plus button.
 * Both buttons share one click handler, and every change goes through setValue, which keeps the
 * field and the text in step.
 */
package cn.ralrotra.client3699582.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number picker: minus, the number, plus; the number stays 1 or more.
 */
public class MyRange extends LinearLayout implements View.OnClickListener {

    private int value = 1;
    private TextView valueText;
    private Button minus;

    public MyRange(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(this);
        addView(minus);
        valueText = new TextView(context);
        valueText.setGravity(Gravity.CENTER);
        valueText.setMinEms(2);
        addView(valueText);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(this);
        addView(plus);
        // Writes the starting 1 into the text, which would otherwise be empty.
        setValue(1);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Values below 1 become 1: setValue(0) or setValue(-5) shows 1, and minus at 1 stays at 1.
        this.value = Math.max(1, value);
        valueText.setText(String.valueOf(this.value));
    }

    public void onClick(View v) {
        // Any clicked view other than minus counts as plus.
        setValue(v == minus ? value - 1 : value + 1);
    }
}
