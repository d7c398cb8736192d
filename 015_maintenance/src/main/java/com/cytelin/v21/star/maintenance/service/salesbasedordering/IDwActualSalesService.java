package com.cytelin.v21.star.maintenance.service.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.salesbasedordering.DwActualSalesDTO;

/**
 * Interface for persist
 * {@link com.cytelin.v21.star.domain.salesbasedordering.DwActualSales} business object in
 * business tier.
 */
public interface IDwActualSalesService {

    /**
     * Commits a new data transfer object instance to the repository.
     * @param dwActualSalesDTO the instance to be committed.
     * @return The committed instance.
     * @throw BOException   
     */
    public DwActualSalesDTO create(DwActualSalesDTO dwActualSalesDTO) throws BOException;

    /**
     * Commits an updated data transfer object instance to the repository.
     * @param dwActualSalesDTO the existing instance to update in the repository.
     * @throw BOException    
     */
    public DwActualSalesDTO update(DwActualSalesDTO dwActualSalesDTO) throws BOException;
    
    /**
    * Finds the first unprocessed week by comparing actual sales and average sales.
    * @param companyCode The company code.
    * @param orguCode The organisation code.
    * @return String the first unprocessed week by comparing actual sales and average sales.
    * @throws BOException
    */
    public String findFirstUnprocessedWeek(String companyCode, String orguCode)
    throws BOException;
    
    /**
    * Finds all the products that have a new actual sale for a particular week. Uses
    * existence checks to exclude any products that have already been processed or don't
    * have average sales data.
    * @param companyCode The company code.
    * @param orguCode The organisation code.
    * @param weekNo The week no.
    * @return RecordBlock
    * @throws BOException
    */
    public RecordBlock findUnprocessedProductsForWeek(String companyCode, String orguCode, String weekNo)
    throws BOException;
    
    /**
     * Finds all the products that have a new actual sale for a particular week and product SKU. Uses
     * existence checks to exclude any products that have already been processed or don't
     * have average sales data.
     * @param companyCode The company code.
     * @param orguCode The organisation code.
     * @param weekNumber The week no.
     * @param prodSku The product SKU.
     * @return RecordBlock
     * @throws BOException
     */
     public RecordBlock findUnprocessedProductsForWeekAsSupplierCode(String companyCode, String orguCode, String weekNumber, String prodSku)
     throws BOException;

    
    /**
    * Finds all previous week's actual sales for a particular product and specified 
    * start and end weeks.
    * @param companyCode The company code.
    * @param orguCode The organisation code.
    * @param prodSku The product SKU.
    * @param startWeekNo The start week no.
    * @param endWeekNo The end week no.
    * @return RecordBlock.
    * @throws BOException
    */
    public RecordBlock findPreviousWeeksForProduct(String companyCode, String orguCode, String prodSku, String startWeekNo, String endWeekNo) 
    throws BOException;
    
    /**
     * Finds all previous week's actual sales for a particular product and specified 
     * start and end weeks.
     * @param companyCode The company code.
     * @param orguCode The organisation code.
     * @param prodSku The product SKU.
     * @param startWeekNo The start week no.
     * @param endWeekNo The end week no.
     * @return RecordBlock.
     * @throws BOException
     */
     public RecordBlock findPreviousWeeksForProductAsSupplierCode(String companyCode, String orguCode, String prodSku, String startWeekNo, String endWeekNo) 
     throws BOException;
}
