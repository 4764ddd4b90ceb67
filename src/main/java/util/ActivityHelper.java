package util;

/**
 * Held by the main screen for its lifetime.
 */
public class ActivityHelper {
}
