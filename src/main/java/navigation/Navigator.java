/*
 * A fragment asks its host to go back, or to advance, which does nothing unless overridden.
 */
package navigation;

/**
 * The host that fragments navigate through.
 */
public interface Navigator {

    void navigateBack();

    /**
     * Continues the setup tutorial after a step is done.
     */
    default void nextStep() {
    }
}
