/*
 * Maps CPDataAnalyse objects to rows of t_cp_data_analyse for greenDAO's AbstractDao: createTable
 * builds the table and its lookup index, bindValues copies the five string fields into insert or
 * update statements, and readEntity copies cursor columns back into objects. Every column is
 * nullable TEXT. The positions in Properties, the CREATE TABLE column order, the bind indexes and
 * the cursor offsets must stay aligned. With Void as the key type, the entity has no primary key
 * for the library to read or set.
 */
package com.pribevel.gpc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.gpc.database.bean.CPDataAnalyse;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CPDataAnalyseDao extends AbstractDao<CPDataAnalyse, Void> {

    /**
     * The SQL in createTable and dropTable spells this name out again, so both places change
     * together.
     */
    public static final String TABLENAME = "t_cp_data_analyse";

    /**
     * Properties of entity CPDataAnalyse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 give each column's position in the table and in the cursor; no property
         * is flagged as a primary key.
         */
        public final static Property LotteryCode = new Property(0, String.class, "lotteryCode", false, "LOTTERY_CODE");
        public final static Property DataAnalyseTypeInfoCode = new Property(1, String.class, "dataAnalyseTypeInfoCode", false, "DATA_ANALYSE_TYPE_INFO_CODE");
        public final static Property DataAnalyseTypeCode = new Property(2, String.class, "dataAnalyseTypeCode", false, "DATA_ANALYSE_TYPE_CODE");
        public final static Property DataAnalyseDescCode = new Property(3, String.class, "dataAnalyseDescCode", false, "DATA_ANALYSE_DESC_CODE");
        public final static Property DataAnalyse = new Property(4, String.class, "dataAnalyse", false, "DATA_ANALYSE");
    }


    public CPDataAnalyseDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is handed to AbstractDao unchanged.
     */
    public CPDataAnalyseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix applies to both the table and the index, so with ifNotExists true a second
        // call skips objects that already exist instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The index that follows is not unique and covers the four code columns in order, so
        // identical rows are allowed. A lookup that filters on lotteryCode alone, or on
        // lotteryCode plus the following codes left to right, can use it.
        db.execSQL("CREATE TABLE " + constraint + "\"t_cp_data_analyse\" (" +
                "\"LOTTERY_CODE\" TEXT," + // 0: lotteryCode
                "\"DATA_ANALYSE_TYPE_INFO_CODE\" TEXT," + // 1: dataAnalyseTypeInfoCode
                "\"DATA_ANALYSE_TYPE_CODE\" TEXT," + // 2: dataAnalyseTypeCode
                "\"DATA_ANALYSE_DESC_CODE\" TEXT," + // 3: dataAnalyseDescCode
                "\"DATA_ANALYSE\" TEXT);"); // 4: dataAnalyse
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "t_cp_data_analyse_index ON \"t_cp_data_analyse\"" +
                " (\"LOTTERY_CODE\" ASC,\"DATA_ANALYSE_TYPE_INFO_CODE\" ASC,\"DATA_ANALYSE_TYPE_CODE\" ASC,\"DATA_ANALYSE_DESC_CODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes this statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_cp_data_analyse\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CPDataAnalyse entity) {
        // The statement object is reused for each entity, so old values are cleared first; a null
        // field then stays NULL rather than inheriting the previous row's value.
        stmt.clearBindings();
 
        String lotteryCode = entity.getLotteryCode();
        if (lotteryCode != null) {
            // SQLite bind indexes start at 1, so ordinal 0 binds to parameter 1, and so on up to
            // parameter 5.
            stmt.bindString(1, lotteryCode);
        }
 
        String dataAnalyseTypeInfoCode = entity.getDataAnalyseTypeInfoCode();
        if (dataAnalyseTypeInfoCode != null) {
            stmt.bindString(2, dataAnalyseTypeInfoCode);
        }
 
        String dataAnalyseTypeCode = entity.getDataAnalyseTypeCode();
        if (dataAnalyseTypeCode != null) {
            stmt.bindString(3, dataAnalyseTypeCode);
        }
 
        String dataAnalyseDescCode = entity.getDataAnalyseDescCode();
        if (dataAnalyseDescCode != null) {
            stmt.bindString(4, dataAnalyseDescCode);
        }
 
        String dataAnalyse = entity.getDataAnalyse();
        if (dataAnalyse != null) {
            stmt.bindString(5, dataAnalyse);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CPDataAnalyse entity) {
        // Same steps as the DatabaseStatement overload, for an Android SQLiteStatement; the two
        // must stay identical.
        stmt.clearBindings();
 
        String lotteryCode = entity.getLotteryCode();
        if (lotteryCode != null) {
            stmt.bindString(1, lotteryCode);
        }
 
        String dataAnalyseTypeInfoCode = entity.getDataAnalyseTypeInfoCode();
        if (dataAnalyseTypeInfoCode != null) {
            stmt.bindString(2, dataAnalyseTypeInfoCode);
        }
 
        String dataAnalyseTypeCode = entity.getDataAnalyseTypeCode();
        if (dataAnalyseTypeCode != null) {
            stmt.bindString(3, dataAnalyseTypeCode);
        }
 
        String dataAnalyseDescCode = entity.getDataAnalyseDescCode();
        if (dataAnalyseDescCode != null) {
            stmt.bindString(4, dataAnalyseDescCode);
        }
 
        String dataAnalyse = entity.getDataAnalyse();
        if (dataAnalyse != null) {
            stmt.bindString(5, dataAnalyse);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so the key is always null.
        return null;
    }    

    @Override
    public CPDataAnalyse readEntity(Cursor cursor, int offset) {
        // Column i of this entity is read at offset + i, so the method works whether the entity's
        // columns start at 0 or further right in a wider cursor; a NULL column becomes a null
        // field.
        CPDataAnalyse entity = new CPDataAnalyse(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // lotteryCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dataAnalyseTypeInfoCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dataAnalyseTypeCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dataAnalyseDescCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // dataAnalyse
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CPDataAnalyse entity, int offset) {
        // Same reads as the constructor form, written into an object the caller already holds.
        entity.setLotteryCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDataAnalyseTypeInfoCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDataAnalyseTypeCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataAnalyseDescCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataAnalyse(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(CPDataAnalyse entity, long rowId) {
        // The insert's rowId is ignored because the entity has nowhere to store it.
        return null;
    }
    
    @Override
    public Void getKey(CPDataAnalyse entity) {
        return null;
    }

    @Override
    public boolean hasKey(CPDataAnalyse entity) {
        // Returning false tells the library a CPDataAnalyse never has a key set.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
