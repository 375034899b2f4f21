/*
 * Builds a horizontal row of action buttons for a detail screen and moves a highlight across them
 * in response to key handling rather than Android view focus. bindButtons renders a view model's
 * current list and subscribes a callback so later list changes can re-render. renderButtons
 * rebuilds every child from the list, one vertical icon-over-label group per button. The highlight
 * is focusedIndex (-1 when the row is unfocused), shown by setSelected on that child.
 * onFocusGained and onFocusReleased restore and save it through lastFocusedIndex, the left and
 * right moves shift it, and canSelect hands the button at that index to buttonListener. The
 * buttons list and the children share the same order, so one index serves both.
 */
package com.ralrevex.horizongo.core.view.component.detail;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.R;
import app.detail.actions.DetailActionsViewModel;
import app.detail.DetailHeaderViewModel;
import app.util.focus.FocusTarget;
import app.ui.font.TypefaceCache;
import app.keys.KeyHandler;
import c.i.a.a.n.adapter.CallbackFactory;
import app.view.component.detail.ActionButtonItemsUpdater;
import app.view.component.detail.ActionButtonKeyHandler;
import app.view.component.detail.ScalingImageView;

import androidx.databinding.Observable;

import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collection;
import java.util.List;

public final class DetailActionButtonView extends HorizonLinearLayout implements FocusTarget, KeyHandler {
    /**
     * Copy of the last rendered list, indexed by focusedIndex in canSelect; null after rendering a
     * null collection.
     */
    public List<DetailButton> buttons;
    public Function1<? super DetailButton, Unit> buttonListener;
    /**
     * Child index of the highlighted button, or -1 when none is highlighted.
     */
    public int focusedIndex = -1;
    /**
     * Position saved when focus leaves, so that focus coming back returns to it.
     */
    public int lastFocusedIndex = -1;
    /**
     * One callback instance kept for the view's lifetime, so bindButtons can remove it before
     * adding it again.
     */
    public final Observable.OnPropertyChangedCallback buttonsChangedCallback = CallbackFactory.objectCallback(new ActionButtonItemsUpdater(this));

    public DetailActionButtonView(Context context) {
        this(context, null, 0, 6, null);
    }

    public DetailActionButtonView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Static bridge that only forwards to renderButtons.
     */
    public static final void access$renderButtons(DetailActionButtonView view, Collection collection) {
        view.renderButtons(collection);
    }

    public final void renderButtons(Collection<DetailButton> collection) {
        if (getChildCount() > 0) {
            // Every old child is dropped, so after the rebuild child i always matches buttons
            // element i.
            removeAllViewsInLayout();
        }
        int index = 0;
        // toList takes a copy, so later changes to the caller's collection cannot shift indices.
        // Below, a highlight on 4 with 3 new buttons gives min(4, 2) = 2, and an empty list gives
        // min(4, -1) = -1.
        this.buttons = collection != null ? CollectionsKt.toList(collection) : null;
        // A shorter list moves the highlight onto its last button, and none takes it off the row.
        this.focusedIndex = Math.min(this.focusedIndex, this.buttons != null ? this.buttons.size() - 1 : -1);
        // The row may have taken the focus before its buttons came (a programme's page loads them
        // after the page): the first button then takes the highlight, as onFocusGained gives it.
        if (this.focusedIndex == -1 && getHasFocus() && collection != null && !collection.isEmpty()) {
            this.focusedIndex = 0;
        }
        String fontName = getResources().getString(R.string.font_light);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp truncated to pixels: at density 1.5, 12 dp becomes 18 px and the 60 × 40 dp
        // icon box becomes 90 × 60 px.
        int largePadding = (int) (12 * density);
        int smallPadding = (int) (10 * density);
        int buttonSpacing = (int) (5 * density);
        int iconBottomMargin = (int) (4 * density);
        int iconHeight = (int) (40 * density);
        int iconWidth = (int) (60 * density);
        int labelHeight = (int) (32 * density);
        int labelWidth = (int) (80 * density);
        int labelTopMargin = (int) (3 * density);
        // One filter is shared by all tinted icons; SRC_ATOP paints the colour only over the
        // icon's opaque pixels, keeping its shape.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.moonlight), PorterDuff.Mode.SRC_ATOP);
        if (collection != null) {
            for (DetailButton detailButton : collection) {
                int nextIndex = index + 1;
                // index turns negative only after int overflow, which throws rather than silently
                // wrapping.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                ScalingImageView scalingImageView = new ScalingImageView(getContext(), null, 0, 6, null);
                // mutate gives this drawable its own state, so the colour filter does not reach
                // other drawables loaded from the same resource.
                Drawable drawable = getContext().getDrawable(detailButton.getImage()).mutate();
                // Types 5 and 6 keep the icon's own colours.
                if (!(detailButton.getType() == 6 || detailButton.getType() == 5)) {
                    drawable.setColorFilter(porterDuffColorFilter);
                }
                scalingImageView.setImageDrawable(drawable);
                scalingImageView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.default_primary_button_background));
                // Buttons flagged smallPadding get 10 dp of padding instead of 12, leaving the
                // icon more room.
                int padding = detailButton.isSmallPadding() ? smallPadding : largePadding;
                scalingImageView.setPadding(padding, padding, padding, padding);
                scalingImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The icon takes its pressed and selected state from the wrapper, so setSelected
                // on the wrapper updates its background.
                scalingImageView.setDuplicateParentStateEnabled(true);
                // Growing is only allowed when the row holds more than one button.
                scalingImageView.setAllowGrow(collection.size() > 1);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                layoutParams.bottomMargin = iconBottomMargin;
                TextView textView = new TextView(getContext());
                textView.setText(detailButton.getTitle());
                TypefaceCache.INSTANCE.applyTypeface(textView, fontName);
                // A colour state list, so together with the duplicated parent state the label
                // colour follows the highlight.
                textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.detail_button_text_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
                textView.setMaxLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setDuplicateParentStateEnabled(true);
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(labelWidth, labelHeight);
                marginLayoutParams.topMargin = labelTopMargin;
                LinearLayout linearLayout = new LinearLayout(getContext());
                // The icon is stacked above its label.
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout.addView(scalingImageView, layoutParams);
                linearLayout.addView(textView, marginLayoutParams);
                // A re-render while focused keeps the same position highlighted (or the last one there is).
                linearLayout.setSelected(index == this.focusedIndex);
                // Outer params for the group inside this row: wrap content, with the spacing as a
                // right margin after each button.
                layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = buttonSpacing;
                addView(linearLayout, layoutParams);
                index = nextIndex;
            }
        }
    }

    public final Function1<DetailButton, Unit> getButtonListener() {
        return (Function1) this.buttonListener;
    }

    /**
     * canSelect calls this with the pressed button; with null, presses are still reported as
     * handled.
     */
    public final void setButtonListener(Function1<? super DetailButton, Unit> function1) {
        this.buttonListener = function1;
    }

    /**
     * Renders the current list immediately, then subscribes; removing first keeps repeated calls
     * on the same view model from registering the callback twice.
     */
    public final void bindButtons(DetailHeaderViewModel viewModel) {
        renderButtons((Collection) viewModel.getActionButtonsLive().get());
        viewModel.getActionButtonsLive().removeOnPropertyChangedCallback(this.buttonsChangedCallback);
        viewModel.getActionButtonsLive().addOnPropertyChangedCallback(this.buttonsChangedCallback);
    }

    /**
     * Same as the other overload, but for the actions view model's list.
     */
    public final void bindButtons(DetailActionsViewModel viewModel) {
        renderButtons((Collection) viewModel.getActionButtons().get());
        viewModel.getActionButtons().removeOnPropertyChangedCallback(this.buttonsChangedCallback);
        viewModel.getActionButtons().addOnPropertyChangedCallback(this.buttonsChangedCallback);
    }

    /**
     * Kotlin default-argument bridge: mask bit 2 nulls attributeSet and bit 4 zeroes defStyleAttr.
     */
    public DetailActionButtonView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DetailActionButtonView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        // Key events go through ActionButtonKeyHandler, which wraps this view.
        setKeyListener(new ActionButtonKeyHandler(this));
    }

    @Override
    public boolean onFocusGained() {
        // Restore the last focused button if it still exists, else start at the first one.
        if (getChildCount() > 0 && this.focusedIndex == -1) {
            // A saved position outside the current children falls back to 0: a saved 3 with only 2
            // buttons starts at the first one.
            this.focusedIndex = (this.lastFocusedIndex == -1 || this.lastFocusedIndex >= getChildCount()) ? 0 : this.lastFocusedIndex;
            getChildAt(this.focusedIndex).setSelected(true);
        }
        // Focus is recorded even with no children, so a later renderButtons call highlights the
        // first button it adds.
        setHasFocus(true);
        return true;
    }

    @Override
    public boolean onFocusReleased() {
        View childAt;
        // Saves the position; if no child exists at that index any more, the saved value is
        // cleared so that the next focus starts at the first button.
        if (this.focusedIndex != -1) {
            this.lastFocusedIndex = this.focusedIndex;
            childAt = getChildAt(this.focusedIndex);
            if (childAt == null) {
                this.lastFocusedIndex = -1;
            } else {
                childAt.setSelected(false);
            }
        }
        setHasFocus(false);
        // Back to -1 so nothing stays highlighted while unfocused, and so onFocusGained will pick
        // a position again.
        this.focusedIndex = -1;
        return true;
    }

    /**
     * Key capabilities not overridden in this class fall back to the KeyHandler interface
     * defaults.
     */
    @Override
    public boolean isRepeatableKey(int keyCode) {
        return KeyHandler.DefaultImpls.isRepeatableKey(this, keyCode);
    }

    @Override
    public boolean handlesKeyCode(int keyCode) {
        return KeyHandler.DefaultImpls.handlesKeyCode(this, keyCode);
    }

    @Override
    public boolean canFocus() {
        return KeyHandler.DefaultImpls.isFocusable(this);
    }

    @Override
    public boolean canPlay() {
        return KeyHandler.DefaultImpls.canPlay(this);
    }

    @Override
    public boolean canPause() {
        return KeyHandler.DefaultImpls.canPause(this);
    }

    @Override
    public boolean canStop() {
        return KeyHandler.DefaultImpls.canStop(this);
    }

    @Override
    public boolean canRewind() {
        return KeyHandler.DefaultImpls.canRewind(this);
    }

    @Override
    public boolean canFastForward() {
        return KeyHandler.DefaultImpls.canFastForward(this);
    }

    @Override
    public boolean canSelect() {
        DetailButton detailButton = null;
        List<DetailButton> list = this.buttons;
        if (list != null) {
            // getOrNull gives null for -1 or any index past the end, so an unfocused or empty row
            // reports the key as not handled.
            detailButton = CollectionsKt.getOrNull(list, this.focusedIndex);
        }
        if (detailButton == null) {
            return false;
        }
        Function1<? super DetailButton, Unit> function1 = this.buttonListener;
        if (function1 != null) {
            // The key counts as handled whenever a button is highlighted, even if no listener is
            // set.
            function1.invoke(detailButton);
        }
        return true;
    }

    @Override
    public boolean canMenu() {
        // OK and the other select keys come here (KeyHandler.dispatchKeyCode): they press the focused button, as play does.
        return canSelect();
    }

    @Override
    public boolean canMoveUp() {
        return KeyHandler.DefaultImpls.canMoveUp(this);
    }

    @Override
    public boolean canMoveRight() {
        // Stops at the last button; with no children, -1 >= -1 also refuses. From -1 with children
        // present, a right move highlights the first button.
        if (this.focusedIndex >= getChildCount() - 1) {
            return false;
        }
        if (this.focusedIndex != -1) {
            getChildAt(this.focusedIndex).setSelected(false);
        }
        this.focusedIndex++;
        getChildAt(this.focusedIndex).setSelected(true);
        // A right move can start the highlight from -1, so the row marks itself focused here.
        setHasFocus(true);
        return true;
    }

    @Override
    public boolean canMoveLeft() {
        int index = this.focusedIndex;
        // At the first button, or with no highlight, a left move is not handled.
        if (index <= 0) {
            return false;
        }
        getChildAt(index).setSelected(false);
        this.focusedIndex--;
        getChildAt(this.focusedIndex).setSelected(true);
        return true;
    }

    @Override
    public boolean canMoveDown() {
        return KeyHandler.DefaultImpls.canMoveDown(this);
    }

    @Override
    public boolean canBack() {
        return KeyHandler.DefaultImpls.canBack(this);
    }

    /**
     * Immutable description of one button: a type (5 and 6 leave the icon untinted), a string
     * resource for the label, a drawable resource for the icon, and the padding flag. Equality and
     * the hash cover all four fields.
     */
    public static final class DetailButton {
        public final int type;
        public final int title;
        public final int image;
        public final boolean smallPadding;

        static {
            new Companion(null);
        }

        public DetailButton(int type, int title, int image, boolean smallPadding) {
            this.type = type;
            this.title = title;
            this.image = image;
            this.smallPadding = smallPadding;
        }

        public DetailButton(int type, int title, int image, boolean smallPadding, int mask, DefaultConstructorMarker marker) {
            // Bit 8 marks smallPadding as omitted, which defaults it to false.
            this(type, title, image, (mask & 8) != 0 ? false : smallPadding);
        }

        public final int getImage() {
            return this.image;
        }

        public final boolean isSmallPadding() {
            return this.smallPadding;
        }

        public final int getTitle() {
            return this.title;
        }

        public final int getType() {
            return this.type;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof DetailButton) {
                    DetailButton button = (DetailButton) other;
                    if (this.type == button.type && this.title == button.title && this.image == button.image
                            && this.smallPadding == button.smallPadding) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For type 1, title 2, image 3 and smallPadding true: ((1·31 + 2)·31 + 3)·31 = 31806,
            // plus 1 gives 31807; large resource ids simply wrap in int arithmetic.
            int result = ((this.type * 31 + this.title) * 31 + this.image) * 31;
            return result + (this.smallPadding ? 1 : 0);
        }

        @Override
        public String toString() {
            return "DetailButton(type=" + this.type + ", title=" + this.title + ", image=" + this.image + ", smallPadding=" + this.smallPadding + ")";
        }

        public static final class Companion {
            public Companion() {}

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
