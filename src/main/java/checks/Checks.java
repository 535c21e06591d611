package checks;

public final class Checks {
  private Checks() {}

  public static void requireNonNull(Object value, String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }
  }
}
