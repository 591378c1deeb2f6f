/*
 * Builder for Entry that starts from the shared immutable default Entry and adds no setters.
 */
package app.proto.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EntryBuilder
        extends GeneratedMessageLite.Builder<Entry, EntryBuilder> implements MessageLiteOrBuilder {
    public EntryBuilder() {
        super(Entry.getDefaultInstance());
    }

}
