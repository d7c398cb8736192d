package com.cytelin.v21.star2.service.branchstatement;

import com.cytelin.v21.star2.domain.branchstatement.IBranchStatement;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.base.IBaseService;

import java.math.BigDecimal;

/**
 * Service methods for reading and saving branch statements.
 *
 */
public interface IBranchStatementService extends IBaseService {

    /**
     * Returns branch statement info based on end date and branch code
     * @param toDate the reporting end date
     * @param orguCode the branch code
     * @return IBranchStatement the branch statement info 
     */
    public IBranchStatement getBranchStatementByToDate(String toDate, String orguCode);

    /**
     * Saves branch statement
     * @param branchStatement the IBranchStatement info
     * @param orgUnit the organizational unit info
     */
    public void saveBranchStatement(IBranchStatement branchStatement, IOrganisationalUnit orgUnit);

    /**
     * Get Special Sales Value for the Branch
     * @param orguCode the branch code
     * @param toDate the reporting end date
     * @param fromDate the reporting start date
     * @return BigDecimal the special sales value 
     */
    public BigDecimal getSpecialSalesByBranchDates(String toDate, String fromDate, String orguCode);
}
