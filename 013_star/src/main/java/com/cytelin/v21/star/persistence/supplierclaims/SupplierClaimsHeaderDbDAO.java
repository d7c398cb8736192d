/*
 * Maps supplier claim header rows between the SUPPLIER_CLAIMS_HDR table, joined to SUPPLIER for
 * code and name, and SupplierClaimsHeaderDTO objects, on top of inherited BaseDbDAO methods. Each
 * operation is split into a statement getter and a matching populate method whose Object[] must
 * follow the placeholder order of that SQL. Create and update pass statement number 1 to the
 * inherited createImpl and updateImpl, fetch goes through fetchByPrimaryKeyImpl, and the five
 * searches call jdbctemplate directly. All six SELECTs return the same eight columns in the same
 * order, which is the order createDTO reads through ResultMapper. getChangeXML renders a DTO's
 * current and old values as an XML fragment.
 */
package com.cytelin.v21.star.persistence.supplierclaims;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

//GEN-BEGIN:BaseDbDAO4
public class SupplierClaimsHeaderDbDAO extends BaseDbDAO implements ISupplierClaimsHeaderDAO {
    public String getRequiredSchemaVersion() {
        return "3.40.10"; // GEN-LINE:JavadocBaseDbDAO4
    }

    /**
     * Builds an XML fragment for the DTO under one table element carrying the DTO's action,
     * writing each column as a current tag followed by an _OLD tag so both values travel together.
     * The cast throws ClassCastException for any other PersistenceEntity type.
     */
    public String getChangeXML(final PersistenceEntity dto) throws UnsupportedMethodException {
        final SupplierClaimsHeaderDTO supplierClaimsHeaderDTO = (SupplierClaimsHeaderDTO)dto;

        final StringBuffer buffer = new StringBuffer();
        // getAction() is appended as is inside the single-quoted attribute, with no conversion in
        // this method.
        buffer.append("  <table name='SUPPLIER_CLAIMS_HDR' action='").append(dto.getAction()).append("'>\n");

        // o is reused for every column, and each block reassigns it before its null test, so a
        // value from the previous column never leaks into the next tag.
        Object o = null;

        // The key is appended through its own string form; a DTO with no key yet simply gets no
        // SCLH_ID element.
        o = supplierClaimsHeaderDTO.getPrimaryKey();
        if (o != null) {
            buffer.append("    <SCLH_ID>").append(o).append("</SCLH_ID>\n");
        }

        o = supplierClaimsHeaderDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <SCLH_ID_OLD>").append(o).append("</SCLH_ID_OLD>\n");
        }

        o = supplierClaimsHeaderDTO.getOrguId();
        if (o != null) {
            buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");
        }

        o = supplierClaimsHeaderDTO.getOldOrguId();
        if (o != null) {
            buffer.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");
        }

        o = supplierClaimsHeaderDTO.getSupplierId();
        if (o != null) {
            buffer.append("    <SUPP_ID>").append(o).append("</SUPP_ID>\n");
        }

        o = supplierClaimsHeaderDTO.getOldSupplierId();
        if (o != null) {
            buffer.append("    <SUPP_ID_OLD>").append(o).append("</SUPP_ID_OLD>\n");
        }

        // Dates are converted by PersistenceDates.javaSqlTimestampString first and tested after
        // conversion, so the element is omitted whenever that helper yields null.
        o = PersistenceDates.javaSqlTimestampString(supplierClaimsHeaderDTO.getCreatedDate());
        if (o != null) {
            buffer.append("    <SCLH_CREATED>").append(o).append("</SCLH_CREATED>\n");
        }

        o = PersistenceDates.javaSqlTimestampString(supplierClaimsHeaderDTO.getOldCreatedDate());
        if (o != null) {
            buffer.append("    <SCLH_CREATED_OLD>").append(o).append("</SCLH_CREATED_OLD>\n");
        }

        // The total has no null test, so both total tags are always present in the fragment,
        // whatever the other fields hold.
        buffer.append("    <SCLH_TOT_VALUE>").append(supplierClaimsHeaderDTO.getTotalValue()).append("</SCLH_TOT_VALUE>\n");
        buffer.append("    <SCLH_TOT_VALUE_OLD>").append(supplierClaimsHeaderDTO.getOldTotalValue()).append("</SCLH_TOT_VALUE_OLD>\n");

        o = PersistenceDates.javaSqlTimestampString(supplierClaimsHeaderDTO.getClaimedDate());
        if (o != null) {
            buffer.append("    <SCLH_DATE_CLAIMED>").append(o).append("</SCLH_DATE_CLAIMED>\n");
        }

        o = PersistenceDates.javaSqlTimestampString(supplierClaimsHeaderDTO.getOldClaimedDate());
        if (o != null) {
            buffer.append("    <SCLH_DATE_CLAIMED_OLD>").append(o).append("</SCLH_DATE_CLAIMED_OLD>\n");
        }

        // String columns pass through the inherited formatXML before the null test; the tag is
        // dropped whenever formatXML returns null.
        o = formatXML(supplierClaimsHeaderDTO.getSupplierCode());
        if (o != null) {
            buffer.append("    <SUPP_CODE>").append(o).append("</SUPP_CODE>\n");
        }

        o = formatXML(supplierClaimsHeaderDTO.getOldSupplierCode());
        if (o != null) {
            buffer.append("    <SUPP_CODE_OLD>").append(o).append("</SUPP_CODE_OLD>\n");
        }

        o = formatXML(supplierClaimsHeaderDTO.getSupplierName());
        if (o != null) {
            buffer.append("    <SUPP_NAME>").append(o).append("</SUPP_NAME>\n");
        }

        o = formatXML(supplierClaimsHeaderDTO.getOldSupplierName());
        if (o != null) {
            buffer.append("    <SUPP_NAME_OLD>").append(o).append("</SUPP_NAME_OLD>\n");
        }

        // The fragment has no XML declaration or root of its own, only this one table element and
        // its children.
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    // GEN-LINE:BaseDbDAOCreateRowMapper
    protected RowMapper createRowMapper() throws SQLException, PersistenceException { // GEN-LINE:ThrowsBaseDbDAOCreateRowMapper
        // Returns a new mapper on each call; ResultMapper has no fields, so every instance just
        // delegates to createDTO.
        return new ResultMapper(); // GEN-LINE:BodyBaseDbDAOCreateRowMapper
    }

    // GEN-LINE:BaseDbDAOCreateRowMapper
    protected static final class ResultMapper implements RowMapper // GEN-LINE:BODYBaseDbDAORowMapper
    {
        /**
         * Spring calls mapRow once per row; rowNum is not used because createDTO reads by column
         * position within the current row only.
         */
        public Object mapRow(final ResultSet resultSet, final int rowNum) throws SQLException {
            try {
                return SupplierClaimsHeaderDbDAO.createDTO(resultSet);
            } catch (PersistenceException e) {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
                // createDTO is rewrapped; only its message text is carried into the new exception.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    // GEN-LINE:BaseDbDAOCreateDTO
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        // A NULL SCLH_ID yields a null key rather than a SimplePrimaryKey around null, so later
        // code can test getPrimaryKey() == null as the populate methods do.
        if (bd == null) {
            return null;
        }
        return new SimplePrimaryKey(bd);
    }

    /**
     * Reads one row positionally, so the eight reads below must stay in the exact order of the
     * column list shared by all six SELECTs; adding or reordering a column there needs the same
     * change here. SCLH_STATUS is not among the columns read.
     */
    protected static PersistenceEntity createDTO(final ResultSet rs) throws SQLException, PersistenceException { // GEN-LINE:ThrowsBaseDbDaoCreateDTO
        // JDBC column positions are one-based, so index starts at 1 and is post-incremented on
        // every read, reaching 9 after column 8.
        int index = 1; // GEN-LINE:BodyBaseDbDaoCreateDTO

        // The DTO is obtained from the home factory, and every field below is set on that fresh
        // instance.
        final SupplierClaimsHeaderDTO supplierClaimsHeaderDTO = SupplierClaimsHeaderDTOHome.create();

        supplierClaimsHeaderDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++))); // Column 1 from the database is SCLH_ID
        // Each old value is set to the value just loaded, so a freshly read entity has matching
        // current and _OLD pairs in getChangeXML until a setter changes the current side.
        supplierClaimsHeaderDTO.setOldPrimaryKey(supplierClaimsHeaderDTO.getPrimaryKey()); // Column 1 from the database is SCLH_ID
        supplierClaimsHeaderDTO.setOrguId(minimiseScale(rs.getBigDecimal(index++))); // Column 2 from the database is ORGU_ID
        supplierClaimsHeaderDTO.setOldOrguId(supplierClaimsHeaderDTO.getOrguId()); // Column 2 from the database is ORGU_ID
        supplierClaimsHeaderDTO.setSupplierId(minimiseScale(rs.getBigDecimal(index++))); // Column 3 from the database is SUPP_ID
        supplierClaimsHeaderDTO.setOldSupplierId(supplierClaimsHeaderDTO.getSupplierId()); // Column 3 from the database is SUPP_ID
        // Dates are fetched as strings and parsed by PersistenceDates.date rather than read with
        // getTimestamp, so the column's string form must suit that parser.
        supplierClaimsHeaderDTO.setCreatedDate(PersistenceDates.date(rs.getString(index++))); // Column 4 from the database is SCLH_CREATED
        supplierClaimsHeaderDTO.setOldCreatedDate(supplierClaimsHeaderDTO.getCreatedDate()); // Column 4 from the database is SCLH_CREATED
        // getDouble returns 0 for SQL NULL, so a header with no stored total loads as 0 and cannot
        // be told apart from a real zero total.
        supplierClaimsHeaderDTO.setTotalValue(rs.getDouble(index++)); // Column 5 from the database is SCLH_TOT_VALUE
        supplierClaimsHeaderDTO.setOldTotalValue(supplierClaimsHeaderDTO.getTotalValue()); // Column 5 from the database is SCLH_TOT_VALUE
        supplierClaimsHeaderDTO.setClaimedDate(PersistenceDates.date(rs.getString(index++))); // Column 6 from the database is SCLH_DATE_CLAIMED
        supplierClaimsHeaderDTO.setOldClaimedDate(supplierClaimsHeaderDTO.getClaimedDate()); // Column 6 from the database is SCLH_DATE_CLAIMED
        // SUPP_CODE and SUPP_NAME come from the joined SUPPLIER row; neither the insert nor the
        // update in this class writes them.
        supplierClaimsHeaderDTO.setSupplierCode(rs.getString(index++)); // Column 7 from the database is SUPP_CODE
        supplierClaimsHeaderDTO.setOldSupplierCode(supplierClaimsHeaderDTO.getSupplierCode()); // Column 7 from the database is SUPP_CODE
        supplierClaimsHeaderDTO.setSupplierName(rs.getString(index++)); // Column 8 from the database is SUPP_NAME
        supplierClaimsHeaderDTO.setOldSupplierName(supplierClaimsHeaderDTO.getSupplierName()); // Column 8 from the database is SUPP_NAME

        // Both flags are set only after all eight columns have been read, so a SQLException part
        // way through propagates before the DTO is flagged.
        supplierClaimsHeaderDTO.setLoaded();
        supplierClaimsHeaderDTO.setPersisted();

        return supplierClaimsHeaderDTO;
    }

    // GEN-END

    // GEN-LINE:BaseDbDAOCreate
    public PersistenceEntity create(final ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // Statement number 1 is the only value the create switches below accept; any other number
        // reaches their default branches.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Builds the ten-column INSERT; the column list here and the params array in
     * populateCreateStatement must keep the same length and order, since placeholders are bound by
     * position.
     */
    public String getCreateStatement(final int statementNumber) {
        String s = null;
        // GEN-END
        switch (statementNumber) {
            case 1:
                // The concatenation produces INSERT INTO SUPPLIER_CLAIMS_HDR
                // (SCLH_ID,...,SCLH_STATUS)VALUES(?,...,?) with ten placeholders and no space
                // before VALUES, which SQL accepts after the closing parenthesis.
                s = "INSERT INTO "
                        + "SUPPLIER_CLAIMS_HDR (" // GEN-LINE:BaseDbDAOInsertHdr
                                 + "" // GEN-LINE:BaseDbDAOInsertSelect
                                 + "SCLH_ID" + ","
                                 + "ORGU_ID" + ","
                                 + "SUPP_ID" + ","
                                 + "SCLH_CREATED" + ","
                                 + "SCLH_DOC_REF" + ","
                                 + "SCLH_TOT_QTY" + ","
                                 + "SCLH_TOT_LINES" + ","
                                 + "SCLH_TOT_VALUE" + ","
                                 + "SCLH_DATE_CLAIMED" + ","
                                 + "SCLH_STATUS" + ")"
                                 + "VALUES"
                                 + "("
                                 + "?" + ","
                                 + "?" + ","
                                 + "?" + ","
                                 + "?" + ","
                                 + "?" + ","
                                 + "?" + ","
                                 + "?" + ","
                                 + "?" + ","
                                 + "?" + ","
                                 + "?" + ""
                                 + ")" // GEN-LINE:BaseDbDAOInsertValues
                    ; // GEN-LINE:BaseDbDAOInsertFooter
                break; // GEN-BEGIN:BaseDbDAOCreate
            default:
                // An unknown number is thrown as java.lang.Error, unchecked, rather than the
                // PersistenceException the populate methods use for the same case.
                throw new Error( // GEN-LINE:InvalidStatementNumberBaseDbDAOCreate
                        "Invalid statement number");
            // GEN-END
        }
        // GEN-LINE:BodyBaseDbDAOCreate
        return s;
    }

    /**
     * Stores the key from getPrimaryKey on the DTO; populateCreateStatement reads SCLH_ID back
     * from the DTO, so unless this runs first it binds whatever key the DTO already had, or null.
     */
    protected void populateDTOWithPrimaryKey(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber) // GEN-LINE:ThrowsBaseDbDAOPopulateDTOWithPK
            throws PersistenceException { // GEN-LINE:BodyBaseDbDAOPopulateDTOWithPK
        switch(statementNumber) {
            case 1:
                ((SupplierClaimsHeaderDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext,dto, statementNumber));
                return;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Draws a fresh id from the database sequence SUPPLIER_CLAIMS_HDR_SEQ through the inherited
     * getNextDatabaseId; statement number 1 is again the only accepted value.
     */
    protected PrimaryKey getPrimaryKey(final ITransactionContext transactionContext,
                                       final PersistenceEntity dto,
                                       final int statementNumber)
            // GEN-LINE:ThrowsBaseDbDAOGetPrimaryKey
            throws PersistenceException {
        // GEN-LINE:BodyBaseDbDAOGetPrimaryKey
        switch(statementNumber) {
            case 1:
                return getNextDatabaseId(transactionContext,"SUPPLIER_CLAIMS_HDR_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    // GEN-BEGIN:BaseDbDAOCreate
    public Object[] populateCreateStatement(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber) // GEN-LINE:ThrowsBaseDbDAOCreate
            throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException { // GEN-END
        // params starts null, but every path either fills and returns it or throws, so null is
        // never returned.
        Object[] params = null;
        switch (statementNumber) {
            case 1:
                // Ten slots, one per INSERT placeholder, filled in column order by the i++ index;
                // after the last write i is 10.
                params = new Object[10];
                final SupplierClaimsHeaderDTO supplierClaimsHeaderDTO = (SupplierClaimsHeaderDTO) dto;
                // GEN-LINE:BodyBaseDbDAOCreate
                int i = 0;
                // The LCount set here is not among the bound values, because the INSERT has no
                // matching column; it only changes the DTO's own state.
                supplierClaimsHeaderDTO.setLCount(Constants.ZERO); // GEN-LINE:BaseDbDAOCreateLCOUNTInit

                // The key must be a SimplePrimaryKey, since any other PrimaryKey type fails the
                // cast with ClassCastException; its id, not the key object, is bound.
                params[i++] = supplierClaimsHeaderDTO.getPrimaryKey() == null ? null
                : ((SimplePrimaryKey)supplierClaimsHeaderDTO.getPrimaryKey()).getId(); //  SCLH_ID
                params[i++] = supplierClaimsHeaderDTO.getOrguId(); //  ORGU_ID
                params[i++] = supplierClaimsHeaderDTO.getSupplierId(); //  SUPP_ID
                // Dates are converted by PersistenceDates.databaseDate before binding instead of
                // being passed as the DTO's own date objects.
                params[i++] = PersistenceDates.databaseDate(supplierClaimsHeaderDTO.getCreatedDate()); //  SCLH_CREATED
                // Document reference, total quantity and total lines have no DTO fields used here
                // and are always inserted as NULL.
                params[i++] = null; //  SCLH_DOC_REF
                params[i++] = null; //  SCLH_TOT_QTY
                params[i++] = null; //  SCLH_TOT_LINES
                // The total is boxed because the array holds Objects; a total of 0 is stored as 0,
                // never as NULL.
                params[i++] = new Double(supplierClaimsHeaderDTO.getTotalValue()); //  SCLH_TOT_VALUE
                params[i++] = PersistenceDates.databaseDate(supplierClaimsHeaderDTO.getClaimedDate()); //  SCLH_DATE_CLAIMED
                // As with SCLH_ID, a null status binds SQL NULL and a status that is not a
                // SimplePrimaryKey fails the cast.
                params[i++] = supplierClaimsHeaderDTO.getStatus() == null ? null
                : ((SimplePrimaryKey)supplierClaimsHeaderDTO.getStatus()).getId(); //  SCLH_STATUS
                // The flag is set here, when the parameters are built; this method itself executes
                // no SQL.
                dto.setPersisted(); // GEN-LINE:BaseDbDAOCreateSetPersisted
                return params; default:
                throw new PersistenceException("Invalid statement number"); // GEN-LINE:InvalidStatementNumberBaseDbDAOCreate
        }
    }

    // GEN-LINE:BaseDbDAOUpdate
    public PersistenceEntity update(final ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // Statement number 1 is the only value getUpdateStatement and populateUpdateStatement
        // accept.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Only SCLH_STATUS is written, located by SCLH_ID, so changes to any other DTO field are not
     * stored by this update.
     */
    public String getUpdateStatement(final int statementNumber) {
        String s = null;
        // GEN-END
        switch (statementNumber) {
            case 1:
                // Two placeholders, the new status first and the key second, the same order
                // populateUpdateStatement fills them in.
                s = "" // GEN-LINE:BaseDbDAOUpdateHdr
                                    + " UPDATE SUPPLIER_CLAIMS_HDR SET SCLH_STATUS=?"

                    +" WHERE SCLH_ID=?" // GEN-LINE:BaseDbDAOUpdateTrl
                ; // GEN-BEGIN:BaseDbDAOUpdate
                break;
            // GEN-END
            default:
                // GEN-BEGIN:InvalidStatementNumberBaseDbDAOUpdate
                throw new Error("Invalid statement number");
            // GEN-END
        }
        // GEN-LINE:BodyBaseDbDAOUpdate
        return s;
    }

    /**
     * Returns the two values for the status update; here an unknown statement number raises
     * SQLException rather than PersistenceException.
     */
    public Object[] populateUpdateStatement(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber)
            // GEN-LINE:ThrowsBaseDbDAOPopulateUpdateStatement
            throws SQLException, UnsupportedMethodException, PersistenceException { // GEN-END
        Object[] params = null;
        switch (statementNumber) {
            case 1:
                params = new Object[2];

                final SupplierClaimsHeaderDTO supplierClaimsHeaderDTO = (SupplierClaimsHeaderDTO)dto;

                // GEN-LINE:BodyBaseDbDAOPopulateUpdateStatement
                int i = 0;
                // Status goes first to match SET SCLH_STATUS=?; swapping the two assignments would
                // write the key into the status column and look the row up by its status.
                params[i++] = supplierClaimsHeaderDTO.getStatus() == null ? null
                : ((SimplePrimaryKey)supplierClaimsHeaderDTO.getStatus()).getId(); //  SCLH_STATUS
                // A null key binds NULL, and since SCLH_ID=NULL is never true in SQL, the update
                // then changes no row.
                params[i++] = supplierClaimsHeaderDTO.getPrimaryKey() == null ? null
                : ((SimplePrimaryKey)supplierClaimsHeaderDTO.getPrimaryKey()).getId(); //  SCLH_ID
                dto.setPersisted(); // GEN-LINE:BaseDbDAOUpdateSetPersisted
                return params; default:
                throw new SQLException("Invalid statement number"); // GEN-LINE:InvalidStatementNumberBaseDbDAOPopulateUpdateStatement
        }
    }

    // GEN-LINE:BaseDbDAOSearch
    public RecordBlock searchBySupplierCodeOrSupplierName(final ITransactionContext transactionContext,
                                                          final String supplierCode,
                                                          final int codeSearchType,
                                                          final String supplierName,
                                                          final int nameSearchType,
                                                          final int start,
                                                          final int blockSize)
                            throws PersistenceException {
        // start is one-based; 0 or a negative value is refused before any other argument is
        // checked.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        // Null is refused for either text filter, but an empty string is allowed and becomes "%%"
        // under type 3, which, because the two filters are ORed, matches every row with a non-null
        // value on that side.
        if (supplierCode == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("supplierCode cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }
        if (supplierName == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("supplierName cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }

        // list and recordBlock start as an empty result, which is what a call with blockSize 0
        // returns untouched.
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // blockSize 0 skips the database and returns RecordBlock.EMPTY_BLOCK; any other value,
        // negative ones included, runs the query.
        if (blockSize != 0) {
            try {
                final Object[] params = populateSearchBySupplierCodeOrSupplierNameStatement(transactionContext, supplierCode, codeSearchType, supplierName, nameSearchType);
                // jdbctemplate.query binds params with types from getArgumentTypes and maps each
                // row through a new ResultMapper; every matching row is loaded, not only blockSize
                // rows from start.
                list = jdbctemplate.query(getSearchBySupplierCodeOrSupplierNameStatement(), params, getArgumentTypes(params), createRowMapper());      // GEN-LINE:BaseDbSearchExecuteQueryManyRows
                // The last argument is start plus the rows fetched minus one: start 1 with 25 rows
                // gives 25, and start 11 with no rows gives 10.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                    // A PersistenceException, including one raised while building params, passes
                    // through unchanged so its own type is kept.
                    throw pe;
            } catch (Exception sqle) {
                // Any other exception from the try, such as Spring's DataAccessException from the
                // query, is logged and wrapped so it reaches callers as PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle); // GEN-LINE:ThrownBaseDbDAOSearchCatchForQueryManyRows
            }
        }

        return recordBlock;
    }

    /**
     * Both sides of each LIKE are uppercased, so matching ignores case, and the parameters are
     * cast to VARCHAR(50) for the code and VARCHAR(255) for the name. The two tests are ORed, so a
     * row qualifies if either matches; results are sorted by supplier code.
     */
    public String getSearchBySupplierCodeOrSupplierNameStatement() {
        return ""
        + "SELECT sclh.SCLH_ID,sclh.ORGU_ID,sclh.SUPP_ID,sclh.SCLH_CREATED,sclh.SCLH_TOT_VALUE,sclh.SCLH_DATE_CLAIMED,supp.SUPP_CODE,supp.SUPP_NAME FROM SUPPLIER_CLAIMS_HDR sclh, SUPPLIER supp WHERE sclh.SUPP_ID = supp.SUPP_ID  AND (UPPER(supp.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(supp.SUPP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) ORDER BY supp.SUPP_CODE ASC" + "" // GEN-LINE:BaseDbDAOSearchFooter
        ; // GEN-LINE:BaseDbDAOSearchQuery
    }

    /**
     * Turns each search type into a LIKE pattern: 0 uses the text as given, 1 appends %, 2
     * prepends % and 3 wraps it. Code "ab" with type 1 binds "ab%", which after UPPER matches AB12
     * or ab9. Any % or _ already in the text keeps its LIKE meaning.
     */
    public Object[] populateSearchBySupplierCodeOrSupplierNameStatement(final ITransactionContext transactionContext,
                                                                        String supplierCode,
                                                                        final int codeSearchType,
                                                                        String supplierName,
                                                                        final int nameSearchType) throws SQLException, // GEN-LINE:ThrowsBaseDbDAOSearch
                                                                        UnsupportedMethodException, PersistenceException, UnknownSearchTypeException { // GEN-END
        // Two slots in placeholder order: the code pattern, then the name pattern.
        final Object[] params = new Object[2];
        int i = 0;
        switch (codeSearchType) {
            case 0:
                break;
            case 1:
                supplierCode += "%";
                break;
            case 2:
                supplierCode = "%" + supplierCode;
                break;
            case 3:
                supplierCode = "%" + supplierCode + "%";
                break;
            // Any other type aborts before the query runs; the code type is checked first, so a
            // call with both types invalid reports only codeSearchType.
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[i++] = supplierCode; // unescapedsupplierCode

        // The name goes through the same four-way mapping on its own, so code and name can use
        // different types, such as code type 0 with name type 3.
        switch (nameSearchType) {
            case 0:
                break;
            case 1:
                supplierName += "%";
                break;
            case 2:
                supplierName = "%" + supplierName;
                break;
            case 3:
                supplierName = "%" + supplierName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[i++] = supplierName; // unescapedsupplierName

        return params;
    }


    // GEN-LINE:BaseDbDAOFetchByPrimaryKey
    public PersistenceEntity fetchByPrimaryKey(final ITransactionContext transactionContext, final PrimaryKey primaryKey) // GEN-LINE:ThrowsFetchWrapper
            throws PersistenceException { // GEN-LINE:BodyBaseDbDAOFetchByPrimaryKey
        // Delegates to the inherited fetchByPrimaryKeyImpl; the two methods below supply the SQL
        // and its single bound value.
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }


    /**
     * Uses the same eight columns as the searches so createDTO can map the row; the join to
     * SUPPLIER means a header whose SUPP_ID has no SUPPLIER row is not found by key either.
     */
    public String getFetchByPrimaryKeyStatement() {
        return ""
        + "SELECT sclh.SCLH_ID,sclh.ORGU_ID,sclh.SUPP_ID,sclh.SCLH_CREATED,sclh.SCLH_TOT_VALUE,sclh.SCLH_DATE_CLAIMED,supp.SUPP_CODE,supp.SUPP_NAME FROM SUPPLIER_CLAIMS_HDR sclh, SUPPLIER supp WHERE sclh.SUPP_ID = supp.SUPP_ID  AND sclh.SCLH_ID = ?" + ""  // GEN-LINE:BaseDbDAOFetchByPrimaryKeyQuery
        ; // GEN-LINE:BaseDbDAOSearchQuery
    }

    public Object[] populateFetchByPrimaryKeyStatement(final ITransactionContext transactionContext, final PrimaryKey primaryKey) // GEN-LINE:ThrowsPopulateFetchWrapper
            throws SQLException, UnsupportedMethodException, PersistenceException { // GEN-END
        // One slot for the SCLH_ID placeholder; a null key binds NULL, which matches no row.
        Object[] params = new Object[1];            // GEN-LINE:BodyPopulateFetchWrapper
        int i = 0;
        // A key that is not a SimplePrimaryKey fails the cast with ClassCastException.
        params[i++] = primaryKey == null ? null
        : ((SimplePrimaryKey)primaryKey).getId(); // SCLH_ID
        return params;
    }
 // GEN-BEGIN:BaseDbDAOFetch











    // GEN-LINE:BaseDbDAOSearch
    public RecordBlock searchBySupplierCodeOrSupplierNameBetweenCreatedDates(final ITransactionContext transactionContext,
                                                                             final String supplierCode,
                                                                             final int codeSearchType,
                                                                             final String supplierName,
                                                                             final int nameSearchType,
                                                                             final DateOnly dateFrom,
                                                                             final DateOnly dateTo,
                                                                             final int start,
                                                                             final int blockSize)
                            throws PersistenceException {
        // Same validation order as searchBySupplierCodeOrSupplierName with the two date bounds
        // also required; start is checked before any null argument.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (supplierCode == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("supplierCode cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }
        if (supplierName == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("supplierName cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }
        // Both bounds are mandatory, so this method offers no open-ended range.
        if (dateFrom == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("dateFrom cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }
        if (dateTo == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("dateTo cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // As in the plain search, blockSize 0 returns the empty block without a query.
        if (blockSize != 0) {
            try {
                final Object[] params = populateSearchBySupplierCodeOrSupplierNameBetweenCreatedDatesStatement(transactionContext, supplierCode, codeSearchType, supplierName, nameSearchType,dateFrom,dateTo);
                // The whole matching set inside the date range is loaded, then wrapped with start
                // and blockSize.
                list = jdbctemplate.query(getSearchBySupplierCodeOrSupplierNameBetweenCreatedDatesStatement(), params, getArgumentTypes(params), createRowMapper());      // GEN-LINE:BaseDbSearchExecuteQueryManyRows
                // End value is start plus size minus one: start 5 with 3 rows gives 7.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                    throw pe;
            } catch (Exception sqle) {
                // Failures other than PersistenceException are logged and wrapped, as in the plain
                // search.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle); // GEN-LINE:ThrownBaseDbDAOSearchCatchForQueryManyRows
            }
        }

        return recordBlock;
    }

    public String getSearchBySupplierCodeOrSupplierNameBetweenCreatedDatesStatement() {
        // Bounds are inclusive at both ends through >= and <=, and the newest creation dates come
        // first. Placeholder order is code, name, from, to.
        return ""
        + "SELECT sclh.SCLH_ID,sclh.ORGU_ID,sclh.SUPP_ID,sclh.SCLH_CREATED,sclh.SCLH_TOT_VALUE,sclh.SCLH_DATE_CLAIMED,supp.SUPP_CODE,supp.SUPP_NAME FROM SUPPLIER_CLAIMS_HDR sclh, SUPPLIER supp WHERE sclh.SUPP_ID = supp.SUPP_ID  AND (UPPER(supp.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(supp.SUPP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) AND (sclh.SCLH_CREATED>=? AND sclh.SCLH_CREATED<=?) ORDER BY sclh.SCLH_CREATED DESC" + "" // GEN-LINE:BaseDbDAOSearchFooter
        ; // GEN-LINE:BaseDbDAOSearchQuery
    }

    /**
     * Same search-type handling as the plain search, followed by the two date bounds converted for
     * binding.
     */
    public Object[] populateSearchBySupplierCodeOrSupplierNameBetweenCreatedDatesStatement(final ITransactionContext transactionContext,
                                                                                           String supplierCode,
                                                                                           final int codeSearchType,
                                                                                           String supplierName,
                                                                                           final int nameSearchType,
                                                                                           final DateOnly dateFrom,
                                                                                           final DateOnly dateTo) throws SQLException, // GEN-LINE:ThrowsBaseDbDAOSearch
                                                                                           UnsupportedMethodException, PersistenceException, UnknownSearchTypeException { // GEN-END
        // Four slots: the two patterns, then from and to.
        final Object[] params = new Object[4];
        int i = 0;
        switch (codeSearchType) {
            case 0:
                break;
            case 1:
                supplierCode += "%";
                break;
            case 2:
                // With code "X1" this binds "%X1", matching codes that end in X1 in any case.
                supplierCode = "%" + supplierCode;
                break;
            case 3:
                supplierCode = "%" + supplierCode + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[i++] = supplierCode; // unescapedsupplierCode

        switch (nameSearchType) {
            case 0:
                break;
            case 1:
                supplierName += "%";
                break;
            case 2:
                supplierName = "%" + supplierName;
                break;
            case 3:
                supplierName = "%" + supplierName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[i++] = supplierName; // unescapedsupplierName
        // DateOnly values are converted by PersistenceDates.databaseDateOnly; a from later than to
        // is not refused and yields no rows, since no date can satisfy both comparisons.
        params[i++] = PersistenceDates.databaseDateOnly(dateFrom); // dateFrom
        params[i++] = PersistenceDates.databaseDateOnly(dateTo); // dateTo
        return params;
    }

    // GEN-LINE:BaseDbDAOSearch
    public RecordBlock searchBySupplierCodeOrSupplierNameBetweenClaimedDates(final ITransactionContext transactionContext,
                                                                             final String supplierCode,
                                                                             final int codeSearchType,
                                                                             final String supplierName,
                                                                             final int nameSearchType,
                                                                             final DateOnly dateFrom,
                                                                             final DateOnly dateTo,
                                                                             final int start,
                                                                             final int blockSize)
                            throws PersistenceException {
        // Validation mirrors the created-date search exactly; only the column filtered and sorted
        // on differs.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (supplierCode == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("supplierCode cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }
        if (supplierName == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("supplierName cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }
        if (dateFrom == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("dateFrom cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }
        if (dateTo == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("dateTo cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // blockSize 0 again short-circuits to the empty block.
        if (blockSize != 0) {
            try {
                final Object[] params = populateSearchBySupplierCodeOrSupplierNameBetweenClaimedDatesStatement(transactionContext, supplierCode, codeSearchType, supplierName, nameSearchType,dateFrom,dateTo);
                // Rows come back ordered by SCLH_DATE_CLAIMED, newest first.
                list = jdbctemplate.query(getSearchBySupplierCodeOrSupplierNameBetweenClaimedDatesStatement(), params, getArgumentTypes(params), createRowMapper());      // GEN-LINE:BaseDbSearchExecuteQueryManyRows
                // With start 21 and no rows the end value is 20, one less than start.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                    throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle); // GEN-LINE:ThrownBaseDbDAOSearchCatchForQueryManyRows
            }
        }

        return recordBlock;
    }

    public String getSearchBySupplierCodeOrSupplierNameBetweenClaimedDatesStatement() {
        // Filters on SCLH_DATE_CLAIMED inclusively and sorts by it descending; rows whose claimed
        // date is NULL fail both comparisons and never appear.
        return ""
        + "SELECT sclh.SCLH_ID,sclh.ORGU_ID,sclh.SUPP_ID,sclh.SCLH_CREATED,sclh.SCLH_TOT_VALUE,sclh.SCLH_DATE_CLAIMED,supp.SUPP_CODE,supp.SUPP_NAME FROM SUPPLIER_CLAIMS_HDR sclh, SUPPLIER supp WHERE sclh.SUPP_ID = supp.SUPP_ID  AND (UPPER(supp.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(supp.SUPP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) AND (sclh.SCLH_DATE_CLAIMED>=? AND sclh.SCLH_DATE_CLAIMED<=?) ORDER BY sclh.SCLH_DATE_CLAIMED DESC" + "" // GEN-LINE:BaseDbDAOSearchFooter
        ; // GEN-LINE:BaseDbDAOSearchQuery
    }

    /**
     * Same layout as the created-date populate method; the date column is picked only by the SQL
     * text, so both share one parameter order.
     */
    public Object[] populateSearchBySupplierCodeOrSupplierNameBetweenClaimedDatesStatement(final ITransactionContext transactionContext,
                                                                                           String supplierCode,
                                                                                           final int codeSearchType,
                                                                                           String supplierName,
                                                                                           final int nameSearchType,
                                                                                           final DateOnly dateFrom,
                                                                                           final DateOnly dateTo) throws SQLException, // GEN-LINE:ThrowsBaseDbDAOSearch
                                                                                           UnsupportedMethodException, PersistenceException, UnknownSearchTypeException { // GEN-END
        // Four slots in placeholder order: code, name, from, to.
        final Object[] params = new Object[4];
        int i = 0;
        switch (codeSearchType) {
            case 0:
                break;
            case 1:
                supplierCode += "%";
                break;
            case 2:
                supplierCode = "%" + supplierCode;
                break;
            case 3:
                supplierCode = "%" + supplierCode + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[i++] = supplierCode; // unescapedsupplierCode

        switch (nameSearchType) {
            case 0:
                break;
            case 1:
                supplierName += "%";
                break;
            case 2:
                supplierName = "%" + supplierName;
                break;
            case 3:
                supplierName = "%" + supplierName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[i++] = supplierName; // unescapedsupplierName
        // to is bound last, for the SCLH_DATE_CLAIMED<=? placeholder.
        params[i++] = PersistenceDates.databaseDateOnly(dateFrom); // dateFrom
        params[i++] = PersistenceDates.databaseDateOnly(dateTo); // dateTo
        return params;
    }

    // GEN-LINE:BaseDbDAOSearch
    public RecordBlock searchBySupplierCodeOrSupplierNameAndStatusBetweenCreatedDates(final ITransactionContext transactionContext,
                                                                                      final String supplierCode,
                                                                                      final int codeSearchType,
                                                                                      final String supplierName,
                                                                                      final int nameSearchType,
                                                                                      final PrimaryKey status,
                                                                                      final DateOnly dateFrom,
                                                                                      final DateOnly dateTo,
                                                                                      final int start,
                                                                                      final int blockSize)
                            throws PersistenceException {
        // Adds a required status key between the name filter and the dates, both in the argument
        // list and in the SQL.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (supplierCode == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("supplierCode cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }
        if (supplierName == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("supplierName cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }
        // A null status is refused here; the searches without a status argument are the ones that
        // ignore status.
        if (status == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("status cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }
        if (dateFrom == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("dateFrom cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }
        if (dateTo == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("dateTo cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
            try {
                final Object[] params = populateSearchBySupplierCodeOrSupplierNameAndStatusBetweenCreatedDatesStatement(transactionContext, supplierCode, codeSearchType, supplierName, nameSearchType,status,dateFrom,dateTo);
                list = jdbctemplate.query(getSearchBySupplierCodeOrSupplierNameAndStatusBetweenCreatedDatesStatement(), params, getArgumentTypes(params), createRowMapper());      // GEN-LINE:BaseDbSearchExecuteQueryManyRows
                // Same end-value rule: start 1 with 50 rows gives 50.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                    throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle); // GEN-LINE:ThrownBaseDbDAOSearchCatchForQueryManyRows
            }
        }

        return recordBlock;
    }

    public String getSearchBySupplierCodeOrSupplierNameAndStatusBetweenCreatedDatesStatement() {
        // Status is an exact equality test outside the ORed text filters, so it applies whichever
        // of code or name matched; newest creation date first.
        return ""
        + "SELECT sclh.SCLH_ID,sclh.ORGU_ID,sclh.SUPP_ID,sclh.SCLH_CREATED,sclh.SCLH_TOT_VALUE,sclh.SCLH_DATE_CLAIMED,supp.SUPP_CODE,supp.SUPP_NAME FROM SUPPLIER_CLAIMS_HDR sclh, SUPPLIER supp WHERE sclh.SUPP_ID = supp.SUPP_ID  AND (UPPER(supp.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(supp.SUPP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) AND sclh.SCLH_STATUS = ?  AND (sclh.SCLH_CREATED>=? AND sclh.SCLH_CREATED<=?) ORDER BY sclh.SCLH_CREATED DESC" + "" // GEN-LINE:BaseDbDAOSearchFooter
        ; // GEN-LINE:BaseDbDAOSearchQuery
    }

    /**
     * Builds the pattern pair as the other searches do, then adds the status id and the two date
     * bounds.
     */
    public Object[] populateSearchBySupplierCodeOrSupplierNameAndStatusBetweenCreatedDatesStatement(final ITransactionContext transactionContext,
                                                                                                    String supplierCode,
                                                                                                    final int codeSearchType,
                                                                                                    String supplierName,
                                                                                                    final int nameSearchType,
                                                                                                    final PrimaryKey status,
                                                                                                    final DateOnly dateFrom,
                                                                                                    final DateOnly dateTo) throws SQLException, // GEN-LINE:ThrowsBaseDbDAOSearch
                                                                                                    UnsupportedMethodException, PersistenceException, UnknownSearchTypeException { // GEN-END
        // Five slots: code pattern, name pattern, status id, from, to.
        final Object[] params = new Object[5];
        int i = 0;
        switch (codeSearchType) {
            case 0:
                break;
            case 1:
                supplierCode += "%";
                break;
            case 2:
                supplierCode = "%" + supplierCode;
                break;
            case 3:
                supplierCode = "%" + supplierCode + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[i++] = supplierCode; // unescapedsupplierCode

        switch (nameSearchType) {
            case 0:
                break;
            case 1:
                supplierName += "%";
                break;
            case 2:
                supplierName = "%" + supplierName;
                break;
            case 3:
                supplierName = "%" + supplierName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[i++] = supplierName; // unescapedsupplierName
        // The null branch matters only when this public method is called directly, since the
        // search method refuses a null status; a key that is not a SimplePrimaryKey fails the
        // cast.
        params[i++] = status == null ? null : ((SimplePrimaryKey)status).getId(); // status
        params[i++] = PersistenceDates.databaseDateOnly(dateFrom); // dateFrom
        params[i++] = PersistenceDates.databaseDateOnly(dateTo); // dateTo
        return params;
    }

    // GEN-LINE:BaseDbDAOSearch
    public RecordBlock searchBySupplierCodeOrSupplierNameAndStatusBetweenClaimedDates(final ITransactionContext transactionContext,
                                                                                      final String supplierCode,
                                                                                      final int codeSearchType,
                                                                                      final String supplierName,
                                                                                      final int nameSearchType,
                                                                                      final PrimaryKey status,
                                                                                      final DateOnly dateFrom,
                                                                                      final DateOnly dateTo,
                                                                                      final int start,
                                                                                      final int blockSize)
                            throws PersistenceException {
        // Same checks as the created-date status search in the same order, so an invalid start is
        // reported before any null argument.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (supplierCode == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("supplierCode cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }
        if (supplierName == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("supplierName cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }
        // status is required, as in the created-date variant.
        if (status == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("status cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }
        if (dateFrom == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("dateFrom cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }
        if (dateTo == null) {    // GEN-LINE:BaseDbDAOSearchNullParameterCheck
            throw new IllegalArgumentException("dateTo cannot be null");    // GEN-LINE:BaseDbDAOSearchNullParameterException
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
            try {
                final Object[] params = populateSearchBySupplierCodeOrSupplierNameAndStatusBetweenClaimedDatesStatement(transactionContext, supplierCode, codeSearchType, supplierName, nameSearchType,status,dateFrom,dateTo);
                // Five values are bound: code, name, status id, from and to.
                list = jdbctemplate.query(getSearchBySupplierCodeOrSupplierNameAndStatusBetweenClaimedDatesStatement(), params, getArgumentTypes(params), createRowMapper());      // GEN-LINE:BaseDbSearchExecuteQueryManyRows
                // An empty result with start 1 gives an end value of 0.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                    throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle); // GEN-LINE:ThrownBaseDbDAOSearchCatchForQueryManyRows
            }
        }

        return recordBlock;
    }

    public String getSearchBySupplierCodeOrSupplierNameAndStatusBetweenClaimedDatesStatement() {
        // Same filters as the created-date status search but on SCLH_DATE_CLAIMED, inclusive at
        // both ends with the newest claim first; headers with no claimed date are excluded.
        return ""
        + "SELECT sclh.SCLH_ID,sclh.ORGU_ID,sclh.SUPP_ID,sclh.SCLH_CREATED,sclh.SCLH_TOT_VALUE,sclh.SCLH_DATE_CLAIMED,supp.SUPP_CODE,supp.SUPP_NAME FROM SUPPLIER_CLAIMS_HDR sclh, SUPPLIER supp WHERE sclh.SUPP_ID = supp.SUPP_ID  AND (UPPER(supp.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(supp.SUPP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) AND sclh.SCLH_STATUS = ?  AND (sclh.SCLH_DATE_CLAIMED>=? AND sclh.SCLH_DATE_CLAIMED<=?) ORDER BY sclh.SCLH_DATE_CLAIMED DESC" + "" // GEN-LINE:BaseDbDAOSearchFooter
        ; // GEN-LINE:BaseDbDAOSearchQuery
    }

    /**
     * Parameter layout matches the created-date status variant slot for slot.
     */
    public Object[] populateSearchBySupplierCodeOrSupplierNameAndStatusBetweenClaimedDatesStatement(final ITransactionContext transactionContext,
                                                                                                    String supplierCode,
                                                                                                    final int codeSearchType,
                                                                                                    String supplierName,
                                                                                                    final int nameSearchType,
                                                                                                    final PrimaryKey status,
                                                                                                    final DateOnly dateFrom,
                                                                                                    final DateOnly dateTo) throws SQLException, // GEN-LINE:ThrowsBaseDbDAOSearch
                                                                                                    UnsupportedMethodException, PersistenceException, UnknownSearchTypeException { // GEN-END
        // Five slots; i ends at 5 after the last write.
        final Object[] params = new Object[5];
        int i = 0;
        switch (codeSearchType) {
            case 0:
                break;
            case 1:
                supplierCode += "%";
                break;
            case 2:
                supplierCode = "%" + supplierCode;
                break;
            case 3:
                supplierCode = "%" + supplierCode + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[i++] = supplierCode; // unescapedsupplierCode

        switch (nameSearchType) {
            case 0:
                break;
            case 1:
                supplierName += "%";
                break;
            case 2:
                supplierName = "%" + supplierName;
                break;
            case 3:
                supplierName = "%" + supplierName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[i++] = supplierName; // unescapedsupplierName
        // Only the id inside the SimplePrimaryKey is bound, compared by SCLH_STATUS = ?.
        params[i++] = status == null ? null : ((SimplePrimaryKey)status).getId(); // status
        params[i++] = PersistenceDates.databaseDateOnly(dateFrom); // dateFrom
        params[i++] = PersistenceDates.databaseDateOnly(dateTo); // dateTo
        return params;
    }
  // GEN-END
}
