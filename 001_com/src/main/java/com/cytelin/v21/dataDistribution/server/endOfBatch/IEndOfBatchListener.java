/*
 * Callback contract receiving a BigDecimal batch id, with an overload that also passes an untyped
 * Vector of data objects.
 */
package com.cytelin.v21.dataDistribution.server.endOfBatch;

import java.math.BigDecimal;
import java.util.Vector;

public interface IEndOfBatchListener {
    public void endOfBatch(BigDecimal batchId);
    public void endOfBatch(BigDecimal batchId, Vector dataObjects);
}
