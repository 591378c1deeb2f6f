/*
 * Lists four message kinds: error, info, warning and success.
 */
package com.jalvovex.florasaini.models

enum class MsgType {
    ERROR,
    INFO,
    WARN,
    SUCCESS;
}
