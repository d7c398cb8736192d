package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.Collection;

/**
 * TillSaleDetailDAO is a facade over iBatis
 */
public class TillSaleDetailDAO extends BaseIBatisDAO implements ITillSaleDetailDAO {
    /**
     * Find the details which comprise this till sale
     * @param aDTO    the sale header for which you want the details
     * @return a Collection of ITillSaleDetailDTOs
     */
    public Collection getDetails(ITillSaleHeaderDTO aDTO) throws PersistenceException {
        // The handler links every detail row back to aDTO before it is returned.
        TillSaleDetailRowHandler rowHandler = new TillSaleDetailRowHandler(aDTO);
        return (queryForList("getTransactionDetails", aDTO, rowHandler).getRecords());
    }
}
