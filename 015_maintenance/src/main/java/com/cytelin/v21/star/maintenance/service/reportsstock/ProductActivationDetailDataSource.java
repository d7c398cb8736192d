package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.product.IProductMetricManager;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.domain.product.ProductUnitOfSaleHome;
import com.cytelin.v21.star.domain.reports.IProductActivation;
import com.cytelin.v21.star.domain.reports.ProductActivationHome;
import com.cytelin.v21.star.domain.reports.ProductActivationParameters;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.outlet.OutletServiceHome;
import com.cytelin.v21.star.maintenance.service.price.IPriceService;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ISellingCodeService;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.reports.ProductActivationDTO;
import com.cytelin.v21.star.persistence.reports.ProductActivationDTOHome;
import com.cytelin.v21.star.persistence.validationcode.IValidationCodeDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * This is the Java class which produces the datasource for the store product
 * activations report.
 *
 * The data source accepts the following parameters.
 * 1. product_group_type: 1 (department), 2 (major) or 3 (minor).
 * 2. date_from: the start date of the period to be analysed.
 * 3. date_to: the end date of the period to be analysed.
 * 4. product_group_code_from: the from-range of the product group to be analysed.
 * 5. product_group_code_to: the to-range of the product group to be analysed.
 */
public class ProductActivationDetailDataSource extends BaseDataSource  {

   // This constant is used by finders to indicate the block size for queries.
   private static final int BLOCK_SIZE=-1;

   /**
    * Where the logging messages go.
    */
   protected Log log =
      LogFactory.getLog(this.getClass());
   
  /**
  * index of the next block to fetch.
  */
  private int nextBlockIndex = 1;
  
  /**
  * identifies whether hasNext() should fetch another block.
  */
  private boolean fetchNextBlock = false;
  
  /**
  * The code of the product group to start at.
  */
  private String productGroupCodeFrom;
  
  /**
  * The code of the product group to finish at.
  */
  private String productGroupCodeTo;  
  
  /**
  * The product group type.
  */
  private String productGroupType;
  
  /**
  * The date to start selection from.
  */
  private String dateFrom="";
  
  /**
  * The date to select up to.
  */
  private String dateTo="";
  
  /**
  * The parameters for the query.
  */
  private ProductActivationParameters params;
  
  /**
  * The type of product group used.
  */
  private int prgpType=0;

  /**
  * The iterator for the product activation details.
  */
  private java.util.Iterator productIterator;
  
  /**
  * The metrics collected for each product sku.
  */
  private java.util.Hashtable metrics = null;
  
  /**
  * The bean used for searching for activated products.
  */
  private IProductActivation productActivation;
  /**
   * Used to search product metrics by product id and to derive pack sizes from them.
   */
  private IProductMetricManager metricManager;
  
  /**
  * The last product sku processed.
  */
  private String lastProductSku="";
  
  /**
  * For holding 0
  */
  private static final java.math.BigDecimal ZERO = new java.math.BigDecimal("0");

  /**
  * For holding 1
  */
  private static final java.math.BigDecimal ONE = new java.math.BigDecimal("1");  
  
  /**
  * For holding 100
  */
  private static final java.math.BigDecimal ONE_HUNDRED = new java.math.BigDecimal("100");  
  
  /**
  * The RecordBlock for metrics for each product.
  */
  private RecordBlock metricBlock;
  
  /**
  * The product retrieved by the product manager.
  */
  private DeprecatedProductDTO productDTO;

  /**
  * The product manager.
  */
  private IProductManager prodManager;
  
  /**
  * The price service.
  */
  private IPriceService priceService;
  
  /**
  * The store outlet executing the report.
  */
  private OutletDTO outlet;
  
  /**
  * The store ou executing the report.
  */
  private OrganisationalUnitDTO storeOU;
  
  /**
  * The supplier displayer for the product.
  */
  private SupplierDisplayer supp;

   /**
     * Prepare the data source, setting its parameters and preparing
     * to execute it later.
     *
     * @param dataSourceElement an <code>Element</code> value
     * @param initParams a set of initialisation parameters
     * @param dataSourceProperties a <code>Properties</code> object
     */
    @Override
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
         throws DataSourceInitializationException {
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        try {
            
            // The information needed by the SQL query.
            dateFrom = ((String)((InitParam)initParams.get("date_from")).getValue()).trim();

            dateTo = ((String)((InitParam)initParams.get("date_to")).getValue()).trim();

            productGroupCodeFrom = ((String)((InitParam)initParams.get("product_group_code_from")).getValue()).trim();
        
            productGroupCodeTo = ((String)((InitParam)initParams.get("product_group_code_to")).getValue()).trim();  
            
            productGroupType = ((String)((InitParam)initParams.get("product_group_type")).getValue()).trim();
        } catch (ClassCastException cce) {
            throw new DataSourceInitializationException("Invalid class types found in InitParams. ProductActivationDetailDataSource requires\n \"date_from\" (String)\n \"date_to\" (String)\n \"product_group_type\" (String)\n \"product_group_code_from\" (String)\n \"product_group_code_to\" (String).", cce);
        }
        
      params = new ProductActivationParameters();
        params.setCompanyCode(getCompanyCode());
        
        params.setCompanyKey(getCompanyKey());
        
        params.setStoreCode(getStoreCode());
        
        params.setStoreKey(getStoreKey());          
      
        prgpType=0;
        
        // A non-numeric group type becomes 0. No group range is then set, and getNext outputs
        // empty group code and name.
        try {
            prgpType=Integer.parseInt(productGroupType);
         } catch (NumberFormatException ex) {
            // no product group type if it cannot be parsed
         	log.error("Error converting product group type", ex);
            prgpType=0;
         }
     
        params.setProductGroupType(prgpType);
       
        // Types 1, 2 and 3 map to department, major and minor ranges. Any other value leaves all
        // ranges unset.
        if (prgpType==1) {
            params.setDepartmentGroupFrom(productGroupCodeFrom);
           
            params.setDepartmentGroupTo(productGroupCodeTo);
        } else
        if (prgpType==2) {
            params.setMajorGroupFrom(productGroupCodeFrom);         
           
            params.setMajorGroupTo(productGroupCodeTo);        
        } else
        if (prgpType==3) {
            params.setMinorGroupFrom(productGroupCodeFrom);            
           
            params.setMinorGroupTo(productGroupCodeTo);
        }
        
        try {
            params.setDateFrom(dateFrom);
            
            params.setDateTo(dateTo);
            
            productActivation = ProductActivationHome.create();
        } catch (Exception ex1) {
            throw new DataSourceInitializationException("Error obtaing period star and end dates",ex1);
        }
        
         /*
      * Lookup the product metric manager beans for finding product metrics.
      */                
      try {
         metricManager = ProductMetricManagerHome.create();
      }catch (Exception ex2) {
         throw new DataSourceInitializationException("Error obtaing ProductMetricManager",ex2);
      }
      
      /*
      * Lookup the product manager beans for fetching products.
      */       
      try {
         prodManager = ProductManagerHome.create();
      }catch (Exception ex2) {
         throw new DataSourceInitializationException("Error obtaing ProductManager",ex2);
      }  
      
      /*
      * Lookup the product pricing service.
      */     
      try {
         priceService = PriceServiceHome.create();
      } catch (Exception ex3) {
         throw new DataSourceInitializationException("Error obtaing PriceService",ex3);
      }   
    
      /*
      * Lookup the store outlet.
      */
      try {
         // outlet stays null if the store code has no organisational unit or the unit has no
         // outlet. The margin fallbacks rely on it.
         storeOU = OrganisationalUnitServiceHome.create().findByCode(getStoreCode());
      
         if (storeOU != null) {
            if (storeOU.getOutlet() != null) {
               outlet = OutletServiceHome.create().findByPrimaryKey(storeOU.getOutlet());
            }
         }       
        } catch (Exception ex3) {
            throw new DataSourceInitializationException("Error obtaing Outlet",ex3);
        }        
    }

    /**
     * Method to execute the data source. Gets the first data block and
     * stores it for retrieval by hasNext.
     *
     * @exception DataSourceEvaluationException if an error occurs
     */    
    public void execute() throws DataSourceEvaluationException {

        // Only the first block is fetched here; hasNext fetches further blocks while
        // fetchNextBlock is set.
        fetchNextBlock();
    }

   /**
   * Method to fetch the next block of product activation data.
   */
   public void fetchNextBlock()
      throws DataSourceEvaluationException {
      
      // set current block to null
      productIterator = null;
      
      /*
      * The list of activated products from the database.
      */
      Collection productList = null;
    
      /*
      * The block of activated products from the database.
      */
      RecordBlock rblock = null;
      
      
      try {
         rblock = productActivation.findProducts(params,nextBlockIndex,BLOCK_SIZE);
      } catch (BOException e) {
         log.error(e);
         throw new DataSourceEvaluationException("Caught BOException",e);      
      } catch (RemoteException e) {
         log.error(e);
         throw new DataSourceEvaluationException("Caught RemoteException",e);         
      }      
      
      /*
      * sanity check.
      */
      if (rblock != null) {
         productList = rblock.getRecords();
      }else {
         productList = null;
      }
      
      // A null or empty block leaves productIterator null, so hasNext returns false immediately.
      if (productList != null && productList.size()>0) {
         
         /*
         * Get the details for processing.
         */                 
         productIterator =  processData(productList).iterator();       
                   
         if (productList.size()==BLOCK_SIZE) {
            fetchNextBlock = true;

            nextBlockIndex--;
         } else {
            fetchNextBlock=false;
         }                         
      } else {
         // only one block of data
         fetchNextBlock=false;
      }
   }
   
   /**
   * Method for checking whether we have more data.
   *
   * @return  true if there are more data otherwise false.
   */
   public boolean hasNext() {
    
      boolean retValue = false;
    
      if (productIterator==null) {
        
         retValue = false;
      } else {
         /*
         * we also have to insure that there are more data to be retrieved
         * not only the block has more (there could be just no more) 
         */
         retValue = productIterator.hasNext();
        
         if (!retValue && fetchNextBlock) {                 
            
            /*
            * we have now reached the end of the current block
            * and there is still data remaining thus we fetch the next blocks
            * of data.
            */
            try {
               this.fetchNextBlock();
            } catch (DataSourceEvaluationException ex) {
               
               // hasNext cannot throw, so a failed fetch is logged and reported as end of data.
               log.error("Error in hasNext()",ex);
               retValue=false;
               productActivation = null;
               productIterator = null;
               return retValue;
            }
              
            // check the iterator after fetching next block of data
            if (productIterator != null) {
               retValue = productIterator.hasNext();
            } else {
               retValue = false;
            }
        }
        
         // After the data is exhausted the activation bean is dropped. execute then needs a fresh
         // initialize, or fetchNextBlock dereferences null.
         if (retValue == false) {
            /*
            * There is no more data.
            */
            productActivation=null;
            productIterator = null;
         }
      }
      
      return retValue;
   }      
     
    /**
     * Get the next row of data from the data source and return it. It is
     * assumed that hasNext has been called to ensure that the next row exists.
     *
     * @return a <code>Hashtable</code> value representing the next row,
     * with column aliases as the keys, and the contents of those columns
     * as the values for the next row
     * @exception DataSourceEvaluationException if an error occurs
     */
    public Hashtable getNext() throws DataSourceEvaluationException {

        Hashtable row=new Hashtable();
        
        /*
        * Retrieve from the iterator.
        */
        ProductActivationDTO dto = (ProductActivationDTO)productIterator.next();
        
        try {
	      String productGroupCode="";
	      String productGroupName="";
        	
	      if (prgpType==1) {
	         productGroupCode = dto.getDeptProductGroupCode();
	         productGroupName = dto.getDeptProductGroupDesc();
	      } else if (prgpType==2) {
	         productGroupCode = dto.getMajorProductGroupCode();
	         productGroupName = dto.getMajorProductGroupDesc();
	      } else if (prgpType==3) {
	         productGroupCode = dto.getMinorProductGroupCode();
	         productGroupName = dto.getMinorProductGroupDesc();
	      }
	
	      row.put("product_group_code",productGroupCode);
	      row.put("product_group_name",productGroupName);
	
	      row.put("product_code",dto.getProductSku());
	                                            
	      if (dto.getSellingCode() != null) {
	         row.put("selling_code",dto.getSellingCode());
	      } else {
	         // Selling code and logon name are always present in the row, as "" when null.
	         row.put("selling_code","");
	      }
	      
	      if (dto.getProductName()!=null) {
	         row.put("product_name",dto.getProductName().trim());
	      }
	      
	      if (dto.getPackSize()!=null) {
	         row.put("pack_size",dto.getPackSize()); 
	      }
	   
	      if (dto.getCaseCost()!=null) {
	         row.put("case_cost",dto.getCaseCost());              
	      }
	      
	      if (dto.getCaseSize()!=null) {
	         row.put("case_size",dto.getCaseSize().trim());      
	      }
	      
	      if (dto.getTaxRate()!=null) {
	         // The rate is rounded to 2 places HALF_DOWN, so 17.505 becomes 17.50 and 17.506
	         // becomes 17.51.
	         row.put("vat_rate",dto.getTaxRate().setScale(2, BigDecimal.ROUND_HALF_DOWN));
	      }
	      
	      if (dto.getTaxCode() != null) {
	         row.put("vat_ind",dto.getTaxCode());
	      } 
	      
	      if (dto.getDate() !=null) {
	         row.put("activated_date",dto.getDate());
	      }
	    
	      if (dto.getUnitCost()!=null) {
	         row.put("unit_cost",dto.getUnitCost());
	      } else {
	         // A missing unit cost is output as 0.00, while other missing numeric fields are left
	         // out of the row.
	         row.put("unit_cost", new BigDecimal("0.00"));
	      }
	
	      if (dto.getUnitPrice()!=null) {
	         row.put("unit_retail",dto.getUnitPrice());
	      }
	              
	      if (dto.getExpectedMargin() != null) {
	         row.put("expected_margin",dto.getExpectedMargin());
	      }
	      
	      if (dto.getActualMargin()!=null) {
	         row.put("actual_margin",dto.getActualMargin());               
	      }
	
	      if (dto.getOutsideTolerance()) {
	         // "*" marks a row outside tolerance; the key is absent otherwise.
	         row.put("outside_tolerance","*");
	      }
	
	      if (dto.getSplitPack()) {
	         // "S" marks the split-pack line of a product.
	         row.put("s_p","S");
	      }
	
	      // A product function already replaced by its validation code description takes
	      // precedence over the activation flag.
	      if (dto.getProdFunction() != null) {
	         row.put("prod_function",dto.getProdFunction());
	      } else 
	      if (dto.getProdActivated() != null) {
	         // activation function = 1 -> manual otherwise automatic.
	         if (dto.getProdActivated().equals(new BigDecimal("1"))) {
	            row.put("prod_function","Manual");
	         } else {
	            row.put("prod_function","Automatic");
	         }
	      }
	      
	      if (dto.getLogonName() != null) {
	         row.put("logon_name",dto.getLogonName());
	      } else {
	         row.put("logon_name","");
	      }
        
        } catch (Exception ex1) {
            throw new DataSourceEvaluationException("ProductActivationDetailDataSource Exception in getNext()", ex1);
        }
      /*
      * remove from iterator.
      */
      productIterator.remove();
        
        return row;
    }

    /**
     * Method to clean up resources ready for next execution. Nothing needs
     * to be released by this data source.
     */
    public void close() {

    }

    /**
     * Method to return a list of possible key values for the data source.
     * This data source does not provide any.
     *
     * @return null, as no key values are returned by this data source
     */
    public String getPossibleKeyValues() {

       return null;
    }

    /**
     * Initialize the connection to the database. This data source does not
     * use it, so nothing is done.
     *
     * @param dbParamsDataSource a <code>DBParamsReportDataSource</code> object
     */
    public void initializeDatabaseConnection(String statementName,
                                             DBParamsReportDataSource dbParamsDataSource) {
    }

   /**
   * Determine the expected margin for the product activation DTO.
   */
   private BigDecimal getExpectedMargin(ProductActivationDTO dto) {
      
      // Expected margin is taken from the first override whose key is set, in this order: store
      // minor, major, department, then company minor, major, department, then the outlet. An
      // override whose key is set but whose margin is null falls through to the next level.
      BigDecimal retValue = null;
    
      /*
      * The store level overrides company level overrides outlet value.
      */
      
      // check the store overrides of company overrides of outlet
      if (retValue==null) {
         
         if (dto.getStoreMinorOPGLKey()!=null) {
            retValue = dto.getStoreMinorOPGLExpectedMargin();
         }
      }
      
      if (retValue==null) {
         
         if (dto.getStoreMajorOPGLKey()!=null) {
            retValue = dto.getStoreMajorOPGLExpectedMargin();
         }
      }
      
      if (retValue==null) {
         
         if (dto.getStoreDeptOPGLKey()!=null) {
            retValue = dto.getStoreDeptOPGLExpectedMargin();
         }
      }
      
      if (retValue==null) {
         
         if (dto.getCompanyMinorOPGLKey()!=null) {
            retValue = dto.getCompanyMinorOPGLExpectedMargin();
         }
      }
      
      if (retValue==null) {
         
         if (dto.getCompanyMajorOPGLKey()!=null) {
            retValue = dto.getCompanyMajorOPGLExpectedMargin();
         }
      }
      
      if (retValue==null) {
         
         if (dto.getCompanyDeptOPGLKey()!=null) {
            retValue = dto.getCompanyDeptOPGLExpectedMargin();
         }
      }
      
      if (retValue==null) {
         
         /*
         * there are no overrides at company and store level so use outlet
         */
         if (outlet != null) {
            retValue = outlet.getExpectedMargin();
         }
      }
      
      return retValue;
   }
   
   /**
   * Determine the margin tolerance for the product activation DTO.
   */
   private BigDecimal getMarginTolerance(ProductActivationDTO dto) {

      /*
      * The return value.
      */
      BigDecimal tolerance=null;
    
      /*
      * First retrieve from store level then company level then outlet level.
      */
    
      /*
      * starting with store level overrides if there are any.
      */
      if (tolerance==null) {
         
         if (dto.getStoreMinorOPGLKey()!=null) {
            tolerance = dto.getStoreMinorOPGLMarginTolerance();
         }
      }
    
      if (tolerance==null) {
         
         if (dto.getStoreMajorOPGLKey()!=null) {
            tolerance = dto.getStoreMajorOPGLMarginTolerance();
         }
      }
    
      if (tolerance==null) {
         
         if (dto.getStoreDeptOPGLKey()!=null) {
            tolerance = dto.getStoreDeptOPGLMarginTolerance();
         }
      }
    
      /*
      * Now look at the company level.
      */
      if (tolerance==null) {
         
         if (dto.getCompanyMinorOPGLKey()!=null) {
            tolerance = dto.getCompanyMinorOPGLMarginTolerance();
         }
      }
    
      if (tolerance==null) {
         
         if (dto.getCompanyMajorOPGLKey()!=null) {
            tolerance = dto.getCompanyMajorOPGLMarginTolerance();
         }
      }
    
      if (tolerance==null) {
         
         if (dto.getCompanyDeptOPGLKey()!=null) {
            tolerance = dto.getCompanyDeptOPGLMarginTolerance();
         }
      }
      
      /*
      * the last resort being the outlet level.
      */
      if (tolerance==null) {
            
         if (outlet != null) {
            tolerance = outlet.getMarginTolerance();
         }
      }    
      
      return tolerance;
   }
    
   /**
   * Method to process raw data to be suitable for output.
   *
   * @param src - the source data returned by the find command.
   *
   * @exception DataSourceEvaluationException if an error occurs
   */
   private Collection processData(Collection src)
      throws DataSourceEvaluationException {
      
      /*
      * The list of activation DTOs to be returned.
      */
      Collection results = new Vector();
      
      ProductActivationDTO dto = null;
      Iterator it = src.iterator();
      
      while (it.hasNext()) {
          
         dto = (ProductActivationDTO)it.next();
         
         try {           
            
            // Rows for the same SKU are assumed to arrive next to each other. Only the first row
            // of a run loads the product, main supplier and metrics, and later rows reuse those
            // fields. lastProductSku survives between blocks, so a run that spans two blocks is
            // loaded once. A null SKU makes equals throw, and the whole block fails with
            // DataSourceEvaluationException.
            if (!dto.getProductSku().equals(lastProductSku)) {
                
               /*
               * This product is being processed for the first time.
               */
               lastProductSku = dto.getProductSku();
               
               /*
               * retrieve the corresponding store+company level product
               * from the product manager bean.
               */
               productDTO = prodManager.fetchByProductId(getStoreKey(), getCompanyKey(), dto.getPrimaryKey());
               
               /*
               * Get the main supplier with special promotions excluded.
               */
               supp = SupplierHelper.getMainSupplierDisplayerExcProm(dto.getProductName(), dto.getPrimaryKey(), 
                  getStoreKey(), getCompanyKey());
               
               /*
               * find the metrics for this product - there may be more than one.
               */
               metricBlock = metricManager.searchByProdId(dto.getPrimaryKey(),1,BLOCK_SIZE);
               
               /*
               * Store the metric data in a hash table.
               */
               metrics = new Hashtable();
               
               // With no metric block the table stays empty, and every metric lookup for this
               // product returns null.
               if (metricBlock != null) {                   
                   
                  java.util.Iterator it2 = metricBlock.getRecords().iterator();
                  
                  /*
                  * the current metric dto object.
                  */
                  DeprecatedProductMetricDTO mDto = null;

                  while (it2.hasNext()) {                      
                     mDto = (DeprecatedProductMetricDTO)it2.next();
                      
                     if (mDto.getSellingCodeId()==null) {
                        // Metrics are keyed by selling code id as a string. The metric with no
                        // selling code is stored under "", and that key is the fallback for the
                        // standard barcode. If two metrics share a key, the later one replaces the
                        // earlier.
                        metrics.put("",mDto);
                     } else {
                        metrics.put(mDto.getSellingCodeId().toString(),mDto);
                     }
                  }
               }
            }
 
            /*
            * Get the current retail selling price for the store.
            */
            PriceDTO priceDTO = null;
            
            // The current store retail price replaces the unit price from the query only when a
            // price exists.
            priceDTO = priceService.getCurrentRetailPrice(dto.getPrimaryKey(), getStoreKey(), getCompanyKey());
            
            boolean taxIncluded = false;
            
            /*
            * First set the unit retail price from the price if there is any.
            */
            if (priceDTO != null) {
               dto.setUnitPrice(priceDTO.getPrice());
                
               taxIncluded = priceDTO.getTaxIncluded()==1;
            }
            
            /*
            * Now set the activation values using the supplier data.
            */
            if (supp !=null) {
             
               /*
               * The suppliers case price.
               */
               dto.setCaseCost(supp.getPrice());
               
               /*
               * Now set the suppliers case size (string).
               */
               String caseSizeString = "";
               
               if (supp.getSolPuopLinkDTO()!=null) {
                 
                  // Case quantity is overwritten only when the supplier link holds one. Otherwise
                  // the value loaded with the activation row is kept.
                  if (supp.getSolPuopLinkDTO().getProdUnitOfPurchQty() != null) {
                     dto.setCaseQuantity(supp.getSolPuopLinkDTO().getProdUnitOfPurchQty());
                  }
               }                 
               
               if ( dto.getCaseQuantity() != null) {
                  // Case size is the quantity, then a space, then the unit-of-measure description.
                  // For example, 24 and a description X give "24 X". With no quantity it is just
                  // the description; with neither it is "".
                  caseSizeString = caseSizeString + dto.getCaseQuantity() + " ";
               }
               
               if (supp.getUnitOfMeasureDTO()!=null) {
                 
                  if (supp.getUnitOfMeasureDTO().getDescription()!=null) {
                     caseSizeString = caseSizeString + supp.getUnitOfMeasureDTO().getDescription();
                  }
               }
               
               dto.setCaseSize(caseSizeString);
               
               /*
               * Now calculate the unit cost price.
               */
               if (dto.getCaseCost() != null && dto.getCaseQuantity() != null) {
                  // Unit cost is case cost over case quantity, rounded HALF_UP to 2 places. For
                  // example, 12.00 / 24 = 0.50, and 10.00 / 3 = 3.33. A zero case quantity throws
                  // ArithmeticException, and the block fails.
                  dto.setUnitCost(dto.getCaseCost().divide(dto.getCaseQuantity(),2,java.math.BigDecimal.ROUND_HALF_UP));
               }
               
               /*
               * Now work out the tax group and rate.
               */
               ITaxGroup taxRates = null;
               
               // productDTO is the cached product for the current SKU, fetched on its first row.
               taxRates = ProductServiceHome.create().getVatRate(productDTO);
               
               if (taxRates != null) {
                  dto.setTaxRate(taxRates.getTaxRate());
                  dto.setTaxCode(taxRates.getCode());
               }
               
               /*
               * Now calculate the actual margin.
               */
               if (supp.getSolPuopPriceDTO() != null &&  dto.getTaxRate()!=null && dto.getUnitPrice() != null && 
                   dto.getCaseCost()!=null && dto.getCaseQuantity()!=null) {
                                                  
                  boolean costIncludesVat = supp.getSolPuopPriceDTO().getTaxIncluded();
                  
                  dto.setActualMargin(PriceServiceHome.create().calculateMargin(costIncludesVat,dto.getTaxRate(), 
                    dto.getUnitPrice(), dto.getCaseCost(), dto.getCaseQuantity(),new BigDecimal(1)));               
               }
            }
            
           // transfer metric information to datasource.
           DeprecatedProductMetricDTO metricsDTO = (DeprecatedProductMetricDTO)metrics.get("");
           
           dto.setPackSize(metricManager.getPackSize(metricsDTO));
           
           dto.setExpectedMargin(getExpectedMargin(dto));
           
           dto.setTolerance(getMarginTolerance(dto));
           
           /*
           * Now calculate max/min margin.
           */
           if (dto.getTolerance() != null && dto.getExpectedMargin() != null) {                                               
           
              // The variance is the tolerance taken as a percentage of the expected margin. For
              // example, expected 30 and tolerance 10 give 30*10/100 = 3.00, so max is 33.00 and
              // min is 27.00.
              BigDecimal variance = dto.getExpectedMargin().multiply(dto.getTolerance()).divide(ONE_HUNDRED,2,java.math.BigDecimal.ROUND_HALF_UP);
              dto.setMaxMargin(dto.getExpectedMargin().add(variance));
              dto.setMinMargin(dto.getExpectedMargin().subtract(variance));
           }
            
           setProdFunc(dto);
            
           setToleranceFlag(dto);
            
           // This requires a metric without a selling code for every product. If the "" entry is
           // missing, metricsDTO is null and the dereference aborts the whole block, not just this
           // product.
           BigDecimal unitsPerPack = new BigDecimal(""+metricsDTO.getQuantity());
            
           // transfer the first line to the output
           results.add(dto);

           // Every extra line is copied from this first line, so the split-pack and selling-code
           // lines start from its supplier cost, tax, expected margin, min/max margins and
           // described product function. setProdFunc and the margin setup must therefore run
           // before this point.
           ProductActivationDTO originalDTO = dto;
           dto = null;
           
           /*
           * check for split pack pricing.
           */
           ProductUnitOfSaleDTO puosDTO = ProductUnitOfSaleHome.create().fetchSplitPack(originalDTO.getPrimaryKey());
         
           // A split-pack line is added only when the product has a split-pack unit of sale. Its
           // price comes from the price service, not the current retail price.
           if (puosDTO != null) {
           
              dto = this.createCopy(originalDTO);                 
              
              dto.setSplitPack(true);
              
              priceDTO = priceService.getPrice(dto.getPrimaryKey(), getStoreKey(), 
                        Dates.now(), 
                        3, true);
                            
              if (priceDTO != null) {
                 dto.setUnitPrice(priceDTO.getPrice());
              }
                  
              // The inherited unit cost is cleared, so a split-pack line without case cost or
              // quantity shows no unit cost.
              dto.setUnitCost(null);
           
              /*
              * Now calculate the unit cost price of a single unit.
              */
              if (dto.getCaseCost() != null && dto.getCaseQuantity() != null) {
                 // Split-pack unit cost is the cost of one single unit: case cost / (case quantity
                 // * units per pack). For example, 12.00 / (24 * 6) = 0.0833 rounds HALF_UP to
                 // 0.08. A zero divisor throws ArithmeticException, which is wrapped below.
                 dto.setUnitCost(dto.getCaseCost().divide(dto.getCaseQuantity().multiply(unitsPerPack),2,java.math.BigDecimal.ROUND_HALF_UP));
              }                 
               
              /*
              * Now calculate the actual margin.
              */
              if (supp != null && supp.getSolPuopPriceDTO() != null &&  dto.getTaxRate()!=null && dto.getUnitPrice() != null && 
                  dto.getCaseCost()!=null && dto.getCaseQuantity()!=null) {
                  
                 boolean costIncludesVat = supp.getSolPuopPriceDTO().getTaxIncluded();
                         
                 // For a split pack the case cost passed in is first divided by units per pack,
                 // and unitsPerPack is passed instead of 1. For example, 12.00 / 6 = 2.00.
                 dto.setActualMargin(PriceServiceHome.create().calculateMargin(costIncludesVat,dto.getTaxRate(), 
                          dto.getUnitPrice(), (dto.getCaseCost()).divide(unitsPerPack,2,java.math.BigDecimal.ROUND_HALF_UP), 
                          dto.getCaseQuantity(),unitsPerPack));
              }
                  
              setToleranceFlag(dto);
             
              // transfer the line to the output
              results.add(dto);
           }
        
           // One extra line is produced per selling code. The output order for a product is the
           // base line, then the optional split-pack line, then the selling codes.
           ISellingCodeService selcService = SellingCodeServiceHome.create();
         
           RecordBlock sellingCodes = selcService.fetchByProductKey(productDTO.getPrimaryKey(), 1, BLOCK_SIZE);
           
           java.util.Iterator it2 = sellingCodes.getRecords().iterator();
        
           while (it2.hasNext()) {
         
              /*
              * process selling codes for this product.
              */
              DeprecatedSellingCodeDTO selcDTO = (DeprecatedSellingCodeDTO)it2.next();
         
              dto = this.createCopy(originalDTO);
         
              dto.setSellingCode(selcDTO.getCode());
         
              if (selcDTO.getName() != null) {
                 dto.setProductName(selcDTO.getName());
              }
           
              // get the metrics relating to this selling code.
              dto.setPackSize(metricManager.getPackSize((DeprecatedProductMetricDTO)metrics.get(selcDTO.getPrimaryKey().toString())));
              
              /*
              * If this seling code doesn't have a metric assigned then 
              * use the one for the standard barcode.
              */
              if (dto.getPackSize()==null) {
              
                 dto.setPackSize(metricManager.getPackSize((DeprecatedProductMetricDTO)metrics.get("")));
              }
         
              // Set the retail price.
              priceDTO = null;
              
              // A selling code with no unit of sale keeps the unit price copied from the base
              // line.
              if (selcDTO.getProdUnitOfSaleKey() != null) {
                 priceDTO = priceService.getCurrentSellingCodeRetailPrice(productDTO.getPrimaryKey(), selcDTO.getPrimaryKey(), getStoreKey(), false);
              }

              if (priceDTO != null) {
                 dto.setUnitPrice(priceDTO.getPrice());
              }
                    
              // Now calculate the actual margin.
              if (supp != null && supp.getSolPuopPriceDTO() != null && 
                 dto.getTaxRate()!=null && dto.getUnitPrice() != null && 
                 dto.getCaseCost()!=null && dto.getCaseQuantity()!=null) {
                  
                 boolean costIncludesVat = supp.getSolPuopPriceDTO().getTaxIncluded();
                     
                 // Selling-code lines use the full case cost and a unit count of 1, the same as
                 // the base line. Only the split-pack line scales by units per pack.
                 dto.setActualMargin(PriceServiceHome.create().calculateMargin(costIncludesVat,dto.getTaxRate(), 
                     dto.getUnitPrice(), dto.getCaseCost(), dto.getCaseQuantity(),new BigDecimal(1)));                
              }
                   
              setToleranceFlag(dto);
                             
              // transfer the line to the output
              results.add(dto);
         
           }
        
         } catch (Exception ex1) {
                throw new DataSourceEvaluationException("ProductActivationDetailDataSource Exception in processData()",ex1);
         }
      }

      // The results contain one or more lines per source row, in source order.
      return results;
   } 
      
   /**
   * Assign the product function.
   */
   private void setProdFunc(ProductActivationDTO dto) throws DataSourceEvaluationException {

      try {    
      
         String prodFunc = "";
         
         if (dto.getProdFunction()!=null) {
             
             // the product function holds a validation code; replace it with the code's description.
             prodFunc = dto.getProdFunction();
             
             // The function value is used as the validation code key. When no code is found, the
             // raw value stays in place.
             IValidationCodeDTO validationCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(prodFunc));
             if (validationCodeDTO != null){
            	 dto.setProdFunction(validationCodeDTO.getDescription());
             } 
         }
          
      } catch (Exception ex1) {
         throw new DataSourceEvaluationException("ProductActivationDetailDataSource Exception in processData()",ex1);                
      }               
   }
   
    
   /**
   * This helper method assigns the tolerance flag based on the
   * min and max margin values of the given DTO.
   * 
   * @param dto the DTO to flag
   */
   private void setToleranceFlag(ProductActivationDTO dto) {
      
      /*
      * ensure not to keep an old value.
      */
      dto.setOutsideTolerance(false);
      
      if (dto.getTolerance()!=null && dto.getExpectedMargin()!=null && dto.getActualMargin()!=null) {
                  
         // The min and max margins are non-null here. They are set together with tolerance and
         // expected margin in processData, and copies inherit them through createCopy.
         if (dto.getActualMargin().compareTo(dto.getMinMargin())<0  ||
            dto.getActualMargin().compareTo(dto.getMaxMargin())>0) {                     
            dto.setOutsideTolerance(true);                  
         }
      } else if (dto.getTolerance()!=null) {
         /*
         * A tolerance exists but the margin cannot be checked against it,
         * so flag it.
         */
         dto.setOutsideTolerance(true);
      }
   }   

   /**
   * Creates a new DTO with the attributes copied from the 
   * given DTO.
   * 
   * @param dto the DTO to copy
   * @return the copy
   */
   private ProductActivationDTO createCopy(ProductActivationDTO dto) throws DataSourceEvaluationException {      
   	      
   	  ProductActivationDTO result = null;
   	  
   	  try {   	  
         // A new DTO is created for each copy so that changes to a split-pack or selling-code line
         // do not alter the base line already added to the results. Logon name, activation flag,
         // split-pack and tolerance flags are not copied; setSplitPack and setToleranceFlag are
         // applied to the copy afterwards.
         result = ProductActivationDTOHome.create();
      } catch (PersistenceConfigException ex) {         	 
         throw new DataSourceEvaluationException("Error creating copy!",ex); 
      }   
      
      result.setActualMargin(dto.getActualMargin());
      result.setCaseCost(dto.getCaseCost());
      result.setCaseQuantity(dto.getCaseQuantity());
      result.setCaseSize(dto.getCaseSize());
      result.setDate(dto.getDate());
      result.setDeptProductGroupCode(dto.getDeptProductGroupCode());
      result.setDeptProductGroupDesc(dto.getDeptProductGroupDesc());
      result.setDeptProductGroupKey(dto.getDeptProductGroupKey());
      result.setExpectedMargin(dto.getExpectedMargin());
      result.setMajorProductGroupCode(dto.getMajorProductGroupCode());
      result.setMajorProductGroupDesc(dto.getMajorProductGroupDesc());
      result.setMajorProductGroupKey(dto.getMajorProductGroupKey());
      result.setMaxMargin(dto.getMaxMargin());
      result.setMinMargin(dto.getMinMargin());
      result.setMinorProductGroupCode(dto.getMinorProductGroupCode());
      result.setMinorProductGroupDesc(dto.getMinorProductGroupDesc());
      result.setMinorProductGroupKey(dto.getMinorProductGroupKey());
      result.setPackSize(dto.getPackSize());
      result.setPrimaryKey(dto.getPrimaryKey());
      result.setProductDesc(dto.getProductDesc());
      result.setProductName(dto.getProductName());
      result.setProductSku(dto.getProductSku());
      result.setSellingCode(dto.getSellingCode());
      result.setSupplierCode(dto.getSupplierCode());
      result.setTaxCode(dto.getTaxCode());
      result.setTaxRate(dto.getTaxRate());
      result.setTolerance(dto.getTolerance());
      result.setUnitCost(dto.getUnitCost());
      result.setUnitPrice(dto.getUnitPrice());
      result.setProdFunction(dto.getProdFunction());     
      
      return result;
   }
}
