package app.home;

import app.home.menu.MenuNavigator;

/**
 * Interface through which the home screen's MenuNavigator is obtained, under the accessor name
 * getPlayback.
 */
public abstract interface HomeComponent
{
  public abstract MenuNavigator getPlayback();
}
