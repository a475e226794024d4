/*
 * Maps CPVipInfo objects to rows of t_cp_vip_info for greenDAO's AbstractDao. The boolean vip flag
 * is stored as an INTEGER NOT NULL column, and the three nullable strings as TEXT. bindValues and
 * readEntity convert the flag to and from 1 and 0, and handle the strings with the same null
 * checks as the other DAOs. Properties ordinals, column order, bind indexes and cursor offsets
 * must line up. Void keys mean the table has no primary key the library can use.
 */
package com.pribevel.gpc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.gpc.database.bean.CPVipInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CPVipInfoDao extends AbstractDao<CPVipInfo, Void> {

    /**
     * createTable and dropTable repeat this name as a literal.
     */
    public static final String TABLENAME = "t_cp_vip_info";

    /**
     * Properties of entity CPVipInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Declared as primitive boolean, so the field can never be null, which is why its column
         * is NOT NULL.
         */
        public final static Property Vip = new Property(0, boolean.class, "vip", false, "VIP");
        public final static Property Starttime = new Property(1, String.class, "starttime", false, "STARTTIME");
        public final static Property Endtime = new Property(2, String.class, "endtime", false, "ENDTIME");
        public final static Property Vipname = new Property(3, String.class, "vipname", false, "VIPNAME");
    }


    public CPVipInfoDao(DaoConfig config) {
        super(config);
    }
    
    public CPVipInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VIP is the only NOT NULL column; the three string columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"t_cp_vip_info\" (" +
                "\"VIP\" INTEGER NOT NULL ," + // 0: vip
                "\"STARTTIME\" TEXT," + // 1: starttime
                "\"ENDTIME\" TEXT," + // 2: endtime
                "\"VIPNAME\" TEXT);"); // 3: vipname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_cp_vip_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CPVipInfo entity) {
        stmt.clearBindings();
 
        // The flag is bound on every call, without a null check, as 1 for true and 0 for false;
        // this keeps the NOT NULL constraint satisfied.
        stmt.bindLong(1, entity.getVip() ? 1L: 0L);
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(2, starttime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(3, endtime);
        }
 
        String vipname = entity.getVipname();
        if (vipname != null) {
            stmt.bindString(4, vipname);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CPVipInfo entity) {
        stmt.clearBindings();
 
        // Same binding as the DatabaseStatement overload, for an Android statement; change both
        // together.
        stmt.bindLong(1, entity.getVip() ? 1L: 0L);
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(2, starttime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(3, endtime);
        }
 
        String vipname = entity.getVipname();
        if (vipname != null) {
            stmt.bindString(4, vipname);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so the key is always null.
        return null;
    }    

    @Override
    public CPVipInfo readEntity(Cursor cursor, int offset) {
        // The flag is read with getShort and any nonzero value counts as true, so a stored 2 also
        // reads as true. offset is the index of the entity's first column in the cursor.
        CPVipInfo entity = new CPVipInfo(
            cursor.getShort(offset + 0) != 0, // vip
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // starttime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // endtime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // vipname
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CPVipInfo entity, int offset) {
        // Same conversion as the constructor form, applied to an existing object.
        entity.setVip(cursor.getShort(offset + 0) != 0);
        entity.setStarttime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndtime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVipname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(CPVipInfo entity, long rowId) {
        // The insert's rowId is dropped because the entity has no field to hold it.
        return null;
    }
    
    @Override
    public Void getKey(CPVipInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(CPVipInfo entity) {
        // Always false, so a CPVipInfo never counts as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
