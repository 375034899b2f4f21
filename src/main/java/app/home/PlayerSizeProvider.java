package app.home;

import android.util.Size;

import com.ralrevex.horizongo.core.activity.home.MainActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Reports the current pixel size of MainActivity's root layout, which it reaches through the
 * parent PlayerViewProvider's activity.
 */
public final class PlayerSizeProvider
  extends Lambda<Size>
  implements Function0<Size>
{
  public final PlayerViewProvider parent;
  
  public PlayerSizeProvider(PlayerViewProvider parent)
  {
    super(0);
    this.parent = parent;
  }
  
  public final Size invoke()
  {
    // Width and height are measured on every call. Before the layout has been laid out, Android
    // reports both as 0.
    return new Size(MainActivity.getBinding(parent.activity).rootLayout.getWidth(), MainActivity.getBinding(parent.activity).rootLayout.getHeight());
  }
}
