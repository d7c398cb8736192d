package com.cytelin.v21.star2.service.searchtransaction.eventtype;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;

/**
 * This class deals with the conversion of the Event Type TIMERESTRICTION to the
 * Query format
 * 
 * 
 */
public class TimeRestrictionEventType implements EventType
{

    /**
     * The TIMERESTRICTION event type maps to the refused time flag of the query; the input is not
     * read.
     */
    public void extractFromInputToQuery(
            TransactionSearchQueryVO inputTransactionSearchQueryVO,
            TransactionSearchQuery queryToPopulate)
    {
        // Refused Time
        queryToPopulate.setRefusedTime(true);
    }
}
