/*
 * Declares four intrinsic size queries: both max queries take two arguments, and both min queries
 * take one.
 */
package ui.layout;

public interface IntrinsicSizeMeasurer {
    int maxIntrinsicHeight(D1.c_2 density, D1.l_2 layoutDirection);

    int maxIntrinsicWidth(D1.c_2 density, D1.l_2 layoutDirection);

    int minIntrinsicHeight(g1.P_2 measureScope);

    int minIntrinsicWidth(g1.P_2 measureScope);
}
