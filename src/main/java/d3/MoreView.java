/*
 * A view type with no methods; implementing it asks nothing of a class.
 */
package d3;

public interface MoreView {
}
