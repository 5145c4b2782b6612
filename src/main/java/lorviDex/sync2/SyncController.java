/*
 * Runs a sync task on the shared executor while a progress dialog is shown. startSync registers
 * this controller as the task's progress listener, opens the dialog and submits a SyncRunnable.
 * The runnable runs the task, closes the dialog and reports failures or an empty result in a
 * confirm dialog. progressDialog is shared between the caller and the worker.
 */
package lorviDex.sync2;

import lorviDex.dialogs.ConfirmDialog;
import lorviDex.dialogs.ProgressDialog;
import lorviDex.platform.paths.AppPaths;
import lorviDex.processor.ProcessorContext;
import lorviDex.sync.Pollable;
import lorviDex.synctask.ProgressListener;
import lorviDex.synctask.SyncTask;
import lorviDex.ui.MainView;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Synchronization controller
 */
public final class SyncController implements ProgressListener {

  final ProcessorContext<?> console;
  final MainView parentView;
  ProgressDialog progressDialog;

  public SyncController(ProcessorContext<?> console, MainView parentView) {
    this.console = console;
    this.parentView = parentView;
  }

  public final void startSync(SyncTask task) {
    task.state().listener = this;
    progressDialog = new ProgressDialog(parentView);
    progressDialog.setTitle("Syncing...");
    progressDialog.setMessage("Syncing data to mixer");
    // Cancelling calls finish on the task state rather than stopping the worker thread.
    progressDialog.onCancel = () -> finishTask(task);
    progressDialog.show();
    AppPaths.executor().submit(new SyncRunnable(task));
  }

  private static void finishTask(SyncTask task) {
    task.state().finish();
  }

  @Override
  public final void onProgress(int percentage) {
    // Reads the field once because dismissProgress may set it to null between the check and the
    // call; 50 percent becomes a progress of 0.5.
    ProgressDialog dialog = progressDialog;
    if (dialog != null) {
      dialog.setProgress(percentage / 100f);
    }
  }

  /**
   * Synchronization runnable
   */
  final class SyncRunnable implements Runnable {

    private final SyncTask task;

    SyncRunnable(SyncTask task) {
      this.task = task;
    }

    @Override
    public final void run() {
      // A console that is not live is polled once, and the resulting Pollable becomes the task's
      // source before execute runs.
      if (!console.isLive()) {
        Pollable poll = console.createPollable();
        poll.poll();
        task.state().source = poll;
      }
      try {
        task.execute();
      } catch (TimeoutException ex) {
        dismissProgress();
        showError(ex.getMessage());
        return;
      } catch (InterruptedException ex) {
        // interrupted: fall through to the cleanup below
      } catch (IOException ex) {
        dismissProgress();
        showError("IO error: " + ex.getMessage());
        return;
      }
      dismissProgress();
      // This point is reached after success or interruption, and a value count of zero means
      // nothing was synced.
      if (task.state().valueCount == 0) {
        showError("No values found.\nPlease check the scope");
      }
    }

    private void showError(String message) {
      ConfirmDialog.create(parentView, "Sync error",
          "Could not complete sync to the console:\n" + message).show();
    }

    private void dismissProgress() {
      if (progressDialog != null) {
        progressDialog.dismiss();
        progressDialog = null;
      }
    }

  }

}
