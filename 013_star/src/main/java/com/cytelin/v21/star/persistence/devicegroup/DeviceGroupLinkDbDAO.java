/*
 * Reads and writes rows of DEVC_DGRP_LINK, each of which links a device group (DGRP_ID) to a
 * device (DEVC_ID), through the inherited Spring jdbctemplate. Every query joins DEVICE_GROUP and
 * DEVICE to add the group code and description and the device short description and name.
 * createDTO maps the eight selected columns, in order, into a DeviceGroupLinkDTO whose old-value
 * fields start equal to the loaded ones. Create, update and delete delegate to inherited Impl
 * methods with statement number 1, and each statement number has an SQL text plus a populate
 * method whose array fills that text's placeholders in order. LCOUNT works as a version counter:
 * inserts set it to 0, updates and deletes match on it, and updates raise it by one in both the
 * row and the DTO.
 */
package com.cytelin.v21.star.persistence.devicegroup;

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
 * Declares no fields of its own, so every method works only on its arguments and on the inherited
 * jdbctemplate and log.
 */
public class DeviceGroupLinkDbDAO extends BaseDbDAO implements IDeviceGroupLinkDAO
{
    /* --BEGIN-IGNORE-- */
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }
    /* --END-IGNORE-- */

    public String getChangeXML(PersistenceEntity dto)
    	throws UnsupportedMethodException
    {
        // The cast throws ClassCastException for any entity that is not a DeviceGroupLinkDTO.
        DeviceGroupLinkDTO deviceGroupLinkDTO = (DeviceGroupLinkDTO)dto;
        StringBuffer xml = new StringBuffer();
        Object value;

        // The opening element carries the DTO's action, and each column that follows is written as
        // a pair: the current value, then the value it was loaded with under a name ending in
        // _OLD.
        xml.append("  <table name='' action='").append(dto.getAction()).append("'>\n");

        value = null;
        // Key objects are appended through their string form; a null value leaves its element out
        // entirely, so a reader of the fragment sees an absent element rather than an empty one.
        value = deviceGroupLinkDTO.getPrimaryKey();
        if (value != null)
        {
            xml.append("    <DEDL_ID>").append(value).append("</DEDL_ID>\n");
        }
        value = deviceGroupLinkDTO.getOldPrimaryKey();
        if (value != null)
        {
            xml.append("    <DEDL_ID_OLD>").append(value).append("</DEDL_ID_OLD>\n");
        }
        value = deviceGroupLinkDTO.getDeviceGroupId();
        if (value != null)
        {
            xml.append("    <DGRP_ID>").append(value).append("</DGRP_ID>\n");
        }
        value = deviceGroupLinkDTO.getOldDeviceGroupId();
        if (value != null)
        {
            xml.append("    <DGRP_ID_OLD>").append(value).append("</DGRP_ID_OLD>\n");
        }
        value = deviceGroupLinkDTO.getDeviceId();
        if (value != null)
        {
            xml.append("    <DEVC_ID>").append(value).append("</DEVC_ID>\n");
        }
        value = deviceGroupLinkDTO.getOldDeviceId();
        if (value != null)
        {
            xml.append("    <DEVC_ID_OLD>").append(value).append("</DEVC_ID_OLD>\n");
        }
        // The version counter is written for both states, so a change record shows the counter
        // before and after an update.
        value = deviceGroupLinkDTO.getLCount();
        if (value != null)
        {
            xml.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
        }
        value = deviceGroupLinkDTO.getOldLCount();
        if (value != null)
        {
            xml.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
        }
        // String fields pass through formatXML before the null test, so the test applies to
        // formatXML's result rather than to the raw field.
        value = formatXML(deviceGroupLinkDTO.getDeviceGroupCode());
        if (value != null)
        {
            xml.append("    <DGRP_CODE>").append(value).append("</DGRP_CODE>\n");
        }
        value = formatXML(deviceGroupLinkDTO.getOldDeviceGroupCode());
        if (value != null)
        {
            xml.append("    <DGRP_CODE_OLD>").append(value).append("</DGRP_CODE_OLD>\n");
        }
        value = formatXML(deviceGroupLinkDTO.getDeviceGroupDescription());
        if (value != null)
        {
            xml.append("    <DGRP_DESCRIPTION>").append(value).append("</DGRP_DESCRIPTION>\n");
        }
        value = formatXML(deviceGroupLinkDTO.getOldDeviceGroupDescription());
        if (value != null)
        {
            xml.append("    <DGRP_DESCRIPTION_OLD>").append(value).append("</DGRP_DESCRIPTION_OLD>\n");
        }
        value = formatXML(deviceGroupLinkDTO.getDeviceCode());
        if (value != null)
        {
            // The device code is written under DEVC_SHORT_DESC, the same column that createDTO
            // reads it from.
            xml.append("    <DEVC_SHORT_DESC>").append(value).append("</DEVC_SHORT_DESC>\n");
        }
        value = formatXML(deviceGroupLinkDTO.getOldDeviceCode());
        if (value != null)
        {
            xml.append("    <DEVC_SHORT_DESC_OLD>").append(value).append("</DEVC_SHORT_DESC_OLD>\n");
        }
        value = formatXML(deviceGroupLinkDTO.getDeviceName());
        if (value != null)
        {
            xml.append("    <DEVC_NAME>").append(value).append("</DEVC_NAME>\n");
        }
        value = formatXML(deviceGroupLinkDTO.getOldDeviceName());
        if (value != null)
        {
            xml.append("    <DEVC_NAME_OLD>").append(value).append("</DEVC_NAME_OLD>\n");
        }
        // Only the table element is produced here; any enclosing document is left to the caller.
        xml.append("  </table>\n");
        return xml.toString();
    }

    /**
     * Returns a new mapper on each call; the mapper holds no state, so any number of queries can
     * use their own instances.
     */
    protected RowMapper createRowMapper()
        throws SQLException,
            PersistenceException
    {
        return new DeviceGroupLinkDbDAO.ResultMapper();
    }
    protected static final class ResultMapper
        implements RowMapper
    {
        /**
         * rowNum is not used, because createDTO reads only the current row of the result set.
         */
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException
        {
            try
            {
                return createDTO(rs);
            }
            catch (PersistenceException pe)
            {
                // Spring's row-mapper contract allows only SQLException here, so the persistence
                // failure is rewrapped; only its message text is carried over.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Turns a nullable numeric column into a key object, returning null instead of a key that
     * wraps null, so an empty id column yields a null key on the DTO.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value)
    {
        /* --BEGIN-IGNORE-- */
        /*NULL_CHECK_NOT_REQUIRED*/
        /* --END-IGNORE-- */
        if (value == null)
        {
            return null;
        }
        return new SimplePrimaryKey(value);
    }

    protected static PersistenceEntity createDTO(ResultSet rs)
        throws SQLException,
            PersistenceException
    {
        // JDBC columns are 1-based, and index must advance in exactly the order of the SELECT
        // lists below: DEDL_ID, DGRP_ID, DEVC_ID, LCOUNT, DGRP_CODE, DGRP_DESCRIPTION,
        // DEVC_SHORT_DESC, DEVC_NAME. Adding or reordering a column in any statement needs the
        // same change here.
        int index = 1;

        DeviceGroupLinkDTO dto = DeviceGroupLinkDTOHome.create();
        // Each old-value field is set from the value just read, so a freshly loaded DTO has
        // identical current and old values until a caller changes them.
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setDeviceGroupId(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldDeviceGroupId(dto.getDeviceGroupId());
        dto.setDeviceId(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldDeviceId(dto.getDeviceId());
        // Unlike the three ids, LCOUNT stays a plain number; it goes through minimiseScale and is
        // not wrapped as a key.
        dto.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        dto.setOldLCount(dto.getLCount());
        // The four text columns come from the joined group and device tables, not from the link
        // table itself.
        dto.setDeviceGroupCode(rs.getString(index++));
        dto.setOldDeviceGroupCode(dto.getDeviceGroupCode());
        dto.setDeviceGroupDescription(rs.getString(index++));
        dto.setOldDeviceGroupDescription(dto.getDeviceGroupDescription());
        dto.setDeviceCode(rs.getString(index++));
        dto.setOldDeviceCode(dto.getDeviceCode());
        dto.setDeviceName(rs.getString(index++));
        dto.setOldDeviceName(dto.getDeviceName());

        // Flags the DTO as both loaded and already stored, because it came straight from a
        // database row.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    /* --BEGIN-IGNORE-- */
    /*SQL_STATEMENT_START*/
    /* --END-IGNORE-- */
    public PersistenceEntity fetchByPrimaryKey(
            ITransactionContext ctx,
        PrimaryKey primaryKey
    )
        throws
        PersistenceException
    {

        // Passes the key straight to the inherited implementation; the SQL and binding it pairs
        // with are the two methods below.
        return fetchByPrimaryKeyImpl(ctx,
                                     primaryKey);
    }

    /**
     * The comma joins with equality conditions act as inner joins, so a link whose device or group
     * row is missing is not returned even if its DEDL_ID matches.
     */
    public String getFetchByPrimaryKeyStatement()
    {
        /* --BEGIN-IGNORE-- */
        /*SQL_STATEMENT_START*/
        /* --END-IGNORE-- */

        String sql = "SELECT " +
        "dedl.DEDL_ID,dedl.DGRP_ID,dedl.DEVC_ID,dedl.LCOUNT," +
        "dgrp.DGRP_CODE," +
        "dgrp.DGRP_DESCRIPTION," +
        "devc.DEVC_SHORT_DESC," +
        "devc.DEVC_NAME " +
        "FROM DEVC_DGRP_LINK dedl, "+
            "DEVICE_GROUP dgrp, "+
            "DEVICE devc " +
        "WHERE dedl.DEDL_ID = ? "+
        "AND dedl.DEVC_ID = devc.DEVC_ID "+
        "AND dedl.DGRP_ID = dgrp.DGRP_ID";

        return sql;

    }

    public Object[] populateFetchByPrimaryKeyStatement(
            ITransactionContext ctx,
        PrimaryKey primaryKey
    )
        throws SQLException,
        UnsupportedMethodException,
        PersistenceException
    {

        Object[] objs = new Object[1];

        int i = 0;
        // The single placeholder receives the key's id; a null key binds SQL NULL, and a key of
        // any type other than SimplePrimaryKey throws ClassCastException.
        objs[i++] = (primaryKey == null)
                    /*NULL_CHECK_NOT_REQUIRED*/
                    ? null
                    : ((SimplePrimaryKey)primaryKey).getId();

        return objs;
    }

    /**
     * Returns the links between one group and one device as a RecordBlock; both keys are required,
     * and start must be 1 or more.
     */
    public RecordBlock fetchByGroupAndDevice(
            ITransactionContext ctx,
        PrimaryKey deviceGroupId ,
        PrimaryKey deviceId,
        int start,
        int blockSize
    )
        throws PersistenceException
    {
        /* --BEGIN-IGNORE-- */
        /*SQL_STATEMENT_START*/
        /* --END-IGNORE-- */
        if (start < 1)
        {
            // start is 1-based, so 0 or a negative value is rejected before the null checks run.
            throw new InvalidStartRecordException(
                    "start must be at least 1");
        }

        if (deviceGroupId == null)
        {
            throw new IllegalArgumentException(
                    "deviceGroupId cannot be null");
        }

        if (deviceId == null)
        {
            throw new IllegalArgumentException(
                    "deviceId cannot be null");
        }
        List blockList = new ArrayList();
        // Stays the shared empty block when blockSize is 0, so no query is issued in that case.
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        // Only 0 skips the query; a negative blockSize still runs it.
        if (blockSize != 0)
        {
            try
            {
                Object[] inputs = populateFetchByGroupAndDeviceStatement(ctx,deviceGroupId,deviceId);

                // Fetches every matching row: start and blockSize never reach the SQL, and the
                // list holds one DTO per row built by createDTO.
                blockList = (List)this.jdbctemplate.query(
                    getFetchByGroupAndDeviceStatement(),
                    inputs,
                    getArgumentTypes(inputs),
                    createRowMapper());
                // The last argument is the number of the final record. For example, start 1 with 3
                // rows gives 3, start 11 with 2 rows gives 12, and no rows gives start minus 1.
                rb = new RecordBlock(
                    blockList,
                    start,
                    blockSize,
                    0,
                    start + blockList.size() - 1
                    );
            }
            catch (PersistenceException pe)
            {
                // Rethrown unchanged so that the general catch below does not log and wrap a
                // failure that is already a persistence error.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Every other failure, including Spring data-access exceptions, is logged and then
                // wrapped with its cause.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return rb;
    }

    /**
     * Same column list and joins as the primary-key fetch, filtered by two placeholders: group id
     * first, then device id.
     */
    public String getFetchByGroupAndDeviceStatement()
    {
        /* --BEGIN-IGNORE-- */
        /*SQL_STATEMENT_START*/
        /* --END-IGNORE-- */

        String sql = "SELECT " +
        "dedl.DEDL_ID,dedl.DGRP_ID,dedl.DEVC_ID,dedl.LCOUNT," +
        "dgrp.DGRP_CODE," +
        "dgrp.DGRP_DESCRIPTION," +
        "devc.DEVC_SHORT_DESC," +
        "devc.DEVC_NAME " +
        "FROM DEVC_DGRP_LINK dedl, "+
            "DEVICE_GROUP dgrp, "+
            "DEVICE devc " +
        "WHERE dedl.DGRP_ID = ? "+
        "AND dedl.DEVC_ID = ? "+
        "AND dedl.DEVC_ID = devc.DEVC_ID "+
        "AND dedl.DGRP_ID = dgrp.DGRP_ID";

        return sql;

    }

    public Object[] populateFetchByGroupAndDeviceStatement(
            ITransactionContext ctx,
        PrimaryKey deviceGroupId ,
        PrimaryKey deviceId
    )
        throws SQLException,
        UnsupportedMethodException,
        PersistenceException
    {

        // The order of slots must match the placeholder order in the statement above: group id,
        // then device id.
        Object[] objs = new Object[2];

        int i = 0;
        objs[i++] = (deviceGroupId == null)
                    /*NULL_CHECK_NOT_REQUIRED*/
                    ? null
                    : ((SimplePrimaryKey)deviceGroupId).getId();

        objs[i++] = (deviceId == null)
                    /*NULL_CHECK_NOT_REQUIRED*/
                    ? null
                    : ((SimplePrimaryKey)deviceId).getId();

        return objs;
    }

    /**
     * Finds the links of one group whose device short description or device name matches a text
     * pattern, sorted by short description; the search types decide where wildcards are added.
     */
    public RecordBlock searchByDeviceGroup(
            ITransactionContext ctx,
        PrimaryKey deviceGroupId ,
        String deviceCode ,
        int deviceCodeSearchType,
        String deviceName ,
        int deviceNameSearchType,
        int start,
        int blockSize
    )
        throws PersistenceException
    {
        /* --BEGIN-IGNORE-- */
        /*SQL_STATEMENT_START*/
        /* --END-IGNORE-- */
        if (start < 1)
        {
            throw new InvalidStartRecordException(
                    "start must be at least 1");
        }

        if (deviceGroupId == null)
        {
            throw new IllegalArgumentException(
                    "deviceGroupId cannot be null");
        }

        // Empty strings pass these checks; with type 3, for example, "" becomes "%%", which
        // matches every non-null value.
        if (deviceCode == null)
        {
            throw new IllegalArgumentException(
                    "deviceCode cannot be null");
        }

        if (deviceName == null)
        {
            throw new IllegalArgumentException(
                    "deviceName cannot be null");
        }
        List blockList = new ArrayList();
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        // Checks on arguments run before this test, but an unknown search type is found only while
        // the arguments are built, so with blockSize 0 it goes unreported.
        if (blockSize != 0)
        {
            try
            {
                // The pattern strings are built here, before the query runs, and any exception
                // from this call goes through the same catch clauses as a query failure.
                Object[] inputs = populateSearchByDeviceGroupStatement(ctx,deviceGroupId,deviceCode,deviceCodeSearchType,deviceName,deviceNameSearchType);

                blockList = (List)this.jdbctemplate.query(
                    getSearchByDeviceGroupStatement(),
                    inputs,
                    getArgumentTypes(inputs),
                    createRowMapper());
                rb = new RecordBlock(
                    blockList,
                    start,
                    blockSize,
                    0,
                    start + blockList.size() - 1
                    );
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
        return rb;
    }

    /**
     * The two pattern placeholders are OR'd, so a row matches if either the short description or
     * the name matches. UPPER on both sides makes the match case-insensitive, and the order uses
     * LOWER so that sorting ignores case as well.
     */
    public String getSearchByDeviceGroupStatement()
    {
        /* --BEGIN-IGNORE-- */
        /*SQL_STATEMENT_START*/
        /* --END-IGNORE-- */

        String sql = "SELECT " +
        "dedl.DEDL_ID,dedl.DGRP_ID,dedl.DEVC_ID,dedl.LCOUNT," +
        "dgrp.DGRP_CODE," +
        "dgrp.DGRP_DESCRIPTION," +
        "devc.DEVC_SHORT_DESC," +
        "devc.DEVC_NAME " +
        "FROM DEVC_DGRP_LINK dedl, "+
            "DEVICE_GROUP dgrp, "+
            "DEVICE devc " +
        "WHERE dedl.DGRP_ID = ? "+
        "AND ( UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))) "+
        "AND dedl.DEVC_ID = devc.DEVC_ID "+
        "AND dedl.DGRP_ID = dgrp.DGRP_ID "+
        "ORDER BY LOWER(devc.DEVC_SHORT_DESC) ASC";

        return sql;

    }

    public Object[] populateSearchByDeviceGroupStatement(
            ITransactionContext ctx,
        PrimaryKey deviceGroupId ,
        String deviceCode ,
        int deviceCodeSearchType,
        String deviceName ,
        int deviceNameSearchType
    )
        throws SQLException,
        UnsupportedMethodException,
        PersistenceException,
        UnknownSearchTypeException
    {

        // Three slots in placeholder order: group id, device code pattern, device name pattern.
        Object[] objs = new Object[3];

        int i = 0;
        objs[i++] = (deviceGroupId == null)
                    /*NULL_CHECK_NOT_REQUIRED*/
                    ? null
                    : ((SimplePrimaryKey)deviceGroupId).getId();

        /* --BEGIN-IGNORE-- */
        /*NULL_CHECK_NOT_REQUIRED*/
        /* --END-IGNORE-- */
        // search types: 0 exact, 1 starts with, 2 ends with, 3 contains
        switch (deviceCodeSearchType)
        {

        // Type 0 leaves the text as given; it is still compared with LIKE, so the match is exact
        // only when the text holds no wildcard characters.
        case 0:
            break;
        case 1:
            deviceCode = deviceCode + "%";
            break;

        case 2:
            deviceCode = "%" + deviceCode;
            break;

        case 3:
            // The char operands join as text because the other operand is a String, so "ab"
            // becomes "%ab%".
            deviceCode = '%' + deviceCode + '%';
            break;

        // Any search type outside 0 to 3 is rejected, naming the parameter and its value.
        default:
            throw new UnknownSearchTypeException(
                "Unknown search type: "
                + "deviceCodeSearchType=" +  deviceCodeSearchType
            );
        }
        // The device code pattern fills the placeholder compared against DEVC_SHORT_DESC.
        objs[i++] = (deviceCode == null)
                    /*NULL_CHECK_NOT_REQUIRED*/
                    ? null
                    : deviceCode;

        /* --BEGIN-IGNORE-- */
        /*NULL_CHECK_NOT_REQUIRED*/
        /* --END-IGNORE-- */
        switch (deviceNameSearchType)
        {

        case 0:
            break;
        case 1:
            deviceName = deviceName + "%";
            break;

        case 2:
            deviceName = "%" + deviceName;
            break;

        case 3:
            deviceName = '%' + deviceName + '%';
            break;

        default:
            throw new UnknownSearchTypeException(
                "Unknown search type: "
                + "deviceNameSearchType=" +  deviceNameSearchType
            );
        }
        // The device name pattern fills the last placeholder, which is compared against DEVC_NAME.
        objs[i++] = (deviceName == null)
                    /*NULL_CHECK_NOT_REQUIRED*/
                    ? null
                    : deviceName;

        return objs;
    }

    /**
     * Finds the groups that one device belongs to, matching the text on group code or group
     * description, with the same start, blockSize and search-type rules as searchByDeviceGroup.
     */
    public RecordBlock searchByDevice(
            ITransactionContext ctx,
        PrimaryKey deviceId ,
        String deviceGroupCode ,
        int deviceGroupCodeSearchType,
        String deviceGroupDescription ,
        int deviceGroupDescriptionSearchType,
        int start,
        int blockSize
    )
        throws PersistenceException
    {
        /* --BEGIN-IGNORE-- */
        /*SQL_STATEMENT_START*/
        /* --END-IGNORE-- */
        if (start < 1)
        {
            throw new InvalidStartRecordException(
                    "start must be at least 1");
        }

        if (deviceId == null)
        {
            throw new IllegalArgumentException(
                    "deviceId cannot be null");
        }

        if (deviceGroupCode == null)
        {
            throw new IllegalArgumentException(
                    "deviceGroupCode cannot be null");
        }

        if (deviceGroupDescription == null)
        {
            throw new IllegalArgumentException(
                    "deviceGroupDescription cannot be null");
        }
        List blockList = new ArrayList();
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        // As in the other searches, blockSize 0 returns the empty block without running the query
        // or checking the search types.
        if (blockSize != 0)
        {
            try
            {
                Object[] inputs = populateSearchByDeviceStatement(ctx,deviceId,deviceGroupCode,deviceGroupCodeSearchType,deviceGroupDescription,deviceGroupDescriptionSearchType);

                // All matching rows are fetched and mapped; start and blockSize only describe the
                // returned block.
                blockList = (List)this.jdbctemplate.query(
                    getSearchByDeviceStatement(),
                    inputs,
                    getArgumentTypes(inputs),
                    createRowMapper());
                // End record is start plus the row count minus 1; for example, start 5 with 4 rows
                // gives 8.
                rb = new RecordBlock(
                    blockList,
                    start,
                    blockSize,
                    0,
                    start + blockList.size() - 1
                    );
            }
            catch (PersistenceException pe)
            {
                // Persistence errors pass through without being logged or wrapped again.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Any other exception is logged and wrapped with its cause.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return rb;
    }

    /**
     * Mirrors the group search with the roles swapped: fixed device id, patterns on group code or
     * description, case-insensitive, ordered by group code ignoring case.
     */
    public String getSearchByDeviceStatement()
    {
        /* --BEGIN-IGNORE-- */
        /*SQL_STATEMENT_START*/
        /* --END-IGNORE-- */

        String sql = "SELECT " +
        "dedl.DEDL_ID,dedl.DGRP_ID,dedl.DEVC_ID,dedl.LCOUNT," +
        "dgrp.DGRP_CODE," +
        "dgrp.DGRP_DESCRIPTION," +
        "devc.DEVC_SHORT_DESC," +
        "devc.DEVC_NAME " +
        "FROM DEVC_DGRP_LINK dedl, "+
            "DEVICE_GROUP dgrp, "+
            "DEVICE devc " +
        "WHERE dedl.DEVC_ID = ? "+
        "AND ( UPPER(dgrp.DGRP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(dgrp.DGRP_DESCRIPTION) LIKE UPPER(CAST(? AS VARCHAR(255)))) "+
        "AND dedl.DEVC_ID = devc.DEVC_ID "+
        "AND dedl.DGRP_ID = dgrp.DGRP_ID "+
        "ORDER BY LOWER(dgrp.DGRP_CODE) ASC";

        return sql;

    }

    public Object[] populateSearchByDeviceStatement(
            ITransactionContext ctx,
        PrimaryKey deviceId ,
        String deviceGroupCode ,
        int deviceGroupCodeSearchType,
        String deviceGroupDescription ,
        int deviceGroupDescriptionSearchType
    )
        throws SQLException,
        UnsupportedMethodException,
        PersistenceException,
        UnknownSearchTypeException
    {

        // Three slots in placeholder order: device id, group code pattern, group description
        // pattern.
        Object[] objs = new Object[3];

        int i = 0;
        objs[i++] = (deviceId == null)
                    /*NULL_CHECK_NOT_REQUIRED*/
                    ? null
                    : ((SimplePrimaryKey)deviceId).getId();

        /* --BEGIN-IGNORE-- */
        /*NULL_CHECK_NOT_REQUIRED*/
        /* --END-IGNORE-- */
        // search types: 0 exact, 1 starts with, 2 ends with, 3 contains
        switch (deviceGroupCodeSearchType)
        {

        case 0:
            break;
        case 1:
            deviceGroupCode = deviceGroupCode + "%";
            break;

        case 2:
            deviceGroupCode = "%" + deviceGroupCode;
            break;

        case 3:
            // For example, a group code of "net" with type 3 binds "%net%".
            deviceGroupCode = '%' + deviceGroupCode + '%';
            break;

        default:
            throw new UnknownSearchTypeException(
                "Unknown search type: "
                + "deviceGroupCodeSearchType=" +  deviceGroupCodeSearchType
            );
        }
        objs[i++] = (deviceGroupCode == null)
                    /*NULL_CHECK_NOT_REQUIRED*/
                    ? null
                    : deviceGroupCode;

        /* --BEGIN-IGNORE-- */
        /*NULL_CHECK_NOT_REQUIRED*/
        /* --END-IGNORE-- */
        switch (deviceGroupDescriptionSearchType)
        {

        case 0:
            break;
        case 1:
            deviceGroupDescription = deviceGroupDescription + "%";
            break;

        case 2:
            deviceGroupDescription = "%" + deviceGroupDescription;
            break;

        case 3:
            deviceGroupDescription = '%' + deviceGroupDescription + '%';
            break;

        default:
            throw new UnknownSearchTypeException(
                "Unknown search type: "
                + "deviceGroupDescriptionSearchType=" +  deviceGroupDescriptionSearchType
            );
        }
        // The description pattern fills the placeholder compared against DGRP_DESCRIPTION.
        objs[i++] = (deviceGroupDescription == null)
                    /*NULL_CHECK_NOT_REQUIRED*/
                    ? null
                    : deviceGroupDescription;

        return objs;
    }

    /* --BEGIN-IGNORE-- */
    /*SQL_STATEMENT_START*/
    /* --END-IGNORE-- */

    public PersistenceEntity update(
        ITransactionContext ctx,
        PersistenceEntity dto
    )
        throws
        PersistenceException
    {

        // Runs update statement 1; the returned entity is the one the inherited implementation
        // hands back.
        dto = updateImpl(ctx,
                         dto,
                         1);

        return dto;
    }

    /**
     * Only statement 1 exists; any other number throws an Error rather than a checked exception.
     */
    public String getUpdateStatement(int pStatementNumber)
    {
        /* --BEGIN-IGNORE-- */
        /*SQL_STATEMENT_START*/
        /* --END-IGNORE-- */
        switch (pStatementNumber)
        {
        case 1:
            {

                // The WHERE clause matches on the DTO's LCOUNT as well as its id, and the SET
                // clause increments LCOUNT in the database. If another writer has already changed
                // the row, no row matches, and this statement does nothing.
                String sql = "UPDATE DEVC_DGRP_LINK SET " +
                    "DEDL_ID=?," +
                    "DGRP_ID=?," +
                    "DEVC_ID=?," +
                    "LCOUNT=LCOUNT+1 WHERE DEDL_ID = ? " +
                    "AND LCOUNT = ?";
                return sql;
            }

            default:
            throw new Error("Invalid statement number");
        }

    }

    public Object[] populateUpdateStatement(
            ITransactionContext ctx,
        PersistenceEntity pDTO,
        int pStatementNumber
    )
        throws SQLException,
        UnsupportedMethodException,
        PersistenceException
    {

        Object[] objs = null;
        /*NULL_CHECK_NOT_REQUIRED*/

        switch (pStatementNumber)
        {

        case 1:
            {

                // Five slots: DEDL_ID, DGRP_ID and DEVC_ID for the SET clause, then DEDL_ID and
                // LCOUNT for the WHERE clause.
                objs = new Object[5];
                DeviceGroupLinkDTO dto = (DeviceGroupLinkDTO)pDTO;

                /* --BEGIN-IGNORE-- */
				/*VARCHAR_BOUNDARY_CHECK_NOT_REQUIRED*/
                /* --END-IGNORE-- */

                //Set the fields to update
                int i = 0;
                // The key is written back to DEDL_ID as well as used in the WHERE clause, so the
                // id column is set to its own value.
                objs[i++] = (dto.getPrimaryKey() == null)
                            /*NULL_CHECK_NOT_REQUIRED*/
                            ? null
                            : ((SimplePrimaryKey)dto.getPrimaryKey()).
                            getId();
                objs[i++] = (dto.getDeviceGroupId() == null)
                            /*NULL_CHECK_NOT_REQUIRED*/
                            ? null
                            : ((SimplePrimaryKey)dto.getDeviceGroupId()).
                            getId();
                objs[i++] = (dto.getDeviceId() == null)
                            /*NULL_CHECK_NOT_REQUIRED*/
                            ? null
                            : ((SimplePrimaryKey)dto.getDeviceId()).getId();

                //Set the where criteria
                objs[i++] = (dto.getPrimaryKey() == null)
                            /*NULL_CHECK_NOT_REQUIRED*/
                            ? null
                            : ((SimplePrimaryKey)dto.getPrimaryKey()).
                            getId();
                // The current count is bound before it is increased. For example, a DTO holding 4
                // matches the row with LCOUNT 4, the row becomes 5, and the DTO is then set to 5
                // to match. getLCount must not be null here, because it is dereferenced.
                objs[i++] = (dto.getLCount());
                dto.setLCount(dto.getLCount().add(Constants.ONE));

                // The counter increase and the persisted flag are applied while the arguments are
                // built, before the statement itself runs.
                dto.setPersisted();

                break;
            }

            default:
            // Unlike getUpdateStatement, an unknown number here throws a checked SQLException.
            throw new SQLException("Invalid statement number");
        }
        return objs;
    }

    /* --BEGIN-IGNORE-- */
    /*SQL_STATEMENT_START*/
    /* --END-IGNORE-- */


    public PersistenceEntity create(
            ITransactionContext ctx,
        PersistenceEntity dto
    )
        throws
        PersistenceException
    {
        // Runs insert statement 1 and returns the entity handed back by the inherited
        // implementation.
        dto = createImpl(ctx,
                         dto,
                         1);
        return dto;
    }

    /* --BEGIN-IGNORE-- */
    /*SQL_STATEMENT_START*/
    /* --END-IGNORE-- */

    public String getCreateStatement(int pStatementNumber)
    {
        // Only statement 1 exists; any other number throws an Error.
        switch (pStatementNumber)
        {

        case 1:
            {

                // Inserts only the four link-table columns; the group and device text fields on
                // the DTO are read-only joins and are never written.
                String sql = "INSERT INTO DEVC_DGRP_LINK ( " +
                "DEDL_ID," +
                "DGRP_ID," +
                "DEVC_ID," +
                "LCOUNT)VALUES(" +
                "?," +
                "?," +
                "?," +
                "?)";
                return sql;
            }
            default:
                throw new Error("Invalid statement number");
        }
    }

    protected void populateDTOWithPrimaryKey(
            ITransactionContext ctx,
        PersistenceEntity pDTO,
        int pStatementNumber)
        throws PersistenceException
    {

        switch (pStatementNumber)
        {

        // Stores a newly drawn key on the DTO, which populateCreateStatement then reads for the
        // DEDL_ID slot.
        case 1:
            ((DeviceGroupLinkDTO)pDTO).setPrimaryKey(
            getPrimaryKey(ctx,pDTO,pStatementNumber));
            break;

        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    protected PrimaryKey getPrimaryKey(
            ITransactionContext ctx,
        PersistenceEntity pDTO,
        int pStatementNumber)
        throws PersistenceException
    {

        switch (pStatementNumber)
        {

        // Draws the next id from the DEVC_DGRP_LINK_SEQ sequence, so every call uses up a new
        // value whether or not the insert succeeds.
        case 1:
            /* --BEGIN-IGNORE-- */
			/*NULL_CHECK_NOT_REQUIRED*/
            /* --END-IGNORE-- */
            return getNextDatabaseId(ctx,"DEVC_DGRP_LINK_SEQ");

        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    public Object[] populateCreateStatement(
            ITransactionContext ctx,
        PersistenceEntity pDTO,
        int pStatementNumber
    )
        throws SQLException,
        UnsupportedMethodException,
        PersistenceException,
        PersistenceException
    {

        Object[] objs = null;
        /*NULL_CHECK_NOT_REQUIRED*/

        switch (pStatementNumber)
        {

        case 1:
            {

                objs = new Object[4];

                DeviceGroupLinkDTO dto = (DeviceGroupLinkDTO)pDTO;

                //Set the fields to insert
                int i = 0;
                // Any count the caller set is discarded, so every new row starts at version 0, and
                // the DTO then matches the stored row.
                dto.setLCount(Constants.ZERO);
                // Reads whatever key the DTO holds at this point; populateDTOWithPrimaryKey is
                // what places a sequence-drawn key there.
                objs[i++] = (dto.getPrimaryKey() == null)
                            /*NULL_CHECK_NOT_REQUIRED*/
                            ? null
                            : ((SimplePrimaryKey)dto.getPrimaryKey()).
                            getId();
                objs[i++] = (dto.getDeviceGroupId() == null)
                            /*NULL_CHECK_NOT_REQUIRED*/
                            ? null
                            : ((SimplePrimaryKey)dto.getDeviceGroupId()).
                            getId();
                objs[i++] = (dto.getDeviceId() == null)
                            /*NULL_CHECK_NOT_REQUIRED*/
                            ? null
                            : ((SimplePrimaryKey)dto.getDeviceId()).getId();
                objs[i++] = (dto.getLCount());

                // Marked as stored during argument building, before the insert runs.
                dto.setPersisted();

                break;
            }
            default:
                throw new PersistenceException("Invalid statement number");
        }

        return objs;
    }

    /* --BEGIN-IGNORE-- */
    /*SQL_STATEMENT_START*/
    /* --END-IGNORE-- */

    public void delete(
            ITransactionContext ctx,
        PersistenceEntity dto
    )
        throws
        PersistenceException
    {

        // Runs delete statement 1, whose WHERE clause uses the DTO's id and version counter.
        deleteImpl(ctx,
                   dto,
                   1);
    }

    public String getDeleteStatement(int pStatementNumber)
    {
        /* --BEGIN-IGNORE-- */
        /*SQL_STATEMENT_START*/
        /* --END-IGNORE-- */
        switch (pStatementNumber)
        {
        case 1:
            {

                // Matching on LCOUNT means a DTO with an outdated count deletes nothing.
                String sql = "DELETE FROM DEVC_DGRP_LINK WHERE DEDL_ID = ? " +
                    "AND LCOUNT = ?";

                return sql;
            }

            default:
            throw new Error("Invalid statement number");
        }

    }

    public Object[] populateDeleteStatement(
            ITransactionContext ctx,
        PersistenceEntity pDTO,
        int pStatementNumber
    )
        throws SQLException,
        UnsupportedMethodException,
        PersistenceException
    {

        Object[] objs = null;
        /*NULL_CHECK_NOT_REQUIRED*/

        switch (pStatementNumber)
        {

        case 1:
            {

                objs = new Object[2];

                DeviceGroupLinkDTO dto = (DeviceGroupLinkDTO)pDTO;

                //Set the where criteria
                int i = 0;
                // Two slots in placeholder order: the key's id, then the DTO's current LCount
                // unchanged; unlike update, the count is not increased here.
                objs[i++] = (dto.getPrimaryKey() == null)
                            /*NULL_CHECK_NOT_REQUIRED*/
                            ? null
                            : ((SimplePrimaryKey)dto.getPrimaryKey()).
                            getId();
                objs[i++] = (dto.getLCount());

                break;
            }
            default:
            throw new SQLException("Invalid statement number");
        }
        return objs;
    }


}
