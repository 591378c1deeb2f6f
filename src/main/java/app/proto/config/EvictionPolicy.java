/*
 * Eviction policy numbers stored in CacheConfig field 12. The value 0 is the unset default and is
 * never serialized, and UNRECOGNIZED carries -1.
 */
package app.proto.config;

import com.google.protobuf.Internal;

public enum EvictionPolicy
    implements Internal.EnumLite {
  POLICY_UNSPECIFIED(0),
  DISCARD_OLDEST(1),
  IGNORE_NEWEST(2),
  UNRECOGNIZED(-1),
  ;

  public final int value;

  private EvictionPolicy(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return this.value;
  }

}
