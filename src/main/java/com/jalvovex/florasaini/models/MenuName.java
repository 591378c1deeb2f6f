/*
 * Serializable pair of a menu name and an index, both stored as strings and set and read through
 * plain getters and setters.
 */
package com.jalvovex.florasaini.models;

import java.io.Serializable;

public class MenuName implements Serializable {
private String menuName;
private String index;

public String getIndex() {
        return index;
        }

public String getMenuName() {
        return menuName;
        }

public void setIndex(String index) {
        this.index = index;
        }

public void setMenuName(String menuName) {
        this.menuName = menuName;
        }

}
