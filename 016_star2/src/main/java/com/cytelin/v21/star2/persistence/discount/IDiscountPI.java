/*
 * Combines the discount read view with persistence info. It adds setters for the fields
 * IDiscountDTO leaves read-only, plus the reason type id and the reason record, which only this
 * interface exposes.
 */
package com.cytelin.v21.star2.persistence.discount;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;

import java.math.BigDecimal;
import java.util.Date;

public interface IDiscountPI extends IPersistenceInfo , IDiscountDTO {

    void setPromotionDescription( String description );

    void setContributorId( PrimaryKey id );

    void setDateCreated( Date date );

    void setDiscountDocLineNo( BigDecimal docLineNo );

    void setDiscountLevel( BigDecimal level );

    void setDiscountLineId( PrimaryKey pk );

    void setOwnerId( PrimaryKey id );

    void setOwnerType( Integer type );

    void setProductGrpId( PrimaryKey id );

    PrimaryKey getReasonTypeId();
    void setReasonTypeId( PrimaryKey id );

    /**
     * Returns the linked reason record as an object, alongside the bare reason type id returned by
     * getReasonTypeId.
     */
    IReasonPI getReasonCodePI();

    void setReasonCodePI( IReasonPI reasonPI );

    void setSequence( BigDecimal seq );

    void setSrsnId( PrimaryKey id );

    void setUserId( PrimaryKey id );

}
