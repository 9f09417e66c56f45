package unnamed;

import android.view.View;
import android.widget.ImageView;

import cn.ralrotra.client3699582.HtmlModeActivity;

import java.util.concurrent.TimeUnit;

/**
 * Loads the html-mode screen: the advert over it until its picture is in (or has failed), then the
 * set-up of the web view and the page.
 */
public class HtmlLoader extends HtmlModeHolder implements Runnable {

    public HtmlLoader(HtmlModeActivity activity) {
        super(activity);
    }

    /** Runs off the UI thread; a page path is on the app's server. */
    public void load() throws InterruptedException {
        if (!activity.webModeInfo.url.startsWith("http")) {
            activity.webModeInfo.url = ApiUrlHelper.getBaseUrl(activity, "") + activity.webModeInfo.url;
        }
        activity.handler.post(this);
        HtmlModeActivity.getReadyLatch().await(20, TimeUnit.SECONDS);
        activity.handler.post(new HtmlModeInitRunnable(this));
    }

    /** The advert: its picture in the overlay, which fades out after showTime; without one the overlay goes. */
    public void run() {
        AdvInfo adv = activity.advInfo;
        if (adv == null || adv.iconUrl.equals("")) {
            HtmlModeActivity.getRootLayout(activity).setVisibility(View.GONE);
            HtmlModeActivity.getReadyLatch().countDown();
            return;
        }
        ImageView icon = new ImageView(activity);
        HtmlModeActivity.getRootLayout(activity).addView(icon);
        new IconLoadTask(activity, activity, icon, adv.items).execute((Object[]) new String[] {ApiClient.getImageUrl(activity, adv.iconUrl, 0, 0)});
        activity.handler.postDelayed(HtmlModeActivity.getTimeoutTask(activity), adv.showTime);
    }
}
