/*
 * Maps the DEVICE_ERROR table to DeviceErrorDTO. It builds the SQL for listing all errors,
 * searching them by device name and inserting a new row, supplies the parameter arrays for those
 * statements, and turns each result row into a DTO whose old values match its current ones.
 * fetchAll and create hand their work to the inherited fetchAllImpl and createImpl, while the
 * statement, parameter and key methods are defined here. Column order is the shared contract: the
 * SELECT lists, the row mapper's index sequence and the INSERT parameter array must stay aligned.
 * It also renders a DTO's current and old values as an XML change record.
 */
package com.cytelin.v21.star.persistence.deviceerror;

import com.cytelin.v21.star.framework.common.util.Constants;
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

public class DeviceErrorDbDAO extends BaseDbDAO implements IDeviceErrorDAO
{
    /**
     * Get the required schema version number.
     */
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Builds a <table name='DEVICE_ERROR'> fragment with one element per non-null value, each
     * current element followed by its _OLD twin; a null value leaves its element out entirely.
     */
    public String getChangeXML (PersistenceEntity dto)
        throws UnsupportedMethodException
    {
        DeviceErrorDTO deviceErrorDTO = (DeviceErrorDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append ("  <table name='DEVICE_ERROR' action='")
              .append (dto.getAction())
              .append ("'>\n");
        Object o = null;

        // Dates are rendered as SQL timestamp text rather than through Date.toString.
        o = PersistenceDates.javaSqlTimestampString(deviceErrorDTO.getErrorDate());
        if(o != null)
        {
            buffer.append("    <DEVE_DATE>") .append (o) .append("</DEVE_DATE>\n");

        }

        o = PersistenceDates.javaSqlTimestampString(deviceErrorDTO.getOldErrorDate());
        if(o != null)
        {
            buffer.append("    <DEVE_DATE_OLD>") .append (o) .append("</DEVE_DATE_OLD>\n");

        }
        // Keys and the count are appended through their toString without formatXML; only the
        // string fields pass through formatXML.
        o = deviceErrorDTO.getDevice();
        if(o != null)
        {
            buffer.append("    <DEVC_ID>") .append (o) .append("</DEVC_ID>\n");

        }

        o = deviceErrorDTO.getOldDevice();
        if(o != null)
        {
            buffer.append("    <DEVC_ID_OLD>") .append (o) .append("</DEVC_ID_OLD>\n");

        }
        o = formatXML(deviceErrorDTO.getPrefix());
        if(o != null)
        {
            buffer.append("    <DEVE_PREFIX>") .append (o) .append("</DEVE_PREFIX>\n");

        }

        o = formatXML(deviceErrorDTO.getOldPrefix());
        if(o != null)
        {
            buffer.append("    <DEVE_PREFIX_OLD>") .append (o) .append("</DEVE_PREFIX_OLD>\n");

        }
        o = formatXML(deviceErrorDTO.getCode());
        if(o != null)
        {
            buffer.append("    <DEVE_CODE>") .append (o) .append("</DEVE_CODE>\n");

        }

        o = formatXML(deviceErrorDTO.getOldCode());
        if(o != null)
        {
            buffer.append("    <DEVE_CODE_OLD>") .append (o) .append("</DEVE_CODE_OLD>\n");

        }
        o = formatXML(deviceErrorDTO.getDescription());
        if(o != null)
        {
            buffer.append("    <DEVE_DESCRIPTION>") .append (o) .append("</DEVE_DESCRIPTION>\n");

        }

        o = formatXML(deviceErrorDTO.getOldDescription());
        if(o != null)
        {
            buffer.append("    <DEVE_DESCRIPTION_OLD>") .append (o) .append("</DEVE_DESCRIPTION_OLD>\n");

        }
        o = deviceErrorDTO.getLCount();
        if(o != null)
        {
            buffer.append("    <LCOUNT>") .append (o) .append("</LCOUNT>\n");

        }

        o = deviceErrorDTO.getOldLCount();
        if(o != null)
        {
            buffer.append("    <LCOUNT_OLD>") .append (o) .append("</LCOUNT_OLD>\n");

        }
        o = formatXML(deviceErrorDTO.getDeviceName());
        if(o != null)
        {
            buffer.append("    <DEVC_NAME>") .append (o) .append("</DEVC_NAME>\n");

        }

        o = formatXML(deviceErrorDTO.getOldDeviceName());
        if(o != null)
        {
            buffer.append("    <DEVC_NAME_OLD>") .append (o) .append("</DEVC_NAME_OLD>\n");

        }
        buffer.append ("  </table>\n");

        return buffer.toString();
    }
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Spring calls mapRow once per result row. A PersistenceException from DTO creation is
     * rethrown as SQLException, because mapRow may only declare SQLException; only the original
     * message is kept, not the exception itself.
     */
    protected static final class ResultMapper implements RowMapper
    {
        public Object mapRow (ResultSet resultSet, int i) throws SQLException
        {
            try
            {
                return createDTO (resultSet);
            }
            catch (PersistenceException pe)
            {
                throw new SQLException ("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Turns a nullable numeric column into a key, so a NULL DEVC_ID gives a null device rather
     * than a key wrapping null.
     */
    protected static SimplePrimaryKey simplePrimaryKey (BigDecimal bd)
    {
        if (bd == null)
        {
            return null;
        }
        return new SimplePrimaryKey (bd);
    }

    /**
     * Reads columns by position 1 to 7, in the order of both SELECT statements: date, device id,
     * prefix, code, description, count, device name. Each old value is copied from the current
     * value just set, so a freshly loaded DTO shows no difference between the two.
     */
    protected static PersistenceEntity createDTO (ResultSet rs)
        throws SQLException, PersistenceException
    {
        int index = 1;
        DeviceErrorDTO deviceErrorDTO = DeviceErrorDTOHome.create();
        deviceErrorDTO.setErrorDate(PersistenceDates.date (rs.getString (index++)));
        deviceErrorDTO.setOldErrorDate(deviceErrorDTO.getErrorDate());
        deviceErrorDTO.setDevice (simplePrimaryKey(rs.getBigDecimal (index++)));
        deviceErrorDTO.setOldDevice(deviceErrorDTO.getDevice());
        deviceErrorDTO.setPrefix(rs.getString (index++));
        deviceErrorDTO.setOldPrefix(deviceErrorDTO.getPrefix());
        deviceErrorDTO.setCode(rs.getString (index++));
        deviceErrorDTO.setOldCode(deviceErrorDTO.getCode());
        deviceErrorDTO.setDescription(rs.getString (index++));
        deviceErrorDTO.setOldDescription(deviceErrorDTO.getDescription());
        deviceErrorDTO.setLCount (minimiseScale(rs.getBigDecimal (index++)));
        deviceErrorDTO.setOldLCount(deviceErrorDTO.getLCount());
        deviceErrorDTO.setDeviceName(rs.getString (index++));
        deviceErrorDTO.setOldDeviceName(deviceErrorDTO.getDeviceName());
        // The load and persisted flags are set only after every field is filled.
        deviceErrorDTO.setLoaded();
        deviceErrorDTO.setPersisted();

        return deviceErrorDTO;
    }

    public RecordBlock fetchAll (ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException
    {
        return fetchAllImpl (transactionContext, start, blockSize);
    }

    public String getFetchAllStatement()
    {
        // The inner joins keep only errors whose device exists and has a matching org unit and
        // device type; ORG_UNIT and DEVICE_TYPE contribute no columns. Rows come newest first by
        // DEVE_DATE, and the seventh column, DEVC_NAME, comes from DEVICE rather than
        // DEVICE_ERROR.
        final String statement = "SELECT deve.DEVE_DATE,"   +
                "deve.DEVC_ID,"   +
                "deve.DEVE_PREFIX,"   +
                "deve.DEVE_CODE,"   +
                "deve.DEVE_DESCRIPTION,"   +
                "deve.LCOUNT,"   +
                "DEVC.DEVC_NAME "   +
            "FROM DEVICE_ERROR deve "   +
            "INNER JOIN DEVICE DEVC ON DEVC.DEVC_ID = DEVE.DEVC_ID "   +
            "INNER JOIN ORG_UNIT ORGU ON ORGU.ORGU_ID = DEVC.ORGU_ID "   +
            "INNER join DEVICE_TYPE DVTP ON DVTP.DVTP_ID = DEVC.DVTP_ID "   +
            "ORDER BY DEVE_DATE DESC";
        return statement;
    }

    public Object[] populateFetchAllStatement (ITransactionContext transactionContext)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {

        // The fetch-all statement has no placeholders, so there is nothing to bind.
        Object[] params =
            null;
        return params;
    }

    /**
     * Runs the name search and wraps every returned row in a RecordBlock labelled from start; a
     * blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK. start must be at least 1
     * and deviceName non-null, and both are checked before anything else.
     */
    public RecordBlock searchScaleErrorsByName(ITransactionContext transactionContext,String deviceName,int deviceNameSearchType, int start, int blockSize)
    throws PersistenceException
    {
        if (start < 1)
            {
                throw new InvalidStartRecordException("start must be at least 1");
            }
        if (deviceName == null)
            {
                throw new IllegalArgumentException("deviceName cannot be null");
            }
            List list = new ArrayList();
            RecordBlock recordBlock =
                RecordBlock.EMPTY_BLOCK;
            if (blockSize != 0)
            {
                try
                {
                    Object[] params = populateSearchScaleErrorsByNameStatement(transactionContext,deviceName,deviceNameSearchType);
                    // Argument types for the single parameter come from the inherited
                    // getArgumentTypes, and each row is mapped by a new ResultMapper.
                    list = jdbctemplate.query(getSearchScaleErrorsByNameStatement(),
                                                    params,
                                                    getArgumentTypes(params),
                                                    createRowMapper());
                    // The last record number is start plus the row count minus one: start 1 with 5
                    // rows gives 5, and an empty list gives start - 1, for example 0.
                    recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
                }
                catch (PersistenceException pe)
                {
                    // PersistenceException and its subclasses pass through unchanged; any other
                    // exception is logged and wrapped in a new PersistenceException.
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

    public String getSearchScaleErrorsByNameStatement()
    {
        // Same columns and joins as the fetch-all statement, filtered by a case-insensitive LIKE:
        // both the device name and the bound pattern are upper-cased, and the pattern is cast to
        // VARCHAR(50).
        final String statement = "SELECT deve.DEVE_DATE,"   +
                "deve.DEVC_ID,"   +
                "deve.DEVE_PREFIX,"   +
                "deve.DEVE_CODE,"   +
                "deve.DEVE_DESCRIPTION,"   +
                "deve.LCOUNT,"   +
                "DEVC.DEVC_NAME "   +
            "FROM DEVICE_ERROR deve "   +
            "INNER JOIN DEVICE DEVC ON DEVC.DEVC_ID = DEVE.DEVC_ID "   +
            "INNER JOIN ORG_UNIT ORGU ON ORGU.ORGU_ID = DEVC.ORGU_ID "   +
            "INNER join DEVICE_TYPE DVTP ON DVTP.DVTP_ID = DEVC.DVTP_ID "   +
            "WHERE UPPER(DEVC.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) "   +
            "ORDER BY deve.DEVE_DATE DESC";
        return statement;
    }

    public Object[] populateSearchScaleErrorsByNameStatement(ITransactionContext transactionContext,String deviceName,int deviceNameSearchType)
    throws SQLException, UnsupportedMethodException, PersistenceException,UnknownSearchTypeException
    {
        // Builds the single LIKE pattern from the match type. For the name scale, type 1 gives
        // scale%, type 2 gives %scale and type 3 gives %scale%, while type 0 passes the name as
        // given. Any other type throws UnknownSearchTypeException before the query runs.
        Object[] params =
            new Object[1];
        int i = 0;
        // 0: exact, 1: starts with, 2: ends with, 3: contains
        switch (deviceNameSearchType)
        {
            case 0 :
                break;
            case 1 :
                deviceName = deviceName + "%";
                break;
            case 2 :
                deviceName = "%" + deviceName;
                break;
            case 3 :
                deviceName = "%" + deviceName + "%";
                break;
            default :
                throw new UnknownSearchTypeException ("Unknown search type: deviceNameSearchType=" + deviceNameSearchType);
        }
        params[i++] = deviceName;
        return params;
    }

    public PersistenceEntity create (ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        // Delegates to the inherited createImpl with a statement count of 1; the statement-number
        // methods below accept only 1.
        dto = createImpl (transactionContext, dto, 1);
        return dto;
    }

    public String getCreateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
                // DEVC_NAME is left out because it belongs to the DEVICE table and is only read
                // through the join; populateCreateStatement binds the six placeholders in this
                // column order.
                String statement = "INSERT INTO DEVICE_ERROR ( "   +
                    "DEVE_DATE"  + "," +
                    "DEVC_ID"  + "," +
                    "DEVE_PREFIX"  + "," +
                    "DEVE_CODE"  + "," +
                    "DEVE_DESCRIPTION"  + "," +
                    "LCOUNT"  + ")" +
                    "VALUES(?,?,?,?,?,?)";
                return statement;
            default:
                // Any other number raises java.lang.Error, not a PersistenceException.
                throw new Error("Invalid statement number");
        }
    }

    protected void populateDTOWithPrimaryKey (ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch (statementNumber)
        {
            // The DTO has no identifier field, so nothing is copied back after the insert.
            case 1:
                // Nothing to do
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    protected PrimaryKey getPrimaryKey (ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch (statementNumber)
        {
            case 1:
                // Draws the next value from the DEVICE_ERROR_SEQ sequence; the INSERT itself lists
                // no id column.
                return getNextDatabaseId(transactionContext, "DEVICE_ERROR_SEQ");

            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    public Object[] populateCreateStatement (ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] params =
            null;

        switch (statementNumber)
        {
            case 1:
                // The six entries must follow the INSERT column order: date, device id, prefix,
                // code, description, count.
                params = new Object[6];
                DeviceErrorDTO deviceErrorDTO = (DeviceErrorDTO) dto;
                int i = 0;
                // The count is forced to Constants.ZERO before binding, overwriting any value the
                // caller set; because this goes through setLCount, the change is also reported to
                // setModified.
                deviceErrorDTO.setLCount(Constants.ZERO);
                params[i++] = PersistenceDates.databaseDate (deviceErrorDTO.getErrorDate());
                // A device key is bound by its numeric id; a null device binds a null parameter.
                params[i++] = (deviceErrorDTO.getDevice() == null) ? null : ((SimplePrimaryKey) deviceErrorDTO.getDevice()).getId();
                params[i++] = deviceErrorDTO.getPrefix();
                params[i++] = deviceErrorDTO.getCode();
                params[i++] = deviceErrorDTO.getDescription();
                params[i++] = deviceErrorDTO.getLCount();
                // The DTO is marked persisted as soon as its parameters are built.
                dto.setPersisted();
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }

        return params;
    }
}
