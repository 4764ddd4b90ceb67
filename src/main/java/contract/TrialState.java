package contract;

/**
 * Marks the loading dialog that shows the account's trial state.
 */
public interface TrialState {
}
