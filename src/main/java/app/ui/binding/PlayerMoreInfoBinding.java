/*
 * Binds a ChannelDetailsViewModel and a selected flag to a poster tile with five child views and a
 * container. Setters and change callbacks each OR one bit into dirtyFlags under the instance lock
 * and request a rebind. executeBindings then takes and clears the flags and updates only the views
 * whose mask matches. The item's five observable fields are registered as local fields 0 to 4,
 * matching the cases in onFieldChange, so a change in one field re-reads and re-applies just that
 * value.
 */
package app.ui.binding;

import app.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.Drawables;
import app.rating2.livedata.DistinctLiveData;
import app.image.ImageUrl;
import app.channels.lastwatched.ChannelDetailsViewModel;
import app.image2.ImageLoader;
import app.image2.ViewStyler;

public class PlayerMoreInfoBinding
    extends PosterTileBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  public long dirtyFlags = -1;

  public PlayerMoreInfoBinding(DataBindingComponent bindingComponent, View root) {
    // Six view slots are mapped: index 0 holds the RelativeLayout and the other five hold the text
    // and image views. The superclass argument order decides which field gets each view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public PlayerMoreInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 here is the count of local observable slots, one for each case in onFieldChange.
    super(bindingComponent, root, 5
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (com.ralrevex.horizongo.core.view.component.image.ForegroundImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.titleView.setTag(null);
    this.container.setTag(null);
    this.subtitleView.setTag(null);
    this.imageView.setTag(null);
    this.badgeView.setTag(null);
    this.timeView.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 128 is bit 0x80, which every mask in executeBindings contains. The next pass therefore
        // reapplies all views and also runs the one-time font and foreground styling.
        dirtyFlags = 128;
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
    if (BindingIds.selected == variableId) {
      // The value is unboxed, so it must be a non-null Boolean.
      setSelectedState((Boolean) variable);
    }
    else if (BindingIds.item == variableId) {
      setPosterItem((ChannelDetailsViewModel) variable);
    }
    else {
      // Unknown ids return false, which tells the caller this layout does not use that variable.
      variableSet = false;
    }
    return variableSet;
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // Each case index is the id passed to updateRegistration for the matching item field in
    // executeBindings.
    switch (localFieldId) {
      case 0 :
        return onDrawableChanged((ObservableField<Drawable>) observable, fieldId);
      case 1 :
        return onImageChanged((DistinctLiveData<ImageUrl>) observable, fieldId);
      case 2 :
        return onTitleChanged((DistinctLiveData<String>) observable, fieldId);
      case 3 :
        return onTextChanged((DistinctLiveData<String>) observable, fieldId);
      case 4 :
        return onDescriptionChanged((DistinctLiveData<CharSequence>) observable, fieldId);
    }
    return false;
  }

  @Override
  public void setSelectedState(boolean selectedState) {
    this.selected = selectedState;
    synchronized(this) {
      // Only 0x20 is set because the selected state affects just the container visibility, whose
      // mask is 0xa0.
      dirtyFlags |= 0x20;
    }
    notifyPropertyChanged(BindingIds.selected);
    super.requestRebind();
  }

  public final boolean onDrawableChanged(ObservableField<Drawable> ObservableField, int fieldId) {
    // Only BindingIds.all marks the field dirty; any other field id returns false.
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  public final boolean onImageChanged(DistinctLiveData<ImageUrl> distinctLiveData, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        dirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }

  public final boolean onTitleChanged(DistinctLiveData<String> distinctLiveData, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        dirtyFlags |= 0x4;
      }
      return true;
    }
    return false;
  }

  public final boolean onTextChanged(DistinctLiveData<String> distinctLiveData, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        dirtyFlags |= 0x8;
      }
      return true;
    }
    return false;
  }

  public final boolean onDescriptionChanged(DistinctLiveData<CharSequence> distinctLiveData, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        dirtyFlags |= 0x10;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and zeroed inside one lock, so a change that arrives during the pass
    // sets fresh bits for the next pass and is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean selectedState = this.selected;
    ChannelDetailsViewModel item = this.item;
    Drawable itemImage = null;
    ImageUrl itemChannelInfo = null;
    String titleViewAndroidTextItemTitle = null;
    String itemSubtitle = null;
    CharSequence itemDescription = null;
    int selectedStateCase = 0;
    long selectedStateDirty = (dirtyFlags & 0xa0L);

    if (selectedStateDirty != 0) {
      if (selectedStateDirty != 0) {
        dirtyFlags |= selectedState ? 0x200L : 0x100L;
      }

      // Selected hides the container (GONE) and unselected shows it. The value is computed only
      // when bit 0x20 or 0x80 is set.
      selectedStateCase = (selectedState) ? View.GONE : View.VISIBLE;
    }
    // 0xdf covers the item bit 0x40, the full-refresh bit 0x80 and the five field bits, so a
    // selection change alone skips all field reads.
    if ((dirtyFlags & 0xdfL) != 0) {


        // Each block tests its own field bit plus 0x40 and 0x80. For example, setPosterItem sets
        // 0x40, so 0x40 & 0xc1 is nonzero and every block re-reads and re-registers. A later
        // change to the image field sets only 0x1, so just this block runs.
        if ((dirtyFlags & 0xc1L) != 0) {


                ObservableField<Drawable> itemImageItem = null;
                if (item != null) {
                    // read item.image
                    itemImageItem = item.getImage();
                }
                // Registration happens before the value is read, so later changes to this field
                // call back into onFieldChange case 0.
                updateRegistration(0, itemImageItem);


                if (itemImageItem != null) {
                    // read item.image.get()
                    itemImage = itemImageItem.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {


                ObservableField<ImageUrl> itemChannelInfoItem = null;
                if (item != null) {
                    // read item.channelInfo
                    itemChannelInfoItem = item.getChannelInfo();
                }
                updateRegistration(1, itemChannelInfoItem);


                if (itemChannelInfoItem != null) {
                    // read item.channelInfo.get()
                    itemChannelInfo = itemChannelInfoItem.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {


                ObservableField<String> itemTitleItem = null;
                if (item != null) {
                    // read item.title
                    itemTitleItem = item.getTitle();
                }
                updateRegistration(2, itemTitleItem);


                if (itemTitleItem != null) {
                    // read item.title.get()
                    titleViewAndroidTextItemTitle = itemTitleItem.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {


                ObservableField<String> itemSubtitleItem = null;
                if (item != null) {
                    // read item.subtitle
                    itemSubtitleItem = item.getSubtitle();
                }
                updateRegistration(3, itemSubtitleItem);


                if (itemSubtitleItem != null) {
                    // read item.subtitle.get()
                    itemSubtitle = itemSubtitleItem.get();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {


                ObservableField<CharSequence> itemDescriptionItem = null;
                if (item != null) {
                    // read item.description
                    itemDescriptionItem = item.getDescription();
                }
                updateRegistration(4, itemDescriptionItem);


                if (itemDescriptionItem != null) {
                    // read item.description.get()
                    itemDescription = itemDescriptionItem.get();
                }
        }
    }
    // Views are written only after all values are read. With a null item every read value stays
    // null, and null reaches each setter below.
    if ((dirtyFlags & 0xc8L) != 0) {

        TextViewBindingAdapter.setText(this.titleView, itemSubtitle);
    }
    if ((dirtyFlags & 0x80L) != 0) {

        // Fonts and the highlight foreground depend on no variable, so they are applied only on a
        // full refresh (bit 0x80).
        ViewStyler.setText(this.titleView, this.titleView.getResources().getString(R.string.font_light));
        ViewStyler.setText(this.subtitleView, this.subtitleView.getResources().getString(R.string.font_light));
        this.imageView.setForegroundCompat(getDrawableFromResource(this.imageView, Drawables.highlight_foreground));
        ViewStyler.setText(this.badgeView, this.badgeView.getResources().getString(R.string.font_light));
        ViewStyler.setText(this.timeView, this.timeView.getResources().getString(R.string.font_light));
    }
    if ((dirtyFlags & 0xa0L) != 0) {

        this.container.setVisibility(selectedStateCase);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

        // The image is reloaded only when the channelInfo field or the item changes, or on a full
        // refresh.
        ImageLoader.loadImage(this.imageView, itemChannelInfo, 0);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

        TextViewBindingAdapter.setText(this.badgeView, itemDescription);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        // The end drawable is sized from a dimension resource. It is reapplied whenever the image
        // field, the item or a full refresh is dirty.
        ViewStyler.setEndDrawable(this.badgeView, itemImage, this.badgeView.getResources().getDimension(R.dimen.playerMoreInfoRatingSize));
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        TextViewBindingAdapter.setText(this.timeView, titleViewAndroidTextItemTitle);
    }
  }

  @Override
  public void setPosterItem(ChannelDetailsViewModel posterItem) {
    // Storing the item is not enough on its own: bit 0x40 makes the next pass re-read and
    // re-register all five fields of the new item.
    this.item = posterItem;
    synchronized(this) {
      dirtyFlags |= 0x40;
    }
    notifyPropertyChanged(BindingIds.item);
    super.requestRebind();
  }
}
