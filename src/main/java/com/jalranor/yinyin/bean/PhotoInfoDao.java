/*
 * Maps PhotoInfo objects to rows of the SQLite table PHOTO_INFO through greenDAO's AbstractDao,
 * with photoId as the Long key. Properties fixes each field's ordinal, which is also its 0-based
 * position in the CREATE TABLE column list and in readEntity's cursor offsets; bindValues uses
 * ordinal plus one as the 1-based parameter index. createTable and dropTable run raw SQL outside
 * entity operations, while the base class calls bindValues when writing, readKey and readEntity
 * when loading, and updateKeyAfterInsert after an insert. Column order therefore has to stay the
 * same across Properties, createTable, both bindValues overloads and both readEntity methods.
 */
package com.jalranor.yinyin.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;

public class PhotoInfoDao extends AbstractDao<PhotoInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PHOTO_INFO";

    /**
     * Each Property gives the ordinal, Java type, field name, a primary-key flag and the column
     * name; queries built from these refer to the column names listed here.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; its column is named _id, the row-id column
         * name Android's cursor adapters expect.
         */
        public final static Property PhotoId = new Property(0, long.class, "photoId", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Fire = new Property(2, int.class, "fire", false, "FIRE");
        public final static Property FileType = new Property(3, String.class, "fileType", false, "FILE_TYPE");
        public final static Property ImgBlurUrl = new Property(4, String.class, "imgBlurUrl", false, "IMG_BLUR_URL");
        public final static Property ImgNarrowUrl = new Property(5, String.class, "imgNarrowUrl", false, "IMG_NARROW_URL");
        public final static Property IsShow = new Property(6, int.class, "isShow", false, "IS_SHOW");
        public final static Property Sort = new Property(7, String.class, "sort", false, "SORT");
        public final static Property UpdateTime = new Property(8, int.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CreateTime = new Property(9, int.class, "createTime", false, "CREATE_TIME");
        public final static Property MySelf = new Property(10, int.class, "mySelf", false, "MY_SELF");
        public final static Property Host = new Property(11, String.class, "host", false, "HOST");
        public final static Property Url = new Property(12, String.class, "url", false, "URL");
        public final static Property IsLook = new Property(13, int.class, "isLook", false, "IS_LOOK");
        public final static Property ReviewStatus = new Property(14, int.class, "reviewStatus", false, "REVIEW_STATUS");
        public final static Property IsHead = new Property(15, int.class, "isHead", false, "IS_HEAD");
        public final static Property IsAdd = new Property(16, int.class, "isAdd", false, "IS_ADD");
    }


    /**
     * Builds the DAO from its configuration alone, without a session.
     */
    public PhotoInfoDao(DaoConfig config) {
        super(config);
    }

    public PhotoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PHOTO_INFO", so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields map to INTEGER NOT NULL and String fields to nullable TEXT, matching
        // the columns bindValues may leave unbound and the ones readEntity checks with isNull.
        // Because _id is INTEGER PRIMARY KEY, SQLite treats it as the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: photoId
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"FIRE\" INTEGER NOT NULL ," + // 2: fire
                "\"FILE_TYPE\" TEXT," + // 3: fileType
                "\"IMG_BLUR_URL\" TEXT," + // 4: imgBlurUrl
                "\"IMG_NARROW_URL\" TEXT," + // 5: imgNarrowUrl
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 6: isShow
                "\"SORT\" TEXT," + // 7: sort
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 8: updateTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 9: createTime
                "\"MY_SELF\" INTEGER NOT NULL ," + // 10: mySelf
                "\"HOST\" TEXT," + // 11: host
                "\"URL\" TEXT," + // 12: url
                "\"IS_LOOK\" INTEGER NOT NULL ," + // 13: isLook
                "\"REVIEW_STATUS\" INTEGER NOT NULL ," + // 14: reviewStatus
                "\"IS_HEAD\" INTEGER NOT NULL ," + // 15: isHead
                "\"IS_ADD\" INTEGER NOT NULL );"); // 16: isAdd
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // being skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into an insert or update statement, one 1-based parameter per column in
     * Properties order.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PhotoInfo entity) {
        // Clearing first matters when a statement is reused: a null String is simply not bound, so
        // without this it would keep the previous entity's value instead of becoming SQL NULL.
        stmt.clearBindings();
        // photoId is always bound, 0 included, so the row's id is the entity's own id rather than
        // one chosen by SQLite.
        stmt.bindLong(1, entity.getPhotoId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getFire());

        String fileType = entity.getFileType();
        // A null String stays unbound and is stored as NULL, which readEntity turns back into
        // null.
        if (fileType != null) {
            stmt.bindString(4, fileType);
        }

        String imgBlurUrl = entity.getImgBlurUrl();
        if (imgBlurUrl != null) {
            stmt.bindString(5, imgBlurUrl);
        }

        String imgNarrowUrl = entity.getImgNarrowUrl();
        if (imgNarrowUrl != null) {
            stmt.bindString(6, imgNarrowUrl);
        }
        stmt.bindLong(7, entity.getIsShow());

        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(8, sort);
        }
        stmt.bindLong(9, entity.getUpdateTime());
        stmt.bindLong(10, entity.getCreateTime());
        stmt.bindLong(11, entity.getMySelf());

        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(12, host);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(13, url);
        }
        stmt.bindLong(14, entity.getIsLook());
        stmt.bindLong(15, entity.getReviewStatus());
        stmt.bindLong(16, entity.getIsHead());
        stmt.bindLong(17, entity.getIsAdd());
    }

    /**
     * Same binding as the SQLiteStatement overload, for greenDAO's DatabaseStatement abstraction.
     * The two must change together whenever columns change.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, PhotoInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPhotoId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getFire());

        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(4, fileType);
        }

        String imgBlurUrl = entity.getImgBlurUrl();
        if (imgBlurUrl != null) {
            stmt.bindString(5, imgBlurUrl);
        }

        String imgNarrowUrl = entity.getImgNarrowUrl();
        if (imgNarrowUrl != null) {
            stmt.bindString(6, imgNarrowUrl);
        }
        stmt.bindLong(7, entity.getIsShow());

        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(8, sort);
        }
        stmt.bindLong(9, entity.getUpdateTime());
        stmt.bindLong(10, entity.getCreateTime());
        stmt.bindLong(11, entity.getMySelf());

        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(12, host);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(13, url);
        }
        stmt.bindLong(14, entity.getIsLook());
        stmt.bindLong(15, entity.getReviewStatus());
        stmt.bindLong(16, entity.getIsHead());
        stmt.bindLong(17, entity.getIsAdd());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's part of the row; offset shifts it when the
        // cursor holds other columns first, for example in a join.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PhotoInfo readEntity(Cursor cursor, int offset) {
        // Reads offset+0 through offset+16 in Properties order and passes them to PhotoInfo's
        // 17-argument constructor in that same order. TEXT columns go through isNull so NULL comes
        // back as null, while INTEGER columns are declared NOT NULL and read directly. For
        // example, with offset 3 the url value is read from cursor index 3 + 12 = 15.
        PhotoInfo entity = new PhotoInfo( //
                cursor.getLong(offset + 0), // photoId
                cursor.getInt(offset + 1), // type
                cursor.getInt(offset + 2), // fire
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imgBlurUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imgNarrowUrl
                cursor.getInt(offset + 6), // isShow
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sort
                cursor.getInt(offset + 8), // updateTime
                cursor.getInt(offset + 9), // createTime
                cursor.getInt(offset + 10), // mySelf
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // host
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // url
                cursor.getInt(offset + 13), // isLook
                cursor.getInt(offset + 14), // reviewStatus
                cursor.getInt(offset + 15), // isHead
                cursor.getInt(offset + 16) // isAdd
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PhotoInfo entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the
        // constructor-based readEntity, so every field, key included, is overwritten from the row.
        entity.setPhotoId(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setFire(cursor.getInt(offset + 2));
        entity.setFileType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgBlurUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImgNarrowUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsShow(cursor.getInt(offset + 6));
        entity.setSort(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateTime(cursor.getInt(offset + 8));
        entity.setCreateTime(cursor.getInt(offset + 9));
        entity.setMySelf(cursor.getInt(offset + 10));
        entity.setHost(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsLook(cursor.getInt(offset + 13));
        entity.setReviewStatus(cursor.getInt(offset + 14));
        entity.setIsHead(cursor.getInt(offset + 15));
        entity.setIsAdd(cursor.getInt(offset + 16));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(PhotoInfo entity, long rowId) {
        // Copies the SQLite rowid back into photoId. Since _id is INTEGER PRIMARY KEY it is the
        // rowid, so after an insert this equals the photoId that was bound.
        entity.setPhotoId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(PhotoInfo entity) {
        // Only a null entity gives a null key; any other entity returns its photoId boxed, which
        // is 0 when never set.
        if (entity != null) {
            return entity.getPhotoId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(PhotoInfo entity) {
        // Every call throws. photoId is a primitive long, so there is no unset state that could
        // mark an entity as lacking a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true marks PhotoInfo entities as updatable through the base DAO, which refills
        // them with the in-place readEntity.
        return true;
    }

}
