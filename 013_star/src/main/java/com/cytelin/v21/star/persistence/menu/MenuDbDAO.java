package com.cytelin.v21.star.persistence.menu;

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

/**
 * Data Access Object for Menu
 */
public class MenuDbDAO extends BaseDbDAO implements IMenuDAO {

	/**
	 * Returns a String object representing the version of the schema
	 * required for this component to be run with.
	 *
	 * @return a String object representing the version required
	 */
	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}

	/**
	 * The getChangeXML concrete method
	 * @param dto the DTO to compose the change statement for
	 * @return the composed change statement
	 * @throws UnsupportedMethodException if the method is not supported
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
		MenuDTO w_dto = (MenuDTO) dto;

		StringBuffer buffer = new StringBuffer();

		buffer.append("  <table name='' action='").append(dto.getAction()).append("'>\n");
		buffer.append("  </table>\n");

		return buffer.toString();
	}

	/**
	 * Create a RowMapper for mapping result set rows onto DTOs
	 * @return the RowMapper
	 * @throws SQLException if a database access error occurs
	 * @throws PersistenceException if the DTO cannot be populated
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		// A new mapper is created for each query.
		return new ResultMapper();
	}

	/**
	 * ResultMapper
	 */
	protected static final class ResultMapper implements RowMapper {
		/**
		 * Maps each row of the ResultSet to a DTO
		 * @param resultSet the ResultSet to be mapped
		 * @param rowNum the number of the current row
		 * @return the DTO built from the row
		 * @throws SQLException if a SQLException is encountered getting column values
		 */
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			try {
				return createDTO(resultSet);
			} catch (PersistenceException e) {
				// mapRow may only throw SQLException, so a PersistenceException is rethrown as one
				// carrying its message. The query methods below then log it and wrap it again.
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

  /**
   * Helper method to create a SimplePrimaryKey given a BigDecimal or return null.
   *
   * @param bd bd to create simple primary key from
   * @return the created simple primary key
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
    // A SQL NULL becomes a null key rather than a key wrapping null. An example is ACPT_ID for a
    // node without a function, which is null because of the outer join.
    if (bd == null) {
      return null;
    } else {
      return new SimplePrimaryKey(bd);
    }
  }

	/**
	 * Creates a populated DTO of type MenuDTO corresponding to the current result set row, for passing to global Business Objects.
	 * @param rs the ResultSet to create the DTO from
	 * @return the populated MenuDTO
	 * @throws SQLException if a database access error occurs
   * @throws PersistenceException if a persistence exception occurs
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
		// Columns are read by position 1 to 8. Both SELECT statements must keep this order: id,
		// title, function name, state file, URL, access point, icon, LCOUNT. Any extra trailing
		// column is ignored.
		int index = 1;
		// Populate DTO
		MenuDTO menuDTO = MenuDTOHome.create();

		menuDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		menuDTO.setOldPrimaryKey(menuDTO.getPrimaryKey());
		menuDTO.setMenuTitle(rs.getString(index++));
		menuDTO.setOldMenuTitle(menuDTO.getMenuTitle());
		menuDTO.setFunctionName(rs.getString(index++));
		menuDTO.setOldFunctionName(menuDTO.getFunctionName());
		menuDTO.setStateFile(rs.getString(index++));
		menuDTO.setOldStateFile(menuDTO.getStateFile());
		menuDTO.setUri(rs.getString(index++));
		menuDTO.setOldUri(menuDTO.getUri());
		menuDTO.setFunctionAccessPoint(simplePrimaryKey(rs.getBigDecimal(index++)));
		menuDTO.setOldFunctionAccessPoint(menuDTO.getFunctionAccessPoint());
		menuDTO.setIcon(rs.getString(index++));
		menuDTO.setOldIcon(menuDTO.getIcon());
		menuDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

		menuDTO.setLoaded();
		menuDTO.setPersisted();
		return menuDTO;
	}

    /**
     * Fetches menu items for the given user.
     * @param transactionContext the transaction context
     * @param menuId the parent menu ID
     * @param ausrId the user id
     * @param start the start record
     * @param blockSize the number of records to fetch
     * @return List of menu items for the given user
     * @throws PersistenceException if an exception occurs
     */
    public RecordBlock fetchSubMenuForUser(ITransactionContext transactionContext, PrimaryKey menuId, PrimaryKey ausrId,
            int start, int blockSize) throws PersistenceException {

        // start is 1-based. A blockSize of 0 skips the query entirely and returns
        // RecordBlock.EMPTY_BLOCK.
        if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
        if (menuId == null) {
            throw new IllegalArgumentException("menuId cannot be null");
        }
        if (ausrId == null) {
            throw new IllegalArgumentException("ausrId cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
			try {
				Object[] params = populateFetchSubMenuForUserStatement(transactionContext, menuId, ausrId);
				// start and blockSize are not applied in SQL; every matching row is fetched. The
				// final argument is start + size - 1: start 1 with 5 rows gives 5, and an empty
				// result with start 1 gives 0.
				list = jdbctemplate.query(getFetchSubMenuForUserStatement(),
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
     * The SQL String for fetchSubMenuForUser(PrimaryKey,PrimaryKey)
     * @return SQL String for fetchSubMenuForUser
     */
    public String getFetchSubMenuForUserStatement() {
		StringBuffer buffer = new StringBuffer();

		// DISTINCT collapses rows duplicated when a user reaches the same node through several
		// roles. MENL_SEQUENCE_NO is selected because the ORDER BY needs it with DISTINCT. It is
		// the ninth column, which createDTO ignores. A node linked twice under different sequence
		// numbers still appears twice.
		buffer.append("SELECT DISTINCT mnode.MENU_ID, mnode.MENU_TITLE, mfunc.MENF_NAME, mfunc.MENF_STATE_FILE, ");
		buffer.append("mfunc.MENF_ACTION_URL, mfunc.ACPT_ID, mnode.MENU_ICON, mnode.LCOUNT, ");
		buffer.append("mlink.MENL_SEQUENCE_NO ");
		// The outer join keeps nodes that have no function; their function columns come back null.
		buffer.append("FROM MENU_NODE mnode LEFT OUTER JOIN MENU_FUNCTION mfunc ON mnode.MENF_ID = mfunc.MENF_ID, ");
		buffer.append("MENU_LINK mlink, ACCESS_POINT acpt, ");
		buffer.append("AP_ROLE_LINK aprl, USER_ROLE usrl, ");
		buffer.append("APP_USER_ROLE_LINK aurl, APPLICATION_USER ausr ");
		buffer.append("WHERE mlink.MENU_ID_TO = mnode.MENU_ID AND mnode.ACPT_ID = acpt.ACPT_ID ");
		// Visibility is granted only through read access (ARL_READ = 1) on the node's own access
		// point, via non-training role links (AURL_IS_TRAINING = 0). The selected ACPT_ID is the
		// function's, not the node's.
		buffer.append("AND acpt.ACPT_ID = aprl.ACPT_ID AND aprl.ARL_READ = 1 AND aprl.role_id = usrl.role_id ");
		buffer.append("AND aurl.AUSR_ID = ausr.AUSR_ID AND usrl.ROLE_ID = aurl.ROLE_ID AND aurl.AURL_IS_TRAINING = 0 ");
		// Placeholder order is parent menu then user, matching
		// populateFetchSubMenuForUserStatement.
		buffer.append("AND mlink.menu_id_from = ? AND ausr.AUSR_ID = ? ");
		buffer.append("ORDER BY mlink.MENL_SEQUENCE_NO ASC");

		return buffer.toString();
    }

    /**
     * Populates the parameters for the SQL String of fetchSubMenuForUser(PrimaryKey,PrimaryKey)
     * @param transactionContext the transaction context
     * @param menuId the parent menu ID
     * @param ausrId the user id
     * @return the parameters for fetchSubMenuForUser
     * @throws UnsupportedMethodException if method not supported
     * @throws PersistenceException if an exception occurs getting the primary key
     * @throws SQLException if a database access error occurs
     */
    public Object[] populateFetchSubMenuForUserStatement(ITransactionContext transactionContext, PrimaryKey menuId, PrimaryKey ausrId) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = new Object[2];
		int index = 0;

		// Keys must be SimplePrimaryKey; other types throw ClassCastException. The null branches
		// matter only for direct callers, since the fetch methods reject null first.
		params[index++] = menuId == null ? null : ((SimplePrimaryKey) menuId).getId();
		params[index++] = ausrId == null ? null : ((SimplePrimaryKey) ausrId).getId();

		return params;
    }

    /**
     * Fetches child menu items for the given menu ID.
     * @param transactionContext the transaction context
     * @param menuId the parent menu ID
     * @param start the start record
     * @param blockSize the number of records to fetch
     * @return List of menu items for the given parent
     * @throws PersistenceException if an exception occurs
     */
    public RecordBlock fetchSubMenu(ITransactionContext transactionContext, PrimaryKey menuId, int start, int blockSize) throws PersistenceException {

        // Same rules as fetchSubMenuForUser: 1-based start, and blockSize 0 returns EMPTY_BLOCK
        // without a query.
        if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
        if (menuId == null) {
            throw new IllegalArgumentException("menuId cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
			try {
				Object[] params = populateFetchSubMenuStatement(transactionContext, menuId);
				list = jdbctemplate.query(getFetchSubMenuStatement(),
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
     * The SQL String for fetchSubMenu(PrimaryKey)
     * @return SQL String for fetchSubMenu
     */
    public String getFetchSubMenuStatement() {
		StringBuffer buffer = new StringBuffer();

        // No access filtering: every child link is returned. The inner join drops links whose
        // target node is missing, and without DISTINCT a duplicated link gives duplicate rows.
        buffer.append(" SELECT MENU_LINK.MENU_ID_TO, ");
        buffer.append("                  MENU_NODE.MENU_TITLE, ");
        buffer.append("                  MENU_FUNCTION.MENF_NAME, ");
        buffer.append("               MENU_FUNCTION.MENF_STATE_FILE, ");
        buffer.append("         MENU_FUNCTION.MENF_ACTION_URL, ");
        buffer.append("         MENU_FUNCTION.ACPT_ID, ");
        buffer.append("                 MENU_NODE.MENU_ICON, ");
        buffer.append("                   MENU_NODE.LCOUNT ");
        buffer.append("                FROM   MENU_LINK ");
        buffer.append("                              INNER JOIN      MENU_NODE     ON MENU_NODE.MENU_ID     = MENU_LINK.MENU_ID_TO ");
        buffer.append("        LEFT OUTER JOIN MENU_FUNCTION ON MENU_FUNCTION.MENF_ID = MENU_NODE.MENF_ID ");
		buffer.append("    WHERE MENU_LINK.MENU_ID_FROM = ?");
		buffer.append("        ORDER BY MENU_LINK.MENL_SEQUENCE_NO ASC");

		return buffer.toString();
    }

    /**
     * Populates the parameters for the SQL String of fetchSubMenu(PrimaryKey)
     * @param transactionContext the transaction context
     * @param menuId the parent menu ID
     * @return the parameters for fetchSubMenu
     * @throws UnsupportedMethodException if method not supported
     * @throws PersistenceException if an exception occurs getting the primary key
     * @throws SQLException if a database access error occurs
     */
    public Object[] populateFetchSubMenuStatement(ITransactionContext transactionContext, PrimaryKey menuId) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = new Object[1];
		int index = 0;

		// Single placeholder for MENU_ID_FROM; the same SimplePrimaryKey cast rule applies.
		params[index++] = menuId == null ? null : ((SimplePrimaryKey) menuId).getId();

		return params;
    }

}
