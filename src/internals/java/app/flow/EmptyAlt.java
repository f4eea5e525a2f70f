/*
 * Stateless IntRect implementation with no fields; ValueBoxThird holds one as its payload.
 */
package app.flow;

public final class EmptyAlt implements IntRect {}
