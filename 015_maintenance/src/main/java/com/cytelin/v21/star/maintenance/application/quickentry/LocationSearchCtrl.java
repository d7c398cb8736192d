/*
 * Resolves the store for the current request, runs a location lookup by property for that store,
 * and then sets the result form's show-quantity flag from the request before forwarding to
 * Success.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocationSearchCtrl extends BaseCtrl
{

    protected ActionForward process(final ActionMapping pMapping, final ActionForm pForm, final HttpServletRequest pRequest,
                                    final HttpServletResponse pResponse) throws Throwable
    {
        IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(pRequest);
        LocationManagerHome.create().fetchByProperty(orgUnit, 211, "UNLEADED");

        SearchResultsView view = (SearchResultsView) pForm;

        String showQuantity = pRequest.getParameter("showQuantity");
        // A blank or absent parameter leaves the form's current flag alone; new Boolean is true
        // only for "true" in any case, so "yes" or "1" turn quantities off.
        if (showQuantity != null && showQuantity.trim().length()>0){
            view.setShowQuantity(new Boolean(showQuantity));
        }

        return findForward(pMapping, "Success");
    }
}
