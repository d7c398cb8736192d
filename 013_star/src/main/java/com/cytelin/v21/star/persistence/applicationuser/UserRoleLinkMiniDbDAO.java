/*
 * Reads the narrow user-role link rows for one user from APP_USER_ROLE_LINK through the inherited
 * JdbcTemplate, and renders a DTO's values as an XML change fragment. fetchByUserId checks its
 * arguments, binds the value from populateFetchByUserIdStatement into the SQL from
 * getFetchByUserIdStatement, and maps each row with ResultMapper, which delegates to createDTO.
 * createDTO reads columns by position, so the SELECT list and its sequence of index++ reads must
 * stay in step.
 */
package com.cytelin.v21.star.persistence.applicationuser;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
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

public class UserRoleLinkMiniDbDAO extends BaseDbDAO  implements IUserRoleLinkMiniDAO {



    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }


    
    /**
     * Writes one table element whose action attribute comes from the DTO, then one child element
     * for each current value and each old value that is not null; a null value leaves its element
     * out. A count of 3 that was loaded as 2 yields LCOUNT 3 and LCOUNT_OLD 2. Passing a DTO of
     * another class throws ClassCastException.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {

		UserRoleLinkMiniDTO userRoleLinkMiniDTO = (UserRoleLinkMiniDTO)dto;

		StringBuffer buffer = new StringBuffer();

		buffer.append("  <table name='APP_USER_ROLE_LINK' action='").append(dto.getAction()).append("'>\n");

		Object o = null;

        o = userRoleLinkMiniDTO.getUserId();
        if (o != null) buffer.append("    <AUSR_ID>").append(o).append("</AUSR_ID>\n");
        o = userRoleLinkMiniDTO.getOldUserId();
        if (o != null) buffer.append("    <AUSR_ID_OLD>").append(o).append("</AUSR_ID_OLD>\n");
        o = userRoleLinkMiniDTO.getRoleId();
        if (o != null) buffer.append("    <ROLE_ID>").append(o).append("</ROLE_ID>\n");
        o = userRoleLinkMiniDTO.getOldRoleId();
        if (o != null) buffer.append("    <ROLE_ID_OLD>").append(o).append("</ROLE_ID_OLD>\n");
        o = userRoleLinkMiniDTO.getLCount();
        if (o != null) buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        o = userRoleLinkMiniDTO.getOldLCount();
        if (o != null) buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        
        buffer.append("  </table>\n");

        return buffer.toString();
    }    


    
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }


    /**
     * Spring's mapRow may throw only SQLException, so a PersistenceException from createDTO is
     * turned into one that carries its message.
     */
    protected final static class ResultMapper implements RowMapper {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }


    /**
     * Gives null for a SQL NULL column rather than a key that wraps null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        if (bd == null) return null;
        return new SimplePrimaryKey(bd);
    }


    /**
     * Reads AUSR_ID, ROLE_ID and LCOUNT as columns 1 to 3 and stores each one as both current
     * value and baseline, so the two copies of a freshly read DTO agree; the DTO is marked loaded
     * and persisted only after every field is set.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {

        int index = 1;

		
		UserRoleLinkMiniDTO userRoleLinkMiniDTO = UserRoleLinkMiniDTOHome.create();

        userRoleLinkMiniDTO.setUserId(simplePrimaryKey(rs.getBigDecimal(index++)));
        userRoleLinkMiniDTO.setOldUserId(userRoleLinkMiniDTO.getUserId());
        userRoleLinkMiniDTO.setRoleId(simplePrimaryKey(rs.getBigDecimal(index++)));
        userRoleLinkMiniDTO.setOldRoleId(userRoleLinkMiniDTO.getRoleId());
        userRoleLinkMiniDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        userRoleLinkMiniDTO.setOldLCount(userRoleLinkMiniDTO.getLCount());
        
		userRoleLinkMiniDTO.setLoaded();
		userRoleLinkMiniDTO.setPersisted();

		return userRoleLinkMiniDTO;
    }


    /**
     * A start below 1 or a null userId is rejected before any query, and a blockSize of 0 returns
     * the shared empty block without touching the database. Otherwise every matching row is
     * fetched, and the block's last record number is start plus the row count minus 1. Start 1
     * with 3 rows ends at 3, and start 1 with no rows ends at 0. A PersistenceException passes
     * through unchanged, while any other exception is logged and wrapped.
     */
    public RecordBlock fetchByUserId(ITransactionContext transactionContext, PrimaryKey userId, int start, int blockSize) throws PersistenceException {

        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

		if (userId == null) {
			throw new IllegalArgumentException("userId cannot be null");
		}

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
            try {
                Object[] params = populateFetchByUserIdStatement(transactionContext, userId);
                list = jdbctemplate.query(getFetchByUserIdStatement(), params, getArgumentTypes(params), createRowMapper());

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

    
    public String getFetchByUserIdStatement() {
		String s =         "SELECT " +
		    "aurl.AUSR_ID,aurl.ROLE_ID,aurl.LCOUNT " +
		    "FROM APP_USER_ROLE_LINK aurl WHERE aurl.AUSR_ID=?";
		return s;
    }
    
    
    /**
     * Builds the one bind value for the ? in the fetch statement from the key's id; the cast
     * requires a SimplePrimaryKey.
     */
    public Object[] populateFetchByUserIdStatement(ITransactionContext transactionContext, PrimaryKey userId) throws SQLException, UnsupportedMethodException, PersistenceException {
		
		Object[] params = new Object[1];
        int i = 0;

		params[i++] = (userId == null ? null : ((SimplePrimaryKey)userId).getId());

		return params;
    }


}
