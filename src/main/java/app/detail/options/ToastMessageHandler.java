/*
 * Callback that shows a String message as a toast made by ToastFactory, with duration 0, Android's
 * short length. requireContext throws if the fragment is detached when the message arrives.
 */
package app.detail.options;

import app.toast.ToastFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToastMessageHandler extends Lambda implements Function1 {
    public final DetailOptionsFragment fragment;

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        ToastFactory.INSTANCE.makeToast(this.fragment.requireContext(), str, 0).show();
    }

    public ToastMessageHandler(DetailOptionsFragment detailOptionsFragment) {
        super(1);
        this.fragment = detailOptionsFragment;
    }
}
