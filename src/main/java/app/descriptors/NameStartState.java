/*
 * Three plain constants with no fields or behavior attached.
 */
package app.descriptors;

public enum NameStartState {
    BEGINNING,
    MIDDLE,
    AFTER_DOT
}
