/*
 * greenDAO data-access class that maps CityForestListBean to the CITY_FOREST_LIST_BEAN SQLite
 * table. Properties gives each column an ordinal. That ordinal must match both the bind position
 * (ordinal + 1) in bindValues and the cursor offset used when reading. UserInfo and HomeInfo go
 * through the entity's JSON converters into text columns. On insert, bindValues fills a statement
 * and SQLite assigns the row id, which updateKeyAfterInsert writes back into the entity; reads
 * rebuild entities from cursor columns starting at a given offset.
 */
package com.jalranor.yinyin.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, matching the entity's boxed id field.
 */
public class CityForestListBeanDao extends AbstractDao<CityForestListBean, Long> {

    /**
     * createTable and dropTable repeat this table name as a literal, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "CITY_FOREST_LIST_BEAN";

    /**
     * Properties of entity CityForestListBean.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag maps the Java field id to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed as String because the column stores the converter's JSON text, not the UserInfo
         * object.
         */
        public final static Property UserInfo = new Property(1, String.class, "userInfo", false, "USER_INFO");
        public final static Property HomeInfo = new Property(2, String.class, "homeInfo", false, "HOME_INFO");
        public final static Property BannerUrl = new Property(3, String.class, "bannerUrl", false, "BANNER_URL");
        public final static Property BannerType = new Property(4, String.class, "bannerType", false, "BANNER_TYPE");
        public final static Property BannerWeb = new Property(5, String.class, "bannerWeb", false, "BANNER_WEB");
        /**
         * The int properties map to NOT NULL columns, so these rows always store a number.
         */
        public final static Property ItemType = new Property(6, int.class, "itemType", false, "ITEM_TYPE");
        public final static Property TaskGameSwitch = new Property(7, int.class, "taskGameSwitch", false, "TASK_GAME_SWITCH");
    }

    /**
     * One converter instance of each kind serves every bind and read this DAO performs. Neither
     * class has fields, so calls do not share state.
     */
    public final CityForestListBean.UserInfoConverter userInfoConverter = new CityForestListBean.UserInfoConverter();
    public final CityForestListBean.HomeInfoConverter homeInfoConverter = new CityForestListBean.HomeInfoConverter();


    public CityForestListBeanDao(DaoConfig config) {
        super(config);
    }

    public CityForestListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. The column order here
        // must follow the Property ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_FOREST_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_INFO\" TEXT," + // 1: userInfo
                "\"HOME_INFO\" TEXT," + // 2: homeInfo
                "\"BANNER_URL\" TEXT," + // 3: bannerUrl
                "\"BANNER_TYPE\" TEXT," + // 4: bannerType
                "\"BANNER_WEB\" TEXT," + // 5: bannerWeb
                "\"ITEM_TYPE\" INTEGER NOT NULL ," + // 6: itemType
                "\"TASK_GAME_SWITCH\" INTEGER NOT NULL );"); // 7: taskGameSwitch
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that does not exist does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_FOREST_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CityForestListBean entity) {
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's values in those slots.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind positions start at 1, so ordinal 0 binds at 1. A null id leaves _id unbound,
            // and SQLite then picks the row id.
            stmt.bindLong(1, id);
        }

        UserInfo userInfo = entity.getUserInfo();
        if (userInfo != null) {
            // Binds the converter's JSON string into the TEXT column. A null UserInfo leaves the
            // column NULL.
            stmt.bindString(2, userInfoConverter.convertToDatabaseValue(userInfo));
        }

        HomeInfo homeInfo = entity.getHomeInfo();
        if (homeInfo != null) {
            stmt.bindString(3, homeInfoConverter.convertToDatabaseValue(homeInfo));
        }

        String bannerUrl = entity.getBannerUrl();
        if (bannerUrl != null) {
            stmt.bindString(4, bannerUrl);
        }

        String bannerType = entity.getBannerType();
        if (bannerType != null) {
            stmt.bindString(5, bannerType);
        }

        String bannerWeb = entity.getBannerWeb();
        if (bannerWeb != null) {
            stmt.bindString(6, bannerWeb);
        }
        // itemType and taskGameSwitch are primitives, so they are always bound. getItemType
        // returns the computed type (2 for banners, otherwise CityFragment.tabMode), not the
        // stored field, so that computed value is what gets saved.
        stmt.bindLong(7, entity.getItemType());
        stmt.bindLong(8, entity.getTaskGameSwitch());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CityForestListBean entity) {
        // Binds in the same way as the SQLiteStatement overload, but through greenDAO's
        // database-neutral statement type. The two methods must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        UserInfo userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(2, userInfoConverter.convertToDatabaseValue(userInfo));
        }

        HomeInfo homeInfo = entity.getHomeInfo();
        if (homeInfo != null) {
            stmt.bindString(3, homeInfoConverter.convertToDatabaseValue(homeInfo));
        }

        String bannerUrl = entity.getBannerUrl();
        if (bannerUrl != null) {
            stmt.bindString(4, bannerUrl);
        }

        String bannerType = entity.getBannerType();
        if (bannerType != null) {
            stmt.bindString(5, bannerType);
        }

        String bannerWeb = entity.getBannerWeb();
        if (bannerWeb != null) {
            stmt.bindString(6, bannerWeb);
        }
        stmt.bindLong(7, entity.getItemType());
        stmt.bindLong(8, entity.getTaskGameSwitch());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway into a wider cursor, and the column at
        // offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CityForestListBean readEntity(Cursor cursor, int offset) {
        // Builds the entity with the full constructor, whose arguments follow column order. NULL
        // text columns become null and are not passed to the converters.
        CityForestListBean entity = new CityForestListBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : userInfoConverter.convertToEntityProperty(cursor.getString(offset + 1)), // userInfo
                cursor.isNull(offset + 2) ? null : homeInfoConverter.convertToEntityProperty(cursor.getString(offset + 2)), // homeInfo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bannerUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bannerType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bannerWeb
                cursor.getInt(offset + 6), // itemType
                cursor.getInt(offset + 7) // taskGameSwitch
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CityForestListBean entity, int offset) {
        // Fills an existing entity instead of creating a new one, using the same column mapping as
        // the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserInfo(cursor.isNull(offset + 1) ? null : userInfoConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setHomeInfo(cursor.isNull(offset + 2) ? null : homeInfoConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setBannerUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBannerType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBannerWeb(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // setItemType stores the column value, but getItemType ignores it and recomputes the type
        // from bannerUrl and tabMode.
        entity.setItemType(cursor.getInt(offset + 6));
        entity.setTaskGameSwitch(cursor.getInt(offset + 7));
    }

    @Override
    public final Long updateKeyAfterInsert(CityForestListBean entity, long rowId) {
        // Puts the row id that SQLite assigned on insert back into the entity, so later updates
        // and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CityForestListBean entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityForestListBean entity) {
        // Unlike getKey, this method reads entity.getId() directly, so callers must pass a
        // non-null entity.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports to greenDAO that entities of this type can be updated in place.
        return true;
    }

}
