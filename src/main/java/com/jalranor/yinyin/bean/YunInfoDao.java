/*
 * Maps YunInfo objects to rows of the YUN_INFO SQLite table for greenDAO, with uid as the primary
 * key column _id. Properties fixes each field's ordinal, which is its column position: accid 0,
 * uid 1, name 2, token 3. The bind methods write an entity into a statement at ordinal+1. The read
 * methods rebuild or refill an entity from a cursor at offset+ordinal, and the key methods hand
 * uid to greenDAO's insert and lookup code.
 */
package com.jalranor.yinyin.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;

public class YunInfoDao extends AbstractDao<YunInfo, Long> {

    public static final String TABLENAME = "YUN_INFO";

    /**
     * Properties of entity YunInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Accid = new Property(0, String.class, "accid", false, "ACCID");
        /**
         * The only primary-key property; naming its column _id makes it an INTEGER PRIMARY KEY,
         * which SQLite treats as the rowid.
         */
        public final static Property Uid = new Property(1, long.class, "uid", true, "_id");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property NeteaseToken = new Property(3, String.class, "neteaseToken", false, "NETEASE_TOKEN");
    }


    public YunInfoDao(DaoConfig config) {
        super(config);
    }

    public YunInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "YUN_INFO" (...),
        // so a repeat call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"YUN_INFO\" (" +
                "\"ACCID\" TEXT," + // 0: accid
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 1: uid
                "\"NAME\" TEXT," + // 2: name
                "\"NETEASE_TOKEN\" TEXT);"); // 3: neteaseToken
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YUN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, YunInfo entity) {
        // Bindings are cleared first, so a null string left unbound is stored as NULL and no value
        // from a previous row leaks in.
        stmt.clearBindings();
 
        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(1, accid);
        }
        // uid is a primitive long, so it is always bound; an unset uid goes in as 0.
        stmt.bindLong(2, entity.getUid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String neteaseToken = entity.getNeteaseToken();
        if (neteaseToken != null) {
            stmt.bindString(4, neteaseToken);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, YunInfo entity) {
        // Same mapping as the DatabaseStatement overload; a change to one must be copied to the
        // other.
        stmt.clearBindings();
 
        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(1, accid);
        }
        stmt.bindLong(2, entity.getUid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String neteaseToken = entity.getNeteaseToken();
        if (neteaseToken != null) {
            stmt.bindString(4, neteaseToken);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at ordinal 1, so it is column 1 when offset is 0 and column 5 when offset
        // is 4.
        return cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public YunInfo readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull so an empty column comes back as null; uid needs no
        // check because its column is NOT NULL.
        YunInfo entity = new YunInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // accid
            cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // neteaseToken
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YunInfo entity, int offset) {
        // Refills an existing object rather than creating one, using the same offsets as the
        // method above.
        entity.setAccid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNeteaseToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(YunInfo entity, long rowId) {
        // Stores the rowid SQLite assigned into uid, which matches _id because _id is that rowid.
        entity.setUid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YunInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(YunInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls on these entities.
        return true;
    }
    
}
