/*
 * Maps the TXN_HEADER table to TransactionDTO objects and back through Spring's JdbcTemplate. The
 * fetch methods bind their parameters, run a joined SELECT and turn each row into a DTO with
 * createDTO. Because every fetch SELECT returns the same 28-column layout, one row mapper serves
 * them all. The create, update and delete methods pass statement number 1 to the inherited
 * createImpl, updateImpl and deleteImpl. The statement-numbered get and populate methods here
 * supply the SQL text and the bound values for that number. Each row carries an LCOUNT counter:
 * creation sets it to zero, each update raises it both in SQL and in the DTO, and update and
 * delete only match a row whose counter is unchanged. The recall methods copy a stored header and
 * its child rows to a new till and transaction number with INSERT ... SELECT statements, each
 * followed by an overridable hook.
 */
package com.cytelin.v21.star.persistence.transaction;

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
 * Every SQL operation comes as a pair: a get...Statement method returns SQL text with ?
 * placeholders, and a populate...Statement method returns an Object array whose order must match
 * those placeholders one for one. jdbctemplate, log, getArgumentTypes, formatXML and minimiseScale
 * are not declared in this class and come from BaseDbDAO.
 */
public class TransactionDbDAO  extends BaseDbDAO
    implements ITransactionDAO
{

    // DAO requires specific version of database schema
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * Builds one table element for TXNHEADER in which each field is paired with an _OLD twin, so a
     * reader can compare the current value with the previous one. Text fields go through
     * formatXML, dates go through the PersistenceDates string helpers, and numbers are appended as
     * they are. Any element whose value comes out null is left out rather than written empty. The
     * body never throws the UnsupportedMethodException declared in the signature.
     */
    public String getChangeXML(PersistenceEntity dto)
            throws UnsupportedMethodException {

        // The cast throws ClassCastException for any other kind of PersistenceEntity. The action
        // attribute is read from the base entity and is written without passing through formatXML.
        TransactionDTO theDTO = (TransactionDTO)dto;

        StringBuffer changeXML = new StringBuffer();
        changeXML.append( "  <table name='TXNHEADER' action='" )
                 .append( dto.getAction() )
                 .append( "'>\n" );

        // One variable is reused for every field: each block assigns it and then tests it, so each
        // null check always refers to the field just read.
        Object value = null;

        // Example: a store code of S1 with an old store code of S1 produces both a STORECODE
        // element and a STORECODE_OLD element holding S1. If formatXML yields null for only one of
        // the two, only the other line appears.
        value = formatXML( theDTO.getOrganisationalUnitCode() );
        if ( value != null )
            changeXML.append( "    <STORECODE>" )
                .append( value )
                .append( "</STORECODE>\n" );
        value = formatXML( theDTO.getOldOrganisationalUnitCode() );
        if ( value != null )
            changeXML.append( "    <STORECODE_OLD>" )
                .append( value )
                .append( "</STORECODE_OLD>\n" );

        value = formatXML( theDTO.getCompanyCode() );
        if ( value != null )
            changeXML.append( "    <COMPANYCODE>" )
                .append( value )
                .append( "</COMPANYCODE>\n" );
        value = formatXML( theDTO.getOldCompanyCode() );
        if ( value != null )
            changeXML.append( "    <COMPANYCODE_OLD>" )
                .append( value )
                .append( "</COMPANYCODE_OLD>\n" );

        value = formatXML( theDTO.getTillShortDescription() );
        if ( value != null )
            changeXML.append( "    <TILLID>" )
                .append( value )
                .append( "</TILLID>\n" );
        value = formatXML( theDTO.getOldTillShortDescription() );
        if ( value != null )
            changeXML.append( "    <TILLID_OLD>" )
                .append( value )
                .append( "</TILLID_OLD>\n" );

        // Till status, transaction type and state are primitive ints, since createDTO reads them
        // with getInt. These three pairs therefore have no null test and are written
        // unconditionally.
        changeXML.append( "    <TILL_STATUS>" )
                .append( theDTO.getTillStatus() )
                .append( "</TILL_STATUS>\n" );
        changeXML.append( "    <TILL_STATUS_OLD>" )
                .append( theDTO.getOldTillStatus() )
                .append( "</TILL_STATUS_OLD>\n" );

        // Transaction number, total value, publish id, LCOUNT and tax are appended without
        // formatXML. Their text is whatever the numeric value's toString produces.
        value = theDTO.getTransactionNumber();
        if ( value != null )
            changeXML.append( "    <TRANSACTIONNR>" )
                .append( value )
                .append( "</TRANSACTIONNR>\n" );
        value = theDTO.getOldTransactionNumber();
        if ( value != null )
            changeXML.append( "    <TRANSACTIONNR_OLD>" )
                .append( value )
                .append( "</TRANSACTIONNR_OLD>\n" );

        changeXML.append( "    <TRANSACTIONTYPE>" )
                .append( theDTO.getTransactionType() )
                .append( "</TRANSACTIONTYPE>\n" );
        changeXML.append( "    <TRANSACTIONTYPE_OLD>" )
                .append( theDTO.getOldTransactionType() )
                .append( "</TRANSACTIONTYPE_OLD>\n" );

        changeXML.append( "    <STATE>" )
                .append( theDTO.getTransactionState() )
                .append( "</STATE>\n" );
        changeXML.append( "    <STATE_OLD>" )
                .append( theDTO.getOldTransactionState() )
                .append( "</STATE_OLD>\n" );

        value = theDTO.getTotalValue();
        if ( value != null )
            changeXML.append( "    <VALUEDUE>" )
                .append( value )
                .append( "</VALUEDUE>\n" );
        value = theDTO.getOldTotalValue();
        if ( value != null )
            changeXML.append( "    <VALUEDUE_OLD>" )
                .append( value )
                .append( "</VALUEDUE_OLD>\n" );

        // Start and finish times use the timestamp formatter, matching createDTO, which parses
        // both with PersistenceDates.date.
        value = PersistenceDates.javaSqlTimestampString( theDTO.getStartDate() );
        if ( value != null )
            changeXML.append( "    <STARTDATETIME>" )
                .append( value )
                .append( "</STARTDATETIME>\n" );
        value = PersistenceDates.javaSqlTimestampString( theDTO.getOldStartDate() );
        if ( value != null )
            changeXML.append( "    <STARTDATETIME_OLD>" )
                .append( value )
                .append( "</STARTDATETIME_OLD>\n" );

        value = PersistenceDates.javaSqlTimestampString( theDTO.getFinishDate() );
        if ( value != null )
            changeXML.append( "    <FINISHDATETIME>" )
                .append( value )
                .append( "</FINISHDATETIME>\n" );
        value = PersistenceDates.javaSqlTimestampString( theDTO.getOldFinishDate() );
        if ( value != null )
            changeXML.append( "    <FINISHDATETIME_OLD>" )
                .append( value )
                .append( "</FINISHDATETIME_OLD>\n" );

        value = formatXML( theDTO.getOperatorCode() );
        if ( value != null )
            changeXML.append( "    <OPERATORCODE>" )
                .append( value )
                .append( "</OPERATORCODE>\n" );
        value = formatXML( theDTO.getOldOperatorCode() );
        if ( value != null )
            changeXML.append( "    <OPERATORCODE_OLD>" )
                .append( value )
                .append( "</OPERATORCODE_OLD>\n" );

        value = theDTO.getPublishId();
        if ( value != null )
            changeXML.append( "    <PUBLISH_ID>" )
                .append( value )
                .append( "</PUBLISH_ID>\n" );
        value = theDTO.getOldPublishId();
        if ( value != null )
            changeXML.append( "    <PUBLISH_ID_OLD>" )
                .append( value )
                .append( "</PUBLISH_ID_OLD>\n" );

        // The LCOUNT pair is emitted like the other numeric pairs: the current and old lines are
        // each dropped on their own when their value is null.
        value = theDTO.getLCount();
        if ( value != null )
            changeXML.append( "    <LCOUNT>" )
                .append( value )
                .append( "</LCOUNT>\n" );
        value = theDTO.getOldLCount();
        if ( value != null )
            changeXML.append( "    <LCOUNT_OLD>" )
                .append( value )
                .append( "</LCOUNT_OLD>\n" );

        value = formatXML( theDTO.getServiceProdSku() );
        if ( value != null )
            changeXML.append( "    <TXSE_SKU_CODE>" )
                .append( value )
                .append( "</TXSE_SKU_CODE>\n" );
        value = formatXML( theDTO.getOldServiceProdSku() );
        if ( value != null )
            changeXML.append( "    <TXSE_SKU_CODE_OLD>" )
                .append( value )
                .append( "</TXSE_SKU_CODE_OLD>\n" );

        value = formatXML( theDTO.getServiceProdDesc() );
        if ( value != null )
            changeXML.append( "    <PROD_DESC>" )
                .append( value )
                .append( "</PROD_DESC>\n" );
        value = formatXML( theDTO.getOldServiceProdDesc() );
        if ( value != null )
            changeXML.append( "    <PROD_DESC_OLD>" )
                .append( value )
                .append( "</PROD_DESC_OLD>\n" );

        // Unlike the main transaction number, the original transaction number is held as a string.
        // It therefore goes through formatXML like the other text fields.
        value = formatXML( theDTO.getOriginalTransactionNumber() );
        if ( value != null )
            changeXML.append( "    <ORIGINALTXNNR>" )
                .append( value )
                .append( "</ORIGINALTXNNR>\n" );
        value = formatXML( theDTO.getOldOriginalTransactionNumber() );
        if ( value != null )
            changeXML.append( "    <ORIGINALTXNNR_OLD>" )
                .append( value )
                .append( "</ORIGINALTXNNR_OLD>\n" );

        // Trading date uses javaSqlDateString rather than the timestamp formatter, so only the day
        // part is written. createDTO parses it back with dateOnly.
        value = PersistenceDates.javaSqlDateString( theDTO.getTradingDate() );
        if ( value != null )
            changeXML.append( "    <TRADINGDATE>" )
                .append( value )
                .append( "</TRADINGDATE>\n" );
        value = PersistenceDates.javaSqlDateString( theDTO.getOldTradingDate() );
        if ( value != null )
            changeXML.append( "    <TRADINGDATE_OLD>" )
                .append( value )
                .append( "</TRADINGDATE_OLD>\n" );

        value = formatXML( theDTO.getOriginalOrguCode() );
        if ( value != null )
            changeXML.append( "    <ORIGINALSTORECODE>" )
                .append( value )
                .append( "</ORIGINALSTORECODE>\n" );
        value = formatXML( theDTO.getOldOriginalOrguCode() );
        if ( value != null )
            changeXML.append( "    <ORIGINALSTORECODE_OLD>" )
                .append( value )
                .append( "</ORIGINALSTORECODE_OLD>\n" );

        value = formatXML( theDTO.getOriginalTillDesc() );
        if ( value != null )
            changeXML.append( "    <ORIGINALTILLID>" )
                .append( value )
                .append( "</ORIGINALTILLID>\n" );
        value = formatXML( theDTO.getOldOriginalTillDesc() );
        if ( value != null )
            changeXML.append( "    <ORIGINALTILLID_OLD>" )
                .append( value )
                .append( "</ORIGINALTILLID_OLD>\n" );

        value = formatXML( theDTO.getOriginalCompanyCode() );
        if ( value != null )
            changeXML.append( "    <ORIGINALCMPYCODE>" )
                .append( value )
                .append( "</ORIGINALCMPYCODE>\n" );
        value = formatXML( theDTO.getOldOriginalCompanyCode() );
        if ( value != null )
            changeXML.append( "    <ORIGINALCMPYCODE_OLD>" )
                .append( value )
                .append( "</ORIGINALCMPYCODE_OLD>\n" );

        // The element names, not the DTO property names, are what consumers of this XML see; for
        // example, getTotalTax is written as TXHD_VALUE_TAX.
        value = theDTO.getTotalTax();
        if ( value != null )
            changeXML.append( "    <TXHD_VALUE_TAX>" )
                .append( value )
                .append( "</TXHD_VALUE_TAX>\n" );
        value = theDTO.getOldTotalTax();
        if ( value != null )
            changeXML.append( "    <TXHD_VALUE_TAX_OLD>" )
                .append( value )
                .append( "</TXHD_VALUE_TAX_OLD>\n" );

        // The closing tag is always written. A DTO whose nullable fields are all null still yields
        // a complete element holding the three int pairs.
        changeXML.append( "  </table>\n" );

        return changeXML.toString();
    }

    // used by general find methods to get mapper for results
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // A new mapper is made for each query. ResultMapper has no fields, so every instance
        // behaves the same.
        return new ResultMapper();
    }

    // inner class to handle creating TransactionDTO from result set
    protected static final class ResultMapper implements RowMapper {

        /**
         * rowNum is not used; every row goes through the same positional createDTO.
         * RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO
         * is rethrown as one. JdbcTemplate then turns that into its own DataAccessException, which
         * the fetch methods catch as a plain Exception.
         */
        public Object mapRow( ResultSet rs, int rowNum ) throws SQLException {
            try {
                return createDTO( rs );
            }
            catch ( PersistenceException pe ) {
                // Only the message text is carried into the new SQLException. The
                // PersistenceException is not attached as a cause, so its stack trace does not
                // travel further.
                throw new SQLException( "Problem populating result: " +
                                        pe.getMessage() );
            }
        } // end of mapRow()
    } // end of ResultMapper class

    // helper method used by methods which return only a primary key column.
    protected static SimplePrimaryKey simplePrimaryKey( BigDecimal pk ) {
        // A null key value gives a null result, so a null key column yields no key object at all
        // rather than a key wrapping null.
        if ( pk == null )  return null;
        else return new SimplePrimaryKey( pk );
    }

    // worker method to populate a DTO from a result set.  Used by fetchers.
    protected static PersistenceEntity createDTO( ResultSet rs )
        throws SQLException, PersistenceException
    {
        // JDBC column indexes start at 1. populateFromResultSet reports how many columns it
        // consumed, and the index is moved past them before the field reads begin.
        int colIdx = 1;

        TransactionDTO dto =
            (TransactionDTOHome.create());

        TransactionPrimaryKey primaryKey = new TransactionPrimaryKey();
        colIdx += primaryKey.populateFromResultSet(rs);
        dto.setPrimaryKey( primaryKey );
        // The reads from here on are positional, and their 28 columns follow the layout shared by
        // every fetch SELECT in this class. A query that has no value for a position fills it with
        // cast(null as integer). The primary-key and date queries leave the last eleven positions
        // null, from original transaction number to receipt id. The search queries leave currency
        // symbol, currency mask, SKU and product description null. Moving a column in any SELECT,
        // or moving a read here, shifts every later field.
        dto.setOrganisationalUnitCode(
                rs.getString(colIdx++) );
        // Each Old setter copies the value just loaded. For the fields that have an old twin, the
        // old and current values agree right after mapping, and getChangeXML shows the same value
        // in both elements until a setter changes one of them.
        dto.setOldOrganisationalUnitCode( dto.getOrganisationalUnitCode() );
        dto.setCompanyCode(
                rs.getString(colIdx++) );
        dto.setOldCompanyCode( dto.getCompanyCode() );
        dto.setTillShortDescription(
                rs.getString(colIdx++) );
        dto.setOldTillShortDescription( dto.getTillShortDescription() );
        // getInt returns 0 for a SQL NULL, so a null till status, type or state arrives as 0
        // rather than as null.
        dto.setTillStatus(
                rs.getInt(colIdx++) );
        dto.setOldTillStatus( dto.getTillStatus() );
        // Numeric columns are read as BigDecimal and passed through minimiseScale. getBigDecimal
        // returns null for a SQL NULL.
        dto.setTransactionNumber(
                minimiseScale( rs.getBigDecimal(colIdx++) ) );
        dto.setTransactionType(
                rs.getInt(colIdx++) );
        dto.setOldTransactionType( dto.getTransactionType() );
        dto.setTransactionState(
                rs.getInt(colIdx++) );
        dto.setOldTransactionState( dto.getTransactionState() );
        dto.setTotalValue(
                minimiseScale( rs.getBigDecimal(colIdx++) ) );
        // The column is read as text and parsed by PersistenceDates.date rather than fetched with
        // getTimestamp. The parser must therefore accept the string form the database returns for
        // the column.
        dto.setStartDate(
                PersistenceDates.date(rs.getString(colIdx++)) );
        dto.setOldStartDate( dto.getStartDate() );
        dto.setFinishDate(
                PersistenceDates.date(rs.getString(colIdx++)) );
        dto.setOldFinishDate( dto.getFinishDate() );
        dto.setOperatorCode(
                rs.getString(colIdx++) );
        dto.setOldOperatorCode( dto.getOperatorCode() );
        dto.setPublishId(
                minimiseScale( rs.getBigDecimal(colIdx++) ) );
        // Currency symbol and format come from LEGAL_TENDER, reached through the store's default
        // tender id in the joins. The search queries supply nulls in these two positions.
        dto.setCurrencySymbol(
                rs.getString(colIdx++) );
        dto.setOldCurrencySymbol( dto.getCurrencySymbol() );
        dto.setCurrencyFormat(
                rs.getString(colIdx++) );
        dto.setOldCurrencyFormat( dto.getCurrencyFormat() );
        dto.setLCount(
                minimiseScale( rs.getBigDecimal(colIdx++) ) );
        dto.setServiceProdSku(
                rs.getString(colIdx++) );
        dto.setOldServiceProdSku( dto.getServiceProdSku() );
        dto.setServiceProdDesc(
                rs.getString(colIdx++) );
        dto.setOldServiceProdDesc( dto.getServiceProdDesc() );
        dto.setOriginalTransactionNumber(
                rs.getString(colIdx++) );
        dto.setOldOriginalTransactionNumber( dto.getOriginalTransactionNumber() );
        // Trading date uses dateOnly rather than date, so it is kept as a day without a time,
        // which matches the javaSqlDateString output in getChangeXML.
        dto.setTradingDate(
                PersistenceDates.dateOnly(rs.getString(colIdx++)) );
        dto.setOldTradingDate( dto.getTradingDate() );
        dto.setOriginalOrguCode(
                rs.getString(colIdx++) );
        dto.setOldOriginalOrguCode( dto.getOriginalOrguCode() );
        dto.setOriginalTillDesc(
                rs.getString(colIdx++) );
        dto.setOldOriginalTillDesc( dto.getOriginalTillDesc() );
        dto.setOriginalCompanyCode(
                rs.getString(colIdx++) );
        dto.setOldOriginalCompanyCode( dto.getOriginalCompanyCode() );
        // Transaction type, media type and destination descriptions come from joined lookup
        // tables. Only the two search queries select them; the other fetches return nulls in these
        // positions.
        dto.setTransTypeDesc(
                rs.getString(colIdx++) );
        dto.setOldTransTypeDesc( dto.getTransTypeDesc() );
        dto.setMediaTypeDesc(
                rs.getString(colIdx++) );
        dto.setOldMediaTypeDesc( dto.getMediaTypeDesc() );
        dto.setTotalTax(
                minimiseScale( rs.getBigDecimal(colIdx++) ) );
        dto.setDestDesc(
                rs.getString(colIdx++) );
        dto.setOldDestDesc( dto.getDestDesc() );
        dto.setChgStoreCode(
                rs.getString(colIdx++) );
        dto.setOldChgStoreCode( dto.getChgStoreCode() );
        dto.setReceiptID(
                rs.getString(colIdx++) );
        dto.setOldReceiptID( dto.getReceiptID() );

        // Both flags are set last, after every field has been filled, and mark the DTO as matching
        // a stored row. populateCreateStatement and populateUpdateStatement call setPersisted in
        // the same way while they bind parameters.
        dto.setLoaded();
        dto.setPersisted();

        return dto;

    }

    /**
     * Insert a new record into the database
     *
     * @param transactionContext
     *            context in which this transaction is to be performed
     * @param dto
     *            the TransactionDTO of data to be inserted
     */
    public PersistenceEntity create( ITransactionContext transactionContext,
                                     PersistenceEntity dto)
        throws PersistenceException
    {
        // Statement number 1 is the only case that getCreateStatement, populateCreateStatement,
        // populateDTOWithPrimaryKey and getPrimaryKey accept. The method returns createImpl's
        // result rather than the argument.
        dto =
            createImpl( transactionContext, dto, 1 );
        return dto;
    }

    /** Get the prepared statement used to create a new TXN_HEADER record.
     *
     * @param statementNumber the statement number to obtain
     * @return The prepared statement used to create a new TXN_HEADER record */
    public String getCreateStatement(int statementNumber) {
        // Any number other than 1 throws java.lang.Error rather than an Exception, so the catch
        // (Exception) handlers in this class would not catch it.
        switch(statementNumber) {
        case 1:
                // Twelve columns and twelve placeholders, in the order in which
                // populateCreateStatement fills its array. Finish date, the original-transaction
                // columns, tax, receipt id and the other columns not listed get whatever the table
                // supplies for omitted columns.
                final String createStatement1 = "INSERT INTO TXN_HEADER (" +
                                "ORGU_CODE" +
                                ", ORGU_CODE_CMPY" +
                                ", TILL_SHORT_DESC" +
                                ",TXHD_TILL_STATUS" +
                                ", TXHD_TXN_NR" +
                                ", TXHD_TXN_TYPE" +
                                ", TXHD_STATE" +
                                ", TXHD_VALUE_DUE" +
                                ", TXHD_START_DATE" +
                                ", TXHD_OPERATOR_CODE" +
                                ", TXHD_PUBLISH_ID" +
                                ", LCOUNT" +
                                ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                return createStatement1;
            default:
                throw new Error( "Invalid statement number" );
        }
    }

    /**
     * Populate the given DTO with the PK field(s) of a newly created record.
     *
     * @param transactionContext
     *            context in which this transaction is to be performed
     * @param dto
     *            the newly created DTO which requires its PK
     * @param statementNumber
     *            the number of this SQL statement
     */
    protected void populateDTOWithPrimaryKey(
        ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber
    ) throws PersistenceException
    {
        // The key is set from the DTO's own fields through getPrimaryKey and nothing is read back
        // from the database. The DTO must therefore already hold its store, company, till and
        // transaction number when it is created.
        switch(statementNumber) {
            case 1:
                ( (TransactionDTO)dto ).
                    setPrimaryKey(getPrimaryKey( transactionContext, dto, statementNumber ) );
                break;
            default:
                // Here an unknown statement number raises PersistenceException, not the Error that
                // the SQL getters throw.
                throw new PersistenceException( "Invalid statement number" );
        }
    }

    /** Get the PK field(s) for a newly created record
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param dto the newly created DTO which requires its PK
     * @param statementNumber the number of this SQL statement
     */
    protected PrimaryKey getPrimaryKey(
        ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber
    ) throws PersistenceException
    {
        switch(statementNumber) {
            case 1:
                // A header's key is its store, company, till and transaction number (the
                // TransactionPrimaryKey setPrimaryKey takes), not a sequence value.
                TransactionDTO header = (TransactionDTO)dto;
                // Example: a header for store S1, company C1, till T1 and transaction 100 gets a
                // key holding exactly those four values. LCOUNT is not part of the key.
                TransactionPrimaryKey pk = new TransactionPrimaryKey();
                pk.setOrganisationalUnitCode( header.getOrganisationalUnitCode() );
                pk.setCompanyCode( header.getCompanyCode() );
                pk.setTillShortDescription( header.getTillShortDescription() );
                pk.setTransactionNumber( header.getTransactionNumber() );
                return pk;
            default:
                throw new PersistenceException( "Invalid statement number" );
        }
    }

    /**
     * Create a new TXN_HEADER record.
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param dto entity holding the table details to be inserted
     * @param statementNumber the number of this SQL statement
     * @return An array containing the values to populate the PreparedStatement */
    public Object[] populateCreateStatement(
        ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber
    ) throws
        SQLException,
        UnsupportedMethodException,
        PersistenceException,
        PersistenceException
    {

        Object[] params = null;
        switch(statementNumber) {
        case 1:
                // The array length of 12 matches the placeholder count in getCreateStatement. i
                // walks the array in step with the column list and ends at 12.
                params = new Object[ 12 ];
                TransactionDTO txntherec = (TransactionDTO)dto;
                {
                    // The DTO is changed as a side effect: after this call its LCount is zero
                    // whatever it held before. That keeps the DTO equal to the inserted LCOUNT,
                    // which later updates and deletes match on.
                    int i=0;

                    // start at zero
                    txntherec.setLCount(Constants.ZERO );

                    params[i++] = txntherec.getOrganisationalUnitCode();

                    params[i++] = txntherec.getCompanyCode();

                    params[i++] = txntherec.getTillShortDescription();

                    // The int getters are boxed into Integer so they fit the Object array.
                    params[i++] = new Integer( txntherec.getTillStatus() );

                    params[i++] = txntherec.getTransactionNumber();

                    params[i++] = new Integer( txntherec.getTransactionType() );

                    params[i++] = new Integer( txntherec.getTransactionState() );

                    params[i++] = txntherec.getTotalValue();

                    // databaseDate converts the java.util.Date into the value bound for
                    // TXHD_START_DATE. The block fetches use the same conversion for their date
                    // filters.
                    params[i++] = PersistenceDates.
                                  databaseDate( txntherec.getStartDate() );

                    params[i++] = txntherec.getOperatorCode();

                    params[i++] = txntherec.getPublishId();

                    // This reads back the zero set above, so every inserted header starts with
                    // LCOUNT equal to Constants.ZERO.
                    params[i++] = txntherec.getLCount();

                    // flag that it has been persisted
                    dto.setPersisted();

                }
            break;
            default:
                throw new PersistenceException( "Invalid statement number" );
        }
        return params;
    }

    /**
     * Delete a TransactionDTO from the database
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param dto the TransactionDTO describing the record to be deleted
     */
    public void delete ( ITransactionContext transactionContext,
                                     PersistenceEntity dto )
        throws PersistenceException
    {
        // Deletes through deleteImpl with statement 1. The delete matches LCOUNT as well as the
        // key, so the DTO must carry the counter value the row currently has.
        deleteImpl( transactionContext, dto, 1 );
    }

    /** Get the prepared statement used to delete a TransactionDTO
     * record.
     * @param statementNumber the statement number to obtain
     * @return The prepared statement used to delete a TransactionDTO record */
    public String getDeleteStatement(int statementNumber) {
        switch(statementNumber) {
        case 1:
                // The LCOUNT condition makes the delete match only while the stored counter equals
                // the DTO's. If the row was updated after this DTO was loaded, the table's LCOUNT
                // is higher and no row is deleted.
                final String deleteStatement1 = "DELETE FROM TXN_HEADER WHERE " +
                                " ORGU_CODE = ?" +
                                " AND ORGU_CODE_CMPY = ?" +
                                " AND TILL_SHORT_DESC = ?" +
                                " AND TXHD_TXN_NR = ?" +
                                " AND LCOUNT = ?";
            return deleteStatement1;
            default:
                throw new Error("Invalid statement number");
        }
    }

    /** Populate the parameters used to delete a TransactionDTO record.
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param dto entity holding the table details to be deleted
     * @param statementNumber the number of this SQL statement
     * @return An array containing the values to populate the PreparedStatement */
    public Object[] populateDeleteStatement(
        ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber
    ) throws
        SQLException,
        UnsupportedMethodException,
        PersistenceException {

        Object[] params = null;
        switch(statementNumber) {
        case 1:
                // Five values in WHERE order: store, company, till, transaction number and LCOUNT.
                // Unlike the create and update populators, this one neither changes LCount nor
                // marks the DTO.
                params = new Object[ 5 ];
                TransactionDTO txntherec = (TransactionDTO)dto;
                int i=0;
                params[i++] = txntherec.getOrganisationalUnitCode();
                params[i++] = txntherec.getCompanyCode();
                params[i++] = txntherec.getTillShortDescription();
                params[i++] = txntherec.getTransactionNumber();
                params[i++] = txntherec.getLCount();
            break;
            default:
                // An unknown statement number throws SQLException here, which is one of the
                // exceptions this method declares.
                throw new SQLException("Invalid statement number");
        }
        return params;
    }

    /** Update an existing Transaction record in the database
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param dto the TransactionDTO describing the record to be updated
     */
    public PersistenceEntity update ( ITransactionContext transactionContext,
                                     PersistenceEntity dto)
        throws PersistenceException
    {
        // updateImpl receives statement 1. The DTO's LCount is raised inside
        // populateUpdateStatement, so after the call it equals the counter value the updated row
        // should now hold.
        dto = updateImpl( transactionContext, dto, 1 );
        return dto;
    }

    /**
     * Get the prepared statement used to update a Transaction
     * record.
     * @param statementNumber the statement number to obtain
     * @return The prepared statement used to update a Transaction
     * record
     */
    public String getUpdateStatement(int statementNumber) {
        switch(statementNumber) {
            case 1:
                // Nine SET placeholders come before five WHERE placeholders, fourteen in all.
                // LCOUNT is raised inside SQL rather than bound, and the WHERE clause requires the
                // old counter. If two writers load the same row, only the first update matches,
                // because the second finds LCOUNT already moved on. Start date, finish date and
                // operator code are not in the SET list and keep their stored values.
                final String updateStatement1 =
                                "UPDATE   TXN_HEADER SET" +
                                "   ORGU_CODE = ?" +
                                ", ORGU_CODE_CMPY = ?" +
                                ", TILL_SHORT_DESC = ?" +
                                ", TXHD_TILL_STATUS = ?" +
                                ", TXHD_TXN_NR = ?" +
                                ", TXHD_TXN_TYPE = ?" +
                                ",   TXHD_STATE = ?" +
                                ", TXHD_VALUE_DUE = ?" +
                                ", TXHD_PUBLISH_ID = ?" +
                                ", LCOUNT = LCOUNT + 1 " +
                                " WHERE  ORGU_CODE = ?" +
                                " AND ORGU_CODE_CMPY = ?" +
                                " AND TILL_SHORT_DESC = ?" +
                                " AND TXHD_TXN_NR = ?" +
                                " AND LCOUNT = ?";
                return updateStatement1;
                default:
                    throw new Error("Invalid statement number");
        }
    }

    /**
     * Update an existing Transaction record.
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param dto entity holding the table details to be updated
     * @param statementNumber the number of this SQL statement
     * @return An array containing the values to populate the PreparedStatement */
    public Object[] populateUpdateStatement(
        ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber
    ) throws
        SQLException,
        UnsupportedMethodException,
        PersistenceException {

        Object[] params = null;
        switch(statementNumber) {
        case 1: // update
                // An array size of 14 matches the placeholders: indexes 0 to 8 feed the SET list
                // and indexes 9 to 13 feed the WHERE clause.
                params = new Object[ 14 ];
                TransactionDTO txntherec = (TransactionDTO)dto;
                {
                    int i=0;

                    params[i++] = txntherec.getOrganisationalUnitCode();

                    params[i++] = txntherec.getCompanyCode();

                    params[i++] = txntherec.getTillShortDescription();

                    params[i++] = new Integer( txntherec.getTillStatus() );

                    params[i++] = txntherec.getTransactionNumber();

                    params[i++] = new Integer( txntherec.getTransactionType() );

                    params[i++] = new Integer( txntherec.getTransactionState() );

                    params[i++] = txntherec.getTotalValue();

                    params[i++] = txntherec.getPublishId();

                    // The key columns are bound a second time for the WHERE clause. They come from
                    // the same current DTO values as the SET list above.
                    params[i++] = txntherec.getOrganisationalUnitCode();
                    params[i++] = txntherec.getCompanyCode();
                    params[i++] = txntherec.getTillShortDescription();
                    params[i++] = txntherec.getTransactionNumber();
                    // This captures the counter before the increment below. Example: a DTO with
                    // LCount 3 binds 3, the row with LCOUNT 3 becomes 4, and the DTO is set to 4,
                    // so the next update binds 4 and matches. Swapping these two steps would bind
                    // 4 and match no row.
                    params[i++] = txntherec.getLCount();

                    // getLCount must not be null here, or add throws NullPointerException. The
                    // increment happens while parameters are built, before the statement runs. The
                    // DTO therefore already shows the new count when the statement executes.
                    dto.setLCount(dto.getLCount().add(Constants.ONE));
                    dto.setPersisted();
                }
            break;
            default:
                throw new SQLException("Invalid statement number");
        }
        return params;
    }


    /**
     * Method fetchByPrimaryKeyFields.
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param organisationalUnitCode
     * @param companyCode
     * @param tillShortDescription
     * @param transactionNumber
     *
     * @return a TransactionDTO representing the table record fetched based on the primary key fields provided
     */
    public TransactionDTO fetchByPrimaryKeyFields(
        ITransactionContext transactionContext,
        String organisationalUnitCode,
        String companyCode,
        String tillShortDescription,
        BigDecimal transactionNumber
    )    throws PersistenceException
    {
        // The null checks run before the try block. Their IllegalArgumentException reaches the
        // caller directly rather than being logged and wrapped in a PersistenceException.
        if ( organisationalUnitCode == null )
            throw new IllegalArgumentException( "organisationalUnitCode cannot be null" );
        if ( companyCode == null )
            throw new IllegalArgumentException( "companyCode cannot be null" );
        if ( tillShortDescription == null )
            throw new IllegalArgumentException( "tillShortDescription cannot be null" );
        if ( transactionNumber == null )
            throw new IllegalArgumentException( "transactionNumber cannot be null" );
        TransactionDTO dto = null;
        try {
            Object[] params = populateFetchByPrimaryKeyFieldsStatement(
                transactionContext,
                organisationalUnitCode, companyCode, tillShortDescription, transactionNumber
            );

            // Runs the joined SELECT with argument types derived from the bound values. Each row
            // is mapped through ResultMapper into a TransactionDTO.
            final List list = jdbctemplate.query(
                getFetchByPrimaryKeyFieldsStatement(),
                params,
                getArgumentTypes(params),
                createRowMapper()
            );

            // Null is returned when no row matches. The LEFT OUTER JOIN to TXN_SERVICE can return
            // one row per service line; when several rows come back, only the first is kept.
            if ( list.size() > 0 )
                dto = (TransactionDTO)list.iterator().next();

            return dto;
        }
        catch ( PersistenceException pe ) {
            // A PersistenceException is rethrown unchanged so it is not logged and wrapped a
            // second time. Anything else, including Spring's DataAccessException from the query,
            // is logged and wrapped below.
            throw pe;
        }

        catch ( Exception sqle ) {
            log.error( "Caught Exception", sqle );

            throw new PersistenceException( "Caught exception", sqle );
        }
    }

    public String getFetchByPrimaryKeyFieldsStatement() {
        // Returns the 28-column layout that createDTO reads. ORG_UNIT is an inner join, so a
        // header whose store code has no ORG_UNIT row is never found. TXN_SERVICE is joined on
        // transaction number alone; PRODUCT hangs off the service row and LEGAL_TENDER off the
        // store. When service, product or tender rows are missing, those columns come back null.
        // The padding literals are only whitespace.
        final String fetchByPrimaryKeyFieldsStatement = "SELECT "+
            "txhd.ORGU_CODE," +
            "                   "+
            " txhd.ORGU_CODE_CMPY," +
            "              "+
            " txhd.TILL_SHORT_DESC," +
            "             "+
            " txhd.TXHD_TILL_STATUS," +
            "            "+
            " txhd.TXHD_TXN_NR," +
            "                 "+
            " txhd.TXHD_TXN_TYPE," +
            "               "+
            " txhd.TXHD_STATE," +
            "                  "+
            " txhd.TXHD_VALUE_DUE," +
            "              "+
            " txhd.TXHD_START_DATE," +
            "             "+
            " txhd.TXHD_FINISH_DATE," +
            "             "+
            " txhd.TXHD_OPERATOR_CODE," +
            "          "+
            " txhd.TXHD_PUBLISH_ID," +
            "             "+
            " legt.LEGT_SYMBOL," +
            "                 "+
            " legt.LEGT_MASK," +
            "                   "+
            " txhd.LCOUNT," +
            "                      "+
            " txse.TXSE_SKU_CODE," +
            "               "+
            " prod.PROD_DESC," +
            "                   "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)" +
            "        "+

            "FROM  TXN_HEADER txhd " +
            "            "+
            " INNER      JOIN ORG_UNIT     orgu "+
            "ON orgu.ORGU_CODE   = txhd.ORGU_CODE        "+
            " LEFT OUTER JOIN TXN_SERVICE  txse "+
            "ON txse.TXHD_TXN_NR = txhd.TXHD_TXN_NR      "+
            " LEFT OUTER JOIN PRODUCT      prod "+
            "ON prod.PROD_SKU    = txse.TXSE_SKU_CODE    "+
            " LEFT OUTER JOIN LEGAL_TENDER legt "+
            "ON legt.LEGT_ID     = orgu.ORGU_DEF_LEGT_ID  "+

            "WHERE txhd.ORGU_CODE = ?" +
            " AND txhd.ORGU_CODE_CMPY = ?" +
            " AND txhd.TILL_SHORT_DESC = ?" +
            " AND txhd.TXHD_TXN_NR = ?";
        return fetchByPrimaryKeyFieldsStatement;
    }

        public Object[] populateFetchByPrimaryKeyFieldsStatement(
            ITransactionContext transactionContext,
            String organisationalUnitCode,
            String companyCode,
            String tillShortDescription,
            BigDecimal transactionNumber
        ) throws SQLException, UnsupportedMethodException, PersistenceException
        {
            // Four values in WHERE order: store, company, till and transaction number.
            // transactionContext is not read.
            final Object[] params = new Object[4];
            int i=0;
            params[i++] = organisationalUnitCode;

            params[i++] = companyCode;

            params[i++] = tillShortDescription;

            params[i++] = transactionNumber;
            return params;
        }



    /**
     * fetchByBeforeDateStateAndType
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param date
     * @param state
     * @param type
     * @param start the ordinal number of the record from which to begin.
     *              Starting ordinal = 1
     * @param blockSize the number of records in the desired block
     *
     * @return a RecordBlock representing a section of records from the
     * entire set
     */
    public RecordBlock fetchByBeforeDateStateAndType(
        ITransactionContext transactionContext,
        Date date,
        int state,
        int type,
        int start, int blockSize

    ) throws PersistenceException
    {
        // start is checked before date, so a bad start is reported even when date is also null.
        // blockSize is not validated: any non-zero value, negative included, runs the query.
        if ( start < 1 )
            throw new InvalidStartRecordException( "start must be at least 1" );
        if ( date == null )
            throw new IllegalArgumentException( "date cannot be null" );
        List list = new ArrayList();
        // When blockSize is 0 this initial EMPTY_BLOCK is returned unchanged and no query is run.
        RecordBlock recordBlock =
            RecordBlock.EMPTY_BLOCK;
        if ( blockSize != 0 ) {
            try {
                Object[] params =
                    populateFetchByBeforeDateStateAndTypeStatement(
                        transactionContext,
                        date, state, type
                    );

                // The SQL has no row limit, so every matching header is fetched. start and
                // blockSize are handed to RecordBlock together with the full list rather than used
                // to narrow the query.
                list = jdbctemplate.query(
                    getFetchByBeforeDateStateAndTypeStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper()
                );

                // The last argument is start plus the number of rows minus one. Example: start 11
                // with 25 rows gives 35, and start 1 with no rows gives 0.
                recordBlock = new RecordBlock( list, start, blockSize,
                                               0 , // start row is zero based
                                               start + list.size() - 1 );
            }
            catch ( PersistenceException pe ) {
                throw pe;
            }

            catch ( Exception sqle ) {
                log.error( "Caught Exception", sqle );

                throw new PersistenceException( "Caught exception", sqle );
            }
        }

        return recordBlock;
    }

    public String getFetchByBeforeDateStateAndTypeStatement() {
        // Finds headers that started at or before the given date and have the given state and
        // type. They come oldest finish first, with ties on finish date broken by till and then
        // transaction number. The column list and joins match the primary-key query, so createDTO
        // reads the results the same way.
        final String fetchByBeforeDateStateAndTypeStatement = "SELECT "+
            "txhd.ORGU_CODE," +
            "                   "+
            " txhd.ORGU_CODE_CMPY," +
            "              "+
            " txhd.TILL_SHORT_DESC," +
            "             "+
            " txhd.TXHD_TILL_STATUS," +
            "            "+
            " txhd.TXHD_TXN_NR," +
            "                 "+
            " txhd.TXHD_TXN_TYPE," +
            "               "+
            " txhd.TXHD_STATE," +
            "                  "+
            " txhd.TXHD_VALUE_DUE," +
            "              "+
            " txhd.TXHD_START_DATE," +
            "             "+
            " txhd.TXHD_FINISH_DATE," +
            "             "+
            " txhd.TXHD_OPERATOR_CODE," +
            "          "+
            " txhd.TXHD_PUBLISH_ID," +
            "             "+
            " legt.LEGT_SYMBOL," +
            "                 "+
            " legt.LEGT_MASK," +
            "                   "+
            " txhd.LCOUNT," +
            "                      "+
            " txse.TXSE_SKU_CODE," +
            "               "+
            " prod.PROD_DESC," +
            "                   "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)" +
            "        "+

            "FROM  TXN_HEADER txhd " +
            "            "+
            " INNER      JOIN ORG_UNIT     orgu "+
            "ON orgu.ORGU_CODE   = txhd.ORGU_CODE        "+
            " LEFT OUTER JOIN TXN_SERVICE  txse "+
            "ON txse.TXHD_TXN_NR = txhd.TXHD_TXN_NR      "+
            " LEFT OUTER JOIN PRODUCT      prod "+
            "ON prod.PROD_SKU    = txse.TXSE_SKU_CODE    "+
            " LEFT OUTER JOIN LEGAL_TENDER legt "+
            "ON legt.LEGT_ID     = orgu.ORGU_DEF_LEGT_ID  "+

            "WHERE txhd.TXHD_START_DATE <= ? AND txhd.TXHD_STATE = ?" +
            " AND txhd.TXHD_TXN_TYPE = ? ORDER BY txhd.TXHD_FINISH_DATE ASC, txhd.TILL_SHORT_DESC ASC, txhd.TXHD_TXN_NR ASC ";
        return fetchByBeforeDateStateAndTypeStatement;
    }

        public Object[] populateFetchByBeforeDateStateAndTypeStatement(
            ITransactionContext transactionContext,
            Date date,
            int state,
            int type
        ) throws SQLException, UnsupportedMethodException, PersistenceException
        {
            final Object[] params = new Object[3];
            int i=0;
            // databaseDate converts the date for the START_DATE comparison; state and type are
            // boxed and follow in WHERE order.
            params[i++] = PersistenceDates.databaseDate( date );

            params[i++] = new Integer( state );

            params[i++] = new Integer( type );
            return params;
        }



    /**
     * fetchByBeforeDateStateTypeAndStore
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param companyCode
     * @param organisationalUnitCode
     * @param date
     * @param state
     * @param type
     * @param start the ordinal number of the record from which to begin.
     *              Starting ordinal = 1
     * @param blockSize the number of records in the desired block
     *
     * @return a RecordBlock representing a section of records from the
     * entire set
     */
    public RecordBlock fetchByBeforeDateStateTypeAndStore(
        ITransactionContext transactionContext,
        String companyCode,
        String organisationalUnitCode,
        Date date,
        int state,
        int type,
        int start, int blockSize

    ) throws PersistenceException
    {
        // Same flow as fetchByBeforeDateStateAndType, with company and store added. Both are
        // required and are compared with equality, not LIKE.
        if ( start < 1 )
            throw new InvalidStartRecordException( "start must be at least 1" );
        if ( companyCode == null )
            throw new IllegalArgumentException( "companyCode cannot be null" );
        if ( organisationalUnitCode == null )
            throw new IllegalArgumentException( "organisationalUnitCode cannot be null" );
        if ( date == null )
            throw new IllegalArgumentException( "date cannot be null" );
        List list = new ArrayList();
        RecordBlock recordBlock =
            RecordBlock.EMPTY_BLOCK;
        if ( blockSize != 0 ) {
            try {
                Object[] params =
                    populateFetchByBeforeDateStateTypeAndStoreStatement(
                        transactionContext,
                        companyCode, organisationalUnitCode, date, state, type
                    );

                // Company comes before store both in the WHERE clause and in the parameter array.
                // Swapping them in only one place would compare each value against the other
                // column.
                list = jdbctemplate.query(
                    getFetchByBeforeDateStateTypeAndStoreStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper()
                );

                // As in the other block fetches, the end index is start plus the number of rows
                // minus one; for example, start 1 with 4 rows gives 4.
                recordBlock = new RecordBlock( list, start, blockSize,
                                               0 , // start row is zero based
                                               start + list.size() - 1 );
            }
            catch ( PersistenceException pe ) {
                throw pe;
            }

            catch ( Exception sqle ) {
                log.error( "Caught Exception", sqle );

                throw new PersistenceException( "Caught exception", sqle );
            }
        }

        return recordBlock;
    }

    public String getFetchByBeforeDateStateTypeAndStoreStatement() {
        // Adds equality filters on ORGU_CODE_CMPY and ORGU_CODE ahead of the date, state and type
        // tests. The column list, joins and ordering are the same as in the date-state-type query.
        final String fetchByBeforeDateStateTypeAndStoreStatement = "SELECT "+
            "txhd.ORGU_CODE," +
            "                   "+
            " txhd.ORGU_CODE_CMPY," +
            "              "+
            " txhd.TILL_SHORT_DESC," +
            "             "+
            " txhd.TXHD_TILL_STATUS," +
            "            "+
            " txhd.TXHD_TXN_NR," +
            "                 "+
            " txhd.TXHD_TXN_TYPE," +
            "               "+
            " txhd.TXHD_STATE," +
            "                  "+
            " txhd.TXHD_VALUE_DUE," +
            "              "+
            " txhd.TXHD_START_DATE," +
            "             "+
            " txhd.TXHD_FINISH_DATE," +
            "             "+
            " txhd.TXHD_OPERATOR_CODE," +
            "          "+
            " txhd.TXHD_PUBLISH_ID," +
            "             "+
            " legt.LEGT_SYMBOL," +
            "                 "+
            " legt.LEGT_MASK," +
            "                   "+
            " txhd.LCOUNT," +
            "                      "+
            " txse.TXSE_SKU_CODE," +
            "               "+
            " prod.PROD_DESC," +
            "                   "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)" +
            "        "+

            "FROM  TXN_HEADER txhd " +
            "            "+
            " INNER      JOIN ORG_UNIT     orgu "+
            "ON orgu.ORGU_CODE   = txhd.ORGU_CODE        "+
            " LEFT OUTER JOIN TXN_SERVICE  txse "+
            "ON txse.TXHD_TXN_NR = txhd.TXHD_TXN_NR      "+
            " LEFT OUTER JOIN PRODUCT      prod "+
            "ON prod.PROD_SKU    = txse.TXSE_SKU_CODE    "+
            " LEFT OUTER JOIN LEGAL_TENDER legt "+
            "ON legt.LEGT_ID     = orgu.ORGU_DEF_LEGT_ID  "+

            "WHERE txhd.ORGU_CODE_CMPY = ? AND txhd.ORGU_CODE = ?" +
            " AND txhd.TXHD_START_DATE <= ? AND txhd.TXHD_STATE = ?" +
            " AND txhd.TXHD_TXN_TYPE = ? ORDER BY txhd.TXHD_FINISH_DATE ASC, txhd.TILL_SHORT_DESC ASC, txhd.TXHD_TXN_NR ASC ";
        return fetchByBeforeDateStateTypeAndStoreStatement;
    }

        public Object[] populateFetchByBeforeDateStateTypeAndStoreStatement(
            ITransactionContext transactionContext,
            String companyCode,
            String organisationalUnitCode,
            Date date,
            int state,
            int type
        ) throws SQLException, UnsupportedMethodException, PersistenceException
        {
            final Object[] params = new Object[5];
            int i=0;
            // Five values in placeholder order: company, store, converted date, state and type.
            params[i++] = companyCode;

            params[i++] = organisationalUnitCode;

            params[i++] = PersistenceDates.databaseDate( date );

            params[i++] = new Integer( state );

            params[i++] = new Integer( type );
            return params;
        }



    /**
     * fetchBySearchCriteria
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param companyCode
     * @param organisationalUnitCode
     * @param startDate
     * @param finishDate
     * @param operatorCode
     * @param tillShortDescription
     * @param tranType
     * @param start the ordinal number of the record from which to begin.
     *              Starting ordinal = 1
     * @param blockSize the number of records in the desired block
     *
     * @return a RecordBlock representing a section of records from the
     * entire set
     */
    public RecordBlock fetchBySearchCriteria(
        ITransactionContext transactionContext,
        String companyCode,
        String organisationalUnitCode,
        Date startDate,
        Date finishDate,
        String operatorCode,
        String tillShortDescription,
        String tranType,
        int start, int blockSize

    ) throws PersistenceException
    {
        // Every filter is required. Operator, till and type description are compared with LIKE, so
        // to match anything for one of them, pass a pattern such as %. Company and store need
        // exact values.
        if ( start < 1 )
            throw new InvalidStartRecordException( "start must be at least 1" );
        if ( companyCode == null )
            throw new IllegalArgumentException( "companyCode cannot be null" );
        if ( organisationalUnitCode == null )
            throw new IllegalArgumentException( "organisationalUnitCode cannot be null" );
        if ( startDate == null )
            throw new IllegalArgumentException( "startDate cannot be null" );
        if ( finishDate == null )
            throw new IllegalArgumentException( "finishDate cannot be null" );
        if ( operatorCode == null )
            throw new IllegalArgumentException( "operatorCode cannot be null" );
        if ( tillShortDescription == null )
            throw new IllegalArgumentException( "tillShortDescription cannot be null" );
        if ( tranType == null )
            throw new IllegalArgumentException( "tranType cannot be null" );
        List list = new ArrayList();
        RecordBlock recordBlock =
            RecordBlock.EMPTY_BLOCK;
        // A zero blockSize skips the query and returns the empty block, as in the other block
        // fetches.
        if ( blockSize != 0 ) {
            try {
                Object[] params =
                    populateFetchBySearchCriteriaStatement(
                        transactionContext,
                        companyCode, organisationalUnitCode, startDate, finishDate, operatorCode, tillShortDescription, tranType
                    );

                list = jdbctemplate.query(
                    getFetchBySearchCriteriaStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper()
                );

                // The full result list and the start-based end index are passed on; for example,
                // start 1 with 3 rows gives 3.
                recordBlock = new RecordBlock( list, start, blockSize,
                                               0 , // start row is zero based
                                               start + list.size() - 1 );
            }
            catch ( PersistenceException pe ) {
                throw pe;
            }

            catch ( Exception sqle ) {
                log.error( "Caught Exception", sqle );

                throw new PersistenceException( "Caught exception", sqle );
            }
        }

        return recordBlock;
    }

    public String getFetchBySearchCriteriaStatement() {
        // DISTINCT only removes rows that are identical in every column. A transaction paid with
        // two media of different descriptions appears twice, once per MEDT_DESC; two media rows
        // with the same description collapse to one. The start date must lie between the two dates
        // inclusive, and results are ordered by start date only. The type is inner-joined for its
        // description and also filtered by a subquery matching descriptions with LIKE.
        final String fetchBySearchCriteriaStatement = "SELECT DISTINCT "+
            "txhd.ORGU_CODE," +
            "                   "+
            " txhd.ORGU_CODE_CMPY," +
            "              "+
            " txhd.TILL_SHORT_DESC," +
            "             "+
            " txhd.TXHD_TILL_STATUS," +
            "            "+
            " txhd.TXHD_TXN_NR," +
            "                 "+
            " txhd.TXHD_TXN_TYPE," +
            "               "+
            " txhd.TXHD_STATE," +
            "                  "+
            " txhd.TXHD_VALUE_DUE," +
            "              "+
            " txhd.TXHD_START_DATE," +
            "             "+
            " txhd.TXHD_FINISH_DATE," +
            "            "+
            " txhd.TXHD_OPERATOR_CODE," +
            "          "+
            " txhd.TXHD_PUBLISH_ID," +
            "             "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " txhd.LCOUNT," +
            "                      "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " txhd.TXHD_ORIG_TXN_NR," +
            "            "+
            " txhd.TXHD_TRADING_DATE," +
            "            "+
            " txhd.ORGU_CODE_ORIGINAL," +
            "           "+
            " txhd.TILL_DESC_ORIG," +
            "              "+
            " txhd.CMPY_CODE_ORIGINAL," +
            "           "+
            " ttype.TTYP_DESCRIPTION," +
            "           "+
            " media.MEDT_DESC," +
            "           "+
            " txhd.TXHD_VALUE_TAX," +
            "              "+
            " dest.DEST_DESCRIPTION," +
            "                 "+
            " txhd.TXHD_CHG_STOR_CODE," +
            "                 "+
            " txhd.TXHD_RECEIPT_ID" +
            "            "+

            "FROM  TXN_HEADER txhd " +
            "            "+
            " INNER      JOIN TRANSACTION_TYPE     ttype "+
            "ON ttype.TTYP_TRANS_TYPE   = txhd.TXHD_TXN_TYPE      "+
            "  "+
            " left outer join txn_media txm "+
            "on txm.orgu_code = txhd.orgu_code and txm.till_short_desc = txhd.till_short_desc and txm.txhd_txn_nr = txhd.txhd_txn_nr "+
            " left outer join media_type media "+
            "on media.medt_id= txm.medt_id "+
            " LEFT OUTER JOIN DESTINATION  dest "+
            "ON dest.DEST_CODE    = txhd.TXHD_DEST_CODE  "+


            "WHERE txhd.ORGU_CODE_CMPY = ? AND txhd.ORGU_CODE = ?" +
            " AND txhd.TXHD_START_DATE >= ? AND txhd.TXHD_START_DATE <= ?" +
            " AND txhd.TXHD_OPERATOR_CODE like ? AND txhd.TILL_SHORT_DESC like ?" +
            " AND txhd.TXHD_TXN_TYPE in (select ttyp_trans_type from transaction_type where ttyp_description like ?) ORDER BY txhd.TXHD_START_DATE ";
        return fetchBySearchCriteriaStatement;
    }

        public Object[] populateFetchBySearchCriteriaStatement(
            ITransactionContext transactionContext,
            String companyCode,
            String organisationalUnitCode,
            Date startDate,
            Date finishDate,
            String operatorCode,
            String tillShortDescription,
            String tranType
        ) throws SQLException, UnsupportedMethodException, PersistenceException
        {
            // Seven values in WHERE order. The two dates are converted with databaseDate, and the
            // text patterns are bound exactly as given, so any wildcards must already be in them.
            final Object[] params = new Object[7];
            int i=0;
            params[i++] = companyCode;

            params[i++] = organisationalUnitCode;

            params[i++] = PersistenceDates.databaseDate( startDate );

            params[i++] = PersistenceDates.databaseDate( finishDate );

            params[i++] = operatorCode;

            params[i++] = tillShortDescription;

            params[i++] = tranType;
            return params;
        }



    /**
     * fetchBySearchCriteriaAndMediaType
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param companyCode
     * @param organisationalUnitCode
     * @param startDate
     * @param finishDate
     * @param operatorCode
     * @param tillShortDescription
     * @param tranType
     * @param mediaTypeDesc
     * @param start the ordinal number of the record from which to begin.
     *              Starting ordinal = 1
     * @param blockSize the number of records in the desired block
     *
     * @return a RecordBlock representing a section of records from the
     * entire set
     */
    public RecordBlock fetchBySearchCriteriaAndMediaType(
        ITransactionContext transactionContext,
        String companyCode,
        String organisationalUnitCode,
        Date startDate,
        Date finishDate,
        String operatorCode,
        String tillShortDescription,
        String tranType,
        String mediaTypeDesc,
        int start, int blockSize

    ) throws PersistenceException
    {
        // Same checks as fetchBySearchCriteria plus mediaTypeDesc. The media description is
        // compared with equality, so it is not treated as a pattern.
        if ( start < 1 )
            throw new InvalidStartRecordException( "start must be at least 1" );
        if ( companyCode == null )
            throw new IllegalArgumentException( "companyCode cannot be null" );
        if ( organisationalUnitCode == null )
            throw new IllegalArgumentException( "organisationalUnitCode cannot be null" );
        if ( startDate == null )
            throw new IllegalArgumentException( "startDate cannot be null" );
        if ( finishDate == null )
            throw new IllegalArgumentException( "finishDate cannot be null" );
        if ( operatorCode == null )
            throw new IllegalArgumentException( "operatorCode cannot be null" );
        if ( tillShortDescription == null )
            throw new IllegalArgumentException( "tillShortDescription cannot be null" );
        if ( tranType == null )
            throw new IllegalArgumentException( "tranType cannot be null" );
        if ( mediaTypeDesc == null )
            throw new IllegalArgumentException( "mediaTypeDesc cannot be null" );
        List list = new ArrayList();
        RecordBlock recordBlock =
            RecordBlock.EMPTY_BLOCK;
        if ( blockSize != 0 ) {
            try {
                Object[] params =
                    populateFetchBySearchCriteriaAndMediaTypeStatement(
                        transactionContext,
                        companyCode, organisationalUnitCode, startDate, finishDate, operatorCode, tillShortDescription, tranType, mediaTypeDesc
                    );

                // Runs the media-filtered query; the rows come back already restricted to the
                // given media description.
                list = jdbctemplate.query(
                    getFetchBySearchCriteriaAndMediaTypeStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper()
                );

                recordBlock = new RecordBlock( list, start, blockSize,
                                               0 , // start row is zero based
                                               start + list.size() - 1 );
            }
            catch ( PersistenceException pe ) {
                throw pe;
            }

            catch ( Exception sqle ) {
                log.error( "Caught Exception", sqle );

                throw new PersistenceException( "Caught exception", sqle );
            }
        }

        return recordBlock;
    }

    public String getFetchBySearchCriteriaAndMediaTypeStatement() {
        // Same as the search query with media.medt_desc = ? added. Media comes from a LEFT OUTER
        // JOIN, so a header with no TXN_MEDIA row has a NULL description and never passes this
        // equality. Such headers are excluded, and each returned row's media column equals the
        // given description.
        final String fetchBySearchCriteriaAndMediaTypeStatement = "SELECT DISTINCT "+
            "txhd.ORGU_CODE," +
            "                   "+
            " txhd.ORGU_CODE_CMPY," +
            "              "+
            " txhd.TILL_SHORT_DESC," +
            "             "+
            " txhd.TXHD_TILL_STATUS," +
            "            "+
            " txhd.TXHD_TXN_NR," +
            "                 "+
            " txhd.TXHD_TXN_TYPE," +
            "               "+
            " txhd.TXHD_STATE," +
            "                  "+
            " txhd.TXHD_VALUE_DUE," +
            "              "+
            " txhd.TXHD_START_DATE," +
            "             "+
            " txhd.TXHD_FINISH_DATE," +
            "             "+
            " txhd.TXHD_OPERATOR_CODE," +
            "          "+
            " txhd.TXHD_PUBLISH_ID," +
            "             "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " txhd.LCOUNT," +
            "                      "+
            " cast(null as integer)," +
            "            "+
            " cast(null as integer)," +
            "            "+
            " txhd.TXHD_ORIG_TXN_NR," +
            "            "+
            " txhd.TXHD_TRADING_DATE," +
            "            "+
            " txhd.ORGU_CODE_ORIGINAL," +
            "           "+
            " txhd.TILL_DESC_ORIG," +
            "              "+
            " txhd.CMPY_CODE_ORIGINAL," +
            "           "+
            " ttype.TTYP_DESCRIPTION," +
            "           "+
            " media.MEDT_DESC," +
            "           "+
            " txhd.TXHD_VALUE_TAX," +
            "              "+
            " dest.DEST_DESCRIPTION," +
            "                 "+
            " txhd.TXHD_CHG_STOR_CODE," +
            "                 "+
            " txhd.TXHD_RECEIPT_ID" +
            "            "+

            "FROM  TXN_HEADER txhd " +
            "            "+
            " INNER      JOIN TRANSACTION_TYPE     ttype "+
            "ON ttype.TTYP_TRANS_TYPE   = txhd.TXHD_TXN_TYPE      "+
            "  "+
            " left outer join txn_media txm "+
            "on txm.orgu_code = txhd.orgu_code and txm.till_short_desc = txhd.till_short_desc and txm.txhd_txn_nr = txhd.txhd_txn_nr "+
            " left outer join media_type media "+
            "on media.medt_id= txm.medt_id "+
            " LEFT OUTER JOIN DESTINATION  dest "+
            "ON dest.DEST_CODE    = txhd.TXHD_DEST_CODE  "+


            "WHERE txhd.ORGU_CODE_CMPY = ? AND txhd.ORGU_CODE = ?" +
            " AND txhd.TXHD_START_DATE >= ? AND txhd.TXHD_START_DATE <= ?" +
            " AND txhd.TXHD_OPERATOR_CODE like ? AND txhd.TILL_SHORT_DESC like ?" +
            " AND txhd.TXHD_TXN_TYPE in (select ttyp_trans_type from transaction_type where ttyp_description like ?)" +
            "  AND media.medt_desc = ?" +
            "  ORDER BY txhd.TXHD_START_DATE ";
        return fetchBySearchCriteriaAndMediaTypeStatement;
    }

        public Object[] populateFetchBySearchCriteriaAndMediaTypeStatement(
            ITransactionContext transactionContext,
            String companyCode,
            String organisationalUnitCode,
            Date startDate,
            Date finishDate,
            String operatorCode,
            String tillShortDescription,
            String tranType,
            String mediaTypeDesc
        ) throws SQLException, UnsupportedMethodException, PersistenceException
        {
            // Eight values: the seven search values in the same order, then the media description
            // for the last placeholder.
            final Object[] params = new Object[8];
            int i=0;
            params[i++] = companyCode;

            params[i++] = organisationalUnitCode;

            params[i++] = PersistenceDates.databaseDate( startDate );

            params[i++] = PersistenceDates.databaseDate( finishDate );

            params[i++] = operatorCode;

            params[i++] = tillShortDescription;

            params[i++] = tranType;

            params[i++] = mediaTypeDesc;
            return params;
        }




    /**
     * recallTransaction
     *
     * Copies the TXN_HEADER record of the original transaction under the
     * given store, company, new till and new transaction number, with state 0.
     * The original store, till, transaction number and start date are kept
     * as the "original" references of the copy. If voidNewTransaction is set
     * the copy is flagged as voided and refers to the original transaction
     * number.
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param publishId
     * @param newTransactionNumber
     * @param voidNewTransaction
     * @param tillShortDescription
     * @param originalTransactionNumber
     * @return 0
     */
    public int recallTransaction(
        ITransactionContext transactionContext,
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal publishId,
        BigDecimal newTransactionNumber,
        boolean voidNewTransaction,
        String tillShortDescription,
        BigDecimal originalTransactionNumber) throws PersistenceException
    {

        // rows starts at 0 and is never assigned the count that update returns. The method
        // therefore returns 0 whether or not a header was copied.
        int rows = 0;
        try {
            String sql = getRecallTransactionStatement();

            Object[] params = populateRecallTransactionStatement(
                transactionContext,
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                publishId,
                newTransactionNumber,
                voidNewTransaction,
                tillShortDescription,
                originalTransactionNumber
            );

            // This is INSERT ... SELECT: if no header matches the original store, company, till
            // and number, nothing is inserted and the call still completes normally.
            jdbctemplate.update( sql, params, getArgumentTypes(params) );

            // The hook runs only after the insert returns normally; an exception from the insert
            // skips it and goes to the handlers below.
            postRecallTransactionDatabaseChange(
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                publishId,
                newTransactionNumber,
                voidNewTransaction,
                tillShortDescription,
                originalTransactionNumber
            );

            return rows;
        }

        catch ( PersistenceException pe ) {
            throw pe;
        }
        catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    /**
     * To be implemented by derived classes
     *
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param publishId
     * @param newTransactionNumber
     * @param voidNewTransaction
     * @param tillShortDescription
     * @param originalTransactionNumber
     */
    protected void postRecallTransactionDatabaseChange(
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal publishId,
        BigDecimal newTransactionNumber,
        boolean voidNewTransaction,
        String tillShortDescription,
        BigDecimal originalTransactionNumber
      ) {
        // The base hook only logs a warning. Every recall made through this class without an
        // override logs this line once per call.
        log.warn("Method not implemented, so changes may not be sent to third party systems.");
    }


    public String getRecallTransactionStatement() {
        // The INSERT and SELECT lists pair up by position. The source row's store, till, number
        // and start date fill the ORIGINAL and ORIG columns, and the start date is also copied
        // unchanged. Seven placeholders supply store, company, new till, publish id, new number,
        // voided flag and void reference; state becomes 0 and LCOUNT is copied. Example: till T1
        // number 100 recalled to till T2 number 200 gives a row keyed T2/200 with TILL_DESC_ORIG
        // T1 and TXHD_ORIG_TXN_NR 100. A new column must go at the same position in both lists.
        final String recallTransactionStatement = "INSERT INTO TXN_HEADER (" +
                                "  CUST_CODE" +
                                ",   LOYC_CARD_NO" +
                                ",   ORGU_CODE" +
                                ",   ORGU_CODE_CMPY" +
                                ",   ORGU_CODE_ORIGINAL" +
                                ",   RESN_ID" +
                                ",   RSTY_ID" +
                                ",   TILL_DESC_ORIG" +
                                ",   TILL_SHORT_DESC" +
                                ",   TXHD_BONUS_PTS" +
                                ",   TXHD_CARD_CHECK_OK" +
                                ",   TXHD_CUST_DESIG" +
                                ",   TXHD_DEFER_SDIS" +
                                ",   TXHD_DESCRIPTION" +
                                ",   TXHD_EARN_PTS" +
                                ",   TXHD_EXPIRY_DATE" +
                                ",   TXHD_EXTERNAL_REF" +
                                ",   TXHD_FINISH_DATE" +
                                ",   TXHD_LOGON_STRING" +
                                ",   TXHD_OPERATOR_CODE" +
                                ",   TXHD_ORIG_DATE" +
                                ",   TXHD_ORIG_TXN_NR" +
                                ",   TXHD_PICKUP_NR" +
                                ",   TXHD_PROM_PTS" +
                                ",   TXHD_PUBLISH_ID" +
                                ",   TXHD_RECEIPT_ID" +
                                ",   TXHD_SALE_PER_COD" +
                                ",   TXHD_SEAL_NUMBER" +
                                ",   TXHD_SOURCE_SYSTEM" +
                                ",   TXHD_START_DATE" +
                                ",   TXHD_STATE" +
                                ",   TXHD_SUPER_CODE" +
                                ",   TXHD_SUPER_DATE" +
                                ",   TXHD_TAX_EXEMPT" +
                                ",   TXHD_TAX_EXMT_CERT" +
                                ",   TXHD_TILL_STATUS" +
                                ",   TXHD_TOTAL_TIME" +
                                ",   TXHD_TRADING_DATE" +
                                ",   TXHD_TRAINING_MODE" +
                                ",   TXHD_TXN_NR" +
                                ",   TXHD_TXN_TYPE" +
                                ",   TXHD_VOIDED" +
                                ",   TXHD_VAL_DISCABLE" +
                                ",   TXHD_VAL_ROUNDING" +
                                ",   TXHD_VALUE_CHANGE" +
                                ",   TXHD_VALUE_DUE" +
                                ",   TXHD_VALUE_GROSS" +
                                ",   TXHD_VALUE_NETT" +
                                ",   TXHD_VALUE_TAX" +
                                ",   TXHD_VALUE_TAXABLE" +
                                ",   TXHD_VOID_TXN_NR" +
                                ",   VALC_ID_PROCESSING" +
                                ",   LCOUNT" +
                                "  ) SELECT " +
                                "  CUST_CODE" +
                                ",   LOYC_CARD_NO" +
                                ",   cast(? as varchar(10))" +
                                ",   cast(? as varchar(10))" +
                                ",   ORGU_CODE" +
                                ",   RESN_ID" +
                                ",   RSTY_ID" +
                                ",   TILL_SHORT_DESC" +
                                ",   cast(? as varchar(30))" +
                                ",   TXHD_BONUS_PTS" +
                                ",   TXHD_CARD_CHECK_OK" +
                                ",   TXHD_CUST_DESIG" +
                                ",   TXHD_DEFER_SDIS" +
                                ",   TXHD_DESCRIPTION" +
                                ",   TXHD_EARN_PTS" +
                                ",   TXHD_EXPIRY_DATE" +
                                ",   TXHD_EXTERNAL_REF" +
                                ",   TXHD_FINISH_DATE" +
                                ",   TXHD_LOGON_STRING" +
                                ",   TXHD_OPERATOR_CODE" +
                                ",   TXHD_START_DATE" +
                                ",   TXHD_TXN_NR" +
                                ",   TXHD_PICKUP_NR" +
                                ",   TXHD_PROM_PTS" +
                                ",   cast(? as integer)" +
                                ",   TXHD_RECEIPT_ID" +
                                ",   TXHD_SALE_PER_COD" +
                                ",   TXHD_SEAL_NUMBER" +
                                ",   TXHD_SOURCE_SYSTEM" +
                                ",   TXHD_START_DATE" +
                                ",   0" + // TXHD_STATE
                                ",   TXHD_SUPER_CODE" +
                                ",   TXHD_SUPER_DATE" +
                                ",   TXHD_TAX_EXEMPT" +
                                ",   TXHD_TAX_EXMT_CERT" +
                                ",   TXHD_TILL_STATUS" +
                                ",   TXHD_TOTAL_TIME" +
                                ",   TXHD_TRADING_DATE" +
                                ",   TXHD_TRAINING_MODE" +
                                ",   cast(? as integer)" +
                                ",   TXHD_TXN_TYPE" +
                                ",   cast(? as integer)" +
                                ",   TXHD_VAL_DISCABLE" +
                                ",   TXHD_VAL_ROUNDING" +
                                ",   TXHD_VALUE_CHANGE" +
                                ",   TXHD_VALUE_DUE" +
                                ",   TXHD_VALUE_GROSS" +
                                ",   TXHD_VALUE_NETT" +
                                ",   TXHD_VALUE_TAX" +
                                ",   TXHD_VALUE_TAXABLE" +
                                ",   cast(? as integer)" +
                                ",   VALC_ID_PROCESSING" +
                                ",   LCOUNT" +
                                "  FROM TXN_HEADER " +
                                " WHERE ORGU_CODE = ? " +
                                "  AND ORGU_CODE_CMPY = ? " +
                                "  AND TILL_SHORT_DESC = ? " +
                                "  AND TXHD_TXN_NR = ?";
        return recallTransactionStatement;
    }

        public Object[] populateRecallTransactionStatement(
            ITransactionContext transactionContext, String organisationalUnitCode, String companyCode,
            String newTillShortDescription, BigDecimal publishId,
            BigDecimal newTransactionNumber, boolean voidNewTransaction,
            String tillShortDescription, BigDecimal originalTransactionNumber)
                throws SQLException, UnsupportedMethodException, PersistenceException
        {
            // Eleven values: the seven SELECT-list placeholders in list order, then four WHERE
            // filters. Store and company are bound to both halves, so the copy stays in the
            // original's store and company and only till and transaction number change.
            final Object[] params = new Object[11];
            int i=0;

        // Values to insert into the new TXN_HEADER record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = newTillShortDescription;
        params[i++] = publishId;
        params[i++] = newTransactionNumber;
        params[i++] = new Boolean(voidNewTransaction) ;
        // Example: voiding the copy of transaction 100 puts 100 in TXHD_VOID_TXN_NR; without
        // voiding, the column gets NULL.
        params[i++] = (voidNewTransaction ? originalTransactionNumber : null );

        // Filtering values obtained from the original TXN_HEADER record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = tillShortDescription;
        params[i++] = originalTransactionNumber;

            return params;
        }



    /**
     * recallTransactionDiscounts
     *
     * Copies the TXN_DISCOUNT records of the original transaction to the
     * new till and transaction number.
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     * @return 0
     */
    public int recallTransactionDiscounts(
        ITransactionContext transactionContext,
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber) throws PersistenceException
    {

        // Same pattern as recallTransaction: one INSERT ... SELECT, the update count discarded so
        // 0 is returned, then the hook. Every discount row of the original is copied, however many
        // there are, and only store, company, till and transaction number are replaced.
        int rows = 0;
        try {
            String sql = getRecallTransactionDiscountsStatement();

            Object[] params = populateRecallTransactionDiscountsStatement(
                transactionContext,
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            jdbctemplate.update( sql, params, getArgumentTypes(params) );

            // This hook is reached only when the discount insert did not throw.
            postRecallTransactionDiscountsDatabaseChange(
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            return rows;
        }

        catch ( PersistenceException pe ) {
            throw pe;
        }
        catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    /**
     * To be implemented by derived classes
     *
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     */
    protected void postRecallTransactionDiscountsDatabaseChange(
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber
      ) {
        // The default discount hook logs a warning and changes nothing. Its parameters carry both
        // the new key and the original key for an override to use.
        log.warn("Method not implemented, so changes may not be sent to third party systems.");
    }


    public String getRecallTransactionDiscountsStatement() {
        // Detail numbers, parent and trigger detail numbers and the voided flag are copied
        // unchanged. Links between discount lines and the lines they refer to therefore keep the
        // same numbers in the copy. LCOUNT is copied rather than reset.
        final String recallTransactionDiscountsStatement = "INSERT INTO TXN_DISCOUNT (" +
                                "  ORGU_CODE" +
                                ",   ORGU_CODE_CMPY" +
                                ",   PROM_ID" +
                                ",   RESN_ID" +
                                ",   RSTY_ID" +
                                ",   SRSN_ID" +
                                ",   TILL_SHORT_DESC" +
                                ",   TXDI_AMOUNT" +
                                ",   TXDI_DETAIL_NR" +
                                ",   TXDI_DISCOUNT_CODE" +
                                ",   TXDI_DISCOUNT_DATE" +
                                ",   TXDI_DISCOUNT_TYPE" +
                                ",   TXDI_DSP_DETAIL_NR" +
                                ",   TXDI_LEVEL5_ID" +
                                ",   TXDI_PARENT_DET_NR" +
                                ",   TXDI_RATE" +
                                ",   TXDI_TRG_DETAIL_NR" +
                                ",   TXDI_VOIDED" +
                                ",   TXDI_VOIDING_LINE" +
                                ",   TXHD_TXN_NR" +
                                ",   LCOUNT" +
                                "  ) SELECT " +
                                "  cast(? as varchar(10))" +
                                ",   cast(? as varchar(10))" +
                                ",   PROM_ID" +
                                ",   RESN_ID" +
                                ",   RSTY_ID" +
                                ",   SRSN_ID" +
                                ",   cast(? as varchar(30))" +
                                ",   TXDI_AMOUNT" +
                                ",   TXDI_DETAIL_NR" +
                                ",   TXDI_DISCOUNT_CODE" +
                                ",   TXDI_DISCOUNT_DATE" +
                                ",   TXDI_DISCOUNT_TYPE" +
                                ",   TXDI_DSP_DETAIL_NR" +
                                ",   TXDI_LEVEL5_ID" +
                                ",   TXDI_PARENT_DET_NR" +
                                ",   TXDI_RATE" +
                                ",   TXDI_TRG_DETAIL_NR" +
                                ",   TXDI_VOIDED" +
                                ",   TXDI_VOIDING_LINE" +
                                ",   cast(? as integer)" +
                                ",   LCOUNT" +
                                "  FROM TXN_DISCOUNT " +
                                " WHERE ORGU_CODE = ? " +
                                "  AND ORGU_CODE_CMPY = ? " +
                                "  AND TILL_SHORT_DESC = ? " +
                                "  AND TXHD_TXN_NR = ?";
        return recallTransactionDiscountsStatement;
    }

        public Object[] populateRecallTransactionDiscountsStatement(
            ITransactionContext transactionContext, String organisationalUnitCode, String companyCode,
            String newTillShortDescription, BigDecimal newTransactionNumber,
            String tillShortDescription, BigDecimal originalTransactionNumber)
                throws SQLException, UnsupportedMethodException, PersistenceException
        {
            // Eight values: the new store, company, till and number for the four SELECT
            // placeholders, then the original's four key values for the WHERE clause.
            final Object[] params = new Object[8];
            int i=0;

        // Values to insert into the new TXN_DISCOUNT record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = newTillShortDescription;
        params[i++] = newTransactionNumber;

        // Filtering values obtained from the original TXN_DISCOUNT record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = tillShortDescription;
        params[i++] = originalTransactionNumber;

            return params;
        }



    /**
     * recallTransactionETopUps
     *
     * Copies the TXN_ETOPUP records of the original transaction to the
     * new till and transaction number.
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     * @return 0
     */
    public int recallTransactionETopUps(
        ITransactionContext transactionContext,
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber) throws PersistenceException
    {

        // Follows the recallTransaction pattern and returns 0 regardless of how many top-up rows
        // were copied.
        int rows = 0;
        try {
            String sql = getRecallTransactionETopUpsStatement();

            Object[] params = populateRecallTransactionETopUpsStatement(
                transactionContext,
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            jdbctemplate.update( sql, params, getArgumentTypes(params) );

            postRecallTransactionETopUpsDatabaseChange(
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            return rows;
        }

        catch ( PersistenceException pe ) {
            throw pe;
        }
        catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    /**
     * To be implemented by derived classes
     *
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     */
    protected void postRecallTransactionETopUpsDatabaseChange(
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber
      ) {
        // The default top-up hook only logs; a subclass overrides it to act after the copy.
        log.warn("Method not implemented, so changes may not be sent to third party systems.");
    }


    public String getRecallTransactionETopUpsStatement() {
        // TXET_TXN_NR and TXET_VOID_TXN_NR are taken from the source rows. Only TXHD_TXN_NR, the
        // link to the header, gets the new number.
        final String recallTransactionETopUpsStatement = "INSERT INTO TXN_ETOPUP (" +
                                "  ORGU_CODE" +
                                ",   ORGU_CODE_CMPY" +
                                ",   TILL_SHORT_DESC" +
                                ",   TXDE_DETAIL_NR" +
                                ",   TXET_CARD_NUMBER" +
                                ",   TXET_CUSTOMER_MSG" +
                                ",   TXET_EXPIRY_DATE" +
                                ",   TXET_GENERIC_MSG" +
                                ",   TXET_HELPDESK_NO" +
                                ",   TXET_DETAIL_NR" +
                                ",    TXET_IS_CONFIRMED" +
                                ",   TXET_ISSUE_NR" +
                                ",   TXET_MS_ISDN_NR" +
                                ",   TXET_NEW_BAL_CODE" +
                                ",   TXET_NEW_BALANCE" +
                                ",   TXET_OUTLET_CODE" +
                                ",   TXET_PROD_NAME" +
                                ",   TXET_RESPONSE_ID" +
                                ",   TXET_SERVICE_BAL" +
                                ",   TXET_SERVICE_PROV" +
                                ",   TXET_TILL_MESSAGE" +
                                ",   TXET_TOPUP_TEXT" +
                                ",   TXET_TXN_NR" +
                                ",   TXET_VOID_TXN_NR" +
                                ",   TXHD_TXN_NR" +
                                ",    LCOUNT" +
                                "  ) SELECT " +
                                "  cast(? as varchar(10))" +
                                ",   cast(? as varchar(10))" +
                                ",   cast(? as varchar(30))" +
                                ",   TXDE_DETAIL_NR" +
                                ",   TXET_CARD_NUMBER" +
                                ",   TXET_CUSTOMER_MSG" +
                                ",   TXET_EXPIRY_DATE" +
                                ",   TXET_GENERIC_MSG" +
                                ",   TXET_HELPDESK_NO" +
                                ",   TXET_DETAIL_NR" +
                                ",   TXET_IS_CONFIRMED" +
                                ",   TXET_ISSUE_NR" +
                                ",   TXET_MS_ISDN_NR" +
                                ",   TXET_NEW_BAL_CODE" +
                                ",   TXET_NEW_BALANCE" +
                                ",   TXET_OUTLET_CODE" +
                                ",   TXET_PROD_NAME" +
                                ",   TXET_RESPONSE_ID" +
                                ",   TXET_SERVICE_BAL" +
                                ",   TXET_SERVICE_PROV" +
                                ",   TXET_TILL_MESSAGE" +
                                ",   TXET_TOPUP_TEXT" +
                                ",   TXET_TXN_NR" +
                                ",   TXET_VOID_TXN_NR" +
                                ",   cast(? as integer)" +
                                ",   LCOUNT" +
                                "  FROM TXN_ETOPUP " +
                                " WHERE ORGU_CODE = ? " +
                                "  AND ORGU_CODE_CMPY = ? " +
                                "  AND TILL_SHORT_DESC = ? " +
                                "  AND TXHD_TXN_NR = ?";
        return recallTransactionETopUpsStatement;
    }

        public Object[] populateRecallTransactionETopUpsStatement(
            ITransactionContext transactionContext, String organisationalUnitCode, String companyCode,
            String newTillShortDescription, BigDecimal newTransactionNumber,
            String tillShortDescription, BigDecimal originalTransactionNumber)
                throws SQLException, UnsupportedMethodException, PersistenceException
        {
            // The same eight-value layout as the discount copy: the first four feed the casts in
            // the SELECT list and the last four feed the WHERE clause.
            final Object[] params = new Object[8];
            int i=0;

        // Values to insert into the new TXN_ETOPUP record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = newTillShortDescription;
        params[i++] = newTransactionNumber;

        // Filtering values obtained from the original TXN_ETOPUP record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = tillShortDescription;
        params[i++] = originalTransactionNumber;

            return params;
        }



    /**
     * recallTransactionMedias
     *
     * Copies the TXN_MEDIA records of the original transaction to the
     * new till and transaction number.
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     * @return 0
     */
    public int recallTransactionMedias(
        ITransactionContext transactionContext,
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber) throws PersistenceException
    {

        // Same pattern again: media rows of the original are found by store, company, till and
        // transaction number and copied under the new till and number.
        int rows = 0;
        try {
            String sql = getRecallTransactionMediasStatement();

            Object[] params = populateRecallTransactionMediasStatement(
                transactionContext,
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            jdbctemplate.update( sql, params, getArgumentTypes(params) );

            postRecallTransactionMediasDatabaseChange(
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            return rows;
        }

        catch ( PersistenceException pe ) {
            throw pe;
        }
        catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    /**
     * To be implemented by derived classes
     *
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     */
    protected void postRecallTransactionMediasDatabaseChange(
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber
      ) {
        log.warn("Method not implemented, so changes may not be sent to third party systems.");
    }


    public String getRecallTransactionMediasStatement() {
        // Here the lists start with DEVC_TERMINAL_ID and MEDT_ID copied from the source, so the
        // placeholders sit in the third, fourth, seventh and eighth positions. They still appear
        // in store, company, till, number order, which is the order the parameters are bound.
        // Card, authorisation and amount columns are copied exactly as stored.
        final String recallTransactionMediasStatement = "INSERT INTO TXN_MEDIA (" +
                                "  DEVC_TERMINAL_ID" +
                                ",   MEDT_ID" +
                                ",   ORGU_CODE" +
                                ",   ORGU_CODE_CMPY" +
                                ",   PAYM_ID" +
                                ",   RESN_ID" +
                                ",   TILL_SHORT_DESC" +
                                ",   TXHD_TXN_NR" +
                                ",  TXMD_AC_NAME" +
                                ",   TXMD_ACCOUNT_ID" +
                                ",   TXMD_AMNT_FOREIGN" +
                                ",   TXMD_AMOUNT_LOCAL" +
                                ",   TXMD_APP_CRYPT" +
                                ",   TXMD_APP_CRYPT_TYP" +
                                ",   TXMD_APP_PAN_SEQ" +
                                ",   TXMD_AUTH_CODE" +
                                ",   TXMD_AUTH_ONLINE" +
                                ",   TXMD_CARD_APP_EFF" +
                                ",   TXMD_CARD_APP_EXP" +
                                ",   TXMD_CARD_APP_NO" +
                                ",   TXMD_CARD_SRVC_CD" +
                                ",   TXMD_CUST_VERIFY" +
                                ",   TXMD_EFT_SEQ_NO" +
                                ",   TXMD_EXPIRY_DATE" +
                                ",   TXMD_DETAIL_NR" +
                                ",   TXMD_GTEE_LIMIT" +
                                ",   TXMD_ISSUE_NR" +
                                ",   TXMD_MERCHANT_ID" +
                                ",   TXMD_MNEMONIC" +
                                ",   TXMD_NR_TENDERED" +
                                ",   TXMD_PAN" +
                                ",   TXMD_PARENT_DET_NR" +
                                ",   TXMD_SERIAL_ID" +
                                ",   TXMD_SORT_CODE" +
                                ",   TXMD_SOURCE" +
                                ",   TXMD_START_DATE" +
                                ",   TXMD_TENDER_DATE" +
                                ",   TXMD_TYPE_CONST" +
                                ",   TXMD_VOID_CODE" +
                                ",   TXMD_VOIDED" +
                                ",   TXMD_VOIDING_LINE" +
                                ",   LCOUNT" +
                                "  ) SELECT " +
                                "  DEVC_TERMINAL_ID" +
                                ",   MEDT_ID" +
                                ",   cast(? as varchar(10))" +
                                ",   cast(? as varchar(10))" +
                                ",   PAYM_ID" +
                                ",   RESN_ID" +
                                ",   cast(? as varchar(30))" +
                                ",   cast(? as integer)" +
                                ",   TXMD_AC_NAME" +
                                ",   TXMD_ACCOUNT_ID" +
                                ",   TXMD_AMNT_FOREIGN" +
                                ",   TXMD_AMOUNT_LOCAL" +
                                ",   TXMD_APP_CRYPT" +
                                ",   TXMD_APP_CRYPT_TYP" +
                                ",   TXMD_APP_PAN_SEQ" +
                                ",   TXMD_AUTH_CODE" +
                                ",   TXMD_AUTH_ONLINE" +
                                ",   TXMD_CARD_APP_EFF" +
                                ",   TXMD_CARD_APP_EXP" +
                                ",   TXMD_CARD_APP_NO" +
                                ",   TXMD_CARD_SRVC_CD" +
                                ",   TXMD_CUST_VERIFY" +
                                ",   TXMD_EFT_SEQ_NO" +
                                ",   TXMD_EXPIRY_DATE" +
                                ",   TXMD_DETAIL_NR" +
                                ",   TXMD_GTEE_LIMIT" +
                                ",   TXMD_ISSUE_NR" +
                                ",   TXMD_MERCHANT_ID" +
                                ",   TXMD_MNEMONIC" +
                                ",   TXMD_NR_TENDERED" +
                                ",   TXMD_PAN" +
                                ",   TXMD_PARENT_DET_NR" +
                                ",   TXMD_SERIAL_ID" +
                                ",   TXMD_SORT_CODE" +
                                ",   TXMD_SOURCE" +
                                ",   TXMD_START_DATE" +
                                ",   TXMD_TENDER_DATE" +
                                ",   TXMD_TYPE_CONST" +
                                ",   TXMD_VOID_CODE" +
                                ",   TXMD_VOIDED" +
                                ",   TXMD_VOIDING_LINE" +
                                ",   LCOUNT" +
                                "  FROM TXN_MEDIA " +
                                " WHERE ORGU_CODE = ? " +
                                "  AND ORGU_CODE_CMPY = ? " +
                                "  AND TILL_SHORT_DESC = ? " +
                                "  AND TXHD_TXN_NR = ?";
        return recallTransactionMediasStatement;
    }

        public Object[] populateRecallTransactionMediasStatement(
            ITransactionContext transactionContext, String organisationalUnitCode, String companyCode,
            String newTillShortDescription, BigDecimal newTransactionNumber,
            String tillShortDescription, BigDecimal originalTransactionNumber)
                throws SQLException, UnsupportedMethodException, PersistenceException
        {
            // The first four values replace the key columns in the copied media rows; the last
            // four select the original's media rows.
            final Object[] params = new Object[8];
            int i=0;

        // Values to insert into the new TXN_MEDIA record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = newTillShortDescription;
        params[i++] = newTransactionNumber;

        // Filtering values obtained from the original TXN_MEDIA record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = tillShortDescription;
        params[i++] = originalTransactionNumber;

            return params;
        }



    /**
     * recallTransactionPoints
     *
     * Copies the TXN_POINTS records of the original transaction to the
     * new till and transaction number.
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     * @return 0
     */
    public int recallTransactionPoints(
        ITransactionContext transactionContext,
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber) throws PersistenceException
    {

        // Copies the original's point rows under the new key and returns 0; the hook follows only
        // if the insert succeeds.
        int rows = 0;
        try {
            String sql = getRecallTransactionPointsStatement();

            Object[] params = populateRecallTransactionPointsStatement(
                transactionContext,
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            jdbctemplate.update( sql, params, getArgumentTypes(params) );

            postRecallTransactionPointsDatabaseChange(
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            return rows;
        }

        catch ( PersistenceException pe ) {
            throw pe;
        }
        catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    /**
     * To be implemented by derived classes
     *
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     */
    protected void postRecallTransactionPointsDatabaseChange(
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber
      ) {
        log.warn("Method not implemented, so changes may not be sent to third party systems.");
    }


    public String getRecallTransactionPointsStatement() {
        // The simplest of the copies: the key columns are replaced, and the four point figures and
        // LCOUNT are copied.
        final String recallTransactionPointsStatement = "INSERT INTO TXN_POINTS (" +
                                "  ORGU_CODE" +
                                ",   ORGU_CODE_CMPY" +
                                ",   TILL_SHORT_DESC" +
                                ",   TXHD_TXN_NR" +
                                ",   TXPO_BONUS_PTS" +
                                ",   TXPO_EARN_PTS" +
                                ",   TXPO_LEVEL5_ID" +
                                ",   TXPO_PROM_PTS" +
                                ",   LCOUNT" +
                                "  ) SELECT " +
                                "  cast(? as varchar(10))" +
                                ",   cast(? as varchar(10))" +
                                ",   cast(? as varchar(30))" +
                                ",   cast(? as integer)" +
                                ",   TXPO_BONUS_PTS" +
                                ",   TXPO_EARN_PTS" +
                                ",   TXPO_LEVEL5_ID" +
                                ",   TXPO_PROM_PTS" +
                                ",   LCOUNT" +
                                "  FROM TXN_POINTS " +
                                " WHERE ORGU_CODE = ? " +
                                "  AND ORGU_CODE_CMPY = ? " +
                                "  AND TILL_SHORT_DESC = ? " +
                                "  AND TXHD_TXN_NR = ?";
        return recallTransactionPointsStatement;
    }

        public Object[] populateRecallTransactionPointsStatement(
            ITransactionContext transactionContext, String organisationalUnitCode, String companyCode,
            String newTillShortDescription, BigDecimal newTransactionNumber,
            String tillShortDescription, BigDecimal originalTransactionNumber)
                throws SQLException, UnsupportedMethodException, PersistenceException
        {
            // Eight values, new key first and original key second, matching the four casts and
            // then the four WHERE placeholders.
            final Object[] params = new Object[8];
            int i=0;

        // Values to insert into the new TXN_POINTS record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = newTillShortDescription;
        params[i++] = newTransactionNumber;

        // Filtering values obtained from the original TXN_POINTS record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = tillShortDescription;
        params[i++] = originalTransactionNumber;

            return params;
        }



    /**
     * recallTransactionServices
     *
     * Copies the TXN_SERVICE records of the original transaction to the
     * new till and transaction number.
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     * @return 0
     */
    public int recallTransactionServices(
        ITransactionContext transactionContext,
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber) throws PersistenceException
    {

        // Copies the original's service rows, following the same insert-then-hook order as the
        // other recall methods.
        int rows = 0;
        try {
            String sql = getRecallTransactionServicesStatement();

            Object[] params = populateRecallTransactionServicesStatement(
                transactionContext,
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            jdbctemplate.update( sql, params, getArgumentTypes(params) );

            postRecallTransactionServicesDatabaseChange(
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            return rows;
        }

        catch ( PersistenceException pe ) {
            throw pe;
        }
        catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    /**
     * To be implemented by derived classes
     *
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     */
    protected void postRecallTransactionServicesDatabaseChange(
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber
      ) {
        log.warn("Method not implemented, so changes may not be sent to third party systems.");
    }


    public String getRecallTransactionServicesStatement() {
        // TXSE_VOIDED is copied, so voided service lines stay voided in the copy. The fetch
        // queries join TXN_SERVICE on transaction number, so the new number links these rows to
        // the copied header there.
        final String recallTransactionServicesStatement = "INSERT INTO TXN_SERVICE (" +
                                "  ORGU_CODE" +
                                ",   ORGU_CODE_CMPY" +
                                ",   TILL_SHORT_DESC" +
                                ",   TXHD_TXN_NR" +
                                ",   TXSE_DETAIL_NR" +
                                ",   TXSE_SKU_CODE" +
                                ",   TXSE_VOIDED" +
                                ",   LCOUNT" +
                                "  ) SELECT " +
                                "  cast(? as varchar(10))" +
                                ",   cast(? as varchar(10))" +
                                ",   cast(? as varchar(30))" +
                                ",   cast(? as integer)" +
                                ",   TXSE_DETAIL_NR" +
                                ",   TXSE_SKU_CODE" +
                                ",   TXSE_VOIDED" +
                                ",   LCOUNT" +
                                "  FROM TXN_SERVICE " +
                                " WHERE ORGU_CODE = ? " +
                                "  AND ORGU_CODE_CMPY = ? " +
                                "  AND TILL_SHORT_DESC = ? " +
                                "  AND TXHD_TXN_NR = ?";
        return recallTransactionServicesStatement;
    }

        public Object[] populateRecallTransactionServicesStatement(
            ITransactionContext transactionContext, String organisationalUnitCode, String companyCode,
            String newTillShortDescription, BigDecimal newTransactionNumber,
            String tillShortDescription, BigDecimal originalTransactionNumber)
                throws SQLException, UnsupportedMethodException, PersistenceException
        {
            // The four new key values, then the four original key values, in placeholder order.
            final Object[] params = new Object[8];
            int i=0;

        // Values to insert into the new TXN_SERVICE record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = newTillShortDescription;
        params[i++] = newTransactionNumber;

        // Filtering values obtained from the original TXN_SERVICE record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = tillShortDescription;
        params[i++] = originalTransactionNumber;

            return params;
        }



    /**
     * recallTransactionStatuses
     *
     * Copies the TXN_STATUS records of the original transaction to the
     * new till and transaction number.
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     * @return 0
     */
    public int recallTransactionStatuses(
        ITransactionContext transactionContext,
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber) throws PersistenceException
    {

        // Copies the original's status rows and returns 0, in the same way as the other recall
        // methods.
        int rows = 0;
        try {
            String sql = getRecallTransactionStatusesStatement();

            Object[] params = populateRecallTransactionStatusesStatement(
                transactionContext,
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            jdbctemplate.update( sql, params, getArgumentTypes(params) );

            postRecallTransactionStatusesDatabaseChange(
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            return rows;
        }

        catch ( PersistenceException pe ) {
            throw pe;
        }
        catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    /**
     * To be implemented by derived classes
     *
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     */
    protected void postRecallTransactionStatusesDatabaseChange(
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber
      ) {
        log.warn("Method not implemented, so changes may not be sent to third party systems.");
    }


    public String getRecallTransactionStatusesStatement() {
        // The three status dates are copied as they were on the original rather than being reset
        // for the new transaction.
        final String recallTransactionStatusesStatement = "INSERT INTO TXN_STATUS (" +
                                "  ORGU_CODE" +
                                ",   ORGU_CODE_CMPY" +
                                ",   TILL_SHORT_DESC" +
                                ",   TXHD_TXN_NR" +
                                ",   TXNS_DATE_LEG_UPD" +
                                ",   TXNS_DATE_PERSISTD" +
                                ",   TXNS_DATE_PROC" +
                                ",   LCOUNT" +
                                "  ) SELECT " +
                                "  cast(? as varchar(10))" +
                                ",   cast(? as varchar(10))" +
                                ",   cast(? as varchar(30))" +
                                ",   cast(? as integer)" +
                                ",   TXNS_DATE_LEG_UPD" +
                                ",   TXNS_DATE_PERSISTD" +
                                ",   TXNS_DATE_PROC" +
                                ",   LCOUNT" +
                                "  FROM TXN_STATUS " +
                                " WHERE ORGU_CODE = ? " +
                                "  AND ORGU_CODE_CMPY = ? " +
                                "  AND TILL_SHORT_DESC = ? " +
                                "  AND TXHD_TXN_NR = ?";
        return recallTransactionStatusesStatement;
    }

        public Object[] populateRecallTransactionStatusesStatement(
            ITransactionContext transactionContext, String organisationalUnitCode, String companyCode,
            String newTillShortDescription, BigDecimal newTransactionNumber,
            String tillShortDescription, BigDecimal originalTransactionNumber)
                throws SQLException, UnsupportedMethodException, PersistenceException
        {
            // The first half of the array feeds the casts in the SELECT list and the second half
            // filters the original's rows.
            final Object[] params = new Object[8];
            int i=0;

        // Values to insert into the new TXN_STATUS record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = newTillShortDescription;
        params[i++] = newTransactionNumber;

        // Filtering values obtained from the original TXN_STATUS record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = tillShortDescription;
        params[i++] = originalTransactionNumber;

            return params;
        }



    /**
     * recallTransactionStockTransfers
     *
     * Copies the TXN_STOCK_TRANSFER records of the original transaction to
     * the new till and transaction number.
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     * @return 0
     */
    public int recallTransactionStockTransfers(
        ITransactionContext transactionContext,
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber) throws PersistenceException
    {

        // Copies the original's stock-transfer rows and returns 0; the hook runs afterwards.
        int rows = 0;
        try {
            String sql = getRecallTransactionStockTransfersStatement();

            Object[] params = populateRecallTransactionStockTransfersStatement(
                transactionContext,
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            jdbctemplate.update( sql, params, getArgumentTypes(params) );

            postRecallTransactionStockTransfersDatabaseChange(
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            return rows;
        }

        catch ( PersistenceException pe ) {
            throw pe;
        }
        catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    /**
     * To be implemented by derived classes
     *
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     */
    protected void postRecallTransactionStockTransfersDatabaseChange(
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber
      ) {
        log.warn("Method not implemented, so changes may not be sent to third party systems.");
    }


    public String getRecallTransactionStockTransfersStatement() {
        // Destination company, department and store are copied unchanged; only the four key
        // columns take new values.
        final String recallTransactionStockTransfersStatement = "INSERT INTO TXN_STOCK_TRANSFER (" +
                                "  ORGU_CODE" +
                                ",   ORGU_CODE_CMPY" +
                                ",   TILL_SHORT_DESC" +
                                ",   TXHD_TXN_NR" +
                                ",   TXST_DEST_CMPY" +
                                ",   TXST_DEST_DEPT" +
                                ",   TXST_DEST_STORE" +
                                ",   LCOUNT" +
                                "  ) SELECT " +
                                "  cast(? as varchar(10))" +
                                ",   cast(? as varchar(10))" +
                                ",   cast(? as varchar(30))" +
                                ",   cast(? as integer)" +
                                ",   TXST_DEST_CMPY" +
                                ",   TXST_DEST_DEPT" +
                                ",   TXST_DEST_STORE" +
                                ",   LCOUNT" +
                                "  FROM TXN_STOCK_TRANSFER " +
                                " WHERE ORGU_CODE = ? " +
                                "  AND ORGU_CODE_CMPY = ? " +
                                "  AND TILL_SHORT_DESC = ? " +
                                "  AND TXHD_TXN_NR = ?";
        return recallTransactionStockTransfersStatement;
    }

        public Object[] populateRecallTransactionStockTransfersStatement(
            ITransactionContext transactionContext, String organisationalUnitCode, String companyCode,
            String newTillShortDescription, BigDecimal newTransactionNumber,
            String tillShortDescription, BigDecimal originalTransactionNumber)
                throws SQLException, UnsupportedMethodException, PersistenceException
        {
            // Same eight-value order as the other child copies, with the new key first.
            final Object[] params = new Object[8];
            int i=0;

        // Values to insert into the new TXN_STOCK_TRANSFER record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = newTillShortDescription;
        params[i++] = newTransactionNumber;

        // Filtering values obtained from the original TXN_STOCK_TRANSFER record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = tillShortDescription;
        params[i++] = originalTransactionNumber;

            return params;
        }



    /**
     * recallTransactionTaxes
     *
     * Copies the TXN_TAXES records of the original transaction to the
     * new till and transaction number.
     *
     * @param transactionContext context in which this transaction is to be performed
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     * @return 0
     */
    public int recallTransactionTaxes(
        ITransactionContext transactionContext,
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber) throws PersistenceException
    {

        // Copies the original's tax rows under the new key; like the other recall methods it
        // returns 0 and then calls its hook.
        int rows = 0;
        try {
            String sql = getRecallTransactionTaxesStatement();

            Object[] params = populateRecallTransactionTaxesStatement(
                transactionContext,
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            jdbctemplate.update( sql, params, getArgumentTypes(params) );

            postRecallTransactionTaxesDatabaseChange(
                organisationalUnitCode,
                companyCode,
                newTillShortDescription,
                newTransactionNumber,
                tillShortDescription,
                originalTransactionNumber
            );

            return rows;
        }

        catch ( PersistenceException pe ) {
            throw pe;
        }
        catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    /**
     * To be implemented by derived classes
     *
     * @param organisationalUnitCode
     * @param companyCode
     * @param newTillShortDescription
     * @param newTransactionNumber
     * @param tillShortDescription
     * @param originalTransactionNumber
     */
    protected void postRecallTransactionTaxesDatabaseChange(
        String organisationalUnitCode,
        String companyCode,
        String newTillShortDescription,
        BigDecimal newTransactionNumber,
        String tillShortDescription,
        BigDecimal originalTransactionNumber
      ) {
        log.warn("Method not implemented, so changes may not be sent to third party systems.");
    }


    public String getRecallTransactionTaxesStatement() {
        // TXGP_CODE is copied from the source and sits between the till and transaction-number
        // placeholders. The fourth ? is still the transaction number, so the bind order stays
        // store, company, till, number.
        final String recallTransactionTaxesStatement = "INSERT INTO TXN_TAXES (" +
                                "  ORGU_CODE" +
                                ",   ORGU_CODE_CMPY" +
                                ",   TILL_SHORT_DESC" +
                                ",   TXGP_CODE" +
                                ",   TXHD_TXN_NR" +
                                ",   TXTX_DETAIL_NR" +
                                ",   TXTX_RATE" +
                                ",   TXTX_TAX_DATE" +
                                ",   TXTX_VALUE_TAXABLE" +
                                ",   LCOUNT" +
                                "  ) SELECT " +
                                "  cast(? as varchar(10))" +
                                ",   cast(? as varchar(10))" +
                                ",   cast(? as varchar(30))" +
                                ",   TXGP_CODE" +
                                ",   cast(? as integer)" +
                                ",   TXTX_DETAIL_NR" +
                                ",   TXTX_RATE" +
                                ",   TXTX_TAX_DATE" +
                                ",   TXTX_VALUE_TAXABLE" +
                                ",   LCOUNT" +
                                "  FROM TXN_TAXES " +
                                " WHERE ORGU_CODE = ? " +
                                "  AND ORGU_CODE_CMPY = ? " +
                                "  AND TILL_SHORT_DESC = ? " +
                                "  AND TXHD_TXN_NR = ?";
        return recallTransactionTaxesStatement;
    }

        public Object[] populateRecallTransactionTaxesStatement(
            ITransactionContext transactionContext, String organisationalUnitCode, String companyCode,
            String newTillShortDescription, BigDecimal newTransactionNumber,
            String tillShortDescription, BigDecimal originalTransactionNumber)
                throws SQLException, UnsupportedMethodException, PersistenceException
        {
            // Eight values: new store, company, till and number for the SELECT list, then the
            // original's key for the WHERE clause.
            final Object[] params = new Object[8];
            int i=0;

        // Values to insert into the new TXN_TAXES record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = newTillShortDescription;
        params[i++] = newTransactionNumber;

        // Filtering values obtained from the original TXN_TAXES record
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = tillShortDescription;
        params[i++] = originalTransactionNumber;

            return params;
        }

}
