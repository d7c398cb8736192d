/*
 * Maps the SEL_SOURCE_LINK table to SelSourceLinkDTO objects over JDBC. Each SQL string is paired
 * with a populate method that builds its positional parameter array, and result rows come back
 * through ResultMapper and createDTO. The two finders look up a row by source type plus source id,
 * or by SELB_ID, and return the first match or null. Inserts and deletes use statement number 1,
 * the only number every switch here accepts; inserts take SESL_ID from the SEL_SOURCE_LINK_SEQ
 * sequence and write LCOUNT as 0, and deletes also require LCOUNT to match.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * SelSourceLinkDbDAO.
 * JDBC access to the 'SEL_SOURCE_LINK' table.
 */
public class SelSourceLinkDbDAO extends BaseDbDAO implements ISelSourceLinkDAO
{
    public String getRequiredSchemaVersion()
    {
        // A fixed schema version string for this table mapping; it does not depend on any input.
        return "3.40.0";
    }

    public String getChangeXML(PersistenceEntity e)
        throws UnsupportedMethodException
    { 
        // The cast assumes the entity is a SelSourceLinkDTO; any other entity type fails here with
        // a ClassCastException.
        SelSourceLinkDTO dto = (SelSourceLinkDTO)e;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='SEL_SOURCE_LINK' action='").append(e.getAction()).append("'>\n");
        Object o = null;
        // Key and BigDecimal elements are skipped when null, so a new DTO without a key produces
        // no SESL_ID or SESL_ID_OLD element at all.
        o = dto.getPrimaryKey();
        if (o !=null) buffer.append("    <SESL_ID>").append(o).append("</SESL_ID>\n");
        o = dto.getOldPrimaryKey();
        if (o !=null) buffer.append("    <SESL_ID_OLD>").append(o).append("</SESL_ID_OLD>\n");
        o = dto.getSelbId();
        if (o !=null) buffer.append("    <SELB_ID>").append(o).append("</SELB_ID>\n");
        o = dto.getOldSelbId();
        if (o !=null) buffer.append("    <SELB_ID_OLD>").append(o).append("</SELB_ID_OLD>\n");
        // sourceType is a primitive int, so both its current and old elements are always written,
        // as 0 when never set.
        buffer.append("    <SESL_SOURCE_TYPE>").append(dto.getSourceType()).append("</SESL_SOURCE_TYPE>\n");
        buffer.append("    <SESL_SOURCE_TYPE_OLD>").append(dto.getOldSourceType()).append("</SESL_SOURCE_TYPE_OLD>\n");
        o = dto.getSourceId();
        if (o !=null) buffer.append("    <SESL_SOURCE_ID>").append(o).append("</SESL_SOURCE_ID>\n");
        o = dto.getOldSourceId();
        if (o !=null) buffer.append("    <SESL_SOURCE_ID_OLD>").append(o).append("</SESL_SOURCE_ID_OLD>\n");
        o = dto.getLCount();
        if (o !=null) buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        o = dto.getOldLCount();
        if (o !=null) buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * Creates a new ResultMapper.
     */
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Helper to map result entities to DTOs.
     */
    protected final static class ResultMapper implements RowMapper
    {
        /**
         * RowMapper.mapRow may only throw SQLException, so a PersistenceException from building
         * the DTO is converted into one that carries its message.
         */
        public Object mapRow(ResultSet resultSet, int i)
            throws SQLException
        {
            try
            {
                return createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Wraps the value in a SimplePrimaryKey, or returns null for a null value.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal v)
    {
        // Lets nullable key columns become null keys instead of keys wrapping null.
        if (v == null)
            return null;
        return new SimplePrimaryKey(v);
    }
    

    /**
     * A method to manage the exchange of entity information from JDBC to DTOs.
     *
     * @param        rs a ResultSet to extract the persistence fields from
     * @return        a persistence entity
     * @throws        SQLException if the query failed
     * @throws        PersistenceException if creating the DTO failed
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
        throws SQLException, PersistenceException
    {
        // The index walks the columns in SELECT order: SESL_ID, SELB_ID, SESL_SOURCE_TYPE,
        // SESL_SOURCE_ID, LCOUNT. Both finder statements list exactly these columns in this order,
        // and so must any new query mapped here.
        int index = 1;
        
        SelSourceLinkDTO dto = SelSourceLinkDTOHome.create();

        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is copied from the value just read, so the old fields hold the row as
        // loaded. getChangeXML and later updates can then tell the loaded values from the current
        // ones.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setSelbId(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldSelbId(dto.getSelbId());
        // JDBC getInt returns 0 for a SQL NULL, so a null SESL_SOURCE_TYPE reads as source type 0.
        dto.setSourceType(rs.getInt(index++));
        dto.setOldSourceType(dto.getSourceType());
        dto.setSourceId(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldSourceId(dto.getSourceId());
        dto.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        
        // The DTO is marked loaded and persisted only after every setter has run, so it reads as
        // an existing database row.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    /** 
     * @see com.cytelin.v21.star.persistence.shelfedgelabels.ISelSourceLinkDAO#findBySourceTypeAndId
     */
    public SelSourceLinkDTO findBySourceTypeAndId(ITransactionContext transactionContext, int sourceType, PrimaryKey sourceId)
        throws PersistenceException
    {
        // A null key is rejected before any SQL runs, so the caller gets an
        // IllegalArgumentException instead of a wrapped PersistenceException.
        if (sourceId == null)
            throw new IllegalArgumentException("sourceId cannot be null");

        SelSourceLinkDTO dto = null;
        try
        {
            Object[] params = populateFindBySourceTypeAndIdStatement(transactionContext, sourceType,sourceId);
            List list = jdbctemplate.query(getFindBySourceTypeAndIdStatement(), params, getArgumentTypes(params), createRowMapper());
            // With no rows the method returns null. With several rows only the first is kept, and
            // because the query has no ORDER BY, which row comes first is up to the database.
            if (list.size() > 0)
            {
                dto = (SelSourceLinkDTO)list.iterator().next();
            }
        }
        catch (PersistenceException pe)
        {
            // PersistenceExceptions pass through unchanged; the next catch logs and wraps only
            // other failures, such as SQL errors or a failed key cast.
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
     * Construct find by source type and id statement.
     * 
     * @return the findBySourceTypeAndId statement 
     */
    public String getFindBySourceTypeAndIdStatement()
    {
        // The placeholders are bound in order: source type first, then source id.
        String statement = "SELECT SESL_ID ,SELB_ID ,SESL_SOURCE_TYPE ,SESL_SOURCE_ID ,LCOUNT FROM SEL_SOURCE_LINK WHERE SESL_SOURCE_TYPE = ? AND SESL_SOURCE_ID = ?" ;

        return statement;
    }
    
    /**
     * Populates the findBySourceTypeAndId Statement 
     * 
     * @return A populated findBySourceTypeAndId statement
     * @throws SQLException
     * @throws PersistenceException 
     */
    public Object[] populateFindBySourceTypeAndIdStatement(ITransactionContext transactionContext, int sourceType, PrimaryKey sourceId)
         throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[2];
        int i = 0;
        // Parameter order must follow the placeholders in getFindBySourceTypeAndIdStatement;
        // swapping these two lines would compare SESL_SOURCE_TYPE with the id.
        params[i++] = new Integer( sourceType );
        // Only SimplePrimaryKey is supported; its wrapped id is bound, not the key object itself.
        params[i++] = (sourceId == null) ? null : ((SimplePrimaryKey)sourceId).getId();

        return params;
    }

    /** 
     * @see com.cytelin.v21.star.persistence.shelfedgelabels.ISelSourceLinkDAO#findBySelbId
     */
    public SelSourceLinkDTO findBySelbId(ITransactionContext transactionContext, PrimaryKey selbId)
        throws PersistenceException
    {
        if (selbId == null)
            throw new IllegalArgumentException("selbId cannot be null");

        SelSourceLinkDTO dto = null;
        try
        {
            Object[] params = populateFindBySelbIdStatement(transactionContext, selbId);
            List list = jdbctemplate.query(getFindBySelbIdStatement(), params, getArgumentTypes(params), createRowMapper());
            if (list.size() > 0)
            {
                // As in findBySourceTypeAndId, the method yields null when nothing matches and the
                // first row when several do.
                dto = (SelSourceLinkDTO)list.iterator().next();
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
     * Construct find by selbId statement.
     * 
     * @return the findBySelbId statement 
     */
    public String getFindBySelbIdStatement()
    {
        String statement = "SELECT SESL_ID ,SELB_ID ,SESL_SOURCE_TYPE ,SESL_SOURCE_ID ,LCOUNT FROM SEL_SOURCE_LINK WHERE SELB_ID = ?" ;

        return statement;
    }
    
    /**
     * Populates the findBySelbId Statement 
     * 
     * @return A populated findBySelbId statement
     * @throws SQLException
     * @throws PersistenceException 
     */
    public Object[] populateFindBySelbIdStatement(ITransactionContext transactionContext, PrimaryKey selbId)
         throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        params[i++] = (selbId == null) ? null : ((SimplePrimaryKey)selbId).getId();

        return params;
    }


    /** 
     * Creates the entity in the database.
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException
    {
            dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /** 
     * Returns the insert statement for the given statement number.
     */
    public String getCreateStatement(int statementNumber)
    {
        switch(statementNumber)
        { 
            case 1: 
            {
                // LCOUNT is written as the literal 0, so the statement has four placeholders, one
                // fewer than its column list.
                String statement = "INSERT INTO SEL_SOURCE_LINK (SESL_ID,SELB_ID,SESL_SOURCE_TYPE,SESL_SOURCE_ID,LCOUNT) VALUES (?,?,?,?,0)" ;
                return statement;
            }
            default:
                // Only statement number 1 exists, so any other number ends in an Error instead of
                // a checked exception.
                throw new Error("Invalid statement number");
        }                
    } 

    /**
     * Populates the dto with the created primary key
     * 
     * @param dto The dto to put the primary key into
     * @param statementNumber The statement number that was used to create the primary key
     * @throws PersistenceException if populating the DTO failed
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws PersistenceException 
    {
        switch (statementNumber)
        {
            case 1: 
           {
                ((SelSourceLinkDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext,dto,statementNumber));
                break;
            }
            default:
                throw new PersistenceException("Invalid statement number");
        }                

    }

    /**
     * Gets the next primary key from the database sequence
     * 
     * @param dto The dto the primary key is for
     * @param statementNumber The statement number that is used to create the primary key
     * @throws PersistenceException if the statement number is invalid
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext,PersistenceEntity dto, int statementNumber)
        throws PersistenceException
    {
        switch (statementNumber)
        {
            case 1: 
            {
                // Every insert draws its SESL_ID from SEL_SOURCE_LINK_SEQ.
                return getNextDatabaseId(transactionContext, "SEL_SOURCE_LINK_SEQ");
            }
            default:
                throw new PersistenceException("Invalid statement number");
        }    
    }

    /** 
     * Populates the parameters of the insert statement.
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] params = null;
        switch(statementNumber)
        { 
            case 1: 
           {
                params = new Object[4];
                SelSourceLinkDTO myDto = (SelSourceLinkDTO)dto;
                int i = 0;
                // The DTO's lCount is set to match the literal 0 in the INSERT, so a DTO that is
                // deleted straight after creation passes the LCOUNT check in the delete statement.
                myDto.setLCount(Constants.ZERO);
                // A primary key must already be on the DTO at this point; otherwise null is bound
                // for SESL_ID.
                params[i++] = (myDto.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)myDto.getPrimaryKey()).getId();
                params[i++] = (myDto.getSelbId() == null) ? null : ((SimplePrimaryKey)myDto.getSelbId()).getId();
                params[i++] = new Integer( myDto.getSourceType() );
                params[i++] = (myDto.getSourceId() == null) ? null : ((SimplePrimaryKey)myDto.getSourceId()).getId();
                
                // The DTO is marked persisted while its parameters are built, before the insert
                // itself runs.
                dto.setPersisted();
                break;
            }
            default:
                throw new PersistenceException("Invalid statement number");
        }                
        return params;
    }

    /** 
     * Deletes the entity from the database.
     */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException
    {
        deleteImpl(transactionContext, dto, 1);
    }

    /** 
     * Returns the delete statement for the given statement number.
     */
    public String getDeleteStatement(int statementNumber)
    {
        switch(statementNumber)
        { 
            case 1:
            {
                // The row is deleted only while its LCOUNT still equals the DTO's value. For
                // example, a DTO loaded with LCOUNT 0 matches no row once another write has set
                // LCOUNT to 1.
                String statement = "DELETE FROM SEL_SOURCE_LINK WHERE SESL_ID = ? AND LCOUNT = ?" ;
                return statement;
            }
            default:
                throw new Error("Invalid statement number");
        }                
    } 

    /** 
     * Populates the parameters of the delete statement.
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        switch(statementNumber)
        { 
            case 1:
            {
                params = new Object[2];
                SelSourceLinkDTO myDto = (SelSourceLinkDTO)dto;
                int i = 0;
                params[i++] = (myDto.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)myDto.getPrimaryKey()).getId();
                // A null lCount is bound as-is, and LCOUNT = NULL matches no row in SQL, so such a
                // delete removes nothing.
                params[i++] = myDto.getLCount();
                
                break;
            }
            default:
                // An unknown statement number is reported as SQLException here, unlike the
                // PersistenceException used by the create-side populate methods.
                throw new SQLException("Invalid statement number");
        }                
        return params;
    } 
}
