/*
 * Reads and writes APP_USER_ROLE_LINK rows, each linking one application user to one role with a
 * training flag and an LCOUNT lock counter. Each of the five finder queries joins the link row to
 * USER_ROLE, APPLICATION_USER and PERSON and selects the same eleven columns in the same order.
 * That shared order lets one ResultMapper, through createDTO, turn any row into a UserRoleLinkDTO
 * whose old values equal its current ones. Finders check their arguments, build positional
 * argument arrays in the order of the ? markers, run them through the inherited jdbctemplate and
 * wrap the rows in a RecordBlock. Insert, update and delete pass statement number 1 to the base
 * class's createImpl, updateImpl and deleteImpl, and update and delete match the row on LCOUNT as
 * well as on user and role.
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

public class UserRoleLinkDbDAO extends BaseDbDAO implements IUserRoleLinkDAO {

	/**
	 * Return the schema version this DAO requires.
	 */
	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}

	/**
	 * Return the change XML for a UserRoleLinkDTO.  This will
	 * form only a part of the total XML sent in the final
	 * XML document, as a change to an entity may involve
	 * updates to several tables.  The XML in the document is
	 * wrapped with a "table" tag whose "name" attribute indicates
	 * the table affected. There is a tag for each field, where
	 * possible, as well as a separate tag for each old field
	 * (named with an "_OLD" suffix) to indicate the values it
	 * had before any change to it.
	 */
	public String getChangeXML(PersistenceEntity dto)
	throws UnsupportedMethodException {
		// The cast fails with ClassCastException if the entity is not a UserRoleLinkDTO; no check
		// is made first.
		UserRoleLinkDTO UserRoleLinkDTO = (UserRoleLinkDTO) dto;
		StringBuffer stringBuffer = new StringBuffer();

		// Add in the table name and action
		stringBuffer.append("  <table name='APP_USER_ROLE_LINK' action='")
		            .append(dto.getAction()).append("'>\n");

		// Add in other fields, if they are not null
		Object fieldToXML = null;
		// Key and lock-count values are written only when non-null, so an absent value leaves no
		// tag at all rather than an empty one. Each current value is followed by its _OLD
		// counterpart, and values are appended through their string form.
		fieldToXML = UserRoleLinkDTO.getUserId();
		if (fieldToXML != null) {
			stringBuffer.append("    <AUSR_ID>").append(fieldToXML).append("</AUSR_ID>\n");
		}
		fieldToXML = UserRoleLinkDTO.getOldUserId();
		if (fieldToXML != null) {
			stringBuffer.append("    <AUSR_ID_OLD>").append(fieldToXML).append("</AUSR_ID_OLD>\n");
		}
		fieldToXML = UserRoleLinkDTO.getRoleId();
		if (fieldToXML != null) {
			stringBuffer.append("    <ROLE_ID>").append(fieldToXML).append("</ROLE_ID>\n");
		}
		fieldToXML = UserRoleLinkDTO.getOldRoleId();
		if (fieldToXML != null) {
			stringBuffer.append("    <ROLE_ID_OLD>").append(fieldToXML).append("</ROLE_ID_OLD>\n");
		}

		// The training flags are always written, as 1 for true and 0 for false. That matches
		// createDTO, which treats only a stored 1 as true.
		stringBuffer.append("    <AURL_IS_TRAINING>").append(UserRoleLinkDTO.getTrainingRole() ? 1 : 0).append("</AURL_IS_TRAINING>\n");
		stringBuffer.append("    <AURL_IS_TRAINING_OLD>").append(UserRoleLinkDTO.getOldTrainingRole() ? 1 : 0).append("</AURL_IS_TRAINING_OLD>\n");
		fieldToXML = UserRoleLinkDTO.getLCount();
		if (fieldToXML != null) {
			stringBuffer.append("    <LCOUNT>").append(fieldToXML).append("</LCOUNT>\n");
		}
		fieldToXML = UserRoleLinkDTO.getOldLCount();
		if (fieldToXML != null) {
			stringBuffer.append("    <LCOUNT_OLD>").append(fieldToXML).append("</LCOUNT_OLD>\n");
		}

		// Only APP_USER_ROLE_LINK's own columns appear in the XML. The role code and name, login
		// name and person values that the finders join in are left out, since they belong to other
		// tables.
		stringBuffer.append("  </table>\n");

		return stringBuffer.toString();
	}

	//================ START fetchByUserId ================

	/**
	 * Create the row mapper class for the class.
	 * 
	 * 
	 */
	protected RowMapper createRowMapper()
	throws SQLException, PersistenceException {
		// Returns a new ResultMapper on each call. It keeps no state, so each finder gets its own
		// mapper for its one query.
		return new ResultMapper();
	}

	/**
	 * RowMapper implementation.
	 * 
	 */
	protected static final class ResultMapper implements RowMapper {

		public Object mapRow(ResultSet rs, int index)
		throws SQLException {

			try {
                // Every row, whatever its index, goes through the same createDTO, which reads
                // columns by position and not by name.
                return createDTO(rs);
            } catch (PersistenceException pe) {
                // mapRow may throw only SQLException, so a PersistenceException from createDTO is
                // re-thrown as one that carries only its message. The finders' catch-all branch
                // then logs it and wraps it again as a PersistenceException.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
		}
	}

	/**
	 * Create a SimplePrimaryKey or return null, depending on whether the BigDecimal is null.
	 * 
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) {

		// A SQL NULL read through getBigDecimal arrives here as null, so a missing key column
		// becomes a null key on the DTO rather than a key holding a null id.
		if (value == null) {
			return null;
		}

		return new SimplePrimaryKey(value);
	}

	/**
	 * Populate a UserRoleLinkDTO from a ResultSet.
	 * 
	 * 
	 */
	protected static PersistenceEntity createDTO(ResultSet rs)
    throws SQLException, PersistenceException {

    	// Column index in the ResultSet.
    	int field = 1;

	    // The dto to return.
	    UserRoleLinkDTO dto = UserRoleLinkDTOHome.create();

	    // Populate the DTO with the values from the ResultSet.
        dto.setUserId(simplePrimaryKey(rs.getBigDecimal(field++)));
        // Columns are read by position, with field stepping from 1 to 11, so this sequence must
        // follow the SELECT lists of all five statements exactly. Adding or moving a column means
        // changing every statement and this sequence together. Each value read is copied at once
        // into its old-value field, so a freshly loaded DTO shows no change until a setter is
        // called.
        dto.setOldUserId(dto.getUserId());
        dto.setRoleId(simplePrimaryKey(rs.getBigDecimal(field++)));
        dto.setOldRoleId(dto.getRoleId());
        dto.setRoleCode(rs.getString(field++));
        dto.setOldRoleCode(dto.getRoleCode());
        dto.setRoleName(rs.getString(field++));
        dto.setOldRoleName(dto.getRoleName());
        // AURL_IS_TRAINING is read as an int and only 1 counts as true. Zero, any other number,
        // and SQL NULL (which getInt returns as 0) all give false.
        dto.setTrainingRole(rs.getInt(field++) == 1);
        dto.setOldTrainingRole(dto.getTrainingRole());
        dto.setLoginName(rs.getString(field++));
        dto.setOldLoginName(dto.getLoginName());
        // PERS_ID comes from APPLICATION_USER, not from the link table. The forename, surname and
        // initials that follow come from the PERSON row joined on it.
        dto.setPersonId(simplePrimaryKey(rs.getBigDecimal(field++)));
        dto.setOldPersonId(dto.getPersonId());
        dto.setFirstName(rs.getString(field++));
        dto.setOldFirstName(dto.getFirstName());
        dto.setSurname(rs.getString(field++));
        dto.setOldSurname(dto.getSurname());
        dto.setInitials(rs.getString(field++));
        dto.setOldInitials(dto.getInitials());
        // LCOUNT is the value later bound into the update and delete WHERE clauses. getChangeXML
        // takes LCOUNT_OLD from getOldLCount, which is set here from the value read.
        dto.setLCount(minimiseScale(rs.getBigDecimal(field++)));
        dto.setOldLCount(dto.getLCount());

	    // Mark the dto as loaded.
	    dto.setLoaded();

	    // Saw it in the database, so reflect that it is persisted.
	    dto.setPersisted();

	    // The returned DTO is already marked loaded and persisted, so the base class can treat it
	    // as an existing row for a later update or delete.
	    return dto;
	}

   	/**
	 * Find all the records by user id.
	 *
	 */
	public RecordBlock fetchByUserId(ITransactionContext txnContext,
					    PrimaryKey userId,
					    int startRecord,
					    int numberOfRecords)
	throws PersistenceException {

		// startRecord counts from 1. Zero or a negative start is rejected before userId is
		// checked, so a call with both wrong reports the bad start.
		if (startRecord < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}

		if (userId == null) {
			throw new IllegalArgumentException("userId cannot be null");
		}

		// With numberOfRecords of 0 no query runs and RecordBlock.EMPTY_BLOCK is returned. Any
		// other count, negative ones included, runs the full query.
		List recordList = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if (numberOfRecords != 0) {
			try {
				Object[] args = populateFetchByUserIdStatement(txnContext, userId);
				// The SQL has no row limit and no ORDER BY, so every link for the user is fetched
				// in one query, in whatever order the database returns them.
				recordList = jdbctemplate.query(getFetchByUserIdStatement(), args, getArgumentTypes(args), createRowMapper());
				// The block holds the whole result list. Its last index is startRecord + size - 1,
				// so start 1 with 4 rows gives 1 to 4, and start 1 with no rows gives 0.
				recordBlock = new RecordBlock(recordList, startRecord, numberOfRecords, 0, startRecord + recordList.size() - 1);
			} catch (PersistenceException pe) {
				// A PersistenceException passes through unchanged. Any other exception, including
				// a ClassCastException from a key that is not a SimplePrimaryKey, is logged and
				// wrapped in a PersistenceException.
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			} // catch
		} //if

		return recordBlock;
	}

	/**
	 * construct the statement to fetch a UserRoleLinkDTO
	 * 
	 * 
	 */
	public String getFetchByUserIdStatement() {
		// The comma joins with equality conditions are inner joins, so a link whose role, user or
		// person row is missing is not returned.
		String statement = "SELECT aurl.AUSR_ID                 " +
				  		   ",aurl.ROLE_ID                 " +
				  		   ",role.ROLE_CODE               " +
				  		   ",role.ROLE_NAME               " +
                    	   ",aurl.AURL_IS_TRAINING        " +
                    	   ",ausr.AUSR_LOGIN_NAME         " +
                    	   ",ausr.PERS_ID                 " +
                    	   ",pers.PERS_FORENAME           " +
                    	   ",pers.PERS_SURNAME            " +
                    	   ",pers.PERS_INITIALS           " +
     	   				   ",aurl.LCOUNT             " +
			   "FROM APP_USER_ROLE_LINK aurl       " +
			   ",USER_ROLE         role       " +
			   ",APPLICATION_USER  ausr       " +
			   ",PERSON            pers  " +
			   "WHERE aurl.AUSR_ID=? " +
			   "AND aurl.ROLE_ID=role.ROLE_ID " +
			   "AND aurl.AUSR_ID=ausr.AUSR_ID " +
			   "AND ausr.PERS_ID=pers.PERS_ID";
		return statement;
	}

	/**
	 * Populate fetchByUserIdStatement.
	 * 
	 * 
	 */
	public Object[] populateFetchByUserIdStatement(ITransactionContext txnContext,
					          PrimaryKey userId)
	throws SQLException, UnsupportedMethodException, PersistenceException {

		int arg = 0;
   		Object[] args = new Object[1];
   		// The key must be a SimplePrimaryKey, whose id is bound to the single ? marker. The null
   		// branch cannot be reached from fetchByUserId, which rejects a null userId first.
   		args[arg++] = (userId == null) ? null : ((SimplePrimaryKey) userId).getId();
		return args;
	}

	//================ END fetchByUserId ================

	//================ START fetchByRoleAndUser ================

	/**
	 * Find a specific record by role and user.
	 *
	 */
	public UserRoleLinkDTO fetchByRoleAndUser(ITransactionContext txnContext,
					    PrimaryKey userId,
					    PrimaryKey roleId)
	throws PersistenceException {

		if (userId == null) {
			throw new IllegalArgumentException("userId cannot be null");
		}

		if (roleId == null) {
			throw new IllegalArgumentException("roleId cannot be null");
		}

		UserRoleLinkDTO dto = null;

		try {
			Object[] args = populateFetchByRoleAndUserStatement(txnContext, userId, roleId);
			List recordList = jdbctemplate.query(getFetchByRoleAndUserStatement(), args, getArgumentTypes(args), createRowMapper());
			// Only the first row is kept, and null is returned when no link matches. Any further
			// rows are ignored.
			if (recordList.size() > 0) {
				dto = (UserRoleLinkDTO) recordList.iterator().next();
			} //if
		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		} // catch

		return dto;
	}

	/**
	 * construct the statement to fetch a UserRoleLinkDTO
	 * 
	 * 
	 */
	public String getFetchByRoleAndUserStatement() {
		// The user marker comes before the role marker, and populateFetchByRoleAndUserStatement
		// fills them in that order.
		String statement = "SELECT aurl.AUSR_ID                 " +
				  		   ",aurl.ROLE_ID                 " +
				  		   ",role.ROLE_CODE               " +
				  		   ",role.ROLE_NAME               " +
                    	   ",aurl.AURL_IS_TRAINING        " +
                    	   ",ausr.AUSR_LOGIN_NAME         " +
                    	   ",ausr.PERS_ID                 " +
                    	   ",pers.PERS_FORENAME           " +
                    	   ",pers.PERS_SURNAME            " +
                    	   ",pers.PERS_INITIALS           " +
     	   				   ",aurl.LCOUNT             " +
			   "FROM APP_USER_ROLE_LINK aurl       " +
			   ",USER_ROLE         role       " +
			   ",APPLICATION_USER  ausr       " +
			   ",PERSON            pers  " +
			   "WHERE aurl.AUSR_ID=? " +
			   "AND aurl.ROLE_ID=? " +
			   "AND aurl.ROLE_ID=role.ROLE_ID " +
			   "AND aurl.AUSR_ID=ausr.AUSR_ID " +
			   "AND ausr.PERS_ID=pers.PERS_ID";
		return statement;
	}

	/**
	 * Populate fetchByRoleAndUserStatement.
	 * 
	 */
	public Object[] populateFetchByRoleAndUserStatement(ITransactionContext txnContext,
					          PrimaryKey userId,
					          PrimaryKey roleId)
	throws SQLException, UnsupportedMethodException, PersistenceException {

		int arg = 0;
   		Object[] args = new Object[2];
   		// The order here must stay user then role to match the two ? markers. Swapping them would
   		// look up the wrong pair without raising any error.
   		args[arg++] = (userId == null) ? null : ((SimplePrimaryKey) userId).getId();
   		args[arg++] = (roleId == null) ? null : ((SimplePrimaryKey) roleId).getId();
		return args;
	}
	
	//================ END fetchByRoleAndUser ================
	
   	/**
	 * Find all the records by role id.
	 *
	 */
	public RecordBlock fetchByRoleId(ITransactionContext txnContext,
					    PrimaryKey roleId,
					    int startRecord,
					    int numberOfRecords)
	throws PersistenceException {

		// Same checks as fetchByUserId: the start is validated first, then a null role is
		// rejected.
		if (startRecord < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}

		if (roleId == null) {
			throw new IllegalArgumentException("roleId cannot be null");
		}

		List recordList = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// A count of 0 skips the query and returns EMPTY_BLOCK. Otherwise every link for the role
		// is fetched and placed in one block starting at startRecord.
		if (numberOfRecords != 0) {
			try {
				Object[] args = populateFetchByRoleIdStatement(txnContext, roleId);
				recordList = jdbctemplate.query(getFetchByRoleIdStatement(), args, getArgumentTypes(args), createRowMapper());
				recordBlock = new RecordBlock(recordList, startRecord, numberOfRecords, 0, startRecord + recordList.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			} // catch
		} //if

		return recordBlock;
	}

	/**
	 * construct the statement to fetch a UserRoleLinkDTO
	 * 
	 * 
	 */
	public String getFetchByRoleIdStatement() {
		// Rows are sorted by login name, so the users holding the role come back in alphabetical
		// order.
		String statement = "SELECT aurl.AUSR_ID                 " +
				  		   ",aurl.ROLE_ID                 " +
				  		   ",role.ROLE_CODE               " +
				  		   ",role.ROLE_NAME               " +
                    	   ",aurl.AURL_IS_TRAINING        " +
                    	   ",ausr.AUSR_LOGIN_NAME         " +
                    	   ",ausr.PERS_ID                 " +
                    	   ",pers.PERS_FORENAME           " +
                    	   ",pers.PERS_SURNAME            " +
                    	   ",pers.PERS_INITIALS           " +
     	   				   ",aurl.LCOUNT             " +
			   "FROM APP_USER_ROLE_LINK aurl       " +
			   ",USER_ROLE         role       " +
			   ",APPLICATION_USER  ausr       " +
			   ",PERSON            pers  " +
			   "WHERE aurl.ROLE_ID=? " +
			   "AND aurl.ROLE_ID=role.ROLE_ID " +
			   "AND aurl.AUSR_ID=ausr.AUSR_ID " +
		  	   "AND ausr.PERS_ID=pers.PERS_ID " + 
			   "ORDER BY ausr.AUSR_LOGIN_NAME ASC";
		return statement;
	}

	/**
	 * Populate fetchByRoleIdStatement.
	 * 
	 * 
	 */
	public Object[] populateFetchByRoleIdStatement(ITransactionContext txnContext,
					          PrimaryKey roleId)
	throws SQLException, UnsupportedMethodException, PersistenceException {

		int arg = 0;
   		Object[] args = new Object[1];
   		// The id of the SimplePrimaryKey fills the only marker, the role compared with
   		// aurl.ROLE_ID.
   		args[arg++] = (roleId == null) ? null : ((SimplePrimaryKey) roleId).getId();
		return args;
	}

   	/**
	 * <P>Find all records of the given user whose role code or role name matches.
	 * <P>Search types: 0 exact, 1 prefix, 2 suffix, 3 infix.
	 *
	 */
	public RecordBlock searchByRoleCodeAndNameWithinUser(ITransactionContext txnContext,
					    String roleCode,
					    int roleCodeSearchType,
					    String roleName,
					    int roleNameSearchType,
					    PrimaryKey userId,
					    int startRecord,
					    int numberOfRecords)
	throws PersistenceException {

		// All three required arguments are checked after the start. The search type values are
		// checked later, when the arguments are built.
		if (startRecord < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}

		if (roleCode == null) {
			throw new IllegalArgumentException("roleCode cannot be null");
		}

		if (roleName == null) {
			throw new IllegalArgumentException("roleName cannot be null");
		}

		if (userId == null) {
			throw new IllegalArgumentException("userId cannot be null");
		}

		List recordList = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// The search types are checked only when a query will run, so with a count of 0 an unknown
		// type passes unnoticed and EMPTY_BLOCK is returned.
		if (numberOfRecords != 0) {
			try {
				// An UnknownSearchTypeException raised while the arguments are built stops the
				// call before any SQL runs.
				Object[] args = populateSearchByRoleCodeAndNameWithinUserStatement(txnContext,roleCode,roleCodeSearchType,roleName,roleNameSearchType,userId);
				recordList = jdbctemplate.query(getSearchByRoleCodeAndNameWithinUserStatement(), args, getArgumentTypes(args), createRowMapper());
				recordBlock = new RecordBlock(recordList, startRecord, numberOfRecords, 0, startRecord + recordList.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			} // catch
		} //if

		return recordBlock;

	}

	/**
	 * construct the statement to fetch a list of UserRoleLinkDTO's
	 * 
	 * 
	 */
	public String getSearchByRoleCodeAndNameWithinUserStatement() {
		// Columns and patterns are both upper-cased, so matching ignores case. A link matches if
		// either its role code or its role name fits, limited to the one user and sorted by role
		// code. CAST fixes each pattern parameter's type as VARCHAR(50).
		String statement = "SELECT aurl.AUSR_ID                 " +
				  		   ",aurl.ROLE_ID                 " +
				  		   ",role.ROLE_CODE               " +
				  		   ",role.ROLE_NAME               " +
                    	   ",aurl.AURL_IS_TRAINING        " +
                    	   ",ausr.AUSR_LOGIN_NAME         " +
                    	   ",ausr.PERS_ID                 " +
                    	   ",pers.PERS_FORENAME           " +
                    	   ",pers.PERS_SURNAME            " +
                    	   ",pers.PERS_INITIALS           " +
     	   				   ",aurl.LCOUNT             " +
			   "FROM APP_USER_ROLE_LINK aurl       " +
			   ",USER_ROLE         role       " +
			   ",APPLICATION_USER  ausr       " +
			   ",PERSON            pers  " +
			   "WHERE (UPPER(role.ROLE_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(role.ROLE_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))) " +
			   "  AND aurl.ROLE_ID=role.ROLE_ID " +
			   "  AND aurl.AUSR_ID=? " +
			   "  AND aurl.AUSR_ID=ausr.AUSR_ID " +
			   "  AND ausr.PERS_ID=pers.PERS_ID " +
			   "ORDER BY role.ROLE_CODE ASC";
		return statement;
	}

	/**
	 * Populate searchByRoleCodeAndNameWithinUserStatement.
	 * 
	 * 
	 */
	public Object[] populateSearchByRoleCodeAndNameWithinUserStatement(ITransactionContext txnContext,
					          String roleCode,
					          int roleCodeSearchType,
					          String roleName,
					          int roleNameSearchType,
					          PrimaryKey userId)
	throws SQLException, UnsupportedMethodException, PersistenceException,
		   UnknownSearchTypeException {

		int arg = 0;
   		Object[] args = new Object[3];

        // Wildcards are added to roleCode by search type. With roleCode "adm", type 1 gives
        // "adm%", 2 gives "%adm", 3 gives "%adm%", and 0 leaves "adm", which LIKE then matches
        // whole apart from case and any wildcards already in it.
        switch (roleCodeSearchType) {
        	case 0: {
				// Need no further adjustment of roleCode.
				break;
        	}
        	case 1: {
				roleCode = roleCode + "%";
				break;
        	}
        	case 2: {
				roleCode = "%" + roleCode;
				break;
        	}
        	case 3: {
				roleCode = "%" + roleCode + "%";
				break;
        	}
        	// Any type outside 0 to 3 throws UnknownSearchTypeException, so no partial argument
        	// array is returned.
        	default: {
				throw new UnknownSearchTypeException("Unknown search type: roleCodeSearchType=" + roleCodeSearchType);
        	}
        } //switch
        // args is filled with roleCode, roleName and then userId, the order of the three ? markers
        // in the statement.
        args[arg++] = roleCode;

		// roleName gets the same treatment, driven by its own type, so code and name can use
		// different match styles, such as exact code with infix name.
		switch (roleNameSearchType) {
        	case 0: {
				// Need no further adjustment of roleName.
				break;
        	}
        	case 1: {
				roleName = roleName + "%";
				break;
        	}
        	case 2: {
				roleName = "%" + roleName;
				break;
        	}
        	case 3: {
				roleName = "%" + roleName + "%";
				break;
        	}
        	default: {
				throw new UnknownSearchTypeException("Unknown search type: roleNameSearchType=" + roleNameSearchType);
        	}
		} //switch
        args[arg++] = roleName;

        // The userId goes last because its marker follows the two LIKE markers in the WHERE
        // clause.
        args[arg++] = (userId == null) ? null : ((SimplePrimaryKey) userId).getId();

		return args;
	}

	/**
	 * Find all records of the given role whose login name, first name, initials
	 * or surname matches.
	 * Search types: 0 exact, 1 prefix, 2 suffix, 3 infix.
	 *
	 */
	public RecordBlock searchByLoginNameOrPersonWithinUserRoleLink(ITransactionContext txnContext,
					    String loginName,
					    int loginNameSearchType,
					    String firstName,
					    int firstNameSearchType,
					    String initials,
					    int initialsSearchType,
					    String surname,
					    int surnameSearchType,
					    PrimaryKey roleId,
					    int startRecord,
					    int numberOfRecords)
	throws PersistenceException {

		// Every text argument and the role must be non-null; a null is rejected here rather than
		// being bound as NULL.
		if (startRecord < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}

		if (loginName == null) {
			throw new IllegalArgumentException("loginName cannot be null");
		}

		if (firstName == null) {
			throw new IllegalArgumentException("firstName cannot be null");
		}

		if (initials == null) {
			throw new IllegalArgumentException("initials cannot be null");
		}

		if (surname == null) {
			throw new IllegalArgumentException("surname cannot be null");
		}

		if (roleId == null) {
			throw new IllegalArgumentException("roleId cannot be null");
		}

		List recordList = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// As in the other finders, a count of 0 returns EMPTY_BLOCK without checking the four
		// search types.
		if (numberOfRecords != 0) {
			try {
				Object[] args = populateSearchByLoginNameOrPersonWithinUserRoleLinkStatement(txnContext,loginName,loginNameSearchType,firstName,firstNameSearchType,initials,initialsSearchType,surname,surnameSearchType,roleId);
				recordList = jdbctemplate.query(getSearchByLoginNameOrPersonWithinUserRoleLinkStatement(), args, getArgumentTypes(args), createRowMapper());
				// The block spans the whole result, so its last index is startRecord + size - 1.
				recordBlock = new RecordBlock(recordList, startRecord, numberOfRecords, 0, startRecord + recordList.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			} // catch
		} //if

		return recordBlock;
	}
	
	/**
	 * construct the statement to fetch a list of UserRoleLinkDTO's
	 * 
	 * 
	 */
	public String getSearchByLoginNameOrPersonWithinUserRoleLinkStatement() {
		// A link of the given role matches when any one of login name, forename, initials or
		// surname fits its pattern, ignoring case. Results are ordered by login name. In the WHERE
		// clause initials come before surname, although the SELECT list has them the other way
		// round.
		String statement = "SELECT aurl.AUSR_ID                 " +
				  		   ",aurl.ROLE_ID                 " +
				  		   ",role.ROLE_CODE               " +
				  		   ",role.ROLE_NAME               " +
                    	   ",aurl.AURL_IS_TRAINING        " +
                    	   ",ausr.AUSR_LOGIN_NAME         " +
                    	   ",ausr.PERS_ID                 " +
                    	   ",pers.PERS_FORENAME           " +
                    	   ",pers.PERS_SURNAME            " +
                    	   ",pers.PERS_INITIALS           " +
     	   				   ",aurl.LCOUNT             " +
			   "FROM APP_USER_ROLE_LINK aurl       " +
			   ",USER_ROLE         role       " +
			   ",APPLICATION_USER  ausr       " +
			   ",PERSON            pers  " +
			   "WHERE (UPPER(ausr.AUSR_LOGIN_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(pers.PERS_FORENAME) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(pers.PERS_INITIALS) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(pers.PERS_SURNAME) LIKE UPPER(CAST(? AS VARCHAR(50)))) " +
			   "AND aurl.ROLE_ID=role.ROLE_ID " +
			   "AND aurl.AUSR_ID=ausr.AUSR_ID " +
			   "AND ausr.PERS_ID=pers.PERS_ID " +
			   "AND aurl.ROLE_ID=? " +
			   "ORDER BY ausr.AUSR_LOGIN_NAME ASC";
		return statement;
	}

	/**
	 * populate searchByLoginNameOrPersonWithinUserRoleLinkStatement.
	 * 
	 * 
	 */
	public Object[] populateSearchByLoginNameOrPersonWithinUserRoleLinkStatement(ITransactionContext txnContext,
					          String loginName,
					          int loginNameSearchType,
					          String firstName,
					          int firstNameSearchType,
					          String initials,
					          int initialsSearchType,
					          String surname,
					          int surnameSearchType,
					          PrimaryKey roleId)
	throws SQLException, UnsupportedMethodException, PersistenceException,
		   UnknownSearchTypeException {

		int arg = 0;
   		Object[] args = new Object[5];

        // Each of the four values gets its own wildcard rule. With loginName "smi" and type 1 the
        // pattern becomes "smi%".
        switch (loginNameSearchType) {
        	case 0: {
				// Need no further adjustment of loginName.
				break;
        	}
        	case 1: {
				loginName = loginName + "%";
				break;
        	}
        	case 2: {
				loginName = "%" + loginName;
				break;
        	}
        	case 3: {
				loginName = "%" + loginName + "%";
				break;
        	}
        	default: {
				throw new UnknownSearchTypeException("Unknown search type: loginNameSearchType=" + loginNameSearchType);
        	}
        } //switch
        // The argument order is login name, first name, initials, surname, then role, following
        // the WHERE markers; firstName is compared with PERS_FORENAME.
        args[arg++] = loginName;

		// firstName follows the same 0 to 3 scheme and throws on any other type.
		switch (firstNameSearchType) {
        	case 0: {
				// Need no further adjustment of firstName.
				break;
        	}
        	case 1: {
				firstName = firstName + "%";
				break;
        	}
        	case 2: {
				firstName = "%" + firstName;
				break;
        	}
        	case 3: {
				firstName = "%" + firstName + "%";
				break;
        	}
        	default: {
				throw new UnknownSearchTypeException("Unknown search type: firstNameSearchType=" + firstNameSearchType);
        	}
		} //switch
        args[arg++] = firstName;

		// initials follows the same scheme, and its argument is placed before surname to match the
		// marker order.
		switch (initialsSearchType) {
        	case 0: {
				// Need no further adjustment of initials.
				break;
        	}
        	case 1: {
				initials = initials + "%";
				break;
        	}
        	case 2: {
				initials = "%" + initials;
				break;
        	}
        	case 3: {
				initials = "%" + initials + "%";
				break;
        	}
        	default: {
				throw new UnknownSearchTypeException("Unknown search type: initialsSearchType=" + initialsSearchType);
        	}
		} //switch
        args[arg++] = initials;

		// surname follows the same scheme; with "jo" and type 2 the pattern becomes "%jo".
		switch (surnameSearchType) {
        	case 0: {
				// Need no further adjustment of surname.
				break;
        	}
        	case 1: {
				surname = surname + "%";
				break;
        	}
        	case 2: {
				surname = "%" + surname;
				break;
        	}
        	case 3: {
				surname = "%" + surname + "%";
				break;
        	}
        	default: {
				throw new UnknownSearchTypeException("Unknown search type: surnameSearchType=" + surnameSearchType);
        	}
		} //switch
        args[arg++] = surname;

        // The role id fills the last marker, aurl.ROLE_ID=?, which follows the four LIKE markers.
        args[arg++] = (roleId == null) ? null : ((SimplePrimaryKey) roleId).getId();
        
		return args;
	}
	
	//================ END searchByLoginNameOrPersonWithinUserRoleLink ================
	
	/**
	 * Insert a new UserRoleLinkDTO.
	 * 
	 */
	public PersistenceEntity create(ITransactionContext txnContext, PersistenceEntity dto)
	throws PersistenceException {

		// Delegates to the inherited createImpl with statement number 1, the only number accepted
		// by the statement methods here.
		dto = createImpl(txnContext, dto, 1); 
		return dto;

	}

	/**
	 * construct insert statements for UserRoleLinkDTO.
	 * 1: insert into APP_USER_ROLE_LINK.
	 * 
	 */
	public String getCreateStatement(int statementNumber) {

		// Only statement 1 exists; any other number throws Error rather than a
		// PersistenceException.
		switch (statementNumber) {
			case 1: {
				String statement = "INSERT INTO APP_USER_ROLE_LINK " +
						"( " +
						"AUSR_ID" +
						",ROLE_ID" +
						",AURL_IS_TRAINING" +
                        ",LCOUNT)" + 
						"VALUES" +
						"(?,?,?,?)";
				return statement;
			}
			default: {
				throw new Error("Invalid statement number");
            }
		}
	}

	/**
	 * Populate the input DTO with a primary key.
	 *
	 * Not needed, since the link table has no primary key of its own.
	 * 
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
	throws PersistenceException {

		// Statement 1 returns without changing the DTO, because the row is identified by the user
		// and role ids the DTO already holds.
		switch (statementNumber) {
			case 1: {
				// Doesn't need a primary key.
				return;
			}
			default: {
				throw new PersistenceException("Invalid statement number");
			}
		}
	}

	/**
	 * Get a primary key for UserRoleLinkDTO.
	 * 1: APP_USER_ROLE_LINK.
	 * 
	 */
	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
	throws PersistenceException {

		// Statement 1 returns the next value from APP_USER_ROLE_LINK_SEQ through
		// getNextDatabaseId; other numbers throw PersistenceException.
		switch(statementNumber) {
			case 1: {
				// APP_USER_ROLE_LINK
				return getNextDatabaseId(transactionContext, "APP_USER_ROLE_LINK_SEQ");
			}
			default: {
				throw new PersistenceException("Invalid statement number");
			}
		}
	}

	/**
	 * Populate insert statements for UserRoleLinkDTO.
	 * 1: insert into APP_USER_ROLE_LINK.
	 * 
	 */
	public Object[] populateCreateStatement(ITransactionContext txnContext,
	                    PersistenceEntity dto,
				        int statementNumber)
	throws SQLException, UnsupportedMethodException, PersistenceException,
		   PersistenceException {

		Object[] args = null;

		switch (statementNumber) {
			case 1: {
				args = new Object[4];
				UserRoleLinkDTO UserRoleLinkDTO = (UserRoleLinkDTO) dto;
				int arg = 0;
				// The lock count is reset on the DTO itself before binding, so the new row and the
				// DTO both start at Constants.ZERO. A later update or delete of the same DTO then
				// matches the row's LCOUNT.
				UserRoleLinkDTO.setLCount(Constants.ZERO);
				// Values follow the INSERT column list: user id, role id, training flag, lock
				// count.
				args[arg++] = (UserRoleLinkDTO.getUserId() == null) ? null : ((SimplePrimaryKey) UserRoleLinkDTO.getUserId()).getId();
				args[arg++] = (UserRoleLinkDTO.getRoleId() == null) ? null : ((SimplePrimaryKey) UserRoleLinkDTO.getRoleId()).getId();
				// The training flag is bound as a Boolean object, not as the 1 or 0 that createDTO
				// reads back.
				args[arg++] = new Boolean(UserRoleLinkDTO.getTrainingRole());
				args[arg++] = UserRoleLinkDTO.getLCount();
				// The DTO is marked persisted here, while the arguments are built and before the
				// INSERT runs.
				dto.setPersisted();
				break;
			}
			default: {
				throw new PersistenceException("Invalid statement number");
		   	}
		}

		return args;
	}

	// ================ END insert ================

	//================ START update ================

   	/**
	 * Update the given UserRoleLinkDTO.
	 * 
	 * 
	 */
	public PersistenceEntity update(ITransactionContext txnContext,
				      PersistenceEntity dto)
	throws PersistenceException {

		// Delegates to the inherited updateImpl with statement number 1.
		dto = updateImpl(txnContext, dto, 1); 
		return dto;
	}

	/**
	 * construct update statements for UserRoleLinkDTO.
	 * 1: update one content for APP_USER_ROLE_LINK.
	 * 
	 */
	public String getUpdateStatement(int statementNumber) {

		switch (statementNumber) {
			case 1: {
				// The row changes only if its LCOUNT still equals the count the DTO was read with,
				// and the database then increments it. For example, two DTOs read at LCOUNT 3: the
				// first update matches and stores 4, while the second still binds 3 and matches no
				// row. Only AURL_IS_TRAINING is written; AUSR_ID and ROLE_ID just locate the row.
				String statement = "UPDATE APP_USER_ROLE_LINK " +
						"SET " +
						"AURL_IS_TRAINING=?" +
						",LCOUNT=LCOUNT+1 " +
						"WHERE " +
				"AUSR_ID=? " +
				"AND ROLE_ID=? " +
				"AND LCOUNT=?";
				return statement;
			}
			default: {
				throw new Error("Invalid statement number");
			}
		}
	}

	/**
	 * populate update statements for UserRoleLinkDTO.
	 * 1: update one content for APP_USER_ROLE_LINK.
	 * 
	 */
	public Object[] populateUpdateStatement(ITransactionContext txnContext,
					      PersistenceEntity dto,
				          int statementNumber)
	throws SQLException, UnsupportedMethodException, PersistenceException {

		Object[] args = null;

		switch (statementNumber) {
			case 1: {
				args = new Object[4];
				UserRoleLinkDTO userRoleLinkDTO = (UserRoleLinkDTO) dto;
				int arg = 0;
				// The order is training flag, user id, role id, lock count, following the SET
				// marker and then the three WHERE markers.
				args[arg++] = new Boolean(userRoleLinkDTO.getTrainingRole());
				args[arg++] = (userRoleLinkDTO.getUserId() == null) ? null : ((SimplePrimaryKey) userRoleLinkDTO.getUserId()).getId();
				args[arg++] = (userRoleLinkDTO.getRoleId() == null) ? null : ((SimplePrimaryKey) userRoleLinkDTO.getRoleId()).getId();
				// The LCount bound is the DTO's current value, which the WHERE clause compares
				// with the stored LCOUNT.
				args[arg++] = userRoleLinkDTO.getLCount();
				dto.setPersisted();
				break;
			}
			default: {
				// Unlike getUpdateStatement, which throws Error, this throws SQLException for an
				// unknown statement number.
				throw new SQLException("Invalid statement number");
		   	}
		}
		return args;
	}

	//================ END update ================

	//================ START delete ================

	/**
	 * Delete the specified UserRoleLinkDTO.
	 * 
	 * 
	 */
	public void delete(ITransactionContext txnContext,
	                   PersistenceEntity dto)
	throws PersistenceException {

		// Delegates to the inherited deleteImpl with statement number 1.
		deleteImpl(txnContext, dto, 1); 
	}

	/**
	 * construct delete statements for UserRoleLinkDTO.
	 * 1: delete one content for APP_USER_ROLE_LINK.
	 * 
	 */
	public String getDeleteStatement(int statementNumber) {

		switch (statementNumber) {
			case 1: {
				// Delete uses the same LCOUNT check as update, so a link changed since the DTO was
				// read is not removed.
				String statement = "DELETE FROM APP_USER_ROLE_LINK " +
								   "WHERE " +
								   "AUSR_ID=? " +
								   "AND ROLE_ID=? " +
                                   "AND LCOUNT=?";
				return statement;
			}
			default: {
				throw new Error("Invalid statement number");
			}
		}
	}

	/**
	 * populate delete statements for UserRoleLinkDTO.
	 * 1: delete one content for APP_USER_ROLE_LINK.
	 * 
	 */
	public Object[] populateDeleteStatement(ITransactionContext txnContext,
					      PersistenceEntity dto,
				          int statementNumber)
	throws SQLException, UnsupportedMethodException, PersistenceException {

		Object[] args = null;

		switch (statementNumber) {
			case 1: {
				args = new Object[3];
				UserRoleLinkDTO UserRoleLinkDTO = (UserRoleLinkDTO) dto;
				int arg = 0;
				// The order is user id, role id, lock count, matching the three WHERE markers.
				args[arg++] = (UserRoleLinkDTO.getUserId() == null) ? null : ((SimplePrimaryKey) UserRoleLinkDTO.getUserId()).getId();
				args[arg++] = (UserRoleLinkDTO.getRoleId() == null) ? null : ((SimplePrimaryKey) UserRoleLinkDTO.getRoleId()).getId();
				args[arg++] = UserRoleLinkDTO.getLCount();
				break;
			}
			default: {
				throw new SQLException("Invalid statement number");
			}
		}

		return args;
	}

	//================ END delete ================

	/**
	 * Delete the specified UserRoleLink by User.
	 * 
	 */
	public int deleteByUserId(ITransactionContext txnContext, PrimaryKey userId)
	throws PersistenceException {

		int rowsDeleted = 0;

		try {
			String statement = getDeleteByUserIdStatement();
			Object[] args = populateDeleteByUserIdStatement(txnContext, userId);
			// Removes every link for the user in one statement, with no LCOUNT check, and returns
			// the number of rows removed, which is 0 when the user has none. A null userId binds
			// NULL, and under SQL rules AUSR_ID=NULL matches no row.
			rowsDeleted = jdbctemplate.update(statement, args, getArgumentTypes(args));
			// The hook runs only after the DELETE succeeds; if the DELETE throws, the hook is
			// skipped and the error is wrapped below.
			postDeleteByUserIdDatabaseChange (userId);
			return rowsDeleted;
		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		} 
	}
	
	/**
	 * perform any post-delete by user id action
	 */
	protected void postDeleteByUserIdDatabaseChange (PrimaryKey userId) {

		// No post-delete action is implemented; only a warning is logged.
		log.warn("Method not implemented, so changes may not be sent to third party systems.");
	}

	/**
	 * Construct delete by user statements for UserRoleLinkDTO.
	 * 
	 */
	public String getDeleteByUserIdStatement() {
		String statement = "DELETE FROM APP_USER_ROLE_LINK " +
						   "WHERE " +
						   "AUSR_ID=?";
		return statement;
	}

	/**
	 * populate delete by user statements for UserRoleLinkDTO.
	 * 
	 */
	public Object[] populateDeleteByUserIdStatement(ITransactionContext txnContext,
					      PrimaryKey userId)
	throws SQLException, UnsupportedMethodException, PersistenceException {

		Object[] args = null;
		args = new Object[1];
		int arg = 0;
		// As in the finders, the key must be a SimplePrimaryKey; any other type fails with
		// ClassCastException, which deleteByUserId wraps as a PersistenceException.
		args[arg++] = (userId == null) ? null : ((SimplePrimaryKey) userId).getId();

		return args;
	}
}
