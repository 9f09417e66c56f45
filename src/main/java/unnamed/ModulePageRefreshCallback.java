/*
 * ActionCallback whose invoke calls ModulePageView.reload on the held page view.
 */
package unnamed;

import cn.ralrotra.client3699582.view.ModulePageView;

public final class ModulePageRefreshCallback implements ActionCallback {
    private ModulePageView view;

    public ModulePageRefreshCallback(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void invoke() {
        ModulePageView.reload(this.view);
    }
}
