/*
 * Supplies the rows of a wastage stock-movement report. initialize reads trimmed text filters from
 * the init parameters and creates a product-metric manager. execute runs one of two
 * reporting-manager queries, depending on whether a document reference was given, and keeps an
 * iterator over the returned maps. The reporting engine then alternates hasNext and getNext:
 * getNext turns each map into a Hashtable of report columns, looking up the pack size per product
 * and mapping the movement type constant to a report type that decides which extra columns are
 * filled. The row iterator and the block flag are shared by fetchNextBlock and hasNext, so
 * initialize must run before execute, and getNext only after hasNext returned true.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.IProductMetricManager;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.reports.ReportsHelper;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Instances hold the filter values and a row cursor between calls, so one instance serves one
 * report run at a time.
 */
public class WastageReportDetailDataSource extends BaseDataSource
{
    protected Log log = LogFactory.getLog(getClass());

    /**
     * Row count that marks a result as a full block: fetchNextBlock sets the fetchNextBlock flag
     * only when the returned list has exactly this many rows.
     */
    private static final int BLOCK_SIZE = -1;
    /**
     * Only fetchNextBlock touches this, decrementing it when a full block comes back; it is not
     * put into the query parameters.
     */
    private int nextBlockIndex = 1;
    /**
     * True when the last fetch returned a full block; hasNext then calls fetchNextBlock again once
     * the current iterator is used up, instead of reporting the end.
     */
    private boolean fetchNextBlock = false;
    private String productCode;
    private String supplierCode;
    private Iterator productIterator;
    private String dateFrom;
    private String dateTo;
    private String movementTypeP;
    private String location;
    private String stockCategory;
    private String stockCondition;
    private String whouseId;
    private String valuedAt;
    private String productCodeFrom;
    private String productCodeTo;
    private String productGroupCodeFrom;
    private String productGroupCodeTo;
    private String supplierCodeFrom;
    private String supplierCodeTo;
    private String productGroupType;
    private String documentRef;
    private int prgpType = 0;


    private static final BigDecimal ZERO = new BigDecimal("0");
    /**
     * Set once in initialize; getNext depends on it for every row's PackSize column.
     */
    private IProductMetricManager productMetricManager;

    //create Iterator to hold each row or line
    private Iterator wastageReportIterator;

    int movementTypeFilter = 0;

    private static final PrimaryKey dummyKey = new SimplePrimaryKey("0");

    public WastageReportDetailDataSource()
    {
        super();
    }

    /**
     * Only parameters present in the table are read; an absent one leaves its field null, and each
     * present value is trimmed, so " 123 " becomes "123".
     */
    public void initialize(Element dataSourceElement,
                           Hashtable initParams,
                           Properties dataSourceProperties)
            throws DataSourceInitializationException
    {
        // call base class initialize method
        super.initialize(dataSourceElement, initParams, dataSourceProperties);

        try
        {
            // retrieve input parameters
            if (((InitParam)initParams.get("product_code")) != null)
            {
                productCode = (String)((InitParam)initParams.get("product_code")).getValue();
                productCode = productCode.trim();
            }
            if (((InitParam)initParams.get("supplier_code")) != null)
            {
                supplierCode = (String)((InitParam)initParams.get("supplier_code")).getValue();
                supplierCode = supplierCode.trim();
            }
            if (((InitParam)initParams.get("date_from")) != null)
            {
                dateFrom = (String)((InitParam)initParams.get("date_from")).getValue();
                dateFrom = dateFrom.trim();

            }
            if (((InitParam)initParams.get("date_to")) != null)
            {
                dateTo = (String)((InitParam)initParams.get("date_to")).getValue();
                dateTo = dateTo.trim();
            }
            if (((InitParam)initParams.get("movement_type")) != null)
            {
                movementTypeP = (String)((InitParam)initParams.get("movement_type")).getValue();
                movementTypeP = movementTypeP.trim();
            }
            if (((InitParam)initParams.get("location")) != null)
            {
                location = (String)((InitParam)initParams.get("location")).getValue();
                location = location.trim();
            }
            if (((InitParam)initParams.get("stock_category")) != null)
            {
                stockCategory = (String)((InitParam)initParams.get("stock_category")).getValue();
                stockCategory = stockCategory.trim();
            }
            if (((InitParam)initParams.get("stock_condition")) != null)
            {
                stockCondition = (String)((InitParam)initParams.get("stock_condition")).getValue();
                stockCondition = stockCondition.trim();
            }
            if (((InitParam)initParams.get("store_warehouse_id")) != null)
            {
                whouseId = (String)((InitParam)initParams.get("store_warehouse_id")).getValue();
                whouseId = whouseId.trim();
            }
            if (((InitParam)initParams.get("valued_at")) != null)
            {
                valuedAt = (String)((InitParam)initParams.get("valued_at")).getValue();
                valuedAt = valuedAt.trim();
            }
            if (((InitParam)initParams.get("product_code_from")) != null)
                {
                    productCodeFrom = (String)((InitParam)initParams.get("product_code_from")).getValue();
                    productCodeFrom = productCodeFrom.trim();
                }
            if (((InitParam)initParams.get("product_code_to")) != null)
                {
                    productCodeTo = (String)((InitParam)initParams.get("product_code_to")).getValue();
                    productCodeTo = productCodeTo.trim();
                }
            if (((InitParam)initParams.get("product_group_code_from")) != null)
                {
                    productGroupCodeFrom = (String)(((InitParam)initParams.get("product_group_code_from")).getValue());
                    productGroupCodeFrom = productGroupCodeFrom.trim();
                }
            if (((InitParam)initParams.get("product_group_code_to")) != null)
                {
                    productGroupCodeTo = (String)((InitParam)initParams.get("product_group_code_to")).getValue();
                    productGroupCodeTo = productGroupCodeTo.trim();
                }
            if (((InitParam)initParams.get("supplier_code_from")) != null)
                {
                    supplierCodeFrom = (String)((InitParam)initParams.get("supplier_code_from")).getValue();
                    supplierCodeFrom = supplierCodeFrom.trim();
                }
            if (((InitParam)initParams.get("supplier_code_to")) != null)
                {
                    supplierCodeTo = (String)((InitParam)initParams.get("supplier_code_to")).getValue();
                    supplierCodeTo = supplierCodeTo.trim();
                }

            if (((InitParam)initParams.get("document_ref")) != null)
                {
                    documentRef = (String)((InitParam)initParams.get("document_ref")).getValue();
                    documentRef = documentRef.trim();
                }

            // Kept as text here; fetchNextBlock parses it with Integer.parseInt when calling
            // runReport, so it must hold a whole number.
            if (((InitParam)initParams.get("product_group_type")) != null)
            {
                productGroupType = (String)((InitParam)initParams.get("product_group_type")).getValue();
                productGroupType = productGroupType.trim();
            }

        }
        catch (ClassCastException cce)
        {
            // The message lists the String parameters expected, and the ClassCastException is
            // passed on as the cause.
            throw new DataSourceInitializationException("Invalid class types found in InitParams. StockAuditDetailDataSource requires\n " +
                                                        "\"product_code\" (String)\n "+
                                                        "\"date_from\" (String)\n "+
                                                        "\"date_to\" (String)\n "+
                                                        "\"movement_type\" (String)\n "+
                                                        "\"location\" (String)\n "+
                                                        "\"stock_category\" (String)\n "+
                                                        "\"stock_condition\" (String)\n "+
                                                        "\"store_warehouse_id\" (String)\n "+
            "\"valued_at\" (String)\n "+
            "\"supplier_code\" (String)",
            cce);
        }


        // get business object manager
        try
        {
            // Any failure while creating the manager is wrapped, so initialize either ends with a
            // usable manager or throws.
            productMetricManager = (IProductMetricManager)ProductMetricManagerHome.create();
        }
        catch (Exception ex2)
        {
            throw new DataSourceInitializationException("Error obtaing IProductMetricManager business entity", ex2);
        }
    }

    /**
     * Executes the datasource.
     *
     * @throws DataSourceEvaluationException
     */
    public void execute() throws DataSourceEvaluationException {fetchNextBlock();}


    /**
     * Fetches the next block of rows
     */
    public void fetchNextBlock() throws DataSourceEvaluationException
    {
        // Cleared first so that, if the report call throws, no rows from the previous block stay
        // visible to hasNext.
        wastageReportIterator = null;
        Collection list = new ArrayList();
        // An empty lower bound for the product code or group code is replaced by a single space,
        // and that space is what is passed as the range start.
        if (productCodeFrom.equals(""))
        {
            productCodeFrom = " ";
        }
        if (productGroupCodeFrom.equals(""))
        {
            productGroupCodeFrom = " ";
        }
        Collection results;
        try
        {
            HashMap paramsM = new HashMap();

            // Store and company keys come from the base data source and are sent alongside the
            // user filters.
            paramsM.put("storeId",getStoreKey());
            paramsM.put("companyId",getCompanyKey());
            paramsM.put("dateFrom",dateFrom);
            paramsM.put("dateTo",dateTo);

            // dateAll is "1" only when both dates are empty: dateFrom "" with dateTo "" gives "1",
            // while dateFrom "" with a set dateTo gives "0".
            if ((dateFrom.equals("")) && (dateTo.equals("")))
               {
                paramsM.put("dateAll","1");
                }
            else {
                paramsM.put("dateAll","0");
                }
            paramsM.put("productGroupType",productGroupType);
            paramsM.put("productCodeFrom", productCodeFrom);
            paramsM.put("productCodeTo", productCodeTo);
            paramsM.put("supplierCodeFrom", supplierCodeFrom);
            paramsM.put("supplierCodeTo", supplierCodeTo);
            // The same product code bounds are also passed under the SKU keys.
            paramsM.put("productSkuFrom",productCodeFrom);
            paramsM.put("productSkuTo", productCodeTo);
            paramsM.put("docRef",documentRef);

            // docAll is "1" exactly when no document reference was given, which matches the query
            // chosen just below.
            if ((documentRef.equals(""))&& (documentRef.equals("")))
              {paramsM.put("docAll","1");}
            else { paramsM.put("docAll","0"); }
            // An empty document reference runs the all-documents query, otherwise the
            // single-document query runs; both get the group code range and the group type parsed
            // from productGroupType.
            if (documentRef.equals(""))
               {
                 results = ReportingManagerHome.create().runReport(paramsM, "runWastageReportAll", productGroupCodeFrom,productGroupCodeTo,Integer.parseInt(productGroupType));
               } else
               {
                 results = ReportingManagerHome.create().runReport(paramsM, "runWastageReportForDoc", productGroupCodeFrom,productGroupCodeTo,Integer.parseInt(productGroupType));
               }

        }
        catch (BOException e)
        {
            // exception caught - bubble up
            log.error(e);
            // Business and remote failures are logged and rethrown as
            // DataSourceEvaluationException, the only checked exception this method declares.
            throw new DataSourceEvaluationException("Caught BOException",e);
        }
        catch (RemoteException e)
        {
            // exception caught - bubble up
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException",e);

        }

        // if results are not null add them to list
        if (results != null) {list.addAll(results);} else {list = null;}
        // if list has records create iterator and check if there will be further records left

        if (list != null && list.size() > 0)
        {
            // Rows are copied into a new ArrayList first, so the iterator walks that list rather
            // than the collection runReport returned.
            wastageReportIterator = list.iterator();
            // A block of exactly BLOCK_SIZE rows counts as full: more rows may follow, so hasNext
            // will fetch again when this block runs out.
            if (list.size() == BLOCK_SIZE)
            {
                fetchNextBlock = true;
                nextBlockIndex--; // decrease block index so next block id is the same as current block id
            }
            else
            {
                // no further results to be fetched
                fetchNextBlock = false;
            }
        }
        else
        {
            // no further results to fetch
            fetchNextBlock = false;
        }

    }

    /**
     * Returns true if another row is available, fetching the next block if needed.
     *
     * @return boolean
     */
    public boolean hasNext()
    {
        // A null iterator means nothing is left to read, either because execute found no rows or
        // because an earlier call ended the data.
        if (wastageReportIterator == null)
        {
            return false;
        }
        boolean hasNext = wastageReportIterator.hasNext();
        // When the current block is used up and the flag is set, the next block is fetched in
        // place; a fetch error is logged and reported as the end of data, not thrown, since
        // hasNext declares no exceptions.
        if ( !hasNext && fetchNextBlock )
        {
            // retrieve another block
            try
            {
                fetchNextBlock();
            }
            catch (DataSourceEvaluationException ex)
            {
                log.error("Error in hasNext()", ex);
                hasNext = false;
                wastageReportIterator = null;
                return hasNext;
            }
            // check if fetchNextBlock returned any records
            hasNext = wastageReportIterator != null && wastageReportIterator.hasNext();
        }
        // Dropping the iterator makes any later call return false at once without touching the
        // exhausted iterator.
        if ( !hasNext )
        {
            // no rows left, drop the iterator
            wastageReportIterator = null;
        }
        return hasNext;
    }

    //initializing the data row

    public Hashtable getNext() throws DataSourceEvaluationException
    {
        // Must follow a true hasNext: the iterator is used without a null check, and each element
        // must be a HashMap of column names to values. Null values are left out of the row, as
        // Hashtable rejects them.
        Hashtable row = new Hashtable();
        HashMap map = (HashMap)wastageReportIterator.next();

        /** Retrieving Product group code **/
        row.put("ProductGroup", ReportsHelper.getProductGroupCode(map));
        row.put("GroupDescription", ReportsHelper.getProductGroupName(map));

        /** Retrieving the Product Code and product description **/
        String sku = (String)map.get("PROD_SKU");
        // ProductCode is put without a null check, so PROD_SKU must be present; Hashtable.put
        // throws NullPointerException on a null value.
        row.put("ProductCode",sku);

        String description = (String)map.get("PROD_NAME");
        if (description != null) {row.put("ProductDescription",description);}

        /** Pack size **/
        BigDecimal prodID = (BigDecimal)map.get("PROD_ID");
        String packSize = null; // initialise
        try {
            // Pack size is looked up per row through the manager, keyed by the product id; a
            // BOException ends this row read with DataSourceEvaluationException.
            packSize = productMetricManager.getPackSize(new SimplePrimaryKey(prodID),null);
        }
        catch (BOException ex)
        {
            log.error(ex);
            throw new DataSourceEvaluationException("Caught BOException",ex);
        }
        if (packSize != null) {row.put("PackSize",packSize);}


        /** Retrieving the Movement Date Time **/

        String smovDateTime = (String)map.get("SMOV_DATE_TIME");
        Date dateTime = null;
        // An unparseable SMOV_DATE_TIME is logged as an error, and the row is returned without a
        // Date column.
        try {dateTime = PersistenceDates.date(smovDateTime);}
        catch (PersistenceException e)
        {log.error("Unparseable movement date '" + smovDateTime + "'", e);}
        if (dateTime != null) {row.put("Date",dateTime);}

        // STMT_CONST must be present, since intValue is called on it; the constant goes through
        // getMovementType, so 7 becomes report type 5, stored as "5", while TypeConstant keeps the
        // raw "7".
        BigDecimal typeConst = (BigDecimal)map.get("STMT_CONST");
        int movementType = getMovementType(typeConst.intValue());
        row.put("Type",movementType+"");

        row.put("TypeConstant",typeConst+"");

        String typeName = (String)map.get("STMT_NAME");
        if (typeName != null) {row.put("TypeName",typeName);}

        String loginName = (String)map.get("AUSR_LOGIN_NAME");
        if (loginName != null) {row.put("User",loginName);}

        String documentRef = (String)map.get("SMOV_DOCUMENT_REF");
        if (documentRef != null) {row.put("Document",documentRef);}

        BigDecimal documentQty = (BigDecimal)map.get("SMOV_DOC_QTY");
        // Document quantity is rounded to a whole number with HALF_DOWN, so 2.5 becomes "2" and
        // 2.6 becomes "3".
        String documentQtyString = documentQty != null ? documentQty.setScale(0,RoundingMode.HALF_DOWN).toString() : null;
        if (documentQty != null) {row.put("MovementQty",documentQtyString);}

        // SellingPrice prefers DOC_UNIT_RETAIL and falls back to SMOV_SELL_PRICE, but StockValue
        // below is computed only from SMOV_SELL_PRICE.
        BigDecimal docUnitRetail = (BigDecimal)map.get("DOC_UNIT_RETAIL");
        BigDecimal sellPrice = (BigDecimal)map.get("SMOV_SELL_PRICE");
        if (docUnitRetail != null) {row.put("SellingPrice",docUnitRetail);}
        else if (sellPrice != null) {row.put("SellingPrice",sellPrice);}



        /** Get Stock Value **/

        /* first get quantity and cost price, if they are not null calculate cost by multiplying them */
        BigDecimal quantity = (BigDecimal)map.get("SMOV_MVMT_QTY");
        BigDecimal cost = (BigDecimal)map.get("SMOV_COST_PRICE");

        BigDecimal costValue = null;
        BigDecimal movementValue = null;

        // Cost is movement quantity times cost price, for example 3 × 1.25 = 3.75; it is left out
        // when either value is missing.
        if (quantity != null && cost != null) {costValue = quantity.multiply(cost);}
        if (costValue != null) {row.put("Cost",costValue);}

        // StockValue is quantity times SMOV_SELL_PRICE, for example 3 × 2.00 = 6.00, whichever
        // price went into SellingPrice.
        if (quantity != null && sellPrice != null)
        {movementValue = quantity.multiply(sellPrice);}
        if (movementValue != null) {row.put("StockValue",movementValue);}

        String reasonDesc = (String)map.get("RESN_DESC");
        // Reason columns need a reason description: report types 5, 6, 7, 9, 10 and 11 add the
        // reason code, type 2 adds the text prefixed with "Reason: ", and other types get only
        // ReasonDesc.
        if (reasonDesc!= null) {
            row.put("ReasonDesc",reasonDesc);
        /** Retrieving code Reason **/
        if ((movementType==5) || (movementType==6) || (movementType==7) ||
            (movementType==9) || (movementType==10) || (movementType==11))
           {
                 row.put("Reason",(String)map.get("RESN_CODE"));
                   }
        else if (movementType==2 )
          { row.put("ExtendedReason","Reason: "+reasonDesc);
            }
        }

        /** Retrieving unom Code **/

        String documentUnomCode = (String)map.get("UNOM_CODE");
        BigDecimal docContents = (BigDecimal)map.get("SMOV_DOC_CONTENTS");

        // UnomCode puts the contents count before the unit code when the count exceeds one:
        // contents 12 and code "BOX" give "12 BOX", while contents 1 give just "BOX".
        // SMOV_DOC_CONTENTS must be present whenever UNOM_CODE is.
        if (documentUnomCode != null)
        {if ((docContents).intValue()>1)
           {
            row.put("UnomCode",docContents.intValue()+" "+documentUnomCode);
           }
          else {row.put("UnomCode",documentUnomCode);}
        }

        /** Warehouses and Suppliers **/

        String orguCodeFrom = (String)map.get("ORGU_CODE_FROM");
        String orguFromName = (String)map.get("ORGU_NAME_FROM");
        String orguCodeTo = (String)map.get("ORGU_CODE_TO");
        String orguToName = (String)map.get("ORGU_NAME_TO");
        String supplierFrom = null;
        String supplierTo = null;

        // The report type picks the origin and destination columns. Type 1 shows the source
        // supplier, or else the source warehouse, and type 2 the target supplier, or else the
        // target warehouse. Types 3 and 4 show the source or the target warehouse, 10 the
        // condition and category change, and 11 the location change. Other types add none.
        switch(movementType) {
            case 1:
                    supplierFrom = (String)map.get("SMOV_SUPPLIER_FROM");
                    if (supplierFrom != null) {row.put("SupplierFrom",supplierFrom);}
                    else {
                            if (orguCodeFrom != null) {row.put("WarehouseFromCode",orguCodeFrom);}
                            if (orguFromName != null) {row.put("WarehouseFromName",orguFromName);}
                    }
            break;
                  case 2:
                    supplierTo = (String)map.get("SMOV_SUPPLIER_TO");
                    if (supplierTo != null) {row.put("SupplierTo",supplierTo);}
                    else {
                            if (orguCodeTo != null) {row.put("WarehouseToCode",orguCodeTo);}
                            if (orguToName != null) {row.put("WarehouseToName",orguToName);}
                    }
            break;
                  case 3:
                    if (orguCodeFrom != null) {row.put("WarehouseFromCode",orguCodeFrom);}
                    if (orguFromName != null) {row.put("WarehouseFromName",orguFromName);}
            break;
            case 4:
                    if (orguCodeTo != null) {row.put("WarehouseToCode",orguCodeTo);}
                    if (orguToName != null) {row.put("WarehouseToName",orguToName);}
            break;
            case 10:
                    String conditionFrom = (String)map.get("VALC_COND_DESC_FROM");
                    if (conditionFrom != null) {row.put("ConditionFrom", conditionFrom);}

                    String conditionTo = (String)map.get("VALC_COND_DESC_TO");
                    if (conditionTo != null) {row.put("ConditionTo", conditionTo);}

                    String categoryFrom = (String)map.get("VALC_CAT_DESC_FROM");
                    if (categoryFrom != null) {row.put("CategoryFrom",categoryFrom);}

                    String categoryTo = (String)map.get("VALC_CAT_DESC_TO");
                    if (categoryTo != null) {row.put("CategoryTo",categoryTo);}
            break;
            case 11:
                    String locnFromDesc = (String)map.get("LOCN_DESC_FROM");
                    if (locnFromDesc != null) {row.put("LocationFrom",locnFromDesc);}
                    String locnToDesc = (String)map.get("LOCN_DESC_TO");
                    if (locnToDesc != null) {row.put("LocationTo",locnToDesc);}
            break;
        }

     return row;


    }

    // maps a stock movement type constant to the movement type used by the report
    private int getMovementType(int constant) {
        // Several constants share a report type: 4, 5, 6, 15 and 16 all give 1, and 11 and 12 both
        // give 10. An unknown constant gives 0, which getNext treats as a type with no extra
        // columns.
        switch(constant) {
            case 1:
                return 8;
            case 2:
                return 9;
            case 3:
                return 6;
            case 4:
                return 1;
            case 5:
                return 1;
            case 6:
                return 1;
            case 7:
                return 5;
            case 8:
                return 11;
            case 9:
                return 3;
            case 10:
                return 4;
            case 11:
                return 10;
            case 12:
                return 10;
            case 13:
                return 5;
            case 14:
                return 7;
            case 15:
                return 1;
            case 16:
                return 1;
            case 17:
                return 9;
            default:
                return 0;
        }
    }

    /**
     * The statement and parameter source are ignored; rows come only from the reporting-manager
     * calls in fetchNextBlock.
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
    }

    /**
     * Holds no resource of its own to release, and the row iterator is not cleared here.
     */
    public void close() {

    }

    /**
     * Returns null, so this data source offers no key values.
     */
    public String getPossibleKeyValues() {
        return null;
    }

}
