package app.epg.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event store stores {@link EventData}s.
 *
 * @param <T> the type of {@link EventData}s handled by this store.
 */
public interface EventStore<T extends EventStore.EventData> {

    /**
     * Inserts a new {@link EventData} with precise timing.
     *
     * @param channelId channel associated with the event.
     * @param start     start time of event.
     * @param end       end time of event.
     * @param event     event data to insert.
     * @return a count reported by the store.
     */
    int addEvent(final String channelId, final long start, final long end, T event);

    /**
     * Inserts a new {@link EventData} with no precise end time.
     *
     * @param channelId channel associated with the event.
     * @param start     start time of event.
     * @param event     event data to insert.
     * @return a count reported by the store.
     */
    int addEventWithoutEnd(final String channelId, final long start, T event);

    /**
     * Updates the given event.
     *
     * @param channelId channel associated with the event.
     * @param start     start time of event.
     * @param end       end time of event.
     * @param event     event data.
     * @return a count reported by the store.
     */
    int updateEvent(final String channelId, final long start, final long end, T event);

    /**
     * Creates a new, empty {@link EventData} which can be filled with data and inserted using {@link #addEvent}.
     *
     * @return a new, empty {@link EventData}.
     */
    T newEvent();

    /**
     * Represents all attributes that can be put in and retrieved from an {@link EventStore}.
     */
    abstract class EventData implements Parcelable {

        public String title;
        public String summary;
        public long start;
        public long end;
        /**
         * Sort order of the event.
         */
        public long sortOrder;

        /**
         * Icons and overlays are not written to the Parcel, so an event read back from one has
         * four empty slots in each.
         */
        public final Drawable[] icons = new Drawable[4];
        public final Drawable[] overlays = new Drawable[4];

        /**
         * No-arg constructor for newEvent(); every field keeps its Java default until filled.
         */
        public EventData()
        {}

        // Parcelable
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            // The write order here must stay identical to the read order in EventData(Parcel):
            // title, start, end, summary, sortOrder.
            out.writeString(title);
            out.writeLong(start);
            out.writeLong(end);
            out.writeString(summary);
            out.writeLong(sortOrder);
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding a field means adding
         * it at the same position in both.
         */
        public EventData(final Parcel in) {
            title = in.readString();
            start = in.readLong();
            end = in.readLong();
            summary = in.readString();
            sortOrder = in.readLong();
        }
    }
}
