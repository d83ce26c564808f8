/*
 * Declares no members; implementing it adds no behaviour.
 */
package app.di;

public interface Injectable {
}
