/*
 * Promotion popup scoped to the logged-on user's organisation code: getOptions searches promotions
 * by the current criteria, and getDescription, marked as an SMD method, resolves one selected code
 * to its description through the same service.
 */
package com.cytelin.v21.star2.application.common.action.popup;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.service.popup.IPromotionPopupService;

import java.util.List;

public class PromotionPopupSearchAction extends BasePopupSearchAction
{
    private final IPromotionPopupService promotionPopupService;

    public PromotionPopupSearchAction(IPromotionPopupService campaignPopupService)
    {
        this.promotionPopupService = campaignPopupService;
    }

    public List getOptions()
    {
        String orgu = getUser().getLoggedOnOrganisation().getCode();
        return promotionPopupService.search(getCriteria(), orgu);
    }

    @SMDMethod
    public String getDescription(String selected)
    {
        String orgu = getUser().getLoggedOnOrganisation().getCode();
        return promotionPopupService.findDescription(selected, orgu);
    }
}
