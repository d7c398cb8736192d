/*
 * Saves the contact details held in the session in a fixed order: person, supplier, org-unit link,
 * then contact address. The person is saved first, and only if a surname is set, so its key can be
 * copied onto the link and the supplier. The supplier is saved before the link and the address,
 * which both take its primary key. Session entries are left in place, and control forwards to
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.service.address.AddressServiceHome;
import com.cytelin.v21.star.maintenance.service.person.PersonServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierContactDetailsSaveCtrl extends BaseCtrl {

  //__________________________________________________________________________
  public ActionForward process   (ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request, HttpServletResponse response)
	  throws Throwable {

    SuppOrguLinkDTO suppOrguLinkDTO;
    AddressDTO 	addressDTO;
    PersonData      personData;
    PersonDTO 	personDTO;
    SupplierDTO 	supplierDTO;

    // These objects come from the display and supplier controllers. The link and the supplier are
    // used without null checks, so both must be in the session.
    suppOrguLinkDTO = (SuppOrguLinkDTO) SessionObject.retrieve("SUPP_ORGU_LINK_DTO", request);

    addressDTO 	    = (AddressDTO) SessionObject.retrieve("ADDRESS_ROW", request);

    personData      = (PersonData) SessionObject.retrieve("PERSON_DATA", request);

    supplierDTO   = (SupplierDTO) SessionObject.retrieve("SUPPLIER_DTO", request);

    if(personData != null) {
      personDTO = personData.getPerson();

      // A null or "" surname skips the person save and leaves both person ids unchanged. The blank
      // person made by the display controller is therefore never stored.
      if(personDTO != null && personDTO.getSurname() != null
	&& !(personDTO.getSurname()).equals("")) {
            PersonServiceHome.create().save(personData);
            // The key is turned into a BigDecimal through its string form. The link and the
            // supplier get the same value, so both point at one person.
            suppOrguLinkDTO.setPersonId(new BigDecimal(personDTO.getPrimaryKey().toString()));
            supplierDTO.setPersonId(new BigDecimal(personDTO.getPrimaryKey().toString()));
      }
    }
    
    // The created date is set only on the first save, while the amended date below is refreshed on
    // every save.
    if (supplierDTO.isNew()){
	    supplierDTO.setCreatedDate(Dates.now());    
    }

    supplierDTO.setAmendedDate(Dates.now());
    
    SupplierServiceHome.create().save(supplierDTO);
    // The link is keyed to the supplier only after the supplier save, so it takes the supplier's
    // current primary key.
    suppOrguLinkDTO.setSupplierId(supplierDTO.getPrimaryKey());

    if (suppOrguLinkDTO.isNew()){
      suppOrguLinkDTO.setCreatedDate(Dates.now());
    }

    suppOrguLinkDTO.setAmendedDate(new Date(System.currentTimeMillis()));
    SuppOrguLinkServiceHome.create().save(suppOrguLinkDTO);

    // We need to check the address is not empty.

    if(addressDTO != null) {
      // The address is saved if line1, email, fax or telephone is non-empty, or if mobile is
      // non-null. Mobile is only tested against null. For example, four "" fields and a null
      // mobile skip the save.
      if(!(addressDTO.getLine1()).equals("")
	 || !(addressDTO.getEmail()).equals("")
	 || !(addressDTO.getFax()).equals("")
	 || addressDTO.getMobile() != null
	 || !(addressDTO.getTelephone()).equals("")) {

        // The owner id is the supplier key, which is the key the display and delete controllers
        // search addresses by.
        addressDTO.setOwnerId(supplierDTO.getPrimaryKey());
        AddressServiceHome.create().save(addressDTO);
      }
    }
    
    return findForward(mapping, "Success");
  }
  //_______________________________________________________________________________
}
