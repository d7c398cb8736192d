/*
 * Processes the promotion header step. valid first applies any change of trigger type to the
 * promotion, then rejects a new promotion starting in the past or an expired one. After that, next
 * routes to "skip" when the promotion does not allow rules, "bypass" when it has no rules, and
 * "next" otherwise. Save first requires validateRulesAndMembers to pass.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.inf.util.Dates;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.promotion.IPromotionService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

public class ProcessPromotionHeaderAction extends BasePromotionAction
{
   private IValidationCodeService valcService;
   private IProductService productService;
   
   public ProcessPromotionHeaderAction(IPromotionService promotionService, IValidationCodeService valcService, IProductService productService)
   {
      super(promotionService);
      this.valcService = valcService;
      this.productService = productService;
   }
   
   public String execute()
   {
      if (!valid())
         return INPUT;
      
      if (isNextButtonPressed())
      {
         // Rule permission is checked before rule count, so a promotion that disallows rules
         // always gets "skip", even if it holds rules.
         if(!getPromotionDisplayer().getPromotion().isAllowsRules())
            return "skip";
         
         if (getPromotionDisplayer().getPromotion().getRules() == null || getPromotionDisplayer().getPromotion().getRules().isEmpty())
            return "bypass";

         return "next";
      }

      if(isSaveButtonPressed())
      {
         if(!validateRulesAndMembers())
            return INPUT;
         
         return "save";
         
      }

      return SUCCESS;
   }

   private boolean valid()
   {

      /*-------------------------------------------------------------------------
       * If the trigger type is changed ensure that the promotion object reflects
       * this immediately. This allows ensuing actions to behave in accordance with
       * the chosen trigger type rather than that which previously resided in the
       * copy associated with the session.
       -------------------------------------------------------------------------*/
      int oldTriggerType = getPromotionDisplayer().getPromotion().getType().getConstant().intValue();
      // The selected trigger type arrives as text; parseInt throws NumberFormatException if it is
      // not an integer.
      int newTriggerType = Integer.parseInt(getPromotionDisplayer().getSelectedTriggerType());

      if (oldTriggerType != newTriggerType)
      {
         getPromotionDisplayer().getPromotion().setType(valcService.getByValcConst(newTriggerType, getUser().getLoggedOnOrganisation(),true));
         // A change to trigger constant 12003 also calls convertToMarkdown; any other change only
         // replaces the type.
         if (getPromotionDisplayer().getPromotion().getType().getConstant().intValue() == 12003)
         {
            getPromotionDisplayer().getPromotion().convertToMarkdown();
         }
      }
      
      
      
      
      // Only new promotions with a start date are checked, so a null date or a saved promotion
      // skips this rule. A start of today or later passes.
      if (getPromotionDisplayer().getPromotion().isNew()
         && getPromotionDisplayer().getPromotion().getStartDate()!=null
         && !Dates.isToday(getPromotionDisplayer().getPromotion().getStartDate())
         && !Dates.isFuture(getPromotionDisplayer().getPromotion().getStartDate()))
      {
         addFieldError("startDate", getText("promotion.maintenance.error.startDateInPast"));
         return false;
      }
      
      // For an expired promotion the displayed end date is reset to today's date text before the
      // error is added, so the form comes back showing it.
      if (getPromotionDisplayer().getPromotion().isExpired())
      {
         getPromotionDisplayer().setEndDate(Dates.nowDateOnly().toString());
         addFieldError("endDate", getText("promotion.maintenance.error.endDateInPast"));
         return false;
      }
      
      getPromotionDisplayer().getCouponCode();
      return true;
   }
}
