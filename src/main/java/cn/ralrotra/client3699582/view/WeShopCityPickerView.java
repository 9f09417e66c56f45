package cn.ralrotra.client3699582.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.ralrotra.client3699582.BaseActivity;

import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.ActivityResultListener;
import unnamed.CityListInfo;
import unnamed.CityPickerLoadTask;
import unnamed.LoadingDialog;
import unnamed.ShopCategory;

/**
 * The city picker: the regions of the screen's "cityListInfo" at its "level" (0 province, 1 city,
 * 2 district). A tap loads the regions under the one tapped and opens the next level with it, the
 * regions picked so far going along as "preCity"; the last level returns them all (result 10000).
 */
public class WeShopCityPickerView extends ListView implements AdapterView.OnItemClickListener, ActivityResultListener {

    private BaseActivity activity;
    private CityListInfo cityListInfo;
    private int level;
    private ArrayList<ShopCategory> preCity;
    private Dialog progressDialog;

    public WeShopCityPickerView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        Intent intent = activity.getIntent();
        cityListInfo = (CityListInfo) intent.getSerializableExtra("cityListInfo");
        level = intent.getIntExtra("level", 0);
        preCity = intent.getParcelableArrayListExtra("preCity");
        if (preCity == null) {
            preCity = new ArrayList<ShopCategory>();
        }
        progressDialog = LoadingDialog.create(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < cityListInfo.cities.size(); i++) {
            adapter.add(cityListInfo.cities.get(i).name);
        }
        setAdapter(adapter);
        setOnItemClickListener(this);
        activity.resultListeners.add(this);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<ShopCategory> picked = new ArrayList<ShopCategory>(preCity);
        picked.add(cityListInfo.cities.get(position));
        if (level >= 2) {
            pick(this, picked);
            return;
        }
        progressDialog.show();
        new Thread(new CityPickerLoadTask(this, picked)).start();
    }

    /** The regions under the last one picked arrived: the next level shows them, or the pick ends here. */
    public static void open(WeShopCityPickerView v, ArrayList<ShopCategory> picked, CityListInfo next) {
        if (!next.result.success) {
            ActionDispatcher.showError(v.activity, next.result.message, next.result);
        } else if (!next.hasCityList) {
            pick(v, picked);
        } else {
            Intent intent = new Intent(v.activity, BaseActivity.class);
            intent.putExtra("cityListInfo", next);
            intent.putExtra("level", v.level + 1);
            intent.putParcelableArrayListExtra("preCity", picked);
            intent.putExtra("ActionItem", v.activity.getIntent().getSerializableExtra("ActionItem"));
            v.activity.startActivityForResult(intent, 60234);
        }
    }

    /** Returns the regions picked to the screen that opened the picker. */
    private static void pick(WeShopCityPickerView v, ArrayList<ShopCategory> picked) {
        v.activity.setResult(10000, new Intent().putParcelableArrayListExtra("preCity", picked));
        v.activity.finish();
    }

    /** A deeper level returned its pick: it goes on back. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && resultCode == 10000) {
            activity.setResult(10000, data);
            activity.finish();
        }
    }

    public static BaseActivity getActivity(WeShopCityPickerView v) {
        return v.activity;
    }

    public static Dialog getProgressDialog(WeShopCityPickerView v) {
        return v.progressDialog;
    }
}
