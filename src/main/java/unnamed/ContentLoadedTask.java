package unnamed;

import cn.ralrotra.client3699582.view.ContentShowView;

/**
 * Shows a loaded article on the UI thread: its content joins the page, its addresses and title are
 * taken, and the page is drawn.
 */
public final class ContentLoadedTask implements Runnable {

    private LoadContentTask outer;

    public ContentLoadedTask(LoadContentTask outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        ContentShowView contentView = outer.contentView;
        ContentShowInfo info = contentView.contentshowInfo;
        contentView.webcontent.append(info.content);
        contentView.webUrl = info.webUrl;
        contentView.OrgURL = info.orgUrl;
        contentView.context.showContentInfo(info);
        contentView.context.pageCallback = new ShowBackCallback(contentView);
        new LoadDataTask(contentView).run();
    }
}
