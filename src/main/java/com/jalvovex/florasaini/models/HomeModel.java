package com.jalvovex.florasaini.models;

import e.j.e.k0.a;
import e.j.e.k0.c_2;

import java.util.List;

public class HomeModel {
    @c_2("error")
    @a
    public Boolean error;
    @c_2("message")
    @a
    public String message;
    @c_2("status_code")
    @a
    public Integer statusCode;
    @c_2("error_messages")
    @a
    public List<String> errorMessages = null;
    @c_2("data")
    @a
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
