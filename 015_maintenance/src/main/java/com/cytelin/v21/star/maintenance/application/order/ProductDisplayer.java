package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Displays one product on the order screens. It is built either from an IProduct or through
 * setters, as the popup controller does; in the second case product stays null and the date
 * getters return null.
 */
public class ProductDisplayer extends BaseDisplayer
{

  private IProduct product; // The actual product this displayer is
  // wrapping
  
  private String sku;
  
  private String name;

  private String packSize;

  private String caseSize;

  private String status;

  private String freeText;

  private String promotionNumber;

  private PrimaryKey packSizeKey;

  private PrimaryKey caseSizeKey;

  private String quantity;

  /**
   * Both collections start empty rather than null. Their setters keep the caller's collection as
   * given.
   */
  private Collection unitContainer = new ArrayList();

  private Collection caseSizePrices = new ArrayList();

  private String selectedCaseQuantity;

  /**
   * Holds the code of the unit that was chosen from caseSizePrices.
   */
  private String selectedCaseUnomCode; // the unom that was selected from

                                          // caseSizePrices

  private String maxQtyFieldSize;

  /**
   * Both int settings default to 0 until set.
   */
  private int prodHandling = 0;

  private int formatConstant = 0;

  private String supplierProductCode;

  private String supplierType;

  private String locationRef;

  private String showCheckBox;

  private String sellingCode;


	/**
	 * Used to contain the price corresponding to the quantity selected 
	 * for ordering that is relevant for the units of measure selected 
	 * for the ordered quantity.
	 */
  private CaseSizePrice selectedUnitContainer;

  /**
   * Unlike the IProduct constructor, this one leaves quantity and every other field null.
   */
  public ProductDisplayer()
  {
  }

  /**
   * product must be non-null. Code, name, pack size and status are copied once here, so later
   * changes to the product do not show in these fields. caseSize is not set.
   */
  public ProductDisplayer(IProduct product)
  {
    this.product = product;
    this.sku = product.getCode();
    this.name = product.getName();
    this.packSize = product.getPackSize();
    this.status = product.getStatus();
    quantity = "0";
  }

  public String getPromotionNumber()
  {
    return promotionNumber;
  }

  public void setPromotionNumber(String promotionNumber)
  {
    this.promotionNumber = promotionNumber;
  }

  public String getLocationRef()
  {
    return locationRef;
  }

  public void setLocationRef(String locnRef)
  {
    this.locationRef = locnRef;
  }

  /**
   * @return Returns the product.
   */
  public IProduct getProduct()
  {
    return product;
  }

  /**
   * @param product
   *          The product to set.
   */
  public void setProduct(IProduct product)
  {
    this.product = product;
  }

  public String getSupplierType()
  {
    return supplierType;
  }

  /**
   * @param supplierType
   *          The supplierType to set.
   */
  public void setSupplierType(String supplierType)
  {
    this.supplierType = supplierType;
  }

  public void addCaseSizePrice(CaseSizePrice csp)
  {
    // Appends to whichever collection is current, including one passed to setCaseSizePrices.
    // Duplicates are kept.
    caseSizePrices.add(csp);
  }

  public Collection getCaseSizePrices()
  {
    return caseSizePrices;
  }

  public void setCaseSizePrices(Collection caseSizePrices)
  {
    this.caseSizePrices = caseSizePrices;
  }

  /**
   * @return Returns the selectedCaseQuantity.
   */
  public String getSelectedCaseQuantity()
  {
    return selectedCaseQuantity;
  }

  /**
   * @param selectedCaseQuantity
   *          The selectedCaseQuantity to set.
   */
  public void setSelectedCaseQuantity(String selectedCaseQuantity)
  {
    this.selectedCaseQuantity = selectedCaseQuantity;
  }

  /**
   * @param selectedCaseQuantityUnomCode
   *          The selectedCaseQuantity UOM code to set.
   */
  public void setSelectedCaseUnomCode(String selectedCaseQuantityUnomCode)
  {
    this.selectedCaseUnomCode = selectedCaseQuantityUnomCode;
  }

  public String getSelectedCaseUnomCode()
  {
    return selectedCaseUnomCode;
  }

  /**
   * @return Returns the freeText.
   */
  public String getFreeText()
  {
    return freeText;
  }

  /**
   * @param freeText
   *          The freeText to set.
   */
  public void setFreeText(String freeText)
  {
    this.freeText = freeText;
  }

  /**
   * Gets the CostPrice associated with the SelectedUnitContainer for display purposes. If no
   * SelectedUnitContainer exists, then an empty String is returned. If a SelectedUnitContainer
   * exists, but has no CostPrice associated, then "0.00" is returned
   * 
   * @return String - A string representation of the Cost Price
   */
  public String getCostPrice()
  {
    if (this.getSelectedUnitContainer() == null)
    {
      return "";
    } // if

    // A present price is rounded half-up to two places, e.g. 12.345 gives "12.35" and 1.5 gives
    // "1.50".
    BigDecimal cp = this.getSelectedUnitContainer().getCostPrice();
    if (cp == null)
    {
      return "0.00";
    } // if
    return cp.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
  }
  
  /**
   * @return Returns the unitContainer.
   */
  public Collection getUnitContainer()
  {
    return unitContainer;
  }

  /**
   * @param unitContainer
   *          The unitContainer to set.
   */
  public void setUnitContainer(Collection unitContainer)
  {
    this.unitContainer = unitContainer;
  }

  /**
   * @return Returns the status.
   */
  public String getStatus()
  {
    return status;
  }

  /**
   * @param status
   *          The status to set.
   */
  public void setStatus(String status)
  {
    this.status = status;
  }

  /**
   * @return Returns the sku.
   */
  public String getSku()
  {
    return sku;
  }

  /**
   * @param sku
   *          The sku to set.
   */
  public void setSku(String sku)
  {
    this.sku = sku;
  }

  /**
   * @return Returns the name.
   */
  public String getName()
  {
    return name;
  }

  /**
   * @param name
   *          The name to set.
   */
  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * @return Returns the packSize.
   */
  public String getPackSize()
  {
    return packSize;
  }

  /**
   * @param packSize
   *          The packSize to set.
   */
  public void setPackSize(String packSize)
  {
    this.packSize = packSize;
  }

  /**
   * @return Returns the caseSize.
   */
  public String getCaseSize()
  {
    return caseSize;
  }

  /**
   * @param caseSize
   *          The caseSize to set.
   */
  public void setCaseSize(String caseSize)
  {
    this.caseSize = caseSize;
  }

  /**
   * @return Returns the packSizeKey.
   */
  public PrimaryKey getPackSizeKey()
  {
    return packSizeKey;
  }

  /**
   * @param packSizeKey
   *          The packSizeKey to set.
   */
  public void setPackSizeKey(PrimaryKey packSizeKey)
  {
    this.packSizeKey = packSizeKey;
  }

  /**
   * @return Returns the caseSizeKey.
   */
  public PrimaryKey getCaseSizeKey()
  {
    return caseSizeKey;
  }

  /**
   * @param caseSizeKey
   *          The caseSizeKey to set.
   */
  public void setCaseSizeKey(PrimaryKey caseSizeKey)
  {
    this.caseSizeKey = caseSizeKey;
  }

  /**
   * @return Returns the quantity.
   */
  public String getQuantity()
  {
    return quantity;
  }

  /**
   * @param quantity
   *          The quantity to set.
   */
  public void setQuantity(String quantity)
  {
    this.quantity = quantity;
  }

  public String getMaxQtyFieldSize()
  {
    return maxQtyFieldSize;
  }

  public void setMaxQtyFieldSize(String s)
  {
    maxQtyFieldSize = s;
  }

  public int getProdHandling()
  {
    return prodHandling;
  }

  public void setProdHandling(int i)
  {
    prodHandling = i;
  }

  public int getFormatConstant()
  {
    return formatConstant;
  }

  public String getSupplierProductCode()
  {
    return this.supplierProductCode;
  }

  /**
   * Unlike getCostPrice, a container with no margin gives "" rather than "0.00". A present margin
   * is rounded half-up to two places, e.g. 33.335 gives "33.34".
   */
  public String getMargin()
  {
    if (this.getSelectedUnitContainer() == null)
    {
      return "";
    } // if

    BigDecimal mgn = this.getSelectedUnitContainer().getMargin();
    if (mgn == null)
    {
      return "";
    }
    return mgn.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
  }

  public void setFormatConstant(int i)
  {
    formatConstant = i;
  }

  public void setSupplierProductCode(String suppProdCode)
  {
    this.supplierProductCode = suppProdCode;
  }

  public CaseSizePrice getSelectedUnitContainer()
  {
    return selectedUnitContainer;
  }

  public void setSelectedUnitContainer(CaseSizePrice selectedUnitContainer)
  {
    this.selectedUnitContainer = selectedUnitContainer;
  }

  public String getShowCheckBox()
  {
    return showCheckBox;
  }

  public void setShowCheckBox(String showCheckBox)
  {
    this.showCheckBox = showCheckBox;
  }

  public String getSellingCode()
  {
    return sellingCode;
  }

  public void setSellingCode(String sellcode)
  {
    this.sellingCode = sellcode;
  }
  
  /**
   * Gets the Date Created of the underlying product object
   * 
   * @return Date - The value of the dateCreated field of the underlying product, or null
   */
  
  public java.util.Date getCreated()
  {
    if (product != null)
    {
      return product.getCreated();
    }
    else
    {
      return null;
    }

  }
  
  public java.util.Date getFirstSold()
  {
    if (product != null)
    {
      try
      {
        // BOException is rethrown unchecked so the getter keeps a plain signature. With no product
        // the result is null.
        return product.getProductStatistics().getDateFirstSold();
      }
      catch (BOException e)
      {
        throw new RuntimeException("Failed to get the date that the product was first sold", e);
      }
      
    }
    else
    {
      return null;
    }
  }
  
  /**
   * Gets the Date Last Sold of the underlying product object
   * @return Date - The date the product was last sold, or null if there is no product
   */
  
  public java.util.Date getLastSold()
  {
    if (product != null)
    {
      try
      {
        // Works like getFirstSold. A BOException becomes a RuntimeException carrying the original
        // as its cause.
        return product.getProductStatistics().getDateLastSold();
      }
      catch (BOException e)
      {
        throw new RuntimeException("Failed to get the date that the product was last sold", e);
      }
      
    }
    else
    {
      return null;
    }
  }
  
}
