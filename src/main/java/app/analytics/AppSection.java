/*
 * Describes one app section as a fixed analytics key and breadcrumb title plus three mutable
 * filter slots. A shared set of predefined sections is built once in the static initializer and
 * exposed through the Companion getters. Sections can be written to and rebuilt from an Android
 * Parcel, but only the key and breadcrumb go through that round trip. The Parcel constructor
 * therefore leaves all three filters null. Equality and hashing cover all five values, including
 * the mutable filters, so a section's hash can change after it is created.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A section of the app, identified for analytics by its key, an optional breadcrumb title and up to three filters.
 */
public final class AppSection implements Parcelable {

    static {
        new AppSection("Login", null, null, null, null, 30, null);
        // Mask 30 is 2+4+8+16, so the breadcrumb and all three filters are forced to null whatever
        // was passed. Each predefined section therefore carries only its key.
        savedContent = new AppSection("Saved Content", null, null, null, null, 30, null);
        settings = new AppSection("Settings", null, null, null, null, 30, null);
        continueWatching = new AppSection("Continue watching", null, null, null, null, 30, null);
        watchlist = new AppSection("Watchlist", null, null, null, null, 30, null);
        foc = new AppSection("FOC", null, null, null, null, 30, null);
        countrySelector = new AppSection("Country Selector", null, null, null, null, 30, null);
        parentalControl = new AppSection("Parental Control", null, null, null, null, 30, null);
        myTvChannels = new AppSection("My TV Channels", null, null, null, null, 30, null);
        channelOrder = new AppSection("Channel order", null, null, null, null, 30, null);
        recommendations = new AppSection("Recommendations", null, null, null, null, 30, null);
        personalizeWeb = new AppSection("Personalize web", null, null, null, null, 30, null);
        consentSko = new AppSection("Consent SKO", null, null, null, null, 30, null);
        networkAnalysis = new AppSection("Network analysis", null, null, null, null, 30, null);
        language = new AppSection("Language", null, null, null, null, 30, null);
        reminder = new AppSection("Reminder", null, null, null, null, 30, null);
        faq = new AppSection("FAQ", null, null, null, null, 30, null);
        privacyPolicy = new AppSection("Privacy Policy", null, null, null, null, 30, null);
        titlecard = new AppSection("Titlecard", null, null, null, null, 30, null);
        player = new AppSection("Player", null, null, null, null, 30, null);
        feed = new AppSection("Feed", null, null, null, null, 30, null);
        infopanel = new AppSection("Infopanel", null, null, null, null, 30, null);
        provider = new AppSection("Provider", null, null, null, null, 30, null);
        filter = new AppSection("Filter", null, null, null, null, 30, null);
        // Android looks up this public static CREATOR field by convention when it rebuilds an
        // AppSection from a Parcel.
        CREATOR = new AppSectionCreator();
    }
    /**
     * A specific value that identifies the page within the app.
     *
     */
    public final String analyticsKey;
    /**
     * A value that corresponds to the breadcrumb trail value.
     *
     */
    public final String breadCrumbTitle;

    /**
     * Not written to a Parcel. Filter1 and filter2 have setters, and all three filters take part
     * in equals and hashCode.
     */
    public String filter1;

    public String filter2;

    public String filter3;

    /**
     * These are single shared instances. A setFilter1 or setFilter2 call on one of them is seen by
     * every holder of that same object.
     */
    public static final AppSection savedContent;
    public static final AppSection settings;
    public static final AppSection feed;
    public static final AppSection infopanel;
    public static final AppSection player;
    public static final AppSection provider;
    public static final AppSection continueWatching;
    public static final AppSection watchlist;
    public static final AppSection myTvChannels;
    public static final AppSection channelOrder;
    public static final AppSection countrySelector;
    public static final AppSection faq;
    public static final AppSection foc;
    public static final AppSection language;
    public static final AppSection networkAnalysis;
    public static final AppSection parentalControl;
    public static final AppSection recommendations;
    public static final AppSection reminder;
    public static final AppSection consentSko;
    public static final AppSection privacyPolicy;
    public static final AppSection personalizeWeb;
    public static final AppSection titlecard;
    public static final AppSection filter;
    public static final Parcelable.Creator<AppSection> CREATOR;

    public static final Companion Companion = new Companion(null);
    /**
     * Creates an instance with the given [analyticsKey] and optional [breadCrumbTitle].
     *
     */
    public AppSection(
            String analyticsKey,
            String breadCrumbTitle,
            String filter1,
            String filter2,
            String filter3) {
        this.analyticsKey = analyticsKey;
        this.breadCrumbTitle = breadCrumbTitle;
        this.filter1 = filter1;
        this.filter2 = filter2;
        this.filter3 = filter3;
    }

    /**
     * Each set bit of [defaultsMask] (2, 4, 8, 16) replaces the matching optional argument with null.
     */
    public AppSection(
            String analyticsKey,
            String breadCrumbTitle,
            String filter1,
            String filter2,
            String filter3,
            int defaultsMask,
            DefaultConstructorMarker marker) {
        // The key is never masked. Example: mask 28 (4+8+16) keeps breadCrumbTitle and nulls
        // filter1 to filter3, while mask 30 also nulls the breadcrumb.
        this(analyticsKey,
                (defaultsMask & 2) != 0 ? null : breadCrumbTitle,
                (defaultsMask & 4) != 0 ? null : filter1,
                (defaultsMask & 8) != 0 ? null : filter2,
                (defaultsMask & 0x10) != 0 ? null : filter3);
    }

    public final String getAnalyticsKey() {
        return this.analyticsKey;
    }

    public final String getBreadCrumbTitle() {
        return this.breadCrumbTitle;
    }

    public final String getFilter1() {
        return this.filter1;
    }

    /**
     * Changing a filter changes hashCode. A section already stored in a hash-based set or map may
     * then no longer be found by lookups.
     */
    public final void setFilter1(String filter1) {
        this.filter1 = filter1;
    }

    public final String getFilter2() {
        return this.filter2;
    }

    public final void setFilter2(String filter2) {
        this.filter2 = filter2;
    }

    public final String getFilter3() {
        return this.filter3;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Zero means the written data contains no file descriptors or other special objects.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Only the key and then the breadcrumb are written, in this order, and the Parcel
        // constructor must read them in the same order. The filters are dropped in the round trip.
        dest.writeString(this.analyticsKey);
        dest.writeString(this.breadCrumbTitle);
    }

    public AppSection(Parcel parcel) {
        // Java evaluates arguments left to right, so the key is read before the breadcrumb,
        // matching writeToParcel. Mask 28 nulls the three filters.
        this(readAnalyticsKey(parcel), parcel.readString(), null, null, null, 28, null);
    }

    private static String readAnalyticsKey(Parcel parcel) {
        String readString = parcel.readString();
        if (readString != null) {
            return readString;
        }
        // In Java, throw null raises a NullPointerException, so a Parcel holding a null key fails
        // here instead of producing a keyless section.
        throw null;
    }

    public boolean equals(Object obj) {
        // Identity short-circuits to true. Otherwise all five fields are compared null-safely
        // through Intrinsics.areEqual, so two null values count as equal.
        if (this != obj) {
            return (obj instanceof AppSection) && Intrinsics.areEqual(this.analyticsKey, ((AppSection) obj).analyticsKey) && Intrinsics.areEqual(this.breadCrumbTitle, ((AppSection) obj).breadCrumbTitle) && Intrinsics.areEqual(this.filter1, ((AppSection) obj).filter1) && Intrinsics.areEqual(this.filter2, ((AppSection) obj).filter2) && Intrinsics.areEqual(this.filter3, ((AppSection) obj).filter3);
        }
        return true;
    }

    public int hashCode() {
        String str = this.analyticsKey;
        int hashCode = str != null ? str.hashCode() : 0;
        String str2 = this.breadCrumbTitle;
        int hashCode2 = str2 != null ? str2.hashCode() : 0;
        String str3 = this.filter1;
        int hashCode3 = str3 != null ? str3.hashCode() : 0;
        String str4 = this.filter2;
        int hashCode4 = str4 != null ? str4.hashCode() : 0;
        String str5 = this.filter3;
        // Folds the five field hashes with multiplier 31 in field order, counting null as 0. With
        // only the key set, the result is key.hashCode() * 31^4.
        return ((hashCode4 + ((hashCode3 + ((hashCode2 + (hashCode * 31)) * 31)) * 31)) * 31) + (str5 != null ? str5.hashCode() : 0);
    }

    public String toString() {
        return "AppSection(analyticsKey=" + this.analyticsKey + ", breadCrumbTitle=" + this.breadCrumbTitle + ", filter1=" + this.filter1 + ", filter2=" + this.filter2 + ", filter3=" + this.filter3 + ")";
    }

    /**
     * Companion provides static properties and methods for use with instance of AppSection.
     *
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Instance representing an preference settings within the app's setting section.
         *
         */
        public final AppSection getSettings() {
            return AppSection.settings;
        }

        /**
         * Each Companion getter returns the same shared instance built in the static initializer,
         * not a new object.
         */
        public final AppSection getSavedContent() {
            return AppSection.savedContent;
        }

        public final AppSection getFeed() {
            return AppSection.feed;
        }

        public final AppSection getInfopanel() {
            return AppSection.infopanel;
        }

        public final AppSection getPlayer() {
            return AppSection.player;
        }

        public final AppSection getProvider() {
            return AppSection.provider;
        }

        public final AppSection getContinueWatching() {
            return AppSection.continueWatching;
        }

        public final AppSection getWatchlist() {
            return AppSection.watchlist;
        }

        public final AppSection getMyTvChannels() {
            return AppSection.myTvChannels;
        }

        public final AppSection getChannelOrder() {
            return AppSection.channelOrder;
        }

        public final AppSection getCountrySelector() {
            return AppSection.countrySelector;
        }

        public final AppSection getFaq() {
            return AppSection.faq;
        }

        public final AppSection getFoc() {
            return AppSection.foc;
        }

        public final AppSection getLanguage() {
            return AppSection.language;
        }

        public final AppSection getNetworkAnalysis() {
            return AppSection.networkAnalysis;
        }

        public final AppSection getParentalControl() {
            return AppSection.parentalControl;
        }

        public final AppSection getRecommendations() {
            return AppSection.recommendations;
        }

        public final AppSection getReminder() {
            return AppSection.reminder;
        }

        public final AppSection getConsentSko() {
            return AppSection.consentSko;
        }

        public final AppSection getPrivacyPolicy() {
            return AppSection.privacyPolicy;
        }

        public final AppSection getPersonalizeWeb() {
            return AppSection.personalizeWeb;
        }

        public final AppSection getTitlecard() { return AppSection.titlecard; }

        /**
         * This overload is the one used by the Companion field initializer, and it only delegates
         * to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
