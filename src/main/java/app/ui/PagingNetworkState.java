package app.ui;

/** Paging load state of the video call lists: progress, which page load, and the server message. */
public class PagingNetworkState {
    /**
     * Fields are final and set only here; the accessors below just return them.
     */
    public final ProgressState status;
    public final PageLoadState state;
    public final String message;

    public PagingNetworkState(ProgressState status, PageLoadState state, String message) {
        this.status = status;
        this.state = state;
        this.message = message;
    }

    public PageLoadState pageLoadState() {
        return state;
    }

    public String message() {
        return message;
    }
}
