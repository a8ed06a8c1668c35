/*
 * Opens the greenDAO database, creating its tables through the generated OpenHelper. On a version
 * upgrade it passes DaoMigrationHelper.migrate callbacks that create or drop all tables via
 * DaoMaster, together with the four DAO classes whose tables are migrated.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalranor.yinyin.bean.CityForestListBeanDao;
import com.jalranor.yinyin.bean.DaoMaster;
import com.jalranor.yinyin.bean.PhotoInfoDao;
import com.jalranor.yinyin.bean.UserInfoDao;
import com.jalranor.yinyin.bean.YunInfoDao;

import org.greenrobot.greendao.database.Database;

public class UserDbOpenHelper extends DaoMaster.OpenHelper {
    public UserDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The migration helper gets the schema operations as callbacks instead of calling
        // DaoMaster itself; a new entity's DAO must be appended to the trailing list to be passed
        // to it.
        DaoMigrationHelper.migrate(db, new DaoMigrationHelper.TableCallbacks() {
            @Override
            public void onCreateAllTables(Database databaseWrapper, boolean ifNotExists) {
                DaoMaster.createAllTables(databaseWrapper, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database databaseWrapper, boolean ifExists) {
                DaoMaster.dropAllTables(databaseWrapper, ifExists);
            }
        }, UserInfoDao.class, PhotoInfoDao.class, YunInfoDao.class, CityForestListBeanDao.class);
    }
}
