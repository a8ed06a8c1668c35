/*
 * Builds the greenDAO entry point for four entity tables. Static helpers create or drop every
 * table, and the constructors register the four DAO classes against a database at schema version
 * 18. newSession hands the collected configs to a fresh DaoSession. OpenHelper creates the tables
 * when the platform database is first made, and DevOpenHelper handles a version change by dropping
 * all tables and recreating them, so stored rows are lost on upgrade. newDevSession chains these
 * steps: it opens a writable database through DevOpenHelper, wraps it in a DaoMaster and opens a
 * session.
 */
package com.jalranor.yinyin.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and AbstractDaoMaster. Raising it makes the helper call
     * onUpgrade on a database stored at a lower version, which in DevOpenHelper wipes all four
     * tables.
     */
    public static final int SCHEMA_VERSION = 18;

    /**
     * With ifNotExists false the create statements omit IF NOT EXISTS, so SQLite rejects a table
     * that already exists. onCreate passes false because it runs only for a new database.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CityForestListBeanDao.createTable(db, ifNotExists);
        PhotoInfoDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        YunInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        CityForestListBeanDao.dropTable(db, ifExists);
        PhotoInfoDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        YunInfoDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    /**
     * Wraps the platform database in a StandardDatabase and hands it to the other constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call adds a DaoConfig to daoConfigMap, and DaoSession looks up all
     * four by class. An entity added to createAllTables must also be registered here.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CityForestListBeanDao.class);
        registerDaoClass(PhotoInfoDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(YunInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
