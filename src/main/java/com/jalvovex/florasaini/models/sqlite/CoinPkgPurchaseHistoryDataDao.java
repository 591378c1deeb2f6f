/*
 * Maps CoinPkgPurchaseHistoryData objects to and from a SQLite table through the greenDAO
 * AbstractDao base class. Properties gives each stored field an ordinal from 0 to 14. That ordinal
 * fixes three things: the column position in createTable, the 1-based bind index in bindValues
 * (ordinal plus one), and the cursor index in both readEntity methods (offset plus ordinal). The
 * table has no primary key, so the key type is Void and every key method returns null. Only
 * fifteen fields are stored, so the entity's platform field has no column and is not filled by a
 * read.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "COIN_PKG_PURCHASE_HISTORY_DATA".
 */
public class CoinPkgPurchaseHistoryDataDao extends AbstractDao<CoinPkgPurchaseHistoryData, Void> {

    /**
     * Table name shared by the whole DAO. createTable and dropTable repeat it inside their quoted
     * SQL strings, so a rename has to change all three.
     */
    public static final String TABLENAME = "COIN_PKG_PURCHASE_HISTORY_DATA";

    /**
     * Properties of entity CoinPkgPurchaseHistoryData.
     */
    public static class Properties {
        public final static Property Transaction_price = new Property(0, String.class, "transaction_price", false, "TRANSACTION_PRICE");
        public final static Property Updated_at = new Property(1, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Package_coins = new Property(2, String.class, "package_coins", false, "PACKAGE_COINS");
        public final static Property _id = new Property(3, String.class, "_id", false, "_ID");
        public final static Property Order_status = new Property(4, String.class, "order_status", false, "ORDER_STATUS");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Xp = new Property(6, String.class, "xp", false, "XP");
        public final static Property Vendor = new Property(7, String.class, "vendor", false, "VENDOR");
        public final static Property Vendor_order_id = new Property(8, String.class, "vendor_order_id", false, "VENDOR_ORDER_ID");
        public final static Property Currency_code = new Property(9, String.class, "currency_code", false, "CURRENCY_CODE");
        public final static Property Artist_first_name = new Property(10, String.class, "artist_first_name", false, "ARTIST_FIRST_NAME");
        public final static Property Artist_last_name = new Property(11, String.class, "artist_last_name", false, "ARTIST_LAST_NAME");
        public final static Property Artist_photo = new Property(12, String.class, "artist_photo", false, "ARTIST_PHOTO");
        public final static Property Previous_wallet_balance = new Property(13, String.class, "previous_wallet_balance", false, "PREVIOUS_WALLET_BALANCE");
        public final static Property Current_wallet_balance = new Property(14, String.class, "current_wallet_balance", false, "CURRENT_WALLET_BALANCE");
    }


    /**
     * Builds the DAO from a config alone. The second constructor also hands a session to the base
     * class.
     */
    public CoinPkgPurchaseHistoryDataDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public CoinPkgPurchaseHistoryDataDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COIN_PKG_PURCHASE_HISTORY_DATA\" (" +
                "\"TRANSACTION_PRICE\" TEXT," + // 0: transaction_price
                "\"UPDATED_AT\" TEXT," + // 1: updated_at
                "\"PACKAGE_COINS\" TEXT," + // 2: package_coins
                "\"_ID\" TEXT," + // 3: _id
                "\"ORDER_STATUS\" TEXT," + // 4: order_status
                "\"NAME\" TEXT," + // 5: name
                "\"XP\" TEXT," + // 6: xp
                "\"VENDOR\" TEXT," + // 7: vendor
                "\"VENDOR_ORDER_ID\" TEXT," + // 8: vendor_order_id
                "\"CURRENCY_CODE\" TEXT," + // 9: currency_code
                "\"ARTIST_FIRST_NAME\" TEXT," + // 10: artist_first_name
                "\"ARTIST_LAST_NAME\" TEXT," + // 11: artist_last_name
                "\"ARTIST_PHOTO\" TEXT," + // 12: artist_photo
                "\"PREVIOUS_WALLET_BALANCE\" TEXT," + // 13: previous_wallet_balance
                "\"CURRENT_WALLET_BALANCE\" TEXT);"); // 14: current_wallet_balance
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail. With true,
        // the same call has no effect.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COIN_PKG_PURCHASE_HISTORY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CoinPkgPurchaseHistoryData entity) {
        // The statement is reused for many rows, and a null field is skipped rather than bound.
        // Clearing first therefore makes that parameter NULL instead of leaving the previous
        // entity's value in place.
        stmt.clearBindings();
 
        String transaction_price = entity.getTransaction_price();
        if (transaction_price != null) {
            // Index 1 here is Properties ordinal 0. SQLite bind indexes start at 1, so each
            // field's index is its ordinal plus one, up to 15 for current_wallet_balance.
            stmt.bindString(1, transaction_price);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(2, updated_at);
        }
 
        String package_coins = entity.getPackage_coins();
        if (package_coins != null) {
            stmt.bindString(3, package_coins);
        }
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(4, _id);
        }
 
        String order_status = entity.getOrder_status();
        if (order_status != null) {
            stmt.bindString(5, order_status);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String xp = entity.getXp();
        if (xp != null) {
            stmt.bindString(7, xp);
        }
 
        String vendor = entity.getVendor();
        if (vendor != null) {
            stmt.bindString(8, vendor);
        }
 
        String vendor_order_id = entity.getVendor_order_id();
        if (vendor_order_id != null) {
            stmt.bindString(9, vendor_order_id);
        }
 
        String currency_code = entity.getCurrency_code();
        if (currency_code != null) {
            stmt.bindString(10, currency_code);
        }
 
        String artist_first_name = entity.getArtist_first_name();
        if (artist_first_name != null) {
            stmt.bindString(11, artist_first_name);
        }
 
        String artist_last_name = entity.getArtist_last_name();
        if (artist_last_name != null) {
            stmt.bindString(12, artist_last_name);
        }
 
        String artist_photo = entity.getArtist_photo();
        if (artist_photo != null) {
            stmt.bindString(13, artist_photo);
        }
 
        String previous_wallet_balance = entity.getPrevious_wallet_balance();
        if (previous_wallet_balance != null) {
            stmt.bindString(14, previous_wallet_balance);
        }
 
        String current_wallet_balance = entity.getCurrent_wallet_balance();
        if (current_wallet_balance != null) {
            stmt.bindString(15, current_wallet_balance);
        }
    }

    /**
     * There is no key column to read, so the key is null whatever the cursor or offset.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CoinPkgPurchaseHistoryData readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row, so the entity can
        // still be read when its columns start later in a wider row. Each column is read at offset
        // plus its ordinal, and SQL NULL becomes Java null. The arguments follow the entity's
        // fifteen-argument constructor order, which must stay aligned with the ordinals.
        CoinPkgPurchaseHistoryData entity = new CoinPkgPurchaseHistoryData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // transaction_price
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // updated_at
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // package_coins
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // _id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // order_status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // xp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // vendor
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // vendor_order_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // currency_code
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // artist_first_name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // artist_last_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // artist_photo
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // previous_wallet_balance
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // current_wallet_balance
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CoinPkgPurchaseHistoryData entity, int offset) {
        // Fills an existing object in place using the same offset-plus-ordinal mapping. platform
        // is not touched, so it keeps whatever value the object already had.
        entity.setTransaction_price(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUpdated_at(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPackage_coins(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.set_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrder_status(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setXp(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVendor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVendor_order_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCurrency_code(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setArtist_first_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setArtist_last_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setArtist_photo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPrevious_wallet_balance(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCurrent_wallet_balance(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(CoinPkgPurchaseHistoryData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CoinPkgPurchaseHistoryData entity) {
        // With no key column, the rowId passed to updateKeyAfterInsert above is discarded, and
        // this method returns null for every entity.
        return null;
    }

    /**
     * Returning true tells the base class that instances of this entity may be updated.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
