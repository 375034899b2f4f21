// Stands in for androidx.percentlayout.widget.PercentRelativeLayout (percentlayout, served by no registry):
// a RelativeLayout whose children may give their size and margins as a share of its own size.
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Arrays;

/**
 * Sizes children and sets their margins as a share of this layout's width or height, minus its
 * padding: each child's params are set from the shares before RelativeLayout measures, and put
 * back right after. Unlike the library, it reads the share attributes only where the app itself
 * declares them, and it ignores the aspect ratio. It does not measure again a wrap-content child
 * that was left too small. Children added without params get plain RelativeLayout params, where
 * the library gives its own params that match the parent.
 */
public class PercentRelativeLayout extends RelativeLayout {
    // The layout attributes read, as the app's res/values/attrs.xml declares them (format "fraction").
    private static final String[] ATTRS = {
            "layout_widthPercent", "layout_heightPercent", "layout_marginPercent", "layout_marginLeftPercent",
            "layout_marginTopPercent", "layout_marginRightPercent", "layout_marginBottomPercent",
            "layout_marginStartPercent", "layout_marginEndPercent"};

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                ((LayoutParams) child.getLayoutParams()).apply(width, height);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                ((LayoutParams) child.getLayoutParams()).restore();
            }
        }
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        // Shares in the order of ATTRS; negative where not given.
        private final float[] mPercents = new float[ATTRS.length];
        private int[] mSaved;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            Arrays.fill(mPercents, -1f);
            if (attrs == null) {
                return;
            }
            // obtainStyledAttributes wants the attribute ids in ascending order.
            long[] idAndSlot = new long[ATTRS.length];
            int found = 0;
            for (int i = 0; i < ATTRS.length; i++) {
                int id = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
                if (id != 0) {
                    idAndSlot[found++] = ((long) id << 8) | i;
                }
            }
            long[] sorted = Arrays.copyOf(idAndSlot, found);
            Arrays.sort(sorted);
            int[] ids = new int[found];
            for (int i = 0; i < found; i++) {
                ids[i] = (int) (sorted[i] >>> 8);
            }
            TypedArray array = context.obtainStyledAttributes(attrs, ids);
            for (int i = 0; i < found; i++) {
                mPercents[(int) (sorted[i] & 0xff)] = array.getFraction(i, 1, 1, -1f);
            }
            array.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            Arrays.fill(mPercents, -1f);
        }

        void apply(int parentWidth, int parentHeight) {
            mSaved = new int[] {width, height, leftMargin, topMargin, rightMargin, bottomMargin, getMarginStart(), getMarginEnd()};
            if (mPercents[0] >= 0) {
                width = Math.round(parentWidth * mPercents[0]);
            }
            if (mPercents[1] >= 0) {
                height = Math.round(parentHeight * mPercents[1]);
            }
            if (mPercents[2] >= 0) {
                leftMargin = rightMargin = Math.round(parentWidth * mPercents[2]);
                topMargin = bottomMargin = Math.round(parentHeight * mPercents[2]);
            }
            if (mPercents[3] >= 0) {
                leftMargin = Math.round(parentWidth * mPercents[3]);
            }
            if (mPercents[4] >= 0) {
                topMargin = Math.round(parentHeight * mPercents[4]);
            }
            if (mPercents[5] >= 0) {
                rightMargin = Math.round(parentWidth * mPercents[5]);
            }
            if (mPercents[6] >= 0) {
                bottomMargin = Math.round(parentHeight * mPercents[6]);
            }
            if (mPercents[7] >= 0) {
                setMarginStart(Math.round(parentWidth * mPercents[7]));
            }
            if (mPercents[8] >= 0) {
                setMarginEnd(Math.round(parentWidth * mPercents[8]));
            }
        }

        void restore() {
            if (mSaved == null) {
                return;
            }
            width = mSaved[0];
            height = mSaved[1];
            leftMargin = mSaved[2];
            topMargin = mSaved[3];
            rightMargin = mSaved[4];
            bottomMargin = mSaved[5];
            if (mPercents[7] >= 0) {
                setMarginStart(mSaved[6]);
            }
            if (mPercents[8] >= 0) {
                setMarginEnd(mSaved[7]);
            }
            mSaved = null;
        }
    }
}
