/*
 * Static logging entry point that forwards each call to one shared LogTree set through setTree;
 * while no tree is set, calls are dropped.
 */
package app.log;

public class LogFacade {
  public static LogTree tree;

  public static void setTree(LogTree logTree) {
    tree = logTree;
  }

  public static void debug(String text) {
    if (tree != null) tree.debug(text);
  }

  public static void warn(String text) {
    if (tree != null) tree.warn(text);
  }

  public static void info(String text) {
    if (tree != null) tree.info(text);
  }

  public static void error(Throwable error) {
    if (tree != null) tree.error(error);
  }
}
