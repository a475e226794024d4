/*
 * Maps CPDataAnalyseType objects to rows of the two-column table t_cp_data_analyse_type for
 * greenDAO's AbstractDao. bindValues writes the two strings into statement parameters 1 and 2, and
 * readEntity reads cursor columns offset and offset + 1 back, both in the order given by
 * Properties. The table has no index and, with Void as the key type, no primary key.
 */
package com.pribevel.gpc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.gpc.database.bean.CPDataAnalyseType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CPDataAnalyseTypeDao extends AbstractDao<CPDataAnalyseType, Void> {

    /**
     * The SQL below repeats this name as a literal, so the two must match.
     */
    public static final String TABLENAME = "t_cp_data_analyse_type";

    /**
     * Properties of entity CPDataAnalyseType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is dataAnalyseType and 1 is lotteryCode; createTable, bindValues and
         * readEntity all rely on this order.
         */
        public final static Property DataAnalyseType = new Property(0, String.class, "dataAnalyseType", false, "DATA_ANALYSE_TYPE");
        public final static Property LotteryCode = new Property(1, String.class, "lotteryCode", false, "LOTTERY_CODE");
    }


    public CPDataAnalyseTypeDao(DaoConfig config) {
        super(config);
    }
    
    public CPDataAnalyseTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No index is created, so lookups by lotteryCode scan the table, and duplicate rows are
        // allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"t_cp_data_analyse_type\" (" +
                "\"DATA_ANALYSE_TYPE\" TEXT," + // 0: dataAnalyseType
                "\"LOTTERY_CODE\" TEXT);"); // 1: lotteryCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_cp_data_analyse_type\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CPDataAnalyseType entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's value into a
        // null field, which then binds as NULL.
        stmt.clearBindings();
 
        String dataAnalyseType = entity.getDataAnalyseType();
        if (dataAnalyseType != null) {
            stmt.bindString(1, dataAnalyseType);
        }
 
        String lotteryCode = entity.getLotteryCode();
        if (lotteryCode != null) {
            stmt.bindString(2, lotteryCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CPDataAnalyseType entity) {
        // Mirror of the DatabaseStatement overload for an Android statement; keep both in step.
        stmt.clearBindings();
 
        String dataAnalyseType = entity.getDataAnalyseType();
        if (dataAnalyseType != null) {
            stmt.bindString(1, dataAnalyseType);
        }
 
        String lotteryCode = entity.getLotteryCode();
        if (lotteryCode != null) {
            stmt.bindString(2, lotteryCode);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Without a key column the key is always null.
        return null;
    }    

    @Override
    public CPDataAnalyseType readEntity(Cursor cursor, int offset) {
        // offset lets the entity's two columns sit anywhere in the cursor row; a NULL column
        // becomes a null field.
        CPDataAnalyseType entity = new CPDataAnalyseType(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dataAnalyseType
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // lotteryCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CPDataAnalyseType entity, int offset) {
        // Same reads as the constructor form, filling an existing object.
        entity.setDataAnalyseType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLotteryCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(CPDataAnalyseType entity, long rowId) {
        // The insert's rowId is discarded because the entity has no field for it.
        return null;
    }
    
    @Override
    public Void getKey(CPDataAnalyseType entity) {
        return null;
    }

    @Override
    public boolean hasKey(CPDataAnalyseType entity) {
        // Always false, so no CPDataAnalyseType is treated as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
