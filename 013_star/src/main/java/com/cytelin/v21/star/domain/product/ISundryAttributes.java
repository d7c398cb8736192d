package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * Product flags and text keys. compareSellingRSP returns a value to test by its sign, not against
 * -1 or 1, and only that method declares BOException.
 */
public interface ISundryAttributes {
    public boolean isKVI();
    public boolean isOwnBrand();
    /**
     * This method is used to determine if the RSP of the Retail Unit of Sale is below,
     * equal to or above the RSP of the Corporate Unit of sale.
     * @return 0 if Retail price equals Corporate price.
     *      <0 if Retail price is lower than Corporate price.
     *      >0 if Retail price is higher than Corporate price.
     */
    public int compareSellingRSP() throws BOException;

    public boolean isFuelProduct();
    public String getFuelGrade();
    public boolean isWeighScale();
    public String getKVIOwnBrandTextKey();
}
