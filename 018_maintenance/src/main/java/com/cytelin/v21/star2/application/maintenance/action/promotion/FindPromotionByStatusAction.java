/*
 * Adds nothing to FindPromotionAction, so it searches exactly as that class does, starting from
 * the same default status filter of 4.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.service.promotion.IPromotionService;

/**
 * Class FindPromotionByStatusAction
 */
public class FindPromotionByStatusAction extends FindPromotionAction
{

   /**
    * Constructor FindPromotionByStatusAction
    * 
    * @param promotionService
    */
   public FindPromotionByStatusAction(IPromotionService promotionService)
   {
      super(promotionService);
   }

}
