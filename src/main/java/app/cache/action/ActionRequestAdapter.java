/*
 * Converts ActionRequest to and from a JSON object with one key per field, using Moshi streaming
 * calls. Nested values (the ResourceId object and the string list) are handled by adapters looked
 * up from the Moshi instance that setMoshi stores. Because of that, setMoshi must run before any
 * non-null write, and before any read that meets those keys. Reading collects values into local
 * variables, skips unknown keys, and rejects objects missing actionId, clientType or actionTime.
 */
package app.cache.action;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class ActionRequestAdapter extends JsonAdapterBase<ActionRequest> {
    /**
     * Null until setMoshi is called, and then used to look up the nested adapters.
     */
    public Moshi moshi;

    public ActionRequestAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter out, ActionRequest value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("contentSourceId");
        out.value(value.getContentSourceId());
        out.name("actionId");
        out.value(value.getActionId());
        out.name("method");
        out.value(value.getMethod());
        out.name("resourceId");
        moshi.adapter(ResourceId.class).toJson(out, value.getResourceIdValue());
        out.name("term");
        out.value(value.getTerm());
        out.name("clientType");
        out.value(value.getClientType());
        out.name("profileId");
        out.value(value.getProfileId());
        out.name("sharedProfile");
        out.value(value.getSharedProfile());
        out.name("subgenre");
        moshi.adapter(Types.newParameterizedType(List.class, String.class)).toJson(out, value.getSubgenre());
        out.name("actionTime");
        out.value(value.getActionTime());
        out.endObject();
    }

    @Override
    public ActionRequest fromJson(JsonReader in) throws IOException {
        // A top-level JSON null yields a null ActionRequest instead of an exception.
        if (in.peek() == JsonReader.Token.NULL) {
            return in.nextNull();
        }
        in.beginObject();
        Integer contentSourceId = null;
        Integer actionId = null;
        String method = null;
        ResourceId resourceId = null;
        String term = null;
        Integer clientType = null;
        String profileId = null;
        Boolean sharedProfile = null;
        List<String> subgenre = null;
        Long actionTime = null;
        // Keys may arrive in any order. If a key repeats, the last value wins.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "contentSourceId":
                    contentSourceId = (in.peek() == JsonReader.Token.NULL) ? in.nextNull() : in.nextInt();
                    break;
                case "actionId":
                    // Unlike the optional fields, there is no null check here, so a JSON null for
                    // actionId makes nextInt throw instead of counting the key as missing.
                    actionId = in.nextInt();
                    break;
                case "method":
                    method = (in.peek() == JsonReader.Token.NULL) ? in.nextNull() : in.nextString();
                    break;
                case "resourceId":
                    resourceId = (ResourceId) moshi.adapter(ResourceId.class).fromJson(in);
                    break;
                case "term":
                    term = (in.peek() == JsonReader.Token.NULL) ? in.nextNull() : in.nextString();
                    break;
                case "clientType":
                    clientType = in.nextInt();
                    break;
                case "profileId":
                    profileId = (in.peek() == JsonReader.Token.NULL) ? in.nextNull() : in.nextString();
                    break;
                case "sharedProfile":
                    sharedProfile = (in.peek() == JsonReader.Token.NULL) ? in.nextNull() : in.nextBoolean();
                    break;
                case "subgenre":
                    subgenre = (List<String>) this.moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(in);
                    break;
                case "actionTime":
                    actionTime = in.nextLong();
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The checks run only after the whole object is consumed, so the first required key found
        // missing, in this order, is the one reported.
        if (actionId == null) {
            throw new IOException("actionId is non-optional but was not found in the json");
        }
        if (clientType == null) {
            throw new IOException("clientType is non-optional but was not found in the json");
        }
        if (actionTime == null) {
            throw new IOException("actionTime is non-optional but was not found in the json");
        }
        // Uses the plain constructor, so a missing optional key stays null and actionTime is never
        // replaced by the current time.
        return new ActionRequest(contentSourceId, actionId, method, resourceId, term, clientType, profileId, sharedProfile, subgenre, actionTime);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
