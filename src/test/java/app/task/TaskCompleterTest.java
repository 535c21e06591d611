/*
 * Tests that a TaskCompleter settles its task only once and reports the outcome to listeners run
 * on Tasks.directExecutor. The assertions read the shared calls list right after each set call, so
 * these listeners must have run synchronously by then.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import api.ApiFailureException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TaskCompleterTest {
  /**
   * Records listener calls in the order they fire; it is cleared between outcomes because every
   * listened() completer appends to it.
   */
  private final List<String> calls = new ArrayList<>();

  private TaskCompleter listened() {
    TaskCompleter completer = new TaskCompleter();
    completer.task
        .addOnCompleteListener(Tasks.directExecutor, task -> calls.add("complete"))
        .addOnFailureListener(Tasks.directExecutor, e -> calls.add("failure " + e.getClass().getSimpleName()))
        .addOnSuccessListener(Tasks.directExecutor, result -> calls.add("success " + result));
    return completer;
  }

  @Test public void eachOutcomeReachesItsListeners() {
    listened().setResult(7);
    // The complete listener fires before the success listener, and the failure listener does not
    // fire.
    assertEquals(List.of("complete", "success 7"), calls);
    calls.clear();
    listened().setException(new IOException());
    assertEquals(List.of("complete", "failure IOException"), calls);
    calls.clear();
    listened().setApiException(new ApiFailureException());
    assertEquals(List.of("complete", "failure ApiFailureException"), calls);
  }

  @Test public void completesOnlyOnce() {
    TaskCompleter completer = listened();
    completer.setResult(1);
    assertThrows(IllegalStateException.class, () -> completer.setResult(2));
    assertThrows(IllegalStateException.class, () -> completer.setApiException(new ApiFailureException()));
    // The test expects this late setException to be ignored without an exception; the result stays
    // 1 and no listener fires again.
    completer.setException(new IOException());
    assertEquals(1, completer.task.result);
    assertEquals(List.of("complete", "success 1"), calls);
  }

  @Test public void nullExceptionIsRefused() {
    assertThrows(NullPointerException.class, () -> new TaskCompleter().setException(null));
  }

  @Test public void listenerAddedAfterCompletionRunsAtOnce() {
    TaskCompleter completer = new TaskCompleter();
    completer.setResult("x");
    completer.task.addOnSuccessListener(Tasks.directExecutor, result -> calls.add("success " + result));
    assertEquals(List.of("success x"), calls);
  }
}
