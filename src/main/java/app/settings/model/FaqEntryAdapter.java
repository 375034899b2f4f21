/*
 * Reads a FaqEntry from a JSON object with the keys q and a, and writes by deferring to the next
 * adapter Moshi would choose after this one.
 */
package app.settings.model;

import app.json.adapter.JsonAdapterBase;
import app.json2.TextValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class FaqEntryAdapter extends JsonAdapterBase<FaqEntry> {
    public Moshi moshi;


    @Override
    public void toJson(JsonWriter writer, FaqEntry value) throws IOException {
        JsonAdapter<FaqEntry> delegate = this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.annotations);

        delegate.toJson(writer, value);
    }

    @Override
    public FaqEntry fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL ) return reader.nextNull();

        reader.beginObject();
        String questionSB = null;
        TextValue answerDC = null;
        while(reader.hasNext()) {
            switch(reader.nextName()) {
                case "q" : {
                    // The question is optional: a JSON null or a missing q leaves it null.
                    questionSB = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();

                    break;
                }
                case "a" : {
                    // The answer is decoded by the TextValue adapter from the shared Moshi
                    // instance, so the JSON shapes it accepts are decided there.
                    answerDC = this.moshi.adapter(TextValue.class).fromJson(reader);

                    break;
                }
                default : reader.skipValue();
            }
        }

        reader.endObject();


        // No field is required here, so {} produces a FaqEntry whose question and answer are both
        // null.
        return new FaqEntry(
                questionSB,
                answerDC );
    }

    public FaqEntryAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
