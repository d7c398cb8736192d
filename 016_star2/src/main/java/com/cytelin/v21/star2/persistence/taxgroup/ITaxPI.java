package com.cytelin.v21.star2.persistence.taxgroup;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * The Interface ITaxPI.
 */
public interface ITaxPI extends IPersistenceInfo, ITaxDTO
{

    /**
     * Gets the tax variance key.
     * 
     * @return the tax variance key
     */
    public PrimaryKey getTaxVarianceKey();

}
