/*
 * Turns a schedule entry into a compact byte layout and parses it back. write appends the fields
 * through a DataOutputStream, and decode reads the same big-endian layout from the start of an
 * array. A null replay is written as 0, so it comes back as false.
 */
package com.media.tv.app.data.schedule

import app.schedule.ProgramListing
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException

data class ProgramStationScheduleItem(val replay: Boolean?, val name: String?, val endTime: Long, val startTime: Long, val globalUri: String) {

    /**
     * Throws NullPointerException when the listing lacks startTime or endTime; a missing globalUri
     * is replaced by a key built from both times and s.
     */
    constructor(f: ProgramListing, s: String): this(f.replay, f.name, f.endTime!!, f.startTime!!, f.globalUri ?: "<<NO_INFO>>_$]_"+f.startTime+"_"+f.endTime+"_"+s)

    companion object Decoder {
        // Layout as written by write(): replay flag, name length (0xFFFF = no name) and UTF-8 bytes,
        // globalUri length and UTF-8 bytes, then startTime and endTime as big-endian longs
        fun decode(b: ByteArray): ProgramStationScheduleItem {
            val replay = b[0].toInt() and 0x01 != 0
            val nameLength = ((b[1].toInt() and 0xFF) shl 8) + (b[2].toInt() and 0xFF)
            val name = if(nameLength != 0xFFFF) String(b, 3, nameLength, Charsets.UTF_8) else null
            // Example: a name of "ab" gives length bytes 00 02, so the URI length is read at index
            // 5 and its text starts at index 7.
            var offset = 3
            if(nameLength != 0xFFFF)
                offset += nameLength
            val uriLength = ((b[offset].toInt() and 0xFF) shl 8) + (b[offset + 1].toInt() and 0xFF)
            offset += 2
            val globalUri = String(b, offset, uriLength, Charsets.UTF_8)
            if(uriLength != 0xFFFF)
                offset += uriLength
            // The top byte needs no mask because shl 56 shifts its sign-extension bits out.
            val startTime = (b[offset].toLong() shl 56) or
                    ((b[offset + 1].toLong() and 0xFFL) shl 48) or
                    ((b[offset + 2].toLong() and 0xFFL) shl 40) or
                    ((b[offset + 3].toLong() and 0xFFL) shl 32) or
                    ((b[offset + 4].toLong() and 0xFFL) shl 24) or
                    ((b[offset + 5].toLong() and 0xFFL) shl 16) or
                    ((b[offset + 6].toLong() and 0xFFL) shl 8) or
                    ((b[offset + 7].toLong() and 0xFFL) shl 0)
            val endTime = (b[offset + 8].toLong() shl 56) or
                    ((b[offset + 9].toLong() and 0xFFL) shl 48) or
                    ((b[offset + 10].toLong() and 0xFFL) shl 40) or
                    ((b[offset + 11].toLong() and 0xFFL) shl 32) or
                    ((b[offset + 12].toLong() and 0xFFL) shl 24) or
                    ((b[offset + 13].toLong() and 0xFFL) shl 16) or
                    ((b[offset + 14].toLong() and 0xFFL) shl 8) or
                    ((b[offset + 15].toLong() and 0xFFL) shl 0)
            return ProgramStationScheduleItem(replay, name, endTime, startTime, globalUri)
        }
    }

    @Throws(IOException::class)
    fun write(stream: ByteArrayOutputStream) {
        val replayByte = if(replay == true) 1 else 0
        val dStream = DataOutputStream(stream)
        dStream.write(replayByte)
        val nameBytes = name?.toByteArray()
        // -1 written as a short becomes 0xFFFF, the marker that decode treats as no name.
        dStream.writeShort(nameBytes?.size ?: -1)
        nameBytes?.let{
            dStream.write(it)
        }
        // Kotlin's toByteArray defaults to UTF-8, matching the charset decode uses.
        val globalUriBytes = globalUri.toByteArray()
        dStream.writeShort(globalUriBytes.size)
        dStream.write(globalUriBytes)
        dStream.writeLong(startTime)
        dStream.writeLong(endTime)
        // The target stream stays open, so items can be written back to back; each item takes 21
        // bytes plus its name and URI bytes.
        dStream.flush()
    }

}
