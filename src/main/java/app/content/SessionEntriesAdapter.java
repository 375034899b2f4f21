/*
 * Decodes a TVProgramSearchResultList from a JSON object whose required "entries" key holds a list
 * of TVProgramSearchResult. Encoding hands the value to the next adapter Moshi offers past this
 * adapter's factory. Both directions read the moshi field, so setMoshi must be called before
 * either is used.
 */
package app.content;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * A JsonAdapter for {@link TVProgramSearchResultList} with Moshi.
 */
public class SessionEntriesAdapter extends JsonAdapterBase<TVProgramSearchResultList> {
  public Moshi moshi;

  public SessionEntriesAdapter(JsonAdapter.Factory _factory, Type _type) {
    super(_factory, _type);
  }

  @Override
  public void toJson(JsonWriter writer, TVProgramSearchResultList value) throws IOException {
    // Skipping past this adapter's factory keeps the lookup from returning this adapter and
    // recursing without end.
    JsonAdapter adapter = moshi.nextAdapter(factory, type, ANNOTATIONS);
    adapter.toJson(writer, value);
  }

  @Override
  public final void setMoshi(Moshi _moshi) {
    this.moshi = _moshi;
  }

  @Override
  public TVProgramSearchResultList fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return (TVProgramSearchResultList) reader.nextNull();
    }
    List<TVProgramSearchResult> entries = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "entries":
          // The List<TVProgramSearchResult> type is rebuilt on each read. A later "entries" key
          // replaces an earlier one.
          entries = (List<TVProgramSearchResult>) moshi.adapter(Types.newParameterizedType(List.class, TVProgramSearchResult.class)).fromJson(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // The check runs after endObject, so an object with no "entries" key is fully consumed before
    // the IOException is thrown.
    if (entries == null) {
      throw new IOException("entries is non-optional but was not found in the json");
    }
    return new TVProgramSearchResultList(entries);
  }
}
