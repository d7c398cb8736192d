package com.cytelin.v21.star2.service.searchtransaction.eventtype;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;

/**
 * This class deals with the conversion of the Event Type TRAININGMODE to the
 * Query format
 * 
 * 
 */
public class TrainingModeEventType implements EventType
{

    /**
     * The input value object is not read; this event type only switches on the traging mode flag
     * via setTraingingMode.
     */
    public void extractFromInputToQuery(
            TransactionSearchQueryVO inputTransactionSearchQueryVO,
            TransactionSearchQuery queryToPopulate)
    {
        // Training Mode
        queryToPopulate.setTraingingMode(true);
    }
}
