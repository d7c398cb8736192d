package com.cytelin.v21.star2.service.searchtransaction.eventtype;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;

/**
 * This class deals with the conversion of the Event Type MEDIAVOID to the Query
 * format
 * 
 * 
 */
public class TransactionMediaVoidEventType implements EventType
{

    /**
     * The MEDIAVOID event type maps to the media voided flag of the query; the input value object
     * is not read.
     */
    public void extractFromInputToQuery(
            TransactionSearchQueryVO inputTransactionSearchQueryVO,
            TransactionSearchQuery queryToPopulate)
    {
        // Transaction Media Void
        queryToPopulate.setMediaVoided(true);
    }
}
