/*
 * Loads minimum shelf stock for products through Spring JDBC, taking a store-level stock profile
 * link ahead of a company-level one. fetchByCompanyStoreProduct takes the company, store and
 * product ids from populateFetchByCompanyStoreProductStatement and binds them into the query from
 * getFetchByCompanyStoreProductStatement. ResultMapper and createDTO turn each row into a
 * ProductStockProfileDTO, and one of those rows is then chosen. getChangeXML works in the other
 * direction and describes a DTO as a STOCK_PROFILE table element. fetchAll is handed to the
 * inherited fetchAllImpl.
 */
package com.cytelin.v21.star.persistence.stock;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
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
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class ProductStockProfileDbDAO extends BaseDbDAO implements IProductStockProfileDAO
{

    /**
     * Get the latest schema version required by this DAO.
     * @inheritDoc
     */
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Write XML describing how to create or update the specified DTO.
     * 
     * @param dto the DTO object.
     * @return String containing the XML.
     */
    public String getChangeXML(PersistenceEntity dto)
            throws UnsupportedMethodException
    {
        // The cast throws ClassCastException if any other entity type is passed in.
        ProductStockProfileDTO productStockProfileDTO =
                (ProductStockProfileDTO) dto;

        StringBuffer buffer = new StringBuffer();

        // HEADER
        buffer.append("  <table name='STOCK_PROFILE' action='").append(
                dto.getAction()).append("'>\n");

        // BODY
        Object o = null;

        // Only the primary and product keys, each with its old value, are written; each element
        // appears only when its value is non-null.
        o = productStockProfileDTO.getPrimaryKey();
        if (o != null)
        {
            buffer.append("    <SPPL_ID>").append(o).append("</SPPL_ID>\n");
        }
        o = productStockProfileDTO.getOldPrimaryKey();
        if (o != null)
        {
            buffer.append("    <SPPL_ID_OLD>").append(o).append("</SPPL_ID_OLD>\n");
        }
        o = productStockProfileDTO.getProductKey();
        if (o != null)
        {
            buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
        }
        o = productStockProfileDTO.getOldProductKey();
        if (o != null)
        {
            buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
        }
        // FOOTER
        buffer.append("  </table>\n");

        return (buffer.toString());
    }

    protected RowMapper createRowMapper() throws SQLException,
            PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * RowMapper class.
     */
    protected static final class ResultMapper implements RowMapper
    {
        public Object mapRow(ResultSet resultSet, int rowNum)
                throws SQLException
        {
            try
            {
                // createDTO reads the columns by position, not by name.
                return (createDTO(resultSet));
            }
            catch (PersistenceException e)
            {
                // Only the PersistenceException's message is carried over; it is not set as the
                // cause of the SQLException.
                throw new SQLException("Problem populating result: "
                        + e.getMessage());
            }
        }
    }

    /**
     * Factory method for creating PrimaryKey objects.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        // A NULL column gives a null key, not a key that wraps null. For example, sppl_id is NULL
        // when neither the store link nor the company link matched.
        if (bd == null)
        {
            return null;
        }
        else
        {
            return (new SimplePrimaryKey(bd));
        }
    }

    /**
     * Factory method for populating DTO object from a result set.
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException
    {
        // The columns are read by position, 1 to 3, so they must follow the select list order:
        // sppl_id, prod_id, min_shelf_stock.
        int index = 1;
        ProductStockProfileDTO productStockProfileDTO = ProductStockProfileDTOHome.create();

        // BODY
        productStockProfileDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is set to the value just loaded, which gives the baseline that the old
        // getters report, for example in getChangeXML's _OLD elements.
        productStockProfileDTO.setOldPrimaryKey(productStockProfileDTO.getPrimaryKey());
        productStockProfileDTO.setProductKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        productStockProfileDTO.setOldProductKey(productStockProfileDTO.getProductKey());
        productStockProfileDTO.setMinShelfStock(minimiseScale(rs.getBigDecimal(index++)));
        productStockProfileDTO.setOldMinShelfStock(productStockProfileDTO.getMinShelfStock());

        // FOOTER
        productStockProfileDTO.setLoaded();
        productStockProfileDTO.setPersisted();
        return productStockProfileDTO;
    }

    /**
     * Returns all stock profile records for all products, where the record returned by priority
     * 
     * 1) sppl_min_shelf_stk for supplied store 2) sppl_min_shelf_stk for immediate company
     * 
     * @param transactionContext
     * @param start
     * @param blockSize
     * @throws PersistenceException
     * @pcms.elementtype com.cytelin.v21.star.persistence.stock.ProductStockProfileDTO
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize)
            throws PersistenceException
    {
        // Paging by start and blockSize is left to the inherited fetchAllImpl.
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    /**
     * Gets the SQL query statement for the FetchAll operation
     * 
     * @return SQL query statement
     */
    public String getFetchAllStatement()
    {
        // This uses the same joins as the per-product query, but with no product filter, and it is
        // ordered by SKU. COALESCE prefers the store link: a store minimum of 4 and a company
        // minimum of 10 gives 4, a product with only a company link gives 10, and a product with
        // neither gives a null id and a null minimum.
        final String fetchAllStatement = "SELECT DISTINCT " + "(COALESCE (sprb_store.SPPL_ID, sprb_company.SPPL_ID)) as sppl_id, "
                + "prod.prod_id, " + "(COALESCE (sprb_store.SPPL_MIN_SHELF_STK, sprb_company.SPPL_MIN_SHELF_STK)) as min_shelf_stock "
                + "FROM PRODUCT prod "
                + "INNER JOIN ORGU_OSTRUCT_LINK orol ON (orol.ORGU_PARENT_ID = ? OR orol.ORGU_ID = ?) "
                + "LEFT OUTER JOIN STOCK_PROFILE sprf_store ON sprf_store.ORGU_ID = orol.ORGU_ID "
                + "LEFT OUTER JOIN SPRB_PROD_LINK sprb_store ON (sprb_store.SPRF_ID = sprf_store.SPRF_ID " +
                		" and sprb_store.PROD_ID = prod.PROD_ID) "
                + "LEFT OUTER JOIN STOCK_PROFILE sprf_company ON sprf_company.ORGU_ID = orol.ORGU_PARENT_ID "
                + "LEFT OUTER JOIN SPRB_PROD_LINK sprb_company ON (sprb_company.SPRF_ID = sprf_company.SPRF_ID " +
                		" and sprb_company.PROD_ID = prod.PROD_ID) "
                + " ORDER BY prod.PROD_SKU ASC";

        return (fetchAllStatement);
    }

    public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
            throws SQLException, UnsupportedMethodException,
            PersistenceException
    {
        Object[] params = null;
        return params;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.stock.IProductStockProfileDAO#fetchByCompanyStoreProduct(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey, com.cytelin.v21.star.framework.persistence.PrimaryKey, com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public ProductStockProfileDTO fetchByCompanyStoreProduct(ITransactionContext transactionContext,
                                                             PrimaryKey companyKey,
                                                             PrimaryKey storeKey,
                                                             PrimaryKey productKey)
    throws PersistenceException
    {
    	// This check runs before the try block, so the IllegalArgumentException reaches the caller
    	// as it is, not wrapped in a PersistenceException.
    	if (productKey == null)
    	{
    		throw new IllegalArgumentException("productKey cannot be null");
    	}
    	
    	ProductStockProfileDTO dto = null;
    	
        // EXECUTE
        try
        {
            // A key that is not a SimplePrimaryKey fails here with ClassCastException, which the
            // generic catch below wraps in a PersistenceException.
            Object[] params =
                populateFetchByCompanyStoreProductStatement(transactionContext, companyKey, storeKey, productKey);
    
            // Every matching row is mapped into a DTO in this list before one of them is chosen.
            List list =
                jdbctemplate.query(
					getFetchByCompanyStoreProductStatement(),
					params,
					getArgumentTypes(params),
					createRowMapper());
			
            // The first row in sppl_id order is used. Oracle sorts the null key of a profile
            // without the product last, MariaDB first: a keyed row is taken before it.
            for (java.util.Iterator it = list.iterator(); it.hasNext() && (dto == null || dto.getPrimaryKey() == null);)
            {
                // The loop stops at the first row with a non-null key. Rows with keys [null, 5]
                // yield 5, and rows [3, null] yield 3. If every key is null the last row is kept,
                // and an empty list leaves dto null.
                dto = (ProductStockProfileDTO)it.next();
            }
	    }
        catch (PersistenceException pe)
        {
            // It is rethrown unchanged so that the generic catch below does not wrap it a second
            // time.
            throw pe;        	
        }    	
        catch (Exception sqle)
        {
		    // Any other exception from binding, querying or mapping is logged and then wrapped.
		    log.error("Caught Exception", sqle);
		    throw new PersistenceException("Caught exception", sqle);            	
        }
    
        // This is null when no row matched, for example when the product id does not exist or when
        // no org unit link satisfied the join.
        return dto;	    
    }
    
    /**
     * Get the SQL query statement for the FetchByCompanyStoreProduct operation
     * 
     * @return SQL query statement
     */
    public String getFetchByCompanyStoreProductStatement()
    {
        // The inner join keeps the links whose parent is the company or whose own id is the store.
        // A NULL bind matches nothing under SQL comparison rules, so with a null companyKey only
        // the store's own link qualifies. DISTINCT collapses the identical rows that several links
        // produce.
        final String fetchByFieldsStatement = "SELECT DISTINCT " + "(COALESCE (sprb_store.SPPL_ID, sprb_company.SPPL_ID)) as sppl_id, "
            + "prod.prod_id, " + "(COALESCE (sprb_store.SPPL_MIN_SHELF_STK, sprb_company.SPPL_MIN_SHELF_STK)) as min_shelf_stock "
            + "FROM PRODUCT prod " + "INNER JOIN ORGU_OSTRUCT_LINK orol ON (orol.ORGU_PARENT_ID = ? OR orol.ORGU_ID = ?) " + "LEFT OUTER JOIN STOCK_PROFILE sprf_store ON sprf_store.ORGU_ID = orol.ORGU_ID "
            + "LEFT OUTER JOIN SPRB_PROD_LINK sprb_store ON (sprb_store.SPRF_ID = sprf_store.SPRF_ID  and sprb_store.PROD_ID = prod.PROD_ID) "
            + "LEFT OUTER JOIN STOCK_PROFILE sprf_company ON sprf_company.ORGU_ID = orol.ORGU_PARENT_ID "
            + "LEFT OUTER JOIN SPRB_PROD_LINK sprb_company ON (sprb_company.SPRF_ID = sprf_company.SPRF_ID  and sprb_company.PROD_ID = prod.PROD_ID) "
            + "WHERE prod.PROD_ID = ? " + "ORDER BY sppl_id";

        return (fetchByFieldsStatement);       
    }

        
    public Object[] populateFetchByCompanyStoreProductStatement(ITransactionContext transactionContext,
			                                                    PrimaryKey companyKey,
                                                                PrimaryKey storeKey,
			                                                    PrimaryKey productKey)
    throws SQLException, UnsupportedMethodException, PersistenceException
	{
    	// The order must match the placeholders: company, store, product. A null key binds SQL
    	// NULL.
    	Object[] params = new Object[3];
    	int i = 0;
    	params[i++] = companyKey == null ? null : ((SimplePrimaryKey) companyKey).getId();
    	params[i++] = storeKey == null ? null : ((SimplePrimaryKey) storeKey).getId();
    	params[i++] = productKey == null ? null : ((SimplePrimaryKey) productKey).getId();
    	return (params);		
	}
}
