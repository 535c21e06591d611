package channel;

/** Receives the one reply of a launch. */
public interface ResultCallback {
  void reply(Object result);
}
