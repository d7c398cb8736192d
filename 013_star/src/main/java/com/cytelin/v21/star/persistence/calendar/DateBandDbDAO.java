package com.cytelin.v21.star.persistence.calendar;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * DateBandDbDAO - Database Data Access Object for DATE_BAND.
 */
public class DateBandDbDAO extends BaseDbDAO implements IDateBandDAO
{
    /**
    * Gets the database schema version this DAO requires.
    * @return the requiredSchemaVersion
    */
    public String getRequiredSchemaVersion()
    {
        return REQUIRED_SCHEMA_VERSION;
    }

    public static final String REQUIRED_SCHEMA_VERSION = "3.35.0";

    // ------------------------------------------------------------
    // - Instance Methods
    // ------------------------------------------------------------

    /**
    * Gets the shallow change details for an instance of this class in XML format.
    *
    * @param dto associated Data Transfer Object
    * @return the formatted XML
    * @throws UnsupportedMethodException thrown if this method is not supported
    **/
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        // The cast throws ClassCastException for any entity that is not a DateBandDTO.
        DateBandDTO dateBandDTO = (DateBandDTO) dto;
        StringBuffer buffer = new StringBuffer();

        // The action is written into the attribute as is, without formatXML.
        buffer.append("  <table name='DATE_BAND' action='").append( dto.getAction() ).append("'>\n");

        Object o = null;


        // Key elements use the key's toString. They are left out entirely when the key is null, as
        // are the other nullable columns below.
        o = dateBandDTO.getPrimaryKey();
        if (o != null)
        {
            buffer.append("    <DATB_ID>").append(o).append("</DATB_ID>\n");
        }
        o = dateBandDTO.getOldPrimaryKey();
        if (o != null)
        {
            buffer.append("    <DATB_ID_OLD>").append(o).append("</DATB_ID_OLD>\n");
        }

        // Only the name passes through formatXML; the element is omitted whenever that returns
        // null.
        o = formatXML(dateBandDTO.getName());
        if (o != null)
        {
            buffer.append("    <DATB_NAME>").append(o).append("</DATB_NAME>\n");
        }
        o = formatXML(dateBandDTO.getOldName());
        if (o != null)
        {
            buffer.append("    <DATB_NAME_OLD>").append(o).append("</DATB_NAME_OLD>\n");
        }

        // constant is an int, so both elements are always written, with 0 for a value never set.
        buffer.append("    <DATB_CONST>").append(dateBandDTO.getConstant()).append("</DATB_CONST>\n");
        buffer.append("    <DATB_CONST_OLD>").append(dateBandDTO.getOldConstant()).append("</DATB_CONST_OLD>\n");

        o = dateBandDTO.getLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        // createDTO never records an old lCount, so LCOUNT_OLD appears only if a caller set it.
        o = dateBandDTO.getOldLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }

        buffer.append("  </table>\n");
        return buffer.toString();
    }


    // ------------------------------------------------------------
    // - Row mapping
    // ------------------------------------------------------------

    /**
    * ResultMapper - create a DTO from a <code>ResultSet</code>
    *
    **/
    protected static final class ResultMapper implements RowMapper
    {
        /**
        * Maps the current row to a DTO.
        * @param resultSet the result set
        * @param rowNum the row
        * @return the populated DTO
        * @throws SQLException if the DTO cannot be populated
        */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
        {
            try
            {
                return DateBandDbDAO.createDTO(resultSet);
            }
            catch ( PersistenceException ex)
            {
                // Only the message is carried into the SQLException; the PersistenceException is
                // not attached as its cause.
                throw new SQLException("Problem populating result: "+ ex.getMessage());
            }
        }
    }

    /**
    * Gets row mapper.
    * @return the row mapper
    * @throws SQLException if a problem occurs accessing the database
    * @throws PersistenceException if a problem occurs creating the mapper
    */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    // ----------------------------------------
    // - Helper methods
    // ----------------------------------------
    /**
    * Gets a PrimaryKey for the BigDecimal.
    *
    * @param bd the id
    *  @return SimplePrimaryKey, or null if the id is null
    */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        // A SQL NULL id becomes a null key, not a key wrapping null, so the getPrimaryKey() ==
        // null checks in the populate methods hold.
        if ( bd == null )
        {
            return null;
        }

        return new SimplePrimaryKey(bd);
    }

    /**
    * Populate the DTO instance with the current row of data.
    *
    * @param rs the result set
    * @return the dto instance
    * @throws SQLException if a problem occurs accessing the database
    * @throws PersistenceException if the DTO cannot be instantiated
    */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
        // Columns are read by position in the order of both SELECT statements: DATB_ID, DATB_NAME,
        // DATB_CONST, LCOUNT. Changing either order without the other shifts every value.
        int index = 1;

        // Create the appropriate DTO instance
        final DateBandDTO dateBandDTO = DateBandDTOHome.create();

        // Populate the DTO from the result set
        dateBandDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is copied from the current one just set, so a loaded DTO starts with old
        // and current equal.
        dateBandDTO.setOldPrimaryKey(dateBandDTO.getPrimaryKey());
        dateBandDTO.setName(rs.getString(index++));
        dateBandDTO.setOldName(dateBandDTO.getName());
        // getInt returns 0 for a SQL NULL, so a null DATB_CONST loads as constant 0.
        dateBandDTO.setConstant(rs.getInt(index++));
        dateBandDTO.setOldConstant(dateBandDTO.getConstant());
        // lCount gets no old value here; the update and delete statements compare against the
        // current lCount instead.
        dateBandDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

        // Set DTO state (not modified from database state!)
        dateBandDTO.setLoaded();
        // The state flags are set last, after every setter has run, so they describe the DTO once
        // it holds the whole row.
        dateBandDTO.setPersisted();

        return dateBandDTO;
    }


    // ------------------------------------------------------------
    // - Standard CRUD methods
    // ------------------------------------------------------------

    /**
    * Loads the record corresponding to the primary key.
    *
    * @param transactionContext the transaction context
    * @param primaryKey the primary key of the record to load
    * @return the dto or null if one does not exist
    * @throws PersistenceException if a problem occurs accessing the database
    */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext,
      PrimaryKey primaryKey) throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    /**
    * Used to build the statement to load the DTO by primary key.
    * @return the statement
    **/
    public String getFetchByPrimaryKeyStatement()
    {
        // Column order here is what createDTO reads by index.
        String statement =

         " SELECT DATE_BAND.DATB_ID,               DATE_BAND.DATB_NAME,             DATE_BAND.DATB_CONST,            DATE_BAND.LCOUNT          FROM   DATE_BAND                 WHERE DATE_BAND.DATB_ID = ? ";

        return statement;
    }


    /**
    * Inserts search parameter values.
    * <p>
    * @param transactionContext the transaction context
    * @param primaryKey the primary key
    * @return an <code>Object</code> array of populated fetch parameters
    * @throws SQLException if a problem occurs accessing the database
    * @throws UnsupportedMethodException if this method is not supported
    * @throws PersistenceException if a problem occurs accessing the database
    **/
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext,
      PrimaryKey primaryKey) throws SQLException,
        UnsupportedMethodException,
        PersistenceException
    {
        Object[] params = new Object[1];

        int i = 0;

            // A null key binds SQL NULL, and DATB_ID = NULL matches no row. A key that is not a
            // SimplePrimaryKey throws ClassCastException.
            params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();

        return params;
    }

    // ------------------------------------------------------------
    // - Other fetch methods
    // ------------------------------------------------------------

    /**
    * Loads the record corresponding to the constant.
    *
    * @param transactionContext the transaction context
    * @param constant the constant of the record to load
    * @return the dto or null if one does not exist
    * @throws PersistenceException if a problem occurs accessing the database
    */
    public DateBandDTO fetchByConstant(ITransactionContext transactionContext,
      int constant) throws PersistenceException
    {
        try
        {
            DateBandDTO dto = null;

            Object[] params = populateFetchByConstantStatement(transactionContext, constant);

            // query maps every matching row, so all rows with this constant are built as DTOs
            // before one is picked.
            List list = jdbctemplate.query(getFetchByConstantStatement(),
                                           params,
                                           getArgumentTypes(params),
                                           createRowMapper());
            // DATB_CONST is not the key, so several rows may match. The first is returned, and
            // with no ORDER BY, which row comes first is up to the database.
            if (list.size() > 0)
            {
                dto = (DateBandDTO) list.iterator().next();
            }

            return dto;
        }
        catch ( PersistenceException pe )
        {
            // Rethrown unchanged so it is not wrapped twice; any other exception, runtime ones
            // included, is logged and wrapped.
            throw pe;
        }
        catch ( Exception sqle )
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    /**
    * Used to build the statement to load the DTO by constant.
    * @return the statement
    **/
    public String getFetchByConstantStatement()
    {
        // Same column list and order as the primary-key fetch, so the same row mapper applies.
        String statement =

         " SELECT DATE_BAND.DATB_ID,               DATE_BAND.DATB_NAME,             DATE_BAND.DATB_CONST,            DATE_BAND.LCOUNT          FROM   DATE_BAND                 WHERE DATE_BAND.DATB_CONST = ? ";

        return statement;
    }


    /**
    * Inserts search parameter values.
    * <p>
    * @param transactionContext the transaction context
    * @param constant the constant
    * @return an <code>Object</code> array of populated fetch parameters
    * @throws SQLException if a problem occurs accessing the database
    * @throws UnsupportedMethodException if this method is not supported
    * @throws PersistenceException if a problem occurs accessing the database
    **/
    public Object[] populateFetchByConstantStatement(ITransactionContext transactionContext,
      int constant) throws SQLException,
        UnsupportedMethodException,
        PersistenceException
    {
        Object[] params = new Object[1];

        int i = 0;

            params[i++] = new Integer(constant);

        return params;
    }


    // ------------------------------------------------------------
    // - Update
    // ------------------------------------------------------------
    /**
    * Attempts to update the database with the updated dto
    *
    * @param transactionContext the transaction context
    * @param dto the target object
    * @return the dto containing the applied updates
    * @throws PersistenceException if an error occurs during the update
    *
    **/

    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        // The statement number picks both the SQL and its parameter layout; the getter and the
        // populator must agree on it.
        dto = updateImpl(transactionContext, dto, DateBandDbDAO.UPDATE_STATEMENT_ONE);

        return dto;
    }


    public static final int UPDATE_STATEMENT_ONE = 1;
    /**
    * Used to build the statement to update the table.
    * The parameters must be supplied in the order they appear in the statement.
    *
    * @param statementNumber the statement number
    * @return the statement
    **/

    public String getUpdateStatement(int statementNumber)
    {
        String statement = null;

        switch (statementNumber)
        {
            case UPDATE_STATEMENT_ONE:
                // Optimistic locking: the row changes only if LCOUNT still equals the DTO's value,
                // and the SET moves it on by one. A DTO loaded with LCOUNT 3 matches only while
                // the row holds 3, and leaves 4. After another writer's update, it matches no row.
                statement =

                "UPDATE DATE_BAND                              SET DATE_BAND.DATB_NAME   = ? ,                DATE_BAND.DATB_CONST  = ? ,                DATE_BAND.LCOUNT   = DATE_BAND.LCOUNT + 1  WHERE DATE_BAND.DATB_ID = ?       AND DATE_BAND.LCOUNT = ?     ";

                break;
            default:
                // An unknown number raises Error here, while populateUpdateStatement raises
                // SQLException for the same number.
                throw new Error("Invalid statement number");
        }

        return statement;
    }

    /**
    * Inserts select parameter values and returns the array.
    * <p>
    * @param transactionContext the transaction context
    * @param dto the target object
    * @param statementNumber the statement number requested
    * @return an <code>Object</code> array of populated parameters
    * @throws SQLException if the statement number is invalid
    * @throws UnsupportedMethodException if this method is not supported
    * @throws PersistenceException if an error occurs building the statement
    **/
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;

        switch (statementNumber)
        {
            case UPDATE_STATEMENT_ONE:
            {
                // Parameters follow the placeholders: name, constant, DATB_ID, then LCOUNT. lCount
                // must be non-null, since it is incremented once the array is built.
                params = new Object[4];

                final DateBandDTO dateBandDTO = ( DateBandDTO) dto;
                int i = 0;

                params[i++] = dateBandDTO.getName();
                params[i++] = new Integer(dateBandDTO.getConstant());

                if (dateBandDTO.getPrimaryKey() == null)
                {
                    params[i++] = null;
                }
                else
                {
                    params[i++] = ((SimplePrimaryKey) dateBandDTO.getPrimaryKey()).getId();
                }

                // Bound before the increment below, because the WHERE clause needs the counter the
                // DTO was loaded with.
                params[i++] = dateBandDTO.getLCount();
                break;
            }
            default:
                throw new SQLException("Invalid statement number");
        }

        // Increment the lcount to match the value the update statement writes
        dto.setLCount(dto.getLCount().add(Constants.ONE));

        // Indicate that the dto reflects the persisted state
        dto.setPersisted();

        // The DTO already holds the incremented lCount and is marked persisted before the
        // statement runs. With lCount 3, the array binds 3 and the DTO now reads 4.
        return params;
    }


    // ------------------------------------------------------------
    // - Create
    // ------------------------------------------------------------

    /**
    * Attempts to insert the dto.
    *
    * @param transactionContext the transaction context
    * @param dto the target object
    * @return the dto containing the applied updates
    * @throws PersistenceException if an error occurs during the insert
    *
    **/
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        dto = createImpl(transactionContext, dto, DateBandDbDAO.CREATE_STATEMENT_ONE );
        return dto;
    }


    public static final int CREATE_STATEMENT_ONE = 1;
    /**
    * Used to build the statement to insert the dto.
    * The parameters must be supplied in the order they appear in the statement.
    *
    * @param statementNumber the statement number
    * @return the statement
    **/
    public String getCreateStatement(int statementNumber)
    {
        String statement = null;

        switch (statementNumber)
        {
            case CREATE_STATEMENT_ONE:
                // Column order is id, name, constant, lCount; populateCreateStatement must fill
                // parameters in that order.
                statement =

                 "INSERT INTO DATE_BAND               ( DATE_BAND.DATB_ID,            DATE_BAND.DATB_NAME,          DATE_BAND.DATB_CONST,         DATE_BAND.LCOUNT   )  VALUES(?,?,?,?)       ";

                break;
            default:
                throw new Error("Invalid statement number");
        }

        return statement;
    }

    /**
    * Populates the <code>dto</code> with the desired primary key.
    *
    * @param transactionContext the transaction context
    * @param dto the target object to populate with a primaryKey
    * @param statementNumber the statement Number being processed
    * @throws PersistenceException if an exception is thrown whilst attempting to retrieve the primary key
    **/
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch (statementNumber)
        {
            // Any key already on the DTO is replaced with a fresh sequence value.
            case CREATE_STATEMENT_ONE:
            {
                ((DateBandDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                break;
            }
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

   /**
    * Gets the primary key for a create statement using the sequence generator <code>DATE_BAND_SEQ</code>.
    *
    * @param transactionContext the transaction context
    * @param dto the dto to get the primary key for
    * @param statementNumber the statement number that is being processed
    * @return the primaryKey that will be used for this statement
    * @throws PersistenceException if an error occurs when attempting to generate a primary key
    **/
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch (statementNumber)
        {
            case CREATE_STATEMENT_ONE:
            {
                // Each call asks for the next DATE_BAND_SEQ value.
                return getNextDatabaseId(transactionContext, "DATE_BAND_SEQ");
            }
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
    * Inserts select parameter values and returns the array.
    * <p>
    * @param transactionContext the transaction context
    * @param dto the target object
    * @param statementNumber the statement Number being processed
    * @return an <code>Object</code> array of populated parameters
    * @throws SQLException if a problem occurs accessing the database
    * @throws UnsupportedMethodException if this method is not supported
    * @throws PersistenceException if an error occurs building the statement
    **/
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException,
        UnsupportedMethodException,
        PersistenceException,
        PersistenceException
    {
        Object[] params = null;

        switch (statementNumber)
        {
            case CREATE_STATEMENT_ONE:
            {
                // lCount is overwritten with zero before binding, whatever the caller set. Every
                // new row starts its counter at 0, so the first update matches LCOUNT = 0 and
                // writes 1.
                params = new Object[4];

                final DateBandDTO dateBandDTO = (DateBandDTO) dto;
                int i = 0;

                // Initialise the lcount
                dateBandDTO.setLCount(Constants.ZERO);

                // A null key binds NULL for DATB_ID.
                if (dateBandDTO.getPrimaryKey() == null)
                {
                    params[i++] = null;
                }
                else
                {
                    params[i++] = ((SimplePrimaryKey) dateBandDTO.getPrimaryKey()).getId();
                }

                params[i++] = dateBandDTO.getName();
                params[i++] = new Integer(dateBandDTO.getConstant());
                params[i++] = dateBandDTO.getLCount();
                break;
            }
            default:
                throw new PersistenceException("Invalid statement number");
        }

        // Indicate that the dto reflects the persisted state
        dto.setPersisted();

        // The DTO is marked persisted while the parameters are built, before the insert has run.
        return params;
    }


    // ------------------------------------------------------------
    // - Destroy
    // ------------------------------------------------------------
    /**
    * Attempts to delete the dto from database
    *
    * @param transactionContext the transaction context
    * @param dto the target object
    * @throws PersistenceException if an error occurs during the deletion
    *
    **/
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        deleteImpl(transactionContext, dto, DateBandDbDAO.DELETE_STATEMENT_ONE);
    }

    public static final int DELETE_STATEMENT_ONE = 1;
    /**
    * Used to build the statement to delete from the table.
    * The parameters must be supplied in the order they appear in the statement.
    *
    * @param statementNumber the statement number
    * @return the statement
    **/
    public String getDeleteStatement(int statementNumber)
    {
        String statement = null;

        switch (statementNumber)
        {
            case DELETE_STATEMENT_ONE:
                // The LCOUNT condition means a row updated since this DTO was loaded is not
                // deleted: the counters differ, so no row matches.
                statement =

                 "DELETE FROM DATE_BAND          WHERE DATE_BAND.DATB_ID = ?     AND DATE_BAND.LCOUNT = ?   ";

                break;
            default:
                throw new Error("Invalid statement number");
        }

        return statement;
    }
    /**
    * Inserts select parameter values and returns the array.
    * <p>
    * @param transactionContext the transaction context
    * @param dto the target object
    * @param statementNumber the statement number requested
    * @return an <code>Object</code> array of populated parameters
    * @throws SQLException if the statement number is invalid
    * @throws UnsupportedMethodException if this method is not supported
    * @throws PersistenceException if an error occurs building the statement
    **/

    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;

        switch (statementNumber)
        {
            case DELETE_STATEMENT_ONE:
            {
                // Parameters are DATB_ID then LCOUNT; unlike update, lCount is not incremented.
                params = new Object[2];

                DateBandDTO dateBandDTO = ( DateBandDTO) dto;

                int i = 0;


                 if (dateBandDTO.getPrimaryKey() == null)
                {
                    params[i++] = null;
                }
                else
                {
                    params[i++] = ((SimplePrimaryKey) dateBandDTO.getPrimaryKey()).getId();
                }
                params[i++] = dateBandDTO.getLCount();

                break;
            }
            default:
                throw new SQLException("Invalid statement number");
        }

        return params;
    }

}
