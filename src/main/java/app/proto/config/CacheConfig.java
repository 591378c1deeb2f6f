/*
 * Defines a protobuf-lite message with eight string fields, three long fields, an eviction policy
 * number and a repeated list of Entry messages. dynamicMethod is the single dispatch point the
 * protobuf runtime calls to create instances, merge, parse a stream and hand out the parser, while
 * getSerializedSize and writeTo encode the message. A field left at its default (empty string,
 * zero, or policy 0) is neither counted nor written, so both methods must skip the same values. A
 * shared immutable DEFAULT_INSTANCE serves as the parser prototype and the builder base.
 */
package app.proto.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * the caching configuration.
 *
 */
public final class CacheConfig extends GeneratedMessageLite<CacheConfig, CacheConfigBuilder> implements MessageLiteOrBuilder {
  /**
   * Created lazily on the first GET_PARSER request. It is volatile so the double-checked lock in
   * dynamicMethod publishes a fully built parser to other threads.
   */
  public static volatile Parser<CacheConfig> PARSER;
  public static final CacheConfig DEFAULT_INSTANCE = new CacheConfig();

  static {
    // Frozen at class load, which runs MAKE_IMMUTABLE and locks its entries list, so the shared
    // default cannot be altered.
    DEFAULT_INSTANCE.makeImmutable();
  }

  // Only merged during a visit with the merge-from visitor.
  public int bitField0_;

  /** Field 1. */
  public String name = "";

  public String getName() {
    return name;
  }

  /** Field 2. */
  public String prefix = "";

  public String getPrefix() {
    return prefix;
  }

  /** Field 12, an {@link EvictionPolicy} number. */
  public int policy;

  /** Field 13. */
  public Internal.ProtobufList<Entry> entries = GeneratedMessageLite.emptyProtobufList();

  /** Field 3. */
  public long timeoutMillis;

  public long getTimeoutMillis() {
    return timeoutMillis;
  }

  /** Field 4. */
  public String location = "";

  public String getLocation() {
    return location;
  }

  /** Field 7. */
  public String suffix = "";

  public String getSuffix() {
    return suffix;
  }

  /** Field 8. */
  public String region = "";

  public String getRegion() {
    return region;
  }

  /** Field 9. */
  public String profile = "";

  public String getProfile() {
    return profile;
  }

  /** Field 10. */
  public String remote = "";

  public String getRemote() {
    return remote;
  }

  /** Field 11. */
  public String owner = "";

  public String getOwner() {
    return owner;
  }

  /** Field 5. */
  public long maxAge;

  public long getMaxAge() {
    return maxAge;
  }

  /** Field 6. */
  public long maxSize;

  public long getMaxSize() {
    return maxSize;
  }

  public static CacheConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static CacheConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Parser<CacheConfig> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static CacheConfig getDefaultInstanceShared() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // GET_DEFAULT_INSTANCE and a finished stream merge both leave the switch and return
    // DEFAULT_INSTANCE. Any request not listed throws UnsupportedOperationException.
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new CacheConfig();
      case IS_INITIALIZED:
        // Returning a non-null value reports the message as initialized; no field is checked here.
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        // Only the list needs freezing, since every other field is a string or a primitive.
        entries.makeImmutable();
        return null;
      case NEW_BUILDER:
        return new CacheConfigBuilder();
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        CacheConfig other = (CacheConfig) arg1;
        // Each call passes whether each side differs from its default, so the visitor can tell set
        // fields from unset ones; an empty string or zero counts as unset.
        name = visitor.visitString(!name.isEmpty(), name, !other.name.isEmpty(), other.name);
        prefix = visitor.visitString(!prefix.isEmpty(), prefix, !other.prefix.isEmpty(), other.prefix);
        timeoutMillis = visitor.visitLong(timeoutMillis != 0L, timeoutMillis, other.timeoutMillis != 0L, other.timeoutMillis);
        location = visitor.visitString(!location.isEmpty(), location, !other.location.isEmpty(), other.location);
        maxAge = visitor.visitLong(maxAge != 0L, maxAge, other.maxAge != 0L, other.maxAge);
        maxSize = visitor.visitLong(maxSize != 0L, maxSize, other.maxSize != 0L, other.maxSize);
        suffix = visitor.visitString(!suffix.isEmpty(), suffix, !other.suffix.isEmpty(), other.suffix);
        region = visitor.visitString(!region.isEmpty(), region, !other.region.isEmpty(), other.region);
        profile = visitor.visitString(!profile.isEmpty(), profile, !other.profile.isEmpty(), other.profile);
        remote = visitor.visitString(!remote.isEmpty(), remote, !other.remote.isEmpty(), other.remote);
        owner = visitor.visitString(!owner.isEmpty(), owner, !other.owner.isEmpty(), other.owner);
        policy = visitor.visitInt(policy != 0, policy, other.policy != 0, other.policy);
        entries = visitor.visitList(entries, other.entries);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        // Reads tags until the input ends or a tag cannot be skipped. Each tag is the field number
        // shifted left three bits plus the wire type, so 10 is field 1 length-delimited and 24 is
        // field 3 varint.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              // readTag gives 0 at the end of input; this break leaves the switch and sets done.
              case 0:
                break;
              case 10:
                name = input.readStringRequireUtf8();
                continue;
              case 18:
                prefix = input.readStringRequireUtf8();
                continue;
              case 24:
                timeoutMillis = input.readInt64();
                continue;
              case 34:
                location = input.readStringRequireUtf8();
                continue;
              case 40:
                maxAge = input.readInt64();
                continue;
              case 48:
                maxSize = input.readInt64();
                continue;
              case 58:
                suffix = input.readStringRequireUtf8();
                continue;
              case 66:
                region = input.readStringRequireUtf8();
                continue;
              case 74:
                profile = input.readStringRequireUtf8();
                continue;
              case 82:
                remote = input.readStringRequireUtf8();
                continue;
              case 90:
                owner = input.readStringRequireUtf8();
                continue;
              // 96 is field 12 as a varint. The enum number is stored as read, even one
              // EvictionPolicy does not list.
              case 96:
                policy = input.readEnum();
                continue;
              // 106 is field 13. Each occurrence appends one parsed Entry, so entries keep their
              // stream order.
              case 106: {
                // The list starts as the shared empty list, or is frozen after makeImmutable, so
                // it is copied before the first add.
                if (!entries.isModifiable()) {
                  entries = GeneratedMessageLite.mutableCopy(entries);
                }
                entries.add(input.readMessage(Entry.parser(), extensionRegistry));
                continue;
              }
              default:
                // Unknown fields are skipped and dropped. A false result, as for an end-group tag,
                // ends the loop.
                if (!input.skipField(tag)) {
                  break;
                }
                continue;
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
        // The unlocked read skips the lock once the parser exists. The second check inside stops
        // two threads from each creating one.
        if (PARSER == null) {
          synchronized (CacheConfig.class) {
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
    // memoizedSerializedSize is -1 until the first computation; every later call returns the
    // cached value.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    int computedSize = 0;
    // Example: a name of "ab" alone adds one tag byte, one length byte and two data bytes, 4 bytes
    // in total.
    if (!name.isEmpty()) {
      computedSize += CodedOutputStream.computeStringSize(1, getName());
    }
    if (!prefix.isEmpty()) {
      computedSize += CodedOutputStream.computeStringSize(2, getPrefix());
    }
    if (timeoutMillis != 0L) {
      computedSize += CodedOutputStream.computeInt64Size(3, timeoutMillis);
    }
    if (!location.isEmpty()) {
      computedSize += CodedOutputStream.computeStringSize(4, getLocation());
    }
    if (maxAge != 0L) {
      computedSize += CodedOutputStream.computeInt64Size(5, maxAge);
    }
    if (maxSize != 0L) {
      computedSize += CodedOutputStream.computeInt64Size(6, maxSize);
    }
    if (!suffix.isEmpty()) {
      computedSize += CodedOutputStream.computeStringSize(7, getSuffix());
    }
    if (!region.isEmpty()) {
      computedSize += CodedOutputStream.computeStringSize(8, getRegion());
    }
    if (!profile.isEmpty()) {
      computedSize += CodedOutputStream.computeStringSize(9, getProfile());
    }
    if (!remote.isEmpty()) {
      computedSize += CodedOutputStream.computeStringSize(10, getRemote());
    }
    if (!owner.isEmpty()) {
      computedSize += CodedOutputStream.computeStringSize(11, getOwner());
    }
    // Policy 0, POLICY_UNSPECIFIED, is the default and is left out like the empty and zero fields
    // above.
    if (policy != EvictionPolicy.POLICY_UNSPECIFIED.getNumber()) {
      computedSize += CodedOutputStream.computeEnumSize(12, policy);
    }
    // Each entry adds its tag, a length prefix and its own serialized size.
    for (int i = 0; i < entries.size(); i++) {
      computedSize += CodedOutputStream.computeMessageSize(13, entries.get(i));
    }
    memoizedSerializedSize = computedSize;
    return computedSize;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Writes fields in field-number order and skips exactly the defaults that getSerializedSize
    // skips, so the bytes written match the size it reports.
    if (!name.isEmpty()) {
      output.writeString(1, getName());
    }
    if (!prefix.isEmpty()) {
      output.writeString(2, getPrefix());
    }
    if (timeoutMillis != 0L) {
      output.writeInt64(3, timeoutMillis);
    }
    if (!location.isEmpty()) {
      output.writeString(4, getLocation());
    }
    if (maxAge != 0L) {
      output.writeInt64(5, maxAge);
    }
    if (maxSize != 0L) {
      output.writeInt64(6, maxSize);
    }
    if (!suffix.isEmpty()) {
      output.writeString(7, getSuffix());
    }
    if (!region.isEmpty()) {
      output.writeString(8, getRegion());
    }
    if (!profile.isEmpty()) {
      output.writeString(9, getProfile());
    }
    if (!remote.isEmpty()) {
      output.writeString(10, getRemote());
    }
    if (!owner.isEmpty()) {
      output.writeString(11, getOwner());
    }
    if (policy != EvictionPolicy.POLICY_UNSPECIFIED.getNumber()) {
      output.writeEnum(12, policy);
    }
    // Each entry is written as its own field 13 record, which MERGE_FROM_STREAM reads back one at
    // a time.
    for (int i = 0; i < entries.size(); i++) {
      output.writeMessage(13, entries.get(i));
    }
  }

}
