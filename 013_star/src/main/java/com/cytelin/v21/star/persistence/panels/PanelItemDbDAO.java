/*
 * Reads and writes PANEL_ITEM rows through Spring's JdbcTemplate and the inherited BaseDbDAO
 * helpers, turning each result row into a PanelItemDTO. All five SELECT statements here use the
 * same sixteen-column list, left-joined to VALIDATION_CODE for the action type's constant, and
 * createDTO reads those columns by position, so a change to the list must be made in every query
 * and in createDTO together. Each query is split into a method returning its SQL and a populate
 * method returning the bound values in placeholder order. Create, update and delete hand statement
 * number 1 to base-class helpers, and 1 is the only number the statement, key and populate methods
 * accept. Updates carry the LCOUNT counter, matched in the WHERE clause and raised by one, and
 * getChangeXML renders a DTO's current and old values as a PANEL_ITEM change fragment.
 */
package com.cytelin.v21.star.persistence.panels;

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
 * <P>
 * This is an implementation of the panel item DAO. It uses database columns and JDBC.
 *
 */
public class PanelItemDbDAO extends BaseDbDAO implements IPanelItemDAO
{
    public String getRequiredSchemaVersion() { return "3.35.0"; }


    /////////////////////////////////////////////////////////////
    // Overridden methods
    /////////////////////////////////////////////////////////////

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        // The cast throws ClassCastException for any entity that is not a PanelItemDTO; no
        // instanceof test guards it.
        PanelItemDTO panelItemDTO = (PanelItemDTO)dto;
        StringBuffer xml = new StringBuffer();
        // The action attribute is whatever dto.getAction() returns, appended as text. After it,
        // each field produces a pair of elements: the current value, and an element with an _OLD
        // suffix holding the DTO's old value, which createDTO sets equal to the loaded value.
        xml.append("  <table name='PANEL_ITEM' action='").append(dto.getAction()).append("'>\n");
        Object obj = null;

        // Key objects are appended through StringBuffer.append(Object), which writes their string
        // form. A null key leaves its element out entirely instead of writing an empty one, so a
        // DTO with no key assigned yet produces no PNIT_ID element but may still carry PANE_ID.
        obj = panelItemDTO.getPrimaryKey();
        if (obj != null)
        {
            xml.append("    <PNIT_ID>").append(obj).append("</PNIT_ID>\n");
        }
        // The old key is tested on its own, so PNIT_ID and PNIT_ID_OLD can each appear without the
        // other.
        obj = panelItemDTO.getOldPrimaryKey();
        if (obj != null)
        {
            xml.append("    <PNIT_ID_OLD>").append(obj).append("</PNIT_ID_OLD>\n");
        }

        obj = panelItemDTO.getPanelId();
        if (obj != null)
        {
            xml.append("    <PANE_ID>").append(obj).append("</PANE_ID>\n");
        }
        obj = panelItemDTO.getOldPanelId();
        if (obj != null)
        {
            xml.append("    <PANE_ID_OLD>").append(obj).append("</PANE_ID_OLD>\n");
        }
        obj = panelItemDTO.getPanelGroupId();
        if (obj != null)
        {
            xml.append("    <PNGR_ID>").append(obj).append("</PNGR_ID>\n");
        }
        obj = panelItemDTO.getOldPanelGroupId();
        if (obj != null)
        {
            xml.append("    <PNGR_ID_OLD>").append(obj).append("</PNGR_ID_OLD>\n");
        }
        // String fields pass through formatXML before the null test, so whether an element is
        // written depends on formatXML's result and not directly on the raw getter value.
        obj = formatXML(panelItemDTO.getLabel());
        if (obj != null)
        {
            xml.append("    <PNIT_LABEL>").append(obj).append("</PNIT_LABEL>\n");
        }
        obj = formatXML(panelItemDTO.getOldLabel());
        if (obj != null)
        {
            xml.append("    <PNIT_LABEL_OLD>").append(obj).append("</PNIT_LABEL_OLD>\n");
        }
        // Row and column are written with no null check, because the DTO exposes them as int
        // values (the populate methods box them with new Integer). A row of 0, which createDTO
        // also produces for a NULL column, still yields a PNIT_ROW element holding 0.
        xml.append("    <PNIT_ROW>").append(panelItemDTO.getRow()).append("</PNIT_ROW>\n");
        xml.append("    <PNIT_ROW_OLD>").append(panelItemDTO.getOldRow()).append("</PNIT_ROW_OLD>\n");
        xml.append("    <PNIT_COL>").append(panelItemDTO.getCol()).append("</PNIT_COL>\n");
        xml.append("    <PNIT_COL_OLD>").append(panelItemDTO.getOldCol()).append("</PNIT_COL_OLD>\n");
        obj = formatXML(panelItemDTO.getEventAction());
        if (obj != null)
        {
            xml.append("    <PNIT_ACTION>").append(obj).append("</PNIT_ACTION>\n");
        }
        obj = formatXML(panelItemDTO.getOldEventAction());
        if (obj != null)
        {
            xml.append("    <PNIT_ACTION_OLD>").append(obj).append("</PNIT_ACTION_OLD>\n");
        }
        obj = formatXML(panelItemDTO.getImageUp());
        if (obj != null)
        {
            xml.append("    <PNIT_IMAGE_UP>").append(obj).append("</PNIT_IMAGE_UP>\n");
        }
        obj = formatXML(panelItemDTO.getOldImageUp());
        if (obj != null)
        {
            xml.append("    <PNIT_IMAGE_UP_OLD>").append(obj).append("</PNIT_IMAGE_UP_OLD>\n");
        }
        obj = formatXML(panelItemDTO.getImageDown());
        if (obj != null)
        {
            xml.append("    <PNIT_IMAGE_DOWN>").append(obj).append("</PNIT_IMAGE_DOWN>\n");
        }
        obj = formatXML(panelItemDTO.getOldImageDown());
        if (obj != null)
        {
            xml.append("    <PNIT_IMAGE_DOWN_OLD>").append(obj).append("</PNIT_IMAGE_DOWN_OLD>\n");
        }
        obj = formatXML(panelItemDTO.getImageDisabled());
        if (obj != null)
        {
            xml.append("    <PNIT_IMAGE_DISABLE>").append(obj).append("</PNIT_IMAGE_DISABLE>\n");
        }
        obj = formatXML(panelItemDTO.getOldImageDisabled());
        if (obj != null)
        {
            xml.append("    <PNIT_IMAGE_DISABLE_OLD>").append(obj).append("</PNIT_IMAGE_DISABLE_OLD>\n");
        }
        // The always-active flag is an int like row and column, so both of its elements are
        // emitted on every call.
        xml.append("    <PNIT_ALWAYS_ACTIVE>").append(panelItemDTO.getAlwaysActive()).append("</PNIT_ALWAYS_ACTIVE>\n");
        xml.append("    <PNIT_ALWAYS_ACTIVE_OLD>").append(panelItemDTO.getOldAlwaysActive()).append("</PNIT_ALWAYS_ACTIVE_OLD>\n");
        obj = formatXML(panelItemDTO.getEventData());
        if (obj != null)
        {
            xml.append("    <PNIT_EVENT_DATA>").append(obj).append("</PNIT_EVENT_DATA>\n");
        }
        obj = formatXML(panelItemDTO.getOldEventData());
        if (obj != null)
        {
            xml.append("    <PNIT_EVENT_DATA_OLD>").append(obj).append("</PNIT_EVENT_DATA_OLD>\n");
        }
        obj = formatXML(panelItemDTO.getRenderer());
        if (obj != null)
        {
            xml.append("    <PNIT_RENDERER>").append(obj).append("</PNIT_RENDERER>\n");
        }
        obj = formatXML(panelItemDTO.getOldRenderer());
        if (obj != null)
        {
            xml.append("    <PNIT_RENDERER_OLD>").append(obj).append("</PNIT_RENDERER_OLD>\n");
        }
        // Only the action type key is written; the VALC_CONST value that createDTO copies into the
        // DTO has no element in this fragment.
        obj = panelItemDTO.getValidationCodeActionType();
        if (obj != null)
        {
            xml.append("    <VALC_ID_ACTION_TYP>").append(obj).append("</VALC_ID_ACTION_TYP>\n");
        }
        obj = panelItemDTO.getOldValidationCodeActionType();
        if (obj != null)
        {
            xml.append("    <VALC_ID_ACTION_TYP_OLD>").append(obj).append("</VALC_ID_ACTION_TYP_OLD>\n");
        }
        // The load counter is handled like the keys: appended as an object and skipped when null.
        obj = panelItemDTO.getLCount();
        if (obj != null)
        {
            xml.append("    <LCOUNT>").append(obj).append("</LCOUNT>\n");
        }
        obj = panelItemDTO.getOldLCount();
        if (obj != null)
        {
            xml.append("    <LCOUNT_OLD>").append(obj).append("</LCOUNT_OLD>\n");
        }

        // The result is a single table element with no declaration or enclosing root, so a caller
        // combining several fragments has to supply the surrounding document.
        xml.append("  </table>\n");
        return xml.toString();
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        // A new ResultMapper is returned on each call; it holds no state and hands every row to
        // the static createDTO.
        return new ResultMapper();
    }

    /**
     * Implements row mapping required by Spring.
     */
    protected final static class ResultMapper implements RowMapper
    {
        /**
         * Spring's RowMapper contract only lets mapRow throw SQLException, so a
         * PersistenceException from createDTO must be converted. rowNum is ignored; values come
         * from whichever row the ResultSet is currently positioned on.
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
        {
            try
            {
                return createDTO(resultSet);
            }
            catch (PersistenceException pe)
            {
                // Only the message of the PersistenceException is copied; the original is not
                // attached as a cause. The SQLException leaves jdbctemplate.query, and in the
                // fetch methods of this class the general catch wraps whatever arrives into a new
                // PersistenceException.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Utility method to create a simple primary key from a database value.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
    {
        // getBigDecimal returns null for SQL NULL, so optional references such as PNGR_ID or
        // VALC_ID_ACTION_TYP become a null key instead of a key wrapping null.
        if (id == null)
        {
            return null;
        }
        else
        {
            return new SimplePrimaryKey(id);
        }
    }

    /**
     * Returns the entity expected by fetchXXX methods. The Entity passed
     * maps onto a single result record.
     * @param resultSet the ResultSet to fetch data from
     * @return Persistence Entity which matches the current ResultSet row
     * @throws SQLException if a database error occurs
     * @throws PersistenceException if an error occurs
     */
    protected static PersistenceEntity createDTO(ResultSet resultSet) throws SQLException, PersistenceException
    {
        // col is a 1-based JDBC column index advanced after each read, so the reads must follow
        // the SELECT list exactly: 1 PNIT_ID, 2 PANE_ID, 3 PNGR_ID, on to 14 VALC_ID_ACTION_TYP,
        // 15 VALC_CONST and 16 LCOUNT. Adding a column to the SELECT without a matching read here
        // shifts every later value into the wrong setter.
        int col = 1;
        PanelItemDTO dto = PanelItemDTOHome.create();
        dto.setPrimaryKey(simplePrimaryKey(resultSet.getBigDecimal(col++)));
        // Each old value is copied from the value just stored, so a freshly loaded DTO starts with
        // current and old values equal.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setPanelId(simplePrimaryKey(resultSet.getBigDecimal(col++)));
        dto.setOldPanelId(dto.getPanelId());
        dto.setPanelGroupId(simplePrimaryKey(resultSet.getBigDecimal(col++)));
        dto.setOldPanelGroupId(dto.getPanelGroupId());
        dto.setLabel(resultSet.getString(col++));
        dto.setOldLabel(dto.getLabel());
        // getInt returns 0 for SQL NULL, so once loaded, a missing row or column number cannot be
        // told apart from 0.
        dto.setRow(resultSet.getInt(col++));
        dto.setOldRow(dto.getRow());
        dto.setCol(resultSet.getInt(col++));
        dto.setOldCol(dto.getCol());
        dto.setEventAction(resultSet.getString(col++));
        dto.setOldEventAction(dto.getEventAction());
        dto.setImageUp(resultSet.getString(col++));
        dto.setOldImageUp(dto.getImageUp());
        dto.setImageDown(resultSet.getString(col++));
        dto.setOldImageDown(dto.getImageDown());
        dto.setImageDisabled(resultSet.getString(col++));
        dto.setOldImageDisabled(dto.getImageDisabled());
        // The same NULL-to-0 rule applies to the always-active flag.
        dto.setAlwaysActive(resultSet.getInt(col++));
        dto.setOldAlwaysActive(dto.getAlwaysActive());
        dto.setEventData(resultSet.getString(col++));
        dto.setOldEventData(dto.getEventData());
        dto.setRenderer(resultSet.getString(col++));
        dto.setOldRenderer(dto.getRenderer());
        // The action type column is turned into a key through simplePrimaryKey, giving null when
        // the column is NULL.
        dto.setValidationCodeActionType(simplePrimaryKey(resultSet.getBigDecimal(col++)));
        dto.setOldValidationCodeActionType(dto.getValidationCodeActionType());
        // VALC_CONST comes from the left outer join, so when VALC_ID_ACTION_TYP is NULL or names
        // no VALIDATION_CODE row the column is NULL and getInt stores 0. Example: an item with no
        // action type loads with a null key and a constant of 0.
        dto.setValidationCodeActionTypeConstant(resultSet.getInt(col++));
        dto.setOldValidationCodeActionTypeConstant(dto.getValidationCodeActionTypeConstant());
        // The counter passes through minimiseScale before it is stored. Unlike the fields above,
        // no old copy is set, and populateUpdateStatement later binds this value in its WHERE
        // clause.
        dto.setLCount(minimiseScale(resultSet.getBigDecimal(col++)));
        // The DTO is marked both loaded and persisted because it mirrors a row that already exists
        // in PANEL_ITEM.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    /*---------- interface specific methods ----------*/

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public RecordBlock fetchAll(ITransactionContext context, int startRecord, int maximumRecords) throws PersistenceException
    {
        // Execution and paging are left to the inherited fetchAllImpl; this class supplies the SQL
        // and the empty parameter list below.
        return fetchAllImpl(context, startRecord, maximumRecords);
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public String getFetchAllStatement()
    {
        // Ordering by PNIT_ID gives repeated calls a stable sequence, which startRecord and
        // maximumRecords can then be applied to.
        String cmd =
            "SELECT PNIT_ID" +
            ",pnit.PANE_ID" +
            ",pnit.PNGR_ID" +
            ",pnit.PNIT_LABEL" +
            ",pnit.PNIT_ROW" +
            ",pnit.PNIT_COL" +
            ",pnit.PNIT_ACTION" +
            ",pnit.PNIT_IMAGE_UP" +
            ",pnit.PNIT_IMAGE_DOWN" +
            ",pnit.PNIT_IMAGE_DISABLE" +
            ",pnit.PNIT_ALWAYS_ACTIVE" +
            ",pnit.PNIT_EVENT_DATA" +
            ",pnit.PNIT_RENDERER" +
            ",VALC_ID_ACTION_TYP" +
            ",valc.VALC_CONST" +
            ",pnit.LCOUNT" +
                " FROM PANEL_ITEM pnit" +
                " LEFT OUTER JOIN VALIDATION_CODE valc" +
                " ON valc.VALC_ID = VALC_ID_ACTION_TYP" +
            " ORDER BY pnit.PNIT_ID ASC";
        return cmd;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // The fetch-all SQL has no placeholders, so null is returned instead of an array.
        Object[] params = null;
        return params;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext context, PrimaryKey primaryKey) throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(context, primaryKey);
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public String getFetchByPrimaryKeyStatement()
    {
        // PNIT_ID is the column createDTO stores as the primary key, so the WHERE clause picks out
        // a single item and no ORDER BY is given.
        String cmd =
            "SELECT PNIT_ID" +
            ",pnit.PANE_ID" +
            ",pnit.PNGR_ID" +
            ",pnit.PNIT_LABEL" +
            ",pnit.PNIT_ROW" +
            ",pnit.PNIT_COL" +
            ",pnit.PNIT_ACTION" +
            ",pnit.PNIT_IMAGE_UP" +
            ",pnit.PNIT_IMAGE_DOWN" +
            ",pnit.PNIT_IMAGE_DISABLE" +
            ",pnit.PNIT_ALWAYS_ACTIVE" +
            ",pnit.PNIT_EVENT_DATA" +
            ",pnit.PNIT_RENDERER" +
            ",VALC_ID_ACTION_TYP" +
            ",valc.VALC_CONST" +
            ",pnit.LCOUNT" +
                " FROM PANEL_ITEM pnit" +
                " LEFT OUTER JOIN VALIDATION_CODE valc" +
                " ON valc.VALC_ID = VALC_ID_ACTION_TYP" +
             " WHERE pnit.PNIT_ID=?";
        return cmd;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int col = 0;
        // A null key is bound as SQL NULL, which an equality test never matches, so the query
        // finds no row. A key that is not a SimplePrimaryKey fails the cast with
        // ClassCastException.
        params[col++] = (primaryKey == null) ? null
                         : ((SimplePrimaryKey)primaryKey).getId();
        return params;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public RecordBlock fetchByPanel(ITransactionContext context, PrimaryKey panelId, int startRecord, int maximumRecords) throws PersistenceException
    {
        // Validate:
        if (startRecord < 1)
        {
            // startRecord is checked before panelId, so a call with both invalid reports the start
            // record. Records are counted from 1.
            throw new InvalidStartRecordException("start must be at least 1");
        }
        else if (panelId == null)
        {
            throw new IllegalArgumentException("panelId cannot be null");
        }

        List results = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A maximumRecords of 0 returns RecordBlock.EMPTY_BLOCK without touching the database; any
        // other value, negative ones included, runs the query.
        if (maximumRecords != 0)
        {
            // The SQL has no paging of its own: every item on the panel is mapped and passed to
            // RecordBlock with startRecord and maximumRecords, and the end index is startRecord
            // plus the row count minus one. Example: startRecord 1 with 12 rows gives 1 to 12; no
            // rows gives an end index of 0, one below the start.
            try
            {
                // Populate the command parameters:
                Object[] parameters = populateFetchByPanelStatement(context, panelId);

                // Call Spring:
                results = jdbctemplate.query(getFetchByPanelStatement(), parameters, getArgumentTypes(parameters), createRowMapper());

                // Create the record block:
                recordBlock = new RecordBlock(results, startRecord, maximumRecords, 0, startRecord + results.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // This catch comes first so that a PersistenceException thrown by the populate
                // method or createRowMapper passes through unchanged instead of being wrapped by
                // the general catch below.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Every other exception, Spring's data access exceptions and the SQLException
                // raised by ResultMapper among them, is logged with its stack trace and wrapped in
                // a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public String getFetchByPanelStatement()
    {
        // Items come back in panel layout order, by row and then by column; the order of two items
        // in the same cell is left to the database.
        String cmd =
            "SELECT PNIT_ID" +
            ",pnit.PANE_ID" +
            ",pnit.PNGR_ID" +
            ",pnit.PNIT_LABEL" +
            ",pnit.PNIT_ROW" +
            ",pnit.PNIT_COL" +
            ",pnit.PNIT_ACTION" +
            ",pnit.PNIT_IMAGE_UP" +
            ",pnit.PNIT_IMAGE_DOWN" +
            ",pnit.PNIT_IMAGE_DISABLE" +
            ",pnit.PNIT_ALWAYS_ACTIVE" +
            ",pnit.PNIT_EVENT_DATA" +
            ",pnit.PNIT_RENDERER" +
            ",VALC_ID_ACTION_TYP" +
            ",valc.VALC_CONST" +
            ",pnit.LCOUNT" +
                " FROM PANEL_ITEM pnit" +
                " LEFT OUTER JOIN VALIDATION_CODE valc" +
                " ON valc.VALC_ID = VALC_ID_ACTION_TYP" +
             " WHERE pnit.PANE_ID=?" +
             " ORDER BY pnit.PNIT_ROW, pnit.PNIT_COL";
        return cmd;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public Object[] populateFetchByPanelStatement(ITransactionContext transactionContext, PrimaryKey panelId)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Same shape as the primary key binder: null becomes SQL NULL and a key that is not a
        // SimplePrimaryKey fails the cast. fetchByPanel has already rejected a null panelId before
        // calling this.
        Object[] params = new Object[1];
        int col = 0;
        params[col++] = (panelId == null) ? null
                         : ((SimplePrimaryKey)panelId).getId();
        return params;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public PanelItemDTO fetchByPanelCoords(ITransactionContext context, PrimaryKey panelId, int col, int row) throws PersistenceException
    {
        // Validate:
        if (panelId == null)
        {
            // There is no startRecord here; only the panel key is validated, and col and row
            // accept any int.
            throw new IllegalArgumentException("panelId cannot be null");
        }

        // Stays null when no item sits at the given coordinates, so callers must be ready for a
        // null return.
        PanelItemDTO dto = null;

        try
        {
            // Populate the command parameters:
            Object[] parameters = populateFetchByPanelCoordsStatement(context, panelId, col, row);

            // Call Spring:
            List results = jdbctemplate.query(getFetchByPanelCoordsStatement(), parameters, getArgumentTypes(parameters), createRowMapper());

            // Take the first matching item, if any:
            if (results.size() > 0)
            {
                // The coordinate query has no ORDER BY, so if several items share one cell, which
                // of them comes first depends on the database's row order.
                dto = (PanelItemDTO)results.iterator().next();
            }
        }
        catch (PersistenceException pe)
        {
            throw pe;
        }
        catch (Exception sqle)
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return dto;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public String getFetchByPanelCoordsStatement()
    {
        // Placeholder order is panel, then column, then row, which is why the binder below adds
        // col before row.
        String cmd =
            "SELECT PNIT_ID" +
            ",pnit.PANE_ID" +
            ",pnit.PNGR_ID" +
            ",pnit.PNIT_LABEL" +
            ",pnit.PNIT_ROW" +
            ",pnit.PNIT_COL" +
            ",pnit.PNIT_ACTION" +
            ",pnit.PNIT_IMAGE_UP" +
            ",pnit.PNIT_IMAGE_DOWN" +
            ",pnit.PNIT_IMAGE_DISABLE" +
            ",pnit.PNIT_ALWAYS_ACTIVE" +
            ",pnit.PNIT_EVENT_DATA" +
            ",pnit.PNIT_RENDERER" +
            ",VALC_ID_ACTION_TYP" +
            ",valc.VALC_CONST" +
            ",pnit.LCOUNT" +
                " FROM PANEL_ITEM pnit" +
                " LEFT OUTER JOIN VALIDATION_CODE valc" +
                " ON valc.VALC_ID = VALC_ID_ACTION_TYP" +
             " WHERE pnit.PANE_ID=?" +
             " AND pnit.PNIT_COL=?" +
             " AND pnit.PNIT_ROW=?";
        return cmd;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public Object[] populateFetchByPanelCoordsStatement(ITransactionContext transactionContext, PrimaryKey panelId, int col, int row)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[3];
        int id = 0;
        params[id++] = (panelId == null) ? null
                         : ((SimplePrimaryKey)panelId).getId();
        // col and row are boxed in this order to match PNIT_COL=? before PNIT_ROW=?. Swapping them
        // would look up the transposed cell: asking for column 2, row 5 would find the item at row
        // 2, column 5.
        params[id++] = new Integer(col);
        params[id++] = new Integer(row);
        return params;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public RecordBlock fetchByPanelGroup(ITransactionContext context, PrimaryKey panelGroupId, int startRecord, int maximumRecords) throws PersistenceException
    {
        // Validate:
        if (startRecord < 1)
        {
            // Same checks, in the same order, as fetchByPanel: the start record first, then the
            // group key.
            throw new InvalidStartRecordException("start must be at least 1");
        }
        else if (panelGroupId == null)
        {
            throw new IllegalArgumentException("panelGroupId cannot be null");
        }

        List results = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // As in fetchByPanel, a zero maximum skips the query, and otherwise every item of the
        // group is mapped and handed to RecordBlock.
        if (maximumRecords != 0)
        {
            try
            {
                // Populate the command parameters:
                Object[] parameters = populateFetchByPanelGroupStatement(context, panelGroupId);

                // Call Spring:
                results = jdbctemplate.query(getFetchByPanelGroupStatement(), parameters, getArgumentTypes(parameters), createRowMapper());

                // Create the record block:
                recordBlock = new RecordBlock(results, startRecord, maximumRecords, 0, startRecord + results.size() - 1);
            }
            catch (PersistenceException pe)
            {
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
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public String getFetchByPanelGroupStatement()
    {
        // Filters on the panel group column PNGR_ID instead of the panel, keeping the
        // row-then-column order.
        String cmd =
            "SELECT PNIT_ID" +
            ",pnit.PANE_ID" +
            ",pnit.PNGR_ID" +
            ",pnit.PNIT_LABEL" +
            ",pnit.PNIT_ROW" +
            ",pnit.PNIT_COL" +
            ",pnit.PNIT_ACTION" +
            ",pnit.PNIT_IMAGE_UP" +
            ",pnit.PNIT_IMAGE_DOWN" +
            ",pnit.PNIT_IMAGE_DISABLE" +
            ",pnit.PNIT_ALWAYS_ACTIVE" +
            ",pnit.PNIT_EVENT_DATA" +
            ",pnit.PNIT_RENDERER" +
            ",VALC_ID_ACTION_TYP" +
            ",valc.VALC_CONST" +
            ",pnit.LCOUNT" +
                " FROM PANEL_ITEM pnit" +
                " LEFT OUTER JOIN VALIDATION_CODE valc" +
                " ON valc.VALC_ID = VALC_ID_ACTION_TYP" +
            " WHERE pnit.PNGR_ID=?" +
            " ORDER BY pnit.PNIT_ROW, pnit.PNIT_COL";
        return cmd;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public Object[] populateFetchByPanelGroupStatement(ITransactionContext transactionContext, PrimaryKey panelGroupId)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int col = 0;
        // A null group key would bind SQL NULL, but fetchByPanelGroup rejects null before this is
        // reached.
        params[col++] = (panelGroupId == null) ? null
                         : ((SimplePrimaryKey)panelGroupId).getId();
        return params;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public RecordBlock fetchByEventData(ITransactionContext context, String eventData, int startRecord, int maximumRecords) throws PersistenceException
    {
        // Validate:
        if (startRecord < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        else if (eventData == null)
        {
            // Only null is rejected; an empty string is accepted and bound as it is.
            throw new IllegalArgumentException("eventData cannot be null");
        }

        List results = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (maximumRecords != 0)
        {
            try
            {
                // Populate the command parameters:
                Object[] parameters = populateFetchByEventDataStatement(context, eventData);

                // Call Spring:
                results = jdbctemplate.query(getFetchByEventDataStatement(), parameters, getArgumentTypes(parameters), createRowMapper());

                // Create the record block:
                recordBlock = new RecordBlock(results, startRecord, maximumRecords, 0, startRecord + results.size() - 1);
            }
            catch (PersistenceException pe)
            {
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
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public String getFetchByEventDataStatement()
    {
        // Exact string equality on PNIT_EVENT_DATA with no ORDER BY, so the order of matching
        // items, which may sit on different panels, is left to the database.
        String cmd =
            "SELECT PNIT_ID" +
            ",pnit.PANE_ID" +
            ",pnit.PNGR_ID" +
            ",pnit.PNIT_LABEL" +
            ",pnit.PNIT_ROW" +
            ",pnit.PNIT_COL" +
            ",pnit.PNIT_ACTION" +
            ",pnit.PNIT_IMAGE_UP" +
            ",pnit.PNIT_IMAGE_DOWN" +
            ",pnit.PNIT_IMAGE_DISABLE" +
            ",pnit.PNIT_ALWAYS_ACTIVE" +
            ",pnit.PNIT_EVENT_DATA" +
            ",pnit.PNIT_RENDERER" +
            ",VALC_ID_ACTION_TYP" +
            ",valc.VALC_CONST" +
            ",pnit.LCOUNT" +
                " FROM PANEL_ITEM pnit" +
                " LEFT OUTER JOIN VALIDATION_CODE valc" +
                " ON valc.VALC_ID = VALC_ID_ACTION_TYP" +
            " WHERE pnit.PNIT_EVENT_DATA = ?";
        return cmd;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public Object[] populateFetchByEventDataStatement(ITransactionContext transactionContext, String eventData)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int col = 0;
        // The string is bound directly, with no key unwrapping.
        params[col++] = eventData;
        return params;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public RecordBlock fetchByProductGroup(ITransactionContext context, PrimaryKey prgpId, int startRecord, int maximumRecords) throws PersistenceException
    {
        // Validate:
        if (startRecord < 1)
        {
            // Same validation order as the other block fetches: the start record first, then the
            // product group key.
            throw new InvalidStartRecordException("start must be at least 1");
        }
        else if (prgpId == null)
        {
            throw new IllegalArgumentException("primaryKey cannot be null");
        }

        List results = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (maximumRecords != 0)
        {
            try
            {
                // Populate the command parameters:
                Object[] parameters = populateFetchByProductGroupStatement(context, prgpId);

                // Call Spring:
                results = jdbctemplate.query(getFetchByProductGroupStatement(), parameters, getArgumentTypes(parameters),
                                             createRowMapper());

                // Create the record block:
                recordBlock = new RecordBlock(results, startRecord, maximumRecords, 0, startRecord + results.size() - 1);
            }
            catch (PersistenceException pe)
            {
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
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public String getFetchByProductGroupStatement()
    {
        // Items are reached through their panel: the product group row with the given PRGP_ID
        // supplies PRGP_CODE, each PANEL whose PANE_NAME equals that code is matched, and the
        // items on those panels are returned. If two panels shared that name, the items of both
        // would be merged into one row-then-column ordering.
        String cmd =
            "SELECT PNIT_ID" +
            ",pnit.PANE_ID" +
            ",pnit.PNGR_ID" +
            ",pnit.PNIT_LABEL" +
            ",pnit.PNIT_ROW" +
            ",pnit.PNIT_COL" +
            ",pnit.PNIT_ACTION" +
            ",pnit.PNIT_IMAGE_UP" +
            ",pnit.PNIT_IMAGE_DOWN" +
            ",pnit.PNIT_IMAGE_DISABLE" +
            ",pnit.PNIT_ALWAYS_ACTIVE" +
            ",pnit.PNIT_EVENT_DATA" +
            ",pnit.PNIT_RENDERER" +
            ",VALC_ID_ACTION_TYP" +
            ",valc.VALC_CONST" +
            ",pnit.LCOUNT" +
                " FROM PANEL_ITEM pnit" +
                " LEFT OUTER JOIN VALIDATION_CODE valc" +
                " ON valc.VALC_ID = VALC_ID_ACTION_TYP" +
            " , PANEL pane, PRODUCT_GROUP prgp " +
            " WHERE prgp.PRGP_ID = ?" +
            "   AND pane.PANE_NAME = prgp.PRGP_CODE" +
            "   AND pnit.PANE_ID = pane.PANE_ID" +
            " ORDER BY pnit.PNIT_ROW, pnit.PNIT_COL";
        return cmd;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public Object[] populateFetchByProductGroupStatement(ITransactionContext transactionContext, PrimaryKey prgpId) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int col = 0;
        params[col++] = (prgpId == null) ? null
                         : ((SimplePrimaryKey)prgpId).getId();
        return params;
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public PersistenceEntity create(ITransactionContext context, PersistenceEntity dto) throws PersistenceException
    {
        // Statement number 1 is the only one that getCreateStatement, getPrimaryKey,
        // populateDTOWithPrimaryKey and populateCreateStatement handle; any other number reaches
        // their error branches.
        dto = createImpl(context, dto, 1);

        return dto;
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO
     */
    public String getCreateStatement(int statementNum)
    {
        switch(statementNum)
        {
            case 1:
                // This column list puts VALC_ID_ACTION_TYP before PNIT_RENDERER, the reverse of
                // the SELECT list, and populateCreateStatement follows this insert order. The
                // fifteen columns, fifteen placeholders and fifteen bound values must stay in
                // step.
                String SQL1 = "INSERT INTO PANEL_ITEM ( " +
                    "PNIT_ID" +
                    ",PANE_ID" +
                    ",PNGR_ID" +
                    ",PNIT_LABEL" +
                    ",PNIT_ROW" +
                    ",PNIT_COL" +
                    ",PNIT_ACTION" +
                    ",PNIT_IMAGE_UP" +
                    ",PNIT_IMAGE_DOWN" +
                    ",PNIT_IMAGE_DISABLE" +
                    ",PNIT_ALWAYS_ACTIVE" +
                    ",PNIT_EVENT_DATA" +
                    ",VALC_ID_ACTION_TYP" +
                    ",PNIT_RENDERER" +
                    ",LCOUNT" +
                    ")" +
                    "VALUES(" +
                    "?" +
                    ",?" +
                    ",?" +
                    ",?" +
                    ",?" +
                    ",?" +
                    ",?" +
                    ",?" +
                    ",?" +
                    ",?" +
                    ",?" +
                    ",?" +
                    ",?" +
                    ",?" +
                    ",?" +
                    ")";
                return SQL1;
        }
        // An unknown number raises java.lang.Error, which handlers catching Exception do not
        // intercept.
        throw new Error("Invalid statement number");
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNum) throws PersistenceException
    {
        switch(statementNum)
        {
          // Stores a newly drawn key in the DTO, replacing any key it already held.
          case 1:
            ((PanelItemDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNum));
            return;
        }
        throw new PersistenceException("Invalid statement number");
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNum) throws PersistenceException
    {
        switch(statementNum)
        {
          case 1:
            // New keys are drawn from the PANEL_ITEM_SEQ sequence through the inherited
            // getNextDatabaseId.
            return getNextDatabaseId(transactionContext, "PANEL_ITEM_SEQ");
        }
        throw new PersistenceException("Invalid statement number");
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNum) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] params = null;
        switch(statementNum)
        {
            case 1:
                int col = 0;
                // Fifteen slots, one for each column in the INSERT list, in that list's order.
                params = new Object[15];
                // The key is read from the DTO as it stands, so if no key has been assigned yet,
                // PNIT_ID is bound as NULL. Before any value is read, the counter is reset to
                // Constants.ZERO, replacing whatever the caller set, so each inserted row starts
                // from that value and each update adds one.
                PanelItemDTO dtoCast1 = (PanelItemDTO)dto;

                // Initialise default values:
                dtoCast1.setLCount(Constants.ZERO);

                // Set parameters and check for null values:
                params[col++] = (dtoCast1.getPrimaryKey() == null) ? null
                                 : ((SimplePrimaryKey)dtoCast1.getPrimaryKey()).getId();
                params[col++] = (dtoCast1.getPanelId() == null) ? null
                                 : ((SimplePrimaryKey)dtoCast1.getPanelId()).getId();
                params[col++] = (dtoCast1.getPanelGroupId() == null) ? null
                                 : ((SimplePrimaryKey)dtoCast1.getPanelGroupId()).getId();
                params[col++] = dtoCast1.getLabel();
                // Row and column are boxed as Integer for binding.
                params[col++] = new Integer(dtoCast1.getRow());
                params[col++] = new Integer(dtoCast1.getCol());
                params[col++] = dtoCast1.getEventAction();
                params[col++] = dtoCast1.getImageUp();
                params[col++] = dtoCast1.getImageDown();
                params[col++] = dtoCast1.getImageDisabled();
                // The always-active flag is boxed the same way.
                params[col++] = new Integer(dtoCast1.getAlwaysActive());
                params[col++] = dtoCast1.getEventData();
                // The action type comes before the renderer here, matching the INSERT column list
                // and not the SELECT order.
                params[col++] = (dtoCast1.getValidationCodeActionType() == null) ? null
                                 : ((SimplePrimaryKey)dtoCast1.getValidationCodeActionType()).getId();
                params[col++] = dtoCast1.getRenderer();
                // Binds the counter that was reset at the start of this case.
                params[col++] = dtoCast1.getLCount();

                // The DTO is marked persisted while its parameters are being built, before the
                // insert is executed.
                dto.setPersisted();
                return params;
        }
        throw new PersistenceException("Invalid statement number");
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public PersistenceEntity update(ITransactionContext context, PersistenceEntity dto) throws PersistenceException
    {
        // Update uses statement number 1, the only one getUpdateStatement and
        // populateUpdateStatement accept.
        dto = updateImpl(context, dto, 1);

        return dto;
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO
     */
    public String getUpdateStatement(int statementNum)
    {
        switch(statementNum)
        {
            case 1:
                // Every column is rewritten, PNIT_ID included with its own value. The extra LCOUNT
                // test in the WHERE clause keeps a row that has been changed since the DTO was
                // loaded from being overwritten.
                String SQL1 = "UPDATE PANEL_ITEM SET " +
                    "PNIT_ID=?" +
                    ",PANE_ID=?" +
                    ",PNGR_ID=?" +
                    ",PNIT_LABEL=?" +
                    ",PNIT_ROW=?" +
                    ",PNIT_COL=?" +
                    ",PNIT_ACTION=?" +
                    ",PNIT_IMAGE_UP=?" +
                    ",PNIT_IMAGE_DOWN=?" +
                    ",PNIT_IMAGE_DISABLE=?" +
                    ",PNIT_ALWAYS_ACTIVE=?" +
                    ",PNIT_EVENT_DATA=?" +
                    ",VALC_ID_ACTION_TYP=?" +
                    ",PNIT_RENDERER=?" +
                    ",LCOUNT=?" +
                    " WHERE PNIT_ID=? AND LCOUNT=?";
                return SQL1;
        }
        throw new Error("Invalid statement number");
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNum) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        switch(statementNum)
        {
            case 1:
                int col = 0;
                // Seventeen slots: fifteen SET values in the statement's column order, then
                // PNIT_ID and the loaded LCOUNT for the WHERE clause.
                params = new Object[17];
                PanelItemDTO dtoCast1 = (PanelItemDTO)dto;

                // Set parameters and check for null values:
                params[col++] = (dtoCast1.getPrimaryKey() == null) ? null
                                 : ((SimplePrimaryKey)dtoCast1.getPrimaryKey()).getId();
                params[col++] = (dtoCast1.getPanelId() == null) ? null
                                 : ((SimplePrimaryKey)dtoCast1.getPanelId()).getId();
                params[col++] = (dtoCast1.getPanelGroupId() == null) ? null
                                 : ((SimplePrimaryKey)dtoCast1.getPanelGroupId()).getId();
                params[col++] = dtoCast1.getLabel();
                params[col++] = new Integer(dtoCast1.getRow());
                params[col++] = new Integer(dtoCast1.getCol());
                params[col++] = dtoCast1.getEventAction();
                params[col++] = dtoCast1.getImageUp();
                params[col++] = dtoCast1.getImageDown();
                params[col++] = dtoCast1.getImageDisabled();
                params[col++] = new Integer(dtoCast1.getAlwaysActive());
                params[col++] = dtoCast1.getEventData();
                params[col++] = (dtoCast1.getValidationCodeActionType() == null) ? null
                                 : ((SimplePrimaryKey)dtoCast1.getValidationCodeActionType()).getId();
                params[col++] = dtoCast1.getRenderer();
                BigDecimal lCount = dtoCast1.getLCount();
                // Example: a DTO loaded with LCOUNT 4 binds 5 in the SET slot; if another update
                // has already raised the stored count to 5, the WHERE test for 4 matches no row. A
                // null counter stays null in both slots and does not become 1.
                BigDecimal newLCount = (lCount == null) ? null : lCount.add(BigDecimal.valueOf(1));
                params[col++] = newLCount;
                // The WHERE clause uses the current key, not getOldPrimaryKey, so it matches the
                // same value written to PNIT_ID in the first slot.
                params[col++] = (dtoCast1.getPrimaryKey() == null) ? null
                                 : ((SimplePrimaryKey)dtoCast1.getPrimaryKey()).getId();
                // The loaded count is matched in the WHERE clause; the SET slot stores it plus one,
                // and the DTO then carries the new count.
                params[col++] = lCount;
                // The DTO's counter is advanced while the parameters are being built, before the
                // UPDATE is executed.
                dtoCast1.setLCount(newLCount);

                dto.setPersisted();
                return params;
        }
        // An unknown number raises SQLException here, while getUpdateStatement raises Error for
        // the same case.
        throw new SQLException("Invalid statement number");
    }

    /**
     * @see com.cytelin.v21.star.persistence.panels.IPanelItemDAO
     */
    public void delete(ITransactionContext context, PersistenceEntity dto) throws PersistenceException
    {
        // Delete uses statement number 1, the only one getDeleteStatement and
        // populateDeleteStatement accept.
        deleteImpl(context, dto, 1);
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO
     */
    public String getDeleteStatement(int statementNum)
    {
        switch(statementNum)
        {
            case 1:
                // Matches on the key alone, without the LCOUNT test the update uses, so the row is
                // removed even if it changed after the DTO was loaded.
                String SQL1 = "DELETE FROM PANEL_ITEM WHERE " +
                    "PNIT_ID=?";
                return SQL1;
        }
        throw new Error("Invalid statement number");
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNum) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        switch(statementNum)
        {
            case 1:
                int col = 0;
                params = new Object[1];
                PanelItemDTO dtoCast1 = (PanelItemDTO)dto;

                // Set parameters and check for null values:
                params[col++] = (dtoCast1.getPrimaryKey() == null) ? null
                                 : ((SimplePrimaryKey)dtoCast1.getPrimaryKey()).getId();
                return params;
        }
        throw new SQLException("Invalid statement number");
    }
}
