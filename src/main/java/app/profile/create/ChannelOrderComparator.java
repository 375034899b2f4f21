package app.profile.create;

/**
 * Sorts channel items by the position of their channel in order.
 */
public final class ChannelOrderComparator<T> implements java.util.Comparator<T>
{
   public final java.util.List order;

   public ChannelOrderComparator(java.util.List order)
   {
      this.order = order;
   }

   @Override
   public final int compare(T first, T second)
   {
      // 순서 목록에 없는 채널은 맨 뒤로 정렬
      int firstIndex = this.order.indexOf(((app.account.settings.PersonalizationChannelItem)first).getChannel());

      java.lang.Integer firstOrder = firstIndex < 0 ? Integer.MAX_VALUE : firstIndex;

      int secondIndex = this.order.indexOf(((app.account.settings.PersonalizationChannelItem)second).getChannel());
      return kotlin.comparisons.ComparisonsKt.compareValues(firstOrder, java.lang.Integer.valueOf(secondIndex < 0 ? Integer.MAX_VALUE : secondIndex));
   }
}
