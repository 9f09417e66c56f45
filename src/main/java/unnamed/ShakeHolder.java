package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.CShakeView;

/**
 * Shows a shake's answer on the shake page: its message, and its first action on the button.
 */
final class ShakeHolder implements Runnable {

    final CShakeView view;

    ShakeHolder(CShakeView view) {
        this.view = view;
    }

    public final void run() {
        ApiResult result = CShakeView.getResult(view);
        view.message.setText(result.message);
        view.button.setVisibility(result.actions.isEmpty() ? View.GONE : View.VISIBLE);
        if (!result.actions.isEmpty()) {
            view.button.setText(result.actions.get(0).title);
            view.button.setOnClickListener(new ShakeActionClickListener(this));
        }
    }
}
