/*
 * User popup that searches users by the current criteria within the logged-on user's organisation;
 * getDescription, marked as an SMD method, resolves one selected user in that organisation.
 */
package com.cytelin.v21.star2.application.common.action.popup;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.service.popup.IUserPopupService;

import java.util.List;

public class UserPopupSearchAction extends BasePopupSearchAction
{
    private final IUserPopupService service;

    public UserPopupSearchAction(IUserPopupService service)
    {
        this.service = service;
    }

    public List getOptions()
    {
        String orgu = getUser().getLoggedOnOrganisation().getCode();
        return service.search(getCriteria(), orgu);
    }

    @SMDMethod
    public String getDescription(String selected)
    {
        String orgu = getUser().getLoggedOnOrganisation().getCode();
        return service.findDescription(selected, orgu);
    }
}
