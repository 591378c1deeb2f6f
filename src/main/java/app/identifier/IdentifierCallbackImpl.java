/*
 * Implements zzh and adds no members of its own.
 */
package app.identifier;

import com.google.android.gms.internal.ads_identifier.zzh;

public final class IdentifierCallbackImpl implements zzh {
}
