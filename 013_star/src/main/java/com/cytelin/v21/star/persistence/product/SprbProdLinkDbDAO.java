/*
 * JDBC access to the SPRB_PROD_LINK table. The three SELECT statements list the same eight columns
 * in the same order, and createDTO reads them by position into a SprbProdLinkDTO, which
 * ResultMapper supplies as the Spring RowMapper. fetchAll and fetchByPrimaryKey hand their
 * statement and parameter methods to the inherited implementations. fetchByProduct runs its own
 * query through jdbctemplate and returns the first match or null. getChangeXML turns a DTO into an
 * XML fragment that shows current and old values.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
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
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class SprbProdLinkDbDAO
        extends BaseDbDAO
        implements ISprbProdLinkDAO {
    public String getRequiredSchemaVersion() {
        return "3.40.0";
    }

    /**
     * Builds one table element whose action attribute comes from the DTO. Each value becomes a
     * child element named after its column, with old values under a name ending in _OLD. Null
     * values are left out entirely.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        SprbProdLinkDTO sprbProdLinkDTO = (SprbProdLinkDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='SPRB_PROD_LINK' action='").append(
                dto.getAction()).append("'>\n");
        Object o = null;
        o = sprbProdLinkDTO.getPrimaryKey();
        // The value is written using its string form; for example, a minShelfStock of 5 gives "
        // <SPPL_MIN_SHELF_STK>5</SPPL_MIN_SHELF_STK>".
        if (o != null) buffer.append("    <SPPL_ID>").append(o).append("</SPPL_ID>\n");
        o = sprbProdLinkDTO.getOldPrimaryKey();
        if (o != null) buffer.append("    <SPPL_ID_OLD>").append(o).append("</SPPL_ID_OLD>\n");
        o = sprbProdLinkDTO.getProductKey();
        if (o != null) buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
        o = sprbProdLinkDTO.getOldProductKey();
        if (o != null) buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
        o = sprbProdLinkDTO.getStockProfileKey();
        if (o != null) buffer.append("    <SPRF_ID>").append(o).append("</SPRF_ID>\n");
        o = sprbProdLinkDTO.getOldStockProfileKey();
        if (o != null) buffer.append("    <SPRF_ID_OLD>").append(o).append("</SPRF_ID_OLD>\n");
        o = sprbProdLinkDTO.getMinShelfStock();
        if (o != null) buffer.append("    <SPPL_MIN_SHELF_STK>").append(o).append("</SPPL_MIN_SHELF_STK>\n");
        o = sprbProdLinkDTO.getOldMinShelfStock();
        if (o != null) buffer.append("    <SPPL_MIN_SHELF_STK_OLD>").append(o).append("</SPPL_MIN_SHELF_STK_OLD>\n");
        o = sprbProdLinkDTO.getMaxShelfStock();
        if (o != null) buffer.append("    <SPPL_MAX_SHELF_STK>").append(o).append("</SPPL_MAX_SHELF_STK>\n");
        o = sprbProdLinkDTO.getOldMaxShelfStock();
        if (o != null) buffer.append("    <SPPL_MAX_SHELF_STK_OLD>").append(o).append("</SPPL_MAX_SHELF_STK_OLD>\n");
        o = sprbProdLinkDTO.getMinStoreStock();
        if (o != null) buffer.append("    <SPPL_MIN_STORE_STK>").append(o).append("</SPPL_MIN_STORE_STK>\n");
        o = sprbProdLinkDTO.getOldMinStoreStock();
        if (o != null) buffer.append("    <SPPL_MIN_STORE_STK_OLD>").append(o).append("</SPPL_MIN_STORE_STK_OLD>\n");
        o = sprbProdLinkDTO.getDaysCover();
        if (o != null) buffer.append("    <SPPL_DAYS_COVER>").append(o).append("</SPPL_DAYS_COVER>\n");
        o = sprbProdLinkDTO.getOldDaysCover();
        if (o != null) buffer.append("    <SPPL_DAYS_COVER_OLD>").append(o).append("</SPPL_DAYS_COVER_OLD>\n");
        o = sprbProdLinkDTO.getLCount();
        if (o != null) buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        o = sprbProdLinkDTO.getOldLCount();
        if (o != null) buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");

        buffer.append("  </table>\n");

        return buffer.toString();
    }

    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * RowMapper.mapRow may throw only SQLException, so a PersistenceException from createDTO is
     * turned into one that carries its message.
     */
    protected final static class ResultMapper
            implements RowMapper {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            try {
                return createDTO(resultSet);
            }
            catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Maps a null column to a null key rather than to a key that wraps null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        if (null == bd) {
            return null;
        }
        return new SimplePrimaryKey(bd);
    }

    /**
     * Columns are read by position, so their order must match the SELECT lists: SPPL_ID, PROD_ID,
     * SPRF_ID, the three stock values, SPPL_DAYS_COVER, LCOUNT. Adding or moving a column means
     * changing all three statements and this method together.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        int index = 1;
        SprbProdLinkDTO sprbProdLinkDTO = SprbProdLinkDTOHome.create();
        sprbProdLinkDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Only the three keys get an old_ copy here; the numeric old_ fields stay null after a
        // load.
        sprbProdLinkDTO.setOldPrimaryKey(sprbProdLinkDTO.getPrimaryKey());
        sprbProdLinkDTO.setProductKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        sprbProdLinkDTO.setOldProductKey(sprbProdLinkDTO.getProductKey());
        sprbProdLinkDTO.setStockProfileKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        sprbProdLinkDTO.setOldStockProfileKey(sprbProdLinkDTO.getStockProfileKey());
        sprbProdLinkDTO.setMinShelfStock(minimiseScale(rs.getBigDecimal(index++)));
        sprbProdLinkDTO.setMaxShelfStock(minimiseScale(rs.getBigDecimal(index++)));
        sprbProdLinkDTO.setMinStoreStock(minimiseScale(rs.getBigDecimal(index++)));
        sprbProdLinkDTO.setDaysCover(minimiseScale(rs.getBigDecimal(index++)));
        sprbProdLinkDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

        // Runs after every setter, so the loaded and persisted marks are the last state changes
        // the setters' setModified calls could precede.
        sprbProdLinkDTO.setLoaded();
        sprbProdLinkDTO.setPersisted();

        return sprbProdLinkDTO;
    }

    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException {
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    /**
     * Rows come back ordered by PROD_ID, which gives fetchAll a stable order when it reads blocks
     * from start in blockSize steps.
     */
    public String getFetchAllStatement() {
        String s = "SELECT spl.SPPL_ID,spl.PROD_ID,spl.SPRF_ID,spl.SPPL_MIN_SHELF_STK,spl.SPPL_MAX_SHELF_STK,spl.SPPL_MIN_STORE_STK,spl.SPPL_DAYS_COVER,spl.LCOUNT FROM SPRB_PROD_LINK spl ORDER BY spl.PROD_ID ASC";
        return s;
    }

    /**
     * This statement has no placeholders, so no parameter array is needed.
     */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        return params;
    }

    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    public String getFetchByPrimaryKeyStatement() {
        String s = "SELECT spl.SPPL_ID,spl.PROD_ID,spl.SPRF_ID,spl.SPPL_MIN_SHELF_STK,spl.SPPL_MAX_SHELF_STK,spl.SPPL_MIN_STORE_STK,spl.SPPL_DAYS_COVER,spl.LCOUNT FROM SPRB_PROD_LINK spl WHERE spl.SPPL_ID = ?";
        return s;
    }

    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[1];
        int i = 0;
        // A null key becomes a null parameter, and "SPPL_ID = ?" compared with NULL matches no row
        // in SQL. Any key that is not a SimplePrimaryKey fails the cast.
        params[i++] = null == primaryKey ? null : ((SimplePrimaryKey) primaryKey).getId();
        return params;
    }

    /**
     * The null check runs before the try block, so the IllegalArgumentException reaches the caller
     * unwrapped.
     */
    public SprbProdLinkDTO fetchByProduct(ITransactionContext transactionContext, PrimaryKey productKey) throws PersistenceException {
        if (productKey == null) {
            throw new IllegalArgumentException("productKey cannot be null");
        }

        SprbProdLinkDTO dto = null;

        try {
            Object[] params = populateFetchByProductStatement(transactionContext, productKey);
            // Returns every row with this PROD_ID, each mapped through createDTO.
            List list = jdbctemplate.query(getFetchByProductStatement(), params, getArgumentTypes(params), createRowMapper());
            // Only the first row is kept. The statement has no ORDER BY, so if several rows share
            // a product, the database decides which one is returned; with no rows, null is
            // returned.
            if (list.size() > 0) {
                dto = (SprbProdLinkDTO) list.iterator().next();
            }
            return dto;
        }
        catch (PersistenceException pe) {
            throw pe;
        }
        catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    public String getFetchByProductStatement() {
        String s = "SELECT spl.SPPL_ID,spl.PROD_ID,spl.SPRF_ID,spl.SPPL_MIN_SHELF_STK,spl.SPPL_MAX_SHELF_STK,spl.SPPL_MIN_STORE_STK,spl.SPPL_DAYS_COVER,spl.LCOUNT FROM SPRB_PROD_LINK spl WHERE spl.PROD_ID = ?";
        return s;
    }

    public Object[] populateFetchByProductStatement(ITransactionContext transactionContext, PrimaryKey productKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[1];
        int i = 0;
        // The null branch cannot be reached from fetchByProduct, which rejects a null key first.
        params[i++] = null == productKey ? null : ((SimplePrimaryKey) productKey).getId();
        return params;
    }
}
