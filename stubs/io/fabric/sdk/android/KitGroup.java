// Stands in for io.fabric.sdk.android.KitGroup (Fabric, served by no registry): a kit made of other kits, such as
// Crashlytics with its core and Answers.
package io.fabric.sdk.android;

import java.util.Collection;

public interface KitGroup {
    Collection<? extends Kit> getKits();
}
