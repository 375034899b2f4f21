/*
 * Moshi adapter for IsoLanguage that parses by hand but writes by delegating to the next adapter
 * Moshi provides for the type. Reading collects each known key into a local and skips unknown
 * keys. After the object ends it demands ten keys before it builds the value; only native may be
 * missing or null. setMoshi must be called before toJson, since writing depends on the stored
 * instance.
 */
package app.language.model;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class IsoLanguageAdapter extends JsonAdapterBase<IsoLanguage> {
   /**
    * Set by setMoshi and null until then; only toJson uses it.
    */
   public Moshi moshi;

   public IsoLanguageAdapter(JsonAdapter.Factory factory, Type type) {
      super(factory, type);
   }

   @Override
   public final void setMoshi(Moshi moshi) {
      this.moshi = moshi;
   }

   @Override
   public void toJson(JsonWriter writer, IsoLanguage value) throws IOException {
      // nextAdapter returns the adapter Moshi would pick without this factory. Writing therefore
      // follows that adapter's field layout, not the reading rules below.
      this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.ANNOTATIONS).toJson(writer, value);
   }

   @Override
   public IsoLanguage fromJson(JsonReader reader) throws IOException {
      if(reader.peek() == JsonReader.Token.NULL) {
         return (IsoLanguage)reader.nextNull();
      } else {
         reader.beginObject();
         String iso6391 = null;
         String iso6392b = null;
         String iso6392t = null;
         String en = null;
         String fr = null;
         String es = null;
         String it = null;
         String de = null;
         String pt = null;
         String ca = null;
         String nativeLanguage = null;

         // The outer loop body always returns or throws once the object ends, so it runs exactly
         // once.
         while(true) {
            // A key that appears twice keeps its last value. Each required key is read with
            // nextString, so a JSON null there fails inside nextString instead of reaching the
            // missing-key checks below.
            while(reader.hasNext()) {
               switch(reader.nextName()) {
               case "iso_639_1":
                  iso6391 = reader.nextString();
                  break;
               case "iso_639_2b":
                  iso6392b = reader.nextString();
                  break;
               case "iso_639_2t":
                  iso6392t = reader.nextString();
                  break;
               case "en":
                  en = reader.nextString();
                  break;
               case "fr":
                  fr = reader.nextString();
                  break;
               case "es":
                  es = reader.nextString();
                  break;
               case "it":
                  it = reader.nextString();
                  break;
               case "de":
                  de = reader.nextString();
                  break;
               case "pt":
                  pt = reader.nextString();
                  break;
               case "ca":
                  ca = reader.nextString();
                  break;
               case "native":
                  // native is the only key whose value may be JSON null; a null there leaves
                  // nativeLanguage null.
                  if(reader.peek() == JsonReader.Token.NULL) {
                     nativeLanguage = (String)reader.nextNull();
                  } else {
                     nativeLanguage = reader.nextString();
                  }
                  break;
               default:
                  reader.skipValue();
               }
            }

            reader.endObject();
            // Checks run in declaration order and only the first missing key is reported; an
            // object lacking both en and ca fails with the message for en.
            if(iso6391 == null) {
               throw new IOException("iso_639_1 is non-optional but was not found in the json");
            } else if(iso6392b == null) {
               throw new IOException("iso_639_2b is non-optional but was not found in the json");
            } else if(iso6392t == null) {
               throw new IOException("iso_639_2t is non-optional but was not found in the json");
            } else if(en == null) {
               throw new IOException("en is non-optional but was not found in the json");
            } else if(fr == null) {
               throw new IOException("fr is non-optional but was not found in the json");
            } else if(es == null) {
               throw new IOException("es is non-optional but was not found in the json");
            } else if(it == null) {
               throw new IOException("it is non-optional but was not found in the json");
            } else if(de == null) {
               throw new IOException("de is non-optional but was not found in the json");
            } else if(pt == null) {
               throw new IOException("pt is non-optional but was not found in the json");
            } else if(ca == null) {
               throw new IOException("ca is non-optional but was not found in the json");
            } else {
               return new IsoLanguage(iso6391, iso6392b, iso6392t, en, fr, es, it, de, pt, ca, nativeLanguage);
            }
         }
      }
   }
}
