package app.task;

/**
 * A listener for when a {@link Task} has completed.
 */
public interface CompletionListener {
  /**
   * Called when this {@link Task} has completed.
   *
   * @param task the completed {@link Task}.
   */
  void onComplete(Task task);
}
