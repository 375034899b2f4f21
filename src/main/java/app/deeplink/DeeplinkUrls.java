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
	 * Returns null when the intent has no "deeplink_item" extra.
	 */
	public final DeeplinkItem getDeeplinkItem(Intent intent) {
		if (intent.hasExtra("deeplink_item"))
			return intent.getParcelableExtra("deeplink_item");

		return null;
	}

	public final boolean isDeeplink(@NotNull Context context, Intent intent) {
		// A "deeplinkUrl" extra alone marks the intent as a deeplink, whatever its data is.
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

	public final String channelPath(String quality) {
		return "watchtv/channel/" + quality;
	}

	public final String listingPath(String listingId) {
		return "watchtv/listing/" + listingId;
	}

	public final String ondemandPath(String assetType, String qualityType, String quality, String season) {
		// The hashCode test is only a shortcut, and equals decides. ("tv", "s1", "e2", null) gives
		// "ondemand/show/s1/episode/e2", season "3" gives "ondemand/show/s1/season/3/episode/e2",
		// and any other type gives "ondemand/group/s1/item/e2".
		return (assetType != null && assetType.hashCode() == 3714 && assetType.equals("tv")) ? (!(season != null) ? 1 : 0) != 0 ? ("ondemand/show/" + qualityType + "/episode/" + quality) : ("ondemand/show/" + qualityType + "/season/" + season + "/episode/" + quality) : "ondemand/group/" + qualityType + "/item/" + quality;
	}

	public final String ondemandContainerPath(String assetType, String quality) {
		// This uses the same "tv" rule as ondemandPath: ("tv", "x") gives "ondemand/show/x", and
		// anything else gives "ondemand/group/x".
		return (assetType != null && assetType.hashCode() == 3714 && assetType.equals("tv")) ? "ondemand/show/" + quality : "ondemand/group/" + quality;
	}

	public final Uri listingUri(@NotNull Context context, String equalType) {
		// Ids are joined unencoded, so a null id becomes the text "null", and a '/', '?' or '#' in
		// an id changes the path or the fragment.
		return Uri.parse(context.getString(R.string.deeplink_url_scheme) + "://tv.example/dl/nl_nl/watchtv/listing/" + equalType + "#action=watch");
	}

	public final Uri recordingUri(@NotNull Context context, String equalType) {
		return Uri.parse(context.getString(R.string.deeplink_url_scheme) + "://tv.example/dl/nl_nl/watchtv/recording/" + equalType + "#action=watch");
	}

	public final Uri stationUri(@NotNull Context context, String equalType) {
		return Uri.parse(context.getString(R.string.deeplink_url_scheme) + "://tv.example/dl/nl_nl/watchtv/station/" + equalType + "#action=watch");
	}

	public final Uri ondemandUri(@NotNull Context context, String equalType, String notEqualType, String itemId, String season) {
		// Builds an episode or item link whose path comes from ondemandPath.
		return Uri.parse(context.getString(R.string.deeplink_url_scheme) + "://tv.example/dl/nl_nl/" + ondemandPath(equalType, notEqualType, itemId, season) + "#action=watch");
	}

	public final Uri ondemandUri(@NotNull Context context, String equalType, String equalType2) {
		// Builds a show or group link whose path comes from ondemandContainerPath.
		return Uri.parse(context.getString(R.string.deeplink_url_scheme) + "://tv.example/dl/nl_nl/" + ondemandContainerPath(equalType, equalType2) + "#action=watch");
	}
}
