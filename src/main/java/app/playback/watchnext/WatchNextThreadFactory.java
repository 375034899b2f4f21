/*
 * A single shared ThreadFactory. Each thread it creates gets the same fixed name "Launcher watch
 * next updater".
 */
package app.playback.watchnext;

import java.util.concurrent.ThreadFactory;

public final class WatchNextThreadFactory implements ThreadFactory {
  public static final WatchNextThreadFactory INSTANCE = new WatchNextThreadFactory();

  @Override
  public final Thread newThread(Runnable runnable) {
    return new Thread(runnable, "Launcher watch next updater");
  }
}
