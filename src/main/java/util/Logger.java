package util;

import android.util.Log;

/** Logs a failed state or argument with its exception; the caller returns after it. */
public final class Logger {
  private static final String TAG = "Logger";

  private Logger() {}

  public static void illegalState(String message) {
    Log.e(TAG, message, new IllegalStateException(message));
  }

  public static void illegalArgument(String message) {
    Log.e(TAG, message, new IllegalArgumentException(message));
  }
}
