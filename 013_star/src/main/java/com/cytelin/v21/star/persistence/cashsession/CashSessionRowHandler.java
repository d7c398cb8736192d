package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

/**
 * Row handler that attaches one store to every cash session as iBatis maps it.
 */
public class CashSessionRowHandler extends BaseIBatisRowHandler {
	
	private IPersistenceOrgUnit store;
	
	/*
	 * Process the mapped object after it has been mapped from row data.
	 * This method should return true to continue row processing,false to end
	 * row processing.
	 * 
	 * @see com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler#processObject(java.lang.Object)
	 */
	protected boolean processObject(Object object) {
			// Every mapped row must be an ICashSessionDTOPrivate, or ClassCastException is thrown.
			ICashSessionDTOPrivate session = (ICashSessionDTOPrivate) object;
			session.setPersistenceOrgUnit(this.store);
		// Always true, so every row is processed.
		return true;
	}
	
	/**
	 * Constructs a CashSessionRowHandler which will set the specified store on
	 * the CashSessionDTO
	 * 
	 * @param store
	 *            - to be set on the CashSessionDTO as it is mapped.
	 */
	public CashSessionRowHandler(IPersistenceOrgUnit store) {
		super ();
		// The same store instance is shared by all rows this handler sees.
		this.store = store;
	}

}
