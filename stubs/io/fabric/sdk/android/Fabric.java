// Stands in for io.fabric.sdk.android.Fabric (Fabric, served by no registry): holds the kits it was given, so that
// Crashlytics and Answers find their instance; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class Fabric {
    private static volatile Fabric singleton;

    private final Context context;
    private final boolean debuggable;
    private final Map<Class<? extends Kit>, Kit> kits;

    Fabric(Context context, boolean debuggable, Map<Class<? extends Kit>, Kit> kits) {
        this.context = context;
        this.debuggable = debuggable;
        this.kits = kits;
    }

    /** Makes this the app's Fabric, unless one was set before. */
    public static Fabric with(Fabric fabric) {
        if (singleton == null) {
            synchronized (Fabric.class) {
                if (singleton == null) {
                    singleton = fabric;
                }
            }
        }
        return singleton;
    }

    public static Fabric with(Context context, Kit... kits) {
        return with(new Builder(context).kits(kits).build());
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    /** The kit of this class that Fabric was started with, or null. */
    public static <T extends Kit> T getKit(Class<T> kitClass) {
        Fabric fabric = singleton;
        return fabric == null ? null : kitClass.cast(fabric.kits.get(kitClass));
    }

    public static class Builder {
        private final Context context;
        private boolean debuggable;
        private final Map<Class<? extends Kit>, Kit> kits = new LinkedHashMap<>();

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder debuggable(boolean enabled) {
            this.debuggable = enabled;
            return this;
        }

        public Builder kits(Kit... kits) {
            for (Kit kit : kits) {
                this.kits.put(kit.getClass(), kit);
                if (kit instanceof KitGroup) {
                    for (Kit child : ((KitGroup) kit).getKits()) {
                        this.kits.put(child.getClass(), child);
                    }
                }
            }
            return this;
        }

        public Fabric build() {
            return new Fabric(context, debuggable, kits);
        }
    }
}
