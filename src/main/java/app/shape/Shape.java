/*
 * Two fixed shape constants, CIRCLE and SQUARE, with no fields or behaviour.
 */
package app.shape;

public enum Shape {
    CIRCLE, SQUARE
}
