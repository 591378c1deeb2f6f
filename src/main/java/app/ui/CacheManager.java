package app.ui;

import com.jalvovex.florasaini.RazrApplication;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.jalvovex.florasaini.models.sqlite.BucketContentsDataDao;
import com.jalvovex.florasaini.models.sqlite.PollOtionsData;
import com.jalvovex.florasaini.models.sqlite.PollOtionsDataDao;
import com.jalvovex.florasaini.models.sqlite.CommentsListInfo;
import com.jalvovex.florasaini.models.sqlite.GoLiveGiftsItem;
import com.jalvovex.florasaini.models.sqlite.InAppPurchasePackageData;
import com.jalvovex.florasaini.models.sqlite.InAppPurchasePackageDataDao;
import com.jalvovex.florasaini.models.sqlite.LedgerInnerObjectData;
import com.jalvovex.florasaini.models.sqlite.Likes;
import com.jalvovex.florasaini.models.sqlite.LiveEventPurchase;
import com.jalvovex.florasaini.models.sqlite.PurchaseContent;
import com.jalvovex.florasaini.models.sqlite.Purchases;
import com.jalvovex.florasaini.models.sqlite.Stickers;
import com.jalvovex.florasaini.models.sqlite.TopFansLeaderboard;
import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.dao.AbstractDao;

// The local database (greenDAO) behind numbered tables: likes, purchases, cached feeds, pending Play purchases …
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private static final Map<Integer, Class<?>> TABLES = new HashMap<>();

    static {
        TABLES.put(1, Likes.class);
        TABLES.put(2, Purchases.class);
        TABLES.put(4, GoLiveGiftsItem.class);
        TABLES.put(5, BucketContentsData.class);
        TABLES.put(6, VideoBucketContentsData.class);
        TABLES.put(7, InAppPurchasePackageData.class);
        TABLES.put(8, CommentsListInfo.class);
        TABLES.put(12, TopFansLeaderboard.class);
        TABLES.put(14, Stickers.class);
        TABLES.put(15, LedgerInnerObjectData.class);
        TABLES.put(16, LiveEventPurchase.class);
        TABLES.put(18, PurchaseContent.class);
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    private AbstractDao<Object, ?> dao(int table) {
        return (AbstractDao<Object, ?>) RazrApplication.daoSession.getDao(TABLES.get(table));
    }

    /** A table whose rows no longer hold (the bought live events once there is no live): emptied. */
    public void updateState(int table) {
        clearTable(table);
    }

    public void clearTable(int table) {
        dao(table).deleteAll();
    }

    public void insert(int table, Object entity) {
        dao(table).insert(entity);
    }

    public List<Object> getList(int table) {
        return dao(table).loadAll();
    }

    public void clearCollection(int table) {
        clearTable(table);
    }

    public void addToCollection(int table, Object entity) {
        insert(table, entity);
    }

    public List<Object> getCollection(int table) {
        return getList(table);
    }

    @SuppressWarnings("unchecked")
    public List<InAppPurchasePackageData> getPendingPurchases(int table) {
        return (List<InAppPurchasePackageData>) (List<?>) getList(table);
    }

    public List<InAppPurchasePackageData> getCachedItems(int table) {
        return getPendingPurchases(table);
    }

    public List<Object> getRecords(int table) {
        return getList(table);
    }

    public void deletePurchase(String vendorOrderId) {
        RazrApplication.daoSession.getInAppPurchasePackageDataDao().queryBuilder()
                .where(InAppPurchasePackageDataDao.Properties.Vendor_order_id.eq(vendorOrderId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    // ---- content feed: cached bucket contents (table 5) and poll options

    @SuppressWarnings("unchecked")
    public List<BucketContentsData> getBucketList(int table) {
        return (List<BucketContentsData>) (List<?>) getList(table);
    }

    /** A bucket's own cached items (not its albums' items). */
    public List<BucketContentsData> getContentsByCode(String code) {
        return getPurchases(code, "1");
    }

    public void deleteContentsByCode(String code) {
        RazrApplication.daoSession.getBucketContentsDataDao().queryBuilder()
                .where(BucketContentsDataDao.Properties.Code.eq(code)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /** The options of a poll, as stored when its content was read. */
    public List<PollOtionsData> getPollOptions(String pollContentId) {
        return RazrApplication.daoSession.getPollOtionsDataDao().queryBuilder()
                .where(PollOtionsDataDao.Properties.Poll_content_id.eq(pollContentId)).list();
    }

    /** Keeps a poll's options (replacing the stored ones). */
    public void savePollOptions(String pollContentId, List<PollOtionsData> options) {
        RazrApplication.daoSession.getPollOtionsDataDao().queryBuilder()
                .where(PollOtionsDataDao.Properties.Poll_content_id.eq(pollContentId)).buildDelete().executeDeleteWithoutDetachingEntities();
        RazrApplication.daoSession.getPollOtionsDataDao().insertInTx(options);
    }

    /** The option this user voted for in the poll, "" when none. */
    public String getVotedOptionId(String pollContentId) {
        for (PollOtionsData option : getPollOptions(pollContentId)) {
            if (Boolean.TRUE.equals(option.getMyVote())) return option.getId();
        }
        return "";
    }

    /** Marks the option (by its id) as the user's vote. */
    public void saveVotedOption(String optionId) {
        markVotedOption(optionId, true);
    }

    /** Takes back the mark of the user's vote from the option (by its id): the server did not record that vote. */
    public void clearVotedOption(String optionId) {
        markVotedOption(optionId, false);
    }

    private void markVotedOption(String optionId, boolean myVote) {
        PollOtionsDataDao dao = RazrApplication.daoSession.getPollOtionsDataDao();
        for (PollOtionsData option : dao.queryBuilder().where(PollOtionsDataDao.Properties.Id.eq(optionId)).list()) {
            option.setMyVote(myVote);
            dao.queryBuilder().where(PollOtionsDataDao.Properties.Id.eq(optionId)).buildDelete().executeDeleteWithoutDetachingEntities();
            dao.insert(option);
        }
    }

    // the names the log-in screens call these by
    public void delete(int table) {
        clearTable(table);
    }

    public void clearCache(int table) {
        clearTable(table);
    }

    public void save(int table, Object entity) {
        insert(table, entity);
    }

    public void saveEntity(int table, Object entity) {
        insert(table, entity);
    }

    public void put(int table, Object entity) {
        insert(table, entity);
    }

    /** The cached contents of a bucket (by its code). */
    public List<BucketContentsData> getCachedItems(String code) {
        return getContentsByCode(code);
    }

    public void clearCache(String code) {
        deleteContentsByCode(code);
    }

    /** The first row of a table, null when it is empty. */
    public Object getCacheItem(int table) {
        List<Object> rows = getList(table);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void clear(int table) {
        clearTable(table);
    }

    /** The cached videos (table 6). */
    @SuppressWarnings("unchecked")
    public List<VideoBucketContentsData> getItems(int table) {
        return (List<VideoBucketContentsData>) (List<?>) getList(table);
    }

    /** The cached items of a bucket under a parent ("1": the bucket itself, else an album's id). */
    public List<BucketContentsData> getPurchases(String code, String parentId) {
        return RazrApplication.daoSession.getBucketContentsDataDao().queryBuilder()
                .where(BucketContentsDataDao.Properties.Code.eq(code), BucketContentsDataDao.Properties.Parent_id.eq(parentId)).list();
    }

    public void clearBucket(String code, String parentId) {
        RazrApplication.daoSession.getBucketContentsDataDao().queryBuilder()
                .where(BucketContentsDataDao.Properties.Code.eq(code), BucketContentsDataDao.Properties.Parent_id.eq(parentId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public Object findPurchase(int table) {
        return getCacheItem(table);
    }

    public long countPurchases(int table) {
        return getList(table).size();
    }

    /** A content bought here (table 18: its unlocked pictures/video), null when not bought. */
    public PurchaseContent getPurchasedContent(String contentId) {
        List<PurchaseContent> rows = RazrApplication.daoSession.getPurchaseContentDao().queryBuilder()
                .where(com.jalvovex.florasaini.models.sqlite.PurchaseContentDao.Properties._id.eq(contentId)).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public PurchaseContent getPurchaseContent(String contentId) {
        return getPurchasedContent(contentId);
    }

    public List<Object> getCacheList(int table) {
        return getList(table);
    }

    public long getCacheCount(int table) {
        return getList(table).size();
    }

    public void saveItem(int table, Object entity) {
        insert(table, entity);
    }

    /** The comments cached for a content (table 8). */
    public List<CommentsListInfo> getCommentsFromCache(String bucketId, String contentId) {
        return RazrApplication.daoSession.getCommentsListInfoDao().queryBuilder()
                .where(com.jalvovex.florasaini.models.sqlite.CommentsListInfoDao.Properties.BucketId.eq(bucketId),
                        com.jalvovex.florasaini.models.sqlite.CommentsListInfoDao.Properties.ContentId.eq(contentId)).list();
    }

    public void clearCachedComments(String bucketId, String contentId) {
        RazrApplication.daoSession.getCommentsListInfoDao().queryBuilder()
                .where(com.jalvovex.florasaini.models.sqlite.CommentsListInfoDao.Properties.BucketId.eq(bucketId),
                        com.jalvovex.florasaini.models.sqlite.CommentsListInfoDao.Properties.ContentId.eq(contentId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /** The cached rows of a content table (5: the feed's bucket contents). */
    public List<BucketContentsData> getContentsByType(int table) {
        return getBucketList(table);
    }

    public void insertContent(int table, Object entity) {
        insert(table, entity);
    }

    // ---- top fans leaderboard (table 12): the fan of the month and the ranked fans

    /** The fan of the month, null when none is stored. */
    public TopFansLeaderboard getTopFan() {
        List<TopFansLeaderboard> rows = RazrApplication.daoSession.getTopFansLeaderboardDao().queryBuilder()
                .where(com.jalvovex.florasaini.models.sqlite.TopFansLeaderboardDao.Properties.IsFanOfMonth.eq(true)).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public TopFansLeaderboard getLeaderboard() {
        return getTopFan();
    }

    /** The ranked fans, in the order they were stored (without the fan of the month). */
    public java.util.ArrayList<TopFansLeaderboard> getLeaderboardList() {
        com.jalvovex.florasaini.models.sqlite.TopFansLeaderboardDao dao = RazrApplication.daoSession.getTopFansLeaderboardDao();
        return new java.util.ArrayList<>(dao.queryBuilder().whereOr(com.jalvovex.florasaini.models.sqlite.TopFansLeaderboardDao.Properties.IsFanOfMonth.isNull(),
                com.jalvovex.florasaini.models.sqlite.TopFansLeaderboardDao.Properties.IsFanOfMonth.eq(false)).list());
    }

    public java.util.ArrayList<TopFansLeaderboard> getCachedFans() {
        return getLeaderboardList();
    }

    public void clearLeaderboard(int table) {
        clearTable(table);
    }

    public void saveLeaderboard(int table, TopFansLeaderboard fan) {
        insert(table, fan);
    }

    /** The cached rows of the ledger table (15: LedgerInnerObjectData). */
    @SuppressWarnings("unchecked")
    public List<com.jalvovex.florasaini.models.sqlite.LedgerInnerObjectData> getLedgerList(int table) {
        return (List<com.jalvovex.florasaini.models.sqlite.LedgerInnerObjectData>) (List<?>) getList(table);
    }

    public void clearList(int table) {
        clearTable(table);
    }

    public void addItem(int table, Object entity) {
        insert(table, entity);
    }
}
