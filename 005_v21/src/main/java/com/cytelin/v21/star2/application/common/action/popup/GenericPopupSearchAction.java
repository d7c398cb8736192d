/*
 * Generic popup that hands the current criteria and the logged-on user's organisation code to
 * IPopupService; getDescription, marked as an SMD method, resolves one selected value within that
 * organisation.
 */
package com.cytelin.v21.star2.application.common.action.popup;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.service.popup.IPopupService;

import java.util.List;

public class GenericPopupSearchAction extends BasePopupSearchAction
{
    private final IPopupService popupService;

    public GenericPopupSearchAction(IPopupService popupService)
    {
        this.popupService = popupService;
    }

    public List getOptions()
    {
        String orgu = getUser().getLoggedOnOrganisation().getCode();
        return popupService.search(getCriteria(), orgu);
    }

    @SMDMethod
    public String getDescription(String selected)
    {
        String orgu = getUser().getLoggedOnOrganisation().getCode();
        return popupService.findDescription(selected, orgu);
    }
}
