/*
 * Abstract data binding base for a layout with a poster ImageView and a title TextView. The
 * constructor hands the root view and the count of local observable fields to ViewDataBinding and
 * keeps the two views. Subclasses supply setImageModel and setItem, and public mImage and mItem
 * fields of the matching types are declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;

import app.image.ImageUrl;
import app.player.header.PlayerHeaderViewModel;

public abstract class BaseImageTextBinding extends ViewDataBinding {


    @NonNull public final ImageView poster;
    @NonNull public final TextView title;

    public PlayerHeaderViewModel mItem;
    public ImageUrl mImage;

    public BaseImageTextBinding(Object bindingComponent, View root, int localFieldCount, HorizonFrameLayout layout11, ImageView poster, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.poster = poster;
        this.title = title;
    }

    public abstract void setImageModel(@Nullable ImageUrl imageModel);

    public abstract void setItem(@Nullable PlayerHeaderViewModel item);
}
