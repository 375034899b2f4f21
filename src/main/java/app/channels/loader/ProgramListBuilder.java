/*
 * Turns a recommendation feed into channel source items, publishes them into an observable field,
 * and then asks the presenter to refresh the entry keyed by the sink's id. Each result is built
 * from its VOD media group when there is one, otherwise from its VOD media item, and results with
 * neither are skipped. Availability comes from the presenter's auth cache. The session permissions
 * only affect the replay flag of media-group items that have a start date.
 */
package app.channels.loader;

import app.account.model.SessionPermissions;
import app.channels.list.ChannelSourceItem;
import app.common.data.ParcelableList;
import app.guide.model.Image;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.image.MediaItem;
import app.media.detail.DetailMedia;
import app.recommendation.model.RecommendationFeed;
import app.recommendation.model.RecommendationItem;
import app.recommendation.model.VodRecommendation;
import app.settings.model.MenuItem;
import app.ui.datetime.TimeFormatter;
import app.ui.recycler.content.DiscoverAdapter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public final class ProgramListBuilder extends Lambda implements Function1 {
    public final DiscoverAdapter itemCache;
    public final MenuItem resultSink;
    public final BaseFeedPresenter presenter;
    public final androidx.databinding.ObservableField listSink;

    public ProgramListBuilder(BaseFeedPresenter presenter, androidx.databinding.ObservableField listSink, MenuItem resultSink, DiscoverAdapter itemCache) {
        super(1);
        this.presenter = presenter;
        this.listSink = listSink;
        this.resultSink = resultSink;
        this.itemCache = itemCache;
    }

    public final void buildItems(Pair<RecommendationFeed, SessionPermissions> data) {
        RecommendationFeed feed = data.component1();
        SessionPermissions permissions = data.component2();
        Iterable results = feed.getResults();
        Collection items = new ArrayList<>();
        // Results keep their feed order and give at most one item each.
        for (RecommendationItem item : (Iterable<RecommendationItem>) results) {
            VodRecommendation vod = item.getVod();
            String startTimeText = null;
            ImageUrl itemImage = null;
            ChannelSourceItem sourceItem;
            // When a VOD has both a media group and a media item, the media group is used.
            if ((vod != null ? vod.getMediaGroup() : null) != null) {
                String id = item.getVod().getMediaGroup().getId();
                // A null id aborts the whole build with NullPointerException before anything is
                // published; the media-item branch below behaves the same way.
                if (id == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                ParcelableList<Image> images = item.getVod().getMediaGroup().getImages();
                // The image is looked up in the default format and stays null when the group has
                // no image list.
                ImageUrl groupImage = images != null ? ImageUrlsKt.findImageFromMedia(images, Image.Companion.getDefaultFormat()) : null;
                String title = item.getVod().getMediaGroup().getTitle();
                DetailMedia mediaGroup = item.getVod().getMediaGroup();
                MediaItem mediaItem = item.getVod().getMediaItem();
                boolean available = presenter.getAuthCache().isAvailable(item.getVod().getMediaGroup());
                Date startDate = item.getVod().getMediaGroup().getStartDate();
                if (startDate != null) {
                    // The start date is converted to local time by the settings store before
                    // formatting; with no start date, startTimeText stays null.
                    startTimeText = TimeFormatter.formatTime$default(presenter.getAppContext().getResources(), presenter.getSettingsStore().toLocalTime(startDate.getTime()), presenter.getSettingsStore(), false, 8, null);
                }
                // Replay is true only when the group has a start date and the permissions allow
                // replay. For example, with no start date the result is false whatever the
                // permissions say.
                boolean replay = item.getVod().getMediaGroup().getStartDate() != null ? permissions.getReplay() : false;
                sourceItem = new ChannelSourceItem(id, groupImage, title, available, false, mediaGroup, null, mediaItem, replay, startTimeText, 16, null);
            } else {
                VodRecommendation itemVod = item.getVod();
                if ((itemVod != null ? itemVod.getMediaItem() : null) != null) {
                    String id = item.getVod().getMediaItem().getId();
                    if (id == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    ParcelableList<Image> images = item.getVod().getMediaItem().getImages();
                    if (images != null) {
                        itemImage = ImageUrlsKt.findImageFromMedia(images, Image.Companion.getDefaultFormat());
                    }
                    String title = item.getVod().getMediaItem().getTitle();
                    MediaItem mediaItem = item.getVod().getMediaItem();
                    boolean available = presenter.getAuthCache().isAvailable(item.getVod().getMediaItem());
                    // Items built from a media item carry no media group and no start text, and
                    // replay is always false.
                    sourceItem = new ChannelSourceItem(id, itemImage, title, available, false, null, null, mediaItem, false, null, 16, null);
                } else {
                    sourceItem = null;
                }
            }
            if (sourceItem != null) {
                items.add(sourceItem);
            }
        }
        // The field gets a fresh list on each call, replacing earlier results rather than adding
        // to them; an empty feed publishes an empty list.
        listSink.set(items);
        // The DiscoverAdapter is passed to the refresh only after the field has been updated.
        presenter.updateKeys(resultSink.getId(), itemCache);
    }

    @Override
    public Object invoke(Object data) {
        buildItems((Pair) data);
        return Unit.INSTANCE;
    }
}
