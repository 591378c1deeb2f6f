/*
 * Handles a login response: on status 200 with customer data it saves the customer to the user
 * session, applies a version offset from the customer's birth date, logs a successful
 * date-of-birth check and reports success. Every other outcome logs a failed check with a reason
 * and reports an error to the listener.
 */
package app.ui;

import com.jalvovex.florasaini.models.Login;
import com.jalvovex.florasaini.models.MsgType;

import api.ApiCallback;
import retrofit2.Response;
import app.common.UserSession;
import com.jalvovex.florasaini.app.callback.MessageListener;

public class LoginResponseHandler extends ApiCallback<Login> {
    
    public final MessageListener listener;

    public LoginResponseHandler(MessageListener messageListener) {
        this.listener = messageListener;
    }

    @Override
    public void onSuccess(Response<Login> response) {
        Login body = response.body();

        // A null body and a body flagged error both fall to the final else, logged as "response
        // body is NULL" with the plain text "error".
        if (body != null && !body.error) {
            if (body.status_code == 200) {
                if (body.data != null && body.data.customer != null) {
                    // The session is saved before the offset is applied and success reported, so
                    // the listener runs with user data already stored.
                    UserSession.getInstance().saveUserData(body.data.customer);
                    AppUtils.applyVersionOffset(body.data.customer.dob);
                    Analytics.sendDobVerification("Success", "");
                    listener.onMessage(MsgType.SUCCESS, body.message);
                } else {
                    Analytics.sendDobVerification("Failed", "response customer null");
                    listener.onMessage(MsgType.ERROR, body.error_messages[0]);
                }
            } else {
                // A non-200 status is logged with its number, for example "response status_code
                // 401".
                Analytics.sendDobVerification("Failed", "response status_code " + body.status_code);
                listener.onMessage(MsgType.ERROR, body.error_messages[0]);
            }
        } else {
            Analytics.sendDobVerification("Failed", "response body is NULL");
            listener.onMessage(MsgType.ERROR, "error");
        }

    }

    @Override
    public void onFailure(int responseCode, String message) {
        Analytics.sendDobVerification("Failed", message);
        listener.onMessage(MsgType.ERROR, message);
    }

}
