package com.cytelin.v21.star2.service.searchtransaction.eventtype;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;

/**
 * This class deals with the conversion of the Event Type TRANSVOID to the Query
 * format
 * 
 * 
 */
public class TransactionVoidEventType implements EventType
{

    /**
     * The TRANSVOID event type maps to the voided flag of the query; the input value object is not
     * read.
     */
    public void extractFromInputToQuery(
            TransactionSearchQueryVO inputTransactionSearchQueryVO,
            TransactionSearchQuery queryToPopulate)
    {
        // Void Transaction
        queryToPopulate.setVoided(true);
    }
}
