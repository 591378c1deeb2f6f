/*
 * Defines a protobuf-lite message with one string field, key, used as the repeated element of
 * CacheConfig's field 13. dynamicMethod answers the runtime's requests to create, merge and parse
 * instances and to supply a parser, in the same way as CacheConfig but for a single field.
 * getSerializedSize and writeTo encode key only when it is non-empty.
 */
package app.proto.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Entry extends GeneratedMessageLite<Entry, EntryBuilder> implements MessageLiteOrBuilder {
    /**
     * Created lazily under the class lock in GET_PARSER. It is volatile so other threads see it
     * fully built.
     */
    public static volatile Parser<Entry> PARSER;
    public static final Entry DEFAULT_INSTANCE = new Entry();

    static {
        // Frozen at class load so that CacheConfig's parsing and EntryBuilder share a default that
        // cannot change.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /** Field 1. */
    public String key_ = "";

    public String getKey() {
        return key_;
    }

    public static Parser<Entry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Entry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Entry();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Nothing to freeze, because the only field is an immutable string.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new EntryBuilder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Entry other = (Entry) arg1;
                // An empty key counts as unset; the visitor receives both set flags and both
                // values to choose the result.
                key_ = visitor.visitString(!key_.isEmpty(), key_, !other.key_.isEmpty(), other.key_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // The loop ends at the end of input (tag 0) or when skipField refuses a tag. Tag
                // 10 is field 1 length-delimited, and any other field is skipped and lost.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                key_ = input.readStringRequireUtf8();
                                continue;
                            }
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        String message = e.getMessage();
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(message);
                        wrapped.setUnfinishedMessage(this);
                        throw new RuntimeException(wrapped);
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking, so at most one parser is created across threads.
                if (PARSER == null) {
                    synchronized (Entry.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        // The size is cached after the first call, and -1 marks it as not yet computed. Example: a
        // key of "k" gives 1 tag byte, 1 length byte and 1 data byte, 3 bytes in total.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        int computedSize = 0;
        if (!getKey().isEmpty()) {
            computedSize += CodedOutputStream.computeStringSize(1, getKey());
        }
        memoizedSerializedSize = computedSize;
        return computedSize;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An empty key is skipped, matching getSerializedSize, which returns 0 for it.
        if (!key_.isEmpty()) {
            output.writeString(1, getKey());
        }
    }
}
