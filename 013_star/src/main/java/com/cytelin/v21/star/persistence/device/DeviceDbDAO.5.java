package com.cytelin.v21.star.persistence.device;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Database DAO for devices, including searches filtered by organisational unit, device type and identifiers.
 */
public class DeviceDbDAO extends BaseDbDAO implements IDeviceDAO {

  /**
   * Get all devices matching a specified Unit Code, and one of Device Short Description, Name or Physical Number.
   * <p>This method provides the following functionality:<ul>
   * <li>This method returns a block of Device matching the specified records</li>
   * </ul>
   * <p>This is a base query using the default parameters and the select statement as supplied by 
   * {@link #getByOrgUnitAndDeviceIdentifierStatement} method.</p>
   * @param transactionContext may be null if not required (otherwise use one created by {@link TransactionContext})
   * @param orgUnitCode used to search the code of a Organisational Unit
   * @param orgUnitCodeSearchType specifies what type of like search to perform on this code
   * @param orgUnitName used to search the name of a Organisational Unit
   * @param orgUnitNameSearchType specifies what type of like search to perform on this name
   * @param shortDescription short description used to search device
   * @param codeSearchType specifies what type of like search to perform on this string
   * @param name name used to search for device
   * @param nameSearchType specifies what type of like search to perform on this string
   * @param hardwareId Hardware Id (Physical Number) used to search for device
   * @param hardwareIdSearchType specifies what type of like search to perform on this string
   * @param start the record in the result set that is the start of the block
   * @param blockSize the number of records in the block that is requested
   * 
   * @return the requested block of Device matching the specified records
   * 
   * @throws PersistenceException if there is a problem running the query
   */
  @Override
  public RecordBlock byOrgUnitAndDeviceIdentifier(ITransactionContext transactionContext
                                                 ,String orgUnitCode
                                                 ,int orgUnitCodeSearchType
                                                 ,String orgUnitName
                                                 ,int orgUnitNameSearchType
                                                 ,String shortDescription
                                                 ,int codeSearchType
                                                 , String name
                                                 ,int nameSearchType
                                                 ,String hardwareId
                                                 ,int hardwareIdSearchType
                                                 ,int start
                                                 ,int blockSize
                                                 ) throws PersistenceException {
    // Start is 1-based, so a start below 1 is rejected before any query runs. This exception is
    // thrown outside the try block, so it reaches the caller as it is and is not wrapped or
    // logged.
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    // These null checks matter because the populate method adds wildcards by string concatenation.
    // In Java, null + "%" gives the text "null%", which would search for the word null instead of
    // failing.
    if (orgUnitCode == null) {
      throw new IllegalArgumentException("orgUnitCode cannot be null");
    }
    if (orgUnitName == null) {
      throw new IllegalArgumentException("orgUnitName cannot be null");
    }
    if (shortDescription == null) {
      throw new IllegalArgumentException("shortDescription cannot be null");
    }
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    if (hardwareId == null) {
      throw new IllegalArgumentException("hardwareId cannot be null");
    }
    List list = new ArrayList();
    // A blockSize of 0 skips the database and returns the shared empty block. Any other value,
    // including a negative one, runs the full query.
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0) {
      try {
        // The array comes back in placeholder order: org unit code, org unit name, short
        // description, name, hardware id. Reordering either the array or the WHERE clause would
        // bind values to the wrong columns without any error.
        Object[] params = populateByOrgUnitAndDeviceIdentifierStatement(transactionContext, orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType, 
                                                                        shortDescription, codeSearchType, name, nameSearchType, hardwareId, hardwareIdSearchType);
        // The SQL has no row limit or offset, so every matching row is fetched and mapped whatever
        // start and blockSize are.
        list = jdbctemplate.query(getByOrgUnitAndDeviceIdentifierStatement()
                                 ,params
                                 ,getArgumentTypes(params)
                                 ,createRowMapper()
                                 );
        // The whole result list is passed, not a slice of blockSize rows. The last argument is
        // start + rows - 1: start 1 with 25 rows gives 25, start 11 with 25 rows gives 35, and no
        // rows gives start - 1.
        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      } catch (PersistenceException pe) {
        // PersistenceException and its subclasses are rethrown unchanged so they are not wrapped a
        // second time.
        throw pe;
      } catch (Exception sqle) {
        // Any other Exception from building the parameters or running the query is logged and
        // wrapped, so callers of this step see a PersistenceException.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle); 
      }
    }
    return recordBlock;
  }
  
  /**
   * This method returns the SQL statement for the DAO query method {@link #byOrgUnitAndDeviceIdentifier}
   * It retrieves a Block of Devices for a specified Unit Code, and one of Device Short Description, Name or Physical Number.<br>
   *
   * @return The sql statement
   */
  public String getByOrgUnitAndDeviceIdentifierStatement() {
    String sql = "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,"+
    "devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,"+
    "devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,"+ 
    "devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC," +
    " (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND" + 
    " scale.DEVC_PARENT_ID is not null  AND" +
    " scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304)," +
    "devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,"+
    "devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,"+
    "devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG," +
    "devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,"+
    "devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,"+
    "devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE," +
    "txgp.TXGP_DESC,"+
    "devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL" +
    " FROM DEVICE devc " +
    "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " + 
    "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " + 
    "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +
    "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " +
    "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)" + 
    " WHERE " + 
    " ( UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))" + 
    " OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) )" + 
    " AND (" +
    " UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))" + 
    " OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
    " OR UPPER(devc.DEVC_HARDWARE_ID) LIKE UPPER(CAST(? AS VARCHAR(50))) )" + 
    " ORDER BY devc.DEVC_NAME ASC";

    return sql;
  }
  
  /**
   * Populates the Object array of parameters for the DAO query method {@link #byOrgUnitAndDeviceIdentifier}.<br>
   *
   * @param transactionContext may be null if not required (otherwise use one created by {@link TransactionContext})
   * @param orgUnitCode used to search the code of a Organisational Unit
   * @param orgUnitCodeSearchType specifies what type of like search to perform on this code
   * @param orgUnitName used to search the name of a Organisational Unit
   * @param orgUnitNameSearchType specifies what type of like search to perform on this name
   * @param shortDescription short description used to search device
   * @param codeSearchType specifies what type of like search to perform on this string
   * @param name name used to search for device
   * @param nameSearchType specifies what type of like search to perform on this string
   * @param hardwareId Hardware Id (Physical Number) used to search for device
   * @param hardwareIdSearchType specifies what type of like search to perform on this string
   * 
   * @throws SQLException if there is a problem calling the sql statement (e.g. bad connection)
   * @throws UnsupportedMethodException if the method is not supported
   * @throws PersistenceException if the method fails
   * @throws UnknownSearchTypeException if an unknown search type is passed in
   */
  public Object[] populateByOrgUnitAndDeviceIdentifierStatement(ITransactionContext transactionContext 
                                                               ,String orgUnitCode 
                                                               ,int orgUnitCodeSearchType
                                                               ,String orgUnitName 
                                                               ,int orgUnitNameSearchType
                                                               ,String shortDescription
                                                               ,int codeSearchType
                                                               ,String name
                                                               ,int nameSearchType
                                                               ,String hardwareId
                                                               ,int hardwareIdSearchType
                                                               ) 
                                                                throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException 
 {
    // There are five slots, one for each ? in getByOrgUnitAndDeviceIdentifierStatement, filled in
    // the same order as those placeholders.
    Object[] params = new Object[5];
    int fld = 0;
    // search types: 0 exact, 1 starts with, 2 ends with, 3 contains
    switch (orgUnitCodeSearchType) {
      // Type 0 passes the value unchanged, but it is still compared with LIKE, so any % or _
      // already in the value acts as a wildcard.
      case 0:
        // do nothing
        break;
      case 1:
        orgUnitCode += "%";
        break;
      case 2:
        orgUnitCode = "%" + orgUnitCode;
        break;
      case 3:
        // For example, "ST1" with type 3 becomes "%ST1%", with type 1 "ST1%", and with type 2
        // "%ST1". This method has no null check of its own. Called directly with null, types 1 to
        // 3 produce text such as "null%", and type 0 binds null, which LIKE matches against no
        // row.
        orgUnitCode = "%" + orgUnitCode + "%";
        break;
      default:
        // A type outside 0 to 3 aborts before any query runs, and the values converted so far are
        // discarded.
        throw new UnknownSearchTypeException("Unknown search type: orgUnitCodeSearchType=" + orgUnitCodeSearchType);
    }
    params[fld++] = orgUnitCode;
    switch (orgUnitNameSearchType) {
      case 0:
        // do nothing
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
    params[fld++] = orgUnitName;
    switch (codeSearchType) {
      case 0:
        // do nothing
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
    params[fld++] = shortDescription;
    switch (nameSearchType) {
      case 0:
        // do nothing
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
    params[fld++] = name;
    switch (hardwareIdSearchType) {
      case 0:
        // do nothing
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
    params[fld++] = hardwareId;
    return params;
  }

  
  /**
   * Get all devices matching a specified Device Type, Unit Code, and one of Device Short Description, Name or Physical Number.
   * <p>This method provides the following functionality:<ul>
   * <li>This method returns a block of Device matching the specified records</li>
   * </ul>
   * <p>This is a base query using the default parameters and the select statement as supplied by 
   * {@link #getByDeviceTypeAndOrgUnitAndDeviceIdentifierStatement} method.</p>
   * @param transactionContext may be null if not required (otherwise use one created by {@link TransactionContext})
   * @param deviceTypeName used to search the name of Device Type
   * @param typeSearchType specifies what type of like search to perform on this name
   * @param orgUnitCode used to search the code of a Organisational Unit
   * @param orgUnitCodeSearchType specifies what type of like search to perform on this code
   * @param orgUnitName used to search the name of a Organisational Unit
   * @param orgUnitNameSearchType specifies what type of like search to perform on this name
   * @param shortDescription short description used to search device
   * @param codeSearchType specifies what type of like search to perform on this string
   * @param name name used to search for device
   * @param nameSearchType specifies what type of like search to perform on this string
   * @param hardwareId Hardware Id (Physical Number) used to search for device
   * @param hardwareIdSearchType specifies what type of like search to perform on this string
   * @param start the record in the result set that is the start of the block
   * @param blockSize the number of records in the block that is requested
   * 
   * @return the requested block of Device matching the specified records
   * 
   * @throws PersistenceException if there is a problem running the query
   */
  @Override
  public RecordBlock byDeviceTypeAndOrgUnitAndDeviceIdentifier(ITransactionContext transactionContext
                                                              ,String deviceTypeName
                                                              ,int typeSearchType
                                                              ,String orgUnitCode
                                                              ,int orgUnitCodeSearchType
                                                              ,String orgUnitName
                                                              ,int orgUnitNameSearchType
                                                              ,String shortDescription
                                                              ,int codeSearchType
                                                              ,String name
                                                              ,int nameSearchType
                                                              ,String hardwareId
                                                              ,int hardwareIdSearchType
                                                              ,int start
                                                              ,int blockSize
                                                              ) throws PersistenceException {
    // Start is 1-based and is checked outside the try block, so the exception is not wrapped.
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    // deviceTypeName is checked along with the other strings, since the populate method would
    // otherwise turn a null into the text "null" plus wildcards.
    if (deviceTypeName == null) {
      throw new IllegalArgumentException("deviceTypeName cannot be null");
    }
    if (orgUnitCode == null) {
      throw new IllegalArgumentException("orgUnitCode cannot be null");
    }
    if (orgUnitName == null) {
      throw new IllegalArgumentException("orgUnitName cannot be null");
    }
    if (shortDescription == null) {
      throw new IllegalArgumentException("shortDescription cannot be null");
    }
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    if (hardwareId == null) {
      throw new IllegalArgumentException("hardwareId cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    // A blockSize of 0 returns the shared empty block without touching the database.
    if (blockSize != 0) {
      try {
        // The array holds the device type name first, then the same five values in the same order
        // as populateByOrgUnitAndDeviceIdentifierStatement, matching the six placeholders.
        Object[] params = populateByDeviceTypeAndOrgUnitAndDeviceIdentifierStatement(transactionContext, deviceTypeName, typeSearchType,
                                                                                     orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType, 
                                                                                     shortDescription, codeSearchType, name, nameSearchType, hardwareId, hardwareIdSearchType);
        // All matching rows are fetched, because the statement applies no limit based on start or
        // blockSize.
        list = jdbctemplate.query(getByDeviceTypeAndOrgUnitAndDeviceIdentifierStatement()
                                 ,params
                                 ,getArgumentTypes(params)
                                 ,createRowMapper()
                                 );
        // The whole list is passed, and the end value is start + rows - 1: start 1 with 3 rows
        // gives 3.
        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      } catch (PersistenceException pe) {
        // PersistenceException and its subclasses pass through unwrapped.
        throw pe;
      } catch (Exception sqle) {
        // Any other Exception is logged and rethrown as a PersistenceException.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle); 
      }
    }
    return recordBlock;
  }
  
  /**
   * This method returns the SQL statement for the DAO query method {@link #byDeviceTypeAndOrgUnitAndDeviceIdentifier}
   * It retrieves a Block of Devices for a specified Device Type and Unit Code, and one of Device Short Description, Name or Physical Number.<br>
   *
   * @return The sql statement
   */
  public String getByDeviceTypeAndOrgUnitAndDeviceIdentifierStatement() {
    // The select list, joins, subquery and ordering are the same as in
    // getByOrgUnitAndDeviceIdentifierStatement. The only difference is the device type condition,
    // which is ANDed ahead of the others and is therefore bound first.
    String sql = "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE," +
    "devc.DEVC_IN_TRAINING,"+
    "devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT," +
    "devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,"+
    "devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,"+ 
    "devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME," +
    "orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC," + 
    " (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND " + 
    "scale.DEVC_PARENT_ID is not null  AND" +
    " scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304),"
    +  "devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,"+
    "devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,"+
    "devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG," +
    "devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,"+
    "devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,"+
    "devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE," +
    "txgp.TXGP_DESC,"+
    "devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL" +
    " FROM DEVICE devc " +
    "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " + 
    "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " + 
    "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +
    "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " +
    "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)" + 
    " WHERE UPPER(devt.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" + 
    " AND ( " +
    "UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) )" + 
    " AND ( UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) " + 
    "OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
    " OR UPPER(devc.DEVC_HARDWARE_ID) LIKE UPPER(CAST(? AS VARCHAR(50))) )" + 
    " ORDER BY devc.DEVC_NAME ASC";

    return sql;
  }

  
  /**
   * Populates the Object array of parameters for the DAO query method {@link #byDeviceTypeAndOrgUnitAndDeviceIdentifier}.<br>
   *
   * @param transactionContext may be null if not required (otherwise use one created by {@link TransactionContext})
   * @param deviceTypeName used to search the name of Device Type
   * @param typeSearchType specifies what type of like search to perform on this name
   * @param orgUnitCode used to search the code of a Organisational Unit
   * @param orgUnitCodeSearchType specifies what type of like search to perform on this code
   * @param orgUnitName used to search the name of a Organisational Unit
   * @param orgUnitNameSearchType specifies what type of like search to perform on this name
   * @param shortDescription short description used to search device
   * @param codeSearchType specifies what type of like search to perform on this string
   * @param name name used to search for device
   * @param nameSearchType specifies what type of like search to perform on this string
   * @param hardwareId Hardware Id (Physical Number) used to search for device
   * @param hardwareIdSearchType specifies what type of like search to perform on this string
   * 
   * @throws SQLException if there is a problem calling the sql statement (e.g. bad connection)
   * @throws UnsupportedMethodException if the method is not supported
   * @throws PersistenceException if the method fails
   * @throws UnknownSearchTypeException if an unknown search type is passed in
   */
  public Object[] populateByDeviceTypeAndOrgUnitAndDeviceIdentifierStatement(ITransactionContext transactionContext 
                                                                            ,String deviceTypeName 
                                                                            ,int typeSearchType
                                                                            ,String orgUnitCode 
                                                                            ,int orgUnitCodeSearchType
                                                                            ,String orgUnitName 
                                                                            ,int orgUnitNameSearchType
                                                                            ,String shortDescription
                                                                            ,int codeSearchType
                                                                            ,String name
                                                                            ,int nameSearchType
                                                                            ,String hardwareId
                                                                            ,int hardwareIdSearchType
                                                                            ) 
                                                                             throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException 
 {
    // There are six slots, one for each ? in
    // getByDeviceTypeAndOrgUnitAndDeviceIdentifierStatement, in this order: device type, org unit
    // code, org unit name, short description, name, hardware id.
    Object[] params = new Object[6];
    int fld = 0;
    // search types: 0 exact, 1 starts with, 2 ends with, 3 contains
    switch (typeSearchType) {
      // Type 0 leaves the value as given, but the LIKE comparison still treats any % or _ in it as
      // a wildcard.
      case 0:
        // do nothing
        break;
      case 1:
        deviceTypeName += "%";
        break;
      case 2:
        deviceTypeName = "%" + deviceTypeName;
        break;
      case 3:
        // For example, device type "POS" with type 3 becomes "%POS%". With no null check here, a
        // null value with types 1 to 3 becomes text such as "%null%".
        deviceTypeName = "%" + deviceTypeName + "%";
        break;
      default:
        // An unknown type stops parameter building before the query runs.
        throw new UnknownSearchTypeException("Unknown search type: typeSearchType=" + typeSearchType);
    }
    params[fld++] = deviceTypeName;
    switch (orgUnitCodeSearchType) {
      case 0:
        // do nothing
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
    params[fld++] = orgUnitCode;
    switch (orgUnitNameSearchType) {
      case 0:
        // do nothing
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
    params[fld++] = orgUnitName;
    switch (codeSearchType) {
      case 0:
        // do nothing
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
    params[fld++] = shortDescription;
    switch (nameSearchType) {
      case 0:
        // do nothing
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
    params[fld++] = name;
    switch (hardwareIdSearchType) {
      case 0:
        // do nothing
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
    params[fld++] = hardwareId;
    return params;
  }

  
  /**
   * Get all available Tills  meeting the search parameters  
   * <p>This method provides the following functionality:<ul>
   * <li>This method returns a block of Device matching the specified records</li>
   * </ul>
   * <p>This method uses the SQL as supplied by {@link #getSearchTillsByTypeCodeHardwareIdOrgUnitStatement} method.</p>
   * 
   * @param transactionContext may be null if not required (otherwise use one created by {@link TransactionContext})
   * @param deviceTypeName used to search the name of Device Type
   * @param typeSearchType specifies what type of like search to perform on this name
   * @param shortDescription short description used to search device
   * @param codeSearchType specifies what type of like search to perform on this string
   * @param name name used  to search device or the till
   * @param nameSearchType  specifies what type of like search to perform on this string
   * @param hardwareId hardware ID used  to search device
   * @param heardwareIdSearchType specifies what type of like search to perform on this string
   * @param orgUnitCode code used to search Organisational Unit
   * @param orgUnitCodeSearchType specifies what type of like search to perform on the orgUnitCode
   * @param orgUnitName name of Organisational Unit
   * @param orgUnitNameSearchType specifies what type of like search to perform on this name
   * @param organisation primary key of the organisation
   * @param start the record in the result set that is the start of the block
   * @param blockSize the number of records in the block that is requested
   * 
   * @return the requested block of Device matching the specified records
   * 
   * @throws PersistenceException If there is a problem during the fetch
   */
  @Override
  public RecordBlock searchTillsByTypeCodeHardwareIdOrgUnit(ITransactionContext transactionContext, 
                                                          String deviceTypeName, int typeSearchType,
                                                          String shortDescription, int codeSearchType, 
                                                          String name, int nameSearchType,
                                                          String hardwareId, int heardwareIdSearchType,
                                                          String orgUnitCode, int orgUnitCodeSearchType,
                                                          String orgUnitName, int orgUnitNameSearchType, 
                                                          PrimaryKey organisation,
                                                          int start, int blockSize) throws PersistenceException {

    // Start is 1-based, and this check runs before the try block, so the exception reaches the
    // caller unwrapped.
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (deviceTypeName == null)    {
      throw new IllegalArgumentException("deviceTypeName cannot be null");
    }
    if (shortDescription == null)    {
      throw new IllegalArgumentException("shortDescription cannot be null");
    }
    if (name == null)    {
      throw new IllegalArgumentException("name cannot be null");
    }
    if (hardwareId == null) {
      throw new IllegalArgumentException("hardwareId cannot be null");
    }
    if (orgUnitCode == null) {
      throw new IllegalArgumentException("orgUnitCode cannot be null");
    }
    if (orgUnitName == null) {
      throw new IllegalArgumentException("orgUnitName cannot be null");
    }
    // organisation is the only criterion that is not a string. It is required like the others and
    // is handed on with them to populateSearchTillsByTypeCodeHardwareIdOrgUnitStatement.
    if (organisation == null) {
      throw new IllegalArgumentException("organisation cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    // A blockSize of 0 returns the shared empty block without querying.
    if (blockSize != 0) {
      try {
        // The order of the returned array is set by
        // populateSearchTillsByTypeCodeHardwareIdOrgUnitStatement. It must match the placeholder
        // order of getSearchTillsByTypeCodeHardwareIdOrgUnitStatement.
        Object[] params = populateSearchTillsByTypeCodeHardwareIdOrgUnitStatement(transactionContext, 
                                                                                 deviceTypeName, typeSearchType, 
                                                                                 shortDescription, codeSearchType, 
                                                                                 name, nameSearchType, 
                                                                                 hardwareId, heardwareIdSearchType, 
                                                                                 orgUnitCode, orgUnitCodeSearchType,
                                                                                 orgUnitName, orgUnitNameSearchType,
                                                                                 organisation);
        // Rows are mapped with the same createRowMapper as the other two searches.
        list = jdbctemplate.query(getSearchTillsByTypeCodeHardwareIdOrgUnitStatement()
                                 ,params
                                 ,getArgumentTypes(params)
                                 ,createRowMapper()
                                 );
        // As with the other searches, the full list is passed and the end value is start + rows -
        // 1.
        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      } catch (PersistenceException pe) {
        // PersistenceException and its subclasses are rethrown unchanged.
        throw pe;
      } catch (Exception sqle) {
        // Any other Exception is logged and wrapped in a PersistenceException.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle); 
      }
    }
    return recordBlock;
  }
  
}
