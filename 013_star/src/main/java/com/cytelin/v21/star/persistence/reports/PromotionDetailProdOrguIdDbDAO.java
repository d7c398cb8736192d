/*
 * Reads PROD_ORGU_LINK.PROU_ID values for one org unit, found either through a selling code or
 * directly through a product, and renders such a value as an XML table element. Each finder checks
 * its arguments, puts the two ids in order into a bind array, runs a fixed SQL string through the
 * inherited jdbctemplate with the ResultMapper, and wraps the rows in a RecordBlock. ResultMapper
 * hands each row to createDTO, which builds the DTO through its home class and marks it loaded and
 * persisted. getChangeXML writes a DTO's current and old id into a PROD_ORGU_LINK element.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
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

public class PromotionDetailProdOrguIdDbDAO
        extends BaseDbDAO
        implements IPromotionDetailProdOrguIdDAO
    {
    
    @Override
public String getRequiredSchemaVersion()
        {
        return "3.40.2";
        }
    
    /**
    * Provides XML for the row mapping into the PROD_ORGU_LINK table.
    *
    * @param dto container for the data to be persisted.
    * @return String containing well formed XML.
    * @throws UnsupportedMethodException
    */
    @Override
public String getChangeXML(PersistenceEntity dto)
            throws UnsupportedMethodException
        {
        // The cast throws ClassCastException for any other entity type.
        PromotionDetailProdOrguIdDTO productPriceProductCodeDTO = (PromotionDetailProdOrguIdDTO) dto;
        
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='PROD_ORGU_LINK' action='").append(dto.getAction()).append("'>\n");
        Object o                                = null;
        
        o = formatXML(productPriceProductCodeDTO.getProdOrguId());
        // A field whose formatXML result is null gets no element at all, so the table element can
        // come out with no children.
        if (o != null)
            buffer.append("    <PROU_ID>").append(o).append("</PROU_ID>\n");
        
        // The stored value goes in PROU_ID_OLD next to the current one, so a changed id can be
        // told apart from the row it replaces; createDTO sets both to the same value.
        o = formatXML(productPriceProductCodeDTO.getOldProdOrguId());
        if (o != null)
            buffer.append("    <PROU_ID_OLD>").append(o).append("</PROU_ID_OLD>\n");
        
        buffer.append("  </table>\n");
        return buffer.toString();
        }
    
    /**
    * To loop the ResultSet obtained
    */
    @Override
    protected RowMapper createRowMapper()
            throws SQLException, PersistenceException
        {
        // A new mapper per call; it holds no state and maps each row through the static createDTO.
        return new ResultMapper();
        }
    
    /**
    * This class is use to loop thru the ResultSet obtained.
    */
    protected static final class ResultMapper
            implements RowMapper
        {
        public Object mapRow(ResultSet resultSet, int i)
                throws SQLException
            {
            try
                {
                return createDTO(resultSet);
                }
            catch (PersistenceException e)
                {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
                // building the DTO is turned into one, carrying only its message text.
                throw new SQLException("Problem populating result: " + e.getMessage());
                }
            }
        }
    
    /**
    * Utility method to perform generically perform primary key creation.
    */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
        {
        // Null in, null out, so a missing key value yields no key rather than a key wrapping null.
        if (bd == null)
            return null;
        return new SimplePrimaryKey(bd);
        }

    protected static PersistenceEntity createDTO(java.sql.ResultSet rs)
                throws SQLException, PersistenceException
        {
        // Columns are read by position from 1, so the reads must follow the SELECT list; both
        // finder queries select the single column PROD_ORGU_LINK.PROU_ID.
        int index                                  = 1;
        PromotionDetailProdOrguIdDTO dto                = PromotionDetailProdOrguIdDTOHome.create();
        
        dto.setProdOrguId(rs.getString(index++));
        // Seeding the old value from the loaded one makes the current and old ids start equal.
        dto.setOldProdOrguId(dto.getProdOrguId());
        
        dto.setLoaded();
        dto.setPersisted();
        return dto;
        }
    
    @Override
public RecordBlock findBySellingCodeId(ITransactionContext tc, String selcId, String orguId, int start, int blockSize)
            throws PersistenceException
        {
        // start is 1-based; 0 or a negative value is rejected before the null checks and before
        // any SQL runs.
        if (start < 1)
            {
            throw new InvalidStartRecordException("start must be at least 1");
            }
        
        if (selcId == null)
            throw new IllegalArgumentException("selcId cannot be null");
        
        if (orguId == null)
            throw new IllegalArgumentException("orguId cannot be null");
        
        List endRecords = new ArrayList();
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;
        // A blockSize of 0 skips the query and returns the shared EMPTY_BLOCK; any other value,
        // negative included, runs it.
        if (blockSize != 0)
            {
            try
                {
                Object[] args = populateFindBySellingCodeIdStatement(tc, selcId, orguId);
                // The SQL binds only the two ids, so every matching row comes back; start and
                // blockSize are used only for the RecordBlock bounds.
                endRecords = jdbctemplate.query(getFindBySellingCodeIdStatement(), args, getArgumentTypes(args), createRowMapper());
                // The last record number is start plus the row count minus one: start 1 with 4
                // rows gives 4, and no rows gives start - 1, here 0.
                rb = new RecordBlock(endRecords, start, blockSize, 0, start + endRecords.size() - 1);
                }
            catch (PersistenceException pe)
                {
                // Rethrown as-is so framework exceptions keep their type; any other exception is
                // logged and wrapped in a PersistenceException.
                throw pe;
                }
            catch (Exception sqle)
                {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
                }
            }
        return rb;
        }
    
public String getFindBySellingCodeIdStatement()
        {
        // Comma joins: the selling code picks its product, and the product is matched to link rows
        // for the given org unit; the placeholders are SELC_ID then ORGU_ID.
        String statement = "SELECT PROD_ORGU_LINK.PROU_ID FROM PRODUCT, PROD_ORGU_LINK, SELLING_CODE "
            + "WHERE SELLING_CODE.SELC_ID = ? "
            + "AND SELLING_CODE.PROD_ID = PRODUCT.PROD_ID AND PROD_ORGU_LINK.ORGU_ID = ? "
            + "AND PRODUCT.PROD_ID = PROD_ORGU_LINK.PROD_ID ";
        return statement;
        }

 public Object[] populateFindBySellingCodeIdStatement(ITransactionContext tc, String selcId, String orguId)
            throws SQLException, UnsupportedMethodException, PersistenceException
        {
        // The order must match the placeholders: selling code id first, org unit id second; tc is
        // not used.
        Object[] bindVariables = new Object[2];
        int i = 0;
        bindVariables[i++] = selcId;
        bindVariables[i++] = orguId;
        return bindVariables;
        }
    
    
    @Override
public RecordBlock findByProductId(ITransactionContext tc, String prodId, String companyId, int start, int blockSize)
            throws PersistenceException
        {
        if (start < 1)
            {
            throw new InvalidStartRecordException("start must be at least 1");
            }
        
        if (prodId == null)
            throw new IllegalArgumentException("prodId cannot be null");
        
        // companyId is bound to PROD_ORGU_LINK.ORGU_ID, the same column the selling-code finder
        // fills with orguId.
        if (companyId == null)
            throw new IllegalArgumentException("companyId cannot be null");
        
        List entityBeans = new ArrayList();
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0)
            {
            try
                {
                Object[] args = populateFindByProductIdStatement(tc, prodId, companyId);
                entityBeans = jdbctemplate.query(getFindByProductIdStatement(), args, getArgumentTypes(args), createRowMapper());
                rb = new RecordBlock(entityBeans, start, blockSize, 0, start + entityBeans.size() - 1);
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
        return rb;
        }
    
public String getFindByProductIdStatement()
        {
        // The same link lookup without the SELLING_CODE hop: the product id is bound directly,
        // then the org unit id.
        String statement = "SELECT PROD_ORGU_LINK.PROU_ID FROM PRODUCT, PROD_ORGU_LINK "
            + "WHERE PRODUCT.PROD_ID = ? AND PROD_ORGU_LINK.ORGU_ID = ? "
            + "AND PRODUCT.PROD_ID = PROD_ORGU_LINK.PROD_ID ";
        return statement;
        }
    
    public Object[] populateFindByProductIdStatement(ITransactionContext tc, String prodId, String companyId)
            throws SQLException, UnsupportedMethodException, PersistenceException
        {
        Object[] bindVariables = new Object[2];
        int i = 0;
        bindVariables[i++] = prodId;
        bindVariables[i++] = companyId;
        return bindVariables;
        }
            
}
