/*
 * Turns the lines of one stock count form into report rows, reading them from StockCountLineHome
 * in blocks of up to 10000. initialize takes the form, title and flags from the init params, and
 * execute loads the first block. The report then alternates hasNext and getNext, with hasNext
 * loading each further block. getNext maps line fields to named columns and works out an expected
 * count. For variance reports it adds counted and difference columns, filtered by tolerance when
 * only variances are wanted. Lines that are not to be printed come back as empty hashtables.
 */
package com.cytelin.v21.star.maintenance.service.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stock.ProductQuantityHome;
import com.cytelin.v21.star.domain.stockcount.StockCountLineHome;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Report data source that reads the lines of a stock count form in blocks and
 * exposes them in a simple first/next style.
 */
public class StockCountFormDataSource
    extends BaseDataSource {

  protected Log log = LogFactory.getLog(this.getClass());
  /**
   * Lines requested per search; a block returned exactly this full is taken to mean more may
   * follow.
   */
  private static final int BLOCK_SIZE = 10000;
  /**
   * Start index of the next search, advanced by BLOCK_SIZE after each full block.
   */
  private int nextBlockIndex = 1;
  /**
   * Set when the latest block was full, so hasNext fetches again once the iterator runs out.
   */
  private boolean fetchNextBlock = false;
  private static final BigDecimal ZERO = new BigDecimal("0");

  public static final String VARIANCE_REPORT = "Variances Report";

  private StockCountFormDTO form;
  /**
   * Taken from the required variance_report param; when set, getNext adds the counted and
   * difference columns.
   */
  private boolean varianceReport;
  private boolean variancesOnly;
  /**
   * True only when the title equals VARIANCE_REPORT exactly; it decides which type-71601 lines
   * print.
   */
  private boolean variancesForm;
  private String title;

  /**
   * Null before execute and after a search that finds no lines, which makes hasNext return false.
   */
  private Iterator itter;

  /**
   * Created only when varianceReport and variancesOnly are both set, which is the only case where
   * getNext uses it.
   */
  private IProductService productService;

  /**
   * Product key and start quantity noted while a row is built; a keyed line consumes and clears
   * both.
   */
  private PrimaryKey lastProductID;

  private BigDecimal lastExpectedCount;

  public StockCountFormDataSource() {
    super();
  }

  @Override
  public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws
      DataSourceInitializationException {
    super.initialize(dataSourceElement, initParams, dataSourceProperties);

    try {
      // The form, variance_report and report_title entries must be present: a missing entry fails
      // with a NullPointerException from getValue, not with the ClassCastException handled below.
      this.form = (StockCountFormDTO) ( (InitParam) initParams.get("form")).getValue();
      this.varianceReport = ( (Boolean) ( (InitParam) initParams.get("variance_report")).getValue()).booleanValue();

      // store title
      this.title = (String) ( (InitParam) initParams.get("report_title")).getValue();
      if (title != null && title.equals(VARIANCE_REPORT))
        variancesForm = true;
      else
        variancesForm = false;

      // The variances_only param is optional and defaults to false.
      if (initParams.get("variances_only") != null)
        this.variancesOnly = ((Boolean) ( (InitParam) initParams.get("variances_only")).getValue()).booleanValue();
      else
        this.variancesOnly = false;
    }
    catch (ClassCastException cce) {
      throw new DataSourceInitializationException(
          "Invalid class types found in InitParams. StockCountFormDataSource requires\n" +
          "  \"variance_report\" (Boolean)\n" +
          "  \"form\" (StockCountFormDTO)."
          , cce);
    }

    if (varianceReport && variancesOnly) {
      try {
        this.productService = ProductServiceHome.create();
      }
      catch (RemoteException ex) {
        throw new DataSourceInitializationException("Error finding ProductService", ex);
      }
      catch (BOException ex) {
        throw new DataSourceInitializationException("Error finding ProductService", ex);
      }

    }
  }

  public void execute() throws DataSourceEvaluationException {
    // Must run first: until it does, itter is null and hasNext reports no data.
    fetchNextBlock();
  }

  public void fetchNextBlock() throws DataSourceEvaluationException {
    itter = null;
    Collection dtos = null;
    RecordBlock block = null;

    try {
      block = StockCountLineHome.create().searchByFormKey(form, nextBlockIndex, BLOCK_SIZE);
    }
    catch (BOException e) {
      log.error(e);
      throw new DataSourceEvaluationException("BOException", e);
    }
    catch (RemoteException e) {
      log.error(e);
      throw new DataSourceEvaluationException("RemoteException", e);
    }

    if (block != null && block.getRecords() != null)
      dtos = block.getRecords();

    // With no lines, itter stays null, so hasNext stops even if fetchNextBlock is still set.
    if (dtos != null && dtos.size() > 0) {
      itter = dtos.iterator();
      // Reading 10000 lines from index 1 moves the next index to 10001, while a block of 9999 ends
      // paging. A form of exactly 10000 lines costs one extra, empty search.
      if (dtos.size() == BLOCK_SIZE) {
        fetchNextBlock = true;
        nextBlockIndex += BLOCK_SIZE; // next block
      }
      else
        fetchNextBlock = false; // last block
    }
  }

  /**
   * Returns true if there is another line to fetch. First checks the current
   * iterator. If it is exhausted and a further block may exist, fetches the
   * next block and checks its iterator.
   */
  public boolean hasNext() {
    if (itter == null)
      return false;

    boolean hasNext = itter.hasNext();
    if (!hasNext) { // only fetch another block if the current one is exhausted
      if (fetchNextBlock) {
        try {
          fetchNextBlock();
        }
        catch (DataSourceEvaluationException ex) {
          log.error(ex);
          return false;
        }
        hasNext = (itter != null && itter.hasNext());
      }
    }
    return hasNext;
  }

  /**
   * Gets the next stock count line as a row hashtable. Lines that are not to be
   * printed yield an empty hashtable.
   */
  public Hashtable getNext() throws DataSourceEvaluationException {
    Hashtable row = new Hashtable();
    // Callers must check hasNext first.
    StockCountLineDTO dto = (StockCountLineDTO) itter.next();

    // Returns before lastProductID or lastExpectedCount is touched, so a skipped line leaves both
    // as they were.
    if (dto.getTypeConstant() == 71601 && !variancesForm)
        // don't print or increment
      return new Hashtable();

    if (dto.getProductKey() != null)
      lastProductID = dto.getProductKey();

    if (dto.getQuantityAtStart() != null)
      lastExpectedCount = dto.getQuantityAtStart();

    if (dto.getProductPositionName() != null)
      row.put("LOCATION", dto.getProductPositionName());

    if (dto.getProductSku() != null)
      row.put("SKU", dto.getProductSku());

    if (dto.getProductDescription() != null)
      row.put("DESCRIPTION", dto.getProductDescription());

    if (dto.getRetailPrice() != null)
      row.put("PRICE", dto.getRetailPrice());

    if (dto.getCost() != null)
    row.put("COST", dto.getCost());

    if (dto.getSize() != null)
      row.put("SIZE", dto.getSize());

    String unitSize1 = null;
    String unitSize2 = null;
    String unitSize2Contents = null;

    if(dto.getUnitSize1() != null)
      unitSize1 = dto.getUnitSize1();
    if(dto.getUnitSize2() != null)
      unitSize2 = dto.getUnitSize2();
    if(dto.getContents() != null)
      unitSize2Contents = dto.getContents().toString();

    // Both sides of the single & are evaluated. When contents or unitSize2 is present, UnitSize
    // reads like 'CASE 12*BTL', and any missing part prints as 'null'. Otherwise unitSize1 must be
    // set, because Hashtable rejects null values.
    if(unitSize2 == null & unitSize2Contents == null) {
      row.put("UnitSize",unitSize1);
    } else {
      row.put("UnitSize",unitSize1 + " " + unitSize2Contents + "*" + unitSize2);
    }

    BigDecimal expected = null;

    // A keyed line has just set lastProductID to its own key, so it always lands here. It takes
    // the pending start quantity (normally its own) or zero, then clears both notes. A keyless
    // line gets zero. For example, a keyless line starting at 5 followed by a keyed line with no
    // start quantity gives the second line an EXPECTED of 5.
    if(lastProductID != null && lastProductID.equals(dto.getProductKey())) {
      if(lastExpectedCount != null)
        expected = lastExpectedCount;
      else
        expected = ZERO;

      lastProductID = null;
      lastExpectedCount = null;
    } else
      expected = ZERO;

    row.put("EXPECTED", expected);

    if (varianceReport) {
      if (dto.getQuantityCounted() != null) {
        // Here the variances form keeps only type-71601 lines, the reverse of the earlier check.
        // Each kept line costs a product lookup by SKU plus a tolerance check.
        if (variancesOnly) { // only get outside tolerance
          try {
            if (dto.getTypeConstant() != 71601 && variancesForm)
              // don't print or increment
              return new Hashtable();

            DeprecatedProductDTO product = productService.findByProductSku(dto.getProductSku());

            boolean outsideTolerance = false;
            // Tolerance uses the line's own start quantity, not EXPECTED.
            outsideTolerance = StockCountReportsUtils.isLineOutSideTolerance(getOrgUnit().getPrimaryKey(),
                getCompanyKey(), product.getPrimaryKey(), dto.getQuantityCounted(), dto.getQuantityAtStart());

            if (!outsideTolerance)
              // don't print or increment
              return new Hashtable();
          }
          catch (BOException ex) {
            throw new DataSourceEvaluationException("Error obtaining tolerance", ex);
          }
          catch (RemoteException ex) {
            throw new DataSourceEvaluationException("Error obtaining tolerance", ex);
          }
        }
        row.put("COUNTED", dto.getQuantityCounted());

        // A count of 8 against an expected 5 gives a difference of 3. At a retail price of 2.50,
        // DIFFERENCE_RETAIL is 7.50, and cost works the same way.
        BigDecimal differenceQty = dto.getQuantityCounted().subtract(expected);
        row.put("DIFFERENCE_QUANTITY", differenceQty);

        if (dto.getRetailPrice() != null)
          row.put("DIFFERENCE_RETAIL", dto.getRetailPrice().multiply(differenceQty));

        if (dto.getCost() != null)
        row.put("DIFFERENCE_COST", dto.getCost().multiply(differenceQty));
      }

      else if (variancesOnly) {
        return new Hashtable();
      }
    }
    return row;
  }

  /**
   * Nothing to close for this data source.
   */
  public void close() {
  }

  /**
   * This data source has no possible key values; always returns null.
   */
  public String getPossibleKeyValues() {
    return null;
  }

  public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
  }

  /**
   * Adds the stock recording quantity of each line to its matching total line.
   */
  private Collection prepareVarianceCollection(Collection cols) throws BOException, RemoteException {

    Iterator itr = cols.iterator();
    Collection totalCollection = new ArrayList();

    while (itr.hasNext()) {
      StockCountLineDTO lineDTO = (StockCountLineDTO) itr.next();
      // Each line is matched against the whole collection, so a qualifying line can be its own
      // total. For each line that has a total, the stock recording quantity built from the total's
      // counted quantity is added to that total, changing the given collection in place.
      StockCountLineDTO totalDTO = findTotalLine(lineDTO, cols);

      if (totalDTO != null) { // have to make a product quantity
        IProduct product = ProductServiceHome.create().findByPrimaryKey(lineDTO.getProductKey(),
            getOrgUnit());
        IUnitOfMeasure outerUOM = UnitOfMeasureServiceHome.create().fetchByPrimaryKey(totalDTO.getUnitOfMeasureKey());
        IUnitOfMeasure innerUOM = UnitOfMeasureServiceHome.create().fetchByPrimaryKey(totalDTO.
            getUnitOfMeasureContents());
        IProductQuantity stockQty = getStockQuantity(product, innerUOM, outerUOM, totalDTO.getContents(), totalDTO.
            getQuantityCounted());
        totalDTO.setQuantityCounted(totalDTO.getQuantityCounted().add(stockQty.getQuantityStockRecording()));
      }
    }

    return cols;
  }

  public static StockCountLineDTO findTotalLine(StockCountLineDTO dto, Collection tols) {

    for (Iterator tots = tols.iterator(); tots.hasNext(); ) {

      StockCountLineDTO lineDTO = (StockCountLineDTO) tots.next();

      // Returns the first line with the same product key, a type constant other than 71601 and a
      // contents unit, or null; the given line can match itself.
      if (lineDTO.getProductKey().equals(dto.getProductKey()) &&
          lineDTO.getTypeConstant() != 71601 &&
          lineDTO.getUnitOfMeasureContents() != null) {
        return lineDTO;
      }
    }
    return null;
  }

  private IProductQuantity getStockQuantity(IProduct product, IUnitOfMeasure innerUOM, IUnitOfMeasure outerUOM,
                                            BigDecimal contents, BigDecimal quantityCounted) throws BOException {

    // With contents, builds outer units each holding contents inner units, and with neither unit,
    // returns null. Otherwise it uses the preferred unit of sale when that is the outer unit, or
    // else the outer unit alone.
    IProductQuantity stockQuantity = null;
    if (product == null)
      throw new BOException("product is null");
    //
    // If contents are present create ProdQty using outer, contents and inner
    //
    if (contents != null) {
      stockQuantity = ProductQuantityHome.create(product, quantityCounted, outerUOM, contents, innerUOM);
    }
    else if (innerUOM == null && outerUOM == null) {
      //
      // If both inner and outer are null return a null ProdQty
      //
      return null;
    }
    //
    // If product's preferred uos equals the outer UOM create a ProdQty using Pref UOS
    //
    else if (product.getUnitOfSalePreferred().getPrimaryKey().equals(outerUOM.getPrimaryKey())) {
      stockQuantity = ProductQuantityHome.create(product, quantityCounted, product.getUnitOfSalePreferred());
    }
    else {
      // An inner unit given without contents is ignored here and in the branch above.
      stockQuantity = ProductQuantityHome.create(product, quantityCounted, outerUOM);
    }
    return stockQuantity;
  }

}
