package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.price.PriceBandServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller Class for updating the Organisational Unit. Displays information pertaining
 * to the Organisational Unit selected row.
 * 
 * 
 */
public class OrganisationalUnitDisplayCtrl extends BaseCtrl {
    /**
     * Method called by the struts framework when this class is called. It finds the Organisational
     * Unit information to be displayed on the view.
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
        final String storeID = request.getParameter("primaryKey");
        OrganisationalUnitData data = (OrganisationalUnitData) SessionObject.retrieve(
                "ORGANISATIONAL_UNIT_DATA", request);
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
        
        // if data is null retrieve it from the server
        if (data == null) {
            data = OrganisationalUnitServiceHome.create().findByPrimaryKey(store.getPrimaryKey());
            // if we come back to this page from another page we should get the data that is displayed on the view from this one,
            // and not from the server
            SessionObject.store("ORGANISATIONAL_UNIT_DATA", data, request);
        } 
        
        // if a store ID has beed passed make sure we get this object from the server
        if (storeID != null) {
            data = OrganisationalUnitServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(storeID));
            SessionObject.store("ORGANISATIONAL_UNIT_DATA", data, request);
        } 
        
        
        PrimaryKey primaryKey = null;
        final OrganisationalUnitView view = (OrganisationalUnitView) form;
        if (view.isPrevPressed()) {
            return findForward(mapping, "Previous");
        }

        /*
         * Get the current Organisational Unit DTO from the current ORGANISATIONAL UNIT UNIT DATA
         * object from the session
         */
        OrganisationalUnitDTO dto = null;
        if (data != null) {
            dto = data.getOrgUnit();
        }

        if (log.isDebugEnabled()) {
            log.debug("data = " + data);
        }
        if (log.isDebugEnabled()) {
            log.debug("primaryKey = " + primaryKey);
        }
        if (data != null) {

            // Store the selected Organisational Unit in the session
            SessionObject.store("ORGANISATIONAL_UNIT_DATA", data, request);

            dto = data.getOrgUnit();
            SessionObject.store("ORGANISATIONAL_UNIT_DTO", dto, request);
            final AddressDTO addressDTO = data.getAddress();
            if (addressDTO == null) {
                data.setAddress(AddressDTOHome.create());
                data.getAddress().setDateCreated(new Date());
            }
            OrganisationalUnitRoutines.storeDTOInView(data, dto, data.getAddress(), data.getCompany(), data.getOutlet(), view,
                    request);
            
            OrganisationalUnitRoutines.updateViewFromAddress(view, data.getAddress());
            final IUserContainer user = getUserContainer(request);
            
            if (user != null) {
                final OrganisationalUnitDTO companyOU = user.getCompanyOrgUnit();

                // determine if the currently logged on user has chosen to configure their company or if just looking at the receipt
                // configuration options
                if ((dto != null) && (companyOU != null) && companyOU.getPrimaryKey().equals(dto.getPrimaryKey())) {
                    SessionObject.store("SHOW_COMPANY_TAB", "true", request);
                    SessionObject.remove("SHOW_RECEIPT_TAB", request);
                }
                else {
                    SessionObject.remove("SHOW_COMPANY_TAB", request);
                    SessionObject.store("SHOW_RECEIPT_TAB", "true", request);
                }
            }

        }
        else {
            // Reset the view fields to blank.
            view.reset(mapping, request);
        }

        if (data != null && data.getCompany() != null) {
            SessionObject.store("COMPANY_DTO", data.getCompany(), request);
        }
        else {
            SessionObject.remove("COMPANY_DTO", request);
        }
        if (data != null && data.getOutlet() != null) {
            SessionObject.store("OUTLET_DTO", data.getOutlet(), request);
        }
        else {
            SessionObject.remove("OUTLET_DTO", request);
        }

        // Get collection of Price Bands to display in combo box.
        final Collection myCol = PriceBandServiceHome.create().searchByName("", 1, 1, -1).getRecords();
        view.setPriceBandsCol(myCol);
        if (dto != null) {
            if (dto.getPriceBand() != null) {
                view.setSelectedPriceBand(dto.getPriceBand().getStringRepresentation());
            }
            else {
                view.setSelectedPriceBand("");
            }
        }
        return findForward(mapping, "Success");
    }

}
