/*
 * Fills an episode card from a SeasonItem: setEpisode stores the item and marks it changed, and a
 * later executeBindings copies its text into the views and chooses each view's visibility from the
 * item's flags. The setters and executeBindings share one dirty-flag word, guarded by
 * synchronizing on this: the setters set bits, and executeBindings takes a snapshot and clears it.
 * Only the low two bits drive work: 0x1 means the episode changed and 0x2 means a full refresh,
 * which also reapplies fonts. Higher bits are written only into the local snapshot, to record
 * which branch each condition took. Changes made inside a SeasonItem after it is set are not
 * observed, so the item must be set again to refresh the card.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.R;
import app.ui.recycler.content.SeasonItem;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.component.VideoProgressIndicator;

public class EpisodeCardBindingImpl extends EpisodeCardBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array;
     * the other slots are filled from the views' layout tags.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.episode_image_frame, 14);
        VIEWS_WITH_IDS.put(R.id.episode_screengrab_image, 15);
        VIEWS_WITH_IDS.put(R.id.episode_broadcast_data, 16);
    }

    /**
     * Views bound only in this class: screengrab shows when the episode is locked, broadcastData
     * when it is a replay that is not locked, and progressIndicator shows the episode's progress.
     */
    public final TextView broadcastData;
    public final ImageView screengrab;
    public final VideoProgressIndicator progressIndicator;
    /**
     * Starts with every bit set and is narrowed to 0x2 by invalidateAll in the constructor, so the
     * first executeBindings does a full refresh.
     */
    public long dirtyFlags = -1L;

    public EpisodeCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    public EpisodeCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings array is indexed by layout slot, so each cast must match the view at that
        // slot; slots 14 to 16 come from VIEWS_WITH_IDS. The 0 means no observable fields are
        // registered.
        super(bindingComponent, root, 0
                , (com.ralrevex.horizongo.core.view.component.detail.EpisodeCardView) bindings[0]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (com.ralrevex.horizongo.core.view.component.BorderedFrameLayout) bindings[14]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[1]
        );
        // Clearing each bound view's tag removes the marker used to locate it; frame and logoImage
        // are located by id and are not touched.
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.ratingText.setTag(null);
        this.channelText.setTag(null);
        this.seasonText.setTag(null);
        this.episodeText.setTag(null);
        this.posterImage.setTag(null);
        this.badgeImage.setTag(null);
        this.descriptionText.setTag(null);
        this.timeText.setTag(null);
        this.screengrab = (android.widget.ImageView) bindings[4];
        this.screengrab.setTag(null);
        this.broadcastData = (android.widget.TextView) bindings[5];
        this.broadcastData.setTag(null);
        this.progressIndicator = (VideoProgressIndicator) bindings[6];
        this.progressIndicator.setTag(null);
        setRootTag(root);
        // Must come after every field is assigned, since the rebind it schedules reads all of
        // them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them: 0x2 alone triggers every view update
            // and also the font setup that 0x1 skips.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.episode == variableId) {
            setEpisode((SeasonItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEpisode(SeasonItem episode) {
        // A null item is allowed; executeBindings then treats every property as false, zero or
        // null.
        this.episode = episode;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.episode);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing in one locked step means a setEpisode arriving during the update
        // marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SeasonItem episode = this.episode;
        // These defaults are what the views get for a null episode: empty texts, a hidden title,
        // an invisible description, a hidden poster and progress 0.
        double episodeProgress = 0.0;
        String episodeTitle = null;
        String episodeSubtitle = null;
        String episodeDescription = null;
        String episodeTimeLabel = null;
        String durationText = null;
        String playableDurationText = null;
        boolean episodeLocked = false;
        boolean episodeReplay = false;
        boolean timeIntervalZero = false;
        boolean timeLabelNull = false;
        boolean durationZero = false;
        int titleVisibility = 0;
        int timeIntervalVisibility = 0;
        int watchedVisibility = 0;
        int descriptionVisibility = 0;
        int lockedVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            int episodeTimeInterval = 0;
            long episodeDuration = 0L;
            boolean episodeWatched = false;
            if (episode != null) {
                episodeProgress = episode.getProgress();
                episodeTitle = episode.getTitle();
                episodeTimeInterval = episode.getTimeInterval();
                episodeDuration = episode.getDuration();
                episodeDescription = episode.getDescription();
                episodeSubtitle = episode.getTopLabel();
                episodeLocked = episode.isLocked();
                episodeTimeLabel = episode.getShortAvailableDate();
                episodeReplay = episode.isReplay();
                episodeWatched = episode.isWatched();
            }
            // Bits set from here on only mark the branch taken; later checks such as 0x100 (not
            // locked) and 0x1010 (non-zero duration) read them back from this local copy.
            if (episodeLocked) {
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x8000000L;
            } else {
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x4000000L;
            }
            dirtyFlags |= episodeReplay ? 0x20000000L : 0x10000000L;
            dirtyFlags |= episodeWatched ? 0x20000L : 0x10000L;
            boolean titleNull = episodeTitle == null;
            timeIntervalZero = episodeTimeInterval == 0;
            long duration = ViewDataBinding.safeUnbox(Long.valueOf(episodeDuration));
            // For example, a duration of 45 gives the prefix "45 ", which is followed by the
            // minutes label from resources in both duration texts.
            String durationPrefix = episodeDuration + " ";
            boolean descriptionNull = episodeDescription == null;
            lockedVisibility = episodeLocked ? View.VISIBLE : View.GONE;
            timeLabelNull = episodeTimeLabel == null;
            watchedVisibility = episodeWatched ? View.VISIBLE : View.GONE;
            dirtyFlags |= titleNull ? 0x800L : 0x400L;
            dirtyFlags |= timeIntervalZero ? 0x8000L : 0x4000L;
            dirtyFlags |= descriptionNull ? 0x80000L : 0x40000L;
            dirtyFlags |= timeLabelNull ? 0x2000000L : 0x1000000L;
            titleVisibility = titleNull ? View.GONE : View.VISIBLE;
            // Season and episode texts show only when the time interval is 0, which is also a case
            // in which the time label is hidden below.
            timeIntervalVisibility = timeIntervalZero ? View.VISIBLE : View.GONE;
            durationZero = duration == 0L;
            durationText = durationPrefix + this.ratingText.getResources().getString(R.string.detail_label_duration_minutes);
            playableDurationText = durationPrefix + this.channelText.getResources().getString(R.string.detail_label_duration_minutes);
            // INVISIBLE keeps the description's space in the layout, unlike the GONE used for the
            // title.
            descriptionVisibility = descriptionNull ? View.INVISIBLE : View.VISIBLE;
            if (durationZero) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x1000L;
            }
        }
        // only asked for when the episode has a duration
        boolean episodePlayable = false;
        boolean notPlayable = false;
        // isPlayable is read only when the duration is non-zero (bit 0x10 or 0x1000), so for a
        // zero duration episodePlayable stays false.
        if ((dirtyFlags & 0x1010L) != 0) {
            if (episode != null) {
                episodePlayable = episode.isPlayable();
            }
            notPlayable = (dirtyFlags & 0x1000L) != 0 && !episodePlayable;
        }
        boolean replayNotLocked = (dirtyFlags & 0x20000000L) != 0 && !episodeLocked;
        int timeLabelVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, an interval of 0 hides the time label even when a date exists, while a
            // non-zero interval with a date shows it.
            boolean hideTimeLabel = timeIntervalZero || timeLabelNull;
            dirtyFlags |= hideTimeLabel ? 0x80L : 0x40L;
            timeLabelVisibility = hideTimeLabel ? View.GONE : View.VISIBLE;
        }
        // only asked for when the episode is not locked
        boolean hidePoster = (dirtyFlags & 0x100L) != 0 && (episode == null || !episode.getHasStill());
        int durationVisibility = 0;
        int playableDurationVisibility = 0;
        int posterVisibility = 0;
        int broadcastVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a non-zero duration exactly one duration text shows: ratingText when the
            // episode is not playable, channelText when it is; a zero duration hides both. For
            // example, a duration of 45 on a playable episode leaves channelText visible and
            // ratingText gone.
            boolean hideDuration = durationZero || episodePlayable;
            // The poster hides when the episode is locked, has no still, or is null.
            hidePoster = episodeLocked || hidePoster;
            boolean hidePlayableDuration = durationZero || notPlayable;
            // replayNotLocked already requires a replay, so the broadcast row shows only for an
            // unlocked replay.
            boolean showBroadcast = episodeReplay && replayNotLocked;
            dirtyFlags |= hideDuration ? 0x200000L : 0x100000L;
            dirtyFlags |= hidePoster ? 0x800000L : 0x400000L;
            dirtyFlags |= hidePlayableDuration ? 0x8L : 0x4L;
            dirtyFlags |= showBroadcast ? 0x80000000L : 0x40000000L;
            durationVisibility = hideDuration ? View.GONE : View.VISIBLE;
            broadcastVisibility = showBroadcast ? View.VISIBLE : View.GONE;
            posterVisibility = hidePoster ? View.GONE : View.VISIBLE;
            playableDurationVisibility = hidePlayableDuration ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, episodeTitle);
            this.titleText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, episodeSubtitle);
            TextViewBindingAdapter.setText(this.ratingText, durationText);
            this.ratingText.setVisibility(durationVisibility);
            TextViewBindingAdapter.setText(this.channelText, playableDurationText);
            this.channelText.setVisibility(playableDurationVisibility);
            this.seasonText.setVisibility(timeIntervalVisibility);
            this.episodeText.setVisibility(timeIntervalVisibility);
            this.posterImage.setVisibility(posterVisibility);
            this.badgeImage.setVisibility(watchedVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, episodeDescription);
            this.descriptionText.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.timeText, episodeTimeLabel);
            this.timeText.setVisibility(timeLabelVisibility);
            this.screengrab.setVisibility(lockedVisibility);
            this.broadcastData.setVisibility(broadcastVisibility);
            // Progress is passed on unconverted; a null episode resets the indicator to 0.
            this.progressIndicator.setRawProgress(episodeProgress);
        }
        // Fonts depend on no variable, so they are set only on a full refresh (construction or
        // invalidateAll), not on each setEpisode.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewStyler.setFont(this.titleText, this.titleText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.subtitleText, this.subtitleText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.ratingText, this.ratingText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.channelText, this.channelText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.seasonText, this.seasonText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.episodeText, this.episodeText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.descriptionText, this.descriptionText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.timeText, this.timeText.getResources().getString(R.string.font_light));
        }
    }
}
