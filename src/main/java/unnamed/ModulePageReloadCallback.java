/*
 * ActionCallback that reloads the page: invoke calls ModulePageView.reload on the held view, the
 * same as ModulePageRefreshCallback.
 */
package unnamed;

import cn.ralrotra.client3699582.view.ModulePageView;

public final class ModulePageReloadCallback implements ActionCallback {
    private ModulePageView view;

    public ModulePageReloadCallback(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void invoke() {
        ModulePageView.reload(this.view);
    }
}
