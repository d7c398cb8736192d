package com.cytelin.v21.star.persistence.shelfedgelabels;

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
 * Data access for PRINT_PROP_VALUE rows. Every fetch inner-joins the print property, its
 * validation code and the device, so a value row is returned only when all three related rows
 * exist.
 */
public class PrinterPropertyDbDAO extends BaseDbDAO implements IPrinterPropertyDAO
{
    public String getRequiredSchemaVersion()
    {
        // The schema version this DAO's SQL and column order expect.
        return "3.40.0";
    }

    /**
     * Builds a PRINT_PROP_VALUE change fragment holding each column's current value and its _OLD
     * value. Null fields are left out, but VALC_CONST and VALC_CONST_OLD are always written.
     * Passing a DTO that is not a PrinterPropertyDTO throws ClassCastException.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        PrinterPropertyDTO printerPropertyDTO = (PrinterPropertyDTO)dto;

        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='PRINT_PROP_VALUE' action='").append(dto.getAction()).append("'>\n");

        Object o = null;

        o = printerPropertyDTO.getPrimaryKey();
        if ( o != null )
        {
            buffer.append( "    <PRPV_ID>" ).append( o ).append( "</PRPV_ID>\n" );
        }
        o = printerPropertyDTO.getOldPrimaryKey();
        if ( o != null )
        {
            buffer.append( "    <PRPV_ID_OLD>" ).append( o ).append( "</PRPV_ID_OLD>\n" );
        }
        o = printerPropertyDTO.getPrintPropertyKey();
        if ( o != null )
        {
            buffer.append( "    <PPRP_ID>" ).append( o ).append( "</PPRP_ID>\n" );
        }
        o = printerPropertyDTO.getOldPrintPropertyKey();
        if ( o != null )
        {
            buffer.append( "    <PPRP_ID_OLD>" ).append( o ).append( "</PPRP_ID_OLD>\n" );
        }
        // The value is the only field run through formatXML. Keys and counts are appended using
        // their toString output.
        o = formatXML( printerPropertyDTO.getValue() );
        if ( o != null ) {buffer.append( "    <PRPV_VALUE>" ).append( o ).append( "</PRPV_VALUE>\n" ); }
        o = formatXML( printerPropertyDTO.getOldValue() );
        if ( o != null ) {buffer.append( "    <PRPV_VALUE_OLD>" ).append( o ).append( "</PRPV_VALUE_OLD>\n" ); }
        o = printerPropertyDTO.getPrinterDeviceKey();
        if ( o != null )
        {
            buffer.append( "    <DEVC_ID>" ).append( o ).append( "</DEVC_ID>\n" );
        }
        o = printerPropertyDTO.getOldPrinterDeviceKey();
        if ( o != null )
        {
            buffer.append( "    <DEVC_ID_OLD>" ).append( o ).append( "</DEVC_ID_OLD>\n" );
        }
        o = printerPropertyDTO.getTemplateKey();
        if ( o != null )
        {
            buffer.append( "    <SELT_ID>" ).append( o ).append( "</SELT_ID>\n" );
        }
        o = printerPropertyDTO.getOldTemplateKey();
        if ( o != null )
        {
            buffer.append( "    <SELT_ID_OLD>" ).append( o ).append( "</SELT_ID_OLD>\n" );
        }
        o = printerPropertyDTO.getLCount();
        if ( o != null ) {buffer.append( "    <LCOUNT>" ).append( o ).append( "</LCOUNT>\n" ); }
        o = printerPropertyDTO.getOldLCount();
        if ( o != null ) {buffer.append( "    <LCOUNT_OLD>" ).append( o ).append( "</LCOUNT_OLD>\n" ); }
        // The property constants have no null check and are written even when no other field is
        // present.
        buffer.append( "    <VALC_CONST>" ).append(printerPropertyDTO.getPropertyConst()).append( "</VALC_CONST>\n" );
        buffer.append( "    <VALC_CONST_OLD>" ).append(printerPropertyDTO.getOldPropertyConst()).append( "</VALC_CONST_OLD>\n" );
        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /**
     * Creates a row mapper used for populating found objects.
     * @return A new Row Mapper.
     * @throws java.sql.SQLException if the mapper cannot be created.
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if the mapper cannot be created.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * RowMapper.mapRow may only throw SQLException, so a PersistenceException is rethrown as one.
     * Only its message is kept, not the exception as a cause.
     */
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * Creates objects from the current row from a ResultSet.
         * @param resultSet The result set used to populate the object.
         * @param rowNum The number of the current row.
         * @return A new object of the correct type, populated from the result set.
         * @throws java.sql.SQLException if the object can't be populated
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
        {
            try
            {
                return createDTO(resultSet);
            }
            catch (PersistenceException pe)
            {
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Null maps to null, so a NULL foreign-key column becomes a null key rather than an empty key
     * object.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal s)
    {
        if (s == null)
        {
            return null;
        }
        else
        {
            return new SimplePrimaryKey(s);
        }
    }

    /**
     * Reads columns by position, in the SELECT order PRPV_ID, PPRP_ID, PRPV_VALUE, DEVC_ID,
     * SELT_ID, LCOUNT, valc_const. Both SELT statements must keep this order. Each old value is
     * copied from the current one, so a freshly loaded DTO starts unchanged and is marked loaded
     * and persisted.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
        int index = 1;
        PrinterPropertyDTO printerPropertyDTO = PrinterPropertyDTOHome.create();
        printerPropertyDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( index++ )));
        printerPropertyDTO.setOldPrimaryKey( printerPropertyDTO.getPrimaryKey() );
        printerPropertyDTO.setPrintPropertyKey( simplePrimaryKey(rs.getBigDecimal(index++)));
        printerPropertyDTO.setOldPrintPropertyKey( printerPropertyDTO.getPrintPropertyKey() );
        printerPropertyDTO.setValue( rs.getString( index++ ));
        printerPropertyDTO.setOldValue( printerPropertyDTO.getValue() );
        printerPropertyDTO.setPrinterDeviceKey(simplePrimaryKey(rs.getBigDecimal( index++ )));
        printerPropertyDTO.setOldPrinterDeviceKey(printerPropertyDTO.getPrinterDeviceKey());
        printerPropertyDTO.setTemplateKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        printerPropertyDTO.setOldTemplateKey(printerPropertyDTO.getTemplateKey());
        // Like the other columns, LCount gets a matching old value here.
        printerPropertyDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        printerPropertyDTO.setOldLCount(printerPropertyDTO.getLCount());
        // getInt returns 0 when the column is SQL NULL.
        printerPropertyDTO.setPropertyConst( rs.getInt(index++));
        printerPropertyDTO.setOldPropertyConst( printerPropertyDTO.getPropertyConst() );
        printerPropertyDTO.setLoaded();
        printerPropertyDTO.setPersisted();

        return printerPropertyDTO;
    }

    /**
     * Finds and returns the entity object with the specified primary key.
     * @param transactionContext The transaction context to use.
     * @param primaryKey The primary key of the entity to fetch.
     * @return The found entity object.
     * @throws PersistenceException if there is a problem.
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext,
                                               PrimaryKey primaryKey)
        throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }


    /**
     * Provides the SQl statement used to fetch an entity object by its primary key.
     * @return The sql statement.
     */
    public String getFetchByPrimaryKeyStatement()
    {
        // Parameter 1 is the PRPV_ID from populateFetchByPrimaryKeyStatement.
        String sql = "SELECT v.PRPV_ID,v.PPRP_ID,v.PRPV_VALUE,v.DEVC_ID,v.SELT_ID,v.LCOUNT,valc.valc_const" +
            " FROM PRINT_PROP_VALUE v" +
            " INNER JOIN PRINT_PROPERTY p ON v.pprp_id = p.pprp_id" +
            " INNER JOIN VALIDATION_CODE valc ON p.valc_id_property = valc.valc_id" +
            " INNER JOIN DEVICE devc ON v.devc_id = devc.devc_id" +
            " WHERE v.prpv_id = ?";
        return sql;
    }

    /**
     * Builds the parameters for the SQL statement used by <code>fetchByPrimaryKey</code>.
     * @param transactionContext The transaction context to use.
     * @param primaryKey The primary key of the entity to fetch.
     * @return The arguments for the prepared statement used to select by primary key
     * @throws java.sql.SQLException if the prepared statement cannot be populated.
     * @throws UnsupportedMethodException if the prepared statement cannot be populated.
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if the prepared statement cannot be populated.
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i=0;
        // A null key binds NULL, and "= NULL" in SQL matches no row. Any key that is not a
        // SimplePrimaryKey throws ClassCastException.
        params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
        return params;
    }

    /**
     * start is 1-based and anything below 1 is rejected before any query runs. A blockSize of 0
     * returns EMPTY_BLOCK without touching the database. Otherwise every matching row is fetched
     * and the list is not trimmed to blockSize. The block spans start to start + size - 1, so
     * start 1 with 5 rows ends at 5, and no rows ends at start - 1, giving 0 for start 1.
     */
    public RecordBlock fetchByTemplateAndProperty( ITransactionContext transactionContext,
                                                   PrimaryKey templateKey,
                                                   int propertyConst,
                                                   int start, int blockSize ) throws PersistenceException
    {
        if ( start < 1 )
            throw new InvalidStartRecordException("start must be at least 1");
        if ( templateKey == null )
            throw new IllegalArgumentException("templateKey cannot be null");

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if ( blockSize != 0)
        {
            try
            {
                Object[] params = populateFetchByTemplateAndPropertyStatement(transactionContext, templateKey, propertyConst);
                list = jdbctemplate.query(getFetchByTemplateAndPropertyStatement(), params, getArgumentTypes(params), createRowMapper());
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch(PersistenceException pe)
            {
                // This rethrows persistence errors as they are, so the generic catch below does
                // not wrap them a second time.
                throw pe;
            }
            catch (Exception sqle)
            {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }


    /**
     * Provides the SQl statement used to fetch entity objects by template and property.
     * @return The sql statement.
     */
    public String getFetchByTemplateAndPropertyStatement()
    {
        // Filters on the validation-code constant of the property, not on PPRP_ID. Parameters are
        // SELT_ID and then the constant, in that order.
        String sql = "SELECT v.PRPV_ID,v.PPRP_ID,v.PRPV_VALUE,v.DEVC_ID,v.SELT_ID,v.LCOUNT,valc.valc_const" +
            " FROM PRINT_PROP_VALUE v" +
            " INNER JOIN PRINT_PROPERTY p ON v.pprp_id = p.pprp_id" +
            " INNER JOIN VALIDATION_CODE valc ON p.valc_id_property = valc.valc_id" +
            " INNER JOIN DEVICE devc ON v.devc_id = devc.devc_id" +
            " WHERE v.selt_id = ? AND valc.valc_const = ?";
        return sql;
    }

    public Object[] populateFetchByTemplateAndPropertyStatement(ITransactionContext transactionContext, PrimaryKey templateKey, int propertyConst) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[2];
        int i=0;
        params[i++] = templateKey == null ? null : ((SimplePrimaryKey)templateKey).getId();
        // The constant is boxed as an Integer so getArgumentTypes can derive a type for it.
        params[i++] = new Integer(propertyConst);
        return params;
    }
}
