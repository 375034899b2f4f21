/*
 * Merges a collection of observable futures into one future whose result is a list holding each
 * input's value, in the order the collection iterates. The constructor gives each input its own
 * MutableEntry slot. It registers on each input a MergedSlotSetter carrying that slot's index and
 * a MergedFailureSetter pointing back at this object, and only then attaches an executor to each
 * input. checkCompletion delivers either a recorded failure or, once every slot is set, the
 * assembled list, then clears pending state and stops observing. Cancelling this future also
 * cancels each input.
 */
package com.elrodor.architecture.arch;

import app.observable.MergedFailureSetter;
import app.observable.MergedSlotSetter;
import app.observable.Markers;
import app.observable.MutableEntry;
import app.observable.ObservableFuture;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DelegateMergedMutableObservableFuture extends ConcreteMutableObservableFuture<List<?>> {
    public final Collection<ObservableFuture<?>> futures;
    public final MutableEntry[] slots;

    public DelegateMergedMutableObservableFuture(Collection<? extends ObservableFuture<?>> futures) {
        super();
        // The cast only widens the generic type so the inputs can be iterated as
        // ObservableFuture<?>; the same collection object is kept.
        this.futures = (Collection<ObservableFuture<?>>) (Collection) futures;
        // Slot i belongs to the i-th future the iterator yields, so the collection's size and
        // order must not change after construction.
        MutableEntry data[] = new MutableEntry[futures.size()];

        for (int i = 0; i < data.length; i++) {
            data[i] = new MutableEntry();
        }

        slots = data;

        int slotIndex = 0;
        Iterator<ObservableFuture<?>> futureIterator = this.futures.iterator();

        while (futureIterator.hasNext()) {
            // slotIndex pairs each listener with its slot: for three futures the setters get 0, 1
            // and 2.
            futureIterator.next().addSlotListener(new MergedSlotSetter(slotIndex, this)).addFailureListener(new MergedFailureSetter(this));
            slotIndex++;
        }

        // Executors are attached only after every future has its listeners
        futureIterator = this.futures.iterator();
        while (futureIterator.hasNext()) {
            futureIterator.next().addExecutor(Markers.getFirst());
        }
    }

    public static final MutableEntry[] slotsOf(DelegateMergedMutableObservableFuture future) {
        return future.slots;
    }

    // Delivers the failure, or the merged list once every slot is filled
    @Override
    public void checkCompletion() {
        // Once a delivery sets observing to false, later calls fall through here and do nothing,
        // so each result or failure is delivered at most once.
        if (!isCancelled() && isObserving()) {
            Throwable failure = getFailure();
            if (failure != null) {
                dispatchFailure(failure);
                // Clearing the pending values and the observing flag right after dispatch ends
                // this future's delivery.
                setPendingResult(null);
                setPendingFailure(null);
                setObserving(false);
                return;
            }

            // Completion needs all slots: with 3 slots and 2 set, nothing is delivered until a
            // later call finds the third.
            int slotFilledCount = 0;
            for (MutableEntry slot : this.slots) {
                if (slot.isSet()) {
                    slotFilledCount++;
                }
            }

            // With zero inputs both the count and the length are 0, so the first call made while
            // observing delivers an empty list.
            if (slotFilledCount == this.slots.length) {
                // The list follows slot order, which is the input collection's iteration order.
                List<Object> slotData = new ArrayList<>(this.slots.length);
                MutableEntry[] slotArray = this.slots;
                slotFilledCount = 0;
                while (slotFilledCount < slotArray.length) {
                    slotData.add(slotArray[slotFilledCount].getData());
                    ++slotFilledCount;
                }
                for (Function1 unexpectedItemFunc : getSuccessListeners()) {
                    unexpectedItemFunc.invoke(slotData);
                }

                for (Function2 successFunc : getDoneListeners()) {
                    // Done listeners receive the merged list with null as their second argument.
                    successFunc.invoke(slotData, null);
                }

                this.dispatchResult(slotData);
                this.setPendingResult(null);
                this.setPendingFailure(null);
                this.setObserving(false);
            }
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        Iterator<ObservableFuture<?>> futureIterator = this.futures.iterator();
        while(futureIterator.hasNext()) {
            // Each input is cancelled after this future's own cancel.
            futureIterator.next().cancel();
        }
    }

    @Override
    public void setResult(List<?> arg) {
        // Slot writes and the completion check happen under the shared lock.
        synchronized (getLock()) {
            // Results that arrive after a cancel or a recorded failure are dropped.
            if (isCancelled() || getFailure() != null) {
                return;
            }

            int index = 0;
            // Elements fill slots from index 0 in order, so arg must hold no more elements than
            // there are slots; fewer leave the later slots unset and completion keeps waiting.
            Iterator<?> entries = arg.iterator();
            while(entries.hasNext()) {
                MutableEntry slot = slots[index];
                slot.setSet(true);
                slot.setData(entries.next());
                index++;
            }

            // The check runs while the lock is still held, so it sees the slot writes just made.
            this.checkCompletion();
        }
    }
}
