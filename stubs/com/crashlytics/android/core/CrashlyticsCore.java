// Stands in for com.crashlytics.android.core.CrashlyticsCore (Crashlytics, served by no registry): keeps the log
// lines, caught exceptions, keys and user id it is given; nothing is sent anywhere.
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit<Void> {
    /**
     * This stub only stores the listener and never calls it, while the library calls
     * crashlyticsDidDetectCrashDuringPreviousExecution when the previous run crashed.
     */
    private final CrashlyticsListener listener;
    private final List<String> log = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();
    private final Map<String, String> keys = new LinkedHashMap<>();
    private String userIdentifier;

    CrashlyticsCore(CrashlyticsListener listener) {
        this.listener = listener;
    }

    public synchronized void log(String msg) {
        log.add(msg);
    }

    public synchronized void logException(Throwable throwable) {
        exceptions.add(throwable);
    }

    public synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    public synchronized void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static class Builder {
        private CrashlyticsListener listener;

        public Builder listener(CrashlyticsListener listener) {
            this.listener = listener;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(listener);
        }
    }
}
