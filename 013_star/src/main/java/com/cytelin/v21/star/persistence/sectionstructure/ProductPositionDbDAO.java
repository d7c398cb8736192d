/*
 * Maps rows of the PRODUCT_POSITION table to ProductPositionDTO objects and back, supplying SQL
 * text and matching parameter arrays to the inherited BaseDbDAO helpers (fetchAllImpl,
 * fetchByPrimaryKeyImpl, createImpl, updateImpl, deleteImpl), always passing statement number 1.
 * The three finder methods (fetchByName, searchByName, fetchByProductKey) run their own queries
 * through jdbctemplate and wrap the rows in a RecordBlock. Every SELECT joins the position through
 * display fixture, section, hierarchy link, hierarchy and section structure to SSTR_PRGP_ORGU_LNK,
 * so that ORGU_ID comes back as the last column. createDTO reads those columns by position, so
 * every SELECT list must keep the same order. The LCOUNT column acts as an optimistic lock: update
 * and delete match on the count the DTO holds, update raises it by one, and create starts it at
 * zero.
 */
package com.cytelin.v21.star.persistence.sectionstructure;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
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

/**
 * A single DAO serves reads, writes and change-XML for one table. Each get*Statement method must
 * agree with its populate*Statement partner on placeholder count and order, and each SELECT must
 * agree with createDTO on column order.
 */
public class ProductPositionDbDAO
extends BaseDbDAO
implements IProductPositionDAO
{
    
    /**
     * Returns a fixed version string with no lookup or computation; it is the same on every call.
     */
    public String getRequiredSchemaVersion()
    {
      return "3.40.0";
    }
    
    /**
     * @inheritDoc
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        // The cast throws ClassCastException for any entity that is not a ProductPositionDTO. No
        // XML is built in that case.
        ProductPositionDTO castDTO = (ProductPositionDTO)dto;

        StringBuffer buffer = new StringBuffer();
        // The action attribute is whatever dto.getAction() returns, appended through
        // StringBuffer.append(Object), so a null action is written as the text "null".
        buffer.append("  <table name='PRODUCT_POSITION' action='").append(dto.getAction()).append("'>\n");

        Object value = null;

        // Each element is written only when its value is non-null, so a null field leaves no tag
        // at all rather than an empty one. Key objects are appended through their own toString.
        value = castDTO.getPrimaryKey();
        if (value != null)
        {
            buffer.append("    <PRPS_ID>").append(value).append("</PRPS_ID>\n");
        }

        // Current and old values are written as separate tags (suffix _OLD), letting a reader of
        // the XML see both sides of a change. createDTO fills the old value of the key, name and
        // description fields with the loaded value.
        value = castDTO.getOldPrimaryKey();
        if (value != null)
        {
            buffer.append("    <PRPS_ID_OLD>").append(value).append("</PRPS_ID_OLD>\n");
        }

        // Only the two text fields pass through the inherited formatXML before appending. Keys and
        // numeric values are appended as they are. If formatXML yields null, the element is left
        // out.
        value = formatXML(castDTO.getName());
        if (value != null)
        {
            buffer.append("    <PRPS_NAME>").append(value).append("</PRPS_NAME>\n");
        }

        value = formatXML(castDTO.getOldName());
        if (value != null)
        {
            buffer.append("    <PRPS_NAME_OLD>").append(value).append("</PRPS_NAME_OLD>\n");
        }

        value = formatXML(castDTO.getDescription());
        if (value != null)
        {
            buffer.append("    <PRPS_DESC>").append(value).append("</PRPS_DESC>\n");
        }

        value = formatXML(castDTO.getOldDescription());
        if (value != null)
        {
            buffer.append("    <PRPS_DESC_OLD>").append(value).append("</PRPS_DESC_OLD>\n");
        }

        value = castDTO.getProductKey();
        if (value != null)
        {
            buffer.append("    <PROD_ID>").append(value).append("</PROD_ID>\n");
        }

        value = castDTO.getOldProductKey();
        if (value != null)
        {
            buffer.append("    <PROD_ID_OLD>").append(value).append("</PROD_ID_OLD>\n");
        }

        value = castDTO.getSellingCodeKey();
        if (value != null)
        {
            buffer.append("    <SELC_ID>").append(value).append("</SELC_ID>\n");
        }

        value = castDTO.getOldSellingCodeKey();
        if (value != null)
        {
            buffer.append("    <SELC_ID_OLD>").append(value).append("</SELC_ID_OLD>\n");
        }

        value = castDTO.getDisplayFixtureKey();
        if (value != null)
        {
            buffer.append("    <DSFX_ID>").append(value).append("</DSFX_ID>\n");
        }

        value = castDTO.getOldDisplayFixtureKey();
        if (value != null)
        {
            buffer.append("    <DSFX_ID_OLD>").append(value).append("</DSFX_ID_OLD>\n");
        }

        value = castDTO.getOrientationValidationCodeKey();
        if (value != null)
        {
            buffer.append("    <VALC_ID_ORIENTATN>").append(value).append("</VALC_ID_ORIENTATN>\n");
        }

        value = castDTO.getOldOrientationValidationCodeKey();
        if (value != null)
        {
            buffer.append("    <VALC_ID_ORIENTATN_OLD>").append(value).append("</VALC_ID_ORIENTATN_OLD>\n");
        }

        // From here the numeric layout fields follow the same pattern: the current value tag, then
        // the _OLD tag, each emitted only when non-null.
        value = castDTO.getXPosition();
        if (value != null)
        {
            buffer.append("    <PRPS_X_POSITION>").append(value).append("</PRPS_X_POSITION>\n");
        }

        value = castDTO.getOldXPosition();
        if (value != null)
        {
            buffer.append("    <PRPS_X_POSITION_OLD>").append(value).append("</PRPS_X_POSITION_OLD>\n");
        }

        value = castDTO.getYPosition();
        if (value != null)
        {
            buffer.append("    <PRPS_Y_POSITION>").append(value).append("</PRPS_Y_POSITION>\n");
        }

        value = castDTO.getOldYPosition();
        if (value != null)
        {
            buffer.append("    <PRPS_Y_POSITION_OLD>").append(value).append("</PRPS_Y_POSITION_OLD>\n");
        }

        value = castDTO.getZPosition();
        if (value != null)
        {
            buffer.append("    <PRPS_Z_POSITION>").append(value).append("</PRPS_Z_POSITION>\n");
        }

        value = castDTO.getOldZPosition();
        if (value != null)
        {
            buffer.append("    <PRPS_Z_POSITION_OLD>").append(value).append("</PRPS_Z_POSITION_OLD>\n");
        }

        value = castDTO.getXFacings();
        if (value != null)
        {
            buffer.append("    <PRPS_X_FACINGS>").append(value).append("</PRPS_X_FACINGS>\n");
        }

        value = castDTO.getOldXFacings();
        if (value != null)
        {
            buffer.append("    <PRPS_X_FACINGS_OLD>").append(value).append("</PRPS_X_FACINGS_OLD>\n");
        }

        value = castDTO.getYFacings();
        if (value != null)
        {
            buffer.append("    <PRPS_Y_FACINGS>").append(value).append("</PRPS_Y_FACINGS>\n");
        }

        value = castDTO.getOldYFacings();
        if (value != null)
        {
            buffer.append("    <PRPS_Y_FACINGS_OLD>").append(value).append("</PRPS_Y_FACINGS_OLD>\n");
        }

        value = castDTO.getZFacings();
        if (value != null)
        {
            buffer.append("    <PRPS_Z_FACINGS>").append(value).append("</PRPS_Z_FACINGS>\n");
        }

        value = castDTO.getOldZFacings();
        if (value != null)
        {
            buffer.append("    <PRPS_Z_FACINGS_OLD>").append(value).append("</PRPS_Z_FACINGS_OLD>\n");
        }

        value = castDTO.getXGaps();
        if (value != null)
        {
            buffer.append("    <PRPS_X_GAPS>").append(value).append("</PRPS_X_GAPS>\n");
        }

        value = castDTO.getOldXGaps();
        if (value != null)
        {
            buffer.append("    <PRPS_X_GAPS_OLD>").append(value).append("</PRPS_X_GAPS_OLD>\n");
        }

        value = castDTO.getYGaps();
        if (value != null)
        {
            buffer.append("    <PRPS_Y_GAPS>").append(value).append("</PRPS_Y_GAPS>\n");
        }

        value = castDTO.getOldYGaps();
        if (value != null)
        {
            buffer.append("    <PRPS_Y_GAPS_OLD>").append(value).append("</PRPS_Y_GAPS_OLD>\n");
        }

        value = castDTO.getZGaps();
        if (value != null)
        {
            buffer.append("    <PRPS_Z_GAPS>").append(value).append("</PRPS_Z_GAPS>\n");
        }

        value = castDTO.getOldZGaps();
        if (value != null)
        {
            buffer.append("    <PRPS_Z_GAPS_OLD>").append(value).append("</PRPS_Z_GAPS_OLD>\n");
        }

        value = castDTO.getXLayovers();
        if (value != null)
        {
            buffer.append("    <PRPS_X_LAYOVERS>").append(value).append("</PRPS_X_LAYOVERS>\n");
        }

        value = castDTO.getOldXLayovers();
        if (value != null)
        {
            buffer.append("    <PRPS_X_LAYOVERS_OLD>").append(value).append("</PRPS_X_LAYOVERS_OLD>\n");
        }

        value = castDTO.getYLayovers();
        if (value != null)
        {
            buffer.append("    <PRPS_Y_LAYOVERS>").append(value).append("</PRPS_Y_LAYOVERS>\n");
        }

        value = castDTO.getOldYLayovers();
        if (value != null)
        {
            buffer.append("    <PRPS_Y_LAYOVERS_OLD>").append(value).append("</PRPS_Y_LAYOVERS_OLD>\n");
        }

        value = castDTO.getZLayovers();
        if (value != null)
        {
            buffer.append("    <PRPS_Z_LAYOVERS>").append(value).append("</PRPS_Z_LAYOVERS>\n");
        }

        value = castDTO.getOldZLayovers();
        if (value != null)
        {
            buffer.append("    <PRPS_Z_LAYOVERS_OLD>").append(value).append("</PRPS_Z_LAYOVERS_OLD>\n");
        }

        value = castDTO.getXEndPosition();
        if (value != null)
        {
            buffer.append("    <PRPS_X_END_POSN>").append(value).append("</PRPS_X_END_POSN>\n");
        }

        value = castDTO.getOldXEndPosition();
        if (value != null)
        {
            buffer.append("    <PRPS_X_END_POSN_OLD>").append(value).append("</PRPS_X_END_POSN_OLD>\n");
        }

        // The getter names spelled "Vialidation" are used as they stand on the DTO. The tag
        // written is VALC_ID_MERCH_MTHD.
        value = castDTO.getMerchMethodVialidationCodeKey();
        if (value != null)
        {
            buffer.append("    <VALC_ID_MERCH_MTHD>").append(value).append("</VALC_ID_MERCH_MTHD>\n");
        }

        value = castDTO.getOldMerchMethodVialidationCodeKey();
        if (value != null)
        {
            buffer.append("    <VALC_ID_MERCH_MTHD_OLD>").append(value).append("</VALC_ID_MERCH_MTHD_OLD>\n");
        }

        value = castDTO.getCapacity();
        if (value != null)
        {
            buffer.append("    <PRPS_CAPACITY>").append(value).append("</PRPS_CAPACITY>\n");
        }

        value = castDTO.getOldCapacity();
        if (value != null)
        {
            buffer.append("    <PRPS_CAPACITY_OLD>").append(value).append("</PRPS_CAPACITY_OLD>\n");
        }

        value = castDTO.getHeight();
        if (value != null)
        {
            buffer.append("    <PRPS_HEIGHT>").append(value).append("</PRPS_HEIGHT>\n");
        }

        value = castDTO.getOldHeight();
        if (value != null)
        {
            buffer.append("    <PRPS_HEIGHT_OLD>").append(value).append("</PRPS_HEIGHT_OLD>\n");
        }

        value = castDTO.getWidth();
        if (value != null)
        {
            buffer.append("    <PRPS_WIDTH>").append(value).append("</PRPS_WIDTH>\n");
        }

        value = castDTO.getOldWidth();
        if (value != null)
        {
            buffer.append("    <PRPS_WIDTH_OLD>").append(value).append("</PRPS_WIDTH_OLD>\n");
        }

        value = castDTO.getDepth();
        if (value != null)
        {
            buffer.append("    <PRPS_DEPTH>").append(value).append("</PRPS_DEPTH>\n");
        }

        value = castDTO.getOldDepth();
        if (value != null)
        {
            buffer.append("    <PRPS_DEPTH_OLD>").append(value).append("</PRPS_DEPTH_OLD>\n");
        }

        // The dimension unit key is written under UNOM_ID_DIM, the same column name the SQL
        // statements use.
        value = castDTO.getDimensionUNOMKey();
        if (value != null)
        {
            buffer.append("    <UNOM_ID_DIM>").append(value).append("</UNOM_ID_DIM>\n");
        }

        value = castDTO.getOldDimensionUNOMKey();
        if (value != null)
        {
            buffer.append("    <UNOM_ID_DIM_OLD>").append(value).append("</UNOM_ID_DIM_OLD>\n");
        }

        value = castDTO.getSeltKey();
        if (value != null)
        {
            buffer.append("    <SELT_ID>").append(value).append("</SELT_ID>\n");
        }

        value = castDTO.getOldSeltKey();
        if (value != null)
        {
            buffer.append("    <SELT_ID_OLD>").append(value).append("</SELT_ID_OLD>\n");
        }

        // The lock count is included like any other field, so the XML records the count the DTO
        // held when it was rendered.
        value = castDTO.getLCount();
        if (value != null)
        {
            buffer.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
        }

        value = castDTO.getOldLCount();
        if (value != null)
        {
            buffer.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
        }

        // ORGU_ID is written here even though the INSERT and UPDATE statements never store it. Its
        // value comes from the join in the SELECT queries.
        value = castDTO.getOrgUnitKey();
        if (value != null)
        {
            buffer.append("    <ORGU_ID>").append(value).append("</ORGU_ID>\n");
        }

        value = castDTO.getOldOrgUnitKey();
        if (value != null)
        {
            buffer.append("    <ORGU_ID_OLD>").append(value).append("</ORGU_ID_OLD>\n");
        }

        // The result is a single table element fragment with two-space indentation, not a complete
        // XML document.
        buffer.append("  </table>\n");

        return buffer.toString();
    }

    
    /**
     * Create a result mapper for the fetches.
     * @return result mapper
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        // A new mapper is built on every call. ResultMapper holds no state, so sharing one would
        // also work, but the per-call creation is harmless.
        return new ResultMapper();
    }
    
    
    /**
     * Maps a result set row to a DTO.
     *
     */
    protected final static class ResultMapper implements RowMapper
    {
        /**
         * {@inheritDoc}
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
        {
            // Wraps createDTO so it fits Spring's RowMapper contract, which only lets mapRow throw
            // SQLException.
            try
            {
                return createDTO(resultSet);
            }
            catch (PersistenceException pe)
            {
                // A PersistenceException from createDTO is turned into an SQLException that keeps
                // only the message text. The original exception is not attached as a cause.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Converts a nullable column value into a key. SQL NULL, which JDBC getBigDecimal returns as
     * null, becomes a null key rather than a key wrapping null, so DTO key getters report null for
     * an empty column.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal key)
    {
        if (key == null)
        {
            return null;
        }
        else
        {
            return new SimplePrimaryKey(key);
        }
    }

    /**
     * Reads columns strictly by position, from 1 to 29, in the order of the SELECT lists below.
     * For example, index 1 is PRPS_ID, index 8 is PRPS_X_POSITION, index 28 is LCOUNT and index 29
     * is spol.ORGU_ID. Adding, removing or reordering a selected column without changing this
     * method shifts every later value.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
        int index = 1;

        ProductPositionDTO dto = ProductPositionDTOHome.create();

        // index++ advances after each read, so each call consumes exactly one column. The set
        // calls must stay in the same order as the SELECT columns.
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // The old value is set to the same value just loaded, so a freshly fetched DTO starts with
        // current and old equal for this field.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setName(rs.getString(index++));
        dto.setOldName(dto.getName());
        dto.setDescription(rs.getString(index++));
        dto.setOldDescription(dto.getDescription());
        dto.setProductKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldProductKey(dto.getProductKey());
        dto.setSellingCodeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldSellingCodeKey(dto.getSellingCodeKey());
        dto.setDisplayFixtureKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldDisplayFixtureKey(dto.getDisplayFixtureKey());
        dto.setOrientationValidationCodeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldOrientationValidationCodeKey(dto.getOrientationValidationCodeKey());
        // Numeric columns pass through the inherited minimiseScale. Unlike the keys, name and
        // description, no old value is set for them here.
        dto.setXPosition(minimiseScale(rs.getBigDecimal(index++)));
        dto.setYPosition(minimiseScale(rs.getBigDecimal(index++)));
        dto.setZPosition(minimiseScale(rs.getBigDecimal(index++)));
        dto.setXFacings(minimiseScale(rs.getBigDecimal(index++)));
        dto.setYFacings(minimiseScale(rs.getBigDecimal(index++)));
        dto.setZFacings(minimiseScale(rs.getBigDecimal(index++)));
        dto.setXGaps(minimiseScale(rs.getBigDecimal(index++)));
        dto.setYGaps(minimiseScale(rs.getBigDecimal(index++)));
        dto.setZGaps(minimiseScale(rs.getBigDecimal(index++)));
        dto.setXLayovers(minimiseScale(rs.getBigDecimal(index++)));
        dto.setYLayovers(minimiseScale(rs.getBigDecimal(index++)));
        dto.setZLayovers(minimiseScale(rs.getBigDecimal(index++)));
        dto.setXEndPosition(minimiseScale(rs.getBigDecimal(index++)));
        // The merch-method key is column 21, read after X end position (column 20) and before
        // capacity (column 22).
        dto.setMerchMethodVialidationCodeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldMerchMethodVialidationCodeKey(dto.getMerchMethodVialidationCodeKey());
        dto.setCapacity(minimiseScale(rs.getBigDecimal(index++)));
        dto.setHeight(minimiseScale(rs.getBigDecimal(index++)));
        dto.setWidth(minimiseScale(rs.getBigDecimal(index++)));
        dto.setDepth(minimiseScale(rs.getBigDecimal(index++)));
        dto.setDimensionUNOMKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldDimensionUNOMKey(dto.getDimensionUNOMKey());
        dto.setSeltKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldSeltKey(dto.getSeltKey());
        // LCOUNT, column 28, is the lock count that update and delete later bind into their WHERE
        // clauses.
        dto.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        // Column 29 comes from the org-unit link table through the join, not from PRODUCT_POSITION
        // itself.
        dto.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldOrgUnitKey(dto.getOrgUnitKey());

        // Marks the DTO as loaded and persisted, since it reflects a row already in the database.
        dto.setLoaded();
        dto.setPersisted();

        return dto;
    }

    
    /**
     * @inheritDoc
     */
    public RecordBlock fetchAll(final ITransactionContext transactionContext, final int start,
            final int blockSize) throws PersistenceException
    {
         // Paging arguments are passed straight to the inherited fetchAllImpl. No checks on start
         // or blockSize are made here.
         return fetchAllImpl(transactionContext, start, blockSize);
    }

    public String getFetchAllStatement()
    {
        // There are no parameters, and the results are ordered by name. The joins are inner joins,
        // so a position without a full chain up to an org-unit link is not returned. A position
        // whose section structure has several org-unit links comes back once per link, each copy
        // with a different ORGU_ID.
        String sql = "SELECT prps.PRPS_ID,prps.PRPS_NAME,prps.PRPS_DESC,prps.PROD_ID,prps.SELC_ID,prps.DSFX_ID," +
         "prps.VALC_ID_ORIENTATN,prps.PRPS_X_POSITION,prps.PRPS_Y_POSITION,prps.PRPS_Z_POSITION," +
         "prps.PRPS_X_FACINGS,prps.PRPS_Y_FACINGS,prps.PRPS_Z_FACINGS,prps.PRPS_X_GAPS,prps.PRPS_Y_GAPS," +
         "prps.PRPS_Z_GAPS,prps.PRPS_X_LAYOVERS,prps.PRPS_Y_LAYOVERS,prps.PRPS_Z_LAYOVERS," +
         "prps.PRPS_X_END_POSN,prps.VALC_ID_MERCH_MTHD,prps.PRPS_CAPACITY,prps.PRPS_HEIGHT,prps.PRPS_WIDTH," +
         "prps.PRPS_DEPTH,prps.UNOM_ID_DIM,prps.SELT_ID,prps.LCOUNT,spol.ORGU_ID" +
         " FROM PRODUCT_POSITION prps, DISPLAY_FIXTURE dsfx, SECTION sect, SCHY_SECT_LINK shsl," +
         " SECTION_HIERARCHY schy, SECTION_STRUCTURE sstr, SSTR_PRGP_ORGU_LNK spol" +
         " WHERE prps.DSFX_ID = dsfx.DSFX_ID" +
         " AND dsfx.SECT_ID = sect.SECT_ID" +
         " AND sect.SECT_ID = shsl.SECT_ID" +
         " AND shsl.SCHY_ID = schy.SCHY_ID" +
         " AND schy.SSTR_ID = sstr.SSTR_ID" +
         " AND sstr.SSTR_ID = spol.SSTR_ID" +
         " ORDER BY prps.PRPS_NAME ASC";

        return sql;
    }

    public Object[] populateFetchAllStatement(final ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // A null parameter array matches the fetch-all query, which has no placeholders.
        Object[] fields = null;

        return fields;
    }
    /**
     * @inheritDoc
     */
    public PersistenceEntity fetchByPrimaryKey(final ITransactionContext transactionContext, final PrimaryKey primaryKey) throws PersistenceException
    {
         // Delegates to the inherited fetchByPrimaryKeyImpl without checking the key here.
         return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    public String getFetchByPrimaryKeyStatement()
    {
        // The query filters only on PRPS_ID, with no ORGU_ID condition and no ORDER BY. Through
        // the joins, one key can still produce several rows, one per org-unit link of its section
        // structure.
        String sql = "SELECT prps.PRPS_ID,prps.PRPS_NAME,prps.PRPS_DESC,prps.PROD_ID,prps.SELC_ID," +
          "prps.DSFX_ID,prps.VALC_ID_ORIENTATN,prps.PRPS_X_POSITION,prps.PRPS_Y_POSITION,prps.PRPS_Z_POSITION," +
          "prps.PRPS_X_FACINGS,prps.PRPS_Y_FACINGS,prps.PRPS_Z_FACINGS,prps.PRPS_X_GAPS,prps.PRPS_Y_GAPS," +
          "prps.PRPS_Z_GAPS,prps.PRPS_X_LAYOVERS,prps.PRPS_Y_LAYOVERS,prps.PRPS_Z_LAYOVERS," +
          "prps.PRPS_X_END_POSN,prps.VALC_ID_MERCH_MTHD,prps.PRPS_CAPACITY,prps.PRPS_HEIGHT,prps.PRPS_WIDTH," +
          "prps.PRPS_DEPTH,prps.UNOM_ID_DIM,prps.SELT_ID,prps.LCOUNT,spol.ORGU_ID" +
          " FROM PRODUCT_POSITION prps, DISPLAY_FIXTURE dsfx, SECTION sect, SCHY_SECT_LINK shsl," +
          " SECTION_HIERARCHY schy, SECTION_STRUCTURE sstr, SSTR_PRGP_ORGU_LNK spol" +
          " WHERE prps.PRPS_ID = ?" +
         " AND prps.DSFX_ID = dsfx.DSFX_ID" +
         " AND dsfx.SECT_ID = sect.SECT_ID" +
         " AND sect.SECT_ID = shsl.SECT_ID" +
         " AND shsl.SCHY_ID = schy.SCHY_ID" +
         " AND schy.SSTR_ID = sstr.SSTR_ID" +
         " AND sstr.SSTR_ID = spol.SSTR_ID";

        return sql;
    }

    public Object[] populateFetchByPrimaryKeyStatement(final ITransactionContext transactionContext, final PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // One slot for the single placeholder. The cast throws ClassCastException for a key that
        // is not a SimplePrimaryKey. A null key binds NULL, which never satisfies the SQL
        // equality, so it matches no rows.
        Object[] fields = new Object[1];
        int fieldNo = 0;

        fields[fieldNo++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();

        return fields;
    }

    /**
     * @inheritDoc
     */
    public RecordBlock fetchByName(final ITransactionContext transactionContext,
            final String name,
            final PrimaryKey orgUnitKey,
            final int start,
            final int blockSize)
        throws PersistenceException
    {
        // start is 1-based. Values below 1 are rejected before any database work.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        // The null checks here mean the null branches in populateFetchByNameStatement are never
        // taken through this method.
        if (name == null)
        {
            throw new IllegalArgumentException("name cannot be null");
        }
        if (orgUnitKey == null)
        {
            throw new IllegalArgumentException("orgUnitKey cannot be null");
        }

        // With blockSize 0, no query runs and the shared RecordBlock.EMPTY_BLOCK is returned.
        List result = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
            try
            {
                // fetch from database
                final Object[] fields = populateFetchByNameStatement(transactionContext,
                        name,
                        orgUnitKey);

                // The whole matching set is read into memory. start and blockSize only go to the
                // RecordBlock constructor, not to the SQL. The last record number given is start +
                // size - 1; for example, start 1 with 3 rows gives 3, and start 5 with no rows
                // gives 4.
                result = jdbctemplate.query(getFetchByNameStatement(), fields,
                        getArgumentTypes(fields), createRowMapper());

                // create record block
                recordBlock = new RecordBlock(result, start, blockSize,
                        0, start + result.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // A PersistenceException is rethrown as it is, so the broader catch below does not
                // wrap it a second time.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Any other failure, such as a data access error from the template or a
                // ClassCastException from the parameter builder, is logged and wrapped in a
                // PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    public String getFetchByNameStatement()
    {
        // The name must match exactly (case-sensitive, as the database compares) within the given
        // org unit. There is no ORDER BY, so row order is up to the database.
        String sql = "SELECT prps.PRPS_ID,prps.PRPS_NAME,prps.PRPS_DESC,prps.PROD_ID,prps.SELC_ID," +
          "prps.DSFX_ID,prps.VALC_ID_ORIENTATN,prps.PRPS_X_POSITION,prps.PRPS_Y_POSITION,prps.PRPS_Z_POSITION," +
          "prps.PRPS_X_FACINGS,prps.PRPS_Y_FACINGS,prps.PRPS_Z_FACINGS,prps.PRPS_X_GAPS,prps.PRPS_Y_GAPS," +
          "prps.PRPS_Z_GAPS,prps.PRPS_X_LAYOVERS,prps.PRPS_Y_LAYOVERS,prps.PRPS_Z_LAYOVERS," +
          "prps.PRPS_X_END_POSN,prps.VALC_ID_MERCH_MTHD,prps.PRPS_CAPACITY,prps.PRPS_HEIGHT,prps.PRPS_WIDTH," +
          "prps.PRPS_DEPTH,prps.UNOM_ID_DIM,prps.SELT_ID,prps.LCOUNT,spol.ORGU_ID" +
          " FROM PRODUCT_POSITION prps, DISPLAY_FIXTURE dsfx, SECTION sect, SCHY_SECT_LINK shsl," +
          " SECTION_HIERARCHY schy, SECTION_STRUCTURE sstr, SSTR_PRGP_ORGU_LNK spol" +
          " WHERE prps.PRPS_NAME = ?" +
          " AND prps.DSFX_ID = dsfx.DSFX_ID" +
          " AND dsfx.SECT_ID = sect.SECT_ID" +
          " AND sect.SECT_ID = shsl.SECT_ID" +
          " AND shsl.SCHY_ID = schy.SCHY_ID" +
          " AND schy.SSTR_ID = sstr.SSTR_ID" +
          " AND sstr.SSTR_ID = spol.SSTR_ID" +
          " AND spol.ORGU_ID = ?";

        return sql;
    }

    public Object[] populateFetchByNameStatement(final ITransactionContext transactionContext,
            final String name,
            final PrimaryKey orgUnitKey)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Two slots, in placeholder order: the name for PRPS_NAME, then the org-unit id for
        // spol.ORGU_ID.
        Object[] fields = new Object[2];
        int fieldNo = 0;
        fields[fieldNo++] = name;
        fields[fieldNo++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();

        return fields;
    }

    /**
     * @inheritDoc
     */
    public RecordBlock searchByName(final ITransactionContext transactionContext,
            final String name,
            final int nameSearchType,
            final PrimaryKey orgUnitKey,
            final int start,
            final int blockSize)
        throws PersistenceException
    {
        // These are the same preconditions as fetchByName: start at least 1 and non-null name and
        // org-unit key, checked before any query.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (name == null)
        {
            throw new IllegalArgumentException("name cannot be null");
        }
        if (orgUnitKey == null)
        {
            throw new IllegalArgumentException("orgUnitKey cannot be null");
        }

        // A zero blockSize again skips the query and returns EMPTY_BLOCK.
        List result = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
            try
            {
                // fetch from database
                final Object[] fields = populateSearchByNameStatement(transactionContext,
                        name,
                        nameSearchType,
                        orgUnitKey);

                // The pattern built by populateSearchByNameStatement is bound first, then the
                // org-unit id. All matching rows are fetched before the RecordBlock is built.
                result = jdbctemplate.query(getSearchByNameStatement(), fields,
                        getArgumentTypes(fields), createRowMapper());

                // create record block
                recordBlock = new RecordBlock(result, start, blockSize,
                        0, start + result.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // A PersistenceException from the parameter builder or mapper passes through
                // unchanged.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Other exceptions are logged and wrapped, as in fetchByName.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    public String getSearchByNameStatement()
    {
        // Both sides are upper-cased, so the LIKE match ignores case. The parameter is cast to
        // VARCHAR(50) before UPPER, which gives the bound pattern a declared string type. Results
        // are ordered by name.
        String sql = "SELECT prps.PRPS_ID,prps.PRPS_NAME,prps.PRPS_DESC,prps.PROD_ID,prps.SELC_ID," +
          "prps.DSFX_ID,prps.VALC_ID_ORIENTATN,prps.PRPS_X_POSITION,prps.PRPS_Y_POSITION,prps.PRPS_Z_POSITION," +
          "prps.PRPS_X_FACINGS,prps.PRPS_Y_FACINGS,prps.PRPS_Z_FACINGS,prps.PRPS_X_GAPS,prps.PRPS_Y_GAPS," +
          "prps.PRPS_Z_GAPS,prps.PRPS_X_LAYOVERS,prps.PRPS_Y_LAYOVERS,prps.PRPS_Z_LAYOVERS," +
          "prps.PRPS_X_END_POSN,prps.VALC_ID_MERCH_MTHD,prps.PRPS_CAPACITY,prps.PRPS_HEIGHT,prps.PRPS_WIDTH," +
          "prps.PRPS_DEPTH,prps.UNOM_ID_DIM,prps.SELT_ID,prps.LCOUNT,spol.ORGU_ID" +
          " FROM PRODUCT_POSITION prps, DISPLAY_FIXTURE dsfx, SECTION sect, SCHY_SECT_LINK shsl," +
          " SECTION_HIERARCHY schy, SECTION_STRUCTURE sstr, SSTR_PRGP_ORGU_LNK spol" +
          " WHERE UPPER(prps.PRPS_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
          " AND prps.DSFX_ID = dsfx.DSFX_ID" +
          " AND dsfx.SECT_ID = sect.SECT_ID" +
          " AND sect.SECT_ID = shsl.SECT_ID" +
          " AND shsl.SCHY_ID = schy.SCHY_ID" +
          " AND schy.SSTR_ID = sstr.SSTR_ID" +
          " AND sstr.SSTR_ID = spol.SSTR_ID" +
          " AND spol.ORGU_ID = ?" +
          " ORDER BY prps.PRPS_NAME ASC";

        return sql;
    }

    public Object[] populateSearchByNameStatement(final ITransactionContext transactionContext,
            final String name,
            final int nameSearchType,
            final PrimaryKey orgUnitKey)
        throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        // Two slots: the decorated name pattern, then the org-unit id.
        Object[] fields = new Object[2];
        int fieldNo = 0;

        //need to modify the string passed in the variable 'name'
        //before we pass it onto Db
        String actualName = name;

        // The search type chooses where % wildcards are added. For name "Bay", type 0 gives "Bay",
        // type 1 gives "Bay%", type 2 gives "%Bay" and type 3 gives "%Bay%". With type 0 the query
        // still uses LIKE, so any % or _ already in the name still act as wildcards.
        switch (nameSearchType)
        {
          case 0: break; //do nothing.
          case 1:
               actualName = actualName + "%";
               break;
          case 2:
               actualName = "%" + actualName;
               break;
          case 3:
               actualName = "%" + actualName + "%";
               break;
          // Any value outside 0 to 3 fails before a parameter is bound.
          default : throw new UnknownSearchTypeException("Unknown search type: nameSearchType="
                  + nameSearchType);
        }
            fields[fieldNo++] = actualName;

            // The org-unit id always fills the second placeholder, whatever search type was
            // chosen.
            fields[fieldNo++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();

        return fields;
    }

    /**
     * @inheritDoc
     */
    public RecordBlock fetchByProductKey(final ITransactionContext transactionContext,
          final PrimaryKey productKey,
          final PrimaryKey orgUnitKey,
          final int start,
          final int blockSize)
        throws PersistenceException
    {
        // start must be at least 1, and both keys must be non-null. All are checked before any
        // query runs.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (productKey == null)
        {
            throw new IllegalArgumentException("productKey cannot be null");
        }
        if (orgUnitKey == null)
        {
            throw new IllegalArgumentException("orgUnitKey cannot be null");
        }

        // As in the other finders, a zero blockSize returns EMPTY_BLOCK without touching the
        // database.
        List result = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
            try
            {
                // fetch from database
                final Object[] fields = populateFetchByProductKeyStatement(transactionContext,
                        productKey,
                        orgUnitKey);

                // Binds the product id and then the org-unit id. Every matching row is read, and
                // then the RecordBlock is built from start and the row count.
                result = jdbctemplate.query(getFetchByProductKeyStatement(), fields,
                        getArgumentTypes(fields), createRowMapper());

                // create record block
                recordBlock = new RecordBlock(result, start, blockSize,
                        0, start + result.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // A PersistenceException is passed on as it is.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Other exceptions are logged and wrapped in a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    public String getFetchByProductKeyStatement()
    {
        // Selects positions of one product within one org unit. There is no ORDER BY here, unlike
        // fetch-all and searchByName.
        String sql = "SELECT prps.PRPS_ID,prps.PRPS_NAME,prps.PRPS_DESC,prps.PROD_ID,prps.SELC_ID," +
          "prps.DSFX_ID,prps.VALC_ID_ORIENTATN,prps.PRPS_X_POSITION,prps.PRPS_Y_POSITION,prps.PRPS_Z_POSITION," +
          "prps.PRPS_X_FACINGS,prps.PRPS_Y_FACINGS,prps.PRPS_Z_FACINGS,prps.PRPS_X_GAPS,prps.PRPS_Y_GAPS," +
          "prps.PRPS_Z_GAPS,prps.PRPS_X_LAYOVERS,prps.PRPS_Y_LAYOVERS,prps.PRPS_Z_LAYOVERS," +
          "prps.PRPS_X_END_POSN,prps.VALC_ID_MERCH_MTHD,prps.PRPS_CAPACITY,prps.PRPS_HEIGHT,prps.PRPS_WIDTH," +
          "prps.PRPS_DEPTH,prps.UNOM_ID_DIM,prps.SELT_ID,prps.LCOUNT,spol.ORGU_ID" +
          " FROM PRODUCT_POSITION prps, DISPLAY_FIXTURE dsfx, SECTION sect, SCHY_SECT_LINK shsl," +
          " SECTION_HIERARCHY schy, SECTION_STRUCTURE sstr, SSTR_PRGP_ORGU_LNK spol" +
          " WHERE prps.PROD_ID = ?" +
          " AND prps.DSFX_ID = dsfx.DSFX_ID" +
          " AND dsfx.SECT_ID = sect.SECT_ID" +
          " AND sect.SECT_ID = shsl.SECT_ID" +
          " AND shsl.SCHY_ID = schy.SCHY_ID" +
          " AND schy.SSTR_ID = sstr.SSTR_ID" +
          " AND sstr.SSTR_ID = spol.SSTR_ID" +
          " AND spol.ORGU_ID = ?";

        return sql;
    }

    public Object[] populateFetchByProductKeyStatement(final ITransactionContext transactionContext,
            final PrimaryKey productKey,
            final PrimaryKey orgUnitKey)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Both keys are unwrapped to their raw ids. A key that is not a SimplePrimaryKey throws
        // ClassCastException, which fetchByProductKey then wraps.
        Object[] fields = new Object[2];
        int fieldNo = 0;
        fields[fieldNo++] = productKey == null ? null : ((SimplePrimaryKey)productKey).getId();
        fields[fieldNo++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();

        return fields;
    }



    /**
     * @inheritDoc
     */
    public PersistenceEntity update(final ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        // Statement number 1 is the only one that getUpdateStatement and populateUpdateStatement
        // accept.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Returns the statement used to update a DTO.
     * @return A String
     */
    public String getUpdateStatement(final int statementNumber)
    {
        // Numbers other than 1 throw java.lang.Error here, while populateUpdateStatement throws
        // SQLException for the same case.
        switch (statementNumber)
        {
            case 1:
                {
                    String tableName = "PRODUCT_POSITION";
                    // PRPS_ID is both set and matched, using the same current key, so the key
                    // itself is not changed by this statement. LCOUNT is raised by one in SQL, and
                    // the row matches only when its count equals the DTO's. If another writer has
                    // already raised it, no row is updated. That makes 27 SET placeholders plus 2
                    // in WHERE, 29 in all.
                    String sql = "UPDATE " + tableName +
                    " SET PRPS_ID=?,PRPS_NAME=?,PRPS_DESC=?,PROD_ID=?,SELC_ID=?,DSFX_ID=?," +
                    "VALC_ID_ORIENTATN=?,PRPS_X_POSITION=?,PRPS_Y_POSITION=?,PRPS_Z_POSITION=?," +
                    "PRPS_X_FACINGS=?,PRPS_Y_FACINGS=?,PRPS_Z_FACINGS=?,PRPS_X_GAPS=?,PRPS_Y_GAPS=?," +
                    "PRPS_Z_GAPS=?,PRPS_X_LAYOVERS=?,PRPS_Y_LAYOVERS=?,PRPS_Z_LAYOVERS=?," +
                    "PRPS_X_END_POSN=?,VALC_ID_MERCH_MTHD=?,PRPS_CAPACITY=?,PRPS_HEIGHT=?," +
                    "PRPS_WIDTH=?,PRPS_DEPTH=?,UNOM_ID_DIM=?,SELT_ID=?,LCOUNT=LCOUNT+1" +
                    " WHERE PRPS_ID = ?" +
                    " AND LCOUNT = ?";

                    return sql;
                }

            default: throw new Error("Invalid statement number");
        }
    }

    /**
     * Builds the parameters of the update statement from the DTO and marks the DTO as persisted.
     * @param dto The DTO containing the values to populate the statement with
     * @return The statement parameters
     */
    public Object[] populateUpdateStatement(final ITransactionContext transactionContext,
            final PersistenceEntity dto,
            final int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] fields = null;

        switch (statementNumber)
        {
            case 1:
                {
                    // The 29 slots follow the placeholder order: slots 0 to 26 are the SET
                    // columns, slot 27 is PRPS_ID for WHERE, and slot 28 is the lock count.
                    fields = new Object[29];
                    ProductPositionDTO castDTO = (ProductPositionDTO)dto;
                    int fieldNo = 0;

                    // Key fields are bound as their raw id, and a null key binds NULL. A key of
                    // another PrimaryKey type throws ClassCastException.
                    fields[fieldNo++] = castDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)castDTO.getPrimaryKey()).getId();

                    fields[fieldNo++] = castDTO.getName();

                    fields[fieldNo++] = castDTO.getDescription();

                    fields[fieldNo++] = castDTO.getProductKey() == null ? null : ((SimplePrimaryKey)castDTO.getProductKey()).getId();

                    fields[fieldNo++] = castDTO.getSellingCodeKey() == null ? null : ((SimplePrimaryKey)castDTO.getSellingCodeKey()).getId();

                    fields[fieldNo++] = castDTO.getDisplayFixtureKey() == null ? null : ((SimplePrimaryKey)castDTO.getDisplayFixtureKey()).getId();

                    fields[fieldNo++] = castDTO.getOrientationValidationCodeKey() == null ? null : ((SimplePrimaryKey)castDTO.getOrientationValidationCodeKey()).getId();

                    // Numeric fields are bound as the DTO holds them, without conversion.
                    fields[fieldNo++] = castDTO.getXPosition();

                    fields[fieldNo++] = castDTO.getYPosition();

                    fields[fieldNo++] = castDTO.getZPosition();

                    fields[fieldNo++] = castDTO.getXFacings();

                    fields[fieldNo++] = castDTO.getYFacings();

                    fields[fieldNo++] = castDTO.getZFacings();

                    fields[fieldNo++] = castDTO.getXGaps();

                    fields[fieldNo++] = castDTO.getYGaps();

                    fields[fieldNo++] = castDTO.getZGaps();

                    fields[fieldNo++] = castDTO.getXLayovers();

                    fields[fieldNo++] = castDTO.getYLayovers();

                    fields[fieldNo++] = castDTO.getZLayovers();

                    fields[fieldNo++] = castDTO.getXEndPosition();

                    fields[fieldNo++] = castDTO.getMerchMethodVialidationCodeKey() == null ? null : ((SimplePrimaryKey)castDTO.getMerchMethodVialidationCodeKey()).getId();

                    fields[fieldNo++] = castDTO.getCapacity();

                    fields[fieldNo++] = castDTO.getHeight();

                    fields[fieldNo++] = castDTO.getWidth();

                    fields[fieldNo++] = castDTO.getDepth();

                    fields[fieldNo++] = castDTO.getDimensionUNOMKey() == null ? null : ((SimplePrimaryKey)castDTO.getDimensionUNOMKey()).getId();

                    fields[fieldNo++] = castDTO.getSeltKey() == null ? null : ((SimplePrimaryKey)castDTO.getSeltKey()).getId();

                    // The primary key appears a second time, for the WHERE PRPS_ID placeholder.
                    fields[fieldNo++] = castDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)castDTO.getPrimaryKey()).getId();

                    // The bound count is the DTO's current LCount. This method does not change it,
                    // while the statement itself raises the stored count by one.
                    fields[fieldNo++] = castDTO.getLCount();

                    // The DTO is marked persisted while the parameters are built, before the
                    // returned array is used to execute the statement.
                    dto.setPersisted();

                    break;
                }

            // An unknown statement number here raises SQLException rather than Error.
            default:throw new SQLException("Invalid statement number");
        }

        return fields;
    }

    /**
     * @inheritDoc
     */
    public PersistenceEntity create(final ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        // Creates with statement number 1. The inherited createImpl receives the DTO and returns
        // the entity this method hands back.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Returns the statement used to create a DTO.
     * @return A String
     */
    public String getCreateStatement(final int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
                {
                    String tableName = "PRODUCT_POSITION";
                    // The insert has 28 columns and 28 placeholders. ORGU_ID is not a
                    // PRODUCT_POSITION column and is not inserted.
                    String sql = "INSERT INTO " + tableName + " ( PRPS_ID,PRPS_NAME,PRPS_DESC,PROD_ID,SELC_ID," +
                        "DSFX_ID,VALC_ID_ORIENTATN,PRPS_X_POSITION,PRPS_Y_POSITION,PRPS_Z_POSITION," +
                        "PRPS_X_FACINGS,PRPS_Y_FACINGS,PRPS_Z_FACINGS,PRPS_X_GAPS,PRPS_Y_GAPS,PRPS_Z_GAPS," +
                        "PRPS_X_LAYOVERS,PRPS_Y_LAYOVERS,PRPS_Z_LAYOVERS,PRPS_X_END_POSN," +
                        "VALC_ID_MERCH_MTHD,PRPS_CAPACITY,PRPS_HEIGHT,PRPS_WIDTH,PRPS_DEPTH,UNOM_ID_DIM," +
                        "SELT_ID,LCOUNT" +
                        ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                    return sql;
                }

            // As with update, an unknown number throws java.lang.Error.
            default: throw new Error("Invalid statement number");
        }
    }

    /**
     * Gives the DTO a primary key drawn from getPrimaryKey for statement 1. Other numbers throw
     * PersistenceException.
     */
    protected void populateDTOWithPrimaryKey(final ITransactionContext transactionContext,
                                             final PersistenceEntity dto,
                                             final int statementNumber)
                                      throws PersistenceException
    {
        switch (statementNumber)
        {
            case 1:
                {
                    ((ProductPositionDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext,dto,statementNumber));
                    // The DTO's previous key, if any, is replaced by the newly drawn value.
                    break;
                }

            default:  throw new PersistenceException("Invalid statement number");
        }
    }

    protected PrimaryKey getPrimaryKey(final ITransactionContext transactionContext,
                                       final PersistenceEntity dto,
                                       final int statementNumber)
                                throws PersistenceException
    {
        switch (statementNumber)
        {
            case 1:
                {
                    // The new id is the next value of the PRODUCT_POSITION_SEQ sequence, obtained
                    // through the inherited getNextDatabaseId. Each call uses up one sequence
                    // value.
                    return getNextDatabaseId(transactionContext,"PRODUCT_POSITION_SEQ");
                }

            default: throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Builds the parameters of the insert statement from the DTO, resetting its lock count,
     * and marks the DTO as persisted.
     * @param dto The DTO containing the values to populate the statement with
     * @return The statement parameters
     */
    public Object[] populateCreateStatement(final ITransactionContext transactionContext,
            final PersistenceEntity dto,
            final int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] fields = null;

        switch (statementNumber)
        {
            case 1:
                {
                    // The 28 slots follow the INSERT column order, from PRPS_ID in slot 0 to
                    // LCOUNT in slot 27.
                    fields = new Object[28];
                    ProductPositionDTO castDTO = (ProductPositionDTO)dto;
                    int fieldNo = 0;

                    // The lock count is reset to Constants.ZERO before binding, so a new row
                    // always starts from that value whatever the DTO held. The DTO keeps the reset
                    // value, which keeps it in step with the row for later update or delete calls.
                    castDTO.setLCount(Constants.ZERO);

                    // The primary key should already be set on the DTO at this point. A null key
                    // binds NULL into PRPS_ID.
                    fields[fieldNo++] = castDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)castDTO.getPrimaryKey()).getId();

                    fields[fieldNo++] = castDTO.getName();

                    fields[fieldNo++] = castDTO.getDescription();

                    fields[fieldNo++] = castDTO.getProductKey() == null ? null : ((SimplePrimaryKey)castDTO.getProductKey()).getId();

                    fields[fieldNo++] = castDTO.getSellingCodeKey() == null ? null : ((SimplePrimaryKey)castDTO.getSellingCodeKey()).getId();

                    fields[fieldNo++] = castDTO.getDisplayFixtureKey() == null ? null : ((SimplePrimaryKey)castDTO.getDisplayFixtureKey()).getId();

                    fields[fieldNo++] = castDTO.getOrientationValidationCodeKey() == null ? null : ((SimplePrimaryKey)castDTO.getOrientationValidationCodeKey()).getId();

                    fields[fieldNo++] = castDTO.getXPosition();

                    fields[fieldNo++] = castDTO.getYPosition();

                    fields[fieldNo++] = castDTO.getZPosition();

                    fields[fieldNo++] = castDTO.getXFacings();

                    fields[fieldNo++] = castDTO.getYFacings();

                    fields[fieldNo++] = castDTO.getZFacings();

                    fields[fieldNo++] = castDTO.getXGaps();

                    fields[fieldNo++] = castDTO.getYGaps();

                    fields[fieldNo++] = castDTO.getZGaps();

                    fields[fieldNo++] = castDTO.getXLayovers();

                    fields[fieldNo++] = castDTO.getYLayovers();

                    fields[fieldNo++] = castDTO.getZLayovers();

                    fields[fieldNo++] = castDTO.getXEndPosition();

                    fields[fieldNo++] = castDTO.getMerchMethodVialidationCodeKey() == null ? null : ((SimplePrimaryKey)castDTO.getMerchMethodVialidationCodeKey()).getId();

                    fields[fieldNo++] = castDTO.getCapacity();

                    fields[fieldNo++] = castDTO.getHeight();

                    fields[fieldNo++] = castDTO.getWidth();

                    fields[fieldNo++] = castDTO.getDepth();

                    fields[fieldNo++] = castDTO.getDimensionUNOMKey() == null ? null : ((SimplePrimaryKey)castDTO.getDimensionUNOMKey()).getId();

                    fields[fieldNo++] = castDTO.getSeltKey() == null ? null : ((SimplePrimaryKey)castDTO.getSeltKey()).getId();

                    // This is the last slot, the reset lock count, matching the LCOUNT column at
                    // the end of the insert list.
                    fields[fieldNo++] = castDTO.getLCount();

                    // As in populateUpdateStatement, the DTO is marked persisted once the
                    // parameters are built.
                    dto.setPersisted();

                    break;
                }

            default: throw new PersistenceException("Invalid statement number");
        }

        return fields;
    }

    /**
     * @inheritDoc
     */
    public void delete(final ITransactionContext transactionContext, final PersistenceEntity dto) throws PersistenceException
    {
        // Deletes with statement number 1, the only number getDeleteStatement and
        // populateDeleteStatement accept.
        deleteImpl(transactionContext, dto, 1);
    }

    /**
     * Returns the statement used to delete a DTO.
     * @return A String
     */
    public String getDeleteStatement(final int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
                {
                    String tableName = "PRODUCT_POSITION";
                    // The row is deleted only when both the key and the lock count match. A DTO
                    // holding a stale count deletes nothing.
                    String sql = "DELETE FROM " + tableName +
                    " WHERE PRPS_ID = ?" +
                    " AND LCOUNT = ?";

                    return sql;
                }

            default: throw new Error("Invalid statement number");
        }
    }

    public Object[] populateDeleteStatement(final ITransactionContext transactionContext,
            final PersistenceEntity dto,
            final int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] fields = null;

        switch (statementNumber)
        {
            case 1:
                {
                    // Two slots, in WHERE order: the raw primary key id, then the DTO's LCount.
                    fields = new Object[2];
                    ProductPositionDTO castDTO = (ProductPositionDTO)dto;
                    int fieldNo = 0;

                    fields[fieldNo++] = castDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)castDTO.getPrimaryKey()).getId();

                    fields[fieldNo++] = castDTO.getLCount();

                    break;
                }

            // An unknown statement number raises SQLException, while getDeleteStatement throws
            // Error for the same case.
            default: throw new SQLException("Invalid statement number");
        }

        return fields;
    }


  }
