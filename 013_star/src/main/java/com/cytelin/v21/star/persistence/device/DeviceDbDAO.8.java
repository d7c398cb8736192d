package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * JDBC implementation of IDeviceDAO.
 */
public class DeviceDbDAO extends BaseDbDAO implements IDeviceDAO {

	
	/**
	 * Builds the query for usable tills in one org unit. The placeholders, in order, are the
	 * device type code compared with VALC_CONST, then the ORGU_ID.
	 */
	public String getFetchUsableTillsByOrgUnitStatement() {
    	StringBuffer statement = new StringBuffer();
        statement.append("SELECT ");
        // Each cast(null as integer) holds the place of a column this query does not fill. It
        // keeps every column at the same position as in the other statements that share
        // createRowMapper(), so columns must never be added, removed or reordered here alone.
        statement.append("devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,cast(null as integer),cast(null as integer),locn.LOCN_REFERENCE,locn.LOCN_DESC,cast(null as integer),");
        statement.append("devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,");
        statement.append("devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,");
        statement.append("devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,");
        statement.append("devc.DEVC_DEF_TAX_GROUP,cast(null as integer),cast(null as integer),devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,");
        statement.append("devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL ");
        // VALIDATION_CODE is joined twice. valcCode gives the device's status constant and valc
        // gives its type constant. The outer joins keep devices that have no status or no
        // location, and those columns come back null.
        statement.append("FROM DEVICE devc LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) ");    
        statement.append("LEFT OUTER JOIN LOCATION locn ON devc.LOCN_ID = locn.LOCN_ID, DEVICE_TYPE devt, VALIDATION_CODE valc ");
        statement.append("WHERE devt.VALC_ID_DEVC_TYPE = valc.VALC_ID ");
        statement.append("AND valc.VALC_CONST = ? ");
        statement.append("AND devc.DVTP_ID = devt.DVTP_ID ");
        statement.append("AND devc.ORGU_ID = ? ");
        // Only devices flagged usable are returned.
        statement.append("AND devc.DEVC_USABLE = 1");
        return statement.toString();        
    }
    
    /**
     *  Populates the statement getFetchUsableTillsByOrgUnitStatement.
     *  @param transactionContext the transaction context.
     *  @param organisation the organisation from which to fetch the tills.
     *  @return an array of the parameter values used by getFetchUsableTillsByOrgUnitStatement.
     *  @throws SQLException if an error occurs while accessing the database.
     */
    public Object[] populateFetchUsableTillsByOrgUnitStatement(ITransactionContext transactionContext, PrimaryKey organisation) throws SQLException, UnsupportedMethodException, PersistenceException {
        // Values must stay in the order of the placeholders in
        // getFetchUsableTillsByOrgUnitStatement().
        Object[] paramList = new Object[2];
        int paramNumber = 0;
        paramList[paramNumber++] = new BigDecimal("1301"); //till device type code
        // A null organisation binds SQL NULL, and "ORGU_ID = NULL" matches no rows. A PrimaryKey
        // that is not a SimplePrimaryKey throws ClassCastException.
        paramList[paramNumber++] = organisation == null ? null : ((SimplePrimaryKey)organisation).getId();
        
        return paramList;
    }
    
    /**
     * Returns a block of devices with the specified short description in the org unit with the specified code.
     *
     * @param transactionContext the transaction context.
     * @param shortDescription the short description used for the search.
     * @param orguCode the ORGU_CODE of the orgUnit to be used.
     * @param start the first record to return, starting at 1.
     * @param blockSize the size of the block; 0 returns an empty block.
     * @return a RecordBlock of the matching devices.
     * @throws PersistenceException if an error occurs while accessing the persistence mechanism.
     */
    public RecordBlock fetchByShortDescriptionAndOrguCode(ITransactionContext transactionContext, String shortDescription,
            String orguCode, int start, int blockSize) throws PersistenceException {
        
        // Start is 1-based, so 0 and negative values are rejected before any query runs.
        if (start < 1) {
        	throw new InvalidStartRecordException("start must be at least 1");       
        }
        
        if (shortDescription == null) {
            throw new IllegalArgumentException("shortDescription cannot be null");       
        }
        
        if (orguCode == null) {
            throw new IllegalArgumentException("orguCode cannot be null");       
        }
        
        List devices = new ArrayList();
        RecordBlock deviceRecordBlock = RecordBlock.EMPTY_BLOCK;
        
        // A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without touching the database. Any
        // other value, negative included, runs the query.
        if (blockSize != 0) {
        
            try {
                Object[] paramList = populateFetchByShortDescriptionAndOrguCodeStatement(transactionContext, shortDescription, orguCode);
                devices = jdbctemplate.query(getFetchByShortDescriptionAndOrguCodeStatement(), paramList, getArgumentTypes(paramList), createRowMapper());
                // The last record number is start + rows - 1. For example, start 11 with 5 rows
                // gives 15, and start 11 with no rows gives 10.
                deviceRecordBlock = new RecordBlock(devices,start,blockSize,0,start+devices.size()-1);
            } catch (PersistenceException pex) {
                throw pex;
            } catch (Exception sqlex) {
            	// Any other failure is logged and wrapped so callers only ever see
            	// PersistenceException.
            	log.error("Caught Exception", sqlex);
                throw new PersistenceException("Caught exception",sqlex);
            }
        }

        return deviceRecordBlock;
    }
    
    public String getFetchByShortDescriptionAndOrguCodeStatement() {
    	        	
        StringBuffer statement = new StringBuffer();

        statement.append("SELECT ");
        // Here the type name and location columns are also null placeholders, because this query
        // joins neither DEVICE_TYPE nor LOCATION. The column count and order still match the
        // shared row mapper.
        statement.append("devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),");
        statement.append("devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,");
        statement.append("devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,");
        statement.append("devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,");
        statement.append("devc.DEVC_DEF_TAX_GROUP,cast(null as integer),cast(null as integer),devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,");
        statement.append("devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL ");
                
        statement.append("FROM DEVICE devc ");
        statement.append("LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID)");    
        // ORG_UNIT is an inner join on ORGU_ID, so a device only matches when its org unit has the
        // given ORGU_CODE.
        statement.append(",ORG_UNIT orgu ");
        statement.append("WHERE devc.DEVC_SHORT_DESC = ? AND devc.ORGU_ID = orgu.ORGU_ID AND orgu.ORGU_CODE = ?");        
                
        return statement.toString();        
    }
    
    /**
     *  Populates the statement getFetchByShortDescriptionAndOrguCodeStatement.
     *  @param transactionContext the transaction context.
     *  @param shortDescription the shortDescription.
     *  @param orguCode the ORGU_CODE of the orgUnit to be used
     *  @return an array of the parameter values used by getFetchByShortDescriptionAndOrguCodeStatement.
     *  @throws SQLException if an error occurs while accessing the database.
     */
    public Object[] populateFetchByShortDescriptionAndOrguCodeStatement(ITransactionContext transactionContext, String shortDescription, String orguCode) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] paramList = new Object[2];
        int paramNumber = 0;
        // Order must match the placeholders: short description first, then org unit code.
        paramList[paramNumber++] = shortDescription;
        paramList[paramNumber++] = orguCode;
        
        return paramList;
    }
    
    
    /**
     * Returns the first till whose hardware id matches regardless of case, or null when none does.
     * Null hardwareId is rejected.
     */
    public DeviceDTO fetchTillByHardwareId(ITransactionContext transactionContext, String hardwareId) throws PersistenceException {
        if (hardwareId == null)
            throw new IllegalArgumentException("hardwareId cannot be null");
        
        DeviceDTO deviceDTO = null;
        
        try {            
            Object[] paramList = populateFetchTillByHardwareIdStatement(transactionContext, hardwareId);
            // The statement has no ORDER BY, so when several devices match, which one comes first
            // is left to the database.
            List devices = jdbctemplate.query(getFetchTillByHardwareIdStatement(), paramList, getArgumentTypes(paramList), createRowMapper());
            if (devices.size() > 0) {
                deviceDTO = (DeviceDTO) devices.iterator().next();
            }
        } catch (PersistenceException pex) {
            throw pex;
        } catch (Exception sqlex) {
            log.error("Caught Exception", sqlex);
            throw new PersistenceException("Caught exception",sqlex);
        }
        return deviceDTO;
    }
    
    /**
     * Returns the statement used by fetchTillByHardwareId().
     */       
    public String getFetchTillByHardwareIdStatement() {
        
        StringBuffer statement = new StringBuffer();

        statement.append("SELECT ");
        statement.append("devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,cast(null as integer),cast(null as integer),locn.LOCN_REFERENCE,locn.LOCN_DESC,cast(null as integer),");
        statement.append("devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,");
        statement.append("devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,");
        statement.append("devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,");
        statement.append("devc.DEVC_DEF_TAX_GROUP,cast(null as integer),cast(null as integer),devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,");
        statement.append("devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL ");
        
        statement.append("FROM DEVICE devc ");
        statement.append("LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) ");
        statement.append("LEFT OUTER JOIN LOCATION locn ON devc.LOCN_ID = locn.LOCN_ID, ");
        statement.append("DEVICE_TYPE devt, ");
        statement.append("VALIDATION_CODE valc ");                      
        statement.append("WHERE devt.VALC_ID_DEVC_TYPE = valc.VALC_ID ");         
        statement.append("AND valc.VALC_CONST = ? ");
        statement.append("AND devc.DVTP_ID = devt.DVTP_ID ");         
        // Both sides are upper-cased so the match ignores case. The CAST gives the bound parameter
        // an explicit type inside UPPER().
        statement.append("AND UPPER(devc.DEVC_HARDWARE_ID) = UPPER(CAST(? AS VARCHAR(50)))");
        
        return statement.toString();        
    }
    
    /**
     * Populates the prepared statement for fetchTillByHardwareId()
     * @param transactionContext the transaction context.
     * @param hardwareId the hardware id for the search.
     * @return an array of the parameter values used by getFetchTillByHardwareIdStatement.
     * @throws SQLException if an error occurs while accessing the database.
     * @throws UnsupportedMethodException if the operation is not supported.
     * @throws PersistenceException if an error occurs while accessing the persistence mechanism.
     */
    public Object[] populateFetchTillByHardwareIdStatement(ITransactionContext transactionContext, String hardwareId) throws SQLException, UnsupportedMethodException, PersistenceException {
       
        Object[] paramList = new Object[2];
        int paramNumber = 0;
        // Order must match the placeholders: type code first, then hardware id.
        paramList[paramNumber++] = new BigDecimal("1301"); //till device type code
        paramList[paramNumber++] = hardwareId;
               
        return paramList;
    }
    
    /**
     * Returns a terminal with the specified hardware id.    
     *  
     * @param transactionContext the transaction context.
     * @param hardwareId the hardware id used for the search.
     * @return a DeviceDTO that matches the search criteria, or null if no devices were found.
     * @throws PersistenceException if an error occurs while accessing the persistence mechanism.
     */
    public DeviceDTO fetchTerminalByHardwareId(ITransactionContext transactionContext, String hardwareId) throws PersistenceException {
        if (hardwareId == null)
            throw new IllegalArgumentException("hardwareId cannot be null");
        
        DeviceDTO deviceDTO = null;
        
        try {            
            Object[] paramList = populateFetchTerminalByHardwareIdStatement(transactionContext, hardwareId);
            List devices = jdbctemplate.query(getFetchTerminalByHardwareIdStatement(), paramList, getArgumentTypes(paramList), createRowMapper());
            if (devices.size() > 0) {
                deviceDTO = (DeviceDTO) devices.iterator().next();
            }
        } catch (PersistenceException pex) {
            throw pex;
        } catch (Exception sqlex) {
            log.error("Caught Exception", sqlex);
            throw new PersistenceException("Caught exception",sqlex);
        }
        return deviceDTO;
    }
    
    /**
     * Returns the statement used by fetchTerminalByHardwareId().
     * @return the SQL statement.
     */       
    public String getFetchTerminalByHardwareIdStatement() {
    	StringBuffer statement = new StringBuffer();

        statement.append("SELECT ");
        statement.append("devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,cast(null as integer),cast(null as integer),locn.LOCN_REFERENCE,locn.LOCN_DESC,cast(null as integer),");
        statement.append("devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,");
        statement.append("devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,");
        statement.append("devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,");
        statement.append("devc.DEVC_DEF_TAX_GROUP,cast(null as integer),cast(null as integer),devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,");
        statement.append("devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL ");
        
        statement.append("FROM DEVICE devc ");
        statement.append("LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) ");
        statement.append("LEFT OUTER JOIN LOCATION locn ON devc.LOCN_ID = locn.LOCN_ID, ");
        statement.append("DEVICE_TYPE devt, ");
        statement.append("VALIDATION_CODE valc ");                      
        statement.append("WHERE devt.VALC_ID_DEVC_TYPE = valc.VALC_ID ");         
        // The three placeholders are the device type codes that count as terminals. The OR group
        // is in brackets so the join conditions after it apply to every branch.
        statement.append("AND ( valc.VALC_CONST = ? OR valc.VALC_CONST = ? OR ");
        statement.append("valc.VALC_CONST = ? ) AND devc.DVTP_ID = devt.DVTP_ID ");         
        // Both sides are upper-cased so the match ignores case.
        statement.append("AND UPPER(devc.DEVC_HARDWARE_ID) = UPPER(CAST(? AS VARCHAR(255)))");
        
        return statement.toString();        
        
    }              	
   
    /**
     * Populates the prepared statement for fetchTerminalByHardwareId()
     * @param transactionContext the transaction context.
     * @param hardwareId the hardware id for the search.
     * @return an array of the parameter values used by getFetchTerminalByHardwareIdStatement.
     * @throws SQLException if an error occurs while accessing the database.
     * @throws UnsupportedMethodException if the operation is not supported.
     * @throws PersistenceException if an error occurs while accessing the persistence mechanism.
     */
    public Object[] populateFetchTerminalByHardwareIdStatement(ITransactionContext transactionContext, String hardwareId) throws SQLException, UnsupportedMethodException, PersistenceException {
       
        // The size is 4 because there are three type codes plus the hardware id, in placeholder
        // order. Adding a type code means adding a placeholder in
        // getFetchTerminalByHardwareIdStatement() as well.
        Object[] paramList = new Object[4];
        int paramNumber = 0;
        paramList[paramNumber++] = new BigDecimal("1301"); //till device type code
        
        //further device type codes that count as terminals
  		paramList[paramNumber++] = new BigDecimal("1302");
      	paramList[paramNumber++] = new BigDecimal("1305");
      		
        paramList[paramNumber++] = hardwareId;          		     
        return paramList;
    }
    
    
    /**
     * Returns a block of devices of the given type, matched on short description and name.
     * codeSearchType and nameSearchType are passed through unchecked to
     * populateSearchDevicesByTypeCodeandNameStatement().
     */
    public RecordBlock searchDevicesByTypeCodeandName(ITransactionContext transactionContext, PrimaryKey deviceType,
			String shortDescription, int codeSearchType, String name, int nameSearchType,
			int start, int blockSize) throws PersistenceException {
        
        // Start is 1-based, and the null checks below run before any query.
        if (start < 1) {
        	throw new InvalidStartRecordException("start must be at least 1");       
        }        
        
        if (deviceType == null) {
        	throw new IllegalArgumentException("deviceType cannot be null");       
        }
        
        if (shortDescription == null) {
            throw new IllegalArgumentException("shortDescription cannot be null");       
        }
        
        
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");       
        }
        
                
        
        List devices = new java.util.ArrayList();
        RecordBlock deviceRecordBlock = RecordBlock.EMPTY_BLOCK;
        
        // A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without querying.
        if (blockSize != 0) {
        
            try {
                Object[] paramList = populateSearchDevicesByTypeCodeandNameStatement(transactionContext, deviceType, shortDescription, codeSearchType, name, nameSearchType);
                devices = jdbctemplate.query(getSearchDevicesByTypeCodeandNameStatement(), paramList, getArgumentTypes(paramList), createRowMapper());
                // As in fetchByShortDescriptionAndOrguCode(), the last record is start + rows - 1.
                // For example, start 1 with 3 rows gives 3.
                deviceRecordBlock = new RecordBlock(devices,start,blockSize,0,start+devices.size()-1);
            } catch (PersistenceException pex) {
                // Rethrown unwrapped, and other exceptions are logged and wrapped below.
                throw pex;
            } catch (Exception sqlex) {
            	log.error("Caught Exception", sqlex);
                throw new PersistenceException("Caught exception",sqlex);
            }
        }

        return deviceRecordBlock;
    }

}
