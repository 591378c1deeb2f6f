package app.iab;

import com.jalvovex.florasaini.util.IabHelper;

/**
 * Represents the result of an in-app billing operation.
 * A result is composed of a response code and a string message.
 * Use isFailure() to check if the operation was successful.
 */
public class BillingResult {

    public String message;
    public int response;

    public BillingResult(int response, String message) {
        this.response = response;

        // A null or blank message becomes the response text alone; otherwise the response text is
        // appended, e.g. "Busy" becomes "Busy (response: <text for the code>)".
        if (message == null || message.trim().length() == 0) {
            this.message = IabHelper.getResponseMessage(response);
        } else {
            this.message = message + " (response: " + IabHelper.getResponseMessage(response) + ")";
        }
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only response code 0 counts as success.
     */
    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
