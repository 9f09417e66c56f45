package unnamed;

import cn.ralrotra.client3699582.BaseActivity;

/**
 * Once an inner web view's page is in, its title (when it has one) becomes the screen's title.
 */
final class PageFinishedTask implements Runnable {
    private InnerWebClient client;

    PageFinishedTask(InnerWebClient client) {
        this.client = client;
    }

    public final void run() {
        if (!client.view.OrgTitle.equals("") && client.view.context instanceof BaseActivity) {
            ((BaseActivity) client.view.context).setTitleText(client.view.OrgTitle, null);
        }
    }
}
