/*
 * Deletes a supplier together with its org-unit link, contact address, supplier address and
 * contact person, then clears the five session keys. For each dependent record the session copy
 * comes first. When there is none, the record is looked up by the supplier's key or person id.
 * Session copies without a primary key are skipped. The link and the supplier go first, and the
 * supplier DTO is read again afterwards for the fallback lookups.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.address.AddressServiceHome;
import com.cytelin.v21.star.maintenance.service.person.PersonServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierDeleteCtrl extends BaseCtrl {

  //__________________________________________________________________________
  public ActionForward process(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
  throws Throwable {

    SuppOrguLinkDTO suppOrguLinkDTO = null;
    AddressDTO addressDTO = null;
    AddressDTO supplierAddressDTO = null;
    PersonData personData = null;
    SupplierDTO data = null;
    
    // ADDRESS_ROW holds the contact address and SUPPLIER_ADDRESS_DTO the supplier's own address.
    // They are the same keys the other supplier controllers fill.
    suppOrguLinkDTO =(SuppOrguLinkDTO) SessionObject.retrieve("SUPP_ORGU_LINK_DTO", request);

    addressDTO 	    = (AddressDTO) SessionObject.retrieve("ADDRESS_ROW", request);

    supplierAddressDTO 	    = (AddressDTO) SessionObject.retrieve("SUPPLIER_ADDRESS_DTO", request);
    personData      = (PersonData) SessionObject.retrieve("PERSON_DATA", request);

    data   = (SupplierDTO) SessionObject.retrieve("SUPPLIER_DTO", request);

    //_____________________________________________________________
    // delete suppOrgLink linked to Supplier.

    if (suppOrguLinkDTO != null) {
     
      // The link is removed before the supplier it references.
      SuppOrguLinkServiceHome.create().delete(suppOrguLinkDTO);
    }

    //_____________________________________________________________
    // delete the Supplier.

    if (data!= null) {
     
      // The fallback lookups further down read this DTO's primary key and person id, so they need
      // it to be in the session.
      SupplierServiceHome.create().delete(data);
    }

    // check if the contact address exists in the session

    if(addressDTO != null) {
      
      // A session address without a primary key was made blank by the display controller and never
      // saved, so there is nothing to delete.
      if (addressDTO.getPrimaryKey() != null) {
       
        AddressServiceHome.create().delete(addressDTO);
      }
    } 
    else { // not in the session, so try and retrieve the contact address

      // The 1, 3 constant pair matches the contact-address lookup in the display controller.
      addressDTO = AddressServiceHome.create().findByPersonKeyTypeConstantSubTypeConstant(data.getPrimaryKey(), 1, 3);
		
      if(addressDTO != null) {
   	    AddressServiceHome.create().delete(addressDTO);
      }
    }

    if(supplierAddressDTO != null) {
      
      if (supplierAddressDTO.getPrimaryKey() != null) {
       
        AddressServiceHome.create().delete(supplierAddressDTO);
      }
    } 
    else { // not in the session, so try and retrieve the supplier address

      // The 4, 3 pair selects the supplier address, where 1, 3 selects the contact address above.
      supplierAddressDTO = AddressServiceHome.create().findByPersonKeyTypeConstantSubTypeConstant(data.getPrimaryKey(), 4, 3);
		
      if(supplierAddressDTO != null) {
   	    AddressServiceHome.create().delete(supplierAddressDTO);
      }
    }

    if(personData != null) {
      PersonDTO personDTO = personData.getPerson();
      // A person with no primary key is the unsaved blank one, so the delete is skipped.
      // getPerson() is expected to be non-null here.
      if (personDTO.getPrimaryKey() != null) {
        PersonServiceHome.create().delete(personData);
      }
    } else {      // not in the session, so try and retrieve the contact person
      // The save controller sets the supplier's person id to the contact person's key, so this
      // fallback reaches the same person.
      personData = PersonServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(data.getPersonId()));
      if(personData != null) {
        if (personData.getPerson().getPrimaryKey() != null) {
          PersonServiceHome.create().delete(personData);
        }
      }
    }

    //_____________________________________________________________
    // Remove variables from session.

    SessionObject.remove("SUPPLIER_DTO", request);
    // The display controller prefers these session entries over lookups. Clearing them keeps the
    // deleted records from being shown for the next supplier.
    SessionObject.remove("SUPP_ORGU_LINK_DTO", request);
    SessionObject.remove("ADDRESS_ROW", request);
    SessionObject.remove("PERSON_DATA", request);
    SessionObject.remove("SUPPLIER_ADDRESS_DTO", request);

    return findForward(mapping, "Success");
  }
  //_______________________________________________________________________________
}
