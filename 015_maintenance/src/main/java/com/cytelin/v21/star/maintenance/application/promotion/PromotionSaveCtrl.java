/*
 * Saves the promotion a user has been editing, using data kept in the session under the
 * "PROMOTIONS_STORE" scope. The form view, the promotion data and the table of product displayers
 * are read from the session first. Displayers without a member get a new member record, and all
 * members are handed to the promotions helper. When the form view is present, the chosen promotion
 * type fills quantities, values, rules, validation code and discount type on the promotion data.
 * The data is then saved through the promotion service, its key is passed to the advance-promotion
 * utility, and the data is stored back in the session before forwarding to "Success" or "Failure".
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.PromotionsHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionUtil;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromDiscTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromDiscTypeDTO;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromDiscTypeDTOHome;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromTargetTypeDTO;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromTargetTypeDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts controller whose only entry point is process; it has no fields, so all state carried
 * between requests lives in the session.
 */
public class PromotionSaveCtrl extends BaseCtrl
{ 
    /**
     * Runs the whole save in one pass and returns the "Success" forward, or "Failure" when saving
     * a new promotion throws. An exception while saving an existing promotion, or any exception
     * raised before the save starts, propagates out of the method.
     */
    public ActionForward process
    (
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response
    ) throws Throwable
    {
        // The form is read from the session rather than from the form argument and may be null; in
        // that case the type-specific block below is skipped and only the members are updated
        // before saving.
        PromotionView pv = (PromotionView)request.getSession().getAttribute("promotionForm");
        
        //Retrieve the promotion data from the session
        PromotionData promotionData = (PromotionData)SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", request);
        
        //Retrieve the product data from the session
        Hashtable dtoHashtable = (Hashtable)SessionObject.retrieve("promotionsDTOs", "PROMOTIONS_STORE", request);
        
        //Retrieve the store and company org units from the request
        HashMap orgUnits = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        // Both map entries are dereferenced without checks, so the helper must return a map
        // holding both "storeOu" and "companyOu".
        OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO)orgUnits.get("storeOu");
        OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO)orgUnits.get("companyOu");
        // The company is copied onto the store unit because storeOu is the unit passed to the
        // validation-code lookups and to the save call.
        storeOu.setCompany(companyOu.getCompany());
        
        IUserContainer user = getUserContainer(request);
        
        LogonDTO logonDTO = user.getLogonDetails();

        // Collects one member DTO per displayer in the session table, whether the displayer
        // already had a member or gets one created here.
        Collection promMembers = new Vector();
        if(dtoHashtable!=null)
        {
            Enumeration e = dtoHashtable.elements();
            while(e.hasMoreElements())
            {
                PromotionProductDisplayer disp = (PromotionProductDisplayer)e.nextElement();
                DeprecatedSellingCodeDTO selcDTO = disp.getSellingCodeDTO();
                // Displayers that already have a member keep it unchanged; only the others get a
                // member built from their selling code.
                if(!disp.getHasMember())
                {
                    PromotionMemberDTO memberDTO = PromotionMemberDTOHome.create();
                    memberDTO.setMarkedDownPrice(selcDTO.getReducedPrice());
                    // A selling code with its own primary key is stored directly with key type 1.
                    // Otherwise the product is looked up by SKU and its primary key is stored with
                    // key type 2.
                    if(selcDTO.getPrimaryKey()!=null)
                    {
                        memberDTO.setMemberKey(selcDTO.getPrimaryKey());
                        memberDTO.setKeyType(1);
                    }
                    else
                    {
                        memberDTO.setMemberKey(ProductServiceHome.create().findByProductSku(selcDTO.getProductSku()).getPrimaryKey());
                        memberDTO.setKeyType(2);
                    }
                    // Each promotion set's key is assigned in turn, so the member ends up with the
                    // key of the last set the iterator returns. With no sets, no set id is
                    // assigned.
                    Iterator it = promotionData.getPromotionSets().iterator();
                    while(it.hasNext())
                    {
                        PromotionSetDTO pSetDTO = (PromotionSetDTO)it.next();
                        memberDTO.setPromSetId(pSetDTO.getPrimaryKey());
                    }
                    
                    // Attaching the new DTO to the displayer lets the next line add it in the same
                    // way as an existing member.
                    disp.setPromotionMemberDTO(memberDTO);
                }
                promMembers.add(disp.getPromotionMemberDTO());
            }
        }
        // The collection is created above, so this branch always runs; the helper receives an
        // empty collection when the session held no displayer table.
        if(promMembers!=null)    
        {
            PromotionsHelper.updatePromotionMembers(promotionData, promMembers);
        }
        if(pv!=null)    
        {
	        // Makes sure a discount type, a target type and rules exist before the switch, because
	        // selections 1, 4, 5 and 6 write target and benefit into the rules object without
	        // checking it.
	        if(promotionData.getPromotionDiscountType()==null)
	        {
		        DeprecatedPromDiscTypeDTO promDiscTypeDTO = DeprecatedPromDiscTypeDTOHome.create();
		        promotionData.setPromotionDiscountType(promDiscTypeDTO);
	        }
	        
	        if(promotionData.getPromotionTargetType()==null)
	        {
		        DeprecatedPromTargetTypeDTO promTargetTypeDTO = DeprecatedPromTargetTypeDTOHome.create();
		        promotionData.setPromotionTargetType(promTargetTypeDTO);
	        }
			
			if(promotionData.getPromotionRules()==null){
		        PromotionRulesDTO promRulesDTO = PromotionRulesDTOHome.create();
		        promotionData.setPromotionRules(promRulesDTO);	
			}
	        
	        DeprecatedValidationCodeDTO valcCode = null;
	        // typeSelection must be a decimal integer string. A null or non-numeric value throws
	        // NumberFormatException here, before the save and outside its try block.
	        int promoTypeSelection = Integer.parseInt(pv.getTypeSelection());
	        RecordBlock records = null;
	        Iterator it = null;
	        BigDecimal benefit = new BigDecimal(0);
	        int promotionType = 12001;
	        if(pv.getCalcAtEnd()!=null){
	        	if(pv.getCalcAtEnd().toLowerCase().equals("on")){
	        		promotionType = 12002;
	        	}
	        }
	        
	        // Each recognised selection copies its quantity and value fields from the form, picks
	        // a validation code, and takes the first discount type the service returns for the
	        // same constant. Any other number, such as 2, leaves the promotion data unchanged
	        // here.
	        switch(promoTypeSelection)
	        {
	            case 1:
	                // Form values are parsed with new BigDecimal(String), so an empty or
	                // non-numeric field throws NumberFormatException and nothing is saved.
	                promotionData.getPromotion().setCalculatedQty(new BigDecimal(pv.getBundleQty()));
	                promotionData.getPromotion().setCalculatedValue(new BigDecimal(pv.getBundleValue()));
	                benefit = new BigDecimal(pv.getBundleValue());
	                promotionData.getPromotionRules().setTarget(new BigDecimal(pv.getBundleQty()));
	                promotionData.getPromotionRules().setBenefit(benefit);
	                // The calculate-at-end checkbox chooses between two validation-code constants
	                // for the same store. The looked-up code must exist, because its primary key
	                // is read right away.
	                if("on".equals(pv.getCalcAtEnd())){
	                	valcCode = ValidationCodeServiceHome.create().findByConstant( 120, storeOu, 12002 );
	                } else {
	                	valcCode = ValidationCodeServiceHome.create().findByConstant( 120, storeOu, 12001 );
	                }
	                
	                promotionData.getPromotion().setValcId(valcCode.getPrimaryKey());
	                // Only the first record of the search is used. If the search returns none, the
	                // discount type already on the promotion data is kept, which may be the blank
	                // one created above.
	                records = PromDiscTypeServiceHome.create().searchByConstant(1, 
	                            1, -1);
	                it = records.getRecords().iterator();
	                if(it.hasNext())
	                {
	                    DeprecatedPromDiscTypeDTO promDiscTypeDTO = (DeprecatedPromDiscTypeDTO)it.next();
	                    promotionData.setPromotionDiscountType(promDiscTypeDTO);
	                }
	                break;
	            case 5:
	            	promotionData.getPromotion().setCalculatedQty(new BigDecimal(pv.getBogoffQty()));
	            	promotionData.getPromotion().setCalculatedValue(new BigDecimal(pv.getBogoffValue()));
	            	// Scales the entered value by 100. For example, a form value of "0.5" gives a
	            	// benefit of 50.0, while the calculated value on the promotion keeps the raw
	            	// 0.5.
	            	benefit = new BigDecimal(pv.getBogoffValue()).multiply(new BigDecimal(100).setScale(0,1));//for percentage
	            	promotionData.getPromotionRules().setTarget(new BigDecimal(pv.getBogoffQty()));
	            	promotionData.getPromotionRules().setBenefit(benefit);
	            	if("on".equals(pv.getCalcAtEnd())){
	                	valcCode = ValidationCodeServiceHome.create().findByConstant( 120, storeOu, 12002 );
	                } else {
	                	valcCode = ValidationCodeServiceHome.create().findByConstant( 120, storeOu, 12001 );
	                }
	            	promotionData.getPromotion().setValcId(valcCode.getPrimaryKey());
	                records = PromDiscTypeServiceHome.create().searchByConstant(5, 
	                            1, -1);
	                it = records.getRecords().iterator();
	                if(it.hasNext())
	                {
	                    DeprecatedPromDiscTypeDTO promDiscTypeDTO = (DeprecatedPromDiscTypeDTO)it.next();
	                    promotionData.setPromotionDiscountType(promDiscTypeDTO);
	                }
	                break;
	            case 3:
	                // This selection sets no quantity, value or rules. It uses one fixed
	                // validation constant, whatever the calculate-at-end box says.
	                valcCode = ValidationCodeServiceHome.create().findByConstant( 120, storeOu, 12003 );
	                promotionData.getPromotion().setValcId(valcCode.getPrimaryKey());
	                records = PromDiscTypeServiceHome.create().searchByConstant(3, 
	                            1, -1);
	                it = records.getRecords().iterator();
	                if(it.hasNext())
	                {
	                    DeprecatedPromDiscTypeDTO promDiscTypeDTO = (DeprecatedPromDiscTypeDTO)it.next();
	                    promotionData.setPromotionDiscountType(promDiscTypeDTO);
	                }
	                break;
	            case 4:
	                // Follows the same steps as selection 1, using the percentage fields. The
	                // benefit is stored as entered, without the factor of 100 that selection 5
	                // applies.
	                promotionData.getPromotion().setCalculatedQty(new BigDecimal(pv.getPercQty()));
	                promotionData.getPromotion().setCalculatedValue(new BigDecimal(pv.getPercValue()));
	                benefit = new BigDecimal(pv.getPercValue());
	                promotionData.getPromotionRules().setTarget(new BigDecimal(pv.getPercQty()));
	                promotionData.getPromotionRules().setBenefit(benefit);
	                if("on".equals(pv.getCalcAtEnd())){
	                	valcCode = ValidationCodeServiceHome.create().findByConstant( 120, storeOu, 12002 );
	                } else {
	                	valcCode = ValidationCodeServiceHome.create().findByConstant( 120, storeOu, 12001 );
	                }
	                promotionData.getPromotion().setValcId(valcCode.getPrimaryKey());
	                records = PromDiscTypeServiceHome.create().searchByConstant(4, 
	                			1, -1);
	                it = records.getRecords().iterator();
	                if(it.hasNext())
	                {
	                    DeprecatedPromDiscTypeDTO promDiscTypeDTO = (DeprecatedPromDiscTypeDTO)it.next();
	                    promotionData.setPromotionDiscountType(promDiscTypeDTO);
	                }
	                break;
	            case 6:
	            	// Follows the same steps as selection 1, using the value fields and
	            	// discount-type constant 6.
	            	promotionData.getPromotion().setCalculatedQty(new BigDecimal(pv.getValueQty()));
	            	promotionData.getPromotion().setCalculatedValue(new BigDecimal(pv.getValueValue()));
	            	benefit = new BigDecimal(pv.getValueValue());
	            	promotionData.getPromotionRules().setTarget(new BigDecimal(pv.getValueQty()));
	            	promotionData.getPromotionRules().setBenefit(benefit);
	            	if("on".equals(pv.getCalcAtEnd())){
	                	valcCode = ValidationCodeServiceHome.create().findByConstant( 120, storeOu, 12002 );
	                } else {
	                	valcCode = ValidationCodeServiceHome.create().findByConstant( 120, storeOu, 12001 );
	                }
	            	promotionData.getPromotion().setValcId(valcCode.getPrimaryKey());
	                records = PromDiscTypeServiceHome.create().searchByConstant(6, 
	                			1, -1);
	                it = records.getRecords().iterator();
	                if(it.hasNext())
	                {
	                    DeprecatedPromDiscTypeDTO promDiscTypeDTO = (DeprecatedPromDiscTypeDTO)it.next();
	                    promotionData.setPromotionDiscountType(promDiscTypeDTO);
	                }
	                break;
	            default:
	                break;
	    	}
        }

        // Read before saving, so the error branch depends on whether the promotion was new when
        // the save started, not on any state the save call leaves behind.
        boolean isNew = promotionData.getPromotion().isNew();
        try {
            //Save the promotion
            PromotionServiceHome.create().createPromotion(promotionData, storeOu.getPrimaryKey(), logonDTO);
            // Requires the save to leave a primary key on the promotion; for a new promotion this
            // is the key of the record just created.
            AdvancePromotionUtil.setPromotionPK(promotionData.getPromotion().getPrimaryKey().getStringRepresentation(), request);

			//Store promotion information back in the session
            SessionObject.store("PROMOTION_DATA", "PROMOTIONS_STORE", promotionData, request);
            // Written only after a successful save; on failure, neither the promotion data nor
            // this flag is stored back in the session.
            SessionObject.store("promotionsCopyFlag", "PROMOTIONS_STORE", new Boolean(true), request);
        } catch ( Exception e ) {
             if ( isNew ) {
                 ActionErrors ae = new ActionErrors();
                 error( ae, "exception", "errors.exception" );
                 saveErrors( request, ae );                
                 // For a new promotion, the failure is reported as a generic "errors.exception"
                 // message on the request, and the exception itself is dropped.
                 return findForward( mapping, "Failure" );
             } else {
                 // Rethrowing sends a failure on an existing promotion out of process unchanged,
                 // with no error message added to the request.
                 throw e;
             }
        }
        
        return findForward( mapping, "Success" );

    }

}
