/*
 * Reads and writes ErrorResponse objects as JSON for Moshi. fromJson walks one JSON object field
 * by field and collects the five values in locals. It skips names it does not know, requires both
 * numeric codes, and then builds the result. toJson has no mapping of its own: it hands the value
 * to the next adapter Moshi finds for the same factory and type. That is why setMoshi must run
 * before any write.
 */
package app.api.model;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class ErrorResponseJsonAdapter extends JsonAdapterBase<ErrorResponse> {

    /**
     * Starts null and is filled only by setMoshi, so toJson fails until Moshi has been supplied.
     */
    public Moshi moshi;

    public ErrorResponseJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, ErrorResponse errorresponse) throws IOException {
        // nextAdapter looks past the given factory, so writing is done by whichever adapter Moshi
        // would pick if this one did not exist.
        moshi.nextAdapter(factory, type, ANNOTATIONS).toJson(writer, errorresponse);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public ErrorResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null as the whole value yields a null ErrorResponse instead of an exception.
            return (ErrorResponse)reader.nextNull();
        } else {
            reader.beginObject();

            // Boxed so that null can mean the key never appeared, which the checks after the loop
            // rely on.
            Integer httpStatusCode = null;
            Integer statusCode = null;
            String message = null;
            String details = null;
            String correlationId = null;

            while(reader.hasNext()) {
                String name = reader.nextName();

                switch(name) {
                    case "correlationId":
                        // The three string fields accept an explicit JSON null and keep it as
                        // null. If a key is repeated, the last value wins.
                        correlationId = reader.peek() != JsonReader.Token.NULL ? reader.nextString() : (String) reader.nextNull();
                    break;
                    case "httpStatusCode":
                        // nextInt has no null branch, so a JSON null or a non-number here throws
                        // instead of leaving the code unset.
                        httpStatusCode = reader.nextInt();
                    break;
                    case "message":
                        message = reader.peek() != JsonReader.Token.NULL ? reader.nextString() : (String)reader.nextNull();
                    break;
                    case "details":
                        details = reader.peek() != JsonReader.Token.NULL ? reader.nextString() : (String)reader.nextNull();
                    break;
                    case "statusCode":
                        statusCode = reader.nextInt();
                    break;
                    default:
                        reader.skipValue();
                }
            }

            reader.endObject();

            // The checks run in order, so {"statusCode":5} fails on the missing httpStatusCode
            // before statusCode is looked at.
            if (httpStatusCode == null) {
                throw new IOException("httpStatusCode is non-optional but was not found in the json");
            } else if (statusCode == null) {
                throw new IOException("statusCode is non-optional but was not found in the json");
            } else {
                return new ErrorResponse(httpStatusCode, statusCode, message, details, correlationId);
            }
        }
    }
}
