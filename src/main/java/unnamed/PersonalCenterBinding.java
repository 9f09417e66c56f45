/*
 * Inflates the personal centre's views and fills them from loaded data. header binds a
 * HomePageData's user and badges into a header layout. row binds one PersonalCenterItem into a
 * link row and gives its info and photo areas separate click listeners. Each call inflates a fresh
 * parentless view and fills a new holder that is not set as the view's tag, so the caller must add
 * the returned view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.component.LayoutImageView;
import cn.ralrotra.client3699582.component.RoundImageView;
import cn.ralrotra.client3699582.view.WeShopPersonalCenterView;

/**
 * Builds the personal centre's header and link rows through their holders; a row's two parts open
 * its action.
 */
public final class PersonalCenterBinding {
    final BaseActivity activity;
    /**
     * Stored only to be passed to each holder's constructor.
     */
    final WeShopPersonalCenterView centerView;

    public PersonalCenterBinding(BaseActivity activity, WeShopPersonalCenterView centerView) {
        this.activity = activity;
        this.centerView = centerView;
    }

    /** The user's picture, badges, name, level, points and coupons. */
    public View header(HomePageData data) {
        // Inflated with a null parent, so the layout's root params are not applied until the
        // caller adds the view.
        View view = View.inflate(activity, R.layout.personal_center_header, null);
        PersonalCenterHeaderHolder holder = new PersonalCenterHeaderHolder(centerView);
        holder.avatarView = (RoundImageView) view.findViewById(R.id.personal_center_avatar);
        holder.badgeImage = (LayoutImageView) view.findViewById(R.id.personal_center_badges);
        holder.nameText = (TextView) view.findViewById(R.id.personal_center_name);
        holder.levelText = (TextView) view.findViewById(R.id.personal_center_level);
        holder.pointsText = (TextView) view.findViewById(R.id.personal_center_points);
        holder.couponText = (TextView) view.findViewById(R.id.personal_center_coupons);
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, data.user.avatar, 0, 0), holder.avatarView, activity.defaultImage, 0, 0, null, 0);
        // This is LayoutImageView's own two-argument setImageResource, taking the activity and the
        // badge data instead of a resource id.
        holder.badgeImage.setImageResource(activity, data.badges);
        holder.nameText.setText(data.user.username);
        holder.levelText.setText(data.user.level);
        // Points and coupons are prefixed with their localized label and a space; for example, the
        // label Points and 120 give "Points 120".
        holder.pointsText.setText(activity.getString(R.string.account_points) + " " + data.user.points);
        holder.couponText.setText(activity.getString(R.string.account_coupons) + " " + data.user.coupons);
        return view;
    }

    /** A link row: name, phone and address on one side, the picture with its count on the other. */
    public View row(PersonalCenterItem item) {
        View view = View.inflate(activity, R.layout.personal_center_row, null);
        PersonalCenterLinksHolder holder = new PersonalCenterLinksHolder(centerView);
        holder.infoLayout = (LinearLayout) view.findViewById(R.id.personal_center_row_info);
        holder.photoLayout = (LinearLayout) view.findViewById(R.id.personal_center_row_photo);
        holder.photoView = (ImageView) view.findViewById(R.id.personal_center_row_image);
        holder.badgeView = (ImageView) view.findViewById(R.id.personal_center_row_badge);
        holder.nameText = (TextView) view.findViewById(R.id.personal_center_row_name);
        holder.phoneText = (TextView) view.findViewById(R.id.personal_center_row_phone);
        holder.addressText = (TextView) view.findViewById(R.id.personal_center_row_address);
        holder.countText = (TextView) view.findViewById(R.id.personal_center_row_count);
        holder.nameText.setText(item.name);
        holder.phoneText.setText(item.phone);
        holder.addressText.setText(item.address);
        // The count goes through String.valueOf because passing the int straight to setText would
        // be read as a string resource id.
        holder.countText.setText(String.valueOf(item.count));
        // The badge marks a row with something new.
        holder.badgeView.setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.photo, 0, 0), holder.photoView, activity.defaultImage, 0, 0, null, 0);
        // Only the info and photo layouts are clickable; the row's root view gets no listener of
        // its own.
        holder.infoLayout.setOnClickListener(new PersonalCenterFirstClickListener(this, item));
        holder.photoLayout.setOnClickListener(new PersonalCenterSecondClickListener(this, item));
        return view;
    }
}
