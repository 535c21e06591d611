package app.task;

import api.ApiFailureException;

import java.util.Objects;

/**
 * Complete a {@link Task}. Can be used to create tasks that can then be completed asynchronously at a later time.
 */
public final class TaskCompleter{
  public final Task task;

  /** Creates a new TaskCompleter where its {@link Task} can be completed. */
  public TaskCompleter() {
    task = new Task();
  }

  /**
   * Sets an {@link ApiFailureException} to the {@link Task} and marks it complete.
   *
   * @param exception the {@link ApiFailureException} to be set.
   */
  public final void setApiException(ApiFailureException exception) {
    // setApiException and setResult call checkNotComplete first; setException below returns
    // quietly instead when the task is already complete.
    Task task = this.task;
    synchronized (task.lock) {
      task.checkNotComplete();
      task.complete = true;
      task.exception = exception;
    }
    // Listeners are flushed only after task.lock is released, so listener code never runs while
    // holding it.
    task.listeners.flush(task);
  }

  /**
   * Sets the result of the {@link Task} and marks it complete.
   *
   * @param result the result to be set.
   */
  public final void setResult(Object result) {
    Task task = this.task;
    synchronized (task.lock) {
      task.checkNotComplete();
      task.complete = true;
      task.result = result;
    }
    task.listeners.flush(task);
  }

  /**
   * Sets an exception to the {@link Task} and marks it complete, unless it is already complete.
   *
   * @param exception the exception to be set.
   */
  public final void setException(Exception exception) {
    Task task = this.task;
    // A null exception is rejected before the lock is taken.
    Objects.requireNonNull(exception, "Exception must not be null");
    synchronized (task.lock) {
      if (task.complete) {
        return;
      }
      task.complete = true;
      task.exception = exception;
    }
    task.listeners.flush(task);
  }
}
