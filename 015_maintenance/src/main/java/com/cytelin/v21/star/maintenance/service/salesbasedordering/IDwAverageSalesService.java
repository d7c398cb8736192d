package com.cytelin.v21.star.maintenance.service.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.persistence.salesbasedordering.DwAverageSalesDTO;

/**
 * Interface for persist
 * {@link com.cytelin.v21.star.domain.salesbasedordering.DwAverageSales} business object in
 * business tier.
 */
public interface IDwAverageSalesService {

    /**
     * Commits a new data transfer object instance to the repository.
     * @param dwAverageSalesDTO the DTO instance to be commited.
     * @return the commited DTO instance.
     * @throws BOException
     */
    public DwAverageSalesDTO create(DwAverageSalesDTO dwAverageSalesDTO)
    throws BOException;
    
    /**
     * The key is company, orgu, week and SKU, in that order. All four are Strings, so a swapped
     * argument still compiles.
     */
    public DwAverageSalesDTO findByCompositeKey(String companyCode, String orguCode,
    String weekNumber, String prodSku)
    throws BOException;
    
}
