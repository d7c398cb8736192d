/*
 * Keeps the organisational unit form's unsaved entries before a geographic region type lookup. It
 * works on the unit data stored in the session under "ORGANISATIONAL_UNIT_DATA": it makes sure
 * that data has an address, copies the unit fields and then the address fields from the form into
 * it, pushes the "OrganisationalUnitGeogRegionType" return key and forwards to "Success".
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

public class OrganisationalUnitLookupGeogRegionTypeSaveCtrl extends BaseCtrl{
 public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

     // The address changes below are made directly on this session object, so later screens that
     // read the same key see them.
     OrganisationalUnitData orgUnitData = (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
     OrganisationalUnitView view = (OrganisationalUnitView)form;

     AddressDTO address = orgUnitData.getAddress();
               // A unit without an address gets a new one, with a creation date, as in the other
               // address lookups.
               if(address==null) {
                 orgUnitData.setAddress(AddressDTOHome.create());
                 orgUnitData.getAddress().setDateCreated(new Date());
             }

             // No service save is called in this controller, so the copied values live only in the
             // session data until a save runs elsewhere in the flow.
             OrganisationalUnitRoutines.updateDTOFromUnitDataView(form, request);
      //synch the address dtos with the view
           OrganisationalUnitRoutines.updateAddressFromView(view, orgUnitData.getAddress());

           pushReturn("OrganisationalUnitGeogRegionType", request);
           return findForward(mapping, "Success");
       }
 }
