package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.Date;

/**
 * Base interface for UnitOfMeasureDTO
 */
public interface IUnitOfMeasureDTO extends IPersistenceEntity {
    /**
     * Obtain the code that identifies the unit of measure in this DTO
     *
     * @return The code.
     */
    String getCode();

    /**
     * Set the code that identifies the unit of measure in this DTO
     *
     * @param unomUnitOfMeasure The new code.
     */
    void setCode(String unomUnitOfMeasure);

    /**
     * Obtain the description of the unit of measure in this DTO
     *
     * @return The description.
     */
    String getDescription();


    /**
     * Set the description of the unit of measure in this DTO
     *
     * @param description The new description.
     */
    void setDescription(String description);

    /**
     * Obtain the factor of the unit of measure in this DTO
     *
     * @return The factor.
     */
    int getFactor();

    /**
     * Set the factor of the unit of measure in this DTO
     *
     * @param unomUnitOfMeasureFactor The new factor.
     */
    void setFactor(int unomUnitOfMeasureFactor);

    /**
     * Obtain the constant of the unit of measure in this DTO
     *
     * @return The constant.
     */
    int getConstant();

    /**
     * Set the constant of the unit of measure in this DTO
     *
     * @param constant The new constant.
     */
    void setConstant(int constant);

    /**
     * Gets Parent Key
     *
     * @return parent key
     */
    PrimaryKey getParentKey();

    /**
     * Sets Parent Key
     *
     * @param parentKey
     */
    public void setParentKey(PrimaryKey parentKey);

    /**
     * Gets Date Created
     *
     * @return date created
     */
    Date getDateCreated();

    /**
     * Gets Date Modified
     *
     * @return date modified
     */
    Date getDateModified();

    /**
     * Sets Date Created
     *
     * @param dateCreated
     */
    public void setDateCreated(Date dateCreated);

    /**
     * Sets Date Modified
     *
     * @param dateModified
     */
    public void setDateModified(Date dateModified);


}
