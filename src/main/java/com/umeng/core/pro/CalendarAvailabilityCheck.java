/*
 * Checks whether the calendar provider can be queried, using the resolver taken from the context
 * at construction, and reports true only when the query for id and name columns returns a cursor.
 */
package com.umeng.core.pro;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

public class CalendarAvailabilityCheck implements Probe {
   public ContentResolver contentResolver;

   public CalendarAvailabilityCheck(Context context) {
      this.contentResolver = context.getContentResolver();
   }

   @Override
   public boolean test() throws Throwable {
      String[] projection = new String[]{"_id", "name"};
      Cursor cursor = this.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null);
      if (cursor != null) {
         try {
            Probe.CursorReader.read(cursor);
         } finally {
            // Closing in finally frees the cursor even when reading throws; such an exception
            // leaves test rather than turning into false.
            cursor.close();
         }
         return true;
      } else {
         return false;
      }
   }
}
