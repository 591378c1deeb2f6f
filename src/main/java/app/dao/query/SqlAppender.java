/*
 * Declares two callbacks: writing an identifier into a SQL builder and collecting bind values.
 */
package app.dao.query;

import java.util.List;

public interface SqlAppender {

    public void appendIdentifier(StringBuilder builder, String identifier);

    public void appendValues(List<Object> valuesOut);
}
