/*
 * Maps the DEVICE_GROUP table to DeviceGroupDTO objects for a BaseDbDAO base class. For each
 * operation it supplies a SQL string and a matching argument array, which the inherited *Impl
 * methods or the Spring JdbcTemplate then run. Every SELECT returns the same seven columns in one
 * order, and createDTO reads them back by position through ResultMapper, so the column lists and
 * the reader must change together. Updates and deletes match on both DGRP_ID and LCOUNT, a lock
 * count that create sets to zero and each update raises by one in the row and in the DTO.
 * getChangeXML renders a DTO's current and old values as an XML fragment.
 */
package com.cytelin.v21.star.persistence.devicegroup;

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

public class DeviceGroupDbDAO
    extends BaseDbDAO
    implements IDeviceGroupDAO
{
    /** Returns the minimum required schema version for this DAO.
      */
     @Override
     public String getRequiredSchemaVersion() {
         return "3.35.0";
     }

    /**
     * Builds one table element for DEVICE_GROUP carrying the DTO's action, then one child per
     * column plus one per old value, each old tag suffixed _OLD. Null values are left out, except
     * the group type constant pair, which is always written. String columns pass through formatXML
     * and the created dates through PersistenceDates.javaSqlTimestampString, while keys and counts
     * are appended in their string form. A ClassCastException is thrown if dto is not a
     * DeviceGroupDTO.
     */
    @Override    
    public String getChangeXML (PersistenceEntity dto)
        throws UnsupportedMethodException
    {
        DeviceGroupDTO deviceGroupDTO = (DeviceGroupDTO) dto;
        StringBuffer buffer = new StringBuffer ();
        buffer.append ("  <table name='DEVICE_GROUP' action='")
            .append (dto.getAction ()).append ("'>\n");
            Object o = null;
            o = deviceGroupDTO.getPrimaryKey ();
            if (o != null) {
                buffer.append ("    <DGRP_ID>").append (o).append ("</DGRP_ID>\n");
            }
            o = deviceGroupDTO.getOldPrimaryKey ();
            if (o != null) {
                buffer.append ("    <DGRP_ID_OLD>").append (o).append ("</DGRP_ID_OLD>\n");
            }
            o = formatXML (deviceGroupDTO.getCode ());
            if (o != null) {
                buffer.append ("    <DGRP_CODE>").append (o).append ("</DGRP_CODE>\n");
            }
            o = formatXML (deviceGroupDTO.getOldCode ());
            if (o != null) {
                buffer.append ("    <DGRP_CODE_OLD>").append (o).append ("</DGRP_CODE_OLD>\n");
            }
            o = deviceGroupDTO.getOrganisation ();
            if (o != null) {
                buffer.append ("    <ORGU_ID>").append (o).append ("</ORGU_ID>\n");
            }
            o = deviceGroupDTO.getOldOrganisation ();
            if (o != null) {
                buffer.append ("    <ORGU_ID_OLD>").append (o).append ("</ORGU_ID_OLD>\n");
            }
            o = formatXML (deviceGroupDTO.getDescription ());
            if (o != null) {
                buffer.append ("    <DGRP_DESCRIPTION>").append (o).append ("</DGRP_DESCRIPTION>\n");
            }
            o = formatXML (deviceGroupDTO.getOldDescription ());
            if (o != null) {
                buffer.append ("    <DGRP_DESCRIPTION_OLD>").append (o).append ("</DGRP_DESCRIPTION_OLD>\n");
            }
            o = PersistenceDates.javaSqlTimestampString(deviceGroupDTO.getCreated());
            if (o != null) {
                buffer.append ("    <DGRP_CREATED>").append (o).append ("</DGRP_CREATED>\n");
            }
            o = PersistenceDates.javaSqlTimestampString(deviceGroupDTO.getOldCreated());
            if (o != null) {
                buffer.append ("    <DGRP_CREATED_OLD>").append (o).append ("</DGRP_CREATED_OLD>\n");
            }
            buffer.append ("    <DGRP_TYPE_CONST>").append (deviceGroupDTO.getGroupTypeConstant ()).append ("</DGRP_TYPE_CONST>\n");
            buffer.append ("    <DGRP_TYPE_CONST_OLD>").append (deviceGroupDTO.getOldGroupTypeConstant ()).append ("</DGRP_TYPE_CONST_OLD>\n");
            o = deviceGroupDTO.getLCount ();
            if (o != null) {
                buffer.append ("    <LCOUNT>").append (o).append ("</LCOUNT>\n");
            }
            o = deviceGroupDTO.getOldLCount ();
            if (o != null) {
                buffer.append ("    <LCOUNT_OLD>").append (o).append ("</LCOUNT_OLD>\n");
            }
        buffer.append ("  </table>\n");
        return buffer.toString ();
    }
    /**
     * Each call returns a new ResultMapper, which holds no state of its own.
     */
    protected RowMapper createRowMapper ()
        throws SQLException, PersistenceException
    {
        return new ResultMapper ();
    }
    /**
     * Adapts createDTO to Spring's RowMapper, whose mapRow may throw only SQLException, so a
     * PersistenceException raised while building a DTO is rethrown as an SQLException with the
     * same message.
     */
    protected final static class ResultMapper implements RowMapper
    {
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException pe) {
             throw new SQLException("Problem populating result: " + pe.getMessage());   
            }
        }
    }
    /**
     * A SQL NULL, which getBigDecimal returns as null, yields a null key rather than a key
     * wrapping null.
     */
    protected static SimplePrimaryKey simplePrimaryKey (BigDecimal value)
    {
        if (value == null) return null;
        return new SimplePrimaryKey (value);
    }
    /**
     * Reads columns by position, 1 through 7, in the order DGRP_ID, DGRP_CODE, ORGU_ID,
     * DGRP_DESCRIPTION, DGRP_CREATED, DGRP_TYPE_CONST, LCOUNT, which is the SELECT list of every
     * fetch and search statement here. Each current value is also copied into its old counterpart,
     * so a freshly loaded DTO starts with old equal to current, and the DTO is then marked loaded
     * and persisted.
     */
    protected static PersistenceEntity createDTO (ResultSet rs)
        throws SQLException, PersistenceException
    {
        PersistenceEntity dto;
        int i = 1;
        DeviceGroupDTO deviceGroupDTO = DeviceGroupDTOHome.create ();
        deviceGroupDTO.setPrimaryKey (simplePrimaryKey (rs.getBigDecimal (i++)));
        deviceGroupDTO.setOldPrimaryKey (deviceGroupDTO.getPrimaryKey ());
        deviceGroupDTO.setCode (rs.getString (i++));
        deviceGroupDTO.setOldCode (deviceGroupDTO.getCode ());
        deviceGroupDTO.setOrganisation (simplePrimaryKey (rs.getBigDecimal (i++)));
        deviceGroupDTO.setOldOrganisation (deviceGroupDTO.getOrganisation ());
        deviceGroupDTO.setDescription (rs.getString (i++));
        deviceGroupDTO.setOldDescription (deviceGroupDTO.getDescription ());
        // The created column is read as a string and parsed by PersistenceDates.date rather than
        // fetched as a timestamp.
        deviceGroupDTO.setCreated (PersistenceDates.date (rs.getString (i++)));
        deviceGroupDTO.setOldCreated (deviceGroupDTO.getCreated ());
        // getInt returns 0 when the column is SQL NULL, so a missing type reads as 0.
        deviceGroupDTO.setGroupTypeConstant (rs.getInt (i++));
        deviceGroupDTO.setOldGroupTypeConstant (deviceGroupDTO.getGroupTypeConstant ());
        // The lock count passes through minimiseScale before it is stored; update and delete later
        // bind this value in their WHERE LCOUNT = ? clause.
        deviceGroupDTO.setLCount (minimiseScale (rs.getBigDecimal (i++)));
        deviceGroupDTO.setOldLCount (deviceGroupDTO.getLCount ());
        deviceGroupDTO.setLoaded ();
        deviceGroupDTO.setPersisted ();
        dto = deviceGroupDTO;
        return dto;
    }

    // fetchAll, populateFetchAllStatement, getFetchAllStatement

    public RecordBlock fetchAll (ITransactionContext tcontext, int start, int blocksize)
        throws PersistenceException
    {
        return fetchAllImpl (tcontext, start, blocksize);
    }
    public String getFetchAllStatement ()
    {
        // Rows are ordered by code compared in lower case, so "abc" and "ABC" sort together.
        String s = "SELECT devgrp.DGRP_ID,devgrp.DGRP_CODE,devgrp.ORGU_ID,devgrp.DGRP_DESCRIPTION,devgrp.DGRP_CREATED,devgrp.DGRP_TYPE_CONST,devgrp.LCOUNT FROM DEVICE_GROUP devgrp ORDER BY LOWER(devgrp.DGRP_CODE) ASC";
        return s;
    }
    public Object[] populateFetchAllStatement (ITransactionContext tcontext)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // The fetch-all statement has no placeholders, so no arguments are bound and null is
        // returned.
        Object[] args = null;
        return args;
    }    
            
    // fetchByPrimaryKey, populateFetchByPrimaryKeyStatement, getFetchByPrimaryKeyStatement

    public PersistenceEntity fetchByPrimaryKey (ITransactionContext tcontext, PrimaryKey primaryKey)
        throws PersistenceException
    {
        return fetchByPrimaryKeyImpl (tcontext, primaryKey);
    }
    public String getFetchByPrimaryKeyStatement ()
    {
        String s = "SELECT devgrp.DGRP_ID,devgrp.DGRP_CODE,devgrp.ORGU_ID,devgrp.DGRP_DESCRIPTION,devgrp.DGRP_CREATED,devgrp.DGRP_TYPE_CONST,devgrp.LCOUNT FROM DEVICE_GROUP devgrp WHERE devgrp.DGRP_ID = ?";
        return s;
    }
    public Object[] populateFetchByPrimaryKeyStatement (ITransactionContext tcontext,
        PrimaryKey primaryKey)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        int i = 0;
        Object args[] = new Object [1];
        // The key must be a SimplePrimaryKey whose id fills the single placeholder; a null key
        // binds SQL NULL, and DGRP_ID = NULL matches no row.
        args[i++] = (primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId ());
        return args;
    }
            
    // searchByCode, populateSearchByCodeStatement, getSearchByCodeStatement

    public RecordBlock searchByCode (ITransactionContext tcontext,
        String code,
        int codeSearchType,
        int start,
        int blocksize)
        throws PersistenceException
    {
        // start is 1-based, and values below 1 are rejected before any query runs, as is a null
        // code.
        if (start < 1) throw new InvalidStartRecordException ("start must be at least 1");
        if (code == null) throw new IllegalArgumentException ("code cannot be null");

        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        List blockRecords = new ArrayList();

        // A blocksize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK.
        if (blocksize != 0) {
            try {
                Object args[] = populateSearchByCodeStatement (tcontext, code, codeSearchType);
                // The query returns every matching row; the list is not cut to blocksize here.
                blockRecords = jdbctemplate.query(getSearchByCodeStatement(), args, getArgumentTypes(args), createRowMapper());
                // The block's last record number is start + rows - 1: with start 1 and three rows
                // it is 3, and with no rows it is 0, one below start.
                recordBlock = new RecordBlock(blockRecords, start, blocksize, 0, start + blockRecords.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            } // try
        } // if

        return recordBlock;
    } // searchByCode
    public String getSearchByCodeStatement ()
    {
        // Matching ignores case because both the column and the bound pattern are lowered, the
        // pattern first being cast to VARCHAR(50).
        String s = "SELECT devgrp.DGRP_ID,devgrp.DGRP_CODE,devgrp.ORGU_ID,devgrp.DGRP_DESCRIPTION,devgrp.DGRP_CREATED,devgrp.DGRP_TYPE_CONST,devgrp.LCOUNT FROM DEVICE_GROUP devgrp WHERE LOWER(devgrp.DGRP_CODE) LIKE LOWER(CAST(? AS VARCHAR(50))) ORDER BY LOWER(devgrp.DGRP_CODE) ASC";
        return s;
    }
    public Object[] populateSearchByCodeStatement (ITransactionContext tcontext,
        String code, int codeSearchType)
        throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        int i = 0;
        Object args[] = new Object [1];

        // Type 0 binds code as given, 1 appends % for a prefix match, 2 prepends % for a suffix
        // match and 3 wraps it for a contains match, so code "ab" with type 3 binds "%ab%". Type 0
        // still goes through LIKE, so % or _ inside code act as wildcards. Any other type throws
        // UnknownSearchTypeException.
        switch (codeSearchType) {
        case 0:
            break;
        case 1:
            code = code + '%';
            break;
        case 2:
            code = '%' + code;
            break;
        case 3:
            code = '%' + code + '%';
            break;
        default:
            throw new UnknownSearchTypeException ("Unknown search type: codeSearchType=" + codeSearchType);
        }

        args[i++] = code;

        return args;
    }
            
    // searchByCodeAndDescription, populateSearchByCodeAndDescriptionStatement, getSearchByCodeAndDescriptionStatement

    public RecordBlock searchByCodeAndDescription (ITransactionContext tcontext,
        String code,
        int codeSearchType,
        String description,
        int descriptionSearchType,
        int start,
        int blocksize)
        throws PersistenceException
    {
        // Both strings must be non-null even though a row qualifies when either one matches.
        if (start < 1) throw new InvalidStartRecordException ("start must be at least 1");
        if (code == null) throw new IllegalArgumentException ("code cannot be null");
        if (description == null) throw new IllegalArgumentException ("description cannot be null");

        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        List blockRecords = new ArrayList();

        if (blocksize != 0) {
            try {
                Object args[] = populateSearchByCodeAndDescriptionStatement (tcontext, code, codeSearchType, description, descriptionSearchType);
                blockRecords = jdbctemplate.query(getSearchByCodeAndDescriptionStatement(), args, getArgumentTypes(args), createRowMapper());
                recordBlock = new RecordBlock(blockRecords, start, blocksize, 0, start + blockRecords.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            } // try
        } // if

        return recordBlock;
    } // searchByCodeAndDescription
    public String getSearchByCodeAndDescriptionStatement ()
    {
        // The two conditions are joined by OR, so a row matching only its code or only its
        // description is returned; the description pattern is cast to VARCHAR(255).
        String s = "SELECT devgrp.DGRP_ID,devgrp.DGRP_CODE,devgrp.ORGU_ID,devgrp.DGRP_DESCRIPTION,devgrp.DGRP_CREATED,devgrp.DGRP_TYPE_CONST,devgrp.LCOUNT FROM DEVICE_GROUP devgrp WHERE LOWER(devgrp.DGRP_CODE) LIKE LOWER(CAST(? AS VARCHAR(50))) OR LOWER(devgrp.DGRP_DESCRIPTION) LIKE LOWER(CAST(? AS VARCHAR(255))) ORDER BY LOWER(devgrp.DGRP_CODE) ASC";
        return s;
    }
    public Object[] populateSearchByCodeAndDescriptionStatement (ITransactionContext tcontext,
        String code, int codeSearchType,
        String description, int descriptionSearchType)
        throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        int i = 0;
        // Arguments fill the placeholders in order, code pattern first and then description
        // pattern, each shaped by its own search type under the same four rules as searchByCode.
        Object args[] = new Object [2];

        switch (codeSearchType) {
        case 0:
            break;
        case 1:
            code = code + '%';
            break;
        case 2:
            code = '%' + code;
            break;
        case 3:
            code = '%' + code + '%';
            break;
        default:
            throw new UnknownSearchTypeException ("Unknown search type: codeSearchType=" + codeSearchType);
        }

        args[i++] = code;

        switch (descriptionSearchType) {
        case 0:
            break;
        case 1:
            description = description + '%';
            break;
        case 2:
            description = '%' + description;
            break;
        case 3:
            description = '%' + description + '%';
            break;
        default:
            throw new UnknownSearchTypeException ("Unknown search type: descriptionSearchType=" + descriptionSearchType);
        }

        args[i++] = description;

        return args;
    }
            
    // create, populateCreateStatement, getCreateStatement

    public PersistenceEntity create (ITransactionContext tcontext, PersistenceEntity dto)
        throws PersistenceException
    {
        // Runs the single insert, statement number 1, through the inherited createImpl and returns
        // the DTO it gives back.
        dto = createImpl (tcontext, dto, 1);
        return dto;
    }
    public String getCreateStatement (int statementNumber)
    {
        String s;
        switch (statementNumber) {
        case 1:
            // The seven placeholders take the values in the order populateCreateStatement fills
            // its array.
            s = "INSERT INTO DEVICE_GROUP ( DGRP_ID,DGRP_CODE,ORGU_ID,DGRP_DESCRIPTION,DGRP_CREATED,DGRP_TYPE_CONST,LCOUNT)VALUES(?,?,?,?,?,?,?)";
            break;
        default:
            // An unknown statement number here throws Error, not a checked exception.
            throw new Error ("Invalid statement number");
        }
        return s;
    }
    /**
     * For statement 1 the DTO's primary key is overwritten with a newly allocated id.
     */
    protected void populateDTOWithPrimaryKey (ITransactionContext tcontext, PersistenceEntity dto, int statementNumber)
        throws PersistenceException
    {
        switch (statementNumber) {
        case 1:
            ((DeviceGroupDTO) dto).setPrimaryKey (getPrimaryKey (tcontext, dto, statementNumber));
            break;
        default:
            throw new PersistenceException ("Invalid statement number");
        }
    }
    protected PrimaryKey getPrimaryKey (ITransactionContext tcontext, PersistenceEntity dto, int statementNumber)
        throws PersistenceException
    {
        switch (statementNumber) {
        case 1:
            // Ids come from the DEVICE_GROUP_SEQ sequence through the inherited getNextDatabaseId.
            return getNextDatabaseId (tcontext, "DEVICE_GROUP_SEQ");
        default:
            throw new PersistenceException ("Invalid statement number");
        }
    }
    public Object[] populateCreateStatement (ITransactionContext tcontext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        int i;
        Object args[] = null;
        switch (statementNumber) {
        case 1:
            i = 0;
            args = new Object [7];
            DeviceGroupDTO deviceGroupDTO = (DeviceGroupDTO) dto;
            // The lock count is forced to zero before binding, so every new row starts at LCOUNT 0
            // whatever the DTO held. The DTO keeps that value, so a following update binds 0.
            deviceGroupDTO.setLCount (Constants.ZERO);
            // Keys must be SimplePrimaryKey instances; a null key or organisation binds SQL NULL.
            args[i++] = (deviceGroupDTO.getPrimaryKey () == null ? null : ((SimplePrimaryKey) deviceGroupDTO.getPrimaryKey ()).getId ());
            args[i++] = deviceGroupDTO.getCode ();        
            args[i++] = (deviceGroupDTO.getOrganisation () == null ? null : ((SimplePrimaryKey) deviceGroupDTO.getOrganisation ()).getId ());        
            args[i++] = deviceGroupDTO.getDescription ();        
            args[i++] = PersistenceDates.databaseDate(deviceGroupDTO.getCreated());
            args[i++] = new Integer (deviceGroupDTO.getGroupTypeConstant ());      
            args[i++] = deviceGroupDTO.getLCount ();        
            // The DTO is marked persisted as soon as its arguments are built, before the insert
            // runs.
            dto.setPersisted ();
            break;
        default:
            throw new PersistenceException ("Invalid statement number");
        }
        return args;
    }
            
    // update, populateUpdateStatement, getUpdateStatement

    public PersistenceEntity update (ITransactionContext tcontext, PersistenceEntity dto)
        throws PersistenceException
    {
        // Runs statement 1 through the inherited updateImpl and returns the DTO it gives back.
        dto = updateImpl (tcontext, dto, 1);
        return dto;
    }
    public String getUpdateStatement (int statementNumber)
    {
        String s;
        switch (statementNumber) {
        case 1:
            // The row changes only if its LCOUNT still equals the count the DTO carries, and the
            // statement raises LCOUNT by one. If another writer has changed the row first, the
            // WHERE clause matches no row.
            s = "UPDATE DEVICE_GROUP SET DGRP_CODE = ?,ORGU_ID = ?,DGRP_DESCRIPTION = ?,DGRP_CREATED = ?,DGRP_TYPE_CONST = ?,LCOUNT = LCOUNT + 1 WHERE DGRP_ID = ? AND LCOUNT = ?";
            break;
        default:
            throw new Error ("Invalid statement number");
        }
        return s;
    }
    public Object[] populateUpdateStatement (ITransactionContext tcontext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        int i;
        Object args[] = null;
        switch (statementNumber) {
        case 1:
            i = 0;
            args = new Object [7];
            DeviceGroupDTO deviceGroupDTO = (DeviceGroupDTO) dto;
            // Values are bound in placeholder order: the five SET columns, then DGRP_ID, then the
            // expected lock count.
            args[i++] = deviceGroupDTO.getCode ();        
            args[i++] = (deviceGroupDTO.getOrganisation () == null ? null : ((SimplePrimaryKey) deviceGroupDTO.getOrganisation ()).getId ());        
            args[i++] = deviceGroupDTO.getDescription ();        
            args[i++] = PersistenceDates.databaseDate(deviceGroupDTO.getCreated());
            args[i++] = new Integer (deviceGroupDTO.getGroupTypeConstant ());      
            args[i++] = (deviceGroupDTO.getPrimaryKey () == null ? null : ((SimplePrimaryKey) deviceGroupDTO.getPrimaryKey ()).getId ());
            // The current count is bound before the DTO is advanced. With a loaded count of 4, the
            // WHERE clause checks 4, the row becomes 5, and the next line sets the DTO to 5 so a
            // later update or delete binds the matching value. The DTO is advanced when the
            // arguments are built, not after the statement runs.
            args[i++] = deviceGroupDTO.getLCount ();
            dto.setLCount (dto.getLCount ().add (Constants.ONE));
            dto.setPersisted ();
            break;
        default:
            // Unknown statement numbers raise SQLException here, while getUpdateStatement raises
            // Error.
            throw new SQLException ("Invalid statement number");
        }
        return args;
    }
            
    // delete, populateDeleteStatement, getDeleteStatement

    public void delete (ITransactionContext tcontext, PersistenceEntity dto)
        throws PersistenceException
    {
        // Runs statement 1 through the inherited deleteImpl.
        deleteImpl (tcontext, dto, 1);
    }
    public String getDeleteStatement (int statementNumber)
    {
        String s;
        switch (statementNumber) {
        case 1:
            // Because LCOUNT is part of the WHERE clause, a row changed since this DTO was read or
            // last updated is not deleted.
            s = "DELETE FROM DEVICE_GROUP WHERE DGRP_ID = ? AND LCOUNT = ?";
            break;
        default:
            throw new Error ("Invalid statement number");
        }
        return s;
    }
    public Object[] populateDeleteStatement (ITransactionContext tcontext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        int i;
        Object args[] = null;
        switch (statementNumber) {
        case 1:
            i = 0;
            args = new Object [2];
            DeviceGroupDTO deviceGroupDTO = (DeviceGroupDTO) dto;
            args[i++] = (deviceGroupDTO.getPrimaryKey () == null ? null : ((SimplePrimaryKey) deviceGroupDTO.getPrimaryKey ()).getId ());
            // The lock count is bound unchanged, so the DTO must hold the row's current LCOUNT for
            // the delete to match.
            args[i++] = deviceGroupDTO.getLCount ();
            break;
        default:
            throw new SQLException ("Invalid statement number");
        }
        return args;
    }
}
