package com.jalranor.yinyin.bean;

import com.umeng.core.pro.IilLLu4e28LL;
import com.umeng.core.pro.Ilu4e28Lu4e28I;
import com.umeng.core.pro.lu4e28I1lIL;
import com.umeng.core.pro.u4e281u4e28lu4e28;
import com.umeng.core.pro.u4e28u4e28IIu4e28Iil;

import java.util.Map;

/**
 * Holds one DAO per entity. Each DAO is built on its own copy of the config that DaoMaster holds.
 */
public class DaoSession extends Ilu4e28Lu4e28I {

    public final u4e281u4e28lu4e28 cityForestListBeanDaoConfig;
    public final u4e281u4e28lu4e28 photoInfoDaoConfig;
    public final u4e281u4e28lu4e28 userInfoDaoConfig;
    public final u4e281u4e28lu4e28 yunInfoDaoConfig;

    public final CityForestListBeanDao cityForestListBeanDao;
    public final PhotoInfoDao photoInfoDao;
    public final UserInfoDao userInfoDao;
    public final YunInfoDao yunInfoDao;

    public DaoSession(IilLLu4e28LL db, u4e28u4e28IIu4e28Iil type, Map<Class<? extends lu4e28I1lIL<?, ?>>, u4e281u4e28lu4e28>daoConfigMap) {
        super(db);

        // Cloned so that the type set below and clear() act on this session's copy, not on the map
        // entry. If a DAO class is missing from daoConfigMap, get returns null and clone throws.
        cityForestListBeanDaoConfig = daoConfigMap.get(CityForestListBeanDao.class).clone();
        cityForestListBeanDaoConfig.I丨L(type);

        photoInfoDaoConfig = daoConfigMap.get(PhotoInfoDao.class).clone();
        photoInfoDaoConfig.I丨L(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.I丨L(type);

        yunInfoDaoConfig = daoConfigMap.get(YunInfoDao.class).clone();
        yunInfoDaoConfig.I丨L(type);

        // The configs must be ready before the DAOs are built from them.
        cityForestListBeanDao = new CityForestListBeanDao(cityForestListBeanDaoConfig, this);
        photoInfoDao = new PhotoInfoDao(photoInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        yunInfoDao = new YunInfoDao(yunInfoDaoConfig, this);

        registerDao(CityForestListBean.class, cityForestListBeanDao);
        registerDao(PhotoInfo.class, photoInfoDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(YunInfo.class, yunInfoDao);
    }

    /**
     * Calls IL1Iii on this session's four cloned configs only.
     */
    public void clear() {
        cityForestListBeanDaoConfig.IL1Iii();
        photoInfoDaoConfig.IL1Iii();
        userInfoDaoConfig.IL1Iii();
        yunInfoDaoConfig.IL1Iii();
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
