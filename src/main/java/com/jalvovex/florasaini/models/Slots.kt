/*
 * Holds one slot label and whether it is selected, starting empty and unselected.
 */
package com.jalvovex.florasaini.models

class Slots {
    var selected = false
    var slot = ""
}
