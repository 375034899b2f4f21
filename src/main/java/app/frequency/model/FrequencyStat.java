package app.frequency.model;

/**
 * No equals or hashCode override, so instances compare by identity.
 */
public final class FrequencyStat {
   public final double value;
   public final String name;

   public final double getValue() {
      return this.value;
   }

   public final String getName() {
      return this.name;
   }

   // The third argument is accepted but not stored.
   public FrequencyStat(String name, double value, double unusedValue) {
      this.name = name;
      this.value = value;
   }
}
