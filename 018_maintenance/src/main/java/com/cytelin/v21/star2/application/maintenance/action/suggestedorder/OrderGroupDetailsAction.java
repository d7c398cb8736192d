/*
 * Looks up a product group structure by name for the logged-on organisation and exposes the first
 * match to the view. The framework sets orderGroup and the user before execute runs. The result
 * stays null when the name is blank or the search finds nothing, and hasResult reports this.
 */
package com.cytelin.v21.star2.application.maintenance.action.suggestedorder;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupStructure;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.productgroup.IProductGroupService;

import java.util.List;

public class OrderGroupDetailsAction extends SessionAwareBaseAction implements IUserAware {

    private final IProductGroupService productGroupService;
    private String orderGroup;
    private IProductGroupStructure result;
    private IUser user;

    public OrderGroupDetailsAction(IProductGroupService productGroupService) {
        this.productGroupService = productGroupService;
    }

    @Override
    public String execute() throws Exception {

        // A null, empty or whitespace-only name skips the search, so result keeps its prior value,
        // which is null unless setResult was called.
        if (orderGroup != null && orderGroup.trim().length() > 0) {
            IOrganisationalUnit orgu = user.getLoggedOnOrganisation();
            List<IProductGroupStructure> results = productGroupService.searchByName(orgu, orderGroup, 0, 18);

            if (!results.isEmpty()) {
                // Only the first returned match is kept and any later matches are dropped.
                result = results.get(0);
            }
        }

        return "success";
    }

    @Override
    public void setUser(IUser user) {
        this.user = user;
    }

    public String getOrderGroup() {
        return orderGroup;
    }

    public void setOrderGroup(String orderGroup) {
        this.orderGroup = orderGroup;
    }

    public IProductGroupStructure getResult() {
        return result;
    }

    public void setResult(IProductGroupStructure result) {
        this.result = result;
    }

    public boolean hasResult() {
        return result != null;
    }
}
