package app.task;

import app.dispatch.Executor2;

public abstract class Tasks {
  /**
   * Created once when Tasks is initialised and shared by every caller.
   */
  public static final Executor2 directExecutor = new Executor2();
}
