/*
 * Flips the selected flag of promotion-member rows in the session under promotion_member, from a
 * JSON remote call. It shares that session entry with PromotionMemberRPCAction, which sets reduced
 * prices on the same rows.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.util.Collection;

public class PromotionMembersToggleAction extends BasePromotionAction implements IUpdateRowValueAction
{
    public PromotionMembersToggleAction(IPromotionService promotionService)
    {
        super(promotionService);
    }

    public String smd()
    {
        return "success";
    }

    @SMDMethod
    public void updateRowValueForField(String key, String value, String fieldname)
    {
        Collection members = (Collection)retrieveSessionValue("promotion_member");

        if(members!=null)
        {
            for(Object object:members)
            {
                BaseDisplayer displayer = (BaseDisplayer)object;
                // Each matching row is flipped, so repeating a call undoes it; a missing list or
                // key leaves everything untouched.
                if(displayer.getRowId().equals(key))
                {
                    displayer.setSelected(!displayer.isSelected());
                }
            }
        }
        return;
    }
}
