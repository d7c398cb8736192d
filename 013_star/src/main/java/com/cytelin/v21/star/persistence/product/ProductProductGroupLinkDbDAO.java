/*
 * Maps rows of the PROD_PGRP_LINK table, which links a product to a product group with a display
 * sequence and a relationship constant, to ProductProductGroupLinkDTO objects and writes them
 * back. Every read statement selects the same eleven columns in the same order and joins
 * PRODUCT_GROUP and PRODUCT, so the shared ResultMapper and createDTO can read any of them by
 * position. Each search method checks its arguments, builds a bind array with its populate method
 * and runs its statement through the inherited jdbctemplate. It then wraps the whole result list
 * in a RecordBlock. Create, update and delete pass statement number 1 to the inherited createImpl,
 * updateImpl and deleteImpl, and the matching get...Statement and populate...Statement methods
 * here accept only that number. Update and delete also match on LCOUNT, so a row whose counter has
 * moved on since the DTO was read is not touched.
 */
package com.cytelin.v21.star.persistence.product;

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
 * Provides an implementation of IProductProductGroupLinkDAO.
 */
public class ProductProductGroupLinkDbDAO
        extends BaseDbDAO
        implements IProductProductGroupLinkDAO
{

    /**
     * {@inheritDoc}
     */
    public String getRequiredSchemaVersion()
    {

        return "3.40.0";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getChangeXML(PersistenceEntity dto)
            throws UnsupportedMethodException
    {

        // get dto
        ProductProductGroupLinkDTO productProductGroupLinkDTO = (ProductProductGroupLinkDTO) dto;

        // append XML to the string buffer
        StringBuffer buffer = new StringBuffer();
        // Builds one table element for PROD_PGRP_LINK whose action attribute is the DTO's action,
        // and appends each value in its string form as is. Key and LCount elements, current and
        // old, appear only when non-null. For example, a DTO with primary key 42 and old key 42
        // yields <PPGL_ID>42</PPGL_ID> followed by <PPGL_ID_OLD>42</PPGL_ID_OLD>.
        buffer.append("  <table name='PROD_PGRP_LINK' action='").append(dto.getAction()).append("'>\n");
        // Reused holder for each optional value, so a single null test guards each element.
        Object o = null;

        o = productProductGroupLinkDTO.getPrimaryKey();
        if(o != null)
        {
            buffer.append("    <PPGL_ID>").append(o).append("</PPGL_ID>\n");
        }

        o = productProductGroupLinkDTO.getOldPrimaryKey();
        if(o != null)
        {
            buffer.append("    <PPGL_ID_OLD>").append(o).append("</PPGL_ID_OLD>\n");
        }

        o = productProductGroupLinkDTO.getProductGroupKey();
        if(o != null)
        {
            buffer.append("    <PRGP_ID>").append(o).append("</PRGP_ID>\n");
        }

        o = productProductGroupLinkDTO.getOldProductGroupKey();
        if(o != null)
        {
            buffer.append("    <PRGP_ID_OLD>").append(o).append("</PRGP_ID_OLD>\n");
        }

        o = productProductGroupLinkDTO.getProductKey();
        if(o != null)
        {
            buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
        }

        o = productProductGroupLinkDTO.getOldProductKey();
        if(o != null)
        {
            buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
        }

        // These four elements have no null guard, so they are always written, even for a DTO that
        // was never loaded from the database.
        buffer.append("    <PPGL_DISPLAY_SEQ>").append(productProductGroupLinkDTO.getDisplaySequence()).append(
                "</PPGL_DISPLAY_SEQ>\n");

        buffer.append("    <PPGL_DISPLAY_SEQ_OLD>").append(productProductGroupLinkDTO.getOldDisplaySequence()).append(
                "</PPGL_DISPLAY_SEQ_OLD>\n");

        buffer.append("    <PPGL_REL_CONST>").append(productProductGroupLinkDTO.getRelationshipConstant()).append(
                "</PPGL_REL_CONST>\n");

        buffer.append("    <PPGL_REL_CONST_OLD>").append(productProductGroupLinkDTO.getOldRelationshipConstant()).append(
                "</PPGL_REL_CONST_OLD>\n");

        // LCount is the counter that update and delete match on and that update raises in the
        // database.
        o = productProductGroupLinkDTO.getLCount();
        if(o != null)
        {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }

        o = productProductGroupLinkDTO.getOldLCount();
        if(o != null)
        {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }

        // The result has no XML declaration or root element of its own, only this one table
        // element.
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
     */
    protected RowMapper createRowMapper()
            throws SQLException, PersistenceException
    {

        // ResultMapper holds no fields, so a new instance per call carries nothing between
        // queries; every search method here calls this once per query.
        return new ProductProductGroupLinkDbDAO.ResultMapper();
    }

    /**
     * The ResultMapper inner class is responsible for populating a JavaBean by mapping a single row of a
     * ResultSet to a DTO.
     */
    protected final static class ResultMapper
            implements RowMapper
    {
        /**
         * Spring's JdbcTemplate calls this once per row; the row number is ignored because
         * createDTO reads the current row by column position. RowMapper.mapRow may throw only
         * SQLException, so a PersistenceException from createDTO is rewrapped as an SQLException
         * carrying only its message text. Spring then translates that into its own data access
         * exception, which the search methods catch as a general Exception and wrap back into a
         * PersistenceException.
         */
        public Object mapRow(ResultSet resultSet, int rowNum)
                throws SQLException
        {

            try
            {
                return ProductProductGroupLinkDbDAO.createDTO(resultSet);
            }
            catch(PersistenceException e)
            {
                throw new SQLException("Problem populating result: "
                                       + e.getMessage());
            }
        }
    }

    /**
     * Coverts the given BigDecimal to a SimplePrimaryKey- will return <code>null</code> if the given
     * BigDecimal is <code>null</code>.
     *
     * @param bd the big dec.
     * @return the simple primary key
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {

        // Keeps SQL NULL as a null key instead of wrapping a null, so DTO key getters return null
        // and the populate methods' null checks bind NULL back; a column value of 42 becomes a
        // SimplePrimaryKey built from 42.
        return (bd == null ? null : new SimplePrimaryKey(bd));
    }

    /**
     * Creates a DTO and populates it from the given result set.
     *
     * @param rs the rs
     * @return the persistence entity
     * @throws SQLException         the sQL exception
     * @throws PersistenceException the persistence exception
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException
    {

        // Reads columns strictly by position starting at 1, so this order must match the SELECT
        // list shared by every read statement: PPGL_ID, PRGP_ID, PROD_ID, PPGL_DISPLAY_SEQ,
        // PPGL_REL_CONST, PRGP_CODE, PRGP_NAME, LCOUNT, PROD_SKU, PROD_NAME, PROD_DESC. Adding,
        // removing or reordering a column in any statement without changing this sequence shifts
        // every later field. Each value is also copied into its old counterpart, so the DTO starts
        // with current and old values equal.
        int index = 1;
        ProductProductGroupLinkDTO productProductGroupLinkDTO = ProductProductGroupLinkDTOHome.create();

        productProductGroupLinkDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        productProductGroupLinkDTO.setOldPrimaryKey(productProductGroupLinkDTO.getPrimaryKey());
        productProductGroupLinkDTO.setProductGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        productProductGroupLinkDTO.setOldProductGroupKey(productProductGroupLinkDTO.getProductGroupKey());
        productProductGroupLinkDTO.setProductKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        productProductGroupLinkDTO.setOldProductKey(productProductGroupLinkDTO.getProductKey());
        // getInt returns 0 for a NULL column, so a missing sequence or constant reads as 0 rather
        // than null.
        productProductGroupLinkDTO.setDisplaySequence(rs.getInt(index++));
        productProductGroupLinkDTO.setOldDisplaySequence(productProductGroupLinkDTO.getDisplaySequence());
        productProductGroupLinkDTO.setRelationshipConstant(rs.getInt(index++));
        productProductGroupLinkDTO.setOldRelationshipConstant(productProductGroupLinkDTO.getRelationshipConstant());
        // The group code and name come from a LEFT OUTER JOIN in most statements, so they are null
        // for a link whose group row does not exist; the two structure-filtered statements use an
        // inner join and never return such rows.
        productProductGroupLinkDTO.setPrgpCode(rs.getString(index++));
        productProductGroupLinkDTO.setOldPrgpCode(productProductGroupLinkDTO.getPrgpCode());
        productProductGroupLinkDTO.setPrgpName(rs.getString(index++));
        productProductGroupLinkDTO.setOldPrgpName(productProductGroupLinkDTO.getPrgpName());
        // LCOUNT goes through the inherited minimiseScale before it is stored; this stored value
        // is what update and delete later bind for their LCOUNT match.
        productProductGroupLinkDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        // PROD_SKU is stored as the product code.
        productProductGroupLinkDTO.setProductCode(rs.getString(index++));
        productProductGroupLinkDTO.setOldProductCode(productProductGroupLinkDTO.getProductCode());
        productProductGroupLinkDTO.setProductName(rs.getString(index++));
        productProductGroupLinkDTO.setOldProductName(productProductGroupLinkDTO.getProductName());
        productProductGroupLinkDTO.setProductDesc(rs.getString(index++));
        productProductGroupLinkDTO.setOldProductDesc(productProductGroupLinkDTO.getProductDesc());

        // Flags the DTO as loaded and persisted, the state given to a row read back from
        // PROD_PGRP_LINK; create and update set the persisted flag the same way while binding.
        productProductGroupLinkDTO.setLoaded();
        productProductGroupLinkDTO.setPersisted();
        return productProductGroupLinkDTO;
    }

    /**
     * Delegates to the inherited fetchByPrimaryKeyImpl; the statement and bind method for this
     * lookup are the two methods below.
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
            throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    public String getFetchByPrimaryKeyStatement()
    {
        // PRODUCT_GROUP is joined with a LEFT OUTER JOIN, but PRODUCT through the comma join and
        // the PROD_ID test in the WHERE clause. A link with no matching product row is therefore
        // not returned, while one with no group row is, with a null group code and name.
        String s = "SELECT ppgl.PPGL_ID,ppgl.PRGP_ID,ppgl.PROD_ID,ppgl.PPGL_DISPLAY_SEQ,ppgl.PPGL_REL_CONST,prgp.PRGP_CODE,prgp.PRGP_NAME,ppgl.LCOUNT,prod.PROD_SKU,prod.PROD_NAME,prod.PROD_DESC FROM PROD_PGRP_LINK ppgl LEFT OUTER JOIN PRODUCT_GROUP prgp ON ppgl.PRGP_ID = prgp.PRGP_ID, PRODUCT prod WHERE ppgl.PPGL_ID = ? AND ppgl.PROD_ID = prod.PROD_ID";
        return s;
    }

    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        // Only a SimplePrimaryKey is accepted, and any other PrimaryKey type fails the cast with
        // ClassCastException. A null key binds NULL, which matches no row because PPGL_ID = NULL
        // is never true in SQL.
        params[i++] = (primaryKey == null) ? null : (((SimplePrimaryKey) primaryKey).getId());
        return params;
    }

    /**
     * Rejects a start below 1 and a null key or filter string before touching the database. A
     * blockSize of 0 returns RecordBlock.EMPTY_BLOCK without querying, and any other value,
     * including a negative one, runs the query. The query is not limited by start or blockSize:
     * the full result list goes to RecordBlock with an end index of start + size - 1. With start 1
     * and 5 matching rows the block ends at 5, and with no rows it ends at start - 1.
     */
    public RecordBlock searchByProductGroupKey(ITransactionContext transactionContext, PrimaryKey productGroupKey, String productCode, int productCodeSearchType, String productName, int productNameSearchType, int start, int blockSize)
            throws PersistenceException
    {
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (productGroupKey == null) throw new IllegalArgumentException("productGroupKey cannot be null");
        if (productCode == null) throw new IllegalArgumentException("productCode cannot be null");
        if (productName == null) throw new IllegalArgumentException("productName cannot be null");

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateSearchByProductGroupKeyStatement(transactionContext, productGroupKey, productCode, productCodeSearchType, productName, productNameSearchType);
                // Binds params with the types returned by the inherited getArgumentTypes and maps
                // each row through ResultMapper and createDTO.
                list = jdbctemplate.query(getSearchByProductGroupKeyStatement(), params, getArgumentTypes(params), createRowMapper());
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // A PersistenceException, including one thrown while building the bind values,
                // passes through unchanged. Anything else, such as a Spring data access exception
                // raised from the row mapper, is logged and wrapped.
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

    public String getSearchByProductGroupKeyStatement()
    {
        // Filters by group, then keeps a row when either the upper-cased SKU or the upper-cased
        // product name matches its pattern. The match ignores case, and one filter can succeed
        // even when the other does not.
        String s = "SELECT ppgl.PPGL_ID,ppgl.PRGP_ID,ppgl.PROD_ID,ppgl.PPGL_DISPLAY_SEQ,ppgl.PPGL_REL_CONST,prgp.PRGP_CODE,prgp.PRGP_NAME,ppgl.LCOUNT,prod.PROD_SKU,prod.PROD_NAME,prod.PROD_DESC FROM PROD_PGRP_LINK ppgl LEFT OUTER JOIN PRODUCT_GROUP prgp ON ppgl.PRGP_ID = prgp.PRGP_ID, PRODUCT prod WHERE ppgl.PRGP_ID = ?  AND (UPPER(prod.PROD_SKU) LIKE UPPER(CAST(? AS VARCHAR(50)))  OR UPPER(prod.PROD_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) AND ppgl.PROD_ID = prod.PROD_ID";
        return s;
    }

    public Object[] populateSearchByProductGroupKeyStatement(ITransactionContext transactionContext, PrimaryKey productGroupKey, String productCode, int productCodeSearchType, String productName, int productNameSearchType)
            throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        Object[] params = new Object[3];
        int i = 0;
        // Bind order must follow the three placeholders: group key, product code pattern, product
        // name pattern.
        params[i++] = (productGroupKey == null) ? null : (((SimplePrimaryKey) productGroupKey).getId());
        // search types: 0 exact, 1 starts with, 2 ends with, 3 contains
        switch (productCodeSearchType)
        {
            case 0:
                break;
            case 1:
                // For example, a product code of AB becomes AB% with type 1, %AB with type 2 and
                // %AB% with type 3. Type 0 leaves AB as is, so LIKE matches it exactly apart from
                // the case folding in the statement and any % or _ already in the text.
                productCode += "%";
                break;
            case 2:
                productCode =  "%" + productCode;
                break;
            case 3:
                productCode = "%" + productCode + "%";
                break;
            default:
                // Any other type value stops the search before the query runs, with
                // UnknownSearchTypeException naming the parameter and its value.
                throw new UnknownSearchTypeException("Unknown search type: productCodeSearchType=" + productCodeSearchType);
        }
        params[i++] = productCode;
        // The name pattern follows the same rules, independent of the code's type. Type 3 with an
        // empty name gives %, which matches every non-null name, so the OR succeeds for every
        // product in the group that has a name.
        switch (productNameSearchType)
        {
            case 0:
                break;
            case 1:
                productName += "%";
                break;
            case 2:
                productName =  "%" + productName;
                break;
            case 3:
                productName = "%" + productName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: productNameSearchType=" + productNameSearchType);
        }
        params[i++] = productName;
        return params;
    }

    /**
     * Uses the same checks, empty-block rule and unlimited fetch as searchByProductGroupKey, but
     * the group key is the only filter, so every link of that group with an existing product row
     * is returned.
     */
    public RecordBlock searchByProductGroupKeyOnly(ITransactionContext transactionContext, PrimaryKey productGroupKey, int start, int blockSize)
            throws PersistenceException
    {
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (productGroupKey == null) throw new IllegalArgumentException("productGroupKey cannot be null");

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateSearchByProductGroupKeyOnlyStatement(transactionContext, productGroupKey);
                list = jdbctemplate.query(getSearchByProductGroupKeyOnlyStatement(), params, getArgumentTypes(params), createRowMapper());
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

    public String getSearchByProductGroupKeyOnlyStatement()
    {
        String s = "SELECT ppgl.PPGL_ID,ppgl.PRGP_ID,ppgl.PROD_ID,ppgl.PPGL_DISPLAY_SEQ,ppgl.PPGL_REL_CONST,prgp.PRGP_CODE,prgp.PRGP_NAME,ppgl.LCOUNT,prod.PROD_SKU,prod.PROD_NAME,prod.PROD_DESC FROM PROD_PGRP_LINK ppgl LEFT OUTER JOIN PRODUCT_GROUP prgp ON ppgl.PRGP_ID = prgp.PRGP_ID, PRODUCT prod WHERE ppgl.PRGP_ID = ? AND ppgl.PROD_ID = prod.PROD_ID";
        return s;
    }

    public Object[] populateSearchByProductGroupKeyOnlyStatement(ITransactionContext transactionContext, PrimaryKey productGroupKey)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        params[i++] = (productGroupKey == null) ? null : (((SimplePrimaryKey) productGroupKey).getId());
        return params;
    }

    /**
     * Mirrors searchByProductGroupKey but is keyed by product: the code and name patterns are
     * matched against the product group's code and name instead of the product's.
     */
    public RecordBlock searchByProductKey(ITransactionContext transactionContext, PrimaryKey productKey, String prgpCode, int prgpCodeSearchType, String prgpName, int prgpNameSearchType, int start, int blockSize)
            throws PersistenceException
    {
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (productKey == null) throw new IllegalArgumentException("productKey cannot be null");
        if (prgpCode == null) throw new IllegalArgumentException("prgpCode cannot be null");
        if (prgpName == null) throw new IllegalArgumentException("prgpName cannot be null");

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateSearchByProductKeyStatement(transactionContext, productKey, prgpCode, prgpCodeSearchType, prgpName, prgpNameSearchType);
                list = jdbctemplate.query(getSearchByProductKeyStatement(), params, getArgumentTypes(params), createRowMapper());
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

    public String getSearchByProductKeyStatement()
    {
        // The group code and name tests sit in the WHERE clause, so a link whose group row is
        // missing gives NULL there and fails both LIKE tests. Despite the LEFT OUTER JOIN, only
        // links with an existing group are returned.
        String s = "SELECT ppgl.PPGL_ID,ppgl.PRGP_ID,ppgl.PROD_ID,ppgl.PPGL_DISPLAY_SEQ,ppgl.PPGL_REL_CONST,prgp.PRGP_CODE,prgp.PRGP_NAME,ppgl.LCOUNT,prod.PROD_SKU,prod.PROD_NAME,prod.PROD_DESC FROM PROD_PGRP_LINK ppgl LEFT OUTER JOIN PRODUCT_GROUP prgp ON ppgl.PRGP_ID = prgp.PRGP_ID, PRODUCT prod WHERE ppgl.PROD_ID = ?  AND (UPPER(prgp.PRGP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))  OR UPPER(prgp.PRGP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) AND ppgl.PROD_ID = prod.PROD_ID";
        return s;
    }

    public Object[] populateSearchByProductKeyStatement(ITransactionContext transactionContext, PrimaryKey productKey, String prgpCode, int prgpCodeSearchType, String prgpName, int prgpNameSearchType)
            throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        Object[] params = new Object[3];
        int i = 0;
        // Bind order is product key, group code pattern, group name pattern, matching the
        // placeholders; the switches below use the same four search types as the product-group
        // search.
        params[i++] = (productKey == null) ? null : (((SimplePrimaryKey) productKey).getId());
        // search types: 0 exact, 1 starts with, 2 ends with, 3 contains
        switch (prgpCodeSearchType)
        {
            case 0:
                break;
            case 1:
                prgpCode += "%";
                break;
            case 2:
                prgpCode =  "%" + prgpCode;
                break;
            case 3:
                prgpCode = "%" + prgpCode + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: prgpCodeSearchType=" + prgpCodeSearchType);
        }
        params[i++] = prgpCode;
        switch (prgpNameSearchType)
        {
            case 0:
                break;
            case 1:
                prgpName += "%";
                break;
            case 2:
                prgpName =  "%" + prgpName;
                break;
            case 3:
                prgpName = "%" + prgpName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: prgpNameSearchType=" + prgpNameSearchType);
        }
        params[i++] = prgpName;
        return params;
    }

    /**
     * Uses the same checks and empty-block rule as the other searches. Its statement also requires
     * the link's group to belong to a structure whose pstr_constant equals the fixed value bound
     * in populateSearchByProductKeyOnlyStatement.
     */
    public RecordBlock searchByProductKeyOnly(ITransactionContext transactionContext, PrimaryKey productKey, int start, int blockSize)
            throws PersistenceException
    {
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (productKey == null) throw new IllegalArgumentException("productKey cannot be null");

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateSearchByProductKeyOnlyStatement(transactionContext, productKey);
                list = jdbctemplate.query(getSearchByProductKeyOnlyStatement(), params, getArgumentTypes(params), createRowMapper());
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

    public String getSearchByProductKeyOnlyStatement()
    {
        // Uses inner joins only, so links with no group or no matching structure are left out. A
        // link is returned once for each prodgp_str_link row that ties its group to a structure
        // with the bound constant. The placeholders are the product id first, then the structure
        // constant.
        String s = "SELECT ppgl.PPGL_ID,ppgl.PRGP_ID,ppgl.PROD_ID,ppgl.PPGL_DISPLAY_SEQ,ppgl.PPGL_REL_CONST,prgp.PRGP_CODE,prgp.PRGP_NAME,"
                    + "ppgl.LCOUNT,prod.PROD_SKU,prod.PROD_NAME,prod.PROD_DESC FROM PROD_PGRP_LINK ppgl inner join prodgp_str_link pgsl "
                    + "on pgsl.prgp_id = ppgl.prgp_id inner join prodgp_structure pstr on pstr.pstr_id = pgsl.pstr_id INNER JOIN PRODUCT_GROUP prgp ON ppgl"
                    + ".PRGP_ID = prgp.PRGP_ID, PRODUCT prod WHERE prod.prod_id = ?   AND ppgl.PROD_ID = prod.PROD_ID   and pstr.pstr_constant = ?";
        return s;
    }

    public Object[] populateSearchByProductKeyOnlyStatement(ITransactionContext transactionContext, PrimaryKey productKey)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[2];
        int i = 0;
        params[i++] = (productKey == null) ? null : (((SimplePrimaryKey) productKey).getId());
        // The second bind value is fixed and is not a parameter of the method, so callers cannot
        // choose the structure constant; searchByProductPKOnly runs equivalent SQL with a
        // different fixed value.
        params[i++] = new BigDecimal("1");
        return params;
    }

    /**
     * Same flow as searchByProductKeyOnly; only the fixed structure constant bound by
     * populateSearchByProductPKOnlyStatement differs.
     */
    public RecordBlock searchByProductPKOnly(ITransactionContext transactionContext, PrimaryKey productKey, int start, int blockSize)
            throws PersistenceException
    {
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (productKey == null) throw new IllegalArgumentException("productKey cannot be null");

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateSearchByProductPKOnlyStatement(transactionContext, productKey);
                list = jdbctemplate.query(getSearchByProductPKOnlyStatement(), params, getArgumentTypes(params), createRowMapper());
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

    public String getSearchByProductPKOnlyStatement()
    {
        // Same SQL as getSearchByProductKeyOnlyStatement apart from where the literal is split,
        // and createDTO depends on both keeping the shared column order.
        String s = "SELECT ppgl.PPGL_ID,ppgl.PRGP_ID,ppgl.PROD_ID,ppgl.PPGL_DISPLAY_SEQ,ppgl.PPGL_REL_CONST,prgp.PRGP_CODE,prgp.PRGP_NAME,"
                    + "ppgl.LCOUNT,prod.PROD_SKU,prod.PROD_NAME,prod.PROD_DESC FROM PROD_PGRP_LINK ppgl inner join prodgp_str_link pgsl "
                    + "on pgsl.prgp_id = ppgl.prgp_id inner join prodgp_structure pstr on pstr.pstr_id = pgsl.pstr_id INNER JOIN PRODUCT_GROUP prgp ON ppgl.PRGP_ID = "
                    + "prgp.PRGP_ID, PRODUCT prod WHERE prod.prod_id = ?   AND ppgl.PROD_ID = prod.PROD_ID   and pstr.pstr_constant = ?";
        return s;
    }

    public Object[] populateSearchByProductPKOnlyStatement(ITransactionContext transactionContext, PrimaryKey productKey)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[2];
        int i = 0;
        params[i++] = (productKey == null) ? null : (((SimplePrimaryKey) productKey).getId());
        // Fixed second bind value for pstr.pstr_constant, and the only difference from
        // populateSearchByProductKeyOnlyStatement.
        params[i++] = new BigDecimal("4");
        return params;
    }

    /**
     * Returns the links between one product and one group. Both keys are required, and the result
     * still goes through RecordBlock, so it can hold more than one row if several links share the
     * pair.
     */
    public RecordBlock searchByProductKeyProductGroupKey(ITransactionContext transactionContext, PrimaryKey productKey, PrimaryKey productGroupKey, int start, int blockSize)
            throws PersistenceException
    {
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (productKey == null) throw new IllegalArgumentException("productKey cannot be null");
        if (productGroupKey == null) throw new IllegalArgumentException("productGroupKey cannot be null");

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateSearchByProductKeyProductGroupKeyStatement(transactionContext, productKey, productGroupKey);
                list = jdbctemplate.query(getSearchByProductKeyProductGroupKeyStatement(), params, getArgumentTypes(params), createRowMapper());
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

    public String getSearchByProductKeyProductGroupKeyStatement()
    {
        String s = "SELECT ppgl.PPGL_ID,ppgl.PRGP_ID,ppgl.PROD_ID,ppgl.PPGL_DISPLAY_SEQ,ppgl.PPGL_REL_CONST,prgp.PRGP_CODE,prgp.PRGP_NAME,ppgl.LCOUNT,prod.PROD_SKU,prod.PROD_NAME,prod.PROD_DESC FROM PROD_PGRP_LINK ppgl LEFT OUTER JOIN PRODUCT_GROUP prgp ON ppgl.PRGP_ID = prgp.PRGP_ID, PRODUCT prod WHERE ppgl.PROD_ID = ? AND ppgl.PRGP_ID = ? AND ppgl.PROD_ID = prod.PROD_ID";
        return s;
    }

    public Object[] populateSearchByProductKeyProductGroupKeyStatement(ITransactionContext transactionContext, PrimaryKey productKey, PrimaryKey productGroupKey)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[2];
        int i = 0;
        params[i++] = (productKey == null) ? null : (((SimplePrimaryKey) productKey).getId());
        // The product key binds first and the group key second, matching PROD_ID = ? before
        // PRGP_ID = ? in the statement; swapping them would search each id in the other's column.
        params[i++] = (productGroupKey == null) ? null : (((SimplePrimaryKey) productGroupKey).getId());
        return params;
    }

    /**
     * Runs statement 1 through the inherited updateImpl and returns whatever DTO it gives back.
     */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException
    {
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getUpdateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
            {
                // Optimistic locking: the row changes only while its LCOUNT still equals the DTO's
                // value, and the same statement raises LCOUNT by 1. For example, a DTO read with
                // LCount 3 updates the row and leaves it at 4, and a second update bound with 3
                // then matches no row.
                String s = "UPDATE PROD_PGRP_LINK SET PPGL_ID=?,PRGP_ID=?,PROD_ID=?,PPGL_DISPLAY_SEQ=?,PPGL_REL_CONST=?,LCOUNT=LCOUNT+1 WHERE PPGL_ID = ? AND LCOUNT = ?";
                return s;
            }
            default:
                // Only statement number 1 exists; any other number throws an Error, not a checked
                // exception.
                throw new Error("Invalid statement number");
        }
    }

    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;

        switch (statementNumber)
        {
            case 1:
            {
                // Seven values for the seven placeholders in order: the five SET columns, then
                // PPGL_ID and LCOUNT for the WHERE clause.
                params = new Object[7];
                ProductProductGroupLinkDTO productProductGroupLinkDTO = (ProductProductGroupLinkDTO) dto;
                int i = 0;
                // PPGL_ID is set to the DTO's current primary key, and the same key is bound again
                // for the WHERE match.
                params[i++] = (productProductGroupLinkDTO.getPrimaryKey() == null) ? null : (((SimplePrimaryKey) productProductGroupLinkDTO.getPrimaryKey()).getId());
                params[i++] = (productProductGroupLinkDTO.getProductGroupKey() == null) ? null : (((SimplePrimaryKey) productProductGroupLinkDTO.getProductGroupKey()).getId());
                params[i++] = (productProductGroupLinkDTO.getProductKey() == null) ? null : (((SimplePrimaryKey) productProductGroupLinkDTO.getProductKey()).getId());
                params[i++] = new Integer(productProductGroupLinkDTO.getDisplaySequence());
                params[i++] = new Integer(productProductGroupLinkDTO.getRelationshipConstant());
                params[i++] = (productProductGroupLinkDTO.getPrimaryKey() == null) ? null : (((SimplePrimaryKey) productProductGroupLinkDTO.getPrimaryKey()).getId());
                // The DTO's LCount is bound for the WHERE test as is; this method does not raise
                // it to match the incremented column.
                params[i++] = productProductGroupLinkDTO.getLCount();
                // The DTO is flagged persisted here, while binding, before the statement has run.
                dto.setPersisted();
                return params;
            }
            default:
                throw new SQLException("Invalid statement number");
        }
    }

    /**
     * Runs statement 1 through the inherited createImpl and returns whatever DTO it gives back.
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException
    {
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getCreateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
            {
                // LCOUNT is bound like the other columns, from the DTO value that
                // populateCreateStatement sets just before binding.
                String s = "INSERT INTO PROD_PGRP_LINK ( PPGL_ID,PRGP_ID,PROD_ID,PPGL_DISPLAY_SEQ,PPGL_REL_CONST,LCOUNT)VALUES(?,?,?,?,?,?)";
                return s;
            }
            default:
                throw new Error("Invalid statement number");
        }
    }

    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
            throws PersistenceException
    {
        // Replaces any primary key already on the DTO with a new id from getPrimaryKey; a
        // statement number other than 1 throws PersistenceException.
        switch (statementNumber)
        {
            case 1:
            {
                ((ProductProductGroupLinkDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                break;
            }
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
            throws PersistenceException
    {
        switch (statementNumber)
        {
            case 1:
            {
                // Draws the next value of the PROD_PGRP_LINK_SEQ sequence through the inherited
                // getNextDatabaseId, so each call uses up a new id.
                return getNextDatabaseId(transactionContext, "PROD_PGRP_LINK_SEQ");
            }
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] params = null;

        switch (statementNumber)
        {
            case 1:
            {
                params = new Object[6];
                ProductProductGroupLinkDTO productProductGroupLinkDTO = (ProductProductGroupLinkDTO) dto;
                int i = 0;
                // LCount is reset before binding, so the DTO and the new row start with the same
                // counter, Constants.ZERO; a later update or delete with this DTO binds that value
                // in its LCOUNT test.
                productProductGroupLinkDTO.setLCount(Constants.ZERO);
                // The primary key is read as it stands on the DTO, and a null key binds NULL for
                // PPGL_ID.
                params[i++] = (productProductGroupLinkDTO.getPrimaryKey() == null) ? null : (((SimplePrimaryKey) productProductGroupLinkDTO.getPrimaryKey()).getId());
                params[i++] = (productProductGroupLinkDTO.getProductGroupKey() == null) ? null : (((SimplePrimaryKey) productProductGroupLinkDTO.getProductGroupKey()).getId());
                params[i++] = (productProductGroupLinkDTO.getProductKey() == null) ? null : (((SimplePrimaryKey) productProductGroupLinkDTO.getProductKey()).getId());
                params[i++] = new Integer(productProductGroupLinkDTO.getDisplaySequence());
                params[i++] = new Integer(productProductGroupLinkDTO.getRelationshipConstant());
                params[i++] = productProductGroupLinkDTO.getLCount();
                dto.setPersisted();
                return params;
            }
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException
    {
        // Runs statement 1 through the inherited deleteImpl.
        deleteImpl(transactionContext, dto, 1);
    }

    public String getDeleteStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
            {
                // Deletes only while LCOUNT still equals the DTO's value, so a row updated since
                // this DTO was read, whose LCOUNT has been raised, is left in place.
                String s = "DELETE FROM PROD_PGRP_LINK WHERE PPGL_ID = ? AND LCOUNT = ?";
                return s;
            }
            default:
                throw new Error("Invalid statement number");
        }
    }

    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;

        switch (statementNumber)
        {
            case 1:
            {
                params = new Object[2];
                ProductProductGroupLinkDTO productProductGroupLinkDTO = (ProductProductGroupLinkDTO) dto;
                int i = 0;
                params[i++] = (productProductGroupLinkDTO.getPrimaryKey() == null) ? null : (((SimplePrimaryKey) productProductGroupLinkDTO.getPrimaryKey()).getId());
                // LCount must be the value last read or written for this row; a null LCount binds
                // NULL, which matches no row since LCOUNT = NULL is never true.
                params[i++] = productProductGroupLinkDTO.getLCount();
                return params;
            }
            default:
                // Any statement number other than 1 raises SQLException.
                throw new SQLException("Invalid statement number");
        }
    }

}
