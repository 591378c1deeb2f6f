/*
 * Declares an empty final class with no members, state or behavior.
 */
package com.facebook.ads.internal.w.d;

public final class a {
}
