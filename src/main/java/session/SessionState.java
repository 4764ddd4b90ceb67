package session;

/**
 * Handed to the payment screen when its products may have changed; the screen reads nothing from
 * it and redraws from the presenter.
 */
public class SessionState {
}
