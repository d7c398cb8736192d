package com.cytelin.v21.star.persistence.device;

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
 * DAO for DEVICE_PERSONALITY. All five SELECTs share one 11-column list, and createDTO reads it by
 * position, so the lists and createDTO must change together. Every SELECT inner-joins DEVICE_TYPE
 * through DEVP_DVTP_LINK.
 */
public class DevicePersonalityDbDAO extends BaseDbDAO implements IDevicePersonalityDAO {

    /**
     * Schema version that the column lists and statements in this class are written against.
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }
	    /**
    	 * Generates the XML representing a change to a single record in an table.<br>
    	 *
    	 * @param dto The DTO object for which the change XML should be generated.
    	 * @return The XML representing the change in the form:
    	 * <pre>    &lt;table name='DEVICE_PERSONALITY' action='[C|U|D]' &gt;
    	 *      &lt;COLUMN_NAME&gt;NEW_VALUE&lt;/COLUMN_NAME&gt;
    	 *      ...
    	 *    &lt;/table&gt;
    	 *</pre>
         * @throws UnsupportedMethodException if the DTO action is unsupported.
    	 */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        //cast the dto to the type of DTO we need
        DevicePersonalityDTO devicePersonalityDTO = (DevicePersonalityDTO) dto;
        
        //create a StringBuffer to hold the resulting XML
        StringBuffer buffer = new StringBuffer();

        // The action attribute is whatever dto.getAction() returns; it is not checked here.
        buffer.append("  <table name='DEVICE_PERSONALITY' action='").append(dto.getAction()).append("'>\n");
       
        // DEVICE_PERSONALITY.DEVP_ID
        Object devpId = null;

        // Each nullable column is written as a current element and an _OLD element. Either one is
        // left out entirely when its value is null, so a missing element means null.
        devpId = devicePersonalityDTO.getPrimaryKey();
        if (devpId != null) {
            buffer.append("    <DEVP_ID>").append(devpId).append("</DEVP_ID>\n");
        }
        devpId = devicePersonalityDTO.getOldPrimaryKey();
        if (devpId != null) {
            buffer.append("    <DEVP_ID_OLD>").append(devpId).append("</DEVP_ID_OLD>\n");
        }

        // DEVICE_PERSONALITY.DEVP_CODE
        Object devpCode = null;

        // Only string values go through formatXML. Keys and numbers are appended directly through
        // their toString.
        devpCode = formatXML(devicePersonalityDTO.getCode());
        if (devpCode != null) {
            buffer.append("    <DEVP_CODE>").append(devpCode).append("</DEVP_CODE>\n");
        }
        devpCode = formatXML(devicePersonalityDTO.getOldCode());
        if (devpCode != null) {
            buffer.append("    <DEVP_CODE_OLD>").append(devpCode).append("</DEVP_CODE_OLD>\n");
        }

        // DEVICE_PERSONALITY.DEVP_NAME
        Object devpName = null;

        devpName = formatXML(devicePersonalityDTO.getName());
        if (devpName != null) {
            buffer.append("    <DEVP_NAME>").append(devpName).append("</DEVP_NAME>\n");
        }
        devpName = formatXML(devicePersonalityDTO.getOldName());
        if (devpName != null) {
            buffer.append("    <DEVP_NAME_OLD>").append(devpName).append("</DEVP_NAME_OLD>\n");
        }

        // DEVICE_PERSONALITY.DEVP_APP_VERSION
        Object devpAppVersion = null;

        devpAppVersion = formatXML(devicePersonalityDTO.getAppVersion());
        if (devpAppVersion != null) {
            buffer.append("    <DEVP_APP_VERSION>").append(devpAppVersion).append("</DEVP_APP_VERSION>\n");
        }
        devpAppVersion = formatXML(devicePersonalityDTO.getOldAppVersion());
        if (devpAppVersion != null) {
            buffer.append("    <DEVP_APP_VERSION_OLD>").append(devpAppVersion).append("</DEVP_APP_VERSION_OLD>\n");
        }

        // DEVICE_PERSONALITY.DEVP_PRINT_RECEIPT
        buffer.append("    <DEVP_PRINT_RECEIPT>").append(
                        devicePersonalityDTO.getPrintReceipt() ? 1 : 0).append(
                        "</DEVP_PRINT_RECEIPT>\n");
        // Boolean columns are always written, both current and old, as 1 or 0. They never drop out
        // like the nullable ones. createDTO reads them back with only 1 meaning true.
        buffer.append("    <DEVP_PRINT_RECEIPT_OLD>").append(
                        devicePersonalityDTO.getOldPrintReceipt() ? 1 : 0).append(
                        "</DEVP_PRINT_RECEIPT_OLD>\n");

        // DEVICE_PERSONALITY.DEVP_SINGLE_LINE
        buffer.append("    <DEVP_SINGLE_LINE>").append(
                        devicePersonalityDTO.getSingleLine() ? 1 : 0).append(
                        "</DEVP_SINGLE_LINE>\n");
        buffer.append("    <DEVP_SINGLE_LINE_OLD>").append(
                        devicePersonalityDTO.getOldSingleLine() ? 1 : 0).append(
                        "</DEVP_SINGLE_LINE_OLD>\n");

        // DEVICE_PERSONALITY.LCOUNT
        Object lCount = null;

        // LCOUNT is the optimistic-lock counter that the update and delete statements match on.
        lCount = devicePersonalityDTO.getLCount();
        if (lCount != null) {
            buffer.append("    <LCOUNT>").append(lCount).append("</LCOUNT>\n");
        }
        lCount = devicePersonalityDTO.getOldLCount();
        if (lCount != null) {
            buffer.append("    <LCOUNT_OLD>").append(lCount).append("</LCOUNT_OLD>\n");
        }

        // DEVICE_PERSONALITY.PNGR_ID_HOT_KEY
        Object panelGroupHotKey = null;

        panelGroupHotKey = devicePersonalityDTO.getHotKeyPanelGroup();
        if (panelGroupHotKey != null) {
            buffer.append("    <PNGR_ID_HOT_KEY>").append(panelGroupHotKey).append("</PNGR_ID_HOT_KEY>\n");
        }
        panelGroupHotKey = devicePersonalityDTO.getOldHotKeyPanelGroup();
        if (panelGroupHotKey != null) {
            buffer.append("    <PNGR_ID_HOT_KEY_OLD>").append(panelGroupHotKey).append("</PNGR_ID_HOT_KEY_OLD>\n");
        }
         

        // Transients
        
        Object posAppVersion = null;
        
        // The transient app version is written under the DEVP_APP_VERSION tags.
        posAppVersion = formatXML(devicePersonalityDTO.getPosAppVersion());
        if (posAppVersion != null) {
            buffer.append("    <DEVP_APP_VERSION>").append(posAppVersion).append("</DEVP_APP_VERSION>\n");
        }
        posAppVersion = formatXML(devicePersonalityDTO.getOldPosAppVersion());
        if (posAppVersion != null) {
            buffer.append("    <DEVP_APP_VERSION_OLD>").append(posAppVersion).append("</DEVP_APP_VERSION_OLD>\n");
        }
        
        Object rcptFromVal = null;
        
        rcptFromVal = devicePersonalityDTO.getRcptFromVal();
        if (rcptFromVal != null) {
            buffer.append("    <DEVP_RCPT_FROM_VAL>").append(rcptFromVal).append("</DEVP_RCPT_FROM_VAL>\n");
        }
        rcptFromVal = devicePersonalityDTO.getOldRcptFromVal();
        if (rcptFromVal != null) {
            buffer.append("    <DEVP_RCPT_FROM_VAL_OLD>").append(rcptFromVal).append("</DEVP_RCPT_FROM_VAL_OLD>\n");
        }
                
        // End of XML
        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /**
     * Return an Object that implements the RowMapper interface used for processing select results.<br>
     *
     * @return An object that implements the RowMapper interface.
     * @throws SQLException if there was an error populating the attributes of the statement.
     * @throws PersistenceException if there was an error creating the mapper.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // A new mapper is built for every query. ResultMapper holds no state.
        return (new ResultMapper());
    }

    /**
     * Special RowMapper class that creates DTOs from resultset rows.<br>
     */
    protected final static class ResultMapper implements RowMapper {
        /**
         * Create a DTO from the resultset
         *
         * @param resultSet The resultset containing the row returned by the query.
         * @param rowNum The row number of this row in the resultset.
         * @return The DTO to add to the resultset.
         * @exception SQLException if there was a problem creating the DTO from the resultset.
         */
        public Object mapRow(final ResultSet resultSet, int rowNum) throws SQLException {
            Object result;

            try {
                result = createDTO(resultSet);
            } catch (PersistenceException pe) {
                // This converts PersistenceException to SQLException so it can leave through the
                // RowMapper signature. Only the message is carried over; the original exception is
                // not attached as the cause.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }

            return (result);
        }
    }

    /**
     * Creates a SimplePrimaryKey from the given BigDecimal object.<br>
     * Returns null if the id is null.<br>
     *
     * @param id The BigDecimal object holding the primary key id.
     * @return A new SimplePrimaryKey.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
        // A null id yields a null key rather than a key wrapping null. This is what lets the
        // nullable PNGR_ID_HOT_KEY column map to no hot key panel group.
        if (id == null) {
            return (null);
        } else {
            return (new SimplePrimaryKey(id));
        }
    }

    /**
     * Create a DevicePersonalityDTO from the given resultset.<br>
     * Note that this assumes that the result set contains the fields in the exact order specified in the
     * generated fetch all or select statement 
     *
     * @param resultSet The resultset from which to create the new DevicePersonalityDTO from.
     * @return A new DevicePersonalityDTO.
     * @throws SQLException if there is an error accessing the resultset.
     * @throws PersistenceException if somethings wrong.
     */
    protected static PersistenceEntity createDTO(final ResultSet resultSet) throws SQLException, PersistenceException {
        //position in result set
        int pos = 1;
        // Create a new DevicePersonalityDTO
        DevicePersonalityDTO devicePersonality = DevicePersonalityDTOHome.create();

        // DEVICE_PERSONALITY.DEVP_ID
        devicePersonality.setPrimaryKey(simplePrimaryKey(resultSet.getBigDecimal(pos++)));
        // Each persisted field's old value is set from the value just read, so a freshly loaded
        // DTO starts with current and old equal. Positions advance in SELECT order: 1 DEVP_ID, 2
        // DEVP_CODE, 3 DEVP_NAME, 4 DEVP_APP_VERSION, 5 DEVP_PRINT_RECEIPT, 6 DEVP_SINGLE_LINE, 7
        // LCOUNT, 8 PNGR_ID_HOT_KEY, 9 DVTP_NAME, 10 DEVP_APP_VERSION, 11 DEVP_RCPT_FROM_VAL.
        devicePersonality.setOldPrimaryKey(devicePersonality.getPrimaryKey());
        
        // DEVICE_PERSONALITY.DEVP_CODE
        devicePersonality.setCode(resultSet.getString(pos++));
        devicePersonality.setOldCode(devicePersonality.getCode());
        // DEVICE_PERSONALITY.DEVP_NAME
        devicePersonality.setName(resultSet.getString(pos++));
        devicePersonality.setOldName(devicePersonality.getName());
        // DEVICE_PERSONALITY.DEVP_APP_VERSION
        devicePersonality.setAppVersion(resultSet.getString(pos++));
        devicePersonality.setOldAppVersion(devicePersonality.getAppVersion());
        // DEVICE_PERSONALITY.DEVP_PRINT_RECEIPT
        devicePersonality.setPrintReceipt((resultSet.getInt(pos++) == 1));
        // ResultSet.getInt returns 0 for SQL NULL, and only 1 counts as true. So NULL, 0 or any
        // other number reads as false.
        devicePersonality.setOldPrintReceipt(devicePersonality.getPrintReceipt());
        // DEVICE_PERSONALITY.DEVP_SINGLE_LINE
        devicePersonality.setSingleLine((resultSet.getInt(pos++) == 1));
        devicePersonality.setOldSingleLine(devicePersonality.getSingleLine());
        // DEVICE_PERSONALITY.LCOUNT
        devicePersonality.setLCount(minimiseScale(resultSet.getBigDecimal(pos++)));
        devicePersonality.setOldLCount(devicePersonality.getLCount());
        
        // PANEL_GROUP
        devicePersonality.setHotKeyPanelGroup(simplePrimaryKey(resultSet.getBigDecimal(pos++)));
        // PNGR_ID_HOT_KEY may be NULL, which gives a null hot key panel group through
        // simplePrimaryKey.
        devicePersonality.setOldHotKeyPanelGroup(devicePersonality.getHotKeyPanelGroup());
        
        // Transients
        // DEVICE_TYPE.DVTP_NAME
        devicePersonality.setDeviceTypeName(resultSet.getString(pos++));
        // DVTP_NAME comes from the joined link table. A personality linked to several device types
        // produces one row per type, each with a different name here.
        devicePersonality.setOldDeviceTypeName(devicePersonality.getDeviceTypeName());
        // DEVICE_PERSONALITY.DEVP_APP_VERSION
        devicePersonality.setPosAppVersion(resultSet.getString(pos++));
        // Position 10 reads DEVP_APP_VERSION a second time, so posAppVersion always starts equal
        // to appVersion.
        devicePersonality.setOldPosAppVersion(devicePersonality.getPosAppVersion());
        // DEVICE_PERSONALITY.DEVP_RCPT_FROM_VAL
        devicePersonality.setRcptFromVal(minimiseScale(resultSet.getBigDecimal(pos++)));
        
        devicePersonality.setLoaded();
        devicePersonality.setPersisted();

        return devicePersonality;
    }

    // ************************************************************************
    //   fetchByPrimaryKey
    // ************************************************************************

	/**
	 * Fetches a DevicePersonalityDTO for a given Primary Key.
	 * @param transactionContext The transaction context to use to connect to the 
	 * database.
	 * @param key The key of the devicePersonality to fetch.
	 * @exception PersistenceException Contains any SQL error that occurs.
	 * @return A devicePersonality or null.
	 */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey key) throws PersistenceException {

        return (fetchByPrimaryKeyImpl(transactionContext, key));
    }

	/**
	* Returns the SELECT statement to use for fetching by primary key
	* @return String containing the prepared statement
	*/
    public String getFetchByPrimaryKeyStatement() {
        String sql;

        // The inner join drops any personality with no DEVP_DVTP_LINK row, so such a personality
        // cannot be fetched by key. One with several links returns several rows. The final join
        // condition repeats the ON clause.
        sql = "SELECT devp.DEVP_ID,devp.DEVP_CODE,devp.DEVP_NAME,devp.DEVP_APP_VERSION,devp.DEVP_PRINT_RECEIPT,devp.DEVP_SINGLE_LINE,devp.LCOUNT,devp.PNGR_ID_HOT_KEY,devname.DVTP_NAME,devp.DEVP_APP_VERSION,devp.DEVP_RCPT_FROM_VAL FROM DEVICE_PERSONALITY devp inner join (SELECT dvtp.DVTP_NAME DVTP_NAME, devp2.DEVP_ID dev_id FROM DEVP_DVTP_LINK dptl, DEVICE_TYPE dvtp, DEVICE_PERSONALITY devp2    WHERE dptl.DEVP_ID = devp2.DEVP_ID AND dptl.DVTP_ID = dvtp.DVTP_ID)  devname on devname.dev_id = devp.devp_id WHERE devp.DEVP_ID = ? AND devp.devp_id = devname.dev_id";
        return sql;
    }

	/**
     * @param transactionContext
	 * This method populates the SELECT statement returned by 
	 * getFetchByPrimaryKeyStatement().
	 * @param key The key of the devicePersonality to fetch.
	 * @return A populated parameters array.
	 * @throws SQLException
	 * @throws UnsupportedMethodException May be thrown by sub classes.
	 */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey key)
         throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] parameters;

        parameters = new Object[1];

        int i = 0;

        // The key must be a SimplePrimaryKey; any other PrimaryKey type fails the cast. A null key
        // binds NULL, and DEVP_ID = NULL matches no row.
        parameters[i++] = key == null ? null: ((SimplePrimaryKey) key).getId();       
        return (parameters);
    }

    // ************************************************************************
    //   fetchByCode
    // ************************************************************************

    /**
     * This method handles fetching a DevicePersonality by device personality code.<br>
     *
     * @param transactionContext The DB transaction context.
     * @param code The code for which to return a result.
     * @return The fetched DevicePersonality.
     * @exception PersistenceException if there was an error fetching the persistence entity.
     */
    public DevicePersonalityDTO fetchByCode(ITransactionContext transactionContext, String code) throws PersistenceException {

        DevicePersonalityDTO dto;

        // A null code is rejected before any query is run.
        if (code == null) {
            throw new IllegalArgumentException("code cannot be null");
        }
        dto = null;

        try {
            Object[] parameters = populateFetchByCodeStatement(transactionContext, code);

            // Several rows can come back, one per linked device type. Only the first is kept. No
            // rows gives null, not an exception.
            List dtos = jdbctemplate.query(getFetchByCodeStatement(), parameters, getArgumentTypes(parameters),
                    createRowMapper());

            if (dtos.size() > 0) {
                dto = (DevicePersonalityDTO) dtos.iterator().next();
            }
        } catch (PersistenceException pe) {
            // PersistenceException subtypes pass through unchanged. Any other exception is logged
            // and wrapped, so callers only ever see PersistenceException.
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }

        return dto;
    }
    /**
     * Get the SQL string for fetchByCode.<br>
     *
     * @return The String containing the prepared statement.
     */
    public String getFetchByCodeStatement() {
        String sql;

        // Plain equality on DEVP_CODE, with no UPPER and no wildcards, unlike
        // getSearchByCodeStatement.
        sql = "SELECT devp.DEVP_ID,devp.DEVP_CODE,devp.DEVP_NAME,devp.DEVP_APP_VERSION,devp.DEVP_PRINT_RECEIPT,devp.DEVP_SINGLE_LINE,devp.LCOUNT,devp.PNGR_ID_HOT_KEY,devname.DVTP_NAME,devp.DEVP_APP_VERSION,devp.DEVP_RCPT_FROM_VAL FROM DEVICE_PERSONALITY devp inner join (SELECT dvtp.DVTP_NAME DVTP_NAME, devp2.DEVP_ID dev_id FROM DEVP_DVTP_LINK dptl, DEVICE_TYPE dvtp, DEVICE_PERSONALITY devp2    WHERE dptl.DEVP_ID = devp2.DEVP_ID AND dptl.DVTP_ID = dvtp.DVTP_ID)  devname on devname.dev_id = devp.devp_id WHERE devp.DEVP_CODE = ? AND devp.devp_id = devname.dev_id";
        return "" + sql;
    }

    /**
     * This method populates the SELECT statement returned by getFetchByCodeStatement.
     *
     * @param transactionContext the DB transaction context
     * @param code the code for which to return a result.
     * @throws SQLException
     * @throws UnsupportedMethodException May be thrown by sub classes.
     * @return The parameter list.
     */
    public Object[] populateFetchByCodeStatement(ITransactionContext transactionContext, String code)
        throws SQLException, UnsupportedMethodException, PersistenceException  {
        Object[] parameters;

        parameters = new Object[1];

        int i = 0;

        // The code is bound exactly as given. No wildcard is added.
        parameters[i++] = code;
        return (parameters);
    }

    // ************************************************************************
    //   searchByCode
    // ************************************************************************

    /**
     * searchByCode
     * 
    * @param transactionContext The DB transaction context.
     * @param code The code for which to return a result.
     * @param codeSearchType The type of search to perform on code (0 exact match, 1 starts with, 2 ends with or 3 contains).
     * @param start The first record to select.
     * @param blockSize The number of record to return.
    * @return The block of matching device personalities.
    * @exception PersistenceException The super type for all persistence related exceptions.
    */
    public RecordBlock searchByCode(ITransactionContext transactionContext, 
             String code, int codeSearchType, int start, int blockSize) 
             throws PersistenceException {
             // start is checked before code, so a bad start with a null code raises
             // InvalidStartRecordException rather than IllegalArgumentException.
             if (start < 1) {
                 throw new InvalidStartRecordException("start must be at least 1");
             }

             RecordBlock recordBlock;
             List dtos;

             if (code == null) {
                 throw new IllegalArgumentException("code cannot be null");
             }
             dtos = new ArrayList();
             recordBlock = RecordBlock.EMPTY_BLOCK;

             // blockSize 0 returns RecordBlock.EMPTY_BLOCK without touching the database. Any
             // other value, negative included, runs the query.
             if (blockSize != 0) {

                 try {
                     Object[] parameters = populateSearchByCodeStatement(transactionContext, 
                                 code, codeSearchType);

                     // The statement has no limit or offset, so dtos holds every matching row
                     // whatever start and blockSize are.
                     dtos = jdbctemplate.query(getSearchByCodeStatement(), parameters, getArgumentTypes(parameters),
                             createRowMapper());
                     // The last record index is start plus the row count, minus one. For example,
                     // start 1 with 5 rows gives 5, and start 1 with no rows gives 0.
                     recordBlock = new RecordBlock(dtos, start, blockSize, 0, start + dtos.size() - 1);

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
     * Get the SQL string for searchByCode.
     *
     * @return The String containing the prepared statement.
     */
    public String getSearchByCodeStatement()  {
        String sql;

        // Both sides are upper-cased, so matching ignores case in every search type. CAST gives
        // the bare placeholder a declared VARCHAR(50) type inside UPPER(). Results are ordered by
        // code.
        sql = "SELECT devp.DEVP_ID,devp.DEVP_CODE,devp.DEVP_NAME,devp.DEVP_APP_VERSION,devp.DEVP_PRINT_RECEIPT,devp.DEVP_SINGLE_LINE,devp.LCOUNT,devp.PNGR_ID_HOT_KEY,devname.DVTP_NAME,devp.DEVP_APP_VERSION,devp.DEVP_RCPT_FROM_VAL FROM DEVICE_PERSONALITY devp inner join (SELECT dvtp.DVTP_NAME DVTP_NAME, devp2.DEVP_ID dev_id FROM DEVP_DVTP_LINK dptl, DEVICE_TYPE dvtp, DEVICE_PERSONALITY devp2    WHERE dptl.DEVP_ID = devp2.DEVP_ID AND dptl.DVTP_ID = dvtp.DVTP_ID)  devname on devname.dev_id = devp.devp_id WHERE UPPER(devp.DEVP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) AND devp.devp_id = devname.dev_id ORDER BY devp.DEVP_CODE ASC";
        return "" + sql;
    }

    /**
     * This method populates the SELECT statement returned by getSearchByCodeStatement.
     *
    * @param transactionContext The DB transaction context.
     * @param code The code for which to return a result.
     * @param codeSearchType The type of search to perform on code (0 exact match, 1 starts with, 2 ends with or 3 contains).
    * @return The parameter list.
     * @throws UnknownSearchTypeException if there was an unknown search type.
     * @throws SQLException if a problem occured with the SQL query.
     * @throws UnsupportedMethodException May be thrown by sub classes.
     * @throws PersistenceException if there was an error populating the statement.
    */
    public Object[] populateSearchByCodeStatement(ITransactionContext transactionContext, 
                 String code, int codeSearchType)
                 throws SQLException, UnsupportedMethodException, PersistenceException,
                        UnknownSearchTypeException  {
        Object[] parameters;

        parameters = new Object[1];

        int i = 0;

        // Wildcards are added around the input: for "AB", 0 gives "AB", 1 gives "AB%", 2 gives
        // "%AB" and 3 gives "%AB%". Any % or _ already in the input is not escaped and still acts
        // as a LIKE pattern, even in type 0.
        switch (codeSearchType) {

            case 0:
                break;
            case 1:
                code = code + "%";
                break;
            case 2:
                code = "%" + code;
                break;
            case 3:
                code = "%" + code + "%";
                break;
            default :
                // An unknown type fails before any statement is run.
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        parameters[i++] = code;
        return (parameters);
    }

    // ************************************************************************
    //   fetchByName
    // ************************************************************************

    /**
     * This method handles fetching a DevicePersonality by device personality name.<br>
     *
     * @param transactionContext The DB transaction context.
     * @param name The name for which to return a result.
     * @return The fetched DevicePersonality.
     * @exception PersistenceException if there was an error fetching the persistence entity.
     */
    public DevicePersonalityDTO fetchByName(ITransactionContext transactionContext, String name) throws PersistenceException {

        DevicePersonalityDTO dto;

        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        dto = null;

        try {
            Object[] parameters = populateFetchByNameStatement(transactionContext, name);

            List dtos = jdbctemplate.query(getFetchByNameStatement(), parameters, getArgumentTypes(parameters),
                    createRowMapper());

            if (dtos.size() > 0) {
                dto = (DevicePersonalityDTO) dtos.iterator().next();
            }
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }

        return dto;
    }
    /**
     * Get the SQL string for fetchByName.<br>
     *
     * @return The String containing the prepared statement.
     */
    public String getFetchByNameStatement() {
        String sql;

        // Plain equality on DEVP_NAME, with no UPPER and no wildcards, unlike the searches.
        sql = "SELECT devp.DEVP_ID,devp.DEVP_CODE,devp.DEVP_NAME,devp.DEVP_APP_VERSION,devp.DEVP_PRINT_RECEIPT,devp.DEVP_SINGLE_LINE,devp.LCOUNT,devp.PNGR_ID_HOT_KEY,devname.DVTP_NAME,devp.DEVP_APP_VERSION,devp.DEVP_RCPT_FROM_VAL FROM DEVICE_PERSONALITY devp inner join (SELECT dvtp.DVTP_NAME DVTP_NAME, devp2.DEVP_ID dev_id FROM DEVP_DVTP_LINK dptl, DEVICE_TYPE dvtp, DEVICE_PERSONALITY devp2    WHERE dptl.DEVP_ID = devp2.DEVP_ID AND dptl.DVTP_ID = dvtp.DVTP_ID)  devname on devname.dev_id = devp.devp_id WHERE devp.DEVP_NAME = ? AND devp.devp_id = devname.dev_id";
        return "" + sql;
    }

    /**
     * This method populates the SELECT statement returned by getFetchByNameStatement.
     *
     * @param transactionContext the DB transaction context
     * @param name the name for which to return a result.
     * @throws SQLException
     * @throws UnsupportedMethodException May be thrown by sub classes.
     * @return The parameter list.
     */
    public Object[] populateFetchByNameStatement(ITransactionContext transactionContext, String name)
        throws SQLException, UnsupportedMethodException, PersistenceException  {
        Object[] parameters;

        parameters = new Object[1];

        int i = 0;

        // The name is bound exactly as given.
        parameters[i++] = name;
        return (parameters);
    }

    // ************************************************************************
    //   searchByCodeNameTypeVersion
    // ************************************************************************

    /**
     * searchByCodeNameTypeVersion
     * 
    * @param transactionContext The DB transaction context.
     * @param code The code for which to return a result.
     * @param codeSearchType The type of search to perform on code (0 exact match, 1 starts with, 2 ends with or 3 contains).
     * @param name The name for which to return a result.
     * @param nameSearchType The type of search to perform on name (0 exact match, 1 starts with, 2 ends with or 3 contains).
     * @param deviceTypeName The device type name for which to return a result.
     * @param deviceTypeNameSearchType The type of search to perform on device type name (0 exact match, 1 starts with, 2 ends with or 3 contains).
     * @param appVersion The app version for which to return a result.
     * @param appVersionSearchType The type of search to perform on app version (0 exact match, 1 starts with, 2 ends with or 3 contains).
     * @param start The first record to select.
     * @param blockSize The number of record to return.
    * @return The block of matching device personalities.
    * @exception PersistenceException The super type for all persistence related exceptions.
    */
    public RecordBlock searchByCodeNameTypeVersion(ITransactionContext transactionContext, 
             String code, int codeSearchType, String name, int nameSearchType, 
             String deviceTypeName, int deviceTypeNameSearchType, String appVersion, 
             int appVersionSearchType, int start, int blockSize) 
             throws PersistenceException {
             // start is checked before the four null checks, as in searchByCode.
             if (start < 1) {
                 throw new InvalidStartRecordException("start must be at least 1");
             }

             RecordBlock recordBlock;
             List dtos;

             // All four values are required, even though the statement ORs them together. A field
             // cannot be left out of the search by passing null.
             if (code == null) {
                 throw new IllegalArgumentException("code cannot be null");
             }
             if (name == null) {
                 throw new IllegalArgumentException("name cannot be null");
             }
             if (deviceTypeName == null) {
                 throw new IllegalArgumentException("deviceTypeName cannot be null");
             }
             if (appVersion == null) {
                 throw new IllegalArgumentException("appVersion cannot be null");
             }
             dtos = new ArrayList();
             recordBlock = RecordBlock.EMPTY_BLOCK;

             // blockSize 0 returns RecordBlock.EMPTY_BLOCK without a query, as in searchByCode.
             if (blockSize != 0) {

                 try {
                     Object[] parameters = populateSearchByCodeNameTypeVersionStatement(transactionContext, 
                                 code, codeSearchType, name, nameSearchType, deviceTypeName, deviceTypeNameSearchType, 
                                 appVersion, appVersionSearchType);

                     // As in searchByCode, there is no limit or offset, and every matching row is
                     // fetched.
                     dtos = jdbctemplate.query(getSearchByCodeNameTypeVersionStatement(), parameters,
                             getArgumentTypes(parameters), createRowMapper());
                     recordBlock = new RecordBlock(dtos, start, blockSize, 0, start + dtos.size() - 1);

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
     * Get the SQL string for searchByCodeNameTypeVersion.
     *
     * @return The String containing the prepared statement.
     */
    public String getSearchByCodeNameTypeVersionStatement()  {
        String sql;

        // A row matches if any one of the four fields matches its pattern. Placeholders run code,
        // name, device type name, app version, and populateSearchByCodeNameTypeVersionStatement
        // must fill them in that order. Results are ordered by name.
        sql = "SELECT devp.DEVP_ID,devp.DEVP_CODE,devp.DEVP_NAME,devp.DEVP_APP_VERSION,devp.DEVP_PRINT_RECEIPT,devp.DEVP_SINGLE_LINE,devp.LCOUNT,devp.PNGR_ID_HOT_KEY,devname.DVTP_NAME,devp.DEVP_APP_VERSION,devp.DEVP_RCPT_FROM_VAL FROM DEVICE_PERSONALITY devp inner join (SELECT dvtp.DVTP_NAME DVTP_NAME, devp2.DEVP_ID dev_id FROM DEVP_DVTP_LINK dptl, DEVICE_TYPE dvtp, DEVICE_PERSONALITY devp2    WHERE dptl.DEVP_ID = devp2.DEVP_ID AND dptl.DVTP_ID = dvtp.DVTP_ID)  devname on devname.dev_id = devp.devp_id WHERE ( UPPER(devp.DEVP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(devp.DEVP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(devname.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(devp.DEVP_APP_VERSION) LIKE UPPER(CAST(? AS VARCHAR(50))) ) AND devp.devp_id = devname.dev_id ORDER BY devp.DEVP_NAME ASC";
        return "" + sql;
    }

    /**
     * This method populates the SELECT statement returned by getSearchByCodeNameTypeVersionStatement.
     *
    * @param transactionContext The DB transaction context.
     * @param code The code for which to return a result.
     * @param codeSearchType The type of search to perform on code (0 exact match, 1 starts with, 2 ends with or 3 contains).
     * @param name The name for which to return a result.
     * @param nameSearchType The type of search to perform on name (0 exact match, 1 starts with, 2 ends with or 3 contains).
     * @param deviceTypeName The device type name for which to return a result.
     * @param deviceTypeNameSearchType The type of search to perform on device type name (0 exact match, 1 starts with, 2 ends with or 3 contains).
     * @param appVersion The app version for which to return a result.
     * @param appVersionSearchType The type of search to perform on app version (0 exact match, 1 starts with, 2 ends with or 3 contains).
    * @return The parameter list.
     * @throws UnknownSearchTypeException if there was an unknown search type.
     * @throws SQLException if a problem occured with the SQL query.
     * @throws UnsupportedMethodException May be thrown by sub classes.
     * @throws PersistenceException if there was an error populating the statement.
    */
    public Object[] populateSearchByCodeNameTypeVersionStatement(ITransactionContext transactionContext, 
                 String code, int codeSearchType, String name, int nameSearchType, 
                 String deviceTypeName, int deviceTypeNameSearchType, String appVersion,
                 int appVersionSearchType)
                 throws SQLException, UnsupportedMethodException, PersistenceException,
                        UnknownSearchTypeException  {
        Object[] parameters;

        // Array slots follow the placeholder order in the statement: code, name, device type name,
        // app version.
        parameters = new Object[4];

        int i = 0;

        // Each field has its own search type, with the same mapping as
        // populateSearchByCodeStatement. The first unknown type throws, and the parameters built
        // so far are discarded.
        switch (codeSearchType) {

            case 0:
                break;
            case 1:
                code = code + "%";
                break;
            case 2:
                code = "%" + code;
                break;
            case 3:
                code = "%" + code + "%";
                break;
            default :
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        parameters[i++] = code;

        switch (nameSearchType) {

            case 0:
                break;
            case 1:
                name = name + "%";
                break;
            case 2:
                name = "%" + name;
                break;
            case 3:
                name = "%" + name + "%";
                break;
            default :
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        parameters[i++] = name;

        switch (deviceTypeNameSearchType) {

            case 0:
                break;
            case 1:
                deviceTypeName = deviceTypeName + "%";
                break;
            case 2:
                deviceTypeName = "%" + deviceTypeName;
                break;
            case 3:
                deviceTypeName = "%" + deviceTypeName + "%";
                break;
            default :
                throw new UnknownSearchTypeException("Unknown search type: deviceTypeNameSearchType=" + deviceTypeNameSearchType);
        }
        parameters[i++] = deviceTypeName;

        switch (appVersionSearchType) {

            case 0:
                break;
            case 1:
                appVersion = appVersion + "%";
                break;
            case 2:
                appVersion = "%" + appVersion;
                break;
            case 3:
                appVersion = "%" + appVersion + "%";
                break;
            default :
                throw new UnknownSearchTypeException("Unknown search type: appVersionSearchType=" + appVersionSearchType);
        }
        parameters[i++] = appVersion;
        return (parameters);
    }

    // ************************************************************************
    //   update
    // ************************************************************************

    /**
     * Updates the given DevicePersonalityDTO.<br>
     * @param transactionContext The transaction context to use to connect to the 
     * database.
     *
     * @param persistenceEntity The devicePersonality to update.
     * @exception PersistenceException Contains any SQL error that occurs.
     * @return The updated instance.
     */
    public PersistenceEntity update(ITransactionContext transactionContext, 
             PersistenceEntity persistenceEntity)
             throws PersistenceException {

        // Statement 1 is the only update statement. The numbers passed to each getXxxStatement and
        // populateXxxStatement pair must agree.
        persistenceEntity = updateImpl(transactionContext, persistenceEntity, 1);

        return persistenceEntity;
    }

    /**
     * @return String containing the SQL.
     * @param statementNumber this statement number to use.
     * @throws Error if there is an invalid statement number.
     */
    public String getUpdateStatement(int statementNumber) {
        switch (statementNumber) {
        case 1:
            // The SQL string
            {
                // Optimistic lock. The row is changed only if LCOUNT still equals the count the
                // caller read, and LCOUNT is raised by one in the same statement. If another
                // writer has changed the row since it was read, no row matches. DEVP_ID is set to
                // its own key, and KGRP_ID is set to NULL on every update.
                String sql = "UPDATE DEVICE_PERSONALITY SET DEVP_ID=?,DEVP_CODE=?,DEVP_NAME=?,DEVP_APP_VERSION=?,DEVP_PRINT_RECEIPT=?,DEVP_SINGLE_LINE=?,KGRP_ID=?,LCOUNT=LCOUNT+1,PNGR_ID_HOT_KEY=?,DEVP_RCPT_FROM_VAL=? WHERE DEVP_ID = ? AND LCOUNT = ?";
                return (sql);
            }
        default: {
            throw new Error("Invalid statement number");
        }
        }
    }
    
    /**
     * @throws UnsupportedMethodException May be thrown by sub classes.
     * @return The parameter list.
     * @param persistenceEntity The devicePersonality to update.
     * @param statementNumber The statement number to use.
     * @throws SQLException Thrown if caught some other exception.
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext,
         PersistenceEntity persistenceEntity, int statementNumber)
         throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] parameters = null;

        switch (statementNumber) {
        case 1:
            // Eleven values: nine for the SET list, then DEVP_ID and LCOUNT for the WHERE clause.
            // The order must match the placeholders in getUpdateStatement.
            parameters = new Object[11];

            // Cast the DTO out
            DevicePersonalityDTO devicePersonality = (DevicePersonalityDTO) persistenceEntity;
            int i = 0;
            
            // DEVICE_PERSONALITY.DEVP_ID
            parameters[i++] = devicePersonality.getPrimaryKey()== null ? null : 
                ((SimplePrimaryKey) devicePersonality.getPrimaryKey()).getId();
            // DEVICE_PERSONALITY.DEVP_CODE
            parameters[i++] = devicePersonality.getCode();
            // DEVICE_PERSONALITY.DEVP_NAME
            parameters[i++] = devicePersonality.getName();
            // DEVICE_PERSONALITY.DEVP_APP_VERSION
            parameters[i++] = devicePersonality.getAppVersion();
            // DEVICE_PERSONALITY.DEVP_PRINT_RECEIPT
            parameters[i++] = new Boolean(devicePersonality.getPrintReceipt());
            // DEVICE_PERSONALITY.DEVP_SINGLE_LINE
            parameters[i++] = new Boolean(devicePersonality.getSingleLine()); 
            // KEY_GROUP
            parameters[i++] = null;
            // DEVICE_PERSONALITY.PNGR_ID_HOT_KEY
            parameters[i++] = devicePersonality.getHotKeyPanelGroup()== null ? null :
                ((SimplePrimaryKey) devicePersonality.getHotKeyPanelGroup()).getId();
            // DEVICE_PERSONALITY.DEVP_RCPT_FROM_VAL
            parameters[i++] = devicePersonality.getRcptFromVal();            
            
            // The WHERE key is the same id that is bound to DEVP_ID in the SET list.
            parameters[i++] = devicePersonality.getPrimaryKey() == null ? null : 
            ((SimplePrimaryKey) devicePersonality.getPrimaryKey()).getId();
            // This is the count as held on the DTO; it is not incremented here. A null count binds
            // LCOUNT = NULL, which never holds, so no row is updated.
            parameters[i++] = devicePersonality.getLCount()== null ? null : 
            (devicePersonality.getLCount());
            
            
            // The DTO is marked persisted while its parameters are built, before the statement has
            // run.
            persistenceEntity.setPersisted();
            break;
        default: {
            // An unknown number throws SQLException here, but Error in getUpdateStatement.
            throw new SQLException("Invalid statement number");
        }
        }
        return parameters;
    }
    
    // ************************************************************************
    //   create
    // ************************************************************************

    /**
     * Creates the given DevicePersonalityDTO.<br>
     * 
     * @param transactionContext The transaction context to use to connect to the database.
     * @return The persisted entity.
     * @param persistenceEntity The devicePersonality to create.
     * @throws PersistenceException Contains any SQL error that occurs.
     */
    public PersistenceEntity create(ITransactionContext transactionContext, 
             PersistenceEntity persistenceEntity)
             throws PersistenceException {

        // Statement 1 is the only insert statement. populateDTOWithPrimaryKey, getPrimaryKey and
        // populateCreateStatement accept only that number.
        persistenceEntity = createImpl(transactionContext, persistenceEntity, 1);

        return persistenceEntity;
    }

    /**
     * Used internally by the persistence layer to create the SQL insert statement.
     * 
     * @param statementNumber The statement number for which to create the SQL statement.
     * @throws Error if an invalid statement number is supplied.
     * @return the SQL insert statement for creating the entity.
     */
    public String getCreateStatement(int statementNumber) {
        switch (statementNumber) {
        case 1:
            // The SQL string
            {
                // Ten columns. LCOUNT comes before PNGR_ID_HOT_KEY here, which differs from the
                // update statement's order, and populateCreateStatement must follow this order.
                // KGRP_ID is always inserted as NULL.
                String sql =  "INSERT INTO DEVICE_PERSONALITY ( DEVP_ID,DEVP_CODE,DEVP_NAME,DEVP_APP_VERSION,DEVP_PRINT_RECEIPT,"
                	   + "DEVP_SINGLE_LINE,KGRP_ID,LCOUNT,PNGR_ID_HOT_KEY,DEVP_RCPT_FROM_VAL)"
                	   + "VALUES(?,?,?,?,?,?,?,?,?,?)";
                
                return sql;
            }
        default: {
            throw new Error("Invalid statement number");
        }
        }
    }
    
    /**
     * Used to populate a PersistenceEntity as part of creating DTO which requires an assigned PK.
     * @param persistenceEntity The DTO which is being persisted.
     * @param statementNumber The statement number.
     * @param transactionContext The database connection.
     * @throws PersistenceException Thrown if problem populating primary key.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext,
             PersistenceEntity persistenceEntity, int statementNumber)
             throws PersistenceException {
        switch (statementNumber) {
        case 1:
            // Cast the DTO out
            DevicePersonalityDTO devicePersonality = (DevicePersonalityDTO) persistenceEntity;
            // set the primary key
            devicePersonality.setPrimaryKey(getPrimaryKey(transactionContext, persistenceEntity, statementNumber));
            break;
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Return the primary key as a PrimaryKey that should be used in the insert.<br>
     * The key is taken from the DEVICE_PERSONALITY_SEQ sequence.<br>
     *
     * @param transactionContext The transaction context in case it is required.
     * @param persistenceEntity The persistence object for which to get a primary key.
     * @param statementNumber The statement number.
     * @return A primary key.
     * @throws PersistenceException if there was an error fetching the key.
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext,
             PersistenceEntity persistenceEntity, int statementNumber)
             throws PersistenceException {
        switch (statementNumber) {
        case 1:
            // Every call draws a new value from DEVICE_PERSONALITY_SEQ.
            return getNextDatabaseId(transactionContext, "DEVICE_PERSONALITY_SEQ");
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * @throws UnsupportedMethodException May be thrown by sub classes.
     * @throws PersistenceException May be thrown by sub classes.
     * @param persistenceEntity The object to populate the SQL statement with.
     * @return The parameter list.
     * @param statementNumber The statement number to use.
     * @throws SQLException Thrown if caught some other exception.
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, 
             PersistenceEntity persistenceEntity, int statementNumber)
             throws SQLException, UnsupportedMethodException, PersistenceException,
                    PersistenceException {
        Object[] parameters = null;

        switch (statementNumber) {
        case 1:
            // Ten values, in the column order of getCreateStatement.
            parameters = new Object[10];

            // Cast the DTO out
            DevicePersonalityDTO devicePersonality = (DevicePersonalityDTO) persistenceEntity;
            int i = 0;
            
            // The count is overwritten before binding. A new row always starts from
            // Constants.ZERO, and the DTO then holds the same value, so a later update or delete
            // through this DTO matches the inserted row.
            devicePersonality.setLCount(Constants.ZERO);
            
            // DEVICE_PERSONALITY.DEVP_ID
            parameters[i++] = devicePersonality.getPrimaryKey() == null ? null : 
                ((SimplePrimaryKey) devicePersonality.getPrimaryKey()).getId();
            // DEVICE_PERSONALITY.DEVP_CODE
            parameters[i++] = devicePersonality.getCode();
            // DEVICE_PERSONALITY.DEVP_NAME
            parameters[i++] = devicePersonality.getName();
            // DEVICE_PERSONALITY.DEVP_APP_VERSION
            parameters[i++] = devicePersonality.getAppVersion();
            // DEVICE_PERSONALITY.DEVP_PRINT_RECEIPT
            parameters[i++] = new Boolean(devicePersonality.getPrintReceipt());
            // DEVICE_PERSONALITY.DEVP_SINGLE_LINE
            parameters[i++] = new Boolean(devicePersonality.getSingleLine());
            // KEY_GROUP
            parameters[i++] = null;
            // DEVICE_PERSONALITY.LCOUNT
            parameters[i++] = devicePersonality.getLCount() == null ? null : devicePersonality.getLCount();
            // PNGR_ID_HOT_KEY
            parameters[i++] = devicePersonality.getHotKeyPanelGroup() == null ? null : 
                ((SimplePrimaryKey) devicePersonality.getHotKeyPanelGroup()).getId();
            // DEVICE_PERSONALITY.DEVP_RCPT_FROM_VAL
            parameters[i++] = devicePersonality.getRcptFromVal();
            
            // Mark the object as persisted.
            persistenceEntity.setPersisted();
            break;
        default: {
            throw new PersistenceException("Invalid statement number");
        }
        }
        return parameters;
    }

    // ************************************************************************
    //   delete
    // ************************************************************************

    /**
     * Deletes the given DevicePersonalityDTO.<br>
    * @param transactionContext The transaction context to use to connect to the 
     * database.
    * @param persistenceEntity The devicePersonality to delete.
     * @exception PersistenceException Contains any SQL error that occurs.
     */
    public void delete(ITransactionContext transactionContext, 
             PersistenceEntity persistenceEntity)
             throws PersistenceException {

        // Statement 1 is the only delete statement.
        deleteImpl(transactionContext, persistenceEntity, 1);
    }

    /**
     * @return String containing the SQL.
     * @param statementNumber the statement number to use.
     * @throws Error if there is an invalid statement number.
     */
    public String getDeleteStatement(int statementNumber) {
        switch (statementNumber) {
        case 1:
            // The SQL string
            {
                // The row is deleted only if its LCOUNT still equals the caller's count. A stale
                // DTO deletes nothing.
                String sql = "DELETE FROM DEVICE_PERSONALITY WHERE DEVP_ID = ? AND LCOUNT = ?";
                return (sql);
            }
        default: {
            throw new Error("Invalid statement number");
        }
        }
    }

    /**
     * @return The parameter list.
     * @param persistenceEntity The devicePersonality to delete.
     * @param statementNumber The statement number to use.
     * @throws SQLException Thrown if caught some other exception.
     * @throws UnsupportedMethodException May be thrown by sub classes.
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, 
             PersistenceEntity persistenceEntity, int statementNumber)
             throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] parameters = null;

        switch (statementNumber) {
        case 1:
            parameters = new Object[2];

            DevicePersonalityDTO devicePersonality = (DevicePersonalityDTO) persistenceEntity;
            int i = 0;

            // Key first, then count, matching the placeholders. A null key or null count binds
            // NULL, which matches no row.
            parameters[i++] = devicePersonality.getPrimaryKey()== null ? null : 
                ((SimplePrimaryKey) devicePersonality.getPrimaryKey()).getId();
            parameters[i++] = devicePersonality.getLCount()== null ? null : 
                (devicePersonality.getLCount());
            break;
        default: {
            // An unknown number throws SQLException here, but Error in getDeleteStatement.
            throw new SQLException("Invalid statement number");
        }
        }
        return parameters;
    }
    
}
