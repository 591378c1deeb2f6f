/*
 * Holds one fan's leaderboard entry: first and last name, identity, picture, icon and a
 * fan-of-the-month flag, exposed through public fields with matching getters and setters.
 */
package com.jalvovex.florasaini.models.sqlite;

public class TopFansLeaderboard {

    public String first_name;
    public String last_name;
    public String identity;
    public String picture;
    public String icon;
    /**
     * Defaults to false for the no-argument constructor. The six-argument constructor and
     * setIsFanOfMonth take a boxed Boolean and can leave it null, so callers that unbox it should
     * expect null.
     */
    public Boolean isFanOfMonth=false;

    public TopFansLeaderboard(String first_name, String last_name, String identity, String picture, String icon,Boolean isFanOfMonth) {
        this.first_name = first_name;
        this.last_name = last_name;
        this.identity = identity;
        this.picture = picture;
        this.icon = icon;
        this.isFanOfMonth=isFanOfMonth;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIdentity() {
        return identity;
    }

    public Boolean getIsFanOfMonth() {
        return isFanOfMonth;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPicture() {
        return picture;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIsFanOfMonth(Boolean fanOfMonth) {
        isFanOfMonth = fanOfMonth;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public TopFansLeaderboard() {

    }
}
