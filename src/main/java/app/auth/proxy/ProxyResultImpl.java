/*
 * Holds either a response with success status or, from the Status constructor, the given status
 * with a null response.
 */
package app.auth.proxy;

import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;

public final class ProxyResultImpl implements ProxyApi.ProxyResult {

	public ProxyResponse response;
	public Status status;

	public ProxyResultImpl(ProxyResponse proxyResponse) {
		this.response = proxyResponse;
		this.status = Status.RESULT_SUCCESS;
	}

	/**
	 * Used by createFailedResult. The response stays null, so check the status before calling
	 * getResponse.
	 */
	public ProxyResultImpl(Status status) {
		this.status = status;
	}

	@Override
	public final ProxyResponse getResponse() {
		return response;
	}

	@Override
	public final Status getStatus() {
		return status;
	}
}
