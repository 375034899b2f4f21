/*
 * Task AdapterListUpdateCallback posts when its item-range-removed notification throws. Running it
 * refreshes the whole adapter with notifyDataSetChanged, not just the removed range.
 */
package c.i.a.a.n.adapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MoveRetryAction extends Lambda implements Function0 {

  public final AdapterListUpdateCallback owner;

  @Override
  public Object invoke() {
    perform();
    return Unit.INSTANCE;
  }

  public final void perform() {
    AdapterListUpdateCallback.getAdapter(owner).notifyDataSetChanged();
  }

  public MoveRetryAction(AdapterListUpdateCallback value) {
    super(0);
    this.owner = value;
  }
}
