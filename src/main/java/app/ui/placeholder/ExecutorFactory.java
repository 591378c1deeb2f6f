/*
 * Builds thread pools whose size is fixed at the core count, backed by an unbounded queue, whose
 * idle threads end after 60 seconds.
 */
package app.ui.placeholder;

import com.google.android.gms.internal.base.zam;
import com.google.android.gms.internal.base.zan;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorFactory implements zam {

	public ExecutorFactory(zan provider) {
	}

	@Override
	public final ExecutorService zaa(ThreadFactory threadFactory, int priority) {
		return this.zac(1, threadFactory, 1);
	}

	@Override
	public final ExecutorService zab(int priority, int maxThreads) {
		return this.zac(4, Executors.defaultThreadFactory(), 2);
	}

	@Override
	public final ExecutorService zac(int coreThreads, ThreadFactory threadFactory,
									 int maxThreads) {
		// Core and maximum size are both coreThreads. For example, zab passes 4, giving at most
		// four threads, with extra tasks waiting in the unbounded queue.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(
				coreThreads,
				coreThreads,
				60L,
				TimeUnit.SECONDS,
				new LinkedBlockingQueue(),
				threadFactory);
		// Lets even core threads exit after 60 idle seconds, so an idle pool holds no threads.
		executor.allowCoreThreadTimeOut(true);
		// The wrapper hides the ThreadPoolExecutor, so callers cannot resize or reconfigure it.
		return Executors.unconfigurableExecutorService(executor);
	}
}
