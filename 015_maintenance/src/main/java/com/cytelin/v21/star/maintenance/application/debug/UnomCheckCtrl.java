/*
 * Checks the units of measure used by products and reports those whose units are missing, of an
 * incompatible type, or lack a conversion to the product's stock recording unit. process checks
 * one product named by the "sku" request parameter, or else a backend list of suspect products
 * capped at 500, and passes each product to checkProduct. checkProduct builds one InfoWrapper row
 * per unit it inspects, mostly through checkUnom, which calls conversionExists, and attaches the
 * rows to the view only when a product has errors. Conversion factors found along the way are
 * cached in the instance's factors table. The filled view is stored in the session for the
 * "Success" page.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.cytelin.v21.star.domain.debug.DebugManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.supplier.ISupplierProduct;
import com.cytelin.v21.star.domain.unitofmeasureconversion.UnitOfMeasureConversionHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.unitofmeasureconversion.UnitOfMeasureConversionDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Ctrl to look for UNOM errors
 * @arch.framework.struts-action name="unomCheckAction" path="/unomCheckAction"
 */
public class UnomCheckCtrl extends BaseCtrl 
{
  /**
   * Conversion factor cache keyed "fromKey|toKey"; it belongs to the controller instance, so
   * entries stay across calls to process, and only conversions that were found get cached.
   */
  Hashtable factors = new Hashtable() ;
  private static final String SEPERATOR = "|" ;

	public UnomCheckCtrl()
	{
	}
  
	public ActionForward process(ActionMapping mapping, ActionForm  actionForm,	HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
    IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request) ;
    UnomCheckView view = (UnomCheckView) actionForm;
    // The view's message list starts out null and reset does not touch it, so it must be replaced
    // before any addMessage call below.
    view.setMessages(new Vector()) ;
    view.setStoreCode(orgUnit.getCode()) ;
    view.setStoreName(orgUnit.getName()) ;

    // Is a sku specified?
    String sku = request.getParameter("sku");
    IProduct product ;
    
    // A blank or whitespace-only sku counts as absent and leads to the suspect-list branch.
    if (sku != null && !sku.trim().equals("")) 
    {
      product = ProductManagerHome.create().findByProductCode(sku, orgUnit) ;
      if (product == null)
      {
        InfoWrapper w = new InfoWrapper() ;
        // InfoWrapper.name is not escaped by the wrapper, so the user-supplied sku is made
        // HTML-safe here.
        w.name = "Product " + StringUtils.makeHTMLSafe(sku) + " not found" ;
        view.addMessage(w) ;
      }
      else
      {
        checkProduct(view, product) ;
      }
    }
    else
    {
      // call backend method to fetch the list of suspect products
      Collection skuList = DebugManagerHome.create().fetchUnomSuspectList() ;
      
      InfoWrapper w = new InfoWrapper() ;
      w.name = "Checking " + skuList.size() + " products" ;
      view.addMessage(w) ;
      
      // This note goes on the "Checking N products" row, so the page shows it next to the total.
      if (skuList.size() > 500)
        w.addMessage("Only first 500 will be checked") ;
      
      // limit processing to first 500 products
      log.error("!!!") ;
      log.error("!!! Checking unoms for " + skuList.size() + " products") ;
      log.error("!!!") ;
      
      int i=0 ;
      int errors = 0 ;
      
      // i is incremented before each product is handled, so at most 500 entries are read; for a
      // list of 750, entries 1 to 500 are checked and the rest are ignored.
      for(Iterator it = skuList.iterator(); it.hasNext() && (i < 500) ; )
      {
        i++;
        String code = (String) it.next() ;
        product = ProductManagerHome.create().findByProductCode(code, orgUnit) ;
        if (product == null)
        {
          w = new InfoWrapper() ;
          w.name = "Product " + code + " did not load" ;
          view.addMessage(w) ;
          errors++ ;
        }
        else
        {
          if (checkProduct(view,product))
            errors++ ;
        }
        
      }
    }
    
		SessionObject.store("unomInfoView","TEMP",view,request);
		return findForward(mapping,"Success");
	}

  /**
   * verify unoms on product. For each unom the product references -
   * verify its compatibility with sru
   * 
   * Check
   *  sru != null
   *  all other unoms are set
   *  conversion exists to each from sru
   * 
   * Check contents qty in supplier product not zero
   * 
   * @param view
   * @param prod
   * @return false if no issues found
   */
  private boolean checkProduct(UnomCheckView view, IProduct prod) throws BOException
  {
    // Rows for this product are collected here and reach the view only if an error is found.
    Vector prodInfo = new Vector() ;
    boolean errorsFound = false ;
    
    InfoWrapper w ;

    
    w = new InfoWrapper() ;
    IUnitOfMeasure stockRecordingUnit = null ;
    w.name = "Stock Recording Unit" ;
    // The stock recording unit row always comes first; when it is null every later checkUnom call
    // still adds a "No conversion" error, because conversionExists returns false for a null
    // source.
    if (prod.getStockRecordingUnit() != null)
    {
      w.unom = prod.getStockRecordingUnit().getCode() ;
      stockRecordingUnit = prod.getStockRecordingUnit() ;
    }
    else
    {
      errorsFound = true ;
      w.addMessage("Not set") ;
    }
    prodInfo.add(w) ;
      
    // check all other uoms on the product
    if (checkUnom(stockRecordingUnit, "Stock Reporting unit", prod.getStockReportingUnit(), prodInfo))
      errorsFound = true ;
    
    
    
    // A missing preferred or split-pack unit of sale is skipped with no row, whereas a missing
    // unit on a selling code is reported below.
    if (prod.getUnitOfSalePreferred() != null)
      if (checkUnom(stockRecordingUnit, "Preferred Selling Unit", prod.getUnitOfSalePreferred().getUnitOfMeasure() , prodInfo))
        errorsFound = true ;
    
    if (prod.getUnitOfSaleSplitPack() != null)
      if (checkUnom(stockRecordingUnit, "Split Pack Selling Unit", prod.getUnitOfSaleSplitPack().getUnitOfMeasure() , prodInfo))
        errorsFound = true ;
    
    Collection c = prod.getSupplierProducts() ;
    Iterator it = c.iterator() ;
    while (it.hasNext())
    {
      ISupplierProduct sp = (ISupplierProduct) it.next() ;
      
      if (checkUnom(stockRecordingUnit, "Supplier product " + sp.getSupplier().getCode() + "/" + sp.getCode() , sp.getContentsUnitOfMeasure(), prodInfo))
        errorsFound = true ;
        
      // A null or zero contents quantity gets its own row, separate from the row checkUnom adds
      // for the same supplier product.
      if (sp.getContentsQuantity() == null || sp.getContentsQuantity().signum() == 0)
      {
        w = new InfoWrapper() ;
        w.name = "Supplier product " + sp.getSupplier().getCode() + "/" + sp.getCode() ;
        w.addMessage("Contents qty zero or null") ;
        prodInfo.add(w) ;
        errorsFound = true ;
      }
    }
    
    c = prod.getSellingCodes() ;
    it = c.iterator() ;
    while (it.hasNext())
    {
      ISellingCode sc = (ISellingCode) it.next() ;
      IUnitOfMeasure unom = null ;
      
      if (sc.getUnitOfSale() != null)
      {
        unom = sc.getUnitOfSale().getUnitOfMeasure() ;
        if (checkUnom(stockRecordingUnit, "Selling code " + sc.getCode(), unom, prodInfo ))
          errorsFound = true ;
      }
      else
      {
        w = new InfoWrapper() ;
        w.name = "Selling code " + sc.getCode() ;
        w.addMessage("No unit of sale") ;
        prodInfo.add(w) ;
        errorsFound = true ;
      }
    }
    
    
    
    // Products without errors add nothing to the view, so the page lists only faulty products.
    if (errorsFound)
    {
      ProductWrapper p = new ProductWrapper() ;
      p.info = prodInfo ;
      p.product = prod ;
      view.addProductData(p) ;
    }
    
    return errorsFound ;
  }

  /**
   * Does unom type match sru and is there a conversion
   * @param stockRecordingUnit
   * @param name
   * @param unom
   * @return true if errors found
   */
  private boolean checkUnom(IUnitOfMeasure stockRecordingUnit, String name, IUnitOfMeasure unom, Collection infos) throws BOException
  {
    boolean errorsFound = false ;

    InfoWrapper w = new InfoWrapper() ;
    w.name = name ;
    
    // The type check runs only when both units are set; with a null stock recording unit, any unit
    // passes this step.
    if (unom != null)
    {
      w.unom = unom.getCode() ;
      if (stockRecordingUnit != null)
      {
        // check type matches SRU type; types 10 and 1 are treated as compatible with each other
        if (stockRecordingUnit.getConstant() == 10 || stockRecordingUnit.getConstant() == 1)
        {
          if (unom.getConstant() != 10 && unom.getConstant() != 1)
          {
            errorsFound = true ;
            w.addMessage("Incompatible unit type " + unom.getConstant()) ;
          }
        }
        else
        {
          if (stockRecordingUnit.getConstant() != unom.getConstant())
          {
            errorsFound = true ;
            w.addMessage("Incompatible unit type " + unom.getConstant()) ;
          }
        }
      }
    }
    else
    {
      errorsFound = true ;
      w.addMessage("UNOM Not set") ;
    }
    
    // are we comparing to stock recording unit? If so no need to bother about conversion
    if (unom != null && !conversionExists(stockRecordingUnit,unom))
    {
      errorsFound = true ;
      w.addMessage("No conversion to stock recording units") ;
    }
    
    infos.add(w) ;
    
    return errorsFound ;
  }

  /**
   * Returns true when the two units share a primary key or a conversion exists in either
   * direction; a found conversion is stored in the cache under both directions.
   */
  private boolean conversionExists(IUnitOfMeasure from, IUnitOfMeasure to) throws BOException
  {
    if (from == null || to == null)
      return false ;
    
    PrimaryKey fromUOMKey = from.getPrimaryKey() ;
    PrimaryKey toUOMKey = to.getPrimaryKey() ;
    if (fromUOMKey.getStringRepresentation().equals(toUOMKey.getStringRepresentation()))
      return true ;
    
    // Cache keys are built from the string forms of the two keys joined by "|", so A to B and B to
    // A are separate entries.
    String hashKeyFromTo = fromUOMKey + SEPERATOR + toUOMKey ;
    BigDecimal factor = (BigDecimal) factors.get(hashKeyFromTo) ;
    
    if (factor == null)
    {
      String hashKeyToFrom = toUOMKey + SEPERATOR + fromUOMKey;
      factor = (BigDecimal) factors.get(hashKeyToFrom) ;
      // Only when neither direction is cached is the backend queried; a conversion that is not
      // found is not cached, so it is looked up again next time.
      if (factor == null)
      {
        UnitOfMeasureConversionDTO unomConv = null ;
        try
        {
          unomConv = UnitOfMeasureConversionHome.create().findEitherWay(fromUOMKey,toUOMKey);
        }
        catch (com.itellium.jack.bo.BOException ex)
        {
          throw BOException.wrapJackBOException(ex) ;
        }
        catch (RemoteException ex)
        {
          throw new BOException("Error retieving uom conversion factor",ex) ;
        }
        if (unomConv != null)
        {
          // The stored conversion may run either way; its from-key decides whether the factor can
          // be used as given or must be inverted.
          if (unomConv.getUnomFromID().getStringRepresentation().equals(fromUOMKey.getStringRepresentation()))
          {
            factors.put(hashKeyFromTo, unomConv.getMultiplicationFactor()) ;
            factor = unomConv.getMultiplicationFactor() ;
          }
          else
          {
            factors.put(hashKeyToFrom, unomConv.getMultiplicationFactor()) ;
            // Example: a stored conversion from B to A with factor 4, asked for A to B, caches B|A
            // = 4 and A|B = 1/4 = 0.250000000000, to 12 decimal places with half-up rounding.
            factor = Constants.ONE.divide(unomConv.getMultiplicationFactor(), 12, BigDecimal.ROUND_HALF_UP) ;
            factors.put(hashKeyFromTo, factor) ;
          }
        }
      }
    }
    return factor != null;
  }

  /** 
   * <B>Purpose</B><br>
   * Wrapper class for generic object to use in view
   */
  public class ObjectWrapper
  {
    /**
     * Holds messages that are already escaped, in the order they were added.
     */
    Vector messages = new Vector() ;
    
    /**
     * Add an HTML-safe message
     * @param message
     */
    public void addMessage(String message)
    {
      if (message != null)
        messages.add(StringUtils.makeHTMLSafe(message)) ;
    }

		/**
		 * Accessor method for returning the messages
     * @return String
		 */
		public String getMessage()
    {
      // Joins the messages with "<br>" between them: "a" and "b" give "a<br>b", a single message
      // gives itself, and no messages give an empty string.
      StringBuffer sb = new StringBuffer() ;
      
      for (int i=0; i < messages.size(); i++) 
      {
        if (i > 0)
          sb.append("<br>") ;
        sb.append((String) messages.elementAt(i)) ;
      }
      return sb.toString() ;
		}
    
    
  }

  /**
   * One result row on the page; the controller assigns name and unom directly, and key and
   * primaryKey keep their empty defaults unless set elsewhere.
   */
  public class InfoWrapper extends ObjectWrapper
  {
    String name = "";
    String key = "";
    String primaryKey = "" ;
    String unom = "" ;
    
    public InfoWrapper()
    {
      super();
    }

    public String getPrimaryKey()
    {
      return primaryKey;
    }

    public String getKey()
    {
      return key ;
    }
    
    public String getName()
    {
      return name;
    }

    public String getUnom()
    {
      return unom ;
    }

  }

  /**
   * Pairs a product with its InfoWrapper rows; the controller creates one only for products that
   * have errors.
   */
  public class ProductWrapper
  {
    IProduct product ;
    Collection info ;
    
    /**
     * get product.
     * @return IProduct
     */
    public IProduct getProduct()
    {
      return product;
    }
    
    public Collection getInfo()
    {
      return info ;
    }
  }
}
