// Stands in for com.crashlytics.android.answers.Answers (Answers, served by no registry): keeps the events it is
// given; nothing is sent anywhere.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit<Boolean> {
    private final List<CustomEvent> events = new ArrayList<>();

    /** The Answers kit Fabric was started with, or null. */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public synchronized void logCustom(CustomEvent event) {
        if (event == null) {
            throw new NullPointerException("event must not be null");
        }
        events.add(event);
    }
}
