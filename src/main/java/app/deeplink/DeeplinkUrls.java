/*
 * Recognises incoming deep-link intents and builds path and Uri strings for live listings,
 * recordings, stations and on-demand content. Each Uri builder takes its scheme from a string
 * resource and then appends a fixed host and locale segment, the path, and a watch action
 * fragment. The on-demand builders share their path logic with ondemandPath and
 * ondemandContainerPath.
 */
package app.deeplink;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;


import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DeeplinkUrls {
	public static final DeeplinkUrls INSTANCE = new DeeplinkUrls();

	/**
	 * Returns the DeeplinkItem that DeeplinkItem.launch stored in the deeplink_item extra, or null
	 * when the intent carries none.
	 */
	public final DeeplinkItem getDeeplinkItem(Intent intent) {
		if (intent.hasExtra("deeplink_item"))
			return intent.getParcelableExtra("deeplink_item");

		return null;
	}

	/**
	 * An intent with a deeplinkUrl extra counts as a deep link whatever its data. An intent with
	 * neither that extra nor data is never one.
	 */
	public final boolean isDeeplink(@NotNull Context context, Intent intent) {
		if (intent.hasExtra("deeplinkUrl")) {
			return true;
		}
		Uri data = intent.getData();
		if (data == null) {
			return false;
		}

		String host = data.getHost();
		String scheme = data.getScheme();
		String deeplinkHost = context.getString(R.string.deeplink_url_host);
		String deeplinkScheme = context.getString(R.string.deeplink_url_scheme);
		// One match is enough: the host alone with any scheme, or the configured or "horizongo"
		// scheme (the search suggestions' links, which DeepLinkRouter reads) with any host.
		return Intrinsics.areEqual(host, deeplinkHost) || Intrinsics.areEqual(scheme, deeplinkScheme) || Intrinsics.areEqual(scheme, "horizongo");
	}

	public final String channelPath(String channel) {
		return "watchtv/channel/" + channel;
	}

	public final String listingPath(String listingId) {
		return "watchtv/listing/" + listingId;
	}

	/**
	 * Only an assetType of exactly tv gives a show path, and it adds a season segment when season
	 * is non-null. For example, tv, c1, e5, 2 gives ondemand/show/c1/season/2/episode/e5. A null
	 * or any other type gives ondemand/group/c1/item/e5.
	 */
	public final String ondemandPath(String assetType, String containerId, String itemId, String season) {
		return (assetType != null && assetType.hashCode() == 3714 && assetType.equals("tv")) ? season == null ? ("ondemand/show/" + containerId + "/episode/" + itemId) : ("ondemand/show/" + containerId + "/season/" + season + "/episode/" + itemId) : "ondemand/group/" + containerId + "/item/" + itemId;
	}

	public final String ondemandContainerPath(String assetType, String containerId) {
		return (assetType != null && assetType.hashCode() == 3714 && assetType.equals("tv")) ? "ondemand/show/" + containerId : "ondemand/group/" + containerId;
	}

	public final Uri listingUri(@NotNull Context context, String listingId) {
		return Uri.parse(context.getString(R.string.deeplink_url_scheme) + "://tv.example/dl/nl_nl/watchtv/listing/" + listingId + "#action=watch");
	}

	public final Uri recordingUri(@NotNull Context context, String recordingId) {
		return Uri.parse(context.getString(R.string.deeplink_url_scheme) + "://tv.example/dl/nl_nl/watchtv/recording/" + recordingId + "#action=watch");
	}

	public final Uri stationUri(@NotNull Context context, String stationId) {
		return Uri.parse(context.getString(R.string.deeplink_url_scheme) + "://tv.example/dl/nl_nl/watchtv/station/" + stationId + "#action=watch");
	}

	/**
	 * This overload links to a single item. The three-argument overload below links to the
	 * container alone.
	 */
	public final Uri ondemandUri(@NotNull Context context, String assetType, String containerId, String itemId, String season) {
		return Uri.parse(context.getString(R.string.deeplink_url_scheme) + "://tv.example/dl/nl_nl/" + ondemandPath(assetType, containerId, itemId, season) + "#action=watch");
	}

	public final Uri ondemandUri(@NotNull Context context, String assetType, String containerId) {
		return Uri.parse(context.getString(R.string.deeplink_url_scheme) + "://tv.example/dl/nl_nl/" + ondemandContainerPath(assetType, containerId) + "#action=watch");
	}
}
