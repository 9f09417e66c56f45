/*
 * PageCallback whose invoke calls ModulePageView.finishRefresh on the held page view, the same
 * step that ModulePageRefresher ends with.
 */
package unnamed;

import cn.ralrotra.client3699582.view.ModulePageView;

public final class ModulePageHideCallback implements PageCallback {
    private ModulePageView view;

    public ModulePageHideCallback(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void invoke() {
        ModulePageView.finishRefresh(this.view);
    }
}
