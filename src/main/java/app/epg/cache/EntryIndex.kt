/*
 * EntryIndex maps channel ids to EpgChannel programme lists and stores a timestamp. It can be
 * decoded from a binary stream, with the timestamp taken from the header's updatedAt, or built
 * from an in-memory map. writeTo emits the layout the stream constructor reads: an unsigned-short
 * channel count, then for each channel a length-prefixed UTF-8 key, a programme count and
 * length-prefixed encoded programmes. estimateSize gives a rough size figure, and getEntry looks
 * up one channel.
 */
package app.epg.cache

import com.media.tv.app.data.schedule.ProgramStationScheduleItem as ScheduleItem
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

class EntryIndex {
    val timestamp: Long?
    val entries: Map<String, EpgChannel>

    @Throws(IOException::class)
    constructor(stream: DataInputStream, header: EpgHeader) {
        timestamp = header.updatedAt
        val channels = stream.readUnsignedShort()
        val values = HashMap<String, EpgChannel>(channels)
        // A single scratch array is reused for every key and programme. The array returned by
        // StreamUtils.readBytes replaces it for the next read.
        var byteBuffer = ByteArray(128)
        repeat(channels) {
            val keyLength = stream.readUnsignedShort()
            byteBuffer = StreamUtils.readBytes(stream, keyLength, byteBuffer)
            val popKeyId = if (keyLength < 0) null else String(byteBuffer, 0, keyLength, Charsets.UTF_8)
            if (popKeyId != null) {
                var listSize = stream.readUnsignedShort()
                val programmes = ArrayList<ScheduleItem>(listSize)
                while (listSize-- > 0) {
                    val len = stream.readUnsignedShort()
                    byteBuffer = StreamUtils.readBytes(stream, len, byteBuffer)
                    programmes.add(ScheduleItem.decode(byteBuffer))
                }
                // A repeated key in the stream overwrites the earlier channel, so the last
                // occurrence wins.
                values[popKeyId] = EpgChannel(popKeyId, programmes)
            }
        }
        entries = values
    }

    constructor(defaultTimestamp: Long?,
                source: Map<String, List<ScheduleItem>>?,
                preferredTimestamp: Long?) {
        entries = if (source == null) emptyMap() else {
            source.entries.associateTo(HashMap(source.size)) { it.key to EpgChannel(it.key, it.value) }
        }
        // preferredTimestamp wins when it is non-null. For example, (100, map, null) gives 100 and
        // (100, map, 200) gives 200. A null source yields an empty map.
        timestamp = preferredTimestamp ?: defaultTimestamp
    }

    @Throws(IOException::class)
    fun writeTo(stream: DataOutputStream) {
        // writeShort keeps only the low 16 bits, so channel counts, key byte lengths, programme
        // counts and encoded programme sizes must stay below 65536 for readUnsignedShort to read
        // them back.
        stream.writeShort(entries.size)

        val byteBuffer = ByteArrayOutputStream()
        for (listing in entries) {
            val keyBytes = listing.key.toByteArray(Charsets.UTF_8)
            stream.writeShort(keyBytes.size)
            stream.write(keyBytes)

            stream.writeShort(listing.value.programs.size)
            for (programme in listing.value.programs) {
                // Resetting before each programme makes the length prefix count only that
                // programme's bytes.
                byteBuffer.reset()
                programme.write(byteBuffer)
                stream.writeShort(byteBuffer.size())
                stream.write(byteBuffer.toByteArray())
            }
        }
        stream.flush()
    }

    fun estimateSize() : Int {
        return entries.map {
            // Counts two units per key character, then 18 plus the name and globalUri lengths for
            // each programme. For example, key "abc" with one programme named "News" and a
            // 20-character uri gives 6 + 18 + 4 + 20 = 48.
            var sum = it.key.length*2
            it.value.programs.forEach {
                sum += 18
                sum += (it.name?.length ?: 0) + it.globalUri.length
            }
            sum
        }.sum()
    }

    fun getEntry(channelEpgId: String): EpgChannel? {
        // Returns null for an id that is not in the map.
        return entries[channelEpgId] ?: return null
    }
}
