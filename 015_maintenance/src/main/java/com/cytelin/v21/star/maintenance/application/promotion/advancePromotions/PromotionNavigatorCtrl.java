/*
 * Routes the navigation buttons of the advanced promotion editor. Add goes to the "Add" forward;
 * any other button returns to the page chosen by the promotions location code read for the
 * request. Codes 1–2 lead to campaigns, 11 and 12 to campaign editing, 3–5 to promotions and 6–10
 * to local promotions. Any other code falls back to "Campaigns".
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PromotionNavigatorCtrl extends BaseCtrl
{
    
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        AdvPromoProdFindView view = (AdvPromoProdFindView) form;
        if (view.isAddPressed())
        {
            return findForward(mapping, "Add");
        } else
        {
            return findForward(mapping, getButtonForward(view, request));
        }
    }
    
    /**
     * The view argument is not read. Location 7 gives "LocalPromotions", 10 gives
     * "LocalPromotionsDetails", and an unlisted code such as 0 or 13 reaches the fallback after
     * the switch.
     */
    protected String getButtonForward(BaseFindView view, HttpServletRequest request)
    {
        int location = AdvancePromotionUtil.getPromotionsLocation(request);
        log.info("LOCATE TO " + location);
        switch (location)
        {
            case 1:
            case 2:
            {
                return "Campaigns";
            }
            case 11:
            {
                return "EditCampaign";
            }
            case 12:
            {
                return "EditLocalCampaign";
            }
            case 3:
            {
                return "Promotions";
            }
            case 4:
            case 5:
            {
                return "PromotionsDetails";
            }
            case 6:
            case 7:
            case 8:
            {
                return "LocalPromotions";
            }
            case 9:
            case 10:
            {
                return "LocalPromotionsDetails";
            }
            
        }
        
        return "Campaigns";
    }
}
