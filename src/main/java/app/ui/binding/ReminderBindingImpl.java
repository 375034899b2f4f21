/*
 * Binds a reminder layout whose only dynamic work is styling one text view. The constructor maps
 * four view slots, clears the tags of the tagged views and requests a rebind, after which
 * executeBindings applies the light font to the subtitle view. No variables or observables are
 * handled, so later passes find no dirty bits and do nothing until invalidateAll runs again.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.ResourceIds;
import app.image2.ViewStyler;

public class ReminderBindingImpl
    extends ReminderBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * These views are found by id rather than by tag: the card goes to slot 2 and the countdown to
   * slot 3. The root is in slot 0 and the tagged subtitle in slot 1.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ResourceIds.card, 2);
    sViewsWithIds.put(ResourceIds.countdown, 3);
  }
  public final RelativeLayout container;

  public long dirtyFlags = -1;

  public ReminderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ReminderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ralrevex.horizongo.core.view.component.player.LinearReminderView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.subtitleView.setTag(null);
    this.container = (android.widget.RelativeLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id is reported as set, although nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

        ViewStyler.setText(this.subtitleView, this.subtitleView.getResources().getString(R.string.font_light));
    }
  }
}
