package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Cash session queries. Methods returning RecordBlock page by startRecord and numberOfRecords.
 * fetchByPrimaryKeyFields takes the same three parts as CashSessionPrimaryKey.
 * searchByStatusAcrossCompany omits orgUnitCode, so it spans every unit of the company.
 * fetchSessionsByDeviceType takes no filter beyond paging.
 */
public interface ICashSessionDAO extends IDbDAO
{
	/**
	 *Fetch based on the search using the provided parameter below.
	 */
	RecordBlock fetchSessionsByDeviceType(ITransactionContext txContext, int startRecord, int numberOfRecords) throws PersistenceException;
	
		
	/**
	 *Fetch a single record/object by primary key.
	 */
	com.cytelin.v21.star.persistence.sessions.CashSessionDTO fetchByPrimaryKeyFields(ITransactionContext txContext, String companyCode, String orgUnitCode, com.cytelin.v21.star.framework.persistence.PrimaryKey sessionKey) throws PersistenceException;
	
		
	/**
	 *Fetch based on the search using the provided parameter below.
	 */
	RecordBlock searchByBranchStatement(ITransactionContext txContext, com.cytelin.v21.star.framework.persistence.PrimaryKey branchCashStatement, int startRecord, int numberOfRecords) throws PersistenceException;
	
		
	/**
	 *Fetch based on the search using the provided parameter below.
	 */
	RecordBlock searchByStatus(ITransactionContext txContext, String companyCode, String orgUnitCode, java.math.BigDecimal status, int startRecord, int numberOfRecords) throws PersistenceException;
	
		
	/**
	 *Fetch based on the search using the provided parameter below.
	 */
	RecordBlock searchByStatusAcrossCompany(ITransactionContext txContext, String companyCode, java.math.BigDecimal status, int startRecord, int numberOfRecords) throws PersistenceException;
	
		
	/**
	 *Fetch based on the search using the provided parameter below.
	 */
	RecordBlock searchByDevicePersonality(ITransactionContext txContext, String companyCode, String unitCode, java.math.BigDecimal personalityId, String hardwareId, int startRecord, int numberOfRecords) throws PersistenceException;
	
		
}
