/*
 * Binds three optional strings to the title, subtitle and body text views of a scrolling details
 * layout. Each setter stores a field, ORs one bit into dirtyFlags under the lock and requests a
 * rebind. executeBindings takes and clears the flags, then writes only the views whose bits are
 * set. The title and subtitle views are hidden when their string is null or empty, while the body
 * view's visibility is never changed.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image2.ViewStyler;

public class ScrollDetailsBinding
    extends ScrollDetailsBindingBase {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The scroll view is found by id and placed in slot 4. Slot 0 holds the container and slots 1
    // to 3 hold the tagged text views.
    sViewsWithIds.put(ResourceIds.fragment_scroll, 4);
  }
  public final FrameLayout container;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView bodyView;

  public long dirtyFlags = -1;

  public ScrollDetailsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ScrollDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ralrevex.horizongo.core.view.component.scroll.NonResponsiveScrollView) bindings[4]
        );
    this.container = (android.widget.FrameLayout) bindings[0];
    this.container.setTag(null);
    this.titleView = (android.widget.TextView) bindings[1];
    this.titleView.setTag(null);
    this.subtitleView = (android.widget.TextView) bindings[2];
    this.subtitleView.setTag(null);
    this.bodyView = (android.widget.TextView) bindings[3];
    this.bodyView.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 8 is bit 0x8, which every mask in executeBindings includes. The next pass therefore
        // writes all three texts and visibilities and applies the light font.
        dirtyFlags = 8;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BindingIds.primaryText == variableId) {
      setPrimaryText((String) variable);
    }
    else if (BindingIds.secondaryText == variableId) {
      setSecondaryText((String) variable);
    }
    else if (BindingIds.tertiaryText == variableId) {
      setTertiaryText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // No observables are registered, so field changes never arrive here; only the setters mark the
    // binding dirty.
    return false;
  }

  @Override
  public void setPrimaryText(String primaryText) {
    this.primaryText = primaryText;
    synchronized(this) {
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(BindingIds.primaryText);
    super.requestRebind();
  }

  @Override
  public void setSecondaryText(String secondaryText) {
    this.tertiaryText = secondaryText;
    synchronized(this) {
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(BindingIds.secondaryText);
    super.requestRebind();
  }

  @Override
  public void setTertiaryText(String tertiaryText) {
    this.secondaryText = tertiaryText;
    synchronized(this) {
      dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(BindingIds.tertiaryText);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and then zeroed under the lock, so a setter that runs during the pass
    // sets bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String stringPrimaryText = this.primaryText;
    int visibilityTertiaryTextInt = 0;
    String stringTertiaryText = this.tertiaryText;
    String stringSecondaryText = this.secondaryText;
    int visibilitySecondaryTextInt = 0;
    boolean tertiaryTextString = false;
    visibilitySecondaryTextInt = 0;

    // Mask 0xa pairs bit 0x2, which setSecondaryText sets while writing the tertiaryText field,
    // with the full-refresh bit 0x8.
    if ((dirtyFlags & 0xaL) != 0) {


            // read TextUtils.isEmpty(tertiaryText)
            tertiaryTextString = android.text.TextUtils.isEmpty(stringTertiaryText);
        if((dirtyFlags & 0xaL) != 0) {
            if(tertiaryTextString) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }


            // read TextUtils.isEmpty(tertiaryText) ? View.GONE : View.VISIBLE
            visibilityTertiaryTextInt = ((tertiaryTextString) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

    }
    // Mask 0xc pairs bit 0x4, which setTertiaryText sets while writing the secondaryText field,
    // with the full-refresh bit 0x8.
    boolean secondaryTextString = false;
    if ((dirtyFlags & 0xcL) != 0) {


            // read TextUtils.isEmpty(secondaryText)
            secondaryTextString = android.text.TextUtils.isEmpty(stringSecondaryText);
        if((dirtyFlags & 0xcL) != 0) {
            if(secondaryTextString) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


            // read TextUtils.isEmpty(secondaryText) ? View.GONE : View.VISIBLE
            visibilitySecondaryTextInt = ((secondaryTextString) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Text and visibility are written together. For example, with secondaryText empty, isEmpty
    // gives true, so titleView gets the empty text and becomes GONE; a non-empty value makes it
    // VISIBLE again.
    if ((dirtyFlags & 0xcL) != 0) {

        TextViewBindingAdapter.setText(this.titleView, stringSecondaryText);
        this.titleView.setVisibility(visibilitySecondaryTextInt);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // The light font does not depend on any text, so it is applied only on a full refresh.
        ViewStyler.setText(this.titleView, this.titleView.getResources().getString(R.string.font_light));
        ViewStyler.setText(this.subtitleView, this.subtitleView.getResources().getString(R.string.font_light));
        ViewStyler.setText(this.bodyView, this.bodyView.getResources().getString(R.string.font_light));
    }
    if ((dirtyFlags & 0xaL) != 0) {

        TextViewBindingAdapter.setText(this.subtitleView, stringTertiaryText);
        this.subtitleView.setVisibility(visibilityTertiaryTextInt);
    }
    // The body text has no visibility rule: a null or empty primaryText leaves the body view blank
    // but still in place.
    if ((dirtyFlags & 0x9L) != 0) {

        TextViewBindingAdapter.setText(this.bodyView, stringPrimaryText);
    }
  }
}
