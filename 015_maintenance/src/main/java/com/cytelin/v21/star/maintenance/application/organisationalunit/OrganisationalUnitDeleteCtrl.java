package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller Class for deleting an Organisational Unit.
 * 
 * 
 */
public class OrganisationalUnitDeleteCtrl extends BaseCtrl {
    /**
     * Method called by the struts framework when this class is called. Deletes all the
     * organisational unit information.
     * 
     * @param mapping the mapping
     * @param form the view
     * @param request the <code>HttpServletRequest</code>
     * @param response the <code>HttpServletResponse</code>
     * 
     * @return The struts <code>ActionForward</code>.
     */
    @Override
    public ActionForward process(final ActionMapping mapping, final ActionForm form,
            final HttpServletRequest request,
            final HttpServletResponse response) throws Throwable {
        final OrganisationalUnitView view = (OrganisationalUnitView) form;
        OrganisationalUnitData orgUnitData = (OrganisationalUnitData) SessionObject.retrieve(
                "ORGANISATIONAL_UNIT_DATA", request);

        final String primaryKey = view.getPrimaryKey();
        if (log.isDebugEnabled()) {
            log.debug("primaryKey: " + primaryKey);
        }
        // check that we have a primary key to work with
        if (primaryKey != null) {

            orgUnitData = OrganisationalUnitServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));

            if (orgUnitData == null) {
                throw new Exception("Cannot find organisational unit for key=" + primaryKey);
            }
            if (log.isDebugEnabled()) {
                log.debug("deleting orgUnitData=" + orgUnitData);
            }
            OrganisationalUnitServiceHome.create().delete(orgUnitData);

            return findForward(mapping, "Success");
        }
        else {
            throw new Exception("Cannot find organisational unit key");
        }

    }

}
