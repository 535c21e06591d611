package holders;

/** Holds two values; what they are depends on the caller. */
public final class ValueHolder {
  public final Object first;
  public final Object second;

  public ValueHolder(Object first, Object second, int kind, boolean flag) {
    this.first = first;
    this.second = second;
  }
}
