/*
 * Fills the observable fields that a channel-details view binds to, either from a listing's
 * program or from values passed in directly. populateFrom and setAll both write the title,
 * subtitle, description, channel image URL and a rating icon. Both build the description through
 * buildSubtitle and the icon through loadDrawable, so the two paths format those fields the same
 * way. The text and URL fields are DistinctLiveData; the icon is a data-binding ObservableField.
 */
package app.channels.lastwatched;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.common.data.ParcelableList;
import app.drm.status.Listing;
import app.drm.status.VodItem;
import app.guide.model.Image;
import app.image.CatalogItem;
import app.image.CategorySummary;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.rating2.livedata.DistinctLiveData;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ChannelDetailsViewModel {
    public final DistinctLiveData<ImageUrl> channelInfo = new DistinctLiveData<>();
    public final DistinctLiveData<CharSequence> description = new DistinctLiveData<>();
    public final androidx.databinding.ObservableField<Drawable> image = new androidx.databinding.ObservableField<>();
    public final DistinctLiveData<String> subtitle = new DistinctLiveData<>();
    public final DistinctLiveData<String> title = new DistinctLiveData<>();

    public final DistinctLiveData<String> getSubtitle() {
        return this.subtitle;
    }

    public final DistinctLiveData<CharSequence> getDescription() {
        return this.description;
    }

    public final DistinctLiveData<ImageUrl> getChannelInfo() {
        return this.channelInfo;
    }

    public final androidx.databinding.ObservableField<Drawable> getImage() {
        return this.image;
    }

    public final DistinctLiveData<String> getTitle() {
        return this.title;
    }

    /**
     * When the listing has no program, nothing is written and earlier values stay in place;
     * otherwise every field is overwritten, with null where the program lacks a value.
     */
    public final void populateFrom(Context context, Listing listing) {
        ArrayList<String> categoryTitles;
        ImageUrl imageUrl;
        ParcelableList<Image> images;
        VodItem program = listing.getProgram();
        if (program != null) {
            this.title.set(program.getTitle());
            DistinctLiveData<String> subtitleData = this.subtitle;
            String secondaryTitle = program.getSecondaryTitle();
            // The subtitle falls back from the secondary title to the short description and then
            // to the title, so it is null only when all three are null.
            if (secondaryTitle == null) {
                secondaryTitle = program.getShortDescription();
            }
            if (secondaryTitle == null) {
                secondaryTitle = program.getTitle();
            }
            subtitleData.set(secondaryTitle);
            DistinctLiveData<CharSequence> descriptionData = this.description;
            String programDescription = program.getDescription();
            Iterable<CategorySummary> categories = program.getCategories();
            // Categories without a title are dropped. A null category collection passes null,
            // which buildSubtitle treats the same as an empty list.
            if (categories != null) {
                categoryTitles = new ArrayList<>();
                for (CategorySummary categorySummary : categories) {
                    String categoryTitle = categorySummary.getTitle();
                    if (categoryTitle != null) {
                        categoryTitles.add(categoryTitle);
                    }
                }
            } else {
                categoryTitles = null;
            }
            descriptionData.set(buildSubtitle(programDescription, categoryTitles));
            DistinctLiveData<ImageUrl> channelInfoData = this.channelInfo;
            // With no images, the channel URL is set to null rather than left unchanged.
            if ((images = program.getImages()) == null) {
                imageUrl = null;
            } else {
                imageUrl = ImageUrlsKt.findImageFromMedia(images, Image.Companion.getImageStreamKeys());
            }
            channelInfoData.set(imageUrl);
            // The parental rating string chooses the age icon; a null rating clears the image.
            this.image.set(loadDrawable(context, program.getParentalRating()));
            program.getDescription();
        }
    }

    /**
     * Joins the optional text and the list entries with " • ", text first. For example, "Drama"
     * with ["News", "Sport"] gives "Drama • News • Sport". A null text with a null or empty list
     * gives null, not an empty string.
     */
    public final String buildSubtitle(String text, List<String> list) {
        ArrayList parts = new ArrayList();
        if (text != null) {
            parts.add(text);
        }
        if (list != null) {
            parts.addAll(list);
        }
        if (parts.isEmpty()) {
            return null;
        }
        // A limit of -1 means no truncation, so the "..." marker is never added.
        return CollectionsKt.joinToString(parts, " • ", "", "", -1, "...", null);
    }

    /**
     * Returns null for a null name without touching the context; otherwise it maps the name to a
     * drawable resource id through the catalog companion and loads that drawable.
     */
    public final Drawable loadDrawable(Context context, String iconName) {
        if (iconName == null) {
            return null;
        }
        return context.getDrawable(CatalogItem.COMPANION.getAgeRatingIcon(iconName));
    }

    /**
     * Unlike populateFrom, this sets the subtitle exactly as given, with no fallback, and writes
     * all fields unconditionally.
     */
    public final void setAll(Context context, String titleText, String subtitleText, String descriptionText, List<String> list, ImageUrl imageUrl, String iconName) {
        this.title.set(titleText);
        this.subtitle.set(subtitleText);
        this.description.set(buildSubtitle(descriptionText, list));
        this.channelInfo.set(imageUrl);
        this.image.set(loadDrawable(context, iconName));
    }
}
