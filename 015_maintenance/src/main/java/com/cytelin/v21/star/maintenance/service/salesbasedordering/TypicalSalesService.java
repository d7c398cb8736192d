package com.cytelin.v21.star.maintenance.service.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.salesbasedordering.ITypicalSales;
import com.cytelin.v21.star.domain.salesbasedordering.TypicalSalesHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.salesbasedordering.TypicalSalesDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Client side stub for {@link 
 * com.cytelin.v21.star.domain.salesbasedordering.ITypicalSales}.
 * This class delegates all calls to a {@link TypicalSales} business
 * object in the business tier. The advantage of using this class is that you
 * can access the business tier directly from sessionBeans in the middle tier
 * without having to create a bean-stub for each Manager bean in your domain.
 */
public class TypicalSalesService extends BusinessObject 
	implements ITypicalSalesService {
	
	/**
	 * Default constructor.
	 */
	protected TypicalSalesService() 
		throws BOException, java.rmi.RemoteException {
		// The constructor is protected, so instances outside this package and its subclasses must
		// come from TypicalSalesServiceHome.
		super();
	}
	
    /**
     * Calls the business tier find by organisation and product Ids method
     * of the typical sales manager.
     * @param orguId Organisation primary key.
     * @param productId Product primary key.
     * @return A record block containing all instances of {@link TypicalSales}
     * that match the supplied organisation and product Ids.
     * @throws BOException
     */
	public RecordBlock findByOrgAndProd(PrimaryKey orguId, PrimaryKey productId)
		throws BOException {
		 
        try { 
        	 // A new manager is obtained for every call, and nothing is cached on this service.
        	 ITypicalSales typicalSales = TypicalSalesHome.create(); 
             return typicalSales.findByOrgAndProd(orguId, productId);

        } catch (java.rmi.RemoteException re) {
            // Unlike the other services, this wrapper names the failing method in the message.
            // Keep the message in step with the method name if the method is renamed.
            throw new BOException("Error calling findByOrgAndProd", re);
        }
		   
	}

    /**
     * Gets the typical sales by organisation code, product SKU and average sales quantity.
     * @param orgCode Organisation code.
     * @param sku Product SKU.
     * @param averageSalesQuantity The average sales quantity retrieved for an interval e.g. for a week.
     * @return A specific instance of {@link TypicalSales}
     * that match the supplied organisation code, product SKU and average sales quantity.
     * @throws BOException
     */
    public TypicalSalesDTO findByOrgCodeProdSkuAndAvgSalesQuantity(String orgCode, String sku,
    BigDecimal averageSalesQuantity)
    throws BOException {
    	try { 
              ITypicalSales typicalSales = TypicalSalesHome.create(); 
              // averageSalesQuantity is passed as given, with no rounding or scale change. Any
              // matching on the quantity therefore depends on the manager.
              return typicalSales.findByOrgCodeProdSkuAndAvgSalesQuantity(
            		  orgCode, sku, averageSalesQuantity);
              
          } catch (java.rmi.RemoteException re) {
              // The message names the method so the failing call can be told apart from
              // findByOrgAndProd.
              throw new BOException("Error calling findByOrgCodeProdSkuAndAvgSalesQuantity", re);
          }

    }
	
}
