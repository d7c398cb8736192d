/*
 * Reads the promotion state changes held in the session under "promotionStateChanges". For each
 * entry it reloads the promotion for the logged-on organisation, applies the new status and saves
 * it through the promotion service. Entries whose new status is below 1 are skipped. Entries
 * rejected by canActivate are collected in invalidStateChanges and make execute return "ERRORS"
 * instead of "success".
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.application.maintenance.displayer.promotion.BasicPromotionDisplayer;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

/**
 * Saves all the state changes for promotions.
 */
public class SavePromotionStateChangesAction extends BasePromotionAction
{
    /**
     * Filled during execute and read back through getInvalidStateChanges; nothing in this class
     * clears it.
     */
    private final java.util.ArrayList<BasicPromotionDisplayer> invalidStateChanges = new java.util.ArrayList<BasicPromotionDisplayer>();

    public SavePromotionStateChangesAction(IPromotionService promotionService)
    {
        super(promotionService);
    }

    public String execute()
    {
        java.util.Collection<BasicPromotionDisplayer> stateChanges = (java.util.Collection<BasicPromotionDisplayer>)retrieveSessionValue("promotionStateChanges");
        boolean errors = false;

        java.util.Calendar c = java.util.GregorianCalendar.getInstance();
        // Stepping back through Calendar rolls month and year boundaries, so on 1 March this gives
        // 28 or 29 February at the same time of day.
        c.add(java.util.Calendar.DATE, -1);
        java.util.Date yesterday = c.getTime();

        if (stateChanges != null)
        {
            for (BasicPromotionDisplayer displayer : stateChanges)
            {
                // A new status below 1 leaves the entry alone: the promotion is neither reloaded
                // nor saved.
                if (displayer.getNewStatus() < 1)
                {
                    continue;
                }

                // Swaps the session copy for the promotion as currently stored, so the new status
                // is applied to fresh data rather than to the object kept between requests.
                displayer.setPromotion(getPromotionService().getPromotion(displayer.getPromotion().getId(), getUser().getLoggedOnOrganisation()));

                if (!canActivate(displayer))
                {
                    invalidStateChanges.add(displayer);
                    errors = true;
                    continue;
                }

                displayer.getPromotion().setStatus(displayer.getNewStatus());
                // 4 = authorised, 7 = expired
                if (displayer.getNewStatus() == 4)
                {
                    displayer.getPromotion().setAuthorised(true);
                    displayer.getPromotion().setAuthorisedDate(new java.util.Date());
                    displayer.getPromotion().setAuthoriser(getUser());
                }
                else if (displayer.getNewStatus() == 7)
                {
                    displayer.getPromotion().setEndDate(yesterday);
                }
                getPromotionService().save(displayer.getPromotion());
            }
        }
        // One rejected entry is enough to return "ERRORS", while the other entries have still been
        // saved.
        if (errors)
        {
            return "ERRORS";
        }
        return "success";
    }

    private boolean canActivate(BasicPromotionDisplayer displayer)
    {
        // Every state change is allowed
        return true;
    }


    public java.util.Collection getInvalidStateChanges()
    {
        return invalidStateChanges;
    }
}
