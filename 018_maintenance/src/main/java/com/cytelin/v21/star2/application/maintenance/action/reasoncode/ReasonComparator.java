package com.cytelin.v21.star2.application.maintenance.action.reasoncode;

import com.cytelin.v21.star2.domain.reason.IReason;

import java.util.Comparator;

/**
 * 
 *         <p>
 *         A comparator to order reasons by code. When both codes are
 *         integers they are compared numerically, so "17" comes before
 *         "1001"; otherwise the standard string comparison is used.
 */
public class ReasonComparator implements Comparator<IReason> {
    /* (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(IReason reason1, IReason reason2) {
        if (reason1.getId().equals(reason2.getId())) {
            return 0;
        }
        String reasonCode1 = reason1.getCode();
        String reasonCode2 = reason2.getCode();
        boolean reason1IsNumber = false;
        boolean reason2IsNumber = false;
        int numericReason1 = -1;
        int numericReason2 = -1;

        try {
            numericReason1 = Integer.parseInt(reasonCode1);
            reason1IsNumber = true;
        } catch (NumberFormatException nfe) {
            // do nothing
        }
        try {
            numericReason2 = Integer.parseInt(reasonCode2);
            reason2IsNumber = true;
        } catch (NumberFormatException nfe) {
            // do nothing
        }
        if (reason1IsNumber && reason2IsNumber) {
            if (numericReason1 > numericReason2) {
                return 1;
            } else if (numericReason1 < numericReason2) {
                return -1;
            }
            return 0;
        }

        return reasonCode1.compareTo(reasonCode2);
    }
}
