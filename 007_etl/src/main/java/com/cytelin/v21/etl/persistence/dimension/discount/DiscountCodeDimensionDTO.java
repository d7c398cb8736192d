/*
 * Holds one discount code record. It adds a code and its description to the discount type fields,
 * expiry date and persistence data it inherits from DiscountTypeDimensionDTO.
 */
package com.cytelin.v21.etl.persistence.dimension.discount;

/**
 * Implementation for IDiscountCodeDimensionDTO
 *
 */
public class DiscountCodeDimensionDTO extends DiscountTypeDimensionDTO implements IDiscountCodeDimensionDTO{

    private static final long serialVersionUID = 1910437495640170904L;

    /**
     * Overrides the parent's "SD_DISC_TYPE", so an instance reports the code table even though it
     * also carries all of the type's fields.
     */
    @Override
    public String getTableName() {
        return "DW_DISC_CODE";
    }

    private String discCode;

    private String discCodeDesc;

    @Override
    public String getDiscCode() {
        return discCode;
    }

    @Override
    public void setDiscCode(String discCode) {
        this.discCode = discCode;
    }

    @Override
    public String getDiscCodeDesc() {
        return discCodeDesc;
    }

    @Override
    public void setDiscCodeDesc(String discCodeDesc) {
        this.discCodeDesc = discCodeDesc;
    }
}
