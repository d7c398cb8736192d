package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import java.sql.SQLException;

/**
 * The class <code>DeviceDbDAO</code> is a database access object (DAO) for persisting 
 * {@link DeviceDTO DeviceDTO}s to the database. 
 */
public class DeviceDbDAO extends BaseDbDAO implements IDeviceDAO{

	/** 
	 * @see com.cytelin.v21.star.framework.persistence.IDAO#populateCreateStatement(ITransactionContext, PersistenceEntity, int) 
	 */
	
	public Object[] populateCreateStatement(ITransactionContext transactionContext,
										    PersistenceEntity dto,
			                                int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {

		Object[] params = null;
		
		switch (statementNumber) {
		
		case 1: {
			// One slot per DEVICE column: 48 data columns plus LCOUNT makes 49. The order must
			// follow the column order of the insert statement, and every line below fills exactly
			// one slot, so adding a column means growing this size and adding the value at the
			// matching place.
			params = new Object[48+1];
			DeviceDTO dtoParam = (DeviceDTO)dto;
			int i = 0;
			
			//stuff the last count with a sensible value
			dtoParam.setLCount(Constants.ZERO);
			
			// Each key reference is bound as its id, and a missing reference becomes NULL. A key
			// that is not a SimplePrimaryKey fails the cast with a ClassCastException.
			params[i++] = dtoParam.getPrimaryKey() == null ? null : ((SimplePrimaryKey)dtoParam.getPrimaryKey()).getId();
			params[i++] = dtoParam.getParent() == null ? null : ((SimplePrimaryKey)dtoParam.getParent()).getId();
			params[i++] = dtoParam.getName();
			params[i++] = dtoParam.getHardwareId();
			// Primitive boolean getters are boxed here, so these columns never receive NULL.
			params[i++] = new Boolean(dtoParam.getUsable());
			params[i++] = new Boolean(dtoParam.getTraining());
			params[i++] = new Boolean(dtoParam.getOpen());
			params[i++] = new Long(dtoParam.getUpdateSequence());
			params[i++] = dtoParam.getLastTransactionExported();
			params[i++] = dtoParam.getFloatValue();
			params[i++] = dtoParam.getDrawerLimit();
			params[i++] = dtoParam.getOrganisation() == null ? null : ((SimplePrimaryKey)dtoParam.getOrganisation()).getId();
			params[i++] = dtoParam.getDeviceType() == null ? null : ((SimplePrimaryKey)dtoParam.getDeviceType()).getId();
			params[i++] = dtoParam.getCacheVersion();
			params[i++] = dtoParam.getShortDescription();
			params[i++] = dtoParam.getLocation() == null ? null : ((SimplePrimaryKey)dtoParam.getLocation()).getId();
			params[i++] = dtoParam.getTerminalId();  
			params[i++] =new Boolean( dtoParam.getTradeIfCWFail());
			params[i++] = dtoParam.getPosAppVersion();
			params[i++] = new Boolean(dtoParam.getOperatorAccountable());
			params[i++] = dtoParam.getFloatLimit();
			params[i++] = dtoParam.getKeyGroupKey() == null? null :(( SimplePrimaryKey)dtoParam.getKeyGroupKey()).getId();
			params[i++] = dtoParam.getPriceBandCustomer() == null? null :(( SimplePrimaryKey)dtoParam.getPriceBandCustomer()).getId();
			params[i++] = dtoParam.getPriceBandStaffKey() == null? null :(( SimplePrimaryKey)dtoParam.getPriceBandStaffKey()).getId();
			params[i++] = new Boolean(dtoParam.getCanSuspendRecall());
			params[i++] = new Boolean(dtoParam.getAutoLogon());
			params[i++] = dtoParam.getAutoApplicationUserKey() == null? null :(( SimplePrimaryKey)dtoParam.getAutoApplicationUserKey()).getId();
			
			params[i++] = new Integer(dtoParam.getLogoffPeriod());
			params[i++] = dtoParam.getSecureMessage();
			params[i++] = dtoParam.getBetweenTransactionMessage();
			params[i++] = dtoParam.getMarquee();
			params[i++] = dtoParam.getProgressMessage();
			
			params[i++] = dtoParam.getSalesPersonPrefix();
			
			// The nullable flags keep three states: null stays NULL, true binds Constants.ONE and
			// false binds Constants.ZERO.
			params[i++] = dtoParam.getHeaderBold() == null ? null : dtoParam.getHeaderBold().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getHeaderDoubleHeight() == null ? null : dtoParam.getHeaderDoubleHeight().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getHeaderDoubleWidth() == null ? null : dtoParam.getHeaderDoubleWidth().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getFooterBold() == null ? null : dtoParam.getFooterBold().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getFooterDoubleHeight() == null ? null : dtoParam.getFooterDoubleHeight().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getFooterDoubleWidth() == null ? null : dtoParam.getFooterDoubleWidth().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getReceiptHeader();
			params[i++] = dtoParam.getReceiptFooter();
			
			params[i++] = dtoParam.getAlternateTaxGroupKey() == null ? null : ((SimplePrimaryKey)dtoParam.getAlternateTaxGroupKey()).getId();
			params[i++] = dtoParam.getDefaultTaxGroupKey() == null ? null : ((SimplePrimaryKey)dtoParam.getDefaultTaxGroupKey()).getId();
			
			params[i++] = dtoParam.getPrintReceipt() == null ? null : dtoParam.getPrintReceipt().booleanValue() ? Constants.ONE : Constants.ZERO ;
			params[i++] = dtoParam.getSingleLinePerItem() == null ? null : dtoParam.getSingleLinePerItem().booleanValue() ? Constants.ONE : Constants.ZERO ;
			
			params[i++] = dtoParam.getSoftKeyPanelGroup() ==null? null:((SimplePrimaryKey)dtoParam.getSoftKeyPanelGroup()).getId();
			params[i++] = dtoParam.getHotKeyPanelGroup() ==null? null:((SimplePrimaryKey)dtoParam.getHotKeyPanelGroup()).getId();
			
			params[i++] = dtoParam.getRcptFromVal();
			params[i++] = dtoParam.getLCount();
			// The entity is marked persisted as soon as its values are built.
			dto.setPersisted();
		
			break;
		}
		
		// Only statement 1 exists for create.
		default: {throw new PersistenceException("Invalid statement number");}
		}
		
		
		return params;
	}

	
	/** 
	 * @see com.cytelin.v21.star.framework.persistence.IDAO#update(ITransactionContext, PersistenceEntity)
 	 */
	
	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
												   
												   throws PersistenceException {
		
		// Statement 1 is the only one that getUpdateStatement and populateUpdateStatement accept.
		dto = updateImpl(transactionContext,dto,1);
		return dto;
		
	}
	
	
	/** 
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getUpdateStatement(int)
	 */
	public String getUpdateStatement(int statementNumber) {
		
		switch (statementNumber) {
		
		case 1:	{
			// Optimistic lock: the row changes only if its LCOUNT still equals the count the DTO
			// was read with. The database then raises LCOUNT by one, so LCOUNT takes no bound
			// value. There are 48 SET values plus DEVC_ID and LCOUNT in the WHERE clause, 50
			// values in all. DEVC_ID is also set to the same id it is matched on.
			return "UPDATE DEVICE SET DEVC_ID = ?,DEVC_PARENT_ID = ?" +
				   ",DEVC_NAME = ?,DEVC_HARDWARE_ID = ?,DEVC_USABLE = ?,DEVC_IN_TRAINING = ?" +
				   ",DEVC_OPEN = ?,DEVC_UPDATE_SEQ = ?,DEVC_LAST_TXN_EXP = ?" +
				   ",DEVC_FLOAT = ?,DEVC_DRAWER_LIMIT = ?,ORGU_ID = ?" +
				   ",DVTP_ID = ?,DEVC_CACHE_VERSION = ?,DEVC_SHORT_DESC = ?" +
				   ",LOCN_ID = ?,DEVC_TERMINAL_ID = ?,DEVC_TRADE_CW_FAIL = ?" +
				   ",DEVC_POS_APP_VERSN = ?," +
				   "DEVC_IS_OP_ACC = ?,DEVC_FLOAT_LIMIT = ?," +
				   "KGRP_ID=?,PRIB_ID_CUST=?,PRIB_ID_STAFF=?," +
				   "DEVC_CAN_SUSP_REF=?,DEVC_AUTO_LOGON=?,AUSR_ID_AUTO=?," +
				   "DEVC_LOGOFF_PERIOD=?,DEVC_SECURE_MSG=?,DEVC_BTWN_TXN_MSG=?," +
				   "DEVC_MARQUEE=?,DEVC_PROGRESS_MSG=?," +
				   "DEVC_RSP_PREFIX=?," +
				   "DEVC_HDR_BOLD=?,DEVC_HDR_HEIGHT=?,DEVC_HDR_WIDTH=?," +
				   "DEVC_FTR_BOLD=?,DEVC_FTR_HEIGHT=?,DEVC_FTR_WIDTH=?," +
				   "DEVC_RECEIPT_HDR=?,DEVC_RECEIPT_FTR=?,DEVC_ALT_TAX_GROUP=?," +
				   "DEVC_DEF_TAX_GROUP=?,DEVC_PRINT_RECEIPT=?,DEVC_SINGLE_LINE=?," +
				   "PNGR_ID_SOFT_KEY=?,PNGR_ID_HOT_KEY=?,DEVC_RCPT_FROM_VAL=?,LCOUNT = LCOUNT + 1 " +
				   "WHERE DEVC_ID = ? " +
				   "AND LCOUNT = ?";
		}
		
		default: { throw new Error("Invalid statement number"); }
		}
	}
	
	
	/**
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateUpdateStatement
	 */
	public Object[] populateUpdateStatement(ITransactionContext transactionContext,
											final PersistenceEntity dto,
									 	    final int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
		
		Object[] params = null;
		
		switch (statementNumber) {
		
		case 1: {
			// 48 SET values, then DEVC_ID and the expected LCOUNT for the WHERE clause. Their
			// order must track the placeholders in getUpdateStatement.
			params = new Object[48 + 2];
			DeviceDTO dtoParam = (DeviceDTO)dto;
			int i = 0;
			
			// The first 48 values repeat the create order but leave out LCOUNT.
			params[i++] = dtoParam.getPrimaryKey() == null ? null : ((SimplePrimaryKey)dtoParam.getPrimaryKey()).getId();
			params[i++] = dtoParam.getParent() == null ? null : ((SimplePrimaryKey)dtoParam.getParent()).getId();
			params[i++] = dtoParam.getName();
			params[i++] = dtoParam.getHardwareId();
			params[i++] = new Boolean(dtoParam.getUsable());
			params[i++] = new Boolean(dtoParam.getTraining());
			params[i++] = new Boolean(dtoParam.getOpen());
			params[i++] = new Long(dtoParam.getUpdateSequence());
			params[i++] = dtoParam.getLastTransactionExported();
			params[i++] = dtoParam.getFloatValue();
			params[i++] = dtoParam.getDrawerLimit();
			params[i++] = dtoParam.getOrganisation() == null ? null : ((SimplePrimaryKey)dtoParam.getOrganisation()).getId();
			params[i++] = dtoParam.getDeviceType() == null ? null : ((SimplePrimaryKey)dtoParam.getDeviceType()).getId();
			params[i++] = dtoParam.getCacheVersion();
		
			params[i++] = dtoParam.getShortDescription();
			params[i++] = dtoParam.getLocation() == null ? null : ((SimplePrimaryKey)dtoParam.getLocation()).getId();
			params[i++] = dtoParam.getTerminalId();  
			params[i++] =new Boolean( dtoParam.getTradeIfCWFail());
			params[i++] = dtoParam.getPosAppVersion();
			params[i++] = new Boolean(dtoParam.getOperatorAccountable());
			params[i++] = dtoParam.getFloatLimit();
			params[i++] = dtoParam.getKeyGroupKey() == null? null :(( SimplePrimaryKey)dtoParam.getKeyGroupKey()).getId();
			params[i++] = dtoParam.getPriceBandCustomer() == null? null :(( SimplePrimaryKey)dtoParam.getPriceBandCustomer()).getId();
			params[i++] = dtoParam.getPriceBandStaffKey() == null? null :(( SimplePrimaryKey)dtoParam.getPriceBandStaffKey()).getId();
			params[i++] = new Boolean(dtoParam.getCanSuspendRecall());
			params[i++] = new Boolean(dtoParam.getAutoLogon());
			params[i++] = dtoParam.getAutoApplicationUserKey() == null? null :(( SimplePrimaryKey)dtoParam.getAutoApplicationUserKey()).getId();
			params[i++] = new Integer(dtoParam.getLogoffPeriod());
			
			params[i++] = dtoParam.getSecureMessage();
			params[i++] = dtoParam.getBetweenTransactionMessage();
			params[i++] = dtoParam.getMarquee();
			params[i++] = dtoParam.getProgressMessage();
			
			params[i++] = dtoParam.getSalesPersonPrefix();
			
			params[i++] = dtoParam.getHeaderBold() == null ? null : dtoParam.getHeaderBold().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getHeaderDoubleHeight() == null ? null : dtoParam.getHeaderDoubleHeight().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getHeaderDoubleWidth() == null ? null : dtoParam.getHeaderDoubleWidth().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getFooterBold() == null ? null : dtoParam.getFooterBold().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getFooterDoubleHeight() == null ? null : dtoParam.getFooterDoubleHeight().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getFooterDoubleWidth() == null ? null : dtoParam.getFooterDoubleWidth().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getReceiptHeader();
			params[i++] = dtoParam.getReceiptFooter();
			
			params[i++] = dtoParam.getAlternateTaxGroupKey() == null ? null : ((SimplePrimaryKey)dtoParam.getAlternateTaxGroupKey()).getId();
			params[i++] = dtoParam.getDefaultTaxGroupKey() == null ? null : ((SimplePrimaryKey)dtoParam.getDefaultTaxGroupKey()).getId();
			
			params[i++] = dtoParam.getPrintReceipt() == null ? null : dtoParam.getPrintReceipt().booleanValue() ? Constants.ONE : Constants.ZERO ;
			params[i++] = dtoParam.getSingleLinePerItem() == null ? null : dtoParam.getSingleLinePerItem().booleanValue() ? Constants.ONE : Constants.ZERO ;
			
			params[i++] = dtoParam.getSoftKeyPanelGroup() ==null? null:((SimplePrimaryKey)dtoParam.getSoftKeyPanelGroup()).getId();
			params[i++] = dtoParam.getHotKeyPanelGroup() ==null? null:((SimplePrimaryKey)dtoParam.getHotKeyPanelGroup()).getId();
			
			params[i++] = dtoParam.getRcptFromVal();
			
			
			// DEVC_ID and LCOUNT for the WHERE clause.
			params[i++] = dtoParam.getPrimaryKey() == null ? null : ((SimplePrimaryKey)dtoParam.getPrimaryKey()).getId();
			// The old count must be bound before the increment below. Binding after it would match
			// no row. For example, a DTO read with count 4 binds 4, the row goes from 4 to 5, and
			// the DTO is set to 5 to match.
			params[i++] = dtoParam.getLCount();
			//ensure that DTO matches attributes updated in the db
			dto.setLCount(dto.getLCount().add(Constants.ONE));
		
			dto.setPersisted();
		
			break;
		}
		
		// Only statement 1 exists for update.
		default: {throw new SQLException("Invalid statement number");}
		}
		
		
		return params;

	}
	
	
	
	/** @see com.cytelin.v21.star.framework.persistence.IDAO#delete(ITransactionContext, PersistenceEntity)
	 */
	public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
	throws PersistenceException {
		
		// Statement 1 is the only delete statement.
		deleteImpl(transactionContext,dto,1);
	}
	
		
	
	/** 
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getDeleteStatement(int)
	 */
	public String getDeleteStatement(int statementNumber) {
		
		switch (statementNumber) {
		
		case 1:	{
			// The same lock check as in update: a row whose LCOUNT changed since the DTO was read
			// is not deleted.
			return "DELETE FROM DEVICE " +
				   "WHERE DEVC_ID = ? " +
				   "AND LCOUNT = ?";
		}
		
		default: { throw new Error("Invalid statement number"); }
		}
	}
	
	
	/**
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateDeleteStatement
	 */
	public Object[] populateDeleteStatement(ITransactionContext transactionContext,
	        							    final PersistenceEntity dto,
	  				 	                    final int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
		
		Object[] params = null;
		
		switch (statementNumber) {
		
		case 1: {
			// Only the two WHERE values are bound: id first, then the expected LCOUNT.
			params = new Object[2];
			DeviceDTO persistent = (DeviceDTO)dto;
			int i = 0;
			
			params[i++] = persistent.getPrimaryKey() == null ? null : ((SimplePrimaryKey)persistent.getPrimaryKey()).getId();
			params[i++] = persistent.getLCount();
			
			break;
		}
		
		default: {throw new SQLException("Invalid statement number");}
		}
		
		return params;
	}
	
	
	
}
