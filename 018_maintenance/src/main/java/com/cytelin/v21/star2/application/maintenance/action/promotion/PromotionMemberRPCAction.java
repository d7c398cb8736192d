/*
 * Updates the reduced price of promotion-member rows held in the session under promotion_member,
 * from a JSON remote call exposed by @SMDMethod. Unlike the toggle actions, it extends
 * SessionAwareBaseAction directly and keeps its own service reference.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.RuleMemberDisplayer;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.util.Collection;

public class PromotionMemberRPCAction extends SessionAwareBaseAction implements IUpdateRowValueAction
{
    private IPromotionService promotionService;

    public PromotionMemberRPCAction(IPromotionService promotionService)
    {
        this.promotionService = promotionService;
    }

    public String smd()
    {
        return "success";
    }

    @SMDMethod
    public void updateRowValueForField(String key, String value, String fieldname)
    {
        Collection<RuleMemberDisplayer> members = (Collection)retrieveSessionValue("promotion_member");

        if(members!=null)
        {
            for(RuleMemberDisplayer displayer:members)
            {
                if(displayer.getRowId().equals(key))
                {
                    // The raw text is stored as given, with no parsing here. Every row with a
                    // matching id gets it, and an absent list or an unknown key changes nothing.
                    displayer.setReducedPrice(value);
                }
            }
        }
        return;
    }
}
