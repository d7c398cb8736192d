package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

/**
 * Price Code interface.
 *
 * 
 */
public interface IPriceCodeDTO extends IPersistenceEntity
{
    /**
     * Get the name.
     *
     * @return name
     */
    String getName();

    /**
     * Set the name.
     *
     * @param name
     */
    void setName( String name );

    /**
     * Get the code.
     *
     * @return code
     */
    String getCode();

    /**
     * Set the code.
     *
     * @param code
     */
    void setCode( String code );

    /**
     * Get the constant.
     *
     * @return constant
     */
    int getConstant();

    /**
     * Set the constant.
     *
     * @param constant
     */
    void setConstant( int constant );
}
