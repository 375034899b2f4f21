package app.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.IInterface;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the device's TV provider (TvContract.AUTHORITY), which an Android TV has and Robolectric (the host here)
 * does not: the tables channel, preview_program and watch_next_program, held in memory, with rows by id
 * (content://android.media.tv/TABLE/ID) and preview programs by channel (?channel=ID). Logos are not kept.
 */
public final class TvProviderHost extends ContentProvider {

   private final Map<String, Map<Long, ContentValues>> tables = new LinkedHashMap<>();
   private long nextId = 1;

   /**
    * Registers a fresh, empty provider for the authority and returns it, with the device's TV input service
    * (tv_input), which takes the requests to show a channel and knows no inputs.
    */
   @SuppressWarnings("unchecked")
   public static TvProviderHost install() {
      try {
         Class<? extends IInterface> service = (Class<? extends IInterface>) Class.forName("android.media.tv.ITvInputManager");
         ShadowServiceManager.addBinderService(Context.TV_INPUT_SERVICE, service, service.cast(Proxy.newProxyInstance(
               service.getClassLoader(), new Class<?>[] {service}, (proxy, method, args) -> method.getReturnType() == List.class
                     ? new ArrayList<>() : ReflectionHelpers.defaultValueForType(method.getReturnType().getName()))));
      } catch (ClassNotFoundException e) {
         throw new IllegalStateException(e);
      }
      return Robolectric.setupContentProvider(TvProviderHost.class, TvContract.AUTHORITY);
   }

   /** The rows of a table (channel, preview_program, watch_next_program), in insert order. */
   public synchronized List<ContentValues> rows(String table) {
      List<ContentValues> copy = new ArrayList<>();
      for (ContentValues row : table(table).values()) {
         copy.add(new ContentValues(row));
      }
      return copy;
   }

   @Override
   public boolean onCreate() {
      return true;
   }

   private Map<Long, ContentValues> table(String name) {
      return tables.computeIfAbsent(name, key -> new LinkedHashMap<>());
   }

   /** The rows the URI names: one by id, a channel's preview programs, or the whole table. */
   private List<ContentValues> select(Uri uri) {
      List<String> path = uri.getPathSegments();
      List<ContentValues> found = new ArrayList<>();
      String channel = uri.getQueryParameter("channel");
      for (ContentValues row : table(path.get(0)).values()) {
         boolean byId = path.size() < 2 || path.get(1).equals(row.getAsString("_id"));
         if (byId && (channel == null || channel.equals(row.getAsString(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID)))) {
            found.add(row);
         }
      }
      return found;
   }

   @Override
   public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      List<ContentValues> found = select(uri);
      Set<String> columns = new LinkedHashSet<>();
      columns.add("_id");
      if (projection != null) {
         columns.clear();
         columns.addAll(java.util.Arrays.asList(projection));
      } else {
         for (ContentValues row : found) {
            columns.addAll(row.keySet());
         }
      }
      // Like SQLite, a number read from text that holds none is 0.
      MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0])) {
         @Override
         public long getLong(int column) {
            try {
               return super.getLong(column);
            } catch (NumberFormatException e) {
               return 0;
            }
         }

         @Override
         public int getInt(int column) {
            return (int) getLong(column);
         }
      };
      for (ContentValues row : found) {
         MatrixCursor.RowBuilder builder = cursor.newRow();
         for (String column : columns) {
            builder.add(row.get(column));
         }
      }
      return cursor;
   }

   @Override
   public synchronized Uri insert(Uri uri, ContentValues values) {
      String table = uri.getPathSegments().get(0);
      ContentValues row = new ContentValues(values);
      long id = nextId++;
      row.put("_id", id);
      table(table).put(id, row);
      return ContentUris.withAppendedId(new Uri.Builder().scheme("content").authority(TvContract.AUTHORITY).appendPath(table).build(), id);
   }

   @Override
   public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      List<ContentValues> found = select(uri);
      for (ContentValues row : found) {
         Long id = row.getAsLong("_id");
         row.putAll(values);
         row.put("_id", id);
      }
      return found.size();
   }

   @Override
   public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
      List<ContentValues> found = select(uri);
      for (ContentValues row : found) {
         table(uri.getPathSegments().get(0)).remove(row.getAsLong("_id"));
      }
      return found.size();
   }

   @Override
   public String getType(Uri uri) {
      return null;
   }
}
