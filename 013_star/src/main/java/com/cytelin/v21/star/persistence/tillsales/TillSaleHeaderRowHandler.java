/*
 * Collects the header objects iBatis hands over during a till sale search, setting each one's
 * store to the org unit given at construction before keeping it.
 */
package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.ibatis.IListRowHandler;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.util.ArrayList;
import java.util.List;

/**********************************************************************
 * RowHandler for queries using list handler
 **********************************************************************/
public class TillSaleHeaderRowHandler implements IListRowHandler {
	
	/**
	 * Created lazily by whichever of getResults or handleRow runs first, so getResults returns an
	 * empty list when no row arrived.
	 */
	private List results;
	private IPersistenceOrgUnit orgUnit;
	
	public TillSaleHeaderRowHandler(IPersistenceOrgUnit orgUnit) {
		this.orgUnit = orgUnit;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.persistence.ibatis.IListRowHandler#getResults()
	 */
	public List getResults() {
		if(results == null) {
			results = new ArrayList();
		}
		return results;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.persistence.ibatis.IListRowHandler#handleRow(java.lang.Object)
	 */
	public void handleRow(Object object) {
	    ITillSaleHeaderDTO sale = (ITillSaleHeaderDTO) object;
	    // orgUnit is null when the search criteria had no store; every row is cast to
	    // ITillSaleHeaderDTO, so any other type throws ClassCastException.
	    sale.setStore(orgUnit);
	    
		if(results == null) {
			results = new ArrayList();
		}
		
		results.add(object);
	}

}
