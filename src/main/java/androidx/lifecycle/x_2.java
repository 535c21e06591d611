package androidx.lifecycle;

/** The source that kind 0 holds. */
public class x_2 {
}
