/*
 * Keeps an input field's counter in step with typing and caps the text at 140 characters. Each
 * change writes the current length plus a suffix into the counter. Text over the limit is cut
 * back, which calls this watcher again with the shortened text.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.ActionView;

public final class TextLimitWatcher implements TextWatcher {
    private ActionView actionView;
    private InputItemLayout itemLayout;

    public TextLimitWatcher(ActionView actionView, InputItemLayout itemLayout) {
        this.actionView = actionView;
        this.itemLayout = itemLayout;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.itemLayout.counter.setText(this.itemLayout.input.getText().length() + this.actionView.getResources().getString(R.string.flow_input_counter_suffix));
        if (this.itemLayout.input.getText().length() > 140) {
            // For example, pasting up to 150 characters first writes 150 into the counter; this
            // setText then re-enters onTextChanged, which writes 140 and the grey colour before
            // returning here.
            this.itemLayout.input.setText(this.itemLayout.input.getText().subSequence(0, 140));
            // Red is set after the nested call returns, so red
            // wins over the normal colour.
            this.itemLayout.counter.setTextColor(Color.RED);
            return;
        }
        this.itemLayout.counter.setTextColor(this.actionView.getResources().getColor(R.color.text_gray));
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public final void afterTextChanged(Editable s) {
        if (this.itemLayout.input.getText().length() > 140) {
            this.itemLayout.input.getText().subSequence(0, 140);
        }
    }

}
