package com.cytelin.v21.star2.service.branchstatement;

import com.cytelin.v21.star2.domain.branchstatement.IBranchStatement;
import com.cytelin.v21.star2.domain.branchstatement.IBranchStatementManager;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.base.BaseService;

import java.math.BigDecimal;

/**
 * the BranchStatementService class contains the service methods declared in the
 * <code>IBranchStatementService</code> service interface. It delegates data access to the 
 * <code>IBranchStatementManager</code>.
 *
 */
public class BranchStatementService extends BaseService implements IBranchStatementService {

    /**
     * The injected BranchStatementManager.
     */
    private IBranchStatementManager branchStatementManager;

    /**
     * Getter for injected BranchStatementManager.
     * @return IBranchStatementManager BranchStatementManager.
     */
    public IBranchStatementManager getBranchStatementManager() {
        return branchStatementManager;
    }

    /**
     * Setter for injected BranchStatementManager.
     * @param branchStatementManager BranchStatementManager
     */
    public void setBranchStatementManager(IBranchStatementManager branchStatementManager) {
        this.branchStatementManager = branchStatementManager;
    }

    /**
     * Returns branch statement info based on end date and branch code
     * @param toDate the reporting end date
     * @param orguCode the branch code
     * @return IBranchStatement the branch statement info 
     */
    public IBranchStatement getBranchStatementByToDate(String toDate, String orguCode) {
        // The manager is set only through setBranchStatementManager and must be set before any
        // call. The date strings reach the manager unparsed.
        return getBranchStatementManager().getBranchStatementByToDate(toDate, orguCode);
    }

    /**
     * Saves branch statement
     * @param branchStatement the IBranchStatement info
     * @param orgUnit the organizational unit info
     */
    public void saveBranchStatement(IBranchStatement branchStatement, IOrganisationalUnit orgUnit) {
        // Saving is left wholly to the manager, and nothing is checked or changed first.
        getBranchStatementManager().saveBranchStatement(branchStatement, orgUnit);
    }

    /**
     * Get Special Sales Value for the Branch
     * @param orguCode the branch code
     * @param toDate the reporting end date
     * @param fromDate the reporting start date
     * @return BigDecimal the special sales value 
     */
    public BigDecimal getSpecialSalesByBranchDates(String toDate, String fromDate, String orguCode) {
        // Arguments pass through in the order toDate, fromDate, orguCode. This differs from the
        // order of the parameter docs above, and swapped dates are not caught here.
        return getBranchStatementManager().getSpecialSalesByBranchDates(toDate, fromDate, orguCode);
    }
}
