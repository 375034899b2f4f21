/*
 * Caches whether today is April 1. The first isAprilFools call runs AprilFoolsCheck through a
 * Kotlin lazy delegate, and every later call returns that stored answer, so it does not change
 * while the class stays loaded, even if the date does. Kotlin's default lazy is synchronized, so
 * concurrent first calls still evaluate the check once.
 */
package app.timesync;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AprilFoolsHolder {

    public static final KProperty[] PROPERTIES;
    public static final AprilFoolsHolder INSTANCE;
    public static final Lazy aprilFools$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        // Kotlin property reference for isAprilFools, registered with Reflection and stored as
        // PROPERTIES[0].
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AprilFoolsHolder.class), "isAprilFools", "isAprilFools()Z");
        Reflection.property1(reference);
        properties[0] = reference;
        PROPERTIES = properties;

        INSTANCE = new AprilFoolsHolder();

        aprilFools$delegate = LazyKt.lazy(AprilFoolsCheck.INSTANCE);
    }

    public final boolean isAprilFools() {
        Lazy aprilFools = aprilFools$delegate;
        KProperty property = PROPERTIES[0];

        // The cast is safe because AprilFoolsCheck.invoke always returns a Boolean.
        return (Boolean) aprilFools.getValue();
    }

}
