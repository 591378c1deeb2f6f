/*
 * Holds the DAO, SQL text and string parameters a query runs with, and records the thread that
 * built it so that later calls from any other thread are refused. Query's list and unique call
 * checkThread before they touch the database.
 */
package app.dao.query;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.InternalQueryDaoAccess;

public abstract class AbstractQuery<T> {
    public final AbstractDao<T, ?> dao;
    public final String sql;
    public final String[] parameters;
    /**
     * Built from the same DAO. Query uses it to turn a cursor into entities and close that cursor.
     */
    public final InternalQueryDaoAccess<T> helper;
    public final Thread ownerThread;

    public AbstractQuery(AbstractDao<T, ?> dao, String sql, String[] parameters) {
        this.dao = dao;
        this.helper = new InternalQueryDaoAccess<>(dao);
        this.sql = sql;
        this.parameters = parameters;
        this.ownerThread = Thread.currentThread();
    }

    /**
     * Converts each value with toString and keeps null elements as null; for example {5, null,
     * "x"} becomes {"5", null, "x"}. A null array throws at values.length.
     */
    public static String[] toStringArray(Object[] values) {
        int length = values.length;
        String[] strings = new String[length];

        for(int i = 0; i < length; ++i) {
            Object value = values[i];
            if (value != null) {
                strings[i] = value.toString();
            } else {
                strings[i] = null;
            }
        }

        return strings;
    }

    public void checkThread() {
        if (Thread.currentThread() != this.ownerThread) {
            throw new DaoException("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
    }

}
