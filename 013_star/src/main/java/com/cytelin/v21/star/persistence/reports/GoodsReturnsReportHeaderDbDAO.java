/*
 * Loads the sending store's and receiving supplier's address details for the header of a goods
 * returns report. fetchAddresses checks its start position and four keys, and
 * populateFetchAddressesStatement turns the keys into four bind values. The fixed query from
 * getFetchAddressesStatement then runs through the inherited jdbctemplate, and ResultMapper hands
 * each row to createDTO. Columns are read by index only, so the SELECT list and the reads in
 * createDTO must change together. Rows come back in a RecordBlock, and getChangeXML emits an
 * element with no columns.
 */
package com.cytelin.v21.star.persistence.reports;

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

public class GoodsReturnsReportHeaderDbDAO extends BaseDbDAO implements IGoodsReturnsReportHeaderDAO {

    /**
     * <p>
     * Required Version of the database schema
     * </p>
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * <p>
     * Returns an empty ADDRESS table change element, as this report entity
     * holds no updatable columns
     * </p>
     */
    public String getChangeXML(PersistenceEntity inObject)
            throws UnsupportedMethodException {

        // The cast requires a GoodsReturnsReportHeaderDTO; any other PersistenceEntity raises
        // ClassCastException here before any XML is built.
        GoodsReturnsReportHeaderDTO inGoodsReturnsReportHeaderDTO = (GoodsReturnsReportHeaderDTO) inObject;

        StringBuffer xml = new StringBuffer();

        // The output is two lines, each indented by two spaces: an opening table tag named ADDRESS
        // whose action attribute is the entity's action, then a closing table tag, with no column
        // elements between them.
        xml.append("  <table name='ADDRESS' action='")
                .append(inObject.getAction()).append("'>\n");

        PrimaryKey pk = null;

        xml.append("  </table>\n");

        return xml.toString();
    }

    /**
     * <p>
     * Returns the row mapper for the GoodsReturnsReportHeaderDTO entity
     * </p>
     * 
     * @return RowMapper
     * @throws SQLException
     *             , PersistenceException
     */
    protected RowMapper createRowMapper() throws SQLException,
            PersistenceException {
        return new ResultMapper();
    }

    /**
     * <p>
     * The RowMapper for the GoodsReturnsReportHeaderDTO.
     * </p>
     * 
     */
    protected final static class ResultMapper implements RowMapper {

        /**
         * Converts one row by delegating to createDTO, which reads the current row by column
         * index, so rowNum is not needed.
         */
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            try {
                return GoodsReturnsReportHeaderDbDAO.createDTO(rs);
            } catch (PersistenceException e) {
                // mapRow may only throw SQLException, so a PersistenceException from createDTO is
                // rethrown as one carrying its message text. fetchAddresses then wraps it again in
                // its general handler.
                throw new SQLException("Problem populating result: "
                        + e.getMessage());
            }
        }
    }

    /**
     * 
     * Convenience method to return an instance of <code>SimplePrimaryKey</code>
     * , or <code>null</code> if the specified <code>BigDecimal</code> instance
     * is <code>null</code>.
     * 
     * @param inValue
     *            instance of <code>BigDecimal</code>
     * @return instance of <code>SimplePrimaryKey</code>
     * 
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal inValue) {
        // A null value yields null rather than a key wrapping null.
        if (inValue == null) {
            return null;
        }
        return new SimplePrimaryKey(inValue);
    }

    /**
     * <p>
     * Creates a new GoodsReturnsReportHeaderDTO populated with values from the
     * specified result set.
     * </P>
     * 
     * @param inRs
     *            the current result set
     * @return a populated GoodsReturnsReportHeaderDTO instance
     * @throws SQLException
     *             if problem obtaining values from result set
     * @throws PersistenceException
     */
    protected static PersistenceEntity createDTO(ResultSet inRs)
            throws SQLException, PersistenceException {
        // Positions start at 1, as JDBC requires, and each pos++ must line up with the SELECT
        // list. For example, position 9 is the store telephone and 10 the VAT registration number,
        // with 18 reads in total.
        int pos = 1;
        GoodsReturnsReportHeaderDTO dto = GoodsReturnsReportHeaderDTOHome
                .create();

        // Each value is stored twice, as current and as old, so both start equal for a freshly
        // read row.
        dto.setFromStoreCode(inRs.getString(pos++));
        dto.setOldFromStoreCode(dto.getFromStoreCode());

        dto.setFromStoreName(inRs.getString(pos++));
        dto.setOldFromStoreName(dto.getFromStoreName());

        dto.setFromStoreAddrLine1(inRs.getString(pos++));
        dto.setOldFromStoreAddrLine1(dto.getFromStoreAddrLine1());

        dto.setFromStoreAddrLine2(inRs.getString(pos++));
        dto.setOldFromStoreAddrLine2(dto.getFromStoreAddrLine2());

        dto.setFromStoreAddrLine3(inRs.getString(pos++));
        dto.setOldFromStoreAddrLine3(dto.getFromStoreAddrLine3());

        dto.setFromStoreAddrLine4(inRs.getString(pos++));
        dto.setOldFromStoreAddrLine4(dto.getFromStoreAddrLine4());

        dto.setFromStoreAddrLine5(inRs.getString(pos++));
        dto.setOldFromStoreAddrLine5(dto.getFromStoreAddrLine5());

        dto.setFromStorePostcode(inRs.getString(pos++));
        dto.setOldFromStorePostcode(dto.getFromStorePostcode());

        dto.setFromStoreTelephone(inRs.getString(pos++));
        dto.setOldFromStoreTelephone(dto.getFromStoreTelephone());

        dto.setFromStoreVatRegNo(inRs.getString(pos++));
        dto.setOldFromStoreVatRegNo(dto.getFromStoreVatRegNo());

        // Supplier columns start here at position 11 and run to 18. This block has no telephone or
        // VAT number, unlike the store block.
        dto.setToSupplierCode(inRs.getString(pos++));
        dto.setOldToSupplierCode(dto.getToSupplierCode());

        dto.setToSupplierName(inRs.getString(pos++));
        dto.setOldToSupplierName(dto.getToSupplierName());

        dto.setToSupplierAddrLine1(inRs.getString(pos++));
        dto.setOldToSupplierAddrLine1(dto.getToSupplierAddrLine1());

        dto.setToSupplierAddrLine2(inRs.getString(pos++));
        dto.setOldToSupplierAddrLine2(dto.getToSupplierAddrLine2());

        dto.setToSupplierAddrLine3(inRs.getString(pos++));
        dto.setOldToSupplierAddrLine3(dto.getToSupplierAddrLine3());

        dto.setToSupplierAddrLine4(inRs.getString(pos++));
        dto.setOldToSupplierAddrLine4(dto.getToSupplierAddrLine4());

        dto.setToSupplierAddrLine5(inRs.getString(pos++));
        dto.setOldToSupplierAddrLine5(dto.getToSupplierAddrLine5());

        dto.setToSupplierPostcode(inRs.getString(pos++));
        dto.setOldToSupplierPostcode(dto.getToSupplierPostcode());

        // The flags are set only after all 18 columns are read, so a failing getString never
        // returns a marked object.
        dto.setLoaded();
        dto.setPersisted();

        return dto;
    }

    /**
     * Fetches addresses that are required for the Goods Returns Report Header
     * 
     * @exception InvalidStartRecordException
     *                if the start record is below 1
     * 
     */
    public RecordBlock fetchAddresses(ITransactionContext inContext,
            PrimaryKey inFromOrguID1, PrimaryKey inFromOrguID2,
            PrimaryKey inOrguID1, PrimaryKey inOrguID2, int inStart,
            int inNumberRequired) throws PersistenceException {
        // The checks run outside the try block, so InvalidStartRecordException and the
        // IllegalArgumentExceptions below reach the caller unwrapped.
        if (inStart < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (inFromOrguID1 == null) {
            throw new IllegalArgumentException("fromOrguID1 cannot be null");
        }

        if (inFromOrguID2 == null) {
            throw new IllegalArgumentException("fromOrguID2 cannot be null");
        }
        if (inOrguID1 == null) {
            throw new IllegalArgumentException("toSupplier1 cannot be null");
        }
        if (inOrguID2 == null) {
            throw new IllegalArgumentException("toSupplier2 cannot be null");
        }

        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // A count of zero skips the database and returns RecordBlock.EMPTY_BLOCK. A negative count
        // still runs the query.
        if (inNumberRequired != 0) {
            try {
                Object[] params = populateFetchAddressesStatement(inContext,
                        inFromOrguID1, inFromOrguID2, inOrguID1, inOrguID2);

                // The query returns every matching row. inNumberRequired does not limit the SQL or
                // the list; it is only passed into the RecordBlock.
                results = jdbctemplate.query(getFetchAddressesStatement(),
                        params, getArgumentTypes(params), createRowMapper());

                // The last argument is start plus rows minus one. For example, start 1 with 2 rows
                // gives 2, and start 5 with no rows gives 4.
                block = new RecordBlock(results, inStart, inNumberRequired, 0,
                        inStart + results.size() - 1);
            } catch (PersistenceException pe) {
                // PersistenceException is rethrown as is, so it is not wrapped twice. Anything
                // else, such as Spring's runtime data access exceptions, is logged and wrapped.
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return block;
    }

    /**
     *<p>
     * Gets the SQL statement to fetch the addresses
     *</p>
     * 
     * @return The GET_ADDRESS_STMT
     */

    public String getFetchAddressesStatement() {
        // The four placeholders bind in this order: owner of the store address, ORG_UNIT id, owner
        // of the supplier address, SUPPLIER id. The two ADDRESS aliases share ADDS_ID 3 but differ
        // in ADDT_ID, 3 for the store and 4 for the supplier. Each table is filtered on its own
        // rather than joined, so several matching addresses give one row per combination.
        final String GET_ADDRESS_STMT = "    SELECT orgufr.ORGU_CODE "
                + "         ,orgufr.ORGU_NAME "
                + "         ,addrfr.addr_line_1 addr1_line_1 "
                + "         ,addrfr.addr_line_2 addr1_line_2 "
                + "         ,addrfr.addr_line_3 addr1_line_3 "
                + "         ,addrfr.addr_line_4 addr1_line_4 "
                + "         ,addrfr.addr_line_5 addr1_line_5 "
                + "         ,addrfr.addr_postal_ref addr1_postal_ref "
                + "         ,addrfr.addr_telephone addr1_telephone "
                + "         ,orgufr.ORGU_VAT_REG_NO "
                + "         ,supp.SUPP_CODE "
                + "         ,supp.SUPP_NAME "
                + "         ,addrto.addr_line_1 addr2_line_1 "
                + "         ,addrto.addr_line_2 addr2_line_2 "
                + "         ,addrto.addr_line_3 addr2_line_3 "
                + "         ,addrto.addr_line_4 addr2_line_4 "
                + "         ,addrto.addr_line_5 addr2_line_5 "
                + "         ,addrto.addr_postal_ref addr2_postal_ref "
                + "   FROM ADDRESS addrfr, ADDRESS addrto, ORG_UNIT orgufr, SUPPLIER supp"
                + "    WHERE addrfr.ADDR_OWNER_ID = ? AND orgufr.ORGU_ID = ? "
                + "    AND addrfr.ADDS_ID = 3"
                + "    AND addrfr.ADDT_ID = 3"
                + "    AND addrto.ADDR_OWNER_ID = ? AND supp.SUPP_ID = ? "
                + "    AND addrto.ADDS_ID = 3"
                + "    AND addrto.ADDT_ID = 4";

        return GET_ADDRESS_STMT;

    }

    /**
     * <p>
     * Populate the parameters of the fetch addresses statement.
     * </p>
     * 
     * @param inContext
     *            the transaction context
     * @param inFromOrguID1
     *            the from store address owner id
     * @param inFromOrguID2
     *            the from store org unit id
     * @param inOrguID1
     *            the to supplier address owner id
     * @param inOrguID2
     *            the to supplier id
     * @return Object[] the params array.
     * @exception SQLException
     *                If db error occurs
     */

    public Object[] populateFetchAddressesStatement(
            ITransactionContext inContext, PrimaryKey inFromOrguID1,
            PrimaryKey inFromOrguID2, PrimaryKey inOrguID1, PrimaryKey inOrguID2)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[4];
        int pos = 0;

        // Each key must be a SimplePrimaryKey, because its getId value is what gets bound. A null
        // key becomes a null bind value, though fetchAddresses already rejects nulls.
        params[pos++] = inFromOrguID1 == null ? null
                : ((SimplePrimaryKey) inFromOrguID1).getId();
        params[pos++] = inFromOrguID2 == null ? null
                : ((SimplePrimaryKey) inFromOrguID2).getId();
        params[pos++] = inOrguID1 == null ? null
                : ((SimplePrimaryKey) inOrguID1).getId();
        params[pos++] = inOrguID2 == null ? null
                : ((SimplePrimaryKey) inOrguID2).getId();

        return params;
    }

}
