package com.cytelin.v21.star2.service.searchtransaction.eventtype;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;

/**
 * This class deals with the conversion of the Event Type TILLOFFLINE to the
 * Query format
 * 
 * 
 */
public class TillOfflineEventType implements EventType
{

    /**
     * The input value object is not read; this event type only switches on the offline flag of the
     * query.
     */
    public void extractFromInputToQuery(
            TransactionSearchQueryVO inputTransactionSearchQueryVO,
            TransactionSearchQuery queryToPopulate)
    {
        // Till Offline
        queryToPopulate.setOffline(true);
    }
}
