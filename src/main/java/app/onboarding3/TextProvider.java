package app.onboarding3;

import b.h.u;

/**
 * Exposes the holder of the text that a view binds to.
 */
public interface TextProvider {
    u<CharSequence> getText();
}
