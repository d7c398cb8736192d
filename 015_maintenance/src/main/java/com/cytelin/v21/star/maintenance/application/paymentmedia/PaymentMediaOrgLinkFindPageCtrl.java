package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Displays all of the payment media organization unit links for the current
 * payment media.
 */

public class PaymentMediaOrgLinkFindPageCtrl extends PaymentMediaOrgLinkFindCtrl
{
    /**
     * Takes the start record from the requested page. Search handling is inherited.
     */
    protected int getStartRecord(
        BaseFindView view,
        HttpServletRequest request)
    {
        return getStartRecordPageImpl(view, request);
    }
} //class
