/*
 * Contract for publishing a cash session's reconciliation or one of its events; each returns a
 * boolean.
 */
package com.cytelin.v21.star2.domain.dataexchange;

public interface ICashOfficeEventsPublisher {
    public boolean publishReconciliation(Integer cashSessionID, String companyCode, String storeCode);

    public boolean publishEvent(Integer cashSessionID, Integer eventID, String companyCode, String storeCode);


}
