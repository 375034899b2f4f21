/*
 * Task AdapterListUpdateCallback posts when notifyDataSetChanged throws in onChanged. Running it
 * repeats that same full refresh on a later handler message.
 */
package c.i.a.a.n.adapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NotifyChangedAction extends Lambda implements Function0 {

  public final AdapterListUpdateCallback owner;

  @Override
  public Object invoke() {
    perform();
    return Unit.INSTANCE;
  }

  public final void perform() {
    AdapterListUpdateCallback.getAdapter(owner).notifyDataSetChanged();
  }

  public NotifyChangedAction(AdapterListUpdateCallback value) {
    super(0);
    this.owner = value;
  }
}
