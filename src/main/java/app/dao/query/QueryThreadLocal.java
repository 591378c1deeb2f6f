/*
 * Keeps the arguments of one query and builds a separate Query for each thread that calls get.
 * Because initialValue runs on the calling thread, each Query's owner thread is the thread that
 * will use it.
 */
package app.dao.query;

import de.greenrobot.dao.AbstractDao;

public final class QueryThreadLocal<T2> extends ThreadLocal<Query<T2>> {
    public final AbstractDao<T2, ?> dao;
    public final String sql;
    public final String[] parameters;
    public final int limit;
    public final int offset;

    public QueryThreadLocal(AbstractDao<T2, ?> dao, String sql, String[] parameters, int limit, int offset) {
        this.dao = dao;
        this.sql = sql;
        this.parameters = parameters;
        this.limit = limit;
        this.offset = offset;
    }

    // Each thread gets its own query with a private copy of the parameters.
    @Override
    public Query<T2> initialValue() {
        return new Query<>(this, this.dao, this.sql, (String[])this.parameters.clone(), this.limit, this.offset);
    }
}
