/*
 * Contract for running work for a batch id; the second overload also passes an untyped Vector of
 * data objects.
 */
package com.cytelin.v21.dataDistribution.server.endOfBatch;

import java.math.BigDecimal;
import java.util.Vector;

public interface IEndOfBatchProcess {
    public void run(BigDecimal batchId);
    public void run(BigDecimal batchId, Vector dataObjects);
}
