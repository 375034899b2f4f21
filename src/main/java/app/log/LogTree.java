/*
 * Logging sink LogFacade forwards to: three text levels plus throwables.
 */
package app.log;

public interface LogTree {
  void debug(String text);
  void warn(String text);
  void info(String text);
  void error(Throwable error);
}
