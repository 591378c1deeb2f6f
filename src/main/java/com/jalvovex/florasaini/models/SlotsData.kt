/*
 * Holds a list of slot strings, starting empty rather than null.
 */
package com.jalvovex.florasaini.models

class SlotsData {
    var slots: ArrayList<String> = arrayListOf()
}
