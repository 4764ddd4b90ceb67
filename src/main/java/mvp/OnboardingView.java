/*
 * Adds nothing to BaseView; its progress and alert calls keep their empty defaults.
 */
package mvp;

public interface OnboardingView extends BaseView {
}
