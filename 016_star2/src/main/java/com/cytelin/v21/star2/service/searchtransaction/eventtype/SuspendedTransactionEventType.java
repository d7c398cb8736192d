package com.cytelin.v21.star2.service.searchtransaction.eventtype;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;

/**
 * This class deals with the conversion of the Event Type SUSPENDEDTRANSACTION
 * to the Query format
 * 
 * 
 */
public class SuspendedTransactionEventType implements EventType
{

    /**
     * Unlike most event types, this one sets the query status to 1 instead of a boolean flag,
     * ignoring the input.
     */
    public void extractFromInputToQuery(
            TransactionSearchQueryVO inputTransactionSearchQueryVO,
            TransactionSearchQuery queryToPopulate)
    {
        // Suspended Transaction status
        queryToPopulate.setStatus(1);
    }
}
