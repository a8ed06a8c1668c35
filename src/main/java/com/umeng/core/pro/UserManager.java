/*
 * Keeps a lazily created singleton around a greenDAO SQLite database of user, photo,
 * messaging-account and city forest cache tables. Each method builds a fresh DaoMaster and session
 * over the helper's database and runs one query or write. The current user is identified by the
 * "uid" value in ConfigStore2, where 0 means nobody is logged in. When getUserInfo(long) finds no
 * stored user, it forces a logout that wipes these tables and the config.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.TextUtils;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.activity.LoginActivity;
import com.jalranor.yinyin.bean.CityForestListBean;
import com.jalranor.yinyin.bean.CityForestListBeanDao;
import com.jalranor.yinyin.bean.DaoMaster;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.PhotoInfoDao;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.UserInfoDao;
import com.jalranor.yinyin.bean.YunInfo;
import com.jalranor.yinyin.bean.YunInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class UserManager {

    /**
     * Rebuilt by getWritableDb and getReadableDb when null, provided the soft-referenced context
     * still exists.
     */
    public UserDbOpenHelper helper;
    public static UserManager instance = null;
    public SoftReference<Context> contextRef = new SoftReference<>(App.getInstance());

    public UserManager() {
        helper = new UserDbOpenHelper(contextRef.get(), "CityForest.db", null);
    }

    /**
     * Rechecks inside the lock, so concurrent first calls build only one instance.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops every table DaoMaster knows, if present, and recreates them empty.
     */
    public void resetTables() {
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoMaster.dropAllTables(daoMaster.getDatabase(), true);
        DaoMaster.createAllTables(daoMaster.getDatabase(), true);
    }

    /**
     * Logout and account removal wipe the cached tables the same way.
     */
    public void clear() {
        resetTables();
    }

    public void logout() {
        resetTables();
    }

    public UserInfo getUserInfo() {
        return getCurrentUser();
    }

    public UserInfo getCurrentUser() {
        // A uid of 0 returns null without touching the database.
        long uid = ConfigStore2.getLong("uid", 0L);
        if (uid == 0) return null;

        UserInfoDao userInfoDao = new DaoMaster(getReadableDb()).newSession().getUserInfoDao();
        QueryBuilder<UserInfo> queryBuilder = userInfoDao.queryBuilder();
        queryBuilder.where(UserInfoDao.Properties.Uid.eq(uid));
        // unique yields null when no row matches.
        return queryBuilder.unique();
    }

    /**
     * 删除照片数据
     *
     * @param id 照片ID
     */
    public void deletePhoto(long id) {
        PhotoInfoDao photoInfoDao = new DaoMaster(getWritableDb()).newSession().getPhotoInfoDao();
        photoInfoDao.deleteByKey(id);
    }

    public YunInfo getYunInfo(long uid) {
        // Returns null when no record has this uid.
        YunInfoDao yunInfoDao = new DaoMaster(getReadableDb()).newSession().getYunInfoDao();
        QueryBuilder<YunInfo> queryBuilder = yunInfoDao.queryBuilder();
        queryBuilder.where(YunInfoDao.Properties.Uid.eq(uid));
        return queryBuilder.unique();
    }

    public final SQLiteDatabase getWritableDb() {
        if (helper == null && contextRef.get() != null) {
            helper = new UserDbOpenHelper(contextRef.get(), "CityForest.db", null);
        }
        return helper.getWritableDatabase();
    }

    public final SQLiteDatabase getReadableDb() {
        if (helper == null && contextRef.get() != null) {
            helper = new UserDbOpenHelper(contextRef.get(), "CityForest.db", null);
        }
        return helper.getReadableDatabase();
    }

    /**
     * 保存用户信息
     */
    public void saveUser(UserInfo user) {
        UserInfoDao userInfoDao = new DaoMaster(getWritableDb()).newSession().getUserInfoDao();
        // insertOrReplace overwrites any row with the same key.
        userInfoDao.insertOrReplace(user);
    }

    /**
     * 更新用户的照片
     */
    public void updatePhotos(List<PhotoInfo> photoList) {

        if (photoList == null) return;

        PhotoInfoDao photoInfoDao = new DaoMaster(getWritableDb()).newSession().getPhotoInfoDao();
        // Updates every listed row in one transaction; a null list is ignored.
        photoInfoDao.updateInTx(photoList);

    }

    /**
     * 更新用户头像
     *
     * @param avatar     清晰头像
     * @param blurAvatar 模糊头像
     */
    public void updateAvatar(String avatar, String blurAvatar) {
        UserInfoDao userInfoDao = new DaoMaster(getWritableDb()).newSession().getUserInfoDao();

        QueryBuilder<UserInfo> queryBuilder = userInfoDao.queryBuilder();
        // With no stored uid, 0 is queried, and if no row matches, the method returns without
        // writing.
        queryBuilder.where(UserInfoDao.Properties.Uid.eq(ConfigStore2.getLong("uid", 0L)));
        UserInfo userInfo = queryBuilder.unique();
        if (userInfo == null) return;
        userInfo.setAvatar(avatar);
        userInfo.setBlurAvatar(blurAvatar);
        userInfoDao.update(userInfo);
    }

    /**
     * 获取照片列表
     */
    public List<PhotoInfo> getPhotoList() {
        PhotoInfoDao photoInfoDao = new DaoMaster(getWritableDb()).newSession().getPhotoInfoDao();
        QueryBuilder<PhotoInfo> queryBuilder = photoInfoDao.queryBuilder();
        queryBuilder.orderAsc(PhotoInfoDao.Properties.Sort);
        List<PhotoInfo> photoInfos = queryBuilder.list();
        // The final order comes from PhotoInfo's own comparison, which runs after the Sort-ordered
        // query.
        Collections.sort(photoInfos);
        return photoInfos;
    }

    /**
     * 保存云信
     */
    public void saveYunInfo(YunInfo yunInfo) {
        // Records with an empty accid are skipped.
        if (yunInfo == null || TextUtils.isEmpty(yunInfo.getAccid())) return;

        YunInfoDao yunInfoDao = new DaoMaster(getWritableDb()).newSession().getYunInfoDao();
        yunInfoDao.insertOrReplace(yunInfo);
    }

    /**
     * 保存用户的照片
     *
     * @param deleteAll 是否删除全部照片
     */
    public void savePhotos(List<PhotoInfo> photoList, boolean deleteAll) {

        // A null list changes nothing. An empty list with deleteAll still removes every photo.
        if (photoList == null) return;

        PhotoInfoDao photoInfoDao = new DaoMaster(getWritableDb()).newSession().getPhotoInfoDao();
        if (deleteAll) {
            photoInfoDao.deleteAll();
        }
        // All rows are inserted in a single transaction.
        photoInfoDao.insertInTx(photoList);

    }

    /**
     * 查询用户信息
     */
    public UserInfo getUserInfo(long uid) {
        UserInfoDao userInfoDao = new DaoMaster(getReadableDb()).newSession().getUserInfoDao();
        QueryBuilder<UserInfo> queryBuilder = userInfoDao.queryBuilder();
        queryBuilder.where(UserInfoDao.Properties.Uid.eq(uid));
        UserInfo userInfo = queryBuilder.unique();
        // A missing local record forces a logout: it reports an event, wipes all tables and
        // config, logs out the messaging session and returns null.
        if (userInfo == null) {

            TreeMap<String, Object> map = new TreeMap<>(String::compareTo);
            map.put("content", "获取用户信息为空");
            // The uid is read here, before ConfigStore2.clear() below erases it.
            map.put("token", ConfigStore2.getLong("uid", 0L));
            EventCounter.reportWithMap("退出登录", 11002, map);

            UserManager.getInstance().resetTables();
            ConfigStore2.clear();
            NimHelper.logout2();
            // The login screen opens only on the main thread. Off it, the data is still wiped and
            // null is returned.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                intent.putExtra("msg", "哎呀！网络异常，请重新登录><");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().startActivity(intent);
                App.finishAllActivities(App.getInstance());
            }
        }
        return userInfo;
    }

    /**
     * Same as getUserInfo(long), including the forced logout when the record is missing.
     */
    public UserInfo getUser(long uid) {
        return getUserInfo(uid);
    }

    public UserInfo getUserInfoById(long uid) {
        return getUserInfo(uid);
    }

    public UserInfo loadUser(long uid) {
        return getUserInfo(uid);
    }

    /**
     * The list replaces all stored photos, so removals are kept too.
     */
    public void savePhotos(List<PhotoInfo> photoList) {
        savePhotos(photoList, true);
    }

    public List<PhotoInfo> getCachedPhotos() {
        return getPhotoList();
    }

    public void saveUserInfo(UserInfo userInfo) {
        // Uses update, not the insertOrReplace of saveUser.
        updateUser(userInfo);
    }

    /**
     * 更新云信
     */
    public void updateYunInfo(YunInfo yunInfo) {
        if (yunInfo == null || TextUtils.isEmpty(yunInfo.getAccid())) return;

        YunInfoDao yunInfoDao = new DaoMaster(getWritableDb()).newSession().getYunInfoDao();
        // Updates only records with a non-empty accid.
        yunInfoDao.update(yunInfo);
    }

    /**
     * 更新用户信息
     */
    public void updateUser(UserInfo userInfo) {
        UserInfoDao userInfoDao = new DaoMaster(getWritableDb()).newSession().getUserInfoDao();
        userInfoDao.update(userInfo);
    }

    /**
     * 保存城市森林动态缓存
     */
    public void saveCityForestList(List<CityForestListBean> list) {
        if (list == null) return;
        // Keeps only the first 10 entries; subList is a view over the caller's list.
        if (list.size() > 10) {
            list = list.subList(0, 10);
        }
        CityForestListBeanDao cityForestListBeanDao = new DaoMaster(getWritableDb()).newSession().getCityForestListBeanDao();
        // The new list replaces the whole cache.
        cityForestListBeanDao.deleteAll();
        cityForestListBeanDao.insertInTx(list);
    }

    /**
     * 获取城市森林动态缓存
     */
    public List<CityForestListBean> getCityForestList() {
        CityForestListBeanDao cityForestListBeanDao = new DaoMaster(getWritableDb()).newSession().getCityForestListBeanDao();
        QueryBuilder<CityForestListBean> queryBuilder = cityForestListBeanDao.queryBuilder();
        // Returns rows without any explicit ordering.
        return queryBuilder.list();
    }
}
