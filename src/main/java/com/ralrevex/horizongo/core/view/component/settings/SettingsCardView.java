/*
 * Card view for one settings entry that shows a title, a subtitle and an icon. The child views are
 * looked up by id once inflation finishes and get a light font; setItem and onVisibilityChanged
 * both use these fields, so they need inflation to have run first. When the highlight state
 * changes, the title bar switches between two background colours and the subtitle's selected state
 * follows it.
 */
package com.ralrevex.horizongo.core.view.component.settings;

import app.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base2.ResourceIds;
import app.image2.ViewStyler;
import app.recycler.VisibilityListener;
import app.ui.settings.item.SettingsItem;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingsCardView extends BorderedFrameLayout implements VisibilityListener {
    public TextView titleText;
    public TextView subtitleText;
    public ImageView pictureView;
    public LinearLayout titleContainer;

    public SettingsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Turns off clipping to bounds, to padding and to the outline, so children and drawing may
        // reach past the card's edges.
        setClipChildren(false);
        setClipToPadding(false);
        setClipToOutline(false);
    }

    // Default-argument constructor: set bits in defaultMask select the default values
    public SettingsCardView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask,
            DefaultConstructorMarker marker) {
        this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SettingsCardView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SettingsCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @Override
    public void onVisibilityChanged(boolean isHighlighted) {
        // Nothing is done when the state already matches the base class highlight, so repeated
        // calls with the same value do no work.
        if (isHighlighted == getHighlight()) return;

        int titleBackgroundColorId;
        if (isHighlighted) {
            titleBackgroundColorId = R.color.interaction;
        } else {
            titleBackgroundColorId = R.color.night;
        }

        int titleBackgroundColor = ContextCompat.getColor(getContext(), titleBackgroundColorId);

        // Super runs after the colour lookup but before the child updates; the early check above
        // compares against the highlight state from before this call.
        super.onVisibilityChanged(isHighlighted);

        // The subtitle's selected state follows the highlight.
        subtitleText.setSelected(isHighlighted);
        titleContainer.setBackgroundColor(titleBackgroundColor);

        invalidate();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These lookups fill the fields that setItem and onVisibilityChanged read; before this
        // runs they are null.
        titleText = (TextView) findViewById(ResourceIds.text_settings_item);
        subtitleText = (TextView) findViewById(ResourceIds.text_settings_item_sub);
        pictureView = (ImageView) findViewById(ResourceIds.settings_item_picture);
        titleContainer = (LinearLayout) findViewById(ResourceIds.settings_item_title_view);

        // The same light font is applied to both the title and the subtitle.
        String fontFamily = getResources().getString(R.string.font_light);

        ViewStyler.setText(titleText, fontFamily);
        ViewStyler.setText(subtitleText, fontFamily);
    }

    public final void setItem(SettingsItem item) {
        // A null title is shown as an empty string.
        titleText.setText(item.getTitle() == null ? "" : item.getTitle());
        // Without a subtitle the title may use two lines; with one, the title is kept to a single
        // line.
        titleText.setMaxLines(TextUtils.isEmpty(item.getSubtitle()) ? 2 : 1);
        subtitleText.setText(item.getSubtitle());
        // The item's icon value is used as a drawable resource id.
        pictureView.setImageDrawable(ContextCompat.getDrawable(getContext(), item.getIcon()));
    }
}
