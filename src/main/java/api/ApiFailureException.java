package api;

/** A failure reported by an API call. */
public class ApiFailureException extends Exception {
}
