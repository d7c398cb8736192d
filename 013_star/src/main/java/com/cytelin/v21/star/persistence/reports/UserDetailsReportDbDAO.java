/*
 * Reads user-detail report rows (login name, surname, forename, start and leaving dates, role
 * name) and turns each row into a UserDetailsReportDTO, plus builds a change-XML fragment from
 * such a DTO. Every query method follows the same three-step pattern: a populate...Statement
 * method builds the positional parameter array, a get...Statement method supplies SQL whose select
 * list matches createDTO's column order, and a fetch method runs both through the inherited
 * jdbctemplate with a ResultMapper. The org-unit report fetches come in current, ex and all
 * variants, each sorted by login name, surname or role name. Each fetch returns its rows wrapped
 * in a RecordBlock.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * jdbctemplate, log, formatXML, getArgumentTypes, fetchByPrimaryKeyImpl and fetchAllImpl are used
 * here but not declared in this class; they come from BaseDbDAO or its supertypes.
 */
public class UserDetailsReportDbDAO extends BaseDbDAO implements IUserDetailsReportDAO {
    /**
     * Returns a fixed version string and reads no state.
     */
    public String getRequiredSchemaVersion() {
        return "3.40.2";
    }

    /**
     * Builds the change XML for the given dto.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // Any entity that is not a UserDetailsReportDTO fails here with a ClassCastException
        // before anything is written.
        UserDetailsReportDTO userDetailsReportDTO = (UserDetailsReportDTO) dto;

        StringBuffer buffer = new StringBuffer();

        // The action attribute is whatever dto.getAction() returns, appended as-is inside single
        // quotes.
        buffer.append("  <table name='APPLICATION_USER' action='").append(dto.getAction()).append("'>\n");

        Object value = null;

        // Each column is written twice, as the current value and as an _OLD element holding the
        // value captured at load time. Any element whose value is null is left out entirely rather
        // than written empty.
        value = userDetailsReportDTO.getPrimaryKey();
        if (value != null) {
            // The primary key is appended through its string form, without going through
            // formatXML.
            buffer.append("    <AUSR_ID>").append(value).append("</AUSR_ID>\n");
        }
        value = userDetailsReportDTO.getOldPrimaryKey();
        if (value != null) {
            buffer.append("    <AUSR_ID_OLD>").append(value).append("</AUSR_ID_OLD>\n");
        }
        // Text columns pass through the inherited formatXML before the null check, so a null
        // result from formatXML also drops the element.
        value = formatXML(userDetailsReportDTO.getLoginName());
        if (value != null) {
            buffer.append("    <AUSR_LOGIN_NAME>").append(value).append("</AUSR_LOGIN_NAME>\n");
        }
        value = formatXML(userDetailsReportDTO.getOldLoginName());
        if (value != null) {
            buffer.append("    <AUSR_LOGIN_NAME_OLD>").append(value).append("</AUSR_LOGIN_NAME_OLD>\n");
        }
        value = formatXML(userDetailsReportDTO.getSurname());
        if (value != null) {
            buffer.append("    <PERS_SURNAME>").append(value).append("</PERS_SURNAME>\n");
        }
        value = formatXML(userDetailsReportDTO.getOldSurname());
        if (value != null) {
            buffer.append("    <PERS_SURNAME_OLD>").append(value).append("</PERS_SURNAME_OLD>\n");
        }
        value = formatXML(userDetailsReportDTO.getForename());
        if (value != null) {
            buffer.append("    <PERS_FORENAME>").append(value).append("</PERS_FORENAME>\n");
        }
        value = formatXML(userDetailsReportDTO.getOldForename());
        if (value != null) {
            buffer.append("    <PERS_FORENAME_OLD>").append(value).append("</PERS_FORENAME_OLD>\n");
        }
        // Dates are turned into strings by PersistenceDates.javaSqlDateString, and the element is
        // skipped when that returns null.
        value = PersistenceDates.javaSqlDateString(userDetailsReportDTO.getStartDate());
        if (value != null) {
            buffer.append("    <PERS_START_DATE>").append(value).append("</PERS_START_DATE>\n");
        }
        value = PersistenceDates.javaSqlDateString(userDetailsReportDTO.getOldStartDate());
        if (value != null) {
            buffer.append("    <PERS_START_DATE_OLD>").append(value).append("</PERS_START_DATE_OLD>\n");
        }
        value = PersistenceDates.javaSqlDateString(userDetailsReportDTO.getLeavingDate());
        if (value != null) {
            buffer.append("    <PERS_LEAVING_DATE>").append(value).append("</PERS_LEAVING_DATE>\n");
        }
        value = PersistenceDates.javaSqlDateString(userDetailsReportDTO.getOldLeavingDate());
        if (value != null) {
            buffer.append("    <PERS_LEAVING_DATE_OLD>").append(value).append("</PERS_LEAVING_DATE_OLD>\n");
        }
        value = formatXML(userDetailsReportDTO.getRoleName());
        if (value != null) {
            buffer.append("    <ROLE_NAME>").append(value).append("</ROLE_NAME>\n");
        }
        value = formatXML(userDetailsReportDTO.getOldRoleName());
        if (value != null) {
            buffer.append("    <ROLE_NAME_OLD>").append(value).append("</ROLE_NAME_OLD>\n");
        }
        // The fragment has no XML prolog or root element of its own, only one table element.
        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /**
     * Method to return a ResultMapper instance to create dto instances and map resultset to dto instance.
     * @return ResultMapper - instance
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // A new ResultMapper is returned on each call. It holds no fields, so instances carry no
        // state between queries.
        return new ResultMapper();
    }

    /**
     * Maps each result set row to a dto instance.
     */
    protected static final class ResultMapper implements RowMapper {
        /**
         * RowMapper.mapRow may only throw SQLException, so the PersistenceException that createDTO
         * can raise is converted here. jdbctemplate then handles it like any other row-mapping SQL
         * error.
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException pe) {
                // Only the message text of the PersistenceException is carried into the new
                // SQLException; no cause is attached.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Convenience method to take BigDecimal primary key from database, check for null and create and return
     * a new SimplePrimaryKey instance.
     * @param bigDecimal data from database that is the primary key
     * @return null if bigDecimal is null, SimplePrimaryKey instance otherwise
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bigDecimal) {
        // A NULL ausr_id column gives a DTO with a null primary key instead of a key wrapping
        // null.
        if (bigDecimal == null) {
            return null;
        }
        return new SimplePrimaryKey(bigDecimal);
    }

    /**
     * Method to create dto instance and populate values.
     * @param rs - result set
     * @return PersistenceEntity - dto instance
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // JDBC columns are 1-based, and index advances once per column. The seven reads below must
        // stay in the same order as the select list of every statement in this class: ausr_id,
        // ausr_login_name, pers_surname, pers_forename, pers_start_date, pers_leaving_date,
        // role_name.
        int index = 1;
        // create dto
        UserDetailsReportDTO userDetailsReportDTO = UserDetailsReportDTOHome.create();

        // populate fields
        
        userDetailsReportDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old-value field is set to the value just read, so a freshly loaded DTO has
        // identical current and old values. getChangeXML then writes equal pairs until a setter
        // changes a current value.
        userDetailsReportDTO.setOldPrimaryKey(userDetailsReportDTO.getPrimaryKey());
        userDetailsReportDTO.setLoginName(rs.getString(index++));
        userDetailsReportDTO.setOldLoginName(userDetailsReportDTO.getLoginName());
        userDetailsReportDTO.setSurname(rs.getString(index++));
        userDetailsReportDTO.setOldSurname(userDetailsReportDTO.getSurname());
        userDetailsReportDTO.setForename(rs.getString(index++));
        userDetailsReportDTO.setOldForename(userDetailsReportDTO.getForename());
        // Both date columns are read with getString and converted by PersistenceDates.dateOnly,
        // not read through getDate.
        userDetailsReportDTO.setStartDate(PersistenceDates.dateOnly(rs.getString(index++)));
        userDetailsReportDTO.setOldStartDate(userDetailsReportDTO.getStartDate());
        userDetailsReportDTO.setLeavingDate(PersistenceDates.dateOnly(rs.getString(index++)));
        userDetailsReportDTO.setOldLeavingDate(userDetailsReportDTO.getLeavingDate());
        userDetailsReportDTO.setRoleName(rs.getString(index++));
        userDetailsReportDTO.setOldRoleName(userDetailsReportDTO.getRoleName());


        // set persistence attributes - the loaded and persisted flags
        userDetailsReportDTO.setLoaded();
        // These flags are set only after every field has been filled, so a row that fails part way
        // never reaches this point.
        userDetailsReportDTO.setPersisted();

        return userDetailsReportDTO;
    }

    /**
     * Fetches a single user by primary key.
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext cri, PrimaryKey primaryKey)
        throws PersistenceException {
        // Delegates to BaseDbDAO.fetchByPrimaryKeyImpl, which is paired with
        // getFetchByPrimaryKeyStatement and populateFetchByPrimaryKeyStatement below.
        return fetchByPrimaryKeyImpl(cri, primaryKey);
    }

    /**
     * Method to return the statement
     * @return String - statement
     */
    public String getFetchByPrimaryKeyStatement() {

        // The inner joins drop any user without a PERSON row, an org-unit link or a role link. A
        // user with several roles gives one row per distinct role name, so a single key can match
        // more than one row. The ORG_UNIT join filters nothing further here and adds no selected
        // column.
        String sql = "SELECT DISTINCT ausr.ausr_id, ausr.ausr_login_name, pers.pers_surname, pers.pers_forename, " +
        "pers.pers_start_date, pers.pers_leaving_date, role.role_name " +
        "FROM APPLICATION_USER ausr " +
        "INNER JOIN PERSON pers " +
        "ON pers.PERS_ID = ausr.PERS_ID " +
        "INNER JOIN APP_USER_ORGU_LINK auol " +
        "ON auol.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN APP_USER_ROLE_LINK aurl " +
        "ON aurl.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN USER_ROLE role " +
        "ON role.ROLE_ID = aurl.ROLE_ID " +
        "INNER JOIN ORG_UNIT orgu " +
        "ON orgu.ORGU_ID = auol.ORGU_ID " +
        " WHERE ausr.ausr_id = ? " +
        "ORDER BY ausr.AUSR_LOGIN_NAME ASC";
        
        return sql;
    }

    /**
     * this is the statement population for fetchByPrimaryKeyImpl
     * @see BaseDbDAO
     * @return selectstatement parameter population array
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext cri, PrimaryKey primaryKey)
        throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params;
        // cast to the primary key type
        SimplePrimaryKey key = (SimplePrimaryKey) primaryKey;

        // The array holds exactly one entry because the statement has exactly one placeholder,
        // ausr.ausr_id.
        params = new Object[1];
        int index = 0;
        // The cast above succeeds for null, so a null key reaches this test and is bound as a SQL
        // NULL. ausr_id = NULL then matches no row. A key of any other PrimaryKey type has already
        // failed with a ClassCastException.
        params[index++] = primaryKey == null ? null : key.getId();
        return params;
    }

    /**
     * Fetches all users.
     */
    public RecordBlock fetchAll(ITransactionContext cri, int start, int blockSize) throws PersistenceException {
        // Delegates to BaseDbDAO.fetchAllImpl, passing start and blockSize straight through.
        return fetchAllImpl(cri, start, blockSize);
    }

    /**
     * Method to return the statement.
     * @return String - statement
     */
    public String getFetchAllStatement() {

        // This statement has no WHERE clause, so it covers every user who has a person, an
        // org-unit link and a role link. The row-multiplication rules of the by-key statement
        // apply here too.
        String sql = "SELECT DISTINCT ausr.ausr_id, ausr.ausr_login_name, pers.pers_surname, pers.pers_forename, " +
        "pers.pers_start_date, pers.pers_leaving_date, role.role_name " +
        "FROM APPLICATION_USER ausr " +
        "INNER JOIN PERSON pers " +
        "ON pers.PERS_ID = ausr.PERS_ID " +
        "INNER JOIN APP_USER_ORGU_LINK auol " +
        "ON auol.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN APP_USER_ROLE_LINK aurl " +
        "ON aurl.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN USER_ROLE role " +
        "ON role.ROLE_ID = aurl.ROLE_ID " +
        "INNER JOIN ORG_UNIT orgu " +
        "ON orgu.ORGU_ID = auol.ORGU_ID " +
        "  " +
        "ORDER BY ausr.AUSR_LOGIN_NAME ASC";
        return sql;
    }

    /**
     * Method to populate the statement paramters.
     * @return Object[] parameter population
     */
    public Object[] populateFetchAllStatement(ITransactionContext cri) throws SQLException, UnsupportedMethodException,
        PersistenceException {
        // null stands for "no parameters", which matches the statement having no placeholders.
        Object[] params = null;
        return params;
    }

    /**
     * Returns users linked to the given org unit, ordered by login name. The key is validated,
     * bound to the single placeholder, and the mapped rows are wrapped in a RecordBlock. The eight
     * report fetches below all follow this same flow.
     */
    public RecordBlock fetchAllEmployeesByLoginName (ITransactionContext cri, PrimaryKey storeId, int start, int blockSize) throws PersistenceException {
        // start is checked before storeId, so a call with both start 0 and a null storeId reports
        // InvalidStartRecordException.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        // A null key is rejected here, so the null branch in the populate method is never taken
        // from this caller.
        if (storeId == null) {
            throw new IllegalArgumentException("storeId cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A blockSize of exactly 0 returns RecordBlock.EMPTY_BLOCK without touching the database.
        // Negative values are not rejected and still run the query.
        if (blockSize != 0) {
            try {
            	Object[] params = populateFetchAllEmployeesByLoginNameStatement(cri, storeId);
                // The SQL has no row limit, so jdbctemplate returns every matching row; start and
                // blockSize are only passed on to RecordBlock. getArgumentTypes derives the JDBC
                // type array from the parameter values.
                list = jdbctemplate.query(getFetchAllEmployeesByLoginNameStatement(),
                                             params,
                                             getArgumentTypes(params),
                                             createRowMapper());
                // The last argument is the record number of the final row. For example, start 11
                // with 5 rows gives 11 + 5 - 1 = 15, and with 0 rows gives 10, one below start.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                // PersistenceException is rethrown unchanged so the broader catch below does not
                // wrap it a second time.
                throw pe;
            } catch (Exception sqle) {
                // Anything else, including runtime exceptions from the casts or from jdbctemplate,
                // is logged and rethrown wrapped in a PersistenceException with the original kept
                // as the cause.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }
    
    /**
     * Same select list and joins as the other statements, restricted to one org unit through the
     * single placeholder. A user linked to several org units appears once for this unit per
     * distinct role.
     */
    public String getFetchAllEmployeesByLoginNameStatement() {
    	String sql = "SELECT DISTINCT ausr.ausr_id, ausr.ausr_login_name, pers.pers_surname, pers.pers_forename, " +
        "pers.pers_start_date, pers.pers_leaving_date, role.role_name " +
        "FROM APPLICATION_USER ausr " +
        "INNER JOIN PERSON pers " +
        "ON pers.PERS_ID = ausr.PERS_ID " +
        "INNER JOIN APP_USER_ORGU_LINK auol " +
        "ON auol.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN APP_USER_ROLE_LINK aurl " +
        "ON aurl.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN USER_ROLE role " +
        "ON role.ROLE_ID = aurl.ROLE_ID " +
        "INNER JOIN ORG_UNIT orgu " +
        "ON orgu.ORGU_ID = auol.ORGU_ID " +
         "  WHERE orgu.orgu_id = ? " +
         "ORDER BY ausr.AUSR_LOGIN_NAME ASC";
    	
    	return sql;
    }
        
    /**
     * Builds the single parameter for orgu.orgu_id. A non-SimplePrimaryKey fails the cast, and
     * that failure is wrapped as a PersistenceException by the calling fetch.
     */
    public Object[] populateFetchAllEmployeesByLoginNameStatement(ITransactionContext cri, PrimaryKey storeId)
	throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params;
		// cast to the primary key type
		SimplePrimaryKey pk = (SimplePrimaryKey) storeId;
	
		params = new Object[1];
		int index = 0;
		// getId() of the key is bound directly as the org-unit id.
		params[index++] = storeId == null ? null : pk.getId();
		return params;
    }
    
    /**
     * Same flow as fetchAllEmployeesByLoginName, but also requires currentDate and keeps only
     * people who have not left before that date.
     */
    public RecordBlock fetchCurrentEmployeesByLoginName (ITransactionContext cri, PrimaryKey storeId, String currentDate, int start, int blockSize) throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (storeId == null) {
            throw new IllegalArgumentException("storeId cannot be null");
        }

        // currentDate is checked only for null. An empty or badly formed string is passed through
        // to the database as-is.
        if (currentDate == null) {
            throw new IllegalArgumentException("currentDate cannot be null");
        }
        
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
            	Object[] params = populateFetchCurrentEmployeesByLoginNameStatement(cri, storeId, currentDate);
                list = jdbctemplate.query(getFetchCurrentEmployeesByLoginNameStatement(),
                                             params,
                                             getArgumentTypes(params),
                                             createRowMapper());
                // The worked numbers in fetchAllEmployeesByLoginName apply here unchanged.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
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
     * A person counts as current when the leaving date is NULL or on or after the bound date.
     * Someone whose leaving date equals currentDate is still listed as current.
     */
    public String getFetchCurrentEmployeesByLoginNameStatement() {
    	String sql = "SELECT DISTINCT ausr.ausr_id, ausr.ausr_login_name, pers.pers_surname, pers.pers_forename, " +
        "pers.pers_start_date, pers.pers_leaving_date, role.role_name " +
        "FROM APPLICATION_USER ausr " +
        "INNER JOIN PERSON pers " +
        "ON pers.PERS_ID = ausr.PERS_ID " +
        "INNER JOIN APP_USER_ORGU_LINK auol " +
        "ON auol.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN APP_USER_ROLE_LINK aurl " +
        "ON aurl.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN USER_ROLE role " +
        "ON role.ROLE_ID = aurl.ROLE_ID " +
        "INNER JOIN ORG_UNIT orgu " +
        "ON orgu.ORGU_ID = auol.ORGU_ID " +
         " WHERE orgu.orgu_id = ? " +
         "AND (pers.PERS_LEAVING_DATE IS NULL OR (pers.PERS_LEAVING_DATE>=?)) " +
         "ORDER BY ausr.AUSR_LOGIN_NAME ASC";
    	
    	return sql;
    }
    
    /**
     * Two parameters, in placeholder order: the org-unit id first, then currentDate, which is
     * bound as the given String.
     */
    public Object[] populateFetchCurrentEmployeesByLoginNameStatement(ITransactionContext cri, PrimaryKey storeId, String currentDate)
	throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params;
		// cast to the primary key type
		SimplePrimaryKey pk = (SimplePrimaryKey) storeId;
	
		params = new Object[2];
		int index = 0;
		params[index++] = storeId == null ? null : pk.getId();
		params[index++] = currentDate;
		return params;
    }
    
    /**
     * Same flow as the current variant, but selects people whose leaving date is strictly before
     * currentDate.
     */
    public RecordBlock fetchExEmployeesByLoginName (ITransactionContext cri, PrimaryKey storeId, String currentDate, int start, int blockSize) throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (storeId == null) {
            throw new IllegalArgumentException("storeId cannot be null");
        }

        // Null checks run in a fixed order (start, storeId, currentDate), so only the first
        // failing check is reported.
        if (currentDate == null) {
            throw new IllegalArgumentException("currentDate cannot be null");
        }
        
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
            	// The populate method is called before the statement getter, and both must keep
            	// the same placeholder order.
            	Object[] params = populateFetchExEmployeesByLoginNameStatement(cri, storeId, currentDate);
                list = jdbctemplate.query(getFetchExEmployeesByLoginNameStatement(),
                                             params,
                                             getArgumentTypes(params),
                                             createRowMapper());
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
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
     * PERS_LEAVING_DATE < ? is never true for a NULL leaving date, so people with no leaving date
     * never appear here. Together with the current filter, each person with a non-null leaving
     * date lands in exactly one of the two lists for the same date.
     */
    public String getFetchExEmployeesByLoginNameStatement() {
    	String sql = "SELECT DISTINCT ausr.ausr_id, ausr.ausr_login_name, pers.pers_surname, pers.pers_forename, " +
        "pers.pers_start_date, pers.pers_leaving_date, role.role_name " +
        "FROM APPLICATION_USER ausr " +
        "INNER JOIN PERSON pers " +
        "ON pers.PERS_ID = ausr.PERS_ID " +
        "INNER JOIN APP_USER_ORGU_LINK auol " +
        "ON auol.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN APP_USER_ROLE_LINK aurl " +
        "ON aurl.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN USER_ROLE role " +
        "ON role.ROLE_ID = aurl.ROLE_ID " +
        "INNER JOIN ORG_UNIT orgu " +
        "ON orgu.ORGU_ID = auol.ORGU_ID " +
         " WHERE orgu.orgu_id = ? " +
         "AND (pers.PERS_LEAVING_DATE<?) " +
         "ORDER BY ausr.AUSR_LOGIN_NAME ASC";
    	
    	return sql;
    }
    
    /**
     * Same two-parameter layout as populateFetchCurrentEmployeesByLoginNameStatement: org-unit id,
     * then currentDate.
     */
    public Object[] populateFetchExEmployeesByLoginNameStatement(ITransactionContext cri, PrimaryKey storeId, String currentDate)
	throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params;
		// cast to the primary key type
		SimplePrimaryKey pk = (SimplePrimaryKey) storeId;
	
		params = new Object[2];
		int index = 0;
		params[index++] = storeId == null ? null : pk.getId();
		params[index++] = currentDate;
		return params;
    }
    
    /**
     * Identical in validation and paging to fetchAllEmployeesByLoginName; only the statement's
     * sort order differs.
     */
    public RecordBlock fetchAllEmployeesBySurname (ITransactionContext cri, PrimaryKey storeId, int start, int blockSize) throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (storeId == null) {
            throw new IllegalArgumentException("storeId cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
            	Object[] params = populateFetchAllEmployeesBySurnameStatement(cri, storeId);
                list = jdbctemplate.query(getFetchAllEmployeesBySurnameStatement(),
                                             params,
                                             getArgumentTypes(params),
                                             createRowMapper());
                // For a start of 1 the block ends at record list.size(), so 7 rows give records 1
                // to 7.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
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
     * Sorted by surname ascending. Rows with equal surnames have no further sort key, so their
     * relative order is left to the database.
     */
    public String getFetchAllEmployeesBySurnameStatement() {
    	String sql = "SELECT DISTINCT ausr.ausr_id, ausr.ausr_login_name, pers.pers_surname, pers.pers_forename, " +
        "pers.pers_start_date, pers.pers_leaving_date, role.role_name " +
        "FROM APPLICATION_USER ausr " +
        "INNER JOIN PERSON pers " +
        "ON pers.PERS_ID = ausr.PERS_ID " +
        "INNER JOIN APP_USER_ORGU_LINK auol " +
        "ON auol.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN APP_USER_ROLE_LINK aurl " +
        "ON aurl.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN USER_ROLE role " +
        "ON role.ROLE_ID = aurl.ROLE_ID " +
        "INNER JOIN ORG_UNIT orgu " +
        "ON orgu.ORGU_ID = auol.ORGU_ID " +
         "  WHERE orgu.orgu_id = ? " +
         "ORDER BY pers.PERS_SURNAME ASC";
    	
    	return sql;
    }
    
    /**
     * The cast happens before the null test; a null key passes the cast and is bound as NULL,
     * though the caller rejects null first.
     */
    public Object[] populateFetchAllEmployeesBySurnameStatement(ITransactionContext cri, PrimaryKey storeId)
	throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params;
		// cast to the primary key type
		SimplePrimaryKey pk = (SimplePrimaryKey) storeId;
	
		params = new Object[1];
		int index = 0;
		params[index++] = storeId == null ? null : pk.getId();
		return params;
    }
    
    /**
     * Current employees of the org unit, sorted by surname. Validation order and the blockSize 0
     * shortcut match the other fetches.
     */
    public RecordBlock fetchCurrentEmployeesBySurname (ITransactionContext cri, PrimaryKey storeId, String currentDate, int start, int blockSize) throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (storeId == null) {
            throw new IllegalArgumentException("storeId cannot be null");
        }

        if (currentDate == null) {
            throw new IllegalArgumentException("currentDate cannot be null");
        }
        
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
            	Object[] params = populateFetchCurrentEmployeesBySurnameStatement(cri, storeId, currentDate);
                list = jdbctemplate.query(getFetchCurrentEmployeesBySurnameStatement(),
                                             params,
                                             getArgumentTypes(params),
                                             createRowMapper());
                // The full filtered result becomes the block. For example, 3 current employees
                // with start 1 give records 1 to 3.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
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
     * Same current-employee filter as the login-name variant, with only the ORDER BY column
     * changed.
     */
    public String getFetchCurrentEmployeesBySurnameStatement() {
    	String sql = "SELECT DISTINCT ausr.ausr_id, ausr.ausr_login_name, pers.pers_surname, pers.pers_forename, " +
        "pers.pers_start_date, pers.pers_leaving_date, role.role_name " +
        "FROM APPLICATION_USER ausr " +
        "INNER JOIN PERSON pers " +
        "ON pers.PERS_ID = ausr.PERS_ID " +
        "INNER JOIN APP_USER_ORGU_LINK auol " +
        "ON auol.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN APP_USER_ROLE_LINK aurl " +
        "ON aurl.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN USER_ROLE role " +
        "ON role.ROLE_ID = aurl.ROLE_ID " +
        "INNER JOIN ORG_UNIT orgu " +
        "ON orgu.ORGU_ID = auol.ORGU_ID " +
         " WHERE orgu.orgu_id = ? " +
         "AND (pers.PERS_LEAVING_DATE IS NULL OR (pers.PERS_LEAVING_DATE>=?)) " +
         "ORDER BY pers.PERS_SURNAME ASC";
    	
    	return sql;
    }
    
    /**
     * Parameter order must match the WHERE clause: org unit first, date second. Swapping them
     * would bind the date to orgu_id.
     */
    public Object[] populateFetchCurrentEmployeesBySurnameStatement(ITransactionContext cri, PrimaryKey storeId, String currentDate)
	throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params;
		// cast to the primary key type
		SimplePrimaryKey pk = (SimplePrimaryKey) storeId;
	
		params = new Object[2];
		int index = 0;
		params[index++] = storeId == null ? null : pk.getId();
		params[index++] = currentDate;
		return params;
    }
    
    /**
     * Ex-employees of the org unit, sorted by surname, using the strict before-currentDate rule.
     */
    public RecordBlock fetchExEmployeesBySurname (ITransactionContext cri, PrimaryKey storeId, String currentDate, int start, int blockSize) throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (storeId == null) {
            throw new IllegalArgumentException("storeId cannot be null");
        }

        if (currentDate == null) {
            throw new IllegalArgumentException("currentDate cannot be null");
        }
        
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
            	Object[] params = populateFetchExEmployeesBySurnameStatement(cri, storeId, currentDate);
                list = jdbctemplate.query(getFetchExEmployeesBySurnameStatement(),
                                             params,
                                             getArgumentTypes(params),
                                             createRowMapper());
                // An org unit with no ex-employees gives an empty list, so the block is built with
                // an end record of start - 1, not EMPTY_BLOCK.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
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
     * Same strict leaving-date test as the other ex-employee statements, so NULL leaving dates are
     * excluded.
     */
    public String getFetchExEmployeesBySurnameStatement() {
    	String sql = "SELECT DISTINCT ausr.ausr_id, ausr.ausr_login_name, pers.pers_surname, pers.pers_forename, " +
        "pers.pers_start_date, pers.pers_leaving_date, role.role_name " +
        "FROM APPLICATION_USER ausr " +
        "INNER JOIN PERSON pers " +
        "ON pers.PERS_ID = ausr.PERS_ID " +
        "INNER JOIN APP_USER_ORGU_LINK auol " +
        "ON auol.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN APP_USER_ROLE_LINK aurl " +
        "ON aurl.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN USER_ROLE role " +
        "ON role.ROLE_ID = aurl.ROLE_ID " +
        "INNER JOIN ORG_UNIT orgu " +
        "ON orgu.ORGU_ID = auol.ORGU_ID " +
         " WHERE orgu.orgu_id = ? " +
         "AND (pers.PERS_LEAVING_DATE<?) " +
         "ORDER BY pers.PERS_SURNAME ASC";
    	
    	return sql;
    }
    
    /**
     * Two entries for the two placeholders, with currentDate passed through unchanged.
     */
    public Object[] populateFetchExEmployeesBySurnameStatement(ITransactionContext cri, PrimaryKey storeId, String currentDate)
	throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params;
		// cast to the primary key type
		SimplePrimaryKey pk = (SimplePrimaryKey) storeId;
	
		params = new Object[2];
		int index = 0;
		params[index++] = storeId == null ? null : pk.getId();
		params[index++] = currentDate;
		return params;
    }
    
    /**
     * All employees of the org unit, sorted by role name, with no date filter. Current and ex
     * staff both appear.
     */
    public RecordBlock fetchAllEmployeesByRole (ITransactionContext cri, PrimaryKey storeId, int start, int blockSize) throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (storeId == null) {
            throw new IllegalArgumentException("storeId cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
            	Object[] params = populateFetchAllEmployeesByRoleStatement(cri, storeId);
                list = jdbctemplate.query(getFetchAllEmployeesByRoleStatement(),
                                             params,
                                             getArgumentTypes(params),
                                             createRowMapper());
                // Because a user with two roles yields two rows, the record numbers count rows,
                // not distinct users.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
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
     * Ordered by role.ROLE_NAME, so one user's rows for different roles can be spread across the
     * result.
     */
    public String getFetchAllEmployeesByRoleStatement() {
    	String sql = "SELECT DISTINCT ausr.ausr_id, ausr.ausr_login_name, pers.pers_surname, pers.pers_forename, " +
        "pers.pers_start_date, pers.pers_leaving_date, role.role_name " +
        "FROM APPLICATION_USER ausr " +
        "INNER JOIN PERSON pers " +
        "ON pers.PERS_ID = ausr.PERS_ID " +
        "INNER JOIN APP_USER_ORGU_LINK auol " +
        "ON auol.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN APP_USER_ROLE_LINK aurl " +
        "ON aurl.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN USER_ROLE role " +
        "ON role.ROLE_ID = aurl.ROLE_ID " +
        "INNER JOIN ORG_UNIT orgu " +
        "ON orgu.ORGU_ID = auol.ORGU_ID " +
         "  WHERE orgu.orgu_id = ? " +
         "ORDER BY role.ROLE_NAME ASC";
    	
    	return sql;
    }
        
    /**
     * Single org-unit parameter, built the same way as for the login-name and surname variants.
     */
    public Object[] populateFetchAllEmployeesByRoleStatement(ITransactionContext cri, PrimaryKey storeId)
	throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params;
		// cast to the primary key type
		SimplePrimaryKey pk = (SimplePrimaryKey) storeId;
	
		params = new Object[1];
		int index = 0;
		params[index++] = storeId == null ? null : pk.getId();
		return params;
    }
    
    /**
     * Current employees of the org unit, sorted by role name. currentDate is required even though
     * blockSize 0 returns before it is used.
     */
    public RecordBlock fetchCurrentEmployeesByRole (ITransactionContext cri, PrimaryKey storeId, String currentDate, int start, int blockSize) throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (storeId == null) {
            throw new IllegalArgumentException("storeId cannot be null");
        }

        if (currentDate == null) {
            throw new IllegalArgumentException("currentDate cannot be null");
        }
        
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
            	Object[] params = populateFetchCurrentEmployeesByRoleStatement(cri, storeId, currentDate);
                list = jdbctemplate.query(getFetchCurrentEmployeesByRoleStatement(),
                                             params,
                                             getArgumentTypes(params),
                                             createRowMapper());
                // The block end is start + rows - 1; for example, start 21 with 4 rows gives 24.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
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
     * Uses the NULL-or-not-earlier leaving-date filter shared by all current-employee statements,
     * with role-name ordering.
     */
    public String getFetchCurrentEmployeesByRoleStatement() {
    	String sql = "SELECT DISTINCT ausr.ausr_id, ausr.ausr_login_name, pers.pers_surname, pers.pers_forename, " +
        "pers.pers_start_date, pers.pers_leaving_date, role.role_name " +
        "FROM APPLICATION_USER ausr " +
        "INNER JOIN PERSON pers " +
        "ON pers.PERS_ID = ausr.PERS_ID " +
        "INNER JOIN APP_USER_ORGU_LINK auol " +
        "ON auol.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN APP_USER_ROLE_LINK aurl " +
        "ON aurl.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN USER_ROLE role " +
        "ON role.ROLE_ID = aurl.ROLE_ID " +
        "INNER JOIN ORG_UNIT orgu " +
        "ON orgu.ORGU_ID = auol.ORGU_ID " +
         " WHERE orgu.orgu_id = ? " +
         "AND (pers.PERS_LEAVING_DATE IS NULL OR (pers.PERS_LEAVING_DATE>=?)) " +
         "ORDER BY role.ROLE_NAME ASC";
    	
    	return sql;
    }
    
    /**
     * Placeholder order is org unit then date, matching getFetchCurrentEmployeesByRoleStatement.
     */
    public Object[] populateFetchCurrentEmployeesByRoleStatement(ITransactionContext cri, PrimaryKey storeId, String currentDate)
	throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params;
		// cast to the primary key type
		SimplePrimaryKey pk = (SimplePrimaryKey) storeId;
	
		params = new Object[2];
		int index = 0;
		params[index++] = storeId == null ? null : pk.getId();
		params[index++] = currentDate;
		return params;
    }
    
    /**
     * Ex-employees of the org unit, sorted by role name. Validation and error wrapping are
     * identical to the other eight report fetches.
     */
    public RecordBlock fetchExEmployeesByRole (ITransactionContext cri, PrimaryKey storeId, String currentDate, int start, int blockSize) throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (storeId == null) {
            throw new IllegalArgumentException("storeId cannot be null");
        }

        if (currentDate == null) {
            throw new IllegalArgumentException("currentDate cannot be null");
        }
        
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
            	Object[] params = populateFetchExEmployeesByRoleStatement(cri, storeId, currentDate);
                list = jdbctemplate.query(getFetchExEmployeesByRoleStatement(),
                                             params,
                                             getArgumentTypes(params),
                                             createRowMapper());
                // A RecordBlock is still built from an empty list, which differs from the
                // EMPTY_BLOCK returned for blockSize 0.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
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
     * Strict less-than on the leaving date with role ordering. A person who leaves on currentDate
     * itself appears in the current list, not here.
     */
    public String getFetchExEmployeesByRoleStatement() {
    	String sql = "SELECT DISTINCT ausr.ausr_id, ausr.ausr_login_name, pers.pers_surname, pers.pers_forename, " +
        "pers.pers_start_date, pers.pers_leaving_date, role.role_name " +
        "FROM APPLICATION_USER ausr " +
        "INNER JOIN PERSON pers " +
        "ON pers.PERS_ID = ausr.PERS_ID " +
        "INNER JOIN APP_USER_ORGU_LINK auol " +
        "ON auol.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN APP_USER_ROLE_LINK aurl " +
        "ON aurl.AUSR_ID = ausr.AUSR_ID " +
        "INNER JOIN USER_ROLE role " +
        "ON role.ROLE_ID = aurl.ROLE_ID " +
        "INNER JOIN ORG_UNIT orgu " +
        "ON orgu.ORGU_ID = auol.ORGU_ID " +
         " WHERE orgu.orgu_id = ? " +
         "AND (pers.PERS_LEAVING_DATE<?) " +
         "ORDER BY role.ROLE_NAME ASC";
    	
    	return sql;
    }
    
    /**
     * Last of the populate methods. Its two-element layout (org-unit id, then currentDate) is
     * shared by every current and ex variant above.
     */
    public Object[] populateFetchExEmployeesByRoleStatement(ITransactionContext cri, PrimaryKey storeId, String currentDate)
	throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params;
		// cast to the primary key type
		SimplePrimaryKey pk = (SimplePrimaryKey) storeId;
	
		params = new Object[2];
		int index = 0;
		params[index++] = storeId == null ? null : pk.getId();
		params[index++] = currentDate;
		return params;
    }
}
