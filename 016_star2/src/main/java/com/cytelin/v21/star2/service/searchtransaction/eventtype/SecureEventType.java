package com.cytelin.v21.star2.service.searchtransaction.eventtype;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;

/**
 * This class deals with the conversion of the Event Type SECURE to the Query
 * format
 * 
 * 
 */
public class SecureEventType implements EventType
{

    /**
     * The input value object is not read; this event type only switches on the secure flag of the
     * query.
     */
    public void extractFromInputToQuery(
            TransactionSearchQueryVO inputTransactionSearchQueryVO,
            TransactionSearchQuery queryToPopulate)
    {
        // Secure Media Record
        queryToPopulate.setSecure(true);
    }
}
