/*
 * Makes one listener call for a finished task, chosen by kind: 1 passes the task itself, 2 its
 * exception, and any other kind its result. The dispatcher's listener is cast to the matching
 * interface, so kind must agree with how that listener was registered, or the cast throws.
 */
package runnables;

import app.task.CompletionDispatcher;
import app.task.CompletionListener;
import app.task.FailureListener;
import app.task.SuccessListener;
import app.task.Task;

/** Calls a dispatcher's listener with its task: kind 1 on completion, 2 on failure, 3 on success. */
public final class Callback implements Runnable {
  public final int kind;
  public final CompletionDispatcher dispatcher;
  public final Task task;

  public Callback(int kind, CompletionDispatcher dispatcher, Task task) {
    this.kind = kind;
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override public void run() {
    switch (kind) {
      case 1:
        ((CompletionListener) dispatcher.listener).onComplete(task);
        return;
      case 2:
        ((FailureListener) dispatcher.listener).onFailure(task.exception);
        return;
      default:
        ((SuccessListener) dispatcher.listener).onSuccess(task.result);
    }
  }
}
