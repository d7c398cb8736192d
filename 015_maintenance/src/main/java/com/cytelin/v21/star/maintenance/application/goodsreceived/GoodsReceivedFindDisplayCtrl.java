/*
 * Struts action that records, under the key FUEL_RECORD_TYPE, whether the goods-received screens
 * are handling fuel records, chosen by the mapping parameter, and then forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Stores whether FUEL or NON-FUEL records are being processed.
 */
public class GoodsReceivedFindDisplayCtrl extends BaseCtrl {

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     * javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        // The mapping's parameter attribute selects the mode: only "fuelOnly" (case ignored) means
        // fuel, and null or any other value means non-fuel.
        String fuelRecordsOnly = mapping.getParameter();

        // Store Record Type - FUEL Record or Not
        if (fuelRecordsOnly != null && fuelRecordsOnly.equalsIgnoreCase("fuelOnly")) {
            log.debug("Processing FUEL type Record");
            // The flag is the string "true" rather than a boolean.
            SessionObject.store("FUEL_RECORD_TYPE", "true", request);
        } else {
            log.debug("Processing NON-FUEL type Record");
            // Both branches store the key, so each call writes the current mode instead of leaving
            // an earlier value in place.
            SessionObject.store("FUEL_RECORD_TYPE", "", request);
        }

        // Both modes use the same forward; only the stored flag differs.
        return findForward(mapping, "Success");

    }
}
