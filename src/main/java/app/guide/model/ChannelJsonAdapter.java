/*
 * Moshi adapter for Channel that parses by hand but serialises by delegation. fromJson reads the
 * channel object, decodes the schedule and sub-channel lists through Moshi list adapters, and
 * requires id, title, locationId and channelNumber. toJson hands the whole object to the next
 * adapter Moshi finds for the same type, so setMoshi must be called before either method.
 */
package app.guide.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class ChannelJsonAdapter extends JsonAdapterBase<Channel> {
  public Moshi moshi;

  public ChannelJsonAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }

  @Override
  public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }

  @Override
  public void toJson(JsonWriter writer, Channel model) throws IOException 
  {
    // nextAdapter looks only at factories after this one, so the call does not resolve back to
    // this adapter and recurse.
    JsonAdapter<Channel> delegate = moshi.nextAdapter(factory, type, JsonAdapterBase.ANNOTATIONS);
    delegate.toJson(writer, model);
  }

  @Override
  public Channel fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL)
      return reader.nextNull();
    
    reader.beginObject();
    String id = null;
    String title = null;
    String locationId = null;
    Integer channelNumber = null;
    List<StationSchedule> stationSchedules = null;
    Boolean visible = null;
    Boolean newToUser = null;
    Boolean isRemoteBookingEnabled = null;
    Boolean isStreamable = null;
    List<Channel> subChannels = null;
    
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "id": {
          // The four required fields use plain next calls, so a JSON null for any of them fails
          // here rather than at the checks below.
          id = reader.nextString();
          break;
        }
        case "title": {
          title = reader.nextString();
          break;
        }
        case "locationId": {
          locationId = reader.nextString();
          break;
        }
        case "channelNumber": {
          // nextInt rejects numbers outside int range or with a fractional part, such as 5.5.
          channelNumber = reader.nextInt();
          break;
        }
        case "stationSchedules": {
          stationSchedules = (List<StationSchedule>) moshi.adapter(Types.newParameterizedType(List.class, StationSchedule.class))
              .fromJson(reader);
          break;
        }
        case "visible": {
          visible = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();
          break;
        }
        case "newToUser": {
          newToUser = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();
          break;
        }
        case "isRemoteBookingEnabled": {
          isRemoteBookingEnabled = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();
          break;
        }
        case "isStreamable": {
          isStreamable = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();
          break;
        }
        case "subChannels": {
          // Sub-channels are decoded as a List<Channel> through Moshi, so each nested channel goes
          // through whatever adapter is registered for Channel.
          subChannels = (List<Channel>) moshi.adapter(Types.newParameterizedType(List.class, Channel.class)).fromJson(reader);
          break;
        }
        default:
          reader.skipValue();
      }
    }
    
    reader.endObject();
    // For example, {"id":"c1","title":"One","locationId":"L","channelNumber":5} passes all four
    // checks and yields a channel with null schedules and null first-station fields; dropping
    // channelNumber ends in the IOException below.
    if (id == null)
      throw new IOException("id is non-optional but was not found in the json");
    if (title == null)
      throw new IOException("title is non-optional but was not found in the json");
    if (locationId == null)
      throw new IOException("locationId is non-optional but was not found in the json");
    if (channelNumber == null)
      throw new IOException("channelNumber is non-optional but was not found in the json");

    return new Channel(id, title, locationId, channelNumber, stationSchedules, visible, newToUser,
        isRemoteBookingEnabled, isStreamable, subChannels);
  }
}
