/*
 * Looks up which product a selling code belongs to with a single JDBC query. fetchBySellingCode
 * builds the one-element parameter array, runs the SQL from getFetchBySellingCodeStatement through
 * the inherited jdbctemplate, and maps each row with ResultMapper, which calls createDTO.
 * createDTO builds the DTO through its home class, takes the product id from the first column as
 * both the current and the snapshot key, and flags the DTO as loaded and persisted. Only the first
 * mapped row is returned, or null when there is none.
 */
package com.cytelin.v21.star.persistence.product;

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
 * JDBC Data Access Object class
 */
public class ProductBySellingCodeReadOnlyDbDAO extends BaseDbDAO implements IProductBySellingCodeReadOnlyDAO {

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.RootDbDAO#getRequiredSchemaVersion()
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /* (non-Javadoc)
    * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getChangeXML(com.cytelin.v21.star.framework.persistence.PersistenceEntity)
    */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // Emits only the opening and closing table elements carrying the entity's action; no
        // column data is written between them.
        ProductBySellingCodeReadOnlyDTO productBySellingCodeReadOnlyDTO = (ProductBySellingCodeReadOnlyDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='").append("").append("' action='").append(dto.getAction()).append("'>\n");
        Object o = null;

        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // A new mapper is returned on every call; it holds no state, since all of its work is in
        // the static createDTO.
        return new ResultMapper();
    }

    protected static final class ResultMapper implements RowMapper {
        /**
         * The RowMapper contract only allows SQLException, so a PersistenceException from building
         * the DTO is rethrown as one carrying its message.
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        // A NULL column value yields a null key instead of a SimplePrimaryKey wrapping null.
        if( bd == null)
            return null;
        else
        return new SimplePrimaryKey(bd);
    }

    /**
     * Builds a loaded, persisted DTO from the current row of the result set.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // JDBC columns are numbered from 1; the index is advanced after each read, so further
        // columns would follow in SELECT order.
        int index = 1;
        ProductBySellingCodeReadOnlyDTO productBySellingCodeReadOnlyDTO = ProductBySellingCodeReadOnlyDTOHome.create();
        productBySellingCodeReadOnlyDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));

        // The snapshot starts out equal to the loaded key, so a freshly read DTO shows no key
        // change.
        productBySellingCodeReadOnlyDTO.setOldPrimaryKey(productBySellingCodeReadOnlyDTO.getPrimaryKey());
        // The DTO is flagged as loaded and persisted only after its fields are filled, so it is
        // marked as coming from the database.
        productBySellingCodeReadOnlyDTO.setLoaded();
        productBySellingCodeReadOnlyDTO.setPersisted();

        return productBySellingCodeReadOnlyDTO;
    }

    /* (non-Javadoc)
      * @see com.cytelin.v21.star.persistence.product.IProductBySellingCodeReadOnlyDAO#fetchBySellingCode(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey)
      */    
    public ProductBySellingCodeReadOnlyDTO fetchBySellingCode(ITransactionContext transactionContext, PrimaryKey selcId) throws PersistenceException
    {
        ProductBySellingCodeReadOnlyDTO dto = null;
        try
        {
            Object[] params = populateFetchBySellingCodeStatement(transactionContext, selcId);
            // Argument types are derived from the parameter values, and every row goes through
            // createDTO.
            List list = jdbctemplate.query(getFetchBySellingCodeStatement(), params, getArgumentTypes(params), createRowMapper());
            // An empty result leaves dto null, so callers get null for an unknown selling code
            // instead of an exception.
            if( list.size() > 0 )
            {
                dto = (ProductBySellingCodeReadOnlyDTO)list.iterator().next();
            }
        }
        catch(PersistenceException pe)
        {
            // Rethrown unchanged so that it is not wrapped a second time by the generic handler
            // below.
            throw pe;
        }
        catch(Exception sqle)
        {
            // Any other failure, including SQLException from the mapper, is logged and wrapped in
            // a PersistenceException with the original as cause.
            log.error("Caught Exception", sqle);

            throw new PersistenceException("Caught exception", sqle);
        }
        return dto;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.product.IProductBySellingCodeReadOnlyDAO#getFetchBySellingCodeStatement()
     */
    public String getFetchBySellingCodeStatement()
    {
        // Joins PRODUCT to SELLING_CODE on the product id and filters on one selling code id;
        // DISTINCT collapses duplicate product ids into one row.
        String s =  "SELECT DISTINCT prod.PROD_ID"
                  +" FROM PRODUCT prod, SELLING_CODE selc" 
                  +"    WHERE prod.prod_id = selc.prod_id " 
                  +" AND selc.SELC_ID = ?";
        return s;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.product.IProductBySellingCodeReadOnlyDAO#populateFetchBySellingCodeStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public Object[] populateFetchBySellingCodeStatement(ITransactionContext transactionContext, PrimaryKey selcId) throws SQLException, UnsupportedMethodException, PersistenceException
    {
       Object[] params = new Object[1];
       int i = 0;
       // A null selcId binds SQL NULL; otherwise the key must be a SimplePrimaryKey, or the cast
       // throws ClassCastException.
       params[i++] = selcId==null?null:((SimplePrimaryKey)selcId).getId();

       return params;
    }
}
