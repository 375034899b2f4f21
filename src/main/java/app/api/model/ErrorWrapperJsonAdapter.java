/*
 * Reads the JSON form {"error": {...}} into an ErrorWrapper by delegating the inner object to
 * Moshi's ErrorResponse adapter, and writes by passing the value to the next adapter for this
 * factory and type. Both directions use the moshi field, so setMoshi must be called first. A
 * missing or null error entry is rejected.
 */
package app.api.model;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class ErrorWrapperJsonAdapter extends JsonAdapterBase<ErrorWrapper> {

    public Moshi moshi;

    public ErrorWrapperJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, ErrorWrapper errorWrapper) throws IOException {
        moshi.nextAdapter(factory, type, ANNOTATIONS).toJson(writer, errorWrapper);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public app.api.model.ErrorWrapper fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (ErrorWrapper)jsonReader.nextNull();
        } else {
            ErrorResponse error = null;

            jsonReader.beginObject();

            while(jsonReader.hasNext()) {
                String name = jsonReader.nextName();

                int hashCode = name.hashCode();
                // A name is taken as the error only when both the hash test and equals("error")
                // pass. Every other name has its value skipped.
                if ((hashCode != 96784904) || !name.equals("error")) {
                    jsonReader.skipValue();
                } else {
                    // If "error" appears more than once, the last value wins. A JSON null here
                    // leaves error null and leads to the exception below.
                    error = moshi.adapter(ErrorResponse.class).fromJson(jsonReader);
                }
            }

            jsonReader.endObject();

            // Covers both an absent "error" key and one whose value was JSON null.
            if (error == null) {
                throw new IOException("error is non-optional but was not found in the json");
            } else {
                return new ErrorWrapper(error);
            }
        }
    }
}
