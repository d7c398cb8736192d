package com.cytelin.v21.star2.service.searchtransaction.eventtype;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;

/**
 * This class deals with the conversion of the Event Type UNKNOWNITEM to the
 * Query format
 * 
 * 
 */
public class UnknownItemEventType implements EventType
{

    /**
     * The input value object is not read; this event type only switches on the unknown item flag.
     */
    public void extractFromInputToQuery(
            TransactionSearchQueryVO inputTransactionSearchQueryVO,
            TransactionSearchQuery queryToPopulate)
    {
        // Unknown Item
        queryToPopulate.setUnknownItem(true);
    }
}
