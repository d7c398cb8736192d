/*
 * Maps rows of the SOL_PROD_PRICE table to SolPuopPriceDTO objects and back, and supplies the SQL
 * text and bind parameters that the inherited BaseDbDAO helpers run. Each read checks its
 * arguments, builds a parameter array with its populate method, runs the matching SELECT on
 * jdbctemplate, and turns each row into a DTO through ResultMapper and createDTO. Insert, update
 * and delete each use statement number 1, and their parameters are read from the DTO in
 * placeholder order. LCOUNT serves as a row version: inserts start it at zero, and updates and
 * deletes match a row only while its stored LCOUNT equals the DTO's. getChangeXML renders a DTO's
 * current and loaded column values as an XML table element.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.common.util.Constants;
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
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Every SELECT here lists the same ten columns in the same order, and createDTO reads them by
 * position. A column added to one statement must therefore be added to all of them, and to
 * createDTO at the same position.
 */
public class SolPuopPriceDbDAO extends BaseDbDAO implements ISolPuopPriceDAO {

    /**
     *  Expected database schema version.
     */
    public String getRequiredSchemaVersion() {
        return "3.40.16";
    }

    /**
     * Builds one table element whose action attribute comes from the DTO, then writes each column
     * twice. The first copy holds the current value and the second, named with an _OLD suffix,
     * holds the value loaded from the database. An element is left out when its value or formatted
     * date is null, except the two tax flags, which are always written.
     */
    public String getChangeXML(PersistenceEntity entity) throws UnsupportedMethodException {
        SolPuopPriceDTO dto = (SolPuopPriceDTO) entity;
        StringBuffer buffer = new StringBuffer();
    buffer.append("  <table name='SOL_PROD_PRICE' action='").append(dto.getAction()).append("'>\n");
        // The same variable is reused for every column, so each null check below tests the value
        // fetched just before it.
        Object object = null;
            object = dto.getPrimaryKey();
         if (object!= null){
           buffer.append("    <SOPP_ID>").append(object).append("</SOPP_ID>\n");
         }
            object = dto.getOldPrimaryKey();
         if (object!= null){
           buffer.append("    <SOPP_ID_OLD>").append(object).append("</SOPP_ID_OLD>\n");
         }
            object = dto.getSupplierUopLinkId();
         if (object!= null){
           buffer.append("    <SOPL_ID>").append(object).append("</SOPL_ID>\n");
         }
            object = dto.getOldSupplierUopLinkId();
         if (object!= null){
           buffer.append("    <SOPL_ID_OLD>").append(object).append("</SOPL_ID_OLD>\n");
         }
            // Dates are formatted by PersistenceDates.javaSqlTimestampString first, and the
            // element is written only when that formatted result is not null.
            object = PersistenceDates.javaSqlTimestampString(dto.getDateFrom());
         if (object!= null){
           buffer.append("    <SOPP_EFF_FROM_DATE>").append(object).append("</SOPP_EFF_FROM_DATE>\n");
         }
            object = PersistenceDates.javaSqlTimestampString(dto.getOldDateFrom());
         if (object!= null){
           buffer.append("    <SOPP_EFF_FROM_DATE_OLD>").append(object).append("</SOPP_EFF_FROM_DATE_OLD>\n");
         }
            object = PersistenceDates.javaSqlTimestampString(dto.getDateTo());
         if (object!= null){
           buffer.append("    <SOPP_EFF_TO_DATE>").append(object).append("</SOPP_EFF_TO_DATE>\n");
         }
            object = PersistenceDates.javaSqlTimestampString(dto.getOldDateTo());
         if (object!= null){
           buffer.append("    <SOPP_EFF_TO_DATE_OLD>").append(object).append("</SOPP_EFF_TO_DATE_OLD>\n");
         }
            object = dto.getCostPrice();
         if (object!= null){
           buffer.append("    <SOPP_PRICE>").append(object).append("</SOPP_PRICE>\n");
         }
            object = dto.getOldCostPrice();
         if (object!= null){
           buffer.append("    <SOPP_PRICE_OLD>").append(object).append("</SOPP_PRICE_OLD>\n");
         }
            object = PersistenceDates.javaSqlTimestampString(dto.getCreatedDate());
         if (object!= null){
           buffer.append("    <SOPP_CREATED>").append(object).append("</SOPP_CREATED>\n");
         }
            object = PersistenceDates.javaSqlTimestampString(dto.getOldCreatedDate());
         if (object!= null){
           buffer.append("    <SOPP_CREATED_OLD>").append(object).append("</SOPP_CREATED_OLD>\n");
         }
            object = PersistenceDates.javaSqlTimestampString(dto.getModifiedDate());
         if (object!= null){
           buffer.append("    <SOPP_MODIFIED>").append(object).append("</SOPP_MODIFIED>\n");
         }
            object = PersistenceDates.javaSqlTimestampString(dto.getOldModifiedDate());
         if (object!= null){
           buffer.append("    <SOPP_MODIFIED_OLD>").append(object).append("</SOPP_MODIFIED_OLD>\n");
         }
         // A boolean cannot be null, so both tax elements appear on every call, with true as 1 and
         // false as 0. This is the same encoding createDTO reads back with getInt.
         buffer.append("    <SOPP_TAX_INCLUDED>").append(dto.getTaxIncluded() ? 1:0).append("</SOPP_TAX_INCLUDED>\n");
         buffer.append("    <SOPP_TAX_INCLUDED_OLD>").append(dto.getOldTaxIncluded() ? 1:0).append("</SOPP_TAX_INCLUDED_OLD>\n");
            object = dto.getCurrency();
         if (object!= null){
           buffer.append("    <LEGT_ID>").append(object).append("</LEGT_ID>\n");
         }
            object = dto.getOldCurrency();
         if (object!= null){
           buffer.append("    <LEGT_ID_OLD>").append(object).append("</LEGT_ID_OLD>\n");
         }
            // LCount is the row version that the update and delete statements compare against;
            // like the other columns, it is written only when non-null.
            object = dto.getLCount();
         if (object!= null){
           buffer.append("    <LCOUNT>").append(object).append("</LCOUNT>\n");
         }
            object = dto.getOldLCount();
         if (object!= null){
           buffer.append("    <LCOUNT_OLD>").append(object).append("</LCOUNT_OLD>\n");
         }
    buffer.append("  </table>\n");
        return buffer.toString();
    }

       //============================================
    // BASIC SPRING SUPPORT
    /**
     * Spring RowMapper implementation that delegates back to the createDTO(ResultSet)
     * static method.
     */
    protected static final class ResultMapper implements RowMapper {
        /**
         * RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO
         * is rethrown as an SQLException carrying just its message text. The row number argument
         * is not used.
         */
        public Object mapRow( ResultSet resultSet, int row ) throws SQLException {
            try {
                return SolPuopPriceDbDAO.createDTO( resultSet );
            } catch( PersistenceException pe ) {
                throw new SQLException( "Problem populating result: " + pe.getMessage() );
            }
        }
    }

    /**
     * Each fetch method calls this once per query, so every query gets its own ResultMapper
     * instance.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }
    //============================================


    /**
     * Return a SimplePrimaryKey corresponding to the specified id, or null if the
     * id is null.
     */
    protected static SimplePrimaryKey simplePrimaryKey( BigDecimal id ) {
        // Keeps nullable id columns null in the DTO instead of wrapping a null id. A non-null id
        // such as 42 becomes a SimplePrimaryKey holding 42.
        return id == null ? null : new SimplePrimaryKey( id );
}

    /**
     * Construct and populate DTO from the specified ResultSet. The ResultSet is
     * assumed to hold the SOL_PROD_PRICE columns in the order used by this DAO's
     * SELECT statements.
     */
    protected static PersistenceEntity createDTO( ResultSet resultSet ) throws SQLException, PersistenceException {
    // next column to read
    int column = 1;
// The counter starts at 1 because JDBC numbers result columns from one. Each read advances it, so
// the order of the reads below must follow the SELECT lists exactly.
SolPuopPriceDTO dto = SolPuopPriceDTOHome.create();
        dto.setPrimaryKey( simplePrimaryKey(resultSet.getBigDecimal(column++))); // SOPP_ID
    // Each current value is copied into its Old counterpart at once, so a freshly loaded DTO has
    // matching current and old values. getChangeXML can then show the loaded value beside any
    // later change.
    dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setSupplierUopLinkId( simplePrimaryKey(resultSet.getBigDecimal(column++))); // SOPL_ID
    dto.setOldSupplierUopLinkId(dto.getSupplierUopLinkId());
        // Dates are read as strings and parsed by PersistenceDates.date rather than fetched as
        // JDBC timestamps.
        dto.setDateFrom( PersistenceDates.date(resultSet.getString(column++))); // SOPP_EFF_FROM_DATE
    dto.setOldDateFrom(dto.getDateFrom());
        dto.setDateTo( PersistenceDates.date(resultSet.getString(column++))); // SOPP_EFF_TO_DATE
    dto.setOldDateTo(dto.getDateTo());
        dto.setCostPrice( minimiseScale(resultSet.getBigDecimal(column++))); // SOPP_PRICE
    dto.setOldCostPrice(dto.getCostPrice());
        dto.setCreatedDate( PersistenceDates.date(resultSet.getString(column++))); // SOPP_CREATED
    dto.setOldCreatedDate(dto.getCreatedDate());
        dto.setModifiedDate( PersistenceDates.date(resultSet.getString(column++))); // SOPP_MODIFIED
    dto.setOldModifiedDate(dto.getModifiedDate());
        // Only a stored value of exactly 1 counts as tax included. A 0, any other number, and a
        // NULL column (which getInt returns as 0) all give false.
        dto.setTaxIncluded( resultSet.getInt(column++) == 1); // SOPP_TAX_INCLUDED
    dto.setOldTaxIncluded(dto.getTaxIncluded());
        dto.setCurrency( simplePrimaryKey(resultSet.getBigDecimal(column++))); // LEGT_ID
    dto.setOldCurrency(dto.getCurrency());
        // LCOUNT is the version number that update and delete later bind in their WHERE clauses.
        dto.setLCount(minimiseScale(resultSet.getBigDecimal(column++))); // LCOUNT
        // The DTO is flagged as loaded and persisted before it reaches the caller, matching the
        // setPersisted calls made when create and update parameters are built.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    //============================================
    // fetchBy...() implementation
    /**
     * Implementation of ISolPuopPriceDAO.fetchByPrimaryKey()
     */
    public PersistenceEntity fetchByPrimaryKey( ITransactionContext trans, PrimaryKey primaryKey ) throws PersistenceException {
        // Delegates entirely to the inherited fetchByPrimaryKeyImpl.
        return( fetchByPrimaryKeyImpl( trans, primaryKey ) );
    }

    /**
     * Returns the fetchByPrimaryKey() SQL statement. Not really intended for general use.
     */
    public String getFetchByPrimaryKeyStatement() {
        // Selects the ten columns in the order createDTO reads them and matches on SOPP_ID;
        // populateFetchByPrimaryKeyStatement fills the single placeholder.
        String sql =
        "SELECT" +
         " s.SOPP_ID,s.SOPL_ID,s.SOPP_EFF_FROM_DATE,s.SOPP_EFF_TO_DATE,s.SOPP_PRICE,s.SOPP_CREATED,s.SOPP_MODIFIED,s.SOPP_TAX_INCLUDED,s.LEGT_ID,s.LCOUNT" +
" FROM SOL_PROD_PRICE s where s.SOPP_ID = ?" +
        " ";
        return sql;
    }

    /**
     * Fills in the parameters for the fetchByPrimaryKey() SQL statement. Not really intended for general use.
     */
    public Object[] populateFetchByPrimaryKeyStatement( ITransactionContext trans, PrimaryKey primaryKey )
        throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] parameters = new Object[1];
        int parameter = 0;
        // The key must be a SimplePrimaryKey, or the cast throws ClassCastException. A null key
        // binds NULL, and since SOPP_ID = NULL is never true in SQL, the query then matches no
        // row.
        parameters[parameter++] = (primaryKey == null) ? null : ((SimplePrimaryKey)primaryKey).getId();
        return parameters;
    }
    /**
     * Implementation of ISolPuopPriceDAO.fetchBySoplId() for start/block fetching.
     */
    public RecordBlock fetchBySoplId(ITransactionContext trans, PrimaryKey supplierUopLinkId, int start, int blocksize)    throws PersistenceException {
        // Arguments are checked before any database work, starting with start. A call with start 0
        // and a null id therefore reports the start problem.
        if( start < 1) {
            throw new InvalidStartRecordException( "start must be at least 1" );
        }
        if( supplierUopLinkId == null ) {
            throw new IllegalArgumentException( "supplierUopLinkId cannot be null" );
        }

        // EMPTY_BLOCK is returned when blocksize is 0, and in that case no query is run at all.
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blocksize != 0) {
            try {
                Object[] parameters = populateFetchBySoplIdStatement(trans, supplierUopLinkId );
                // The query is not limited by start or blocksize; every row for the link is mapped
                // and placed in the list.
                list = jdbctemplate.query( getFetchBySoplIdStatement(), parameters, getArgumentTypes(parameters), createRowMapper() );
                // The last record number is start plus the row count minus one. For example, start
                // 1 with 3 rows gives 3, and start 5 with no rows gives 4.
                recordBlock = new RecordBlock( list, start, blocksize, 0, ( start + list.size() - 1 ) );
            } catch (PersistenceException pe) {
                // This is already a persistence error, for example from the populate method, so it
                // is rethrown as is without a second wrapper.
                throw pe;
            } catch (Exception sqle) {
                // Everything else is logged and then wrapped, so the query surfaces only as
                // PersistenceException. This includes mapping failures, which ResultMapper has
                // already turned into SQLException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    /**
     * Returns the fetchBySoplId() SQL statement. Not really intended for general use.
     */
    public String getFetchBySoplIdStatement() {
        // Uses the same column list as the primary-key fetch, but filters on the link id SOPL_ID
        // instead of SOPP_ID.
        String sql =
        "SELECT" +
         " s.SOPP_ID,s.SOPL_ID,s.SOPP_EFF_FROM_DATE,s.SOPP_EFF_TO_DATE,s.SOPP_PRICE,s.SOPP_CREATED,s.SOPP_MODIFIED,s.SOPP_TAX_INCLUDED,s.LEGT_ID,s.LCOUNT" +
" FROM SOL_PROD_PRICE s where s.SOPL_ID = ?" +
        " ";
        return sql;
    }

    /**
     * Fills in the parameters for the fetchBySoplId() SQL statement. Not really intended for general use.
     */
    public Object[] populateFetchBySoplIdStatement( ITransactionContext trans, PrimaryKey supplierUopLinkId )
        throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] parameters = new Object[1];
        int parameter = 0;
        // The null branch is never reached from fetchBySoplId, which rejects a null id first; an
        // id that is not a SimplePrimaryKey fails the cast.
        parameters[parameter++] = (supplierUopLinkId == null) ? null : ((SimplePrimaryKey)supplierUopLinkId).getId();
        return parameters;
    }
    /**
     * Implementation of ISolPuopPriceDAO.fetchBySupplierOrguProdAndUnom() for start/block fetching.
     */
public RecordBlock fetchBySupplierOrguProdAndUnom(ITransactionContext trans, PrimaryKey supplierId, PrimaryKey orguId, PrimaryKey prodId, PrimaryKey unomId, int start, int blocksize)        throws PersistenceException {
        // All four keys are required. start is checked first and the keys follow in parameter
        // order, so the first failing check decides which exception is thrown.
        if( start < 1) {
            throw new InvalidStartRecordException( "start must be at least 1" );
        }
        if( supplierId == null ) {
            throw new IllegalArgumentException( "supplierId cannot be null" );
        }
        if( orguId == null ) {
            throw new IllegalArgumentException( "orguId cannot be null" );
        }
        if( prodId == null ) {
            throw new IllegalArgumentException( "prodId cannot be null" );
        }
        if( unomId == null ) {
            throw new IllegalArgumentException( "unomId cannot be null" );
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // As in fetchBySoplId, a blocksize of 0 returns EMPTY_BLOCK without a query, while any
        // other value, even a negative one, runs the full query.
        if (blocksize != 0) {
            try {
                Object[] parameters = populateFetchBySupplierOrguProdAndUnomStatement(trans, supplierId, orguId, prodId, unomId );
                list = jdbctemplate.query( getFetchBySupplierOrguProdAndUnomStatement(), parameters, getArgumentTypes(parameters), createRowMapper() );
                // The block spans start to start plus the row count minus one, and the rows are
                // not trimmed to blocksize here.
                recordBlock = new RecordBlock( list, start, blocksize, 0, ( start + list.size() - 1 ) );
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
     * Returns the fetchBySupplierOrguProdAndUnom() SQL statement. Not really intended for general use.
     */
public String getFetchBySupplierOrguProdAndUnomStatement() {
    // Joins SUPP_ORGU_LINK to SOL_PROD_LINK on SOL_ID, and SOL_PROD_LINK to the price table on
    // SOPL_ID. It keeps link rows that have the given SUPP_ID, ORGU_ID, PROD_ID and
    // UNOM_ID_CONTENTS and SOPL_PREFER_BUY=1. The four placeholders are bound in that order by
    // populateFetchBySupplierOrguProdAndUnomStatement.
    String sql =
        "SELECT" +
         " s.SOPP_ID, s.SOPL_ID, s.SOPP_EFF_FROM_DATE, s.SOPP_EFF_TO_DATE, s.SOPP_PRICE, s.SOPP_CREATED, s.SOPP_MODIFIED, s.SOPP_TAX_INCLUDED, s.LEGT_ID, s.LCOUNT" +
" FROM SUPP_ORGU_LINK, SOL_PROD_LINK, SOL_PROD_PRICE s" +
" WHERE SUPP_ORGU_LINK.SUPP_ID=?" +
" AND SUPP_ORGU_LINK.ORGU_ID=?" +
" AND SOL_PROD_LINK.PROD_ID=?" +
" AND SOL_PROD_LINK.UNOM_ID_CONTENTS=?" +
" AND SOL_PROD_LINK.SOPL_PREFER_BUY=1" +
" AND SOL_PROD_LINK.SOL_ID=SUPP_ORGU_LINK.SOL_ID" +
" AND s.SOPL_ID=SOL_PROD_LINK.SOPL_ID" +
        "";
    return sql;
}

    /**
     * Fills in the parameters for the fetchBySupplierOrguProdAndUnom() SQL statement. Not really intended for general use.
     */
    public Object[] populateFetchBySupplierOrguProdAndUnomStatement( ITransactionContext trans, PrimaryKey supplierId, PrimaryKey orguId, PrimaryKey prodId, PrimaryKey unomId )
        throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] parameters = new Object[4];
        int parameter = 0;
        // The order here must match the SQL placeholders: supplierId, orguId, prodId, then unomId.
        parameters[parameter++] = (supplierId == null) ? null : ((SimplePrimaryKey)supplierId).getId();
        parameters[parameter++] = (orguId == null) ? null : ((SimplePrimaryKey)orguId).getId();
        parameters[parameter++] = (prodId == null) ? null : ((SimplePrimaryKey)prodId).getId();
        parameters[parameter++] = (unomId == null) ? null : ((SimplePrimaryKey)unomId).getId();
        return parameters;
    }
    /**
     * Implementation of ISolPuopPriceDAO.fetchByOrguAndProd() for start/block fetching.
     */
    public RecordBlock fetchByOrguAndProd(ITransactionContext trans, PrimaryKey orguId, PrimaryKey companyId, PrimaryKey prodId, int start, int blocksize)    throws PersistenceException {
        // All three keys are required, including companyId, which the query uses as a second
        // ORGU_ID value.
        if( start < 1) {
            throw new InvalidStartRecordException( "start must be at least 1" );
        }
        if( orguId == null ) {
            throw new IllegalArgumentException( "orguId cannot be null" );
        }
        if( companyId == null ) {
            throw new IllegalArgumentException( "companyId cannot be null" );
        }
        if( prodId == null ) {
            throw new IllegalArgumentException( "prodId cannot be null" );
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blocksize != 0) {
            try {
                Object[] parameters = populateFetchByOrguAndProdStatement(trans, orguId, companyId, prodId );
                // Runs the OR query with the three ids and wraps every returned row into the
                // block, as the other paged fetches do.
                list = jdbctemplate.query( getFetchByOrguAndProdStatement(), parameters, getArgumentTypes(parameters), createRowMapper() );
                recordBlock = new RecordBlock( list, start, blocksize, 0, ( start + list.size() - 1 ) );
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
     * Returns the fetchByOrguAndProd() SQL statement. Not really intended for general use.
     */
    public String getFetchByOrguAndProdStatement() {
        // Matches SUPP_ORGU_LINK rows whose ORGU_ID equals either of the first two parameters.
        // With orguId 10 and companyId 3, prices linked under either 10 or 3 come back for the
        // product. Unlike the supplier query, there is no SUPP_ID, unit or SOPL_PREFER_BUY filter.
        String sql =
        "SELECT" +
         " s.SOPP_ID,s.SOPL_ID,s.SOPP_EFF_FROM_DATE,s.SOPP_EFF_TO_DATE,s.SOPP_PRICE,s.SOPP_CREATED,s.SOPP_MODIFIED,s.SOPP_TAX_INCLUDED, s.LEGT_ID,s.LCOUNT" +
" FROM SUPP_ORGU_LINK, SOL_PROD_LINK, SOL_PROD_PRICE s WHERE (SUPP_ORGU_LINK.ORGU_ID=?" +
" OR SUPP_ORGU_LINK.ORGU_ID=?)" +
" AND SOL_PROD_LINK.PROD_ID=?" +
" AND SOL_PROD_LINK.SOL_ID=SUPP_ORGU_LINK.SOL_ID" +
" AND s.SOPL_ID=SOL_PROD_LINK.SOPL_ID" +
        "";
        return sql;
    }

    /**
     * Fills in the parameters for the fetchByOrguAndProd() SQL statement. Not really intended for general use.
     */
    public Object[] populateFetchByOrguAndProdStatement( ITransactionContext trans, PrimaryKey orguId, PrimaryKey companyId, PrimaryKey prodId )
        throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] parameters = new Object[3];
        int parameter = 0;
        // orguId and companyId fill the two ORGU_ID placeholders, and prodId fills the PROD_ID
        // one, in that order.
        parameters[parameter++] = (orguId == null) ? null : ((SimplePrimaryKey)orguId).getId();
        parameters[parameter++] = (companyId == null) ? null : ((SimplePrimaryKey)companyId).getId();
        parameters[parameter++] = (prodId == null) ? null : ((SimplePrimaryKey)prodId).getId();
        return parameters;
    }
    /**
     * Implementation of ISolPuopPriceDAO.fetchCurrentBySoplIdDate() for start/block fetching.
     */
    public RecordBlock fetchCurrentBySoplIdDate(ITransactionContext trans, PrimaryKey soplId, PrimaryKey xsoplId, Date priceDate, int start, int blocksize)    throws PersistenceException {
        // priceDate is required along with both link ids. soplId filters the returned rows, while
        // xsoplId picks the link whose latest start date is used.
        if( start < 1) {
            throw new InvalidStartRecordException( "start must be at least 1" );
        }
        if( soplId == null ) {
            throw new IllegalArgumentException( "soplId cannot be null" );
        }
        if( xsoplId == null ) {
            throw new IllegalArgumentException( "xsoplId cannot be null" );
        }
        if( priceDate == null ) {
            throw new IllegalArgumentException( "priceDate cannot be null" );
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blocksize != 0) {
            try {
                Object[] parameters = populateFetchCurrentBySoplIdDateStatement(trans, soplId, xsoplId, priceDate );
                list = jdbctemplate.query( getFetchCurrentBySoplIdDateStatement(), parameters, getArgumentTypes(parameters), createRowMapper() );
                recordBlock = new RecordBlock( list, start, blocksize, 0, ( start + list.size() - 1 ) );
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
     * Returns the fetchCurrentBySoplIdDate() SQL statement. Not really intended for general use.
     */
    public String getFetchCurrentBySoplIdDateStatement() {
        // The subquery finds, for link xsoplId, the latest SOPP_EFF_FROM_DATE on or before the
        // price date, and the outer query returns the soplId rows starting exactly on that date.
        // With from-dates d1 < d2 < d3 and a price date between d2 and d3, the subquery yields d2
        // and the d2 row is returned. If no row starts on or before the price date, nothing is
        // returned. SOPP_EFF_TO_DATE is never consulted.
        String sql =
        "SELECT" +
         " SOL_PROD_PRICE.SOPP_ID,SOL_PROD_PRICE.SOPL_ID,SOL_PROD_PRICE.SOPP_EFF_FROM_DATE,SOL_PROD_PRICE.SOPP_EFF_TO_DATE," +
"SOL_PROD_PRICE.SOPP_PRICE,SOL_PROD_PRICE.SOPP_CREATED,SOL_PROD_PRICE.SOPP_MODIFIED,SOL_PROD_PRICE.SOPP_TAX_INCLUDED," +
"SOL_PROD_PRICE.LEGT_ID,SOL_PROD_PRICE.LCOUNT" +
" FROM SOL_PROD_PRICE" +
" WHERE SOL_PROD_PRICE.SOPL_ID = ?" +
" AND SOL_PROD_PRICE.SOPP_EFF_FROM_DATE =" +
" (SELECT MAX(SOL_PROD_PRICE.SOPP_EFF_FROM_DATE)" +
" FROM SOL_PROD_PRICE" +
" WHERE SOL_PROD_PRICE.SOPL_ID = ?" +
" AND SOL_PROD_PRICE.SOPP_EFF_FROM_DATE <= ?" +
" GROUP BY SOL_PROD_PRICE.SOPL_ID )" +
" ORDER BY SOL_PROD_PRICE.SOPP_EFF_FROM_DATE DESC" +
        "";
        return sql;
    }

    /**
     * Fills in the parameters for the fetchCurrentBySoplIdDate() SQL statement. Not really intended for general use.
     */
    public Object[] populateFetchCurrentBySoplIdDateStatement( ITransactionContext trans, PrimaryKey soplId, PrimaryKey xsoplId, Date priceDate )
        throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] parameters = new Object[3];
        int parameter = 0;
        parameters[parameter++] = (soplId == null) ? null : ((SimplePrimaryKey)soplId).getId();
        parameters[parameter++] = (xsoplId == null) ? null : ((SimplePrimaryKey)xsoplId).getId();
        // The date goes through PersistenceDates.databaseDate, the same conversion the create and
        // update parameters use for date columns.
        parameters[parameter++] = PersistenceDates.databaseDate(priceDate);
        return parameters;
    }

    //============================================
    // create() implementation
    /**
     * Implementation of ISolPuopPriceDAO.create().
     */
    public PersistenceEntity create( ITransactionContext trans, PersistenceEntity entity ) throws PersistenceException {
        // Passes 1, the only statement number the create helpers below accept.
        entity = createImpl( trans, entity, 1 );
        return entity;
    }

    /**
     * Returns the specified create() SQL statement.
     * 
     * @param number statement number, in the range 1 to number of create statements (inclusive).
     */
    public String getCreateStatement( int number ) {
        // Any other number throws Error rather than an exception, so a catch of Exception does not
        // intercept it.
        switch( number ) {
            case 1:
                // The ten placeholders take the values populateCreateStatement builds, in column
                // order. SOPP_ID is bound explicitly rather than generated by the insert.
                String sql =
                "INSERT INTO SOL_PROD_PRICE (" +
" SOPP_ID,SOPL_ID,SOPP_EFF_FROM_DATE,SOPP_EFF_TO_DATE,SOPP_PRICE,SOPP_CREATED,SOPP_MODIFIED,SOPP_TAX_INCLUDED," +
"  LEGT_ID,LCOUNT" +
")" +
"VALUES(?,?,?,?,?,?,?,?,?,?)"
                ;
                return sql;
            default:
                throw new Error( "Invalid statement number" );
       }
    }


    /**
     * Sets the primary key of the DTO to the value returned by getPrimaryKey().
     *
     * @param statementNumber the create statement number, in the range 1 to the number
     *        of create statements (inclusive). <code>getCreateStatement(statementNumber)</code>
     *        can be called to obtain the full SQL statement text.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext trans, PersistenceEntity entity, int statementNumber ) throws PersistenceException {
        switch( statementNumber ) {
            case 1:
                ((SolPuopPriceDTO)entity).setPrimaryKey( getPrimaryKey(trans, entity, statementNumber) );
                return;
            default:
                throw new PersistenceException( "Invalid statement number" );
        }
    }

    /**
     * Returns the primary key value to be used for the specified create statement,
     * taken from the SOL_PROD_PRICE_SEQ database sequence.
     *
     * @param statementNumber the create statement number, in the range 1 to the number
     *        of create statements (inclusive). <code>getCreateStatement(statementNumber)</code>
     *        can be called to obtain the full SQL statement text.
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext trans, PersistenceEntity entity, int statementNumber ) throws PersistenceException {
        switch( statementNumber ) {
            // Asks the inherited getNextDatabaseId for the next value of SOL_PROD_PRICE_SEQ.
            case 1: return getNextDatabaseId(trans, "SOL_PROD_PRICE_SEQ");
            default:
                throw new PersistenceException( "Invalid statement number" );
        }
    }

    /**
     * Fills in the parameters for a create() SQL statement. Not generally intended
     * for use in user code.
     *
     * @param statementNumber the create statement number, in the range 1 to the number
     *        of create statements (inclusive). <code>getCreateStatement(statementNumber)</code>
     *        can be called to obtain the full SQL statement text.
     */
    public Object[] populateCreateStatement( ITransactionContext trans, PersistenceEntity entity, int statementNumber )    throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        // array to hold the parameters
        Object[] parameters = null;

        switch( statementNumber ) {
            case 1:

                // get right sized array
                parameters = new Object[10];
                SolPuopPriceDTO dto = (SolPuopPriceDTO)entity;

                // next parameter to populate
                int parameter = 0;

                // set to zero initially as all new objects will start from here
                dto.setLCount(Constants.ZERO);

                // The primary key is bound from the DTO as it stands. populateDTOWithPrimaryKey is
                // the method here that puts a sequence value on it, and a null key binds NULL.
                parameters[parameter++] = (dto.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)dto.getPrimaryKey()).getId();
                
                parameters[parameter++] = (dto.getSupplierUopLinkId() == null) ? null : ((SimplePrimaryKey)dto.getSupplierUopLinkId()).getId();
                
                // Dates go through databaseDate, while the price is bound as the DTO's BigDecimal
                // unchanged.
                parameters[parameter++] = PersistenceDates.databaseDate(dto.getDateFrom());
                
                parameters[parameter++] = PersistenceDates.databaseDate(dto.getDateTo());
                
                parameters[parameter++] = dto.getCostPrice();
                
                parameters[parameter++] = PersistenceDates.databaseDate(dto.getCreatedDate());
                
                parameters[parameter++] = PersistenceDates.databaseDate(dto.getModifiedDate());
                
                // The tax flag is bound as a Boolean, while createDTO reads the column back with
                // getInt and treats 1 as true.
                parameters[parameter++] = new Boolean(dto.getTaxIncluded());
                
                parameters[parameter++] = (dto.getCurrency() == null) ? null : ((SimplePrimaryKey)dto.getCurrency()).getId();
                
                // This is always Constants.ZERO after the reset above, so a new row starts at the
                // version its first update will bind.
                parameters[parameter++] = dto.getLCount();

                // This method only builds parameters; it marks the DTO persisted without running
                // the insert itself.
                dto.setPersisted();
                break;

            default:
                throw new PersistenceException( "Invalid statement number" );
        }

        return parameters;

    }

    //============================================
    // update() implementation
    /**
     * Implementation of ISolPuopPriceDAO.update().
     */
    public PersistenceEntity update( ITransactionContext trans, PersistenceEntity entity ) throws PersistenceException {
        // Passes 1, the only update statement number handled below.
        entity = updateImpl( trans, entity, 1 );
        return entity;
    }

    /**
     * Returns the specified update() SQL statement.
     * 
     * @param number statement number, in the range 1 to number of update statements (inclusive).
     */
    public String getUpdateStatement( int number ) {
        switch( number ) {
            case 1:
                // LCOUNT is raised by the database in the SET clause, and the WHERE clause
                // requires the value the DTO was read with. A row read with LCOUNT 4 is updated
                // only while it still holds 4, and afterwards it holds 5, so a second update still
                // binding 4 matches no row. SOPP_ID appears only in the WHERE clause, so an update
                // never changes the key.
                String sql =
                " UPDATE SOL_PROD_PRICE" +
" SET" +
" SOPL_ID=?" +
" ,SOPP_EFF_FROM_DATE=?" +
" ,SOPP_EFF_TO_DATE=?" +
" ,SOPP_PRICE=?" +
" ,SOPP_CREATED=?" +
" ,SOPP_MODIFIED=?" +
" ,SOPP_TAX_INCLUDED=?" +
" ,LEGT_ID=?,LCOUNT=LCOUNT+1" +
" WHERE SOPP_ID=?" +
" AND LCOUNT=?" +
                "";
                return sql;
            default:
                throw new Error( "Invalid statement number" );
       }
    }

    /**
     * Fills in the parameters for a update() SQL statement. Not generally intended for
     * use in user code.
     *
     * @param statementNumber the update statement number, in the range 1 to the number
     *        of update statements (inclusive). <code>getUpdateStatement(statementNumber)</code>
     *        can be called to obtain the full SQL statement text.
     */
    public Object[] populateUpdateStatement( ITransactionContext trans, PersistenceEntity entity, int statementNumber )    throws SQLException, UnsupportedMethodException, PersistenceException {
        // array to hold the parameters
        Object[] parameters = null;

        switch( statementNumber ) {
            case 1:

                // get right sized array
                parameters = new Object[10];
                SolPuopPriceDTO dto = (SolPuopPriceDTO)entity;

                // next parameter to populate
                int parameter = 0;
                

                // The first eight values follow the SET clause order; the key and version for the
                // WHERE clause come last.
                parameters[parameter++] = (dto.getSupplierUopLinkId() == null) ? null : ((SimplePrimaryKey)dto.getSupplierUopLinkId()).getId();


                parameters[parameter++] = PersistenceDates.databaseDate(dto.getDateFrom());


                parameters[parameter++] = PersistenceDates.databaseDate(dto.getDateTo());


                parameters[parameter++] = dto.getCostPrice();


                parameters[parameter++] = PersistenceDates.databaseDate(dto.getCreatedDate());


                parameters[parameter++] = PersistenceDates.databaseDate(dto.getModifiedDate());


                parameters[parameter++] = new Boolean(dto.getTaxIncluded());


                parameters[parameter++] = (dto.getCurrency() == null) ? null : ((SimplePrimaryKey)dto.getCurrency()).getId();


                // SOPP_ID and then LCOUNT fill the two WHERE placeholders, in that order.
                parameters[parameter++] = (dto.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)dto.getPrimaryKey()).getId();
                
                // Binds the DTO's current LCount unchanged. The increment happens only in the SQL,
                // and this method does not change the DTO's LCount.
                parameters[parameter++] = dto.getLCount();


                // As in create, the DTO is marked persisted as soon as the parameters are built.
                dto.setPersisted();
                break;

            default:
                throw new SQLException( "Invalid statement number" );
        }

        return parameters;

    }

    //============================================
    // delete() implementation
    /**
     * Implementation of ISolPuopPriceDAO.delete().
     */
    public void delete( ITransactionContext trans, PersistenceEntity entity ) throws PersistenceException {
        // Passes 1, the only delete statement number handled below.
        deleteImpl( trans, entity, 1 );
    }

    /**
     * Returns the specified delete() SQL statement.
     * 
     * @param number statement number, in the range 1 to number of delete statements (inclusive).
     */
    public String getDeleteStatement( int number ) {
        switch( number ) {
            case 1:
                // Deletes only when both the key and LCOUNT still match the DTO, so a row changed
                // since it was read is left in place.
                String sql =
                "DELETE FROM SOL_PROD_PRICE" +
" WHERE SOPP_ID = ?" +
" AND LCOUNT = ?" +
                "";
                return sql;
            default:
                throw new Error( "Invalid statement number" );
       }
    }

    /**
     * Fills in the parameters for a delete() SQL statement. Not generally intended for
     * use in user code.
     *
     * @param statementNumber the delete statement number, in the range 1 to the number
     *        of delete statements (inclusive). <code>getDeleteStatement(statementNumber)</code>
     *        can be called to obtain the full SQL statement text.
     */
    public Object[] populateDeleteStatement( ITransactionContext trans, PersistenceEntity entity, int statementNumber )    throws SQLException, UnsupportedMethodException, PersistenceException {
        // array to hold the parameters
        Object[] parameters = null;

        switch( statementNumber ) {
            case 1:

                // get right sized array
                parameters = new Object[2];
                SolPuopPriceDTO dto = (SolPuopPriceDTO)entity;

                // next parameter to populate
                int parameter = 0;

                // The key comes first, then LCOUNT, matching the two placeholders. Unlike create
                // and update, this method does not mark the DTO in any way.
                parameters[parameter++] = (dto.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)dto.getPrimaryKey()).getId();

                parameters[parameter++] = dto.getLCount();

                break;

            default:
                throw new SQLException( "Invalid statement number" );
        }

        return parameters;

    }

}
