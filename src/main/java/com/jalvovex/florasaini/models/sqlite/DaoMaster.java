/*
 * Sets up the SQLite schema for the app's greenDAO entities and hands out sessions over it.
 * createAllTables and dropAllTables run each DAO's static CREATE or DROP statement from one fixed
 * list. OpenHelper calls createAllTables when Android first creates the database file at
 * SCHEMA_VERSION. The DaoMaster constructor registers every DAO class, which stores its config in
 * the inherited daoConfigMap, and newSession passes that map to DaoSession to build live DAOs. A
 * table added to the schema needs an entry in all three lists here and in DaoSession; otherwise it
 * is never created or has no config when a session asks for it.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper and to the base master. Raising it makes Android call onUpgrade
     * for a database stored at a lower version, and in DevOpenHelper that wipes every table.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, each statement gets IF NOT EXISTS, so tables that already exist
        // are skipped. With false, the first existing table throws and the creations after it
        // never run.
        LikesDao.createTable(db, ifNotExists);
        PurchasesDao.createTable(db, ifNotExists);
        PurchaseContentDao.createTable(db, ifNotExists);
        InAppPackagesDao.createTable(db, ifNotExists);
        GoLiveGiftsItemDao.createTable(db, ifNotExists);
        BucketContentsDataDao.createTable(db, ifNotExists);
        VideoBucketContentsDataDao.createTable(db, ifNotExists);
        InAppPurchasePackageDataDao.createTable(db, ifNotExists);
        CommentsListInfoDao.createTable(db, ifNotExists);
        CoinPkgPurchaseHistoryDataDao.createTable(db, ifNotExists);
        ContentPurchaseHistoryDataDao.createTable(db, ifNotExists);
        RewardHistoryDataDao.createTable(db, ifNotExists);
        TopFansLeaderboardDao.createTable(db, ifNotExists);
        PollOtionsDataDao.createTable(db, ifNotExists);
        StickersDao.createTable(db, ifNotExists);
        LedgerInnerObjectDataDao.createTable(db, ifNotExists);
        LiveEventPurchaseDao.createTable(db, ifNotExists);
        WardrobeWishlistDao.createTable(db, ifNotExists);
        RecentStickersDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, the drops can run on a database that lacks some tables. With false,
        // the first missing table throws and every table after it stays in place.
        LikesDao.dropTable(db, ifExists);
        PurchasesDao.dropTable(db, ifExists);
        PurchaseContentDao.dropTable(db, ifExists);
        InAppPackagesDao.dropTable(db, ifExists);
        GoLiveGiftsItemDao.dropTable(db, ifExists);
        BucketContentsDataDao.dropTable(db, ifExists);
        VideoBucketContentsDataDao.dropTable(db, ifExists);
        InAppPurchasePackageDataDao.dropTable(db, ifExists);
        CommentsListInfoDao.dropTable(db, ifExists);
        CoinPkgPurchaseHistoryDataDao.dropTable(db, ifExists);
        ContentPurchaseHistoryDataDao.dropTable(db, ifExists);
        RewardHistoryDataDao.dropTable(db, ifExists);
        TopFansLeaderboardDao.dropTable(db, ifExists);
        PollOtionsDataDao.dropTable(db, ifExists);
        StickersDao.dropTable(db, ifExists);
        LedgerInnerObjectDataDao.dropTable(db, ifExists);
        LiveEventPurchaseDao.dropTable(db, ifExists);
        WardrobeWishlistDao.dropTable(db, ifExists);
        RecentStickersDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it supplies onCreate but no onUpgrade, so each concrete helper decides
     * how to bring an older database to SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // A freshly created database file has no tables yet, so plain CREATE without IF NOT
            // EXISTS is enough.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // IF EXISTS keeps a table that is absent from the old version from aborting the
            // upgrade. onCreate then rebuilds the tables empty, so every stored row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each registerDaoClass call builds that DAO's config and stores it in daoConfigMap under the
     * DAO class. DaoSession fetches configs by these keys, so a DAO left out here makes session
     * construction throw a NullPointerException.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LikesDao.class);
        registerDaoClass(PurchasesDao.class);
        registerDaoClass(PurchaseContentDao.class);
        registerDaoClass(InAppPackagesDao.class);
        registerDaoClass(GoLiveGiftsItemDao.class);
        registerDaoClass(BucketContentsDataDao.class);
        registerDaoClass(VideoBucketContentsDataDao.class);
        registerDaoClass(InAppPurchasePackageDataDao.class);
        registerDaoClass(CommentsListInfoDao.class);
        registerDaoClass(CoinPkgPurchaseHistoryDataDao.class);
        registerDaoClass(ContentPurchaseHistoryDataDao.class);
        registerDaoClass(RewardHistoryDataDao.class);
        registerDaoClass(TopFansLeaderboardDao.class);
        registerDaoClass(PollOtionsDataDao.class);
        registerDaoClass(StickersDao.class);
        registerDaoClass(LedgerInnerObjectDataDao.class);
        registerDaoClass(LiveEventPurchaseDao.class);
        registerDaoClass(WardrobeWishlistDao.class);
        registerDaoClass(RecentStickersDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches keyed entities loaded through this session, so repeated loads of
        // the same key within it return the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to load
        // entities without caching them.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
