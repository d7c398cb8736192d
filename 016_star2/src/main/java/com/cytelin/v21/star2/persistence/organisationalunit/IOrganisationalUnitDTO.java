package com.cytelin.v21.star2.persistence.organisationalunit;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.persistence.address.IAddressPI;

/**
 * An <code>IOrganisationalUnitDTO</code> is used to contain the data required by the 
 * Spring DAO classes.
 *
 */
public interface IOrganisationalUnitDTO extends IPersistenceEntity {
    /**
     * @return The organisational unit's name.
     */
    String getName();

    /**
     * @param name The organisational unit's name.
     */
    void setName(String name);

    /**
     * @return The organisational unit's description.
     */
    String getDescription();

    /**
     * @param description The organisational unit's description.
     */
    void setDescription(String description);

    /**
     * @return The organisational unit's code.
     */
    String getCode();

    /**
     * @param code The organisational unit's code.
     */
    void setCode(String code);

    /**
     * @return The organisational unit's short name.
     */
    String getShortName();

    /**
     * @param shortName The organisational unit's short name.
     */
    void setShortName(String shortName);

    /**
     * @return The organisational unit's Vat Registration Number.
     */
    String getVatRegistrationNumber();

    /**
     * @param vatRegistrationNumber The organisational unit's Vat Registration Number.
     */
    void setVatRegistrationNumber(String vatRegistrationNumber);
    
    /**
     * @return The organisational unit's address object
     */
    IAddressPI getAddressPI();
    
    /**
     * Sets the organisational unit's address
     * @param address address object 
     */
    void setAddressPI(IAddressPI address);

    /**
     * @return The organisational unit's default tender object
     */
    ICurrency getDefaultTender();

    /**
     * @param defaultTender The organisational unit's default tender object
     */
    void setDefaultTender(ICurrency defaultTender);

    /**
     * @return The organisational unit's airport region
     */
    IGeographicRegion getRegion();
    
    /**
     * set The organisational unit's airport region
     */
    void setRegion(IGeographicRegion region);
    
    /**
     * set The organisational unit's zone
     */
    void setZone(IOrganisationalUnitPI zone);
    
    /**
     * @return The organisational unit's zone
     */
    IOrganisationalUnitPI getZone();
}
