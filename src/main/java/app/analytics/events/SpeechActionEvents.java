package app.analytics.events;

/**
 * Voice action reporting that is tied to a session started and ended here.
 */
public interface SpeechActionEvents {

    void startSession();

    void sendSpeechActionEvent(String action, String pageName);

    void endSession();

    /**
     * Bridges for callers that omit the optional page name.
     */
    final class DefaultImpls {

        // Default-argument bridge: when bit 2 of the mask is set, the page name is left out.
        public static void sendSpeechActionEvent$default(SpeechActionEvents events, String action, String pageName,
                                                         int mask, Object marker) {
            // A non-null marker means a super call with defaults, which is rejected.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendSpeechActionEvent");
            }
            events.sendSpeechActionEvent(action, (mask & 2) != 0 ? null : pageName);
        }
    }
}
