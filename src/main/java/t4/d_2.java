package t4;

public final class d_2 {
  /** The shared instance. */
  public static final d_2 c = new d_2();
}
