/*
 * Builder for CacheConfig that starts from the shared immutable default instance and adds no
 * setters of its own.
 */
package app.proto.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CacheConfigBuilder
        extends GeneratedMessageLite.Builder<CacheConfig, CacheConfigBuilder>
        implements MessageLiteOrBuilder {
    public CacheConfigBuilder() {
        super(CacheConfig.getDefaultInstanceShared());
    }

}
