/*
 * Converts WebSession to and from a flat JSON object. Writing covers every field, including the
 * derived hashedUserId, and nests customer, profileSettings and entitlements through adapters from
 * the injected Moshi. Reading skips hashedUserId like any unknown key, and the WebSession
 * constructor recomputes it from customer, so a round trip cannot carry an altered hash.
 * timeToIdleSeconds and both verification flags are mandatory, and all other fields default to
 * null. setMoshi must be called before use.
 */
package app.account.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Set;

public class WebSessionAdapter extends JsonAdapterBase<WebSession> {
    /**
     * Starts null, and within this class only setMoshi assigns it. toJson dereferences it for
     * every non-null session.
     */
    public Moshi moshi;

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public WebSessionAdapter(JsonAdapter.Factory jsonAdapterFactory, Type type) {
        super(jsonAdapterFactory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, WebSession webSession) throws IOException {
        if (webSession == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("hashedUserId");
        // Written for readers of the JSON only, since fromJson ignores this key.
        jsonWriter.value(webSession.getHashedUserId());
        jsonWriter.name("oespToken");
        jsonWriter.value(webSession.getOespToken());
        jsonWriter.name("username");
        jsonWriter.value(webSession.getUsername());
        jsonWriter.name("locationId");
        jsonWriter.value(webSession.getLocationId());
        jsonWriter.name("timeToIdleSeconds");
        // The primitive long and booleans are always written, so output from here always passes
        // the required-field checks in fromJson.
        jsonWriter.value(webSession.getTimeToIdleSeconds());
        jsonWriter.name("parentalPinVerified");
        jsonWriter.value(webSession.getParentalPinVerified());
        jsonWriter.name("profileCredentialVerified");
        jsonWriter.value(webSession.getProfileCredentialVerified());
        jsonWriter.name("customer");
        this.moshi.adapter(Customer.class).toJson(jsonWriter, webSession.getCustomer());
        jsonWriter.name("profileSettings");
        this.moshi.adapter(ProfileSettings.class).toJson(jsonWriter, webSession.getProfileSettings());
        jsonWriter.name("trackingId");
        jsonWriter.value(webSession.getTrackingId());
        jsonWriter.name("refreshToken");
        jsonWriter.value(webSession.getRefreshToken());
        jsonWriter.name("refreshTokenExpiry");
        // Nullable Long. JsonWriter.value(Number) writes null for a missing expiry.
        jsonWriter.value(webSession.getRefreshTokenExpiry());
        jsonWriter.name("entitlements");
        // Built as a parameterized type so Moshi picks an adapter for a set of String elements.
        // fromJson uses the same type.
        this.moshi.adapter(Types.newParameterizedType(Set.class, String.class)).toJson(jsonWriter, webSession.getEntitlements());
        jsonWriter.endObject();
    }

    @Override
    public WebSession fromJson(JsonReader jsonReader) throws IOException {
        // A top-level JSON null returns a null session.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (WebSession) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        String oespToken = null;
        String username = null;
        String locationId = null;
        // Required values are boxed locally, so null means the key never appeared.
        Long timeToIdleSeconds = null;
        Boolean parentalPinVerified = null;
        Boolean profileCredentialVerified = null;
        Customer customer = null;
        ProfileSettings profileSettings = null;
        String trackingId = null;
        String refreshToken = null;
        Long refreshTokenExpiry = null;
        Set<String> entitlements = null;
        // A repeated key keeps the last value read.
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "oespToken":
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        oespToken = (String) jsonReader.nextNull();
                    } else {
                        oespToken = jsonReader.nextString();
                    }
                    break;
                case "username":
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        username = (String) jsonReader.nextNull();
                    } else {
                        username = jsonReader.nextString();
                    }
                    break;
                case "locationId":
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        locationId = (String) jsonReader.nextNull();
                    } else {
                        locationId = jsonReader.nextString();
                    }
                    break;
                case "timeToIdleSeconds":
                    // No NULL check here, so a JSON null makes nextLong or nextBoolean throw
                    // instead of counting as missing.
                    timeToIdleSeconds = Long.valueOf(jsonReader.nextLong());
                    break;
                case "parentalPinVerified":
                    parentalPinVerified = Boolean.valueOf(jsonReader.nextBoolean());
                    break;
                case "profileCredentialVerified":
                    profileCredentialVerified = Boolean.valueOf(jsonReader.nextBoolean());
                    break;
                case "customer":
                    customer = (Customer) this.moshi.adapter(Customer.class).fromJson(jsonReader);
                    break;
                case "profileSettings":
                    profileSettings = (ProfileSettings) this.moshi.adapter(ProfileSettings.class).fromJson(jsonReader);
                    break;
                case "trackingId":
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        trackingId = (String) jsonReader.nextNull();
                    } else {
                        trackingId = jsonReader.nextString();
                    }
                    break;
                case "refreshToken":
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        refreshToken = (String) jsonReader.nextNull();
                    } else {
                        refreshToken = jsonReader.nextString();
                    }
                    break;
                // Unlike timeToIdleSeconds, the expiry accepts a JSON null and leaves the field
                // null.
                case "refreshTokenExpiry":
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        refreshTokenExpiry = (Long) jsonReader.nextNull();
                    } else {
                        refreshTokenExpiry = Long.valueOf(jsonReader.nextLong());
                    }
                    break;
                case "entitlements":
                    entitlements = (Set) this.moshi.adapter(Types.newParameterizedType(Set.class, String.class)).fromJson(jsonReader);
                    break;
                // This also discards hashedUserId.
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Checked only after the whole object is consumed, so key order doesn't matter. For
        // example, {"username":"x"} fails here with the timeToIdleSeconds message.
        if (timeToIdleSeconds == null) {
            throw new IOException("timeToIdleSeconds is non-optional but was not found in the json");
        }
        if (parentalPinVerified == null) {
            throw new IOException("parentalPinVerified is non-optional but was not found in the json");
        }
        if (profileCredentialVerified == null) {
            throw new IOException("profileCredentialVerified is non-optional but was not found in the json");
        }
        // The constructor recomputes hashedUserId from the parsed customer.
        return new WebSession(oespToken, username, locationId, timeToIdleSeconds.longValue(), parentalPinVerified.booleanValue(), profileCredentialVerified.booleanValue(), customer, profileSettings, trackingId, refreshToken, refreshTokenExpiry, entitlements);
    }
}
