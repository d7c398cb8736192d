package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.PromotionsHelper;
import com.cytelin.v21.star.maintenance.application.helper.ShelfEdgeLabelsHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionUtil;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.ISelPrintBatchService;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromDiscTypeDTO;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromDiscTypeDTOHome;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromTargetTypeDTO;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromTargetTypeDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts controller that saves the promotion lines held in session. For an active markdown
 * promotion it also queues on-promo and off-promo shelf edge label print batches.
 */
public class LocalPromotionLineSaveCtrl extends BaseCtrl
{
	
	
	/**
	 * Order matters: validate the lines, walk the members, update them on promotionData, fill in
	 * default sub-DTOs, save, then create print batches and clear the session. Any exception
	 * propagates and skips the session clear.
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse  response )
		throws java.lang.Throwable
	{
		PromotionView pv = (PromotionView) request.getSession().getAttribute("promotionForm");
		PromotionData promotionData = (PromotionData)SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", request);
		Hashtable memberHashtable 	= (Hashtable)SessionObject.retrieve("promotionsDTOs", "PROMOTIONS_STORE", request);
		ActionErrors errors			= new ActionErrors();
				
		/* A Collection to hold PromotionMemberDTO's that need to be updated. */
		Collection promMembers = new Vector();
		/* A Collection to hold Selling Code PKs which require an on promo SEL Print Batch to be created. */
		Collection onPromoSelcPKs = new ArrayList();
		/* A Collection to hold Selling Code PKs which need an off promo SEL label printed. */
		Collection offPromoSelcPKs = new ArrayList();
		
		/*
		   Obtain store and company organisational units.
		*/
		HashMap orgUnits=StrutsActionHelper.getStoreAndCompanyOrgu(request);
		OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO)orgUnits.get("storeOu");
		OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO)orgUnits.get("companyOu");
		IUserContainer user = getUserContainer(request);
		LogonDTO logonDTO = user.getLogonDetails();
		
		// memberHashtable may be null; the member loop is then skipped, but the promotion is still
		// saved.
		log.debug( "memberHashtable=" + (memberHashtable != null ? memberHashtable.size() : 0) );
		
		
		
		/*  Ensure at least one selling code has not been deleted
			 if the promotion is active.*/
		if(linesAvailable(promotionData.getPromotion(),memberHashtable))
		{
			// Reached only when the promotion is active and every line is marked for delete.
			// Nothing is saved and the user goes back to the input page.
			ActionError error= new ActionError("errors.noLinesActivePromo");
			errors.add("entry", error);
			saveErrors(request, errors);
			log.error("An Active Promotion must contain at least one member");	
			return mapping.getInputForward();
		}
		
		
		if ( memberHashtable != null )
		{
			// Entries are removed from memberHashtable inside this loop. The Enumeration from
			// Hashtable.elements() is not fail-fast, so the remove does not throw
			// ConcurrentModificationException.
			Enumeration e = memberHashtable.elements();
			while ( e.hasMoreElements() )
			{
				PromotionProductDisplayer disp = (PromotionProductDisplayer)e.nextElement();
				DeprecatedSellingCodeDTO selcDTO  = disp.getSellingCodeDTO();
				
				/*=====================================================================*/
				/*  If the Selling Code action is Delete						       */
				/* 		Remove the selling code from the Promotion Members   */ 
				/*======================================================================*/
				if ( selcDTO != null && selcDTO.getAction() == 1)
				{
					// Removes under the selling code, or under the product SKU when the code is
					// null. Deleted lines never reach promMembers.
					memberHashtable.remove(selcDTO.getCode()!=null?selcDTO.getCode():selcDTO.getProductSku());
				}
				else
				{
					/* Active markdown promotions need SEL labels for changed members. */
					if ( isPromotionActive(promotionData.getPromotion())
							&& promotionData.getPromotion().getInternalPromoType()==3)
					{
						// Existing members are sorted into off-promo labels when deleted, or
						// on-promo labels when their reduced price changed. New members go to
						// on-promo labels.
						if ( disp.getHasMember())
						{
							/*=============================================================================*/
							/* Get the PromotionMemberDTO from PromotionProductDisplayer.
							/*	If the MemberDTO action is Delete*/
							/*=============================================================================*/	
							if ( disp.getPromotionMemberDTO().getAction() == 1)
							{
								/*============================================================================*/
								/*	If the key type is selling code
								/*	add the selling Code to the 
								/*   offPromoSelcPKs ArrayList
								*/
								/*===========================================================================*/
								if ( disp.getKeyType() == 1 )
								{
									// Key type 1 is a single selling code, so one off-promo label.
									offPromoSelcPKs.add(selcDTO.getPrimaryKey());
								}
								
								/*============================================================================*/
								/*	If the key type is product
								/*	Obtain the selling Codes associated
								/*	with the Product and add
								/*	all of the selling Codes to the 
								/*   offPromoSelcPKs ArrayList
								/*===========================================================================*/
								else if ( disp.getKeyType() == 2 )
								{
									// Key type 2 is a product, so every selling code returned for
									// it gets an off-promo label.
									Collection sellingCodeDTOs = SellingCodeServiceHome.create().fetchByProductKey(disp.getMemberKey(),1,-1).getRecords();
			 						DeprecatedSellingCodeDTO selDTO = null;
			 						Iterator iter = sellingCodeDTOs.iterator();
			 						while (iter.hasNext())
			 						{
			 							selDTO =((DeprecatedSellingCodeDTO)iter.next());
			 							offPromoSelcPKs.add(selDTO.getPrimaryKey()); 
			 						}
								}
							}
							else
							{
								/*======================================================================================*/
								/*Check if the reduced price from the selcDTO in the PromotionProductDisplayer    */
								/* has been changed.																 */
								/*	if it has																		 */
								/* 			add that selling code to the onPromoSelcPKs array list					 */
								/*======================================================================================*/
								PrimaryKey selcID = checkForPriceChange(disp);
								if ( selcID != null )
								{
									// checkForPriceChange returns null when the price is unchanged
									// or there is no old price, so nothing is added then.
									if ( disp.getKeyType() == 2 )
									{
										Iterator iter = SellingCodeServiceHome.create().fetchByProductKey(disp.getMemberKey(),1,-1).getRecords().iterator();
										while (iter.hasNext())
										{
											onPromoSelcPKs.add(((DeprecatedSellingCodeDTO)iter.next()).getPrimaryKey());
										}
									}
									else
									{
										onPromoSelcPKs.add(selcID);
									}
								}
							}
						}
						else
						{
							/*======================================================================================*/
							/* A new member: set the key type to selling code and
							/*	add its selling code(s) to onPromoSelcPKs
							/*	to create an ON promo SEL later.
							* */
							/*======================================================================================*/
							disp.setKeyType(1);
							if(disp.getKeyType()==1)
							{
								onPromoSelcPKs.add(selcDTO.getPrimaryKey());
							}
							
							else if(disp.getKeyType()==2)
							{
								Collection sellingCodeDTOs = SellingCodeServiceHome.create().fetchByProductKey( disp.getMemberKey(),1,-1).getRecords();
				                DeprecatedSellingCodeDTO selDTO = null;
				                Iterator iter = sellingCodeDTOs.iterator();
				                while (iter.hasNext())
				                {
				                  selDTO =((DeprecatedSellingCodeDTO)iter.next());
				                  onPromoSelcPKs.add(selDTO.getPrimaryKey()); 
				                }
							}
								
						}
					}

					/*======================================================================================================================*/
					/* If the displayer has no promotion member yet, create one:								 */
					/* Try to find the selling code by code; if it cannot be found,							 */
					/* 		use the first selling code of the product with the same sku.				 */
					/* If the display type is Selling Code																 	 */
					/*		then add the selling code to the promotion member DTO as a selling code		 					 */
					/* else			 																						 */
					/* 			Add the product to the member DTO as a product												 */
					/* Set the promotion set id on the member DTO.															 */
					/* Check for price changes																						 */
					/* Add the member DTO to the collection promMembers											 */
					/*=============================================================================================================*/
					
					if ( !disp.getHasMember() )
					{
						// A line without a member gets a new PromotionMemberDTO, built from its
						// selling code DTO.
						PromotionMemberDTO memberDTO = PromotionMemberDTOHome.create();
						
						if( promotionData.getPromotion().getInternalPromoType()==3)
						{
							// For internal type 3 the line's reduced price becomes the member's
							// marked-down price.
							memberDTO.setMarkedDownPrice(selcDTO.getReducedPrice());
						}
						
						if ( selcDTO.getCode() != null )
						{
							DeprecatedSellingCodeDTO sellingCode =  null;
							// Looks up the selling code by code first. When that finds nothing and
							// a SKU is present, it falls back to the first selling code of the
							// product with that SKU.
							sellingCode = SellingCodeServiceHome.create().findByCodeOnly(selcDTO.getCode());
							
							/*  Get Selling Code associated with the product
							       if a selling code could not be found by code. */
							if(sellingCode == null && selcDTO.getProductSku() != null)
							{
								DeprecatedProductDTO prod = ProductServiceHome.create().findByProductSku(selcDTO.getProductSku());
								if(prod!=null)
								{
									RecordBlock block = SellingCodeServiceHome.create().fetchByProductKey(prod.getPrimaryKey(),1,-1);
									if(block != null && block.getSize() >=1)
									{
										Collection col = block.getRecords();
										if(col!=null && col.iterator()!=null)
										{
											// Takes whichever record the service returns first.
											sellingCode = (DeprecatedSellingCodeDTO)col.iterator().next();
										}
									}
								}
							}
							
							// Display type 1 keys the member by selling code (key type 1). Any
							// other display type keys it by product (key type 2).
							if(disp.getDisplayType() == 1)
							{
							
								memberDTO.setMemberKey(sellingCode.getPrimaryKey() );
								memberDTO.setKeyType(1);	
							}
							else
							{
								
								memberDTO.setMemberKey(ProductServiceHome.create().findByProductSku(selcDTO.getProductSku()).getPrimaryKey());
								memberDTO.setKeyType(2);
							}
							
						}
						else
						{
							// Without a selling code the member can only be keyed by product SKU.
							memberDTO.setMemberKey(ProductServiceHome.create().findByProductSku(selcDTO.getProductSku()).getPrimaryKey());
							memberDTO.setKeyType(2);
						}
						
						Collection pSetsAll = promotionData.getPromotionSets();
						Iterator it = pSetsAll.iterator();
						// Each pass overwrites the set id, so the member ends with the last set
						// returned. With no sets, setPromSetId is never called.
						while ( it.hasNext() )
						{
							PromotionSetDTO pSetDTO = (PromotionSetDTO)it.next();
							memberDTO.setPromSetId(pSetDTO.getPrimaryKey());
						}
						// Attached to the displayer so the add below picks up this new member.
						disp.setPromotionMemberDTO(memberDTO);
						
						// Runs for new members whatever the promotion status. The collected keys
						// only become a batch when the promotion is active.
						PrimaryKey selcID = checkForPriceChange(disp);
						if ( selcID != null && !onPromoSelcPKs.contains(selcID) )
						{
							onPromoSelcPKs.add(selcID);
						}

					}
					
					// Every non-deleted line's member is passed on, changed or not.
					promMembers.add(disp.getPromotionMemberDTO());
				}
				 
				
			}
			
		}
		if ( promMembers != null )
		{
			// Runs before createPromotion so the member changes belong to the data being saved.
			PromotionsHelper.updatePromotionMembers(promotionData, promMembers);
		}
		
		
		/*
			If the promotionForm is not null,
				if the promotion discount type is null
					set a new DeprecatedPromDiscTypeDTO
				if the promotion target type is null
					set a new DeprecatedPromTargetTypeDTO
				if the promotion rules is null
					set a new PromotionRulesDTO
		*/
		if ( pv != null  )
		{
			// Each of the three sub-DTOs is defaulted only when absent and only when the promotion
			// form is in session.
			if ( promotionData.getPromotionDiscountType() == null )
			{
				DeprecatedPromDiscTypeDTO promDiscTypeDTO = DeprecatedPromDiscTypeDTOHome.create();
				promotionData.setPromotionDiscountType(promDiscTypeDTO);
			}
			
			if ( promotionData.getPromotionTargetType() == null )
			{
				DeprecatedPromTargetTypeDTO promTargetTypeDTO = DeprecatedPromTargetTypeDTOHome.create();
				promotionData.setPromotionTargetType( promTargetTypeDTO );
			}
			
			if ( promotionData.getPromotionRules() == null )
			{
				PromotionRulesDTO promRulesDTO = PromotionRulesDTOHome.create();
				promotionData.setPromotionRules( promRulesDTO );
			}	
		}
		
		/*
			Save the promotion data for the store organisational unit
			with the logon details.
		*/
		PromotionServiceHome.create().createPromotion(promotionData, storeOu.getPrimaryKey(),logonDTO);
		
		/*
			Store the promotion primary key for the request.
		*/
		AdvancePromotionUtil.setPromotionPK(promotionData.getPromotion().getPrimaryKey().getStringRepresentation(),request);
		
		/*
			If the promotion is active and there are on promo selling codes,
			create an on promo SEL print batch.
		*/
		if(isPromotionActive(promotionData.getPromotion()) && !onPromoSelcPKs.isEmpty())
		{
			// Batches are created after the save and only for an active promotion. The on-promo
			// and off-promo batches differ only in the reason code passed.
			createSELPrintBatch(promotionData.getPromotion(), onPromoSelcPKs, 76406, request);
		}
		
		/*
			If the promotion is active and there are off promo selling codes,
			create an off promo SEL print batch.
		*/
		if(isPromotionActive(promotionData.getPromotion()) && !offPromoSelcPKs.isEmpty())
		{
			createSELPrintBatch(promotionData.getPromotion(), offPromoSelcPKs, 76409, request);
		}
			
		
		
		/*
			Clear all promotion session objects.
		*/
		PromotionRoutines.clearAllPromotionSessionObjects(request);
		
		// Session objects are cleared only after the save and both batches succeed.
		return findForward(mapping,"Success");
	}
	
	
	/*
		Returns true if the promotion is active and every line is marked for delete.
	*/
	private boolean linesAvailable(PromotionDTO promotion, Hashtable memberHashtable)
	{
		// Counts lines whose selling code is marked for delete.
		int itemsMarkedDelete = 0;
		
		if(memberHashtable!=null && isPromotionActive(promotion))
		{
			Enumeration e = memberHashtable.elements();
			while ( e.hasMoreElements() )
			{
				PromotionProductDisplayer disp = (PromotionProductDisplayer)e.nextElement();
				DeprecatedSellingCodeDTO selcDTO  = disp.getSellingCodeDTO();
				if ( selcDTO != null && selcDTO.getAction() == 1)
				{
					itemsMarkedDelete++;	
				}
				
			}
			
			// An empty table gives 0 == 0, so an active promotion with no lines also returns true.
			return itemsMarkedDelete==memberHashtable.size();
		}
		// An inactive promotion or a null table never blocks the save.
		return false;
	}
	
	
	/**
	 * Only status 4 counts as active. The same test gates markdown labelling and both print
	 * batches.
	 */
	private boolean isPromotionActive(PromotionDTO promotion)
	{
		return promotion.getPromotionStatus() == 4;
	}
	
	/*
		This method checks for Price Changes
	*/
	private PrimaryKey checkForPriceChange(PromotionProductDisplayer disp)
		throws BOException,
				RemoteException
	{
		// Stays null when there is no old price or the price is unchanged.
		PrimaryKey changedSCPK = null;
		
		BigDecimal reducedPrice = disp.getSellingCodeDTO().getReducedPrice();
		BigDecimal oldReducedPrice = disp.getSellingCodeDTO().getOldReducedPrice();
		
		
		// Without an old reduced price no change is reported, even for a new member.
		if( oldReducedPrice != null )
		{
			// compareTo ignores scale, so 1.50 against 1.5 is not a change.
			int comp = reducedPrice.compareTo(oldReducedPrice);
			if ( comp != 0 )
			{
				// Key type 1 returns the line's own selling code.
				if(disp.getKeyType()==1)
				{
					changedSCPK = disp.getSellingCodeDTO().getPrimaryKey();
				}
				else if(disp.getKeyType()==2)
				{
					Collection sellingCodeDTOs = SellingCodeServiceHome.create().fetchByProductKey(disp.getMemberKey(),1,-1).getRecords();
					DeprecatedSellingCodeDTO selDTO = null;
					Iterator iter = sellingCodeDTOs.iterator();
					while (iter.hasNext())
					{
						selDTO =((DeprecatedSellingCodeDTO)iter.next());
						// Each pass overwrites the key, so only the last selling code of the
						// product is returned.
						changedSCPK = selDTO.getPrimaryKey();
					}
				}
				else
				{
					// Any other key type falls back to the line's selling code.
					changedSCPK = disp.getSellingCodeDTO().getPrimaryKey();	
				}
				 
             }
		}
		
		return changedSCPK;
	}
	
	/**
	 * Builds a shelf edge label batch dated at the promotion start for the given selling codes,
	 * links it to the promotion, fills in its description and saves it.
	 */
	private void createSELPrintBatch( PromotionDTO promotionDTO, Collection sellingCodePKs,int reason,HttpServletRequest request )
	throws  BOException,
	RemoteException
	{		
		SelPrintBatchData selPrintBatchData = 
					ShelfEdgeLabelsHelper.createShelfEdgeLabelBatch(request, promotionDTO.getStartDateTime(), sellingCodePKs, 
							76302, reason, 76501);
		
		ISelPrintBatchService selBatchService = SelPrintBatchServiceHome.create();
		selBatchService.createData(selPrintBatchData, promotionDTO.getPrimaryKey(), 3);
		
		// The description is set before save so the saved batch carries it.
		ShelfEdgeLabelsHelper.getDescription(selPrintBatchData.getSelPrintBatch(), request);
				
		SelPrintBatchServiceHome.create().save(selPrintBatchData.getSelPrintBatch());
		
	}
}
