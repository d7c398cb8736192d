package com.cytelin.v21.etl.persistence.dimension.discount;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.util.DateOnly;

/**
 * Interface for a record in the dimension table for the high level discount type
 *
 */
public interface IDiscountTypeDimensionDTO  extends IPersistenceEntity, IPersistenceInfo {
    /**
     * @return the discount type
     */
    public String getDiscType();

    /**
     * @param discType the discount type
     */
    public void setDiscType(final String discType);

    /**
     * @return the discount type description
     */
    public String getDiscTypeDesc();

    /**
     * @param discTypeDesc the discount type description
     */
    public void setDiscTypeDesc(final String discTypeDesc);
    /**
     * @return the discount type expiry date
     */
    public DateOnly getExpiryDate();

    /**
     * @param date the date to set as the expiry date
     */
    public void setExpiryDate(final DateOnly date);
}
