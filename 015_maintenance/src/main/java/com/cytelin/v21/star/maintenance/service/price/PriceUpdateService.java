/*
 * Price update lookups that merge product rows and barcode rows, fetched with the same filters,
 * into one RecordBlock. Each public method puts its domain calls in an anonymous
 * TransactionContextPatternBody and passes it to TransactionPattern.invokeTransactionPattern,
 * which supplies the ITransactionContext given to invoke. The two methods differ only in whether a
 * product group value, prodGroupFrom, goes to the domain queries.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.IPriceUpdate;
import com.cytelin.v21.star.domain.price.PriceUpdateHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;
import java.util.Date;

public class PriceUpdateService extends BusinessObject implements
    IPriceUpdateService {

  protected PriceUpdateService() throws BOException, RemoteException {
    super();
  }

  /**
   * Filters by date range, price code constant, price control status and price band. The same
   * arguments go to both the product query and the barcode query.
   */
  public RecordBlock fetchProductsForPriceUpdateNoProductGroup(IOrganisationalUnitBE storeOu, Date dateFrom, Date dateTo, int priceCodeConstant, int priceControlStatus, PrimaryKey priceBandId) throws BOException, RemoteException {
    RecordBlock block = null;

    // The anonymous body reads the method's parameters, so they must stay effectively final for
    // the code to compile.
    ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

      public Object invoke(ITransactionContext transactionContext)
          throws PersistenceException {
        RecordBlock results = null;

        try {
          IPriceUpdate domain = PriceUpdateHome.create();

          results = domain.fetchProductsForPriceUpdateNoProductGroup(transactionContext, dateFrom, dateTo, priceCodeConstant, priceControlStatus, priceBandId, 1, -1);
          // Barcode rows from the same filters are appended to the product block's record list, so
          // the returned block holds products first and then barcodes.
          results.getRecords().addAll(domain.fetchBarcodesForPriceUpdateNoProductGroup(transactionContext, dateFrom, dateTo, priceCodeConstant, priceControlStatus, priceBandId, 1, -1).getRecords());
        } catch (BOException boe) {
          // Domain exceptions are wrapped in the framework PersistenceException because invoke may
          // throw only that checked type.
          throw new PersistenceException("Error searching PriceUpdate", boe);
        } catch (RemoteException re) {
          throw new PersistenceException("Error searching PriceUpdate", re);
        }

        return results;
      }
    };

    // The body's result comes back as Object and is cast to RecordBlock for the caller.
    block = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    return block;
  }

  /**
   * Same flow as the method above, except that prodGroupFrom is passed to both the product query
   * and the barcode query.
   */
  public RecordBlock fetchProductsForPriceUpdate(IOrganisationalUnitBE storeOu, Date dateFrom, Date dateTo, int priceCodeConstant, int priceControlStatus, String prodGroupFrom, PrimaryKey priceBandId) throws BOException, RemoteException {
    RecordBlock block = null;

    ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

      public Object invoke(ITransactionContext transactionContext)
          throws PersistenceException {
        RecordBlock results = null;

        try {
          IPriceUpdate domain = PriceUpdateHome.create();

          results = domain.fetchProductsForPriceUpdate(transactionContext, dateFrom, dateTo, priceCodeConstant, priceControlStatus, prodGroupFrom, priceBandId, 1, -1);
          // Again the barcode records are appended after the product records, in one block.
          results.getRecords().addAll(domain.fetchBarcodesForPriceUpdate(transactionContext, dateFrom, dateTo, priceCodeConstant, priceControlStatus, prodGroupFrom, priceBandId, 1, -1).getRecords());
        } catch (BOException boe) {
          throw new PersistenceException("Error searching PriceUpdate", boe);
        } catch (RemoteException re) {
          throw new PersistenceException("Error searching PriceUpdate", re);
        }

        return results;
      }
    };

    block = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    return block;
  }

}
