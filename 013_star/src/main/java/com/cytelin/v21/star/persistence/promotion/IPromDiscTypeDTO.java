package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.PersistenceEntity;

/**
 * The constant here is a String, unlike the int constant IDeprecatedPromDiscTypeDAO searches by.
 * The type adds a name beside the description.
 */
public interface IPromDiscTypeDTO extends PersistenceEntity
{
    /**
     * Get the constant of the promotion discount type
     * @return constant of the promotion discount type
     */
    String getConstant();

    /**
     * Set the constant of the promotion discount type
     * @param promDiscTypeConstant constant of the promotion discount type
     */
    void setConstant(String promDiscTypeConstant);

    /**
     * Get the name of the promotion discount type
     * @return name of the promotion discount type
     */
    String getName();

    /**
     * Set the name of the promotion discount type
     * @param promDiscTypeName name of the promotion discount type
     */
    void setName(String promDiscTypeName);

    /**
     * Get the description of the promotion discount type
     * @return description of the promotion discount type
     */
    String getDescription();

    /**
     * Set the description of the promotion discount type
     * @param promDiscTypeDescription description of the promotion discount type
     */
    void setDescription(String promDiscTypeDescription);
}
