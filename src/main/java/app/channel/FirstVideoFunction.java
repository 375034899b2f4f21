/*
 * Takes the first video of a list, for use as a mapping step. Kotlin's first throws
 * NoSuchElementException on an empty list rather than returning null.
 */
package app.channel;

import app.frequency.model.FrequencyVideo;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FirstVideoFunction extends Lambda<FrequencyVideo> implements Function1<List<? extends FrequencyVideo>, FrequencyVideo> {
  public static final FirstVideoFunction INSTANCE = new FirstVideoFunction();

  public final FrequencyVideo invoke(List<? extends FrequencyVideo> it) {
    return CollectionsKt.first(it);
  }

  public FirstVideoFunction() {
    super(1);
  }
}
