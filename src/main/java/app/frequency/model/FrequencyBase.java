/*
 * Holds a final string key that each subclass supplies through its constructor.
 */
package app.frequency.model;

public class FrequencyBase {
   public final String key;

   public final String getKey() {
      return this.key;
   }

   public FrequencyBase(String key) {
      this.key = key;
   }
}
