package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.organisationalunittype.OrganisationalUnitTypeServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionTypeDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller Class for updating the Organisational Unit. It can update the tabs that are
 * displayed.
 * 
 * 
 */
public class OrganisationalUnitCtrl extends BaseCtrl {
    /**
     * Method called by the struts framework when this class is called. Updates the Organisational
     * Unit on the back end Also updates the Address Details and Company or Outlet depending which
     * is attached.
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
        final ActionErrors errors = new ActionErrors();
        final OrganisationalUnitView view = (OrganisationalUnitView) form;
        final OrganisationalUnitData orgUnitData = (OrganisationalUnitData) SessionObject.retrieve(
                "ORGANISATIONAL_UNIT_DATA", request);
        final OrganisationalUnitDTO orgUnitDTO = orgUnitData.getOrgUnit();
        SessionObject.store("ORGANISATIONAL_UNIT_DATA", orgUnitData, request);
        SessionObject.store("ORGANISATIONAL_UNIT_DTO", orgUnitDTO, request);

        // when previous button is pressed just go to previous page, no need to
        // perform any validation
        if (view.isPrevPressed()) {
            return findForward(mapping, "Previous");
        }

        // get the org unit type from the view, convert to an int and retrieve the org unit type from
        // the database
        OrganisationalUnitTypeDTO orgUnitTypeDTO = null;
        Integer orgUnitTypeConstant = null;
        try {
            orgUnitTypeConstant = Integer.valueOf(view.getTypeConstant());
        }
        catch (final NumberFormatException e) {
            orgUnitTypeConstant = null;
        }
        if (orgUnitTypeConstant != null) {
            orgUnitTypeDTO = OrganisationalUnitTypeServiceHome.create()
                    .findByConstant(orgUnitTypeConstant.intValue());
        }
        
        if (orgUnitTypeDTO == null) {
            error(errors, "typeConstant", "errors.invalidOrgUnitType");
        }
        else {
            view.setTypeName(orgUnitDTO.getTypeName());
        }

        // Validate the name
        if ((view.getName() != null) && !view.getName().equals("")) {
            view.setTypeName(orgUnitDTO.getTypeName());
        }
        else {
            error(errors, "storeCode", "errors.invalidStoreName");
        }

        // validate the Geographical region type constant
        if ((view.getGeogRegionTypeConstant() != null) && !view.getGeogRegionTypeConstant().equals("")
                && !view.getGeogRegionTypeConstant().equals("0")) {

            final int geogRegionTypeConstant = Integer.parseInt(view.getGeogRegionTypeConstant());
            final GeogRegionTypeDTO geogRegionTypeDTO = GeogRegionTypeServiceHome.create().findByConstant(
                    geogRegionTypeConstant);

            if (geogRegionTypeDTO == null) {

                error(errors, "geogRegionTypeConstant", "errors.invalidGeogRegionType");
            }
            else {
                view.setGeogRegionTypeName(orgUnitDTO.getGeogRegionTypeName());
            }
        }

        // validate the org unit geographical region can be found in the system
        final String geogRegionCode = view.getGeogRegionCode();
        if ((geogRegionCode != null) && !geogRegionCode.equals("")) {
            final GeogRegionDTO geogRegionDTO = GeogRegionServiceHome.create().findByCode(geogRegionCode);
            if (geogRegionDTO == null) {
                error(errors, "geogRegionCode", "errors.invalidGeogRegion");
            }
            else {
                view.setGeogRegionID("" + geogRegionDTO.getPrimaryKey());
                view.setGeogRegionName(orgUnitDTO.getGeogRegionName());
            }
        }

        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        // Update the DTO from the view.
        OrganisationalUnitRoutines.updateDTOFromUnitDataView(form, request);
        // Update the address from the view.
        OrganisationalUnitRoutines.updateAddressFromView(view, orgUnitData.getAddress());

        if (view.isSavePressed()) {

            if (log.isDebugEnabled()) {
                log.debug("OrganisationalUnitCtrl.execute save orgUnitDTO=" + orgUnitDTO);
            }

            // check that all mandatory fields have been completed in the page

            if (!OrganisationalUnitRoutines.isMandatoryFieldsComplete(form, request)) {
                error(errors, "exception", "errors.mandatoryFieldsMissing");
                saveErrors(request, errors);
                return mapping.getInputForward();
            }

            // Save the OU etc
            OrganisationalUnitServiceHome.create().save(orgUnitData);

        }
        else {
            if (view.isNextPressed()) {
                // Selected the Next tab button
                if (SessionObject.retrieve("SHOW_COMPANY_TAB", request) != null) {
                    return findForward(mapping, "Next1");
                }
                else {
                    return findForward(mapping, "Next");
                }
            }
            else if (view.isDeletePressed()) {
                orgUnitData.setAction(1);
            }
            else {
                return forwardFromTabBar(mapping, request);
            }
        }

        return findForward(mapping, "Save");
    }

}
