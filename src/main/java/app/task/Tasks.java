/*
 * Holds one shared DirectExecutor instance for task callbacks.
 */
package app.task;

import app.dispatch.DirectExecutor;

public abstract class Tasks {
  public static final DirectExecutor directExecutor = new DirectExecutor();
}
