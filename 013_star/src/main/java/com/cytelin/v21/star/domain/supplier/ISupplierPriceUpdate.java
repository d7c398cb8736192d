package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * Interface for the supplier price update business object.
 * 
 * 
 */
public interface ISupplierPriceUpdate {


		/**
		 * Returns all price updates that match criteria
		 * @param orgu Organisational unit to search on
		 * @param startDate start date for the update
		 * @param endDate end date for the update
		 * @param updBy user who made the change
		 * @param productIDs zero or more product ids to be searched on. If none passed in, this is ignored
		 * @param liveSuppliersOnly if true then only return price updates with suppliers that have ended after startDate
		 * @return a list of price updates
		 */
		public RecordBlock fetchPriceUpdatesByDate(IOrganisationalUnitBE orgu, Date startDate, Date endDate, String updBy, Collection productIDs, boolean liveSuppliersOnly) throws BOException, RemoteException;
		
}
