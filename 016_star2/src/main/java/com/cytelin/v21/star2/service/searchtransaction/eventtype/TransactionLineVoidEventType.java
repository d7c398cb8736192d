package com.cytelin.v21.star2.service.searchtransaction.eventtype;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;

/**
 * This class deals with the conversion of the Event Type ITEMVOID to the Query
 * format
 * 
 * 
 */
public class TransactionLineVoidEventType implements EventType
{

    /**
     * The ITEMVOID event type maps to the item voided flag of the query; the input value object is
     * not read.
     */
    public void extractFromInputToQuery(
            TransactionSearchQueryVO inputTransactionSearchQueryVO,
            TransactionSearchQuery queryToPopulate)
    {
        // Transaction Line Void
        queryToPopulate.setItemVoided(true);
    }
}
