package unnamed;

import android.view.View;

/**
 * Opens the goods of a grid cell through their action.
 */
final class ImageGridClickListener implements View.OnClickListener {

    private ImageGridAdapter adapter;
    private ShopItem item;

    ImageGridClickListener(ImageGridAdapter adapter, ShopItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ActionDispatcher.dispatch(adapter.activity, item.action, null);
    }
}
