package com.cytelin.v21.star.persistence.product;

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
 * The DAO implementation for the OpglTxgpLink DTO.
 */
public class OpglTxgpLinkDbDAO extends BaseDbDAO implements IOpglTxgpLinkDAO
{
    /** Returns the required schema version */
    public String getRequiredSchemaVersion()
    {
        // The DAO reports "3.50.0" as the schema version it requires.
        return "3.50.0";
    }

    /**
     * Returns the <change> XML required to update the table, given a properly formed DTO.
     *
     * @param dto
     * @return The formed XML
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        // Any entity that is not an OpglTxgpLinkDTO fails this cast with ClassCastException. Each
        // column element and its _OLD twin is written only when the value is non-null, so a null
        // field is left out rather than written empty.
        OpglTxgpLinkDTO opglTxgpLinkDTO = (OpglTxgpLinkDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='OPGL_TXGP_LINK' action='").append(dto.getAction()).append("'>\n");
        Object o = null;
        if ((o = opglTxgpLinkDTO.getOpglKey()) != null)
        {
            buffer.append("    <OPGL_ID>").append(o).append("</OPGL_ID>\n");
        }

        if ((o = opglTxgpLinkDTO.getOldOpglKey()) != null)
        {
            buffer.append("    <OPGL_ID_OLD>").append(o).append("</OPGL_ID_OLD>\n");
        }

        if ((o = opglTxgpLinkDTO.getTxgpKey()) != null)
        {
            buffer.append("    <TXGP_ID>").append(o).append("</TXGP_ID>\n");
        }

        if ((o = opglTxgpLinkDTO.getOldTxgpKey()) != null)
        {
            buffer.append("    <TXGP_ID_OLD>").append(o).append("</TXGP_ID_OLD>\n");
        }

        // Only the two code strings pass through formatXML. Keys are appended in their own string
        // form. A null result from formatXML also drops the element.
        if ((o = formatXML(opglTxgpLinkDTO.getTxgpCode())) != null)
        {
            buffer.append("    <TXGP_CODE>").append(o).append("</TXGP_CODE>\n");
        }

        if ((o = formatXML(opglTxgpLinkDTO.getOldTxgpCode())) != null)
        {
            buffer.append("    <TXGP_CODE_OLD>").append(o).append("</TXGP_CODE_OLD>\n");
        }

        buffer.append("  </table>\n");
        return buffer.toString();
    }

    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        // A fresh mapper is built per query; it holds no state.
        return new ResultMapper();
    }

    protected static final class ResultMapper implements RowMapper
    {
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
        {
            try
            {
                // RowMapper.mapRow may throw only SQLException, so a PersistenceException is
                // rethrown as one carrying just its message.
                return createDTO(resultSet);
            }
            catch (PersistenceException pe) {
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
    {
        // An SQL NULL column gives a null key rather than a key that wraps null.
        return (id == null ? null : new SimplePrimaryKey(id));
    }


    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
        // Columns are read by position and must follow the SELECT order: OPGL_ID, TXGP_ID,
        // TXGP_CODE.
        int index = 1;
        OpglTxgpLinkDTO opglTxgpLinkDTO = OpglTxgpLinkDTOHome.create();
        opglTxgpLinkDTO.setOpglKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is set to the value just read, so getChangeXML writes matching current
        // and _OLD elements for an unchanged row.
        opglTxgpLinkDTO.setOldOpglKey(opglTxgpLinkDTO.getOpglKey());
        opglTxgpLinkDTO.setTxgpKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        opglTxgpLinkDTO.setOldTxgpKey(opglTxgpLinkDTO.getTxgpKey());
        opglTxgpLinkDTO.setTxgpCode(rs.getString(index++));
        opglTxgpLinkDTO.setOldTxgpCode(opglTxgpLinkDTO.getTxgpCode());

        // The entity is marked loaded and persisted only after every setter has run.
        opglTxgpLinkDTO.setLoaded();
        opglTxgpLinkDTO.setPersisted();
        return opglTxgpLinkDTO;
    }

    public OpglTxgpLinkDTO fetchByOrganisationProductGroup(ITransactionContext transactionContext, PrimaryKey opglKey) throws PersistenceException
    {
        // A null key is rejected before any statement is built.
        if (opglKey == null)
            throw new IllegalArgumentException("opglKey cannot be null");

        OpglTxgpLinkDTO dto = null;
        try
        {
            Object[] params = populateFetchByOrganisationProductGroupStatement(transactionContext, opglKey);
            // Only the first row is returned, or null when none match. A link is found only when
            // its tax group's GEOR_ID matches a GR_ORGU_LINK row for the same ORGU_ID. If several
            // such rows exist, the link repeats and the extras are ignored.
            List list = jdbctemplate.query(getFetchByOrganisationProductGroupStatement(), params, getArgumentTypes(params), createRowMapper());
            if (list.size() > 0)
                dto = (OpglTxgpLinkDTO) list.iterator().next();
            return dto;
        }
        catch (PersistenceException pe)
        {
            // PersistenceException passes through unwrapped. Anything else, including a
            // ClassCastException from the key, is logged and wrapped.
            throw pe;
        }
        catch (Exception sqle)
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    /**
     * This is the getter for the SQL statement to fetch the link for an
     * organisation product group from the database.
     *
     * @return The SQL string for the fetch
     */
    public String getFetchByOrganisationProductGroupStatement()
    {
        String s = "SELECT otl.OPGL_ID " +
        " ,otl.TXGP_ID " +
        " ,tg.TXGP_CODE " +
        " FROM OPGL_TXGP_LINK otl, TAX_GROUP tg, ORGU_PRGP_LINK opl, GR_ORGU_LINK gol " +
        " WHERE otl.TXGP_ID     = tg.TXGP_ID " +
        "  AND   otl.OPGL_ID     = opl.OPGL_ID" +
        "  AND   opl.ORGU_ID     = gol.ORGU_ID" +
        "  AND   tg.GEOR_ID      = gol.GEOR_ID" +
        "  AND otl.OPGL_ID = ?";
        return s;
    }

    /**
     * This is the getter for the parameters of the fetch by organisation
     * product group statement.
     *
     * @param opglKey the organisation product group key
     * @return The statement parameters
     */

    public Object[] populateFetchByOrganisationProductGroupStatement(ITransactionContext transactionContext, PrimaryKey opglKey)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        // The key must be a SimplePrimaryKey; its id becomes the single parameter for otl.OPGL_ID.
        params[i++] = (opglKey == null ? null : ((SimplePrimaryKey) opglKey).getId());
        return params;
    }

    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        // Always runs statement 1.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }


    /**
     * This is the getter for the SQL statement to update the given
     * DTO sub-class in the database.
     *
     * @return The SQL string for an update on a DTO sub-class
     */

    public String getUpdateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
                // Only OPGL_ID is matched, so every link row for that group takes the new TXGP_ID.
                // LCOUNT rises by one on each updated row.
                String s = "UPDATE OPGL_TXGP_LINK SET TXGP_ID=?," +
                " LCOUNT=LCOUNT+1" +
                " WHERE OPGL_ID = ?";
                return s;
        }
        // An unknown statement number raises an Error, not a checked exception.
        throw new Error("Invalid statement number");
    }

    /**
     * This is the getter for the SQL statement population for the update
     * DTO sub-class in the database.
     *
     * @param dto the DTO to be updated in the database.
     * @param statementNumber the statement number
     * @return The statement parameters for an update on a DTO sub-class
     */

    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        switch (statementNumber)
        {
            case 1:
                params = new Object[2];
                OpglTxgpLinkDTO opglTxgpLinkDTO = (OpglTxgpLinkDTO) dto;
                int i = 0;
                // Parameter order follows the placeholders: TXGP_ID first, then OPGL_ID.
                params[i++] = (opglTxgpLinkDTO.getTxgpKey() == null ? null : ((SimplePrimaryKey) opglTxgpLinkDTO.getTxgpKey()).getId());
                params[i++] = (opglTxgpLinkDTO.getOpglKey() == null ? null : ((SimplePrimaryKey) opglTxgpLinkDTO.getOpglKey()).getId());
                // The DTO is marked persisted here, while its parameters are built and before the
                // statement runs.
                dto.setPersisted();
                return params;
        }
        throw new SQLException("Invalid statement number");
    }

    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }


    /**
     * This is the getter for the SQL statement to insert the given
     * DTO sub-class into the database.
     *
     * @return The SQL string for an insert on a DTO sub-class
     */

    public String getCreateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
                // The row is copied from a select, and TXGP_ID is looked up by TXGP_CODE, so the
                // DTO's TxgpKey is not used. Nothing is inserted if the OPGL_ID is absent from
                // ORGU_PRGP_LINK or no tax group has the code. Several tax groups sharing the code
                // insert several rows. LCOUNT starts at 0.
                String s = "INSERT INTO OPGL_TXGP_LINK (" +
                " OPGL_ID" +
                " ,TXGP_ID" +
                " ,LCOUNT)" +
                " select OPGL_ID, TXGP_ID, 0" +
                " FROM ORGU_PRGP_LINK, TAX_GROUP" +
                " WHERE OPGL_ID = ?" +
                " AND TXGP_CODE = ?";
                return s;
        }
        throw new Error("Invalid statement number");
    }

    /**
     * This method is used to populate the DTO with the primary key that has been returned by the database.
     * Nothing needs to be populated for this table.
     * @param dto - the Persistence Entity which we wish to populate with the key.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch (statementNumber)
        {
            case 1:
                // After the insert the DTO keeps the keys the caller set; its TxgpKey is not
                // filled from the inserted row.
                return;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * The method that will return the PrimaryKey, based on the passed statement number
     * @param dto the persistance entity to create a PK for
     * @param statementNumber the integer for which statement to run
     * @return a PrimaryKey containing the new value of the primaryKey (based on a sequence)
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch (statementNumber)
        {
            case 1:
                // Statement 1 draws its id from ORGU_PRGP_LINK_SEQ.
                return getNextDatabaseId(transactionContext, "ORGU_PRGP_LINK_SEQ");
        }
        throw new PersistenceException("Invalid statement number");
    }

    /**
     * This is the getter for the SQL statement population for the create
     * DTO sub-class into the database.
     *
     * @param dto the DTO to be inserted into the database.
     * @param statementNumber the statement number
     * @return The statement parameters for an insert on a DTO sub-class
     */

    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] params = null;
        switch (statementNumber)
        {
            case 1:
                params = new Object[2];
                OpglTxgpLinkDTO opglTxgpLinkDTO = (OpglTxgpLinkDTO) dto;
                int i = 0;
                // The DTO's LCount is set to Constants.ZERO, while the insert writes the literal 0
                // into LCOUNT.
                opglTxgpLinkDTO.setLCount(Constants.ZERO);
                // Parameters are OPGL_ID then TXGP_CODE, matching the two placeholders in the
                // insert.
                params[i++] = (opglTxgpLinkDTO.getOpglKey() == null ? null : ((SimplePrimaryKey) opglTxgpLinkDTO.getOpglKey()).getId());
                params[i++] = opglTxgpLinkDTO.getTxgpCode();
                dto.setPersisted();
                return params;
        }
        throw new PersistenceException("Invalid statement number");
    }



    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        deleteImpl(transactionContext, dto, 1);
    }

    /**
     * This is the getter for the SQL statement to delete the given
     * DTO sub-class from the database.
     *
     * @return The SQL string for an delete on a DTO sub-class
     */
    public String getDeleteStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
                // Both keys must match. A null key binds NULL, and since = NULL is never true, no
                // row is deleted.
                String s = "DELETE FROM OPGL_TXGP_LINK WHERE " +
                "OPGL_ID = ? AND " +
                "TXGP_ID = ?";
                return s;
        }
        throw new Error("Invalid statement number");
    }

    /**
     * This is the getter for the SQL statement population for the delete
     * DTO sub-class in the database.
     *
     * @param dto the DTO to be deleted from the database.
     * @param statementNumber the statement number
     * @return The statement parameters for a delete on a DTO sub-class
     */

    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        switch (statementNumber)
        {
            case 1:
                params = new Object[2];
                OpglTxgpLinkDTO opglTxgpLinkDTO = (OpglTxgpLinkDTO) dto;
                int i = 0;
                // Order is OPGL_ID then TXGP_ID, as in the WHERE clause.
                params[i++] = (opglTxgpLinkDTO.getOpglKey() == null ? null : ((SimplePrimaryKey) opglTxgpLinkDTO.getOpglKey()).getId());
                params[i++] = (opglTxgpLinkDTO.getTxgpKey() == null ? null : ((SimplePrimaryKey) opglTxgpLinkDTO.getTxgpKey()).getId());
                return params;
        }
        throw new SQLException("Invalid statement number");
    }


}
