/*
 * Declares one callback for each way a console paste can end.
 */
package lorviDex.transfer;

/**
 * Told how a paste on the console ended: finished, refused with a message, or no answer in time.
 */
public interface TransferCallback {

	void onMessage(String message);

	void onFinished();

	void onTimeout();
}
