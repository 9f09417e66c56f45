package unnamed;

import cn.ralrotra.client3699582.HtmlModeActivity;

/**
 * What the html-mode set-up and its controls reach the screen through.
 */
class HtmlModeHolder {
    final HtmlModeActivity activity;

    HtmlModeHolder(HtmlModeActivity activity) {
        this.activity = activity;
    }
}
