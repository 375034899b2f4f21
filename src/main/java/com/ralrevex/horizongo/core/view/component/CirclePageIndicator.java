/*
 * A horizontal row of dot images for a pager. The dot at the selected index is drawn at full size
 * and all others at half size. setCircleCount adds or removes dots at the end of the row and keeps
 * the circles list in step with the child views. It then calls setSelectedCircleIndex again so
 * that new dots get the right scale. Attributes supply the dot drawable, which is required, along
 * with the starting index, the count and the spacing.
 */
package com.ralrevex.horizongo.core.view.component;

import app.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;


import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CirclePageIndicator extends LinearLayout {
    /**
     * Mirrors the child views in order; only addCircle and setCircleCount change it, and they keep
     * it in step with addView and removeView.
     */
    public final List<ImageView> circles;

    public int selectedCircleIndex;
    public int circleCount;
    public int circleSpacing;
    public Drawable circleDrawable;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The default of three dots is kept when no attributes are given.
        this.circleCount = 3;
        this.circles = new ArrayList<>();

        setOrientation(HORIZONTAL);

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
            Drawable drawableOrNull = attributes.getDrawable(R.styleable.CirclePageIndicator_pi_circleDrawable);
            if (drawableOrNull == null) {
                // The drawable attribute is required; leaving it out throws a
                // NullPointerException.
                Intrinsics.throwNpe();
                throw null;
            }
            this.circleDrawable = drawableOrNull;
            this.selectedCircleIndex = attributes.getInteger(R.styleable.CirclePageIndicator_pi_selectedCircleIndex, 0);
            this.circleCount = attributes.getInteger(R.styleable.CirclePageIndicator_pi_circleCount, 3);
            this.circleSpacing = attributes.getDimensionPixelSize(R.styleable.CirclePageIndicator_pi_circleSpacing, context.getResources().getDimensionPixelSize(R.dimen.default_page_indicator_spacing));
            attributes.recycle();
        }
        // The list is empty at this point, so this adds circleCount dots.
        setCircleCount(this.circleCount);
    }

    public final void setCircleCount(int count) {
        // Zero is allowed and empties the row.
        if (count < 0) {
            throw new IllegalArgumentException("Circle count must be greater or equal to zero");
        }
        // Dots are only added or removed at the end. For example, going from 5 to 3 removes the
        // last two, and going from 3 to 5 appends two new small dots.
        if (count > this.circles.size()) {
            int circlesToAdd = count - this.circles.size();
            for (int i = 0; i < circlesToAdd; i++) {
                addCircle();
            }
        } else if (count < this.circles.size()) {
            int circlesToRemove = this.circles.size() - count;
            for (int i = 0; i < circlesToRemove; i++) {
                ImageView lastCircle = CollectionsKt.last(this.circles);
                removeView(lastCircle);
                this.circles.remove(lastCircle);
            }
        }
        // The selected index is not clamped; if the count shrinks below it, every remaining dot
        // ends up small.
        setSelectedCircleIndex(this.selectedCircleIndex);
    }

    /**
     * Every dot animates toward its target scale. An index outside 0..size−1 leaves all dots at
     * half size.
     */
    public final void setSelectedCircleIndex(int index) {
        this.selectedCircleIndex = index;
        int circleIndex = 0;
        for (Object obj : this.circles) {
            int nextIndex = circleIndex + 1;
            // This guards against the running index wrapping past Integer.MAX_VALUE.
            if (circleIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ImageView imageView = (ImageView) obj;
            if (circleIndex == this.selectedCircleIndex) {
                imageView.animate().scaleX(1.0f).scaleY(1.0f).start();
            } else {
                imageView.animate().scaleX(0.5f).scaleY(0.5f).start();
            }
            circleIndex = nextIndex;
        }
    }

    public final void addCircle() {
        ImageView imageView = new ImageView(getContext());
        Drawable drawable = this.circleDrawable;
        if (drawable == null) {
            throw null;
        }
        imageView.setImageDrawable(drawable);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Each dot gets the spacing on both sides, so neighbours end up 2 × spacing apart; for
        // example, 8 px gives 16 px.
        params.leftMargin = this.circleSpacing;
        params.rightMargin = this.circleSpacing;
        imageView.setLayoutParams(params);
        // A new dot starts at the unselected size. The setSelectedCircleIndex call in
        // setCircleCount then animates the selected dot up.
        imageView.setScaleX(0.5f);
        imageView.setScaleY(0.5f);
        this.circles.add(imageView);
        addView(imageView);
    }

    // Applies the default arguments selected by the bit mask
    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 4 replaces defStyleAttr with 0, and the attribute set is always passed through.
        this(context, attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
}
