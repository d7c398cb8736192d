/*
 * Fills the supplier maintenance form for display. It starts from the supplier, supplier–org-unit
 * link and address DTOs held in the session; when there is no supplier in the session but the form
 * carries a primary key, it loads all three through the services instead. Whether the session
 * supplier is new decides between add mode and edit mode. Validation-code constants on the link
 * become the form's status, type and payment-method codes. Parent supplier and settlement term are
 * found by key in lists from SupplierHelper. A new supplier is offered a suggested next code, and
 * at the end all three DTOs are stored back in the session under the keys they were read from.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.address.AddressServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressDTOHome;
import com.cytelin.v21.star.persistence.settlementterm.SettlementTermDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The getUserContainer method used below is inherited; it supplies the user's org unit code and
 * current org unit for code suggestion and enabling.
 */
public class SupplierDisplayCtrl extends SupplierCtrl 
{
    /******************************************************************************
     * Every Ctrl class MUST have a process method
     *                        
     ******************************************************************************/
    
    public ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws
            Throwable
    {
        PrimaryKey primaryKey = null;
        SupplierView view = (SupplierView)form;
        view.fullReset(mapping, request);
        
        // These three session keys are the same ones written back at the end and removed by
        // SupplierInitialiseCtrl, so on first entry after initialising, all three are null here.
        SupplierDTO supplierDTO = (SupplierDTO)SessionObject.retrieve("SUPPLIER_DTO", request);
        SuppOrguLinkDTO suppOrguLinkDTO = (SuppOrguLinkDTO)SessionObject.retrieve("SUPP_ORGU_LINK_DTO", request);
        

        AddressDTO addressDTO = (AddressDTO)SessionObject.retrieve("SUPPLIER_ADDRESS_DTO", request);
        
        // A supplier in the session that is still new means add mode: the form is reset again and
        // flagged as an add.
        if (supplierDTO != null && supplierDTO.isNew())
        {
            view.fullReset(mapping, request);
            view.setAdd(true);
        }
        else
        {
            view.setAdd(false);
        }

        // The add flag was just set to true exactly when the session supplier is new, so this test
        // holds when the supplier is null or not new. Traced: null gives true, an existing
        // supplier gives true, and a new one gives new and not add, which is false.
        if (supplierDTO == null || !supplierDTO.isNew() || (supplierDTO.isNew() && !view.isAdd()))
      {
          // The services are queried only when nothing is in the session and the form holds a key;
          // otherwise the session DTOs are reused as they are.
          if (supplierDTO == null && view.getPrimaryKey() != null)
          {
          //do a findByKey to populate the supplierdto object, the supplier org unit link object and the address
          primaryKey = new SimplePrimaryKey(new BigDecimal(view.getPrimaryKey()));
          
          supplierDTO = SupplierServiceHome.create().findByPrimaryKey(primaryKey);
          
          // The link record is reached through the id held on the supplier, not through the form
          // key.
          suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findByPrimaryKey(supplierDTO.getSupplierOrguLinkId());
         
          addressDTO = AddressServiceHome.create().findByPersonKeyTypeConstantSubTypeConstant(supplierDTO.getPrimaryKey(),4,3);
          }
          // An empty address DTO stands in when none was found, so the view copy and the session
          // store below always get a non-null address.
          if (addressDTO == null)
          {
              addressDTO = AddressDTOHome.create();
          }
          SupplierRoutines.storeSupplierAddressDTOInView(addressDTO,view);
      }
        else
        {
            // In add mode, a missing address is created but not copied into the view; an existing
            // one from the session is copied.
            if (addressDTO == null)
            {
                addressDTO = AddressDTOHome.create();
            }
            else
            {
                SupplierRoutines.storeSupplierAddressDTOInView(addressDTO,view); 
            }
        }   
     
        IValidationCode validationStatusDTO = null;
        IValidationCode validationTypeDTO = null;
            
            // Mapping: 62001 gives status "1" and 62002 gives "2", both allowing delete; 62003
            // gives "3" and sets noDelete. Any other constant leaves status null. With no status
            // id, noDelete is set but the status is left untouched.
            if( suppOrguLinkDTO.getValcIdSolStatus() != null )
            {
                validationStatusDTO = 
                    ValidationCodeServiceHome
                        .create().findByPrimaryKey(new SimplePrimaryKey(suppOrguLinkDTO.getValcIdSolStatus()));
                          
                String status = null;
                int valcStatusConst = validationStatusDTO.getConstant();
            
                if (valcStatusConst == 62001)
                {
                    status = "1";
                    view.setNoDelete(false);
                }
                if (valcStatusConst == 62002)
                {
                    status ="2";
                    view.setNoDelete(false);
                }
                if (valcStatusConst == 62003)
                {
                    status ="3";
                    view.setNoDelete(true);
                }
                
                view.setSupplierStatus(status);    
            }
            else
            {
                view.setNoDelete(true);
            }
            
            // The type defaults to "2". Constant 60102 gives "1" and marks the supplier central;
            // 60101 gives "2" and clears it. Any other constant keeps "2" without touching the
            // central flag, and no id at all gives "2" with central false.
            String type = "2";
            if( suppOrguLinkDTO.getValcIdSupply() != null )
            {
          
                validationTypeDTO = 
                    ValidationCodeServiceHome
                         .create().findByPrimaryKey(new SimplePrimaryKey(suppOrguLinkDTO.getValcIdSupply()));
                         
                    int valcTypeConst = validationTypeDTO.getConstant();
                       
                    if ( valcTypeConst == 60102)
                    {
                        type = "1";
                        view.setCentralSupplier(true);
                    }
                     
                    if (valcTypeConst == 60101)
                    {
                        type ="2";
                        view.setCentralSupplier(false);
                    }
                   
                    view.setSupplierType(type);
            }
            else
            {
                view.setSupplierType(type);
                view.setCentralSupplier(false);
            }
            
            IValidationCode validationPaymentDTO = null;            
                
                // Mapping: 76803, 76801, 76802 and 76804 give methods "1" to "4" in that order,
                // and any other constant sets a null method. With no payment id, the method is not
                // set at all.
                if( suppOrguLinkDTO.getValcIdPaymentMethod() != null )
                {
                    validationPaymentDTO = 
                        ValidationCodeServiceHome
                                .create().findByPrimaryKey(new SimplePrimaryKey(suppOrguLinkDTO.getValcIdPaymentMethod()));
                                    
                    String method = null;
                    int valcStatusConst = validationPaymentDTO.getConstant();
                    if (valcStatusConst == 76803)
                    {
                        method = "1";
                    }
                    if (valcStatusConst == 76801)
                    {
                        method ="2";
                    }
                    if (valcStatusConst == 76802)
                    {
                        method ="3";
                    }
                    if (valcStatusConst == 76804)
                    {
                        method ="4";
                    }
                    view.setPaymentMethod(method);
                }
                
                BigDecimal parentId = supplierDTO.getParentId();
                // The parent list is fetched on every request but put on the form only when the
                // form has none; the match below always uses the freshly fetched list.
                Collection parents = SupplierHelper.getParentSuppliers();
                
                if (view.getParentSuppliers() == null)
                {
                    view.setParentSuppliers(parents);
                }
                
                // The match compares each parent's primary key with parentId wrapped in a
                // SimplePrimaryKey. When no parent matches, the form's parent code and description
                // keep whatever they held before.
                if (parentId != null)
                {   
                    for(Iterator i = parents.iterator(); i.hasNext();)     
                    {
                        SupplierDTO parentSupplierDTO = (SupplierDTO)i.next();
                        if (parentSupplierDTO.getPrimaryKey().equals(new SimplePrimaryKey(parentId)))
                        {
                            view.setParentSupplier(parentSupplierDTO.getSupplierCode());
                            view.setParentDescription(parentSupplierDTO.getSupplierName());
                            break;
                        }
                    }
                }
                else
                {
                    view.setParentSupplier(null);
                    view.setParentDescription(null);
                }
        
                // Set the payment term from the supplier's settlement term
                
                Collection terms = SupplierHelper.getSettlementTerms();
                
                // Same pattern as the parents: fetched each time, put on the form only once, and
                // matched against the fresh list.
                if (view.getPaymentTerms() == null)
                {
                    view.setPaymentTerms(terms);
                }
                
                BigDecimal settId = supplierDTO.getSettlementId();
                if (settId != null)
                {
                    // Clearing this flag stops the loop after the first match, as the break does
                    // for parents. When nothing matches, the payment term is left unchanged.
                    boolean breakWhile = true;
                    for(Iterator i = terms.iterator(); i.hasNext() && breakWhile;)     
                    {
                        SettlementTermDTO settlementTermDTO = (SettlementTermDTO)i.next();
                        if (settlementTermDTO.getPrimaryKey().equals(new SimplePrimaryKey(settId)))
                        {
                            view.setPaymentTerm(settlementTermDTO.getSettlementDescription());
                            breakWhile = false;
                        }
                    }
                }
                
                
                // Each numeric link value is copied as its toString form only when it is non-null;
                // a null leaves the form field as it was.
                if (suppOrguLinkDTO.getLeadTime() != null)
                {
                    view.setLeadTime(suppOrguLinkDTO.getLeadTime().toString());
                }
                if (suppOrguLinkDTO.getCreditLimit() != null)
                {            
                    view.setCreditLimit(suppOrguLinkDTO.getCreditLimit().toString());
                }
                
                if (suppOrguLinkDTO.getMinimumOrderValue() != null)
                {            
                    view.setMinimumOrderValue(suppOrguLinkDTO.getMinimumOrderValue().toString());
                }
    
                if (suppOrguLinkDTO.getPolicyStock() != null)
                {            
                    view.setStockCover(suppOrguLinkDTO.getPolicyStock().toString());
                }
        
                // These values are copied unconditionally, so nulls from the DTOs pass straight to
                // the form.
                view.setSupplierCode(supplierDTO.getSupplierCode());   
                view.setSupplierName(supplierDTO.getSupplierName());
                view.setVat(supplierDTO.getTaxRegistrationNumber());
                view.setVat(supplierDTO.getTaxRegistrationNumber());
                view.setMondayDelivery(suppOrguLinkDTO.getDeliveryMonday());
                view.setTuesdayDelivery(suppOrguLinkDTO.getDeliveryTuesday());
                view.setWednesdayDelivery(suppOrguLinkDTO.getDeliveryWednesday());
                view.setThursdayDelivery(suppOrguLinkDTO.getDeliveryThursday());
                view.setFridayDelivery(suppOrguLinkDTO.getDeliveryFriday());
                view.setSaturdayDelivery(suppOrguLinkDTO.getDeliverySaturday());
                view.setSundayDelivery(suppOrguLinkDTO.getDeliverySunday());
                
                view.setMondayTrans(suppOrguLinkDTO.getTransmissionMonday());
                view.setTuesdayTrans(suppOrguLinkDTO.getTransmissionTuesday());
                view.setWednesdayTrans(suppOrguLinkDTO.getTransmissionWednesday());
                view.setThursdayTrans(suppOrguLinkDTO.getTransmissionThursday());
                view.setFridayTrans(suppOrguLinkDTO.getTransmissionFriday());
                view.setSaturdayTrans(suppOrguLinkDTO.getTransmissionSaturday());
                view.setSundayTrans(suppOrguLinkDTO.getTransmissionSunday());
                
                if (suppOrguLinkDTO.getDeliveryMaximumDays() != null)
                {            
                    view.setMaximumDays(suppOrguLinkDTO.getDeliveryMaximumDays().toString());
                }
                
                // For an existing supplier, the form is enabled only when the org unit that
                // created it equals the user's current org unit, comparing the toString of both. A
                // null creating org unit disables it.
                if (!supplierDTO.isNew())
                {
                    if (supplierDTO.getOrguIdLocCreate() != null)
                    {
                        if (supplierDTO.getOrguIdLocCreate().toString().equals(getUserContainer(request).getLogonDetails().getCurrentOrgUnit().toString()))
                        {
                            view.setDisabled(false);
                            view.setEnabled("true");
                        }
                        else
                        {
                            view.setDisabled(true);
                            view.setEnabled("false");
                        }
                    }
                    else
                    {
                        view.setDisabled(true);
                        view.setEnabled("false");
                    
                    }
                 
                    // Both dates are formatted through Dates.displayDateTimeZone with the request.
                    view.setDateAmended(Dates.displayDateTimeZone(request,supplierDTO.getDateAmended()));
                    view.setDateCreated(Dates.displayDateTimeZone(request,supplierDTO.getDateCreated()));
                }
                else
                {
                    //if new, enable deliver tick boxes
                    view.setDisabled(false);
                    view.setEnabled("true");
                    
                    //if new supplier then get highest number and suggest next number

                    String orgUnit = getUserContainer(request).getOrgUnit().getCode();
                    
                    // The search is by the code prefix "<org unit>-". The last record returned is
                    // the one whose numeric suffix is incremented below.
                    RecordBlock records = SupplierServiceHome.create().searchBySupplierCodeNoOrgu(orgUnit + "-", 1, 1, -1);
               
                    Object[] suppliers = records.getRecords().toArray();
                    if (suppliers != null)
                    {
                        // When no code has the prefix, the suggestion is the org unit plus
                        // "-0001". Only the other branch fills in the amended and created dates.
                        if (suppliers.length == 0)
                        {   
                            view.setSupplierCode(orgUnit + "-" + "0001");
                        }
                        else
                        {
                            // For example, with org unit "ABC" and last code "ABC-0042", the
                            // suffix becomes "990042", then 990043, and "ABC-0043" after the "99"
                            // is dropped. The suffix must be digits, seven at most, or the Integer
                            // parse throws. After "9999" the result is "10000".
                            SupplierDTO dto = (SupplierDTO)suppliers[suppliers.length -1];
                            // z is the first hyphen, so an org unit code that itself contains a
                            // hyphen makes the suffix start inside it. With no hyphen, z is -1 and
                            // the whole code becomes the suffix.
                            int z= dto.getSupplierCode().indexOf("-");
                            StringBuffer newString = new StringBuffer();
                            // "99" prefix keeps leading zeros of the number when it is incremented
                            newString.append("99" + dto.getSupplierCode().substring((z+1), dto.getSupplierCode().length()));
                            Integer a = new Integer(newString.toString());
                            int b = (a.intValue() + 1);
                            StringBuffer s = new StringBuffer();
                            s.append(b);
                            StringBuffer s2 = new StringBuffer();
                            // The sum only gains a digit when every suffix digit was 9, so the
                            // result is then "1" followed by zeros. Skipping three characters
                            // drops the "100" made from the prefix, and the leading "1" is put
                            // back, giving one digit more than the old suffix.
                            s2.append(orgUnit + "-" + (s.length() > newString.length() ? "1" + s.substring(3, s.length()) : s.substring(2, s.length())));
                            view.setSupplierCode(s2.toString());
                            view.setDateAmended(Dates.displayDateTimeZone(request,Dates.now()));
                            view.setDateCreated(Dates.displayDateTimeZone(request,Dates.now()));
                        }
                    
                    }
                    
                }
            

      // Stored back so that the next pass through this controller reuses these DTOs rather than
      // reloading them.
      SessionObject.store("SUPPLIER_DTO", supplierDTO, request);
      SessionObject.store("SUPP_ORGU_LINK_DTO", suppOrguLinkDTO, request);
      SessionObject.store("SUPPLIER_ADDRESS_DTO", addressDTO, request);
      
      return findForward(mapping, "Success");
    }
    
}
