// Stands in for com.crashlytics.android.core.CrashlyticsListener (Crashlytics, served by no registry).
package com.crashlytics.android.core;

public interface CrashlyticsListener {
    void crashlyticsDidDetectCrashDuringPreviousExecution();
}
