/*
 * Menu handler that reads the stored text size style from the htmlshow preferences. It shows a
 * single-choice dialog of normal, middle and large sizes with the current size checked. The choice
 * listener receives this object to act on the pick.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
    final ContentShowView contentView;

    public TextSizeMenuListener(ContentShowView act) {
        this.contentView = act;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem arg0) {
        int txtSize = contentView.context.getSharedPreferences("htmlshow",//读取文字大小
                0).getInt("txtSize", android.R.style.TextAppearance_Small);//默认小号字体
        // The stored value is a style resource id mapped to a dialog position. Small maps to 0 and
        // medium to 1, and any other value, large included, maps to 2.
        int pos = 0;
        if (txtSize == android.R.style.TextAppearance_Small) {
            pos = 0;
        } else if (txtSize == android.R.style.TextAppearance_Medium) {
            pos = 1;
        } else {
            pos = 2;
        }
        // The shown dialog is stored on the content view and replaces any earlier one held there.
        contentView.dialog = new AlertDialog.Builder(contentView.context)
                .setIcon(R.drawable.icon)
                .setTitle(R.string.TxtSize)
                .setSingleChoiceItems(
                        new CharSequence[] {
                                contentView.context
                                        .getString(R.string.txt_normal),
                                contentView.context
                                        .getString(R.string.txt_middle),
                                contentView.context.getString(R.string.txt_large) },
                        pos,//设置默认选项
                        new TextSizeChoiceListener(this)
               )
                	.show();
        return false;
    }

}
