package app.host;

import android.app.Application;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.tv.TvContract;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The television's launcher, another app: it reads the TV provider's rows (TvProviderHost), adds a preview programme to
 * Watch Next and removes one as the user does there, and asks the app's search suggestions for its global search.
 */
public final class Launcher {

   private Launcher() {
   }

   /**
    * The user adds the preview programme to Watch Next: the system copies it into the Watch Next table, as a programme
    * the user saved, and tells the app (both ids). The new Watch Next programme's id.
    */
   public static long addToWatchNext(long previewId) {
      ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
      ContentValues copy;
      try (Cursor row = resolver.query(TvContract.buildPreviewProgramUri(previewId), null, null, null, null)) {
         if (row == null || !row.moveToFirst()) {
            throw new IllegalArgumentException("no preview programme " + previewId);
         }
         copy = new ContentValues();
         DatabaseUtils.cursorRowToContentValues(row, copy);
      }
      copy.remove("_id");
      copy.remove(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID);
      copy.put(TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_WATCHLIST);
      long watchNextId = Long.parseLong(resolver.insert(TvContract.WatchNextPrograms.CONTENT_URI, copy).getLastPathSegment());
      Platform.broadcast(new Intent(TvContract.ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT)
            .putExtra(TvContract.EXTRA_PREVIEW_PROGRAM_ID, previewId).putExtra(TvContract.EXTRA_WATCH_NEXT_PROGRAM_ID, watchNextId));
      return watchNextId;
   }

   /** The user removes the programme from Watch Next: the system hides it (browsable 0) and tells the app. */
   public static void removeFromWatchNext(long watchNextId) {
      ContentValues hidden = new ContentValues();
      hidden.put(TvContract.WatchNextPrograms.COLUMN_BROWSABLE, 0);
      RuntimeEnvironment.getApplication().getContentResolver().update(TvContract.buildWatchNextProgramUri(watchNextId), hidden, null, null);
      Platform.broadcast(new Intent(TvContract.ACTION_WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED)
            .putExtra(TvContract.EXTRA_WATCH_NEXT_PROGRAM_ID, watchNextId));
   }

   /** What the launcher shows of the app: its channels, their preview programmes and its Watch Next programmes, a line each. */
   public static List<String> rows() {
      List<String> lines = new ArrayList<>();
      String[][] tables = {
            {"channel", TvContract.Channels.COLUMN_DISPLAY_NAME, TvContract.Channels.COLUMN_TYPE},
            {"preview_program", TvContract.PreviewPrograms.COLUMN_TITLE, TvContract.PreviewPrograms.COLUMN_CHANNEL_ID,
                  TvContract.PreviewPrograms.COLUMN_INTENT_URI},
            {"watch_next_program", TvContract.WatchNextPrograms.COLUMN_TITLE, TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE,
                  TvContract.WatchNextPrograms.COLUMN_BROWSABLE, TvContract.WatchNextPrograms.COLUMN_INTENT_URI}};
      for (String[] table : tables) {
         Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(TvContract.AUTHORITY).appendPath(table[0]).build();
         try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
               StringBuilder line = new StringBuilder(table[0]).append(' ').append(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
               for (int i = 1; i < table.length; i++) {
                  int column = cursor.getColumnIndex(table[i]);
                  line.append(' ').append(table[i]).append('=').append(column < 0 ? null : cursor.getString(column));
               }
               lines.add(line.toString());
            }
         }
      }
      return lines;
   }

   /** The searchable that the manifest offers to global search: its provider, selection and the link of a chosen suggestion. */
   public static SearchableInfo searchable() {
      Application app = RuntimeEnvironment.getApplication();
      for (ResolveInfo info : app.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SEARCH)
            .setPackage(app.getPackageName()), PackageManager.GET_META_DATA)) {
         SearchableInfo searchable = SearchableInfo.getActivityMetaData(app, info.activityInfo, app.getUserId());
         if (searchable != null && searchable.shouldIncludeInGlobalSearch()) {
            return searchable;
         }
      }
      throw new IllegalStateException("the manifest offers no searchable to global search");
   }

   /**
    * The launcher's search asks the app's suggestions for the text through SearchManager, as the system's global search
    * does (limit 0: none given); null when the text is shorter than the searchable's threshold, which asks nothing.
    */
   public static Cursor suggestions(String text, int limit) {
      SearchableInfo searchable = searchable();
      if (text.length() < searchable.getSuggestThreshold()) {
         return null;
      }
      return ((SearchManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SEARCH_SERVICE))
            .getSuggestions(searchable, text, limit);
   }

   /**
    * The link the system opens for the suggestion at the cursor's row: the row's intent data, else the searchable's,
    * with the row's data id appended as a path (the app's ids are paths such as watchtv/listing/ID).
    */
   public static Uri link(Cursor suggestion) {
      int data = suggestion.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA);
      String link = data < 0 || suggestion.isNull(data) ? searchable().getSuggestIntentData() : suggestion.getString(data);
      int id = suggestion.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
      return Uri.parse(id < 0 || suggestion.isNull(id) ? link : link + "/" + suggestion.getString(id));
   }
}
