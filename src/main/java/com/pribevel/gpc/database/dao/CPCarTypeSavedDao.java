/*
 * Maps CPCarTypeSaved objects, each a pair of nullable strings lotteryCode and carType, to rows of
 * t_cp_car_type_saved through greenDAO. The columns match t_cp_car_type, but the table is
 * separate, so rows written here are not visible through CPCarTypeDao. bindValues writes
 * parameters 1 and 2, and readEntity reads offsets 0 and 1 back into an object. Without an index
 * or unique constraint, duplicate pairs are kept, and the Void key makes every key method return
 * null or false.
 */
package com.pribevel.gpc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.gpc.database.bean.CPCarTypeSaved;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CPCarTypeSavedDao extends AbstractDao<CPCarTypeSaved, Void> {

    /**
     * Must match the literal table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "t_cp_car_type_saved";

    /**
     * Properties of entity CPCarTypeSaved.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the column order in createTable and the offsets in readEntity.
         */
        public final static Property LotteryCode = new Property(0, String.class, "lotteryCode", false, "LOTTERY_CODE");
        public final static Property CarType = new Property(1, String.class, "carType", false, "CAR_TYPE");
    }


    public CPCarTypeSavedDao(DaoConfig config) {
        super(config);
    }
    
    public CPCarTypeSavedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this against an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_cp_car_type_saved\" (" +
                "\"LOTTERY_CODE\" TEXT," + // 0: lotteryCode
                "\"CAR_TYPE\" TEXT);"); // 1: carType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_cp_car_type_saved\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CPCarTypeSaved entity) {
        // greenDAO reuses compiled statements, so clearing first keeps a null field from
        // inheriting the previous entity's value.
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
    protected final void bindValues(SQLiteStatement stmt, CPCarTypeSaved entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; change both
        // together.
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
    public CPCarTypeSaved readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal: with offset 2, lotteryCode comes from column 2
        // and carType from column 3, and an isNull check keeps NULL as null.
        CPCarTypeSaved entity = new CPCarTypeSaved(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // lotteryCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // carType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CPCarTypeSaved entity, int offset) {
        entity.setLotteryCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCarType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(CPCarTypeSaved entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CPCarTypeSaved entity) {
        // No key exists, so null is returned; updateKeyAfterInsert also drops the row id after an
        // insert.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CPCarTypeSaved entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
