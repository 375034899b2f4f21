/*
 * Orders channels by the first character of their title text, compared case-insensitively by
 * lowercasing both; channels whose titles share that character compare equal.
 */
package app.ui.grid;

import app.frequency.model.FrequencyChannel;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import kotlin.text.StringsKt;

public final class TitleComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T t1, T t2) {
      // Every element must be a FrequencyChannel with a non-empty title, since the cast and
      // Kotlin's first() throw otherwise; e.g. "apple" and "Banana" compare as 'a' before 'b'.
      return ComparisonsKt.compareValues(Character.valueOf(Character.toLowerCase(StringsKt.first(((FrequencyChannel)t1).getTitle().getText()))), Character.valueOf(Character.toLowerCase(StringsKt.first(((FrequencyChannel)t2).getTitle().getText()))));
   }
}
