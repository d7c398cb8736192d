package com.cytelin.v21.etl.persistence.dimension.organisationunit;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Interface for a record in the till dimension table.
 *
 */
public interface ITillDimensionDTO extends IPersistenceEntity, IPersistenceInfo {

    /**
     * @return the organisational unit key.
     */
    PrimaryKey getOrguKey();

    /**
     * @param orguKey Organisational unit key.
     */
    void setOrguKey(PrimaryKey orguKey);

    /**
     * @return the till short description
     */
    String getTillShortDesc();

    /**
     * @param shortDesc Till Short Description.
     */
    void setTillShortDesc(String shortDesc);
}
