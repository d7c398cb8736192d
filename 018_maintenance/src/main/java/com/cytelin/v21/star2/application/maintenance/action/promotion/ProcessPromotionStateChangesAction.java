/*
 * Collects the promotions ticked in the cached search list, held in the session under
 * promotion_list, and stores them under promotionStateChanges for the following state-change step.
 * The same list can also be read through getSelectedStateChanges.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.application.maintenance.displayer.promotion.BasicPromotionDisplayer;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.util.ArrayList;
import java.util.Collection;

public class ProcessPromotionStateChangesAction extends BasePromotionAction
{
    private final ArrayList<BasicPromotionDisplayer> selectedStateChanges = new ArrayList<BasicPromotionDisplayer>();

    public ProcessPromotionStateChangesAction(IPromotionService promotionService) {
        super(promotionService);
    }

    public String execute()
    {
        Collection<BasicPromotionDisplayer> allStateChanges = (Collection)retrieveSessionValue("promotion_list");

        // With no cached list, an empty selection is still stored, replacing any earlier one.
        if(allStateChanges!=null)
        {
            for(BasicPromotionDisplayer displayer:allStateChanges)
            {
                if(displayer.isSelected())selectedStateChanges.add(displayer);
            }
        }

        storeSessionValue("promotionStateChanges", selectedStateChanges);

        return "success";
    }

    public Collection getSelectedStateChanges()
    {
        return this.selectedStateChanges;
    }  
}
