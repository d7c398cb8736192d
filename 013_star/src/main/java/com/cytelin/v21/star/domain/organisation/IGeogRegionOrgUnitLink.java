/*
 * Contract that callers of GeogRegionOrgUnitLinkHome hold for paged lookups of region links by
 * organisation unit.
 */
package com.cytelin.v21.star.domain.organisation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

public interface IGeogRegionOrgUnitLink extends IDataBusinessObject{
	/**
	 * Returns the block of links for the unit that start and blockSize select.
	 */
	public RecordBlock fetchByOrgUnit(SimplePrimaryKey orgUnit, int searchType, int start, int blockSize) throws BOException,
	java.rmi.RemoteException;
}
