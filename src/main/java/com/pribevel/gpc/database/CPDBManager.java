/*
 * Stores the SDK's cached lottery data in a local greenDAO database, with one database and one
 * manager per user. getInstance hashes the current user from GpcConfig to name the database and
 * caches the manager in a static map, so later calls for the same user reuse one DaoSession. Most
 * tables are partitioned by a lotteryCode column: add methods stamp the code onto the entity
 * before inserting, and query and delete methods filter on it, often together with type codes.
 * Bulk inserts run in one transaction and skip rows that fail. Single-row lookups return null when
 * nothing matches.
 */
package com.pribevel.gpc.database;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pribevel.gpc.GpcConfig;
import com.pribevel.gpc.database.bean.CPCarNumber;
import com.pribevel.gpc.database.bean.CPCarType;
import com.pribevel.gpc.database.bean.CPCarTypeConfig;
import com.pribevel.gpc.database.bean.CPCarTypeSaved;
import com.pribevel.gpc.database.bean.CPCars;
import com.pribevel.gpc.database.bean.CPDataAnalyse;
import com.pribevel.gpc.database.bean.CPDataAnalyseType;
import com.pribevel.gpc.database.bean.CPVipInfo;
import com.pribevel.gpc.database.dao.CPCarNumberDao;
import com.pribevel.gpc.database.dao.CPCarTypeConfigDao;
import com.pribevel.gpc.database.dao.CPCarTypeDao;
import com.pribevel.gpc.database.dao.CPCarTypeSavedDao;
import com.pribevel.gpc.database.dao.CPCarsDao;
import com.pribevel.gpc.database.dao.CPDataAnalyseDao;
import com.pribevel.gpc.database.dao.CPDataAnalyseTypeDao;
import com.pribevel.gpc.database.dao.DaoMaster;
import com.pribevel.gpc.database.dao.DaoSession;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class CPDBManager {

    /**
     * One session per manager, opened on the per-user database; every DAO used below comes from
     * it.
     */
    private final DaoSession daoSession;

    /**
     * Keyed by the hashed user name or "defaultdb". Entries are never removed, so each manager and
     * its session live for the rest of the process.
     */
    private static final ConcurrentHashMap<String, CPDBManager> dbmanagerMap = new ConcurrentHashMap<>();

    /**
     * The database name is the already-hashed user plus "_CPdb", so the raw user string never
     * appears in the file name.
     */
    private CPDBManager(Context context, String user) {
        daoSession = DaoMaster.newDevSession(context, user + "_CPdb");
    }

    /**
     * Synchronized so two threads asking for a new user cannot both construct a manager; the
     * ConcurrentHashMap alone would not stop this check-then-put race. A null or empty user still
     * hashes to one fixed 32-character name shared by all such callers; "defaultdb" is used only
     * when md5 returns null. Changing the user in GpcConfig makes the next call return a different
     * manager.
     */
    public static synchronized CPDBManager getInstance() {
        String user = md5(GpcConfig.getUser());
        if (TextUtils.isEmpty(user)) {
            user = "defaultdb";
        }
        if (!dbmanagerMap.containsKey(user)) {
            dbmanagerMap.put(user, new CPDBManager(GpcConfig.getContext(), user));
        }
        return dbmanagerMap.get(user);
    }

    /**
     * Hex-encodes the MD5 digest of the string's bytes in the platform default charset, giving 32
     * lowercase characters; any exception yields null.
     */
    private static String md5(String string) {
        if (string == null || string.length() == 0) {
            string = "";
        }
        char hexDigits[] = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] strTemp = string.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            // Each byte becomes two hex digits, high nibble first; the & 0xf after >>> 4 drops the
            // sign bits a negative byte gains when widened to int. For byte 0xA3 (-93): widened to
            // 0xFFFFFFA3, >>> 4 gives 0x0FFFFFFA, and & 0xf gives 0xA, so 'a'. Then 0xA3 & 0xf
            // gives 3, so the pair is "a3".
            for (byte byte0 : md) {
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Inserts every car under lotteryCode in a single transaction, overwriting each entity's own
     * lotteryCode first. A row whose insert throws anything is skipped silently and the rest still
     * commit. A null list throws before the transaction is marked successful, so endTransaction
     * rolls back.
     */
    public void addCPCars(List<CPCars> cpCars, String lotteryCode) {
        Database db = daoSession.getCPCarsDao().getDatabase();
        db.beginTransaction();
        try {
            for (CPCars car : cpCars) {
                try {
                    car.setLotteryCode(lotteryCode);
                    daoSession.getCPCarsDao().insert(car);
                } catch (Throwable e) {
                    // rows that fail to insert are skipped
                }
            }
            // Reached only if the loop finishes; marks the open transaction successful so
            // endTransaction commits instead of rolling back.
            daoSession.getCPCarTypeConfigDao().getDatabase().setTransactionSuccessful();
        } finally {
            daoSession.getCPCarsDao().getDatabase().endTransaction();
        }
    }

    /**
     * Deletes through the entity itself; lotteryCode is written onto the caller's object first, so
     * the passed instance is changed.
     */
    public void deleteCPCar(CPCars cpCars, String lotteryCode) {
        cpCars.setLotteryCode(lotteryCode);
        daoSession.getCPCarsDao().delete(cpCars);
    }

    /**
     * Removes all cars of one lottery with a single SQL delete. Entities already loaded are not
     * detached from the session's identity scope.
     */
    public void deleteAllCPCars(String lotteryCode) {
        QueryBuilder<CPCars> queryBuilder = daoSession.getCPCarsDao().queryBuilder();
        queryBuilder.where(CPCarsDao.Properties.LotteryCode.eq(lotteryCode));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Newest first by Fulltime; the null check means callers always get a list, empty when the
     * lottery has no rows.
     */
    public List<CPCars> queryCPCars(String lotteryCode) {
        QueryBuilder<CPCars> queryBuilder = daoSession.getCPCarsDao().queryBuilder();
        queryBuilder.where(CPCarsDao.Properties.LotteryCode.eq(lotteryCode));
        Query<CPCars> query = queryBuilder.orderDesc(CPCarsDao.Properties.Fulltime)
                .build();
        List<CPCars> list = query.list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Same ordering as queryCPCars but limited to one row, so it returns the car with the greatest
     * Fulltime, or null when the lottery has none.
     */
    public CPCars queryLastCPCar(String lotteryCode) {
        QueryBuilder<CPCars> queryBuilder = daoSession.getCPCarsDao().queryBuilder();
        queryBuilder.where(CPCarsDao.Properties.LotteryCode.eq(lotteryCode));
        Query<CPCars> query = queryBuilder.orderDesc(CPCarsDao.Properties.Fulltime)
                .limit(1)
                .build();
        List<CPCars> list = query.list();
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Plain insert that keeps earlier rows for the lottery. queryCarType returns only the first
     * match with no ordering, so deleteCarType must run first to keep one row per lottery.
     */
    public void addCarType(CPCarType carTypeInfo, String lotteryCode) {
        carTypeInfo.setLotteryCode(lotteryCode);
        daoSession.getCPCarTypeDao().insert(carTypeInfo);
    }

    public CPCarType queryCarType(String lotteryCode) {
        QueryBuilder<CPCarType> queryBuilder = daoSession.getCPCarTypeDao().queryBuilder();
        queryBuilder.where(CPCarTypeDao.Properties.LotteryCode.eq(lotteryCode));
        Query<CPCarType> query = queryBuilder.build();
        List<CPCarType> list = query.list();
        if (list == null || list.size() <= 0) {
            return null;
        }
        return list.get(0);
    }

    public void deleteCarType(String lotteryCode) {
        QueryBuilder<CPCarType> queryBuilder = daoSession.getCPCarTypeDao().queryBuilder();
        queryBuilder.where(CPCarTypeDao.Properties.LotteryCode.eq(lotteryCode));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Same contract as addCarType: insert without replacing, so clear with deleteCarTypeSaved
     * first if queryCarTypeSaved must see this row.
     */
    public void addCarTypeSaved(CPCarTypeSaved carTypeSaved, String lotteryCode) {
        carTypeSaved.setLotteryCode(lotteryCode);
        daoSession.getCPCarTypeSavedDao().insert(carTypeSaved);
    }

    public CPCarTypeSaved queryCarTypeSaved(String lotteryCode) {
        QueryBuilder<CPCarTypeSaved> queryBuilder = daoSession.getCPCarTypeSavedDao().queryBuilder();
        queryBuilder.where(CPCarTypeSavedDao.Properties.LotteryCode.eq(lotteryCode));
        Query<CPCarTypeSaved> query = queryBuilder.build();
        List<CPCarTypeSaved> list = query.list();
        if (list == null || list.size() <= 0) {
            return null;
        }
        return list.get(0);
    }

    public void deleteCarTypeSaved(String lotteryCode) {
        QueryBuilder<CPCarTypeSaved> queryBuilder = daoSession.getCPCarTypeSavedDao().queryBuilder();
        queryBuilder.where(CPCarTypeSavedDao.Properties.LotteryCode.eq(lotteryCode));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Works like addCPCars, but lotteryCode is set before the try, so it stays on an entity whose
     * insert fails. Only Exception is caught, not Error; failures are printed and logged under tag
     * "gpcdb" with the entity's string form.
     */
    public void addCPCarNumbers(List<CPCarNumber> cpCarNumbers, String lotteryCode) {
        Database db = daoSession.getCPCarNumberDao().getDatabase();
        db.beginTransaction();
        try {
            for (CPCarNumber cPCarNumber : cpCarNumbers) {
                cPCarNumber.setLotteryCode(lotteryCode);
                try {
                    daoSession.getCPCarNumberDao().insert(cPCarNumber);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("gpcdb", "" + cPCarNumber);
                }
            }
            daoSession.getCPCarNumberDao().getDatabase().setTransactionSuccessful();
        } finally {
            daoSession.getCPCarNumberDao().getDatabase().endTransaction();
        }
    }

    /**
     * Deletes every number row for one lottery and car-type pair; all three codes must match
     * exactly.
     */
    public void deleteCPCarNumbers(String lotteryCode, String carTypeInfoCode, String carTypeCode) {
        QueryBuilder<CPCarNumber> queryBuilder = daoSession.getCPCarNumberDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                CPCarNumberDao.Properties.LotteryCode.eq(lotteryCode),
                CPCarNumberDao.Properties.CarTypeInfoCode.eq(carTypeInfoCode),
                CPCarNumberDao.Properties.CarTypeCode.eq(carTypeCode)));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Removes only rows of that type whose Fulltime is the empty string. SQL = '' does not match
     * NULL, so rows with a null Fulltime remain.
     */
    public void deleteNullCPCarNumbers(String lotteryCode, String carTypeInfoCode, String carTypeCode) {
        QueryBuilder<CPCarNumber> queryBuilder = daoSession.getCPCarNumberDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                CPCarNumberDao.Properties.LotteryCode.eq(lotteryCode),
                CPCarNumberDao.Properties.CarTypeInfoCode.eq(carTypeInfoCode),
                CPCarNumberDao.Properties.CarTypeCode.eq(carTypeCode),
                CPCarNumberDao.Properties.Fulltime.eq("")));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Fulltime is compared as a string with <=, so the given time is inclusive and the cut follows
     * text order. With fullTime "B", rows "A" and "B" are deleted and "C" stays. This matches time
     * order only when every value uses the same fixed-width format.
     */
    public void deleteOldCPCarNumbers(String lotteryCode, String carTypeInfoCode, String carTypeCode, String fullTime) {
        QueryBuilder<CPCarNumber> queryBuilder = daoSession.getCPCarNumberDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                CPCarNumberDao.Properties.LotteryCode.eq(lotteryCode),
                CPCarNumberDao.Properties.CarTypeInfoCode.eq(carTypeInfoCode),
                CPCarNumberDao.Properties.CarTypeCode.eq(carTypeCode),
                CPCarNumberDao.Properties.Fulltime.le(fullTime)));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Clears the lottery's numbers across every car type, unlike deleteCPCarNumbers.
     */
    public void deleteAllCPCarNumbers(String lotteryCode) {
        QueryBuilder<CPCarNumber> queryBuilder = daoSession.getCPCarNumberDao().queryBuilder();
        queryBuilder.where(CPCarNumberDao.Properties.LotteryCode.eq(lotteryCode));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Oldest first, the reverse of queryCPCars; rows with an empty Fulltime sort ahead of any
     * non-empty value.
     */
    public List<CPCarNumber> queryCPCarNumbers(String lotteryCode, String carTypeInfoCode, String carTypeCode) {
        QueryBuilder<CPCarNumber> queryBuilder = daoSession.getCPCarNumberDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                CPCarNumberDao.Properties.LotteryCode.eq(lotteryCode),
                CPCarNumberDao.Properties.CarTypeInfoCode.eq(carTypeInfoCode),
                CPCarNumberDao.Properties.CarTypeCode.eq(carTypeCode)));
        queryBuilder.orderAsc(CPCarNumberDao.Properties.Fulltime);
        return queryBuilder.build().list();
    }

    /**
     * Skips rows with an empty Fulltime, then takes the greatest Fulltime; returns null when no
     * row qualifies. The notEq also drops NULL Fulltime rows, since NULL <> '' is not true in SQL.
     */
    public CPCarNumber queryLastCPCarNumber(String lotteryCode, String carTypeInfoCode, String carTypeCode) {
        QueryBuilder<CPCarNumber> queryBuilder = daoSession.getCPCarNumberDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                CPCarNumberDao.Properties.LotteryCode.eq(lotteryCode),
                CPCarNumberDao.Properties.CarTypeInfoCode.eq(carTypeInfoCode),
                CPCarNumberDao.Properties.CarTypeCode.eq(carTypeCode),
                CPCarNumberDao.Properties.Fulltime.notEq("")));
        queryBuilder.orderDesc(CPCarNumberDao.Properties.Fulltime);
        queryBuilder.limit(1);
        Query<CPCarNumber> query = queryBuilder.build();
        List<CPCarNumber> list = query.list();
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * VIP info is not partitioned by lottery: there is one table per user database, and insert
     * never replaces an earlier row.
     */
    public void addVipInfo(CPVipInfo vipInfo) {
        daoSession.getCPVipInfoDao().insert(vipInfo);
    }

    /**
     * Returns the first stored row with no ordering, or null if none; calling deleteVipInfo before
     * addVipInfo keeps this to a single row.
     */
    public CPVipInfo queryVipInfo() {
        QueryBuilder<CPVipInfo> queryBuilder = daoSession.getCPVipInfoDao().queryBuilder();
        Query<CPVipInfo> query = queryBuilder.build();
        List<CPVipInfo> list = query.list();
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    public void deleteVipInfo() {
        daoSession.getCPVipInfoDao().deleteAll();
    }

    /**
     * Replaces the lottery's analyse type. A null argument does nothing; otherwise every existing
     * row for the lottery is deleted before the insert, so this method leaves one row per lottery.
     */
    public void addDataAnalyseType(CPDataAnalyseType cPDataAnalyseType, String lotteryCode) {
        if (cPDataAnalyseType == null) {
            return;
        }
        deleteAllDataAnalyseType(lotteryCode);
        cPDataAnalyseType.setLotteryCode(lotteryCode);
        daoSession.getCPDataAnalyseTypeDao().insert(cPDataAnalyseType);
    }

    public void deleteAllDataAnalyseType(String lotteryCode) {
        QueryBuilder<CPDataAnalyseType> queryBuilder = daoSession.getCPDataAnalyseTypeDao().queryBuilder();
        queryBuilder.where(CPDataAnalyseTypeDao.Properties.LotteryCode.eq(lotteryCode));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public CPDataAnalyseType queryDataAnalyseType(String lotteryCode) {
        QueryBuilder<CPDataAnalyseType> queryBuilder = daoSession.getCPDataAnalyseTypeDao().queryBuilder();
        queryBuilder.where(CPDataAnalyseTypeDao.Properties.LotteryCode.eq(lotteryCode));
        Query<CPDataAnalyseType> query = queryBuilder.build();
        List<CPDataAnalyseType> list = query.list();
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Replace-by-key: deletes any row with the same lottery and three analyse codes, then inserts.
     * The delete uses the lotteryCode argument rather than the entity's current value, because the
     * code is stamped onto the entity only afterwards.
     */
    public void addDataAnalyse(CPDataAnalyse cPDataAnalyse, String lotteryCode) {
        if (cPDataAnalyse == null) {
            return;
        }
        deleteDataAnalyse(cPDataAnalyse, lotteryCode);
        cPDataAnalyse.setLotteryCode(lotteryCode);
        daoSession.getCPDataAnalyseDao().insert(cPDataAnalyse);
    }

    /**
     * Reads the three analyse codes from the entity and pairs them with the given lotteryCode; a
     * null entity throws NullPointerException.
     */
    public void deleteDataAnalyse(CPDataAnalyse cPDataAnalyse, String lotteryCode) {
        deleteDataAnalyse(lotteryCode, cPDataAnalyse.getDataAnalyseTypeInfoCode(), cPDataAnalyse.getDataAnalyseTypeCode(), cPDataAnalyse.getDataAnalyseDescCode());
    }

    public void deleteDataAnalyse(String lotteryCode, String cPDataAnalyseTypeInfoCode, String cPDataAnalyseTypeCode, String cPDataAnalyseDescCode) {
        QueryBuilder<CPDataAnalyse> queryBuilder = daoSession.getCPDataAnalyseDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                CPDataAnalyseDao.Properties.LotteryCode.eq(lotteryCode),
                CPDataAnalyseDao.Properties.DataAnalyseTypeInfoCode.eq(cPDataAnalyseTypeInfoCode),
                CPDataAnalyseDao.Properties.DataAnalyseTypeCode.eq(cPDataAnalyseTypeCode),
                CPDataAnalyseDao.Properties.DataAnalyseDescCode.eq(cPDataAnalyseDescCode)
        ));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns the row matching all four codes, or null. addDataAnalyse keeps at most one such row
     * when it is the only writer.
     */
    public CPDataAnalyse queryDataAnalyse(String lotteryCode, String cPDataAnalyseTypeInfoCode, String cPDataAnalyseTypeCode, String cPDataAnalyseDescCode) {
        QueryBuilder<CPDataAnalyse> queryBuilder = daoSession.getCPDataAnalyseDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                CPDataAnalyseDao.Properties.LotteryCode.eq(lotteryCode),
                CPDataAnalyseDao.Properties.DataAnalyseTypeInfoCode.eq(cPDataAnalyseTypeInfoCode),
                CPDataAnalyseDao.Properties.DataAnalyseTypeCode.eq(cPDataAnalyseTypeCode),
                CPDataAnalyseDao.Properties.DataAnalyseDescCode.eq(cPDataAnalyseDescCode)
        ));
        Query<CPDataAnalyse> query = queryBuilder.build();
        List<CPDataAnalyse> list = query.list();
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Unlike the other add methods, this takes no lotteryCode and sets none, so the entity must
     * already carry it. Existing rows are not replaced, so callers delete by the same three codes
     * first.
     */
    public void addCPCarTypeConfig(CPCarTypeConfig carTypeConfigInfo) {
        daoSession.getCPCarTypeConfigDao().insert(carTypeConfigInfo);
    }

    public void deleteCPCarTypeConfig(String lotteryCode, String carTypeInfoCode, String carTypeCode) {
        QueryBuilder<CPCarTypeConfig> queryBuilder = daoSession.getCPCarTypeConfigDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                CPCarTypeConfigDao.Properties.LotteryCode.eq(lotteryCode),
                CPCarTypeConfigDao.Properties.CarTypeInfoCode.eq(carTypeInfoCode),
                CPCarTypeConfigDao.Properties.CarTypeCode.eq(carTypeCode)));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns the first row matching the lottery and both type codes, or null when none exists.
     */
    public CPCarTypeConfig queryCPCarTypeConfig(String lotteryCode, String carTypeInfoCode, String carTypeCode) {
        QueryBuilder<CPCarTypeConfig> queryBuilder = daoSession.getCPCarTypeConfigDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                CPCarTypeConfigDao.Properties.LotteryCode.eq(lotteryCode),
                CPCarTypeConfigDao.Properties.CarTypeInfoCode.eq(carTypeInfoCode),
                CPCarTypeConfigDao.Properties.CarTypeCode.eq(carTypeCode)));
        Query<CPCarTypeConfig> query = queryBuilder.build();
        List<CPCarTypeConfig> list = query.list();
        if (list == null || list.size() <= 0) {
            return null;
        }
        return list.get(0);
    }

}
