/*
 * Supplies report rows for a stock count form to the reporting engine. initialize reads the init
 * parameters, fetches the form again and resolves the store; execute then builds one in-memory
 * list of count lines, taken from synthesised uncounted entries, from the selected sessions, or
 * from the whole form. The engine then alternates hasNext and getNext, and each getNext turns one
 * line into a Hashtable whose keys depend on the report type. Two maps of per-product summaries
 * are shared across calls, so that in the variance and result reports each product's expected,
 * counted and difference figures appear on its first row only.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;
import com.cytelin.v21.star2.domain.stock.UnitContainer;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLine;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLineSummary;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountLineDTO;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.stock.IStockService;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

public class StockCountFormDataSource implements IReportDataSource 
{
  private static final Logger log = Logger.getLogger(StockCountFormDataSource.class);

  /**
   * Size that would mark a full block; no fetch ever sets fetchNextBlock to true, so only one
   * block is read.
   */
  private static final int BLOCK_SIZE = 10000;
  private static final BigDecimal ZERO = new BigDecimal("0");

  private int nextBlockIndex = 1;
  private boolean fetchNextBlock = false;

  private IStockCountForm form;

  private List<IStockCountSession> selectedSessions;
  
  /**
   * Services are resolved through ObjectFactory when the instance is created, before initialize
   * runs.
   */
  IStockCountService stockCountService = (IStockCountService) ObjectFactory.getInstance().getInstance(IStockCountService.class);

  
  IStockService stockService = (IStockService) ObjectFactory.getInstance().getInstance(IStockService.class);
  IOrganisationalUnitService orgUnitService = (IOrganisationalUnitService) ObjectFactory.getInstance().getInstance(IOrganisationalUnitService.class);
  IProductService productService = (IProductService) ObjectFactory.getInstance().getInstance(IProductService.class);
  
  private String reportType;
  private boolean displayExpected;
  private IOrganisationalUnit store;

  private Iterator itter;
  
  private PrimaryKey lastProductID = null;
  private BigDecimal lastExpectedCount;
  
  /**
   * Keyed by product ID and filled only when no sessions were selected, so with selected sessions
   * every lookup here returns null.
   */
  private HashMap<String,IStockCountLineSummary> formSummaryLines = new HashMap<String,IStockCountLineSummary>();
  /**
   * Products whose summary has already been handed to a row; getProcessedSummaryLine uses it to
   * give each product's summary out once.
   */
  private HashMap<String,IStockCountLineSummary> processedSummaryLines = new HashMap<String,IStockCountLineSummary>();
  /**
   * Entry lines supplied by the caller; used only by the REVIEW_UNCOUNTED report type, and only
   * when not empty.
   */
  private Collection<StockCountFormEntryLine> uncountedLines;
  
  
  
  /**
   * Reads the init parameters and must run before execute. "form", "report_type" and "store_code"
   * must be present, because a missing one makes getValue run on null and throws a
   * NullPointerException; only a ClassCastException is turned into a
   * DataSourceInitializationException. "ignore_expected" is optional and defaults to "false".
   */
  public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException
  {
    try
    {
      IStockCountForm tempForm = (IStockCountForm) ((InitParam)initParams.get("form")).getValue();
      // The passed form is used only for its ID; every later read of lines and summaries goes to
      // the form returned by the stock count service.
      form = getRefreshedStockCountForm(tempForm);

      
      // When sessions are given, formSummaryLines stays empty, which makes isLineInTolerance false
      // for normal lines and leaves the summary figures at zero.
      if ((InitParam)initParams.get("selected_sessions") != null)    //Only the sessions selected are to be reported
        selectedSessions = (List)((InitParam)initParams.get("selected_sessions")).getValue();
      else //All lines are to be reported
      {
        selectedSessions = null;
        for (IStockCountLineSummary summaryLine:form.getLinesSummary())
          formSummaryLines.put(summaryLine.getProduct().getId(),summaryLine);
      }
      
      if((InitParam)initParams.get("uncounted_lines") != null)
        uncountedLines = (Collection<StockCountFormEntryLine>) ((InitParam)initParams.get("uncounted_lines")).getValue();
      
      reportType = ((String) ((InitParam) initParams.get("report_type")).getValue()).trim();
      
      String ignoreExpected = "false";
      if (initParams.containsKey("ignore_expected"))
        ignoreExpected = ((String) ((InitParam) initParams.get("ignore_expected")).getValue()).trim();
        
      // Matching is case-insensitive after trimming, so " TRUE " hides expected quantities, and
      // any other text shows them.
      displayExpected = ! ignoreExpected.equalsIgnoreCase("true");     
      
      String storeCode = ((String) ((InitParam) initParams.get("store_code")).getValue()).trim();
      store = orgUnitService.getByCode(storeCode);
      
      
    }
    catch (ClassCastException cce)
    {
      throw new DataSourceInitializationException("Invalid class types found in InitParams. StockCountFormDataSource requires\n"
						  + "  \"variance_report\" (Boolean)\n"
						  + "  \"form\" (StockCountFormDTO).", cce);
    }
  }

  private IStockCountForm getRefreshedStockCountForm(IStockCountForm staleForm)
  {
    return stockCountService.getById(staleForm.getId());
  }





  public void execute() throws DataSourceEvaluationException
  {
    fetchNextBlock();
  }

  /**
   * Replaces the iterator with a fresh one over every line, so calling it again restarts the rows
   * from the first line.
   */
  public void fetchNextBlock() throws DataSourceEvaluationException
  {
    
      itter = null;

      List<IStockCountLine> lineDtos = null;

      // Uncounted lines become new OPEN count lines whose start quantity is the product's
      // available stock in its stock-recording quantity, or zero when the product does not record
      // stock.
      if (reportType.equals("REVIEW_UNCOUNTED") && uncountedLines != null && !uncountedLines.isEmpty())
      {
        lineDtos = new ArrayList<IStockCountLine>(uncountedLines.size());
        for (StockCountFormEntryLine entryLine: uncountedLines)
        {
          IStockCountLine line = (IStockCountLine) ObjectFactory.getInstance().getInstance(IStockCountLine.class);
          line.setProductCode(entryLine.getProductCode());
          line.setProductName(entryLine.getProductDescription());
          line.setProductSize(entryLine.getSize());
          line.setStatus(IStockCountLineDTO.Status.OPEN);
          BigDecimal availableStock = new BigDecimal (0);
          // The product is looked up by code at the chosen store and used without a null check, so
          // an unknown code throws.
          IProduct product = productService.getProduct(entryLine.getProductCode(), store);
          if (product.isStockRecording()) {
              availableStock = product.getAvailableStock().getQuantityStockRecording();
          } 
          line.setQuantityAtStart(availableStock);
          
          lineDtos.add(line);
        }
      }
      else
      {
      if (selectedSessions != null)   //Only the sessions selected are to be reported
      {
        lineDtos = new ArrayList<IStockCountLine>();
        for(IStockCountSession selectedSession: selectedSessions)
          for(IStockCountLine stockCountLine: form.getSessionLines(selectedSession))
            lineDtos.add(stockCountLine);
      }
      else
        lineDtos = form.getLines();   
      }
      
      // A null or empty list leaves the iterator null, so hasNext reports no rows.
      if (lineDtos != null && lineDtos.size() > 0)
      {
        itter = lineDtos.iterator();
        // Every fetch returns all lines, so no list flags another block. For a list of exactly
        // BLOCK_SIZE lines the index still moves by that size, e.g. 1 to 10001.
        if (lineDtos.size() == BLOCK_SIZE)
        {
          fetchNextBlock = false;
          nextBlockIndex += BLOCK_SIZE;
        }
        else
        {
          fetchNextBlock = false;
        }
      }
    
  }

  /**
   * Returns false before execute or when no lines were found; the refetch branch runs only if
   * fetchNextBlock is true.
   */
  public boolean hasNext()
  {
    if (itter == null)
      return false;

    boolean hasNext = itter.hasNext();
    if (!hasNext && fetchNextBlock)
    {
      try
      {
        fetchNextBlock();
      }
      catch (DataSourceEvaluationException ex)
      {
        return false;
      }
      hasNext = itter != null && itter.hasNext();
    }

    return hasNext;
  }

  /**
   * REVIEW_UNCOUNTED lines, deleted lines and lines whose status constant is 71809 count as in
   * tolerance, so the variance filter in getNext skips them. Other lines depend on the product's
   * summary, and a missing summary counts as out of tolerance.
   */
  private boolean isLineInTolerance (IStockCountLine stockCountLine)
  {
    if(reportType.equals("REVIEW_UNCOUNTED") || stockCountLine.isDeleted() || stockCountLine.getStatusCode().getConstant().intValue() == 71809 )
      return true;
    
    IStockCountLineSummary summaryLine= formSummaryLines.get(stockCountLine.getProductId());
        
    return summaryLine != null && summaryLine.isLineInTolerance();
  }

  /**
   * The first call for a product returns its summary, which may be null, and records it; every
   * later call returns null. For example, with two lines for one product in different locations,
   * the first row carries the summary figures and the second gets zeros.
   */
  private IStockCountLineSummary getProcessedSummaryLine(String productId)
  {
    if(processedSummaryLines.containsKey(productId))
      return null;

    IStockCountLineSummary summaryLine = formSummaryLines.get(productId);
    processedSummaryLines.put(productId, summaryLine);
    return summaryLine;
  }

  
  /**
   * Callers must check hasNext first, because next is called on the iterator without a guard.
   */
  public Hashtable getNext() throws DataSourceEvaluationException
  {
    
    Hashtable row = new Hashtable();
    IStockCountLine dto = (IStockCountLine) itter.next();

    // Form and uncounted reports fill every line; other report types fill only OPEN, ZERO or
    // CONFIRMED lines outside tolerance. Every other line still yields a row, but an empty
    // Hashtable.
    if( reportType.equals("STOCK_COUNT_FORM")
        || ((dto.getStatus() == IStockCountLineDTO.Status.OPEN || dto.getStatus() == IStockCountLineDTO.Status.ZERO || dto.getStatus() == IStockCountLineDTO.Status.CONFIRMED) && !isLineInTolerance(dto))
        || reportType.equals("REVIEW_UNCOUNTED") )
    {
      IProduct product = productService.getProduct(dto.getProductCode(), store);
      if (dto.getProductCode() != null)
        row.put("PRODUCT_CODE", dto.getProductCode());

      if (dto.getProductName() != null)
        row.put("PRODUCT_NAME",dto.getProductName());

      row.put("SIZE", product.getPackSize());
      if (!displayExpected)
        row.put("OPEN_COUNT", "false");
      else
        row.put("OPEN_COUNT", (form.getBlindCount() ? false:true));

      // include quantityAtStart for the stock count form and uncounted review report types
      if ((reportType.equals("STOCK_COUNT_FORM")) || (reportType.equals("REVIEW_UNCOUNTED")))
      {
        if(dto.getQuantityAtStart() != null)
        {
          // Here EXPECTED_QTY is a formatted String; the variance and result branch puts a
          // BigDecimal under the same key, and the two branches never both run.
          IQuantity expectedQuantity = stockService.createQuantity(product, dto.getQuantityAtStart());
          row.put("EXPECTED_QTY", expectedQuantity.getFormattedQuantityStockReportingOnly());
        }
      
        if(dto.getQuantityCounted() != null)
        {
          row.put("COUNTED_UNIT_QTY",dto.getQuantityCounted());
          
          IQuantity countedQuantity = null;
          if (dto.getContentsUnitOfMeasure() != null)
            countedQuantity = stockService.createQuantity(product, dto.getQuantityCounted().multiply(dto.getContents()), dto.getContentsUnitOfMeasure());  //Qty - using unit of measure
          else
            countedQuantity = stockService.createQuantity(product, dto.getQuantityCounted(), dto.getUnitOfMeasure());  //Qty - using unit of measure
          row.put("COUNTED_QTY", countedQuantity.getFormattedQuantityStockReportingOnly());  //Qty - using unit of measure
        }
        
        if(dto.getUnitOfMeasure() != null)
        {
          IUnitContainer unitContainer = null;
          if(dto.getContentsUnitOfMeasure() != null)//It is a storage unit
            unitContainer= new UnitContainer(dto.getUnitOfMeasure(), dto.getContentsUnitOfMeasure(), dto.getContents());
          else
            unitContainer= new UnitContainer(dto.getUnitOfMeasure(), null, null);
          row.put("COUNTED_UNIT", unitContainer.getDescription());
        }
      }

      // Variance and result reports add location, prices, category, condition and the
      // summary-based quantities and values.
      if(reportType.equals("STOCKTAKEVARIANCE") || reportType.equals("STOCKTAKERESULT"))
      {
        if(dto.getLocation() != null && dto.getLocation().getDescription() != null)
          row.put("LOCATION", dto.getLocation().getDescription());

        // Completed lines use the prices stored on the line, open lines use the product's current
        // prices, and any other status leaves both prices out.
        if( dto.getStatus() == IStockCountLineDTO.Status.COMPLETE)
        {
          if(dto.getRetailPrice() != null)
            row.put("RETAIL_PRICE",  dto.getRetailPrice());
          if(dto.getUnitCostPrice() != null)
            row.put("COST_PRICE", dto.getUnitCostPrice());
        }
        else
        {
          if(dto.getStatus() == IStockCountLineDTO.Status.OPEN)
          {
            if(product != null && product.getCurrentRetailPrice() != null && product.getCurrentRetailPrice().getPrice() != null)
              row.put("RETAIL_PRICE", product.getCurrentRetailPrice().getPrice());

            if(product != null && product.getCurrentCost() != null && product.getCurrentCost().getPrice() != null)
              row.put("COST_PRICE", product.getCurrentCost().getPrice().getPrice());
          }
        }

        if(dto.getStockCategory() != null && dto.getStockCategory().getDescription() != null)
          row.put("STOCK_CATEGORY", dto.getStockCategory().getDescription());

        if(dto.getStockCondition() != null && dto.getStockCondition().getDescription()!= null)
          row.put("STOCK_CONDITION", dto.getStockCondition().getDescription());


        // All three figures stay zero unless this is the product's first row and it has a summary.
        BigDecimal expected = ZERO;
        BigDecimal countedQty = ZERO;
        BigDecimal differenceQty = ZERO;

        // summary values are reported only once per product
        IStockCountLineSummary summaryLine = getProcessedSummaryLine(product.getId());
        if(summaryLine != null)
        {
          if( dto.getStatus() == IStockCountLineDTO.Status.COMPLETE)
          {
            // For a COMPLETE line the expected quantity comes from the line's end quantity; for
            // OPEN it comes from the summary; other statuses keep zero while still taking variance
            // and counted quantity from the summary.
            if(dto.getQuantityAtEnd() != null)
              expected = dto.getQuantityAtEnd();  //Qty - using unit of measure
          }
          else if (dto.getStatus() == IStockCountLineDTO.Status.OPEN)
          {
            expected = summaryLine.getExpectedQuantity();
          }

          differenceQty = summaryLine.getVariance();
          countedQty = summaryLine.getCountedQuantity();
        }

        row.put("EXPECTED_QTY", expected);
        row.put("COUNTED_QTY", countedQty);
        row.put("DIFFERENCE_QTY", differenceQty);

        BigDecimal countedInSinglesQty = ZERO;
        // Defaults to 1 when the line has no unit of measure.
        int unomFactor = 1;
        if(dto.getUnitOfMeasure() != null)
          unomFactor = dto.getUnitOfMeasure().getFactor();

        BigDecimal unitRetailPrice = ZERO;
        if(row.get("RETAIL_PRICE") != null)
        {
          unitRetailPrice =  (BigDecimal) row.get("RETAIL_PRICE");

          if(!countedInSinglesQty.equals(new BigDecimal(0)))
            row.put("DIFFERENCE_RETAIL", unitRetailPrice.multiply(differenceQty.divide(new BigDecimal(unomFactor))));
          else
            row.put("DIFFERENCE_RETAIL", unitRetailPrice.multiply(differenceQty));
        }

        BigDecimal unitCost = ZERO;
        // The check is on the cost unit of sale, but the value used is the unrounded
        // stock-recording cost; without a current cost, DIFFERENCE_COST is absent and unitCost
        // stays zero.
        if( product != null && product.getCurrentCost() != null && product.getCurrentCost().getCostUnitOfSale()!= null)
        {
          unitCost = product.getCurrentCost().getUnroundedCostStockRecording();
          row.put("DIFFERENCE_COST", unitCost.multiply(differenceQty));
        }

        // Values are the counted quantity times the unit price, e.g. 4 counted at a cost of 2.50
        // gives 10.00; a missing price gives zero.
        row.put("COST_VALUE", countedQty.multiply(unitCost));
        row.put("RETAIL_VALUE", countedQty.multiply(unitRetailPrice));
      }
    }      
    
    return row;
  }

  
  /**
   * Rows are built in memory, so there is nothing to close, no key values to list and no database
   * connection to open.
   */
  public void close() {}
  public String getPossibleKeyValues() {return null; }
  public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) { }

}
