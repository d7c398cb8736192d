/*
 * Copies data between the supplier form and the DTOs kept in the session under SUPPLIER_DTO,
 * SUPP_ORGU_LINK_DTO, SUPPLIER_ADDRESS_DTO, ADDRESS_ROW and PERSON_DATA, in both directions. The
 * two store-into-DTO methods map the form's coded choices to validation-code constants, resolve
 * those through the validation code service for the current store, and give a new supplier or link
 * defaults taken from the store's company. The DTOs stay in the session, where SupplierSaveCtrl
 * reads the same keys to save them. The store-into-view methods copy an address or person back
 * into the form and do nothing for a null DTO.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.address.AddressSubTypeHome;
import com.cytelin.v21.star.domain.address.AddressTypeHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.settlementterm.SettlementTermServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;
import com.cytelin.v21.star.persistence.address.AddressTypeDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonDTOHome;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.settlementterm.SettlementTermDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

/**
 * These routines provide common methods used to persist data in the view to the BOs
 */
public class SupplierRoutines {

    /**
     * Shared static logger; the view-populating methods log the whole view through it only when
     * debug is enabled.
     */
    private static ILog log = LogFactory
            .getLog(SupplierRoutines.class);


	
	/**
	 * This method populates the supplier, supplier/org unit link and supplier
	 * address DTOs located in the session with the values located in the view
	 * 
	 * @param form the supplier view
	 * @param request the http request
	 */
	public static void storeViewInSupplierDTO(ActionForm form, HttpServletRequest request) 
	throws BOException, RemoteException {
		// The form must be a SupplierView, and the supplier and link DTOs must already be in the
		// session because both are dereferenced below without null checks; the supplier address
		// DTO may be absent.
		SupplierView view = (SupplierView) form;
		SupplierDTO supplierDTO = (SupplierDTO) SessionObject.retrieve(
				"SUPPLIER_DTO", request);
		SuppOrguLinkDTO suppOrguLinkDTO = (SuppOrguLinkDTO) SessionObject
				.retrieve("SUPP_ORGU_LINK_DTO", request);
		AddressDTO addressDTO=(AddressDTO)SessionObject
		.retrieve("SUPPLIER_ADDRESS_DTO", request);
		
		
		// The store org unit scopes every validation code, settlement term and parent supplier
		// lookup below, and its company supplies the region and currency for a new supplier.
		IOrganisationalUnitBE storeBE = StrutsActionHelper
				.getStore(request);
		
		// Remains null unless the supplier DTO is new, where it takes the company's default
		// currency.
		String legtId = null;
		// The user's current org unit from the logon details; it is written to the link only when
		// the supplier DTO is new.
		PrimaryKey orguId = BaseCtrl.getUserContainer(request).getLogonDetails()
        .getCurrentOrgUnit();  
		
		// Status mapping: "1" gives 62001, "2" gives 62002 and "3" gives 62003; any other value
		// leaves 0, which is passed to the lookup unchanged. The status must not be null, since
		// equals is called on it.
		int statusConstant = 0;

		if (view.getSupplierStatus().equals("1")) {
			statusConstant = 62001;

		}
		if (view.getSupplierStatus().equals("2")) {
			statusConstant = 62002;
		}
		if (view.getSupplierStatus().equals("3")) {
			statusConstant = 62003;
		}

		// Resolved under 620 for the store; its primary key is written to the link's status id
		// further down.
		IValidationCode validationStatusDTO = ValidationCodeServiceHome.create()
				.getValidationCodeByConstant(620,
						storeBE, statusConstant);

		// Type "1" keeps 60102 and sets the central flag true, "2" switches to 60101 and sets it
		// false, and any other value keeps 60102 and leaves the central flag as it was.
		int typeConstant = 60102;

		if (view.getSupplierType().equals("1")) {
			view.setCentralSupplier(true);
		}
		if (view.getSupplierType().equals("2")) {
			typeConstant = 60101;
			view.setCentralSupplier(false);
		}

		IValidationCode supplyValc = ValidationCodeServiceHome.create()
				.getValidationCodeByConstant(601,
						storeBE, typeConstant);

		// A null or blank payment method clears the link's payment method id. Otherwise "1" maps
		// to 76803, "2" to 76801, "3" to 76802 and "4" to 76804; anything else gives 0 for the
		// lookup under 768.
		if (view.getPaymentMethod()!= null && view.getPaymentMethod().trim().length() > 0){

            int methodConstant = 0;

            if (view.getPaymentMethod().equals("1")) {
                 methodConstant = 76803;
             }
             if (view.getPaymentMethod().equals("2")) {
                 methodConstant = 76801;
             }
             if (view.getPaymentMethod().equals("3")) {
                 methodConstant = 76802;
               }
             if (view.getPaymentMethod().equals("4")) {
                 methodConstant = 76804;
               }
             IValidationCode validationMethodDTO = ValidationCodeServiceHome.create().getValidationCodeByConstant(768, storeBE, methodConstant);
             
             // Primary keys are turned into BigDecimal through their string form, here and for
             // every id below, so a non-numeric key string would throw NumberFormatException.
             suppOrguLinkDTO.setValcIdPaymentMethod(new BigDecimal(validationMethodDTO.getPrimaryKey()
                     .toString()));
		}else{		     
             suppOrguLinkDTO.setValcIdPaymentMethod(null);
         }
		
		
		// Name, code and tax number are copied as they are, including null.
		supplierDTO.setSupplierName(view.getSupplierName());
		supplierDTO.setSupplierCode(view.getSupplierCode());
		supplierDTO.setTaxRegistrationNumber(view.getVat());
		// The settlement term is found by its description text and its id is set on the supplier
		// here and on the link further down; a blank term leaves both existing ids untouched
		// rather than clearing them.
		BigDecimal settId = null;
		if (view.getPaymentTerm() != null
				&& view.getPaymentTerm().trim().length() > 0) {
			SettlementTermDTO settlementDTO = SettlementTermServiceHome
					.create().fetchByDescription(view.getPaymentTerm());
			settId = new BigDecimal(settlementDTO.getPrimaryKey().toString());
			supplierDTO.setSettlementId(settId);
		}
		

		// The parent is resolved only for an enabled form with a non-blank parent code, looked up
		// by supplier code within the store; otherwise the existing parent id is kept.
		if(!view.isDisabled() && view.getParentSupplier()!=null && view.getParentSupplier().trim().length()>0){
			SupplierDTO parentDTO = SupplierServiceHome.create().fetchBySupplierCode(storeBE, view.getParentSupplier());
			supplierDTO.setParentId(new BigDecimal(parentDTO.getPrimaryKey().toString()));
		}
		
		// Defaults used only for a new supplier: the region and currency come from the store's
		// company, and the supplier type is the validation code 23001 under 230.
		if(supplierDTO.isNew()){
			supplierDTO.setGeogRegion(new BigDecimal(((IPrivateOrganisationalUnitBE) storeBE.getCompany()).getDto().getGeogRegionID().toString()));
			
			
			IValidationCode typeDTO = ValidationCodeServiceHome.create().getValidationCodeByConstant(230, storeBE, 23001);
			
			supplierDTO.setSupplierType(new BigDecimal(typeDTO.getPrimaryKey().toString()));
			
			 suppOrguLinkDTO.setOrguId(orguId);
			
			legtId = ((IPrivateOrganisationalUnitBE) storeBE.getCompany()).getDto().getDefaultCurrency().toString();
			supplierDTO.setCurrencyId(new BigDecimal(legtId));
		}
		
		

		// For credit limit, lead time, minimum order value and stock cover, null or blank text
		// clears the field. Other text is parsed as a BigDecimal, for example "12.5" becomes 12.5,
		// and non-numeric text throws NumberFormatException.
		if (view.getCreditLimit() != null
				&& view.getCreditLimit().trim().length() > 0) {
			suppOrguLinkDTO.setCreditLimit(new BigDecimal(view.getCreditLimit()));
		}else{
		    suppOrguLinkDTO.setCreditLimit(null);
		}

		if (view.getLeadTime() != null && view.getLeadTime().trim().length() > 0) {
			suppOrguLinkDTO.setLeadTime(new BigDecimal(view.getLeadTime()));
		}else{
		     suppOrguLinkDTO.setLeadTime(null);
		}

		if (view.getMinimumOrderValue() != null
				&& view.getMinimumOrderValue().trim().length() > 0) {
			suppOrguLinkDTO.setMinimumOrderValue(new BigDecimal(view.getMinimumOrderValue()));
		}else{
		     suppOrguLinkDTO.setMinimumOrderValue(null);
		}

		if (view.getStockCover() != null
				&& view.getStockCover().trim().length() > 0) {
			suppOrguLinkDTO.setPolicyStock(new BigDecimal(view.getStockCover()));
		}else{
		     suppOrguLinkDTO.setPolicyStock(null);
		}
		
		

		// Parsed as an Integer, so text such as "2.5" throws; unlike the fields above, blank text
		// keeps the previous value instead of clearing it.
		if (view.getMaximumDays() != null
				&& view.getMaximumDays().trim().length() > 0) {
			suppOrguLinkDTO.setDeliveryMaximumDays(new Integer(view
					.getMaximumDays()));
		}

		if (settId != null) {
			suppOrguLinkDTO.setSettlementId(settId);
		}

		// The status and supply codes resolved above are always written, whether the link is new
		// or existing.
		suppOrguLinkDTO.setValcIdSolStatus(new BigDecimal(validationStatusDTO
				.getPrimaryKey().toString()));

		suppOrguLinkDTO.setValcIdSupply(new BigDecimal(supplyValc
				.getPrimaryKey().toString()));

		// The seven delivery flags are copied one per weekday from the form's checkboxes.
		suppOrguLinkDTO.setDeliveryMonday(view.isMondayDelivery());

		suppOrguLinkDTO.setDeliveryTuesday(view.isTuesdayDelivery());

		suppOrguLinkDTO.setDeliveryWednesday(view.isWednesdayDelivery());

		suppOrguLinkDTO.setDeliveryThursday(view.isThursdayDelivery());

		suppOrguLinkDTO.setDeliveryFriday(view.isFridayDelivery());

		suppOrguLinkDTO.setDeliverySaturday(view.isSaturdayDelivery());

		suppOrguLinkDTO.setDeliverySunday(view.isSundayDelivery());

		// The seven transmission flags are copied the same way, one per weekday.
		suppOrguLinkDTO.setTransmissionMonday(view.isMondayTrans());

		suppOrguLinkDTO.setTransmissionTuesday(view.isTuesdayTrans());

		suppOrguLinkDTO.setTransmissionWednesday(view.isWednesdayTrans());

		suppOrguLinkDTO.setTransmissionThursday(view.isThursdayTrans());

		suppOrguLinkDTO.setTransmissionFriday(view.isFridayTrans());

		suppOrguLinkDTO.setTransmissionSaturday(view.isSaturdayTrans());

		suppOrguLinkDTO.setTransmissionSunday(view.isSundayTrans());
		
		// These fixed defaults are set only on a new link; the default invoice and order ids are
		// built from the currency id held in legtId.
		if(suppOrguLinkDTO.isNew()){
			suppOrguLinkDTO.setAutGoodsIn(false);
			suppOrguLinkDTO.setCancOsord(false);
			suppOrguLinkDTO.setHomeImp(true);
			suppOrguLinkDTO.setIntExt(true);
			suppOrguLinkDTO.setSendToHo(false);
			suppOrguLinkDTO.setTaxExempt(true);
			suppOrguLinkDTO.setDefInvLegt(new BigDecimal(legtId));
			suppOrguLinkDTO.setDefOrdLegt(new BigDecimal(legtId));
		}
		
		// The supplier address is filled only when one is in the session; it is marked preferred
		// and typed with subtype constant 3 and type constant 4 on every store.
		if (addressDTO != null) {
		    
		    addressDTO.setLine1(view.getSupplierAddress1());
		    addressDTO.setLine2(view.getSupplierAddress2());
		    addressDTO.setLine3(view.getSupplierAddress3());
		    addressDTO.setLine4(view.getSupplierAddress4());
		    addressDTO.setLine5(view.getSupplierAddress5());
		    addressDTO.setPostalCode(view.getSupplierPostCode());
		    addressDTO.setEmail(view.getSupplierEmailAddress());
		    addressDTO.setFax(view.getSupplierFax());
		    addressDTO.setTelephone(view.getSupplierTelephone());
		    addressDTO.setPreferred(true);
		    
		    
		    // Fetch classTypes
            AddressSubTypeDTO addressSubTypeDTO
                = AddressSubTypeHome.create().fetchByConstant(3);
            AddressTypeDTO addressTypeDTO = AddressTypeHome.create().fetchByConstant(4);
            
            addressDTO.setSubTypeId(addressSubTypeDTO.getPrimaryKey());
            addressDTO.setTypeId(addressTypeDTO.getPrimaryKey());

		}
		
		
	}
	
	
	
	/**
	 * This method populates the contact PersonDTO and contact address located in the session
	 * with the values located in the view 
	 * @param form the supplier view
	 * @param request the http request
	 */
	public static void storeViewInContactDetailsDTO(ActionForm form, HttpServletRequest request) 
	throws BOException, PersistenceConfigException, RemoteException {
	    
		// Uses the same supplier and link DTOs, plus the contact address under ADDRESS_ROW and the
		// person data under PERSON_DATA.
		SupplierView view = (SupplierView) form;
		SupplierDTO supplierDTO = (SupplierDTO) SessionObject.retrieve(
				"SUPPLIER_DTO", request);
		
		SuppOrguLinkDTO suppOrguLinkDTO = (SuppOrguLinkDTO) SessionObject
				.retrieve("SUPP_ORGU_LINK_DTO", request);
		
		AddressDTO addressDTO = (AddressDTO) SessionObject.retrieve(
                "ADDRESS_ROW", request);
		
		PersonData personData = (PersonData) SessionObject.retrieve(
                "PERSON_DATA", request);
		
		PersonDTO personDTO;
		
		// The person in the session is reused when present; otherwise a new PersonData and a new
		// PersonDTO are created in local variables, and this method does not put them into the
		// session.
		if (personData != null) {
            personDTO = personData.getPerson();
        } else {
            personData = new PersonData();

            personDTO = PersonDTOHome.create();
        }
		
        // The view and supplier DTO are logged only at debug level, so their string forms are
        // built only when needed.
        if (log.isDebugEnabled()) {
            log.debug("view: " + view);
            log.debug("dto:  " + supplierDTO);
        }
        
		
		// The contact address is filled only when present and, unlike the supplier address, it
		// includes the mobile number and uses type constant 1 with subtype constant 3.
		if (addressDTO != null) {
	           
            addressDTO.setLine1(view.getAddress1());
            addressDTO.setLine2(view.getAddress2());
            addressDTO.setLine3(view.getAddress3());
            addressDTO.setLine4(view.getAddress4());
            addressDTO.setLine5(view.getAddress5());
            addressDTO.setPostalCode(view.getPostCode());
            addressDTO.setEmail(view.getEmailAddress());
            addressDTO.setFax(view.getFax());
            addressDTO.setTelephone(view.getTelephone());
            addressDTO.setMobile(view.getMobile());
           
         // Fetch classTypes
            AddressSubTypeDTO addressSubTypeDTO
                = AddressSubTypeHome.create().fetchByConstant(3);
            AddressTypeDTO addressTypeDTO = AddressTypeHome.create().fetchByConstant(1);
            
            addressDTO.setSubTypeId(addressSubTypeDTO.getPrimaryKey());
            addressDTO.setTypeId(addressTypeDTO.getPrimaryKey());
            
        }
		
		
		
	//    Person ---- update fields

        personDTO.setForename(view.getFirstName());

        // Names and title are copied as they are, including null.
        personDTO.setSurname(view.getSurname());
       

        personDTO.setKnownAs(view.getKnownAs());

        personDTO.setTitle(view.getTitle());
	
        
    // person is not an employee
        
        personDTO.setEmployee(false);
        
    // Add person DTO to personData
        
        personData.setPerson(personDTO);

		// The person id is linked to both the link and the supplier only once the person has a
		// primary key. For an unsaved person both ids are left as they were, and only in the keyed
		// case are the supplier and link DTOs dereferenced.
		if(personDTO.getPrimaryKey()!=null){
			suppOrguLinkDTO.setPersonId(new BigDecimal(personDTO.getPrimaryKey().toString()));
			supplierDTO.setPersonId(new BigDecimal(personDTO.getPrimaryKey().toString()));
		}
				

		
		

	}
	

	 /**
	  * Copies a contact address into the form's contact fields; a null DTO leaves the form
	  * unchanged.
	  */
	 public static void storeAddressDTOInView(AddressDTO addressDTO, SupplierView view) {

	        // Special case - if not null, then populate the view:
	        if (addressDTO != null) {

	            view.setAddress1(addressDTO.getLine1());
	            view.setAddress2(addressDTO.getLine2());
	            view.setAddress3(addressDTO.getLine3());
	            view.setAddress4(addressDTO.getLine4());
	            view.setAddress5(addressDTO.getLine5());
	            view.setPostCode(addressDTO.getPostalCode());
	            view.setEmailAddress(addressDTO.getEmail());
	            view.setTelephone(addressDTO.getTelephone());
	            view.setFax(addressDTO.getFax());
	            view.setMobile(addressDTO.getMobile());
	        }

	        if (log.isDebugEnabled()) {
	            log.debug("view after populate from dto = " + view);
	        }
	    }
	 
	 /**
	  * Copies a supplier address into the form's supplier fields. The mobile number goes through
	  * setMobile, the same setter storeAddressDTOInView uses for the contact mobile.
	  */
	 public static void storeSupplierAddressDTOInView(AddressDTO addressDTO, SupplierView view) {

	        // Special case - if not null, then populate the view:
	        if (addressDTO != null) {

	            view.setSupplierAddress1(addressDTO.getLine1());
	            view.setSupplierAddress2(addressDTO.getLine2());
	            view.setSupplierAddress3(addressDTO.getLine3());
	            view.setSupplierAddress4(addressDTO.getLine4());
	            view.setSupplierAddress5(addressDTO.getLine5());
	            view.setSupplierPostCode(addressDTO.getPostalCode());
	            view.setSupplierEmailAddress(addressDTO.getEmail());
	            view.setSupplierTelephone(addressDTO.getTelephone());
	            view.setSupplierFax(addressDTO.getFax());
	            view.setMobile(addressDTO.getMobile());
	        }

	        if (log.isDebugEnabled()) {
	            log.debug("view after populate from dto = " + view);
	        }
	    }
	 
	 /**
	  * Copies the person's forename, surname, known-as name and title into the form; a null DTO
	  * leaves the form unchanged.
	  */
	 public static void storePersonDTOInView(PersonDTO personDTO, SupplierView view) {

	        // Special case - if not null, then populate the view:
	        if (personDTO != null) {

	            view.setFirstName(personDTO.getForename());
	            view.setSurname(personDTO.getSurname());
	            view.setKnownAs(personDTO.getKnownAs());
	            view.setTitle(personDTO.getTitle());
	        }

	        if (log.isDebugEnabled()) {
	            log.debug("view after populate from dto = " + view);
	        }
	    }
	 
	 /**
	  * A null id returns null without creating the service; any other id is looked up by primary
	  * key.
	  */
	 public static IValidationCode getValidationCode(PrimaryKey id)
       throws RemoteException, BOException {
	     
	     if (id == null) {
	         return null;
	     }
	     return ValidationCodeServiceHome.create().findByPrimaryKey(id);
	 
	 }

}
