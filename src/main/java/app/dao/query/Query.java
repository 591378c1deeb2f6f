package app.dao.query;

import android.database.Cursor;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

/**
 * A repeatable query returning entity objects.
 *
 */
public class Query<T> extends AbstractQuery<T> {

    // The thread-local, limit and offset are accepted but not kept.
    public Query(QueryThreadLocal<T> threadLocal, AbstractDao<T, ?> dao, String sql, String[] parameters, int limit, int offset) {
        super(dao, sql, parameters);
    }

    /**
     * Parameters are converted to strings once. get() returns the calling thread's instance, so
     * that thread owns the returned query.
     */
    public static <T2> Query<T2> createWithLimit(AbstractDao<T2, ?> dao, String sql, Object[] parameters, int limit, int offset) {
        return (new QueryThreadLocal<>(dao, sql, AbstractQuery.toStringArray(parameters), limit, offset)).get();
    }

    public static <T2> Query<T2> create(AbstractDao<T2, ?> dao, String sql, Object[] parameters) {
        return createWithLimit(dao, sql, parameters, -1, -1);
    }

    /** Executes the query and returns all results. */
    public List<T> list() {
        // Fails fast off the owner thread. The same parameter array is bound on every execution.
        checkThread();
        Cursor cursor = this.dao.getDatabase().rawQuery(this.sql, this.parameters);
        return helper.loadAllAndCloseCursor(cursor);
    }

    /** Executes the query and returns the single result. */
    public T unique() {
        // Same thread rule and binding as list().
        checkThread();
        Cursor cursor = this.dao.getDatabase().rawQuery(this.sql, this.parameters);
        return this.helper.loadUniqueAndCloseCursor(cursor);
    }

}
