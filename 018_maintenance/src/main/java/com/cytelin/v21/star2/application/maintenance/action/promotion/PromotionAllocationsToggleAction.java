/*
 * Flips the selected flag of allocation rows kept in the session under allocations, with one
 * remote call per click. The JSON plugin's @SMDMethod annotation exposes updateRowValueForField to
 * such calls, and smd just returns success.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.util.Collection;

public class PromotionAllocationsToggleAction extends BasePromotionAction implements IUpdateRowValueAction
{
    public PromotionAllocationsToggleAction(IPromotionService promotionService)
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
        Collection allocations = (Collection)retrieveSessionValue("allocations");

        if(allocations!=null)
        {
            for(Object object:allocations)
            {
                BaseDisplayer displayer = (BaseDisplayer)object;
                // Every row whose id equals the key is flipped, so a second call with the same key
                // restores the previous state. An absent list or an unknown key changes nothing.
                if(displayer.getRowId().equals(key))
                {
                    displayer.setSelected(!displayer.isSelected());
                }
            }
        }
        return;
    }
}
