/*
 * Builds one DAO for each of eleven entity types and ties them all to one database handle so that
 * they act as a single session. The constructor takes a shared map of per-DAO configurations and
 * clones each one, so this session gets its own identity scope of the requested type. It then
 * creates each DAO on its clone and registers it under its entity class. clear() empties all
 * eleven identity scopes at once, and the getters hand out the DAOs built in the constructor, each
 * of which holds a reference back to this session.
 */
package com.pribevel.gpc.database.dao;

import com.pribevel.gpc.database.bean.CPCarNumber;
import com.pribevel.gpc.database.bean.CPCarType;
import com.pribevel.gpc.database.bean.CPCarTypeConfig;
import com.pribevel.gpc.database.bean.CPCarTypeSaved;
import com.pribevel.gpc.database.bean.CPCars;
import com.pribevel.gpc.database.bean.CPDataAnalyse;
import com.pribevel.gpc.database.bean.CPDataAnalyseType;
import com.pribevel.gpc.database.bean.CPVipInfo;
import com.pribevel.gpc.database.bean.CPVipListBean;
import com.pribevel.gpc.database.bean.Lottery;
import com.pribevel.gpc.database.bean.LotteryGroup;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Holds one cloned configuration per DAO. Each configuration carries that DAO's identity
     * scope, which is why clear() works through these fields rather than through the DAOs.
     */
    private final DaoConfig lotteryDaoConfig;
    private final DaoConfig cPCarTypeConfigDaoConfig;
    private final DaoConfig lotteryGroupDaoConfig;
    private final DaoConfig cPDataAnalyseDaoConfig;
    private final DaoConfig cPVipInfoDaoConfig;
    private final DaoConfig cPCarTypeDaoConfig;
    private final DaoConfig cPCarsDaoConfig;
    private final DaoConfig cPCarTypeSavedDaoConfig;
    private final DaoConfig cPDataAnalyseTypeDaoConfig;
    private final DaoConfig cPCarNumberDaoConfig;
    private final DaoConfig cPVipListBeanDaoConfig;

    private final LotteryDao lotteryDao;
    private final CPCarTypeConfigDao cPCarTypeConfigDao;
    private final LotteryGroupDao lotteryGroupDao;
    private final CPDataAnalyseDao cPDataAnalyseDao;
    private final CPVipInfoDao cPVipInfoDao;
    private final CPCarTypeDao cPCarTypeDao;
    private final CPCarsDao cPCarsDao;
    private final CPCarTypeSavedDao cPCarTypeSavedDao;
    private final CPDataAnalyseTypeDao cPDataAnalyseTypeDao;
    private final CPCarNumberDao cPCarNumberDao;
    private final CPVipListBeanDao cPVipListBeanDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A missing entry makes get
     * return null, the clone call then throws NullPointerException, and the session cannot be
     * built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up by initIdentityScope private to this session.
        // Without the clone, sessions built from the same map would share cached entities.
        lotteryDaoConfig = daoConfigMap.get(LotteryDao.class).clone();
        lotteryDaoConfig.initIdentityScope(type);

        cPCarTypeConfigDaoConfig = daoConfigMap.get(CPCarTypeConfigDao.class).clone();
        cPCarTypeConfigDaoConfig.initIdentityScope(type);

        lotteryGroupDaoConfig = daoConfigMap.get(LotteryGroupDao.class).clone();
        lotteryGroupDaoConfig.initIdentityScope(type);

        cPDataAnalyseDaoConfig = daoConfigMap.get(CPDataAnalyseDao.class).clone();
        cPDataAnalyseDaoConfig.initIdentityScope(type);

        cPVipInfoDaoConfig = daoConfigMap.get(CPVipInfoDao.class).clone();
        cPVipInfoDaoConfig.initIdentityScope(type);

        cPCarTypeDaoConfig = daoConfigMap.get(CPCarTypeDao.class).clone();
        cPCarTypeDaoConfig.initIdentityScope(type);

        cPCarsDaoConfig = daoConfigMap.get(CPCarsDao.class).clone();
        cPCarsDaoConfig.initIdentityScope(type);

        cPCarTypeSavedDaoConfig = daoConfigMap.get(CPCarTypeSavedDao.class).clone();
        cPCarTypeSavedDaoConfig.initIdentityScope(type);

        cPDataAnalyseTypeDaoConfig = daoConfigMap.get(CPDataAnalyseTypeDao.class).clone();
        cPDataAnalyseTypeDaoConfig.initIdentityScope(type);

        cPCarNumberDaoConfig = daoConfigMap.get(CPCarNumberDao.class).clone();
        cPCarNumberDaoConfig.initIdentityScope(type);

        cPVipListBeanDaoConfig = daoConfigMap.get(CPVipListBeanDao.class).clone();
        cPVipListBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after every configuration has been cloned and scoped, because each
        // DAO keeps the configuration it is given and takes its identity scope from it.
        lotteryDao = new LotteryDao(lotteryDaoConfig, this);
        cPCarTypeConfigDao = new CPCarTypeConfigDao(cPCarTypeConfigDaoConfig, this);
        lotteryGroupDao = new LotteryGroupDao(lotteryGroupDaoConfig, this);
        cPDataAnalyseDao = new CPDataAnalyseDao(cPDataAnalyseDaoConfig, this);
        cPVipInfoDao = new CPVipInfoDao(cPVipInfoDaoConfig, this);
        cPCarTypeDao = new CPCarTypeDao(cPCarTypeDaoConfig, this);
        cPCarsDao = new CPCarsDao(cPCarsDaoConfig, this);
        cPCarTypeSavedDao = new CPCarTypeSavedDao(cPCarTypeSavedDaoConfig, this);
        cPDataAnalyseTypeDao = new CPDataAnalyseTypeDao(cPDataAnalyseTypeDaoConfig, this);
        cPCarNumberDao = new CPCarNumberDao(cPCarNumberDaoConfig, this);
        cPVipListBeanDao = new CPVipListBeanDao(cPVipListBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, so session-level calls that receive only
        // an entity or its class can find the right DAO. A class left unregistered here would have
        // no DAO to route to.
        registerDao(Lottery.class, lotteryDao);
        registerDao(CPCarTypeConfig.class, cPCarTypeConfigDao);
        registerDao(LotteryGroup.class, lotteryGroupDao);
        registerDao(CPDataAnalyse.class, cPDataAnalyseDao);
        registerDao(CPVipInfo.class, cPVipInfoDao);
        registerDao(CPCarType.class, cPCarTypeDao);
        registerDao(CPCars.class, cPCarsDao);
        registerDao(CPCarTypeSaved.class, cPCarTypeSavedDao);
        registerDao(CPDataAnalyseType.class, cPDataAnalyseTypeDao);
        registerDao(CPCarNumber.class, cPCarNumberDao);
        registerDao(CPVipListBean.class, cPVipListBeanDao);
    }
    
    /**
     * Drops the cached entities from all eleven scopes, so the next load reads from the database
     * instead of returning objects held in memory. Entities already handed out to callers are left
     * as they are.
     */
    public void clear() {
        lotteryDaoConfig.clearIdentityScope();
        cPCarTypeConfigDaoConfig.clearIdentityScope();
        lotteryGroupDaoConfig.clearIdentityScope();
        cPDataAnalyseDaoConfig.clearIdentityScope();
        cPVipInfoDaoConfig.clearIdentityScope();
        cPCarTypeDaoConfig.clearIdentityScope();
        cPCarsDaoConfig.clearIdentityScope();
        cPCarTypeSavedDaoConfig.clearIdentityScope();
        cPDataAnalyseTypeDaoConfig.clearIdentityScope();
        cPCarNumberDaoConfig.clearIdentityScope();
        cPVipListBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls yield the
     * same instance.
     */
    public LotteryDao getLotteryDao() {
        return lotteryDao;
    }

    public CPCarTypeConfigDao getCPCarTypeConfigDao() {
        return cPCarTypeConfigDao;
    }

    public LotteryGroupDao getLotteryGroupDao() {
        return lotteryGroupDao;
    }

    public CPDataAnalyseDao getCPDataAnalyseDao() {
        return cPDataAnalyseDao;
    }

    public CPVipInfoDao getCPVipInfoDao() {
        return cPVipInfoDao;
    }

    public CPCarTypeDao getCPCarTypeDao() {
        return cPCarTypeDao;
    }

    public CPCarsDao getCPCarsDao() {
        return cPCarsDao;
    }

    public CPCarTypeSavedDao getCPCarTypeSavedDao() {
        return cPCarTypeSavedDao;
    }

    public CPDataAnalyseTypeDao getCPDataAnalyseTypeDao() {
        return cPDataAnalyseTypeDao;
    }

    public CPCarNumberDao getCPCarNumberDao() {
        return cPCarNumberDao;
    }

    public CPVipListBeanDao getCPVipListBeanDao() {
        return cPVipListBeanDao;
    }

}
