package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Report row holding 26 text columns, each paired with an old_ counterpart. The current-value
 * setters report changes through setModified, while the old-value setters only assign. equals and
 * hashCode look only at the 26 current values, so two instances with different old_ values, or a
 * different action, modified or persisted state, still compare equal and hash alike.
 */
public class CentralItemsUpdateReport02DTO extends PersistenceEntityImpl {

   protected String orguId;
   /**
    * The old_ field is written only by its setOld setter, never by setOrguId, so it keeps whatever
    * the caller stored until that setter is called again. Every old_ field below follows this same
    * rule.
    */
   protected String old_orguId;

   protected String productName;
   protected String old_productName;

   protected String productHistoryDateTime;
   protected String old_productHistoryDateTime;

   /**
    * "Old" here belongs to the column name itself. This column's own snapshot is
    * old_productHistoryOldReceiptDescription, not one of the productHistoryNew fields.
    */
   protected String productHistoryOldReceiptDescription;
   protected String old_productHistoryOldReceiptDescription;

   protected String productHistoryOldProductStatus;
   protected String old_productHistoryOldProductStatus;

   protected String productHistoryOldProductGroupCode;
   protected String old_productHistoryOldProductGroupCode;

   protected String productHistoryNewProductGroupCode;
   protected String old_productHistoryNewProductGroupCode;

   protected String productHistoryNewProductStatus;
   protected String old_productHistoryNewProductStatus;

   protected String productHistoryNewReceiptDescription;
   protected String old_productHistoryNewReceiptDescription;

   protected String productGroupCode;
   protected String old_productGroupCode;

   /**
    * Held as text, so equals compares the characters: "1.0" and "1.00" are different prices here,
    * and a leading or trailing space also makes them unequal.
    */
   protected String price;
   protected String old_price;

   protected String sellingCodeName;
   protected String old_sellingCodeName;

   protected String productHistoryActionConstant;
   protected String old_productHistoryActionConstant;

   protected String productHistoryProductSku;
   protected String old_productHistoryProductSku;

   protected String productHistorySellingCodeCode;
   protected String old_productHistorySellingCodeCode;

   protected String priceConstant;
   protected String old_priceConstant;

   /**
    * Text like the other measures. Any arithmetic on it has to parse the string first, and a null
    * or non-numeric value is not rejected by this class.
    */
   protected String unitOfMeasureFactor;
   protected String old_unitOfMeasureFactor;

   protected String dryWeight;
   protected String old_dryWeight;

   protected String dryWeightId;
   protected String old_dryWeightId;

   protected String weight;
   protected String old_weight;

   protected String weightId;
   protected String old_weightId;

   protected String volume;
   protected String old_volume;

   protected String volumeId;
   protected String old_volumeId;

   protected String perUnit;
   protected String old_perUnit;

   protected String perUnitId;
   protected String old_perUnitId;

   /**
    * Text, so "5" and "05" make the DTO unequal even though they name the same amount.
    */
   protected String quantity;
   protected String old_quantity;

   /**
    * Package-private, so only code in this package can create instances. It declares BOException
    * although this body throws nothing.
    */
   CentralItemsUpdateReport02DTO() throws BOException {
   	// do nothing
   	}

   /**
	 * Returns the orguId.
	 * @return String
	 */
	public String getOrguId() {
		return orguId;
	}

	/**
	 * Set the orguId.
	 * @param orguId The orguId to set
	 */
	public void setOrguId(String orguId) {
		// this.orguId still holds the prior value here, so setModified gets the old and new
		// values. Assigning first would pass the new value twice. Every current-value setter in
		// this class keeps this order.
		setModified(this.orguId, orguId);
		this.orguId = orguId;
	}

   /**
	 * Returns the old orguId.
	 * @return String
	 */
	public String getOldOrguId() {
		return old_orguId;
	}

	/**
	 * Set the old orguId.
	 * @param orguId The orguId to set
	 */
	public void setOldOrguId(String orguId) {
		// Does not call setModified, so filling in the prior value never changes isModified().
		old_orguId = orguId;
	}

   /**
	 * Returns the productName.
	 * @return String
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * Set the productName.
	 * @param productName The productName to set
	 */
	public void setProductName(String productName) {
		setModified(this.productName, productName);
		this.productName = productName;
	}

   /**
	 * Returns the old productName.
	 * @return String
	 */
	public String getOldProductName() {
		return old_productName;
	}

	/**
	 * Set the old productName.
	 * @param productName The productName to set
	 */
	public void setOldProductName(String productName) {
		// Like every setOld setter, this assigns the parameter and nothing else.
		old_productName = productName;
	}

   /**
	 * Returns the productHistoryDateTime.
	 * @return String
	 */
	public String getProductHistoryDateTime() {
		return productHistoryDateTime;
	}

	/**
	 * Set the productHistoryDateTime.
	 * @param productHistoryDateTime The productHistoryDateTime to set
	 */
	public void setProductHistoryDateTime(String productHistoryDateTime) {
		setModified(this.productHistoryDateTime, productHistoryDateTime);
		this.productHistoryDateTime = productHistoryDateTime;
	}

   /**
	 * Returns the old productHistoryDateTime.
	 * @return String
	 */
	public String getOldProductHistoryDateTime() {
		return old_productHistoryDateTime;
	}

	/**
	 * Set the old productHistoryDateTime.
	 * @param productHistoryDateTime The productHistoryDateTime to set
	 */
	public void setOldProductHistoryDateTime(String productHistoryDateTime) {
		old_productHistoryDateTime = productHistoryDateTime;
	}

   /**
	 * Returns the productHistoryOldReceiptDescription.
	 * @return String
	 */
	public String getProductHistoryOldReceiptDescription() {
		return productHistoryOldReceiptDescription;
	}

	/**
	 * Set the productHistoryOldReceiptDescription.
	 * @param productHistoryOldReceiptDescription The productHistoryOldReceiptDescription to set
	 */
	public void setProductHistoryOldReceiptDescription(String productHistoryOldReceiptDescription) {
		setModified(this.productHistoryOldReceiptDescription, productHistoryOldReceiptDescription);
		this.productHistoryOldReceiptDescription = productHistoryOldReceiptDescription;
	}

   /**
	 * Returns the old productHistoryOldReceiptDescription.
	 * @return String
	 */
	public String getOldProductHistoryOldReceiptDescription() {
		return old_productHistoryOldReceiptDescription;
	}

	/**
	 * Set the old productHistoryOldReceiptDescription.
	 * @param productHistoryOldReceiptDescription The productHistoryOldReceiptDescription to set
	 */
	public void setOldProductHistoryOldReceiptDescription(String productHistoryOldReceiptDescription) {
		old_productHistoryOldReceiptDescription = productHistoryOldReceiptDescription;
	}

   /**
	 * Returns the productHistoryOldProductStatus.
	 * @return String
	 */
	public String getProductHistoryOldProductStatus() {
		return productHistoryOldProductStatus;
	}

	/**
	 * Set the productHistoryOldProductStatus.
	 * @param productHistoryOldProductStatus The productHistoryOldProductStatus to set
	 */
	public void setProductHistoryOldProductStatus(String productHistoryOldProductStatus) {
		setModified(this.productHistoryOldProductStatus, productHistoryOldProductStatus);
		this.productHistoryOldProductStatus = productHistoryOldProductStatus;
	}

   /**
	 * Returns the old productHistoryOldProductStatus.
	 * @return String
	 */
	public String getOldProductHistoryOldProductStatus() {
		return old_productHistoryOldProductStatus;
	}

	/**
	 * Set the old productHistoryOldProductStatus.
	 * @param productHistoryOldProductStatus The productHistoryOldProductStatus to set
	 */
	public void setOldProductHistoryOldProductStatus(String productHistoryOldProductStatus) {
		old_productHistoryOldProductStatus = productHistoryOldProductStatus;
	}

   /**
	 * Returns the productHistoryOldProductGroupCode.
	 * @return String
	 */
	public String getProductHistoryOldProductGroupCode() {
		return productHistoryOldProductGroupCode;
	}

	/**
	 * Set the productHistoryOldProductGroupCode.
	 * @param productHistoryOldProductGroupCode The productHistoryOldProductGroupCode to set
	 */
	public void setProductHistoryOldProductGroupCode(String productHistoryOldProductGroupCode) {
		setModified(this.productHistoryOldProductGroupCode, productHistoryOldProductGroupCode);
		this.productHistoryOldProductGroupCode = productHistoryOldProductGroupCode;
	}

   /**
	 * Returns the old productHistoryOldProductGroupCode.
	 * @return String
	 */
	public String getOldProductHistoryOldProductGroupCode() {
		return old_productHistoryOldProductGroupCode;
	}

	/**
	 * Set the old productHistoryOldProductGroupCode.
	 * @param productHistoryOldProductGroupCode The productHistoryOldProductGroupCode to set
	 */
	public void setOldProductHistoryOldProductGroupCode(String productHistoryOldProductGroupCode) {
		old_productHistoryOldProductGroupCode = productHistoryOldProductGroupCode;
	}

   /**
	 * Returns the productHistoryNewProductGroupCode.
	 * @return String
	 */
	public String getProductHistoryNewProductGroupCode() {
		return productHistoryNewProductGroupCode;
	}

	/**
	 * Set the productHistoryNewProductGroupCode.
	 * @param productHistoryNewProductGroupCode The productHistoryNewProductGroupCode to set
	 */
	public void setProductHistoryNewProductGroupCode(String productHistoryNewProductGroupCode) {
		setModified(this.productHistoryNewProductGroupCode, productHistoryNewProductGroupCode);
		this.productHistoryNewProductGroupCode = productHistoryNewProductGroupCode;
	}

   /**
	 * Returns the old productHistoryNewProductGroupCode.
	 * @return String
	 */
	public String getOldProductHistoryNewProductGroupCode() {
		return old_productHistoryNewProductGroupCode;
	}

	/**
	 * Set the old productHistoryNewProductGroupCode.
	 * @param productHistoryNewProductGroupCode The productHistoryNewProductGroupCode to set
	 */
	public void setOldProductHistoryNewProductGroupCode(String productHistoryNewProductGroupCode) {
		old_productHistoryNewProductGroupCode = productHistoryNewProductGroupCode;
	}

   /**
	 * Returns the productHistoryNewProductStatus.
	 * @return String
	 */
	public String getProductHistoryNewProductStatus() {
		return productHistoryNewProductStatus;
	}

	/**
	 * Set the productHistoryNewProductStatus.
	 * @param productHistoryNewProductStatus The productHistoryNewProductStatus to set
	 */
	public void setProductHistoryNewProductStatus(String productHistoryNewProductStatus) {
		setModified(this.productHistoryNewProductStatus, productHistoryNewProductStatus);
		this.productHistoryNewProductStatus = productHistoryNewProductStatus;
	}

   /**
	 * Returns the old productHistoryNewProductStatus.
	 * @return String
	 */
	public String getOldProductHistoryNewProductStatus() {
		return old_productHistoryNewProductStatus;
	}

	/**
	 * Set the old productHistoryNewProductStatus.
	 * @param productHistoryNewProductStatus The productHistoryNewProductStatus to set
	 */
	public void setOldProductHistoryNewProductStatus(String productHistoryNewProductStatus) {
		old_productHistoryNewProductStatus = productHistoryNewProductStatus;
	}

   /**
	 * Returns the productHistoryNewReceiptDescription.
	 * @return String
	 */
	public String getProductHistoryNewReceiptDescription() {
		return productHistoryNewReceiptDescription;
	}

	/**
	 * Set the productHistoryNewReceiptDescription.
	 * @param productHistoryNewReceiptDescription The productHistoryNewReceiptDescription to set
	 */
	public void setProductHistoryNewReceiptDescription(String productHistoryNewReceiptDescription) {
		setModified(this.productHistoryNewReceiptDescription, productHistoryNewReceiptDescription);
		this.productHistoryNewReceiptDescription = productHistoryNewReceiptDescription;
	}

   /**
	 * Returns the old productHistoryNewReceiptDescription.
	 * @return String
	 */
	public String getOldProductHistoryNewReceiptDescription() {
		return old_productHistoryNewReceiptDescription;
	}

	/**
	 * Set the old productHistoryNewReceiptDescription.
	 * @param productHistoryNewReceiptDescription The productHistoryNewReceiptDescription to set
	 */
	public void setOldProductHistoryNewReceiptDescription(String productHistoryNewReceiptDescription) {
		old_productHistoryNewReceiptDescription = productHistoryNewReceiptDescription;
	}

   /**
	 * Returns the productGroupCode.
	 * @return String
	 */
	public String getProductGroupCode() {
		return productGroupCode;
	}

	/**
	 * Set the productGroupCode.
	 * @param productGroupCode The productGroupCode to set
	 */
	public void setProductGroupCode(String productGroupCode) {
		setModified(this.productGroupCode, productGroupCode);
		this.productGroupCode = productGroupCode;
	}

   /**
	 * Returns the old productGroupCode.
	 * @return String
	 */
	public String getOldProductGroupCode() {
		return old_productGroupCode;
	}

	/**
	 * Set the old productGroupCode.
	 * @param productGroupCode The productGroupCode to set
	 */
	public void setOldProductGroupCode(String productGroupCode) {
		old_productGroupCode = productGroupCode;
	}

   /**
	 * Returns the price.
	 * @return String
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * Set the price.
	 * @param price The price to set
	 */
	public void setPrice(String price) {
		// Same order as setOrguId: setModified is called while price still holds the previous
		// text.
		setModified(this.price, price);
		this.price = price;
	}

   /**
	 * Returns the old price.
	 * @return String
	 */
	public String getOldPrice() {
		return old_price;
	}

	/**
	 * Set the old price.
	 * @param price The price to set
	 */
	public void setOldPrice(String price) {
		old_price = price;
	}

   /**
	 * Returns the sellingCodeName.
	 * @return String
	 */
	public String getSellingCodeName() {
		return sellingCodeName;
	}

	/**
	 * Set the sellingCodeName.
	 * @param sellingCodeName The sellingCodeName to set
	 */
	public void setSellingCodeName(String sellingCodeName) {
		setModified(this.sellingCodeName, sellingCodeName);
		this.sellingCodeName = sellingCodeName;
	}

   /**
	 * Returns the old sellingCodeName.
	 * @return String
	 */
	public String getOldSellingCodeName() {
		return old_sellingCodeName;
	}

	/**
	 * Set the old sellingCodeName.
	 * @param sellingCodeName The sellingCodeName to set
	 */
	public void setOldSellingCodeName(String sellingCodeName) {
		old_sellingCodeName = sellingCodeName;
	}

   /**
	 * Returns the productHistoryActionConstant.
	 * @return String
	 */
	public String getProductHistoryActionConstant() {
		return productHistoryActionConstant;
	}

	/**
	 * Set the productHistoryActionConstant.
	 * @param productHistoryActionConstant The productHistoryActionConstant to set
	 */
	public void setProductHistoryActionConstant(String productHistoryActionConstant) {
		setModified(this.productHistoryActionConstant, productHistoryActionConstant);
		this.productHistoryActionConstant = productHistoryActionConstant;
	}

   /**
	 * Returns the old productHistoryActionConstant.
	 * @return String
	 */
	public String getOldProductHistoryActionConstant() {
		return old_productHistoryActionConstant;
	}

	/**
	 * Set the old productHistoryActionConstant.
	 * @param productHistoryActionConstant The productHistoryActionConstant to set
	 */
	public void setOldProductHistoryActionConstant(String productHistoryActionConstant) {
		old_productHistoryActionConstant = productHistoryActionConstant;
	}

   /**
	 * Returns the productHistoryProductSku.
	 * @return String
	 */
	public String getProductHistoryProductSku() {
		return productHistoryProductSku;
	}

	/**
	 * Set the productHistoryProductSku.
	 * @param productHistoryProductSku The productHistoryProductSku to set
	 */
	public void setProductHistoryProductSku(String productHistoryProductSku) {
		setModified(this.productHistoryProductSku, productHistoryProductSku);
		this.productHistoryProductSku = productHistoryProductSku;
	}

   /**
	 * Returns the old productHistoryProductSku.
	 * @return String
	 */
	public String getOldProductHistoryProductSku() {
		return old_productHistoryProductSku;
	}

	/**
	 * Set the old productHistoryProductSku.
	 * @param productHistoryProductSku The productHistoryProductSku to set
	 */
	public void setOldProductHistoryProductSku(String productHistoryProductSku) {
		old_productHistoryProductSku = productHistoryProductSku;
	}

   /**
	 * Returns the productHistorySellingCodeCode.
	 * @return String
	 */
	public String getProductHistorySellingCodeCode() {
		return productHistorySellingCodeCode;
	}

	/**
	 * Set the productHistorySellingCodeCode.
	 * @param productHistorySellingCodeCode The productHistorySellingCodeCode to set
	 */
	public void setProductHistorySellingCodeCode(String productHistorySellingCodeCode) {
		setModified(this.productHistorySellingCodeCode, productHistorySellingCodeCode);
		this.productHistorySellingCodeCode = productHistorySellingCodeCode;
	}

   /**
	 * Returns the old productHistorySellingCodeCode.
	 * @return String
	 */
	public String getOldProductHistorySellingCodeCode() {
		return old_productHistorySellingCodeCode;
	}

	/**
	 * Set the old productHistorySellingCodeCode.
	 * @param productHistorySellingCodeCode The productHistorySellingCodeCode to set
	 */
	public void setOldProductHistorySellingCodeCode(String productHistorySellingCodeCode) {
		old_productHistorySellingCodeCode = productHistorySellingCodeCode;
	}

   /**
	 * Returns the priceConstant.
	 * @return String
	 */
	public String getPriceConstant() {
		return priceConstant;
	}

	/**
	 * Set the priceConstant.
	 * @param priceConstant The priceConstant to set
	 */
	public void setPriceConstant(String priceConstant) {
		setModified(this.priceConstant, priceConstant);
		this.priceConstant = priceConstant;
	}

   /**
	 * Returns the old priceConstant.
	 * @return String
	 */
	public String getOldPriceConstant() {
		return old_priceConstant;
	}

	/**
	 * Set the old priceConstant.
	 * @param priceConstant The priceConstant to set
	 */
	public void setOldPriceConstant(String priceConstant) {
		old_priceConstant = priceConstant;
	}

   /**
	 * Returns the unitOfMeasureFactor.
	 * @return String
	 */
	public String getUnitOfMeasureFactor() {
		return unitOfMeasureFactor;
	}

	/**
	 * Set the unitOfMeasureFactor.
	 * @param unitOfMeasureFactor The unitOfMeasureFactor to set
	 */
	public void setUnitOfMeasureFactor(String unitOfMeasureFactor) {
		setModified(this.unitOfMeasureFactor, unitOfMeasureFactor);
		this.unitOfMeasureFactor = unitOfMeasureFactor;
	}

   /**
	 * Returns the old unitOfMeasureFactor.
	 * @return String
	 */
	public String getOldUnitOfMeasureFactor() {
		return old_unitOfMeasureFactor;
	}

	/**
	 * Set the old unitOfMeasureFactor.
	 * @param unitOfMeasureFactor The unitOfMeasureFactor to set
	 */
	public void setOldUnitOfMeasureFactor(String unitOfMeasureFactor) {
		old_unitOfMeasureFactor = unitOfMeasureFactor;
	}

   /**
	 * Returns the dryWeight.
	 * @return String
	 */
	public String getDryWeight() {
		return dryWeight;
	}

	/**
	 * Set the dryWeight.
	 * @param dryWeight The dryWeight to set
	 */
	public void setDryWeight(String dryWeight) {
		setModified(this.dryWeight, dryWeight);
		this.dryWeight = dryWeight;
	}

   /**
	 * Returns the old dryWeight.
	 * @return String
	 */
	public String getOldDryWeight() {
		return old_dryWeight;
	}

	/**
	 * Set the old dryWeight.
	 * @param dryWeight The dryWeight to set
	 */
	public void setOldDryWeight(String dryWeight) {
		old_dryWeight = dryWeight;
	}

   /**
	 * Returns the dryWeightId.
	 * @return String
	 */
	public String getDryWeightId() {
		return dryWeightId;
	}

	/**
	 * Set the dryWeightId.
	 * @param dryWeightId The dryWeightId to set
	 */
	public void setDryWeightId(String dryWeightId) {
		setModified(this.dryWeightId, dryWeightId);
		this.dryWeightId = dryWeightId;
	}

   /**
	 * Returns the old dryWeightId.
	 * @return String
	 */
	public String getOldDryWeightId() {
		return old_dryWeightId;
	}

	/**
	 * Set the old dryWeightId.
	 * @param dryWeightId The dryWeightId to set
	 */
	public void setOldDryWeightId(String dryWeightId) {
		old_dryWeightId = dryWeightId;
	}

   /**
	 * Returns the weight.
	 * @return String
	 */
	public String getWeight() {
		return weight;
	}

	/**
	 * Set the weight.
	 * @param weight The weight to set
	 */
	public void setWeight(String weight) {
		setModified(this.weight, weight);
		this.weight = weight;
	}

   /**
	 * Returns the old weight.
	 * @return String
	 */
	public String getOldWeight() {
		return old_weight;
	}

	/**
	 * Set the old weight.
	 * @param weight The weight to set
	 */
	public void setOldWeight(String weight) {
		old_weight = weight;
	}

   /**
	 * Returns the weightId.
	 * @return String
	 */
	public String getWeightId() {
		return weightId;
	}

	/**
	 * Set the weightId.
	 * @param weightId The weightId to set
	 */
	public void setWeightId(String weightId) {
		setModified(this.weightId, weightId);
		this.weightId = weightId;
	}

   /**
	 * Returns the old weightId.
	 * @return String
	 */
	public String getOldWeightId() {
		return old_weightId;
	}

	/**
	 * Set the old weightId.
	 * @param weightId The weightId to set
	 */
	public void setOldWeightId(String weightId) {
		old_weightId = weightId;
	}

   /**
	 * Returns the volume.
	 * @return String
	 */
	public String getVolume() {
		return volume;
	}

	/**
	 * Set the volume.
	 * @param volume The volume to set
	 */
	public void setVolume(String volume) {
		setModified(this.volume, volume);
		this.volume = volume;
	}

   /**
	 * Returns the old volume.
	 * @return String
	 */
	public String getOldVolume() {
		return old_volume;
	}

	/**
	 * Set the old volume.
	 * @param volume The volume to set
	 */
	public void setOldVolume(String volume) {
		old_volume = volume;
	}

   /**
	 * Returns the volumeId.
	 * @return String
	 */
	public String getVolumeId() {
		return volumeId;
	}

	/**
	 * Set the volumeId.
	 * @param volumeId The volumeId to set
	 */
	public void setVolumeId(String volumeId) {
		setModified(this.volumeId, volumeId);
		this.volumeId = volumeId;
	}

   /**
	 * Returns the old volumeId.
	 * @return String
	 */
	public String getOldVolumeId() {
		return old_volumeId;
	}

	/**
	 * Set the old volumeId.
	 * @param volumeId The volumeId to set
	 */
	public void setOldVolumeId(String volumeId) {
		old_volumeId = volumeId;
	}

   /**
	 * Returns the perUnit.
	 * @return String
	 */
	public String getPerUnit() {
		return perUnit;
	}

	/**
	 * Set the perUnit.
	 * @param perUnit The perUnit to set
	 */
	public void setPerUnit(String perUnit) {
		setModified(this.perUnit, perUnit);
		this.perUnit = perUnit;
	}

   /**
	 * Returns the old perUnit.
	 * @return String
	 */
	public String getOldPerUnit() {
		return old_perUnit;
	}

	/**
	 * Set the old perUnit.
	 * @param perUnit The perUnit to set
	 */
	public void setOldPerUnit(String perUnit) {
		old_perUnit = perUnit;
	}

   /**
	 * Returns the perUnitId.
	 * @return String
	 */
	public String getPerUnitId() {
		return perUnitId;
	}

	/**
	 * Set the perUnitId.
	 * @param perUnitId The perUnitId to set
	 */
	public void setPerUnitId(String perUnitId) {
		setModified(this.perUnitId, perUnitId);
		this.perUnitId = perUnitId;
	}

   /**
	 * Returns the old perUnitId.
	 * @return String
	 */
	public String getOldPerUnitId() {
		return old_perUnitId;
	}

	/**
	 * Set the old perUnitId.
	 * @param perUnitId The perUnitId to set
	 */
	public void setOldPerUnitId(String perUnitId) {
		old_perUnitId = perUnitId;
	}

   /**
	 * Returns the quantity.
	 * @return String
	 */
	public String getQuantity() {
		return quantity;
	}

	/**
	 * Set the quantity.
	 * @param quantity The quantity to set
	 */
	public void setQuantity(String quantity) {
		setModified(this.quantity, quantity);
		this.quantity = quantity;
	}

   /**
	 * Returns the old quantity.
	 * @return String
	 */
	public String getOldQuantity() {
		return old_quantity;
	}

	/**
	 * Set the old quantity.
	 * @param quantity The quantity to set
	 */
	public void setOldQuantity(String quantity) {
		old_quantity = quantity;
	}

   /** {@inheritDoc}
    */
   public String toString() {
      // Output has the form "CentralItemsUpdateReport02DTO orguId=<current> (<old>) ...", with
      // each column's old value in brackets. StringBuffer.append writes a null String as "null",
      // so orguId=null (null) means both values are unset.
      StringBuffer s = new StringBuffer("CentralItemsUpdateReport02DTO");

      // The columns appear in field declaration order, the same order hashCode and equals use.
      // Keeping the three aligned makes it easier to check that none is missed.
      s.append(" orguId=").append(getOrguId()).append(" (").append(getOldOrguId()).append(")");

      s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");

      s.append(" productHistoryDateTime=").append(getProductHistoryDateTime()).append(" (").append(getOldProductHistoryDateTime()).append(")");

      s.append(" productHistoryOldReceiptDescription=").append(getProductHistoryOldReceiptDescription()).append(" (").append(getOldProductHistoryOldReceiptDescription()).append(")");

      s.append(" productHistoryOldProductStatus=").append(getProductHistoryOldProductStatus()).append(" (").append(getOldProductHistoryOldProductStatus()).append(")");

      s.append(" productHistoryOldProductGroupCode=").append(getProductHistoryOldProductGroupCode()).append(" (").append(getOldProductHistoryOldProductGroupCode()).append(")");

      s.append(" productHistoryNewProductGroupCode=").append(getProductHistoryNewProductGroupCode()).append(" (").append(getOldProductHistoryNewProductGroupCode()).append(")");

      s.append(" productHistoryNewProductStatus=").append(getProductHistoryNewProductStatus()).append(" (").append(getOldProductHistoryNewProductStatus()).append(")");

      s.append(" productHistoryNewReceiptDescription=").append(getProductHistoryNewReceiptDescription()).append(" (").append(getOldProductHistoryNewReceiptDescription()).append(")");

      s.append(" productGroupCode=").append(getProductGroupCode()).append(" (").append(getOldProductGroupCode()).append(")");

      s.append(" price=").append(getPrice()).append(" (").append(getOldPrice()).append(")");

      s.append(" sellingCodeName=").append(getSellingCodeName()).append(" (").append(getOldSellingCodeName()).append(")");

      s.append(" productHistoryActionConstant=").append(getProductHistoryActionConstant()).append(" (").append(getOldProductHistoryActionConstant()).append(")");

      s.append(" productHistoryProductSku=").append(getProductHistoryProductSku()).append(" (").append(getOldProductHistoryProductSku()).append(")");

      s.append(" productHistorySellingCodeCode=").append(getProductHistorySellingCodeCode()).append(" (").append(getOldProductHistorySellingCodeCode()).append(")");

      s.append(" priceConstant=").append(getPriceConstant()).append(" (").append(getOldPriceConstant()).append(")");

      s.append(" unitOfMeasureFactor=").append(getUnitOfMeasureFactor()).append(" (").append(getOldUnitOfMeasureFactor()).append(")");

      s.append(" dryWeight=").append(getDryWeight()).append(" (").append(getOldDryWeight()).append(")");

      s.append(" dryWeightId=").append(getDryWeightId()).append(" (").append(getOldDryWeightId()).append(")");

      s.append(" weight=").append(getWeight()).append(" (").append(getOldWeight()).append(")");

      s.append(" weightId=").append(getWeightId()).append(" (").append(getOldWeightId()).append(")");

      s.append(" volume=").append(getVolume()).append(" (").append(getOldVolume()).append(")");

      s.append(" volumeId=").append(getVolumeId()).append(" (").append(getOldVolumeId()).append(")");

      s.append(" perUnit=").append(getPerUnit()).append(" (").append(getOldPerUnit()).append(")");

      s.append(" perUnitId=").append(getPerUnitId()).append(" (").append(getOldPerUnitId()).append(")");

      s.append(" quantity=").append(getQuantity()).append(" (").append(getOldQuantity()).append(")");

      // These three come from PersistenceEntityImpl. They are printed but play no part in equals
      // or hashCode.
      s.append(" dtoAction=").append(getAction());
      s.append(" dtoModified=").append(isModified());
      s.append(" dtoPersisted=").append(isPersisted());
      return s.toString();
   }

   /** {@inheritDoc}
    */
   public int hashCode()  {
      // Starts at 1 and folds in each current value as result = 29 * result + h, with h = 0 for
      // null. Example: orguId "A" (hashCode 65) gives 29 * 1 + 65 = 94, and a null productName
      // then gives 29 * 94 + 0 = 2726. Int arithmetic wraps on overflow without error, so large
      // negative results are normal.
      int result = 1;
      // Field order matters: swapping two lines gives different hash values for the same data,
      // though equals is unchanged.
      result = 29 * result + (orguId != null ? orguId.hashCode() : 0);
      result = 29 * result + (productName != null ? productName.hashCode() : 0);
      result = 29 * result + (productHistoryDateTime != null ? productHistoryDateTime.hashCode() : 0);
      result = 29 * result + (productHistoryOldReceiptDescription != null ? productHistoryOldReceiptDescription.hashCode() : 0);
      result = 29 * result + (productHistoryOldProductStatus != null ? productHistoryOldProductStatus.hashCode() : 0);
      result = 29 * result + (productHistoryOldProductGroupCode != null ? productHistoryOldProductGroupCode.hashCode() : 0);
      result = 29 * result + (productHistoryNewProductGroupCode != null ? productHistoryNewProductGroupCode.hashCode() : 0);
      result = 29 * result + (productHistoryNewProductStatus != null ? productHistoryNewProductStatus.hashCode() : 0);
      result = 29 * result + (productHistoryNewReceiptDescription != null ? productHistoryNewReceiptDescription.hashCode() : 0);
      result = 29 * result + (productGroupCode != null ? productGroupCode.hashCode() : 0);
      result = 29 * result + (price != null ? price.hashCode() : 0);
      result = 29 * result + (sellingCodeName != null ? sellingCodeName.hashCode() : 0);
      result = 29 * result + (productHistoryActionConstant != null ? productHistoryActionConstant.hashCode() : 0);
      result = 29 * result + (productHistoryProductSku != null ? productHistoryProductSku.hashCode() : 0);
      result = 29 * result + (productHistorySellingCodeCode != null ? productHistorySellingCodeCode.hashCode() : 0);
      result = 29 * result + (priceConstant != null ? priceConstant.hashCode() : 0);
      result = 29 * result + (unitOfMeasureFactor != null ? unitOfMeasureFactor.hashCode() : 0);
      result = 29 * result + (dryWeight != null ? dryWeight.hashCode() : 0);
      result = 29 * result + (dryWeightId != null ? dryWeightId.hashCode() : 0);
      result = 29 * result + (weight != null ? weight.hashCode() : 0);
      result = 29 * result + (weightId != null ? weightId.hashCode() : 0);
      result = 29 * result + (volume != null ? volume.hashCode() : 0);
      result = 29 * result + (volumeId != null ? volumeId.hashCode() : 0);
      result = 29 * result + (perUnit != null ? perUnit.hashCode() : 0);
      result = 29 * result + (perUnitId != null ? perUnitId.hashCode() : 0);
      // Uses exactly the 26 fields compared in equals. Adding a field to one method but not the
      // other breaks the equal-objects-equal-hashes rule that hash-based collections rely on.
      result = 29 * result + (quantity != null ? quantity.hashCode() : 0);

      // Old values are left out. Calling setOldOrguId on an instance already stored in a HashSet
      // or HashMap key leaves it findable, but calling setOrguId changes the hash and the entry
      // can no longer be found.
      return result;
   }

   /** {@inheritDoc}
    */
   public boolean equals(Object o)  {
      // Same reference, so no field comparison is needed.
      if (this == o) {
         return true;
      }
      // instanceof also accepts subclasses, so a subclass instance with the same 26 current values
      // compares equal to this one.
      if (!(o instanceof CentralItemsUpdateReport02DTO)) { // Test the type of the Object, no need to check for null
         return false;
      }

      // The cast cannot fail, because of the instanceof test above.
      CentralItemsUpdateReport02DTO centralItemsUpdateReport02DTO = (CentralItemsUpdateReport02DTO) o;

      // Null-safe pattern: two nulls count as equal, null against a value counts as unequal, and
      // otherwise String.equals decides, which is case-sensitive.
      if (orguId != null ? !orguId.equals(centralItemsUpdateReport02DTO.orguId) : centralItemsUpdateReport02DTO.orguId != null) {
         return false;
      }
      if (productName != null ? !productName.equals(centralItemsUpdateReport02DTO.productName) : centralItemsUpdateReport02DTO.productName != null) {
         return false;
      }
      if (productHistoryDateTime != null ? !productHistoryDateTime.equals(centralItemsUpdateReport02DTO.productHistoryDateTime) : centralItemsUpdateReport02DTO.productHistoryDateTime != null) {
         return false;
      }
      if (productHistoryOldReceiptDescription != null ? !productHistoryOldReceiptDescription.equals(centralItemsUpdateReport02DTO.productHistoryOldReceiptDescription) : centralItemsUpdateReport02DTO.productHistoryOldReceiptDescription != null) {
         return false;
      }
      if (productHistoryOldProductStatus != null ? !productHistoryOldProductStatus.equals(centralItemsUpdateReport02DTO.productHistoryOldProductStatus) : centralItemsUpdateReport02DTO.productHistoryOldProductStatus != null) {
         return false;
      }
      if (productHistoryOldProductGroupCode != null ? !productHistoryOldProductGroupCode.equals(centralItemsUpdateReport02DTO.productHistoryOldProductGroupCode) : centralItemsUpdateReport02DTO.productHistoryOldProductGroupCode != null) {
         return false;
      }
      if (productHistoryNewProductGroupCode != null ? !productHistoryNewProductGroupCode.equals(centralItemsUpdateReport02DTO.productHistoryNewProductGroupCode) : centralItemsUpdateReport02DTO.productHistoryNewProductGroupCode != null) {
         return false;
      }
      if (productHistoryNewProductStatus != null ? !productHistoryNewProductStatus.equals(centralItemsUpdateReport02DTO.productHistoryNewProductStatus) : centralItemsUpdateReport02DTO.productHistoryNewProductStatus != null) {
         return false;
      }
      if (productHistoryNewReceiptDescription != null ? !productHistoryNewReceiptDescription.equals(centralItemsUpdateReport02DTO.productHistoryNewReceiptDescription) : centralItemsUpdateReport02DTO.productHistoryNewReceiptDescription != null) {
         return false;
      }
      if (productGroupCode != null ? !productGroupCode.equals(centralItemsUpdateReport02DTO.productGroupCode) : centralItemsUpdateReport02DTO.productGroupCode != null) {
         return false;
      }
      // Plain string comparison, so numeric equivalents with different text (for example "2.5" and
      // "2.50") make this return false.
      if (price != null ? !price.equals(centralItemsUpdateReport02DTO.price) : centralItemsUpdateReport02DTO.price != null) {
         return false;
      }
      if (sellingCodeName != null ? !sellingCodeName.equals(centralItemsUpdateReport02DTO.sellingCodeName) : centralItemsUpdateReport02DTO.sellingCodeName != null) {
         return false;
      }
      if (productHistoryActionConstant != null ? !productHistoryActionConstant.equals(centralItemsUpdateReport02DTO.productHistoryActionConstant) : centralItemsUpdateReport02DTO.productHistoryActionConstant != null) {
         return false;
      }
      if (productHistoryProductSku != null ? !productHistoryProductSku.equals(centralItemsUpdateReport02DTO.productHistoryProductSku) : centralItemsUpdateReport02DTO.productHistoryProductSku != null) {
         return false;
      }
      if (productHistorySellingCodeCode != null ? !productHistorySellingCodeCode.equals(centralItemsUpdateReport02DTO.productHistorySellingCodeCode) : centralItemsUpdateReport02DTO.productHistorySellingCodeCode != null) {
         return false;
      }
      if (priceConstant != null ? !priceConstant.equals(centralItemsUpdateReport02DTO.priceConstant) : centralItemsUpdateReport02DTO.priceConstant != null) {
         return false;
      }
      if (unitOfMeasureFactor != null ? !unitOfMeasureFactor.equals(centralItemsUpdateReport02DTO.unitOfMeasureFactor) : centralItemsUpdateReport02DTO.unitOfMeasureFactor != null) {
         return false;
      }
      if (dryWeight != null ? !dryWeight.equals(centralItemsUpdateReport02DTO.dryWeight) : centralItemsUpdateReport02DTO.dryWeight != null) {
         return false;
      }
      if (dryWeightId != null ? !dryWeightId.equals(centralItemsUpdateReport02DTO.dryWeightId) : centralItemsUpdateReport02DTO.dryWeightId != null) {
         return false;
      }
      if (weight != null ? !weight.equals(centralItemsUpdateReport02DTO.weight) : centralItemsUpdateReport02DTO.weight != null) {
         return false;
      }
      if (weightId != null ? !weightId.equals(centralItemsUpdateReport02DTO.weightId) : centralItemsUpdateReport02DTO.weightId != null) {
         return false;
      }
      if (volume != null ? !volume.equals(centralItemsUpdateReport02DTO.volume) : centralItemsUpdateReport02DTO.volume != null) {
         return false;
      }
      if (volumeId != null ? !volumeId.equals(centralItemsUpdateReport02DTO.volumeId) : centralItemsUpdateReport02DTO.volumeId != null) {
         return false;
      }
      if (perUnit != null ? !perUnit.equals(centralItemsUpdateReport02DTO.perUnit) : centralItemsUpdateReport02DTO.perUnit != null) {
         return false;
      }
      if (perUnitId != null ? !perUnitId.equals(centralItemsUpdateReport02DTO.perUnitId) : centralItemsUpdateReport02DTO.perUnitId != null) {
         return false;
      }
      if (quantity != null ? !quantity.equals(centralItemsUpdateReport02DTO.quantity) : centralItemsUpdateReport02DTO.quantity != null) {
         return false;
      }

      // All 26 current values matched. The old_ values and the persistence state inherited from
      // PersistenceEntityImpl were never looked at.
      return true;
   }
}
