package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.ReconciliationDisplayer;
import com.cytelin.v21.star2.application.common.action.paymentmedias.PaymentMediaWrapper;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;

import org.displaytag.exception.ObjectLookupException;

/**
 * This class wraps the calls to get the appropriate value for a number of elements of the reconciliation list.
 */
public class ReconcileSessionWrapper extends PaymentMediaWrapper {

    /**
     * Retrieves (and formats the output of)  details about the force end status for a session.
     *
     * @return forced status for the session.
     */
    public String getForcedStatus()
    {
        // The row object must be a MonetarySessionDisplayer, or the cast throws
        // ClassCastException.
        MonetarySessionDisplayer disp = (MonetarySessionDisplayer) getCurrentRowObject();
        boolean forced = disp.isForceEnd();
        // Forced sessions show "YES" and all others show an empty string.
        StringBuffer buff = new StringBuffer();
        if(forced)
        {
            buff.append("YES");
        } else
        {
            buff.append("");
        }
        // The displayer's pending pickups flag is passed to wrapCssValue along with the text.
        return wrapCssValue(buff.toString(),disp.containsPendingPickups());
    }

    /**
     * Retrieves (and formats the output of) details about the declaration status for a session.
     *
     * @return declaration status for the session.
     */    
    public String getDeclarationStatus()
    {
        final MonetarySessionDisplayer disp = (MonetarySessionDisplayer) getCurrentRowObject();
        // Any last declaration event marks the session as declared. Null shows an empty string.
        final ISessionEvent event = disp.getLastDeclarationEvent();
        StringBuffer buff = new StringBuffer();
        if (event != null) {
	        buff.append("YES");
        }
        else {
            buff.append("");
        }
        return wrapCssValue(buff.toString(),disp.containsPendingPickups());
    }

    /**
     * Retrieves the expected quantity of a payment media (if populated)
     * @throws ObjectLookupException 
     */
    public String getExpectedQuantity() throws ObjectLookupException {
        // This getter expects ReconciliationDisplayer rows, unlike the session status getters
        // above. Any other row type throws ClassCastException.
        final ReconciliationDisplayer displayer = (ReconciliationDisplayer) getCurrentRowObject();
        final int decConstant = displayer.getPaymentMedia().getDeclarationTypeEntryConst();
        // Expected quantity is shown only for declaration type entry constants 52005 and 52004.
        // All other media get an empty string.
        if ((decConstant == 52005) || (decConstant == 52004)) {
            return displayer.getExpectedQuantity();
        }

        return "";
    }

    /**
     * Retrieves the difference in quantity
     * @throws ObjectLookupException
     */
    public String getQuantityDifference() throws ObjectLookupException {
        final ReconciliationDisplayer displayer = (ReconciliationDisplayer) getCurrentRowObject();
        final int decConstant = displayer.getPaymentMedia().getDeclarationTypeEntryConst();
        // Uses the same constants as getExpectedQuantity, so quantity columns are either both
        // filled or both empty.
        if ((decConstant == 52005) || (decConstant == 52004)) {
            return displayer.getQuantityDifference();
        }

        return "";
    }
}
