/*
 * Maps CPVipListBean objects to rows of the t_vip_list SQLite table through greenDAO's
 * AbstractDao, keyed by a long held in the _id column. createTable and dropTable manage the table.
 * The two bindValues methods write an entity's six fields into a statement in column order, and
 * the readEntity methods read them back from a cursor in that same order. After an insert,
 * updateKeyAfterInsert writes the new row id into the entity, and getKey then hands that id to
 * greenDAO's key-based operations.
 */
package com.pribevel.gpc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.gpc.database.bean.CPVipListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CPVipListBeanDao extends AbstractDao<CPVipListBean, Long> {

    public static final String TABLENAME = "t_vip_list";

    /**
     * Properties of entity CPVipListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal plus one is the parameter index used in bindValues, and the ordinal is the
         * cursor offset used in readEntity, so these three must stay in step when a column is
         * added or moved.
         */
        public final static Property ID = new Property(0, long.class, "ID", true, "_id");
        public final static Property Viptypeno = new Property(1, int.class, "viptypeno", false, "VIPTYPENO");
        public final static Property Viptypename = new Property(2, String.class, "viptypename", false, "VIPTYPENAME");
        public final static Property Viptypeprice = new Property(3, float.class, "viptypeprice", false, "VIPTYPEPRICE");
        public final static Property Viptypecurrentprice = new Property(4, float.class, "viptypecurrentprice", false, "VIPTYPECURRENTPRICE");
        public final static Property Viptime = new Property(5, int.class, "viptime", false, "VIPTIME");
    }


    public CPVipListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CPVipListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "t_vip_list"
        // (...), so calling it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_vip_list\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: ID
                "\"VIPTYPENO\" INTEGER NOT NULL ," + // 1: viptypeno
                "\"VIPTYPENAME\" TEXT," + // 2: viptypename
                "\"VIPTYPEPRICE\" REAL NOT NULL ," + // 3: viptypeprice
                "\"VIPTYPECURRENTPRICE\" REAL NOT NULL ," + // 4: viptypecurrentprice
                "\"VIPTIME\" INTEGER NOT NULL );"); // 5: viptime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_vip_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CPVipListBean entity) {
        stmt.clearBindings();
        // Parameter indexes are one-based, so ID goes to 1 and viptime to 6, matching the column
        // order in createTable.
        stmt.bindLong(1, entity.getID());
        stmt.bindLong(2, entity.getViptypeno());
 
        // Only the name can be null. When it is, parameter 3 stays unbound after clearBindings and
        // SQLite stores NULL, which readEntity turns back into null; the other fields are
        // primitives and are always bound.
        String viptypename = entity.getViptypename();
        if (viptypename != null) {
            stmt.bindString(3, viptypename);
        }
        stmt.bindDouble(4, entity.getViptypeprice());
        stmt.bindDouble(5, entity.getViptypecurrentprice());
        stmt.bindLong(6, entity.getViptime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CPVipListBean entity) {
        // Holds the same bindings as the DatabaseStatement overload, so a change to one must be
        // made to the other as well.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getID());
        stmt.bindLong(2, entity.getViptypeno());
 
        String viptypename = entity.getViptypename();
        if (viptypename != null) {
            stmt.bindString(3, viptypename);
        }
        stmt.bindDouble(4, entity.getViptypeprice());
        stmt.bindDouble(5, entity.getViptypecurrentprice());
        stmt.bindLong(6, entity.getViptime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CPVipListBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; with offset 0 the six
        // values come from columns 0 to 5 in createTable order.
        CPVipListBean entity = new CPVipListBean( //
            cursor.getLong(offset + 0), // ID
            cursor.getInt(offset + 1), // viptypeno
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // viptypename
            cursor.getFloat(offset + 3), // viptypeprice
            cursor.getFloat(offset + 4), // viptypecurrentprice
            cursor.getInt(offset + 5) // viptime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CPVipListBean entity, int offset) {
        // Overwrites every field of an existing object in place, using the same column order and
        // null handling as the constructor form above.
        entity.setID(cursor.getLong(offset + 0));
        entity.setViptypeno(cursor.getInt(offset + 1));
        entity.setViptypename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setViptypeprice(cursor.getFloat(offset + 3));
        entity.setViptypecurrentprice(cursor.getFloat(offset + 4));
        entity.setViptime(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CPVipListBean entity, long rowId) {
        // In a table with an INTEGER PRIMARY KEY, SQLite's row id is the _id value, so the entity
        // now holds the id its row was stored under.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CPVipListBean entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CPVipListBean entity) {
        // Every call throws, so hasKey cannot be used to ask whether this entity has already been
        // stored.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
