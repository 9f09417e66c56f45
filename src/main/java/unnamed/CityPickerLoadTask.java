package unnamed;

import cn.ralrotra.client3699582.view.WeShopCityPickerView;

import java.util.ArrayList;

/**
 * Loads the regions under the last region picked off the UI thread, then hands them to the
 * picker on the UI thread.
 */
public final class CityPickerLoadTask implements Runnable {

    private final WeShopCityPickerView view;
    private final ArrayList<ShopCategory> picked;
    private CityListInfo next;

    public CityPickerLoadTask(WeShopCityPickerView view, ArrayList<ShopCategory> picked) {
        this.view = view;
        this.picked = picked;
    }

    public void run() {
        if (next != null) {
            WeShopCityPickerView.open(view, picked, next);
            return;
        }
        try {
            next = ApiClient.loadCityList(WeShopCityPickerView.getActivity(view), picked.get(picked.size() - 1).id);
            view.post(this);
        } catch (Exception e) {
            ApiClient.logError("CityPickerLoadTask", "load", e);
        }
        WeShopCityPickerView.getProgressDialog(view).dismiss();
    }
}
