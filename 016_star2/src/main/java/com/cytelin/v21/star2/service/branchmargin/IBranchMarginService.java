package com.cytelin.v21.star2.service.branchmargin;

import com.cytelin.v21.star2.domain.branchmargin.IBranchMargin;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

/**
 * Service for branch margin retrieval and margin/price calculations.
 */
public interface IBranchMarginService {
    
    /**
     * Scale used for intermediate division results.
     */
    static final int DIVIDE_SCALE = 10;        

    /**
      * Retrieves branch margin records on basis of the selected 'criteria'
     * @param criteria a <code>Map</code> containing the selection criteria
     * @return <code>Collection</code> containing the results as IBranchMargin's
     */
    public Collection<IBranchMargin> findBranchMarginProducts(Map criteria);

   
    /**
     * Calculates margin for the product
     * @param costIncludesTax a boolean value indicating whether the costPrice is gross or not
     * @param vatRate the vat rate
     * @param retailPrice retail price for the product
     * @param costPrice cost price / landed unit cost
     * @param caseSize case size of the product
     * @param fullPackQuantity fullpack quantity of the product
     * @return margin for product calculated by using costPrice/retailPrice, or null if it cannot be calculated
     */
    BigDecimal calculateMargin(boolean costIncludesTax, BigDecimal vatRate,
            BigDecimal retailPrice, BigDecimal costPrice, //unit cost price
            BigDecimal caseSize, BigDecimal fullPackQuantity);

    /**
     * Calculates the retail price for a product
     * NOTE*** This method will only calculate unit retail price at them moment even if the user has selected full pack
     * Calling method must either calculate full pack price or set the caseSize as one before invoking this method
     *
     * @param costPriceIncludesVat - boolean value indicating whether the costPrice is gross or not
     * @param splitPack true if the product is unpacked
     * @param margin the margin or margin loss for the product
     * @param costPrice the cost price / landed unit cost
     * @param caseSize the caseSize of the product
     * @param vatRate the vat rate
     * @param fullPackQuantity the full pack quantity of the product
     * @return the new unit retail price, or null if it cannot be calculated
     */
    BigDecimal calculateRetailPrice(boolean costPriceIncludesVat, boolean splitPack, BigDecimal margin,
            BigDecimal costPrice, BigDecimal caseSize, BigDecimal vatRate, BigDecimal fullPackQuantity);
    
}
