/*
 * Moshi adapter that writes an AudioTrack as a two-key JSON object and reads it back, skipping
 * unknown keys. lang is required, while audioPurpose may be null or absent. No nested adapters are
 * needed, so the injected Moshi instance is ignored.
 */
package app.guide.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class AudioTrackJsonAdapter extends JsonAdapterBase<AudioTrack> 
{
  public AudioTrackJsonAdapter(JsonAdapter.Factory factory, Type type) 
  {
    super(factory, type);
  }

  @Override
  public final void setMoshi(Moshi moshi) 
  {
    // NO-OP
  }

  @Override
  public void toJson(JsonWriter writer, AudioTrack model) throws IOException 
  {
    if (model == null) 
    {
      writer.nullValue();
      return;
    }
    
    writer.beginObject();
    writer.name("lang");
    writer.value(model.getLang());
    writer.name("audioPurpose");
    writer.value(model.getAudioPurpose());
    writer.endObject();
  }

  @Override
  public AudioTrack fromJson(JsonReader reader) throws IOException 
  {
    if (reader.peek() == JsonReader.Token.NULL)
      return reader.nextNull();

    reader.beginObject();
    String lang = null;
    String audioPurpose = null;
    
    while (reader.hasNext()) 
    {
      switch (reader.nextName()) 
      {
        case "lang":
        {
          // There is no null check here: a JSON null for lang makes nextString fail rather than
          // reaching the missing-key check below.
          lang = reader.nextString();
          break;
        }
        case "audioPurpose":
        {
          audioPurpose = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
          break;
        }
        default:
        {
          reader.skipValue();
        }
      }
    }
    
    reader.endObject();
    
    // Only an absent lang key reaches this point; for example, {"audioPurpose":"main"} ends here
    // with an IOException.
    if (lang == null)
      throw new IOException("lang is non-optional but was not found in the json");
    
    return new AudioTrack(lang, audioPurpose);
  }
}
