/*
 * Campaign popup whose lookups are both scoped to the logged-on user's organisation code:
 * getOptions searches campaigns by the current criteria, and getDescription, marked as an SMD
 * method, resolves one selected code to its description.
 */
package com.cytelin.v21.star2.application.common.action.popup;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.service.popup.ICampaignPopupService;

import java.util.List;

public class CampaignPopupSearchAction extends BasePopupSearchAction
{
    private final ICampaignPopupService campaignPopupService;

    public CampaignPopupSearchAction(ICampaignPopupService campaignPopupService)
    {
        this.campaignPopupService = campaignPopupService;
    }    

    public List getOptions()
    {
        String orgu = getUser().getLoggedOnOrganisation().getCode();
        return campaignPopupService.search(getCriteria(), orgu);
    }

    @SMDMethod
    public String getDescription(String selected)
    {
        String orgu = getUser().getLoggedOnOrganisation().getCode();
        return campaignPopupService.findDescription(selected, orgu);
    }
}
