package com.cytelin.v21.etl.persistence.dimension.discount;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

/**
 * DTO for a record in the dimension table for the high level discount type
 *
 */
public class DiscountTypeDimensionDTO extends PersistenceEntity implements IDiscountTypeDimensionDTO {

    /** For serialization. */
    private static final long serialVersionUID = 1L;

    /**
     * @return String
     */
    public String getTableName() {
        // DiscountCodeDimensionDTO overrides this name, so only records of this exact class map to
        // the type table.
        return "SD_DISC_TYPE";
    }

    /** The discount type. */
    private String discType;

    /** The discount type description. */
    private String discTypeDesc;

    /** The expiry date. */
    private DateOnly expiryDate;

    @Override
    public String getDiscType() {
        return discType;
    }

    @Override
    public void setDiscType(final String discType) {
        this.discType = discType;
    }

    @Override
    public String getDiscTypeDesc() {
        return discTypeDesc;
    }

    @Override
    public void setDiscTypeDesc(final String discTypeDesc) {
        this.discTypeDesc = discTypeDesc;
    }

    @Override
    public DateOnly getExpiryDate() {
        return expiryDate;
    }

    /**
     * The expiry date is kept here as a DateOnly; TillDimensionDTO keeps its expiry date as a
     * String instead.
     */
    @Override
    public void setExpiryDate(final DateOnly expiryDate) {
        this.expiryDate = expiryDate;
    }
}
