/*
 * Maps CPCarType objects, each a pair of nullable strings lotteryCode and carType, to rows of
 * t_cp_car_type through greenDAO. createTable and dropTable manage the table. bindValues fills
 * parameters 1 and 2 for writes, and readEntity reads cursor offsets 0 and 1 back into an object.
 * The key methods return null or false because the Void key type gives rows no identity. The table
 * has no index or unique constraint, so the same pair can be stored any number of times.
 */
package com.pribevel.gpc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.gpc.database.bean.CPCarType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CPCarTypeDao extends AbstractDao<CPCarType, Void> {

    /**
     * Must match the quoted table name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "t_cp_car_type";

    /**
     * Properties of entity CPCarType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 are the column positions used by createTable and by the cursor offsets
         * in readEntity.
         */
        public final static Property LotteryCode = new Property(0, String.class, "lotteryCode", false, "LOTTERY_CODE");
        public final static Property CarType = new Property(1, String.class, "carType", false, "CAR_TYPE");
    }


    public CPCarTypeDao(DaoConfig config) {
        super(config);
    }
    
    public CPCarTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this on an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_cp_car_type\" (" +
                "\"LOTTERY_CODE\" TEXT," + // 0: lotteryCode
                "\"CAR_TYPE\" TEXT);"); // 1: carType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_cp_car_type\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CPCarType entity) {
        // Statements are reused, so clearing first ensures a null field is written as NULL instead
        // of keeping the last entity's value.
        stmt.clearBindings();

        String lotteryCode = entity.getLotteryCode();
        if (lotteryCode != null) {
            stmt.bindString(1, lotteryCode);
        }
 
        String carType = entity.getCarType();
        if (carType != null) {
            stmt.bindString(2, carType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CPCarType entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; both must stay in
        // step.
        stmt.clearBindings();

        String lotteryCode = entity.getLotteryCode();
        if (lotteryCode != null) {
            stmt.bindString(1, lotteryCode);
        }
 
        String carType = entity.getCarType();
        if (carType != null) {
            stmt.bindString(2, carType);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CPCarType readEntity(Cursor cursor, int offset) {
        // Reading starts at the caller's offset, so with offset 4 lotteryCode comes from column 4
        // and carType from column 5; SQL NULL becomes null.
        CPCarType entity = new CPCarType(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // lotteryCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // carType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CPCarType entity, int offset) {
        entity.setLotteryCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCarType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(CPCarType entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CPCarType entity) {
        // Rows have no key, so there is nothing to return; updateKeyAfterInsert likewise discards
        // the inserted row id.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CPCarType entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
