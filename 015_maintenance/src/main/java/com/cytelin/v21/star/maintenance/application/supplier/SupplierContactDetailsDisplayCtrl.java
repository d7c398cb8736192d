/*
 * Fills the supplier contact-details form from the session, taking the supplier, its org-unit
 * link, the contact address and the contact person from there. The address and person are loaded
 * from their services only when the session does not already hold them, so edits made earlier in
 * the session win over the database. Whatever address and person result, found or newly created
 * blank, go back into the session under the same keys. The save and delete controllers read them
 * from those keys later.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.address.AddressServiceHome;
import com.cytelin.v21.star.maintenance.service.person.PersonServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressDTOHome;
import com.cytelin.v21.star.persistence.person.PersonDTOHome;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierContactDetailsDisplayCtrl extends BaseCtrl {

	//__________________________________________________________________________
	public ActionForward process (ActionMapping mapping, ActionForm form, 
		HttpServletRequest request, HttpServletResponse response)		
		throws Throwable {
    
		PrimaryKey 		primaryKey 		= null;
		SupplierView 		view 			= (SupplierView) form;
		SupplierDTO 		data;
		SuppOrguLinkDTO 	suppOrguLinkDTO;
		AddressDTO 		addressDTO;
		PersonData 	 	personData;
		ActionErrors 	errors = new ActionErrors();

		// The supplier and the org-unit link are used below without null checks, so an earlier
		// step must have put both into the session.
		data 		= (SupplierDTO) SessionObject.retrieve("SUPPLIER_DTO", request);
		suppOrguLinkDTO = (SuppOrguLinkDTO) SessionObject.retrieve("SUPP_ORGU_LINK_DTO", request);
		
		addressDTO = (AddressDTO) SessionObject.retrieve("ADDRESS_ROW", request);

		if (log.isDebugEnabled()){
			log.debug("data = " + data);
		}

		if (log.isDebugEnabled()){
			log.debug("primaryKey = " + primaryKey);
		}
	  
		// get the contact address for this particular supplier
                                
		if (addressDTO == null){

			// A supplier with a primary key has been stored before, so its contact address can be
			// looked up by that key. The delete controller uses the same 1, 3 constant pair to
			// find the contact address.
			if (data.getPrimaryKey() != null){
			 
				addressDTO = AddressServiceHome.create().findByPersonKeyTypeConstantSubTypeConstant(data.getPrimaryKey(), 1, 3);
			
				if(addressDTO != null) {
				
					SupplierRoutines.storeAddressDTOInView(addressDTO, view);
				} 
				else {
				
					// Nothing found: a blank address is cached but not copied into the view, so
					// the form keeps the address fields it already holds.
					addressDTO = AddressDTOHome.create();
				}
			}
			else{
			 
				// A new supplier has no stored address, so the blank address is copied into the
				// view and clears its address fields.
				addressDTO = AddressDTOHome.create();
			   
			   	SupplierRoutines.storeAddressDTOInView(addressDTO, view);    
			}
		}
		else {
		 
			SupplierRoutines.storeAddressDTOInView(addressDTO, view);    
		}

		// get the contact person for this supplier, or create an empty one

		personData = (PersonData) SessionObject.retrieve("PERSON_DATA", request);
   
		if (personData == null){
			// The contact person is reached through the person id on the org-unit link, not
			// through the supplier.
			if (suppOrguLinkDTO.getPersonId() != null ) {
         
				personData = PersonServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(suppOrguLinkDTO.getPersonId ()));
            
				if(personData != null) {
               
					SupplierRoutines.storePersonDTOInView(personData.getPerson(), view );
				} 
				else {
               
					// An empty PersonData holding a fresh PersonDTO keeps later getPerson() calls
					// non-null. The save controller skips it while its surname is empty.
					personData = new PersonData();
              	  
					personData.setPerson(PersonDTOHome.create());                               
				}
			} 
			else {
				personData = new PersonData();    
           	
				personData.setPerson(PersonDTOHome.create());    
			}
		} 
		else {
			SupplierRoutines.storePersonDTOInView(personData.getPerson(), view );
		}

		// Storing these back means a second visit skips the service lookups. It also lets the save
		// and delete controllers work on the same objects that were shown.
		SessionObject.store("SUPPLIER_DTO", data, request);
		SessionObject.store("ADDRESS_ROW", addressDTO, request);
		SessionObject.store("PERSON_DATA", personData, request);
		
			return findForward(mapping, "Success");
	}


	//__________________________________________________________________________
	public boolean expectForwardFromTabBar() {
		return false;
	}


}
