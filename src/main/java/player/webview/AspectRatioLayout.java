package player.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame layout that fits itself to a width/height ratio inside the space the parent offers, with
 * padding added outside the fitted box.
 */
public class AspectRatioLayout extends FrameLayout {

    /**
     * Static, so every instance shares one ratio and a change through any instance applies to all.
     * Zero means take the ratio from aspectRatioSource.
     */
    public static double aspectRatio = 1.78 ;
    public View aspectRatioSource = null;

    public AspectRatioLayout(Context context) {
        super(context);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        double aspect = aspectRatio;
        // The source is used only once it has been laid out with a positive height, which also
        // keeps the division from dividing by zero.
        if (aspect == 0 && aspectRatioSource != null && aspectRatioSource.getHeight() > 0) {
            aspect = (double) aspectRatioSource.getWidth() / aspectRatioSource.getHeight();
        }
        // If aspect ratio is still unset, just call super and hope for the best
        if (aspect == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Get the max space that can be taken up
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthPadding = getPaddingLeft() + getPaddingRight();
        int heightPadding = getPaddingTop() + getPaddingBottom();

        // Calculate viewable (minus padding) width and height
        int widthViewable = widthSize - widthPadding;
        int heightViewable = heightSize - heightPadding;

        // Changes the [width, height] based on viewable size and aspect ratio
        int width;
        int height;
        // Example at 1.78: a 1000x400 viewable area gives a height-scaled width of 712, which
        // fits, so the result is 712x400. At 600x400, 712 does not fit, so the result is 600 wide
        // and 600 / 1.78 + 0.5 = 337 high.
        if (heightViewable > 0) {
            // Width the view would take if the full viewable height were used
            double heightScaledWidth = heightViewable * aspect;
            if (widthViewable > heightScaledWidth) {
                width = (int) (heightScaledWidth + 0.5);
                height = heightViewable;
            } else {
                width = widthViewable;
                height = (int) (width / aspect + 0.5);
            }
        } else { // Best bet is to use width
            // With no usable height, for instance a zero-size height spec, the height is derived
            // from the width alone.
            width = widthViewable;
            height = (int) (width / aspect + 0.5);
        }

        // Add padding to width and height
        width += (widthPadding);
        height += (heightPadding);

        // Generate the width and height measure specs
        int widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec2, heightMeasureSpec2);
    }

    public void setAspectRatio(double aspectRatio) {
        // Zero cannot be set here, so the source-view fallback is reached only by writing the
        // field directly.
        if (aspectRatio <= 0) {
            throw new IllegalArgumentException("aspect ratio must be positive");
        }

        // Layout is requested only when the value actually changes.
        if(AspectRatioLayout.this.aspectRatio != aspectRatio){
            AspectRatioLayout.this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setAspectRatioSource(View aspectRatioSource){
        this.aspectRatioSource = aspectRatioSource;
    }

}
