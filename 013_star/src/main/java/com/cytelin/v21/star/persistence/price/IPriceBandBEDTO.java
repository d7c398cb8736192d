package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 * Price Band DTO Interface.
 *
 *
 */
public interface IPriceBandBEDTO extends IPersistenceEntity
    {

    /**
     * Get active.
     *
     * @return yes
     */
    boolean getActive();

    /**
     * Set active indicator.
     *
     * @param active
     */
    void setActive( boolean active );


    /**
     * Get price band code.
     *
     * @return code
     */
    String getCode();

    /**
     * Set the price band code.
     *
     * @param code
     */
    void setCode( String code );


    /**
     * Get price band name.
     *
     * @return name
     */
    String getName();

    /**
     * Set the price band name.
     *
     * @param name
     */
    void setName( String name );


    /**
     * Get currency primary key.
     *
     * @return currency pk
     */
    PrimaryKey getLegalTenderId();

    /**
     * Set currency pk.
     *
     * @param legalTenderId
     */
    void setLegalTenderId( PrimaryKey legalTenderId );

    /**
     * Get tax included.
     *
     * @return yes
     */
    boolean getTaxIncluded();

    /**
     * Set tax included.
     *
     * @param includeTax
     */
    void setTaxIncluded( boolean includeTax );


    /**
     * Get price band priority.
     *
     * @return priority
     */
    int getPriority();

    /**
     * Set price band priority.
     *
     * @param priority
     */
    void setPriority( int priority );

    }
