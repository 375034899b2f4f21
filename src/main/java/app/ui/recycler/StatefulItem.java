/*
 * Item that can save and restore its state as a Bundle, on top of the FeatureToggles flags.
 * StatefulItemDelegates offers one static method per flag, each forwarding to the matching
 * FeatureToggles default. Implementers can use these to reuse the default answer for seek, pip,
 * casting, download or all.
 */
package app.ui.recycler;

import android.os.Bundle;

import app.state2.FeatureToggles;

public interface StatefulItem extends FeatureToggles {
    void restoreState(Bundle state);

    Bundle saveState();

    final class StatefulItemDelegates {
        public static boolean allowsSeek(StatefulItem item) {
            return FeatureToggles.FeatureTogglesDefaults.allowsSeekDefault(item);
        }

        public static boolean allowsPip(StatefulItem item) {
            return FeatureToggles.FeatureTogglesDefaults.allowsPipDefault(item);
        }

        public static boolean allowsCasting(StatefulItem item) {
            return FeatureToggles.FeatureTogglesDefaults.allowsCastingDefault(item);
        }

        public static boolean allowsDownload(StatefulItem item) {
            return FeatureToggles.FeatureTogglesDefaults.allowsDownloadDefault(item);
        }

        public static boolean allowsAll(StatefulItem item) {
            return FeatureToggles.FeatureTogglesDefaults.allowsAllDefault(item);
        }

    }

}
