/*
 * Declares nothing beyond BaseView, whose progress and alert calls default to doing nothing.
 */
package mvp;

public interface ReviewView extends BaseView {
}
