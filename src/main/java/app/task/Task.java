/*
 * Holds a task's completion state under lock and keeps its waiting listeners in a ListenerQueue.
 * Each add method wraps its listener in a CompletionDispatcher and queues it. If the task is
 * already complete, the queue is flushed at once, so a listener added late is still told.
 * isSuccessful is true only for a complete task with no exception.
 */
package app.task;

import java.util.concurrent.Executor;

/** The result of work that a {@link TaskCompleter} completes. */
public final class Task {
  public final Object lock = new Object();
  public final ListenerQueue listeners = new ListenerQueue();
  public boolean complete;
  public Object result;
  public Exception exception;

  public final void checkNotComplete() {
    if (complete) {
      throw new IllegalStateException("Task is already complete");
    }
  }

  public final boolean isSuccessful() {
    synchronized (lock) {
      return complete && exception == null;
    }
  }

  public final Task addOnCompleteListener(Executor executor, CompletionListener listener) {
    return add(new CompletionDispatcher(executor, listener));
  }

  public final Task addOnFailureListener(Executor executor, FailureListener listener) {
    return add(new CompletionDispatcher(executor, listener));
  }

  public final Task addOnSuccessListener(Executor executor, SuccessListener listener) {
    return add(new CompletionDispatcher(executor, listener));
  }

  /**
   * The flush below runs outside lock, which ListenerQueue.flush requires.
   */
  private Task add(CompletionDispatcher dispatcher) {
    listeners.add(dispatcher);
    synchronized (lock) {
      if (!complete) {
        return this;
      }
    }
    // Already complete: the new listener is told at once.
    listeners.flush(this);
    return this;
  }
}
