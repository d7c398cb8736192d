package com.cytelin.v21.star2.persistence.supplier;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.List;

/**
 * Lookup contract for suppliers held within an organisational unit.
 */
public interface ISupplierDAO {
    /**
     * Fetches a Supplier using the provided supplier code within the given store
     *
     * @param supplierCode The supplier code to lookup
     * @param store        The store in which to lookup the supplier
     * @return The supplier if found; else null
     */
    ISupplierPI fetchBySupplierCode(String supplierCode, IOrganisationalUnitPI store);

    /**
     * Takes the unit's primary key alongside the supplier key, so the unit must be non-null. The
     * result is null when nothing matches, as with fetchBySupplierCode.
     */
    ISupplierPI fetchByPrimaryKey(PrimaryKey key, IOrganisationalUnitPI orgUnit);

    /**
     *
     * @param searchString    - search string
     * @param orgUnit - org unit
     * @param searchMode      - search mode type
     */
    List findByCode(String searchString, IOrganisationalUnitPI orgUnit, int searchMode);

    /**
     * Fetches a List of Suppliers
     *
     * @param supplierCode supplier code to search for
     * @param supplierType type of the supplier to search for
     * @param store        the store in which to search for suppliers
     * @param searchMode   mode in which to match supplier code
     * @return List of ISupplier instances
     */
    List<ISupplierPI> findByTypeAndCode(String supplierCode, String supplierType, IOrganisationalUnitPI store, int searchMode);
}
