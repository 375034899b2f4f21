/*
 * Builds a Settings object from JSON by walking a single object key by key, and writes Settings
 * back out by deferring to whichever adapter Moshi would choose after this one. fromJson keeps one
 * nullable local per known key. It passes the date, the nested objects and the string lists to
 * adapters fetched from the shared Moshi instance, and skips keys it does not know. After the loop
 * it refuses the input if any of fourteen required values is still null. Only after those checks
 * does it call the Settings constructor, passing every local positionally.
 */
package app.settings.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Hand-written Moshi adapter for Settings. Reading is done field by field here, and writing is
 * handed to the next adapter in the chain. The moshi field stays null until setMoshi is called, so
 * neither direction works before that.
 */
public class AppConfigAdapter extends JsonAdapterBase<Settings> {
    /**
     * Public and mutable, it serves two roles: finding the delegate that does all writing, and
     * supplying adapters for the nested values read in fromJson.
     */
    public Moshi moshi;


    @Override
    public void toJson(JsonWriter writer, Settings value) throws IOException {
        // nextAdapter skips past this adapter's own factory in Moshi's chain and returns the
        // adapter that would have handled the same type and annotations without it. All writing
        // rules, including key names and null handling, therefore come from that delegate rather
        // than from this class. The lookup is repeated on each call.
        JsonAdapter<Settings> delegate = this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.annotations);

        delegate.toJson(writer, value);
    }

    @Override
    public Settings fromJson(JsonReader reader) throws IOException {
        // A JSON null for the whole object yields a null Settings rather than an error.
        if(reader.peek() == JsonReader.Token.NULL ) return reader.nextNull();

        // beginObject makes Moshi throw when the value is anything other than a JSON object, such
        // as an array or a bare string, so only an object reaches the key loop.
        reader.beginObject();
        // Each local starts as null and stays null when its key is absent. For the optional keys
        // read with a null check, an explicit JSON null leaves the same null, so after the loop
        // absent and null cannot be told apart.
        Boolean allowPINChangeInt = null;
        String applicationMinSupportedVersionSB = null;
        String applicationLatestAvailableVersionSB = null;
        Boolean allowParentalSettingsChangeInt = null;
        Integer epgHoursBackwardInt = null;
        Integer epgHoursForwardInt = null;
        String oESPBaseURLSB = null;
        String pinSB = null;
        Boolean enableDeviceRegistrationInt = null;
        Integer episodeNumberThresholdInt = null;
        Integer lockTimeoutInMinutesInt = null;
        Date replacementDateDC = null;
        Backgrounds backgroundDC = null;
        ReminderSettings reminderDC = null;
        Boolean replacementIsOptionalInt = null;
        String replacementAppIdSB = null;
        Long vodPauseInfoIdleTimeoutInSecondsLong = null;
        String timezoneSB = null;
        FrequencySettings bestOfWebDC = null;
        List forcedAnonymousUserPermissionsList = null;
        List permissionsList = null;
        Long dynamicManifestUpdateTimeOverrideLong = null;
        Boolean useSSOInt = null;
        Integer oESPVersionInt = null;
        String oESPStreamingURLPlaceholderSB = null;
        Long recordingRetentionDaysLong = null;
        Boolean recordingRetentionDefaultChoiceInt = null;
        Boolean ndvrFPAInt = null;
        Boolean enableNetworkRecordingsInt = null;
        Boolean enableFutureReplayIconInt = null;
        MicroServiceDependencies dependenciesDC = null;
        String messageBrokerURLSB = null;
        Integer ratingDistinctLaunchesUntilPromptInt = null;
        Integer ratingLaunchesUntilPromptInt = null;
        Integer ratingDaysUntilPromptInt = null;
        String ratingURLSB = null;
        EosMigrationConfiguration eosMigrationDC = null;
        Long liveTvMiniPlayerTimeoutLong = null;
        Boolean fixMultiPeriodDashInt = null;
        // Keys are handled in whatever order they arrive. When a key appears twice, the later
        // value overwrites the earlier one: pin given as "1111" and then "2222" ends as "2222".
        while(reader.hasNext()) {
            switch(reader.nextName()) {
                case "applicationMinSupportedVersion" : {
                    // Required string keys are read with a bare nextString. In Moshi this also
                    // accepts a JSON number and returns its text, but it throws on a JSON null, so
                    // an explicit null fails here instead of reaching the required-field checks
                    // below.
                    applicationMinSupportedVersionSB = reader.nextString();

                    break;
                }
                case "applicationLatestAvailableVersion" : {
                    applicationLatestAvailableVersionSB = reader.nextString();

                    break;
                }
                case "replacementDate" : {
                    // The accepted Date format is whatever the Date adapter on the shared Moshi
                    // instance accepts; this class does no date parsing of its own.
                    replacementDateDC = this.moshi.adapter(Date.class).fromJson(reader);

                    break;
                }
                case "replacementIsOptional" : {
                    // Optional keys peek first. An explicit null is consumed by nextNull and
                    // stored as null, just as if the key were absent, so these keys never fail on
                    // null.
                    replacementIsOptionalInt = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();

                    break;
                }
                case "replacementAppId" : {
                    replacementAppIdSB = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();

                    break;
                }
                case "OESPBaseURL" : {
                    oESPBaseURLSB = reader.nextString();

                    break;
                }
                case "allowPINChange" : {
                    // Required booleans must be JSON true or false; a null or a string such as
                    // "true" makes nextBoolean throw.
                    allowPINChangeInt = reader.nextBoolean();

                    break;
                }
                case "allowParentalSettingsChange" : {
                    allowParentalSettingsChangeInt = reader.nextBoolean();

                    break;
                }
                case "pin" : {
                    pinSB = reader.nextString();

                    break;
                }
                case "epgHoursBackward" : {
                    // nextInt only accepts values that fit an int exactly, so 2.5 or 3000000000
                    // throws rather than being truncated. Moshi does accept a quoted number such
                    // as "24" here.
                    epgHoursBackwardInt = reader.nextInt();

                    break;
                }
                case "epgHoursForward" : {
                    epgHoursForwardInt = reader.nextInt();

                    break;
                }
                case "enableDeviceRegistration" : {
                    enableDeviceRegistrationInt = reader.nextBoolean();

                    break;
                }
                case "episodeNumberThreshold" : {
                    episodeNumberThresholdInt = reader.nextInt();

                    break;
                }
                case "lockTimeoutInMinutes" : {
                    lockTimeoutInMinutesInt = reader.nextInt();

                    break;
                }
                case "vodPauseInfoIdleTimeoutInSeconds" : {
                    // Optional numbers read with nextLong take the full long range, so a value
                    // such as 3000000000, which nextInt would reject, is accepted.
                    vodPauseInfoIdleTimeoutInSecondsLong = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextLong();

                    break;
                }
                case "background" : {
                    // Nested objects are decoded by whatever adapter Moshi resolves for the class,
                    // and whether a JSON null there yields null or an error depends on that
                    // adapter. For the required background and reminder keys, a null result still
                    // ends in the IOException below.
                    backgroundDC = this.moshi.adapter(Backgrounds.class).fromJson(reader);

                    break;
                }
                case "reminder" : {
                    reminderDC = this.moshi.adapter(ReminderSettings.class).fromJson(reader);

                    break;
                }
                case "bestOfWeb" : {
                    bestOfWebDC = this.moshi.adapter(FrequencySettings.class).fromJson(reader);

                    break;
                }
                case "forcedAnonymousUserPermissions" : {
                    // The parameterized List<String> type selects Moshi's collection adapter. The
                    // result is stored as a raw List to match the untyped locals passed to the
                    // Settings constructor.
                    forcedAnonymousUserPermissionsList = (List) this.moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);

                    break;
                }
                case "permissions" : {
                    // Same List<String> handling as forcedAnonymousUserPermissions; the two keys
                    // fill separate locals.
                    permissionsList = (List) this.moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);

                    break;
                }
                case "timezone" : {
                    timezoneSB = reader.nextString();

                    break;
                }
                case "dynamicManifestUpdateTimeOverride" : {
                    dynamicManifestUpdateTimeOverrideLong = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextLong();

                    break;
                }
                case "useSSO" : {
                    useSSOInt = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();

                    break;
                }
                case "OESPVersion" : {
                    oESPVersionInt = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextInt();

                    break;
                }
                case "OESPStreamingURLPlaceholder" : {
                    oESPStreamingURLPlaceholderSB = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();

                    break;
                }
                case "recordingRetentionDays" : {
                    recordingRetentionDaysLong = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextLong();

                    break;
                }
                case "recordingRetentionDefaultChoice" : {
                    recordingRetentionDefaultChoiceInt = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();

                    break;
                }
                case "ndvrFPA" : {
                    ndvrFPAInt = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();

                    break;
                }
                case "enableNetworkRecordings" : {
                    enableNetworkRecordingsInt = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();

                    break;
                }
                case "enableFutureReplayIcon" : {
                    enableFutureReplayIconInt = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();

                    break;
                }
                case "dependencies" : {
                    dependenciesDC = this.moshi.adapter(MicroServiceDependencies.class).fromJson(reader);

                    break;
                }
                // Key matching in this switch is exact and case-sensitive. The mixed casing here,
                // in OESPBaseURL and in ratingUrl must match the JSON character for character, and
                // any other spelling falls through to skipValue.
                case "MessageBrokerURL" : {
                    messageBrokerURLSB = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();

                    break;
                }
                case "ratingDistinctLaunchesUntilPrompt" : {
                    ratingDistinctLaunchesUntilPromptInt = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextInt();

                    break;
                }
                case "ratingLaunchesUntilPrompt" : {
                    ratingLaunchesUntilPromptInt = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextInt();

                    break;
                }
                case "ratingDaysUntilPrompt" : {
                    ratingDaysUntilPromptInt = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextInt();

                    break;
                }
                case "ratingUrl" : {
                    ratingURLSB = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();

                    break;
                }
                case "eosMigration" : {
                    eosMigrationDC = this.moshi.adapter(EosMigrationConfiguration.class).fromJson(reader);

                    break;
                }
                case "liveTvMiniPlayerTimeout" : {
                    liveTvMiniPlayerTimeoutLong = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextLong();

                    break;
                }
                case "fixMultiPeriodDash" : {
                    fixMultiPeriodDashInt = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();

                    break;
                }
                // skipValue consumes the whole value of an unknown key, including any nested
                // object or array, which keeps the reader aligned on the next name.
                default : reader.skipValue();
            }
        }

        // endObject has to follow the loop so that an enclosing array or object can go on reading
        // after this value.
        reader.endObject();

        // The required checks run in this fixed order and stop at the first failure, so only one
        // missing key is reported: JSON lacking both pin and timezone yields the pin message. Keys
        // decoded by other adapters, such as background, count as missing when their adapter
        // returned null.
        if(applicationMinSupportedVersionSB == null) throw new IOException("applicationMinSupportedVersion is non-optional but was not found in the json");
        else if(applicationLatestAvailableVersionSB == null) throw new IOException("applicationLatestAvailableVersion is non-optional but was not found in the json");
        else if(oESPBaseURLSB == null) throw new IOException("OESPBaseURL is non-optional but was not found in the json");
        else if(allowPINChangeInt == null) throw new IOException("allowPINChange is non-optional but was not found in the json");
        else if(allowParentalSettingsChangeInt == null) throw new IOException("allowParentalSettingsChange is non-optional but was not found in the json");
        else if(pinSB == null) throw new IOException("pin is non-optional but was not found in the json");
        else if(epgHoursBackwardInt == null) throw new IOException("epgHoursBackward is non-optional but was not found in the json");
        else if(epgHoursForwardInt == null) throw new IOException("epgHoursForward is non-optional but was not found in the json");
        else if(enableDeviceRegistrationInt == null) throw new IOException("enableDeviceRegistration is non-optional but was not found in the json");
        else if(episodeNumberThresholdInt == null) throw new IOException("episodeNumberThreshold is non-optional but was not found in the json");
        else if(lockTimeoutInMinutesInt == null) throw new IOException("lockTimeoutInMinutes is non-optional but was not found in the json");
        else if(backgroundDC == null) throw new IOException("background is non-optional but was not found in the json");
        else if(reminderDC == null) throw new IOException("reminder is non-optional but was not found in the json");
        else if(timezoneSB == null) throw new IOException("timezone is non-optional but was not found in the json");

        // Arguments are positional and must follow Settings's constructor parameter order, which
        // differs from the order the locals are declared in. Fields not checked above may still be
        // null here.
        return new Settings(
                applicationMinSupportedVersionSB,
                applicationLatestAvailableVersionSB,
                replacementDateDC,
                replacementIsOptionalInt,
                replacementAppIdSB,
                oESPBaseURLSB,
                allowPINChangeInt,
                allowParentalSettingsChangeInt,
                pinSB,
                epgHoursBackwardInt,
                epgHoursForwardInt,
                enableDeviceRegistrationInt,
                episodeNumberThresholdInt,
                lockTimeoutInMinutesInt,
                vodPauseInfoIdleTimeoutInSecondsLong,
                backgroundDC,
                reminderDC,
                bestOfWebDC,
                forcedAnonymousUserPermissionsList,
                permissionsList,
                timezoneSB,
                dynamicManifestUpdateTimeOverrideLong,
                useSSOInt,
                oESPVersionInt,
                oESPStreamingURLPlaceholderSB,
                recordingRetentionDaysLong,
                recordingRetentionDefaultChoiceInt,
                ndvrFPAInt,
                enableNetworkRecordingsInt,
                enableFutureReplayIconInt,
                dependenciesDC,
                messageBrokerURLSB,
                ratingDistinctLaunchesUntilPromptInt,
                ratingLaunchesUntilPromptInt,
                ratingDaysUntilPromptInt,
                ratingURLSB,
                eosMigrationDC,
                liveTvMiniPlayerTimeoutLong,
                fixMultiPeriodDashInt );
    }

    /**
     * The factory and type given here go to the base class, and toJson later hands them to
     * nextAdapter to locate the delegate.
     */
    public AppConfigAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    /**
     * Final, so subclasses cannot change how the shared Moshi instance is installed. A second call
     * simply replaces the earlier instance.
     */
    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
