/*
 * Handles the branch margin search criteria page. An initialise request clears the session entries
 * and reloads the lookups with default selections, while a next request returns "next" without
 * touching any state. Every other request makes sure the lookup lists exist and then returns
 * "success".
 */
package com.cytelin.v21.star2.application.maintenance.action.branchmargin;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.service.branchmargin.IBranchMarginService;
import com.cytelin.v21.star2.service.productgrouptype.IProductGroupTypeService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

/**
 * This action class acts as handles the search criteria for Branch Margin Maintenance
 * <p/>
 */
public class BranchMarginFindAction extends BaseBranchMarginAction implements IUserAware {

    public BranchMarginFindAction(IValidationCodeService validationCodeService, IBranchMarginService branchMarginService,
            IProductGroupTypeService iProductGroupTypeService) {
        super(validationCodeService, branchMarginService, iProductGroupTypeService);
    }

    @Override
    public String execute() {
        if (isInitialise()) {
            cleanUp();
            initBranchMarginData(true);
        } else if (isNextButtonPressed()) {
            return "next";
        }
        // After an initialise both lists are non-null, so this reload fires only on other requests
        // where the lists were never loaded; it resets the selections and report settings to their
        // defaults.
        if (getProductStatuses() == null || getSupplierTypes() == null) {
            initBranchMarginData(true);
        }
        return "success";
    }

    @Override
    protected boolean isSearchSelected() {
        return isSearchButtonPressed();
    }
}
