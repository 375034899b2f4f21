package app.home;

import app.base2.ResourceIds;

import app.inline.player.InlinePlayer;

import b.j.a.k_2;

import com.ralrevex.horizongo.core.activity.home.MainActivity;

import i.f.a.a_2;

import i.f.b.l_2;

public final class PlayerViewProvider
  extends l_2<InlinePlayer>
  implements a_2<InlinePlayer>
{
  public final MainActivity activity;
  
  public PlayerViewProvider(MainActivity activity)
  {
    super(0);
    this.activity = activity;
  }
  
  /**
   * Builds a new InlinePlayer on each call, with a size provider that reads this provider's
   * activity.
   */
  public final InlinePlayer invoke()
  {
    k_2 host;
    return new InlinePlayer(host = activity, host.na(), ResourceIds.fragment_player_over, new PlayerSizeProvider(this));
  }
}
