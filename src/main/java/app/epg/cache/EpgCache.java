/*
 * Keeps per-channel, per-day EPG entries in two tiers: an LRU memory cache in front of one file
 * per key under the app's cache directory. Lookups try memory first, then disk, and a disk hit is
 * copied into memory. Writes replace the file and then the memory copy. Each file starts with a
 * header holding a format version and an update time; readHeader and writeHeader form a matched
 * pair, so any change to one must be made to the other. Read and write failures are absorbed and
 * reported as null or silently ignored, never thrown to the caller.
 */
package app.epg.cache;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class EpgCache {
    public final File directory;
    public final EpgMemoryCache memory;

    static {
        new Companion(null);
    }

    public EpgCache(Context context) {
        // Files live in an epg subfolder of the app cache dir; mkdirs leaves an existing folder as
        // it is.
        File file = new File(context.getCacheDir(), "epg");
        file.mkdirs();
        this.directory = file;
        // The limit is counted in the units EpgMemoryCache.sizeOf returns, not in number of
        // entries.
        this.memory = new EpgMemoryCache(10485760);
    }

    public final void clear() {
        // listFiles returns null when the directory is missing, and then nothing is deleted;
        // otherwise only direct children are removed, and a failed delete is not reported.
        File[] fileArray = this.directory.listFiles();
        if (fileArray != null) {
            int n2 = fileArray.length;
            int n3 = 0;
            while (n3 < n2) {
                File file = fileArray[n3];
                file.delete();
                ++n3;
            }
        }
        this.memory.evictAll();
        // Recreates the folder so that later writes have somewhere to go, even if the folder had
        // vanished.
        this.directory.mkdirs();
    }

    /**
     * Answers from memory without touching the disk when it can. On a miss it reads only the file
     * header, so the entry body is neither parsed nor cached. A missing or unreadable file, or a
     * stored negative time, yields null.
     */
    public final Long getUpdatedAt(String string2, int n2) {
        String string3 = this.cacheKey(string2, n2);
        EntryIndex entryIndex = this.memory.get(string3);
        if (entryIndex != null) {
            return entryIndex.getTimestamp();
        }
        File file = new File(this.directory, string3);
        if (!file.exists()) {
            return null;
        }
        EpgHeader epgHeader = this.readFileHeader(file);
        return epgHeader != null ? epgHeader.getUpdatedAt() : null;
    }

    public final String cacheKey(String channelId, int dayOffset) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(channelId);
        // (char)95 is an underscore, so cacheKey("abc", 2) gives "abc_2"; the same string serves
        // as both the memory key and the file name.
        stringBuilder.append((char)95);
        stringBuilder.append(dayOffset);
        return stringBuilder.toString();
    }

    public final EntryIndex getEntry(String channelId, int dayOffset) {
        EntryIndex entryIndex;
        String key = this.cacheKey(channelId, dayOffset);
        EntryIndex cached = (EntryIndex)this.memory.get(key);
        if (cached != null) {
            return cached;
        }
        // A disk miss leaves memory untouched, so the next call for this key reads the disk again.
        cached = this.readEntry(new File(this.directory, key));
        if (cached != null) {
            entryIndex = cached;
            this.memory.put(key, entryIndex);
            return entryIndex;
        }
        return null;
    }

    /**
     * Reads only the header of a cached file; returns null when the file can't be read.
     */
    public final EpgHeader readFileHeader(File file) {
        try (DataInputStream stream = new DataInputStream(new FileInputStream(file))) {
            return this.readHeader(stream);
        } catch (Throwable throwable) {
            return null;
        }
    }

    public final void putEntry(String channelId, int dayOffset, EntryIndex entryIndex) {
        String key = this.cacheKey(channelId, dayOffset);
        File file = new File(this.directory, key);
        file.delete();
        // writeEntry swallows its failures, so the memory copy below is stored even when nothing
        // reached the disk, and lookups still hit until eviction.
        this.writeEntry(file, entryIndex);
        this.memory.put(key, entryIndex);
    }

    /**
     * Reads a cached entry; an unreadable or outdated file is deleted and null is returned.
     */
    public final EntryIndex readEntry(File file) {
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file), 8192))) {
            try {
                return new EntryIndex(stream, this.readHeader(stream));
            } catch (IOException iOException) {
                file.delete();
                return null;
            }
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Writes the header followed by the entry; write failures are ignored.
     */
    public final void writeEntry(File file, EntryIndex entryIndex) {
        try (DataOutputStream stream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file), 8192))) {
            // The header time is taken from the entry's own timestamp, which getUpdatedAt reads
            // back from whichever tier answers.
            this.writeHeader(stream, new EpgHeader(entryIndex.getTimestamp()));
            entryIndex.writeTo(stream);
        } catch (Throwable throwable) {
            return;
        }
    }

    /**
     * Header layout: format version (unsigned short), then updatedAt (long, negative when unknown).
     */
    public final EpgHeader readHeader(DataInputStream dataInputStream) throws IOException {
        EpgHeader epgHeader;
        int n2;
        int version = dataInputStream.readUnsignedShort();
        if (3 != version) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Incompatible versions. Expected: ");
            stringBuilder.append(3);
            stringBuilder.append(", got: ");
            stringBuilder.append(version);
            throw new IOException(stringBuilder.toString());
        }
        long updatedAt = dataInputStream.readLong();
        // Negative values are the marker writeHeader uses for an unknown time; 0 and above are
        // kept, so 0 reads back as 0.
        if (updatedAt < (n2 = 0)) {
            epgHeader = new EpgHeader(null);
        } else {
            epgHeader = new EpgHeader(updatedAt);
        }
        return epgHeader;
    }

    public final void writeHeader(DataOutputStream dataOutputStream, EpgHeader epgHeader) throws IOException {
        dataOutputStream.writeShort(3);
        Long updatedAt = epgHeader.getUpdatedAt();
        // -1 stands for a null time; readHeader turns any negative value back into null.
        long written = -1L;
        if (updatedAt != null) {
            written = updatedAt;
        }
        dataOutputStream.writeLong(written);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
