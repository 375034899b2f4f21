// Stands in for com.crashlytics.android.answers.CustomEvent (Answers, served by no registry): a named event.
package com.crashlytics.android.answers;

public class CustomEvent {
    private final String eventName;

    public CustomEvent(String eventName) {
        if (eventName == null) {
            throw new NullPointerException("eventName must not be null");
        }
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return "CustomEvent{" + eventName + "}";
    }
}
