/*
 * Variant of the media find controller for redisplaying results: both the normal and the error
 * forward go to Success, it answers true for clearSearch, and it turns off the tab-bar and
 * next-button hooks that the parent answers true for.
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentGroupMediaFindDisplayCtrl extends PaymentGroupMediaFindCtrl {

    // BaseFindCtrl overrides ----------------------------------------------------------------------

    public ActionForward getForward(ActionMapping actionMapping) {
        return findForward(actionMapping, "Success");
    }

    /**
     * Uses the same target as getForward, so errors and successes lead to the same forward.
     */
    public ActionForward getErrorForward(ActionMapping actionMapping) {
        return findForward(actionMapping, "Success");
    }

    public boolean expectForwardFromTabBar() {
        // Don't fall through
        return false;
    }

    protected boolean clearSearch() {
        return true;
    }

    protected boolean expectNextButton() {
        // Don't fall through
        return false;
    }
}
