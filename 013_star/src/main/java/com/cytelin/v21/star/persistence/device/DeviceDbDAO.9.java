package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DeviceDbDAO extends BaseDbDAO implements IDeviceDAO
{

   /**
    * This is a method which is invoked internally to return the sql for the specified operation
    * 
    * @return String
    */
   public String getSearchDevicesByTypeCodeandNameStatement()
   {
   	// The column list is the same in all three SELECT statements here, so a change to one should
   	// be made to all of them. The scalar subquery returns the id of a child device whose type has
   	// VALC_CONST 1304. If a device has two such children the query fails, because a scalar
   	// subquery may return at most one row. The three placeholders bind in this order: device type
   	// id, short description pattern, name pattern. UPPER on both sides makes the match
   	// case-insensitive.
   	String statement = "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304),devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc " + "	INNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " + "	INNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " + "	LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " + "	LEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " + "	LEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " + "WHERE devc.DVTP_ID = ? AND (UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))) AND devc.DVTP_ID = devt.DVTP_ID AND devc.ORGU_ID = orgu.ORGU_ID ORDER BY LOWER(devc.DEVC_SHORT_DESC) ASC";
   	return statement;
   }

   /**
    * This is a method which is invoked internally to return the parameters to be used for the specified operation
    * 
    * @param transactionContext
    * @param deviceType
    * @param shortDescription
    * @param codeSearchType
    * @param name
    * @param nameSearchType
    * @return Object[]
    */
   public Object[] populateSearchDevicesByTypeCodeandNameStatement(ITransactionContext transactionContext, PrimaryKey deviceType, String shortDescription,
      int codeSearchType, String name, int nameSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
   {
   	// The slots must follow the placeholder order in getSearchDevicesByTypeCodeandNameStatement:
   	// type id, short description, name.
   	Object[] params = new Object[3];
   	int i = 0;
   	// A null key binds SQL NULL, and "DVTP_ID = NULL" is never true, so the search then returns no
   	// rows. Any key that is not a SimplePrimaryKey throws ClassCastException.
   	params[i++] = (deviceType == null) ? null : ((SimplePrimaryKey) deviceType).getId();
   	// Search types are 0 exact, 1 starts with, 2 ends with, 3 contains. For example, "ab" with 3
   	// becomes "%ab%". Any '%' or '_' already in the text still acts as a LIKE wildcard.
   	switch(codeSearchType)
   	{
   		// Exact Match
   		case 0:
   			break;
   		// Starts With
   		case 1:
   			// A null shortDescription becomes the string "null%" through string concatenation.
   			// With type 0 it stays null, and LIKE NULL then matches nothing.
   			shortDescription += "%";
   			break;
   		// Ends With
   		case 2:
   			shortDescription = "%" + shortDescription;
   			break;
   		// Contains
   		case 3:
   			shortDescription = "%" + shortDescription + "%";
   			break;
   		default:
   			// This was an invalid value
   			throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
   	}
   	params[i++] = shortDescription;
   	// This uses the same mapping as codeSearchType, applied to the name. A type outside 0..3
   	// throws here, after the first two slots are already filled.
   	switch(nameSearchType)
   	{
   		// Exact Match
   		case 0:
   			break;
   		// Starts With
   		case 1:
   			name += "%";
   			break;
   		// Ends With
   		case 2:
   			name = "%" + name;
   			break;
   		// Contains
   		case 3:
   			name = "%" + name + "%";
   			break;
   		default:
   			// This was an invalid value
   			throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
   	}
   	params[i++] = name;
   	return params;
   }



   /**
    * This is a method which is invoked internally to search for a list of Device using the organisation,
    * device type and the abbreviation as the main search criteria
    * 
    * @param transactionContext
    * @param organisation
    * @param deviceType
    * @param shortDescription
    * @param codeSearchType
    * @param start
    *           the first record to be returned
    * @param blockSize
    *           the number of records to be returned
    */
   public RecordBlock searchByOrguIdTypeIdCode(ITransactionContext transactionContext, PrimaryKey organisation, PrimaryKey deviceType, String shortDescription,
      int codeSearchType, int start, int blockSize) throws PersistenceException
   {
   	// Check arguments
   	if (start < 1)
   	{
   		// Record numbers are 1-based.
   		throw new InvalidStartRecordException("start must be at least 1");
   	}
   	if (organisation == null)
   	{
   		throw new IllegalArgumentException("organisation cannot be null");
   	}
   	if (deviceType == null)
   	{
   		throw new IllegalArgumentException("deviceType cannot be null");
   	}
   	if (shortDescription == null)
   	{
   		throw new IllegalArgumentException("shortDescription cannot be null");
   	}
   	// A blockSize of 0 returns EMPTY_BLOCK without touching the database.
   	List list = new ArrayList();
   	RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
   	if (blockSize != 0)
   	{
   		try
   		{

   			// start and blockSize never reach the SQL. Every matching row is fetched, and only
   			// RecordBlock is told the requested range.
   			Object[] params = populateSearchByOrguIdTypeIdCodeStatement(transactionContext, organisation, deviceType, shortDescription, codeSearchType);
   			list = 			 jdbctemplate.query( getSearchByOrguIdTypeIdCodeStatement(), params, getArgumentTypes(params), createRowMapper());
   			// The last index is start + rows - 1. For example, start 1 with 10 rows gives 10, and
   			// start 5 with no rows gives 4.
   			recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
   		}
   		catch (PersistenceException pe)
   		{
   			// This is rethrown unchanged so it is not logged and wrapped a second time by the
   			// catch-all below.
   			throw pe;
   		}
   		catch (Exception sqle)
   		{
   		   // Everything else, including runtime errors such as a ClassCastException from the
   		   // parameter methods, is logged and wrapped in PersistenceException.
   		   log.error("Caught Exception", sqle);
   			throw new PersistenceException("Caught exception", sqle);
   		}
   	}
   	return recordBlock;
   }
   /**
    * This is a method which is invoked internally to return the sql for the specified operation
    * 
    * @return String
    */
   public String getSearchByOrguIdTypeIdCodeStatement()
   {
   	// The placeholders bind in this order: organisation id, device type id, short description
   	// pattern. The WHERE clause repeats the ON conditions of the two inner joins.
   	String statement = "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304),devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc " + "	INNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " + "	INNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " + "	LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " + "	LEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " + "	LEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " + "WHERE devc.ORGU_ID = orgu.ORGU_ID     AND orgu.ORGU_ID = ?               AND devc.DVTP_ID = devt.DVTP_ID       AND devc.DVTP_ID = ?                  AND UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))  ORDER BY LOWER(devc.DEVC_SHORT_DESC) ASC        ";
   	return statement;
   }

   /**
    * This is a method which is invoked internally to return the parameters to be used for the specified operation
    * 
    * @param transactionContext
    * @param organisation
    * @param deviceType
    * @param shortDescription
    * @param codeSearchType
    * @return Object[]
    */
   public Object[] populateSearchByOrguIdTypeIdCodeStatement(ITransactionContext transactionContext,
      PrimaryKey organisation, PrimaryKey deviceType, String shortDescription, int codeSearchType) throws SQLException,
      UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
   {
   	// The slot order must match the placeholders: organisation, device type, short description.
   	Object[] params = new Object[3];
   	int i = 0;
   	// searchByOrguIdTypeIdCode rejects null keys before calling this method. A direct caller
   	// passing null gets a NULL bind, which matches no rows.
   	params[i++] = (organisation == null) ? null : ((SimplePrimaryKey) organisation).getId();
   	params[i++] = (deviceType == null) ? null : ((SimplePrimaryKey) deviceType).getId();
   	// The mapping is the same as in populateSearchDevicesByTypeCodeandNameStatement: 0 exact, 1
   	// starts with, 2 ends with, 3 contains. Any other value throws UnknownSearchTypeException.
   	switch(codeSearchType)
   	{
   		// Exact Match
   		case 0:
   			break;
   		// Starts With
   		case 1:
   			shortDescription += "%";
   			break;
   		// Ends With
   		case 2:
   			shortDescription = "%" + shortDescription;
   			break;
   		// Contains
   		case 3:
   			shortDescription = "%" + shortDescription + "%";
   			break;
   		default:
   			// This was an invalid value
   			throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
   	}
   	params[i++] = shortDescription;
   	return params;
   }


   /**
    * This is a method which is invoked to fetch the tills that belong to a specific location
    * 
    * @param transactionContext
    * @param location
    * @param organisation
    * @param start
    *           the first record to be returned
    * @param blockSize
    *           the number of records to be returned
    */
   public RecordBlock fetchTillsByLocationId(ITransactionContext transactionContext, PrimaryKey location, PrimaryKey organisation, int start, int blockSize)
      throws PersistenceException
   {
   	// Check arguments
   	if (start < 1)
   	{
   		throw new InvalidStartRecordException("start must be at least 1");
   	}
   	if (location == null)
   	{
   		throw new IllegalArgumentException("location cannot be null");
   	}
   	if (organisation == null)
   	{
   		throw new IllegalArgumentException("organisation cannot be null");
   	}
   	List list = new ArrayList();
   	RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
   	// This follows the same paging rules as searchByOrguIdTypeIdCode: blockSize 0 skips the query,
   	// and all rows are fetched regardless of start.
   	if (blockSize != 0)
   	{
   		try
   		{

   			Object[] params = populateFetchTillsByLocationIdStatement(transactionContext, location, organisation);
   			list = 			 jdbctemplate.query( getFetchTillsByLocationIdStatement(), params, getArgumentTypes(params), createRowMapper());
   			recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
   		}
   		catch (PersistenceException pe)
   		{
   			throw pe;
   		}
   		catch (Exception sqle)
   		{
   		   log.error("Caught Exception", sqle);
   			throw new PersistenceException("Caught exception", sqle);
   		}
   	}
   	return recordBlock;
   }
   /**
    * This is a method which is invoked internally to return the sql for the specified operation
    * 
    * @return String
    */
   public String getFetchTillsByLocationIdStatement()
   {
   	// VALIDATION_CODE is joined again by comma as valc, restricting the device type to VALC_CONST
   	// 1301. The subquery's own alias valc refers only to its own table. The placeholders bind
   	// location id, then organisation id. Rows are ordered by name, not short description.
   	String statement = "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304),devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc " + "	INNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " + "	INNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " + "	LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " + "	LEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " + "	LEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " + ", VALIDATION_CODE valc WHERE devt.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1301 AND devc.LOCN_ID = ? AND devc.ORGU_ID = ? AND devc.ORGU_ID = orgu.ORGU_ID ORDER BY LOWER(devc.DEVC_NAME) ASC";
   	return statement;
   }
   /**
    * This is a method which is invoked internally to return the parameters to be used for the specified operation
    * 
    * @param transactionContext
    * @param location
    * @param organisation
    * @return Object[]
    */
   public Object[] populateFetchTillsByLocationIdStatement(ITransactionContext transactionContext,
      PrimaryKey location, PrimaryKey organisation) throws SQLException, UnsupportedMethodException,
      PersistenceException
   {
   	// The slot order must match the placeholders: location, then organisation.
   	Object[] params = new Object[2];
   	int i = 0;
   	params[i++] = (location == null) ? null : ((SimplePrimaryKey) location).getId();
   	params[i++] = (organisation == null) ? null : ((SimplePrimaryKey) organisation).getId();
   	return params;
   }


   /**
    * This method is invoked to create the PersistenceEntity
    */
   public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
   {
   	// Statement number 1 is the only value accepted by getCreateStatement,
   	// populateDTOWithPrimaryKey and getPrimaryKey.
   	dto = createImpl(transactionContext, dto, 1);
   	return dto;
   }
   /**
    * This is a method which is invoked internally to return the sql for the specified operation
    * 
    * @return String
    */
   public String getCreateStatement(int statementNumber)
   {
   	String statement;
   	switch(statementNumber)
   	{
   		case 1:
   			// Values bind by position, so a column added here needs its value at the same
   			// position. VALC_ID_STATUS is read by the SELECT statements but is not written here.
   			statement = "INSERT INTO DEVICE ( DEVC_ID,DEVC_PARENT_ID,DEVC_NAME,DEVC_HARDWARE_ID,DEVC_USABLE,DEVC_IN_TRAINING,DEVC_OPEN,DEVC_UPDATE_SEQ,DEVC_LAST_TXN_EXP,DEVC_FLOAT,DEVC_DRAWER_LIMIT,ORGU_ID,DVTP_ID,DEVC_CACHE_VERSION,DEVC_SHORT_DESC,LOCN_ID,DEVC_TERMINAL_ID,DEVC_TRADE_CW_FAIL,DEVC_POS_APP_VERSN,DEVC_IS_OP_ACC,DEVC_FLOAT_LIMIT,KGRP_ID,PRIB_ID_CUST,PRIB_ID_STAFF,DEVC_CAN_SUSP_REF,DEVC_AUTO_LOGON,AUSR_ID_AUTO,DEVC_LOGOFF_PERIOD,DEVC_SECURE_MSG,DEVC_BTWN_TXN_MSG,DEVC_MARQUEE,DEVC_PROGRESS_MSG,DEVC_RSP_PREFIX,DEVC_HDR_BOLD,DEVC_HDR_HEIGHT,DEVC_HDR_WIDTH,DEVC_FTR_BOLD,DEVC_FTR_HEIGHT,DEVC_FTR_WIDTH,DEVC_RECEIPT_HDR,DEVC_RECEIPT_FTR,DEVC_ALT_TAX_GROUP,DEVC_DEF_TAX_GROUP,DEVC_PRINT_RECEIPT,DEVC_SINGLE_LINE,PNGR_ID_SOFT_KEY,PNGR_ID_HOT_KEY,DEVC_RCPT_FROM_VAL,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   			break;
   		default:
   			// This throws Error, not Exception, so a catch (Exception) block does not intercept
   			// it.
   			throw new Error("Invalid statement number");
   	}
   	return statement;
   }


   /**
    * This is a method which is invoked internally to populate the PersistenceEntity with its key
    * 
    * @param transactionContext
    * @param dto
    *           the dto to populated with the key
    * @param statementNumber
    *           the number of the statement being executed
    * @exception PersistenceException
    */
   protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
   {
   	switch(statementNumber)
   	{
   		case 1:
   			((DeviceDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
   			break;
   		default:
   			throw new PersistenceException("Invalid statement number");
   	}
   }
   /**
    * This is a method which is invoked internally to return the primary key that is to be used for the
    * 'create' statement
    * 
    * @param transactionContext
    * @param dto
    *           the PersistenceEntity for which a key is to be created
    * @param statementNumber
    *           the number of the statement being executed
    */
   protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto,
      int statementNumber) throws PersistenceException
   {
   
   	switch(statementNumber)
   	{
   		case 1:
   			// Each call takes a new id from the DEVICE_SEQ sequence.
   			return getNextDatabaseId(transactionContext, "DEVICE_SEQ");
   		default:
   			throw new PersistenceException("Invalid statement number");
   	}
   }

}
