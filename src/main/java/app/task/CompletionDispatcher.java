/*
 * Forwards a finished Task to one listener through a given executor. kind, fixed by the
 * constructor chosen, decides when: 0 with a CompletionListener on every completion, 1 with a
 * FailureListener only when the task failed, and 2 with a SuccessListener only when it succeeded.
 * Each dispatch hands the executor a Callback carrying this dispatcher and the task.
 */
package app.task;

import runnables.Callback;

import java.util.concurrent.Executor;

public final class CompletionDispatcher {
  public final int kind;
  public final Object lock;
  public final Executor executor;
  /**
   * Typed as Object; its real type matches kind, which also picks the Callback variant (1, 2 or 3)
   * used in dispatch.
   */
  public final Object listener;

  public CompletionDispatcher(Executor executor, CompletionListener listener) {
    this.kind = 0;
    this.lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }

  public CompletionDispatcher(Executor executor, FailureListener listener) {
    this.kind = 1;
    this.lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }

  public CompletionDispatcher(Executor executor, SuccessListener listener) {
    this.kind = 2;
    this.lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }

  public final void dispatch(Task task) {
    switch (this.kind) {
      case 0:
        synchronized (this.lock) {
        }
        this.executor.execute(new Callback(1, this, task));
        return;
      case 1:
        if (!task.isSuccessful()) {
          synchronized (this.lock) {
          }
          this.executor.execute(new Callback(2, this, task));
          return;
        }
        return;
      default:
        if (task.isSuccessful()) {
          synchronized (this.lock) {
          }
          this.executor.execute(new Callback(3, this, task));
          return;
        }
        return;
    }
  }
}
