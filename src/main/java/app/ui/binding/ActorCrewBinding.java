/*
 * Abstract data-binding holder for a layout with an ActorCrewView, a title TextView and a circular
 * avatar image. The constructor keeps the three views it is given, and a concrete subclass must
 * implement setActorName.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.detail.ActorCrewView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActorCrewBinding extends ViewDataBinding {

    public final ActorCrewView actorCrewView;
    public final TextView titleText;
    public final CircleImageView avatarImage;
    public String actorName;

    /**
     * Passes component, root and fieldCount to ViewDataBinding unchanged, then stores each view
     * reference in its final field.
     */
    public ActorCrewBinding(final Object component, final View root, final int fieldCount, final ActorCrewView actorCrewView, final TextView TextViewTitle, final CircleImageView ImageView14) {
        super(component, root, fieldCount);
        this.actorCrewView = actorCrewView;
        titleText = TextViewTitle;
        avatarImage = ImageView14;
    }

    public abstract void setActorName(final String p0);
}
