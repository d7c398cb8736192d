/*
 * Reads one PRODUCT_STOP row for a product and org unit pair, and renders a ProductCheckDTO's
 * current and old column values as an XML change fragment. checkByProductIdAndOrguId rejects null
 * keys, turns the two keys into statement parameters, and runs the SELECT through the inherited
 * JDBC template. Each row goes to a ResultMapper, which hands it to createDTO. createDTO reads the
 * columns in SELECT order and copies every value into its "old" counterpart. The SELECT text, the
 * parameter array and createDTO must keep the same column order.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
 * Database specific implementation of a DAO
 *
 */
public class ProductCheckDbDAO extends BaseDbDAO implements IProductCheckDAO  {

    //--------------------------------------------------------------------------

    public String getRequiredSchemaVersion () {
        return "3.40.0";
    }

    public String getChangeXML (PersistenceEntity dto)
            throws UnsupportedMethodException {
        // The cast assumes the entity is a ProductCheckDTO; any other PersistenceEntity throws
        // ClassCastException here.
        ProductCheckDTO aProductCheckDTO = (ProductCheckDTO)dto;
        StringBuffer b = new StringBuffer();
        // The opening element carries the entity's action, and each column below becomes a child
        // element only when its value is non-null. For example, an entity with only PROD_ID and
        // LCOUNT set yields exactly two children.
        b.append("  <table name='PRODUCT_STOP' action='").append(dto.getAction()).append("'>\n");
        Object aColumnObject = null;
        aColumnObject = aProductCheckDTO.getProductKey();
        if(aColumnObject!=null) {
            b.append("    <PROD_ID>").append(aColumnObject).append("</PROD_ID>\n");
        }
        aColumnObject = aProductCheckDTO.getOldProductKey();
        if(aColumnObject!=null) {
            b.append("    <PROD_ID_OLD>").append(aColumnObject).append("</PROD_ID_OLD>\n");
        }
        aColumnObject = aProductCheckDTO.getOrgUnitKey();
        if(aColumnObject!=null) {
            b.append("    <ORGU_ID>").append(aColumnObject).append("</ORGU_ID>\n");
        }
        aColumnObject = aProductCheckDTO.getOldOrgUnitKey();
        if(aColumnObject!=null) {
            b.append("    <ORGU_ID_OLD>").append(aColumnObject).append("</ORGU_ID_OLD>\n");
        }
        // Dates are first turned into strings by PersistenceDates, and the null check applies to
        // that converted string.
        aColumnObject = PersistenceDates.javaSqlDateString(aProductCheckDTO.getStopStartDate());
        if(aColumnObject!=null) {
            b.append("    <PSTP_START_DATE>").append(aColumnObject).append("</PSTP_START_DATE>\n");
        }
        aColumnObject = PersistenceDates.javaSqlDateString(aProductCheckDTO.getOldStopStartDate());
        if(aColumnObject!=null) {
            b.append("    <PSTP_START_DATE_OLD>").append(aColumnObject).append("</PSTP_START_DATE_OLD>\n");
        }
        aColumnObject = PersistenceDates.javaSqlDateString(aProductCheckDTO.getStopEndDate());
        if(aColumnObject!=null) {
            b.append("    <PSTP_END_DATE>").append(aColumnObject).append("</PSTP_END_DATE>\n");
        }
        aColumnObject = PersistenceDates.javaSqlDateString(aProductCheckDTO.getOldStopEndDate());
        if(aColumnObject!=null) {
            b.append("    <PSTP_END_DATE_OLD>").append(aColumnObject).append("</PSTP_END_DATE_OLD>\n");
        }
        aColumnObject = aProductCheckDTO.getLCount();
        if(aColumnObject!=null) {
            b.append("    <LCOUNT>").append(aColumnObject).append("</LCOUNT>\n");
        }
        aColumnObject = aProductCheckDTO.getOldLCount();
        if(aColumnObject!=null) {
            b.append("    <LCOUNT_OLD>").append(aColumnObject).append("</LCOUNT_OLD>\n");
        }
        // The closing element is written even when no column element was added.
        b.append("  </table>\n");
        return b.toString();
    }

    //--------------------------------------------------------------------------
    // BaseDAO abstract methods

    //--------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    protected RowMapper createRowMapper()
            throws SQLException, PersistenceException {
        // A new mapper is built on each call; it keeps no state of its own.
        return new ResultMapper();
    }

    /**
     * Result mapper for {@link ProductCheckDbDAO} instances.
     *
     */
    protected static final class ResultMapper implements RowMapper {

        /**
         * {@inheritDoc}
         */
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            try {
                // mapRow may only throw SQLException, so a PersistenceException from createDTO is
                // rethrown as one. Only its message is carried over.
                return createDTO(rs);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }

    }

    /**
     * Return a {@link SimplePrimaryKey} from a {@link BigDecimal} value.
     *
     * @param aBigDecimalNumber the {@link BigDecimal} number to convert
     *
     * @return a {@link SimplePrimaryKey} instance
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal aBigDecimalNumber) {
        // A SQL NULL key column maps to a null key rather than to a SimplePrimaryKey wrapping
        // null.
        if(aBigDecimalNumber==null) {
            return null;
        } else {
            return new SimplePrimaryKey(aBigDecimalNumber);
        }
    }

    /**
     * Create a DTO from values in a result row.
     *
     * @param rs the result set
     *
     * @return a new DTO
     * @throws SQLException if there is a problem accessing the result set
     * @throws PersistenceException in case of other problems
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException {
        /*
         *  Columns
         */
        int column = 1;
        ProductCheckDTO aDTO = ProductCheckDTOHome.create();
        // Columns are read by a running index, so the order must match the SELECT list: PROD_ID,
        // ORGU_ID, PSTP_START_DATE, PSTP_END_DATE, LCOUNT. Each current value is also stored as
        // its old value, so a freshly loaded DTO has matching current and old fields.
        aDTO.setProductKey(simplePrimaryKey(rs.getBigDecimal(column++)));
        aDTO.setOldProductKey(aDTO.getProductKey());
        aDTO.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(column++)));
        aDTO.setOldOrgUnitKey(aDTO.getOrgUnitKey());
        // Both stop dates are read as strings and passed through PersistenceDates.dateOnly, not
        // read as SQL dates.
        aDTO.setStopStartDate(PersistenceDates.dateOnly(rs.getString(column++)));
        aDTO.setOldStopStartDate(aDTO.getStopStartDate());
        aDTO.setStopEndDate(PersistenceDates.dateOnly(rs.getString(column++)));
        aDTO.setOldStopEndDate(aDTO.getStopEndDate());
        // LCOUNT is passed through the inherited minimiseScale before it is stored.
        aDTO.setLCount(minimiseScale(rs.getBigDecimal(column++)));
        aDTO.setOldLCount(aDTO.getLCount());
        /*
         * Make sure we record the state of these fields
         */
        aDTO.setLoaded();
        // The loaded and persisted flags are set only after every field has been populated.
        aDTO.setPersisted();

        return aDTO;
    }

    /**
     * {@inheritDoc}
     */
    public ProductCheckDTO checkByProductIdAndOrguId(ITransactionContext context, final PrimaryKey productKey, final PrimaryKey orgUnitKey)
            throws PersistenceException {
        // Both keys are checked before any SQL work, so the nulls that the populate method
        // tolerates never reach the query from this path.
        if (productKey == null) {
            throw new IllegalArgumentException("productKey cannot be null");
        }
        if (orgUnitKey == null) {
            throw new IllegalArgumentException("orgUnitKey cannot be null");
        }
        ProductCheckDTO dto = null;
        try {
            final Object[] statementParameters = populateCheckByProductIdAndOrguIdStatement(context, productKey, orgUnitKey);
            // The parameter types come from getArgumentTypes on the same array, and each result
            // row becomes a DTO through createRowMapper.
            List list = super.jdbctemplate.query(getCheckByProductIdAndOrguIdStatement(),
                    statementParameters,
                    getArgumentTypes(statementParameters),
                    createRowMapper());
            // An empty result returns null. With several rows, only the first is returned, in
            // whatever order the database yields, because the query has no ORDER BY.
            if (list.size() > 0) {
                dto = (ProductCheckDTO)list.iterator().next();
            }
            return dto;
        } catch (PersistenceException pe) {
            // A PersistenceException is rethrown as is to avoid wrapping it twice. Any other
            // exception, including runtime ones from the template, is logged and wrapped.
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    /**
     * Return the SQL statement for {@link IProductCheckDAO}.
     *
     * @return a SQL statement
     */
    public String getCheckByProductIdAndOrguIdStatement() {
        final StringBuilder statement = new StringBuilder();
        // The order of this select list is what createDTO depends on.
        statement.append("SELECT pstp.PROD_ID ,pstp.ORGU_ID ,pstp.PSTP_START_DATE ,pstp.PSTP_END_DATE ,pstp.LCOUNT FROM PRODUCT_STOP pstp");
        // The two placeholders are filled in this order: product id first, then org unit id.
        statement.append(" WHERE pstp.PROD_ID = ? AND pstp.ORGU_ID = ?");
        return statement.toString();
    }

    /**
     * Return the statement parameters for {@link IProductCheckDAO}.
     *
     * @return the values to be substituted for the "?" placeholders in the statement
     *
     * @param context the transaction context
     * @param productKey the value of keyword productKey
     * @param orgUnitKey the value of keyword orgUnitKey
     *
     * @throws SQLException problem finding statement parameters
     * @throws UnsupportedMethodException problem finding statement parameters
     * @throws PersistenceException problem finding statement parameters
     */
    public Object[] populateCheckByProductIdAndOrguIdStatement(ITransactionContext context, final PrimaryKey productKey, final PrimaryKey orgUnitKey)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        final Object[] statementParameters = new Object[2];
        int column = 0;
        // Each key is cast to SimplePrimaryKey, so another PrimaryKey implementation throws
        // ClassCastException. The array index order must match the WHERE clause.
        statementParameters[column++] = (productKey==null) ? null : ((SimplePrimaryKey)productKey).getId();
        statementParameters[column++] = (orgUnitKey==null) ? null : ((SimplePrimaryKey)orgUnitKey).getId();
        return statementParameters;
    }

}
