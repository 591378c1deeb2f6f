/*
 * Maps InAppPurchasePackageData objects to and from the IN_APP_PURCHASE_PACKAGE_DATA SQLite table
 * through greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues copies
 * the seven fields into statement parameters, and the two readEntity methods copy cursor columns
 * back into an entity. All of these follow one column order, which the Properties ordinals also
 * record. No column is a key, so readKey, getKey and updateKeyAfterInsert all return null.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class InAppPurchasePackageDataDao extends AbstractDao<InAppPurchasePackageData, Void> {

    public static final String TABLENAME = "IN_APP_PURCHASE_PACKAGE_DATA";

    public InAppPurchasePackageDataDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only forward to AbstractDao; this one also links the DAO to a DaoSession.
     */
    public InAppPurchasePackageDataDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, ifNotExists = true gives CREATE TABLE IF NOT EXISTS
        // "IN_APP_PURCHASE_PACKAGE_DATA" (...), which is harmless when the table already exists.
        // With false, execSQL throws in that case.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        // All seven columns are nullable TEXT in a fixed order that bindValues, readEntity and
        // Properties depend on. Inserting a column in the middle shifts every later index in those
        // methods.
        db.execSQL("CREATE TABLE " + constraint + "\"IN_APP_PURCHASE_PACKAGE_DATA\" (" + //
                "\"PACKAGE_ID\" TEXT," + // 0: package_id
                "\"TRANSACTION_PRICE\" TEXT," + // 1: transaction_price
                "\"CURRENCY_CODE\" TEXT," + // 2: currency_code
                "\"VENDOR_ORDER_ID\" TEXT," + // 3: vendor_order_id
                "\"APP_PACKAGE_NAME\" TEXT," + // 4: app_package_name
                "\"PACKAGE_SKU\" TEXT," + // 5: package_sku
                "\"PURCHASE_KEY\" TEXT);"); // 6: purchase_key
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IN_APP_PURCHASE_PACKAGE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, InAppPurchasePackageData entity) {
        // Removes values left from any earlier binding on a reused statement. Null fields are
        // skipped below rather than bound, so without this step they would keep the previous
        // entity's values instead of becoming NULL.
        stmt.clearBindings();
 
        String package_id = entity.getPackage_id();
        if (package_id != null) {
            // Statement indexes start at 1 while property ordinals start at 0, so package_id
            // (ordinal 0) binds at index 1.
            stmt.bindString(1, package_id);
        }
 
        String transaction_price = entity.getTransaction_price();
        if (transaction_price != null) {
            stmt.bindString(2, transaction_price);
        }
 
        String currency_code = entity.getCurrency_code();
        if (currency_code != null) {
            stmt.bindString(3, currency_code);
        }
 
        String vendor_order_id = entity.getVendor_order_id();
        if (vendor_order_id != null) {
            stmt.bindString(4, vendor_order_id);
        }
 
        String app_package_name = entity.getApp_package_name();
        if (app_package_name != null) {
            stmt.bindString(5, app_package_name);
        }
 
        String package_sku = entity.getPackage_sku();
        if (package_sku != null) {
            stmt.bindString(6, package_sku);
        }
 
        String purchase_key = entity.getPurchase_key();
        if (purchase_key != null) {
            // Index 7 is the last parameter; a null purchase_key leaves it NULL because of the
            // clear at the top.
            stmt.bindString(7, purchase_key);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public InAppPurchasePackageData readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, so column k is read at offset
        // + k. isNull is checked before getString so a SQL NULL is passed on as null.
        InAppPurchasePackageData entity = new InAppPurchasePackageData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // package_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // transaction_price
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // currency_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vendor_order_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // app_package_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // package_sku
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // purchase_key
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InAppPurchasePackageData entity, int offset) {
        // Overwrites all seven fields of the given instance, including with null, using the same
        // offsets as the constructor-based readEntity.
        entity.setPackage_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTransaction_price(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrency_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVendor_order_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApp_package_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPackage_sku(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPurchase_key(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(InAppPurchasePackageData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Always null, consistent with the table having no key column.
     */
    @Override
    public Void getKey(InAppPurchasePackageData entity) {
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    

    /**
     * Ordinals 0 to 6 must follow the createTable column order. The false argument marks none of
     * the properties as a primary key.
     */
    public static class Properties {
        public final static Property Package_id = new Property(0, String.class, "package_id", false, "PACKAGE_ID");
        public final static Property Transaction_price = new Property(1, String.class, "transaction_price", false, "TRANSACTION_PRICE");
        public final static Property Currency_code = new Property(2, String.class, "currency_code", false, "CURRENCY_CODE");
        public final static Property Vendor_order_id = new Property(3, String.class, "vendor_order_id", false, "VENDOR_ORDER_ID");
        public final static Property App_package_name = new Property(4, String.class, "app_package_name", false, "APP_PACKAGE_NAME");
        public final static Property Package_sku = new Property(5, String.class, "package_sku", false, "PACKAGE_SKU");
        public final static Property Purchase_key = new Property(6, String.class, "purchase_key", false, "PURCHASE_KEY");
    }

}
