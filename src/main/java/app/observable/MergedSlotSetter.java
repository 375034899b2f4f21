/*
 * Success callback for one source of a merged future. Under the slot-array lock it marks the slot
 * at index as set, stores the value, and asks the future to check completion.
 */
package app.observable;

import com.elrodor.architecture.arch.DelegateMergedMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MergedSlotSetter extends Lambda implements Function1 {

    public final int                                   index;
    public final DelegateMergedMutableObservableFuture future;

    public MergedSlotSetter(int index, DelegateMergedMutableObservableFuture future) {
        super(1);
        this.index = index;
        this.future = future;
    }

    public final void fillSlot(Object value) {
        Object lock = DelegateMergedMutableObservableFuture.slotsOf(future);
        synchronized (lock) {
            // Once a failure has been recorded, values that arrive later are dropped.
            if (future.getFailure() != null) {
                return;
            }

            // index must lie within the slots array, or an ArrayIndexOutOfBoundsException is
            // thrown. The set flag tells a stored null apart from a slot that has not been filled
            // yet.
            MutableEntry slot = DelegateMergedMutableObservableFuture.slotsOf(future)[index];
            slot.setSet(true);
            slot.setData(value);
            future.checkCompletion();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public Object invoke(Object p1) {
        fillSlot(p1);
        return Unit.INSTANCE;
    }
}
