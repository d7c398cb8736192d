/*
 * Flips the selected flag of rows in the cached promotion search list, the session entry
 * promotion_list, from a JSON remote call. ProcessPromotionStateChangesAction later gathers the
 * rows left selected.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.util.Collection;

public class PromotionToggleAction extends BasePromotionAction implements IUpdateRowValueAction
{

    public PromotionToggleAction(IPromotionService promotionService)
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
        Collection<BaseDisplayer> promotions = (Collection)retrieveSessionValue("promotion_list");

        if(promotions!=null)
        {
            for(BaseDisplayer displayer:promotions)
            {
                // There is no break, so every row with the key is flipped; an absent list or an
                // unmatched key does nothing.
                if(displayer.getRowId().equals(key))
                {
                    displayer.setSelected(!displayer.isSelected());
                }
            }
        }
        return;
    }

}
