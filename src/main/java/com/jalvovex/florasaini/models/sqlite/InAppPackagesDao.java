/*
 * Maps InAppPackages objects to and from the IN_APP_PACKAGES SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues fills an insert or update
 * statement from an entity, and the two readEntity methods turn a cursor row back into one. All of
 * these use the same ten-column order that the Properties ordinals record. The table declares no
 * key column, and every key method returns null, so no key value is ever produced for an entity.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class InAppPackagesDao extends AbstractDao<InAppPackages, Void> {

    public static final String TABLENAME = "IN_APP_PACKAGES";

    public InAppPackagesDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only forward to AbstractDao; this one also links the DAO to a DaoSession.
     */
    public InAppPackagesDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, ifNotExists = true gives CREATE TABLE IF NOT EXISTS "IN_APP_PACKAGES"
        // (...), which does nothing when the table already exists. With false, execSQL throws if
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals and the cursor offsets in
        // readEntity. Every column is nullable and none is declared a primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"IN_APP_PACKAGES\" (" + //
                "\"PRODUCT_ID\" TEXT," + // 0: productId
                "\"TYPE\" TEXT," + // 1: type
                "\"PRICE\" TEXT," + // 2: price
                "\"PRICE_AMOUNT_MICROS\" TEXT," + // 3: price_amount_micros
                "\"PRICE_CURRENCY_CODE\" TEXT," + // 4: price_currency_code
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"TITLE\" TEXT," + // 6: title
                "\"PACKAGE_ID\" TEXT," + // 7: packageId
                "\"COINS\" INTEGER," + // 8: coins
                "\"OFFER\" INTEGER);"); // 9: offer
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IN_APP_PACKAGES\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, InAppPackages entity) {
        // Clearing first matters because a statement can be reused. A null field is simply skipped
        // rather than bound, so it reaches SQLite as NULL only if no value from a previous entity
        // is still attached to that parameter.
        stmt.clearBindings();
 
        String productId = entity.getProductId();
        if (productId != null) {
            // Statement parameters are 1-based, so property ordinal 0 binds at index 1, and so on
            // up to ordinal 9 at index 10.
            stmt.bindString(1, productId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(3, price);
        }
 
        String price_amount_micros = entity.getPrice_amount_micros();
        if (price_amount_micros != null) {
            stmt.bindString(4, price_amount_micros);
        }
 
        String price_currency_code = entity.getPrice_currency_code();
        if (price_currency_code != null) {
            stmt.bindString(5, price_currency_code);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String packageId = entity.getPackageId();
        if (packageId != null) {
            stmt.bindString(8, packageId);
        }
 
        Integer coins = entity.getCoins();
        if (coins != null) {
            // The int is widened to long for the INTEGER column.
            stmt.bindLong(9, coins);
        }
 
        Boolean offer = entity.getOffer();
        if (offer != null) {
            // Booleans are stored as 1 or 0. Reading back treats any nonzero value as true.
            stmt.bindLong(10, offer ? 1L: 0L);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is never a key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public InAppPackages readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so the same code works when the
        // row starts later in a wider result. Each column is checked with isNull first, so SQL
        // NULL becomes null rather than 0 for coins or false for offer.
        InAppPackages entity = new InAppPackages( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // productId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // price
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // price_amount_micros
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // price_currency_code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // packageId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // coins
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // offer
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InAppPackages entity, int offset) {
        // Fills an existing instance in place with the same column mapping as the
        // constructor-based readEntity. Every field is overwritten, including with null, so no
        // value from earlier use of the object remains.
        entity.setProductId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice_amount_micros(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrice_currency_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPackageId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCoins(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setOffer(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(InAppPackages entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Returns null for every entity, matching readKey, because no column serves as a key.
     */
    @Override
    public Void getKey(InAppPackages entity) {
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    

    /**
     * Each Property links an ordinal, a Java type, a field name and a column name. The ordinals
     * must match the createTable column order and the readEntity offsets, and the false argument
     * marks none of them as a primary key.
     */
    public static class Properties {
        public final static Property ProductId = new Property(0, String.class, "productId", false, "PRODUCT_ID");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Price = new Property(2, String.class, "price", false, "PRICE");
        public final static Property Price_amount_micros = new Property(3, String.class, "price_amount_micros", false, "PRICE_AMOUNT_MICROS");
        public final static Property Price_currency_code = new Property(4, String.class, "price_currency_code", false, "PRICE_CURRENCY_CODE");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property PackageId = new Property(7, String.class, "packageId", false, "PACKAGE_ID");
        public final static Property Coins = new Property(8, Integer.class, "coins", false, "COINS");
        public final static Property Offer = new Property(9, Boolean.class, "offer", false, "OFFER");
    }

}
