package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 * This is the DTO for Geographical Product Property
 */
public interface IGeographicalProductPropertyDTO extends IPersistenceEntity
{
    /**
     * Return the geographical region id
     *
     * @return geographicalRegionId
     */
    public PrimaryKey getGeographicalRegionId();

    /**
     * Set the geographical region id
     *
     * @param geographicalRegionId
     */
    public void setGeographicalRegionId( PrimaryKey geographicalRegionId );

    /**
     * Return the limitFactor
     *
     * @return limitFactor
     */
    public int getLimitFactor();

    /**
     * Set the limitFactor
     *
     * @param limitFactor
     */
    public void setLimitFactor( int limitFactor );

    /**
     * Return the limitFactorId
     *
     * @return limitFactorId
     */
    public PrimaryKey getLimitFactorId();

    /**
     * Set the limitFactorId
     *
     * @param limitFactorId
     */
    public void setLimitFactorId( PrimaryKey limitFactorId );

    /**
     * Return the validationCode
     *
     * @return validationCode
     */
    public IValidationCode getValidationCode();

    /**
     * Set the validationCode
     *
     * @param validationCode
     */
    public void setValidationCode( IValidationCode validationCode );
}
