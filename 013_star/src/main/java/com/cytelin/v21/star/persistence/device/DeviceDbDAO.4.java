package com.cytelin.v21.star.persistence.device;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Database access object for devices.
 */
public class DeviceDbDAO extends BaseDbDAO implements IDeviceDAO
{
    /**
     * Creates the prepared statement for retrieving a record block of 
     * devices based on the given criteria.
     *
     * @return the prepared select statement for querying the database.
     */
    public String getByDeviceTypeAndOrgUnitStatement() 
    {           
        // UPPER on both sides makes every LIKE case-insensitive, and each placeholder is cast to
        // VARCHAR(50), so the pattern, including any added %, is bound with an explicit type and
        // length. The parentheses keep the device type test applied to both org unit tests. The
        // scalar subselect must yield at most one row per device: none gives null, and two or more
        // make the whole statement fail. The INNER JOINs drop devices whose type or org unit row
        // is missing, while the LEFT JOINs give null location, tax group and status columns
        // instead. Rows with equal DEVC_NAME come back in no fixed order.
        return "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,"+
                "devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,"+
                "devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,"+
                "devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,"+ 
                "devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,"+
                "devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, "+
                "(SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc " +
                "WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null " +
                " AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
                "AND valc.VALC_CONST = 1304)," +
                "devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,"+
                "devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,"+
                "devc.DEVC_SECURE_MSG," +
                "devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,"+
                "devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,"+
                "devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,"+
                "devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,"+
                "txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,"+
                "devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,"+
                "devc.VALC_ID_STATUS," +
                "valcCode.VALC_CONST," +
                "devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc " +
                "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
                "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
                "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +
                "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " + 
                "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)" +
                " WHERE UPPER(devt.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) AND" +
                " ( UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
                " OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))))" +
                " ORDER BY devc.DEVC_NAME ASC";
    }

    /**
     * Populates the values of the prepared statement for retrieving a record 
     * block of devices based on the given criteria.
     *
     * @param transactionContext the context in which to perform the search.
     *
     * @param typeSearchType the type of search to perform for the device type.
     * @param deviceTypeName the name of the device type to search for.
     *
     * @param orgUnitCodeSearchType the type of search to perform for the organisation unit code.
     * @param orgUnitCode the code / reference of the organisation unit to search for
     *
     * @param orgUnitNameSearchType the type of search to perform for the organisation unit name.
     * @param orgUnitName the name / description of the organisation unit to search for
     *
     * @return an array of values for the prepared statement.
     *
     * @exception UnknownSearchTypeException thrown if given an unknown search type
     */
    public Object[] populateByDeviceTypeAndOrgUnitStatement(
        ITransactionContext transactionContext, 
        String deviceTypeName, int typeSearchType,
        String orgUnitCode, int orgUnitCodeSearchType,
        String orgUnitName, int orgUnitNameSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        // Three values, one per placeholder in getByDeviceTypeAndOrgUnitStatement, filled in the
        // order type, org unit code, org unit name. Nothing in this method checks for null: with
        // search types 1 to 3 a null becomes the text "null" plus wildcards.
        Object[] params = new Object[3];
        int index = 0;

        // Determine device type name argument
        switch (typeSearchType)
        {
            // Search types are 0 exact, 1 starts with, 2 ends with and 3 contains. With "POS" they
            // bind "POS", "POS%", "%POS" and "%POS%". Only % is added, so any % or _ already in
            // the value still acts as a LIKE wildcard.
            case 0:
                // Nothing to append
                break;
            
            case 1:
                deviceTypeName += "%";
                break;
            
            case 2:
                deviceTypeName = "%" + deviceTypeName;
                break;
            
            case 3:
                deviceTypeName = "%" + deviceTypeName + "%";
                break;
            
            // Any value outside 0 to 3 fails here, before the statement is run.
            default:
                throw new UnknownSearchTypeException("Unknown search type: typeSearchType=" + typeSearchType);
        }
        // end switch
        
        params[index++] = deviceTypeName;


        // Determine organisation unit code argument
        switch (orgUnitCodeSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                orgUnitCode += "%";
                break;
            
            case 2:
                orgUnitCode = "%" + orgUnitCode;
                break;
            
            case 3:
                orgUnitCode = "%" + orgUnitCode + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitCodeSearchType=" + orgUnitCodeSearchType);
        }
        // end switch
        
        params[index++] = orgUnitCode;


        // Determine organisation unit name argument
        switch (orgUnitNameSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                orgUnitName += "%";
                break;
            
            case 2:
                orgUnitName = "%" + orgUnitName;
                break;
            
            case 3:
                orgUnitName = "%" + orgUnitName + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitNameSearchType=" + orgUnitNameSearchType);
        }
        // end switch
        
        params[index++] = orgUnitName;


        return params;
    }
    
    
    
    
    /**
     * Retrieves a record block containing all devices with the given names / 
     * descriptions.
     *
     * @param transactionContext the context in which to perform the search.
     *
     * @param shortDescription the terminal short description to search for.
     *
     * @param codeSearchType the method of searching for the code.
     *
     * @param name the terminal name to search for.
     *
     * @param nameSearchType the method of searching for the name.
     *
     * @param hardwareId the terminal hardware id to search for.
     *
     * @param hardwareIdSearchType the method of searching for the hardware id.
     *
     * @param start the record from which to start reading in the result set.
     *
     * @param blockSize the maximum number of records to retrieve in the 
     * result set.
     *
     * @return RecordBlock the block of devices found for the given 
     * names / descriptions.
     *
     * @exception PersistenceException thrown if the search fails
     */
    public RecordBlock byDeviceIdentifier(ITransactionContext transactionContext,
            String shortDescription, int codeSearchType, 
            String name, int nameSearchType,
            String hardwareId, int hardwareIdSearchType,
            int start, int blockSize) throws PersistenceException
    {
        // The start check comes first, so a bad start is reported even when other arguments are
        // null and even when blockSize is 0.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        // Nulls are rejected here because the populate step concatenates wildcards. A null with
        // search type 1 would become the text "null%", and with type 0 a null parameter makes LIKE
        // match no rows.
        if (shortDescription == null)
        {
            throw new IllegalArgumentException("shortDescription cannot be null");
        }
        
        if (name == null)
        {
            throw new IllegalArgumentException("name cannot be null");
        }
        
        if (hardwareId == null)
        {
            throw new IllegalArgumentException("hardwareId cannot be null");
        }
        
        
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // Only a blockSize of exactly zero skips the query and returns RecordBlock.EMPTY_BLOCK; a
        // negative blockSize still runs it.
        if (blockSize != 0)
        {
            try
            {
                Object[] params = 
                    populateByDeviceIdentifierStatement(transactionContext, 
                        shortDescription, codeSearchType, 
                        name, nameSearchType,
                        hardwareId, hardwareIdSearchType);
        
                // Arguments are bound in params order against the placeholders of
                // getByDeviceIdentifierStatement, and getArgumentTypes is given the same array so
                // the types line up with the values.
                list = jdbctemplate.query(getByDeviceIdentifierStatement(), params, getArgumentTypes(params), createRowMapper());
                // The statement has no paging clause, so list holds every matching row and start
                // only offsets the reported range. The last record number is start + size - 1:
                // start 11 with 5 rows gives 15, and with no rows it gives 10, one below start.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // PersistenceException from the populate step or the query is rethrown unchanged
                // so the catch below does not wrap it a second time.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Every other exception, including unchecked ones from the query or row mapper, is
                // logged and wrapped, so callers only see PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
            
        return recordBlock;
    }

    /**
     * Creates the prepared statement for retrieving a record block of 
     * terminals based on the given criteria.
     *
     * @return the prepared select statement for querying the database.
     */
    public String getByDeviceIdentifierStatement() 
    {           
        // The select list and joins match getByDeviceTypeAndDeviceIdentifierStatement, and both
        // results go through createRowMapper(), so a column added to one must be added to the
        // other in the same position. The three tests are joined by OR, so a device matching any
        // one is returned. A null column never matches LIKE. Short description is cast to
        // VARCHAR(255), the others to VARCHAR(50).
        return "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,"+
                "devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,"+
                "devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,"+
                "devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,"+ 
                "devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,"+
                "devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, "+
                "(SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc " +
                "WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null " +
                " AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
                "AND valc.VALC_CONST = 1304)," +
                "devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,"+
                "devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,"+
                "devc.DEVC_SECURE_MSG," +
                "devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,"+
                "devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,"+
                "devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,"+
                "devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,"+
                "txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,"+
                "devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,"+
                "devc.VALC_ID_STATUS," +
                "valcCode.VALC_CONST," +
                "devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc " +
                "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
                "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
                "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +
                "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " + 
                "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)" +
                " WHERE  UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))" +
                " OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
                " OR UPPER(devc.DEVC_HARDWARE_ID) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
                " ORDER BY devc.DEVC_NAME ASC";
    }

    /**
     * Populates the values of the prepared statement for retrieving a record 
     * block of terminals based on the given criteria.
     *
     * @param transactionContext the context in which to perform the search.
     *
     * @param codeSearchType the type of search to perform for the code.
     * @param shortDescription the short description or code of the terminal to search for.
     *
     * @param nameSearchType the type of search to perform for the name.
     * @param name the name of the terminal to search for.
     *
     * @param hardwareIdSearchType the type of search to perform for the terminal's hardware id.
     * @param hardwareId the hardware id of the terminal to use when searching.
     *
     * @return an array of values for the prepared statement.
     *
     * @exception UnknownSearchTypeException thrown if given an unknown search type
     */
    public Object[] populateByDeviceIdentifierStatement(
        ITransactionContext transactionContext, 
        String shortDescription, int codeSearchType,
        String name, int nameSearchType,
        String hardwareId, int hardwareIdSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        // Same search type codes as the device type and org unit method. The values go to the
        // three OR placeholders in the order short description, name, hardware id.
        Object[] params = new Object[3];
        int index = 0;

        // Determine code argument
        switch (codeSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                shortDescription += "%";
                break;
            
            case 2:
                shortDescription = "%" + shortDescription;
                break;
            
            case 3:
                shortDescription = "%" + shortDescription + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        // end switch
        
        params[index++] = shortDescription;


        // Determine name argument
        switch (nameSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                name += "%";
                break;
            
            case 2:
                name = "%" + name;
                break;
            
            case 3:
                name = "%" + name + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        // end switch
        
        params[index++] = name;


        // Determine hardware id argument
        switch (hardwareIdSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                hardwareId += "%";
                break;
            
            case 2:
                hardwareId = "%" + hardwareId;
                break;
            
            case 3:
                hardwareId = "%" + hardwareId + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: hardwareIdSearchType=" + hardwareIdSearchType);
        }
        // end switch
        
        params[index++] = hardwareId;


        return params;
    }
    
    
    
    
    /**
     * Retrieves a record block containing all devices with the given names / 
     * descriptions and device type name.
     *
     * @param transactionContext the context in which to perform the search.
     *
     * @param deviceTypeName the name of the device type to which to restrict 
     * the search.
     *
     * @param typeSearchType the method of searching for the type.
     *
     * @param shortDescription the terminal short description to search for.
     *
     * @param codeSearchType the method of searching for the code.
     *
     * @param name the terminal name to search for.
     *
     * @param nameSearchType the method of searching for the name.
     *
     * @param hardwareId the terminal hardware id to search for.
     *
     * @param hardwareIdSearchType the method of searching for the hardware id.
     *
     * @param start the record from which to start reading in the result set.
     *
     * @param blockSize the maximum number of records to retrieve in the 
     * result set.
     *
     * @return RecordBlock the block of devices found for the given 
     * description / code and device type name.
     *
     * @exception PersistenceException thrown if the search fails
     */
    public RecordBlock byDeviceTypeAndDeviceIdentifier(
        ITransactionContext transactionContext, String deviceTypeName, 
        int typeSearchType, String shortDescription, int codeSearchType,
        String name, int nameSearchType,
        String hardwareId, int hardwareIdSearchType, 
        int start, int blockSize) throws PersistenceException
    {
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        // deviceTypeName is checked as well since it becomes the first placeholder value and
        // restricts every match.
        if (deviceTypeName == null)
        {
            throw new IllegalArgumentException("deviceTypeName cannot be null");
        }
        
        if (shortDescription == null)
        {
            throw new IllegalArgumentException("shortDescription cannot be null");
        }
        
        if (name == null)
        {
            throw new IllegalArgumentException("name cannot be null");
        }
        
        if (hardwareId == null)
        {
            throw new IllegalArgumentException("hardwareId cannot be null");
        }
        
        
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // As in byDeviceIdentifier, only blockSize 0 short-circuits to the empty block, and only
        // after the start and null checks have passed.
        if (blockSize != 0)
        {
            try
            {
                Object[] params = 
                    populateByDeviceTypeAndDeviceIdentifierStatement(transactionContext, 
                        deviceTypeName, typeSearchType, 
                        shortDescription, codeSearchType,
                        name, nameSearchType,
                        hardwareId, hardwareIdSearchType);
        
                list = jdbctemplate.query(getByDeviceTypeAndDeviceIdentifierStatement(), params, getArgumentTypes(params), createRowMapper());
                // Same range arithmetic as byDeviceIdentifier: start 1 with 20 rows reports
                // records 1 to 20. blockSize is passed along but does not trim list.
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
     * Creates the prepared statement for retrieving a record block of 
     * terminals based on the given criteria.
     *
     * @return the prepared select statement for querying the database.
     */
    public String getByDeviceTypeAndDeviceIdentifierStatement() 
    {           
        // The parentheses around the three OR tests are required: AND binds tighter than OR, so
        // without them the device type test would restrict only the short description. Placeholder
        // order is type, short description, name, hardware id, which is the order
        // populateByDeviceTypeAndDeviceIdentifierStatement fills.
        return "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,"+
                "devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,"+
                "devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,"+
                "devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,"+ 
                "devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,"+
                "devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, "+
                "(SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc " +
                "WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null " +
                " AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
                "AND valc.VALC_CONST = 1304)," +
                "devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,"+
                "devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,"+
                "devc.DEVC_SECURE_MSG," +
                "devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,"+
                "devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,"+
                "devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,"+
                "devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,"+
                "txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,"+
                "devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,"+
                "devc.VALC_ID_STATUS," +
                "valcCode.VALC_CONST," +
                "devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc " +
                "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
                "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
                "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +
                "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " + 
                "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)" +
                " WHERE UPPER(devt.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) AND" +
                " ( UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))" +
                " OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
                " OR UPPER(devc.DEVC_HARDWARE_ID) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
                " ) ORDER BY devc.DEVC_NAME ASC";
    }

    /**
     * Populates the values of the prepared statement for retrieving a record 
     * block of terminals based on the given criteria.
     *
     * @param transactionContext the context in which to perform the search.
     *
     * @param typeSearchType the type of search to perform for the device type.
     * @param deviceTypeName the name of the device type to search for.
     *
     * @param codeSearchType the type of search to perform for the code.
     * @param shortDescription the short description or code of the terminal to search for.
     *
     * @param nameSearchType the type of search to perform for the name.
     * @param name the name of the terminal to search for.
     *
     * @param hardwareIdSearchType the type of search to perform for the terminal's hardware id.
     * @param hardwareId the hardware id of the terminal to use when searching.
     *
     * @return an array of values for the prepared statement.
     *
     * @exception UnknownSearchTypeException thrown if given an unknown search type
     */
    public Object[] populateByDeviceTypeAndDeviceIdentifierStatement(
        ITransactionContext transactionContext, 
        String deviceTypeName, int typeSearchType,
        String shortDescription, int codeSearchType,
        String name, int nameSearchType,
        String hardwareId, int hardwareIdSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        // Four values: the device type first, then the three identifiers, matching the placeholder
        // order of getByDeviceTypeAndDeviceIdentifierStatement.
        Object[] params = new Object[4];
        int index = 0;

        // Determine device type name argument
        switch (typeSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                deviceTypeName += "%";
                break;
            
            case 2:
                deviceTypeName = "%" + deviceTypeName;
                break;
            
            case 3:
                deviceTypeName = "%" + deviceTypeName + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: typeSearchType=" + typeSearchType);
        }
        // end switch
        
        params[index++] = deviceTypeName;


        // Determine code argument
        switch (codeSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                shortDescription += "%";
                break;
            
            case 2:
                shortDescription = "%" + shortDescription;
                break;
            
            case 3:
                shortDescription = "%" + shortDescription + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        // end switch
        
        params[index++] = shortDescription;


        // Determine name argument
        switch (nameSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                name += "%";
                break;
            
            case 2:
                name = "%" + name;
                break;
            
            case 3:
                name = "%" + name + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        // end switch
        
        params[index++] = name;


        // Determine hardware id argument
        switch (hardwareIdSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                hardwareId += "%";
                break;
            
            case 2:
                hardwareId = "%" + hardwareId;
                break;
            
            case 3:
                hardwareId = "%" + hardwareId + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: hardwareIdSearchType=" + hardwareIdSearchType);
        }
        // end switch
        
        params[index++] = hardwareId;


        return params;
    }

}
