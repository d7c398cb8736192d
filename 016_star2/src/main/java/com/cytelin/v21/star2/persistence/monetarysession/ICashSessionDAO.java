/*
 * Data-access contract for cash sessions. It covers finding sessions by key fields or by store and
 * number, saving them, stepping to the previous or next session, and listing openable, prepared,
 * unreconciled or reconcilable ones. It also reads the cash cycle configured for an application
 * user, a role, a store or a device. Single results travel as IMonetarySessionDTO, and lists come
 * back as raw Collections.
 */
package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.ISessionEventSearchCriteria;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import org.springframework.dao.DataAccessException;

public interface ICashSessionDAO  {

	/**
	 * The int trading date narrows the search, while the overload below searches on the key fields
	 * alone.
	 */
	Collection findSessionByKeyFields(SessionKeyFields sessKeyFields, int tradingDate) throws DataAccessException;
	
	Collection findSessionByKeyFields(SessionKeyFields sessKeyFields) throws DataAccessException;
	
	void save(IMonetarySessionDTO session) throws DataAccessException;
	
	BigDecimal getLastTransaction(IMonetarySession session);
	
	Collection getOpenableCashSessions(SessionKeyFields sessKeyFields, int tradingDate) throws DataAccessException;
	
	Collection getPreparedOpenableSessions(SessionKeyFields sessKeyFields, int tradingDate) throws DataAccessException;
	
	Collection getUnreconciledSessions(SessionKeyFields sessKeyFields);
	
	IMonetarySessionDTO findSessionByKey(IOrganisationalUnitPI store, BigDecimal sessNum) throws DataAccessException;
	
	IMonetarySessionDTO getPreviousCashSession(IMonetarySession session);
	
	IMonetarySessionDTO getNextCashSession(IMonetarySession session);
	
	boolean findPreviousEndedSessions(IMonetarySession session);
	
	Date getTradingDate(BigDecimal sessionNumber);
	
	/**
	 * The four cycle lookups return Integer rather than int, so by type the result may be null
	 * instead of a number.
	 */
	Integer getCycleForApplicationUser(String applicationUser);
	
	Integer getCycleForUserRole(String userRole, PrimaryKey orguKey);
	
	Integer getCycleForStore(PrimaryKey orguKey);
	
	Integer getCycleForDevice(PrimaryKey dvtyKey, String storeCode);
	
	Collection getAllReconcilableSafes(IOrganisationalUnitPI orgUnit);
	
	Collection getSessionWithEvents(ISessionEventSearchCriteria searchCriteria);

}
