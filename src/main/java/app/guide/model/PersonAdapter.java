/*
 * Converts Person to and from a JSON object. The five strings are read and written directly, and
 * the images array goes through a List<Image> adapter obtained from the moshi field, which
 * setMoshi must have set beforehand. Reading keeps one rule that writing does not: id must appear,
 * and fromJson throws an IOException after closing the object if it never did.
 */
package app.guide.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import app.json.adapter.JsonAdapterBase;

public class PersonAdapter
    extends JsonAdapterBase<Person> {

  public PersonAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory,type);
  }
  @Override
  public void toJson(JsonWriter writer, Person value)
      throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("fullName");
    writer.value(value.getFullName());
    writer.name("yearOfDebut");
    writer.value(value.getYearOfDebut());
    writer.name("placeOfBirth");
    writer.value(value.getPlaceOfBirth());
    writer.name("biography");
    writer.value(value.getBiography());
    writer.name("images");
    // Builds the List<Image> parameterized type on each call and asks Moshi for the matching
    // adapter.
    moshi.adapter(Types.newParameterizedType(List.class,Image.class)).toJson(writer,value.getImages());
    writer.endObject();
  }

  @Override
  public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }

  public Moshi moshi;

  @Override
  public Person fromJson(JsonReader reader)
      throws IOException {
    // A JSON null becomes a null Person.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    // A field stays null when its key is absent, and a repeated key keeps its last value.
    String id_ = null;
    String fullName_ = null;
    String yearOfDebut_ = null;
    String placeOfBirth_ = null;
    String biography_ = null;
    List images_ = null;
    reader.beginObject();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "id":
          // id is read without a null check, so a JSON null here makes nextString throw before the
          // missing-id check below is reached.
          id_ = reader.nextString();
          break;
        case "fullName":
          if (reader.peek() != JsonReader.Token.NULL) {
            fullName_ = reader.nextString();
          } else {
            fullName_ = reader.nextNull();
          }
          break;
        case "yearOfDebut":
          if (reader.peek() != JsonReader.Token.NULL) {
            yearOfDebut_ = reader.nextString();
          } else {
            yearOfDebut_ = reader.nextNull();
          }
          break;
        case "placeOfBirth":
          if (reader.peek() != JsonReader.Token.NULL) {
            placeOfBirth_ = reader.nextString();
          } else {
            placeOfBirth_ = reader.nextNull();
          }
          break;
        case "biography":
          if (reader.peek() != JsonReader.Token.NULL) {
            biography_ = reader.nextString();
          } else {
            biography_ = reader.nextNull();
          }
          break;
        case "images":
          // The raw cast drops the element type; the list holds whatever the List<Image> adapter
          // produced.
          images_ = (List) moshi.adapter(Types.newParameterizedType(List.class,Image.class)).fromJson(reader);
          break;
        default:
          // An unknown key is skipped together with its value.
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Checked after endObject, so the whole object is consumed before a missing id is reported.
    // For example, {"fullName":"A"} is read in full and then throws.
    if(id_ == null) {
      throw new IOException("id is non-optional but was not found in the json");
    }
    return new Person(id_,fullName_,yearOfDebut_,placeOfBirth_,biography_,images_);
  }
}
