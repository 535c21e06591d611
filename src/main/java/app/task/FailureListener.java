package app.task;

/** A listener for when a {@link Task} fails. */
public interface FailureListener {
  void onFailure(Exception exception);
}
