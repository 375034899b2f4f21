/*
 * Returns the argument itself if it is already a StringList, otherwise a new copy.
 */
package app.common.data;

import java.util.List;

public final class StringListsKt {
  public static final StringList asStringList(List<String> list) {
    if (list instanceof StringList) {
      return (StringList) list;
    }
    return new StringList(list);
  }
}
