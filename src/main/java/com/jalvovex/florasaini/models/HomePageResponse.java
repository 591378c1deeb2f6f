/*
 * Gson model for a response envelope with the same fields, JSON keys and accessors as HomeModel:
 * error flag, message, status code, error message list and a Data payload. Each value is readable
 * as a public field or through its getter.
 */
package com.jalvovex.florasaini.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageResponse {
    @SerializedName("error")
    @Expose
    public Boolean error;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("status_code")
    @Expose
    public Integer statusCode;
    /**
     * Starts null and stays null when the JSON lacks error_messages, so anything iterating
     * getErrorMessages must handle null.
     */
    @SerializedName("error_messages")
    @Expose
    public List<String> errorMessages = null;

    @SerializedName("data")
    @Expose
    public Data data;

    public Data getData() {
        return data;
    }

    public Boolean getError() {
        return error;
    }

    public List<String> getErrorMessages() {
        return errorMessages;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public void setErrorMessages(List<String> errorMessages) {
        this.errorMessages = errorMessages;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
