package com.cytelin.v21.star.persistence.suggestedorder;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 * This interface is used by Persistence classes to set PCIDs.
 * 
 * <p>States for IProductStockProfile are divided into data which has
 * a business significance and data which is required for Persistence. i.e. PCID.
 * Only domain entities have code that maintains business invariant rules. So, the responsibility
 * for managing this Persistence specific data has been delegated to this interface. Right now,
 * the only behaviour in this interface is related to setting the PCIDs of an IProductStockProfile
 * and attaching its owning stock profile.
 *
 * <p>Methods in this interface must only be called by Persistence classes.
 * 
 * @see IProductStockProfileDTO
 */
public interface IPrivateProductStockProfileDTO extends IProductStockProfileDTO {
    /**
     * Product key for this row. Its orgu and stock profile key setters follow the same pattern.
     */
    public PrimaryKey getProdId();

    public void setProdId(PrimaryKey pId);

    public PrimaryKey getOrguId();

    public void setOrguId(PrimaryKey pId);

    public PrimaryKey getStockProfileId();

    public void setStockProfileId(PrimaryKey pId);

    /**
     * Attaches the owning stock profile DTO. ProductStockProfileRowHandler calls this on each row
     * loaded by stock profile, so those rows can reach their parent without a further query.
     */
    public void setStockProfileDTO(IStockProfileDTO stockProfile);
}
