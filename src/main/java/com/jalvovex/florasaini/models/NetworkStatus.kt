/*
 * Lists request states: ERROR, FAILED, SUCCESS and LOADING.
 */
package com.jalvovex.florasaini.models

enum class NetworkStatus {
    ERROR,FAILED,SUCCESS,LOADING;
}
