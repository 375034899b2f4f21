/*
 * Task AdapterListUpdateCallback posts when its move notification throws. Running it calls
 * notifyDataSetChanged on that callback's adapter, refreshing every row.
 */
package c.i.a.a.n.adapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ChangeRetryAction extends Lambda implements Function0 {

  public final AdapterListUpdateCallback owner;

  @Override
  public Object invoke() {
    perform();
    return Unit.INSTANCE;
  }

  public final void perform() {
    AdapterListUpdateCallback.getAdapter(owner).notifyDataSetChanged();
  }

  public ChangeRetryAction(AdapterListUpdateCallback value) {
    super(0);
    this.owner = value;
  }
}
