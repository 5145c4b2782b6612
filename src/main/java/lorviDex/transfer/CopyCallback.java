/*
 * Maps the two generic transfer callbacks onto copy-named methods, so a snippet page writes
 * onCopyResult, onCopyDone and onTimeout only.
 */
package lorviDex.transfer;

/**
 * A transfer callback under the names the snippet page uses.
 */
public interface CopyCallback extends TransferCallback {

	void onCopyResult(String message);

	void onCopyDone();

	@Override
	default void onMessage(String message) {
		onCopyResult(message);
	}

	@Override
	default void onFinished() {
		onCopyDone();
	}
}
