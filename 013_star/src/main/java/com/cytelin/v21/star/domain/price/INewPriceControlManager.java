/*
 * Stores and retrieves new price controls. persist saves one, byPrimaryKey fetches one, and the
 * query method returns controls matching batch name criteria and a date range for a given level
 * and organisational unit.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.DateRange;
import com.cytelin.v21.star.domain.QueryCriteria;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;
import java.util.Collection;

public interface INewPriceControlManager
{
	public void persist(INewPriceControl newPriceControl) throws BOException, RemoteException;
		
	public INewPriceControl byPrimaryKey(PrimaryKey key);
	
	public Collection byBatchNameAndOrDateRangeInStructure(QueryCriteria batchNameCriteria, DateRange dateRange, int level, IOrganisationalUnitBE organisationalUnit);
}
