/*
 * Records a new status for one promotion in the cached search list promotion_list, from a JSON
 * remote call exposed by @SMDMethod.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.BasicPromotionDisplayer;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.util.Collection;

public class PromotionUpdateStatusAction extends BasePromotionAction
{
    public PromotionUpdateStatusAction(IPromotionService promotionService)
    {
        super(promotionService);
    }

    public String smd()
    {
        return "success";
    }

    @SMDMethod
    public void updatePromotionStatus(String key, String value)
    {
        Collection<BasicPromotionDisplayer> promotions = (Collection)retrieveSessionValue("promotion_list");

        if(promotions!=null)
        {
            for(BasicPromotionDisplayer displayer:promotions)
            {
                // Stops at the first row whose id matches. The value must be a decimal integer,
                // since Integer.parseInt otherwise throws NumberFormatException and no status is
                // set.
                if(displayer.getRowId().equals(key))
                {
                    displayer.setNewStatus(Integer.parseInt(value));
                    break;
                }
            }
        }
        return;
    }
}
