/*
 * Maps CPCars objects to rows of the t_cp_cars table through greenDAO's AbstractDao, which calls
 * createTable when the schema is set up, bindValues to fill insert and update statements, and
 * readEntity to turn query cursor rows back into objects. All six fields are nullable TEXT
 * columns. The Properties ordinals, the CREATE TABLE column order, the bind indexes (ordinal plus
 * one) and the cursor offsets must agree, so a column change has to be made in every one of them.
 * The key type is Void, so rows carry no primary key the library can use.
 */
package com.pribevel.gpc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.gpc.database.bean.CPCars;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CPCarsDao extends AbstractDao<CPCars, Void> {

    /**
     * The SQL below repeats this name as a literal, so renaming the table means changing both.
     */
    public static final String TABLENAME = "t_cp_cars";

    /**
     * Properties of entity CPCars.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position, which readEntity uses as its cursor offset;
         * the last is the column name used in generated queries. None of these is marked as a
         * primary key.
         */
        public final static Property LotteryCode = new Property(0, String.class, "lotteryCode", false, "LOTTERY_CODE");
        public final static Property Cars = new Property(1, String.class, "cars", false, "CARS");
        public final static Property Specialcars = new Property(2, String.class, "specialcars", false, "SPECIALCARS");
        public final static Property Termnumber = new Property(3, String.class, "termnumber", false, "TERMNUMBER");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Fulltime = new Property(5, String.class, "fulltime", false, "FULLTIME");
    }


    public CPCarsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is handed to AbstractDao unchanged.
     */
    public CPCarsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards the table and both indexes, so a repeated call with ifNotExists
        // true leaves existing objects in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_cp_cars\" (" +
                "\"LOTTERY_CODE\" TEXT," + // 0: lotteryCode
                "\"CARS\" TEXT," + // 1: cars
                "\"SPECIALCARS\" TEXT," + // 2: specialcars
                "\"TERMNUMBER\" TEXT," + // 3: termnumber
                "\"TIME\" TEXT," + // 4: time
                "\"FULLTIME\" TEXT);"); // 5: fulltime
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "t_cp_cars_lotteryCode_index ON \"t_cp_cars\"" +
                " (\"LOTTERY_CODE\" ASC);");
        // Unique over the pair, so inserting a second row with lotteryCode "A" and fulltime "T"
        // fails with a constraint error; SQLite treats NULLs as distinct here, so rows whose
        // fulltime is null never collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "t_cp_cars_fulltime_index ON \"t_cp_cars\"" +
                " (\"LOTTERY_CODE\" ASC,\"FULLTIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_cp_cars\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CPCars entity) {
        // Compiled statements are reused from one entity to the next; clearing first makes every
        // null field below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String lotteryCode = entity.getLotteryCode();
        if (lotteryCode != null) {
            // Bind parameters count from 1, so parameter 1 is the column with ordinal 0.
            stmt.bindString(1, lotteryCode);
        }
 
        String cars = entity.getCars();
        if (cars != null) {
            stmt.bindString(2, cars);
        }
 
        String specialcars = entity.getSpecialcars();
        if (specialcars != null) {
            stmt.bindString(3, specialcars);
        }
 
        String termnumber = entity.getTermnumber();
        if (termnumber != null) {
            stmt.bindString(4, termnumber);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String fulltime = entity.getFulltime();
        if (fulltime != null) {
            stmt.bindString(6, fulltime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CPCars entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android statement; the two
        // must change together.
        stmt.clearBindings();
 
        String lotteryCode = entity.getLotteryCode();
        if (lotteryCode != null) {
            stmt.bindString(1, lotteryCode);
        }
 
        String cars = entity.getCars();
        if (cars != null) {
            stmt.bindString(2, cars);
        }
 
        String specialcars = entity.getSpecialcars();
        if (specialcars != null) {
            stmt.bindString(3, specialcars);
        }
 
        String termnumber = entity.getTermnumber();
        if (termnumber != null) {
            stmt.bindString(4, termnumber);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String fulltime = entity.getFulltime();
        if (fulltime != null) {
            stmt.bindString(6, fulltime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read and the library gets null as the key.
        return null;
    }    

    @Override
    public CPCars readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the same code reads
        // the row whether its columns start at 0 or after other columns; a SQL NULL becomes a null
        // field.
        CPCars entity = new CPCars(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // lotteryCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cars
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // specialcars
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // termnumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // fulltime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CPCars entity, int offset) {
        // Refills an existing object in place, with the same column order and null handling as the
        // constructor form.
        entity.setLotteryCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCars(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpecialcars(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTermnumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFulltime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(CPCars entity, long rowId) {
        // The rowId from the insert is dropped because the entity has no field to hold it.
        return null;
    }
    
    @Override
    public Void getKey(CPCars entity) {
        return null;
    }

    @Override
    public boolean hasKey(CPCars entity) {
        // Always false, so the library never treats a CPCars as having an identity.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
