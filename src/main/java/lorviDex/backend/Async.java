/*
 * Runs a Callable on the app executor, turns its outcome into one Runnable, and posts that to the
 * event thread followed by onFinished.
 */
package lorviDex.backend;

import java.awt.EventQueue;
import java.io.IOException;
import java.util.concurrent.Callable;

import lorviDex.platform.paths.AppPaths;

/**
 * Runs a request off the UI thread and reports its outcome on the UI thread: the result or the
 * failure first, then onFinished in every case.
 */
public final class Async {

	/** Told on the UI thread how a request ended. */
	public interface Callback {
		void onSuccess(Object result);

		void onFinished();

		void onIoError(IOException e);

		void onApiError(ApiException e);
	}

	private Async() {
	}

	public static void run(Callable<?> work, Callback callback) {
		AppPaths.executor().execute(() -> {
			Runnable outcome;
			try {
				Object result = work.call();
				outcome = () -> callback.onSuccess(result);
			} catch (ApiException e) {
				outcome = () -> callback.onApiError(e);
			} catch (IOException e) {
				outcome = () -> callback.onIoError(e);
			} catch (Exception e) {
				// Any other exception is reported as an IOException carrying its message, or its
				// toString when the message is null.
				IOException wrapped = new IOException(e.getMessage() != null ? e.getMessage() : e.toString(), e);
				outcome = () -> callback.onIoError(wrapped);
			}
			// Copied into a final local so the posted lambda can capture it.
			Runnable report = outcome;
			EventQueue.invokeLater(() -> {
				try {
					report.run();
				} finally {
					// onFinished runs even if the outcome callback throws.
					callback.onFinished();
				}
			});
		});
	}
}
