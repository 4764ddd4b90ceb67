/*
 * An interface with no methods, so an implementing class has nothing to provide.
 */
package s2;

public interface AboutView {
}
