/*
 * Writes stock rows through named statements: save sends a DTO that already has a primary key to
 * updateStock and one without a key to insertStock. An insert first takes a new id for STOCK from
 * the database id generator and stores it on the DTO; any failure during the insert clears that
 * key and is rethrown as UpdateException, while errors from an update propagate unchanged.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.databaseids.DatabaseIdGeneratorFactory;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * A data access object for stock.
 */
public class StockUpdateDAO extends BaseIBatisDAO implements IStockUpdateDAO {

    protected ILog log = LogFactory.getLog( this.getClass() ) ;

    private static final String TABLE_NAME = "STOCK";


    public void save(ITransactionContext transactionContext, IStockUpdateDTO stock) throws PersistenceException
    {
        // A null key is the only test for a new row; save passes the same DTO as both arguments of
        // insert, so the key set there is visible to the caller afterwards.
        if (stock.getPrimaryKey() != null)
        {
            update(stock, transactionContext) ;
        }
        else
        {
            insert(stock, stock, transactionContext) ;
        }
    }


    private void update(IStockUpdateDTO stock, ITransactionContext transactionContext) throws PersistenceException
    {
        // Only the key, quantity and lcount reach updateStock; changes to any other value are not
        // written by this path.
        HashMap params = new HashMap();
        params.put("primaryKey", stock.getPrimaryKey().getStringRepresentation());
        params.put("quantity", stock.getQuantity()) ;
        params.put("lcount", String.valueOf(stock.getLcount()));

        update("updateStock", params, transactionContext);
    }

    private void insert( IStockUpdateDTO stock, IStockUpdateDTO parameter, ITransactionContext transactionContext ) throws PersistenceException {

        try {

            //Insert.
            BigDecimal primaryKey = DatabaseIdGeneratorFactory.getInstance().createInstance().getUniqueId( TABLE_NAME ) ;
            // The key must be set before params is built, since the primaryKey entry reads it
            // back. If the insert then fails, the key is cleared again, so a later save inserts.
            parameter.setPrimaryKey( new SimplePrimaryKey( primaryKey ) ) ;

            HashMap params = new HashMap();
            params.put("primaryKey", stock.getPrimaryKey().getStringRepresentation());
            // These values are dereferenced without checks, so a null productID,
            // locationOrgUnitID, quantity, unitOfMeasureID, stockConditionID, stockCategoryID or
            // responsibleOrgUnitID throws inside the try and ends as UpdateException with the key
            // cleared.
            params.put("productID", stock.getProductID().getStringRepresentation()) ;
            params.put("locationOrgUnitID", stock.getLocationOrgUnitID().getStringRepresentation()) ;

            // locationID is optional; when it is null the map simply has no locationID entry.
            if (stock.getLocationID() != null)
            {
                params.put("locationID", stock.getLocationID().getStringRepresentation());
            }

            params.put("quantity", stock.getQuantity().toString()) ;
            params.put("unitOfMeasureID", stock.getUnitOfMeasureID().getStringRepresentation());
            params.put("stockConditionID", stock.getStockConditionID().getStringRepresentation());
            params.put("stockCategoryID", stock.getStockCategoryID().getStringRepresentation());
            params.put("responsibleOrgUnitID", stock.getResponsibleOrgUnitID().getStringRepresentation());

            if (stock.getOwnerID() != null)
            {
                // ownerType and ownerID are sent together and only when ownerID is set, whatever
                // ownerType holds.
                params.put("ownerType", stock.getOwnerType() + "");
                params.put("ownerID", stock.getOwnerID().getStringRepresentation()) ;
            }

            update("insertStock", params, transactionContext) ;
        }
        catch ( Exception e ) {
            // This also runs when id generation itself threw before any key was set, so the key
            // ends up null in both cases.
            parameter.setPrimaryKey( (SimplePrimaryKey) null ) ;
            throw new UpdateException( "Unable to create Stock", e ) ;
        }
    }
}
