package com.cytelin.v21.star2.domain.productgroup;

import com.cytelin.v21.star2.persistence.productgroup.ProductGroupStructureDTO;

/**
 * Domain class for ProductGroupStructure.
 *
 */
public class ProductGroupStructure extends ProductGroupStructureDTO implements IProductGroupStructure {

    /**
     * 0 stands for an unset algorithm.
     */
    public int getAlgorithmType() {
        if (getAlgorithm() == null) {
            return 0;
        } // end if
        return getAlgorithm().getConstant();
    } // end method

    /**
     * 0 stands for an unset balance-on-hand setting.
     */
    public int getBalanceOnHandType() {
        if (getBalanceOnHand() == null) {
            return 0;
        } // end if
        return getBalanceOnHand().getConstant();
    } // end method

} // end class
