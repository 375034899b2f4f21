/*
 * Binds a video-on-demand player layout to three variables: a playback model that supplies a
 * thumbnail URL, a playing flag, and a scrub model whose observable fields feed the times, title,
 * logo, progress, countdown and button states. Setters and field callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits, reads each
 * affected value, re-registers its observable under a numbered slot and pushes the results to the
 * views. Bits 0x1 to 0x2000 mark observable slots 0 to 13, 0x4000 to 0x10000 mark the three
 * variables, and 0x20000 marks a full rebind.
 */
package app.ui.binding;

import app.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.Drawables;
import app.channels.lastwatched.SubtitleLoader;
import app.rating2.livedata.DistinctLiveData;
import app.image2.ImageLoader;
import app.image2.ViewStyler;
import app.player.controller.PlayerLiveState;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.logo.LogoOrTitleView;
import com.ralrevex.horizongo.core.view.player.PlayerProgressView;
import com.ralrevex.horizongo.core.view.player.VisualScrubberView;

public class VodPlayerBinding extends PlayerControlsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20000 before
     * any bind.
     */
    public long dirtyFlags = -1L;
    /**
     * Shows the scrub model's current time and takes the controls visibility, which is hidden
     * during an ad.
     */
    public final TextView elapsedText;
    /**
     * Shows the scrub model's status-line text and, like elapsedText, follows the controls
     * visibility.
     */
    public final TextView remainingText;

    @Override
    public boolean setVariable(int localVariableId, Object localVariableValue) {
        // Routes each variable id to its setter and returns false for ids this layout does not
        // declare. The playing value is cast to a primitive boolean, so passing a null Object for
        // it throws NullPointerException on unboxing.
        boolean variableSet = true;
        if (BindingIds.playbackModel == localVariableId) {
            setPlaybackModel((SubtitleLoader) localVariableValue);
        } else if (BindingIds.playing == localVariableId) {
            setPlaying((boolean) localVariableValue);
        } else if (BindingIds.scrubModel == localVariableId) {
            setScrubModel((PlayerLiveState) localVariableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Read-and-clear happens under the lock, so a setter or field change that arrives while
        // views update sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SubtitleLoader playbackModel = this.playbackModel;
        // setPlaying stores into the inherited scrubbing field, so that field is read here as
        // playing.
        boolean playing = this.scrubbing;
        PlayerLiveState scrubModel = this.scrubModel;
        int scrubberVisibility;
        // The scrubber and its thumbnail depend only on playing (0x8000), the playback model
        // (0x4000), its URL holder (0x100) and full rebinds (0x20000), which together make
        // 0x2c100.
        if ((dirtyFlags & 0x2c100L) != 0L) {
            if ((dirtyFlags & 0x28000L) != 0L) {
                dirtyFlags |= playing ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0x2c100L) != 0L) {
                // 0x80000000 is set only in this local copy and only when playing is true. The
                // thumbnail lookup below tests it, so the URL holder is read and registered only
                // while playing.
                dirtyFlags |= playing ? 2147483648L : 1073741824L;
            }
            // The scrubber is GONE (8) only when playing is false and playing or a full rebind is
            // dirty. For example, setPlaying(false) marks 0x8000, which gives 8. Every other case
            // gives 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x28000L) != 0L && !playing) {
                scrubberVisibility = 8;
            } else {
                scrubberVisibility = 0;
            }
        } else {
            scrubberVisibility = 0;
        }
        double scrubProgress = 0.0;
        String currentTime;
        boolean logoUrlMissing;
        Drawable playPauseDrawable;
        boolean playPauseEnabled;
        int progress;
        boolean muteEnabled;
        String title;
        String imageUrl;
        String remainingTime;
        int controlsVisibility;
        String countdownText;
        int adVisibility;
        boolean overlayEnabled;
        boolean adPlaying;
        String logoUrl;
        // Entered when a scrub-model field, the scrub model itself or a full rebind is dirty.
        // 0x33eff covers every bit from 0x1 to 0x20000 except 0x100, 0x4000 and 0x8000.
        if ((dirtyFlags & 0x33effL) != 0L) {
            // Each block below uses the same pattern. Its mask is the field's own bit plus 0x10000
            // and 0x20000. It fetches the field from the scrub model, registers it under its slot
            // so later changes reach onFieldChange, and falls back to null, 0 or false when the
            // model or the field is null.
            if ((dirtyFlags & 0x30001L) != 0L) {
                ObservableField<String> currentTimeField = scrubModel != null ? scrubModel.getCurrentTime() : null;
                updateRegistration(0, currentTimeField);
                currentTime = currentTimeField != null ? currentTimeField.get() : null;
            } else {
                currentTime = null;
            }
            if ((dirtyFlags & 0x30002L) != 0L) {
                ObservableInt progressField = scrubModel != null ? scrubModel.getPlayTime() : null;
                updateRegistration(1, progressField);
                progress = progressField != null ? progressField.get() : 0;
            } else {
                progress = 0;
            }
            // The logo URL (slot 2) and the ad flag (slot 4) are read and registered together,
            // because the logo shown depends on both. A change to either refreshes both. With a
            // null scrub model the URL is null and adPlaying is false.
            long adFlags = dirtyFlags & 0x30014L;
            if (adFlags != 0L) {
                ObservableField<String> logoUrlField;
                ObservableBoolean adPlayingField;
                if (scrubModel != null) {
                    logoUrlField = scrubModel.getErrorMessage();
                    adPlayingField = scrubModel.getRetryFlag();
                } else {
                    logoUrlField = null;
                    adPlayingField = null;
                }
                updateRegistration(2, logoUrlField);
                updateRegistration(4, adPlayingField);
                logoUrl = logoUrlField != null ? logoUrlField.get() : null;
                adPlaying = adPlayingField != null && adPlayingField.get();
                if (adFlags != 0L) {
                    dirtyFlags |= adPlaying ? 8388608L : 4194304L;
                }
                if ((dirtyFlags & 0x30010L) != 0L) {
                    if (adPlaying) {
                        dirtyFlags |= 0x2000000L | 536870912L;
                    } else {
                        dirtyFlags |= 0x1000000L | 268435456L;
                    }
                }
                // True only when the model or field yields null.
                logoUrlMissing = logoUrl == null;
                if ((dirtyFlags & 0x30014L) != 0L) {
                    dirtyFlags |= logoUrlMissing ? 8589934592L : 4294967296L;
                }
                if ((dirtyFlags & 0x30010L) != 0L) {
                    // During an ad, the duration view and backButton show and the playback controls
                    // hide. Otherwise it is the reverse.
                    adVisibility = adPlaying ? View.VISIBLE : View.GONE;
                    controlsVisibility = adPlaying ? View.GONE : View.VISIBLE;
                } else {
                    adVisibility = 0;
                    controlsVisibility = 0;
                }
            } else {
                logoUrl = null;
                adPlaying = false;
                logoUrlMissing = false;
                adVisibility = 0;
                controlsVisibility = 0;
            }
            if ((dirtyFlags & 0x30008L) != 0L) {
                ObservableBoolean playPauseEnabledField = scrubModel != null ? scrubModel.getVisibleFlag() : null;
                updateRegistration(3, playPauseEnabledField);
                playPauseEnabled = playPauseEnabledField != null && playPauseEnabledField.get();
            } else {
                playPauseEnabled = false;
            }
            if ((dirtyFlags & 0x30020L) != 0L) {
                ObservableBoolean muteEnabledField = scrubModel != null ? scrubModel.getPausedFlag() : null;
                updateRegistration(5, muteEnabledField);
                muteEnabled = muteEnabledField != null && muteEnabledField.get();
            } else {
                muteEnabled = false;
            }
            if ((dirtyFlags & 0x30040L) != 0L) {
                ObservableField<String> imageUrlField = scrubModel != null ? scrubModel.getDescription() : null;
                updateRegistration(6, imageUrlField);
                imageUrl = imageUrlField != null ? imageUrlField.get() : null;
            } else {
                imageUrl = null;
            }
            if ((dirtyFlags & 0x30080L) != 0L) {
                ObservableField<String> titleField = scrubModel != null ? scrubModel.getTitle() : null;
                updateRegistration(7, titleField);
                title = titleField != null ? titleField.get() : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x30200L) != 0L) {
                ObservableDouble scrubProgressField = scrubModel != null ? scrubModel.getProgress() : null;
                updateRegistration(9, scrubProgressField);
                if (scrubProgressField != null) {
                    scrubProgress = scrubProgressField.get();
                }
                // scrubProgress keeps its 0.0 start when the model or field is null; safeUnbox on
                // the boxed value returns the same number.
                scrubProgress = safeUnbox(Double.valueOf(scrubProgress));
            }
            if ((dirtyFlags & 0x30400L) != 0L) {
                ObservableInt countdownField = scrubModel != null ? scrubModel.getSeekPosition() : null;
                updateRegistration(10, countdownField);
                // A missing countdown field formats as 0 seconds, and the text is built from
                // the duration view's resources.
                int countdownSeconds = countdownField != null ? countdownField.get() : 0;
                countdownText = duration.getResources()
                        .getString(R.string.vod_player_video_will_start_n_seconds, Integer.valueOf(countdownSeconds));
            } else {
                countdownText = null;
            }
            if ((dirtyFlags & 0x30800L) != 0L) {
                // The buffering flag decides whether the overlay is enabled; false when missing.
                ObservableBoolean overlayEnabledField = scrubModel != null ? scrubModel.getBufferingFlag() : null;
                updateRegistration(11, overlayEnabledField);
                overlayEnabled = overlayEnabledField != null && overlayEnabledField.get();
            } else {
                overlayEnabled = false;
            }
            // The loading flag picks the play/pause icon: true gives ic_vod_pause, and false or
            // missing gives ic_vod_play. The drawable is resolved through fullscreenButton, which
            // is also the view that shows it.
            long playingStateFlags = dirtyFlags & 0x31000L;
            if (playingStateFlags != 0L) {
                ObservableBoolean playingStateField = scrubModel != null ? scrubModel.getLoadingFlag() : null;
                updateRegistration(12, playingStateField);
                boolean playingState = playingStateField != null && playingStateField.get();
                if (playingStateFlags != 0L) {
                    dirtyFlags |= playingState ? 134217728L : 67108864L;
                }
                playPauseDrawable = getDrawableFromResource(fullscreenButton,
                        playingState ? Drawables.ic_vod_pause : Drawables.ic_vod_play);
            } else {
                playPauseDrawable = null;
            }
            if ((dirtyFlags & 0x32000L) != 0L) {
                ObservableField<String> remainingTimeField = scrubModel != null ? scrubModel.getStatusLine() : null;
                updateRegistration(13, remainingTimeField);
                remainingTime = remainingTimeField != null ? remainingTimeField.get() : null;
            } else {
                remainingTime = null;
            }
        } else {
            // Nothing scrub-related is dirty, so the defaults are set only to give every local a
            // value; the view updates below check their own masks and do not run.
            scrubProgress = 0.0;
            countdownText = null;
            remainingTime = null;
            imageUrl = null;
            title = null;
            currentTime = null;
            logoUrl = null;
            playPauseDrawable = null;
            adVisibility = 0;
            controlsVisibility = 0;
            adPlaying = false;
            logoUrlMissing = false;
            overlayEnabled = false;
            playPauseEnabled = false;
            progress = 0;
            muteEnabled = false;
        }
        // Logo text and visibility need both the URL and the ad flag, so they use the same 0x30014
        // mask as the read above. When it is not dirty, logoUrl is forced to null, but the logo
        // update below is skipped as well.
        long logoFlags = dirtyFlags & 0x30014L;
        int logoVisibility;
        if (logoFlags != 0L) {
            // While an ad plays, the text passed to the logo view is the advertisement label from
            // resources in place of the field's URL.
            if (adPlaying) {
                logoUrl = logoView.getResources().getString(R.string.player_label_advertisement);
            }
            // the logo is hidden while an ad plays or when there is no logo URL
            boolean logoHidden = adPlaying || logoUrlMissing;
            if (logoFlags != 0L) {
                dirtyFlags |= logoHidden ? 2097152L : 1048576L;
            }
            // For example, no ad with a non-null URL gives VISIBLE, while a null URL or a running
            // ad gives GONE.
            logoVisibility = logoHidden ? View.GONE : View.VISIBLE;
        } else {
            logoUrl = null;
            logoVisibility = 0;
        }
        String thumbnailUrl;
        // Reached only on the playing path marked above. When playing is false, thumbnailUrl stays
        // null and slot 8 keeps its earlier registration.
        if ((0x80000000L & dirtyFlags) != 0L) {
            ObservableField thumbnailField = playbackModel != null ? playbackModel.getUrlHolder() : null;
            updateRegistration(8, thumbnailField);
            thumbnailUrl = thumbnailField != null ? (String) thumbnailField.get() : null;
        } else {
            thumbnailUrl = null;
        }
        long scrubberImageFlags = 0x2c100L & dirtyFlags;
        // The scrubber image is the thumbnail URL only while playing; when playing is false the
        // loader is given null.
        String scrubberImageUrl = scrubberImageFlags != 0L && playing ? thumbnailUrl : null;
        if ((dirtyFlags & 0x30400L) != 0L) {
            TextViewBindingAdapter.setText(duration, countdownText);
        }
        // Ad state switches seven views as a group: duration and backButton take adVisibility, and
        // the other five take controlsVisibility.
        if ((dirtyFlags & 0x30010L) != 0L) {
            duration.setVisibility(adVisibility);
            elapsedText.setVisibility(controlsVisibility);
            remainingText.setVisibility(controlsVisibility);
            backButton.setVisibility(adVisibility);
            playerOverlay.setVisibility(controlsVisibility);
            fullscreenButton.setVisibility(controlsVisibility);
            muteButton.setVisibility(controlsVisibility);
        }
        if ((dirtyFlags & 0x30014L) != 0L) {
            logoView.setVisibility(logoVisibility);
            logoView.setImageUrl(logoUrl);
        }
        if ((dirtyFlags & 0x30001L) != 0L) {
            TextViewBindingAdapter.setText(elapsedText, currentTime);
        }
        // Fonts are applied only on a full rebind (0x20000), never on data changes, since the font
        // resource depends on no variable.
        if ((0x20000L & dirtyFlags) != 0L) {
            ViewStyler.setText(elapsedText, elapsedText.getResources().getString(R.string.font_light));
            ViewStyler.setText(remainingText, remainingText.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.title, this.title.getResources().getString(R.string.font_light));
        }
        if ((0x32000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(remainingText, remainingTime);
        }
        if ((0x28000L & dirtyFlags) != 0L) {
            scrubber.setVisibility(scrubberVisibility);
        }
        if ((0x30200L & dirtyFlags) != 0L) {
            scrubber.setProgress(scrubProgress);
        }
        // Runs whenever a playing or thumbnail bit was dirty, even when the URL is null.
        if (scrubberImageFlags != 0L) {
            ImageLoader.loadUrlDefault(scrubber, scrubberImageUrl);
        }
        if ((0x30040L & dirtyFlags) != 0L) {
            // backButton receives the scrub model's description field as an image URL.
            ImageLoader.loadUrl(backButton, imageUrl, 0);
        }
        if ((0x30080L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.title, title);
        }
        // Each remaining update runs only when its own field bit, the scrub model or a full rebind
        // is dirty. Buffering enables the overlay, the visible flag enables fullscreenButton, play
        // time drives progressView, and the paused flag enables muteButton.
        if ((0x30800L & dirtyFlags) != 0L) {
            playerOverlay.setEnabled(overlayEnabled);
        }
        if ((dirtyFlags & 0x30008L) != 0L) {
            fullscreenButton.setEnabled(playPauseEnabled);
        }
        if ((0x31000L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(fullscreenButton, playPauseDrawable);
        }
        if ((dirtyFlags & 0x30002L) != 0L) {
            progressView.setProgress(progress);
        }
        if ((dirtyFlags & 0x30020L) != 0L) {
            muteButton.setEnabled(muteEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including bits left by changes that arrived during the last
        // executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Setting only 0x20000 is enough to run every view update block, because every update mask
        // above includes that bit. Existing bits are replaced, and the full rebind covers them.
        synchronized (this) {
            dirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    public VodPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the 12 views of the inflated layout into an array for the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public VodPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives ten of the mapped views and 14 observable slots, which match slots 0
        // to 13 used by updateRegistration. Indices 4 and 5 are kept here. Each view's tag is
        // cleared after mapping, and invalidateAll runs last so the first bind sees every view
        // field assigned.
        super(bindingComponent, root, 14, (TextView) bindings[10], (LogoOrTitleView) bindings[7], (VisualScrubberView) bindings[11], (ImageView) bindings[9], (TextView) bindings[8], (ImageView) bindings[3], (ImageView) bindings[2], (PlayerProgressView) bindings[6], (ImageView) bindings[1], (HorizonRelativeLayout) bindings[0]);
        duration.setTag(null);
        logoView.setTag(null);
        elapsedText = (TextView) bindings[4];
        elapsedText.setTag(null);
        remainingText = (TextView) bindings[5];
        remainingText.setTag(null);
        scrubber.setTag(null);
        backButton.setTag(null);
        title.setTag(null);
        playerOverlay.setTag(null);
        fullscreenButton.setTag(null);
        progressView.setTag(null);
        muteButton.setTag(null);
        layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPlaybackModel(SubtitleLoader playbackModel) {
        // Each setter stores its value, ORs its own bit under the lock (0x4000 here), notifies
        // observers of this binding's property and requests a rebind. The new model's URL holder
        // is read only while playing.
        this.playbackModel = playbackModel;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BindingIds.playbackModel);
        super.requestRebind();
    }

    @Override
    public void setPlaying(boolean playing) {
        // Bit 0x8000 drives scrubber visibility and, through 0x2c100, the scrubber thumbnail.
        this.scrubbing = playing;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BindingIds.playing);
        super.requestRebind();
    }

    @Override
    public void setScrubModel(PlayerLiveState scrubModel) {
        // Bit 0x10000 is in every scrub-field mask, so replacing the model re-reads and
        // re-registers all thirteen scrub-model fields.
        this.scrubModel = scrubModel;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BindingIds.scrubModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Receives the slot number a field was registered under and dispatches to the handler that
        // marks that slot's bit. Slot n maps to bit 1<<n; for example, slot 10 (countdown) maps to
        // 0x400. Unknown slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeCurrentTime((ObservableField) object, fieldId);
            case 1:
                return onChangeProgress((ObservableInt) object, fieldId);
            case 2:
                return onChangeLogoUrl((ObservableField) object, fieldId);
            case 3:
                return onChangePlayPauseEnabled((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeAdPlaying((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeMuteEnabled((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeImageUrl((ObservableField) object, fieldId);
            case 7:
                return onChangeTitle((ObservableField) object, fieldId);
            case 8:
                return onChangeThumbnailUrl((DistinctLiveData) object, fieldId);
            case 9:
                return onChangeScrubProgress((ObservableDouble) object, fieldId);
            case 10:
                return onChangeCountdownSeconds((ObservableInt) object, fieldId);
            case 11:
                return onChangeOverlayEnabled((ObservableBoolean) object, fieldId);
            case 12:
                return onChangePlayingState((ObservableBoolean) object, fieldId);
            case 13:
                return onChangeRemainingTime((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeCurrentTime(ObservableField<String> currentTime, int fieldId) {
        // Each handler marks its bit only when fieldId is BindingIds._all, the id for a
        // whole-value change, and returns true so a rebind follows. Any other id returns false.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeProgress(ObservableInt progress, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLogoUrl(ObservableField<String> logoUrl, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePlayPauseEnabled(ObservableBoolean playPauseEnabled, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAdPlaying(ObservableBoolean adPlaying, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeMuteEnabled(ObservableBoolean muteEnabled, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeImageUrl(ObservableField<String> imageUrl, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeThumbnailUrl(DistinctLiveData<String> thumbnailUrl, int fieldId) {
        // Marks 0x100, which lies in 0x2c100, so a new URL reloads the scrubber image while
        // playing.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeScrubProgress(ObservableDouble scrubProgress, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCountdownSeconds(ObservableInt countdownSeconds, int fieldId) {
        // Marks 0x400, so the seconds are re-read and the duration text is rebuilt.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeOverlayEnabled(ObservableBoolean overlayEnabled, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePlayingState(ObservableBoolean playingState, int fieldId) {
        // Marks 0x1000, so the play/pause icon is chosen again.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeRemainingTime(ObservableField<String> remainingTime, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }
}
