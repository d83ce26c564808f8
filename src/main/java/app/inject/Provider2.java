/*
 * Provider subtype adding no members; DelegateProvider and DoubleCheck implement it.
 */
package app.inject;

public interface Provider2<T> extends Provider<T> {
}
