/*
 * Callback interface that receives a sync's progress as a percentage.
 */
package lorviDex.synctask;

/**
 * Told how far a sync to the console has come.
 */
public interface ProgressListener {

	void onProgress(int percent);
}
