package app.drm.license;

/**
 * A factory for creating instances of [LicenseFetcher].
 */
public interface LicenseFetcherFactory {
   /**
    * Interface fields are implicitly static final, so this runs once, when the interface is
    * initialized.
    */
   boolean initialized = initialize();

   // Touches the holder so that it gets initialized together with this interface.
   static boolean initialize() {
      Holder holder = Holder.instance;
      return true;
   }

   /**
    * Create an instance of [LicenseFetcher] for the provided [prefix].
    */
   LicenseFetcher create(String prefix);

   final class Holder {
      public static final Holder instance = new Holder();
   }
}
