package com.cytelin.v21.star.persistence.selfscan;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Maps SELF_SCAN_HEADER to SelfScanHeaderDTO. No columns are read or written, and deleteAll clears
 * the whole table.
 */
public class SelfScanHeaderDbDAO extends BaseDbDAO implements ISelfScanHeaderDAO {
    /*
     * Main Methods
     */

    public String getRequiredSchemaVersion() {
        return "3.40.0";
    }

    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // Create XML based on the passed dto
        SelfScanHeaderDTO selfScanHeaderDTO = (SelfScanHeaderDTO) dto;

        // Use a stringbuffer, no escaping is applied
        StringBuffer buffer = new StringBuffer();
        // With action X the output is "  <table name='SELF_SCAN_HEADER' action='X'>\n
        // </table>\n". No column elements are added between the tags.
        buffer.append("  <table name='SELF_SCAN_HEADER' action='").append(dto.getAction()).append("'>\n");

        Object o = null;

        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /**
     * This is the row mapper for this DAO.
     * @return the row mapper that builds a SelfScanHeaderDTO per row.
     * @throws java.sql.SQLException if a SQLException occurs
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    protected static final class ResultMapper implements RowMapper
    {
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
        {
            try
            {
                return SelfScanHeaderDbDAO.createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                // mapRow can only throw SQLException, so a PersistenceException from DTO creation
                // is rethrown as one that carries its message.
                throw new SQLException("Problem populating result: "+e.getMessage());
            }
        }
    }


    /**
     * This returns a simple primary key if the parameter passed in is not null, or null otherwise.
     * @param bd BigDecimal
     * @return a SimplePrimaryKey containing bd, or null if bd is null
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        return (bd == null) ? null : new SimplePrimaryKey(bd);
    }


    /**
     * expects the rs to be positioned at the start of the row to base the dto on.
     * @throws java.sql.SQLException or persistenceException if a problem occurs
     * @param rs ResultSet
     * @return PersistenceEntity
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {

        // No columns are read, so the position of rs is left unchanged.
        int index=1;

        SelfScanHeaderDTO selfScanHeaderDTO = SelfScanHeaderDTOHome.create();

        // Marked loaded and persisted because the DTO stands for a row that already exists.
        selfScanHeaderDTO.setLoaded();
        selfScanHeaderDTO.setPersisted();
        return selfScanHeaderDTO;
    }

    /**
     * Deletes all records.
     *
     * @param transactionContext contains the data required to do the delete
     * @return always 0
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if a problem occurs
     */
    public int deleteAll(ITransactionContext transactionContext) throws PersistenceException
    {
        int rows = 0;
        try
        {
std_delete:
            {
	        	// Get the setup.
                String sql = getDeleteAllStatement();
                // params is null here, so the statement runs with no bound arguments.
                Object[] params = populateDeleteAllStatement(transactionContext);

             	// Execute the update.
                jdbctemplate.update(sql, params, getArgumentTypes(params));

                // Allow subclasses to send any new entities to other systems using third party code.
                postDeleteAllDatabaseChange();
            }
        }
        catch (PersistenceException pe)
        {
            // Rethrown as it is so the generic catch below does not wrap it a second time.
            throw pe;
        }
        catch (Exception sqle)
        {
            // SQL and runtime errors from the update or from the hook are logged and wrapped as
            // PersistenceException.
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        // Return the rows.
        return rows;
    }

    /**
     * Runs only after the DELETE has executed. An exception thrown by an override surfaces as
     * PersistenceException even though the update already ran.
     */
    protected void postDeleteAllDatabaseChange() {
        log.warn("Method not implemented, so changes may not be sent to third party systems.");
    }

    /**
     * Creates and returns the String that is the delete statement.
     *
     * @return A String giving the SQL.
     */
    public String getDeleteAllStatement()
    {
        // There is no WHERE clause, so every row is removed. Any placeholders added here must
        // match, in order, the array from populateDeleteAllStatement.
        String s;
        // Build the String.
        s = "DELETE FROM SELF_SCAN_HEADER";

        // Return the result.
        return  s;
    }

    // -----------------------------------------------------
    // ************    Set parameters into statement   *** -
    // -----------------------------------------------------

    /**
     * Sets the parameters on the delete all statement.
     *
     * @param transactionContext contains the data required to do the delete
     * @return The parameters as an array.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateDeleteAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // null means the statement has no placeholders to fill.
        Object[] params = null;
       
        // Return the params to set as an array of objects.
        return params;
    }
}
