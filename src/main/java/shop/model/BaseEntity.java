/*
 * Empty abstract base type with no fields or methods of its own.
 */
package shop.model;

public abstract class BaseEntity {
}
