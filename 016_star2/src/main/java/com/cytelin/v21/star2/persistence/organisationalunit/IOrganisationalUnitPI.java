package com.cytelin.v21.star2.persistence.organisationalunit;

import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.List;

/**
 * An <code>IOrganisationalUnitPI</code> used to describe a persisted organisational unit.
 *
 */
public interface IOrganisationalUnitPI extends IOrganisationalUnitDTO, IPersistenceInfo {
    /**
     * An interface field, so it is implicitly public static final. CompanyDTO declares its own
     * private TABLE_NAME, which hides this one inside that class. CompanyDTO.getTableName gives
     * COMPANY, while IOrganisationalUnitPI.TABLE_NAME still gives ORG_UNIT.
     */
    String TABLE_NAME = "ORG_UNIT";

    /**
     * @return A primary key to a row in the ORG_UNIT_TYPE table.
     */
    PrimaryKey getOrgTypeId();

    /**
     * @param id A primary key to a row in the ORG_UNIT_TYPE table.
     */
    void setOrgTypeId(PrimaryKey id);

    /**
     * @return A primary key to a row in the STORE table.
     */
    PrimaryKey getWarehouseId();

    /**
     * @param id A primary key to a row in the STORE table.
     */
    void setWarehouseId(PrimaryKey id);

    /**
     * @return A primary key to a row in the OUTLET table.
     */
    PrimaryKey getOutletId();

    /**
     * @param id A primary key to a row in the OUTLET table.
     */
    void setOutletId(PrimaryKey id);

	/**
	 * @return A primary key to a row in the COMPANY table. If the object is a company,
	 *         the primary key will reference the current row.
	 */
	PrimaryKey getCompanyId();

	/**
	 * @param id A primary key to a row in the COMPANY table.
	 */
	void setCompanyId(PrimaryKey id);

	/**
	 * @return The company of the organisational unit if it has one. If this object is a
	 *         company, the company will refer to itself.
	 */
	IOrganisationalUnitPI getCompanyPI();

	/**
	 * @return The parent organisational unit
	 */
	IOrganisationalUnitPI getParentOrgUnit();

    /**
     * @return the default tender ID.
     */
    PrimaryKey getDefaultTenderId();

    /**
     * @param currencyId the default tender ID.
     */
    void setDefaultTenderId(PrimaryKey currencyId);

    /**
     * @return an IAirport for this persistence component.
     */
    IAirport getAirport();

  /**
   * Gets a list of ID's from the parent tree of this org unit.
   * Will include the ID of this org unit and a SYSTEM level entry for NEUTRAL.
   *
   * @return the list of IDs
   */
  List<String> getAllIds();

}
