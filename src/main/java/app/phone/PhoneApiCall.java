/*
 * Base for task-based phone API calls. doExecute stores the TaskCompletionSource and hands the
 * client's service to execute. The subclass's callback later settles the task through
 * completeWithStatus.
 */
package app.phone;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api_phone.zze;
import com.google.android.gms.internal.auth_api_phone.zzi;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class PhoneApiCall extends TaskApiCall {
    /**
     * Assigned only in doExecute, so completeWithStatus must not run before doExecute.
     */
    public TaskCompletionSource<Void> completionSource;

    public PhoneApiCall() {
    }

    public PhoneApiCall(PhoneVerifyOp op) {
        this();
    }

    public abstract void execute(zze service);

    public final void completeWithStatus(Status status) {
        // A successful status sets the task's result, and any other status fails the task with an
        // ApiException.
        TaskUtil.setResultOrApiException(status, this.completionSource);
    }

    @Override
    public void doExecute(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) {
        // Stored before execute runs, because the callback that execute registers may complete the
        // task.
        this.completionSource = taskCompletionSource;
        execute((zze) ((zzi) anyClient).getService());
    }
}
