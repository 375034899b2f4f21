/*
 * Binds a player state, a view model holding a URL and a scrubber-visibility flag to playback
 * control views: three labels, a logo, a scrubber, buttons and a progress bar. The three variables
 * arrive through setVariable or their setters. Observable fields read during executeBindings are
 * registered under local ids 0 to 11, so their later changes return through onFieldChange. Every
 * setter and field callback ORs one bit into mDirtyFlags under the instance lock. executeBindings
 * then takes and clears the flags and updates only the views whose masks intersect them, with bit
 * 32768 as the full-rebind bit that invalidateAll sets.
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
import app.rating2.livedata.DistinctLiveData;
import app.channels.lastwatched.SubtitleLoader;
import app.player.controller.PlayerLiveState;
import app.image2.ImageLoader;
import app.image2.ViewStyler;
import app.view.image2.ViewUtils;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.logo.LogoOrTitleView;
import com.ralrevex.horizongo.core.view.player.PlayerProgressView;
import com.ralrevex.horizongo.core.view.player.VisualScrubberView;

public class VodControlsBinding extends VodControlsBindingBase {
    /**
     * Null, so mapBindings has no included layouts to expand.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Null, so views are collected only through their binding tags, not by view id.
     */
    public static final SparseIntArray VIEWS_BY_ID = null;

    public final TextView primaryText;
    public final TextView secondaryText;
    public final LogoOrTitleView logoView;
    public final TextView titleText;
    /**
     * Holds one bit per observed field (1 to 2048) and one per variable: 4096 controlsViewModel,
     * 8192 scrubberVisible, 16384 playerState. Bit 32768 requests a full rebind. It starts at -1
     * with all bits set, until the constructor's invalidateAll replaces it with 32768.
     */
    public long mDirtyFlags = -1L;

    public VodControlsBinding(DataBindingComponent component, View view) {
        // Requests 11 view slots; the second constructor reads indices 0 to 10.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, INCLUDES, VIEWS_BY_ID));
    }

    // Sets a binding variable by its id.
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Unknown ids return false, so the caller can tell the variable is not part of this
        // binding. A null value for scrubberVisible throws NullPointerException when it is
        // unboxed.
        if (BindingIds.controlsViewModel == variableId) {
            setControlsViewModel((SubtitleLoader) value);
        } else if (BindingIds.scrubberVisible == variableId) {
            setScrubberVisible(((Boolean) value).booleanValue());
        } else if (BindingIds.playerState == variableId) {
            setPlayerState((PlayerLiveState) value);
        } else {
            return false;
        }
        return true;
    }

    // Routes a change of an observed field to its dirty flag.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings, so these
        // cases must stay in step with those calls. For example, id 9 is registered on
        // getPausedFlag, id 10 on getLoadingFlag and id 11 on getStatusLine. Ids outside 0 to 11
        // return false, which reports that nothing needs rebinding.
        switch (localFieldId) {
            case 0:
                return onChangePrimaryText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangePlayTime((ObservableInt) object, fieldId);
            case 2:
                return onChangeErrorMessage((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeRetryFlag((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeBufferingFlag((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeUrlHolder((DistinctLiveData<String>) object, fieldId);
            case 8:
                return onChangeProgress((ObservableDouble) object, fieldId);
            case 9:
                return onChangeRewindEnabled((ObservableBoolean) object, fieldId);
            case 10:
                return onChangePausedFlag((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeSecondaryText((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only changes reported under BindingIds._all set the bit. Any other field id returns false
     * and leaves the flags untouched.
     */
    public final boolean onChangeErrorMessage(ObservableField<String> errorMessage, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Bit 64 drives mask 49216, which rereads the title and writes it to titleText.
     */
    public final boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * Bit 16 is in masks 49168 and 49172, so a retry change updates both fastForwardButton
     * visibility and the logo.
     */
    public final boolean onChangeRetryFlag(ObservableBoolean retryFlag, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    // Whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including one a field callback set after the last
        // pass.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    // Marks all bindings dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 32768 lies in every view-update mask, so dropping the
            // other bits loses no update.
            this.mDirtyFlags = 32768L;
        }
        requestRebind();
    }

    public VodControlsBinding(DataBindingComponent component, View root, Object[] objects) {
        // Slots 0 to 3, 6, 9 and 10 go to the base constructor; slots 4, 5, 7 and 8 are kept as
        // this class's text and logo fields.
        super(component, root, 12,
                (VisualScrubberView) objects[10],
                (ImageView) objects[3],
                (ImageView) objects[9],
                (ImageView) objects[2],
                (PlayerProgressView) objects[6],
                (ImageView) objects[1],
                (HorizonFrameLayout) objects[0]);
        this.primaryText = (TextView) objects[4];
        // Clears the binding tag that mapBindings used to locate each view.
        this.primaryText.setTag(null);
        this.secondaryText = (TextView) objects[5];
        this.secondaryText.setTag(null);
        this.logoView = (LogoOrTitleView) objects[7];
        this.logoView.setTag(null);
        this.titleText = (TextView) objects[8];
        this.titleText.setTag(null);
        this.scrubber.setTag(null);
        this.rewindButton.setTag(null);
        this.fastForwardButton.setTag(null);
        this.backButton.setTag(null);
        this.progressView.setTag(null);
        this.closeButton.setTag(null);
        this.controlsLayout.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind through bit 32768.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 512 drives mask 49664, which sets whether rewindButton is enabled.
     */
    public final boolean onChangeRewindEnabled(ObservableBoolean rewindEnabled, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        return true;
    }

    /**
     * Bit 1024 drives mask 50176, which swaps backButton between the pause and play icons.
     */
    public final boolean onChangePausedFlag(ObservableBoolean pausedFlag, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        return true;
    }

    @Override
    public void setControlsViewModel(SubtitleLoader invalidate) {
        // Bit 4096 appears only in mask 45184, so a new view model affects only the scrubber image
        // URL. notifyPropertyChanged informs observers of this binding, and requestRebind
        // schedules executeBindings.
        this.controlsViewModel = invalidate;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(BindingIds.controlsViewModel);
        super.requestRebind();
    }

    /**
     * Bit 1 drives mask 49153, which rereads the current time into primaryText.
     */
    public final boolean onChangePrimaryText(ObservableField<String> primaryText, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void setScrubberVisible(boolean scrubberVisible) {
        // Bit 8192 is in masks 40960 and 45184, so toggling it updates scrubber visibility and
        // reloads the scrubber image URL.
        this.scrubberVisible = scrubberVisible;
        synchronized (this) {
            this.mDirtyFlags |= 8192L;
        }
        notifyPropertyChanged(BindingIds.scrubberVisible);
        super.requestRebind();
    }

    /**
     * Bit 32 drives mask 49184, which sets closeButton enabled from the buffering flag.
     */
    public final boolean onChangeBufferingFlag(ObservableBoolean closeEnabled, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    @Override
    public void setPlayerState(PlayerLiveState invalidate) {
        // Bit 16384 is in every player-state mask (49152 plus one field bit). A new state object
        // therefore rereads and re-registers all eleven of its fields.
        this.playerState = invalidate;
        synchronized (this) {
            this.mDirtyFlags |= 16384L;
        }
        notifyPropertyChanged(BindingIds.playerState);
        super.requestRebind();
    }

    // Writes the current values of the dirty observables to the views.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock. A change that arrives during binding then
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The variables are read once into locals, so the whole pass works from these values even
        // if a setter runs meanwhile.
        SubtitleLoader viewModel = this.controlsViewModel;
        boolean scrubberVisible = this.scrubberVisible;
        PlayerLiveState playerState = this.playerState;
        int scrubberVisibility;
        // Mask 45184 is full rebind, scrubberVisible, controlsViewModel or urlHolder. Example: bit
        // 8192 set with scrubberVisible false gives scrubberVisibility 8, View.GONE. A change in
        // urlHolder alone leaves it 0, and scrubber visibility is written only under mask 40960.
        if ((dirtyFlags & 45184L) != 0L) {
            if ((dirtyFlags & 40960L) != 0L) {
                dirtyFlags |= scrubberVisible ? 131072L : 65536L;
            }
            if ((dirtyFlags & 45184L) != 0L) {
                if (scrubberVisible) {
                    // Bit 33554432 marks that the URL holder must be read below. It is set only
                    // when scrubberVisible is true, so a hidden scrubber never reads the holder.
                    dirtyFlags |= 33554432L;
                } else {
                    dirtyFlags |= 16777216L;
                }
            }
            if ((dirtyFlags & 40960L) != 0L && !scrubberVisible) {
                scrubberVisibility = 8;
            } else {
                scrubberVisibility = 0;
            }
        } else {
            scrubberVisibility = 0;
        }
        double scrubberProgress = 0.0;
        String noUrl = null;
        String playerControlsPrimaryText;
        String playerControlsStatusLineUrlHolder;
        Drawable backButtonDrawable;
        int progressBarFinalProgress;
        boolean errorMessageMissing;
        float controlsTextSize;
        String title1;
        boolean visibleFlagValue;
        boolean isCloseButtonEnabled;
        int fastForwardVisibility;
        boolean retryFlagValue;
        String playerControlsStatusLine;
        boolean rewindEnabledValue;
        // Mask 53119 is 49152 (full rebind plus playerState) plus every field bit except 128. Each
        // inner section fetches its field again, registers it under its local id and reads it. A
        // null state or field yields null, 0 or false.
        if ((dirtyFlags & 53119L) != 0L) {
            if ((dirtyFlags & 49153L) != 0L) {
                ObservableField<String> currentTime;
                if (playerState != null) {
                    currentTime = playerState.getCurrentTime();
                } else {
                    currentTime = null;
                }
                // updateRegistration replaces the listener at id 0 with one on this field, or
                // drops it when the field is null, so later changes arrive as onFieldChange with
                // id 0.
                updateRegistration(0, currentTime);
                if (currentTime != null) {
                    playerControlsPrimaryText = currentTime.get();
                } else {
                    playerControlsPrimaryText = null;
                }
            } else {
                playerControlsPrimaryText = null;
            }
            if ((dirtyFlags & 49154L) != 0L) {
                ObservableInt playTime;
                if (playerState != null) {
                    playTime = playerState.getPlayTime();
                } else {
                    playTime = null;
                }
                updateRegistration(1, playTime);
                if (playTime != null) {
                    progressBarFinalProgress = playTime.get();
                } else {
                    progressBarFinalProgress = 0;
                }
            } else {
                progressBarFinalProgress = 0;
            }
            // The error message and retry flag are read together because both the logo and
            // fastForwardButton depend on them (mask 49172 covers bits 4 and 16).
            if ((dirtyFlags & 49172L) != 0L) {
                ObservableField<String> errorMessage;
                ObservableBoolean retryFlag;
                if (playerState != null) {
                    errorMessage = playerState.getErrorMessage();
                    retryFlag = playerState.getRetryFlag();
                } else {
                    retryFlag = null;
                    errorMessage = null;
                }
                updateRegistration(2, errorMessage);
                updateRegistration(4, retryFlag);
                if (errorMessage != null) {
                    playerControlsStatusLine = errorMessage.get();
                } else {
                    playerControlsStatusLine = null;
                }
                if (retryFlag != null) {
                    retryFlagValue = retryFlag.get();
                } else {
                    retryFlagValue = false;
                }
                if ((dirtyFlags & 49168L) != 0L) {
                    dirtyFlags |= retryFlagValue ? 8388608L : 4194304L;
                }
                if ((dirtyFlags & 49172L) != 0L) {
                    dirtyFlags |= retryFlagValue ? 134217728L : 67108864L;
                }
                if (playerControlsStatusLine == null) {
                    errorMessageMissing = true;
                } else {
                    errorMessageMissing = false;
                }
                if ((dirtyFlags & 49172L) != 0L) {
                    dirtyFlags |= errorMessageMissing ? 536870912L : 268435456L;
                }
                // Title offset: if an error message is present, the left margin uses
                // vod_controls_title_left_offset_logo, otherwise vod_controls_title_left_offset.
                // controlsTextSize holds that margin as the pixel value from getDimension.
                long offsetFlags = dirtyFlags & 49156L;
                if (offsetFlags != 0L) {
                    boolean hasErrorMessage;
                    if (playerControlsStatusLine != null) {
                        hasErrorMessage = true;
                    } else {
                        hasErrorMessage = false;
                    }
                    if (offsetFlags != 0L) {
                        dirtyFlags |= hasErrorMessage ? 2147483648L : 1073741824L;
                    }
                    controlsTextSize = this.titleText.getResources()
                            .getDimension(hasErrorMessage ? R.dimen.vod_controls_title_left_offset_logo
                            : R.dimen.vod_controls_title_left_offset);
                } else {
                    controlsTextSize = 0.0f;
                }
                // Example: retry true with bit 16 set gives View.GONE; every other case gives
                // View.VISIBLE.
                fastForwardVisibility = (dirtyFlags & 49168L) != 0L && retryFlagValue ? View.GONE : View.VISIBLE;
            } else {
                playerControlsStatusLine = null;
                retryFlagValue = false;
                errorMessageMissing = false;
                fastForwardVisibility = 0;
                controlsTextSize = 0.0f;
            }
            if ((dirtyFlags & 49160L) != 0L) {
                ObservableBoolean visibleFlag;
                if (playerState != null) {
                    visibleFlag = playerState.getVisibleFlag();
                } else {
                    visibleFlag = null;
                }
                updateRegistration(3, visibleFlag);
                if (visibleFlag != null) {
                    visibleFlagValue = visibleFlag.get();
                } else {
                    visibleFlagValue = false;
                }
            } else {
                visibleFlagValue = false;
            }
            if ((dirtyFlags & 49184L) != 0L) {
                ObservableBoolean bufferingFlag;
                if (playerState != null) {
                    bufferingFlag = playerState.getBufferingFlag();
                } else {
                    bufferingFlag = null;
                }
                updateRegistration(5, bufferingFlag);
                if (bufferingFlag != null) {
                    isCloseButtonEnabled = bufferingFlag.get();
                } else {
                    isCloseButtonEnabled = false;
                }
            } else {
                isCloseButtonEnabled = false;
            }
            if ((dirtyFlags & 49216L) != 0L) {
                ObservableField<String> title;
                if (playerState != null) {
                    title = playerState.getTitle();
                } else {
                    title = null;
                }
                updateRegistration(6, title);
                if (title != null) {
                    title1 = title.get();
                } else {
                    title1 = null;
                }
            } else {
                title1 = null;
            }
            if ((dirtyFlags & 49408L) != 0L) {
                ObservableDouble progress;
                if (playerState != null) {
                    progress = playerState.getProgress();
                } else {
                    progress = null;
                }
                updateRegistration(8, progress);
                if (progress != null) {
                    scrubberProgress = progress.get();
                }
                scrubberProgress = ViewDataBinding.safeUnbox(Double.valueOf(scrubberProgress));
            }
            // rewindButton's enabled state comes from getPausedFlag, registered as id 9.
            if ((dirtyFlags & 49664L) != 0L) {
                ObservableBoolean rewindEnabled;
                if (playerState != null) {
                    rewindEnabled = playerState.getPausedFlag();
                } else {
                    rewindEnabled = null;
                }
                updateRegistration(9, rewindEnabled);
                if (rewindEnabled != null) {
                    rewindEnabledValue = rewindEnabled.get();
                } else {
                    rewindEnabledValue = false;
                }
            } else {
                rewindEnabledValue = false;
            }
            // Icon choice: a true loading flag shows ic_vod_pause, and false or missing shows
            // ic_vod_play. Both are resolved against backButton's resources.
            long playPauseFlags = dirtyFlags & 50176L;
            if (playPauseFlags != 0L) {
                ObservableBoolean pauseFlag;
                if (playerState != null) {
                    pauseFlag = playerState.getLoadingFlag();
                } else {
                    pauseFlag = null;
                }
                updateRegistration(10, pauseFlag);
                boolean isPlayButtonEnabled;
                if (pauseFlag != null) {
                    isPlayButtonEnabled = pauseFlag.get();
                } else {
                    isPlayButtonEnabled = false;
                }
                if (playPauseFlags != 0L) {
                    dirtyFlags |= isPlayButtonEnabled ? 2097152L : 1048576L;
                }
                if (isPlayButtonEnabled) {
                    backButtonDrawable = ViewDataBinding.getDrawableFromResource(this.backButton, Drawables.ic_vod_pause);
                } else {
                    backButtonDrawable = ViewDataBinding.getDrawableFromResource(this.backButton, Drawables.ic_vod_play);
                }
            } else {
                backButtonDrawable = null;
            }
            if ((dirtyFlags & 51200L) != 0L) {
                ObservableField<String> statusLine;
                if (playerState != null) {
                    statusLine = playerState.getStatusLine();
                } else {
                    statusLine = null;
                }
                updateRegistration(11, statusLine);
                if (statusLine != null) {
                    playerControlsStatusLineUrlHolder = statusLine.get();
                } else {
                    playerControlsStatusLineUrlHolder = null;
                }
            } else {
                playerControlsStatusLineUrlHolder = null;
            }
        } else {
            // No player-state or full-rebind bit is set here. Every write below that uses these
            // defaults is guarded by a mask needing one of those bits, so none of them reaches a
            // view.
            playerControlsStatusLineUrlHolder = null;
            title1 = null;
            playerControlsPrimaryText = null;
            playerControlsStatusLine = null;
            backButtonDrawable = null;
            errorMessageMissing = false;
            controlsTextSize = 0.0f;
            rewindEnabledValue = false;
            fastForwardVisibility = 0;
            retryFlagValue = false;
            visibleFlagValue = false;
            progressBarFinalProgress = 0;
            isCloseButtonEnabled = false;
            scrubberProgress = 0.0;
        }
        String urlHolderValue;
        // Reached only when bit 33554432 was set above: a scrubber-related bit changed and
        // scrubberVisible is true. The holder is registered as id 7.
        if ((dirtyFlags & 33554432L) != 0L) {
            ObservableField urlHolder;
            if (viewModel != null) {
                urlHolder = viewModel.getUrlHolder();
            } else {
                urlHolder = null;
            }
            updateRegistration(7, urlHolder);
            if (urlHolder != null) {
                urlHolderValue = (String) urlHolder.get();
            } else {
                urlHolderValue = null;
            }
        } else {
            urlHolderValue = null;
        }
        // The logo is visible only when an error message exists and the retry flag is false, and
        // then the message is its image URL. Example: message present with retry true gives
        // View.GONE and the player_label_advertisement string as the URL. A null message forces
        // retryFlagValue true, so the logo is also View.GONE.
        long logoFlags = dirtyFlags & 49172L;
        int logoViewVisibility;
        if (logoFlags != 0L) {
            if (retryFlagValue) {
                playerControlsStatusLine = this.logoView.getResources().getString(R.string.player_label_advertisement);
            }
            if (errorMessageMissing) {
                retryFlagValue = true;
            }
            if (logoFlags != 0L) {
                dirtyFlags |= retryFlagValue ? 524288L : 262144L;
            }
            logoViewVisibility = retryFlagValue ? View.GONE : View.VISIBLE;
        } else {
            playerControlsStatusLine = null;
            logoViewVisibility = 0;
        }
        long scrubberUrlFlags = dirtyFlags & 45184L;
        // Passes the holder's value only when the scrubber is visible. Otherwise null goes to
        // ImageLoader.loadUrlDefault, which runs whenever mask 45184 is set.
        String scrubberUrl = scrubberUrlFlags != 0L && scrubberVisible ? urlHolderValue : noUrl;
        if ((dirtyFlags & 49153L) != 0L) {
            TextViewBindingAdapter.setText(this.primaryText, playerControlsPrimaryText);
        }
        // Only a full rebind applies the font_light resource string through ViewStyler.setText to
        // the three labels.
        if ((dirtyFlags & 32768L) != 0L) {
            ViewStyler.setText(this.primaryText, this.primaryText.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.secondaryText, this.secondaryText.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.titleText, this.titleText.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 51200L) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryText, playerControlsStatusLineUrlHolder);
        }
        if ((dirtyFlags & 49172L) != 0L) {
            this.logoView.setVisibility(logoViewVisibility);
            this.logoView.setImageUrl(playerControlsStatusLine);
        }
        if ((dirtyFlags & 49156L) != 0L) {
            ViewUtils.setLeftMargin(this.titleText, controlsTextSize);
        }
        if ((dirtyFlags & 49216L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title1);
        }
        if ((dirtyFlags & 40960L) != 0L) {
            this.scrubber.setVisibility(scrubberVisibility);
        }
        if ((dirtyFlags & 49408L) != 0L) {
            this.scrubber.setProgress(scrubberProgress);
        }
        if (scrubberUrlFlags != 0L) {
            ImageLoader.loadUrlDefault(this.scrubber, scrubberUrl);
        }
        if ((dirtyFlags & 49664L) != 0L) {
            this.rewindButton.setEnabled(rewindEnabledValue);
        }
        if ((dirtyFlags & 49168L) != 0L) {
            this.fastForwardButton.setVisibility(fastForwardVisibility);
        }
        // backButton's enabled state comes from the visible flag, while its icon, set just below,
        // comes from the loading flag.
        if ((dirtyFlags & 49160L) != 0L) {
            this.backButton.setEnabled(visibleFlagValue);
        }
        if ((dirtyFlags & 50176L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.backButton, backButtonDrawable);
        }
        if ((dirtyFlags & 49154L) != 0L) {
            this.progressView.setProgress(progressBarFinalProgress);
        }
        if ((dirtyFlags & 49184L) != 0L) {
            this.closeButton.setEnabled(isCloseButtonEnabled);
        }
    }

    /**
     * Bit 2 drives mask 49154, which sets progressView from the play time.
     */
    public final boolean onChangePlayTime(ObservableInt playTime, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Bit 8 drives mask 49160, which sets backButton enabled from the visible flag.
     */
    public final boolean onChangeVisibleFlag(ObservableBoolean visibleFlag, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Bit 128 is in mask 45184 only. A URL holder change therefore rereads the holder when the
     * scrubber is visible, and reloads the scrubber image either way.
     */
    public final boolean onChangeUrlHolder(DistinctLiveData<String> urlHolder, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Bit 256 drives mask 49408, which passes the progress double to scrubber.setProgress.
     */
    public final boolean onChangeProgress(ObservableDouble progress, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        return true;
    }

    /**
     * Bit 2048 drives mask 51200, which writes the status line into secondaryText.
     */
    public final boolean onChangeSecondaryText(ObservableField<String> secondaryText, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }
        return true;
    }
}
