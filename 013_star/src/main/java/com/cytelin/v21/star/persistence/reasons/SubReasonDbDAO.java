package com.cytelin.v21.star.persistence.reasons;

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
 * Persistence handler for the SUB_REASON table
 */
 public class SubReasonDbDAO extends BaseDbDAO implements ISubReasonDAO {


 
/**
 * @return the required schema version of this object
 */
 public String getRequiredSchemaVersion() {
 return "3.35.0";
 }
 
/**
 * Describe the change to the supplied DTO as XML.
 * @param dto the dto to use as input to the change XML.
 * @return the XML
 * @exception UnsupportedMethodException DTO not supported
 */
 public String getChangeXML(final PersistenceEntity dto)
 throws UnsupportedMethodException {
 // The dto must be a SubReasonDTO because of this cast.
 final SubReasonDTO subReasonDTO = (SubReasonDTO) dto;
 final StringBuffer buffer = new StringBuffer();
 
 buffer.append("  <table name='SUB_REASON' action='")
 .append(dto.getAction())
 .append("'>\n");
 
 Object value = null;
 
 value = subReasonDTO.getPrimaryKey();
 if (value != null) {
 buffer.append("    <SRSN_ID>")
 .append(value)
 .append("</SRSN_ID>\n");
 }
 
 value = subReasonDTO.getOldPrimaryKey();
 if (value != null) {
 buffer.append("    <SRSN_ID_OLD>")
 .append(value)
 .append("</SRSN_ID_OLD>\n");
 }
 
 // Text fields go through formatXML before being added; keys and numbers are added as they are.
 value = formatXML(subReasonDTO.getCode());
 if (value != null) {
 buffer.append("    <SRSN_CODE>")
 .append(value)
 .append("</SRSN_CODE>\n");
 }
 
 value = formatXML(subReasonDTO.getOldCode());
 if (value != null) {
 buffer.append("    <SRSN_CODE_OLD>")
 .append(value)
 .append("</SRSN_CODE_OLD>\n");
 }
 
 value = subReasonDTO.getReason();
 if (value != null) {
 buffer.append("    <RESN_ID>")
 .append(value)
 .append("</RESN_ID>\n");
 }
 
 value = subReasonDTO.getOldReason();
 if (value != null) {
 buffer.append("    <RESN_ID_OLD>")
 .append(value)
 .append("</RESN_ID_OLD>\n");
 }
 
 value = formatXML(subReasonDTO.getDescription());
 if (value != null) {
 buffer.append("    <SRSN_DESC>")
 .append(value)
 .append("</SRSN_DESC>\n");
 }
 
 value = formatXML(subReasonDTO.getOldDescription());
 if (value != null) {
 buffer.append("    <SRSN_DESC_OLD>")
 .append(value)
 .append("</SRSN_DESC_OLD>\n");
 }
 
 // The group constant is an int and so is never null, so this element and its old counterpart are
 // always written, unlike the other fields, which are skipped when null.
 buffer.append("    <SRSN_GROUP_CONST>")
 .append(subReasonDTO.getGroupConstant())
 .append("</SRSN_GROUP_CONST>\n");
 
 buffer.append("    <SRSN_GROUP_CONST_OLD>")
 .append(subReasonDTO.getOldGroupConstant())
 .append("</SRSN_GROUP_CONST_OLD>\n");
 
 // The lock count is written only when set; a DTO that has not been loaded or persisted may have
 // none.
 value = subReasonDTO.getLCount();
 if (value != null) {
 buffer.append("    <LCOUNT>")
 .append(value)
 .append("</LCOUNT>\n");
 }
 
 value = subReasonDTO.getOldLCount();
 if (value != null) {
 buffer.append("    <LCOUNT_OLD>")
 .append(value)
 .append("</LCOUNT_OLD>\n");
 }
 
 buffer.append("  </table>\n");
 
 return buffer.toString();
 }
 
/**
 * Instantiate a RowMapper suitable for use for building DTO's from ResultSets
 */
 protected RowMapper createRowMapper()
 throws SQLException, PersistenceException {
 return new ResultMapper();
 }
 
/**
 * Simple RowMapper implementation for building DTO's.
 */
 protected static final class ResultMapper implements RowMapper {
 
/**
 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
 */
 public Object mapRow(final ResultSet resultSet, final int rowNum)
 throws SQLException {
 try {
 return createDTO(resultSet);
 } catch (PersistenceException pe) {
 // mapRow may throw only SQLException, so the PersistenceException is converted; only its message
 // is carried over, not the exception itself.
 throw new SQLException("Problem populating result: " + pe.getMessage());
 }
 }
 
 }
 
/**
 * Create a primary key object
 * @param id the id to wrap
 * @return the primary key, null if null supplied
 */
 protected static SimplePrimaryKey simplePrimaryKey(
 final BigDecimal id) {
 // Returns null for a null id, so nullable key columns give a null key and no wrapper.
 return id == null
 ? null
 : new SimplePrimaryKey(id);
 }
 
/**
 * Populate a result from the supplied result set to produce a DTO,
 * reading the columns in select order
 * @param rs the result set to retrieve data from
 * @return a simple data holder
 * @exception SQLException If a problem occurs building the DTO.
 */
 protected static PersistenceEntity createDTO(
 final ResultSet rs)
 throws SQLException, PersistenceException {
 // Columns are read by position, so this sequence must follow the SELECT column order: SRSN_ID,
 // SRSN_CODE, RESN_ID, SRSN_DESC, SRSN_GROUP_CONST, LCOUNT.
 SubReasonDTO subReasonDTO;
 int index = 1;
 subReasonDTO = SubReasonDTOHome.create();
 // simplePrimaryKey keeps a SQL NULL as a null key instead of wrapping it.
 subReasonDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
 // Each old value is seeded from the loaded value, so a freshly read DTO starts with old equal to
 // new and getChangeXML reports both halves of each pair identically until a setter changes one.
 subReasonDTO.setOldPrimaryKey(subReasonDTO.getPrimaryKey());
 subReasonDTO.setCode(rs.getString(index++));
 subReasonDTO.setOldCode(subReasonDTO.getCode());
 subReasonDTO.setReason(simplePrimaryKey(rs.getBigDecimal(index++)));
 subReasonDTO.setOldReason(subReasonDTO.getReason());
 subReasonDTO.setDescription(rs.getString(index++));
 subReasonDTO.setOldDescription(subReasonDTO.getDescription());
 // getInt returns 0 for a SQL NULL, so a missing group constant is read as 0 and cannot be told
 // apart from a stored 0.
 subReasonDTO.setGroupConstant(rs.getInt(index++));
 subReasonDTO.setOldGroupConstant(subReasonDTO.getGroupConstant());
 subReasonDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
 subReasonDTO.setLoaded();
 subReasonDTO.setPersisted();
 return subReasonDTO;
 }
 
/**
 * fetchByPrimaryKey
 * @param transactionContext database connection to perform operation on
 * @param id primaryKey identifying object to retrieve
 * @return the object requested or null if it could not be found
 * @exception PersistenceException
 */
 public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey id) throws PersistenceException {
 return fetchByPrimaryKeyImpl(transactionContext, id);
 }
 
/**
 * Method getFetchByPrimaryKeyStatement.
 * @return SQL String
 */
 public String getFetchByPrimaryKeyStatement() {
 // Fetches the SELECT columns in exactly the order createDTO reads them by position; adding,
 // removing or reordering a column here needs the same change there and in every other SELECT of
 // this class.
 String retval="SELECT srsn.SRSN_ID,srsn.SRSN_CODE,srsn.RESN_ID"+
 ",srsn.SRSN_DESC,srsn.SRSN_GROUP_CONST,srsn.LCOUNT"+
 " FROM SUB_REASON srsn"+
 " WHERE srsn.SRSN_ID = ?";
 return retval;
 }
 
 
/**
 * populateFetchByPrimaryKeyStatement
 *
 * Fills in the values for the parameters in the supplied statement.
 *
 * @param transactionContext transactionContext to use.
 * @param id The primary key of the dto to use.
 * @return an array of values to use in the prepared statement
 * @exception SQLException if a problem occurs
 * @exception UnsupportedMethodException if unable to format some of the dto fields
 * @exception PersistenceException
 */
 public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey id) throws SQLException,
 UnsupportedMethodException, PersistenceException {
 
 Object[] params = new Object[1];
 int i = 0;
 
 // A null key gives a null parameter; "= NULL" never matches in SQL, so the fetch finds no row.
 params[i++] = (id == null ? null : ((SimplePrimaryKey) id).getId());
 return params;
 }
 
 
/**
 * fetchByCode
 * @param transactionContext database connection to perform operation on
 * @param reason reason of the required dto.  Mandatory
 * @param code code of the required dto.  Mandatory
 * @return SubReasonDTO found or null if none found
 * @exception PersistenceException
*/
 public SubReasonDTO fetchByCode(ITransactionContext transactionContext, PrimaryKey reason, final String code) throws PersistenceException {
 // Both arguments are checked before any query, and these exceptions are thrown outside the try
 // block, so they reach the caller unwrapped.
 if (reason == null) {
 throw new IllegalArgumentException("reason cannot be null");
 }
 if (code == null) {
 throw new IllegalArgumentException("code cannot be null");
 }
 SubReasonDTO dto = null;
 try {
 Object[] params = populateFetchByCodeStatement(transactionContext, reason, code);
 List list = jdbctemplate.query(getFetchByCodeStatement(), params, getArgumentTypes(params), createRowMapper());
 // Only the first row is returned. The query has no ORDER BY, so if several rows share the reason
 // and code, which one comes back is not fixed.
 if (list.size() > 0) {
 dto = (SubReasonDTO) list.iterator().next();
 }
 } catch (PersistenceException pe) {
 // Rethrown unchanged so it is not wrapped twice.
 throw pe;
 } catch (Exception sqle) {
 log.error("Caught Exception", sqle);
 throw new PersistenceException("Caught exception", sqle);
 }
 return dto;
 }

/**
 * getFetchByCodeStatement : retrieves an SQL statement which matches the parameters
 * supplied to method : fetchByCode.
 * @return String - the SQL statement text.
 */
 public String getFetchByCodeStatement() {
 String retval="SELECT srsn.SRSN_ID,srsn.SRSN_CODE,srsn.RESN_ID"+
 ",srsn.SRSN_DESC,srsn.SRSN_GROUP_CONST,srsn.LCOUNT"+
 " FROM SUB_REASON srsn"+
 " WHERE srsn.RESN_ID = ?"+
 " AND srsn.SRSN_CODE = ?";
 return retval;
 }
 
 
/**
 * populateFetchByCodeStatement
 *
 * Fills in the values for the parameters in the supplied statement.
 *
 * @param transactionContext transactionContext to use.
 * @param reason reason for which to find a sub-reason item.  Mandatory.
 * @param code string to match against.  Mandatory.
 * @return an array of values to use in the prepared statement
 * @exception SQLException if a problem occurs
 * @exception UnsupportedMethodException if unable to format some of the dto fields
 * @exception PersistenceException
 */
 public Object[] populateFetchByCodeStatement(ITransactionContext transactionContext, PrimaryKey reason, final String code) throws SQLException,
 UnsupportedMethodException, PersistenceException {
 
 Object[] params = new Object[2];
 int i = 0;
 
 params[i++] = (reason == null ? null : ((SimplePrimaryKey) reason).getId());
 params[i++] = code;
 return params;
 }
 
/**
 * searchByCode
 * @param transactionContext database connection to perform operation on
 * @param reason reason of the required dto.  Mandatory
 * @param code code of the required dto.  Mandatory
 * @param codeSearchType type of search to perform.  Mandatory
 * @param start start position of the records to be returned
 * @param blockSize the size of the block
 * @return RecordBlock containing subReason(s) found or empty if none found
 * @exception PersistenceException
*/
 public RecordBlock searchByCode(ITransactionContext transactionContext, PrimaryKey reason, final String code, final int codeSearchType, final int start,
 final int blockSize) throws PersistenceException {
 // The start check comes first, so a bad start is reported even when other arguments are also
 // invalid. These argument checks sit outside the try block, so they reach the caller unwrapped.
 if (start < 1) {
 throw new InvalidStartRecordException("start must be at least 1");
 }
 if (reason == null) {
 throw new IllegalArgumentException("reason cannot be null");
 }
 if (code == null) {
 throw new IllegalArgumentException("code cannot be null");
 }
 List list = new ArrayList();
 RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
 // A block size of zero returns the shared empty block without querying; any other value, negative
 // included, runs the query.
 if (blockSize != 0) {
 try {
 Object[] params = populateSearchByCodeStatement(transactionContext, reason, code, codeSearchType);
 // The SQL sets no row limit, so every matching row for the reason is fetched regardless of start
 // and blockSize.
 list = jdbctemplate.query(getSearchByCodeStatement(), params, getArgumentTypes(params), createRowMapper());
 // The last record number is start plus the rows fetched, minus one; for example, start 1 with 5
 // rows gives 5, and start 11 with no rows gives 10.
 recordBlock = new RecordBlock(list, start, blockSize, 0, (start + list.size()) - 1);
 } catch (PersistenceException pe) {
 throw pe;
 } catch (Exception sqle) {
 log.error("Caught Exception", sqle);
 throw new PersistenceException("Caught exception", sqle);
 }
 }
 return recordBlock;
 }

/**
 * getSearchByCodeStatement : retrieves an SQL statement which matches the parameters
 * supplied to method : searchByCode.
 * @return String, the SQL statement text.
 */
 public String getSearchByCodeStatement() {
 String retval="SELECT srsn.SRSN_ID,srsn.SRSN_CODE,srsn.RESN_ID"+
 ",srsn.SRSN_DESC,srsn.SRSN_GROUP_CONST,srsn.LCOUNT"+
 " FROM SUB_REASON srsn"+
 " WHERE srsn.RESN_ID = ?"+
 " AND UPPER(srsn.SRSN_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))"+
 " ORDER BY srsn.SRSN_CODE ASC";
 return retval;
 }
 
 
/**
 * populateSearchByCodeStatement
 *
 * Fills in the values for the parameters in the supplied statement.
 *
 * @param transactionContext transactionContext to use.
 * @param reason of the required dto.  Mandatory.
 * @param code of the required dto.  Mandatory.
 * @param codeSearchType type of search to perform.  Mandatory.
 * @return an array of values to use in the prepared statement
 * @exception SQLException if a problem occurs
 * @exception UnsupportedMethodException if unable to format some of the dto fields
 * @exception PersistenceException
 * @exception UnknownSearchTypeException if invalid search type specified
 */
 public Object[] populateSearchByCodeStatement(ITransactionContext transactionContext, PrimaryKey reason, String code, final int codeSearchType)
 throws SQLException,
 UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
 
 Object[] params = new Object[2];
 int i = 0;
 
 params[i++] = (reason == null ? null : ((SimplePrimaryKey) reason).getId());
 // Search types: 0 exact, 1 starts with, 2 ends with, 3 contains; any other value is rejected. For
 // example, code "AB" with type 3 becomes "%AB%". The value still goes through LIKE, so any % or _
 // the caller includes acts as a wildcard even for type 0.
 switch (codeSearchType) {
 case 0:
 // Exact search - no wildcards
 break;
 case 1:
 // starts with, so add % to suffix of string
 code = code + "%";
 break;
 case 2:
 // ends with. so add % to prefix of string
 code = "%" + code;
 break;
 case 3:
 // contains, so add % to prefix and suffix of string
 code = "%" + code + "%";
 break;
 default:
 throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
 }
 params[i++] = code;
 return params;
 }
 
/**
 * fetchByReason
 * @param transactionContext database connection to perform operation on
 * @param reason reason of the required dto.  Mandatory
 * @param start start position of the records to be returned
 * @param blockSize the size of the block
 * @return RecordBlock containing subReason(s) found or empty if none found
 * @exception PersistenceException
*/
 public RecordBlock fetchByReason(ITransactionContext transactionContext, PrimaryKey reason, final int start, final int blockSize)
 throws PersistenceException {
 if (start < 1) {
 throw new InvalidStartRecordException("start must be at least 1");
 }
 if (reason == null) {
 throw new IllegalArgumentException("reason cannot be null");
 }
 List list = new ArrayList();
 RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
 // A block size of zero returns the empty block without querying.
 if (blockSize != 0) {
 try {
 Object[] params = populateFetchByReasonStatement(transactionContext, reason);
 // All rows for the reason are fetched, ordered by code.
 list = jdbctemplate.query(getFetchByReasonStatement(), params, getArgumentTypes(params), createRowMapper());
 // Last record number is start + rows - 1; start 1 with 3 rows gives 3.
 recordBlock = new RecordBlock(list, start, blockSize, 0, (start + list.size()) - 1);
 } catch (PersistenceException pe) {
 throw pe;
 } catch (Exception sqle) {
 log.error("Caught Exception", sqle);
 throw new PersistenceException("Caught exception", sqle);
 }
 }
 return recordBlock;
 }

/**
 * getFetchByReasonStatement : retrieves an SQL statement which matches the parameters
 * supplied to method : fetchByReason.
 * @return String, the SQL statement text.
 */
 public String getFetchByReasonStatement() {
 String retval="SELECT srsn.SRSN_ID,srsn.SRSN_CODE,srsn.RESN_ID"+
 ",srsn.SRSN_DESC,srsn.SRSN_GROUP_CONST,srsn.LCOUNT"+
 " FROM SUB_REASON srsn"+
 " WHERE srsn.RESN_ID = ?"+
 " ORDER BY srsn.SRSN_CODE ASC";
 return retval;
 }
 
 
/**
 * populateFetchByReasonStatement
 *
 * Fills in the values for the parameters in the supplied statement.
 *
 * @param transactionContext transactionContext to use.
 * @param reason of the required dto.  Mandatory.
 * @return an array of values to use in the prepared statement
 * @exception SQLException if a problem occurs
 * @exception UnsupportedMethodException if unable to format some of the dto fields
 * @exception PersistenceException
 */
 public Object[] populateFetchByReasonStatement(ITransactionContext transactionContext, PrimaryKey reason)
 throws SQLException,
 UnsupportedMethodException, PersistenceException {
 
 Object[] params = new Object[1];
 int i = 0;
 
 params[i++] = (reason == null ? null : ((SimplePrimaryKey) reason).getId());
 return params;
 }
 
/**
 * searchByDescription
 * @param transactionContext database connection to perform operation on
 * @param reason reason of the required dto.  Mandatory
 * @param description description of the required dto.  Mandatory
 * @param descriptionSearchType type of search to perform.  Mandatory
 * @param start start position of the records to be returned
 * @param blockSize the size of the block
 * @return RecordBlock containing subReason(s) found or empty if none found
 * @exception PersistenceException
*/
 public RecordBlock searchByDescription(ITransactionContext transactionContext, PrimaryKey reason, final String description,
 final int descriptionSearchType, final int start, final int blockSize)
 throws PersistenceException {
 if (start < 1) {
 throw new InvalidStartRecordException("start must be at least 1");
 }
 if (reason == null) {
 throw new IllegalArgumentException("reason cannot be null");
 }
 if (description == null) {
 throw new IllegalArgumentException("description cannot be null");
 }
 List list = new ArrayList();
 RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
 // A block size of zero returns the empty block without querying.
 if (blockSize != 0) {
 try {
 Object[] params = populateSearchByDescriptionStatement(transactionContext, reason, description, descriptionSearchType);
 list = jdbctemplate.query(getSearchByDescriptionStatement(), params, getArgumentTypes(params), createRowMapper());
 // Last record number is start + rows - 1, as in searchByCode.
 recordBlock = new RecordBlock(list, start, blockSize, 0, (start + list.size()) - 1);
 } catch (PersistenceException pe) {
 throw pe;
 } catch (Exception sqle) {
 log.error("Caught Exception", sqle);
 throw new PersistenceException("Caught exception", sqle);
 }
 }
 return recordBlock;
 }

/**
 * getSearchByDescriptionStatement : retrieves an SQL statement which matches the parameters
 * supplied to method : searchByDescription.
 * @return String, the SQL statement text.
 */
 public String getSearchByDescriptionStatement() {
 String retval="SELECT srsn.SRSN_ID,srsn.SRSN_CODE,srsn.RESN_ID"+
 ",srsn.SRSN_DESC,srsn.SRSN_GROUP_CONST,srsn.LCOUNT"+
 " FROM SUB_REASON srsn"+
 " WHERE srsn.RESN_ID = ?"+
 " AND UPPER(srsn.SRSN_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))"+
 " ORDER BY srsn.SRSN_DESC ASC";
 return retval;
 }
 
 
/**
 * populateSearchByDescriptionStatement
 *
 * Fills in the values for the parameters in the supplied statement.
 *
 * @param transactionContext transactionContext to use.
 * @param reason of the required dto.  Mandatory.
 * @param description of the required dto.  Mandatory.
 * @param descriptionSearchType type of search to perform.  Mandatory.
 * @return an array of values to use in the prepared statement
 * @exception SQLException if a problem occurs
 * @exception UnsupportedMethodException if unable to format some of the dto fields
 * @exception PersistenceException
 * @exception UnknownSearchTypeException if invalid search type specified
 */
 public Object[] populateSearchByDescriptionStatement(ITransactionContext transactionContext, PrimaryKey reason, String description,
 final int descriptionSearchType)
 throws SQLException,
 UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
 
 Object[] params = new Object[2];
 int i = 0;
 
 params[i++] = (reason == null ? null : ((SimplePrimaryKey) reason).getId());
 // Same search type mapping as for the code: 0 exact, 1 starts with, 2 ends with, 3 contains; for
 // example, "Damaged" with type 1 becomes "Damaged%".
 switch (descriptionSearchType) {
 case 0:
 // Exact search - no wildcards
 break;
 case 1:
 // starts with, so add % to suffix of string
 description = description + "%";
 break;
 case 2:
 // ends with. so add % to prefix of string
 description = "%" + description;
 break;
 case 3:
 // contains, so add % to prefix and suffix of string
 description = "%" + description + "%";
 break;
 default:
 throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + descriptionSearchType);
 }
 params[i++] = description;
 return params;
 }
 
/**
 * update : updates the supplied DTO in the datasource.
 * @param transactionContext database connection to perform operation on
 * @param dto the dto to be updated.
 * @return the updated dto.
 * @exception PersistenceException within error scenarios.
 */
 public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
 dto = updateImpl(transactionContext, dto, 1);
 return dto;
 }

/**
 * getUpdateStatement : retrieves an SQL statement which matches the parameters
 * supplied to method : update.
 * @param statementNum the statement number
 * @return String, the SQL statement text.
 */
 public String getUpdateStatement(final int statementNum) {
 switch(statementNum) {
 case 1:
 // LCOUNT serves as an optimistic lock: the row is changed only if its count still equals the one
 // the DTO was read with, and every successful update bumps it by one. RESN_ID is not in the SET
 // list, so a sub-reason cannot be moved to another reason through this statement.
 String retval="UPDATE SUB_REASON SET"+
 " SRSN_CODE=?"+
 ",SRSN_DESC=?"+
 ",SRSN_GROUP_CONST=?"+
 ",LCOUNT=LCOUNT+1"+
 " WHERE SRSN_ID = ?"+
 " AND LCOUNT = ?";
 return retval;
 
 default:
 throw new Error("Invalid statement number");
 }
 }
 
 
/**
 * update : populates the parameters for updating a row
 *
 * @param transactionContext the transaction context to use.
 * @param dto The object exhibiting the properties to populate.
 * @param statementNum the statement number
 * @return array of objects to set on the statement
 * @exception SQLException if a problem occurs setting fields into the parameter array.
 * @exception UnsupportedMethodException if unable to format some of the dto fields
 * @exception PersistenceException if error enhancing dto fields with data predicted
 * from values in the dto.
 */
 public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, final int statementNum)
 throws SQLException,
 UnsupportedMethodException, PersistenceException {
 Object[] params = null;
 
 switch (statementNum) {
 case 1:
 params = new Object[5];
 SubReasonDTO subReasonDTO = (SubReasonDTO) dto;
 int i = 0;
 
 // Parameters follow the placeholder order of update statement 1: code, description, group
 // constant, then the key and lock count for the WHERE clause.
 params[i++] = subReasonDTO.getCode();
 params[i++] = subReasonDTO.getDescription();
 params[i++] = new Integer(subReasonDTO.getGroupConstant());
 params[i++] = (subReasonDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) subReasonDTO.getPrimaryKey()).getId());
 params[i++] = subReasonDTO.getLCount();
 
 // Runs after the old lock count was copied into the parameters, so the WHERE clause sees the
 // value that was read while the DTO moves on to the value the row will hold. For example, a DTO
 // read with LCOUNT 3 matches only a row still at 3; the row becomes 4 and the DTO now holds 4.
 // Swapping these steps would make the WHERE clause look for 4 and match nothing.
 dto.setLCount(dto.getLCount().add(Constants.ONE));
 dto.setPersisted();
 return params;
 }
 
 throw new SQLException("Invalid statement number");
 }
 
/**
 * Create the supplied DTO by persisting it in the datasource.
 * @param transactionContext database connection to perform operation on
 * @param dto The data to populate the object.
 * @return The newly created dto - including the primary key.
 * @exception PersistenceException problem creating the dto.
 */
 public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
 dto = createImpl(transactionContext, dto, 1);
 return dto;
 }

/**
 * getCreateStatement : retrieves an SQL statement which matches the parameters
 * supplied to method : create.
 * @param statementNum the statement number
 * @return String, the SQL statement text.
*/
 public String getCreateStatement(final int statementNum) {
 switch (statementNum) {
 case 1:
 String retval="INSERT INTO SUB_REASON ("+
 " SRSN_ID"+
 ",SRSN_CODE"+
 ",RESN_ID"+
 ",SRSN_DESC"+
 ",SRSN_GROUP_CONST"+
 ",LCOUNT"+
 ")VALUES(?,?,?,?,?,?)";
 return retval;
 
 default:
 throw new Error("Invalid statement number");
 }
 }
 
/**
 * This method takes the dto's primary key and fills it into the
 * dto based on the value creted by getPrimaryKey
 *
 * @param transactionContext transaction context to use.
 * @param dto the dto to update
 * @param statementNum the statement number to use
 * @exception PersistenceException if statements wrong
 */
 protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, final int statementNum)
 throws PersistenceException {
 
 switch (statementNum) {
 case 1:
 ((SubReasonDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNum));
 return;
 default:
 throw new PersistenceException("Invalid statement number");
 }
 }
 
/**
 * This will load a sequence for a particlar statement number
 *
 * @param transactionContext transaction context to use.
 * @param dto the dto to use
 * @param statementNum the statement number to use
 * @exception PersistenceException if statements wrong
 */
 protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, final int statementNum)
 throws PersistenceException {
 
 switch (statementNum) {
 case 1:
 // Keys for new rows come from the SUB_REASON_SEQ database sequence.
 return getNextDatabaseId(transactionContext, "SUB_REASON_SEQ");
 default:
 throw new PersistenceException("Invalid statement number");
 }
 }
 
 
/**
 * Supply the parameters for database access.
 *
 * @param transactionContext transactionContext to use.
 * @param dto The object to use to retrieve field information
 * @param statementNum the statement number
 * @return The array of parameters supplied.
 * @exception SQLException if a problem occurs when inserting the parameters
 * @exception UnsupportedMethodException If a problem occurs with some of the supplied values
 * @exception PersistenceException when evaluating functions
 */
 public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, final int statementNum)
 throws SQLException,
 UnsupportedMethodException, PersistenceException, PersistenceException {
 Object[] params = null;
 
 
 switch (statementNum) {
 case 1:
 params = new Object[6];
 SubReasonDTO subReasonDTO = (SubReasonDTO) dto;
 int i = 0;
 
 // a new row starts with a lock count of zero
 subReasonDTO.setLCount(Constants.ZERO);
 // Parameters follow the INSERT column order; the key is read from the DTO, so it has to be set
 // before this runs.
 params[i++] = (subReasonDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) subReasonDTO.getPrimaryKey()).getId());
 params[i++] = subReasonDTO.getCode();
 params[i++] = (subReasonDTO.getReason() == null ? null : ((SimplePrimaryKey) subReasonDTO.getReason()).getId());
 params[i++] = subReasonDTO.getDescription();
 params[i++] = new Integer(subReasonDTO.getGroupConstant());
 params[i++] = subReasonDTO.getLCount();
 
 dto.setPersisted();
 return params;
 }
 
 throw new PersistenceException("Invalid statement number");
 }
 
/**
 *
 * delete : DELETES the supplied dto from the datasource.
 * @param transactionContext the transaction context to use.
 * @param dto the dto to be deleted.
 * @exception PersistenceException if there is a problem
 */
 public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
 deleteImpl(transactionContext, dto, 1);
 }

/**
 * getDeleteStatement : retrieves an SQL statement which matches the parameters
 * supplied to method : delete.
 * @param statementNum the statement number
 * @return String, the SQL statement text.
 */
 public String getDeleteStatement(final int statementNum) {
 switch (statementNum) {
 case 1:
 // The LCOUNT guard means a row changed by someone else since it was read is left in place.
 String retval="DELETE FROM SUB_REASON"+
 " WHERE SRSN_ID = ?"+
 " AND LCOUNT = ?";
 return retval;
 
 default:
 throw new Error("Invalid statement number");
 }
 }
 
 
/**
 * delete : populates the parameters for deleting a row
 *
 * @param transactionContext the transaction context to use.
 * @param dto The object exhibiting the properties to populate.
 * @param statementNum the statement number
 * @return The array of parameters supplied.
 * @exception SQLException if a problem occurs
 * @exception UnsupportedMethodException if unable to format some of the dto fields
 * @exception PersistenceException
 */
 public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, final int statementNum)
 throws SQLException,
 UnsupportedMethodException, PersistenceException {
 Object[] params = null;
 switch (statementNum) {
 case 1:
 params = new Object[2];
 SubReasonDTO subReasonDTO = (SubReasonDTO) dto;
 int i = 0;
 
 params[i++] = (subReasonDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) subReasonDTO.getPrimaryKey()).getId());
 // The lock count the DTO was read with, matched against the row's current LCOUNT.
 params[i++] = subReasonDTO.getLCount();
 
 return params;
 }
 throw new SQLException("Invalid statement number");
 }
}
