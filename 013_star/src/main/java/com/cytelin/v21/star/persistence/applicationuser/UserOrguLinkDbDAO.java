/*
 * Maps rows of APP_USER_ORGU_LINK, which ties a user to an org unit with seven permission flags
 * and an LCOUNT counter, to and from UserOrguLinkDTO objects. Each read query joins ORG_UNIT to
 * add the unit's code and name, and turns rows into DTOs through ResultMapper and createDTO, which
 * reads columns by position. Create, update and delete pass statement number 1 to the BaseDbDAO
 * *Impl methods, which call back the matching getXStatement and populateXStatement methods for SQL
 * and bind values. Update and delete match on the DTO's LCOUNT, so a row changed since it was read
 * is left alone. getChangeXML renders the current and old values as an XML fragment.
 */
package com.cytelin.v21.star.persistence.applicationuser;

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
 * Database related implementations of {@link IUserOrguLinkDAO}
 */
public class UserOrguLinkDbDAO extends BaseDbDAO implements IUserOrguLinkDAO  {

	public String getRequiredSchemaVersion() { return "3.35.0"; }

	public String getChangeXML(PersistenceEntity dtoGeneric) throws UnsupportedMethodException {

	  UserOrguLinkDTO dto = (UserOrguLinkDTO) dtoGeneric;
    StringBuffer result = new StringBuffer();
    Object tmp = null;
    result.append("  <table name='APP_USER_ORGU_LINK'").append(" action='").append(dtoGeneric.getAction()).append("'>\n");

    tmp = dto.getUserId();
    if (tmp != null) result.append("    <AUSR_ID>").append(tmp).append("</AUSR_ID>\n");

    tmp = dto.getOldUserId();
       if (tmp != null) result.append("    <AUSR_ID_OLD>").append(tmp).append("</AUSR_ID_OLD>\n");

    tmp = dto.getOrguId();
    if (tmp != null) result.append("    <ORGU_ID>").append(tmp).append("</ORGU_ID>\n");

    tmp = dto.getOldOrguId();
    if (tmp != null) result.append("    <ORGU_ID_OLD>").append(tmp).append("</ORGU_ID_OLD>\n");

    // Flags become 1 or 0, so a false flag shows as an element holding 0 rather than a missing
    // element; for example, preferred true and old preferred false give AUOL_PREF_ORGU 1 and
    // AUOL_PREF_ORGU_OLD 0.
    result.append("    <AUOL_PREF_ORGU>").append(dto.getPreferred() ? 1 : 0).append("</AUOL_PREF_ORGU>\n");
    result.append("    <AUOL_PREF_ORGU_OLD>").append(dto.getOldPreferred() ? 1 : 0).append("</AUOL_PREF_ORGU_OLD>\n");

    result.append("    <AUOL_CREATE>").append(dto.getCreate() ? 1 : 0).append("</AUOL_CREATE>\n");
    result.append("    <AUOL_CREATE_OLD>").append(dto.getOldCreate() ? 1 : 0).append("</AUOL_CREATE_OLD>\n");

    result.append("    <AUOL_DELETE>").append(dto.getDelete() ? 1 : 0).append("</AUOL_DELETE>\n");
    result.append("    <AUOL_DELETE_OLD>").append(dto.getOldDelete() ? 1 : 0).append("</AUOL_DELETE_OLD>\n");

    result.append("    <AUOL_READ>").append(dto.getRead() ? 1 : 0).append("</AUOL_READ>\n");
    result.append("    <AUOL_READ_OLD>").append(dto.getOldRead() ? 1 : 0).append("</AUOL_READ_OLD>\n");

    result.append("    <AUOL_UPDATE>").append(dto.getUpdate() ? 1 : 0).append("</AUOL_UPDATE>\n");
    result.append("    <AUOL_UPDATE_OLD>").append(dto.getOldUpdate() ? 1 : 0).append("</AUOL_UPDATE_OLD>\n");

    result.append("    <AUOL_CASCADE>").append(dto.getCascade() ? 1 : 0).append("</AUOL_CASCADE>\n");
    result.append("    <AUOL_CASCADE_OLD>").append(dto.getOldCascade() ? 1 : 0).append("</AUOL_CASCADE_OLD>\n");

    result.append("    <AUOL_BLOCK>").append(dto.getBlock() ? 1 : 0).append("</AUOL_BLOCK>\n");
    result.append("    <AUOL_BLOCK_OLD>").append(dto.getOldBlock() ? 1 : 0).append("</AUOL_BLOCK_OLD>\n");

    tmp = dto.getLCount();
    if (tmp != null) result.append("    <LCOUNT>").append(tmp).append("</LCOUNT>\n");

    tmp = dto.getOldLCount();
    if (tmp != null) result.append("    <LCOUNT_OLD>").append(tmp).append("</LCOUNT_OLD>\n");

    result.append("  </table>\n");
    return result.toString();
	}

	/**
	 * Each query gets a fresh mapper; ResultMapper keeps no state, so one row's mapping cannot
	 * affect another's.
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException
	{
	  return new ResultMapper();

	}

	/**
	 * Adapts createDTO to Spring's RowMapper contract; the row number argument is ignored because
	 * createDTO reads only the current row.
	 */
	protected static final class ResultMapper implements RowMapper
	{
		public Object mapRow(ResultSet resultSet, int i) throws SQLException
		{
			try {
	  	return createDTO(resultSet);
			}
			catch (PersistenceException pe) {
				// mapRow may only throw SQLException, so a PersistenceException is turned into one
				// carrying its message but not the original exception as cause.
				throw new SQLException("Problem populating result: " + pe.getMessage());
			}
		}
	}

	/**
	 * A SQL NULL id arrives as a null BigDecimal and yields a null key rather than a key wrapping
	 * null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
		return id == null ? null : new SimplePrimaryKey(id);
	}

	/**
	 * Reads columns 1 to 13 by position in the order every SELECT in this class lists them:
	 * AUSR_ID, ORGU_ID, ORGU_CODE, ORGU_NAME, the seven flags, then LCOUNT. Adding or moving a
	 * column in any of those statements needs the same change here. Each old value is copied from
	 * the value just read, so a freshly loaded DTO starts with no differences between current and
	 * old fields.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException  {
    int index = 1;
    UserOrguLinkDTO dto = UserOrguLinkDTOHome.create();
    dto.setUserId(simplePrimaryKey(rs.getBigDecimal(index++)));
    dto.setOldUserId(dto.getUserId());
    dto.setOrguId(simplePrimaryKey(rs.getBigDecimal(index++)));
    dto.setOldOrguId(dto.getOrguId());
    dto.setOrguCode(rs.getString(index++));
    dto.setOldOrguCode(dto.getOrguCode());
    dto.setOrguName(rs.getString(index++));
    dto.setOldOrguName(dto.getOrguName());
    // Only a stored 1 counts as true; any other number, and a NULL column (for which JDBC getInt
    // returns 0), reads as false.
    dto.setPreferred(rs.getInt(index++) == 1);
    dto.setOldPreferred(dto.getPreferred());
    dto.setCreate(rs.getInt(index++) == 1);
    dto.setOldCreate(dto.getCreate());
    dto.setDelete(rs.getInt(index++) == 1);
    dto.setOldDelete(dto.getDelete());
    dto.setRead(rs.getInt(index++) == 1);
    dto.setOldRead(dto.getRead());
    dto.setUpdate(rs.getInt(index++) == 1);
    dto.setOldUpdate(dto.getUpdate());
    dto.setCascade(rs.getInt(index++) == 1);
    dto.setOldCascade(dto.getCascade());
    dto.setBlock(rs.getInt(index++) == 1);
    dto.setOldBlock(dto.getBlock());
    dto.setLCount(minimiseScale(rs.getBigDecimal(index++)));

    // Both marks are set only after every field is filled, so the DTO is never flagged as loaded
    // while still partly populated.
    dto.setLoaded();
    dto.setPersisted();
		return dto;
	}

  /**
   * Returns every link of one user with its org unit code and name. A blockSize of 0 skips the
   * query and returns RecordBlock.EMPTY_BLOCK. Otherwise the whole result list goes into the block
   * with the last record number derived from the start; for example, startRecord 1 and 4 rows give
   * 4, and startRecord 11 and 4 rows give 14.
   */
  public RecordBlock fetchByUserId(ITransactionContext context,PrimaryKey userId,int startRecord,int blockSize) throws PersistenceException {
    // Record numbers are 1-based, and this check runs before the null check, so a bad start is
    // reported even when userId is null too.
    if (startRecord < 1) throw new InvalidStartRecordException("start must be at least 1");
    if (userId == null) throw new IllegalArgumentException("userId cannot be null");
    List result = new ArrayList();
			RecordBlock firstRecordBlock = RecordBlock.EMPTY_BLOCK;
   		if (blockSize != 0) {
			try {

    Object[] arguments = populateFetchByUserIdStatement(context,userId);
    result = jdbctemplate.query(getFetchByUserIdStatement() , arguments, getArgumentTypes(arguments), createRowMapper() );
			firstRecordBlock = new RecordBlock(result, startRecord, blockSize, 0, startRecord+result.size()-1);
    			    }
  catch (PersistenceException pe) {
    throw pe;
  }
  catch (Exception ex) {
    log.error("Caught Exception",ex);
    throw new PersistenceException("Caught exception",ex);
  }
  		}
    return firstRecordBlock;

  }

  /**
   * The inner join means a link whose ORGU_ID has no ORG_UNIT row is never returned. With no ORDER
   * BY, row order is left to the database.
   */
  public String getFetchByUserIdStatement() {
		final String statement =
    "SELECT " +
    "auol.AUSR_ID," +
    "auol.ORGU_ID," +
    "orgu.ORGU_CODE," +
    "orgu.ORGU_NAME," +
    "auol.AUOL_PREF_ORGU," +
 	  "auol.AUOL_CREATE," +
    "auol.AUOL_DELETE," +
    "auol.AUOL_READ," +
    "auol.AUOL_UPDATE," +
    "auol.AUOL_CASCADE," +
    "auol.AUOL_BLOCK," +
    "auol.LCOUNT " +
    "FROM " +
    "APP_USER_ORGU_LINK auol," +
    "ORG_UNIT orgu WHERE " +
    "auol.AUSR_ID=? AND " +
    "auol.ORGU_ID=orgu.ORGU_ID";
  return statement;
	}


  /**
   * The single bind value is the key's raw id. The cast limits callers to SimplePrimaryKey, and
   * any other PrimaryKey type fails with ClassCastException.
   */
  public Object[] populateFetchByUserIdStatement( ITransactionContext context, PrimaryKey userId) throws SQLException, UnsupportedMethodException, PersistenceException {
    final Object objects[] = new Object[1];
		int index = 0;

    objects[index++] = userId == null ? null
      : ((SimplePrimaryKey) userId).getId();
    return objects;
  }

  /**
   * Finds a user's links whose org unit code or name matches the given patterns, ordered by code.
   * Both search strings and the user are required, and the search type numbers decide where
   * wildcards go. The block handling and exception handling follow fetchByUserId.
   */
  public RecordBlock searchByOrguCodeAndNameWithinUser(ITransactionContext context,String searchStringOrguCode,int searchTypeOrguCode,String searchStringOrguName,int searchTypeOrguName,PrimaryKey userId,int startRecord,int blockSize) throws PersistenceException {
    if (startRecord < 1) throw new InvalidStartRecordException("start must be at least 1");
    if (searchStringOrguCode == null) throw new IllegalArgumentException("orguCode cannot be null");
    if (searchStringOrguName == null) throw new IllegalArgumentException("orguName cannot be null");
    if (userId == null) throw new IllegalArgumentException("userId cannot be null");
    List result = new ArrayList();
			RecordBlock firstRecordBlock = RecordBlock.EMPTY_BLOCK;
   		if (blockSize != 0) {
			try {

    Object[] arguments = populateSearchByOrguCodeAndNameWithinUserStatement(context,searchStringOrguCode,searchTypeOrguCode,searchStringOrguName,searchTypeOrguName,userId);
    result = jdbctemplate.query(getSearchByOrguCodeAndNameWithinUserStatement() , arguments, getArgumentTypes(arguments), createRowMapper() );
			firstRecordBlock = new RecordBlock(result, startRecord, blockSize, 0, startRecord+result.size()-1);
    			    }
  catch (PersistenceException pe) {
    throw pe;
  }
  catch (Exception ex) {
    log.error("Caught Exception",ex);
    throw new PersistenceException("Caught exception",ex);
  }
  		}
    return firstRecordBlock;

  }

  /**
   * UPPER on both sides makes matching case-insensitive, and each pattern is cast to VARCHAR(50)
   * before comparison. The parentheses make a match on either code or name enough, while the user
   * and join conditions still apply to both.
   */
  public String getSearchByOrguCodeAndNameWithinUserStatement() {
		final String statement =
    "SELECT " +
    "auol.AUSR_ID," +
    "auol.ORGU_ID," +
    "orgu.ORGU_CODE," +
    "orgu.ORGU_NAME," +
    "auol.AUOL_PREF_ORGU," +
 	  "auol.AUOL_CREATE," +
    "auol.AUOL_DELETE," +
    "auol.AUOL_READ," +
    "auol.AUOL_UPDATE," +
    "auol.AUOL_CASCADE," +
    "auol.AUOL_BLOCK," +
    "auol.LCOUNT " +
    "FROM " +
    "APP_USER_ORGU_LINK auol," +
    "ORG_UNIT orgu WHERE " +
    "(UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR " +
    "UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))) AND " +
    "auol.AUSR_ID=? AND " +
    "auol.ORGU_ID=orgu.ORGU_ID " +
    "ORDER BY " +
    "orgu.ORGU_CODE ASC";
  return statement;
	}


  /**
   * Produces three bind values in placeholder order: code pattern, name pattern, user id.
   */
  public Object[] populateSearchByOrguCodeAndNameWithinUserStatement( ITransactionContext context, String searchStringOrguCode, int searchTypeOrguCode, String searchStringOrguName, int searchTypeOrguName, PrimaryKey userId) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
    final Object objects[] = new Object[3];
		int index = 0;

		// 0 = exact, 1 = starts with, 2 = ends with, 3 = contains
		switch (searchTypeOrguCode) {
			case 0: break;
			case 1: searchStringOrguCode = searchStringOrguCode + "%"; break;
			case 2: searchStringOrguCode = "%" + searchStringOrguCode; break;
			case 3: searchStringOrguCode = "%" + searchStringOrguCode + "%"; break;
			// An unknown type is rejected before the query runs. It reaches the search caller as a
			// PersistenceException, either rethrown or wrapped depending on its type.
			default: throw new UnknownSearchTypeException("Unknown search type: orguCodeSearchType=" + searchTypeOrguCode);
 		 }

    objects[index++] = searchStringOrguCode;
		// The name's search type is applied on its own, so code can be matched exactly while name
		// is matched by contains.
		switch (searchTypeOrguName) {
			case 0: break;
			case 1: searchStringOrguName = searchStringOrguName + "%"; break;
			case 2: searchStringOrguName = "%" + searchStringOrguName; break;
			case 3: searchStringOrguName = "%" + searchStringOrguName + "%"; break;
			default: throw new UnknownSearchTypeException("Unknown search type: orguNameSearchType=" + searchTypeOrguName);
 		 }

    objects[index++] = searchStringOrguName;
    objects[index++] = userId == null ? null
      : ((SimplePrimaryKey) userId).getId();
    return objects;
  }

  /**
   * Returns null when the user has no link to that org unit. Both ids are required and checked
   * before any database access. If several rows come back, only the first is returned.
   */
  public UserOrguLinkDTO fetchByUserIdOrguId(ITransactionContext context,PrimaryKey userId,PrimaryKey orguId) throws PersistenceException {
    if (userId == null) throw new IllegalArgumentException("userId cannot be null");
    if (orguId == null) throw new IllegalArgumentException("orguId cannot be null");
    UserOrguLinkDTO dto = null;
    try {

    Object[] arguments = populateFetchByUserIdOrguIdStatement(context,userId,orguId);
    List list = jdbctemplate.query(getFetchByUserIdOrguIdStatement() , arguments, getArgumentTypes(arguments), createRowMapper() );
    // expect a list of 0 or 1
    if (list.size() > 0) dto = (UserOrguLinkDTO)list.iterator().next();
    return dto;
  }
  catch (PersistenceException pe) {
    throw pe;
  }
  catch (Exception ex) {
    log.error("Caught Exception",ex);
    throw new PersistenceException("Caught exception",ex);
  }
  }

  /**
   * Unlike the user-only fetch, both key columns are bound. The join still drops a link whose org
   * unit row is missing, so such a link reads as null.
   */
  public String getFetchByUserIdOrguIdStatement() {
		final String statement =
    "SELECT " +
    "auol.AUSR_ID," +
    "auol.ORGU_ID," +
    "orgu.ORGU_CODE," +
    "orgu.ORGU_NAME," +
    "auol.AUOL_PREF_ORGU," +
 	  "auol.AUOL_CREATE," +
    "auol.AUOL_DELETE," +
    "auol.AUOL_READ," +
    "auol.AUOL_UPDATE," +
    "auol.AUOL_CASCADE," +
    "auol.AUOL_BLOCK," +
    "auol.LCOUNT " +
    "FROM " +
    "APP_USER_ORGU_LINK auol," +
    "ORG_UNIT orgu WHERE " +
    "auol.AUSR_ID=? AND " +
    "auol.ORGU_ID=? AND " +
    "auol.ORGU_ID = orgu.ORGU_ID";
  return statement;
	}


  /**
   * Bind order is user id then orgu id, matching the two placeholders.
   */
  public Object[] populateFetchByUserIdOrguIdStatement( ITransactionContext context, PrimaryKey userId, PrimaryKey orguId) throws SQLException, UnsupportedMethodException, PersistenceException {
    final Object objects[] = new Object[2];
		int index = 0;

    objects[index++] = userId == null ? null
      : ((SimplePrimaryKey) userId).getId();
    objects[index++] = orguId == null ? null
      : ((SimplePrimaryKey) orguId).getId();
    return objects;
  }

	/**
	 * The caller's reference is replaced by whatever createImpl returns.
	 */
	public PersistenceEntity create(ITransactionContext context, PersistenceEntity dto) throws PersistenceException {

  dto = createImpl(context, dto, 1);
  return dto;
	}

	/**
	 * Any number other than 1 throws Error rather than PersistenceException. The ten placeholders
	 * follow the column list and must match the order in populateCreateStatement.
	 */
	public String getCreateStatement(int statementNumber) {
		String statement = null;
		switch	(statementNumber) {
			case 1:
			statement =
			"INSERT INTO APP_USER_ORGU_LINK ( " +
			"AUSR_ID," +
			"ORGU_ID," +
			"AUOL_PREF_ORGU," +
			"AUOL_CREATE," +
			"AUOL_DELETE," +
	"AUOL_READ," +
			"AUOL_UPDATE," +
			"AUOL_CASCADE," +
			"AUOL_BLOCK," +
			"LCOUNT)"
			+
			"VALUES(?,?,?,?,?,?,?,?,?,?)";
			break;
			default:
				throw new Error("Invalid statement number");
		}
		return statement;
	}

  /**
   * Statement 1 leaves the DTO untouched; the row's key columns are the user and orgu ids already
   * held by the DTO.
   */
  protected void populateDTOWithPrimaryKey(ITransactionContext context, PersistenceEntity dto, int statementNumber) throws PersistenceException {
  		switch	(statementNumber) {
  			case 1:
 			break;
 			default:
 				throw new PersistenceException("Invalid statement number");
 		}
    }

  /**
   * For statement 1 the next value is drawn from the named sequence through getNextDatabaseId.
   */
  protected PrimaryKey getPrimaryKey(ITransactionContext context,PersistenceEntity dto, int statementNumber) throws PersistenceException {
  		switch	(statementNumber) {
  			case 1:
        return getNextDatabaseId(context, "APP_USER_ROLE_LINK_SEQ");
 			default:
 				throw new PersistenceException ("Invalid statement number");
 		}
    }

	/**
	 * Fills the ten INSERT values in column order: user id, orgu id, the seven flags, then the
	 * lock count.
	 */
	public Object[] populateCreateStatement(ITransactionContext context,PersistenceEntity dtoGeneric, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {

		Object[] objects = null;
 		switch	(statementNumber) {
 			case 1:
    objects = new Object[10];
    UserOrguLinkDTO dto = (UserOrguLinkDTO)dtoGeneric;
		int index = 0;
    // A new row always starts with a lock count of zero, and setting it on the DTO first means the
    // DTO holds the same count that a later update or delete must match.
    dto.setLCount(Constants.ZERO);
    objects[index++] = dto.getUserId() == null ? null
      : ((SimplePrimaryKey) dto.getUserId()).getId();
    objects[index++] = dto.getOrguId() == null ? null
      : ((SimplePrimaryKey) dto.getOrguId()).getId();
    // Flags are bound as Boolean objects here, while createDTO reads them back as integers
    // compared with 1.
    objects[index++] = new Boolean(dto.getPreferred());
    objects[index++] = new Boolean(dto.getCreate());
    objects[index++] = new Boolean(dto.getDelete());
    objects[index++] = new Boolean(dto.getRead());
    objects[index++] = new Boolean(dto.getUpdate());
    objects[index++] = new Boolean(dto.getCascade());
    objects[index++] = new Boolean(dto.getBlock());
    objects[index++] = dto.getLCount();
    dtoGeneric.setPersisted();
		break;
		default:
			throw new PersistenceException("Invalid statement number");

		}
		return objects;
	}
	/**
	 * The caller's reference is replaced by whatever updateImpl returns.
	 */
	public PersistenceEntity update(ITransactionContext context, PersistenceEntity dto) throws PersistenceException {

    dto = updateImpl(context,dto, 1);
    return dto;
  }

  /**
   * LCOUNT=? makes the update conditional on the count the DTO was read with, and LCOUNT=LCOUNT+1
   * bumps it. For example, with a DTO count of 3 and a stored count of 3, the row is updated and
   * its count becomes 4. A second DTO still holding 3 then matches no row.
   */
  public String getUpdateStatement(int statementNumber) {
		String statement = null;
		switch	(statementNumber) {
			case 1:
			statement =
			"UPDATE APP_USER_ORGU_LINK SET " +
			"AUOL_PREF_ORGU=?," +
			"AUOL_CREATE=?," +
			"AUOL_DELETE=?," +
			"AUOL_READ=?," +
			"AUOL_UPDATE=?," +
			"AUOL_CASCADE=?," +
			"AUOL_BLOCK=?," +
			"LCOUNT=LCOUNT+1 WHERE " +
    "AUSR_ID=? AND " +
    "ORGU_ID=? AND " +
			"LCOUNT=?";
			break;
			default:
				throw new Error("Invalid statement number");
		}
		return statement;
	}

	public Object[] populateUpdateStatement(ITransactionContext context, PersistenceEntity dtoGeneric, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] objects = null;
		switch	(statementNumber) {
			case 1:
    // Ten values in placeholder order: the seven SET flags, then the WHERE values user id, orgu id
    // and the DTO's current lock count.
    objects = new Object[10];
    UserOrguLinkDTO dto = (UserOrguLinkDTO)dtoGeneric;
		int index = 0;
    objects[index++] = new Boolean(dto.getPreferred());
    objects[index++] = new Boolean(dto.getCreate());
    objects[index++] = new Boolean(dto.getDelete());
    objects[index++] = new Boolean(dto.getRead());
    objects[index++] = new Boolean(dto.getUpdate());
    objects[index++] = new Boolean(dto.getCascade());
    objects[index++] = new Boolean(dto.getBlock());
    objects[index++] = dto.getUserId() == null ? null
      : ((SimplePrimaryKey) dto.getUserId()).getId();
    objects[index++] = dto.getOrguId() == null ? null
      : ((SimplePrimaryKey) dto.getOrguId()).getId();
    objects[index++] = dto.getLCount();
    dtoGeneric.setPersisted();
		break;
		default:
			throw new SQLException("Invalid statement number");

		}
		return objects;
	}

	public void delete(ITransactionContext context, PersistenceEntity dto) throws PersistenceException {

     deleteImpl(context,dto, 1);
	}

  /**
   * Requiring LCOUNT to match means a row bumped by an update since this DTO was read is not
   * deleted.
   */
  public String getDeleteStatement(int statementNumber) {
		String statement = null;
		switch	(statementNumber) {
			case 1:
			statement = "DELETE FROM APP_USER_ORGU_LINK WHERE " +
			"AUSR_ID=? AND " +
			"ORGU_ID=? AND LCOUNT=?";
			break;
			default:
				throw new Error("Invalid statement number");
		}
		return statement;
	}

	/**
	 * Binds user id, orgu id and the DTO's lock count in WHERE order.
	 */
	public Object[] populateDeleteStatement(ITransactionContext context, PersistenceEntity dtoGeneric, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] objects = null;
		switch	(statementNumber) {
			case 1:
 objects = new Object[3];
UserOrguLinkDTO dto = (UserOrguLinkDTO)dtoGeneric;
int index = 0;
objects[index++] = dto.getUserId() == null ? null
  : ((SimplePrimaryKey) dto.getUserId()).getId();
objects[index++] = dto.getOrguId() == null ? null
  : ((SimplePrimaryKey) dto.getOrguId()).getId();
objects[index++] = dto.getLCount();
 			break;
 			default:
 				throw new SQLException("Invalid statement number");
 		}
 		return objects;
 	}

  /**
   * Removes every link of the user without any lock count check and returns how many rows went, 0
   * if none. A null userId binds NULL, and AUSR_ID=NULL matches no row in SQL. The post-change
   * hook runs only after the delete succeeds, because a failing update skips it.
   */
  public int deleteByUserId( ITransactionContext context,PrimaryKey userId) throws PersistenceException {
  try {
  	String statement = getDeleteByUserIdStatement();
    Object[] arguments = populateDeleteByUserIdStatement(context,userId);
    int rowsAffected = jdbctemplate.update(statement, arguments, getArgumentTypes(arguments));
    postDeleteByUserIdDatabaseChange(userId);
    return rowsAffected;
  }
  catch (PersistenceException pe) {
    throw pe;
  }
  catch (Exception ex) {
    log.error("Caught Exception",ex);
    throw new PersistenceException("Caught exception",ex);
  }
  }

  /**
   * The default only logs a warning on each call. Being protected, it can be overridden to act on
   * the deleted user's links.
   */
  protected void postDeleteByUserIdDatabaseChange(PrimaryKey userId) {
    final String msg = "Method not implemented, so changes may not be sent to third party systems.";
    log.warn(msg);
  }

  public String getDeleteByUserIdStatement() {
		final String statement = "DELETE FROM APP_USER_ORGU_LINK WHERE " +
    "AUSR_ID=?";
  return statement;
	}


  public Object[] populateDeleteByUserIdStatement( ITransactionContext context, PrimaryKey userId) throws SQLException, UnsupportedMethodException, PersistenceException {
    final Object objects[] = new Object[1];
		int index = 0;

    objects[index++] = userId == null ? null
      : ((SimplePrimaryKey) userId).getId();
    return objects;
  }
}
