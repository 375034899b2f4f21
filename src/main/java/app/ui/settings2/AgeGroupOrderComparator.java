package app.ui.settings2;

import app.settings.model.MediaGroup;

import java.util.Comparator;

public final class AgeGroupOrderComparator<T> implements Comparator<T>
{
  @Override
  public final int compare(T paramT1, T paramT2)
  {
    // Both arguments are cast to MediaGroup, so any other element type throws ClassCastException.
    return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((MediaGroup)paramT1).getCount()), Integer.valueOf(((MediaGroup)paramT2).getCount()));
  }
}
