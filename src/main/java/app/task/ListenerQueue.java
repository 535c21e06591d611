package app.task;

import java.util.ArrayDeque;
import java.util.Queue;

/** The dispatchers waiting for a {@link Task}; each is handed the task once. */
public final class ListenerQueue {
  private final Queue<CompletionDispatcher> queue = new ArrayDeque<>();

  public final void add(CompletionDispatcher dispatcher) {
    synchronized (queue) {
      queue.add(dispatcher);
    }
  }

  /** Called outside task.lock. */
  public final void flush(Task task) {
    while (true) {
      CompletionDispatcher dispatcher;
      synchronized (queue) {
        dispatcher = queue.poll();
      }
      if (dispatcher == null) {
        return;
      }
      dispatcher.dispatch(task);
    }
  }
}
