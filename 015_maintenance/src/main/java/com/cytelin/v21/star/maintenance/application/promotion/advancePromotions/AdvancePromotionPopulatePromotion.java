/*
 * Prepares the advanced-promotion sets form for the promotion held in the request's promotion
 * data. It fills the form's target types, discount types and set names, and fetches the
 * promotion's rules when the promotion has a primary key. It then derives a display status from
 * the promotion's dates and authorisation and keys the rules by set id. The form is saved in the
 * session as "advPromProdFindForm" and the first set becomes the current set id. It forwards to
 * Success when a promotion exists, otherwise to Failure.
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionRulesServiceHome;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;

import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvancePromotionPopulatePromotion extends BaseCtrl {

protected ActionForward process(final ActionMapping mapping,                                              
		                        final ActionForm form,                                              
		                        final HttpServletRequest request,                                              
		                        final HttpServletResponse response)                                        
	                                                       throws Throwable {

	AdvPromoProdFindView view = (AdvPromoProdFindView)form;
	PromotionData promoData = AdvancePromotionUtil.getPromotionData(request);
	// Starting from the empty block means an unsaved promotion (null primary key) ends up with an
	// empty rules map instead of a fetch.
	RecordBlock block = RecordBlock.EMPTY_BLOCK;
	AdvancePromotionUtil.setPromCalcAtEndState(promoData.getPromotion(), request);
	
	view.setTargetTypes( AdvancePromotionUtil.getTargetTypes(request));
	view.setDiscountTypes(AdvancePromotionUtil.getDiscountTypes());
	// Set names are keyed by each set's string key; null sets and sets without a key are skipped.
	setSetsName(view,promoData.getPromotionSets());
	if(promoData.getPromotion()!=null){
		if(promoData.getPromotion().getPrimaryKey()!=null){
			block = PromotionRulesServiceHome.create().fetchByPromotionId(promoData.getPromotion().getPrimaryKey());
		}
		setPromotionStatus(promoData,view);
		// The conversion also records each rule in the session and fixes targets for sets with
		// rules, so it must run before the form is saved.
		Map rulesCol = convertColToMap(block.getRecords(),request);
		view.setRulesDTOCol(rulesCol);
		// AdvancePromotionsCleanUpCtrl removes the form under this same name.
		AdvancePromotionUtil.saveObject("advPromProdFindForm",view,request);
		
		// Selects the first set as the current set id.
		AdvancePromotionUtil.storeSetID(request, AdvancePromotionUtil.getFirstSetID(request,promoData.getPromotionSets()));
		return findForward(mapping,"Success");
	}
	// Reached only when the promotion data holds no promotion.
	return findForward(mapping,"Failure");
}
	private void setSetsName(AdvPromoProdFindView view,Collection promotionSets) {
		if((promotionSets==null)||(promotionSets.size()<1)||(view==null)){
			return;
		}
		Iterator it  = promotionSets.iterator();
		while (it.hasNext()){
			PromotionSetDTO setDTO = (PromotionSetDTO)it.next();
			if((setDTO!=null)&&(setDTO.getPrimaryKey()!=null)){
			view.setSetsName(setDTO.getName(), setDTO.getPrimaryKey().getStringRepresentation());
			}
		}
	}
	/**
	 * Builds a Hashtable from set id string to rules DTO. A null or empty collection gives a new
	 * empty Hashtable. Two rules for the same set leave only the later one in the map, and each
	 * rule is also added to the session under its set id.
	 */
	private Map convertColToMap(Collection records, HttpServletRequest request) {
		if((records!=null)&&(records.size()>=1)){
			Map rulesMap = new Hashtable();
			Iterator it = records.iterator();
			while (it.hasNext()){
				PromotionRulesDTO rulesDTO = (PromotionRulesDTO)it.next();
				// Only rules that carry a discount type fix their set's target; rules without one
				// are still mapped and stored.
				if((rulesDTO!=null)&&(rulesDTO.getDiscountTypeId()!=null)){
					//If Rules Exist for this Set we must set Target Fixed (existing Set)
					AdvancePromotionUtil.setNewTargetForSet(rulesDTO.getPromotionSetId().getStringRepresentation(),
											request);
				}
				rulesMap.put(rulesDTO.getPromotionSetId().getStringRepresentation(), rulesDTO);
				AdvancePromotionUtil.addRulesMapToSession(rulesDTO,rulesDTO.getPromotionSetId().getStringRepresentation(), request);
			}
			
			return rulesMap;
		}
		
		return new Hashtable();
	}

	/**
	 * The checks run in order and a later match overwrites an earlier one. With a start yesterday
	 * and an end tomorrow, the result is Active if authorised and Inactive if not. Once the end
	 * has passed it is Expired, and before the start it is Pending. When now equals the start or
	 * end exactly, none of the tests match and the form's status is left as it was.
	 */
	private void setPromotionStatus(PromotionData promoData, AdvPromoProdFindView view) {
	
	PromotionDTO promDTO = promoData.getPromotion();
	if(promDTO==null){
		return;
	}
	final Date startDate = promDTO.getStartDateTime();
	final Date endDate 	 = promDTO.getEndDateTime();
	// Built from the milliseconds of Dates.now() so the comparisons use a plain java.util.Date.
	final Date nowDate = new Date(Dates.now().getTime());
	if(nowDate.after(startDate)&&(nowDate.before(endDate))){
		if(promDTO.getAuthorised()){
			view.setStatus("Active");
		}else{
			view.setStatus("Inactive");
		}
	}
	if (nowDate.after(promDTO.getEndDateTime())){
		view.setStatus("Expired");
	}
	if(nowDate.before(promDTO.getStartDateTime())){
		view.setStatus("Pending");
	}
}

}
