package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler;

/**
 * Row handler that points each mapped session event at one cash session.
 */
public class SessionEventRowHandler extends BaseIBatisRowHandler{
	
	private ICashSessionDTO session;
	
	/*
	 * Process the mapped object after it has been mapped from row data.
	 * This method should return true to continue row processing,false to end
	 * row processing.
	 * 
	 * @see com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler#processObject(java.lang.Object)
	 */
	protected boolean processObject(Object object) {
		// Each row must map to ISessionEventDTOPrivate, or ClassCastException is thrown.
		ISessionEventDTOPrivate sessionEvent = (ISessionEventDTOPrivate) object;
		sessionEvent.setCashSessionDTO(session);
		// Always true, so all rows are processed.
		return true;
	}
	
	/**
	 * Constructs a SessionEventRowHandler which will set the specified cash
	 * session on the SessionEventDTO
	 * 
	 * @param session
	 *            - to be set on the SessionEventDTO as it is mapped.
	 */
	public SessionEventRowHandler(ICashSessionDTO session) {
		super ();
		this.session = session;
	}
}
