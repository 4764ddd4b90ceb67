/*
 * Gives a presenter the entered message and name, and a callback once sending succeeds.
 */
package d3;

public interface SupportView {

    String getMessage();

    String getName();

    void onMessageSent();
}
