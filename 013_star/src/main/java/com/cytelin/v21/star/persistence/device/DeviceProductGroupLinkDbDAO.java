package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.common.util.Constants;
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

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Database implementation of the device / product group link DAO.
 */
public class DeviceProductGroupLinkDbDAO extends BaseDbDAO implements IDeviceProductGroupLinkDAO {
  /**
   * Returns the version of the database schema required by this DAO
   *
   * @return schema version
   */
  public String getRequiredSchemaVersion() {
    return "3.40.0";
  }

  /**
   * Retrieves an XML representation of the update to a DTO object
   * @param persistenceEntity the DTO object after the update
   * @return XML string holding the current and old values of the DTO object
   */
  public String getChangeXML(PersistenceEntity persistenceEntity)
  throws UnsupportedMethodException {
    // The entity must be a DeviceProductGroupLinkDTO; any other type fails with
    // ClassCastException.
    DeviceProductGroupLinkDTO obj = (DeviceProductGroupLinkDTO)persistenceEntity;
    StringBuffer buf = new StringBuffer();
    buf.append("  <table name='DEVC_PGRP_LINK' action='")
      .append(persistenceEntity.getAction()).append("'>\n");

    // Each element is written only when its value is non-null, so a missing element means null.
    // Key values are written in their toString form.
    Object value = null;
    value = obj.getPrimaryKey();
    if (value != null) {
      buf.append("    <DPGL_ID>")
        .append(value)
        .append("</DPGL_ID>\n");
    }
    value = obj.getOldPrimaryKey();
    if (value != null) {
      buf.append("    <DPGL_ID_OLD>")
        .append(value)
        .append("</DPGL_ID_OLD>\n");
    }
    value = obj.getProductGroupId();
    if (value != null) {
      buf.append("    <PRGP_ID>")
        .append(value)
        .append("</PRGP_ID>\n");
    }
    value = obj.getOldProductGroupId();
    if (value != null) {
      buf.append("    <PRGP_ID_OLD>")
        .append(value)
        .append("</PRGP_ID_OLD>\n");
    }
    value = obj.getDeviceId();
    if (value != null) {
      buf.append("    <DEVC_ID>")
        .append(value)
        .append("</DEVC_ID>\n");
    }
    value = obj.getOldDeviceId();
    if (value != null) {
      buf.append("    <DEVC_ID_OLD>")
        .append(value)
        .append("</DEVC_ID_OLD>\n");
    }
    value = obj.getLCount();
    if (value != null) {
      buf.append("    <LCOUNT>")
        .append(value)
        .append("</LCOUNT>\n");
    }
    value = obj.getOldLCount();
    if (value != null) {
      buf.append("    <LCOUNT_OLD>")
        .append(value)
        .append("</LCOUNT_OLD>\n");
    }

    buf.append("  </table>\n");
    return buf.toString();
  }

  /**
   * Creates a row mapper that can be used to convert a row from a database query
   * into a PersistenceEntity.
   *
   * @return a suitable row mapper
   * @throws SQLException if a database issue occurs
   * @throws PersistenceException if a framework issue occurs
   */
  protected RowMapper createRowMapper() throws SQLException, PersistenceException {
    return new ResultMapper();
  }
  /**
   * Reusable RowMapper implementation responsible for mapping resultset rows
   * into PersistenceEntity implementations using DAO-specific methods.
   */
  protected static final class ResultMapper implements RowMapper {
    /**
     * Called automatically by Spring JdbcTemplate as a means to translate a
     * ResultSet to a DTO object.
     *
     * @param resultSet the ResultSet to read
     * @param count the row number being read
     * @throws SQLException if there is a problem reading the underlying result set
     * @return DTO object populated from current resultset result
     */
    public Object mapRow(ResultSet resultSet, int count) throws SQLException {
      try {
        return DeviceProductGroupLinkDbDAO.createDTO(resultSet);
      } catch (PersistenceException pe) {
        // RowMapper may only throw SQLException, so framework errors are rewrapped. Only the
        // message is carried over, not the original exception.
        throw new SQLException("Problem populating result: " + pe.getMessage());
      }
    }
  }
  /**
  * Creates and return a simple primary key based on the value provided.
  * If the id aspect of the primary key is null a null primary key will
  * be returned
  *
  * @return primary key
  */
 protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
   // A null column value gives a null key rather than a key holding null, so optional ids stay
   // null on the DTO.
   if (id == null) {
     return null;
   }
   return new SimplePrimaryKey(id);
 }

    /**
     * Populates a PersistenceEntity using the data currently pointed to in a
     * ResultSet. This method is a convinience method used by the
     * ResultMapper RowMapper class.
     * @param resultSet containing the current row to be mapped
     * @throws SQLException thrown if an error occurred accessing the DB via JDBC
     * @throws PersistenceException thrown if an error occurred populating the DTO
     * object
     */
    protected static PersistenceEntity createDTO(ResultSet resultSet) throws SQLException,
        PersistenceException {
  // Columns are read by position, so this order must match the SELECT list of every fetch and
  // search statement: link id, product group id, device id, LCOUNT, group code, group name, device
  // short description, device name. Adding or moving a column in one statement shifts every later
  // field.
  int col = 1;
      DeviceProductGroupLinkDTO obj = DeviceProductGroupLinkDTOHome.create();
      obj.setPrimaryKey(simplePrimaryKey(resultSet.getBigDecimal(col++)));
      // Each old value starts equal to the value just read. getChangeXML therefore reports
      // matching current and old values until a setter changes one.
      obj.setOldPrimaryKey(obj.getPrimaryKey());
      obj.setProductGroupId(simplePrimaryKey(resultSet.getBigDecimal(col++)));
      obj.setOldProductGroupId(obj.getProductGroupId());
      obj.setDeviceId(simplePrimaryKey(resultSet.getBigDecimal(col++)));
      obj.setOldDeviceId(obj.getDeviceId());
      obj.setLCount(minimiseScale(resultSet.getBigDecimal(col++)));
      obj.setProductGroupCode(resultSet.getString(col++));
      obj.setOldProductGroupCode(obj.getProductGroupCode());
      obj.setProductGroupName(resultSet.getString(col++));
      obj.setOldProductGroupName(obj.getProductGroupName());
      obj.setDeviceCode(resultSet.getString(col++));
      obj.setOldDeviceCode(obj.getDeviceCode());
      obj.setDeviceName(resultSet.getString(col++));
      obj.setOldDeviceName(obj.getDeviceName());
      obj.setLoaded();
      obj.setPersisted();
      return obj;
    }

    /*Search functions*/

    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
        throws PersistenceException {
    return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
  }
    /**
    * Returns the statement used when peforming the SQL statement for 
    * fetchByPrimaryKey. The purpose of this method is to allow customization 
    * of the statement used by the fetchByPrimaryKey method.
    *
    * @returns SQL statement to use to fetch an DTO object 
    * by its primary key.
    */
   public String getFetchByPrimaryKeyStatement() {
     // Inner joins to PRODUCT_GROUP and DEVICE mean a link whose group or device row is absent is
     // not returned. DEVC_SHORT_DESC is the column that fills the device code.
     return "SELECT dpgl.DPGL_ID,dpgl.PRGP_ID,dpgl.DEVC_ID,dpgl.LCOUNT,prgp.PRGP_CODE,prgp.PRGP_NAME,devc.DEVC_SHORT_DESC,devc.DEVC_NAME FROM DEVC_PGRP_LINK dpgl, PRODUCT_GROUP prgp, DEVICE devc WHERE dpgl.DPGL_ID = ? AND dpgl.DEVC_ID = devc.DEVC_ID AND dpgl.PRGP_ID = prgp.PRGP_ID";
   }
   /**
    * Returns the statement bindvariables for a fetchByPrimaryKey 
    * statement.
    *
    * @param primaryKey the primarykey associated with this
    * fetch statement
  * @param transactionContext the transactionContext
  * @return an array of bindvariables
    */
   public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
     throws SQLException, UnsupportedMethodException, PersistenceException {
     Object[] objects = new Object[1];
     int num = 0;
                 // A null key binds SQL NULL, and DPGL_ID = NULL matches no row.
                 objects[num++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
   return objects;
   }

    public RecordBlock fetchByGroupAndDevice(ITransactionContext transactionContext, PrimaryKey productGroupId, PrimaryKey deviceId, int start, int blockSize) throws PersistenceException {
// start is checked before the keys, so an invalid start is reported even when other arguments are
// also null.
if (start < 1) {
  throw new InvalidStartRecordException(
  "start must be at least 1");
}
  // Null keys are rejected here, so the null branches in the populate method are not reached from
  // this path.
  if (productGroupId == null) {
    throw new IllegalArgumentException(
    "productGroupId cannot be null");
  }
  if (deviceId == null) {
    throw new IllegalArgumentException(
    "deviceId cannot be null");
  }
  List account = new ArrayList();
  RecordBlock block = RecordBlock.EMPTY_BLOCK;
// A zero blockSize returns RecordBlock.EMPTY_BLOCK without querying. Otherwise start and blockSize
// are not bound into the query, so every matching row is fetched. The last record number is start
// + rows - 1: start 1 with 3 rows gives 3, and start 1 with no rows gives 0.
if (blockSize != 0) {  
try {
                  Object[] objects =
    populateFetchByGroupAndDeviceStatement(transactionContext, productGroupId, deviceId);
      account = jdbctemplate.query(getFetchByGroupAndDeviceStatement(),
        objects, getArgumentTypes(objects), createRowMapper());
      block = new RecordBlock(account, start, blockSize, 0,
          start + account.size() -1);
    } catch (PersistenceException pe) {
    throw pe;
    } catch (Exception sqle) {
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    }
    }
  return block;
    }
  /**
  * Returns the statement used when peforming the SQL statement for 
  * fetchByGroupAndDevice. The purpose of this method is to allow customization 
  * of the statement used by the fetchByGroupAndDevice method.
  *
  * @returns SQL statement to use to fetch DTO objects 
  * by product group and device.
  */
 public String getFetchByGroupAndDeviceStatement() {
   return "SELECT dpgl.DPGL_ID,dpgl.PRGP_ID,dpgl.DEVC_ID,dpgl.LCOUNT,prgp.PRGP_CODE,prgp.PRGP_NAME,devc.DEVC_SHORT_DESC,devc.DEVC_NAME FROM DEVC_PGRP_LINK dpgl, PRODUCT_GROUP prgp, DEVICE devc WHERE dpgl.PRGP_ID = ? AND dpgl.DEVC_ID = ? AND dpgl.DEVC_ID = devc.DEVC_ID AND dpgl.PRGP_ID = prgp.PRGP_ID";
 }
   /**
    * Returns the statement bindvariables for a fetchByGroupAndDevice
    * statement.
    *
    * @param productGroupId the product group key
    * @param deviceId the device key
  * @param transactionContext the transactionContext
  * @return an array of bindvariables
    */
   public Object[] populateFetchByGroupAndDeviceStatement(ITransactionContext transactionContext, PrimaryKey productGroupId, PrimaryKey deviceId)
     throws SQLException, UnsupportedMethodException, PersistenceException {
     Object[] objects = new Object[2];
     int num = 0;
                   // Null keys bind SQL NULL, which matches no row in the equality tests.
                   objects[num++] = productGroupId == null ? null : ((SimplePrimaryKey)productGroupId).getId();
                   objects[num++] = deviceId == null ? null : ((SimplePrimaryKey)deviceId).getId();
     return objects;
   }
  public RecordBlock searchByProductGroup(ITransactionContext transactionContext, PrimaryKey productGroupId, String deviceCode, int deviceCodeSearchType, String deviceName, int deviceNameSearchType, int start, int blockSize) throws PersistenceException {
if (start < 1) {
  throw new InvalidStartRecordException(
  "start must be at least 1");
}
  if (productGroupId == null) {
    throw new IllegalArgumentException(
    "productGroupId cannot be null");
  }
  if (deviceCode == null) {
    throw new IllegalArgumentException(
    "deviceCode cannot be null");
  }
  if (deviceName == null) {
    throw new IllegalArgumentException(
    "deviceName cannot be null");
  }
  List account = new ArrayList();
  RecordBlock block = RecordBlock.EMPTY_BLOCK;
if (blockSize != 0) {  
try {
                  Object[] objects =
    populateSearchByProductGroupStatement(transactionContext, productGroupId, deviceCode, deviceCodeSearchType, deviceName, deviceNameSearchType);
      account = jdbctemplate.query(getSearchByProductGroupStatement(),
        objects, getArgumentTypes(objects), createRowMapper());
      block = new RecordBlock(account, start, blockSize, 0,
          start + account.size() -1);
    } catch (PersistenceException pe) {
    throw pe;
    } catch (Exception sqle) {
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    }
    }
  return block;
    }
  /**
  * Returns the statement used when peforming the SQL statement for 
  * searchByProductGroup. The purpose of this method is to allow customization 
  * of the statement used by the searchByProductGroup method.
  * @see #searchByProductGroup
  *
  * @returns SQL statement to use to search DTO objects 
  * by product group.
  */
 public String getSearchByProductGroupStatement() {
   // The code and name patterns are joined by OR, so a device matches when either one matches.
   // Both sides are compared in upper case. Results sort by device short description, ignoring
   // case.
   return "SELECT dpgl.DPGL_ID,dpgl.PRGP_ID,dpgl.DEVC_ID,dpgl.LCOUNT,prgp.PRGP_CODE,prgp.PRGP_NAME,devc.DEVC_SHORT_DESC,devc.DEVC_NAME FROM DEVC_PGRP_LINK dpgl, PRODUCT_GROUP prgp, DEVICE devc WHERE dpgl.PRGP_ID = ? AND ( UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))) AND dpgl.DEVC_ID = devc.DEVC_ID AND dpgl.PRGP_ID = prgp.PRGP_ID ORDER BY LOWER(devc.DEVC_SHORT_DESC) ASC";
 }
   /**
    * Returns the statement bindvariables for a searchByProductGroup
    * statement. Search types: 0 exact, 1 starts with, 2 ends with, 3 contains.
    * @see #searchByProductGroup 
    *
    * @param productGroupId the product group key
  * @param transactionContext the transactionContext
  * @return an array of bindvariables
    */
   public Object[] populateSearchByProductGroupStatement(ITransactionContext transactionContext, PrimaryKey productGroupId, String deviceCode, int deviceCodeSearchType, String deviceName, int deviceNameSearchType)
     throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
     Object[] objects = new Object[3];
     int num = 0;
                   objects[num++] = productGroupId == null ? null : ((SimplePrimaryKey)productGroupId).getId();
    // Wildcards are added around the value. For "AB", type 1 gives "AB%", type 2 "%AB" and type 3
    // "%AB%". Type 0 binds the value unchanged, but LIKE still treats any % or _ in it as
    // wildcards. An empty value with type 3 becomes "%%", which matches every non-null code.
    switch (deviceCodeSearchType) {
      case 0:  break;
      case 1:  deviceCode += "%";
                  break;
      case 2:    deviceCode = "%" + deviceCode;
                  break;
      case 3:deviceCode = "%" + deviceCode + "%";
                  break;
      default:    throw new UnknownSearchTypeException(
                  "Unknown search type: deviceCodeSearchType=" + deviceCodeSearchType);
    }
      objects[num++] = deviceCode;
                switch (deviceNameSearchType) {
      case 0:  break;
      case 1:  deviceName += "%";
                  break;
      case 2:    deviceName = "%" + deviceName;
                  break;
      case 3:deviceName = "%" + deviceName + "%";
                  break;
      default:    throw new UnknownSearchTypeException(
                  "Unknown search type: deviceNameSearchType=" + deviceNameSearchType);
    }
      objects[num++] = deviceName;
     return objects;
   }
  public RecordBlock searchByDevice(ITransactionContext transactionContext, PrimaryKey deviceId, String productGroupCode, int productGroupCodeSearchType, String productGroupName, int productGroupNameSearchType, int start, int blockSize) throws PersistenceException {
if (start < 1) {
  throw new InvalidStartRecordException(
  "start must be at least 1");
}
  if (deviceId == null) {
    throw new IllegalArgumentException(
    "deviceId cannot be null");
  }
  if (productGroupCode == null) {
    throw new IllegalArgumentException(
    "productGroupCode cannot be null");
  }
  if (productGroupName == null) {
    throw new IllegalArgumentException(
    "productGroupName cannot be null");
  }
  List account = new ArrayList();
  RecordBlock block = RecordBlock.EMPTY_BLOCK;
if (blockSize != 0) {  
try {
                  Object[] objects =
    populateSearchByDeviceStatement(transactionContext, deviceId, productGroupCode, productGroupCodeSearchType, productGroupName, productGroupNameSearchType);
      account = jdbctemplate.query(getSearchByDeviceStatement(),
        objects, getArgumentTypes(objects), createRowMapper());
      block = new RecordBlock(account, start, blockSize, 0,
          start + account.size() -1);
    } catch (PersistenceException pe) {
    throw pe;
    } catch (Exception sqle) {
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    }
    }
  return block;
    }
  /**
  * Returns the statement used when peforming the SQL statement for 
  * searchByDevice. The purpose of this method is to allow customization 
  * of the statement used by the searchByDevice method.
  * @see #searchByDevice
  *
  * @returns SQL statement to use to search DTO objects 
  * by device.
  */
 public String getSearchByDeviceStatement() {
   // The name pattern is tested against PRGP_DESC, not the PRGP_NAME column selected for the DTO.
   // The two patterns are joined by OR and compared in upper case. Results sort by group code,
   // ignoring case.
   return "SELECT dpgl.DPGL_ID,dpgl.PRGP_ID,dpgl.DEVC_ID,dpgl.LCOUNT,prgp.PRGP_CODE,prgp.PRGP_NAME,devc.DEVC_SHORT_DESC,devc.DEVC_NAME FROM DEVC_PGRP_LINK dpgl, PRODUCT_GROUP prgp, DEVICE devc WHERE dpgl.DEVC_ID = ? AND ( UPPER(prgp.PRGP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(prgp.PRGP_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))) AND dpgl.DEVC_ID = devc.DEVC_ID AND dpgl.PRGP_ID = prgp.PRGP_ID ORDER BY LOWER(prgp.PRGP_CODE) ASC";
 }
   /**
    * Returns the statement bindvariables for a searchByDevice
    * statement. Search types: 0 exact, 1 starts with, 2 ends with, 3 contains.
    * @see #searchByDevice 
    *
    * @param deviceId the device key
  * @param transactionContext the transactionContext
  * @return an array of bindvariables
    */
   public Object[] populateSearchByDeviceStatement(ITransactionContext transactionContext, PrimaryKey deviceId, String productGroupCode, int productGroupCodeSearchType, String productGroupName, int productGroupNameSearchType)
     throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
     Object[] objects = new Object[3];
     int num = 0;
                   objects[num++] = deviceId == null ? null : ((SimplePrimaryKey)deviceId).getId();
    switch (productGroupCodeSearchType) {
      case 0:  break;
      case 1:  productGroupCode += "%";
                  break;
      case 2:    productGroupCode = "%" + productGroupCode;
                  break;
      case 3:productGroupCode = "%" + productGroupCode + "%";
                  break;
      default:    throw new UnknownSearchTypeException(
                  "Unknown search type: productGroupCodeSearchType=" + productGroupCodeSearchType);
    }
      objects[num++] = productGroupCode;
                switch (productGroupNameSearchType) {
      case 0:  break;
      case 1:  productGroupName += "%";
                  break;
      case 2:    productGroupName = "%" + productGroupName;
                  break;
      case 3:productGroupName = "%" + productGroupName + "%";
                  break;
      default:    throw new UnknownSearchTypeException(
                  "Unknown search type: productGroupNameSearchType=" + productGroupNameSearchType);
    }
      objects[num++] = productGroupName;
     return objects;
   }

    /* Update functions */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity persistenceEntity)
      throws PersistenceException {
    // Statement 1 is the only update statement defined, and it is always the one used here.
    persistenceEntity = updateImpl(transactionContext, persistenceEntity, 1);
    return persistenceEntity;
  }
    /**
     * Supplies the default SQL update statement for the provided statement number.
     * 
     * <table border="1">
     * <tr><th>statementNumber</th><th>Statement</th></tr>
     *
     * <tr><td>1</td><td>
     * <code>UPDATE DEVC_PGRP_LINK SET DPGL_ID=?,PRGP_ID=?,DEVC_ID=?,LCOUNT=? WHERE DPGL_ID = ? AND LCOUNT = ?
     * </code>
     * </td></tr>
     *
     * </table>
     *
     * @param statementNumber the statement number for the SQL statement to return
     * @return the indexed SQL statement
     */
   public String getUpdateStatement(int statementNumber) {
     switch (statementNumber) {
      // The row changes only while LCOUNT still equals the count held in the DTO. If another
      // writer has changed it, no row matches.
      case 1:  return "UPDATE DEVC_PGRP_LINK SET DPGL_ID=?,PRGP_ID=?,DEVC_ID=?,LCOUNT=? WHERE DPGL_ID = ? AND LCOUNT = ?";
     // Only statement 1 exists. Any other number throws Error, which is not an Exception, so catch
     // (Exception) handlers do not see it.
     default: throw new Error("Invalid statement number");
    }
  }
    /**
     * Supplies the default SQL statement variable's for the provided statement number.
     *
     * <table border="1">
     * <tr><th>statementNumber</th><th>Statement</th></tr>
     *
     * <tr><td>1</td><td>
     * <code>UPDATE DEVC_PGRP_LINK SET DPGL_ID=?,PRGP_ID=?,DEVC_ID=?,LCOUNT=? WHERE DPGL_ID = ? AND LCOUNT = ?</code>
     * </td></tr>
     *
     * </table>
     *
     * @param persistenceEntity the DTO object to peform the update for
     * @param statementNumber the statement number for the SQL statement to return
     * @param transactionContext the transactionContext
     * @return the statement bind variables
     */
   public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity persistenceEntity, int statementNumber)
     throws SQLException, UnsupportedMethodException, PersistenceException {

     Object[] objects = null;
     switch(statementNumber) {

    case 1:/* Update using UPDATE DEVC_PGRP_LINK SET DPGL_ID=?,PRGP_ID=?,DEVC_ID=?,LCOUNT=? WHERE DPGL_ID = ? AND LCOUNT = ? */
      // Bind order follows the placeholders: id, group id, device id and count for the SET clause,
      // then id and count for the WHERE clause.
      objects = new Object[6];
                        DeviceProductGroupLinkDTO obj = (DeviceProductGroupLinkDTO)persistenceEntity;
      int num = 0;
                    objects[num++] = obj.getPrimaryKey() == null ? null : ((SimplePrimaryKey)obj.getPrimaryKey())
               .getId();
                  objects[num++] = obj.getProductGroupId() == null ? null : ((SimplePrimaryKey)obj.getProductGroupId())
               .getId();
                  objects[num++] = obj.getDeviceId() == null ? null : ((SimplePrimaryKey)obj.getDeviceId())
               .getId();
                    // The SET writes the next count while the WHERE check uses the count held in
                    // the DTO, so a row changed by another writer no longer matches.
                    BigDecimal lCount = obj.getLCount();
                    objects[num++] = lCount == null ? null : lCount.add(BigDecimal.ONE);
                                                                                                  objects[num++] = obj.getPrimaryKey() == null ? null : ((SimplePrimaryKey)obj.getPrimaryKey())
               .getId();
                    objects[num++] = lCount;
                    obj.setLCount((BigDecimal)objects[3]);
      // The entity is marked persisted here, while the binds are built and before the statement
      // runs.
      persistenceEntity.setPersisted();
      break;

     default:
                throw new SQLException("Invalid statement number");
  }
     return objects;
  }

    /* Create functions */
      public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity persistenceEntity)
      throws PersistenceException {
    persistenceEntity = createImpl(transactionContext, persistenceEntity, 1);
    return persistenceEntity;
  }
    /**
     * Supplies the default SQL insert statement for the provided statement number.
     *
     * <table border="1">
     * <tr><th>statementNumber</th><th>Statement</th></tr>
     *
     * <tr><td>1</td><td>
     * <code>INSERT INTO DEVC_PGRP_LINK ( DPGL_ID,PRGP_ID,DEVC_ID,LCOUNT)VALUES(?,?,?,?)
     * </code>
     * </td></tr>
     *
     * </table>
     *
     * @param statementNumber the statement number for the SQL statement to return
     * @return the indexed SQL statement
     */
   public String getCreateStatement(int statementNumber) {
     switch (statementNumber) {
      case 1:  return "INSERT INTO DEVC_PGRP_LINK ( DPGL_ID,PRGP_ID,DEVC_ID,LCOUNT)VALUES(?,?,?,?)";
      default: throw new Error ("Invalid statement number");
    }

  }
    /**
  * Populates the DTO object with a newly created primary key
  * before a create.
  *
  * @param persistenceEntity DTO to populate
  * @param transactionContext the transactionContext
  * @param statementNumber the statement number for the SQL statement to return
  */
  protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity persistenceEntity, int statementNumber) throws PersistenceException {
    switch (statementNumber) {
      case 1: ((DeviceProductGroupLinkDTO)persistenceEntity).setPrimaryKey(
            getPrimaryKey(transactionContext, persistenceEntity,
            statementNumber));
            break;
      default:
              throw new PersistenceException("Invalid statement number");
    }
  }
    /**
     * Returns a newly created primary key taken from the database sequence.
     *
     * @param persistenceEntity DTO
     * @param transactionContext the transactionContext
     * @param statementNumber the statement number for the SQL statement to return
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity persistenceEntity, int statementNumber) throws PersistenceException {
    switch (statementNumber) {

      // Each call draws the next value from DEVC_PGRP_LINK_SEQ.
      case 1: return getNextDatabaseId(transactionContext, "DEVC_PGRP_LINK_SEQ");    default:
            throw new PersistenceException("Invalid statement number");
  }
}
    /**
     * Supplies the default SQL statement variable's for the provided statement number.
     *
     * <table border="1">
     * <tr><th>statementNumber</th><th>Statement</th></tr>
     *
     * <tr><td>1</td><td>
     * <code>INSERT INTO DEVC_PGRP_LINK ( DPGL_ID,PRGP_ID,DEVC_ID,LCOUNT)VALUES(?,?,?,?)</code>
     * </td></tr>
     *
     * </table>
     *
     * @param persistenceEntity the DTO object to populate statement with
     * @param statementNumber the statement number for the SQL statement to return
     * @param transactionContext the transactionContext
     * @return the statement bind variables
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity persistenceEntity, int statementNumber)
      throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {

     Object[] objects = null;
     switch(statementNumber) {

    case 1:/* Insert using INSERT INTO DEVC_PGRP_LINK ( DPGL_ID,PRGP_ID,DEVC_ID,LCOUNT)VALUES(?,?,?,?) */
      objects = new Object[4];
      DeviceProductGroupLinkDTO obj = (DeviceProductGroupLinkDTO)persistenceEntity;
      int num = 0;
               // New links always start with LCOUNT zero, replacing any value already on the DTO.
               // Later updates and deletes must carry this count to match the row.
               obj.setLCount(Constants.ZERO);
          // The key is expected to have been set from DEVC_PGRP_LINK_SEQ by
          // populateDTOWithPrimaryKey. A null key binds SQL NULL.
          objects[num++] = obj.getPrimaryKey() == null ? null : ((SimplePrimaryKey)obj.getPrimaryKey())
               .getId();
                  objects[num++] = obj.getProductGroupId() == null ? null : ((SimplePrimaryKey)obj.getProductGroupId())
               .getId();
                  objects[num++] = obj.getDeviceId() == null ? null : ((SimplePrimaryKey)obj.getDeviceId())
               .getId();
                    objects[num++] = obj.getLCount();
                              persistenceEntity.setPersisted();
      break;

     default:
        throw new PersistenceException("Invalid statement number");
  }
     return objects;
    }

    /* Delete functions */
    public void delete(ITransactionContext transactionContext, PersistenceEntity persistenceEntity)
      throws PersistenceException {
    deleteImpl(transactionContext, persistenceEntity, 1);
  }
    /**
     * Supplies the default SQL delete statement for the provided statement number.
     *
     * <table border="1">
     * <tr><th>statementNumber</th><th>Statement</th></tr>
     *
     * <tr><td>1</td><td>
     * <code>DELETE FROM DEVC_PGRP_LINK WHERE DPGL_ID = ? AND LCOUNT = ?
     * </code>
     * </td></tr>
     *
     * </table>
     *
     * @param statementNumber the statement number for the SQL statement to return
     * @return the indexed SQL statement
     */
    public String getDeleteStatement(int statementNumber) {
    switch (statementNumber) {
      // Deletes only when LCOUNT matches the DTO's count, so a stale count removes no row.
      case 1: return "DELETE FROM DEVC_PGRP_LINK WHERE DPGL_ID = ? AND LCOUNT = ?";
      default: throw new Error ("Invalid statement number");
      }
  }
    /**
     * Supplies the default SQL statement variable's for the provided statement number.
     *
     * <table border="1">
     * <tr><th>statementNumber</th><th>Statement</th></tr>
     *
     * <tr><td>1</td><td>
     * <code>DELETE FROM DEVC_PGRP_LINK WHERE DPGL_ID = ? AND LCOUNT = ?</code>
     * </td></tr>
     *
     * </table>
     *
     * @param persistenceEntity the DTO object to peform the delete for
     * @param statementNumber the statement number for the SQL statement to return
     * @param transactionContext the transactionContext
     * @return the statement bind variables
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity persistenceEntity, int statementNumber)
      throws SQLException, UnsupportedMethodException, PersistenceException {

     Object[] objects = null;
    switch(statementNumber) {

    case 1:/* Delete using DELETE FROM DEVC_PGRP_LINK WHERE DPGL_ID = ? AND LCOUNT = ? */
      objects = new Object[2];
      DeviceProductGroupLinkDTO obj = (DeviceProductGroupLinkDTO)persistenceEntity;
      int num = 0;
                    objects[num++] = obj.getPrimaryKey() == null ? null : ((SimplePrimaryKey)obj.getPrimaryKey())
               .getId();
                  // Order matches the placeholders: key first, then the count checked by the WHERE
                  // clause.
                  objects[num++] = obj.getLCount();
                  break;

    default:
               throw new SQLException("Invalid statement number");
  }
    return objects;
   }
}
