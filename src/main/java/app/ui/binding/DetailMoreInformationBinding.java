/*
 * Binds a ProgramSummaryBinder to a detail panel: four observable string fields of the model drive
 * the text and visibility of a header TextView, two table rows and a footer TextView. Setters and
 * field listeners only OR bits into dirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the fields whose bits are set,
 * re-registers listeners on them and writes the matching views. Each output block is gated by the
 * same mask as the block that computed its inputs, so values that were skipped are never written
 * with their defaults.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.detail.ProgramSummaryBinder;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.component.detail.DetailMoreInformationView;

public class DetailMoreInformationBinding extends DetailMoreInfoBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray viewIdsMap = null;

    public final TableRow titleRow;
    public final TextView titleValue;
    public final TextView titleLabel;
    public final TableRow descriptionRow;
    public final TextView descriptionValue;
    public final TextView descriptionLabel;
    public final TextView footerValue;

    /**
     * The -1 initializer never survives construction, because the constructor ends with
     * invalidateAll, which assigns 0x20; every access in this class holds the object lock.
     */
    public long dirtyFlags = -1;

    public DetailMoreInformationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and returns nine views indexed by binding slot; the other
        // constructor unpacks them by index, so the count and the indices must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdsMap));
    }

    public DetailMoreInformationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Four local fields match the four observable slots that onFieldChange switches on and
        // that executeBindings registers through updateRegistration with ids 0 to 3.
        super(bindingComponent, root, 4
                , (TextView) objects[1]
                , (DetailMoreInformationView) objects[0]
        );
        this.titleView.setTag(null);
        this.moreInfoView.setTag(null);
        this.titleRow = (TableRow) objects[2];
        this.titleRow.setTag(null);
        this.titleValue = (TextView) objects[3];
        this.titleValue.setTag(null);
        this.titleLabel = (TextView) objects[4];
        this.titleLabel.setTag(null);
        this.descriptionRow = (TableRow) objects[5];
        this.descriptionRow.setTag(null);
        this.descriptionValue = (TextView) objects[6];
        this.descriptionValue.setTag(null);
        this.descriptionLabel = (TextView) objects[7];
        this.descriptionLabel.setTag(null);
        this.footerValue = (TextView) objects[8];
        this.footerValue.setTag(null);
        setRootTag(root);
        // Must come last: it schedules the first executeBindings with bit 0x20, which needs every
        // view field above already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BindingIds.programSummary is accepted; any other id leaves state untouched and
        // returns false, and a value of another type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BindingIds.programSummary == variableId) {
            setViewModel((ProgramSummaryBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 holds the genres field, 1 the
        // available date, 2 the audio languages, 3 the title; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSubtitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeFooter((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeDescription((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTitle(androidx.databinding.ObservableField<String> viewModelTitle, int fieldId) {
        // Only a change reported with BindingIds.all marks bit 0x1 and returns true; any other
        // fieldId is ignored. The next three methods follow the same pattern with bits 0x2, 0x4
        // and 0x8.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitle(androidx.databinding.ObservableField<String> viewModelSubtitle, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFooter(androidx.databinding.ObservableField<String> viewModelFooter, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDescription(androidx.databinding.ObservableField<String> viewModelDescription, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ProgramSummaryBinder viewModel) {
        // Bit 0x10 is part of all four field masks in executeBindings, so a new model makes every
        // field be re-read and its listener move off the old model's field.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.programSummary);
        super.requestRebind();
    }

    // Flag bits: 0x1-0x8 observed fields, 0x10 view model, 0x20 initial bind.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProgramSummaryBinder viewModel = this.viewModel;
        String viewModelTitleGet = null;
        int titleVisibility = 0;
        String viewModelSubtitleGet = null;
        int subtitleVisibility = 0;
        String viewModelFooterGet = null;
        int footerVisibility = 0;
        String viewModelDescriptionGet = null;
        boolean viewModelDescriptionNull = false;
        // 0x3f covers every bit a setter, listener or invalidateAll can set; when none is set, no
        // field is read and no view is written.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is the genres bit 0x1 plus the model bit 0x10 and the initial bit 0x20. A
            // genres-only change leaves 0x1: 0x1 & 0x31 is nonzero, while 0x1 & 0x32, 0x34 and
            // 0x38 are all zero, so only this field is re-read.
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.databinding.ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getGenres();
                }
                // Registers the slot 0 listener on the current field, or drops it when there is no
                // model, so onFieldChange case 0 follows the field now in use.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
                boolean viewModelTitleNull = viewModelTitleGet == null;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelTitleNull) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // The test is for null only: an empty string keeps descriptionRow visible with
                // blank text.
                if (viewModelTitleNull) {
                    titleVisibility = View.GONE;
                } else {
                    titleVisibility = View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.databinding.ObservableField<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getAvailableDate();
                }
                updateRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
                boolean viewModelSubtitleNull = viewModelSubtitleGet == null;
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelSubtitleNull) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if (viewModelSubtitleNull) {
                    subtitleVisibility = View.GONE;
                } else {
                    subtitleVisibility = View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.databinding.ObservableField<String> viewModelFooter = null;
                if (viewModel != null) {
                    viewModelFooter = viewModel.getAudioLanguages();
                }
                updateRegistration(2, viewModelFooter);
                if (viewModelFooter != null) {
                    viewModelFooterGet = viewModelFooter.get();
                }
                boolean viewModelFooterNull = viewModelFooterGet == null;
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelFooterNull) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if (viewModelFooterNull) {
                    footerVisibility = View.GONE;
                } else {
                    footerVisibility = View.VISIBLE;
                }
            }
            // Its null flag is declared outside this block because the header text below needs it
            // to choose a fallback string.
            if ((dirtyFlags & 0x38L) != 0) {
                androidx.databinding.ObservableField<String> viewModelDescription = null;
                if (viewModel != null) {
                    viewModelDescription = viewModel.getTitle();
                }
                updateRegistration(3, viewModelDescription);
                if (viewModelDescription != null) {
                    viewModelDescriptionGet = viewModelDescription.get();
                }
                viewModelDescriptionNull = viewModelDescriptionGet == null;
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModelDescriptionNull) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
        }
        // With no model, or a title field that holds null, the header shows the
        // detail_label_no_description string; otherwise it shows the title value, an empty one
        // included.
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelDescriptionNull ? this.titleView.getResources().getString(R.string.detail_label_no_description) : viewModelDescriptionGet);
        }
        // Runs only when bit 0x20 is set, that is on the first pass or after invalidateAll; the
        // six text views get the font_light string through ViewStyler and are not restyled on
        // later data changes.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewStyler.setText(this.titleView, this.titleView.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.titleValue, this.titleValue.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.titleLabel, this.titleLabel.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.descriptionValue, this.descriptionValue.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.descriptionLabel, this.descriptionLabel.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.footerValue, this.footerValue.getResources().getString(R.string.font_light));
        }
        // The audio-languages value drives titleRow visibility and titleLabel text; titleValue
        // receives only the font styling above.
        if ((dirtyFlags & 0x34L) != 0) {
            this.titleRow.setVisibility(footerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, viewModelFooterGet);
        }
        // The genres value drives descriptionRow visibility and descriptionLabel text;
        // descriptionValue, like titleValue, is only styled.
        if ((dirtyFlags & 0x31L) != 0) {
            this.descriptionRow.setVisibility(titleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionLabel, viewModelTitleGet);
        }
        // The available-date value sets footerValue's text and hides that view itself, not a row,
        // when the value is null.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerValue, viewModelSubtitleGet);
            this.footerValue.setVisibility(subtitleVisibility);
        }
    }
}
