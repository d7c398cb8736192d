/*
 * Adds the organisational unit to the link's active flag; ReasonDAO saves and deletes these links
 * per reason.
 */
package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

public interface IReasonOrguLinkPI extends IPersistenceInfo, IReasonOrguLinkDTO {

	IOrganisationalUnitPI getOrgUnit();
	
	void setOrgUnit(IOrganisationalUnitPI orgUnit);
}
