/*
 * Immutable entry for one language choice, holding a key, a title, a subtitle, an optional
 * timestamp and an enabled flag, each set once in the constructor and read through a getter.
 */
package app.language.ui;

public final class LanguageOption {
    public final String key;
    public final String subtitle;
    public final String title;
    /**
     * Boxed, so it may be null; callers must check before unboxing.
     */
    public final Long timestamp;

    public final boolean enabled;

    public LanguageOption(String key, String subtitle, String title, Long timestamp, boolean enabled) {
        this.key = key;
        this.subtitle = subtitle;
        this.title = title;
        this.timestamp = timestamp;
        this.enabled = enabled;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }
}
