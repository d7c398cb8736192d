/*
 * Holds one supplier-product link row of table SOL_PROD_LINK: order limits, lead time, units of
 * measure, shipping method, status, supplier, product and current price, with an org unit used as
 * context for product lookups. Several reference fields may hold an object whose primary key is
 * the only part used; each lazy getter asks canLazyLoadColumn, replaces the field with the object
 * fetched by that key, and calls setColumnLoaded so the fetch is not repeated, leaving null if it
 * failed. The product is resolved from prodId or the parent's key, and the product setters keep
 * prodId in step. getMarginPercent combines the lazily loaded price, contents quantity and
 * contents unit with the product's margin info.
 */
package com.cytelin.v21.star.domain.supplier;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IProductDTO;
import com.cytelin.v21.star.persistence.supplier.IPersistenceSupplierProductDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.HashMap;

public class SupplierProductBase extends BasePersistenceEntity implements IPersistenceSupplierProductDTO {

  /**
   * Table name handed to the persistence layer through getTableName.
   */
  private static final String TABLE_NAME = "SOL_PROD_LINK";

  private String code;
  private BigDecimal minimumOrderQuantity;
  private BigDecimal minimumOrderValue;
  private BigDecimal leadTime;
  private IValidationCode shippingMethod;
  private boolean preferedBuy;
  private boolean currentSupplier;
  private PrimaryKey supgKey;
  private BigDecimal contentsQuantity;
  private INewSupplier supplier;
  private IUnitOfMeasure leadTimeUnitOfMeasure;
  private IUnitOfMeasure contentsUnitOfMeasure;
  private IUnitOfMeasure purchaseUnitOfMeasure;
  private IValidationCode status;
  /**
   * Cached once a non-null price is found; while it is null, getCurrentPrice looks it up again on
   * each call.
   */
  private ISupplierPrice currentPrice;
  /**
   * Key of the linked product, written by the product setters and used by getProduct to load the
   * product when none is cached.
   */
  private PrimaryKey prodId;
  private IProduct product;
  /**
   * Scopes the product lookup in getProduct; setStore writes this field too.
   */
  private IOrganisationalUnitBE orgUnit;

  /**
   * Maps bean property paths, including nested ones such as status.primaryKey, to SOL_PROD_LINK
   * column names; a new raw map is built on each call, hence the unchecked suppression.
   */
  @SuppressWarnings("unchecked")
  @Override
  public HashMap getChangeXMLColumns()
  {
    HashMap columns = new HashMap();
    columns.put("primaryKey", "SOPL_ID");
    columns.put("parent.primaryKey", "PROD_ID");
    columns.put("supplier.supplierOrganisationLinkId", "SOL_ID");
    columns.put("preferedBuy", "SOPL_PREFER_BUY");
    columns.put("status.primaryKey", "VALC_ID_STATUS");

    return columns;
  }

  @Override
  public String getTableName()
  {
    return TABLE_NAME;
  }

  /**
   * Accepts the DTO only when it is also an IProduct; any other DTO, or null, leaves product and
   * prodId unchanged.
   */
  public void setProductFromDTO(IProductDTO prodDTO)
  {
    if (prodDTO != null && prodDTO instanceof IProduct)
    {
      this.product = (IProduct)prodDTO;
      prodId = product.getPrimaryKey();
    }
  }

  /**
   * Loads the product on first need: with nothing cached it uses prodId, or failing that the
   * parent's key, which is then stored in prodId, and scopes the lookup to getOrgUnit. Returns
   * null when neither key exists. Both checked failures surface as this package's BOException.
   */
  public IProduct getProduct()
      throws BOException
  {
    if (this.product == null && (prodId != null || (getParent() != null && getParent().getPrimaryKey() != null)))
    {
      try
      {
        if (prodId == null)
        {
          prodId = getParent().getPrimaryKey();
        }
        this.product = ProductManagerHome.create().findByPrimaryKey(prodId, this.getOrgUnit());
      }
      catch (com.itellium.jack.bo.BOException ex)
      {
        // The other BOException type is converted rather than passed through, so callers deal with
        // one exception class.
        throw BOException.wrapJackBOException(ex);
      }
      catch (RemoteException ex)
      {
        throw new BOException("Exception fetching product", ex);
      }
    }
    return this.product;
  }


  /**
   * Keeps prodId matched to the product; passing null clears both, so getProduct then falls back
   * to the parent's key.
   */
  public void setProduct(IProduct product)
  {
    this.product = product;
    if (product != null)
    {
      prodId = product.getPrimaryKey();
    }
    else
    {
      prodId = null;
    }
  }

  public String getCode()
  {
    return code;
  }

  public void setCode(String code)
  {
    this.code = code;
  }

  public BigDecimal getMinimumOrderQuantity()
  {
    return minimumOrderQuantity;
  }

  public void setMinimumOrderQuantity(BigDecimal minimumOrderQuantity)
  {
    // Passes old and new value to setModified before storing; of the setters here only this one,
    // setPurchaseUnitOfMeasure, setPreferedBuy and setCurrentPrice call setModified, the rest just
    // assign.
    setModified(this.minimumOrderQuantity, minimumOrderQuantity);
    this.minimumOrderQuantity = minimumOrderQuantity;
  }

  public BigDecimal getMinimumOrderValue()
  {
    return minimumOrderValue;
  }

  public void setMinimumOrderValue(BigDecimal minimumOrderValue)
  {
    this.minimumOrderValue = minimumOrderValue;
  }

  public BigDecimal getLeadTime()
  {
    return leadTime;
  }

  public void setLeadTime(BigDecimal leadTime)
  {
    this.leadTime = leadTime;
  }

  public IUnitOfMeasure getLeadTimeUnitOfMeasure()
  {


    // canLazyLoadColumn decides whether the field still needs fetching; the field's own primary
    // key drives the fetch, any exception leaves the field null, and setColumnLoaded runs either
    // way so a failed fetch is not retried.
    if (canLazyLoadColumn(leadTimeUnitOfMeasure, "leadTimeUnitOfMeasure") == true)
    {
      try
      {
        leadTimeUnitOfMeasure = (IUnitOfMeasure) UnitOfMeasureManagerHome.create().fetchByPrimaryKey(leadTimeUnitOfMeasure.getPrimaryKey());
      } catch (Exception ex)
      {
        leadTimeUnitOfMeasure = null;
      }
      setColumnLoaded("leadTimeUnitOfMeasure");
    }

    if (leadTimeUnitOfMeasure == null)
    {
      return null;
    } else
    {
      return leadTimeUnitOfMeasure;
    }

  }

  public void setLeadTimeUnitOfMeasure(IUnitOfMeasure leadTimeUnitOfMeasure)
  {
    this.leadTimeUnitOfMeasure = leadTimeUnitOfMeasure;
  }

  public IUnitOfMeasure getContentsUnitOfMeasure()
  {
    if (canLazyLoadColumn(contentsUnitOfMeasure, "contentsUnitOfMeasure") == true)
    {
      try
      {
        // This unit also feeds getMarginPercent, so a failed fetch here makes the margin null.
        contentsUnitOfMeasure = (IUnitOfMeasure) UnitOfMeasureManagerHome.create().fetchByPrimaryKey(contentsUnitOfMeasure.getPrimaryKey());
      } catch (Exception ex)
      {
        contentsUnitOfMeasure = null;
      }
      setColumnLoaded("contentsUnitOfMeasure");
    }

    if (contentsUnitOfMeasure == null)
    {
      return null;
    } else
    {
      return contentsUnitOfMeasure;
    }

  }

  public void setContentsUnitOfMeasure(IUnitOfMeasure contentsUnitOfMeasure)
  {
    this.contentsUnitOfMeasure = contentsUnitOfMeasure;
  }

  public IUnitOfMeasure getPurchaseUnitOfMeasure()
  {
    if (canLazyLoadColumn(purchaseUnitOfMeasure, "purchaseUnitOfMeasure") == true)
    {
      try
      {
        purchaseUnitOfMeasure = (IUnitOfMeasure) UnitOfMeasureManagerHome.create().fetchByPrimaryKey(purchaseUnitOfMeasure.getPrimaryKey());
      } catch (Exception ex)
      {
        purchaseUnitOfMeasure = null;
      }
      setColumnLoaded("purchaseUnitOfMeasure");
    }


    if (purchaseUnitOfMeasure == null)
    {
      return null;
    } else
    {
      return purchaseUnitOfMeasure;
    }
  }

  public void setPurchaseUnitOfMeasure(IUnitOfMeasure purchaseUnitOfMeasure)
  {
    setModified(this.purchaseUnitOfMeasure, purchaseUnitOfMeasure);
    this.purchaseUnitOfMeasure = purchaseUnitOfMeasure;
  }

  public boolean isPreferedBuy()
  {
    return preferedBuy;
  }

  public void setPreferedBuy(boolean preferedBuy)
  {
    setModified(this.preferedBuy, preferedBuy);
    this.preferedBuy = preferedBuy;
  }

  public boolean isCurrentSupplier()
  {
    return currentSupplier;
  }

  public void setCurrentSupplier(boolean currentSupplier)
  {
    this.currentSupplier = currentSupplier;
  }

  public PrimaryKey getSupgKey()
  {
    return this.supgKey;
  }

  public void setSupgKey(PrimaryKey supgKey)
  {
    this.supgKey = supgKey;
  }

  public BigDecimal getContentsQuantity()
  {
    return this.contentsQuantity;
  }

  public void setContentsQuantity(BigDecimal contentsQuantity)
  {
    this.contentsQuantity = contentsQuantity;
  }

  public IValidationCode getShippingMethod()
  {
    if (canLazyLoadColumn(shippingMethod, "shippingMethod") == true)
    {
      try
      {
        // Shipping method and status resolve through the validation-code manager's
        // findByPrimaryKey, not the unit manager's fetchByPrimaryKey.
        shippingMethod = (IValidationCode) NewValidationCodeManagerHome.create().findByPrimaryKey(shippingMethod.getPrimaryKey());
      } catch (Exception ex)
      {
        shippingMethod = null;
      }
      setColumnLoaded("shippingMethod");
    }

    if (this.shippingMethod == null)
    {
      return null;
    } else
    {
      return this.shippingMethod;
    }
  }

  public void setShippingMethod(IValidationCode shippingMethod)
  {
    this.shippingMethod = shippingMethod;
  }

  public IValidationCode getStatus()
  {
    if (canLazyLoadColumn(status, "status") == true)
    {
      try
      {
        this.status = (IValidationCode) NewValidationCodeManagerHome.create().findByPrimaryKey(status.getPrimaryKey());
      } catch (Exception ex)
      {
        status = null;
      }
      setColumnLoaded("status");
    }

    if (this.status == null)
    {
      return null;
    } else
    {

      return this.status;
    }
  }

  public INewSupplier getSupplier()
  {

    if (canLazyLoadColumn(supplier, "supplier") == true)
    {
      try
      {
        // Resolved by key through NewSupplierManagerHome; on failure it becomes null and stays
        // null, because the column is still marked loaded.
        this.supplier = (INewSupplier) NewSupplierManagerHome.create().findByPrimaryKey(supplier.getPrimaryKey());
      } catch (Exception ex)
      {
        this.supplier = null;
      }
      setColumnLoaded("supplier");
    }

    if (supplier == null)
    {
      return null;
    } else
    {
      return this.supplier;
    }
  }

  public IOrganisationalUnitBE getOrgUnit()
  {
    return orgUnit;
  }

  public void setOrgUnit(IOrganisationalUnitBE orgUnit)
  {
    this.orgUnit = orgUnit;
  }

  public void setStatus(IValidationCode status)
  {
    this.status = status;
  }

  public void setSupplier(INewSupplier supplier)
  {
    this.supplier = supplier;
  }

  public void setStore(IPersistenceOrgUnit store)
  {
    // Casts the persistence org unit to the business type; an argument that is not an
    // IOrganisationalUnitBE throws ClassCastException.
    this.orgUnit = (IOrganisationalUnitBE) store;
  }

  /**
   * Returns the cached price if set; otherwise asks the supplier manager for the current price of
   * this link, which needs this object to be an ISupplierProduct. Any exception is swallowed and
   * null returned, and since null is not cached the lookup repeats on the next call.
   */
  public ISupplierPrice getCurrentPrice()
  {
    if (this.currentPrice != null)
    {
      return this.currentPrice;
    }
    try
    {
      this.currentPrice = NewSupplierManagerHome.create().findCurrentPrice((ISupplierProduct) this);

    } catch (Exception ex)
    {
    }
    return this.currentPrice;
  }

  public PrimaryKey getProdId()
  {
    return prodId;
  }

  public void setCurrentPrice(ISupplierPrice currentPrice)
  {
    // Uses the no-argument setModified, unlike the field setters that pass old and new values.
    setModified();
    this.currentPrice = currentPrice;
  }

  public void setProdId(PrimaryKey prodId)
  {
    this.prodId = prodId;
    // Drops the cached product so the next getProduct loads it by the new key.
    product = null;
  }

  /**
   * Returns null unless the current price, its price value, contents quantity and contents unit
   * are all present; a link with a price but no contents quantity, for example, yields null
   * without touching the product. Otherwise the product's margin info computes the percentage from
   * contents quantity, price and unit. The checks may trigger the price lookup and the lazy unit
   * fetch, and getProduct may throw BOException.
   */
  public BigDecimal getMarginPercent()
      throws BOException
  {
    BigDecimal marginPcnt = null;

    if (this.getCurrentPrice() != null && this.getCurrentPrice().getPrice() != null &&
        this.getContentsQuantity() != null &&
        this.getContentsUnitOfMeasure() != null)
    {
      marginPcnt = ((IProduct)this.getProduct()).getMarginInfo().calculateMargin(this.getContentsQuantity(),
          this.getCurrentPrice().getPrice(),
          this.getContentsUnitOfMeasure());
    }
    return marginPcnt;
  }
}
