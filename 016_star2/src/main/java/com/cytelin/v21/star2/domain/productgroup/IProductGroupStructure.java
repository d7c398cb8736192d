package com.cytelin.v21.star2.domain.productgroup;

import com.cytelin.v21.star2.persistence.productgroup.IProductGroupStructureDTO;

/**
 * Interface for ProductGroupStructure related business logic.
 *
 */
public interface IProductGroupStructure extends IProductGroupStructureDTO {

    /**
     * Type constants of the structure's algorithm and balance-on-hand settings.
     */
    int getAlgorithmType();

    int getBalanceOnHandType();
} // end interface
