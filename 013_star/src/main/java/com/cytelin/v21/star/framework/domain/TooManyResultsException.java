/*
 * BOException carrying an allowed maximum and the count of results actually returned, both set in
 * the constructor and exposed through getters.
 */
package com.cytelin.v21.star.framework.domain;

import com.itellium.jack.bo.BOException;

public class TooManyResultsException extends BOException {

    int maxAllowable;
    int numberOfResultsReturned;

    public TooManyResultsException(int maxAllowable, int numberOfResultsReturned) {
        this.maxAllowable = maxAllowable;
        this.numberOfResultsReturned = numberOfResultsReturned;
    }

    public int getMaxAllowable() {
        return maxAllowable;
    }

    public int getNumberOfResultsReturned() {
        return numberOfResultsReturned;
    }
}
