/*
 * Moshi adapter mapping ProfileStationSettingsList to and from an object with a single "stations"
 * key holding a list of ProfileStationSetting. Both directions hand the list to an adapter
 * obtained from the injected Moshi, so setMoshi must be called before toJson or fromJson.
 */
package app.account.settings;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class StationListAdapter extends JsonAdapterBase<ProfileStationSettingsList> {

    public StationListAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    /**
     * Set by setMoshi and null until then; toJson and fromJson both dereference it.
     */
    public Moshi moshi;

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, ProfileStationSettingsList value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("stations");
        moshi.adapter(Types.newParameterizedType(List.class, ProfileStationSetting.class)).toJson(writer, value.getStations());
        writer.endObject();
    }

    @Override
    public ProfileStationSettingsList fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (ProfileStationSettingsList)reader.nextNull();
        }

        List<ProfileStationSetting> stations = null;

        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "stations":
                    // If the key is absent, stations stays null and is passed on without a check.
                    stations = (List<ProfileStationSetting>)moshi.adapter(Types.newParameterizedType(List.class, ProfileStationSetting.class)).fromJson(reader);
                    break;
                default:
                    // An unknown key has its whole value skipped, nested objects included, so
                    // parsing continues at the next key.
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        return new ProfileStationSettingsList(stations);
    }
}
