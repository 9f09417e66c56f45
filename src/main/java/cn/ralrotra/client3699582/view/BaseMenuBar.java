/*
 * Builds a panel pinned to the bottom from the menu_bar layout and fills its grid through an
 * adapter that also gets the activity's title. It slides the panel in or out with a 250 ms
 * vertical translation. Visibility is the open state: show makes the view visible and then
 * animates, hide animates and sets it gone, and toggle picks between them by that state. The
 * static accessors take the bar as an argument, so the listener and adapter objects built around
 * it can reach its state.
 */
package cn.ralrotra.client3699582.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.R;

import java.util.ArrayList;

import unnamed.ImageHelper;
import unnamed.MenuBarButtonClickListener;
import unnamed.MenuBarCallback;
import unnamed.MenuBarHideAnimationListener;
import unnamed.MenuBarShowAnimationListener;
import unnamed.MenuItemAdapter;

/**
 * The menu that slides up from the bottom of a screen: home, the screen's own entries and the
 * server's menu items.
 */
public class BaseMenuBar extends LinearLayout {

    /**
     * While true, show and hide return at once, so a second tap cannot start a slide over one that
     * is running.
     */
    private boolean animating;
    private boolean shown;
    private MenuBarCallback callback;
    private ImageHelper imageLoader;

    public static void setAnimating(BaseMenuBar bar, boolean animating) {
        bar.animating = animating;
    }

    public static void setShown(BaseMenuBar bar, boolean shown) {
        bar.shown = shown;
    }

    public static boolean isOpen(BaseMenuBar bar) {
        return bar.getVisibility() == VISIBLE;
    }

    public static MenuBarCallback getCallback(BaseMenuBar bar) {
        return bar.callback;
    }

    public static ImageHelper getImageLoader(BaseMenuBar bar) {
        return bar.imageLoader;
    }

    public BaseMenuBar(Activity activity, ArrayList items, MenuBarCallback callback) {
        super(activity);
        this.callback = callback;
        imageLoader = new ImageHelper(activity);
        // The layout is inflated into this bar itself, so the lookups below find menuGrid and
        // menuClose among its children.
        inflate(activity, R.layout.menu_bar, this);
        ((GridView) findViewById(R.id.menuGrid)).setAdapter(new MenuItemAdapter(this, activity, items, activity.getTitle().toString()));
        findViewById(R.id.menuClose).setOnClickListener(new MenuBarButtonClickListener(this));
        // Full width, its own height, pinned to the bottom; the rule only takes effect inside a
        // RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);
        // Starts gone, so isOpen is false and the first toggle calls show.
        setVisibility(GONE);
    }

    public void show() {
        if (animating || isOpen(this)) {
            return;
        }
        setVisibility(VISIBLE);
        startAnimation(slide(1, 0, new MenuBarShowAnimationListener(this)));
    }

    /** Shows the bar when it is closed, else closes it. */
    public void toggle() {
        if (isOpen(this)) {
            hide();
        } else {
            show();
        }
    }

    public void hide() {
        if (animating) {
            return;
        }
        startAnimation(slide(0, 1, new MenuBarHideAnimationListener(this)));
        setVisibility(GONE);
    }

    private static Animation slide(float from, float to, Animation.AnimationListener listener) {
        // The Y offsets are multiples of the bar's own height: show goes from 1, one full height
        // below its place, to 0, and hide goes the other way.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(250L);
        animation.setAnimationListener(listener);
        return animation;
    }
}
