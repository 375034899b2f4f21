/*
 * Binds one genre tile. Data binding receives the item, and the root and title views reflect the
 * selection. The icon comes from the item's icon URL, with a placeholder chosen from the genre
 * name.
 */
package picker;

import androidx.recyclerview.widget.RecyclerView;

import app.base2.Drawables;
import app.ui.binding.ItemSeasonBindingBase;
import app.image.ImageUrl;
import app.account.settings.PersonalizationGenreItem;
import app.image2.ImageLoader;

public final class GenreViewHolder extends RecyclerView.ViewHolder {
    public final ItemSeasonBindingBase binding;

    public GenreViewHolder(ItemSeasonBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(PersonalizationGenreItem item, boolean selected) {
        // Only sets the binding variable here; the executePendingBindings call at the end applies
        // it.
        binding.setItem(item);
        this.binding.getRoot().setSelected(selected);
        this.binding.titleView.setSelected(selected);

        int placeholderIcon;
        // The lower-cased name stands for the slug. It is never null (the JSON adapter requires
        // it), which matters because a switch on a null String throws NullPointerException.
        switch (item.getGenre().getName().toLowerCase(java.util.Locale.ROOT)) {
            case "news-and-info":
                placeholderIcon = Drawables.genre_icon_news;
                break;
            case "game-shows":
                placeholderIcon = Drawables.genre_icon_gameshows;
                break;
            case "reality":
                placeholderIcon = Drawables.genre_icon_reality;
                break;
            case "comedy":
                placeholderIcon = Drawables.genre_icon_comedy;
                break;
            case "drama":
                placeholderIcon = Drawables.genre_icon_drama;
                break;
            case "thrillers":
                placeholderIcon = Drawables.genre_icon_thriller;
                break;
            case "action":
                placeholderIcon = Drawables.genre_icon_action;
                break;
            case "romance":
                placeholderIcon = Drawables.genre_icon_romance;
                break;
            case "culture-and-music":
                placeholderIcon = Drawables.genre_icon_music;
                break;
            case "kids":
                placeholderIcon = Drawables.genre_icon_family;
                break;
            case "travel":
                placeholderIcon = Drawables.genre_icon_travel;
                break;
            case "sports":
                placeholderIcon = Drawables.genre_icon_sports;
                break;
            default:
                placeholderIcon = Drawables.genre_icon_action;
        }
        String iconUrl = item.getIconUrl();
        // With a URL, loading goes through ImageLoader with placeholderIcon passed along. Without
        // one, the placeholder resource is set directly.
        if (iconUrl != null) {
            ImageLoader.loadOrClear(binding.seasonIcon, new ImageUrl(iconUrl, false, 0), placeholderIcon, true);
        } else {
            binding.seasonIcon.setImageResource(placeholderIcon);
        }

        // Flushes the item and selection into the views before the bind returns.
        binding.executePendingBindings();
    }
}
