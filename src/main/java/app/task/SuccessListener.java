package app.task;

/** A listener for when a {@link Task} succeeds. */
public interface SuccessListener {
  void onSuccess(Object result);
}
