/*
 * Stateless IntRect implementation with no fields; ValueBoxFourth holds one as its payload.
 */
package app.flow;

public final class EmptyThird implements IntRect {}
