/*
 * Callback contract that receives a result event together with its pass, or a reset.
 */
package app.input;

import G0.z_2;

import i1.j_2;

public interface Listener extends j_2 {
    void onResult(z_2 event, c1.j_2 pass);

    void onReset();
}
