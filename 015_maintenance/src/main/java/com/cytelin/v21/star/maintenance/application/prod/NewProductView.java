/*
 * Holds the product maintenance form as display strings, flags and option lists, and is read and
 * validated by MaintainProductCtrl. initialise copies a domain product into the form. It fills the
 * full details only when the product has a status; a product without one is marked as new instead.
 * The preferred supplier decides the supplier code, name, price and minimum quantity. The group
 * and its parent group are read through the group manager. The no-argument reset clears the copied
 * values and replaces the four option collections with empty lists, so their getters return
 * non-null lists.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductGroup;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.supplier.ISupplierProduct;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Product View
 *
 */

public class NewProductView extends BaseValidatorView{

  /**
   * The product the form was initialised with; MaintainProductCtrl checks its primary key to
   * choose between add and update.
   */
  private IProduct product;
  private boolean centralProd;
  private boolean productStop;
  private String productStopText;
  /**
   * Set from the central-product flag in initialise and not cleared by reset().
   */
  private boolean disableCode;	//Disable title view change controller code
  /**
   * Holds the primary key string of the product's status, or an empty string for a new product.
   */
  private String productStatus;
  private boolean disableStatus;
  private boolean newProduct;
  private boolean supplierDisabled;
  private PrimaryKey productId;
  private String vat;
  /**
   * After initialise this holds only the last two characters of the stored code, while
   * MaintainProductCtrl pads a submitted value to 13 digits.
   */
  private String sellingCode;
  private boolean sellingCodeDisabled;
  private String productReceiptDesc;
  private String productDesc;
  private String sku;
  private String name;
  private String supplierCode;
  private String supplierName;
  private String minOrderQuantity;
  private String supplierPrice;
  private String supplierUnitDescription;
  private String fullRetailPrice;
  private String productMeasure;
  private String fuelGrade;
  private String group;
  private String groupName;
  private String groupHeader;
  private String eftGroup;
  private String eftGroupName;
  /**
   * Becomes true when any supplier product is visited before the preferred one, or when there are
   * entries and none is preferred.
   */
  private boolean alternatives;
  private Collection supplierProducts;
  /**
   * The first supplier product flagged as a preferred buy, or null when none is.
   */
  private ISupplierProduct preferredSupplier;
  private String headerCSS;
  /**
   * Option lists for the form; reset() replaces each with a new empty ArrayList.
   */
  private Collection productStatuses;
  private Collection vatRates;
  private Collection productMeasures;
  private Collection fuelGrades;

  // initialise method
  // products per store
  public void initialise(IProduct product, HttpServletRequest request){
    try {
      IOrganisationalUnitBE store = 
              StrutsActionHelper.getStore(request);
      // disabled settings
      this.product = product;
      // Both flags are copied for every product, even one that takes the new-product branch below.
      productStop = product.isProductStopped();
      productStopText = "";
      centralProd = product.isCentralProduct();
      disableCode = product.isCentralProduct();

      // Only a product with a status gets its details copied. Without a status the product is
      // treated as new and gets an empty status and an empty supplier list.
      if (product.getProductStatus() != null) {
        // get header colour and status
        setHeaderCSS(ProductHelper.getHeaderClass(product.getProductStatus().getConstant(), request));
        productStatus = product.getProductStatus().
                        getPrimaryKey().getStringRepresentation();

        // general details
        sku = product.getCode();
        productId = product.getPrimaryKey();
        name = product.getName();
        productDesc = product.getDescription();
        productReceiptDesc = product.getReceiptDescription();
        if (product.getProductMetric() != null){
          productMeasure = product.getProductMetric().getPerUnitUnitOfMeasure().getCode();
        }

        if (product.getFuelGrade() != null){
          fuelGrade = product.getFuelGrade().getProperty();
        }

        // getPrices() is assumed to return non-null; only the current retail price itself is
        // null-checked.
        if (product.getPrices().getCurrentRetailPrice() != null){
          fullRetailPrice = product.getPrices().getCurrentRetailPrice().
                            getPrice().toString();
        }
        supplierProducts = product.getSupplierProducts();
        if(supplierProducts != null){
          // Scans in collection order and stops at the first preferred entry. For example, [A,
          // B(preferred), C] sets alternatives and picks B, while [B(preferred), A] picks B and
          // leaves alternatives false.
          Iterator i = supplierProducts.iterator();
          while(i.hasNext()){
            ISupplierProduct suppProd = (ISupplierProduct)i.next();
            if(suppProd.isPreferedBuy()){
              preferredSupplier = suppProd;
              break;
            }
            alternatives = true;
          }
          if(preferredSupplier !=  null){
            if(preferredSupplier.getSupplier()!= null){
              supplierCode = preferredSupplier.getSupplier().getCode();
              supplierName = preferredSupplier.getSupplier().getName();
              // Read only when the supplier is present, and assumes the purchase unit of measure
              // is non-null.
              supplierUnitDescription = preferredSupplier.getPurchaseUnitOfMeasure().getDescription();
            }
            if(preferredSupplier.getMinimumOrderQuantity() != null){
              minOrderQuantity = preferredSupplier.getMinimumOrderQuantity().toString();
            }
             // The price text is copied only when both the price object and its value exist, so
             // supplierPrice otherwise keeps its earlier value.
             if(preferredSupplier.getCurrentPrice() != null && preferredSupplier.getCurrentPrice().getPrice() != null){
              	supplierPrice=preferredSupplier.getCurrentPrice().getPrice().toString();
              }
          }
        }
        // product group
        IProductGroup merchGroup = product.getProductGroup(1);
        if ( merchGroup != null ){
          group = merchGroup.getCode();
          groupName = merchGroup.getName();
          // The header text is built from the group key and the product's own organisational unit,
          // whereas the lookup below uses the current store.
          groupHeader = ProductHelper.getHierarchyText(merchGroup.
                                            getPrimaryKey(), product.getOrgUnit());
          // call org node to get node above product group
          IProductGroupBE tempGroup =
              ProductGroupManagerHome.create().fetchBE(merchGroup.getPrimaryKey(), store, 21);
          // The parent group's code and name fill the eftGroup fields; with no group found or no
          // parent, they keep their earlier values.
          if(tempGroup != null){
            if(tempGroup.getParentGroup() != null){
            	eftGroup = tempGroup.getParentGroup().getGroupCode();
            	eftGroupName = tempGroup.getParentGroup().getGroupName();
            }
          }
        }
        
        // get vat
        if (product.getTaxDetails() != null){
          // Only the tax details are null-checked; a missing tax rate inside them would fail here.
          vat = product.getTaxDetails().getTaxRate().getCode();
        }
        
        // selling code
        if (product.getSellingCodes()!= null){
          // Only the first code of this type is used. The stored code needs at least two
          // characters for the substring below.
          List codes = product.getSellingsCodeOfType(110002);
          if(codes != null && codes.size() > 0){
            ISellingCode sellingCode = (ISellingCode)codes.get(0);
            // Keeps the last two characters, so a stored "0000000000123" shows as "23".
            this.sellingCode = sellingCode.getCode().substring(sellingCode.
                    			getCode().length() - 2);
            // Reported through isSellingCodeDisabled; it has no setter, so only initialise and
            // reset() change it.
            sellingCodeDisabled = true;
          }
        }
      }
      else{	// set new product fields
        productStatus = "";
        newProduct = true;
        // An empty list rather than null, so getSupplierProducts can be iterated for a new
        // product.
        supplierProducts = new Vector();
      }
    } catch (BOException e) {
      // All three failures are logged with their cause and passed on to the caller.
      log.fatal("Failed to initialise form", e);
      throw new RuntimeException("Failed to initialise form", e);
    } catch (com.itellium.jack.bo.BOException e) {
      log.fatal("Failed to initialise form", e);
      throw new RuntimeException("Failed to initialise form", e);
    } catch (RemoteException e) {
      log.fatal("Failed to initialise form", e);
      throw new RuntimeException("Failed to initialise form", e);
    }
  }



  // constructor
  /**
   * Default constructor
   */
  public NewProductView(){
  }


  public IProduct getProduct(){
    return product;
  }

  public boolean isCentralProd(){
    return centralProd;
  }

  public boolean isProductStop(){
    return productStop;
  }

  public String getProductStopText(){
    return productStopText;
  }

  public boolean isDisableCode(){
    return disableCode;
  }

  public void setDisableCode(boolean b){
    disableCode = b;
  }

  public String getHeaderCSS(){
    return headerCSS;
  }

  public void setHeaderCSS(String string){
    headerCSS = string;
  }
  
  public String getProductStatus(){
    return productStatus;
  }

  public void setProductStatus(String string){
    productStatus = string;
  }

  public boolean isDisableStatus(){
    return disableStatus;
  }

  public void setDisableStatus(boolean b){
    disableStatus = b;
  }

  public String getVat(){
    return vat;
  }

  public void setVat(String string){
    vat = string;
  }

  public String getSellingCode(){
    return sellingCode;
  }

  public void setSellingCode(String string){
    sellingCode = string;
  }

  public String getProductReceiptDesc(){
    return productReceiptDesc;
  }

  public void setProductReceiptDesc(String string){
    productReceiptDesc = string;
  }

  public String getProductDesc(){
    return productDesc;
  }

  public void setProductDesc(String string){
    productDesc = string;
  }

  public String getSku(){
    return sku;
  }

  public void setSku(String string){
    sku = string;
  }

  public String getName(){
    return name;
  }

  public void setName(String string){
    name = string;
  }

  public boolean isNewProduct(){
    return newProduct;
  }

  public void setNewProduct(boolean b){
    newProduct = b;
  }

  public PrimaryKey getProductId(){
    return productId;
  }

  /**
   * The submitted string is wrapped in a SimplePrimaryKey, so the form posts text while the view
   * keeps a key.
   */
  public void setProductId(String string){
    productId = new SimplePrimaryKey(string);
  }

  public String getMinOrderQuantity(){
    return minOrderQuantity;
  }

  public void setMinOrderQuantity(String string){
    minOrderQuantity = string;
  }

  public String getSupplierPrice(){
    return supplierPrice;
  }

  public void setSupplierPrice(String string){
    supplierPrice = string;
  }

  public boolean isSupplierDisabled(){
    return supplierDisabled;
  }

  public void setSupplierDisabled(boolean b){
    supplierDisabled = b;
  }

  public String getSupplierCode(){
    return supplierCode;
  }

  public void setSupplierCode(String string){
    supplierCode = string;
  }

  public String getSupplierName(){
    return supplierName;
  }

  public void setSupplierName(String string){
    supplierName = string;
  }

  public String getFullRetailPrice(){
    return fullRetailPrice;
  }

  public void setFullRetailPrice(String string){
    fullRetailPrice = string;
  }

  public String getProductMeasure(){
    return productMeasure;
  }

  public void setProductMeasure(String string){
    productMeasure = string;
  }

  public String getFuelGrade(){
    return fuelGrade;
  }

  public void setFuelGrade(String string){
    fuelGrade = string;
  }

  public Collection getProductStatuses(){
    return productStatuses;
  }

  public void setProductStatuses(Collection collection){
    productStatuses = collection;
  }

  public Collection getVatRates(){
    return vatRates;
  }

  public void setVatRates(Collection collection){
    vatRates = collection;
  }

  public Collection getProductMeasures(){
    return productMeasures;
  }

  public void setProductMeasures(Collection collection){
    productMeasures = collection;
  }

  public Collection getFuelGrades(){
    return fuelGrades;
  }

  public void setFuelGrades(Collection collection){
    fuelGrades = collection;
  }

  public String getGroup(){
    return group;
  }

  public void setGroup(String string){
    group = string;
  }

  public String getGroupName(){
    return groupName;
  }

  public void setGroupName(String string){
    groupName = string;
  }

  public String getEftGroup(){
    return eftGroup;
  }

  public void setEftGroup(String string){
    eftGroup = string;
  }

  public String getEftGroupName(){
    return eftGroupName;
  }

  public void setEftGroupName(String string){
    eftGroupName = string;
  }

  public String getSupplierUnitDescription(){
    return supplierUnitDescription;
  }

  public void setSupplierUnitDescription(String string){
    supplierUnitDescription = string;
  }

  public boolean isSellingCodeDisabled(){
    return sellingCodeDisabled;
  }

  public String getGroupHeader(){
    return groupHeader;
  }

  public void setGroupHeader(String string){
    groupHeader = string;
  }

  /**
   * Clears the values initialise copies, and sellingCodeDisabled, but leaves the other boolean
   * flags as they were.
   */
  public void reset(){
      productStopText=null;
      productStatus=null;
      productId=null;
      vat=null;
      sellingCode=null;
      productReceiptDesc=null;
      productDesc=null;
      sku=null;
      name=null;
      supplierCode=null;
      supplierPrice=null;
      supplierName=null;
      supplierProducts=null;
      supplierUnitDescription=null;
      preferredSupplier=null;
      sellingCodeDisabled=false;
      minOrderQuantity=null;
      supplierPrice=null;
      fullRetailPrice=null;
      productMeasure=null;
      fuelGrade=null;
      group=null;
      groupName=null;
      groupHeader=null;
      eftGroup=null;
      eftGroupName=null;
      headerCSS=null;
    product=null;

    // Fresh empty lists rather than null, so option getters are safe to iterate after a reset.
    productStatuses=new ArrayList();
    vatRates=new ArrayList();
    productMeasures=new ArrayList();
    fuelGrades=new ArrayList();
  }

  /**
   * Only delegates to the superclass; it does not call reset(), so the clearing above happens only
   * when reset() is called directly.
   */
  public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest){
    super.reset(actionMapping, httpServletRequest);

  }
  

  public Collection getSupplierProducts(){
    return supplierProducts;
  }

}
