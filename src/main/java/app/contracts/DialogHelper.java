package app.contracts;

import com.jalvovex.florasaini.models.MsgType;

/** The outcome of a request for a screen: its kind, the server's message and the data (null on error). */
public interface DialogHelper {
    void onResult(MsgType type, String message, Object data);
}
