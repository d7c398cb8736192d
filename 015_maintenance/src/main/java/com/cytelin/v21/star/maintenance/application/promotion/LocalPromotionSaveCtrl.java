/*
 * Saves the promotion being edited back into the session under PROMOTION_DATA in PROMOTIONS_STORE.
 * It first turns each product displayer in the session's promotionsDTOs table into a promotion
 * member, building a new one from the selling code when the displayer has none, and passes the
 * whole list to PromotionsHelper.updatePromotionMembers. If the promotionForm view is in the
 * session, its numeric type selection then sets the validation code, discount type, target type,
 * rule target and benefit, and a localised descriptor. Finally the data is stored again; if the
 * store fails for a new promotion the action forwards to Failure, and for an existing one the
 * exception is rethrown.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.promotion.PromTargetType;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.PromotionsHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromDiscTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromTargetTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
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
 * Struts controller with no fields, so everything it works on comes from the session and the
 * request.
 */
public class LocalPromotionSaveCtrl extends BaseCtrl
{

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    public ActionForward process
    (
        final ActionMapping          mapping,
        final ActionForm             form,
        final HttpServletRequest     request,
        final HttpServletResponse    response
    ) throws Throwable
    {  
    	// Obtain the promotion form
    	PromotionView pv = (PromotionView)request.getSession().getAttribute("promotionForm");
    	// PROMOTION_DATA must already be in the session, because it is dereferenced whenever
    	// displayers exist and again before the final store, so a missing entry ends in a
    	// NullPointerException.
    	PromotionData promotionData = (PromotionData)SessionObject.retrieve("PROMOTION_DATA",
					"PROMOTIONS_STORE", 
					request);
		// When this table is absent the member step is skipped, and an empty member list still
		// goes to the helper.
		Hashtable dtoHashtable = (Hashtable)SessionObject.retrieve("promotionsDTOs",
				"PROMOTIONS_STORE", 
				request);
    	
    	// get the store and company org units and give the store the company
    	HashMap orgUnits = StrutsActionHelper.getStoreAndCompanyOrgu(request);
    	OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) orgUnits.get("storeOu");
    	OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) orgUnits.get("companyOu");
    	// The store DTO is changed in place so that the validation code lookups below, which
    	// receive storeOu, see the company taken from the company unit.
    	storeOu.setCompany(companyOu.getCompany());
    	
    	IUserContainer user = getUserContainer(request);
		user.getLogonDetails();
		
		Collection promMembers = new Vector();
		
		
				
		// create promotion members for the displayed products that don't have one yet
		if(dtoHashtable!=null)
		{
		  
		  @SuppressWarnings("unchecked")		// Untyped objects in Hashtable
		  Enumeration<PromotionProductDisplayer> e = dtoHashtable.elements();
		  while(e.hasMoreElements())
		  {
		    
			PromotionProductDisplayer disp = (PromotionProductDisplayer) e.nextElement();
			
			DeprecatedSellingCodeDTO selcDTO = disp.getSellingCodeDTO();
		    // Only a displayer with no member but with a selling code gets a new member; every
		    // other displayer keeps the member DTO it already holds, and that DTO is added to the
		    // list unchanged.
		    if(disp.getHasMember() == false &&
		    	  selcDTO != null)
		    {
		      // The new member's price comes from the selling code's reduced price, and its key
		      // and key type depend on whether the selling code has a primary key.
		      PromotionMemberDTO memberDTO = PromotionMemberDTOHome.create();
		      // basically set up a new DTO with the default PM DTO fields from the selling code.
		      
		      memberDTO.setMarkedDownPrice (selcDTO.getReducedPrice());
		      
		      if (selcDTO.getPrimaryKey() != null)
		      {
		          // PK is set, the member is the selling code
		    	  
		    	  memberDTO.setMemberKey(selcDTO.getPrimaryKey());
		    	  memberDTO.setKeyType(1);
		          
		      }
		      else 
		      {
		    	// PK is not set, use the product found by its SKU
		    	  
				  memberDTO.setMemberKey(ProductServiceHome.create().findByProductSku(selcDTO.getProductSku())
						  .getPrimaryKey());
				  memberDTO.setKeyType(2);
					
		      }
		      
		      Collection promotionSets = promotionData.getPromotionSets();
		      Iterator it = promotionSets.iterator();
		      
		      // Each set overwrites the member's set id, so with sets A then B the member ends up
		      // with B's key; with no sets the set id is never set here.
		      while(it.hasNext())
		      {
		    	  PromotionSetDTO pSetDTO = (PromotionSetDTO) it.next();
		      	
		    	  // got the promotion sets
		    	  memberDTO.setPromSetId(pSetDTO.getPrimaryKey());
		      }
		      
		      // The displayer keeps the new member, so the getter just below returns it.
		      disp.setPromotionMemberDTO(memberDTO);
		           
		    }
		    promMembers.add(disp.getPromotionMemberDTO());
		  }
		}
		
		
		// now use the new selected results to amend the existing promotionset
		if(promMembers!=null)
		    PromotionsHelper.updatePromotionMembers(promotionData,promMembers);
    	
			

		// Without the form view only the member update and the final store run, and the type,
		// rules and descriptor stay as they were.
		if(pv!=null)
		{
			
			// These defaults make sure the discount type, target type and rules exist before the
			// switch calls their getters, and they stay in place whenever a lookup below finds
			// nothing.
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
			
			if(promotionData.getPromotionRules()==null)
			{
				PromotionRulesDTO promRulesDTO = PromotionRulesDTOHome.create();
				promotionData.setPromotionRules(promRulesDTO);
			}
			
			DeprecatedValidationCodeDTO valcCode=null;
			// A null or non-numeric selection throws NumberFormatException out of process; a
			// number other than 1, 3, 4, 5 or 6 matches no case and leaves the type settings
			// unchanged.
			int promoTypeSelection = Integer.parseInt(pv.getTypeSelection());
			RecordBlock records = null;
			Iterator it = null;
			BigDecimal benefit=new BigDecimal(0);
			@SuppressWarnings("unused")		// Never read.  Only set
			int promotionType = 12001;
			// This stays 0, and the descriptor stays empty, unless a case runs; the check after
			// the switch depends on that.
			int promotionInternalType=0;
			String promoDescriptor = "";		// Initialise to non-null.
			
			if( pv.getCalcAtEnd()!=null )
			if(pv.getCalcAtEnd().toLowerCase()!=null )
			if (pv.getCalcAtEnd().toLowerCase().equals("on"))
				promotionType = 12002;
			
			//Searching the promotion target types for later use
			RecordBlock targetTypesRecord = PromTargetTypeServiceHome.create().searchAll();
			// A second lookup of the store, used only for the currency symbol in the fixedprice
			// and savevalue descriptors.
			IOrganisationalUnitBE storeOU = StrutsActionHelper.getStore(request);
			String currency = "";
			currency = storeOU.getCurrency().getHTMLSafeSymbol();
			
			// This is a switch that works out what type of promotion has been entered
		    // and sets the promotion definitions appropriately 
			
			switch(promoTypeSelection)
			{

		    	// Quantity and value go to both the promotion and its rules. With a bundle
		    	// quantity of "3" and a value of "10.00", the target is 3, the benefit is 10.00,
		    	// and the descriptor gets "3", the currency symbol and "10.00".
		    	case 1:
		    						
						promotionData.getPromotion().setCalculatedQty(new java.math.BigDecimal(pv.getBundleQty()));
						promotionData.getPromotion().setCalculatedValue(new java.math.BigDecimal(pv.getBundleValue()));
						
						// Only an exact, case-sensitive "on" selects the 12002 validation code;
						// any other value, including null, selects 12001.
						if ("on".equals(pv.getCalcAtEnd()))
						{
							valcCode = ValidationCodeServiceHome.create().findByConstant(120,
									storeOu,12002);
						}
						else
						{
							valcCode = ValidationCodeServiceHome.create().findByConstant(120,
									storeOu,12001);
						}
						promotionData.getPromotion().setValcId(valcCode.getPrimaryKey());						
						
						// now set up the discount type to be of precise unit price.
						records = PromDiscTypeServiceHome.create().searchByConstant(1,1,-1);
						// Only the first record returned is used; an empty result keeps the
						// discount type already on the promotion.
						it = records.getRecords().iterator();
						while(it.hasNext())
						{
							DeprecatedPromDiscTypeDTO promDiscTypeDTO = (DeprecatedPromDiscTypeDTO)it.next();
							promotionData.setPromotionDiscountType(promDiscTypeDTO);
							break;
						}
						
						
						// Takes the first target type whose constant is "1"; if none matches, the
						// existing or default target type stays.
						it = targetTypesRecord.getRecords().iterator();
						while(it.hasNext()){
							PromTargetType promDiscTypeDTO =
								(PromTargetType)it.next();
							
							if(promDiscTypeDTO.getConstant().equals(new String("1"))){
								promotionData.setPromotionTargetType(promDiscTypeDTO.getDeprecatedPromTargetTypeDTO());
								break;
							}
						}
						
						benefit = new BigDecimal(pv.getBundleValue());
						promotionData.getPromotionRules().setTarget(new BigDecimal(pv.getBundleQty()));
						promotionData.getPromotionRules().setBenefit(benefit);
						
						
						// The rule ids are copied after both lookups, so they match whichever DTOs
						// are now on the promotion, whether found or default.
						promotionData.getPromotionRules().setTargetTypeId
							(promotionData.getPromotionTargetType().getPrimaryKey());
						promotionData.getPromotionRules().setDiscountTypeId
							(promotionData.getPromotionDiscountType().getPrimaryKey());
						
						promotionInternalType	= 1;
					    promoDescriptor = MessageUtils.message(request,
								"promotion.descriptor.fixedprice",
								new String[]{
								""+promotionData.getPromotionRules().getTarget(),
								currency,
								""+promotionData.getPromotionRules().getBenefit()});
			
						break;
			  

				// The markdown case sets no quantity, value, target or benefit, and chooses its
				// validation code without looking at the calc-at-end flag.
				case 3:
					// set the promotion validationcode type to be MarkDown
					
					// find the appropriate validation code for a markdown promotion
					valcCode = ValidationCodeServiceHome.create().findByConstant(120,
							storeOu,12003);
					promotionData.getPromotion().setValcId(valcCode.getPrimaryKey());
					
					// now set up the discount type to be a markdown
					records = PromDiscTypeServiceHome.create().searchByConstant(3,1,-1);
					it = records.getRecords().iterator();
					while(it.hasNext())
					{
						DeprecatedPromDiscTypeDTO promDiscTypeDTO = (DeprecatedPromDiscTypeDTO)it.next();
						promotionData.setPromotionDiscountType(promDiscTypeDTO);
						break;
					}
					// Remove the Characteristic of a Target Type as we don't need one here, yet want to satisfy the constraints
					promotionData.getPromotionRules().setTargetTypeId(new SimplePrimaryKey(String.valueOf(2)));
					promotionData.getPromotionRules().setDiscountTypeId
						(promotionData.getPromotionDiscountType().getPrimaryKey());
					
					
					
					promotionInternalType	= 3;
				    promoDescriptor = MessageUtils.message(request,
					"promotion.descriptor.markdown");
					
	        		break;
				// Same steps as case 1, using the perc fields and discount constant 4; the
				// descriptor gets the target and benefit but no currency, so a quantity of "2" and
				// a value of "25" give "2" and "25".
				case 4:
					
		        			
						promotionData.getPromotion().setCalculatedQty
							(new java.math.BigDecimal(pv.getPercQty()));
						promotionData.getPromotion().setCalculatedValue
						(new java.math.BigDecimal(pv.getPercValue()));
						
						
						if ("on".equals(pv.getCalcAtEnd()))
						{
							valcCode = ValidationCodeServiceHome.create().findByConstant(120,
									storeOu,12002);
						}
						else
						{
							valcCode = ValidationCodeServiceHome.create().findByConstant(120,
									storeOu,12001);
						}
						promotionData.getPromotion().setValcId(valcCode.getPrimaryKey());
						
						
						// now set up the discount type to be of Percent Off saving.
						records = PromDiscTypeServiceHome.create().searchByConstant(4,1,-1);
						it = records.getRecords().iterator();
						while(it.hasNext())
						{
							DeprecatedPromDiscTypeDTO promDiscTypeDTO = (DeprecatedPromDiscTypeDTO)it.next();
							promotionData.setPromotionDiscountType(promDiscTypeDTO);
							break;
						}
						
						
						it = targetTypesRecord.getRecords().iterator();
						while(it.hasNext()){
							PromTargetType promDiscTypeDTO =
								(PromTargetType)it.next();
							
							if(promDiscTypeDTO.getConstant().equals(new String("1"))){
								promotionData.setPromotionTargetType(promDiscTypeDTO.getDeprecatedPromTargetTypeDTO());
								break;
							}
						}
						benefit = new BigDecimal(pv.getPercValue());
						promotionData.getPromotionRules().setTarget(new BigDecimal(pv.getPercQty()));
						promotionData.getPromotionRules().setBenefit(benefit);
						
						promotionData.getPromotionRules()
						.setTargetTypeId(promotionData.getPromotionTargetType().getPrimaryKey());
						promotionData.getPromotionRules()
						.setDiscountTypeId
						(promotionData.getPromotionDiscountType().getPrimaryKey());
						
						
						promotionInternalType	= 4;
					    promoDescriptor = MessageUtils.message(request,
								"promotion.descriptor.savepercent",
								new String[]{""+promotionData.getPromotionRules().getTarget(),
													  ""+promotionData.getPromotionRules().getBenefit(),
												});
						
						break;
				// Same steps as case 1, using the bogoff fields and discount constant 5, except
				// that the benefit is scaled.
				case 5:

					promotionData.getPromotion().setCalculatedQty
								(new java.math.BigDecimal(pv.getBogoffQty()));
							promotionData.getPromotion().setCalculatedValue
							(new java.math.BigDecimal(pv.getBogoffValue()));
						
							
							if ("on".equals(pv.getCalcAtEnd()))
							{
								valcCode = ValidationCodeServiceHome.create().findByConstant(120,
										storeOu,12002);
							}
							else
							{
								valcCode = ValidationCodeServiceHome.create().findByConstant(120,
										storeOu,12001);
							}
							promotionData.getPromotion().setValcId(valcCode.getPrimaryKey());
							
							// now set up the discount type to be of bogof.
							records = PromDiscTypeServiceHome.create().searchByConstant(5,1,-1);
							it = records.getRecords().iterator();
							while(it.hasNext())
							{
								DeprecatedPromDiscTypeDTO promDiscTypeDTO = (DeprecatedPromDiscTypeDTO)it.next();
								promotionData.setPromotionDiscountType(promDiscTypeDTO);
								break;
							}
							
							it = targetTypesRecord.getRecords().iterator();
							while(it.hasNext()){
								PromTargetType promDiscTypeDTO =
									(PromTargetType)it.next();
								
								if(promDiscTypeDTO.getConstant().equals(new String("1"))){
									promotionData.setPromotionTargetType(promDiscTypeDTO.getDeprecatedPromTargetTypeDTO());
									break;
								}
							}

							
							// The entered value is multiplied by 100, so "1.5" gives a benefit of
							// 150.0, while the descriptor shows the raw entered value "1.5".
							benefit = new BigDecimal(pv.getBogoffValue()).multiply(new BigDecimal(100).setScale(0,BigDecimal.ROUND_DOWN));
							promotionData.getPromotionRules().setTarget(new BigDecimal(pv.getBogoffQty()));
							promotionData.getPromotionRules().setBenefit(benefit);
							
							promotionData.getPromotionRules()
							.setTargetTypeId(promotionData.getPromotionTargetType().getPrimaryKey());
							promotionData.getPromotionRules()
							.setDiscountTypeId
							(promotionData.getPromotionDiscountType().getPrimaryKey());
							

							promotionInternalType	= 5;
						    promoDescriptor = MessageUtils.message(request,
									"promotion.descriptor.bogof",
									new String[]{""+promotionData.getPromotionRules().getTarget(),
														  ""+pv.getBogoffValue()});
						    
						    

							break;
				  // Same steps as case 1, using the value fields and discount constant 6; the
				  // descriptor gets the target, the currency symbol and the benefit.
				  case 6:
		        		promotionData.getPromotion().setCalculatedQty(new java.math.BigDecimal(pv.getValueQty()));
						promotionData.getPromotion().setCalculatedValue(new java.math.BigDecimal(pv.getValueValue()));
						
						if ("on".equals(pv.getCalcAtEnd()))
						{
							valcCode = ValidationCodeServiceHome.create().findByConstant(120,
									storeOu,12002);
						}
						else
						{
							valcCode = ValidationCodeServiceHome.create().findByConstant(120,
									storeOu,12001);
						}
						promotionData.getPromotion().setValcId(valcCode.getPrimaryKey());
						
						// now set up the discount type to be of save value.
						records = PromDiscTypeServiceHome.create().searchByConstant(6,1,-1);
						it = records.getRecords().iterator();
						while(it.hasNext())
						{
							DeprecatedPromDiscTypeDTO promDiscTypeDTO = (DeprecatedPromDiscTypeDTO)it.next();
							promotionData.setPromotionDiscountType(promDiscTypeDTO);
							break;
						}
						
						it = targetTypesRecord.getRecords().iterator();
						while(it.hasNext()){
							PromTargetType promDiscTypeDTO =
								(PromTargetType)it.next();
							
							if(promDiscTypeDTO.getConstant().equals(new String("1"))){
								promotionData.setPromotionTargetType(promDiscTypeDTO.getDeprecatedPromTargetTypeDTO());
								break;
							}
						}
						benefit = new BigDecimal(pv.getValueValue());
						promotionData.getPromotionRules().setTarget(new BigDecimal(pv.getValueQty()));
						promotionData.getPromotionRules().setBenefit(benefit);
						
						promotionData.getPromotionRules()
						.setTargetTypeId(promotionData.getPromotionTargetType().getPrimaryKey());
						promotionData.getPromotionRules()
						.setDiscountTypeId
						(promotionData.getPromotionDiscountType().getPrimaryKey());
						
						
						promotionInternalType	= 6;
					    promoDescriptor = MessageUtils.message(request,
								"promotion.descriptor.savevalue",
								new String[]{""+promotionData.getPromotionRules().getTarget(),
													  currency,
													  ""+promotionData.getPromotionRules().getBenefit()});
		
					break;
		        		
	        		}
	        		
	
			// an existing promotion keeps its type and descriptor when no type was matched
			boolean doSet = true;
			// For a promotion whose primary key is null, doSet stays true even when no case ran,
			// so internal type 0 and the empty descriptor are written.
			if (promoDescriptor == "") 
			{
				if (promotionData.getPromotion()!=null)
				{
					if (promotionData.getPromotion().getPrimaryKey()!=null)
						doSet = false;
				}
			}

			
			if (doSet)
			{
				
				promotionData.getPromotion().setInternalPromoType(promotionInternalType);
				promotionData.setPromotionDescriptor(promoDescriptor);
			}
			
		}
    	
		// Read before storing so the handler knows whether the promotion was new.
		boolean isNew = promotionData.getPromotion().isNew();
		
		try
		{
			// If the store fails, a new promotion reports errors.exception and forwards to
			// Failure, while an existing one rethrows the exception to the caller.
			SessionObject.store("PROMOTION_DATA",
    						    "PROMOTIONS_STORE", 
        						promotionData,
        						request);
				
		}
		catch (Exception e)
		{
				if (isNew==true)
				{
					ActionErrors ae = new ActionErrors();
					error(ae, "exception", "errors.exception");
					saveErrors(request, ae);
					e.printStackTrace();
					return findForward(mapping, "Failure");
				}
				else
				{
					e.printStackTrace();
					throw e;
				}
		}
    	
		    
		 // Reached only after a successful store.
		 return findForward(mapping, "Success");

    }
    
    
    
}
