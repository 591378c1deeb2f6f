/*
 * Lists four graphics variants as enum constants, SMALL, MEDIUM, COVER and LARGE, in that ordinal
 * order.
 */
package com.jalvovex.florasaini.models

enum class GRAPHICS {
    SMALL,
    MEDIUM,
    COVER,
    LARGE
}
