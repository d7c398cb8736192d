/*
 * Turns one promotion rule into display strings. The discount and target type ids are resolved to
 * their descriptions through the type services, and the benefit and target amounts are kept as
 * BigDecimal and returned through toString. The rule is passed in directly or taken from the
 * advanced-promotion product find view held in session.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvPromoProdFindView;
import com.cytelin.v21.star.maintenance.service.promotion.PromDiscTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromTargetTypeServiceHome;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromDiscTypeDTO;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromTargetTypeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;

public class PromotionRulesData {

	private String discountType, targetName;
	
	private BigDecimal benefit, targetValue;

	public PromotionRulesData(PromotionRulesDTO rulesDTO) throws Throwable
	{
		init(rulesDTO);
	}
	
	public PromotionRulesData(HttpServletRequest request, String setID) throws Throwable
	{
		// The view is fetched under the keys "advPromProdFindForm" and "PROMOTIONS_STORE", and
		// setID picks the rule within it.
		AdvPromoProdFindView view = (AdvPromoProdFindView)SessionObject.retrieve("advPromProdFindForm", "PROMOTIONS_STORE", request);
		
		PromotionRulesDTO rulesDTO = view.getRulesDTO(setID);
		
		init(rulesDTO);
		
		
	}
	
	public void init(PromotionRulesDTO rulesDTO) throws Throwable
	{
		// A null rule leaves every field null, so all four getters return null.
		if(rulesDTO == null) return;
		
		DeprecatedPromDiscTypeDTO disc = null;
		
		DeprecatedPromTargetTypeDTO target = null;
		
		// Each type is looked up only when its id is set. A missing id leaves the matching
		// description null, while benefit and target value are still copied.
		if(rulesDTO.getDiscountTypeId() != null)
		{
			disc = PromDiscTypeServiceHome.create().findByPrimaryKey(rulesDTO.getDiscountTypeId());
		}
		if(rulesDTO.getTargetTypeId() != null)
		{
			target = PromTargetTypeServiceHome.create().findByPrimaryKey(rulesDTO.getTargetTypeId());
		}
		
		if(disc != null)
			discountType = disc.getDescription();
		
		benefit = rulesDTO.getBenefit();
		
		targetValue = rulesDTO.getTarget();
		
		if(target != null)
			targetName = target.getDescription();
	}

	/**
	 * For example, a benefit of 5.00 returns "5.00".
	 */
	public String getBenefit() {
		if(benefit != null)
			return benefit.toString();
		return null;
	}

	public String getDiscountType() {
		return discountType;
	}

	public String getTargetName() {
		return targetName;
	}

	public String getTargetValue() {
		if(targetValue != null)
			return targetValue.toString();
		return null;
	}
	
	
}
