/*
 * Converts Image to and from a JSON object keyed assetType, assetTypes, url, image and type, using
 * Moshi's streaming reader and writer. The four strings are handled directly, while assetTypes
 * goes through the StringList adapter fetched from the moshi field. setMoshi must therefore run
 * before a non-null Image is written or an assetTypes key is read.
 */
package app.guide.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import app.common.data.StringList;
import app.json.adapter.JsonAdapterBase;

public class ImageAdapter
    extends JsonAdapterBase<Image> {

  public ImageAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory,type);
  }
  @Override
  public void toJson(JsonWriter writer, Image value)
      throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    // Writes all five names in this fixed order for each non-null Image.
    writer.beginObject();
    writer.name("assetType");
    writer.value(value.getAssetType());
    writer.name("assetTypes");
    moshi.adapter(StringList.class).toJson(writer,value.getAssetTypes());
    writer.name("url");
    writer.value(value.getUrl());
    writer.name("image");
    writer.value(value.getImage());
    writer.name("type");
    writer.value(value.getType());
    writer.endObject();
  }

  @Override
  public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }

  public Moshi moshi;

  @Override
  public Image fromJson(JsonReader reader)
      throws IOException {
    // A JSON null becomes a null Image, not an Image with null fields.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    // A field stays null when its key is absent, and a repeated key keeps its last value.
    String assetType_ = null;
    StringList assetTypes_ = null;
    String url_ = null;
    String image_ = null;
    String type_ = null;
    reader.beginObject();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "assetType":
          // A null token is consumed with nextNull so the field is stored as null, since
          // nextString would fail on it.
          if (reader.peek() != JsonReader.Token.NULL) {
            assetType_ = reader.nextString();
          } else {
            assetType_ = reader.nextNull();
          }
          break;
        case "assetTypes":
          assetTypes_ = moshi.adapter(StringList.class).fromJson(reader);
          break;
        case "url":
          if (reader.peek() != JsonReader.Token.NULL) {
            url_ = reader.nextString();
          } else {
            url_ = reader.nextNull();
          }
          break;
        case "image":
          if (reader.peek() != JsonReader.Token.NULL) {
            image_ = reader.nextString();
          } else {
            image_ = reader.nextNull();
          }
          break;
        case "type":
          if (reader.peek() != JsonReader.Token.NULL) {
            type_ = reader.nextString();
          } else {
            type_ = reader.nextNull();
          }
          break;
        default:
          // An unknown key is skipped together with its whole value, nested or not.
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return new Image(assetType_,assetTypes_,url_,image_,type_);
  }
}
