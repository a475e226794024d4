/*
 * Maps CPCarTypeConfig objects to rows of t_car_type_config through greenDAO. Each row holds three
 * nullable text codes, a nullable label, and four int counters stored as NOT NULL integers.
 * createTable and dropTable manage the table and its unique index on the three codes. The base
 * AbstractDao calls bindValues when writing and readEntity when loading, and both follow the
 * column order fixed by createTable and the Properties ordinals. With a Void key, rows have no
 * identity for greenDAO, so the key methods return null or false.
 */
package com.pribevel.gpc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.gpc.database.bean.CPCarTypeConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CPCarTypeConfigDao extends AbstractDao<CPCarTypeConfig, Void> {

    /**
     * Must match the literal table name in createTable and dropTable.
     */
    public static final String TABLENAME = "t_car_type_config";

    /**
     * Properties of entity CPCarTypeConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the 0-based column positions; String properties map to nullable TEXT
         * columns and int properties to NOT NULL INTEGER columns.
         */
        public final static Property LotteryCode = new Property(0, String.class, "lotteryCode", false, "LOTTERY_CODE");
        public final static Property CarTypeInfoCode = new Property(1, String.class, "carTypeInfoCode", false, "CAR_TYPE_INFO_CODE");
        public final static Property CarTypeCode = new Property(2, String.class, "carTypeCode", false, "CAR_TYPE_CODE");
        public final static Property YuceCountLableName = new Property(3, String.class, "yuceCountLableName", false, "YUCE_COUNT_LABLE_NAME");
        /**
         * The primitive int type means an entity can never hold null here. That is why this column
         * and the three after it can be NOT NULL and are read without an isNull check.
         */
        public final static Property YuceCount = new Property(4, int.class, "yuceCount", false, "YUCE_COUNT");
        public final static Property Period = new Property(5, int.class, "period", false, "PERIOD");
        public final static Property MaxPeriod = new Property(6, int.class, "maxPeriod", false, "MAX_PERIOD");
        public final static Property MaxYuceCount = new Property(7, int.class, "maxYuceCount", false, "MAX_YUCE_COUNT");
    }


    public CPCarTypeConfigDao(DaoConfig config) {
        super(config);
    }
    
    public CPCarTypeConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix also guards the unique index created below, so repeated calls with
        // ifNotExists true succeed. That index allows one row per lotteryCode, carTypeInfoCode and
        // carTypeCode triple: a second insert of "A", "B", "C" is rejected. A null in any of the
        // three avoids the clash, because SQLite treats NULLs as distinct.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_car_type_config\" (" +
                "\"LOTTERY_CODE\" TEXT," + // 0: lotteryCode
                "\"CAR_TYPE_INFO_CODE\" TEXT," + // 1: carTypeInfoCode
                "\"CAR_TYPE_CODE\" TEXT," + // 2: carTypeCode
                "\"YUCE_COUNT_LABLE_NAME\" TEXT," + // 3: yuceCountLableName
                "\"YUCE_COUNT\" INTEGER NOT NULL ," + // 4: yuceCount
                "\"PERIOD\" INTEGER NOT NULL ," + // 5: period
                "\"MAX_PERIOD\" INTEGER NOT NULL ," + // 6: maxPeriod
                "\"MAX_YUCE_COUNT\" INTEGER NOT NULL );"); // 7: maxYuceCount
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "t_car_type_config_index_1 " +
                "ON \"t_car_type_config\" (\"LOTTERY_CODE\" ASC,\"CAR_TYPE_INFO_CODE\" ASC,\"CAR_TYPE_CODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its unique index, so no separate DROP INDEX
        // is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_car_type_config\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CPCarTypeConfig entity) {
        // greenDAO reuses compiled statements, so clearing first ensures a null text field ends up
        // as NULL rather than the previous entity's value.
        stmt.clearBindings();

        String lotteryCode = entity.getLotteryCode();
        if (lotteryCode != null) {
            stmt.bindString(1, lotteryCode);
        }
 
        String carTypeInfoCode = entity.getCarTypeInfoCode();
        if (carTypeInfoCode != null) {
            stmt.bindString(2, carTypeInfoCode);
        }
 
        String carTypeCode = entity.getCarTypeCode();
        if (carTypeCode != null) {
            stmt.bindString(3, carTypeCode);
        }
 
        String yuceCountLableName = entity.getYuceCountLableName();
        if (yuceCountLableName != null) {
            stmt.bindString(4, yuceCountLableName);
        }
        // The four counters are bound unconditionally with bindLong, widening each int; parameters
        // 5 to 8 correspond to ordinals 4 to 7.
        stmt.bindLong(5, entity.getYuceCount());

        stmt.bindLong(6, entity.getPeriod());

        stmt.bindLong(7, entity.getMaxPeriod());

        stmt.bindLong(8, entity.getMaxYuceCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CPCarTypeConfig entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; the two must stay
        // identical.
        stmt.clearBindings();

        String lotteryCode = entity.getLotteryCode();
        if (lotteryCode != null) {
            stmt.bindString(1, lotteryCode);
        }
 
        String carTypeInfoCode = entity.getCarTypeInfoCode();
        if (carTypeInfoCode != null) {
            stmt.bindString(2, carTypeInfoCode);
        }
 
        String carTypeCode = entity.getCarTypeCode();
        if (carTypeCode != null) {
            stmt.bindString(3, carTypeCode);
        }
 
        String yuceCountLableName = entity.getYuceCountLableName();
        if (yuceCountLableName != null) {
            stmt.bindString(4, yuceCountLableName);
        }
        stmt.bindLong(5, entity.getYuceCount());

        stmt.bindLong(6, entity.getPeriod());

        stmt.bindLong(7, entity.getMaxPeriod());

        stmt.bindLong(8, entity.getMaxYuceCount());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CPCarTypeConfig readEntity(Cursor cursor, int offset) {
        // Text columns turn SQL NULL into null, while the integer columns use getInt directly
        // because NOT NULL keeps them from holding NULL. With offset 0, maxYuceCount comes from
        // column 7; with offset 2 it comes from column 9.
        CPCarTypeConfig entity = new CPCarTypeConfig(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // lotteryCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // carTypeInfoCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // carTypeCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // yuceCountLableName
            cursor.getInt(offset + 4), // yuceCount
            cursor.getInt(offset + 5), // period
            cursor.getInt(offset + 6), // maxPeriod
            cursor.getInt(offset + 7) // maxYuceCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CPCarTypeConfig entity, int offset) {
        // Refreshes an existing object using the same offsets as the constructor form above, so
        // both must change together.
        entity.setLotteryCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCarTypeInfoCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCarTypeCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setYuceCountLableName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setYuceCount(cursor.getInt(offset + 4));
        entity.setPeriod(cursor.getInt(offset + 5));
        entity.setMaxPeriod(cursor.getInt(offset + 6));
        entity.setMaxYuceCount(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(CPCarTypeConfig entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CPCarTypeConfig entity) {
        // The row id from an insert is also dropped by updateKeyAfterInsert, since entities have
        // no key field to receive it.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CPCarTypeConfig entity) {
        // False signals to the base class that no entity has a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
