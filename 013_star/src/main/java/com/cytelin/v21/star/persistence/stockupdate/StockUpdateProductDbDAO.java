/*
 * Loads a product's stock view for one store and one company org unit, and describes changes as
 * XML. fetchByProductId builds three bind values and runs the SELECT through the inherited
 * jdbctemplate. ResultMapper and createDTO turn each row into a StockUpdateProductDTO, and the
 * method returns the first row or null. createDTO reads columns by position, so the SELECT list
 * and the read order must change together.
 */
package com.cytelin.v21.star.persistence.stockupdate;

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

public class StockUpdateProductDbDAO extends BaseDbDAO implements IStockUpdateProductDAO
{
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }
    
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        StockUpdateProductDTO stockUpdateProductDTO = (StockUpdateProductDTO) dto;
    
        StringBuffer buffer = new StringBuffer();
        // Child elements follow only for non-null values, e.g. an lCount of 5 loaded as 3 gives
        // <LCOUNT>5</LCOUNT> and <LCOUNT_OLD>3</LCOUNT_OLD>; of all the fields, only the key and
        // lCount are written.
        buffer.append("  <table name='PRODUCT' action='").append(dto.getAction()).append("'>\n");
    
        Object o = null;
    
        //DB name: PROD_ID
        o = stockUpdateProductDTO.getPrimaryKey();
        if (o != null)
        {
            buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
        }
        
        //DB name: PROD_ID
        o = stockUpdateProductDTO.getOldPrimaryKey();
        // The old key is written even when it equals the current one, so a loaded entity produces
        // both PROD_ID and PROD_ID_OLD.
        if (o != null)
        {
            buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
        }
        
        //DB name: LCOUNT
        o = stockUpdateProductDTO.getLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
    
        //DB name: LCOUNT
        o = stockUpdateProductDTO.getOldLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }

        buffer.append("  </table>\n");

        return buffer.toString();
    }

    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }
    
    //-------------------------------------------------------------------------
    // Inner class to populate ResultSet into DTO
    //-------------------------------------------------------------------------
    
    protected static final class ResultMapper implements RowMapper
    {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
            try
            {
                return createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                // mapRow may throw only SQLException, so a PersistenceException is converted; only
                // its message is carried over, not the exception itself.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }
    
    //-------------------------------------------------------------------------
    // Helper methods to populate DTO from ResultSet
    //-------------------------------------------------------------------------
    
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        // Maps SQL NULL to a null key rather than a key around null, so missing link columns such
        // as the unit-of-measure keys load as null.
        if (bd == null)
        {
            return null;
        }
        return new SimplePrimaryKey (bd);
    }

    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
        // Columns are read left to right: 1 is PROD_ID, 2 and 3 the stock and product type codes,
        // 4 to 7 the store status, store handling, company status and company handling, 8 the
        // company unit of measure, 9 the store one and 10 LCOUNT.
        int index = 1;
        StockUpdateProductDTO stockUpdateProductDTO = StockUpdateProductDTOHome.create();

        // DB name: PROD_ID
        stockUpdateProductDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Copying each loaded value into its old field at once records the database state that
        // getChangeXML later writes as the _OLD elements.
        stockUpdateProductDTO.setOldPrimaryKey(stockUpdateProductDTO.getPrimaryKey());

        // DB name: VALC_CONST
        stockUpdateProductDTO.setProductStockTypeConstant(rs.getInt(index++));
        // getInt returns 0 for SQL NULL, so a product whose outer join finds no stock type code
        // gets constant 0.
        stockUpdateProductDTO.setOldProductStockTypeConstant(stockUpdateProductDTO.getProductStockTypeConstant());

        // DB name: VALC_CONST
        stockUpdateProductDTO.setProductTypeConstant(rs.getInt(index++));
        stockUpdateProductDTO.setOldProductTypeConstant(stockUpdateProductDTO.getProductTypeConstant());

        // DB name: VALC_CONST
        stockUpdateProductDTO.setProductStatusStore(minimiseScale(rs.getBigDecimal(index++)));

        // DB name: PROU_PROD_HANDLING
        stockUpdateProductDTO.setProductHandlingStore(minimiseScale(rs.getBigDecimal(index++)));

        // DB name: VALC_CONST
        stockUpdateProductDTO.setProductStatusCompany(minimiseScale(rs.getBigDecimal(index++)));

        // DB name: PROU_PROD_HANDLING
        stockUpdateProductDTO.setProductHandlingCompany(minimiseScale(rs.getBigDecimal(index++)));

        // DB name: UNOM_ID_STK_RECORD
        stockUpdateProductDTO.setStockUOMCompany(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockUpdateProductDTO.setOldStockUOMCompany(stockUpdateProductDTO.getStockUOMCompany());

        // DB name: UNOM_ID_STK_RECORD
        stockUpdateProductDTO.setStockUOMStore(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockUpdateProductDTO.setOldStockUOMStore(stockUpdateProductDTO.getStockUOMStore());

        // DB name: LCOUNT
        stockUpdateProductDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        stockUpdateProductDTO.setOldLCount(stockUpdateProductDTO.getLCount());
        
        stockUpdateProductDTO.setLoaded();
        stockUpdateProductDTO.setPersisted();

        return stockUpdateProductDTO;
    }
    
    public StockUpdateProductDTO fetchByProductId(ITransactionContext transactionContext, PrimaryKey storeID, PrimaryKey companyID, PrimaryKey primaryKey)
        throws PersistenceException
    {
        // Only the product key is checked here. A null store or company key is bound as NULL, and
        // because ORGU_ID = NULL never matches, the inner joins return no row and the method
        // returns null.
        if (primaryKey == null)
        {
            throw new IllegalArgumentException("primaryKey cannot be null");
        }
    
        StockUpdateProductDTO dto = null;
        
        try
        {
            Object[] params = populateFetchByProductIdStatement(transactionContext, storeID, companyID, primaryKey);
    
            List list = jdbctemplate.query(getFetchByProductIdStatement(), params, getArgumentTypes(params), createRowMapper());
    
            // DISTINCT drops duplicate rows; if several distinct rows remain, only the first is
            // returned.
            if(list.size() > 0)
            {
                dto = (StockUpdateProductDTO) list.iterator().next();
            }            
        }
        catch(PersistenceException pe)
        {
            // A PersistenceException passes through unchanged, while any other exception is logged
            // and wrapped.
            throw pe;
        }
        catch (Exception sqle)
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    
        return dto;
    
    }
    
    public String getFetchByProductIdStatement()
    {
        String s = "SELECT DISTINCT prod.PROD_ID,valcStockType.VALC_CONST,valcProdType.VALC_CONST,valcStatusStore.VALC_CONST,prouStore.PROU_PROD_HANDLING,valcStatusCompany.VALC_CONST,prouCompany.PROU_PROD_HANDLING,prouCompany.UNOM_ID_STK_RECORD,prouStore.UNOM_ID_STK_RECORD,prod.LCOUNT FROM PRODUCT prod    ";
         
        // The placeholders are, in order, the store org unit id, the company org unit id and the
        // product id, as populateFetchByProductIdStatement fills them. Both org units are
        // inner-joined and must exist; the product's codes and per-unit link rows are outer-joined
        // and come back as NULL when absent.
        s += "INNER JOIN ORG_UNIT orguStore ON orguStore.ORGU_ID = ? INNER JOIN ORG_UNIT orguCompany ON orguCompany.ORGU_ID = ? LEFT OUTER JOIN VALIDATION_CODE valcStockType ON valcStockType.VALC_ID = prod.VALC_ID_STOCK_TYPE LEFT OUTER JOIN VALIDATION_CODE valcProdType ON valcProdType.VALC_ID = prod.VALC_ID_PROD_TYPE LEFT OUTER JOIN PROD_ORGU_LINK prouStore ON prouStore.PROD_ID = prod.PROD_ID AND prouStore.ORGU_ID = orguStore.ORGU_ID LEFT OUTER JOIN VALIDATION_CODE valcStatusStore ON valcStatusStore.VALC_ID = prouStore.VALC_ID_STATUS LEFT OUTER JOIN PROD_ORGU_LINK prouCompany ON prouCompany.PROD_ID = prod.PROD_ID AND prouCompany.ORGU_ID = orguCompany.ORGU_ID LEFT OUTER JOIN VALIDATION_CODE valcStatusCompany ON valcStatusCompany.VALC_ID = prouCompany.VALC_ID_STATUS WHERE prod.PROD_ID = ?";
        return s;
    }
    
    public Object[] populateFetchByProductIdStatement(ITransactionContext transactionContext, PrimaryKey storeID, PrimaryKey companyID, PrimaryKey primaryKey)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[3];
        int i = 0;
        // Each non-null key must be a SimplePrimaryKey, and its id is bound directly; the array
        // positions must follow the order of the placeholders.
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        params[i++] = companyID == null ? null : ((SimplePrimaryKey)companyID).getId();
        params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
        return params;
    }
}
