/*
 * Copies the organisational unit screen's current entries into the unit data held in the session
 * before the user goes to a geographic region lookup. If that data has no address, it gets a new
 * one. The form's unit fields and then its address fields are copied in, a return key is pushed,
 * and the request is forwarded to "Success".
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrganisationalUnitLookupGeogRegionSaveCtrl extends BaseCtrl {

 public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

     OrganisationalUnitData orgUnitData = (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
     OrganisationalUnitView view = (OrganisationalUnitView)form;

     AddressDTO address = orgUnitData.getAddress();
               // updateAddressFromView writes into orgUnitData.getAddress(), so an address must
               // exist before that call. The new one is stamped with the current time as its
               // creation date.
               if(address==null) {
                 orgUnitData.setAddress(AddressDTOHome.create());
                 orgUnitData.getAddress().setDateCreated(new Date());
             }

             OrganisationalUnitRoutines.updateDTOFromUnitDataView(form, request);
      //synch the address dtos with the view
           OrganisationalUnitRoutines.updateAddressFromView(view, orgUnitData.getAddress());

           // The return key is pushed before the forward, so it is already recorded when the
           // lookup flow runs.
           pushReturn("OrganisationalUnitGeogRegion", request);
           return findForward(mapping, "Success");
       }
 }
