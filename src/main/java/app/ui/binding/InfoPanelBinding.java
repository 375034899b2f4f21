/*
 * Gives typed access to six text views of an info panel and carries no data variable or update
 * logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView genreText;
    public final TextView castText;
    public final TextView yearText;
    public final TextView ratingText;

    /**
     * Arguments are stored in order, so parameter names do not match fields: catchup becomes
     * genreText, directors becomes castText and lastChance becomes yearText; callers must pass
     * views in this order.
     */
    public InfoPanelBinding(final Object bindingComponent, final View root, final int localFieldCount,
                            final TextView name,
                            final TextView episode,
                            final TextView catchup,
                            final TextView directors,
                            final TextView lastChance,
                            final TextView rating) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = name;
        this.subtitleText = episode;
        this.genreText = catchup;
        this.castText = directors;
        this.yearText = lastChance;
        this.ratingText = rating;
    }
}
