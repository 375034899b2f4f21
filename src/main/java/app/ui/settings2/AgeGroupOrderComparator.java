package app.ui.settings2;

import app.settings.model.RatingGroup;

import java.util.Comparator;

public final class AgeGroupOrderComparator<T> implements Comparator<T>
{
  @Override
  public final int compare(T paramT1, T paramT2)
  {
    // Both arguments are cast to RatingGroup, so any other element type throws ClassCastException.
    return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((RatingGroup)paramT1).getCount()), Integer.valueOf(((RatingGroup)paramT2).getCount()));
  }
}
