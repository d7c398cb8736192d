package com.cytelin.v21.star.maintenance.presentation.wrappers;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Display VAT summary information for the reciept audit till transactions
 */

public class ReceiptAuditVATSummaryWrapper extends BaseWrapper {

    /**
     * Returns display text
     * @param field Object name
     * @return table text display
     * @throws ObjectLookupException
     */
    @Override
    public String getText(
        String              field
    ) throws ObjectLookupException {
        String    txtVal;

        txtVal = "" + LookupUtil.getBeanProperty(getCurrentRowObject(), field);

         return txtVal;
    }
}
