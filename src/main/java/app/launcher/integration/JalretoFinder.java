package app.launcher.integration;

import app.settings.model.ListingConfig;
import app.settings.model.MenuEntry;
import app.settings.model.PageList;
import app.settings.model.SectionOptions;
import app.jalreto.JalretoRepository;
import app.cache.spot.Spot;
import app.common.data.ParcelableList;

import app.observable.ObservableFuture;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.NoSuchElementException;

/**
 * Turns the page list into the jalreto lookup for the page with the id exactly "home", with a
 * case-sensitive match. Only the first such page is used.
 */
public final class JalretoFinder extends Lambda<ObservableFuture<Spot>> implements Function1<PageList, ObservableFuture<Spot>>
{
	public final LauncherIntegration integration;

	public JalretoFinder(LauncherIntegration integration)
	{
		super(1);
		this.integration = integration;
	}

	@Override
	public final ObservableFuture<Spot> invoke(PageList pageList)
	{
		for (MenuEntry entry : pageList.getPages())
		{
			if (Intrinsics.areEqual(entry.getId(), "home"))
			{
				ParcelableList<ListingConfig> layouts = entry.getLayouts();
				ListingConfig layout;
				SectionOptions style;
				String jalretoUri;
				// No layouts, an empty list or a missing style each leave the URI null. Only the
				// first layout is looked at.
				if (layouts != null && (layout = CollectionsKt.firstOrNull(layouts)) != null && (style = layout.getStyle()) != null)
				{
					jalretoUri = style.getAlternativeJalretoUri();
				}
				else
				{
					jalretoUri = null;
				}

				// Without a URI, an IllegalStateException is passed to ObservableFuture.Companion.a instead of
				// being thrown.
				return jalretoUri != null ? ((JalretoRepository) LauncherIntegration.getJalretoProvider$p(integration).get()).loadJalreTo(jalretoUri)
						: ObservableFuture.Companion.failed(new IllegalStateException("No jalreto found"));
			}
		}

		// Thrown directly when no page has the id "home", unlike the missing-URI case above.
		throw new NoSuchElementException("Collection contains no element matching the predicate.");
	}
}
