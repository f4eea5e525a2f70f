/*
 * Stateless IntRect implementation with no fields; ValueBox and ValueBoxAlt each hold one.
 */
package app.flow;

public final class EmptyValue implements IntRect {}
