/*
 * Prepares the print and display tab for showing an organisational unit. It uses the unit data
 * already in the session, or loads it by the form's primary key when the session holds no unit
 * DTO. Found data is stored back in the session and copied into the form; with no data the form is
 * reset. The unit DTO, company and outlet are then stored under their own session keys for later
 * screens.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrganisationalUnitPrintDisplayDisplayCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
       PrimaryKey primaryKey=null;
         OrganisationalUnitView view = (OrganisationalUnitView) form;

         OrganisationalUnitData data = (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
         OrganisationalUnitDTO dto = null;
          if (data != null) {
            dto = data.getOrgUnit();
        }
        // The database is read only when the session holds no unit DTO, so a unit being edited
        // across tabs keeps its unsaved changes.
        if (dto == null) {
            primaryKey = new SimplePrimaryKey(new BigDecimal(view.getPrimaryKey()));
            data = OrganisationalUnitServiceHome.create().findByPrimaryKey(primaryKey);
        }
        if (log.isDebugEnabled()) {
            log.debug("data = " + data);
        }
        // primaryKey stays null in the debug output when the session data was used.
        if (log.isDebugEnabled()) {
            log.debug("primaryKey = " + primaryKey);
        }
        if (data != null) {
            SessionObject.store("ORGANISATIONAL_UNIT_DATA",data,request);
            dto = data.getOrgUnit();
            System.out.println( "STORE: " + dto.getName() );
            //Store OrganisationalUnitDTO in view
            OrganisationalUnitRoutines.storeDTOInView(data, dto, data.getAddress(), data.getCompany(), data.getOutlet(), view, request);
         } else {
            // With no unit found, the form is cleared rather than left showing the previous unit.
            view.reset(mapping, request);
        }
         // dto is null here when no unit was found, and that null is stored under the key.
         SessionObject.store("ORGANISATIONAL_UNIT_DTO", dto, request);
         // The company and outlet keys are removed when absent, so a unit without them does not
         // show the ones left from a previously displayed unit.
         if (data != null && data.getCompany() != null) {
            SessionObject.store("COMPANY_DTO", data.getCompany(), request);
        } else {
            SessionObject.remove("COMPANY_DTO", request);
        }
        if (data != null && data.getOutlet() != null) {
            SessionObject.store("OUTLET_DTO", data.getOutlet(), request);
        } else {
            SessionObject.remove("OUTLET_DTO", request);
        }

        return findForward(mapping, "Success");
    }

}
