package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.address.AddressServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrgUnitNameLookupCtrl extends BaseCtrl {

    protected ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Throwable {

        // The code is passed to findByCode exactly as received, even when the parameter is absent.
        String orgUnitCode = request.getParameter("orgUnitCode");

        IOrganisationalUnitService orgUnitService = OrganisationalUnitServiceHome.create();
        OrganisationalUnitDTO orgUnitDTO = orgUnitService.findByCode(orgUnitCode);
        
        StockTransferOutView view = (StockTransferOutView)form;

        // Each of the ten field ids is copied only when its parameter is present. An absent one
        // leaves that attribute unset.
        if (request.getParameter("targetFieldID1") != null) {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }

        if (request.getParameter("targetFieldID2") != null) {
            request.setAttribute("targetFieldID2", request.getParameter("targetFieldID2"));
        }

        if (request.getParameter("targetFieldID3") != null) {
            request.setAttribute("targetFieldID3", request.getParameter("targetFieldID3"));
        }

        if (request.getParameter("targetFieldID4") != null) {
            request.setAttribute("targetFieldID4", request.getParameter("targetFieldID4"));
        }

        if (request.getParameter("targetFieldID5") != null) {
            request.setAttribute("targetFieldID5", request.getParameter("targetFieldID5"));
        }

        if (request.getParameter("targetFieldID6") != null) {
            request.setAttribute("targetFieldID6", request.getParameter("targetFieldID6"));
        }

        if (request.getParameter("targetFieldID7") != null) {
            request.setAttribute("targetFieldID7", request.getParameter("targetFieldID7"));
        }

        if (request.getParameter("targetFieldID8") != null) {
            request.setAttribute("targetFieldID8", request.getParameter("targetFieldID8"));
        }

        if (request.getParameter("targetFieldID9") != null) {
            request.setAttribute("targetFieldID9", request.getParameter("targetFieldID9"));
        }

        if (request.getParameter("targetFieldID10") != null) {
            request.setAttribute("targetFieldID10", request.getParameter("targetFieldID10"));
        }        
        
        // This must run before the values are filled, because it would otherwise overwrite them.
        // It also means a failed lookup gives empty strings rather than missing attributes.
        clearValues(request);
        
        if (orgUnitDTO != null) {
          
            // The name is filled even when no address is found later on.
            request.setAttribute("targetFieldValue1", orgUnitDTO.getName());
            
            view.setDestinationStoreCode(orgUnitDTO.getCode());
            view.setDestinationStoreName(orgUnitDTO.getName());
            view.setDestinationStorePk(orgUnitDTO.getPrimaryKey());

            // Pull the address details of the org unit
            RecordBlock addressRb = 
              AddressServiceHome.create().fetchByOwnerIdAndTypeConstant(orgUnitDTO.getPrimaryKey(),
                                                           3,
                                                           1,
                                                           -1);

            // A null record block leaves the view's address fields as they were and values 2–10
            // empty.
            if(addressRb != null)
            {
              Iterator addressIt = addressRb.getRecords().iterator();

              // Only the first address record is used. Any further records are ignored.
              if (addressIt.hasNext())
              {                
                AddressDTO addressDTO = (AddressDTO) addressIt.next();
                
                // The postal code is only placed on the request as value 7. It is not copied onto
                // the view.
                view.setAddressPk(addressDTO.getPrimaryKey());
                view.setAddress1(addressDTO.getLine1());
                view.setAddress2(addressDTO.getLine2());
                view.setAddress3(addressDTO.getLine3());
                view.setAddress4(addressDTO.getLine4());
                view.setAddress5(addressDTO.getLine5());
                view.setTelephone(addressDTO.getTelephone());
                view.setFax(addressDTO.getFax());
                view.setEmail(addressDTO.getEmail());
                
                request.setAttribute("targetFieldValue2", addressDTO.getLine1());
                request.setAttribute("targetFieldValue3", addressDTO.getLine2());
                request.setAttribute("targetFieldValue4", addressDTO.getLine3());
                request.setAttribute("targetFieldValue5", addressDTO.getLine4());
                request.setAttribute("targetFieldValue6", addressDTO.getLine5());
                request.setAttribute("targetFieldValue7", addressDTO.getPostalCode());
                request.setAttribute("targetFieldValue8", addressDTO.getTelephone());
                request.setAttribute("targetFieldValue9", addressDTO.getFax());
                request.setAttribute("targetFieldValue10", addressDTO.getEmail());
                
              }
            }

        }
        
        // The same forward is used whether or not the org unit was found.
        return findForward(mapping, "Success");
    }

    /**
     * Sets all ten value attributes to empty strings so the page always finds them defined.
     */
    private void clearValues(HttpServletRequest request) { 

      request.setAttribute("targetFieldValue1", "");

      request.setAttribute("targetFieldValue2", "");
      request.setAttribute("targetFieldValue3", "");
      request.setAttribute("targetFieldValue4", "");
      request.setAttribute("targetFieldValue5", "");
      request.setAttribute("targetFieldValue6", "");
      request.setAttribute("targetFieldValue7", "");
      request.setAttribute("targetFieldValue8", "");
      request.setAttribute("targetFieldValue9", "");
      request.setAttribute("targetFieldValue10", "");      
    }    
}
