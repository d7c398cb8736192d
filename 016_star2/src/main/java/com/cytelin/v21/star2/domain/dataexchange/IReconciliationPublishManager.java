/*
 * Contract for sending an already-built reconciliation payload string onward.
 */
package com.cytelin.v21.star2.domain.dataexchange;

public interface IReconciliationPublishManager {
    public void publishReconciliation(String data);
}
