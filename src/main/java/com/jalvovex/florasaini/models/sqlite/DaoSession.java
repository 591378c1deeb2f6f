/*
 * Holds one instance of every generated DAO, all bound to a single database connection and
 * identity scope type. The constructor takes the config map built by DaoMaster and clones each
 * entry, so this session's caches are its own. It gives each clone a fresh identity scope of the
 * requested type, then builds the DAOs and registers them by entity class with the base session.
 * Callers reach the DAOs through the getters, or through the base class's generic entity methods.
 * clear empties all of this session's entity caches without touching the database.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per DAO, each carrying this session's identity scope. clear() reaches the
     * scopes through these fields, and the DAOs hold the same config objects.
     */
    private final DaoConfig likesDaoConfig;
    private final DaoConfig purchasesDaoConfig;
    private final DaoConfig purchaseContentDaoConfig;
    private final DaoConfig inAppPackagesDaoConfig;
    private final DaoConfig goLiveGiftsItemDaoConfig;
    private final DaoConfig bucketContentsDataDaoConfig;
    private final DaoConfig videoBucketContentsDataDaoConfig;
    private final DaoConfig inAppPurchasePackageDataDaoConfig;
    private final DaoConfig commentsListInfoDaoConfig;
    private final DaoConfig coinPkgPurchaseHistoryDataDaoConfig;
    private final DaoConfig contentPurchaseHistoryDataDaoConfig;
    private final DaoConfig rewardHistoryDataDaoConfig;
    private final DaoConfig topFansLeaderboardDaoConfig;
    private final DaoConfig pollOtionsDataDaoConfig;
    private final DaoConfig stickersDaoConfig;
    private final DaoConfig ledgerInnerObjectDataDaoConfig;
    private final DaoConfig liveEventPurchaseDaoConfig;
    private final DaoConfig wardrobeWishlistDaoConfig;
    private final DaoConfig recentStickersDaoConfig;

    /**
     * Created once in the constructor and never replaced, so every getter call returns the same
     * DAO and therefore the same identity-scope cache.
     */
    private final LikesDao likesDao;
    private final PurchasesDao purchasesDao;
    private final PurchaseContentDao purchaseContentDao;
    private final InAppPackagesDao inAppPackagesDao;
    private final GoLiveGiftsItemDao goLiveGiftsItemDao;
    private final BucketContentsDataDao bucketContentsDataDao;
    private final VideoBucketContentsDataDao videoBucketContentsDataDao;
    private final InAppPurchasePackageDataDao inAppPurchasePackageDataDao;
    private final CommentsListInfoDao commentsListInfoDao;
    private final CoinPkgPurchaseHistoryDataDao coinPkgPurchaseHistoryDataDao;
    private final ContentPurchaseHistoryDataDao contentPurchaseHistoryDataDao;
    private final RewardHistoryDataDao rewardHistoryDataDao;
    private final TopFansLeaderboardDao topFansLeaderboardDao;
    private final PollOtionsDataDao pollOtionsDataDao;
    private final StickersDao stickersDao;
    private final LedgerInnerObjectDataDao ledgerInnerObjectDataDao;
    private final LiveEventPurchaseDao liveEventPurchaseDao;
    private final WardrobeWishlistDao wardrobeWishlistDao;
    private final RecentStickersDao recentStickersDao;

    /**
     * daoConfigMap must hold an entry for each DAO class used below. A missing entry makes get
     * return null, and the clone call then throws a NullPointerException, so no session is built.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Gives the base session the connection it uses for entity-class lookups and transactions.
        super(db);

        // Cloning leaves the master's config untouched. initIdentityScope on the clone installs a
        // cache for this session only, so two sessions from the same DaoMaster do not share loaded
        // entities.
        likesDaoConfig = daoConfigMap.get(LikesDao.class).clone();
        // The type chosen in DaoMaster.newSession decides whether this scope caches anything. The
        // same clone-then-init pair repeats for every config below.
        likesDaoConfig.initIdentityScope(type);

        purchasesDaoConfig = daoConfigMap.get(PurchasesDao.class).clone();
        purchasesDaoConfig.initIdentityScope(type);

        purchaseContentDaoConfig = daoConfigMap.get(PurchaseContentDao.class).clone();
        purchaseContentDaoConfig.initIdentityScope(type);

        inAppPackagesDaoConfig = daoConfigMap.get(InAppPackagesDao.class).clone();
        inAppPackagesDaoConfig.initIdentityScope(type);

        goLiveGiftsItemDaoConfig = daoConfigMap.get(GoLiveGiftsItemDao.class).clone();
        goLiveGiftsItemDaoConfig.initIdentityScope(type);

        bucketContentsDataDaoConfig = daoConfigMap.get(BucketContentsDataDao.class).clone();
        bucketContentsDataDaoConfig.initIdentityScope(type);

        videoBucketContentsDataDaoConfig = daoConfigMap.get(VideoBucketContentsDataDao.class).clone();
        videoBucketContentsDataDaoConfig.initIdentityScope(type);

        inAppPurchasePackageDataDaoConfig = daoConfigMap.get(InAppPurchasePackageDataDao.class).clone();
        inAppPurchasePackageDataDaoConfig.initIdentityScope(type);

        commentsListInfoDaoConfig = daoConfigMap.get(CommentsListInfoDao.class).clone();
        commentsListInfoDaoConfig.initIdentityScope(type);

        coinPkgPurchaseHistoryDataDaoConfig = daoConfigMap.get(CoinPkgPurchaseHistoryDataDao.class).clone();
        coinPkgPurchaseHistoryDataDaoConfig.initIdentityScope(type);

        contentPurchaseHistoryDataDaoConfig = daoConfigMap.get(ContentPurchaseHistoryDataDao.class).clone();
        contentPurchaseHistoryDataDaoConfig.initIdentityScope(type);

        rewardHistoryDataDaoConfig = daoConfigMap.get(RewardHistoryDataDao.class).clone();
        rewardHistoryDataDaoConfig.initIdentityScope(type);

        topFansLeaderboardDaoConfig = daoConfigMap.get(TopFansLeaderboardDao.class).clone();
        topFansLeaderboardDaoConfig.initIdentityScope(type);

        pollOtionsDataDaoConfig = daoConfigMap.get(PollOtionsDataDao.class).clone();
        pollOtionsDataDaoConfig.initIdentityScope(type);

        stickersDaoConfig = daoConfigMap.get(StickersDao.class).clone();
        stickersDaoConfig.initIdentityScope(type);

        ledgerInnerObjectDataDaoConfig = daoConfigMap.get(LedgerInnerObjectDataDao.class).clone();
        ledgerInnerObjectDataDaoConfig.initIdentityScope(type);

        liveEventPurchaseDaoConfig = daoConfigMap.get(LiveEventPurchaseDao.class).clone();
        liveEventPurchaseDaoConfig.initIdentityScope(type);

        wardrobeWishlistDaoConfig = daoConfigMap.get(WardrobeWishlistDao.class).clone();
        wardrobeWishlistDaoConfig.initIdentityScope(type);

        recentStickersDaoConfig = daoConfigMap.get(RecentStickersDao.class).clone();
        recentStickersDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, so each DAO starts with
        // its session cache already in place. Passing this lets a DAO reach back to its session.
        likesDao = new LikesDao(likesDaoConfig, this);
        purchasesDao = new PurchasesDao(purchasesDaoConfig, this);
        purchaseContentDao = new PurchaseContentDao(purchaseContentDaoConfig, this);
        inAppPackagesDao = new InAppPackagesDao(inAppPackagesDaoConfig, this);
        goLiveGiftsItemDao = new GoLiveGiftsItemDao(goLiveGiftsItemDaoConfig, this);
        bucketContentsDataDao = new BucketContentsDataDao(bucketContentsDataDaoConfig, this);
        videoBucketContentsDataDao = new VideoBucketContentsDataDao(videoBucketContentsDataDaoConfig, this);
        inAppPurchasePackageDataDao = new InAppPurchasePackageDataDao(inAppPurchasePackageDataDaoConfig, this);
        commentsListInfoDao = new CommentsListInfoDao(commentsListInfoDaoConfig, this);
        coinPkgPurchaseHistoryDataDao = new CoinPkgPurchaseHistoryDataDao(coinPkgPurchaseHistoryDataDaoConfig, this);
        contentPurchaseHistoryDataDao = new ContentPurchaseHistoryDataDao(contentPurchaseHistoryDataDaoConfig, this);
        rewardHistoryDataDao = new RewardHistoryDataDao(rewardHistoryDataDaoConfig, this);
        topFansLeaderboardDao = new TopFansLeaderboardDao(topFansLeaderboardDaoConfig, this);
        pollOtionsDataDao = new PollOtionsDataDao(pollOtionsDataDaoConfig, this);
        stickersDao = new StickersDao(stickersDaoConfig, this);
        ledgerInnerObjectDataDao = new LedgerInnerObjectDataDao(ledgerInnerObjectDataDaoConfig, this);
        liveEventPurchaseDao = new LiveEventPurchaseDao(liveEventPurchaseDaoConfig, this);
        wardrobeWishlistDao = new WardrobeWishlistDao(wardrobeWishlistDaoConfig, this);
        recentStickersDao = new RecentStickersDao(recentStickersDaoConfig, this);

        // Maps each entity class to its DAO. The base session's generic methods, such as insert or
        // delete on a plain entity, use this map to find the right DAO from the entity's class.
        registerDao(Likes.class, likesDao);
        registerDao(Purchases.class, purchasesDao);
        registerDao(PurchaseContent.class, purchaseContentDao);
        registerDao(InAppPackages.class, inAppPackagesDao);
        registerDao(GoLiveGiftsItem.class, goLiveGiftsItemDao);
        registerDao(BucketContentsData.class, bucketContentsDataDao);
        registerDao(VideoBucketContentsData.class, videoBucketContentsDataDao);
        registerDao(InAppPurchasePackageData.class, inAppPurchasePackageDataDao);
        registerDao(CommentsListInfo.class, commentsListInfoDao);
        registerDao(CoinPkgPurchaseHistoryData.class, coinPkgPurchaseHistoryDataDao);
        registerDao(ContentPurchaseHistoryData.class, contentPurchaseHistoryDataDao);
        registerDao(RewardHistoryData.class, rewardHistoryDataDao);
        registerDao(TopFansLeaderboard.class, topFansLeaderboardDao);
        registerDao(PollOtionsData.class, pollOtionsDataDao);
        registerDao(Stickers.class, stickersDao);
        registerDao(LedgerInnerObjectData.class, ledgerInnerObjectDataDao);
        registerDao(LiveEventPurchase.class, liveEventPurchaseDao);
        registerDao(WardrobeWishlist.class, wardrobeWishlistDao);
        registerDao(RecentStickers.class, recentStickersDao);
    }
    
    /**
     * Only forgets cached entity instances; the database rows stay. After the call, a load builds
     * a fresh object instead of returning one handed out earlier, so changes made to an old
     * instance do not appear in the new one.
     */
    public void clear() {
        // Each scope here was created in the constructor. This list has to cover the same DAOs as
        // the constructor, or some cache keeps its entries after clear.
        likesDaoConfig.getIdentityScope().clear();
        purchasesDaoConfig.getIdentityScope().clear();
        purchaseContentDaoConfig.getIdentityScope().clear();
        inAppPackagesDaoConfig.getIdentityScope().clear();
        goLiveGiftsItemDaoConfig.getIdentityScope().clear();
        bucketContentsDataDaoConfig.getIdentityScope().clear();
        videoBucketContentsDataDaoConfig.getIdentityScope().clear();
        inAppPurchasePackageDataDaoConfig.getIdentityScope().clear();
        commentsListInfoDaoConfig.getIdentityScope().clear();
        coinPkgPurchaseHistoryDataDaoConfig.getIdentityScope().clear();
        contentPurchaseHistoryDataDaoConfig.getIdentityScope().clear();
        rewardHistoryDataDaoConfig.getIdentityScope().clear();
        topFansLeaderboardDaoConfig.getIdentityScope().clear();
        pollOtionsDataDaoConfig.getIdentityScope().clear();
        stickersDaoConfig.getIdentityScope().clear();
        ledgerInnerObjectDataDaoConfig.getIdentityScope().clear();
        liveEventPurchaseDaoConfig.getIdentityScope().clear();
        wardrobeWishlistDaoConfig.getIdentityScope().clear();
        recentStickersDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the DAO built in the constructor, bound to this session's connection and
     * cache. DAOs from two sessions of the same master keep separate caches, so one row loaded
     * through each gives two distinct objects.
     */
    public LikesDao getLikesDao() {
        return likesDao;
    }

    public PurchasesDao getPurchasesDao() {
        return purchasesDao;
    }

    public PurchaseContentDao getPurchaseContentDao() {
        return purchaseContentDao;
    }

    public InAppPackagesDao getInAppPackagesDao() {
        return inAppPackagesDao;
    }

    /**
     * Serves GO_LIVE_GIFTS_ITEM rows as GoLiveGiftsItem objects. That DAO's key type is Void, so
     * its rows are handled without any key value.
     */
    public GoLiveGiftsItemDao getGoLiveGiftsItemDao() {
        return goLiveGiftsItemDao;
    }

    public BucketContentsDataDao getBucketContentsDataDao() {
        return bucketContentsDataDao;
    }

    public VideoBucketContentsDataDao getVideoBucketContentsDataDao() {
        return videoBucketContentsDataDao;
    }

    public InAppPurchasePackageDataDao getInAppPurchasePackageDataDao() {
        return inAppPurchasePackageDataDao;
    }

    public CommentsListInfoDao getCommentsListInfoDao() {
        return commentsListInfoDao;
    }

    public CoinPkgPurchaseHistoryDataDao getCoinPkgPurchaseHistoryDataDao() {
        return coinPkgPurchaseHistoryDataDao;
    }

    public ContentPurchaseHistoryDataDao getContentPurchaseHistoryDataDao() {
        return contentPurchaseHistoryDataDao;
    }

    public RewardHistoryDataDao getRewardHistoryDataDao() {
        return rewardHistoryDataDao;
    }

    public TopFansLeaderboardDao getTopFansLeaderboardDao() {
        return topFansLeaderboardDao;
    }

    public PollOtionsDataDao getPollOtionsDataDao() {
        return pollOtionsDataDao;
    }

    public StickersDao getStickersDao() {
        return stickersDao;
    }

    public LedgerInnerObjectDataDao getLedgerInnerObjectDataDao() {
        return ledgerInnerObjectDataDao;
    }

    public LiveEventPurchaseDao getLiveEventPurchaseDao() {
        return liveEventPurchaseDao;
    }

    public WardrobeWishlistDao getWardrobeWishlistDao() {
        return wardrobeWishlistDao;
    }

    /**
     * Last of the list. A new DAO needs a config field, a DAO field, a clone with
     * initIdentityScope, construction, a registerDao call, a clear entry and a getter here,
     * alongside its DaoMaster entries.
     */
    public RecentStickersDao getRecentStickersDao() {
        return recentStickersDao;
    }
}
