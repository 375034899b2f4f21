/*
 * Moshi adapter for VodItem where reading is hand-written and writing is delegated. fromJson walks
 * one JSON object, fills one local per known key and builds the item at the end; every key is
 * optional and absent keys stay null. Plain strings, numbers and booleans are read directly, while
 * dates, string lists, categories and images go to adapters obtained from the Moshi instance given
 * to setMoshi. toJson asks that same instance for the next adapter in the factory chain, so
 * setMoshi must be called before either method.
 */
package app.image;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.guide.model.Image;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

public class VodItemJsonAdapter extends app.json.adapter.JsonAdapterBase<VodItem> {

    /**
     * Stays null until setMoshi is called. toJson and the date, list and category cases dereference
     * it, so setMoshi must run before either direction is used.
     */
    public com.squareup.moshi.Moshi moshi;

    public VodItemJsonAdapter(JsonAdapter.Factory factory, Type type) {
        // factory and type are held by the base class, and toJson uses them to look up the next
        // adapter.
        super(factory, type);
    }


    @Override
    public void toJson(JsonWriter writer, VodItem value) throws IOException {
         // nextAdapter skips every factory up to and including this factory, so Moshi returns the
         // adapter it would have chosen without this one, and writing does not recurse back into
         // this class.
         this.moshi.nextAdapter(factory, type, app.json.adapter.JsonAdapterBase.NO_ANNOTATIONS).toJson(writer, value);
    }



    @Override
    public final void setMoshi(Moshi moshi) {
        // Stores the instance that both directions look adapters up from; calling this again
        // replaces it.
        this.moshi = moshi;
    }


    @Override
    public VodItem fromJson(JsonReader reader) throws IOException {
        // A JSON null yields a null VodItem rather than an empty one.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        // Each local starts null, so a key missing from the JSON leaves that field null in the
        // result; no key is required here, id included, while VodItem's Parcel constructor demands
        // a non-null id.
        Double duration = null;
        String year = null;
        Boolean isReplayTv = null;
        Date availableDate = null;
        Date expirationDate = null;
        Boolean isAdult = null;
        Boolean isExpired = null;
        Boolean isRemoved = null;
        String id = null;
        String title = null;
        String secondaryTitle = null;
        String description = null;
        String longDescription = null;
        String medium = null;
        ParcelableList<CategorySummary> categories = null;
        String parentalRating = null;
        StringList cast = null;
        StringList directors = null;
        ParcelableList<Image> images = null;
        String parentId = null;
        String rootId = null;
        String vodType = null;
        String vodSubType = null;


        // The loop runs until the object's closing brace, visiting members in document order.
        while (reader.hasNext()) {

            // If a key appears twice, the later value overwrites the earlier one.
            switch (reader.nextName()) {

                case "duration": {
                    // The nullable scalar cases peek first because nextDouble, nextString and
                    // nextBoolean reject a JSON null; nextNull consumes the null and returns null.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        duration = reader.nextNull();
                        break;
                    } else {
                        // nextDouble also accepts a numeric string, so "95" and 95 both give 95.0;
                        // a non-numeric string throws.
                        duration = reader.nextDouble();
                        break;
                    }
                }

                case "year": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        year = reader.nextNull();
                        break;
                    } else {
                        // nextString also returns numbers in their string form, so a year sent as
                        // a JSON number still arrives as a String.
                        year = reader.nextString();
                        break;
                    }
                }

                case "isReplayTv": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        isReplayTv = reader.nextNull();
                        break;
                    } else {
                        // nextBoolean accepts only true or false; a string such as "true" throws.
                        isReplayTv = reader.nextBoolean();
                        break;
                    }
                }

                case "availableDate": {
                    // How a date is parsed, including how a JSON null is handled, depends on the
                    // Date adapter registered with the Moshi instance; there is no peek here.
                    availableDate = this.moshi.adapter(Date.class).fromJson(reader);
                    break;
                }

                case "expirationDate": {
                    expirationDate = this.moshi.adapter(Date.class).fromJson(reader);
                    break;
                }

                case "isAdult": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        isAdult = reader.nextNull();
                        break;
                    } else {
                        isAdult = reader.nextBoolean();
                        break;
                    }
                }

                case "isExpired": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        isExpired = reader.nextNull();
                        break;
                    } else {
                        isExpired = reader.nextBoolean();
                        break;
                    }
                }

                case "isRemoved": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        isRemoved = reader.nextNull();
                        break;
                    } else {
                        isRemoved = reader.nextBoolean();
                        break;
                    }
                }

                case "id": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        id = reader.nextNull();
                        break;
                    } else {
                        id = reader.nextString();
                        break;
                    }
                }

                case "title": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        title = reader.nextNull();
                        break;
                    } else {
                        title = reader.nextString();
                        break;
                    }
                }

                case "secondaryTitle": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        secondaryTitle = reader.nextNull();
                        break;
                    } else {
                        secondaryTitle = reader.nextString();
                        break;
                    }
                }

                case "description": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        description = reader.nextNull();
                        break;
                    } else {
                        description = reader.nextString();
                        break;
                    }
                }

                case "longDescription": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        longDescription = reader.nextNull();
                        break;
                    } else {
                        longDescription = reader.nextString();
                        break;
                    }
                }

                case "medium": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        medium = reader.nextNull();
                        break;
                    } else {
                        medium = reader.nextString();
                        break;
                    }
                }

                case "categories": {
                    // The parameterized type makes Moshi look up an adapter for a ParcelableList
                    // of CategorySummary rather than for the raw list class.
                    Type t = Types.newParameterizedType(ParcelableList.class, CategorySummary.class);
                    // The cast is unchecked; it holds as long as the registered adapter returns a
                    // ParcelableList.
                    categories = (ParcelableList<CategorySummary>) this.moshi.adapter(t).fromJson(reader);
                    break;
                }

                case "parentalRating": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        parentalRating = reader.nextNull();
                        break;
                    } else {
                        parentalRating = reader.nextString();
                        break;
                    }
                }

                case "cast": {
                    // cast and directors both go through the adapter Moshi has for StringList,
                    // which is looked up each time the key is seen.
                    cast = this.moshi.adapter(StringList.class).fromJson(reader);
                    break;
                }

                case "directors": {
                    directors = this.moshi.adapter(StringList.class).fromJson(reader);
                    break;
                }

                case "images": {
                    Type t = Types.newParameterizedType(ParcelableList.class, Image.class);
                    // Same pattern as categories, for a ParcelableList of Image.
                    images = (ParcelableList<Image>) this.moshi.adapter(t).fromJson(reader);
                    break;
                }

                case "parentId": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        parentId = reader.nextNull();
                        break;
                    } else {
                        parentId = reader.nextString();
                        break;
                    }
                }

                case "rootId": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        rootId = reader.nextNull();
                        break;
                    } else {
                        rootId = reader.nextString();
                        break;
                    }
                }

                case "vodType": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        vodType = reader.nextNull();
                        break;
                    } else {
                        vodType = reader.nextString();
                        break;
                    }
                }

                case "vodSubType": {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        vodSubType = reader.nextNull();
                        break;
                    } else {
                        vodSubType = reader.nextString();
                        break;
                    }
                }

                default: {
                    // Unknown keys are skipped whole, nested objects and arrays included, so extra
                    // keys do not break parsing.
                    reader.skipValue();
                    break;
                }
            }
        }
        // endObject requires that the loop consumed every member, and it leaves the reader after
        // the closing brace for the caller.
        reader.endObject();

        // Arguments follow VodItem's constructor order, own fields first and then the fifteen
        // catalog fields; reordering them here would silently swap same-typed values such as title
        // and description.
        return new VodItem(
            duration,
            year,
            isReplayTv,
            availableDate,
            expirationDate,
            isAdult,
            isExpired,
            isRemoved,
            id,
            title,
            secondaryTitle,
            description,
            longDescription,
            medium,
            categories,
            parentalRating,
            cast,
            directors,
            images,
            parentId,
            rootId,
            vodType,
            vodSubType
        );
    }
}
