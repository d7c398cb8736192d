package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.PersistenceEntity;

/**
 * The constant here is a String, while DeprecatedPromTargetTypeDbDAO binds PTTY_CONST as a
 * BigDecimal.
 */
public interface IPromTargetTypeDTO extends PersistenceEntity
{
    /**
     * Get the constant for the promotion target type
     * @return
     */
    String getConstant();

    /**
     * Set the constant for the promotion target type
     * @param constant
     */
    void setConstant(String constant);

    /**
     * Get the name of this promotion target type
     * @return
     */
    String getName();

    /**
     * Set the name of this promotion target type
     * @param name
     */
    void setName(String name);

    /**
     * Get the description of this promotion target type
     * @return
     */
    String getDescription();

    /**
     * Set the description of this promotion target type
     * @param description
     */
    void setDescription(String description);
}
