/*
 * Enumerates two reference kinds, User and Generated, carrying no data.
 */
package app.http;

public enum ReferenceKind {
    User,
    Generated
}
