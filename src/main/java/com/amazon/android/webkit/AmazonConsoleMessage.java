package com.amazon.android.webkit;

/**
 * A JavaScript console message.
 */
public class AmazonConsoleMessage {
    /**
     * The fields are public and final, so callers can read them directly or through the accessors
     * below. Both give the same values.
     */
    public final String message;
    public final String sourceId;
    public final int lineNumber;
    public final MessageLevel level;

    /**
     * Message severity levels.
     */
    public static enum MessageLevel {
        ERROR,
        DEBUG,
        LOG,
        TIP,
        WARNING,
    }

    /**
     * Constructor.
     * @param message the message to send to the console
     * @param sourceId the URI string of the resource sending the message
     * @param lineNumber the line number within the resource referenced by {@code sourceId}
     * @param level the severity of the message
     */
    public AmazonConsoleMessage(String message, String sourceId, int lineNumber,
                          MessageLevel level) {
        // Arguments are stored as given with no checks, so any reference may be null and
        // lineNumber may be any int.
        this.message = message;
        this.sourceId = sourceId;
        this.lineNumber = lineNumber;
        this.level = level;
    }

    /**
     * Gets the actual message.
     */
    public String message() {
        return message;
    }

    /**
     * Gets the string identifier of the source that sent the message.
     */
    public String sourceId() {
        return sourceId;
    }

    /**
     * Gets the line number within the source that sent the message.
     */
    public int lineNumber() {
        return lineNumber;
    }

    /**
     * Gets the severity level of the message.
     */
    public MessageLevel messageLevel() {
        return level;
    }
}
