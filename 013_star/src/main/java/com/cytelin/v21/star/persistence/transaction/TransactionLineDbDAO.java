/*
 * Reads, inserts and copies point-of-sale transaction lines held in TXN_DETAIL, using the
 * inherited jdbctemplate and log from BaseDbDAO. Inserting is delegated to the inherited
 * createImpl with statement number 1, the only number accepted by getCreateStatement,
 * getPrimaryKey, populateDTOWithPrimaryKey and populateCreateStatement. The line number comes from
 * the TXN_DETAIL_SEQ sequence, and ten values are bound in the INSERT's column order. The two
 * fetch methods check their arguments, bind the same four key values into a query joined to
 * PRODUCT, and turn every row into a DTO through ResultMapper and createDTO before wrapping the
 * list in a RecordBlock. The four recall methods each run one INSERT ... SELECT that copies one
 * transaction's rows in a detail table under a new till and transaction number, then call a
 * protected hook that by default only logs a warning.
 */
package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.common.util.Constants;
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
 * The class declares no fields of its own, so instances hold no state between calls beyond what
 * BaseDbDAO provides.
 */
public class TransactionLineDbDAO extends BaseDbDAO implements ITransactionLineDAO {

    /**
     * Returns a fixed string rather than reading anything from the database.
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * Builds a two-line fragment: for an entity whose action is A, the result is an opening table
     * element with name='' and action='A', then the closing table element, with no column elements
     * in between.
     */
    public String getChangeXML( PersistenceEntity dto ) throws UnsupportedMethodException {

        // The cast throws ClassCastException if the entity passed in is not a TransactionLineDTO.
        TransactionLineDTO iDTO = (TransactionLineDTO) dto;
        StringBuffer changeXML = new StringBuffer();

        changeXML.append( "  <table name='" ).
        append( "" )
        .append( "' action='" )
        .append( dto.getAction() )
        .append( "'>\n" );

        Object dbValue = null;

        changeXML.append( "  </table>\n" );

        return changeXML.toString();
    }

    /**
     * A new mapper is created for each call, and both fetch methods ask for one per query.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Static and stateless, so the mapper holds no reference to the DAO; it only hands each row to
     * the static createDTO.
     */
    protected static final class ResultMapper implements RowMapper {
        public Object mapRow( ResultSet rs, int rowCount ) throws SQLException {
            try {
                return createDTO( rs );
            } catch ( PersistenceException e ) {
                // mapRow may only throw SQLException, so a PersistenceException from createDTO is
                // rethrown as an SQLException that keeps only its message. JdbcTemplate then
                // translates it into its own unchecked exception, which the fetch methods' generic
                // catch wraps in a new PersistenceException.
                throw new SQLException( "Problem populating result: " + e.getMessage() );
            }
        }
    }

    /**
     * A null id yields a null key rather than a key that wraps null; any other value is wrapped as
     * it is.
     */
    protected static SimplePrimaryKey simplePrimaryKey( BigDecimal pk ) {
        if ( pk == null ) {
            return null;
        } else {
            return new SimplePrimaryKey( pk );
        }
    }

    /**
     * Builds a transaction line DTO from the current row of the result set.
     */
    protected static PersistenceEntity createDTO( ResultSet rs ) throws SQLException, PersistenceException {
        // JDBC columns are numbered from 1. i moves past however many columns the key reads, so if
        // populateFromResultSet returned 3, the organisational unit code below would be read from
        // column 4.
        int i = 1;
        TransactionLineDTO iDTO = TransactionLineDTOHome.create();

        TransactionLinePrimaryKey pk = new TransactionLinePrimaryKey();
        // The key is filled from the row first, and its return value is the number of columns it
        // consumed.
        int l = pk.populateFromResultSet( rs );

        // The key object is attached to the DTO, while the same values are also read again below
        // into the DTO's own fields.
        iDTO.setPrimaryKey( pk );

        i = i + l;

        // Each getter reads column i and then advances it by one, so the reads below run in a
        // fixed order: org unit, company, till, transaction number, line number, receipt
        // description, SKU, quantity, price, detail type, LCount, discount line amount, discount
        // amount, refund and void. Adding or moving a column means changing this sequence and both
        // fetch statements together.
        iDTO.setOrganisationalUnitCode( rs.getString( i++ ) );
        // Every field that has an Old counterpart gets the same value straight after it is read,
        // so a freshly loaded DTO has equal current and old values. Transaction number, line
        // number, price sold, LCount and the two discount amounts get no old copy.
        iDTO.setOldOrganisationalUnitCode( iDTO.getOrganisationalUnitCode() );

        iDTO.setCompanyCode( rs.getString( i++ ) );
        iDTO.setOldCompanyCode( iDTO.getCompanyCode() );

        iDTO.setTillShortDescription( rs.getString( i++ ) );
        iDTO.setOldTillShortDescription( iDTO.getTillShortDescription() );

        // Each numeric column read as BigDecimal passes through the inherited minimiseScale before
        // it is stored.
        iDTO.setTransactionNumber( minimiseScale( rs.getBigDecimal( i++ ) ) );

        iDTO.setTransactionLineNumber( minimiseScale( rs.getBigDecimal( i++ ) ) );

        iDTO.setReceiptDescription( rs.getString( i++ ) );
        iDTO.setOldReceiptDescription( iDTO.getReceiptDescription() );

        iDTO.setSkuCode( rs.getString( i++ ) );
        iDTO.setOldSkuCode( iDTO.getSkuCode() );

        // getInt returns 0 for SQL NULL, so a NULL quantity or detail type loads as 0.
        iDTO.setQuantitySold( rs.getInt( i++ ) );
        iDTO.setOldQuantitySold( iDTO.getQuantitySold() );

        iDTO.setPriceSold( minimiseScale( rs.getBigDecimal( i++ ) ) );

        iDTO.setTransactionDetailType( rs.getInt( i++ ) );
        iDTO.setOldTransactionDetailType( iDTO.getTransactionDetailType() );

        iDTO.setLCount( minimiseScale( rs.getBigDecimal( i++ ) ) );

        // In the search query these two amounts come from left-joined discount tables and are NULL
        // when no discount row matches. In fetchByTransaction they come from the two empty-string
        // literals in the select list.
        iDTO.setDiscountLineAmount(minimiseScale(rs.getBigDecimal(i++)));

        iDTO.setDiscountAmount(minimiseScale(rs.getBigDecimal(i++)));

        // Only the value 1 becomes true. Zero, any other number, and NULL (which getInt reads as
        // 0) all become false. With fetchByTransaction's literal zeros, every line loads with both
        // flags false.
        iDTO.setLineRefund((rs.getInt(i++) == 1));
        iDTO.setOldLineRefund(iDTO.getLineRefund());

        iDTO.setItemVoid((rs.getInt(i++) == 1));
        iDTO.setOldItemVoid(iDTO.getItemVoid());

        // The DTO is flagged as loaded and persisted because it was built from a stored row and
        // was not created in memory.
        iDTO.setLoaded();
        iDTO.setPersisted();

        return iDTO;
    }

    /**
     * @see ITransactionLineDAO#create(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */
    public PersistenceEntity create( ITransactionContext transactionContext, PersistenceEntity dto )
    throws PersistenceException {
        // Statement number 1 is the only one the create hooks in this class accept. Whatever
        // createImpl returns is what the caller receives.
        dto = createImpl( transactionContext, dto, 1 );

        return dto;
    }

    public String getCreateStatement(int stmtNumber) {
        String sql = null;

        switch (stmtNumber) {
            case 1:
                // Ten columns and ten placeholders, in the same order as the array built by
                // populateCreateStatement. Receipt description, the discount amounts, the refund
                // flag and the void flag are not written by this insert.
                sql = "INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, " +
                "TXDE_DETAIL_NR, TXDE_SKU_CODE, TXDE_QUANTITY_SOLD, TXDE_PRICE_SOLD, TXDE_DETAIL_TYPE, " +
                "LCOUNT)VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                break;

            default:
                // An unknown number raises Error, which is unchecked and is not a
                // PersistenceException, so it passes through callers that catch only
                // PersistenceException.
                throw new Error("Invalid statement number");
        }

        return sql;
    }

    protected void populateDTOWithPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int
    stmtNumber ) throws PersistenceException {

        switch ( stmtNumber ) {
            case 1:
                // The line's key is its transaction's key with the next TXN_DETAIL_SEQ value as the
                // line number, which the insert writes as TXDE_DETAIL_NR.
                TransactionLineDTO line = (TransactionLineDTO) dto;
                // A fresh key is built from the DTO's own fields instead of reusing any key the
                // DTO may already carry.
                TransactionLinePrimaryKey pk = new TransactionLinePrimaryKey();
                pk.setOrganisationalUnitCode( line.getOrganisationalUnitCode() );
                pk.setCompanyCode( line.getCompanyCode() );
                pk.setTillShortDescription( line.getTillShortDescription() );
                pk.setTransactionNumber( line.getTransactionNumber() );
                // For statement 1, getPrimaryKey returns the result of getNextDatabaseId, and the
                // cast assumes that result is a SimplePrimaryKey. Each call draws a new sequence
                // value, so running this twice for one DTO gives it two different line numbers.
                pk.setTransactionLineNumber( ((SimplePrimaryKey) getPrimaryKey( transactionContext, dto, stmtNumber )).getId() );
                // The number is copied onto the DTO as well as the key, because
                // populateCreateStatement binds getTransactionLineNumber as the TXDE_DETAIL_NR
                // value.
                line.setTransactionLineNumber( pk.getTransactionLineNumber() );
                line.setPrimaryKey( pk );
                break;
            default:
                // Unlike getCreateStatement, an unknown number here raises the checked
                // PersistenceException.
                throw new PersistenceException("Invalid statement number");
        }
    }

    protected PrimaryKey getPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int stmtNumber )
    throws PersistenceException {
        switch ( stmtNumber ) {
            case 1:
                // Takes the next value of the TXN_DETAIL_SEQ sequence through the inherited
                // helper, which makes it the new line's number.
                return getNextDatabaseId( transactionContext, "TXN_DETAIL_SEQ" );

            default:
                throw new PersistenceException("Invalid statement number");
        }

    }

    public Object[] populateCreateStatement( ITransactionContext transactionContext, PersistenceEntity dto, int
    stmtNumber ) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        Object[] obj = null;

        switch (stmtNumber) {
            case 1:
                // One slot for each of the ten placeholders in the create statement.
                obj = new Object[10];
                int i = 0;

                final TransactionLineDTO iDTO = (TransactionLineDTO) dto;

                // LCount is overwritten on the DTO itself before binding. Every inserted row
                // therefore starts with Constants.ZERO, and the DTO shows that value afterwards.
                iDTO.setLCount( Constants.ZERO );

                // Order follows the INSERT column list: org unit, company, till, transaction
                // number, line number, SKU, quantity, price, detail type, LCount.
                obj[i++] = iDTO.getOrganisationalUnitCode();
                obj[i++] = iDTO.getCompanyCode();
                obj[i++] = iDTO.getTillShortDescription();
                obj[i++] = iDTO.getTransactionNumber();
                obj[i++] = iDTO.getTransactionLineNumber();
                obj[i++] = iDTO.getSkuCode();
                // Quantity and detail type are primitive ints, so they are boxed to fit the Object
                // array.
                obj[i++] = new Integer(iDTO.getQuantitySold());
                obj[i++] = iDTO.getPriceSold();
                obj[i++] = new Integer(iDTO.getTransactionDetailType());
                obj[i++] = iDTO.getLCount();

                // The DTO is flagged persisted here, while the values are being built, and not
                // after the insert has run.
                dto.setPersisted();
                break;

            default:
                throw new PersistenceException("Invalid statement number");
        }

        return obj;
    }

    /**
     * @see ITransactionLineDAO#fetchByTransaction(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, java.lang.String, java.lang.String, java.math.BigDecimal, int, int)
     */
    public RecordBlock fetchByTransaction( ITransactionContext transactionContext
            , String organisationalUnitCode
            , String companyCode
            , String tillShortDescription
            , BigDecimal transactionNumber
            , int start
            , int blockSize ) throws PersistenceException {

        // start is checked before any argument, so start 0 combined with a null code raises
        // InvalidStartRecordException, not IllegalArgumentException.
        if ( start < 1 ) {
            throw new InvalidStartRecordException( "start must be at least 1" );
        }

        // Each key value is bound into an equality test in the WHERE clause. In SQL, a comparison
        // with NULL matches no row, so nulls are rejected up front instead of silently returning
        // nothing.
        if ( organisationalUnitCode == null ) {
            throw new IllegalArgumentException(  "organisationalUnitCode cannot be null" );
        }

        if ( companyCode == null ) {
            throw new IllegalArgumentException(  "companyCode cannot be null" );
        }

        if ( tillShortDescription == null ) {
            throw new IllegalArgumentException(  "tillShortDescription cannot be null" );
        }

        if ( transactionNumber == null ) {
            throw new IllegalArgumentException(  "transactionNumber cannot be null" );
        }

        List resultList = new ArrayList();
        // If blockSize is 0, this empty block is returned and no query runs.
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        // Only exactly zero skips the query; a negative blockSize still runs it.
        if ( blockSize != 0 ) {
            try {
                final Object[] preparedStatementObjs = populateFetchByTransactionStatement( transactionContext
                        , organisationalUnitCode
                        , companyCode
                        , tillShortDescription
                        , transactionNumber );

                // The SQL has no paging, so every line of the transaction is fetched. start and
                // blockSize are used only to describe the resulting block.
                resultList = this.jdbctemplate.query( getFetchByTransactionStatement()
                        , preparedStatementObjs
                        , getArgumentTypes( preparedStatementObjs )
                        , createRowMapper() );

                // The last record index is start plus the row count minus one. Start 1 with 4 rows
                // gives 4; start 5 with no rows gives 4, one below start.
                rb = new RecordBlock( resultList, start, blockSize, 0, start + resultList.size() - 1 );
            } catch( PersistenceException pe ) {
                // PersistenceExceptions pass through unchanged. Anything else, including Spring
                // data access exceptions and row mapping failures, is logged and then wrapped.
                throw pe;
            } catch( Exception sqle ) {
                log.error( "Caught Exception", sqle );
                throw new PersistenceException( "Caught exception", sqle );
            }
        }

        return rb;
    }

    public String getFetchByTransactionStatement() {
        // Fifteen columns in the order createDTO reads them. The last four are two empty strings
        // and two zeros, which fill the discount line amount, discount amount, refund and void
        // positions. The comma join with PRODUCT drops any line whose SKU has no PROD_SKU match.
        StringBuffer sql = new StringBuffer( "SELECT txde.ORGU_CODE , txde.ORGU_CODE_CMPY "
                + ", txde.TILL_SHORT_DESC , txde.TXHD_TXN_NR , txde.TXDE_DETAIL_NR "
                + ", prod.PROD_RECEIPT_DESC , txde.TXDE_SKU_CODE , txde.TXDE_QUANTITY_SOLD "
                + ", txde.TXDE_PRICE_SOLD , txde.TXDE_DETAIL_TYPE , txde.LCOUNT,'' ,'' ,0 ,0 "
                + " FROM TXN_DETAIL txde, PRODUCT prod WHERE txde.TXDE_SKU_CODE = prod.PROD_SKU AND txde.ORGU_CODE = ? AND txde.ORGU_CODE_CMPY = ? AND txde.TILL_SHORT_DESC = ? AND txde" +
                ".TXHD_TXN_NR = ?" );
        // Lines come back in ascending line-number order.
        sql.append( " ORDER BY txde.TXDE_DETAIL_NR ASC");
        return sql.toString();
    }

    public Object[] populateFetchByTransactionStatement( ITransactionContext transactionContext
            , String organisationalUnitCode
            , String companyCode
            , String tillShortDescription
            , BigDecimal transactionNumber ) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] obj = null;
        // Four values, in the order of the four placeholders in the WHERE clause.
        obj = new Object[4];
        int i = 0;

        obj[i++] = organisationalUnitCode;
        obj[i++] = companyCode;
        obj[i++] = tillShortDescription;
        obj[i++] = transactionNumber;
        return obj;
    }

    /**
     * @see ITransactionLineDAO#fetchByTransactionSearch(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, java.lang.String, java.lang.String, java.math.BigDecimal, int, int)
     */
    public RecordBlock fetchByTransactionSearch( ITransactionContext transactionContext
            , String organisationalUnitCode
            , String companyCode
            , String tillShortDescription
            , BigDecimal transactionNumber
            , int start
            , int blockSize ) throws PersistenceException {

        // Validation, the zero-blockSize shortcut, paging figures and exception wrapping all work
        // as in fetchByTransaction; only the SQL differs.
        if ( start < 1 ) {
            throw new InvalidStartRecordException( "start must be at least 1" );
        }

        if ( organisationalUnitCode == null ) {
            throw new IllegalArgumentException(  "organisationalUnitCode cannot be null" );
        }

        if ( companyCode == null ) {
            throw new IllegalArgumentException(  "companyCode cannot be null" );
        }

        if ( tillShortDescription == null ) {
            throw new IllegalArgumentException(  "tillShortDescription cannot be null" );
        }

        if ( transactionNumber == null ) {
            throw new IllegalArgumentException(  "transactionNumber cannot be null" );
        }

        List resultList = new ArrayList();
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        if ( blockSize != 0 ) {
            try {
                final Object[] preparedStatementObjs = populateFetchByTransactionSearchStatement( transactionContext
                        , organisationalUnitCode
                        , companyCode
                        , tillShortDescription
                        , transactionNumber );

                // Like the plain fetch, this reads every matching row and does not limit the
                // result to blockSize.
                resultList = this.jdbctemplate.query( getFetchByTransactionSearchStatement()
                        , preparedStatementObjs
                        , getArgumentTypes( preparedStatementObjs )
                        , createRowMapper() );

                // For example, start 1 with 6 rows gives 6 as the last index.
                rb = new RecordBlock( resultList, start, blockSize, 0, start + resultList.size() - 1 );
            } catch( PersistenceException pe ) {
                throw pe;
            } catch( Exception sqle ) {
                log.error( "Caught Exception", sqle );
                throw new PersistenceException( "Caught exception", sqle );
            }
        }

        return rb;
    }

    public String getFetchByTransactionSearchStatement() {
        // The inner join on PRODUCT drops lines whose SKU has no product row. The two left joins
        // keep every line, leaving the discount amounts NULL when no discount row matches. If a
        // line has several matching rows in either discount table, it appears once for each
        // combination. The refund and void flags are read from the stored line, unlike in
        // fetchByTransaction.
        StringBuffer sql = new StringBuffer( "SELECT txde.ORGU_CODE, txde.ORGU_CODE_CMPY, "
                + "txde.TILL_SHORT_DESC, txde.TXHD_TXN_NR, txde.TXDE_DETAIL_NR, "
                + "prod.PROD_RECEIPT_DESC, txde.TXDE_SKU_CODE, txde.TXDE_QUANTITY_SOLD, "
                + "txde.TXDE_PRICE_SOLD, txde.TXDE_DETAIL_TYPE, txde.LCOUNT, "
                + "\tdscnt.TXDD_AMOUNT," +
                " txdscnt.TXDI_AMOUNT, txde.TXDE_LINE_REFUND, txde.TXDE_ITEM_VOID "
                + " FROM TXN_DETAIL txde "
                + "\tjoin PRODUCT prod on txde.TXDE_SKU_CODE = prod.PROD_SKU "
                + "\tleft join txn_detail_discnt dscnt on dscnt.ORGU_CODE = txde.ORGU_CODE AND dscnt.ORGU_CODE_CMPY = txde.ORGU_CODE_CMPY AND dscnt"
                + ".TILL_SHORT_DESC = txde"
                + ".TILL_SHORT_DESC AND dscnt.TXHD_TXN_NR = txde.TXHD_TXN_NR and dscnt.TXDE_DETAIL_NR = txde.TXDE_DETAIL_NR "
                + "\tleft join txn_discount txdscnt on txdscnt.ORGU_CODE = txde.ORGU_CODE AND txdscnt.ORGU_CODE_CMPY = txde.ORGU_CODE_CMPY AND txdscnt"
                + ".TILL_SHORT_DESC = txde"
                + ".TILL_SHORT_DESC AND txdscnt.TXHD_TXN_NR = txde.TXHD_TXN_NR and txdscnt.TXDI_DETAIL_NR = txde.TXDE_DETAIL_NR "
                + " WHERE "
                + "\ttxde.ORGU_CODE = ? AND txde.ORGU_CODE_CMPY = ? AND txde.TILL_SHORT_DESC = ? AND txde.TXHD_TXN_NR = ?" );
        // Same ascending line-number order as fetchByTransaction.
        sql.append( " ORDER BY txde.TXDE_DETAIL_NR ASC " );
        return sql.toString();
    }

    public Object[] populateFetchByTransactionSearchStatement( ITransactionContext transactionContext
            , String organisationalUnitCode
            , String companyCode
            , String tillShortDescription
            , BigDecimal transactionNumber ) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] obj = null;
        // Same four-value layout as populateFetchByTransactionStatement, because the search query
        // ends with the same four WHERE placeholders.
        obj = new Object[4];
        int i = 0;

        obj[i++] = organisationalUnitCode;
        obj[i++] = companyCode;
        obj[i++] = tillShortDescription;
        obj[i++] = transactionNumber;
        return obj;
    }

    /**
     * @see ITransactionLineDAO#recallTransactionLines(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, java.lang.String, java.lang.String, java.math.BigDecimal, java.lang.String, java.math.BigDecimal)
     */
    public int recallTransactionLines( ITransactionContext transactionContext
            , String organisationalUnitCode
            , String companyCode
            , String newTillShortDescription
            , BigDecimal newTransactionNumber
            , String tillShortDescription
            , BigDecimal originalTransactionNumber )
    throws PersistenceException {

        int rows = 0;
        try {
            final String sql = getRecallTransactionLinesStatement();
            final Object[] obj = populateRecallTransactionLinesStatement( transactionContext
                    , organisationalUnitCode
                    , companyCode
                    , newTillShortDescription
                    , newTransactionNumber
                    , tillShortDescription
                    , originalTransactionNumber );
            // The update count is the number of rows copied: one per line of the original
            // transaction. It is 0 when that transaction has no lines.
            rows = jdbctemplate.update( sql, obj, getArgumentTypes( obj ) );
            // The hook runs only after the insert succeeds. If the update throws, the hook is
            // skipped and the exception is wrapped below.
            postRecallTransactionLinesDatabaseChange( organisationalUnitCode
                    , companyCode
                    , newTillShortDescription
                    , newTransactionNumber
                    , tillShortDescription
                    , originalTransactionNumber );
        } catch ( PersistenceException pe ) {
            // Same wrapping rule as the fetch methods: PersistenceException is rethrown unchanged,
            // and any other exception is logged and wrapped.
            throw pe;
        } catch ( Exception e ) {
            log.error( "Caught Exception", e );
            throw new PersistenceException( "Caught exception", e );

        }

        return rows;
    }

    /**
     * Protected so that a subclass can override it. The default logs a warning on every successful
     * recall.
     */
    protected void postRecallTransactionLinesDatabaseChange( String organisationalUnitCode
            , String companyCode
            , String newTillShortDescription
            , BigDecimal newTransactionNumber
            , String tillShortDescription
            , BigDecimal originalTransactionNumber ) {
        log.warn( "Method not implemented, so changes may not be sent to third party systems." );
    }

    public String getRecallTransactionLinesStatement() {
        // INSERT ... SELECT copies every listed column from the source rows. Only org unit,
        // company, till and transaction number take bound values instead.
        StringBuffer sql = new StringBuffer( "INSERT INTO TXN_DETAIL (" );
        sql.append( "  ORGU_CODE, " );
        sql.append( "  ORGU_CODE_CMPY, " );
        sql.append( "  SELC_CODE, " );
        sql.append( "  TILL_SHORT_DESC, " );
        sql.append( "  TXDE_AC_NUMBER, " );
        sql.append( "  TXDE_ADDRESS_ID, " );
        sql.append( "  TXDE_AUTH_CODE, " );
        sql.append( "  TXDE_BONUS_PTS, " );
        sql.append( "  TXDE_BY_DEPARTMENT, " );
        sql.append( "  TXDE_DEP_REF_DEPT, " );
        sql.append( "  TXDE_DEP_SALE_DEPT, " );
        sql.append( "  TXDE_DESCRIPTION, " );
        sql.append( "  TXDE_DETAIL_LEVEL, " );
        sql.append( "  TXDE_DETAIL_NR, " );
        sql.append( "  TXDE_DETAIL_TYPE, " );
        sql.append( "  TXDE_DISC_PRICE, " );
        sql.append( "  TXDE_EARN_PTS, " );
        sql.append( "  TXDE_FGEP_CODE, " );
        sql.append( "  TXDE_ITEM_SCANNED, " );
        sql.append( "  TXDE_ITEM_UNKNOWN, " );
        sql.append( "  TXDE_ITEM_VOID, " );
        sql.append( "  TXDE_LEVEL5_ID, " );
        sql.append( "  TXDE_LINE_REFUND, " );
        sql.append( "  TXDE_MAKE, " );
        sql.append( "  TXDE_MANAGER_CODE, " );
        sql.append( "  TXDE_MODEL, " );
        sql.append( "  TXDE_MEASURE, " );
        sql.append( "  TXDE_MULTI_BUY_ID, " );
        sql.append( "  TXDE_OPERATOR_CODE, " );
        sql.append( "  TXDE_PARENT_DETAIL, " );
        sql.append( "  TXDE_PAYMENT_REF, " );
        sql.append( "  TXDE_PRICE_OVRIDEN, " );
        sql.append( "  TXDE_PRICE_SOLD, " );
        sql.append( "  TXDE_PROM_PTS, " );
        sql.append( "  TXDE_RESN_CODE, " );
        sql.append( "  TXDE_RSTY_TYPE, " );
        sql.append( "  TXDE_SRSN_CODE, " );
        sql.append( "  TXDE_QUANTITY_SOLD, " );
        sql.append( "  TXDE_RESELLABLE, " );
        sql.append( "  TXDE_SALE_DATE,");
        sql.append( "  TXDE_SALE_PERS_COD, " );
        sql.append( "  TXDE_SERIAL_NUMBER, " );
        sql.append( "  TXDE_SKU_CODE, " );
        sql.append( "  TXDE_SSCAN_CONST, " );
        sql.append( "  TXDE_SSCAN_PRICE, " );
        sql.append( "  TXDE_SUPER_DATE, " );
        sql.append( "  TXDE_SYSTEM_PRICE, " );
        sql.append( "  TXDE_VALUE_LINE, " );
        sql.append( "  TXDE_VALUE_NO_TAX, " );
        sql.append( "  TXDE_VOIDING_LINE, " );
        sql.append( "  TXDE_WAS_MEAS_KEYD, " );
        sql.append( "  TXDE_WAS_SPLIT_PCK, " );
        sql.append( "  TXHD_TXN_NR, " );
        sql.append( "  VALC_ID_PAY_REF, " );
        sql.append( "  VALC_ID_RSN_ACTION, " );
        sql.append( "  LCOUNT " );
        sql.append( " ) SELECT " );
        // Placeholders used as select-list values are cast so each has a declared type. In order
        // of appearance they take the org unit, the company, the new till (cast to varchar(30))
        // and the new transaction number (cast to integer), followed by the four WHERE values.
        sql.append( "  cast(? as varchar(10)), " );
        sql.append( "  cast(? as varchar(10)), " );
        sql.append( "  SELC_CODE, " );
        sql.append( "  cast(? as varchar(30)), " );
        sql.append( "  TXDE_AC_NUMBER, " );
        sql.append( "  TXDE_ADDRESS_ID, " );
        sql.append( "  TXDE_AUTH_CODE, " );
        sql.append( "  TXDE_BONUS_PTS, " );
        sql.append( "  TXDE_BY_DEPARTMENT, " );
        sql.append( "  TXDE_DEP_REF_DEPT, " );
        sql.append( "  TXDE_DEP_SALE_DEPT, " );
        sql.append( "  TXDE_DESCRIPTION, " );
        sql.append( "  TXDE_DETAIL_LEVEL, " );
        // The line number is copied unchanged, so the copied lines keep their original numbering.
        // The recalled discount, service and tax rows copy TXDE_DETAIL_NR too, so they still point
        // at the matching copied lines.
        sql.append( "  TXDE_DETAIL_NR, " );
        sql.append( "  TXDE_DETAIL_TYPE, " );
        sql.append( "  TXDE_DISC_PRICE, " );
        sql.append( "  TXDE_EARN_PTS, " );
        sql.append( "  TXDE_FGEP_CODE, " );
        sql.append( "  TXDE_ITEM_SCANNED, " );
        sql.append( "  TXDE_ITEM_UNKNOWN, " );
        sql.append( "  TXDE_ITEM_VOID, " );
        sql.append( "  TXDE_LEVEL5_ID, " );
        sql.append( "  TXDE_LINE_REFUND, " );
        sql.append( "  TXDE_MAKE, " );
        sql.append( "  TXDE_MANAGER_CODE, " );
        sql.append( "  TXDE_MODEL, " );
        sql.append( "  TXDE_MEASURE, " );
        sql.append( "  TXDE_MULTI_BUY_ID, " );
        sql.append( "  TXDE_OPERATOR_CODE, " );
        sql.append( "  TXDE_PARENT_DETAIL, " );
        sql.append( "  TXDE_PAYMENT_REF, " );
        sql.append( "  TXDE_PRICE_OVRIDEN, " );
        sql.append( "  TXDE_PRICE_SOLD, " );
        sql.append( "  TXDE_PROM_PTS, " );
        sql.append( "  TXDE_RESN_CODE, " );
        sql.append( "  TXDE_RSTY_TYPE, " );
        sql.append( "  TXDE_SRSN_CODE, " );
        sql.append( "  TXDE_QUANTITY_SOLD, " );
        sql.append( "  TXDE_RESELLABLE, " );
        sql.append( "  TXDE_SALE_DATE," );
        sql.append( "  TXDE_SALE_PERS_COD, " );
        sql.append( "  TXDE_SERIAL_NUMBER, " );
        sql.append( "  TXDE_SKU_CODE, " );
        sql.append( "  TXDE_SSCAN_CONST, " );
        sql.append( "  TXDE_SSCAN_PRICE, " );
        sql.append( "  TXDE_SUPER_DATE, " );
        sql.append( "  TXDE_SYSTEM_PRICE, " );
        sql.append( "  TXDE_VALUE_LINE, " );
        sql.append( "  TXDE_VALUE_NO_TAX, " );
        sql.append( "  TXDE_VOIDING_LINE, " );
        sql.append( "  TXDE_WAS_MEAS_KEYD, " );
        sql.append( "  TXDE_WAS_SPLIT_PCK, " );
        // The fourth bound value, the new transaction number, replaces TXHD_TXN_NR.
        sql.append( "  cast(? as integer), " );
        sql.append( "  VALC_ID_PAY_REF, " );
        sql.append( "  VALC_ID_RSN_ACTION, " );
        // LCOUNT is copied from the source row rather than reset to zero as in
        // populateCreateStatement.
        sql.append( "  LCOUNT " );
        sql.append( " FROM TXN_DETAIL " );
        // The source rows are chosen by the original till and transaction number. Org unit and
        // company are the same for the source and the copy.
        sql.append( " WHERE ORGU_CODE = ? " );
        sql.append( "  AND ORGU_CODE_CMPY = ? " );
        sql.append( "  AND TILL_SHORT_DESC = ? " );
        sql.append( "  AND TXHD_TXN_NR = ?" );

        return sql.toString();
    }

    public Object[] populateRecallTransactionLinesStatement( ITransactionContext transactionContext
            , String organisationalUnitCode
            , String companyCode
            , String newTillShortDescription
            , BigDecimal newTransactionNumber
            , String tillShortDescription
            , BigDecimal originalTransactionNumber ) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] obj = null;
        // Eight values: four for the select-list casts, then four for the WHERE clause.
        obj = new Object[8];
        int i = 0;

        // For example, recalling transaction 42 on till T1 as transaction 57 on till T2 yields the
        // values org, company, T2, 57, then org, company, T1, 42.
        obj[i++] = organisationalUnitCode;
        obj[i++] = companyCode;
        obj[i++] = newTillShortDescription;
        obj[i++] = newTransactionNumber;
        // Org unit and company are bound a second time because the WHERE clause needs them as
        // well.
        obj[i++] = organisationalUnitCode;
        obj[i++] = companyCode;
        obj[i++] = tillShortDescription;
        obj[i++] = originalTransactionNumber;
        return obj;
    }

    /**
     * @see ITransactionLineDAO#recallTransactionLineDiscounts(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, java.lang.String, java.lang.String, java.math.BigDecimal, java.lang.String, java.math.BigDecimal)
     */
    public int recallTransactionLineDiscounts( ITransactionContext transactionContext
            , String organisationalUnitCode
            , String companyCode
            , String newTillShortDescription
            , BigDecimal newTransactionNumber
            , String tillShortDescription
            , BigDecimal originalTransactionNumber )
    throws PersistenceException {

        int rows = 0;
        try {
            final String sql = getRecallTransactionLineDiscountsStatement();
            final Object[] obj = populateRecallTransactionLineDiscountsStatement( transactionContext
                    , organisationalUnitCode
                    , companyCode
                    , newTillShortDescription
                    , newTransactionNumber
                    , tillShortDescription
                    , originalTransactionNumber );
            // Same flow as recallTransactionLines, but it copies the transaction's rows in
            // TXN_DETAIL_DISCNT. The returned count is the number of discount rows copied.
            rows = jdbctemplate.update( sql, obj, getArgumentTypes( obj ) );
            postRecallTransactionLineDiscountsDatabaseChange( organisationalUnitCode
                    , companyCode
                    , newTillShortDescription
                    , newTransactionNumber
                    , tillShortDescription
                    , originalTransactionNumber );
        } catch ( PersistenceException pe ) {
            throw pe;
        } catch ( Exception e ) {
            log.error( "Caught Exception", e );
            throw new PersistenceException( "Caught exception", e );

        }

        return rows;
    }

    /**
     * Default hook for discount recalls; it logs the same warning as the line hook.
     */
    protected void postRecallTransactionLineDiscountsDatabaseChange( String organisationalUnitCode
            , String companyCode
            , String newTillShortDescription
            , BigDecimal newTransactionNumber
            , String tillShortDescription
            , BigDecimal originalTransactionNumber ) {
        log.warn( "Method not implemented, so changes may not be sent to third party systems." );
    }

    public String getRecallTransactionLineDiscountsStatement() {
        // Discount rows keep their promotion, reason, discount number, parent discount and line
        // number, so their links to the copied lines and to each other survive the copy.
        StringBuffer sql = new StringBuffer( "INSERT INTO TXN_DETAIL_DISCNT (" );
        sql.append( "  ORGU_CODE, " );
        sql.append( "  ORGU_CODE_CMPY, " );
        sql.append( "  PROM_ID, " );
        sql.append( "  RESN_ID, " );
        sql.append( "  RSTY_ID, " );
        sql.append( "  SELC_CODE, " );
        sql.append( "  SRSN_ID, " );
        sql.append( "  TILL_SHORT_DESC, " );
        sql.append( "  TXDD_AMOUNT, " );
        sql.append( "  TXDD_CAN_RECALL, " );
        sql.append( "  TXDE_DETAIL_NR, " );
        sql.append( "  TXDD_DISCOUNT_CODE, " );
        sql.append( "  TXDD_DISCOUNT_DATE, " );
        sql.append( "  TXDD_DISCOUNT_NR, " );
        sql.append( "  TXDD_DISCOUNT_TEXT, " );
        sql.append( "  TXDD_DISCOUNT_TYPE, " );
        sql.append( "  TXDD_PARENT_DSC_NR, " );
        sql.append( "  TXDD_QTY, " );
        sql.append( "  TXDD_RATE, " );
        sql.append( "  TXDD_VOIDED, " );
        sql.append( "  TXDD_VOIDING_LINE, " );
        sql.append( "  TXHD_TXN_NR, " );
        sql.append( "  LCOUNT " );
        sql.append( " ) SELECT " );
        // The bound values again take the org unit, company, new till and, further down, the new
        // transaction number, which matches the eight-value order below.
        sql.append( "  cast(? as varchar(10)), " );
        sql.append( "  cast(? as varchar(10)), " );
        sql.append( "  PROM_ID, " );
        sql.append( "  RESN_ID, " );
        sql.append( "  RSTY_ID, " );
        sql.append( "  SELC_CODE, " );
        sql.append( "  SRSN_ID, " );
        sql.append( "  cast(? as varchar(30)), " );
        sql.append( "  TXDD_AMOUNT, " );
        sql.append( "  TXDD_CAN_RECALL, " );
        sql.append( "  TXDE_DETAIL_NR, " );
        sql.append( "  TXDD_DISCOUNT_CODE, " );
        sql.append( "  TXDD_DISCOUNT_DATE, " );
        sql.append( "  TXDD_DISCOUNT_NR, " );
        sql.append( "  TXDD_DISCOUNT_TEXT, " );
        sql.append( "  TXDD_DISCOUNT_TYPE, " );
        sql.append( "  TXDD_PARENT_DSC_NR, " );
        sql.append( "  TXDD_QTY, " );
        sql.append( "  TXDD_RATE, " );
        sql.append( "  TXDD_VOIDED, " );
        sql.append( "  TXDD_VOIDING_LINE, " );
        // The new transaction number replaces TXHD_TXN_NR.
        sql.append( "  cast(? as integer), " );
        sql.append( "  LCOUNT " );
        sql.append( " FROM TXN_DETAIL_DISCNT " );
        sql.append( " WHERE ORGU_CODE = ? " );
        sql.append( "  AND ORGU_CODE_CMPY = ? " );
        sql.append( "  AND TILL_SHORT_DESC = ? " );
        sql.append( "  AND TXHD_TXN_NR = ?" );

        return sql.toString();
    }

    public Object[] populateRecallTransactionLineDiscountsStatement( ITransactionContext transactionContext
            , String organisationalUnitCode
            , String companyCode
            , String newTillShortDescription
            , BigDecimal newTransactionNumber
            , String tillShortDescription
            , BigDecimal originalTransactionNumber ) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] obj = null;
        // Same eight-value layout as the line recall, because the four casts appear in the same
        // relative order in this statement.
        obj = new Object[8];
        int i = 0;

        obj[i++] = organisationalUnitCode;
        obj[i++] = companyCode;
        obj[i++] = newTillShortDescription;
        obj[i++] = newTransactionNumber;
        obj[i++] = organisationalUnitCode;
        obj[i++] = companyCode;
        obj[i++] = tillShortDescription;
        obj[i++] = originalTransactionNumber;
        return obj;
    }

    /**
     * @see ITransactionLineDAO#recallTransactionLineServices(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, java.lang.String, java.lang.String, java.math.BigDecimal, java.lang.String, java.math.BigDecimal)
     */
    public int recallTransactionLineServices( ITransactionContext transactionContext
            , String organisationalUnitCode
            , String companyCode
            , String newTillShortDescription
            , BigDecimal newTransactionNumber
            , String tillShortDescription
            , BigDecimal originalTransactionNumber )
    throws PersistenceException {

        int rows = 0;
        try {
            final String sql = getRecallTransactionLineServicesStatement();
            final Object[] obj = populateRecallTransactionLineServicesStatement( transactionContext
                    , organisationalUnitCode
                    , companyCode
                    , newTillShortDescription
                    , newTransactionNumber
                    , tillShortDescription
                    , originalTransactionNumber );
            // Copies the transaction's rows in TXN_DETAIL_SERVICE and returns how many were
            // inserted; any exception is wrapped as in the other recalls.
            rows = jdbctemplate.update( sql, obj, getArgumentTypes( obj ) );
            postRecallTransactionLineServicesDatabaseChange( organisationalUnitCode
                    , companyCode
                    , newTillShortDescription
                    , newTransactionNumber
                    , tillShortDescription
                    , originalTransactionNumber );
        } catch ( PersistenceException pe ) {
            throw pe;
        } catch ( Exception e ) {
            log.error( "Caught Exception", e );
            throw new PersistenceException( "Caught exception", e );

        }

        return rows;
    }

    /**
     * Default hook for service recalls; it only logs a warning.
     */
    protected void postRecallTransactionLineServicesDatabaseChange( String organisationalUnitCode
            , String companyCode
            , String newTillShortDescription
            , BigDecimal newTransactionNumber
            , String tillShortDescription
            , BigDecimal originalTransactionNumber ) {
        log.warn( "Method not implemented, so changes may not be sent to third party systems." );
    }

    public String getRecallTransactionLineServicesStatement() {
        // Service rows keep both their own detail number and the parent line's TXDE_DETAIL_NR, so
        // they stay attached to the copied lines.
        StringBuffer sql = new StringBuffer( "INSERT INTO TXN_DETAIL_SERVICE (" );
        sql.append( "  ORGU_CODE, " );
        sql.append( "  ORGU_CODE_CMPY, " );
        sql.append( "  TILL_SHORT_DESC, " );
        sql.append( "  TXDE_DETAIL_NR, " );
        sql.append( "  TXDS_DETAIL_NR, " );
        sql.append( "  TXDS_IS_EXCLUDED, " );
        sql.append( "  TXDS_SKU_CODE, " );
        sql.append( "  TXDS_VOIDED, " );
        sql.append( "  TXHD_TXN_NR, " );
        sql.append( "  LCOUNT " );
        sql.append( " ) SELECT " );
        sql.append( "  cast(? as varchar(10)), " );
        sql.append( "  cast(? as varchar(10)), " );
        // In this table the till is the third column, so the three varchar casts come one after
        // another. The bound order is still org unit, company, new till and then the new
        // transaction number.
        sql.append( "  cast(? as varchar(30)), " );
        sql.append( "  TXDE_DETAIL_NR, " );
        sql.append( "  TXDS_DETAIL_NR, " );
        sql.append( "  TXDS_IS_EXCLUDED, " );
        sql.append( "  TXDS_SKU_CODE, " );
        sql.append( "  TXDS_VOIDED, " );
        sql.append( "  cast(? as integer), " );
        sql.append( "  LCOUNT " );
        sql.append( " FROM TXN_DETAIL_SERVICE " );
        sql.append( " WHERE ORGU_CODE = ? " );
        sql.append( "  AND ORGU_CODE_CMPY = ? " );
        sql.append( "  AND TILL_SHORT_DESC = ? " );
        sql.append( "  AND TXHD_TXN_NR = ?" );

        return sql.toString();
    }

    public Object[] populateRecallTransactionLineServicesStatement( ITransactionContext transactionContext
            , String organisationalUnitCode
            , String companyCode
            , String newTillShortDescription
            , BigDecimal newTransactionNumber
            , String tillShortDescription
            , BigDecimal originalTransactionNumber ) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] obj = null;
        // Same eight values in the same order as the other recall statements.
        obj = new Object[8];
        int i = 0;

        obj[i++] = organisationalUnitCode;
        obj[i++] = companyCode;
        obj[i++] = newTillShortDescription;
        obj[i++] = newTransactionNumber;
        obj[i++] = organisationalUnitCode;
        obj[i++] = companyCode;
        obj[i++] = tillShortDescription;
        obj[i++] = originalTransactionNumber;
        return obj;
    }

    /**
     * @see ITransactionLineDAO#recallTransactionLineTaxes(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, java.lang.String, java.lang.String, java.math.BigDecimal, java.lang.String, java.math.BigDecimal)
     */
    public int recallTransactionLineTaxes( ITransactionContext transactionContext
            , String organisationalUnitCode
            , String companyCode
            , String newTillShortDescription
            , BigDecimal newTransactionNumber
            , String tillShortDescription
            , BigDecimal originalTransactionNumber )
    throws PersistenceException {

        int rows = 0;
        try {
            final String sql = getRecallTransactionLineTaxesStatement();
            final Object[] obj = populateRecallTransactionLineTaxesStatement( transactionContext
                    , organisationalUnitCode
                    , companyCode
                    , newTillShortDescription
                    , newTransactionNumber
                    , tillShortDescription
                    , originalTransactionNumber );
            // Copies the transaction's rows in TXN_DETAIL_TAXES and returns the number inserted.
            rows = jdbctemplate.update( sql, obj, getArgumentTypes( obj ) );
            postRecallTransactionLineTaxesDatabaseChange( organisationalUnitCode
                    , companyCode
                    , newTillShortDescription
                    , newTransactionNumber
                    , tillShortDescription
                    , originalTransactionNumber );
        } catch ( PersistenceException pe ) {
            throw pe;
        } catch ( Exception e ) {
            log.error( "Caught Exception", e );
            throw new PersistenceException( "Caught exception", e );

        }

        return rows;
    }

    /**
     * Default hook for tax recalls; it only logs a warning.
     */
    protected void postRecallTransactionLineTaxesDatabaseChange( String organisationalUnitCode
            , String companyCode
            , String newTillShortDescription
            , BigDecimal newTransactionNumber
            , String tillShortDescription
            , BigDecimal originalTransactionNumber ) {
        log.warn( "Method not implemented, so changes may not be sent to third party systems." );
    }

    public String getRecallTransactionLineTaxesStatement() {
        // Tax rows keep their tax number, parent tax number and line number, so the parent links
        // and the links to the copied lines carry over unchanged. Only the four key columns are
        // replaced.
        StringBuffer sql = new StringBuffer( "INSERT INTO TXN_DETAIL_TAXES (" );
        sql.append( "  ORGU_CODE, " );
        sql.append( "  ORGU_CODE_CMPY, " );
        sql.append( "  TILL_SHORT_DESC, " );
        sql.append( "  TXDE_DETAIL_NR, " );
        sql.append( "  TXDT_AMOUNT, " );
        sql.append( "  TXDT_PARENT_TAX_NR, " );
        sql.append( "  TXDT_RATE, " );
        sql.append( "  TXDT_TAX_CODE, " );
        sql.append( "  TXDT_TAX_DATE, " );
        sql.append( "  TXDT_TAX_METHOD, " );
        sql.append( "  TXDT_TAX_NUMBER, " );
        sql.append( "  TXDT_VALUE_TAXABLE, " );
        sql.append( "  TXDT_VOIDED, " );
        sql.append( "  TXDT_VOIDING_LINE, " );
        sql.append( "  TXHD_TXN_NR, " );
        sql.append( "  LCOUNT " );
        sql.append( " ) SELECT " );
        sql.append( "  cast(? as varchar(10)), " );
        sql.append( "  cast(? as varchar(10)), " );
        sql.append( "  cast(? as varchar(30)), " );
        sql.append( "  TXDE_DETAIL_NR, " );
        sql.append( "  TXDT_AMOUNT, " );
        sql.append( "  TXDT_PARENT_TAX_NR, " );
        sql.append( "  TXDT_RATE, " );
        sql.append( "  TXDT_TAX_CODE, " );
        sql.append( "  TXDT_TAX_DATE, " );
        sql.append( "  TXDT_TAX_METHOD, " );
        sql.append( "  TXDT_TAX_NUMBER, " );
        sql.append( "  TXDT_VALUE_TAXABLE, " );
        sql.append( "  TXDT_VOIDED, " );
        sql.append( "  TXDT_VOIDING_LINE, " );
        // The new transaction number, cast to integer, replaces TXHD_TXN_NR.
        sql.append( "  cast(? as integer), " );
        sql.append( "  LCOUNT " );
        sql.append( " FROM TXN_DETAIL_TAXES " );
        sql.append( " WHERE ORGU_CODE = ? " );
        sql.append( "  AND ORGU_CODE_CMPY = ? " );
        sql.append( "  AND TILL_SHORT_DESC = ? " );
        sql.append( "  AND TXHD_TXN_NR = ?" );

        return sql.toString();
    }

    public Object[] populateRecallTransactionLineTaxesStatement( ITransactionContext transactionContext
            , String organisationalUnitCode
            , String companyCode
            , String newTillShortDescription
            , BigDecimal newTransactionNumber
            , String tillShortDescription
            , BigDecimal originalTransactionNumber ) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] obj = null;
        // Same eight-value layout: the new-copy values first, then the source transaction's WHERE
        // values.
        obj = new Object[8];
        int i = 0;

        obj[i++] = organisationalUnitCode;
        obj[i++] = companyCode;
        obj[i++] = newTillShortDescription;
        obj[i++] = newTransactionNumber;
        obj[i++] = organisationalUnitCode;
        obj[i++] = companyCode;
        obj[i++] = tillShortDescription;
        obj[i++] = originalTransactionNumber;
        return obj;
    }
}
