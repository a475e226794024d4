/*
 * Moves Lottery beans between Java and SQLite for greenDAO. On write, a bean's code and name
 * become statement parameters 1 and 2. On read, they come from the cursor at the row's offset and
 * at the column after it. Every key hook returns null or false, so no key is ever read from a row
 * or stored into a bean.
 */
package com.pribevel.gpc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.gpc.database.bean.Lottery;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Lottery to t_lottery, two nullable text columns with no primary key.
 */
public class LotteryDao extends AbstractDao<Lottery, Void> {

    /**
     * createTable and dropTable write this name into their SQL strings themselves, so renaming the
     * table means changing those strings as well.
     */
    public static final String TABLENAME = "t_lottery";

    /**
     * Properties of entity Lottery.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the column order in createTable and the cursor offsets in
         * readEntity. The false marks the column as no primary key, and the last argument is the
         * column name used in queries.
         */
        public final static Property Code = new Property(0, String.class, "code", false, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public LotteryDao(DaoConfig config) {
        super(config);
    }
    
    public LotteryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives plain CREATE TABLE, which fails when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_lottery\" (" +
                "\"CODE\" TEXT," + // 0: code
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_lottery\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Lottery entity) {
        // Clearing first is needed because null fields are skipped below. Without it, a parameter
        // would keep the previous bean's value instead of becoming NULL.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            // SQLite parameters start at 1, so property 0 binds to index 1.
            stmt.bindString(1, code);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Lottery entity) {
        // Same binding for the raw Android statement type; the two overloads have to stay the
        // same.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void, so there is no key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Lottery readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so an SQL NULL stays null. With offset 3, code is
        // read from column 3 and name from column 4.
        Lottery entity = new Lottery( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Lottery entity, int offset) {
        // Refills an existing bean in place, using the same columns and offsets as the method
        // above.
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Lottery entity, long rowId) {
        // The inserted rowId is dropped, so the entity keeps no link to its row.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Lottery entity) {
        // No key column, so there is no key to report.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Lottery entity) {
        // Always false because there is no key column.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
