/*
 * Holds one public, mutable scene reference with no initialiser, so it starts out null.
 */
package app.capture2;

public final class ContentHolder {
    public y.x_2 scene;
}
