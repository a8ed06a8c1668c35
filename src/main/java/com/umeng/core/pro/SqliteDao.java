/*
 * Maps annotated Java objects to and from SQLite rows through reflection. A class marked with
 * Table gives the table name and whether its own or its direct superclass's fields are used. Each
 * field marked with Column gives a column name and a type code, from 1 to 7 for short, int, float,
 * double, long, String and byte array, which toContentValues and cursorToEntity read the same way.
 * insertOrUpdate queries with a where clause, then inserts if nothing matches and updates
 * otherwise. Both query and insertOrUpdate lock on the shared config, open the cached handle
 * lazily and close it when they finish.
 */
package com.umeng.core.pro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SqliteDao {
   /**
    * This handle is reused between calls, and null means closed; query and insertOrUpdate close it
    * and set it back to null when they finish.
    */
   public SQLiteDatabase database;
   /**
    * This cache is keyed by spec class, and getInstance reads and fills it under the class lock.
    */
   public static Map<Class<? extends DatabaseSpec>, DatabaseSpec> instances = new HashMap<>();
   public DatabaseSpec config;
   public DbOpenHelper openHelper;

   public SqliteDao(Context context, DatabaseSpec spec) {
      // If the helper cannot be built, the error is only printed and openHelper stays null. The
      // later getReadableDb or getWritableDb call then hits that null, catches and logs the
      // exception, and returns null.
      try {
         this.openHelper = new DbOpenHelper(context.getApplicationContext(), spec.getName(), spec);
      } catch (Throwable e) {
         e.printStackTrace();
      }

      this.config = spec;
   }

   public final SQLiteDatabase getReadableDb() {
      try {
         if (this.database == null) {
            this.database = this.openHelper.getReadableDatabase();
         }
      } catch (Throwable e) {
         Logger2.log(e, "dbs", "grd");
      }

      return this.database;
   }

   public final SQLiteDatabase getWritableDb() {
      try {
         // A read-only handle is closed and replaced, while a handle that is already writable is
         // reused as it is.
         if (this.database == null || this.database.isReadOnly()) {
            if (this.database != null) {
               this.database.close();
            }

            this.database = this.openHelper.getWritableDatabase();
         }
      } catch (Throwable e) {
         Logger2.log(e, "dbs", "gwd");
      }

      return this.database;
   }

   public static Field[] getFields(Class<?> cls, boolean isSon) {
      if (cls == null) {
         return null;
      } else {
         Field[] fields;
         // With isSon set, only the direct superclass's declared fields are returned; the class's
         // own fields and those of higher ancestors are never mapped.
         if (isSon) {
            fields = cls.getSuperclass().getDeclaredFields();
         } else {
            fields = cls.getDeclaredFields();
         }

         return fields;
      }
   }

   public static <T> Table getTableAnnotation(Class<T> cls) {
      Annotation annotation = cls.getAnnotation(Table.class);
      return annotation == null ? null : (Table)annotation;
   }

   public static <T> String getTableName(Table annotation) {
      return annotation == null ? null : annotation.name();
   }

   public static ContentValues toContentValues(Object item, Table table) {
      ContentValues values = new ContentValues();
      Field[] fields = getFields(item.getClass(), table.useSuperclass());

      for (Field field : fields) {
         // Forcing access lets private fields be read and written.
         field.setAccessible(true);
         Annotation annotation = field.getAnnotation(Column.class);
         if (annotation != null) {
            Column column = (Column)annotation;

            try {
               // The type code picks the typed getter, and a code outside 1 to 7 leaves that
               // column out of the values. A field whose type cannot be widened to the getter's
               // type throws IllegalArgumentException, which is not caught here.
               switch(column.type()) {
               case 1:
                  short sh = field.getShort(item);
                  values.put(column.name(), sh);
                  break;
               case 2:
                  int _int = field.getInt(item);
                  values.put(column.name(), _int);
                  break;
               case 3:
                  float _flo = field.getFloat(item);
                  values.put(column.name(), _flo);
                  break;
               case 4:
                  double dou = field.getDouble(item);
                  values.put(column.name(), dou);
                  break;
               case 5:
                  long lon = field.getLong(item);
                  values.put(column.name(), lon);
                  break;
               case 6:
                  String str = (String)field.get(item);
                  values.put(column.name(), str);
                  break;
               case 7:
                  byte[] bytes = (byte[])field.get(item);
                  values.put(column.name(), bytes);
               }
            } catch (IllegalAccessException e) {
               e.printStackTrace();
            }
         }
      }

      return values;
   }

   public static <T> T cursorToEntity(Cursor cursor, Class<T> clsType, Table table) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
      Field[] fields = getFields(clsType, table.useSuperclass());
      // The entity needs a no-argument constructor, and it may be private because access is
      // forced.
      Constructor<T> constructor = clsType.getDeclaredConstructor();
      constructor.setAccessible(true);
      T t = constructor.newInstance();

      for (Field field : fields) {
         field.setAccessible(true);
         Annotation annotation = field.getAnnotation(Column.class);
         if (annotation != null) {
            Column column = (Column)annotation;
            int dataType = column.type();
            // A missing column gives index -1, and the typed getter then throws; query catches
            // this, so the read stops there.
            int columnIndex = cursor.getColumnIndex(column.name());
            switch(dataType) {
            case 1:
               // Field.set unboxes the value and widens it if needed, so the type code must not
               // name a type wider than the field, such as long for an int field.
               Object obj1 = cursor.getShort(columnIndex);
               field.set(t, obj1);
               break;
            case 2:
               Object _int = cursor.getInt(columnIndex);
               field.set(t, _int);
               break;
            case 3:
               Object _flo = cursor.getFloat(columnIndex);
               field.set(t, _flo);
               break;
            case 4:
               Object _dou = cursor.getDouble(columnIndex);
               field.set(t, _dou);
               break;
            case 5:
               Object _lon = cursor.getLong(columnIndex);
               field.set(t, _lon);
               break;
            case 6:
               Object _str = cursor.getString(columnIndex);
               field.set(t, _str);
               break;
            case 7:
               byte[] bytes = cursor.getBlob(columnIndex);
               field.set(t, bytes);
            }
         }
      }

      return t;
   }

   public final void insertOrUpdate(Object item, String where) {
      synchronized(this.config) {
         // Existence is checked by running the same where clause through query. Any match leads to
         // an update of every matching row, and no match leads to a single insert.
         if (this.query(where, item.getClass()).size() == 0) {
            // Locking the same monitor again is allowed because Java locks are reentrant.
            synchronized(this.config) {
               SQLiteDatabase sqLiteDb = null;

               try {
                  sqLiteDb = this.getWritableDb();
                  this.database = sqLiteDb;
                  if (sqLiteDb != null) {
                     Table tableObj = getTableAnnotation(item.getClass());
                     String tableName = getTableName(tableObj);
                     if (TextUtils.isEmpty(tableName) || sqLiteDb == null) {
                        return;
                     }

                     ContentValues contentValues = toContentValues(item, tableObj);
                     sqLiteDb.insert(tableName, null, contentValues);
                  }
               } catch (Throwable e) {
                  Logger2.log(e, "dbs", "itd");
               } finally {
                  // The handle is closed after every write, so the next call opens a new one.
                  if (this.database != null) {
                     this.database.close();
                     this.database = null;
                  }

               }

               return;
            }
         } else {
            synchronized(this.config) {
               Table tableObj = getTableAnnotation(item.getClass());
               String tableName = getTableName(tableObj);
               if (TextUtils.isEmpty(tableName)) {
                  return;
               }

               ContentValues contentValues = toContentValues(item, tableObj);
               SQLiteDatabase sqLiteDb = null;

               try {
                  sqLiteDb = this.getWritableDb();
                  this.database = sqLiteDb;
                  if (sqLiteDb != null) {
                     // The where clause is never null here, because query returns an empty list
                     // for a null clause and that sends the call to the insert branch.
                     sqLiteDb.update(tableName, contentValues, where, null);
                  }
               } catch (Throwable e) {
                  Logger2.log(e, "dbs", "udd");
               } finally {
                  if (this.database != null) {
                     this.database.close();
                     this.database = null;
                  }

               }

               return;
            }
         }
      }
   }

   public final <T> List<T> query(String where, Class<T> cls) {
      synchronized(this.config) {
         List<T> list = new ArrayList<>();
         Table table = getTableAnnotation(cls);
         String tableName = getTableName(table);
         // A handle is opened only if none is cached. On the normal path it is closed in finally,
         // so each query opens a new one.
         if (this.database == null) {
            this.database = this.getReadableDb();
         }

         if (this.database != null && !TextUtils.isEmpty(tableName) && where != null) {
            Cursor cursor = null;

            try {
               cursor = this.database.query(tableName, null, where, null, null, null, null);
               if (cursor == null) {
                  this.database.close();
                  this.database = null;
               } else {
                  // Each row becomes a new instance. An exception on any row ends the loop, and
                  // the rows built before it are still returned.
                  while (cursor.moveToNext()) {
                     T t = cursorToEntity(cursor, cls, table);
                     list.add(t);
                  }
               }
            } catch (Throwable e) {
               Logger2.log(e, "dbs", "sld");
            } finally {
               if (cursor != null) {
                  try {
                     cursor.close();
                  } catch (Throwable e) {
                     Logger2.log(e, "dbs", "sld");
                  }
               }

               try {
                  if (this.database != null) {
                     this.database.close();
                     this.database = null;
                  }
               } catch (Throwable e) {
                  Logger2.log(e, "dbs", "sld");
               }
            }

            return list;
         } else {
            return list;
         }
      }
   }

   /**
    * Creates one spec per class through its accessible no-argument constructor, and every later
    * call returns that same object. Two SqliteDao instances built from it therefore share one
    * lock.
    */
   public static synchronized DatabaseSpec getInstance(Class<? extends DatabaseSpec> clsType) throws IllegalAccessException, InstantiationException {
      DatabaseSpec spec = instances.get(clsType);
      if (spec == null) {
         spec = clsType.newInstance();
         instances.put(clsType, spec);
      }

      return instances.get(clsType);
   }
}
