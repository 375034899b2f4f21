/*
 * Maps Customer objects to and from one flat JSON object with eighteen keys: nine strings, a list
 * of status strings, seven booleans and one long. Writing puts the keys in a fixed order. Reading
 * accepts the keys in any order and treats each as optional and null-tolerant. It then builds a
 * Customer from whatever values were found. Only the status list goes through an adapter obtained
 * from moshi.
 */
package app.account.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class UserProfileJsonAdapter extends JsonAdapterBase<Customer> {
  /**
   * Set through setMoshi(Moshi). Both toJson and fromJson dereference it for the status list, so they
   * throw NullPointerException if called before that.
   */
  public Moshi moshi;

  public UserProfileJsonAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }

  @Override
  public void toJson(JsonWriter jsonWriter, Customer customer) throws IOException {
    // A null customer becomes a JSON null in place of the object, matching the null check at the
    // start of fromJson.
    if (customer == null) {
      jsonWriter.nullValue();
      return;
    }
    // Keys are written in a fixed order; whether a key with a null value appears in the output
    // depends on the writer's serializeNulls setting.
    jsonWriter.beginObject();
    jsonWriter.name("givenName");
    jsonWriter.value(customer.getGivenName());
    jsonWriter.name("familyName");
    jsonWriter.value(customer.getFamilyName());
    jsonWriter.name("familyNamePrefix");
    jsonWriter.value(customer.getFamilyNamePrefix());
    jsonWriter.name("gender");
    jsonWriter.value(customer.getGender());
    jsonWriter.name("status");
    // The List<String> adapter, built from Types.newParameterizedType, writes the status list as a
    // JSON array of strings.
    this.moshi.adapter(Types.newParameterizedType(List.class, String.class)).toJson(jsonWriter, customer.getStatus());
    jsonWriter.name("smartCardId");
    jsonWriter.value(customer.getSmartCardId());
    jsonWriter.name("stbType");
    jsonWriter.value(customer.getStbType());
    jsonWriter.name("oboProvisioned");
    // Flags and the long value go through the JsonWriter.value overload that matches each getter's
    // declared return type.
    jsonWriter.value(customer.getOboProvisioned());
    jsonWriter.name("networkPvrEntitled");
    jsonWriter.value(customer.getNetworkPvrEntitled());
    jsonWriter.name("replayTvEntitled");
    jsonWriter.value(customer.getReplayTvEntitled());
    jsonWriter.name("replayTvAvailable");
    jsonWriter.value(customer.getReplayTvAvailable());
    jsonWriter.name("replayTvMinimumBroadcastTime");
    jsonWriter.value(customer.getReplayTvMinimumBroadcastTime());
    jsonWriter.name("replayTvOptedIn");
    jsonWriter.value(customer.getReplayTvOptedIn());
    jsonWriter.name("ppvAvailable");
    jsonWriter.value(customer.getPpvAvailable());
    jsonWriter.name("segmentAsNdh");
    jsonWriter.value(customer.getSegmentAsNdh());
    jsonWriter.name("householdId");
    jsonWriter.value(customer.getHouseholdId());
    jsonWriter.name("sharedProfileId");
    jsonWriter.value(customer.getSharedProfileId());
    jsonWriter.name("customerId");
    jsonWriter.value(customer.getCustomerId());
    jsonWriter.endObject();
  }

  @Override
  public Customer fromJson(JsonReader jsonReader) throws IOException {
    // A top-level JSON null returns before beginObject, giving null rather than an empty Customer.
    if (jsonReader.peek() == JsonReader.Token.NULL) {
      return (Customer) jsonReader.nextNull();
    }
    jsonReader.beginObject();
    // Every local starts as null and stays null unless its key is read, so any subset of keys,
    // even {}, produces a Customer. The boxed Boolean and Long types keep an absent value distinct
    // from a present false or zero.
    String givenName = null;
    String familyName = null;
    String familyNamePrefix = null;
    String gender = null;
    List status = null;
    String smartCardId = null;
    String stbType = null;
    Boolean oboProvisioned = null;
    Boolean networkPvrEntitled = null;
    Boolean replayTvEntitled = null;
    Boolean replayTvAvailable = null;
    Long replayTvMinimumBroadcastTime = null;
    Boolean replayTvOptedIn = null;
    Boolean ppvAvailable = null;
    Boolean segmentAsNdh = null;
    String householdId = null;
    String sharedProfileId = null;
    String customerId = null;
    while (jsonReader.hasNext()) {
      // The switch on the key string matches by hashCode and then equals. A repeated key
      // overwrites the earlier value, and unknown keys go to default.
      switch (jsonReader.nextName()) {
        case "givenName":
          // Each scalar case peeks first: an explicit JSON null is consumed by nextNull and stored
          // as null. Otherwise nextString reads the value, and it throws on a token it cannot read
          // as a string, such as an object.
          givenName = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
          break;
        case "familyName":
          familyName = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
          break;
        case "familyNamePrefix":
          familyNamePrefix = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
          break;
        case "gender":
          gender = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
          break;
        case "status":
          // Status has no null peek of its own; the List<String> adapter reads the whole value and
          // leaves the reader at the next key.
          status = (List) this.moshi.adapter( Types.newParameterizedType( List.class, String.class )).fromJson(jsonReader);
          break;
        case "smartCardId":
          smartCardId = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
          break;
        case "stbType":
          stbType = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
          break;
        case "oboProvisioned":
          // Boolean.valueOf boxes the primitive returned by nextBoolean; a quoted "true" is not a
          // JSON boolean, so nextBoolean throws on it.
          oboProvisioned = jsonReader.peek() == JsonReader.Token.NULL ? (Boolean) jsonReader.nextNull() : Boolean.valueOf(jsonReader.nextBoolean());
          break;
        case "networkPvrEntitled":
          networkPvrEntitled = jsonReader.peek() == JsonReader.Token.NULL ? (Boolean) jsonReader.nextNull() : Boolean.valueOf(jsonReader.nextBoolean());
          break;
        case "replayTvEntitled":
          replayTvEntitled = jsonReader.peek() == JsonReader.Token.NULL ? (Boolean) jsonReader.nextNull() : Boolean.valueOf(jsonReader.nextBoolean());
          break;
        case "replayTvAvailable":
          replayTvAvailable = jsonReader.peek() == JsonReader.Token.NULL ? (Boolean) jsonReader.nextNull() : Boolean.valueOf(jsonReader.nextBoolean());
          break;
        case "replayTvMinimumBroadcastTime":
          // nextLong accepts an integral number, or a numeric string, that fits in a long; 1.5, or
          // a value beyond the long range, throws instead of being rounded.
          replayTvMinimumBroadcastTime = jsonReader.peek() == JsonReader.Token.NULL ? (Long) jsonReader.nextNull() : Long.valueOf(jsonReader.nextLong());
          break;
        case "replayTvOptedIn":
          replayTvOptedIn = jsonReader.peek() == JsonReader.Token.NULL ? (Boolean) jsonReader.nextNull() : Boolean.valueOf(jsonReader.nextBoolean());
          break;
        case "ppvAvailable":
          ppvAvailable = jsonReader.peek() == JsonReader.Token.NULL ? (Boolean) jsonReader.nextNull() : Boolean.valueOf(jsonReader.nextBoolean());
          break;
        case "segmentAsNdh":
          segmentAsNdh = jsonReader.peek() == JsonReader.Token.NULL ? (Boolean) jsonReader.nextNull() : Boolean.valueOf(jsonReader.nextBoolean());
          break;
        case "householdId":
          householdId = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
          break;
        case "sharedProfileId":
          sharedProfileId = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
          break;
        case "customerId":
          customerId = jsonReader.peek() == JsonReader.Token.NULL ? (String) jsonReader.nextNull() : jsonReader.nextString();
          break;
        default:
          // skipValue consumes the full value of an unknown key, nested objects included, so later
          // keys are still read correctly.
          jsonReader.skipValue();
          break;
      }
    }
    // endObject needs the reader to be at the object's closing brace, which holds once hasNext has
    // returned false.
    jsonReader.endObject();
    // The arguments follow the Customer constructor's parameter order, which here matches the key
    // order toJson writes. Swapping two locals of the same type, such as two of the Boolean flags,
    // would still compile but would put values in the wrong fields.
    return new Customer(givenName, familyName, familyNamePrefix, gender, status, smartCardId, stbType, oboProvisioned, networkPvrEntitled, replayTvEntitled, replayTvAvailable, replayTvMinimumBroadcastTime, replayTvOptedIn, ppvAvailable, segmentAsNdh, householdId, sharedProfileId, customerId);
  }

  @Override
  public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }
}
