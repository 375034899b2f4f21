/*
 * Moshi adapter for Credit that writes characterName, role and a nested person object, and reads
 * them back in any order, skipping unknown keys. The person is encoded and decoded by Moshi's
 * adapter for Person, so setMoshi must be called first. No key is required, and missing ones leave
 * nulls.
 */
package app.guide.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class CreditJsonAdapter extends JsonAdapterBase<Credit> {
  public Moshi moshi;

  public CreditJsonAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }

  @Override
  public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }

  @Override
  public void toJson(JsonWriter writer, Credit model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }
    
    writer.beginObject();
    writer.name("characterName");
    writer.value(model.getCharacterName());
    writer.name("role");
    writer.value(model.getRole());
    writer.name("person");
    moshi.adapter(Person.class).toJson(writer, model.getPerson());
    writer.endObject();
  }

  @Override
  public Credit fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL)
      return reader.nextNull();
    
    reader.beginObject();
    String characterName = null;
    String role = null;
    Person person = null;
    
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "characterName": {
          // The NULL peek lets "characterName": null decode as null instead of failing in
          // nextString; role is read the same way.
          characterName = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
          break;
        }
        case "role": {
          role = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
          break;
        }
        case "person": {
          person = moshi.adapter(Person.class).fromJson(reader);
          break;
        }
        default:
          reader.skipValue();
      }
    }
    
    reader.endObject();
    // An empty object {} therefore yields a Credit with all three fields null.
    return new Credit(characterName, role, person);
  }
}
