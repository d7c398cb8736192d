/*
 * Supplies stock valuation rows to the report engine. initialize builds StockValueParameters from
 * the init params and obtains the product metric manager and stock value business entities.
 * execute loads the matching product rows through findProducts into productIterator, first merging
 * adjacent rows with the same primary key unless the by-category condition is set. The engine then
 * alternates hasNext and getNext; getNext looks up the product behind each row, derives a
 * reporting cost, quantity and retail price, and fills a Hashtable keyed by report node names.
 * execute must run before hasNext, and getNext only after hasNext has returned true.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductMetricManager;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.domain.reports.IStockValue;
import com.cytelin.v21.star.domain.reports.StockValueHome;
import com.cytelin.v21.star.domain.reports.StockValueParameters;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stock.ProductQuantityHome;
import com.cytelin.v21.star.domain.supplier.ISupplierProduct;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.StockValueDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The datasource object for getting Stock Valuation
 *
 */
public class StockValueDetailDataSource extends BaseDataSource
{
    protected Log log = LogFactory.getLog( this.getClass() );

    private static final int BLOCK_SIZE = -1;			               // set for unlimited block:- search return many reasults
    private int nextBlockIndex = 1;									// index of the block to load
    private boolean fetchNextBlock = false;						   // used to tell us if there are more pages to fetch
    /**
     * Sku of the previous row; when the next row has the same sku, getNext reuses lastPackSize
     * instead of asking productMetricManager again.
     */
    private String lastSku = "";
    private String lastPackSize = "";
    private StockValueParameters params;
    private boolean byCatCondition;
    private IStockValue stockValue;

    private BigDecimal lastCost = null;
    /**
     * Cost per stock reporting unit for the current row, or null when no cost is found, in which
     * case getNext puts no Cost node.
     */
    private BigDecimal reportingCost;
    private BigDecimal supplierUnitCost;
    private BigDecimal reportingPrice;
    private BigDecimal reportingQty;
    private BigDecimal reportingQty1;
    private BigDecimal reportingQty2;
    /**
     * Position of "/" in formattedReportingQty, used to split it into StockQty1 and StockQty2.
     */
    private int index1;

    private String formattedReportingQty;
    private boolean includeRetail;
    private String supplierCode;

    private IProductMetricManager productMetricManager;

    private Iterator productIterator;

    private static final BigDecimal ZERO = new BigDecimal("0");




    public void initialize(org.w3c.dom.Element dataSourceElement,
	  					   java.util.Hashtable initParams,
	  	                   java.util.Properties dataSourceProperties) throws DataSourceInitializationException
    {

    	// Report options such as store key, valued-at mode, include-retail and the by-category
    	// condition are all read from initParams here.
    	params = new StockValueParameters(initParams);

        try
         {
          // Any failure here is wrapped, so the report stops at initialisation rather than failing
          // per row.
          productMetricManager = ProductMetricManagerHome.create();
         }
        catch(Exception e)
         {
         throw new DataSourceInitializationException("Error obtaing IProductMetricManager business entity", e);
         }
        try
        {
          	stockValue = StockValueHome.create();
        }
        catch (java.rmi.RemoteException e)
        {
          	throw new DataSourceInitializationException ( "Error obtaing IReportProduct business entity", e );
        }
        catch (com.itellium.jack.bo.BOException e)
         {
          	throw new DataSourceInitializationException ( "Error obtaing IReportProduct business entity", e );
       	}
    }

      /**
     * <p>
     * This method is called for each datasource node when the report write actually executes.
     * This gives the datasource a chance to do any "just in time" connections or other set up that they need to perform just before the report executes
     * (rather than the datasource being intialised which may be a long time before the report executes).
     *
     * <p>Any data sources that can be merge formatted before the report execution (e.g. SharedParameterDataSource) can leave this method empty.
     *
     * <p>
     *
     * @exception 	com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException
     *						This exception is thrown if any problem occurs executing this datasource.  This is used to prevent the report write from
     *						running when wrong & helps make debugging easier
     */

    public void execute() throws DataSourceEvaluationException

    {

        // Loading errors are not caught here; they reach the engine as
        // DataSourceEvaluationException.
        fetchNextBlock();

    }


    public void fetchNextBlock() throws DataSourceEvaluationException
    {	productIterator = null;
  		Collection productList = null;
        RecordBlock block = null;
        try
        {
            block = stockValue.findProducts(params, nextBlockIndex, BLOCK_SIZE);
        }
        catch(BOException e)
        {
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        }
        catch(RemoteException e)
        {	log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }
        if(block != null)
        {
            productList = block.getRecords();
            log.error("lh productList = " + productList);

        }
        else
        {
            productList = null;
        }

        if (productList != null && productList.size() > 0)
        { 
          // Rows for the by-category condition are used as returned; otherwise processData merges
          // adjacent rows for the same product.
          if (params.getByCategoryCondition())
          {
            productIterator = productList.iterator();
          }
          else
          {
            productIterator = processData(productList).iterator();
          }
          // A full block marks that more rows may follow, which makes hasNext call fetchNextBlock
          // again once this block is used up.
          if(productList.size() == BLOCK_SIZE)
          {
            fetchNextBlock = true;
            nextBlockIndex--;
          }
          else
          {
            fetchNextBlock = false;
          }
        }
        else
        {
            // A null or empty result leaves productIterator null, so hasNext returns false at
            // once.
            fetchNextBlock = false;
        }
    }

  public boolean hasNext()
  {	if (productIterator == null)
      {
        return false;
      }
      boolean hasNext = productIterator.hasNext();
      // hasNext cannot throw the checked exception, so a failed reload is logged and ends the
      // iteration instead.
      if (!hasNext && fetchNextBlock)
      {
        try
        {
          fetchNextBlock();
        }
        catch(DataSourceEvaluationException ex)
        {
          log.error("Error in hasNext()", ex);
          hasNext = false;
          stockValue = null;
          productIterator = null;
          return hasNext;
        }
        hasNext = ((productIterator != null) && productIterator.hasNext());
      }
      // Once rows run out, the iterator and stockValue are dropped, so every later hasNext returns
      // false immediately.
      if (!hasNext)
      {
        stockValue = null;
        productIterator = null;
      }
      return hasNext;
  }

  public Hashtable getNext() throws DataSourceEvaluationException
  {
    Hashtable row = new Hashtable();
    // Assumes hasNext returned true; the cast expects findProducts to return StockValueDTO
    // records.
    StockValueDTO dto = (StockValueDTO) productIterator.next();

    try
    {
      IOrganisationalUnitBE iStore;
      // The store entity is fetched again for every row and used to find the product in that
      // store.
      iStore = OrganisationalUnitHome.create()
          		.fetchOrgUnitBE(params.getStoreKey());
      IProduct product = ProductServiceHome.create().
          				findByProductCode(dto.getProductSku(),iStore);
      reportingCost = null;

      // The valued-at mode picks which stored cost entry to use; each other mode leaves
      // reportingCost null. Rounding is half-up to 2 places, so a stored 1.235 becomes 1.24.
      switch (params.getValuedAt())
      {
        case 2 :
          if (product.getCosts().getCost(16)!=null)
      	{
        			reportingCost =product.getCosts().getCost(16).getCostStockReporting().setScale(2,BigDecimal.ROUND_HALF_UP);
     		}
          break;
        case 13:
          if (product.getCosts().getCost(13)!=null)
      	{
        			reportingCost =product.getCosts().getCost(13).getCostStockReporting().setScale(2,BigDecimal.ROUND_HALF_UP);
     		}
          break;
        default:
          break;
      }
      // Only the mode-2 valuation falls back to the supplier price, and only when no stored cost
      // was found.
      if (
          
          (params.getValuedAt() == 2)&
          
          // No stored cost found: fall back to the preferred supplier's current price
            (reportingCost == null))
      {

        // Stops at the first supplier product marked as preferred buy; with none, reportingCost
        // stays null.
        Collection supProducts = product.getSupplierProducts();
        if (supProducts != null)
        {
          Iterator supProductsIterator = supProducts.iterator();
          ISupplierProduct supProductsDTO;
          while (supProductsIterator.hasNext())
          {
            supProductsDTO = (ISupplierProduct) supProductsIterator.next();
            if (supProductsDTO.isPreferedBuy())
            {
              supplierCode = supProductsDTO.getSupplier().getCode();


              if (supProductsDTO.getCurrentPrice() != null)
              {
                // Unit cost is the price over the contents quantity, to 6 places: a price of 12.00
                // for 24 contents gives 0.500000.
                supplierUnitCost = supProductsDTO.getCurrentPrice().getPrice().
                    divide(supProductsDTO.getContentsQuantity(), 6, BigDecimal.ROUND_HALF_UP);
              } else
              {
                supplierUnitCost = new BigDecimal(0);
              }

              IUnitOfMeasure UOM = supProductsDTO.getContentsUnitOfMeasure();
              // The unit cost is converted from the supplier's contents unit into the stock value
              // basis and then into the product's stock reporting unit.
              BigDecimal costStkRec = product.getUnomConverter().
                  convertToStockValue(supplierUnitCost, UOM);
              reportingCost = product.getUnomConverter().
                  convertFromStockValue(costStkRec, product.getStockReportingUnit());

              break;
            }
          }
        }
      }

// Quantity is created in stock recording units so any mixture of major/minor units is taken into account
      IProductQuantity qty = ProductQuantityHome.create(product,
          dto.getStockQuantity(), product.getStockRecordingUnit());

      // The reporting quantity is the whole stock reporting units plus the splits expressed in
      // them.
      reportingQty = qty.getQuantityStockReporting();

      reportingQty = reportingQty.add(qty.getQuantitySplitsStockReporting());

      formattedReportingQty = qty.
          getFormattedQuantityStockReportingOnly();

      //reportingPrice is the current retail per stock reporting unit, zero if unavailable or not included

      if (params.isIncludeRetail())
      {
        // Retail falls back to zero when retail is excluded or no current price per stock
        // reporting unit is available.
        if (product.getPrices().getCurrentRetailPrice() != null)
        {
          if (product.getPrices().getCurrentRetailPrice().
              getPricePerStockReportingUnit() != null)
          {
            reportingPrice = product.getPrices().getCurrentRetailPrice().
                getPricePerStockReportingUnit();
          } else
          {
            reportingPrice = new BigDecimal("0");
          }
        } else
        {
          reportingPrice = new BigDecimal("0");
        }
      } else
      {
        reportingPrice = new BigDecimal("0");
      }
    }
    catch (com.itellium.jack.bo.BOException ex)
    {
      throw new DataSourceEvaluationException("BOException caught", ex);
    }

    catch (java.rmi.RemoteException ex)
    {
      throw new DataSourceEvaluationException("BOException caught", ex);
    }

    String packSize = null;
    BigDecimal currentStock = null;
    BigDecimal price = null;
    SupplierDisplayer supp = null;
    // Consecutive rows for the same sku reuse the pack size looked up for the previous row.
    if (dto.getProductSku().equals(lastSku))
    { //If we are reprinting the same product
      packSize = lastPackSize; //Save hitting the DB for it

    }
    else
    { //Get just the bits we need
      try
      {
        packSize = productMetricManager.getPackSize(dto.getPrimaryKey(), null);
      }
      catch (BOException ex1)
      {
        throw new DataSourceEvaluationException("BOException caught", ex1);
      }
    }
    price = reportingPrice;

    //Update info ready for the next product
    lastSku = dto.getProductSku();
    lastPackSize = packSize;

    lastCost = reportingCost;
    //Load the data into the report frame
    row.put("Sku", dto.getProductSku().trim());

    row.put("Description", dto.getProductName().trim());

    // Size is only put when the pack size is non-empty, so the node is absent from the row
    // otherwise.
    if ( (packSize != null) && (!packSize.equals(""))
        )
    {
      row.put("Size", packSize);
    }
    row.put("GroupCode", dto.getGroupCode());
    row.put("GroupDescription", dto.getGroupDesc());

    row.put("FormattedStock", formattedReportingQty);
    // A formatted quantity such as "3/4" gives index1 1, StockQty1 3 and StockQty2 4, since
    // ++index1 skips the slash. With no slash, or one at position 0, StockQty1 is reportingQty and
    // StockQty2 is 0.
    index1 = formattedReportingQty.indexOf("/");

    if (index1 > 0)
    {
      reportingQty1 = new BigDecimal(formattedReportingQty.trim().substring(0,
          index1));
      reportingQty2 = new BigDecimal(formattedReportingQty.trim().substring(++
          index1));
    }
    else
    {  reportingQty1 = reportingQty;            
       reportingQty2 = new BigDecimal("0");
    }

    row.put("StockQty1", reportingQty1);
    row.put("StockQty2", reportingQty2);
    row.put("Category", dto.getCategoryCode());
    row.put("Condition", dto.getConditionCode());
    if (reportingCost != null)
    {
          // Cost is the unit cost times the reporting quantity, rounded half-up to 2 places: 1.24
          // times 10 gives 12.40.
          row.put("Cost", reportingCost.multiply(reportingQty).setScale(2,BigDecimal.ROUND_HALF_UP));
    }
    if (price != null)
    {
      // Retail is price times quantity with no rescaling, so its scale follows that of the two
      // factors.
      row.put("Retail", price.multiply(reportingQty));

    }
    // Removes the consumed DTO from the loaded collection through the iterator, so the collection
    // must support removal.
    productIterator.remove();
    return row;
  }

   /**
    * Close any open connections (e.g. databases or HTTP sessions).
    */
    public void close()
    {
    }

    /**
     * Returns null, offering no key values to the engine.
     */
    public String getPossibleKeyValues()
  {
       return null;
  }

  /**
   * Merges adjacent DTOs with equal primary key strings by adding each later row's stock quantity
   * to the first and removing the later row in place. Keys A, A, B with quantities 2, 3, 1 become
   * A 5 and B 1; A, B, A stays as three rows, since only neighbours are compared. The same,
   * modified collection is returned.
   */
  private Collection processData(Collection dtos) throws DataSourceEvaluationException
    {	StockValueDTO lastDTO = null, currentDTO = null;

        //find packaging matches
        Iterator it = dtos.iterator();
        while (it.hasNext() )
        {
        	currentDTO = (StockValueDTO)it.next();
        	// A new key starts a new group; lastDTO is the row that later duplicates are added
        	// into.
        	if ( lastDTO == null || ! currentDTO.getPrimaryKey().getStringRepresentation().equals( lastDTO.getPrimaryKey().getStringRepresentation() ))
    		{
        		lastDTO = currentDTO;
        	}
        	else
        	{
        		//combine the packages
        		lastDTO.setStockQuantity(  lastDTO.getStockQuantity().add(currentDTO.getStockQuantity()) );
        		// Removal goes through the iterator so the loop can continue; the collection from
        		// the record block must allow it.
        		it.remove(); //drop this element;
        	}
        }

        return dtos;


    }

  /**
   * Implements no-op since we use methods specific to this data source to do stuff
   */
  public void initializeDatabaseConnection(java.lang.String statement,
                                         com.cytelin.v21.reporting.
                                         reportobjects.datasource.DBParamsReportDataSource
                                         dbParamsDataSource)
{
}
}
