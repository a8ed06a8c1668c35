/*
 * Gives one unit of work its own DAO instances for the four entity types. The constructor clones
 * each DaoConfig from the map DaoMaster built, sets the chosen identity scope on the clone, builds
 * the DAO over it and registers the DAO under its entity class. As a result, sessions opened from
 * the same DaoMaster do not share entity caches, and clear empties only this session's caches.
 */
package com.jalranor.yinyin.bean;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig cityForestListBeanDaoConfig;
    public final DaoConfig photoInfoDaoConfig;
    public final DaoConfig userInfoDaoConfig;
    public final DaoConfig yunInfoDaoConfig;

    public final CityForestListBeanDao cityForestListBeanDao;
    public final PhotoInfoDao photoInfoDao;
    public final UserInfoDao userInfoDao;
    public final YunInfoDao yunInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope leaves the master's config untouched. A lookup for a
        // class DaoMaster never registered returns null, and this line then throws
        // NullPointerException.
        cityForestListBeanDaoConfig = daoConfigMap.get(CityForestListBeanDao.class).clone();
        cityForestListBeanDaoConfig.initIdentityScope(type);

        photoInfoDaoConfig = daoConfigMap.get(PhotoInfoDao.class).clone();
        photoInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        yunInfoDaoConfig = daoConfigMap.get(YunInfoDao.class).clone();
        yunInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready, since each takes its config and this
        // session in its constructor.
        cityForestListBeanDao = new CityForestListBeanDao(cityForestListBeanDaoConfig, this);
        photoInfoDao = new PhotoInfoDao(photoInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        yunInfoDao = new YunInfoDao(yunInfoDaoConfig, this);

        // Registering maps the entity class to its DAO, which AbstractDaoSession uses for its
        // generic insert, update, delete and load calls that take an entity or a class.
        registerDao(CityForestListBean.class, cityForestListBeanDao);
        registerDao(PhotoInfo.class, photoInfoDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(YunInfo.class, yunInfoDao);
    }

    /**
     * Clears the identity scope of this session's four cloned configs only.
     */
    public void clear() {
        cityForestListBeanDaoConfig.clearIdentityScope();
        photoInfoDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        yunInfoDaoConfig.clearIdentityScope();
    }

    public CityForestListBeanDao getCityForestListBeanDao() {
        return cityForestListBeanDao;
    }

    public PhotoInfoDao getPhotoInfoDao() {
        return photoInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public YunInfoDao getYunInfoDao() {
        return yunInfoDao;
    }

}
