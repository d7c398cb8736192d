package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Form for the shelf edge label list search. Fields are strings bound from the request; only
 * selected is an int.
 */
public class ShelfEdgeLabelListsFindView extends BaseFindView {

	/**
	 * Rows per page, returned by getPageSize and used as the block size when paging.
	 */
	private static final int PAGE_SIZE = 17;

	private String primaryKey = null;
	private String sellingCodeKey = null;
	private String productKey = null;
	private String mediaKey = null;
	private String noToPrint = null;
	private String displayDate = null;
	private String printed = null;
	private String orguID = null;
	private String valcIDReason = null;
	private String valcIDSubReason = null;
	private String price = null;
	private String name = null;
	private String skuCode = null;
	private String selcCode = null;
	private String prgpCode = null;
	private String prodText = null;
	private String pricePerText = null;
	private String georKey = null;
	private String sizeText = null;
	private String requestConstant = null;
	private String statusConstant = null;
	private String orderDate = null;
	private String userKey = null;
	private String valcIDSource = null;	
	private String valcIDStatus = null;
	/**
	 * The fields from here to errorMessage start as "", unlike the earlier fields, which start as
	 * null.
	 */
	private String lastPrinted = "";
	private String batchKey = "";
	private String prodDesc = "";
	private String packSize = "";
	private String retailPrice = "";
	private String prodStatus = "";
	private String stockHolding = "";
	private String lastSold = "";
	private String errorMessage = "";
  /**
   * Expected to be "0" to "3" and parsed by the controller; blank or null is treated as "1".
   */
  private String selection = null;
  private String allChecked =null;
  private String selectedTab = null;
	private int selected;

	public int getSelected() {
		return selected;
	}



	public void setSelected(int selected) {
		this.selected = selected;
	}



	/**
	 * @return Returns the primaryKey.
	 */
	public String getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * @param key The primaryKey to set.
	 */
	public void setPrimaryKey(String key) {
		this.primaryKey = key;
	}



	public int getPageSize() {
		return PAGE_SIZE;
	}



	/**
	 * @return Returns the sellingCodeKey.
	 */
	public String getSellingCodeKey() {
		return sellingCodeKey;
	}



	/**
	 * @param sellingCodeKey The sellingCodeKey to set.
	 */
	public void setSellingCodeKey(String sellingCodeKey) {
		this.sellingCodeKey = sellingCodeKey;
	}



	/**
	 * @return Returns the productKey.
	 */
	public String getProductKey() {
		return productKey;
	}



	/**
	 * @param productKey The productKey to set.
	 */
	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}



	/**
	 * @return Returns the mediaKey.
	 */
	public String getMediaKey() {
		return mediaKey;
	}



	/**
	 * @param mediaKey The mediaKey to set.
	 */
	public void setMediaKey(String mediaKey) {
		this.mediaKey = mediaKey;
	}



	public String getNoToPrint() {
    return noToPrint;
  }



  public void setNoToPrint(String noToPrint) {
    this.noToPrint = noToPrint;
  }



  public String getDisplayDate() {
    return displayDate;
  }



  public void setDisplayDate(String displayDate) {
    this.displayDate = displayDate;
  }



  public String getPrinted() {
    return printed;
  }



  public void setPrinted(String printed) {
    this.printed = printed;
  }



  /**
	 * @return Returns the orguID.
	 */
	public String getOrguID() {
		return orguID;
	}



	/**
	 * @param orguID The orguID to set.
	 */
	public void setOrguID(String orguID) {
		this.orguID = orguID;
	}



	/**
	 * @return Returns the valcIDReason.
	 */
	public String getValcIDReason() {
		return valcIDReason;
	}



	/**
	 * @param valcIDReason The valcIDReason to set.
	 */
	public void setValcIDReason(String valcIDReason) {
		this.valcIDReason = valcIDReason;
	}



	/**
	 * @return Returns the valcIDSubReason.
	 */
	public String getValcIDSubReason() {
		return valcIDSubReason;
	}



	/**
	 * @param valcIDSubReason The valcIDSubReason to set.
	 */
	public void setValcIDSubReason(String valcIDSubReason) {
		this.valcIDSubReason = valcIDSubReason;
	}



	/**
	 * @return Returns the price.
	 */
	public String getPrice() {
		return price;
	}



	/**
	 * @param price The price to set.
	 */
	public void setPrice(String price) {
		this.price = price;
	}



	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}



	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}



	/**
	 * @return Returns the skuCode.
	 */
	public String getSkuCode() {
		return skuCode;
	}



	/**
	 * @param skuCode The skuCode to set.
	 */
	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}



	/**
	 * @return Returns the selcCode.
	 */
	public String getSelcCode() {
		return selcCode;
	}



	/**
	 * @param selcCode The selcCode to set.
	 */
	public void setSelcCode(String selcCode) {
		this.selcCode = selcCode;
	}



	/**
	 * @return Returns the prgpCode.
	 */
	public String getPrgpCode() {
		return prgpCode;
	}



	/**
	 * @param prgpCode The prgpCode to set.
	 */
	public void setPrgpCode(String prgpCode) {
		this.prgpCode = prgpCode;
	}



	/**
	 * @return Returns the prodText.
	 */
	public String getProdText() {
		return prodText;
	}



	/**
	 * @param prodText The prodText to set.
	 */
	public void setProdText(String prodText) {
		this.prodText = prodText;
	}



	/**
	 * @return Returns the pricePerText.
	 */
	public String getPricePerText() {
		return pricePerText;
	}



	/**
	 * @param pricePerText The pricePerText to set.
	 */
	public void setPricePerText(String pricePerText) {
		this.pricePerText = pricePerText;
	}



	/**
	 * @return Returns the georKey.
	 */
	public String getGeorKey() {
		return georKey;
	}



	/**
	 * @param georKey The georKey to set.
	 */
	public void setGeorKey(String georKey) {
		this.georKey = georKey;
	}



	/**
	 * @return Returns the sizeText.
	 */
	public String getSizeText() {
		return sizeText;
	}



	/**
	 * @param sizeText The sizeText to set.
	 */
	public void setSizeText(String sizeText) {
		this.sizeText = sizeText;
	}



	/**
	 * @return Returns the requestConstant.
	 */
	public String getRequestConstant() {
		return requestConstant;
	}



	/**
	 * @param requestConstant The requestConstant to set.
	 */
	public void setRequestConstant(String requestConstant) {
		this.requestConstant = requestConstant;
	}



	/**
	 * @return Returns the statusConstant.
	 */
	public String getStatusConstant() {
		return statusConstant;
	}



	/**
	 * @param statusConstant The statusConstant to set.
	 */
	public void setStatusConstant(String statusConstant) {
		this.statusConstant = statusConstant;
	}



	/**
	 * @return Returns the orderDate.
	 */
	public String getOrderDate() {
		return orderDate;
	}



	/**
	 * @param orderDate The orderDate to set.
	 */
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}



	/**
	 * @return Returns the userKey.
	 */
	public String getUserKey() {
		return userKey;
	}



	/**
	 * @param userKey The userKey to set.
	 */
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}



	/**
	 * @return Returns the valcIDSource.
	 */
	public String getValcIDSource() {
		return valcIDSource;
	}



	/**
	 * @param valcIDSource The valcIDSource to set.
	 */
	public void setValcIDSource(String valcIDSource) {
		this.valcIDSource = valcIDSource;
	}



	/**
	 * @return Returns the valcIDStatus.
	 */
	public String getValcIDStatus() {
		return valcIDStatus;
	}



	/**
	 * @param valcIDStatus The valcIDStatus to set.
	 */
	public void setValcIDStatus(String valcIDStatus) {
		this.valcIDStatus = valcIDStatus;
	}



	/**
	 * @return Returns the lastPrinted.
	 */
	public String getLastPrinted() {
		return lastPrinted;
	}



	/**
	 * @param lastPrinted The lastPrinted to set.
	 */
	public void setLastPrinted(String lastPrinted) {
		this.lastPrinted = lastPrinted;
	}



	/**
	 * @return Returns the batchKey.
	 */
	public String getBatchKey() {
		return batchKey;
	}



	/**
	 * @param batchKey The batchKey to set.
	 */
	public void setBatchKey(String batchKey) {
		this.batchKey = batchKey;
	}



	/**
	 * @return Returns the prodDesc.
	 */
	public String getProdDesc() {
		return prodDesc;
	}



	/**
	 * @param prodDesc The prodDesc to set.
	 */
	public void setProdDesc(String prodDesc) {
		this.prodDesc = prodDesc;
	}



	/**
	 * @return Returns the packSize.
	 */
	public String getPackSize() {
		return packSize;
	}



	/**
	 * @param packSize The packSize to set.
	 */
	public void setPackSize(String packSize) {
		this.packSize = packSize;
	}






	/**
	 * @return Returns the errorMessage.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}


	/**
	 * @param errorMessage The errorMessage to set.
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}



	/**
	 * @return Returns the retailPrice.
	 */
	public String getRetailPrice() {
		return retailPrice;
	}



	/**
	 * @param retailPrice The retailPrice to set.
	 */
	public void setRetailPrice(String retailPrice) {
		this.retailPrice = retailPrice;
	}



	/**
	 * @return Returns the prodStatus.
	 */
	public String getProdStatus() {
		return prodStatus;
	}



	/**
	 * @param prodStatus The prodStatus to set.
	 */
	public void setProdStatus(String prodStatus) {
		this.prodStatus = prodStatus;
	}



	/**
	 * @return Returns the stockHolding.
	 */
	public String getStockHolding() {
		return stockHolding;
	}



	/**
	 * @param stockHolding The stockHolding to set.
	 */
	public void setStockHolding(String stockHolding) {
		this.stockHolding = stockHolding;
	}



	/**
	 * @return Returns the lastSold.
	 */
	public String getLastSold() {
		return lastSold;
	}



	/**
	 * @param lastSold The lastSold to set.
	 */
	public void setLastSold(String lastSold) {
		this.lastSold = lastSold;
	}


  public String getSelection() {
    return selection;
  }


  public void setSelection(String selection) {
    this.selection = selection;
  }
	
	public String getAllChecked() {
    return allChecked;
  }
	
	public void setAllChecked(String allChecked) {
    this.allChecked = allChecked;
  }

  public String getSelectedTab() {
      return selectedTab;
  }

  public void setSelectedTab(String selectedTab) {
      this.selectedTab = selectedTab;
  }
  
  /**
   * Button code that isSearchSelButtonPressed compares against selectedButton.
   */
  public final static int SEARCH_SEL_BUTTON = 100;
  
  /**
   * The submitted value is ignored; the press alone selects SEARCH_SEL_BUTTON and turns validation
   * on.
   */
  public void setSearchSelButton(String button) {
    selectButton(SEARCH_SEL_BUTTON, false);
    setValidate(true);
  }
  
  public boolean isSearchSelButtonPressed() {
    return selectedButton == SEARCH_SEL_BUTTON;
  }
  
  /**
   * Delegates unchanged to the base validation.
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
    return super.validate(mapping,request);
  }
	
}
