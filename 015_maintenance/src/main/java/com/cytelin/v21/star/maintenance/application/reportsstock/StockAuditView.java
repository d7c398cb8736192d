/*
 * Struts form that carries the stock audit selection between the display and run controllers.
 * Plain string fields hold the entered codes and the chosen option keys, while each option list is
 * a TreeMap that has to be assigned before entries are added to it. clearView resets the
 * selections. populateDescriptions fills the product, supplier and org unit names and the org unit
 * id from their codes, using the product, supplier and organisational unit services, before the
 * report parameters are read.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class StockAuditView extends BaseValidatorView
{
   /**
    * Product code as entered; populateDescriptions uses it to look up productName.
    */
   private String product;
   private String productName;

   /**
    * Dates are kept as the raw entered text, and StockAuditCtrl parses and reformats them.
    */
   private String dateFrom;
   private String dateTo;
   private String supplier;
   private String supplierName;
   private String orgUnit;
   private String orgUnitName;
   /**
    * Primary key of the org unit found by code, held as text; it is set only by
    * populateDescriptions.
    */
   private String orgUnitId;

   /**
    * Maps each movement type key to its label; stockMovementType holds the chosen key, which
    * StockAuditCtrl looks up here to get the description.
    */
   private TreeMap stockMovementTypeTreeMap = null;
   private String stockMovementType;

   /**
    * Option list for location, which StockAuditDisplayCtrl fills with the All entry alone.
    */
   private TreeMap locationsTreeMap = null;
   private String location;

   /**
    * Maps each category constant, as text, to its code-and-description label; stockCategory holds
    * the chosen constant, or blank for All.
    */
   private TreeMap stockCategoryTreeMap = null;
   private String stockCategory;

   /**
    * Same shape as the category map, but for stock condition constants; stockCondition holds the
    * chosen one.
    */
   private TreeMap stockConditionTreeMap = null;
   private String stockCondition;

   /**
    * StockAuditDisplayCtrl fills this with keys 3 and 1 for the price labels, and stockValuedAt
    * holds the chosen key.
    */
   private TreeMap stockValuedAtTreeMap = null;
   private String stockValuedAt;

   public String getProduct()
   {
      return product;
   }
   public void setProduct(String product)
   {
      this.product = product;
   }
   public String getProductName()
   {
      return productName;
   }
   public void setProductName(String productName)
   {
      this.productName = productName;
   }
   public String getDateFrom()
   {
      return dateFrom;
   }
   public void setDateFrom(String newDate)
   {
      dateFrom = newDate;
   }
   public String getDateTo()
   {
      return dateTo;
   }
   public void setDateTo(String newDate)
   {
      dateTo = newDate;
   }
   public String getSupplier()
   {
      return supplier;
   }
   public void setSupplier(String supplier)
   {
      this.supplier = supplier;
   }
   public String getSupplierName()
   {
      return supplierName;
   }
   public void setSupplierName(String supplierName)
   {
      this.supplierName = supplierName;
   }
   public String getOrgUnit()
   {
      return orgUnit;
   }
   public void setOrgUnit(String orgUnit)
   {
      this.orgUnit = orgUnit;
   }
   public String getOrgUnitName()
   {
      return orgUnitName;
   }
   public void setOrgUnitName(String orgUnitName)
   {
      this.orgUnitName = orgUnitName;
   }
   public String getOrgUnitId()
   {
      return orgUnitId;
   }
   public void setOrgUnitId(String orgUnitId)
   {
      this.orgUnitId = orgUnitId;
   }
   public TreeMap getStockMovementTypeTreeMap()
   {
      return stockMovementTypeTreeMap;
   }
   public void setStockMovementTypeTreeMap(TreeMap stockMovementTypeTreeMap)
   {
      this.stockMovementTypeTreeMap = stockMovementTypeTreeMap;
   }
   /**
    * The map field starts as null, so setStockMovementTypeTreeMap must be called before entries
    * are added, or put throws NullPointerException; a repeated key replaces the earlier label.
    */
   public void setStockMovementTypeTreeMapEntry(Object key, Object value)
   {
      this.stockMovementTypeTreeMap.put(key,value);
   }

   public String getStockMovementType()
   {
      return stockMovementType;
   }
   public void setStockMovementType(String stockMovementType)
   {
      this.stockMovementType = stockMovementType;
   }
   public TreeMap getLocationsTreeMap()
   {
      return locationsTreeMap;
   }
   public void setLocationsTreeMap(TreeMap locationsTreeMap)
   {
      this.locationsTreeMap = locationsTreeMap;
   }
   /**
    * The same ordering rule applies to each of the entry adders: assign the map first, then add
    * entries.
    */
   public void setLocationsTreeMapEntry(Object key, Object value)
   {
      this.locationsTreeMap.put(key,value);
   }
   public String getLocation()
   {
      return location;
   }
   public void setLocation(String location)
   {
      this.location = location;
   }
   public TreeMap getStockCategoryTreeMap()
   {
      return stockCategoryTreeMap;
   }
   public void setStockCategoryTreeMap(TreeMap stockCategoryTreeMap)
   {
      this.stockCategoryTreeMap = stockCategoryTreeMap;
   }
   public void setStockCategoryTreeMapEntry(Object key, Object value)
   {
      this.stockCategoryTreeMap.put(key,value);
   }
   public String getStockCategory()
   {
      return stockCategory;
   }
   public void setStockCategory(String stockCategory)
   {
      this.stockCategory = stockCategory;
   }
   public TreeMap getStockConditionTreeMap()
   {
      return stockConditionTreeMap;
   }
   public void setStockConditionTreeMap(TreeMap stockConditionTreeMap)
   {
      this.stockConditionTreeMap = stockConditionTreeMap;
   }
   public String getStockCondition()
   {
      return stockCondition;
   }
   public void setStockCondition(String stockCondition)
   {
      this.stockCondition = stockCondition;
   }
   public void setStockConditionTreeMapEntry(Object key, Object value)
   {
      this.stockConditionTreeMap.put(key,value);
   }
   public TreeMap getStockValuedAtTreeMap()
   {
      return stockValuedAtTreeMap;
   }
   public void setStockValuedAtTreeMap(TreeMap stockValuedAtTreeMap)
   {
      this.stockValuedAtTreeMap = stockValuedAtTreeMap;
   }
   public void setStockValuedAtTreeMapEntry(Object key, Object value)
   {
      this.stockValuedAtTreeMap.put(key,value);
   }
   public String getStockValuedAt()
   {
      return stockValuedAt;
   }
   public void setStockValuedAt(String stockValuedAt)
   {
      this.stockValuedAt = stockValuedAt;
   }
   /**
    * Resets the entered codes, names and selections to null but leaves the option maps in place;
    * the request is not read.
    */
   public void clearView(HttpServletRequest request)
   {
      this.setProduct(null);
      this.setProductName(null);

      this.setDateFrom(null);
      this.setDateTo(null);
      this.setStockMovementType(null);
      this.setStockCategory(null);
      this.setStockCondition(null);
      this.setSupplier(null);
      this.setSupplierName(null);

      this.setSupplier(null);
      this.setSupplierName(null);

      this.setOrgUnit(null);
      this.setOrgUnitName(null);
      this.setOrgUnitId(null);

      this.setStockValuedAt(null);
   }
   /**
    * Fills the name fields from the current codes; StockAuditCtrl calls this before reading
    * productName and supplierName.
    */
   public void populateDescriptions(HttpServletRequest request)
   {
      IUserContainer user = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
      user.getSystemClientOrgUnit().getPrimaryKey();
      try
      {
         // Product and supplier names are blanked first, so a blank code or a code with no match
         // ends with an empty name instead of an earlier one.
         this.setProductName("");
         this.setSupplierName("");

         IProductService productService = ProductServiceHome.create();
         DeprecatedProductDTO productDTO = null;
         if (!GenericValidator.isBlankOrNull(this.getProduct()))
         {
            // When the SKU lookup returns null, the product name is set to empty.
            productDTO = productService.findByProductSku(this.getProduct());
            this.setProductName(productDTO == null ? "" : productDTO.getProductName());
         }

         ISupplierService supplierService = SupplierServiceHome.create();
         SupplierDTO supplierDTO = null;
         if (!GenericValidator.isBlankOrNull(this.getSupplier()))
         {
            // Supplier lookup is by code alone, and a null result likewise gives an empty supplier
            // name.
            supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(this.getSupplier());
            this.setSupplierName(supplierDTO == null ? "" : supplierDTO.getSupplierName());
         }

         IOrganisationalUnitService organisationalUnitService = OrganisationalUnitServiceHome.create();
         OrganisationalUnitDTO organisationalUnitDTO = null;
         // Org unit name and id change only when a code is entered; if that code finds nothing,
         // both become empty strings.
         if (!GenericValidator.isBlankOrNull(this.getOrgUnit()))
         {
            organisationalUnitDTO = organisationalUnitService.findByCode(this.getOrgUnit());
            this.setOrgUnitName(organisationalUnitDTO == null ? "" : organisationalUnitDTO.getName());
            // The id is the found org unit's primary key turned into text.
            this.setOrgUnitId(organisationalUnitDTO == null ? "" : organisationalUnitDTO.getPrimaryKey().toString());
         }
      }
      catch (BOException boe)
      {
         // A service failure is logged and the method returns normally, keeping any names set
         // before the failure and leaving the rest as they were.
         log.error("StockAuditView.populateDescriptions", boe);
      }
      catch (RemoteException re)
      {
         log.error("StockAuditView.populateDescriptions", re);
      }
   }
}
