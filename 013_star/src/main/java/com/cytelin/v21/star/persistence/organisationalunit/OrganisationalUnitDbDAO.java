package com.cytelin.v21.star.persistence.organisationalunit;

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

/**
 * DAO for the ORG_UNIT table. Reads join in type, region, price band and currency details. Writes
 * touch only ORG_UNIT columns and are guarded by the LCOUNT lock count.
 */
public class OrganisationalUnitDbDAO extends BaseDbDAO implements IOrganisationalUnitDAO
{
    /**
     * The schema version required by this DAO.
     */
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Generate the change XML for the DTO supplied.
	 * @param	dto		the data to generate the change XML for
	 * @return			the change XML
	 * @throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
	 *						never thrown
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO)dto;
        StringBuffer buffer = new StringBuffer();
        // One <table> element is built for ORG_UNIT, carrying the DTO's action. Each field is
        // written as a pair of column-named tags, current and old, and any tag whose value is null
        // is left out.
        buffer.append("  <table name='ORG_UNIT' action='").append(dto.getAction()).append("'>\n");
        Object o = null;

        o = organisationalUnitDTO.getPrimaryKey();
        if (o != null)
        {
            buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");
        }
        
        o = organisationalUnitDTO.getOldPrimaryKey();
        if (o != null)
        {
            buffer.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");
        }
        
        // Text fields go through formatXML before being written; keys and the lock count are
        // appended as their string form.
        o = formatXML(organisationalUnitDTO.getCode());
        if (o != null)
        {
            buffer.append("    <ORGU_CODE>").append(o).append("</ORGU_CODE>\n");
        }
        
        o = formatXML(organisationalUnitDTO.getOldCode());
        if (o != null)
        {
            buffer.append("    <ORGU_CODE_OLD>").append(o).append("</ORGU_CODE_OLD>\n");
        }
        
        o = formatXML(organisationalUnitDTO.getName());
        if (o != null)
        {
            buffer.append("    <ORGU_NAME>").append(o).append("</ORGU_NAME>\n");
        }
        
        o = formatXML(organisationalUnitDTO.getOldName());
        if (o != null)
        {
            buffer.append("    <ORGU_NAME_OLD>").append(o).append("</ORGU_NAME_OLD>\n");
        }
        
        o = formatXML(organisationalUnitDTO.getDescription());
        if (o != null)
        {
            buffer.append("    <ORGU_DESC>").append(o).append("</ORGU_DESC>\n");
        }
        
        o = formatXML(organisationalUnitDTO.getOldDescription());
        if (o != null)
        {
            buffer.append("    <ORGU_DESC_OLD>").append(o).append("</ORGU_DESC_OLD>\n");
        }
        
        o = organisationalUnitDTO.getType();
        if (o != null)
        {
            buffer.append("    <ORGT_TYPE_ID>").append(o).append("</ORGT_TYPE_ID>\n");
        }
        
        o = organisationalUnitDTO.getOldType();
        if (o != null)
        {
            buffer.append("    <ORGT_TYPE_ID_OLD>").append(o).append("</ORGT_TYPE_ID_OLD>\n");
        }
        
        o = formatXML(organisationalUnitDTO.getSoftware());
        if (o != null)
        {
            buffer.append("    <ORGU_SOFTWARE>").append(o).append("</ORGU_SOFTWARE>\n");
        }
        
        o = formatXML(organisationalUnitDTO.getOldSoftware());
        if (o != null)
        {
            buffer.append("    <ORGU_SOFTWARE_OLD>").append(o).append("</ORGU_SOFTWARE_OLD>\n");
        }
        
        o = formatXML(organisationalUnitDTO.getShortName());
        if (o != null)
        {
            buffer.append("    <ORGU_SHORT_NAME>").append(o).append("</ORGU_SHORT_NAME>\n");
        }
        
        o = formatXML(organisationalUnitDTO.getOldShortName());
        if (o != null)
        {
            buffer.append("    <ORGU_SHORT_NAME_OLD>").append(o).append("</ORGU_SHORT_NAME_OLD>\n");
        }
        
        o = organisationalUnitDTO.getPriceBand();
        if (o != null)
        {
            buffer.append("    <PRIB_ID>").append(o).append("</PRIB_ID>\n");
        }
        
        o = organisationalUnitDTO.getOldPriceBand();
        if (o != null)
        {
            buffer.append("    <PRIB_ID_OLD>").append(o).append("</PRIB_ID_OLD>\n");
        }
        
        o = organisationalUnitDTO.getWarehouse();
        if (o != null)
        {
            buffer.append("    <WARH_ID>").append(o).append("</WARH_ID>\n");
        }
        
        o = organisationalUnitDTO.getOldWarehouse();
        if (o != null)
        {
            buffer.append("    <WARH_ID_OLD>").append(o).append("</WARH_ID_OLD>\n");
        }
        
        o = organisationalUnitDTO.getOutlet();
        if (o != null)
        {
            buffer.append("    <OUTL_ID>").append(o).append("</OUTL_ID>\n");
        }
        
        o = organisationalUnitDTO.getOldOutlet();
        if (o != null)
        {
            buffer.append("    <OUTL_ID_OLD>").append(o).append("</OUTL_ID_OLD>\n");
        }
        
        o = organisationalUnitDTO.getCompany();
        if (o != null)
        {
            buffer.append("    <COMP_ID>").append(o).append("</COMP_ID>\n");
        }
        
        o = organisationalUnitDTO.getOldCompany();
        if (o != null)
        {
            buffer.append("    <COMP_ID_OLD>").append(o).append("</COMP_ID_OLD>\n");
        }
        
        o = organisationalUnitDTO.getDefaultCurrency();
        if (o != null)
        {
            buffer.append("    <ORGU_DEF_LEGT_ID>").append(o).append("</ORGU_DEF_LEGT_ID>\n");
        }
        
        o = organisationalUnitDTO.getOldDefaultCurrency();
        if (o != null)
        {
            buffer.append("    <ORGU_DEF_LEGT_ID_OLD>").append(o).append("</ORGU_DEF_LEGT_ID_OLD>\n");
        }
        
        // Dates are written as timestamp strings, and a null date leaves out the tag.
        o = PersistenceDates.javaSqlTimestampString(organisationalUnitDTO.getCreated());
        if (o != null)
        {
            buffer.append("    <ORGU_CREATED>").append(o).append("</ORGU_CREATED>\n");
        }
        
        o = PersistenceDates.javaSqlTimestampString(organisationalUnitDTO.getOldCreated());
        if (o != null)
        {
            buffer.append("    <ORGU_CREATED_OLD>").append(o).append("</ORGU_CREATED_OLD>\n");
        }
        
        o = PersistenceDates.javaSqlTimestampString(organisationalUnitDTO.getModified());
        if (o != null)
        {
            buffer.append("    <ORGU_MODIFIED>").append(o).append("</ORGU_MODIFIED>\n");
        }
        
        o = PersistenceDates.javaSqlTimestampString(organisationalUnitDTO.getOldModified());
        if (o != null)
        {
            buffer.append("    <ORGU_MODIFIED_OLD>").append(o).append("</ORGU_MODIFIED_OLD>\n");
        }
        
        // The next order number is a primitive int, so both of its tags are always written, with 0
        // when unset.
        buffer.append("    <ORGU_NEXT_PO>").append(organisationalUnitDTO.getNextOrder()).append("</ORGU_NEXT_PO>\n");
        
        buffer.append("    <ORGU_NEXT_PO_OLD>").append(organisationalUnitDTO.getOldNextOrder()).append("</ORGU_NEXT_PO_OLD>\n");
        
        o = formatXML(organisationalUnitDTO.getAuditType());
        if (o != null)
        {
            buffer.append("    <ORGU_AUDIT_LEVEL>").append(o).append("</ORGU_AUDIT_LEVEL>\n");
        }
        
        o = formatXML(organisationalUnitDTO.getOldAuditType());
        if (o != null)
        {
            buffer.append("    <ORGU_AUDIT_LEVEL_OLD>").append(o).append("</ORGU_AUDIT_LEVEL_OLD>\n");
        }
        
        o = formatXML(organisationalUnitDTO.getVatRegNo());
        if (o != null)
        {
            buffer.append("    <ORGU_VAT_REG_NO>").append(o).append("</ORGU_VAT_REG_NO>\n");
        }
        
        o = formatXML(organisationalUnitDTO.getOldVatRegNo());
        if (o != null)
        {
            buffer.append("    <ORGU_VAT_REG_NO_OLD>").append(o).append("</ORGU_VAT_REG_NO_OLD>\n");
        }
        
        o = organisationalUnitDTO.getLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        
        o = organisationalUnitDTO.getOldLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }
        
        // The joined region, price band, currency and type fields loaded by createDTO get no tags;
        // only ORG_UNIT columns are written.
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * Create a RowMapper that turns each result row into an OrganisationalUnitDTO.
	 * @return			a RowMapper instance
	 * @throws java.sql.SQLException					never thrown
	 * @throws PersistenceException			can be thrown by any called method
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Simple inner class to bridge between Java SQL and Spring.
     */
    protected final static class ResultMapper implements RowMapper
    //-------------------------------------------------------------
    {
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
        //----------------------------------------------------------------------
        {
            try
            {
                return OrganisationalUnitDbDAO.createDTO(resultSet);
            }
            catch (PersistenceException pe)
            {
                // mapRow can only throw SQLException, so a PersistenceException is rethrown as
                // one. Only its message is kept; the original exception is not attached as the
                // cause.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Convert a BigDecimal into a SimplePrimaryKey.
     * @param decimal  the value to convert
     * @return  the simple primary key, or null if the input parameter is null
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal decimal)
    //--------------------------------------------------------------------
    {
        // rs.getBigDecimal returns null for SQL NULL, so nullable foreign keys load as null keys
        // rather than as keys wrapping null.
        return (decimal == null) ? null : new SimplePrimaryKey(decimal);
    }

    /**
     * Create a DTO from a table and populate it with data from the database. The DTO
     * is flagged as already being persisted so that it does not try and be saved to the database again (an error).
	 * @param	rs			a result set from the database
	 * @return				the DTO populated from the database
	 * @throws java.sql.SQLException					if the call to the database fails
	 * @throws PersistenceException			if the DTO cannot be populated
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    //----------------------------------------------------------------------------------------------------
    {
        // Columns are read by position, starting at 1 as JDBC requires, so each read below must
        // follow the exact column order of the shared SELECT list. Inserting or moving a column in
        // any statement without changing this sequence shifts every later field.
        int index = 1;
        OrganisationalUnitDTO organisationalUnitDTO = OrganisationalUnitDTOHome.create();
        organisationalUnitDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each value is copied into its "old" twin straight after it is read. The DTO therefore
        // starts with no differences, and getChangeXML can later emit both the current and the
        // as-loaded value.
        organisationalUnitDTO.setOldPrimaryKey(organisationalUnitDTO.getPrimaryKey());
        organisationalUnitDTO.setCode(rs.getString(index++));
        organisationalUnitDTO.setOldCode(organisationalUnitDTO.getCode());
        organisationalUnitDTO.setName(rs.getString(index++));
        organisationalUnitDTO.setOldName(organisationalUnitDTO.getName());
        organisationalUnitDTO.setDescription(rs.getString(index++));
        organisationalUnitDTO.setOldDescription(organisationalUnitDTO.getDescription());
        organisationalUnitDTO.setType(simplePrimaryKey(rs.getBigDecimal(index++)));
        organisationalUnitDTO.setOldType(organisationalUnitDTO.getType());
        organisationalUnitDTO.setSoftware(rs.getString(index++));
        organisationalUnitDTO.setOldSoftware(organisationalUnitDTO.getSoftware());
        organisationalUnitDTO.setShortName(rs.getString(index++));
        organisationalUnitDTO.setOldShortName(organisationalUnitDTO.getShortName());
        organisationalUnitDTO.setPriceBand(simplePrimaryKey(rs.getBigDecimal(index++)));
        organisationalUnitDTO.setOldPriceBand(organisationalUnitDTO.getPriceBand());
        organisationalUnitDTO.setWarehouse(simplePrimaryKey(rs.getBigDecimal(index++)));
        organisationalUnitDTO.setOldWarehouse(organisationalUnitDTO.getWarehouse());
        organisationalUnitDTO.setOutlet(simplePrimaryKey(rs.getBigDecimal(index++)));
        organisationalUnitDTO.setOldOutlet(organisationalUnitDTO.getOutlet());
        organisationalUnitDTO.setCompany(simplePrimaryKey(rs.getBigDecimal(index++)));
        organisationalUnitDTO.setOldCompany(organisationalUnitDTO.getCompany());
        organisationalUnitDTO.setDefaultCurrency(simplePrimaryKey(rs.getBigDecimal(index++)));
        organisationalUnitDTO.setOldDefaultCurrency(organisationalUnitDTO.getDefaultCurrency());
        organisationalUnitDTO.setCreated(PersistenceDates.date(rs.getString(index++)));
        organisationalUnitDTO.setOldCreated(organisationalUnitDTO.getCreated());
        organisationalUnitDTO.setModified(PersistenceDates.date(rs.getString(index++)));
        organisationalUnitDTO.setOldModified(organisationalUnitDTO.getModified());
        // getInt returns 0 for SQL NULL, so a null ORGU_NEXT_PO loads as 0 rather than failing.
        organisationalUnitDTO.setNextOrder(rs.getInt(index++));
        organisationalUnitDTO.setOldNextOrder(organisationalUnitDTO.getNextOrder());
        organisationalUnitDTO.setAuditType(rs.getString(index++));
        organisationalUnitDTO.setOldAuditType(organisationalUnitDTO.getAuditType());
        organisationalUnitDTO.setVatRegNo(rs.getString(index++));
        organisationalUnitDTO.setOldVatRegNo(organisationalUnitDTO.getVatRegNo());
        // The region columns come from LEFT OUTER JOINs, so a unit with no region link loads these
        // as null. The region type constant below loads as 0, because it is read with getInt.
        organisationalUnitDTO.setGeogRegionID(simplePrimaryKey(rs.getBigDecimal(index++)));
        organisationalUnitDTO.setOldGeogRegionID(organisationalUnitDTO.getGeogRegionID());
        organisationalUnitDTO.setGeogRegionCode(rs.getString(index++));
        organisationalUnitDTO.setOldGeogRegionCode(organisationalUnitDTO.getGeogRegionCode());
        organisationalUnitDTO.setGeogRegionName(rs.getString(index++));
        organisationalUnitDTO.setOldGeogRegionName(organisationalUnitDTO.getGeogRegionName());
        organisationalUnitDTO.setGeogRegionTypeID(simplePrimaryKey(rs.getBigDecimal(index++)));
        organisationalUnitDTO.setOldGeogRegionTypeID(organisationalUnitDTO.getGeogRegionTypeID());
        organisationalUnitDTO.setGeogRegionTypeName(rs.getString(index++));
        organisationalUnitDTO.setOldGeogRegionTypeName(organisationalUnitDTO.getGeogRegionTypeName());
        organisationalUnitDTO.setGeogRegionTypeConstant(rs.getInt(index++));
        organisationalUnitDTO.setOldGeogRegionTypeConstant(organisationalUnitDTO.getGeogRegionTypeConstant());
        organisationalUnitDTO.setPriceBandCode(rs.getString(index++));
        organisationalUnitDTO.setOldPriceBandCode(organisationalUnitDTO.getPriceBandCode());
        organisationalUnitDTO.setPriceBandName(rs.getString(index++));
        organisationalUnitDTO.setOldPriceBandName(organisationalUnitDTO.getPriceBandName());
        organisationalUnitDTO.setDefaultCurrencyCode(rs.getString(index++));
        organisationalUnitDTO.setOldDefaultCurrencyCode(organisationalUnitDTO.getDefaultCurrencyCode());
        organisationalUnitDTO.setDefaultCurrencyName(rs.getString(index++));
        organisationalUnitDTO.setOldDefaultCurrencyName(organisationalUnitDTO.getDefaultCurrencyName());
        organisationalUnitDTO.setTypeConstant(rs.getString(index++));
        organisationalUnitDTO.setOldTypeConstant(organisationalUnitDTO.getTypeConstant());
        organisationalUnitDTO.setTypeName(rs.getString(index++));
        organisationalUnitDTO.setOldTypeName(organisationalUnitDTO.getTypeName());
        // The lock count is the last (30th) column and gets no "old" copy. Update and delete bind
        // this value into their LCOUNT = ? checks.
        organisationalUnitDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        // Marking the DTO loaded and persisted stops it from being inserted again.
        organisationalUnitDTO.setLoaded();
        organisationalUnitDTO.setPersisted();
        return organisationalUnitDTO;
    }

    /**
     * Fetch all according to the given search criteria.
     * @param transactionContext  the transaction to be associated with this call
     * @param start the starting index of the records to read
     * @param blockSize the number of records to read or 0 for all
     * @return a RecordBlock
     * @throws PersistenceException  if an error occurs
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException
    //-----------------------------------------------------------------------------------------------------------------------
    {
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    /**
     * Get the SQL statement to be used for the fetchAll statement.
     * @return the SQL statement
     */
    public String getFetchAllStatement()
    //----------------------------------
    {
        // This column list is repeated in every SELECT in this class and is read by position in
        // createDTO, so all copies must change together. The price band id comes from the
        // PRICE_BAND row reached through the PRIB_ORGU_LINK with priority 1, not from
        // ORG_UNIT.PRIB_ID. A unit with no priority-1 link therefore loads a null price band. The
        // LEFT OUTER JOINs keep units that have no type, region, price band or currency link, and
        // those columns come back null.
        String s =
            "SELECT orgu.ORGU_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,orgu.ORGU_DESC,orgu.ORGT_TYPE_ID,orgu.ORGU_SOFTWARE,orgu.ORGU_SHORT_NAME,prib.PRIB_ID,orgu.WARH_ID,orgu.OUTL_ID,orgu.COMP_ID,orgu.ORGU_DEF_LEGT_ID,orgu.ORGU_CREATED,orgu.ORGU_MODIFIED,orgu.ORGU_NEXT_PO,orgu.ORGU_AUDIT_LEVEL,orgu.ORGU_VAT_REG_NO,geor.GEOR_ID,geor.GEOR_CODE,geor.GEOR_NAME,gert.GRT_ID,gert.GRT_NAME,gert.GRT_CONST,prib.PRIB_CODE,prib.PRIB_NAME,legt.LEGT_CODE,legt.LEGT_NAME,orgt.ORGT_TYPE_CONST,orgt.ORGT_TYPE_NAME,orgu.LCOUNT FROM ORG_UNIT orgu LEFT OUTER JOIN ORG_TYPE orgt ON orgt.ORGT_TYPE_ID=orgu.ORGT_TYPE_ID LEFT OUTER JOIN GR_ORGU_LINK grou ON grou.ORGU_ID=orgu.ORGU_ID LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID=grou.GEOR_ID LEFT OUTER JOIN GEOG_REGION_TYPE gert ON gert.GRT_ID=geor.GRT_ID LEFT OUTER JOIN PRIB_ORGU_LINK pbol ON pbol.ORGU_ID=orgu.ORGU_ID AND pbol.PBOL_PRIORITY=1 LEFT OUTER JOIN PRICE_BAND prib ON prib.PRIB_ID=pbol.PRIB_ID LEFT OUTER JOIN LEGAL_TENDER legt ON legt.LEGT_ID=orgu.ORGU_DEF_LEGT_ID";
        return s;
    }

    /**
     * Populate the fetchAll statement and return the parameters to be supplied.
     * @param transactionContext  the transaction to be associated with this call
     * @return the array of parameters
     * @throws java.sql.SQLException if the call to the database fails
     * @throws UnsupportedMethodException never
     * @throws PersistenceException never
     */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException
    //-----------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        // The fetchAll statement has no placeholders, so there are no parameters.
        Object[] params = null;
        return params;
    }

    /**
     * Fetch a dto with a particular primary key.
     * @param transactionContext  the transaction to be associated with this call
     * @param primaryKey    the primary key value to fetch
     * @return              the dto found or null if none is found
     * @throws PersistenceException if any error occurs
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException
    //--------------------------------------------------------------------------------------------------------------------------------------
    {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    /**
     * Get the SQL statement to be used for the fetchByPK statement.
     * @return the SQL statement
     */
    public String getFetchByPrimaryKeyStatement()
    //-------------------------------------------
    {
        String s =
            "SELECT orgu.ORGU_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,orgu.ORGU_DESC,orgu.ORGT_TYPE_ID,orgu.ORGU_SOFTWARE,orgu.ORGU_SHORT_NAME,prib.PRIB_ID,orgu.WARH_ID,orgu.OUTL_ID,orgu.COMP_ID,orgu.ORGU_DEF_LEGT_ID,orgu.ORGU_CREATED,orgu.ORGU_MODIFIED,orgu.ORGU_NEXT_PO,orgu.ORGU_AUDIT_LEVEL,orgu.ORGU_VAT_REG_NO,geor.GEOR_ID,geor.GEOR_CODE,geor.GEOR_NAME,gert.GRT_ID,gert.GRT_NAME,gert.GRT_CONST,prib.PRIB_CODE,prib.PRIB_NAME,legt.LEGT_CODE,legt.LEGT_NAME,orgt.ORGT_TYPE_CONST,orgt.ORGT_TYPE_NAME,orgu.LCOUNT FROM ORG_UNIT orgu LEFT OUTER JOIN ORG_TYPE orgt ON orgt.ORGT_TYPE_ID=orgu.ORGT_TYPE_ID LEFT OUTER JOIN GR_ORGU_LINK grou ON grou.ORGU_ID=orgu.ORGU_ID LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID=grou.GEOR_ID LEFT OUTER JOIN GEOG_REGION_TYPE gert ON gert.GRT_ID=geor.GRT_ID LEFT OUTER JOIN PRIB_ORGU_LINK pbol ON pbol.ORGU_ID=orgu.ORGU_ID AND pbol.PBOL_PRIORITY=1 LEFT OUTER JOIN PRICE_BAND prib ON prib.PRIB_ID=pbol.PRIB_ID LEFT OUTER JOIN LEGAL_TENDER legt ON legt.LEGT_ID=orgu.ORGU_DEF_LEGT_ID WHERE orgu.ORGU_ID = ?";
        return s;
    }

    /**
     * Populate the fetchByPK statement and return the parameters to be supplied.
     * @param transactionContext  the transaction to be associated with this call
     * @param primaryKey the primary key parameter to use in the select
     * @return the array of parameters
     * @throws java.sql.SQLException if the call to the database fails
     * @throws UnsupportedMethodException never
     * @throws PersistenceException never
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException
    //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        Object[] params = new Object[1];
        int i = 0;
        // The key must be a SimplePrimaryKey; any other PrimaryKey implementation fails the cast
        // with ClassCastException.
        params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
        return params;
    }

    /**
     * Fetch by code.
     * @param transactionContext  the transaction to be associated with this call
     * @param code the code value to search for
     * @return a OrganisationalUnitDTO
     * @throws PersistenceException if any error occurs
     */
    public OrganisationalUnitDTO fetchByCode(ITransactionContext transactionContext, String code) throws PersistenceException
    //-----------------------------------------------------------------------------------------------------------------------
    {
        // Null is rejected before the try block, so the IllegalArgumentException reaches the
        // caller as-is rather than wrapped in a PersistenceException.
        if (code == null) throw new IllegalArgumentException("code cannot be null");
        OrganisationalUnitDTO dto = null;
        try
        {
            Object[] params = populateFetchByCodeStatement(transactionContext, code);
            List list = jdbctemplate.query(getFetchByCodeStatement(), params, getArgumentTypes(params), createRowMapper());
            // Only the first row is returned. Further matching rows are dropped, such as the extra
            // row produced for each additional region link a unit has.
            if (list.size() > 0) dto = (OrganisationalUnitDTO)list.iterator().next();
        }
        catch (PersistenceException pe)
        {
            // A PersistenceException is rethrown unchanged so it is not wrapped twice; anything
            // else is logged and wrapped below.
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
     * Get the SQL statement to be used for the fetchByCode statement.
     * @return the SQL statement
     */
    public String getFetchByCodeStatement()
    //-------------------------------------
    {
        String s =
            "SELECT orgu.ORGU_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,orgu.ORGU_DESC,orgu.ORGT_TYPE_ID,orgu.ORGU_SOFTWARE,orgu.ORGU_SHORT_NAME,prib.PRIB_ID,orgu.WARH_ID,orgu.OUTL_ID,orgu.COMP_ID,orgu.ORGU_DEF_LEGT_ID,orgu.ORGU_CREATED,orgu.ORGU_MODIFIED,orgu.ORGU_NEXT_PO,orgu.ORGU_AUDIT_LEVEL,orgu.ORGU_VAT_REG_NO,geor.GEOR_ID,geor.GEOR_CODE,geor.GEOR_NAME,gert.GRT_ID,gert.GRT_NAME,gert.GRT_CONST,prib.PRIB_CODE,prib.PRIB_NAME,legt.LEGT_CODE,legt.LEGT_NAME,orgt.ORGT_TYPE_CONST,orgt.ORGT_TYPE_NAME,orgu.LCOUNT FROM ORG_UNIT orgu LEFT OUTER JOIN ORG_TYPE orgt ON orgt.ORGT_TYPE_ID=orgu.ORGT_TYPE_ID LEFT OUTER JOIN GR_ORGU_LINK grou ON grou.ORGU_ID=orgu.ORGU_ID LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID=grou.GEOR_ID LEFT OUTER JOIN GEOG_REGION_TYPE gert ON gert.GRT_ID=geor.GRT_ID LEFT OUTER JOIN PRIB_ORGU_LINK pbol ON pbol.ORGU_ID=orgu.ORGU_ID AND pbol.PBOL_PRIORITY=1 LEFT OUTER JOIN PRICE_BAND prib ON prib.PRIB_ID=pbol.PRIB_ID LEFT OUTER JOIN LEGAL_TENDER legt ON legt.LEGT_ID=orgu.ORGU_DEF_LEGT_ID WHERE orgu.ORGU_CODE = ?";
        return s;
    }

    /**
     * Populate the fetchByCode statement and return the parameters to be supplied.
     * @param transactionContext  the transaction to be associated with this call
     * @param code the code parameter to use in the select
     * @return the array of parameters
     * @throws java.sql.SQLException if the call to the database fails
     * @throws UnsupportedMethodException never
     * @throws PersistenceException never
     */
    public Object[] populateFetchByCodeStatement(ITransactionContext transactionContext, String code) throws SQLException, UnsupportedMethodException, PersistenceException
    //------------------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        Object[] params = new Object[1];
        int i = 0;
        params[i++] = code;
        return params;
    }

    /**
     * Fetch by organisationalUnitType
     * @param transactionContext  the transaction to be associated with this call
     * @param type the primary key of the OrganisationalUnitType to search for
     * @return an OrganisationalUnitDTO
     * @throws PersistenceException if any error occurs
     */
    public OrganisationalUnitDTO fetchByType(ITransactionContext transactionContext, PrimaryKey type) throws PersistenceException
    //-------------------------------------------------------------------------------------------------------------------------
    {
        if (type == null) throw new IllegalArgumentException("type cannot be null");
        OrganisationalUnitDTO dto = null;
        try
        {
            Object[] params = populateFetchByTypeStatement(transactionContext, type);
            List list = jdbctemplate.query(getFetchByTypeStatement(), params, getArgumentTypes(params), createRowMapper());
            // Several units can share a type, but only the first row returned is kept. The
            // statement has no ORDER BY, so which unit that is can vary.
            if (list.size() > 0) dto = (OrganisationalUnitDTO)list.iterator().next();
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
     * Get the SQL statement to be used for the fetchByType statement.
     * @return the SQL statement
     */
    public String getFetchByTypeStatement()
    //-------------------------------------
    {
        String s =
            "SELECT orgu.ORGU_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,orgu.ORGU_DESC,orgu.ORGT_TYPE_ID,orgu.ORGU_SOFTWARE,orgu.ORGU_SHORT_NAME,prib.PRIB_ID,orgu.WARH_ID,orgu.OUTL_ID,orgu.COMP_ID,orgu.ORGU_DEF_LEGT_ID,orgu.ORGU_CREATED,orgu.ORGU_MODIFIED,orgu.ORGU_NEXT_PO,orgu.ORGU_AUDIT_LEVEL,orgu.ORGU_VAT_REG_NO,geor.GEOR_ID,geor.GEOR_CODE,geor.GEOR_NAME,gert.GRT_ID,gert.GRT_NAME,gert.GRT_CONST,prib.PRIB_CODE,prib.PRIB_NAME,legt.LEGT_CODE,legt.LEGT_NAME,orgt.ORGT_TYPE_CONST,orgt.ORGT_TYPE_NAME,orgu.LCOUNT FROM ORG_UNIT orgu LEFT OUTER JOIN ORG_TYPE orgt ON orgt.ORGT_TYPE_ID=orgu.ORGT_TYPE_ID LEFT OUTER JOIN GR_ORGU_LINK grou ON grou.ORGU_ID=orgu.ORGU_ID LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID=grou.GEOR_ID LEFT OUTER JOIN GEOG_REGION_TYPE gert ON gert.GRT_ID=geor.GRT_ID LEFT OUTER JOIN PRIB_ORGU_LINK pbol ON pbol.ORGU_ID=orgu.ORGU_ID AND pbol.PBOL_PRIORITY=1 LEFT OUTER JOIN PRICE_BAND prib ON prib.PRIB_ID=pbol.PRIB_ID LEFT OUTER JOIN LEGAL_TENDER legt ON legt.LEGT_ID=orgu.ORGU_DEF_LEGT_ID WHERE orgu.ORGT_TYPE_ID = ?";
        return s;
    }

    /**
     * Populate the fetchByType statement and return the parameters to be supplied.
     * @param transactionContext  the transaction to be associated with this call
     * @param type the primary key parameter to use in the select
     * @return the array of parameters
     * @throws java.sql.SQLException if the call to the database fails
     * @throws UnsupportedMethodException never
     * @throws PersistenceException never
     */
    public Object[] populateFetchByTypeStatement(ITransactionContext transactionContext, PrimaryKey type) throws SQLException, UnsupportedMethodException, PersistenceException
    //---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        Object[] params = new Object[1];
        int i = 0;
        params[i++] = type == null ? null : ((SimplePrimaryKey)type).getId();
        return params;
    }

    /**
     * Search by code.
     * @param transactionContext  the transaction to be associated with this call
     * @param code the code value to search for
     * @param codeSearchType 0=exact search, 1=starts with, 2=ends with, 3=contains
     * @param start the starting index of the records to read
     * @param blockSize the number of records to read or 0 for all
     * @return a RecordBlock
     * @throws PersistenceException  if an error occurs
     */
    public RecordBlock searchByCode(ITransactionContext transactionContext, String code, int codeSearchType, int start, int blockSize) throws PersistenceException
    //----------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        // Record numbering starts at 1.
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (code == null) throw new IllegalArgumentException("code cannot be null");
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK.
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateSearchByCodeStatement(transactionContext, code, codeSearchType);
                // The query has no row limit of its own, and the whole result list is passed to
                // RecordBlock.
                list = jdbctemplate.query(getSearchByCodeStatement(), params, getArgumentTypes(params), createRowMapper());
                // The last record number is start + size - 1. For example, start 1 with 5 rows
                // gives 5, and an empty result gives start - 1, i.e. 0.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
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
     * Get the SQL statement to be used for the searchByCode statement.
     * @return the SQL statement
     */
    public String getSearchByCodeStatement()
    //--------------------------------------
    {
        // Matching is case-insensitive because UPPER is applied to both sides, and the pattern is
        // cast to VARCHAR(50). Results are ordered by code.
        String s =
            "SELECT orgu.ORGU_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,orgu.ORGU_DESC,orgu.ORGT_TYPE_ID,orgu.ORGU_SOFTWARE,orgu.ORGU_SHORT_NAME,prib.PRIB_ID,orgu.WARH_ID,orgu.OUTL_ID,orgu.COMP_ID,orgu.ORGU_DEF_LEGT_ID,orgu.ORGU_CREATED,orgu.ORGU_MODIFIED,orgu.ORGU_NEXT_PO,orgu.ORGU_AUDIT_LEVEL,orgu.ORGU_VAT_REG_NO,geor.GEOR_ID,geor.GEOR_CODE,geor.GEOR_NAME,gert.GRT_ID,gert.GRT_NAME,gert.GRT_CONST,prib.PRIB_CODE,prib.PRIB_NAME,legt.LEGT_CODE,legt.LEGT_NAME,orgt.ORGT_TYPE_CONST,orgt.ORGT_TYPE_NAME,orgu.LCOUNT FROM ORG_UNIT orgu LEFT OUTER JOIN ORG_TYPE orgt ON orgt.ORGT_TYPE_ID=orgu.ORGT_TYPE_ID LEFT OUTER JOIN GR_ORGU_LINK grou ON grou.ORGU_ID=orgu.ORGU_ID LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID=grou.GEOR_ID LEFT OUTER JOIN GEOG_REGION_TYPE gert ON gert.GRT_ID=geor.GRT_ID LEFT OUTER JOIN PRIB_ORGU_LINK pbol ON pbol.ORGU_ID=orgu.ORGU_ID AND pbol.PBOL_PRIORITY=1 LEFT OUTER JOIN PRICE_BAND prib ON prib.PRIB_ID=pbol.PRIB_ID LEFT OUTER JOIN LEGAL_TENDER legt ON legt.LEGT_ID=orgu.ORGU_DEF_LEGT_ID WHERE UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))  ORDER BY orgu.ORGU_CODE ASC";
        return s;
    }

    /**
     * Populate the searchByCode statement and return the parameters to be supplied.
     * @param transactionContext  the transaction to be associated with this call
     * @param code      the code parameter to use in the select
     * @param codeSearchType 0=exact search, 1=starts with, 2=ends with, 3=contains
     * @return the array of parameters
     * @throws java.sql.SQLException if the call to the database fails
     * @throws UnsupportedMethodException never
     * @throws PersistenceException never
     * @throws UnknownSearchTypeException thrown if the search type supplied is not known
     */
    public Object[] populateSearchByCodeStatement(ITransactionContext transactionContext, String code, int codeSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    //-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        Object[] params = new Object[1];
        int i = 0;
        // Even search type 0 goes through LIKE, so any % or _ already in the code still act as
        // wildcards. For code "AB": type 0 gives "AB", 1 gives "AB%", 2 gives "%AB", 3 gives
        // "%AB%".
        switch (codeSearchType)
        {
            case 0: // exact search
                break;
            case 1: // starts with
                code = code + "%";
                break;
            case 2: // ends with
                code = "%" + code;
                break;
            case 3: // contains
                code = "%" + code + "%";
                break;
            default:
                // Any other search type fails here, before the query runs.
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[i++] = code;
        return params;
    }

    /**
     * Search by code and name.
     * @param transactionContext  the transaction to be associated with this call
     * @param code      the code value to search for
     * @param codeSearchType 0=exact search, 1=starts with, 2=ends with, 3=contains
     * @param name      the name value to search for
     * @param nameSearchType 0=exact search, 1=starts with, 2=ends with, 3=contains
     * @param start the starting index of the records to read
     * @param blockSize the number of records to read or 0 for all
     * @return a RecordBlock
     * @throws PersistenceException  if an error occurs
     */
    public RecordBlock searchByCodeAndName(ITransactionContext transactionContext, String code, int codeSearchType, String name, int nameSearchType, int start, int blockSize) throws PersistenceException
    //--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (code == null) throw new IllegalArgumentException("code cannot be null");
        if (name == null) throw new IllegalArgumentException("name cannot be null");
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateSearchByCodeAndNameStatement(transactionContext, code, codeSearchType, name, nameSearchType);
                list = jdbctemplate.query(getSearchByCodeAndNameStatement(), params, getArgumentTypes(params), createRowMapper());
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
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
     * Get the SQL statement to be used for the searchByCodeAndName statement.
     * @return the SQL statement
     */
    public String getSearchByCodeAndNameStatement()
    //-----------------------------------------------------------------
    {
        // A row matches when either its code or its name matches the pattern; both are not
        // required.
        String s =
            "SELECT orgu.ORGU_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,orgu.ORGU_DESC,orgu.ORGT_TYPE_ID,orgu.ORGU_SOFTWARE,orgu.ORGU_SHORT_NAME,prib.PRIB_ID,orgu.WARH_ID,orgu.OUTL_ID,orgu.COMP_ID,orgu.ORGU_DEF_LEGT_ID,orgu.ORGU_CREATED,orgu.ORGU_MODIFIED,orgu.ORGU_NEXT_PO,orgu.ORGU_AUDIT_LEVEL,orgu.ORGU_VAT_REG_NO,geor.GEOR_ID,geor.GEOR_CODE,geor.GEOR_NAME,gert.GRT_ID,gert.GRT_NAME,gert.GRT_CONST,prib.PRIB_CODE,prib.PRIB_NAME,legt.LEGT_CODE,legt.LEGT_NAME,orgt.ORGT_TYPE_CONST,orgt.ORGT_TYPE_NAME,orgu.LCOUNT FROM ORG_UNIT orgu LEFT OUTER JOIN ORG_TYPE orgt ON orgt.ORGT_TYPE_ID=orgu.ORGT_TYPE_ID LEFT OUTER JOIN GR_ORGU_LINK grou ON grou.ORGU_ID=orgu.ORGU_ID LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID=grou.GEOR_ID LEFT OUTER JOIN GEOG_REGION_TYPE gert ON gert.GRT_ID=geor.GRT_ID LEFT OUTER JOIN PRIB_ORGU_LINK pbol ON pbol.ORGU_ID=orgu.ORGU_ID AND pbol.PBOL_PRIORITY=1 LEFT OUTER JOIN PRICE_BAND prib ON prib.PRIB_ID=pbol.PRIB_ID LEFT OUTER JOIN LEGAL_TENDER legt ON legt.LEGT_ID=orgu.ORGU_DEF_LEGT_ID WHERE UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY orgu.ORGU_CODE ASC";
        return s;
    }

    /**
     * Populate the searchByCodeAndName statement and return the parameters to be supplied.
     * @param transactionContext  the transaction to be associated with this call
     * @param code      the code parameter to use in the select
     * @param codeSearchType 0=exact search, 1=starts with, 2=ends with, 3=contains
     * @param name      the name parameter to use in the select
     * @param nameSearchType 0=exact search, 1=starts with, 2=ends with, 3=contains
     * @return the array of parameters
     * @throws java.sql.SQLException if the call to the database fails
     * @throws UnsupportedMethodException never
     * @throws PersistenceException never
     * @throws UnknownSearchTypeException thrown if the search type supplied is not known
     */
    public Object[] populateSearchByCodeAndNameStatement(ITransactionContext transactionContext, String code, int codeSearchType, String name, int nameSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    //-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        // There are two slots, code then name, in placeholder order.
        Object[] params = new Object[2];
        int i = 0;
        // Each pattern is built the same way as in populateSearchByCodeStatement, once for the
        // code and once for the name.
        switch (codeSearchType)
        {
            case 0: // exact search
                break;
            case 1: // starts with
                code = code + "%";
                break;
            case 2: // ends with
                code = "%" + code;
                break;
            case 3: // contains
                code = "%" + code + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[i++] = code;
        switch (nameSearchType)
        {
            case 0: // exact search
                break;
            case 1: // starts with
                name = name + "%";
                break;
            case 2: // ends with
                name = "%" + name;
                break;
            case 3: // contains
                name = "%" + name + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[i++] = name;
        return params;
    }

    /**
     * Search by organisationalUnitType, code and name.
     * @param transactionContext  the transaction to be associated with this call
     * @param type the primary key of the OrganisationalUnitType to search for
     * @param code      the code value to search for
     * @param codeSearchType 0=exact search, 1=starts with, 2=ends with, 3=contains
     * @param name      the name value to search for
     * @param nameSearchType 0=exact search, 1=starts with, 2=ends with, 3=contains
     * @param start the starting index of the records to read
     * @param blockSize the number of records to read or 0 for all
     * @return a RecordBlock
     * @throws PersistenceException  if an error occurs
     */
    public RecordBlock searchByTypeCodeName(ITransactionContext transactionContext, PrimaryKey type, String code, int codeSearchType, String name, int nameSearchType, int start, int blockSize) throws PersistenceException
    //-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (type == null) throw new IllegalArgumentException("type cannot be null");
        if (code == null) throw new IllegalArgumentException("code cannot be null");
        if (name == null) throw new IllegalArgumentException("name cannot be null");
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateSearchByTypeCodeNameStatement(transactionContext, type, code, codeSearchType, name, nameSearchType);
                list = jdbctemplate.query(getSearchByTypeCodeNameStatement(), params, getArgumentTypes(params), createRowMapper());
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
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
     * Get the SQL statement to be used for the searchByTypeCodeName statement.
     * @return the SQL statement
     */
    public String getSearchByTypeCodeNameStatement()
    //----------------------------------------------
    {
        // The type must match exactly, and then either the code or the name pattern must match.
        String s =
            "SELECT orgu.ORGU_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,orgu.ORGU_DESC,orgu.ORGT_TYPE_ID,orgu.ORGU_SOFTWARE,orgu.ORGU_SHORT_NAME,prib.PRIB_ID,orgu.WARH_ID,orgu.OUTL_ID,orgu.COMP_ID,orgu.ORGU_DEF_LEGT_ID,orgu.ORGU_CREATED,orgu.ORGU_MODIFIED,orgu.ORGU_NEXT_PO,orgu.ORGU_AUDIT_LEVEL,orgu.ORGU_VAT_REG_NO,geor.GEOR_ID,geor.GEOR_CODE,geor.GEOR_NAME,gert.GRT_ID,gert.GRT_NAME,gert.GRT_CONST,prib.PRIB_CODE,prib.PRIB_NAME,legt.LEGT_CODE,legt.LEGT_NAME,orgt.ORGT_TYPE_CONST,orgt.ORGT_TYPE_NAME,orgu.LCOUNT FROM ORG_UNIT orgu LEFT OUTER JOIN ORG_TYPE orgt ON orgt.ORGT_TYPE_ID=orgu.ORGT_TYPE_ID LEFT OUTER JOIN GR_ORGU_LINK grou ON grou.ORGU_ID=orgu.ORGU_ID LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID=grou.GEOR_ID LEFT OUTER JOIN GEOG_REGION_TYPE gert ON gert.GRT_ID=geor.GRT_ID LEFT OUTER JOIN PRIB_ORGU_LINK pbol ON pbol.ORGU_ID=orgu.ORGU_ID AND pbol.PBOL_PRIORITY=1 LEFT OUTER JOIN PRICE_BAND prib ON prib.PRIB_ID=pbol.PRIB_ID LEFT OUTER JOIN LEGAL_TENDER legt ON legt.LEGT_ID=orgu.ORGU_DEF_LEGT_ID WHERE orgu.ORGT_TYPE_ID = ? AND        (UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR         UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))))  ORDER BY orgu.ORGU_CODE ASC";
        return s;
    }

    /**
     * Populate the searchByTypeCodeName statement and return the parameters to be supplied.
     * @param transactionContext  the transaction to be associated with this call
     * @param type   the primary key of the OrganisationalUnitType parameter to use in the select
     * @param code      the code parameter to use in the select
     * @param codeSearchType 0=exact search, 1=starts with, 2=ends with, 3=contains
     * @param name      the name parameter to use in the select
     * @param nameSearchType 0=exact search, 1=starts with, 2=ends with, 3=contains
     * @return the array of parameters
     * @throws java.sql.SQLException if the call to the database fails
     * @throws UnsupportedMethodException never
     * @throws PersistenceException never
     * @throws UnknownSearchTypeException thrown if the search type supplied is not known
     */
    public Object[] populateSearchByTypeCodeNameStatement(ITransactionContext transactionContext, PrimaryKey type, String code, int codeSearchType, String name, int nameSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    //---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        // There are three slots in placeholder order: type id, code pattern, name pattern.
        Object[] params = new Object[3];
        int i = 0;
        params[i++] = type == null ? null : ((SimplePrimaryKey)type).getId();
        switch (codeSearchType)
        {
            case 0: // exact search
                break;
            case 1: // starts with
                code = code + "%";
                break;
            case 2: // ends with
                code = "%" + code;
                break;
            case 3: // contains
                code = "%" + code + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[i++] = code;
        switch (nameSearchType)
        {
            case 0: // exact search
                break;
            case 1: // starts with
                name = name + "%";
                break;
            case 2: // ends with
                name = "%" + name;
                break;
            case 3: // contains
                name = "%" + name + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[i++] = name;
        return params;
    }

    /**
     * Fetch the parent organisational unit
     * @param transactionContext  the transaction to be associated with this call
     * @param primaryKey OrganisationalUnit primary key
     * @return an OrganisationalUnitDTO
     * @throws PersistenceException if any error occurs
     */
    public OrganisationalUnitDTO fetchParent(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException
    //-----------------------------------------------------------------------------------------------------------------------
    {
        if (primaryKey == null) throw new IllegalArgumentException("primaryKey cannot be null");
        OrganisationalUnitDTO dto = null;
        try
        {
            Object[] params = populateFetchParentStatement(transactionContext, primaryKey);
            List list = jdbctemplate.query(getFetchParentStatement(), params, getArgumentTypes(params), createRowMapper());
            // If the child has several matching parent rows, only the first one returned is kept.
            if (list.size() > 0) dto = (OrganisationalUnitDTO) list.iterator().next();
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
     * Get the SQL statement to be used for the fetchParent statement.
     * @return the SQL statement
     */
    public String getFetchParentStatement()
    //-------------------------------------
    {
        // ORGU_OSTRUCT_LINK and ORG_STRUCT_TYPE are comma-joined after the outer joins. Only a
        // unit recorded as orol.ORGU_ID for the given child counts as the parent, and only in a
        // live structure type (ORST_LIVE=1) whose ORST_CONSTANT equals the second parameter.
        String s =
            "SELECT orgu.ORGU_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,orgu.ORGU_DESC,orgu.ORGT_TYPE_ID,orgu.ORGU_SOFTWARE,orgu.ORGU_SHORT_NAME,prib.PRIB_ID,orgu.WARH_ID,orgu.OUTL_ID,orgu.COMP_ID,orgu.ORGU_DEF_LEGT_ID,orgu.ORGU_CREATED,orgu.ORGU_MODIFIED,orgu.ORGU_NEXT_PO,orgu.ORGU_AUDIT_LEVEL,orgu.ORGU_VAT_REG_NO,geor.GEOR_ID,geor.GEOR_CODE,geor.GEOR_NAME,gert.GRT_ID,gert.GRT_NAME,gert.GRT_CONST,prib.PRIB_CODE,prib.PRIB_NAME,legt.LEGT_CODE,legt.LEGT_NAME,orgt.ORGT_TYPE_CONST,orgt.ORGT_TYPE_NAME,orgu.LCOUNT FROM ORG_UNIT orgu LEFT OUTER JOIN ORG_TYPE orgt ON orgt.ORGT_TYPE_ID=orgu.ORGT_TYPE_ID LEFT OUTER JOIN GR_ORGU_LINK grou ON grou.ORGU_ID=orgu.ORGU_ID LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID=grou.GEOR_ID LEFT OUTER JOIN GEOG_REGION_TYPE gert ON gert.GRT_ID=geor.GRT_ID LEFT OUTER JOIN PRIB_ORGU_LINK pbol ON pbol.ORGU_ID=orgu.ORGU_ID AND pbol.PBOL_PRIORITY=1 LEFT OUTER JOIN PRICE_BAND prib ON prib.PRIB_ID=pbol.PRIB_ID LEFT OUTER JOIN LEGAL_TENDER legt ON legt.LEGT_ID=orgu.ORGU_DEF_LEGT_ID,ORGU_OSTRUCT_LINK orol,ORG_STRUCT_TYPE orst WHERE orst.ORST_LIVE=1 AND orst.ORST_ID=orol.ORST_ID AND orol.ORGU_ID=orgu.ORGU_ID AND orol.ORGU_CHILD_ID=? AND orst.ORST_CONSTANT=?";
        return s;
    }

    /**
     * Populate the fetchParent statement and return the parameters to be supplied.
     * @param transactionContext  the transaction to be associated with this call
     * @param primaryKey   the primary key of the OrganisationalUnit parameter to use in the select
     * @return the array of parameters
     * @throws java.sql.SQLException if the call to the database fails
     * @throws UnsupportedMethodException never
     * @throws PersistenceException never
     */
    public Object[] populateFetchParentStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException
    //-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        Object[] params = new Object[2];
        int i = 0;
        // The first placeholder takes the child's id, bound to orol.ORGU_CHILD_ID, not the
        // parent's id.
        params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
        // The structure-type constant is always bound as 2, and callers cannot choose it.
        params[i++] = new BigDecimal("2");
        return params;
    }

    /**
     * Update an object in the database. If the object has been updated since
     * the data it contains was retrieved from the database, the update should fail,
     * indicating the object as a deletion to the caller.
     * @param transactionContext  the transaction to be associated with this call
     * @param dto    the dto to be updated
     * @return               the updated dto
     * @throws PersistenceException if the update fails
     */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    //-------------------------------------------------------------------------------------------------------------------------
    {
        // Statement number 1 is the only one defined for update, create and delete; the get and
        // populate methods reject any other number.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Get the SQL statement to be used for as the given update statement number.
     * @param statementNumber
     * @return the SQL statement
     */
    public String getUpdateStatement(final int statementNumber)
    //---------------------------------------------------------
    {
        switch (statementNumber)
        {
            case 1:
                // This is an optimistic lock. The row only changes while its LCOUNT still equals
                // the loaded value, and the statement itself adds 1 to LCOUNT. If another writer
                // changed the row first, no row matches.
                String s =
                    "UPDATE ORG_UNIT SET ORGU_ID=?,ORGU_CODE=?,ORGU_NAME=?,ORGU_DESC=?,ORGT_TYPE_ID=?,ORGU_SOFTWARE=?,ORGU_SHORT_NAME=?,PRIB_ID=?,WARH_ID=?,OUTL_ID=?,COMP_ID=?,ORGU_DEF_LEGT_ID=?,ORGU_CREATED=?,ORGU_MODIFIED=?,ORGU_NEXT_PO=?,ORGU_AUDIT_LEVEL=?,ORGU_VAT_REG_NO=?,LCOUNT=LCOUNT+1 WHERE ORGU_ID = ? AND LCOUNT = ?";
                return s;
        }
        // Any statement number other than 1 ends in an Error here, not a checked exception.
        throw new Error("Invalid statement number");
    }

    /**
     * Populate the update statement and return the parameters to be supplied.
     * @param transactionContext  the transaction to be associated with this call
     * @param dto The value to save to the database.
     * @param statementNumber the statement number to populate
     * @return the array of parameters
     * @throws java.sql.SQLException if the call to the database fails
     * @throws UnsupportedMethodException never
     * @throws PersistenceException never
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, final int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    //--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        Object[] params = null;
        switch (statementNumber)
        {
            case 1:
                // There are 19 slots: 17 SET values in column order, then ORGU_ID and LCOUNT for
                // the WHERE clause. Keep this order in step with the statement text.
                params = new Object[19];
                OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO)dto;
                int i = 0;
                params[i++] = organisationalUnitDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getPrimaryKey()).getId();
                params[i++] = organisationalUnitDTO.getCode();
                params[i++] = organisationalUnitDTO.getName();
                params[i++] = organisationalUnitDTO.getDescription();
                params[i++] = organisationalUnitDTO.getType() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getType()).getId();
                params[i++] = organisationalUnitDTO.getSoftware();
                params[i++] = organisationalUnitDTO.getShortName();
                params[i++] = organisationalUnitDTO.getPriceBand() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getPriceBand()).getId();
                params[i++] = organisationalUnitDTO.getWarehouse() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getWarehouse()).getId();
                params[i++] = organisationalUnitDTO.getOutlet() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getOutlet()).getId();
                params[i++] = organisationalUnitDTO.getCompany() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getCompany()).getId();
                params[i++] = organisationalUnitDTO.getDefaultCurrency() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getDefaultCurrency()).getId();
                params[i++] = PersistenceDates.databaseDate(organisationalUnitDTO.getCreated());
                params[i++] = PersistenceDates.databaseDate(organisationalUnitDTO.getModified());
                params[i++] = new Integer(organisationalUnitDTO.getNextOrder());
                params[i++] = organisationalUnitDTO.getAuditType();
                params[i++] = organisationalUnitDTO.getVatRegNo();
                // The primary key is bound a second time, here for the WHERE clause. The first
                // binding only rewrites ORGU_ID with the same value.
                params[i++] = organisationalUnitDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getPrimaryKey()).getId();
                params[i++] = organisationalUnitDTO.getLCount();
                // The in-memory lock count is advanced while the parameters are built, after the
                // old value has been bound for the WHERE clause. For example, a DTO loaded with
                // LCOUNT 4 binds 4, the row becomes 5 and the DTO becomes 5, ready for the next
                // update or delete.
                dto.setLCount(dto.getLCount().add(Constants.ONE));
                dto.setPersisted();
                return params;
        }
        throw new SQLException("Invalid statement number");
    }

    /**
     * Create a new object in the database.
     * @param transactionContext  the transaction to be associated with this call
     * @param dto the object to create
     * @return the newly created object
     * @throws PersistenceException if an error occurs
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    //-----------------------------------------------------------------------------------------------------------------------
    {
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Get the SQL statement to be used for as the given create statement number.
     * @param statementNumber
     * @return the SQL statement
     */
    public String getCreateStatement(final int statementNumber)
    //---------------------------------------------------------
    {
        switch (statementNumber)
        {
            case 1:
                String s =
                    "INSERT INTO ORG_UNIT ( ORGU_ID,ORGU_CODE,ORGU_NAME,ORGU_DESC,ORGT_TYPE_ID,ORGU_SOFTWARE,ORGU_SHORT_NAME,PRIB_ID,WARH_ID,OUTL_ID,COMP_ID,ORGU_DEF_LEGT_ID,ORGU_CREATED,ORGU_MODIFIED,ORGU_NEXT_PO,ORGU_AUDIT_LEVEL,ORGU_VAT_REG_NO,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                return s;
        }
        throw new Error("Invalid statement number");
    }

    /**
     * Set the primary key into the dto.
     * @param transactionContext  the transaction to be associated with this call
     * @param dto the object to update
     * @param statementNumber the statement number to populate
     * @throws PersistenceException if an error occurs
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, final int statementNumber) throws PersistenceException
    //----------------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        switch (statementNumber)
        {
            // populateCreateStatement binds this key as ORGU_ID, so it has to be set on the DTO
            // first.
            case 1:
                ((OrganisationalUnitDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                return;
        }
        throw new PersistenceException("Invalid statement number");
    }

    /**
     * Create a new primary key to be associated with a dto and used on creation.
     * @param transactionContext  the transaction to be associated with this call
     * @param dto the dto to create
     * @param statementNumber the statement number to create the key for
     * @return the new primary key
     * @throws PersistenceException if an error occurs
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, final int statementNumber) throws PersistenceException
    //-----------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        switch (statementNumber)
        {
            case 1:
                // New keys are drawn through getNextDatabaseId under the name ORG_UNIT_SEQ.
                return getNextDatabaseId(transactionContext, "ORG_UNIT_SEQ");
        }
        throw new PersistenceException("Invalid statement number");
    }

    /**
     * Populate the newly created statements with the newly created object.
     * @param transactionContext  the transaction to be associated with this call
     * @param dto The value to save to the database.
     * @param statementNumber the statement number to populate
     * @throws java.sql.SQLException if the call to the database fails
     * @throws UnsupportedMethodException never
     * @throws PersistenceException if an error occurs
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, final int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        Object[] params = null;
        switch (statementNumber)
        {
            case 1:
                // There are 18 slots, one per column of the INSERT list, in the same order.
                params = new Object[18];
                OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO) dto;
                int i = 0;
                // A new row always starts with a lock count of zero, whatever the DTO carried
                // before.
                organisationalUnitDTO.setLCount(Constants.ZERO);
                params[i++] = organisationalUnitDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getPrimaryKey()).getId();
                params[i++] = organisationalUnitDTO.getCode();
                params[i++] = organisationalUnitDTO.getName();
                params[i++] = organisationalUnitDTO.getDescription();
                params[i++] = organisationalUnitDTO.getType() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getType()).getId();
                params[i++] = organisationalUnitDTO.getSoftware();
                params[i++] = organisationalUnitDTO.getShortName();
                params[i++] = organisationalUnitDTO.getPriceBand() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getPriceBand()).getId();
                params[i++] = organisationalUnitDTO.getWarehouse() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getWarehouse()).getId();
                params[i++] = organisationalUnitDTO.getOutlet() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getOutlet()).getId();
                params[i++] = organisationalUnitDTO.getCompany() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getCompany()).getId();
                params[i++] = organisationalUnitDTO.getDefaultCurrency() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getDefaultCurrency()).getId();
                params[i++] = PersistenceDates.databaseDate(organisationalUnitDTO.getCreated());
                params[i++] = PersistenceDates.databaseDate(organisationalUnitDTO.getModified());
                params[i++] = new Integer(organisationalUnitDTO.getNextOrder());
                params[i++] = organisationalUnitDTO.getAuditType();
                params[i++] = organisationalUnitDTO.getVatRegNo();
                params[i++] = organisationalUnitDTO.getLCount();
                // The DTO is flagged as persisted while the parameters are built.
                dto.setPersisted();
                return params;
        }
        throw new PersistenceException("Invalid statement number");
    }

    /**
     * delete an object in the database.
     * @param transactionContext  the transaction to be associated with this call
     * @param dto the dto to delete
     * @throws PersistenceException if the delete fails
     */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    //-----------------------------------------------------------------------------------------------------------
    {
        deleteImpl(transactionContext, dto, 1);
    }

    /**
     * Get the SQL statement to be used for as the given delete statement number.
     * @param statementNumber
     * @return the SQL statement
     */
    public String getDeleteStatement(final int statementNumber)
    //---------------------------------------------------------
    {
        switch (statementNumber)
        {
            case 1:
                // Deletion carries the same lock check as update, so a stale LCOUNT deletes
                // nothing.
                String s =
                    "DELETE FROM ORG_UNIT WHERE ORGU_ID = ? AND LCOUNT = ?";
                return s;
        }
        throw new Error("Invalid statement number");
    }

    /**
     * Populate the delete statement and return the parameters to be supplied.
     * @param transactionContext  the transaction to be associated with this call
     * @param dto the object to delete
     * @param statementNumber the statement number to populate
     * @return the array of parameters
     * @throws java.sql.SQLException if the call to the database fails
     * @throws UnsupportedMethodException never
     * @throws PersistenceException never
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, final int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    //--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    {
        Object[] params = null;
        switch (statementNumber)
        {
            case 1:
                // The order must match the two placeholders: ORGU_ID first, then LCOUNT.
                params = new Object[2];
                OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO) dto;
                int i = 0;
                params[i++] = organisationalUnitDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)organisationalUnitDTO.getPrimaryKey()).getId();
                params[i++] = organisationalUnitDTO.getLCount();
                return params;
        }
        throw new SQLException("Invalid statement number");
    }

}
