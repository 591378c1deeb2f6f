package app.ui;

import com.jalvovex.florasaini.RazrApplication;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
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

    public void deletePurchase(String vendorOrderId) {
        RazrApplication.daoSession.getInAppPurchasePackageDataDao().queryBuilder()
                .where(InAppPurchasePackageDataDao.Properties.Vendor_order_id.eq(vendorOrderId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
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
}
