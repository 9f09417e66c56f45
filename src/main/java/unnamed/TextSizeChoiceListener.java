/*
 * Saves the text appearance picked in the dialog under "txtSize" in the "htmlshow" preferences,
 * closes the dialog and redraws the content view through a new LoadDataTask.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stores the picked text size (normal, medium, large) and draws the article again in it.
 */
public final class TextSizeChoiceListener implements DialogInterface.OnClickListener {

    /**
     * The dialog's index selects straight from here (0 small, 1 medium, 2 large), so it must be 0
     * to 2.
     */
    private static final int[] SIZES = {android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large};

    private TextSizeMenuListener parent;

    public TextSizeChoiceListener(TextSizeMenuListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // commit writes synchronously, so the new size is stored before the reload begins.
        parent.contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit().putInt("txtSize", SIZES[which]).commit();
        parent.contentView.dialog.dismiss();
        new LoadDataTask(parent.contentView).run();
    }
}
