/*
 * Maps LotteryGroup objects to the t_lottery_group table, which has a nullable NAME text column, a
 * required DISPLAYORDER integer and no primary key column. Its key type is Void, so every key hook
 * returns null or false and rows are written and read only as values. bindValues fills statements
 * in column order, and readEntity rebuilds objects from a cursor in that same order.
 */
package com.pribevel.gpc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.gpc.database.bean.LotteryGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LotteryGroupDao extends AbstractDao<LotteryGroup, Void> {

    public static final String TABLENAME = "t_lottery_group";

    /**
     * Properties of entity LotteryGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Neither property is flagged as a primary key, which is why the DAO's key type is Void.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Displayorder = new Property(1, int.class, "displayorder", false, "DISPLAYORDER");
    }


    public LotteryGroupDao(DaoConfig config) {
        super(config);
    }
    
    public LotteryGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table declares no key, so SQLite still gives each row an implicit rowid, but this
        // DAO never reads or keeps it.
        db.execSQL("CREATE TABLE " + constraint + "\"t_lottery_group\" (" +
                "\"NAME\" TEXT," + // 0: name
                "\"DISPLAYORDER\" INTEGER NOT NULL );"); // 1: displayorder
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_lottery_group\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LotteryGroup entity) {
        stmt.clearBindings();
 
        // A null name leaves parameter 1 unbound after clearBindings, so the row stores NULL, and
        // readEntity maps that back to null.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
        stmt.bindLong(2, entity.getDisplayorder());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LotteryGroup entity) {
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
        stmt.bindLong(2, entity.getDisplayorder());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row yields a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public LotteryGroup readEntity(Cursor cursor, int offset) {
        LotteryGroup entity = new LotteryGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.getInt(offset + 1) // displayorder
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LotteryGroup entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDisplayorder(cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(LotteryGroup entity, long rowId) {
        // The row id that SQLite returns from the insert is dropped, because the entity has no
        // field to store it in.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(LotteryGroup entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LotteryGroup entity) {
        // Always returns false, so every entity counts as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
