/*
 * Reads and saves prices through named mapped statements. Price lookups by product use a
 * PriceRowHandler built with that product.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NewPriceDAO extends BaseIBatisDAO implements INewPriceDAO {

    public final Collection byPriceControl(final PrimaryKey storeId,
			final INewPriceControlDTO priceControl, ITransactionContext transaction) throws PersistenceException {
        Map map = new HashMap();
        map.put("priceControl", priceControl);
        map.put("storeId", storeId);
        return queryForList("priceByPriceControl", map)
                .getRecords();
    }

    public SingleRecordBlock findByPrimaryKey(PrimaryKey id) throws PersistenceException {
        HashMap map = new HashMap();
        map.put("primaryKey", id);
        return queryForObject("getPrice", map);
    }

    public RecordBlock findPricesByProduct(IProductDTO product, String priceCode) throws PersistenceException {
        HashMap map = new HashMap();
        map.put("product", product);
        map.put("priceCode", priceCode);
        final PriceRowHandler handler = new PriceRowHandler(product);
        return queryForList("getPricesByProduct", map, handler);
    }

    public RecordBlock getPrices(IProductDTO p, PrimaryKey sellingCode, PrimaryKey store, Date date, int priceCodeConstant, boolean isSplit) throws PersistenceException
    {
        // This check runs before any map is built, so the cost query never receives a sellingCode
        // entry.
        if (priceCodeConstant == 13) // cost prices use a separate query
            return getCostPrice(p, store, date, priceCodeConstant, isSplit);

        HashMap map = new HashMap();
        map.put("product", p);
        // A null sellingCode leaves the key out of the map entirely, while store is required: a
        // null store throws a NullPointerException at the next call.
        if (sellingCode != null)
            map.put("sellingCode", sellingCode.getStringRepresentation());
		map.put("store", store.getStringRepresentation());
        map.put("fromDate", date);
        map.put("priceCodeConstant", priceCodeConstant);
        // puosType is 3 unless isSplit is true, in which case it is 4.
        Integer puosType = 3;
        if (isSplit) puosType = 4;
        map.put("puosType" , puosType);

        final PriceRowHandler handler = new PriceRowHandler(p);
        return queryForList("getPrices", map, handler);
    }

    /**
     * Builds the same map as getPrices, but without sellingCode, and runs the getCostPrices
     * statement.
     */
    private RecordBlock getCostPrice(IProductDTO p, PrimaryKey store, Date date, int priceCodeConstant, boolean isSplit) throws PersistenceException
    {
        HashMap map = new HashMap();
        map.put("product", p);
		map.put("store", store.getStringRepresentation());
        map.put("fromDate", date);
        map.put("priceCodeConstant", priceCodeConstant);
        Integer puosType = 3;
        if (isSplit) puosType = 4;
        map.put("puosType" , puosType);

        final PriceRowHandler handler = new PriceRowHandler(p);
        return queryForList("getCostPrices", map, handler);
    }

    public void savePrice(ITransactionContext transactionContext, IPriceBEDTO price) throws PersistenceException {
        // A null primary key means insert; any other key means update.
        if (price.getPrimaryKey() != null) {
            update(transactionContext, price);
        } else {
            insert(transactionContext, price);
        }
    }

    protected void insert(ITransactionContext transactionContext, IPriceBEDTO price)
            throws PersistenceException {
        insert("insertPrice", price, transactionContext);
    }

    protected void update(ITransactionContext transactionContext, IPriceBEDTO price)
            throws PersistenceException {
        // Unmodified prices with a key issue no statement at all.
        if (price.isModified()) {
            update("updatePrice", price, transactionContext);
        }
    }
}
