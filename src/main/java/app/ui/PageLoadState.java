/*
 * Three paging states: first page, no records, or next page.
 */
package app.ui;

public enum PageLoadState {
    FIRSTPAGE,
    NORECORD, NEXTPAGE;

    PageLoadState() {
    }
}
