package cn.ralrotra.client3699582.component;

import android.content.Context;
import android.widget.ImageView;

/**
 * A picture cell of a grid; a square one is as high as it is wide.
 */
public class MyGridImageView extends ImageView {

    private final boolean square;

    public MyGridImageView(Context context, boolean square) {
        super(context);
        this.square = square;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, square ? widthMeasureSpec : heightMeasureSpec);
    }
}
