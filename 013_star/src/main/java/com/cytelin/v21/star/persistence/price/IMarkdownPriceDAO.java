package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

/**
 * Markdown Price Data Access Interface.
 *
 * 
 */
public interface IMarkdownPriceDAO extends IDbDAO {

    /**
     * Find markdown prices for a product.
     * 
     * @param _context db context / transaction
     * @param _productPK product reference
     * @param _from start range to fetch
     * @param _to end range to fetch
     * @param startRow pagination starting row
     * @param rowCount pagination count
     * @return record block contain Markdown Price BEs
     * @throws PersistenceException on persistence exception
     */
    RecordBlock findMarkdownPricesByProductId( ITransactionContext _context,
        PrimaryKey _productPK, Date _from, Date _to, int startRow, int rowCount )
        throws PersistenceException;
    
    /**
     * Find markdown prices for a selling code.
     * 
     * @param _context db context / transaction
     * @param _sellingCodePK selling code reference
     * @param _from start range to fetch
     * @param _to end range to fetch
     * @param startRow pagination starting row
     * @param rowCount pagination count
     * @return record block contain Markdown Price BEs
     * @throws PersistenceException on persistence exception
     */
    RecordBlock findMarkdownPricesBySellingCodeId( ITransactionContext _context,
        PrimaryKey _sellingCodePK, Date _from, Date _to, int startRow, int rowCount )
        throws PersistenceException;
}
