/*
 * Immutable set of six playback settings, each stored as a value (Boolean or String) paired with a
 * Date, twelve nullable fields in all. Companion.create builds one with every argument given;
 * Companion.create$default takes a bit mask and replaces the chosen arguments with null before
 * calling create. equals, hashCode and toString cover all twelve fields in declaration order, so
 * two instances that differ only in one Date are unequal.
 */
package app.personalization;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class PersonalizationOptions {
    /**
     * Single shared Companion, built through the marker constructor with a null marker.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Each setting field is followed by its Date partner; the two are set independently, and
     * nothing here requires the Date to be present when the value is, or the reverse.
     */
    public final Boolean audioDescription;
    public final Date audioDescriptionModifiedAt;
    public final String audioLang;
    public final Date audioLangModifiedAt;
    public final Boolean hardOfHearing;
    public final Date hardOfHearingModifiedAt;
    public final String lang;
    public final Date langModifiedAt;
    public final Boolean showSubtitles;
    public final Date showSubtitlesModifiedAt;
    public final String subLang;
    public final Date subLangModifiedAt;

    /**
     * Arguments are stored in the order given with no checks, so any field may be null; this
     * parameter order is the one create and create$default pass through.
     */
    public PersonalizationOptions(Boolean audioDescription, Date audioDescriptionModifiedAt, String audioLang,
            Date audioLangModifiedAt, Boolean hardOfHearing, Date hardOfHearingModifiedAt, String lang,
            Date langModifiedAt, Boolean showSubtitles, Date showSubtitlesModifiedAt, String subLang,
            Date subLangModifiedAt) {
        this.audioDescription = audioDescription;
        this.audioDescriptionModifiedAt = audioDescriptionModifiedAt;
        this.audioLang = audioLang;
        this.audioLangModifiedAt = audioLangModifiedAt;
        this.hardOfHearing = hardOfHearing;
        this.hardOfHearingModifiedAt = hardOfHearingModifiedAt;
        this.lang = lang;
        this.langModifiedAt = langModifiedAt;
        this.showSubtitles = showSubtitles;
        this.showSubtitlesModifiedAt = showSubtitlesModifiedAt;
        this.subLang = subLang;
        this.subLangModifiedAt = subLangModifiedAt;
    }

    public final Boolean getAudioDescription() {
        return audioDescription;
    }

    public final Date getAudioDescriptionModifiedAt() {
        return audioDescriptionModifiedAt;
    }

    public final String getAudioLang() {
        return audioLang;
    }

    public final Date getAudioLangModifiedAt() {
        return audioLangModifiedAt;
    }

    public final Boolean getHardOfHearing() {
        return hardOfHearing;
    }

    public final Date getHardOfHearingModifiedAt() {
        return hardOfHearingModifiedAt;
    }

    public final String getLang() {
        return lang;
    }

    public final Date getLangModifiedAt() {
        return langModifiedAt;
    }

    public final Boolean getShowSubtitles() {
        return showSubtitles;
    }

    public final Date getShowSubtitlesModifiedAt() {
        return showSubtitlesModifiedAt;
    }

    public final String getSubLang() {
        return subLang;
    }

    public final Date getSubLangModifiedAt() {
        return subLangModifiedAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PersonalizationOptions) {
                PersonalizationOptions options = (PersonalizationOptions) other;
                // Every field uses Intrinsics.areEqual, so null matches only null, and the Date
                // fields compare by their millisecond time through Date.equals.
                if (Intrinsics.areEqual(audioDescription, options.audioDescription)
                        && Intrinsics.areEqual(audioDescriptionModifiedAt, options.audioDescriptionModifiedAt)
                        && Intrinsics.areEqual(audioLang, options.audioLang)
                        && Intrinsics.areEqual(audioLangModifiedAt, options.audioLangModifiedAt)
                        && Intrinsics.areEqual(hardOfHearing, options.hardOfHearing)
                        && Intrinsics.areEqual(hardOfHearingModifiedAt, options.hardOfHearingModifiedAt)
                        && Intrinsics.areEqual(lang, options.lang)
                        && Intrinsics.areEqual(langModifiedAt, options.langModifiedAt)
                        && Intrinsics.areEqual(showSubtitles, options.showSubtitles)
                        && Intrinsics.areEqual(showSubtitlesModifiedAt, options.showSubtitlesModifiedAt)
                        && Intrinsics.areEqual(subLang, options.subLang)
                        && Intrinsics.areEqual(subLangModifiedAt, options.subLangModifiedAt)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds a field's hash (0 when null) and multiplies by 31; the last field is
        // added without multiplying. With all fields null the result is 0; with only
        // subLangModifiedAt set it is that Date's hash alone, since every earlier step stays 0.
        // The int arithmetic wraps on overflow.
        Boolean audioDescription = this.audioDescription;
        // Holds 0 for the null case of the final field; it plays the same part as the literal 0 in
        // the earlier steps.
        int zero = 0;
        int result = (audioDescription != null ? audioDescription.hashCode() : 0) * 31;
        Date audioDescriptionModifiedAt = this.audioDescriptionModifiedAt;
        result = (result + (audioDescriptionModifiedAt != null ? audioDescriptionModifiedAt.hashCode() : 0)) * 31;
        String audioLang = this.audioLang;
        result = (result + (audioLang != null ? audioLang.hashCode() : 0)) * 31;
        Date audioLangModifiedAt = this.audioLangModifiedAt;
        result = (result + (audioLangModifiedAt != null ? audioLangModifiedAt.hashCode() : 0)) * 31;
        Boolean hardOfHearing = this.hardOfHearing;
        result = (result + (hardOfHearing != null ? hardOfHearing.hashCode() : 0)) * 31;
        Date hardOfHearingModifiedAt = this.hardOfHearingModifiedAt;
        result = (result + (hardOfHearingModifiedAt != null ? hardOfHearingModifiedAt.hashCode() : 0)) * 31;
        String lang = this.lang;
        result = (result + (lang != null ? lang.hashCode() : 0)) * 31;
        Date langModifiedAt = this.langModifiedAt;
        result = (result + (langModifiedAt != null ? langModifiedAt.hashCode() : 0)) * 31;
        Boolean showSubtitles = this.showSubtitles;
        result = (result + (showSubtitles != null ? showSubtitles.hashCode() : 0)) * 31;
        Date showSubtitlesModifiedAt = this.showSubtitlesModifiedAt;
        result = (result + (showSubtitlesModifiedAt != null ? showSubtitlesModifiedAt.hashCode() : 0)) * 31;
        String subLang = this.subLang;
        result = (result + (subLang != null ? subLang.hashCode() : 0)) * 31;
        Date subLangModifiedAt = this.subLangModifiedAt;
        return result + (subLangModifiedAt != null ? subLangModifiedAt.hashCode() : zero);
    }

    @Override
    public String toString() {
        // Dates are printed with Date.toString, which uses the default time zone, so equal objects
        // can give different text on machines set to different zones.
        return "PersonalizationOptions(audioDescription=" + audioDescription + ", audioDescriptionModifiedAt="
                + audioDescriptionModifiedAt + ", audioLang=" + audioLang + ", audioLangModifiedAt="
                + audioLangModifiedAt + ", hardOfHearing=" + hardOfHearing + ", hardOfHearingModifiedAt="
                + hardOfHearingModifiedAt + ", lang=" + lang + ", langModifiedAt=" + langModifiedAt
                + ", showSubtitles=" + showSubtitles + ", showSubtitlesModifiedAt=" + showSubtitlesModifiedAt
                + ", subLang=" + subLang + ", subLangModifiedAt=" + subLangModifiedAt + ")";
    }

    /**
     * Reached through the static Companion field above; holds create and the static
     * create$default.
     */
    public static final class Companion {
        public Companion() {}

        // Passes null for every argument whose bit is set in mask.
        public static PersonalizationOptions create$default(Companion companion, Boolean audioDescription,
                Date audioDescriptionModifiedAt, String audioLang, Date audioLangModifiedAt, Boolean hardOfHearing,
                Date hardOfHearingModifiedAt, String lang, Date langModifiedAt, Boolean showSubtitles,
                Date showSubtitlesModifiedAt, String subLang, Date subLangModifiedAt, int mask, Object marker) {
            // Bit i of mask maps to the i-th parameter in order, 0x1 for audioDescription up to
            // 0x800 for subLangModifiedAt. Example: mask 0x41 nulls audioDescription (0x1) and
            // lang (0x40) and passes the other ten as given; mask 0 passes all through and 0xFFF
            // nulls all twelve. Bits above 0x800 and marker are not read.
            return companion.create((mask & 1) != 0 ? null : audioDescription,
                    (mask & 2) != 0 ? null : audioDescriptionModifiedAt, (mask & 4) != 0 ? null : audioLang,
                    (mask & 8) != 0 ? null : audioLangModifiedAt, (mask & 0x10) != 0 ? null : hardOfHearing,
                    (mask & 0x20) != 0 ? null : hardOfHearingModifiedAt, (mask & 0x40) != 0 ? null : lang,
                    (mask & 0x80) != 0 ? null : langModifiedAt, (mask & 0x100) != 0 ? null : showSubtitles,
                    (mask & 0x200) != 0 ? null : showSubtitlesModifiedAt, (mask & 0x400) != 0 ? null : subLang,
                    (mask & 0x800) != 0 ? null : subLangModifiedAt);
        }

        /**
         * Ignores marker and runs the no-argument constructor; the static field above calls it
         * with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Passes the twelve arguments straight to the constructor in the same order, adding no
         * checks or defaults.
         */
        public final PersonalizationOptions create(Boolean audioDescription, Date audioDescriptionModifiedAt,
                String audioLang, Date audioLangModifiedAt, Boolean hardOfHearing, Date hardOfHearingModifiedAt,
                String lang, Date langModifiedAt, Boolean showSubtitles, Date showSubtitlesModifiedAt,
                String subLang, Date subLangModifiedAt) {
            return new PersonalizationOptions(audioDescription, audioDescriptionModifiedAt, audioLang,
                    audioLangModifiedAt, hardOfHearing, hardOfHearingModifiedAt, lang, langModifiedAt,
                    showSubtitles, showSubtitlesModifiedAt, subLang, subLangModifiedAt);
        }
    }
}
