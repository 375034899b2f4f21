package app.home;

import android.util.Size;

import com.ralrevex.horizongo.core.activity.home.MainActivity;

import i.f.a.a_2;

import i.f.b.l_2;

public final class PlayerSizeProvider
  extends l_2<Size>
  implements a_2<Size>
{
  public final PlayerViewProvider parent;
  
  public PlayerSizeProvider(PlayerViewProvider parent)
  {
    super(0);
    this.parent = parent;
  }
  
  /**
   * Reads the size on every call, so it is 0 by 0 before the player view's first layout.
   */
  public final Size invoke()
  {
    return new Size(MainActivity.getBinding(parent.activity).playerView.getWidth(), MainActivity.getBinding(parent.activity).playerView.getHeight());
  }
}
