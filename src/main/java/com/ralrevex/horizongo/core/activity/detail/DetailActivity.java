package com.ralrevex.horizongo.core.activity.detail;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.analytics.SectionTracker;
import app.base.activity.BaseActivity;
import app.drm.status.Listing;
import app.media.detail.DetailMedia;
import app.media.detail.DetailMediaGroup;
import app.timesync.TimeProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Detail page of a listing or a media group. The factories put either a listing id or a media
 * group (by id, from a catalog item or as given); onCreate reads them back.
 */
public final class DetailActivity extends BaseActivity {
    public static final IntentBuilder Companion = new IntentBuilder(null);

    private static final String EXTRA_LISTING_ID = "listingId";
    private static final String EXTRA_LISTING = "listing";
    private static final String EXTRA_AUDIO_ENABLED = "audioEnabled";
    private static final String EXTRA_MEDIA_GROUP_ID = "mediaGroupId";
    private static final String EXTRA_MEDIA_ITEM_ID = "mediaItemId";
    private static final String EXTRA_SEASON_ID = "seasonId";
    private static final String EXTRA_MEDIA = "media";
    private static final String EXTRA_MEDIA_GROUP = "mediaGroup";

    public SectionTracker analytics;
    public TimeProvider playbackResolver;

    public ViewDataBinding binding;
    public String listingId;
    public String mediaGroupId;
    public String mediaItemId;
    public String seasonId;
    public boolean audioEnabled;
    public Listing listing;
    public DetailMedia media;
    public DetailMediaGroup mediaGroup;

    /**
     * Kotlin callers reach the factories as DetailActivity.intentForX; Java callers go through
     * Companion.
     */
    public static final Intent intentForListing(Context context, String listingId, Listing listing) {
        return Companion.intentForListing(context, listingId, listing, false);
    }

    public static final Intent intentForListing(Context context, String listingId, Listing listing, boolean audioEnabled) {
        return Companion.intentForListing(context, listingId, listing, audioEnabled);
    }

    public static final Intent intentForMediaGroup(Context context, String mediaGroupId) {
        return Companion.intentForMediaGroup(context, mediaGroupId, null, null);
    }

    public static final Intent intentForMediaGroup(Context context, String mediaGroupId, String mediaItemId, String seasonId) {
        return Companion.intentForMediaGroup(context, mediaGroupId, mediaItemId, seasonId);
    }

    public static final Intent intentForMediaGroupInfo(Context context, DetailMedia media) {
        return Companion.intentForMediaGroupInfo(context, media, null, null);
    }

    public static final Intent intentForMediaGroupInfo(Context context, DetailMedia media, String mediaItemId) {
        return Companion.intentForMediaGroupInfo(context, media, mediaItemId, null);
    }

    public static final Intent intentForCatalogItem(Context context, DetailMedia media) {
        return Companion.intentForMediaGroupInfo(context, media, null, null);
    }

    public static final Intent intentForDetailMediaGroup(Context context, DetailMedia media) {
        return Companion.intentForMediaGroupInfo(context, media, null, null);
    }

    public static final Intent intentForDetailMediaGroup(Context context, DetailMediaGroup mediaGroup) {
        return Companion.intentForDetailMediaGroup(context, mediaGroup, null, null);
    }

    public static final Intent intentForDetailMediaGroup(Context context, DetailMediaGroup mediaGroup, String mediaItemId, String seasonId) {
        return Companion.intentForDetailMediaGroup(context, mediaGroup, mediaItemId, seasonId);
    }

    public static final Intent createIntent(Context context, String mediaGroupId, String mediaItemId, String seasonId) {
        return Companion.intentForMediaGroup(context, mediaGroupId, mediaItemId, seasonId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail);

        Intent intent = getIntent();
        listingId = intent.getStringExtra(EXTRA_LISTING_ID);
        listing = intent.getParcelableExtra(EXTRA_LISTING);
        audioEnabled = intent.getBooleanExtra(EXTRA_AUDIO_ENABLED, false);
        mediaGroupId = intent.getStringExtra(EXTRA_MEDIA_GROUP_ID);
        mediaItemId = intent.getStringExtra(EXTRA_MEDIA_ITEM_ID);
        seasonId = intent.getStringExtra(EXTRA_SEASON_ID);
        media = intent.getParcelableExtra(EXTRA_MEDIA);
        mediaGroup = intent.getParcelableExtra(EXTRA_MEDIA_GROUP);
        if (mediaGroupId == null && media != null) {
            mediaGroupId = media.getId();
        }
        if (mediaGroupId == null && mediaGroup != null) {
            mediaGroupId = mediaGroup.getId();
        }
        if (listingId == null && mediaGroupId == null) {
            // Nothing to show: every factory puts one of the ids.
            finish();
        }
    }

    public static final class IntentBuilder {
        private IntentBuilder() {
        }

        /* synthetic */
        public IntentBuilder(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent intentForListing(Context context, String listingId, Listing listing, boolean audioEnabled) {
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra(EXTRA_LISTING_ID, listingId);
            intent.putExtra(EXTRA_LISTING, listing);
            intent.putExtra(EXTRA_AUDIO_ENABLED, audioEnabled);
            return intent;
        }

        public final Intent createIntent(Context context, String listingId, Listing listing, boolean audioEnabled) {
            return intentForListing(context, listingId, listing, audioEnabled);
        }

        public final Intent newIntent(Context context, String listingId, Listing listing, boolean audioEnabled) {
            return intentForListing(context, listingId, listing, audioEnabled);
        }

        public final Intent intentForMediaGroup(Context context, String mediaGroupId, String mediaItemId, String seasonId) {
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra(EXTRA_MEDIA_GROUP_ID, mediaGroupId);
            intent.putExtra(EXTRA_MEDIA_ITEM_ID, mediaItemId);
            intent.putExtra(EXTRA_SEASON_ID, seasonId);
            return intent;
        }

        public final Intent intentForMediaItem(Context context, String mediaItemId, String seasonId) {
            return intentForMediaGroup(context, mediaItemId, mediaItemId, seasonId);
        }

        public final Intent intentForMediaGroupInfo(Context context, DetailMedia media, String mediaItemId, String seasonId) {
            Intent intent = intentForMediaGroup(context, null, mediaItemId, seasonId);
            intent.putExtra(EXTRA_MEDIA, media);
            return intent;
        }

        public final Intent intentForDetailMediaGroup(Context context, DetailMediaGroup mediaGroup, String mediaItemId, String seasonId) {
            Intent intent = intentForMediaGroup(context, null, mediaItemId, seasonId);
            intent.putExtra(EXTRA_MEDIA_GROUP, mediaGroup);
            return intent;
        }

        /*
         * Default-argument forms: bit 8 of mask leaves audioEnabled false, 12 leaves mediaItemId and
         * seasonId null.
         */
        public static Intent intentForListing$default(IntentBuilder builder, Context context, String listingId, Listing listing, boolean audioEnabled, int mask, Object marker) {
            return builder.intentForListing(context, listingId, listing, (mask & 8) != 0 ? false : audioEnabled);
        }

        public static Intent intentForListing$default(IntentBuilder builder, Context context, String listingId, String channelId, boolean audioEnabled, int mask, Object marker) {
            return builder.intentForListing(context, listingId, null, (mask & 8) != 0 ? false : audioEnabled);
        }

        public static Intent newIntent$default(IntentBuilder builder, Context context, String listingId, Listing listing, boolean audioEnabled, int mask, Object marker) {
            return intentForListing$default(builder, context, listingId, listing, audioEnabled, mask, marker);
        }

        public static Intent intentForDetailMediaGroup$default(IntentBuilder builder, Context context, String listingId, Listing listing, boolean audioEnabled, int mask, Object marker) {
            return intentForListing$default(builder, context, listingId, listing, audioEnabled, mask, marker);
        }

        public static Intent createIntent(IntentBuilder builder, Context context, String mediaGroupId, String mediaItemId, String seasonId, int mask, Object marker) {
            return builder.intentForMediaGroup(context, mediaGroupId, (mask & 4) != 0 ? null : mediaItemId, (mask & 8) != 0 ? null : seasonId);
        }

        public static Intent createIntent(IntentBuilder builder, Context context, DetailMedia media, String mediaItemId, String seasonId, int mask, Object marker) {
            return builder.intentForMediaGroupInfo(context, media, (mask & 4) != 0 ? null : mediaItemId, (mask & 8) != 0 ? null : seasonId);
        }
    }
}
