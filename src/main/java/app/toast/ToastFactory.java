/*
 * Builds toasts that show a custom data-bound view. makeToast sets the duration and places the
 * toast at the top right, pushed down by the vertical overscan padding. createToastView inflates
 * the custom toast layout and sets the message through its binding. It then wraps the binding's
 * root in a ToastLayout, which slides the content in when shown.
 */
package app.toast;

import app.R;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.TextViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ToastFactory {

    public static final ToastFactory INSTANCE = new ToastFactory();

    public final Toast makeToast(Context context, CharSequence message, int duration) {
        // The Toast is built on the application context; the passed context is still used for
        // resources and inflation.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(duration);
        // The x offset is 0. The y offset is the overscan dimension in pixels, measured down from
        // the top edge because of TOP gravity.
        toast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, context.getResources().getDimensionPixelSize(R.dimen.overscan_padding_vertical));
        toast.setView(createToastView(context, message));
        return toast;
    }

    public final View createToastView(Context context, CharSequence message) {
        LayoutInflater from = LayoutInflater.from(context);
        int layout_custom_toast = R.layout.layout_custom_toast;
        // The layout is inflated with no parent and not attached. The result is null when the
        // layout is not a data-binding layout, which the next check turns into an exception.
        ViewDataBinding binding = DataBindingUtil.inflate(from, layout_custom_toast, null, false);
        if (binding == null) {
            // throwNpe always throws, so the throw null after it is never reached.
            Intrinsics.throwNpe();
            throw null;
        }

        // The cast requires the generated binding to implement TextViewBinding, otherwise it fails
        // with ClassCastException.
        TextViewBinding toastBinding = (TextViewBinding) binding;
        toastBinding.setText(message);

        // Mask 6 is 2 | 4, so both attrs and style take their defaults of null and 0.
        ToastLayout frameLayout = new ToastLayout(context, null, 0, 6, null);

        // The binding root becomes child 0, the view ToastLayout animates.
        frameLayout.addView(toastBinding.getRoot());

        return frameLayout;
    }
}
