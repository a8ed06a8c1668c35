/*
 * Base for a DAO master that holds one database, a schema version and a map of per-class DAO
 * configs; subclasses create sessions from these.
 */
package com.umeng.core.pro;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseDaoMaster {
    public final int schemaVersion;
    public final Map<Class<? extends DaoAccessor<?,?>>, DaoConfig> daoConfigMap;
    public final DatabaseWrapper db;


    public BaseDaoMaster(DatabaseWrapper db, int schemaVersion) {
        this.db = db;
        this.schemaVersion = schemaVersion;
        daoConfigMap = new HashMap();
    }

    public DatabaseWrapper getDatabase() {
        return this.db;
    }

    public int getSchemaVersion() {
        return this.schemaVersion;
    }

    /**
     * Builds a DaoConfig bound to this master's database. Registering the same class again
     * replaces its earlier entry, because the map is keyed by class.
     */
    public void registerDaoClass(Class<? extends DaoAccessor<?, ?>> daoClass) {
        DaoConfig daoConfig = new DaoConfig(this.db, daoClass);
        this.daoConfigMap.put(daoClass, daoConfig);
    }

    public abstract DaoSession newSession();

    public abstract DaoSession newSession(IsolationLevel isolationLevel);
}
