/*
 * Declares one refresh callback; MeaningFrgs implements it by re-rendering its data.
 */
package com.evrodex.studentenglishdictionary.l2684265654345245;

public interface Updateable {
    void update();
}
