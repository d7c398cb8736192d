/*
 * Holds one product-metric row as a mutable bean in which every value is kept twice, as a current
 * field and an old_ counterpart of the same type. The current-value setters pass the existing
 * value and the incoming one to the inherited setModified before assigning. The old-value setters
 * assign silently, so a loader can fill the old_ side without going through that call. The
 * key-typed setters accept the PrimaryKey interface but store a SimplePrimaryKey. toString reports
 * both sides plus inherited state, while equals and hashCode look only at the current side.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Instances come from DeprecatedProductMetricDTOHome.create, which asks the DTOHome registry for
 * the class to build, so the object may be a registered extension subclass rather than this class
 * itself.
 */
public class DeprecatedProductMetricDTO extends PersistenceEntityImpl {
	/**
	 * Each field is declared with an old_ twin; adding a column means adding both, their four
	 * accessors, a toString segment and matching steps in hashCode and equals, because none of
	 * these are derived from the field list.
	 */
	protected SimplePrimaryKey primaryKey, old_primaryKey;
	protected SimplePrimaryKey prodId, old_prodId;
	protected SimplePrimaryKey sellingCodeId, old_sellingCodeId;
	protected BigDecimal dryWeight, old_dryWeight;
	protected SimplePrimaryKey dryWeightUnom, old_dryWeightUnom;
	protected BigDecimal weight, old_weight;
	protected SimplePrimaryKey weightUnom, old_weightUnom;
	protected BigDecimal volume, old_volume;
	protected SimplePrimaryKey volumeUnom, old_volumeUnom;
	/**
	 * Primitive fields start at 0 or false, so an unset quantity cannot be told apart from an
	 * explicit zero, and equals compares them with != instead of null checks.
	 */
	protected int quantity, old_quantity;
	protected BigDecimal perUnit, old_perUnit;
	protected SimplePrimaryKey perUnitUnom, old_perUnitUnom;
	protected int caseSize, old_caseSize;
	protected int numberLabels, old_numberLabels;
	protected boolean barcodeLocal, old_barcodeLocal;
	protected BigDecimal length, old_length;
	protected SimplePrimaryKey lengthUnom, old_lengthUnom;
	protected BigDecimal lCount, old_lCount;
	protected String barcode, old_barcode;
	/**
	 * These four String codes keep the capitalised spelling as declared, and their accessors and
	 * toString labels follow it.
	 */
	protected String UnomCodeLength, old_UnomCodeLength;
	protected String UnomCodeVolume, old_UnomCodeVolume;
	protected String UnomCodeWeight, old_UnomCodeWeight;
	protected String UnomCodeUnit, old_UnomCodeUnit;
	protected SimplePrimaryKey unitUnom, old_unitUnom;

	/** Constructor without parameters */
	DeprecatedProductMetricDTO() throws BOException {
	}

	/**
	 * Returned through the PrimaryKey interface although stored as SimplePrimaryKey; null until a
	 * caller sets it.
	 */
	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified receives the value being replaced and the new one; it must run before the
		// assignment below, otherwise both arguments would be the new value.
		setModified(this.primaryKey, primaryKey);
		// The cast throws ClassCastException for any PrimaryKey that is not a SimplePrimaryKey,
		// while null passes the cast and is stored as is.
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}

	/**
	 * Nothing in this class copies current values into old_ fields, so this stays null unless a
	 * caller uses setOldPrimaryKey.
	 */
	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		// Old-value setters skip setModified and leave the current field untouched, so recording a
		// snapshot does not go through the inherited change call.
		this.old_primaryKey = (SimplePrimaryKey) primaryKey;
	}

	public PrimaryKey getProdId() {
		return prodId;
	}

	/**
	 * Like every current-value setter, this stores the argument even when it equals the current
	 * value; whether that counts as a change is up to setModified.
	 */
	public void setProdId(PrimaryKey prodId) {
		setModified(this.prodId, prodId);
		this.prodId = (SimplePrimaryKey) prodId;
	}

	public PrimaryKey getOldProdId() {
		return old_prodId;
	}

	public void setOldProdId(PrimaryKey prodId) {
		this.old_prodId = (SimplePrimaryKey) prodId;
	}

	public PrimaryKey getSellingCodeId() {
		return sellingCodeId;
	}

	public void setSellingCodeId(PrimaryKey sellingCodeId) {
		setModified(this.sellingCodeId, sellingCodeId);
		this.sellingCodeId = (SimplePrimaryKey) sellingCodeId;
	}

	public PrimaryKey getOldSellingCodeId() {
		return old_sellingCodeId;
	}

	public void setOldSellingCodeId(PrimaryKey sellingCodeId) {
		this.old_sellingCodeId = (SimplePrimaryKey) sellingCodeId;
	}

	public BigDecimal getDryWeight() {
		return dryWeight;
	}

	public void setDryWeight(BigDecimal dryWeight) {
		// No scale normalisation is done, so 1.5 and 1.50 are stored as given, and equals and
		// hashCode later treat them as different values.
		setModified(this.dryWeight, dryWeight);
		this.dryWeight = dryWeight;
	}

	public BigDecimal getOldDryWeight() {
		return old_dryWeight;
	}

	public void setOldDryWeight(BigDecimal dryWeight) {
		this.old_dryWeight = dryWeight;
	}

	public PrimaryKey getDryWeightUnom() {
		return dryWeightUnom;
	}

	public void setDryWeightUnom(PrimaryKey dryWeightUnom) {
		setModified(this.dryWeightUnom, dryWeightUnom);
		this.dryWeightUnom = (SimplePrimaryKey) dryWeightUnom;
	}

	public PrimaryKey getOldDryWeightUnom() {
		return old_dryWeightUnom;
	}

	public void setOldDryWeightUnom(PrimaryKey dryWeightUnom) {
		this.old_dryWeightUnom = (SimplePrimaryKey) dryWeightUnom;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		setModified(this.weight, weight);
		this.weight = weight;
	}

	public BigDecimal getOldWeight() {
		return old_weight;
	}

	public void setOldWeight(BigDecimal weight) {
		this.old_weight = weight;
	}

	public PrimaryKey getWeightUnom() {
		return weightUnom;
	}

	public void setWeightUnom(PrimaryKey weightUnom) {
		setModified(this.weightUnom, weightUnom);
		this.weightUnom = (SimplePrimaryKey) weightUnom;
	}

	public PrimaryKey getOldWeightUnom() {
		return old_weightUnom;
	}

	public void setOldWeightUnom(PrimaryKey weightUnom) {
		this.old_weightUnom = (SimplePrimaryKey) weightUnom;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		setModified(this.volume, volume);
		this.volume = volume;
	}

	public BigDecimal getOldVolume() {
		return old_volume;
	}

	public void setOldVolume(BigDecimal volume) {
		this.old_volume = volume;
	}

	public PrimaryKey getVolumeUnom() {
		return volumeUnom;
	}

	public void setVolumeUnom(PrimaryKey volumeUnom) {
		setModified(this.volumeUnom, volumeUnom);
		this.volumeUnom = (SimplePrimaryKey) volumeUnom;
	}

	public PrimaryKey getOldVolumeUnom() {
		return old_volumeUnom;
	}

	public void setOldVolumeUnom(PrimaryKey volumeUnom) {
		this.old_volumeUnom = (SimplePrimaryKey) volumeUnom;
	}

	public int getQuantity() {
		return quantity;
	}

	/**
	 * Any int is accepted, negatives included; no range check is made here.
	 */
	public void setQuantity(int quantity) {
		setModified(this.quantity, quantity);
		this.quantity = quantity;
	}

	public int getOldQuantity() {
		return old_quantity;
	}

	public void setOldQuantity(int quantity) {
		this.old_quantity = quantity;
	}

	public BigDecimal getPerUnit() {
		return perUnit;
	}

	public void setPerUnit(BigDecimal perUnit) {
		setModified(this.perUnit, perUnit);
		this.perUnit = perUnit;
	}

	public BigDecimal getOldPerUnit() {
		return old_perUnit;
	}

	public void setOldPerUnit(BigDecimal perUnit) {
		this.old_perUnit = perUnit;
	}

	public PrimaryKey getPerUnitUnom() {
		return perUnitUnom;
	}

	public void setPerUnitUnom(PrimaryKey perUnitUnom) {
		setModified(this.perUnitUnom, perUnitUnom);
		this.perUnitUnom = (SimplePrimaryKey) perUnitUnom;
	}

	public PrimaryKey getOldPerUnitUnom() {
		return old_perUnitUnom;
	}

	public void setOldPerUnitUnom(PrimaryKey perUnitUnom) {
		this.old_perUnitUnom = (SimplePrimaryKey) perUnitUnom;
	}

	public int getCaseSize() {
		return caseSize;
	}

	public void setCaseSize(int caseSize) {
		setModified(this.caseSize, caseSize);
		this.caseSize = caseSize;
	}

	public int getOldCaseSize() {
		return old_caseSize;
	}

	public void setOldCaseSize(int caseSize) {
		this.old_caseSize = caseSize;
	}

	public int getNumberLabels() {
		return numberLabels;
	}

	public void setNumberLabels(int numberLabels) {
		setModified(this.numberLabels, numberLabels);
		this.numberLabels = numberLabels;
	}

	public int getOldNumberLabels() {
		return old_numberLabels;
	}

	public void setOldNumberLabels(int numberLabels) {
		this.old_numberLabels = numberLabels;
	}

	public boolean getBarcodeLocal() {
		return barcodeLocal;
	}

	/**
	 * Both sides of the boolean pair start false, so toString shows "false (false)" until a setter
	 * runs.
	 */
	public void setBarcodeLocal(boolean barcodeLocal) {
		setModified(this.barcodeLocal, barcodeLocal);
		this.barcodeLocal = barcodeLocal;
	}

	public boolean getOldBarcodeLocal() {
		return old_barcodeLocal;
	}

	public void setOldBarcodeLocal(boolean barcodeLocal) {
		this.old_barcodeLocal = barcodeLocal;
	}

	public BigDecimal getLength() {
		return length;
	}

	public void setLength(BigDecimal length) {
		setModified(this.length, length);
		this.length = length;
	}

	public BigDecimal getOldLength() {
		return old_length;
	}

	public void setOldLength(BigDecimal length) {
		this.old_length = length;
	}

	public PrimaryKey getLengthUnom() {
		return lengthUnom;
	}

	public void setLengthUnom(PrimaryKey lengthUnom) {
		setModified(this.lengthUnom, lengthUnom);
		this.lengthUnom = (SimplePrimaryKey) lengthUnom;
	}

	public PrimaryKey getOldLengthUnom() {
		return old_lengthUnom;
	}

	public void setOldLengthUnom(PrimaryKey lengthUnom) {
		this.old_lengthUnom = (SimplePrimaryKey) lengthUnom;
	}

	public BigDecimal getLCount() {
		return lCount;
	}

	public void setLCount(BigDecimal lCount) {
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	public BigDecimal getOldLCount() {
		return old_lCount;
	}

	public void setOldLCount(BigDecimal lCount) {
		this.old_lCount = lCount;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		// The barcode is stored as given with no trimming or validation; null and an empty string
		// stay distinct values for equals and hashCode.
		setModified(this.barcode, barcode);
		this.barcode = barcode;
	}

	public String getOldBarcode() {
		return old_barcode;
	}

	public void setOldBarcode(String barcode) {
		this.old_barcode = barcode;
	}

	public String getUnomCodeLength() {
		return UnomCodeLength;
	}

	public void setUnomCodeLength(String UnomCodeLength) {
		setModified(this.UnomCodeLength, UnomCodeLength);
		this.UnomCodeLength = UnomCodeLength;
	}

	public String getOldUnomCodeLength() {
		return old_UnomCodeLength;
	}

	public void setOldUnomCodeLength(String UnomCodeLength) {
		this.old_UnomCodeLength = UnomCodeLength;
	}

	public String getUnomCodeVolume() {
		return UnomCodeVolume;
	}

	public void setUnomCodeVolume(String UnomCodeVolume) {
		setModified(this.UnomCodeVolume, UnomCodeVolume);
		this.UnomCodeVolume = UnomCodeVolume;
	}

	public String getOldUnomCodeVolume() {
		return old_UnomCodeVolume;
	}

	public void setOldUnomCodeVolume(String UnomCodeVolume) {
		this.old_UnomCodeVolume = UnomCodeVolume;
	}

	public String getUnomCodeWeight() {
		return UnomCodeWeight;
	}

	public void setUnomCodeWeight(String UnomCodeWeight) {
		setModified(this.UnomCodeWeight, UnomCodeWeight);
		this.UnomCodeWeight = UnomCodeWeight;
	}

	public String getOldUnomCodeWeight() {
		return old_UnomCodeWeight;
	}

	public void setOldUnomCodeWeight(String UnomCodeWeight) {
		this.old_UnomCodeWeight = UnomCodeWeight;
	}

	public String getUnomCodeUnit() {
		return UnomCodeUnit;
	}

	public void setUnomCodeUnit(String UnomCodeUnit) {
		setModified(this.UnomCodeUnit, UnomCodeUnit);
		this.UnomCodeUnit = UnomCodeUnit;
	}

	public String getOldUnomCodeUnit() {
		return old_UnomCodeUnit;
	}

	public void setOldUnomCodeUnit(String UnomCodeUnit) {
		this.old_UnomCodeUnit = UnomCodeUnit;
	}

	public PrimaryKey getUnitUnom() {
		return unitUnom;
	}

	/**
	 * Last key pair; the same cast rule as setPrimaryKey applies, and getUnitUnom returns it as
	 * PrimaryKey.
	 */
	public void setUnitUnom(PrimaryKey unitUnom) {
		setModified(this.unitUnom, unitUnom);
		this.unitUnom = (SimplePrimaryKey) unitUnom;
	}

	public PrimaryKey getOldUnitUnom() {
		return old_unitUnom;
	}

	public void setOldUnitUnom(PrimaryKey unitUnom) {
		this.old_unitUnom = (SimplePrimaryKey) unitUnom;
	}

	/** toString method */
	public String toString() {

		// Builds one segment per field in declaration order, each reading "name=current (old)"; a
		// quantity of 3 with old value 0 gives " quantity=3 (0)", and null references print as
		// "null". Getters are used rather than fields, so a subclass overriding a getter changes
		// the output.
		StringBuffer s = new StringBuffer("DeprecatedProductMetricDTO");
		s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey()).append(")");
		s.append(" prodId=").append(this.getProdId()).append(" (").append(this.getOldProdId()).append(")");
		s.append(" sellingCodeId=").append(this.getSellingCodeId()).append(" (").append(this.getOldSellingCodeId()).append(")");
		s.append(" dryWeight=").append(this.getDryWeight()).append(" (").append(this.getOldDryWeight()).append(")");
		s.append(" dryWeightUnom=").append(this.getDryWeightUnom()).append(" (").append(this.getOldDryWeightUnom()).append(")");
		s.append(" weight=").append(this.getWeight()).append(" (").append(this.getOldWeight()).append(")");
		s.append(" weightUnom=").append(this.getWeightUnom()).append(" (").append(this.getOldWeightUnom()).append(")");
		s.append(" volume=").append(this.getVolume()).append(" (").append(this.getOldVolume()).append(")");
		s.append(" volumeUnom=").append(this.getVolumeUnom()).append(" (").append(this.getOldVolumeUnom()).append(")");
		s.append(" quantity=").append(this.getQuantity()).append(" (").append(this.getOldQuantity()).append(")");
		s.append(" perUnit=").append(this.getPerUnit()).append(" (").append(this.getOldPerUnit()).append(")");
		s.append(" perUnitUnom=").append(this.getPerUnitUnom()).append(" (").append(this.getOldPerUnitUnom()).append(")");
		s.append(" caseSize=").append(this.getCaseSize()).append(" (").append(this.getOldCaseSize()).append(")");
		s.append(" numberLabels=").append(this.getNumberLabels()).append(" (").append(this.getOldNumberLabels()).append(")");
		s.append(" barcodeLocal=").append(this.getBarcodeLocal()).append(" (").append(this.getOldBarcodeLocal()).append(")");
		s.append(" length=").append(this.getLength()).append(" (").append(this.getOldLength()).append(")");
		s.append(" lengthUnom=").append(this.getLengthUnom()).append(" (").append(this.getOldLengthUnom()).append(")");
		s.append(" lCount=").append(this.getLCount()).append(" (").append(this.getOldLCount()).append(")");
		s.append(" barcode=").append(this.getBarcode()).append(" (").append(this.getOldBarcode()).append(")");
		s.append(" UnomCodeLength=").append(this.getUnomCodeLength()).append(" (").append(this.getOldUnomCodeLength()).append(")");
		s.append(" UnomCodeVolume=").append(this.getUnomCodeVolume()).append(" (").append(this.getOldUnomCodeVolume()).append(")");
		s.append(" UnomCodeWeight=").append(this.getUnomCodeWeight()).append(" (").append(this.getOldUnomCodeWeight()).append(")");
		s.append(" UnomCodeUnit=").append(this.getUnomCodeUnit()).append(" (").append(this.getOldUnomCodeUnit()).append(")");
		s.append(" unitUnom=").append(this.getUnitUnom()).append(" (").append(this.getOldUnitUnom()).append(")");
		// The last three segments come from inherited state, namely the pending action and the
		// modified and persisted flags, none of which take part in equals or hashCode.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/** hashcode method */
	public int hashCode() {
		// Starts at 1 and folds in each current field in declaration order as result = 29 * result
		// + fieldHash, using 0 for null and 1 or 0 for the boolean. With a null primaryKey and
		// prodId the first two steps give 29 and then 841, and later int overflow simply wraps.
		// old_ fields are left out, matching equals.
		int result;
		result = 1;
		result = 29 * result
				+ (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
		result = 29 * result + (this.prodId != null ? this.prodId.hashCode() : 0);
		result = 29 * result + (this.sellingCodeId != null ? this.sellingCodeId.hashCode() : 0);
		// BigDecimal.hashCode depends on scale, so 2.0 and 2.00 hash differently, which stays
		// consistent with the scale-sensitive equals below.
		result = 29 * result + (this.dryWeight != null ? this.dryWeight.hashCode() : 0);
		result = 29 * result + (this.dryWeightUnom != null ? this.dryWeightUnom.hashCode() : 0);
		result = 29 * result + (this.weight != null ? this.weight.hashCode() : 0);
		result = 29 * result + (this.weightUnom != null ? this.weightUnom.hashCode() : 0);
		result = 29 * result + (this.volume != null ? this.volume.hashCode() : 0);
		result = 29 * result + (this.volumeUnom != null ? this.volumeUnom.hashCode() : 0);
		// A primitive int contributes its own value; the (int) cast changes nothing.
		result = 29 * result + (int) this.quantity;
		result = 29 * result + (this.perUnit != null ? this.perUnit.hashCode() : 0);
		result = 29 * result + (this.perUnitUnom != null ? this.perUnitUnom.hashCode() : 0);
		result = 29 * result + (int) this.caseSize;
		result = 29 * result + (int) this.numberLabels;
		result = 29 * result + (this.barcodeLocal ? 1 : 0);
		result = 29 * result + (this.length != null ? this.length.hashCode() : 0);
		result = 29 * result + (this.lengthUnom != null ? this.lengthUnom.hashCode() : 0);
		result = 29 * result + (this.lCount != null ? this.lCount.hashCode() : 0);
		// String hash codes are case-sensitive, matching the String.equals used in equals.
		result = 29 * result + (this.barcode != null ? this.barcode.hashCode() : 0);
		result = 29 * result + (this.UnomCodeLength != null ? this.UnomCodeLength.hashCode() : 0);
		result = 29 * result + (this.UnomCodeVolume != null ? this.UnomCodeVolume.hashCode() : 0);
		result = 29 * result + (this.UnomCodeWeight != null ? this.UnomCodeWeight.hashCode() : 0);
		result = 29 * result + (this.UnomCodeUnit != null ? this.UnomCodeUnit.hashCode() : 0);
		result = 29 * result + (this.unitUnom != null ? this.unitUnom.hashCode() : 0);
		return result;
	}

	/** equals method */
	public boolean equals(Object o) {
		// The same object short-circuits to true; null or any object that is not an instance of
		// this class gives false.
		if (this == o)
			return true;
		// Subclasses pass this instanceof test, so an extension instance can equal a base instance
		// holding the same current values.
		if (!(o instanceof DeprecatedProductMetricDTO))
			return false;

		final DeprecatedProductMetricDTO deprecatedProductMetricDTO = (DeprecatedProductMetricDTO) o;

		// Each reference field uses the same null-safe pattern, where a pair matches when both are
		// null or equals holds; the first mismatch returns false.
		if (this.primaryKey != null ? !this.primaryKey.equals(deprecatedProductMetricDTO.primaryKey)
				: deprecatedProductMetricDTO.primaryKey != null)
			return false;
		if (this.prodId != null ? !this.prodId.equals(deprecatedProductMetricDTO.prodId)
				: deprecatedProductMetricDTO.prodId != null)
			return false;
		if (this.sellingCodeId != null ? !this.sellingCodeId.equals(deprecatedProductMetricDTO.sellingCodeId)
				: deprecatedProductMetricDTO.sellingCodeId != null)
			return false;
		// BigDecimal.equals compares scale too, so a dryWeight of 2.0 against 2.00 makes the two
		// objects unequal even though compareTo would return 0.
		if (this.dryWeight != null ? !this.dryWeight.equals(deprecatedProductMetricDTO.dryWeight)
				: deprecatedProductMetricDTO.dryWeight != null)
			return false;
		if (this.dryWeightUnom != null ? !this.dryWeightUnom
				.equals(deprecatedProductMetricDTO.dryWeightUnom)
				: deprecatedProductMetricDTO.dryWeightUnom != null)
			return false;
		if (this.weight != null ? !this.weight.equals(deprecatedProductMetricDTO.weight)
				: deprecatedProductMetricDTO.weight != null)
			return false;
		if (this.weightUnom != null ? !this.weightUnom.equals(deprecatedProductMetricDTO.weightUnom)
				: deprecatedProductMetricDTO.weightUnom != null)
			return false;
		if (this.volume != null ? !this.volume.equals(deprecatedProductMetricDTO.volume)
				: deprecatedProductMetricDTO.volume != null)
			return false;
		if (this.volumeUnom != null ? !this.volumeUnom.equals(deprecatedProductMetricDTO.volumeUnom)
				: deprecatedProductMetricDTO.volumeUnom != null)
			return false;
		// int and boolean fields are compared by value, with no null handling needed.
		if (this.quantity != deprecatedProductMetricDTO.quantity)
			return false;
		if (this.perUnit != null ? !this.perUnit.equals(deprecatedProductMetricDTO.perUnit)
				: deprecatedProductMetricDTO.perUnit != null)
			return false;
		if (this.perUnitUnom != null ? !this.perUnitUnom
				.equals(deprecatedProductMetricDTO.perUnitUnom)
				: deprecatedProductMetricDTO.perUnitUnom != null)
			return false;
		if (this.caseSize != deprecatedProductMetricDTO.caseSize)
			return false;
		if (this.numberLabels != deprecatedProductMetricDTO.numberLabels)
			return false;
		if (this.barcodeLocal != deprecatedProductMetricDTO.barcodeLocal)
			return false;
		if (this.length != null ? !this.length.equals(deprecatedProductMetricDTO.length)
				: deprecatedProductMetricDTO.length != null)
			return false;
		if (this.lengthUnom != null ? !this.lengthUnom
				.equals(deprecatedProductMetricDTO.lengthUnom)
				: deprecatedProductMetricDTO.lengthUnom != null)
			return false;
		if (this.lCount != null ? !this.lCount.equals(deprecatedProductMetricDTO.lCount)
				: deprecatedProductMetricDTO.lCount != null)
			return false;
		if (this.barcode != null ? !this.barcode.equals(deprecatedProductMetricDTO.barcode)
				: deprecatedProductMetricDTO.barcode != null)
			return false;
		if (this.UnomCodeLength != null ? !this.UnomCodeLength
				.equals(deprecatedProductMetricDTO.UnomCodeLength)
				: deprecatedProductMetricDTO.UnomCodeLength != null)
			return false;
		if (this.UnomCodeVolume != null ? !this.UnomCodeVolume
				.equals(deprecatedProductMetricDTO.UnomCodeVolume)
				: deprecatedProductMetricDTO.UnomCodeVolume != null)
			return false;
		if (this.UnomCodeWeight != null ? !this.UnomCodeWeight
				.equals(deprecatedProductMetricDTO.UnomCodeWeight)
				: deprecatedProductMetricDTO.UnomCodeWeight != null)
			return false;
		if (this.UnomCodeUnit != null ? !this.UnomCodeUnit
				.equals(deprecatedProductMetricDTO.UnomCodeUnit)
				: deprecatedProductMetricDTO.UnomCodeUnit != null)
			return false;
		if (this.unitUnom != null ? !this.unitUnom
				.equals(deprecatedProductMetricDTO.unitUnom)
				: deprecatedProductMetricDTO.unitUnom != null)
			return false;
		// Reached only when every current field matched; old_ values and the inherited action and
		// flags never affect the result, so two objects with different snapshots can still be
		// equal.
		return true;

	}
}
