package com.cytelin.v21.star2.service.searchtransaction.eventtype;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;

/**
 * This class deals with the conversion of the Event Type SCALECALIBRATION to
 * the Query format
 * 
 * 
 */
public class ScaleCalibrationEventType implements EventType
{

    /**
     * The input value object is not read; this event type switches on the screen calibration flag
     * of the query.
     */
    public void extractFromInputToQuery(
            TransactionSearchQueryVO inputTransactionSearchQueryVO,
            TransactionSearchQuery queryToPopulate)
    {
        // Screen Calibration
        queryToPopulate.setScreenCalibration(true);
    }
}
