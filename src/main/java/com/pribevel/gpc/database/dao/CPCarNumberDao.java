/*
 * Maps CPCarNumber objects to rows of the t_cp_car_number SQLite table through greenDAO, using
 * nine nullable text columns and no primary key. createTable and dropTable build or remove the
 * schema. The base AbstractDao calls bindValues to fill write statements by parameter position,
 * and readEntity to turn cursor rows back into objects. Because of this, the column order in
 * createTable, the Properties ordinals, the bind indexes and the cursor offsets must all agree.
 * With Void as the key type, greenDAO tracks no identity for rows, so every key method here
 * returns null or false.
 */
package com.pribevel.gpc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.gpc.database.bean.CPCarNumber;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Void type argument means greenDAO sees no key column: entities are reached by querying on
 * the Properties columns, and readKey, getKey and hasKey report nothing.
 */
public class CPCarNumberDao extends AbstractDao<CPCarNumber, Void> {

    /**
     * Must match the quoted table name written out literally in createTable and dropTable;
     * renaming one without the others points queries and schema at different tables.
     */
    public static final String TABLENAME = "t_cp_car_number";

    /**
     * Properties of entity CPCarNumber.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each first argument is the ordinal, equal to the 0-based column position in createTable
         * and the cursor offset used in readEntity; the false flag marks that none of these
         * columns is a primary key.
         */
        public final static Property LotteryCode = new Property(0, String.class, "lotteryCode", false, "LOTTERY_CODE");
        public final static Property CarTypeInfoCode = new Property(1, String.class, "carTypeInfoCode", false, "CAR_TYPE_INFO_CODE");
        public final static Property Termnumber = new Property(2, String.class, "termnumber", false, "TERMNUMBER");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Fulltime = new Property(4, String.class, "fulltime", false, "FULLTIME");
        public final static Property CarTypeCode = new Property(5, String.class, "carTypeCode", false, "CAR_TYPE_CODE");
        public final static Property CarNumber = new Property(6, String.class, "carNumber", false, "CAR_NUMBER");
        public final static Property Cars = new Property(7, String.class, "cars", false, "CARS");
        public final static Property Specialcars = new Property(8, String.class, "specialcars", false, "SPECIALCARS");
    }


    public CPCarNumberDao(DaoConfig config) {
        super(config);
    }
    
    public CPCarNumberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for both CREATE INDEX statements, so a repeated call with
        // ifNotExists true skips the existing indexes as well as the table instead of failing on
        // them.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_cp_car_number\" (" +
                "\"LOTTERY_CODE\" TEXT," + // 0: lotteryCode
                "\"CAR_TYPE_INFO_CODE\" TEXT," + // 1: carTypeInfoCode
                "\"TERMNUMBER\" TEXT," + // 2: termnumber
                "\"TIME\" TEXT," + // 3: time
                "\"FULLTIME\" TEXT," + // 4: fulltime
                "\"CAR_TYPE_CODE\" TEXT," + // 5: carTypeCode
                "\"CAR_NUMBER\" TEXT," + // 6: carNumber
                "\"CARS\" TEXT," + // 7: cars
                "\"SPECIALCARS\" TEXT);"); // 8: specialcars
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "t_cp_car_number_carTypeInfoCode_index " +
                "ON \"t_cp_car_number\" (\"LOTTERY_CODE\" ASC,\"CAR_TYPE_INFO_CODE\" ASC,\"CAR_TYPE_CODE\" ASC);");
        // The index just above only speeds lookups on the first three columns, but this one is
        // unique over all four. A second row with lotteryCode "A", carTypeInfoCode "B",
        // carTypeCode "C" and fulltime "T1" matching an existing row is rejected, while one
        // differing only in fulltime, say "T2", is accepted. SQLite treats NULLs as distinct here,
        // so a row with a null in any of the four columns never clashes.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "t_cp_car_number_fulltime_index ON \"t_cp_car_number\"" +
                " (\"LOTTERY_CODE\" ASC,\"CAR_TYPE_INFO_CODE\" ASC,\"CAR_TYPE_CODE\" ASC,\"FULLTIME\" ASC);");

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_cp_car_number\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CPCarNumber entity) {
        // Clearing first matters because greenDAO reuses compiled statements: a null field is
        // skipped below, so without this its parameter would keep the previous entity's value
        // instead of being bound as NULL.
        stmt.clearBindings();

        String lotteryCode = entity.getLotteryCode();
        if (lotteryCode != null) {
            // Parameter indexes are 1-based, one more than the Property ordinal: lotteryCode is
            // ordinal 0 and parameter 1, specialcars ordinal 8 and parameter 9.
            stmt.bindString(1, lotteryCode);
        }
 
        String carTypeInfoCode = entity.getCarTypeInfoCode();
        if (carTypeInfoCode != null) {
            stmt.bindString(2, carTypeInfoCode);
        }
 
        String termnumber = entity.getTermnumber();
        if (termnumber != null) {
            stmt.bindString(3, termnumber);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String fulltime = entity.getFulltime();
        if (fulltime != null) {
            stmt.bindString(5, fulltime);
        }
 
        String carTypeCode = entity.getCarTypeCode();
        if (carTypeCode != null) {
            stmt.bindString(6, carTypeCode);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(7, carNumber);
        }
 
        String cars = entity.getCars();
        if (cars != null) {
            stmt.bindString(8, cars);
        }
 
        String specialcars = entity.getSpecialcars();
        if (specialcars != null) {
            stmt.bindString(9, specialcars);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CPCarNumber entity) {
        // Performs the same binding as the DatabaseStatement overload for a raw Android
        // SQLiteStatement; both must change together whenever a column is added or reordered.
        stmt.clearBindings();

        String lotteryCode = entity.getLotteryCode();
        if (lotteryCode != null) {
            stmt.bindString(1, lotteryCode);
        }
 
        String carTypeInfoCode = entity.getCarTypeInfoCode();
        if (carTypeInfoCode != null) {
            stmt.bindString(2, carTypeInfoCode);
        }
 
        String termnumber = entity.getTermnumber();
        if (termnumber != null) {
            stmt.bindString(3, termnumber);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String fulltime = entity.getFulltime();
        if (fulltime != null) {
            stmt.bindString(5, fulltime);
        }
 
        String carTypeCode = entity.getCarTypeCode();
        if (carTypeCode != null) {
            stmt.bindString(6, carTypeCode);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(7, carNumber);
        }
 
        String cars = entity.getCars();
        if (cars != null) {
            stmt.bindString(8, cars);
        }
 
        String specialcars = entity.getSpecialcars();
        if (specialcars != null) {
            stmt.bindString(9, specialcars);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CPCarNumber readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so a cursor whose columns for this table
        // start at position 3 yields lotteryCode from column 3 and specialcars from column 11. An
        // isNull check keeps SQL NULL as a Java null.
        CPCarNumber entity = new CPCarNumber(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // lotteryCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // carTypeInfoCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // termnumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fulltime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // carTypeCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // carNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cars
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // specialcars
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CPCarNumber entity, int offset) {
        // Refills an existing object in place with the same offsets and null handling as the
        // constructor form, so the two readEntity methods must stay in step.
        entity.setLotteryCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCarTypeInfoCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTermnumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFulltime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCarTypeCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCarNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCars(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpecialcars(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(CPCarNumber entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CPCarNumber entity) {
        // Entities carry no key: this returns null, and updateKeyAfterInsert likewise discards the
        // row id that an insert produces.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CPCarNumber entity) {
        // Answering false tells the base class that no entity ever has a key set.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
