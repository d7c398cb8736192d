package com.cytelin.v21.star2.application.common.action.popupSearch;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.productgroup.IProductGroupService;

/**
 * Responsible for the Order Groups pop-up search action.
 */
public class PopupSearchOrderGroupAction extends SimpleBasePopupSearchAction implements IUserAware
{
    private IUser user;
    private final IProductGroupService productGroupService;

    /**
     * Creates the pop-up search action for order groups
     * @param productGroupService the service to use to carry out a search
     */
    public PopupSearchOrderGroupAction(IProductGroupService productGroupService)
    {
        this.productGroupService = productGroupService;
    }

    /**
     * Once a row is chosen, the popup closes and hands that row back as the input result.
     * Otherwise it lists order groups in the logged-on organisation whose names match the
     * criteria. The 3 and 18 are passed to the service unchanged.
     */
    public String execute()
    {
        if (isSomethingSelected())
        {
            setInputResult(getSelected());
            return "close";
        }
        else
        {
            IOrganisationalUnit orgu = user.getLoggedOnOrganisation();
            
            addTableData(productGroupService.searchByName(orgu, getCriteria(), 3, 18));
            return "success";
        }
    }
    
    public void setUser(IUser user)
    {
        this.user = user;
    }
}
