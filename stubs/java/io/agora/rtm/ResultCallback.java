// Stand-in for Agora RTM (io.agora.rtm, not served): the answer to a login, a join or a send.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
