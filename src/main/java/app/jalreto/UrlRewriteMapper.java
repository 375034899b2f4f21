/*
 * Rewrites every image URL in a Spot, and its three default backgrounds, through
 * JalretoRepository.toAbsoluteUrl against a base URL fixed at construction. The Spot is changed in
 * place and the same instance is returned, so invoke can act as a mapping step without copying.
 */
package app.jalreto;

import app.cache.spot.Spot;
import app.cache.spot.SpotEntry;
import app.guide.model.Image;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class UrlRewriteMapper extends Lambda<Spot> implements Function1<Spot, Spot> {
    public final JalretoRepository repository;
    public final String baseUrl;

    public UrlRewriteMapper(JalretoRepository jalretoRepository, String baseUrl) {
        super(1);
        this.repository = jalretoRepository;
        this.baseUrl = baseUrl;
    }

    @Override
    public Spot invoke(Spot spot) {
        rewrite(spot);
        return spot;
    }

    public final Spot rewrite(Spot spot) {
        // Each image is updated through setUrl rather than replaced, so entry and image lists keep
        // their order and size.
        Iterator it = spot.getEntries().iterator();
        while (it.hasNext()) {
            SpotEntry entry = (SpotEntry) it.next();
            Iterator it2 = entry.getImages().iterator();
            while (it2.hasNext()) {
                Image entryImage = (Image) it2.next();
                String url = entryImage.getUrl();
                // Null image URLs are skipped. The default backgrounds below are passed to
                // toAbsoluteUrl even when they are null.
                if (url != null) {
                    entryImage.setUrl(this.repository.toAbsoluteUrl(url, this.baseUrl));
                }
            }
        }
        // These three run once per Spot after the loop, even when it has no entries.
        spot.setDefaultBackground(this.repository.toAbsoluteUrl(spot.getDefaultBackground(), this.baseUrl));
        spot.setDefaultBackground16x9(this.repository.toAbsoluteUrl(spot.getDefaultBackground16x9(), this.baseUrl));
        spot.setDefaultBackground4x3(this.repository.toAbsoluteUrl(spot.getDefaultBackground4x3(), this.baseUrl));
        return spot;
    }
}
