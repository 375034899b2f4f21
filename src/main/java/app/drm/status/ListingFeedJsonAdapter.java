/*
 * Converts a listing feed to and from a JSON object with Moshi, handing the listings array to the
 * List<Listing> adapter that the injected Moshi instance supplies. setMoshi must run before
 * toJson, and before fromJson meets a listings key, since both reach through the moshi field.
 * Reading gathers each known key into a local, skips unknown keys and accepts JSON null for every
 * scalar; listings alone must end up non-null.
 */
package app.drm.status;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class ListingFeedJsonAdapter extends JsonAdapterBase<ListingFeed> {

  public Moshi moshi;

  public ListingFeedJsonAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }

  @Override
  public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }

  @Override
  public ListingFeed fromJson(JsonReader reader) throws IOException {
    // A JSON null yields a null feed instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return (ListingFeed) reader.nextNull();
    }
    reader.beginObject();
    List<Listing> listings = null;
    String description = null;
    String title = null;
    Long entryCount = null;
    Long totalResults = null;
    Long updated = null;
    Long expires = null;
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "listings":
          // The adapter is looked up on each occurrence; the nested Listing entries are parsed by
          // whatever adapter Moshi returns for Listing.
          listings = (List<Listing>) this.moshi.adapter(Types.newParameterizedType(List.class, Listing.class)).fromJson(reader);
          break;
        case "description":
          description = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
          break;
        case "title":
          title = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
          break;
        case "entryCount":
          entryCount = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
          break;
        case "totalResults":
          totalResults = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
          break;
        case "updated":
          updated = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
          break;
        case "expires":
          expires = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Checked only after endObject, so a feed without listings fails with IOException once the
    // whole object has been consumed.
    if (listings == null) {
      throw new IOException("listings is non-optional but was not found in the json");
    }
    return new ListingFeed(listings, description, title, entryCount, totalResults, updated, expires);
  }

  @Override
  public void toJson(JsonWriter writer, ListingFeed listingFeed) throws IOException {
    if (listingFeed == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("listings");
    this.moshi.adapter(Types.newParameterizedType(List.class, Listing.class)).toJson(writer, listingFeed.getListings());
    // The scalars below come from the superclass getters getName, getCode, getEntryCount,
    // getTotalResults, getUpdated and getTimestamp, each under the JSON key written just before
    // it.
    writer.name("description");
    writer.value(listingFeed.getName());
    writer.name("title");
    writer.value(listingFeed.getCode());
    writer.name("entryCount");
    writer.value(listingFeed.getEntryCount());
    writer.name("totalResults");
    writer.value(listingFeed.getTotalResults());
    writer.name("updated");
    writer.value(listingFeed.getUpdated());
    writer.name("expires");
    writer.value(listingFeed.getTimestamp());
    writer.endObject();
  }

}
