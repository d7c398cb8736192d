/*
 * Loads product groups from PRODUCT_GROUP and the product-group structure tables using fixed SQL,
 * maps each row into a ProductGroupReadOnlyDTO, and renders a DTO's current and old values as an
 * XML table fragment. Every lookup follows the same path: check the arguments, build a positional
 * parameter array in the matching populate...Statement method, run the matching get...Statement
 * SQL through jdbctemplate with the row mapper, then return either the first DTO or a RecordBlock.
 * Every statement selects eight columns in one fixed order, because createDTO reads them by
 * position; a query that lacks a real value fills the column with -1 or a typed NULL. A
 * PersistenceException passes through unchanged, while any other exception is logged and wrapped
 * in one.
 */
package com.cytelin.v21.star.persistence.readonly;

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
 * Declares no fields of its own, so instances hold no per-query state. The jdbctemplate and log
 * used throughout are declared outside this class.
 */
public class ProductGroupReadOnlyDbDAO extends BaseDbDAO implements IProductGroupReadOnlyDAO
{
    public String getRequiredSchemaVersion()
    {
        return "3.40.20";
    }
    /**
     * Builds the fragment by hand in a StringBuffer. It opens a table element whose action
     * attribute is the DTO's action, then adds one child element per non-null value and closes the
     * table.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
         // The cast means any PersistenceEntity that is not a ProductGroupReadOnlyDTO fails here
         // with a ClassCastException.
         ProductGroupReadOnlyDTO productGroupReadOnlyDTO = (ProductGroupReadOnlyDTO) dto;
         StringBuffer buffer = new StringBuffer();
         buffer.append("  <table name='PRODUCT_GROUP' action='").append(dto.getAction()).append("'>\n");

         Object o = null;                  
                  
         // Each field is written as a pair: the current value under the column name, then the old
         // value under the same name with _OLD. A null value leaves its element out entirely
         // rather than writing it empty. For example, a DTO with only a key of 7 yields just the
         // PRGP_ID and PRGP_ID_OLD elements.
         o = productGroupReadOnlyDTO.getPrimaryKey();
         if (o != null)
         {
             buffer.append("    <PRGP_ID>").append(o).append("</PRGP_ID>\n");
         }
         o = productGroupReadOnlyDTO.getOldPrimaryKey();
         if (o != null)
         {
             buffer.append("    <PRGP_ID_OLD>").append(o).append("</PRGP_ID_OLD>\n");
         }
                    
         // String fields pass through formatXML before the null test, so formatXML's result, not
         // the raw getter value, decides whether the element is written. Keys and numbers are
         // appended through their toString.
         o = formatXML(productGroupReadOnlyDTO.getCode());
         if (o != null)
         {
             buffer.append("    <PRGP_CODE>").append(o).append("</PRGP_CODE>\n");
         }
         o = formatXML(productGroupReadOnlyDTO.getOldCode());
         if (o != null)
         {
             buffer.append("    <PRGP_CODE_OLD>").append(o).append("</PRGP_CODE_OLD>\n");
         }
                    
         o = formatXML(productGroupReadOnlyDTO.getName());
         if (o != null)
         {
             buffer.append("    <PRGP_NAME>").append(o).append("</PRGP_NAME>\n");
         }
         o = formatXML(productGroupReadOnlyDTO.getOldName());
         if (o != null)
         {
             buffer.append("    <PRGP_NAME_OLD>").append(o).append("</PRGP_NAME_OLD>\n");
         }
                    
         o = formatXML(productGroupReadOnlyDTO.getDescription());
         if (o != null)
         {
             buffer.append("    <PRGP_DESC>").append(o).append("</PRGP_DESC>\n");
         }
         o = formatXML(productGroupReadOnlyDTO.getOldDescription());
         if (o != null)
         {
             buffer.append("    <PRGP_DESC_OLD>").append(o).append("</PRGP_DESC_OLD>\n");
         }
                    
         // The child count is written under the PRGP_CHILD_ID element names. Structure level and
         // structure type are not written to the fragment at all.
         o = productGroupReadOnlyDTO.getNumChildren();
         if (o != null)
         {
             buffer.append("    <PRGP_CHILD_ID>").append(o).append("</PRGP_CHILD_ID>\n");
         }
         o = productGroupReadOnlyDTO.getOldNumChildren();
         if (o != null)
         {
             buffer.append("    <PRGP_CHILD_ID_OLD>").append(o).append("</PRGP_CHILD_ID_OLD>\n");
         }
                    
         o = productGroupReadOnlyDTO.getProdGroupTypeId();
         if (o != null)
         {
             buffer.append("    <PGPT_ID>").append(o).append("</PGPT_ID>\n");
         }
         o = productGroupReadOnlyDTO.getOldProdGroupTypeId();
         if (o != null)
         {
             buffer.append("    <PGPT_ID_OLD>").append(o).append("</PGPT_ID_OLD>\n");
         }
                    
        // The closing tag is always appended, so a DTO with every value null still produces a
        // matching open and close pair.
        buffer.append("  </table>\n");
         
        return buffer.toString();
    }

    /**
     * Returns a new mapper on each call. The mapper holds no state, so nothing is shared between
     * queries.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Static nested class, so it needs no DAO instance. Each row goes through the static
     * createDTO, and the row number argument is not read.
     */
    protected static final class ResultMapper implements RowMapper
    {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
            try
            {
                // createDTO reads the current row by column position, so the row must come from
                // one of this class's eight-column statements.
                return createDTO(resultSet);
            }
	    catch (PersistenceException pe)
            {                
                // Only the message of the PersistenceException is kept, not the exception as a
                // cause. The SQLException leaves the template query and lands in the caller's
                // catch (Exception) branch, which logs it and wraps it again.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * A SQL NULL read through getBigDecimal arrives as null, and this returns null rather than a
     * key wrapping null. That is how a query's typed NULL group-type column becomes a DTO with no
     * group type id.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal n)
    {
        if (n == null) return null;
        return new SimplePrimaryKey(n);
    }

    // Column order: id, code, name, description, child count, group type id, structure level, structure type
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException  	
    {
        // The counter advances after every read, so moving or inserting a column in any statement
        // shifts every later field.
        int index = 1;
        ProductGroupReadOnlyDTO productGroupReadOnlyDTO = ProductGroupReadOnlyDTOHome.create();
        productGroupReadOnlyDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        
        // Each old value is copied from the value just read, so a freshly mapped DTO has identical
        // current and old values. getChangeXML therefore writes matching pairs until a setter
        // changes a current value.
        productGroupReadOnlyDTO.setOldPrimaryKey(productGroupReadOnlyDTO.getPrimaryKey());
        
        productGroupReadOnlyDTO.setCode(rs.getString(index++));
                        
        productGroupReadOnlyDTO.setOldCode(productGroupReadOnlyDTO.getCode());
        
        productGroupReadOnlyDTO.setName(rs.getString(index++));
                        
        productGroupReadOnlyDTO.setOldName(productGroupReadOnlyDTO.getName());
        
        productGroupReadOnlyDTO.setDescription(rs.getString(index++));
                        
        productGroupReadOnlyDTO.setOldDescription(productGroupReadOnlyDTO.getDescription());
        
        // The child count goes through minimiseScale, and no old child count is set from the row.
        // Queries without a real count supply -1 here.
        productGroupReadOnlyDTO.setNumChildren(minimiseScale(rs.getBigDecimal(index++)));
                                
        // Queries that select cast(null as integer) in this position give a null group type id.
        productGroupReadOnlyDTO.setProdGroupTypeId(simplePrimaryKey(rs.getBigDecimal(index++)));
                        
        productGroupReadOnlyDTO.setOldProdGroupTypeId(productGroupReadOnlyDTO.getProdGroupTypeId());
            
        // getInt returns 0 for SQL NULL under JDBC, so a statement that selects cast(null as
        // integer) for level or type yields a DTO with 0 there, not null.
        productGroupReadOnlyDTO.setStructureLevel(rs.getInt(index++));
                        
        productGroupReadOnlyDTO.setOldStructureLevel(productGroupReadOnlyDTO.getStructureLevel());
            
        productGroupReadOnlyDTO.setStructureType(rs.getInt(index++));
                        
        productGroupReadOnlyDTO.setOldStructureType(productGroupReadOnlyDTO.getStructureType());
                        
        // Runs only after every field and its old copy are set, so the DTO is flagged as loaded
        // and persisted only once it is fully populated.
        productGroupReadOnlyDTO.setLoaded();
        productGroupReadOnlyDTO.setPersisted();
                        
        return productGroupReadOnlyDTO;
    }

    /**
     * Returns the first mapped row or null when nothing matches. Only a SimplePrimaryKey is
     * accepted in practice: any other PrimaryKey makes the populate step throw ClassCastException,
     * which surfaces as a PersistenceException.
     */
    public ProductGroupReadOnlyDTO findByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException
    {
        if (primaryKey == null) throw new IllegalArgumentException("primaryKey cannot be null");
        ProductGroupReadOnlyDTO dto = null;
        try
        {
            Object[] params = populateFindByPrimaryKeyStatement(transactionContext, primaryKey);
            // The template maps every returned row through the mapper and collects the results
            // into a list. No row limit is applied.
            List list = jdbctemplate.query(getFindByPrimaryKeyStatement(), params, getArgumentTypes(params), createRowMapper());
            // Only the first element is used, so if several rows match the rest are dropped. An
            // empty list leaves dto null.
            if (list.size() > 0)
	    {
	        dto = (ProductGroupReadOnlyDTO) list.iterator().next();
	    }
            return dto;
        }
        catch (PersistenceException pe)
        {
            // Rethrown as is, so a PersistenceException raised inside the try is not wrapped a
            // second time by the generic branch below.
            throw pe;
        }
        catch (Exception sqle)
        {
            // Every other exception is logged with its stack trace, then wrapped with the original
            // kept as cause.
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    public String getFindByPrimaryKeyStatement()
    {
        // The join to ORG_UNIT means a group whose orgu_id has no ORG_UNIT row is not found. The
        // child count is fixed at -1, and the three NULL integers fill group type id, level and
        // type, so the DTO gets a null type id and level and type of 0.
        String s = "SELECT prgp.PRGP_ID" +
        ",prgp.PRGP_CODE" +
        ",prgp.PRGP_NAME" +
        ",prgp.PRGP_DESC" +
        ",-1 AS numchildren" +
 
        ", cast(null as integer), cast(null as integer), cast(null as integer) " +
        
        
        "FROM PRODUCT_GROUP prgp" +
        ",ORG_UNIT orgu " +
        "WHERE prgp.PRGP_ID = ? " +
        "AND prgp.orgu_id = orgu.orgu_id";
         
        return s;
    }
      
    public Object[] populateFindByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException
    {
       Object[] params = new Object[1];
       int i = 0;
      
       // The single value binds to the one ? marker. The null branch cannot be reached from
       // findByPrimaryKey, which rejects null first.
       params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
        
       return params;
    }


    /**
     * Same flow as findByPrimaryKey, only keyed on the group code. Null is returned when no group
     * has that code, and the first row wins if several do.
     */
    public ProductGroupReadOnlyDTO findByCode(ITransactionContext transactionContext, String code) throws PersistenceException
    {
        if (code == null) throw new IllegalArgumentException("code cannot be null");
        ProductGroupReadOnlyDTO dto = null;
        try
        {
            Object[] params = populateFindByCodeStatement(transactionContext, code);
            List list = jdbctemplate.query(getFindByCodeStatement(), params, getArgumentTypes(params), createRowMapper());
            if (list.size() > 0)
	    {
	        dto = (ProductGroupReadOnlyDTO) list.iterator().next();
	    }
            return dto;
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

    public String getFindByCodeStatement()
    {
        // The code is compared with = rather than LIKE, so % or _ in the argument are matched
        // literally. The -1 and NULL filler columns are the same as in the primary-key lookup.
        String s = "SELECT prgp.PRGP_ID" +
        ",prgp.PRGP_CODE" +
        ",prgp.PRGP_NAME" +
        ",prgp.PRGP_DESC" +
        ",-1 AS numchildren" +
 
        ", cast(null as integer), cast(null as integer), cast(null as integer) " +
        
        
        "FROM PRODUCT_GROUP prgp" +
        ",ORG_UNIT orgu " +
        "WHERE prgp.PRGP_CODE = ? " +
        "AND prgp.orgu_id = orgu.orgu_id";
         
        return s;
    }
      
    public Object[] populateFindByCodeStatement(ITransactionContext transactionContext, String code) throws SQLException, UnsupportedMethodException, PersistenceException
    {
       Object[] params = new Object[1];
       int i = 0;
      
       // The code goes in unchanged. Any trimming or case handling is up to the caller.
       params[i++] = code; 
     
       return params;
    }

     

    /**
     * Finds root-level groups of the org unit's live structure of the given type whose code, name
     * or description matches a LIKE pattern. The result is returned as a RecordBlock starting at
     * the given record number.
     */
    public RecordBlock fetchTopLevelProductGroups(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String code, String name, String description, int structureType, int start, int blockSize) throws PersistenceException
    {
        // The start check runs before the null checks, so start 0 raises
        // InvalidStartRecordException even when other arguments are null as well.
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");        
        if (orgUnitKey == null) throw new IllegalArgumentException("orgUnitKey cannot be null");
        if (code == null) throw new IllegalArgumentException("code cannot be null");   
        if (name == null) throw new IllegalArgumentException("name cannot be null");   
        if (description == null) throw new IllegalArgumentException("description cannot be null");   
                   
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A block size of 0 skips the database entirely and returns RecordBlock.EMPTY_BLOCK. Any
        // other value, negative included, runs the query.
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateFetchTopLevelProductGroupsStatement(transactionContext, orgUnitKey, code, name, description, structureType);
                // The SQL has no paging clause, so the list holds every matching row whatever
                // start and blockSize are.
                list = jdbctemplate.query(getFetchTopLevelProductGroupsStatement(), params, getArgumentTypes(params), createRowMapper());
                // The last argument is the record number of the final row counted from start. For
                // example, start 11 with 25 rows gives 35, and start 11 with no rows gives 10.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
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

    public String getFetchTopLevelProductGroupsStatement()
    {
            // Rows come from live structures whose link has no parent, that is, root links. The
            // three text tests are joined by OR and compared in upper case, so a row matching any
            // one pattern is returned. Callers must supply the wildcards, and a NULL column never
            // matches LIKE. The bound values are cast to VARCHAR(50) for code and VARCHAR(255) for
            // name and description.
            String s = "SELECT prgp.PRGP_ID" +
            ",prgp.PRGP_CODE" +
            ",prgp.PRGP_NAME" +
            ",prgp.PRGP_DESC" +
            ",-1 AS numchildren" +
            ",pgstrlink.PGPT_ID" +
            ",pgpt.PGPT_LEVEL" +
            ",pgstr.PSTR_CONSTANT " +
            "FROM PRODUCT_GROUP prgp" +
            ",ORG_UNIT orgu " +
            ", PRODGP_STRUCTURE pgstr " +
            ", PRODGP_STR_LINK pgstrlink " + 
            " , PROD_GROUP_TYPE pgpt " +             
            "WHERE pgstr.pstr_id=pgstrlink.pstr_id " +
            "AND orgu.orgu_id = pgstr.orgu_id " + 
            "AND prgp.prgp_id = pgstrlink.prgp_child_id " + 
            "AND pgstrlink.PGPT_ID = pgpt.PGPT_ID " +             
            "AND pgstr.pstr_is_live=1 " +
            "AND pgstrlink.prgp_parent_id IS NULL " +
            "AND orgu.orgu_id=? " +
            "AND ((UPPER(prgp.PRGP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))) " +
            "OR (UPPER(prgp.PRGP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) " +
            "OR (UPPER(prgp.PRGP_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))))) " +
            " AND pgstr.pstr_constant= ? "+
            "ORDER BY prgp.PRGP_CODE ";
            return s;
    }
      
    public Object[] populateFetchTopLevelProductGroupsStatement(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String code, String name, String description, int structureType) throws SQLException, UnsupportedMethodException, PersistenceException
    {
       Object[] params = new Object[5];
       int i = 0;
      
       // The order here must follow the ? markers: org unit id, code pattern, name pattern,
       // description pattern, structure constant.
       params[i++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();
       params[i++] = code; 
       params[i++] = name; 
       params[i++] = description; 
       // Boxed so it can go into the Object array alongside the other bound values.
       params[i++] = new Integer(structureType);
     
       return params;
    }

 
 
    /**
     * Looks up one group by its own code beneath the parent with parentCode, in the org unit's
     * live structure of the given type. The result is wrapped in a RecordBlock exactly as in
     * fetchTopLevelProductGroups.
     */
    public RecordBlock fetchBottomLevelProductGroup(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String parentCode, String code, int structureType, int start, int blockSize) throws PersistenceException
    {
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");        
        if (orgUnitKey == null) throw new IllegalArgumentException("orgUnitKey cannot be null");
        if (parentCode == null) throw new IllegalArgumentException("parentCode cannot be null");   
        if (code == null) throw new IllegalArgumentException("code cannot be null");   
                   
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateFetchBottomLevelProductGroupStatement(transactionContext, orgUnitKey, parentCode, code, structureType);
                list = jdbctemplate.query(getFetchBottomLevelProductGroupStatement(), params, getArgumentTypes(params), createRowMapper());
                recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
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

    public String getFetchBottomLevelProductGroupStatement()
    {
        // l links g into the structure and ties it to par through l.prgp_id. c is a second link
        // alias holding rows of the same structure whose prgp_id is g, and COUNT over c gives the
        // child count. For example, three such c rows give numchildren 3. The sixth column is a
        // NULL, so the group type id comes back null while the level comes from pgpt. Any new
        // non-aggregate column must also be added to GROUP BY.
        String s = "SELECT g.PRGP_ID " + 
        ",g.PRGP_CODE " +
        ",g.PRGP_NAME " +
        ",g.PRGP_DESC " +
        ",COUNT(c.prgp_child_id) AS numchildren " +
        ", cast(null as integer) " +
        ",pgpt.PGPT_LEVEL" +
        ",s.PSTR_CONSTANT " +
        "FROM " +
        "PRODGP_STR_LINK l, PRODGP_STRUCTURE s, PRODUCT_GROUP g," +
        "ORG_UNIT o, PRODUCT_GROUP par, PRODGP_STR_LINK c, " +
        "PROD_GROUP_TYPE pgpt " +         
        " WHERE s.pstr_id=l.pstr_id " +
        " AND o.orgu_id = s.orgu_id " + 
        " AND g.prgp_id = l.prgp_child_id " +
        " AND s.pstr_is_live = 1 " + 
        " AND l.prgp_id = par.prgp_id " +
        " AND l.PGPT_ID = pgpt.PGPT_ID " + 
        " AND o.orgu_id = ? " +
        " AND par.prgp_code = ? " +
        " AND g.prgp_code = ? " +
        " AND c.prgp_id = g.prgp_id " +
        " AND c.pstr_id = s.pstr_id " +
        " AND pstr_constant = ? " +
        " GROUP BY g.PRGP_ID, g.orgu_id, g.prgp_code, g.prgp_NAME, g.prgp_DESC, pgpt.PGPT_LEVEL, s.pstr_constant " +
        " ORDER BY g.prgp_CODE ";        
         
        return s;
    }
      
    public Object[] populateFetchBottomLevelProductGroupStatement(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String parentCode, String code, int structureType) throws SQLException, UnsupportedMethodException, PersistenceException
    {
       Object[] params = new Object[4];
       int i = 0;
      
       // Four values in marker order: org unit id, parent code, group code, structure constant.
       params[i++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId(); 
       params[i++] = parentCode; 
       params[i++] = code; 
       params[i++] = new Integer(structureType);
              
       return params;
    }

  
    /**
     * Here code is the parent's code: it binds to par.prgp_code, and every group linked beneath
     * that parent is returned in code order.
     */
    public RecordBlock fetchChildProductGroups(ITransactionContext transactionContext, PrimaryKey orgUnitKey,  String code, int structureType, int start, int blockSize) throws PersistenceException
    {
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");        
        if (orgUnitKey == null) throw new IllegalArgumentException("orgUnitKey cannot be null");
        if (code == null) throw new IllegalArgumentException("code cannot be null");   
        
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateFetchChildProductGroupsStatement(transactionContext, orgUnitKey, code, structureType);
                list = jdbctemplate.query(getFetchChildProductGroupsStatement(), params, getArgumentTypes(params), createRowMapper());
                recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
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
     * MIN(l.pgpt_id) reduces the type ids of the grouped link rows to a single value. Here the
     * type level is joined through l, as in the bottom-level query. As there,
     * a group with no row in c is left out rather than counted as 0. Any non-aggregate column
     * added to the SELECT must also be added to GROUP BY.
     */
    public String getFetchChildProductGroupsStatement()
    {
        // There is no filter on g's own code, so each child of the named parent becomes one
        // grouped row. The three markers are org unit id, parent code and structure constant.
        String s = "SELECT g.PRGP_ID " + 
        ",g.PRGP_CODE " +
        ",g.PRGP_NAME " +
        ",g.PRGP_DESC " +
        ",COUNT(c.prgp_child_id) AS numchildren " +
        ",MIN(l.pgpt_id) AS PGPT_ID " +
        ",pgpt.pgpt_level " +
        ",s.pstr_constant " +
        "FROM " +
        "PRODGP_STR_LINK l, PRODGP_STRUCTURE s, PRODUCT_GROUP g," +
        "ORG_UNIT o, PRODUCT_GROUP par, PRODGP_STR_LINK c, PROD_GROUP_TYPE pgpt " +  
        "WHERE " +
        "s.pstr_id=l.pstr_id " +
        "AND o.orgu_id = s.orgu_id " + 
        "AND g.prgp_id = l.prgp_child_id " +
        "AND s.pstr_is_live = 1 " + 
        "AND l.prgp_id = par.prgp_id " +
        "AND l.pgpt_id = pgpt.pgpt_id " +
        "AND o.orgu_id = ? " +
        "AND par.prgp_code = ? " +
        "AND c.prgp_id = g.prgp_id " +
        "AND c.pstr_id = s.pstr_id " +
        "AND pstr_constant = ? " +           
        "GROUP BY g.PRGP_ID, g.orgu_id, g.prgp_code, g.prgp_NAME, g.prgp_DESC, pgpt.pgpt_level, s.pstr_constant " + 
        "ORDER BY g.prgp_CODE ";
            
        return s;
    }
      
    public Object[] populateFetchChildProductGroupsStatement(ITransactionContext transactionContext, PrimaryKey orgUnitKey,  String code, int structureType) throws SQLException, UnsupportedMethodException, PersistenceException
    {
       Object[] params = new Object[3];
       int i = 0;
      
       // The second value is the parent code passed in as code.
       params[i++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId(); 
       params[i++] = code; 
       params[i++] = new Integer(structureType);
              
       return params;
    }

  
    /**
     * Lists root-level groups of the org unit's live structure whose constant is fixed at 1 in the
     * SQL. Paging arguments and the empty-block rule follow the other fetch methods.
     */
    public RecordBlock fetchDepartmentsByOrgu(ITransactionContext transactionContext, PrimaryKey orgUnitKey, int start, int blockSize) throws PersistenceException
    {
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");        
        if (orgUnitKey == null) throw new IllegalArgumentException("orgUnitKey cannot be null");
                           
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateFetchDepartmentsByOrguStatement(transactionContext, orgUnitKey);
                list = jdbctemplate.query(getFetchDepartmentsByOrguStatement(), params, getArgumentTypes(params), createRowMapper());
                recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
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

    public String getFetchDepartmentsByOrguStatement()
    {
            // The structure constant is a literal here rather than a bound value, so the statement
            // has only the org unit marker. The child count is -1 and the last three columns are
            // NULL, which the mapper turns into a null type id and level and type of 0.
            String s = "SELECT prgp.PRGP_ID" +
            ",prgp.PRGP_CODE" +
            ",prgp.PRGP_NAME" +
            ",prgp.PRGP_DESC" +
            ",-1 AS numchildren" +
            ", cast(null as integer), cast(null as integer), cast(null as integer) " +
            "FROM PRODUCT_GROUP prgp" +
            ",ORG_UNIT orgu " +
            ", PRODGP_STRUCTURE pgstr " +
            ", PRODGP_STR_LINK pgstrlink  " +             
            "WHERE pgstr.pstr_id=pgstrlink.pstr_id " +
            "AND orgu.orgu_id = pgstr.orgu_id " + 
            "AND prgp.prgp_id = pgstrlink.prgp_child_id " +
            "AND pgstr.pstr_is_live=1 " +
            "AND pgstrlink.prgp_parent_id IS NULL " +
            "AND orgu.orgu_id=? " +
            "AND pgstr.pstr_constant=1 " +
            "ORDER BY prgp.PRGP_CODE ";
       
        return s;      
    }
      
    public Object[] populateFetchDepartmentsByOrguStatement(ITransactionContext transactionContext, PrimaryKey orgUnitKey) throws SQLException, UnsupportedMethodException, PersistenceException
    {
       Object[] params = new Object[1];
       int i = 0;
      
       // The null branch cannot be reached from fetchDepartmentsByOrgu, which rejects a null org
       // unit key first.
       params[i++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId(); 
       
              
       return params;
    }

  
    /**
     * Finds a group by code that is linked into a structure with the given constant under the
     * given group type. No org unit restriction applies. Returns the first row or null.
     */
    public ProductGroupReadOnlyDTO fetchByStructureTypeCode(ITransactionContext transactionContext, int structureConstant, PrimaryKey groupTypeId, String code ) throws PersistenceException
    {  
        // groupTypeId is not checked. A null binds as NULL, and PGPT_ID = NULL is never true in
        // SQL, so the lookup then returns null.
        if (code == null) throw new IllegalArgumentException("code cannot be null");
        ProductGroupReadOnlyDTO dto = null;
        try
        {    
            Object[] params = populateFetchByStructureTypeCodeStatement(transactionContext, structureConstant, groupTypeId, code);
            List list = jdbctemplate.query(getFetchByStructureTypeCodeStatement(), params, getArgumentTypes(params), createRowMapper());
            // The statement has no ORDER BY, so when several rows match, which one comes first is
            // up to the database.
            if (list.size() > 0)
	    {
	        dto = (ProductGroupReadOnlyDTO) list.iterator().next();
	    }
            return dto;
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

    public String getFetchByStructureTypeCodeStatement()
    {

         // Written with explicit INNER JOINs. The structure join is restricted by its constant
         // alone, and the link must tie that structure to the group and carry the requested type
         // id. The child count and group type id are NULL and the level reads as 0, while the
         // structure type comes from PSTR_CONSTANT.
         String s = " SELECT  PRODUCT_GROUP.PRGP_ID,                 " +
                           "           PRODUCT_GROUP.PRGP_CODE,               " +
                           "           PRODUCT_GROUP.PRGP_NAME,               " +
                           "           PRODUCT_GROUP.PRGP_DESC,               " +
                           "           cast(null as integer),                 " +
                           "           cast(null as integer),                 " +
                           "           cast(null as integer),                 " +
                           "           PRODGP_STRUCTURE.PSTR_CONSTANT " +
                           "           FROM PRODUCT_GROUP " +
                           "                                    INNER JOIN PRODGP_STRUCTURE ON PRODGP_STRUCTURE.PSTR_CONSTANT = ? " +
                           "                            INNER JOIN PRODGP_STR_LINK  ON PRODGP_STR_LINK.PSTR_ID       = PRODGP_STRUCTURE.PSTR_ID " +
                           "\t                                AND PRODGP_STR_LINK.PRGP_CHILD_ID = PRODUCT_GROUP.PRGP_ID    " +
                           "\t\t\t\t\t\t\t                    AND PRODGP_STR_LINK.PGPT_ID = ? " + 
                           "                                               WHERE PRODUCT_GROUP.PRGP_CODE = ? ";
        
        return s;
    }
      
    public Object[] populateFetchByStructureTypeCodeStatement(ITransactionContext transactionContext, int structureConstant, PrimaryKey groupTypeId, String code) throws SQLException, UnsupportedMethodException, PersistenceException
    {
       Object[] params = new Object[3];
       int i = 0;
      
       params[i++] = new Integer(structureConstant);
       // Marker order is constant, group type id, code, matching the two join conditions and then
       // the WHERE clause.
       params[i++] = groupTypeId == null ? null : ((SimplePrimaryKey)groupTypeId).getId(); 
       params[i++] = code; 
       
       return params;
    }

    
  
    /**
     * Finds a group by code that is linked into a structure with the given constant under a group
     * type with no parent type. No org unit restriction applies, and the first row or null is
     * returned.
     */
    public ProductGroupReadOnlyDTO fetchTopLevelByStructureCode(ITransactionContext transactionContext, int structureConstant, String code ) throws PersistenceException
    {  
        if (code == null) throw new IllegalArgumentException("code cannot be null");
        ProductGroupReadOnlyDTO dto = null;
        try
        {    
            Object[] params = populateFetchTopLevelByStructureCodeStatement(transactionContext, structureConstant, code);
            List list = jdbctemplate.query(getFetchTopLevelByStructureCodeStatement(), params, getArgumentTypes(params), createRowMapper());
            if (list.size() > 0)
	    {
	        dto = (ProductGroupReadOnlyDTO) list.iterator().next();
	    }
            return dto;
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

    public String getFetchTopLevelByStructureCodeStatement()
    {

         // PROD_GROUP_TYPE is limited to types of the same structure whose PGPT_ID_PARENT is NULL,
         // and the link must use that type. The level therefore comes from the root type. The
         // group type id column stays NULL, so the DTO's type id is null even though a type was
         // matched.
         String s = " SELECT  PRODUCT_GROUP.PRGP_ID,                 " +
                           "           PRODUCT_GROUP.PRGP_CODE,               " +
                           "           PRODUCT_GROUP.PRGP_NAME,               " +
                           "           PRODUCT_GROUP.PRGP_DESC,               " +
                           "           cast(null as integer),                 " +
                           "           cast(null as integer),                 " +
                           "           PROD_GROUP_TYPE.PGPT_LEVEL,            " +
                           "           PRODGP_STRUCTURE.PSTR_CONSTANT " +
                           "           FROM PRODUCT_GROUP " +
                           "                                    INNER JOIN PRODGP_STRUCTURE ON PRODGP_STRUCTURE.PSTR_CONSTANT = ? " +
                           "                            INNER JOIN PROD_GROUP_TYPE  ON PROD_GROUP_TYPE.PSTR_ID = PRODGP_STRUCTURE.PSTR_ID AND " +
                           "                                       PROD_GROUP_TYPE.PGPT_ID_PARENT IS NULL " +
                           "                        INNER JOIN PRODGP_STR_LINK  ON PRODGP_STR_LINK.PSTR_ID       = PRODGP_STRUCTURE.PSTR_ID " +
                           "\t                                AND PRODGP_STR_LINK.PRGP_CHILD_ID = PRODUCT_GROUP.PRGP_ID    " +
                           "\t\t\t\t\t\t\t                    AND PRODGP_STR_LINK.PGPT_ID = PROD_GROUP_TYPE.PGPT_ID " +
                           "        WHERE PRODUCT_GROUP.PRGP_CODE = ?                                                            ";
        

        return s;
    }
      
    public Object[] populateFetchTopLevelByStructureCodeStatement(ITransactionContext transactionContext, int structureConstant, String code) throws SQLException, UnsupportedMethodException, PersistenceException
    {
       Object[] params = new Object[2];
       int i = 0;
      
       // Only two markers: the structure constant in the join, then the code in the WHERE clause.
       params[i++] = new Integer(structureConstant);
       params[i++] = code; 
       
       return params;
    }

   

}
