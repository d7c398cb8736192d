/*
 * Reads and updates rows of the APPLICATION_USER table through the Spring JdbcTemplate inherited
 * from BaseDbDAO. fetchByUsername binds the username from populateFetchByUsernameStatement into
 * the join from getFetchByUsernameStatement. ResultMapper then turns each row into a
 * UserAuthenticationDTO through createDTO, whose column order must follow that SELECT list. update
 * hands statement number 1 to updateImpl, which pairs getUpdateStatement with
 * populateUpdateStatement, so both switches must keep the same numbers and placeholder order.
 * getChangeXML renders one DTO as a table element carrying its current and old values.
 */
package com.cytelin.v21.star.persistence.userauth;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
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

public class UserAuthenticationDbDAO extends BaseDbDAO implements IUserAuthenticationDAO {

    /**
     * Get the <db-version> value required by this DAO.
     *
     * @return String holding the db version.
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * Get the XML String containing the details that permit this object to be
     * replicated in another database.
     *
     * @param dto The object for which we require the XML.
     *
     * @return String representing the object in the required format.
     * @throws UnsupportedMethodException If the method is not supported.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {

        // The cast throws ClassCastException for any entity that is not a UserAuthenticationDTO,
        // before any XML is built.
        UserAuthenticationDTO userAuthenticationDTO = (UserAuthenticationDTO) dto;

        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='APPLICATION_USER' ")
                .append("action='").append(dto.getAction()).append("'>\n");

        // o is reused for each value; an element is written only when its value is non-null, so a
        // null key or name leaves its tag out entirely.
        Object o = null;

        // Add the user's primary key
        o = userAuthenticationDTO.getPrimaryKey();
        if (o != null) {
            buffer.append("    <AUSR_ID>")
                    .append(o)
                    .append("</AUSR_ID>\n");
        }

        // Add the user's old primary key
        o = userAuthenticationDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <AUSR_ID_OLD>")
                    .append(o)
                    .append("</AUSR_ID_OLD>\n");
        }

        // Add the login name value
        o = formatXML(userAuthenticationDTO.getUsername());
        // formatXML's result rather than the raw username is appended, and when formatXML returns
        // null the element is skipped.
        if (o != null) {
            buffer.append("    <AUSR_LOGIN_NAME>")
                    .append(o)
                    .append("</AUSR_LOGIN_NAME>\n");
        }

        // Add the old login name value
        o = formatXML(userAuthenticationDTO.getOldUsername());
        if (o != null) {
            buffer.append("    <AUSR_LOGIN_NAME_OLD>")
					.append(o)
					.append("</AUSR_LOGIN_NAME_OLD>\n");
        }
        
        // Add the password value
        o = formatXML(userAuthenticationDTO.getPassword());
        if (o != null) {
            buffer.append("    <AUSR_PASSWORD>")
                    .append(o)
                    .append("</AUSR_PASSWORD>\n");
        }

        // Add the old password value
        o = formatXML(userAuthenticationDTO.getOldPassword());
        if (o != null) {
            buffer.append("    <AUSR_PASSWORD_OLD>")
					.append(o)
					.append("</AUSR_PASSWORD_OLD>\n");
        }
        
        // Add the failed logons value
        buffer.append("    <AUSR_FAILED_LOGONS>")
                .append(userAuthenticationDTO.getFailedLogons())
                .append("</AUSR_FAILED_LOGONS>\n");
        
        // Add the old failed logons value
        buffer.append("    <AUSR_FAILED_LOGONS_OLD>")
				.append(userAuthenticationDTO.getOldFailedLogons())
				.append("</AUSR_FAILED_LOGONS_OLD>\n");
        
        // Add suspend flag
        buffer.append("    <AUSR_SUSPEND>")
                .append(userAuthenticationDTO.getSuspended() ? 1 : 0)
                .append("</AUSR_SUSPEND>\n");
        
        // Add old suspend flag
        buffer.append("    <AUSR_SUSPEND_OLD>")
        		.append(userAuthenticationDTO.getOldSuspended() ? 1 : 0)
        		.append("</AUSR_SUSPEND_OLD>\n");
        
        // Add force change password flag
        buffer.append("    <AUSR_FORCE_CHANGE>")
                .append(userAuthenticationDTO.getForceChangePassword() ? 1 : 0)
                .append("</AUSR_FORCE_CHANGE>\n");
        
        // Add old force change password flag
        buffer.append("    <AUSR_FORCE_CHANGE_OLD>")
        		.append(userAuthenticationDTO.getOldForceChangePassword() ? 1 : 0)
        		.append("</AUSR_FORCE_CHANGE_OLD>\n");
        
        // Failed logons and both flags, written above without null checks, are primitives; the
        // booleans were rendered as 1 or 0, the same encoding that createDTO reads back as true
        // only for 1.
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    // Read statements
    //------------------------------------//
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException {
        // A fresh ResultMapper per query; it holds no state, so each row is mapped on its own
        // through createDTO.
        return new ResultMapper();
    }

    protected static final class ResultMapper implements RowMapper {
        /**
         * RowMapper.mapRow may only throw SQLException, so a PersistenceException from DTO
         * creation is rethrown as a SQLException carrying its message text.
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new java.sql.SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * A SQL NULL id stays a null key instead of a key wrapping null, so getPrimaryKey returns null
     * for such rows.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        if (null == bd) return null;
        return new SimplePrimaryKey(bd);
    }

    protected static PersistenceEntity createDTO(ResultSet rs)
        throws SQLException, PersistenceException {
        // i walks the columns in the order of the SELECT in getFetchByUsernameStatement: 1 id, 2
        // login name, 3 password, 4 failed logons, 5 suspend, 6 force change, 7 role code, 8
        // training flag, 9 count; reordering either side shifts every value.
        int i = 1;
        UserAuthenticationDTO userAuthenticationDTO = UserAuthenticationDTOHome.create();

        // Each current value is set first and then copied into its old_ field, so a freshly read
        // DTO has old equal to new and later setter calls can be compared against the loaded
        // state.
        userAuthenticationDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
        userAuthenticationDTO.setOldPrimaryKey(userAuthenticationDTO.getPrimaryKey());

        userAuthenticationDTO.setUsername(rs.getString(i++));
        userAuthenticationDTO.setOldUsername(userAuthenticationDTO.getUsername());
        
        userAuthenticationDTO.setPassword(rs.getString(i++));
        userAuthenticationDTO.setOldPassword(userAuthenticationDTO.getPassword());

        userAuthenticationDTO.setFailedLogons(rs.getInt(i++));
        userAuthenticationDTO.setOldFailedLogons(userAuthenticationDTO.getFailedLogons());

        // Only the integer 1 means true; 0, any other value, and SQL NULL (which getInt returns as
        // 0) all give false.
        userAuthenticationDTO.setSuspended(rs.getInt(i++) == 1);
        userAuthenticationDTO.setOldSuspended(userAuthenticationDTO.getSuspended());
        
        userAuthenticationDTO.setForceChangePassword(rs.getInt(i++) == 1);
        userAuthenticationDTO.setOldForceChangePassword(userAuthenticationDTO.getForceChangePassword());

        userAuthenticationDTO.setRoleCode(rs.getString(i++));
        userAuthenticationDTO.setOldRoleCode(userAuthenticationDTO.getRoleCode());
        
        userAuthenticationDTO.setTraining(rs.getInt(i++) == 1);
        userAuthenticationDTO.setOldTraining(userAuthenticationDTO.getTraining());
        
        userAuthenticationDTO.setLCount(minimiseScale(rs.getBigDecimal(i++)));
        
        // Set the DTO as loaded (i.e. not changed and persisted).
        userAuthenticationDTO.setLoaded();
        // Set flag that indicates it corresponds to a DB record.
        userAuthenticationDTO.setPersisted();
        // setLoaded was called after every setModified call made by the setters above; calling it
        // earlier would let those setters mark the DTO as changed again.
        return userAuthenticationDTO;
    }



    public RecordBlock fetchByUsername(ITransactionContext transactionContext, String username, int start, int blockSize) throws PersistenceException {
        // start is checked before username, so a call with start 0 and a null username reports the
        // bad start record.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (username == null) {
            throw new IllegalArgumentException("username cannot be null");
        }
        List list=new ArrayList();
         RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
         // A blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK; a negative size
         // still runs it.
         if (blockSize!=0) {
          try
          {
          Object[] params = populateFetchByUsernameStatement(transactionContext,username);
          // The query has no paging of its own: every matching row is read and the whole list is
          // handed to RecordBlock together with start and blockSize.
          list = jdbctemplate.query(getFetchByUsernameStatement(), params, getArgumentTypes(params), createRowMapper());
          // The last argument is start plus the row count minus 1; with start 1 and three rows it
          // is 3, with start 5 and no rows it is 4.
          recordBlock = new RecordBlock(list, start, blockSize, 0, (start + list.size() - 1));
        }
        catch(PersistenceException pe)
        {
        	// A PersistenceException passes through unchanged so it is not wrapped twice; any
        	// other exception is logged and wrapped below.
        	throw pe;
        }
        catch(Exception sqle)
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        }
        return recordBlock;
    }

    // Roles flagged as training roles are excluded
    public String getFetchByUsernameStatement() {
        // The join returns one row per non-training role link of the user, so a user with two such
        // roles yields two DTOs sharing id and login name, and a user with only training links
        // yields none.
        String s = "SELECT ausr.AUSR_ID " +
                ",ausr.AUSR_LOGIN_NAME " +
                ",ausr.AUSR_PASSWORD " +
                ",ausr.AUSR_FAILED_LOGONS " +
        		",ausr.AUSR_SUSPEND " +
                ",ausr.AUSR_FORCE_CHANGE " +
                ",urole.ROLE_CODE " +
                ",aurl.AURL_IS_TRAINING " + 
                ",aurl.LCOUNT " + 
                "FROM APPLICATION_USER ausr " + 
                ",APP_USER_ROLE_LINK aurl " + 
                ",USER_ROLE urole " + 
                "WHERE ausr.AUSR_LOGIN_NAME = ? " + 
                "AND aurl.ROLE_ID = urole.ROLE_ID " + 
                "AND ausr.AUSR_ID = aurl.AUSR_ID " +
                "AND aurl.AURL_IS_TRAINING != 1 ";
        return s;
    }


    public Object[] populateFetchByUsernameStatement(ITransactionContext transactionContext, String username)
            throws SQLException, UnsupportedMethodException, PersistenceException {
         int i = 0;
        // One parameter for the single placeholder, the login name.
        Object[] params = new Object[1];
        params[i++] = username;
        return params;
    }

    // Update statements
    //------------------------------------//
    public PersistenceEntity update(ITransactionContext transactionContext,
                                    PersistenceEntity dto)
            throws PersistenceException {
                 // statementNum 1 selects the only case that getUpdateStatement and
                 // populateUpdateStatement handle.
                 int statementNum = 1;
                 dto = updateImpl(transactionContext, dto, statementNum);
        return dto;
    }


    public String getUpdateStatement(int statementNumber) {
        switch (statementNumber) {
            case 1: {
                 // Only the failed logon count is written; other fields changed on the DTO are not
                 // saved by update.
                 String s = "UPDATE APPLICATION_USER " +
                		"SET AUSR_FAILED_LOGONS=?" +
                		" WHERE AUSR_ID = ?";
                return s;
            }
            default:
                // Any other number throws an Error rather than a checked exception.
                throw new Error("Invalid statement number");
        }
    }


    public Object[] populateUpdateStatement(ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException {
            Object[] params = null;
            switch (statementNumber) {
                case 1: {
                    // Parameters follow the placeholder order of statement 1, failed logons first
                    // and then the id; a null key binds null, and AUSR_ID = NULL matches no row in
                    // SQL.
                    params = new Object[2];
                    UserAuthenticationDTO userAuthenticationDTO = (UserAuthenticationDTO) dto;
                     int i = 0;
                     params[i++] = new Integer(userAuthenticationDTO.getFailedLogons());
                     params[i++] = (userAuthenticationDTO.getPrimaryKey()==null) ?null:((SimplePrimaryKey)userAuthenticationDTO.getPrimaryKey()).getId();
                    // The DTO is flagged persisted while its parameters are built, before the
                    // statement runs.
                    dto.setPersisted();
                    return params;
                }
                default:
                    // Unknown numbers throw SQLException here, unlike the Error from
                    // getUpdateStatement.
                    throw new SQLException("Invalid statement number");
            }
    }
}
