/*
 * Holds one line of a stock adjustments print as sixteen attributes, each paired with an old_
 * field of the same type. Each normal setter hands the current and incoming value to the inherited
 * setModified before it assigns. Each setOld method writes only the old_ field and skips that
 * call, so filling the old_ fields is a separate step the caller performs. equals and hashCode
 * look at the sixteen current values alone, so old_ values and the inherited action, modified and
 * persisted state never affect matching. toString prints every attribute next to its old value in
 * brackets, then those three inherited flags.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * Persistence bean for a stock adjustments print line. Each attribute keeps
 * its previous value in a matching old_ field.
 */
public class StockAdjustmentsPrintDTO extends PersistenceEntityImpl {

    /**
     * documentReference
     */
    protected String documentReference;
    /**
     * Within this class only setOldDocumentReference writes this field; setDocumentReference
     * leaves it as it was, so it stays null, the Java default, until a caller stores a value.
     */
    protected String old_documentReference;

    /**
     * productSku
     */
    protected String productSku;
    /**
     * As with old_documentReference, only setOldProductSku writes this within the class.
     */
    protected String old_productSku;

    /**
     * productName
     */
    protected String productName;
    protected String old_productName;

    /**
     * sellingCodeCode
     */
    protected String sellingCodeCode;
    protected String old_sellingCodeCode;

    /**
     * sellingCodeName
     */
    protected String sellingCodeName;
    protected String old_sellingCodeName;

    /**
     * quantity
     */
    protected BigDecimal quantity;
    /**
     * Like every old_ field, this is filled only by its setOld method; setQuantity never copies
     * the outgoing quantity here on its own.
     */
    protected BigDecimal old_quantity;

    /**
     * costPrice
     */
    protected BigDecimal costPrice;
    /**
     * Only setOldCostPrice writes this; costPrice and old_costPrice are separate references set by
     * separate calls.
     */
    protected BigDecimal old_costPrice;

    /**
     * sellPrice
     */
    protected BigDecimal sellPrice;
    protected BigDecimal old_sellPrice;

    /**
     * reasonCode
     */
    protected String reasonCode;
    protected String old_reasonCode;

    /**
     * reasonDesc
     */
    protected String reasonDesc;
    protected String old_reasonDesc;

    /**
     * unomConstant
     */
    protected String unomConstant;
    protected String old_unomConstant;

    /**
     * prodHandling
     */
    protected String prodHandling;
    protected String old_prodHandling;

    /**
     * unomCode
     */
    protected String unomCode;
    protected String old_unomCode;

    /**
     * documentContentsQty
     */
    protected BigDecimal documentContentsQty;
    protected BigDecimal old_documentContentsQty;

    /**
     * documentQuantity
     */
    protected BigDecimal documentQuantity;
    protected BigDecimal old_documentQuantity;

    /**
     * reasonSign
     */
    protected String reasonSign;
    /**
     * Last of the sixteen pairs: a new attribute needs its own pair of fields, getters and
     * setters, and matching lines in toString, hashCode and equals to be printed and compared.
     */
    protected String old_reasonSign;

    /**
     * Package-private constructor; instances are obtained through
     * StockAdjustmentsPrintDTOHome.create().
     * 
     * @throws BOException
     */
    StockAdjustmentsPrintDTO() throws BOException {
        // Runs PersistenceEntityImpl's constructor and lets its BOException through; no field is
        // set here, so every attribute and old_ field starts as null.
        super();
    }

    /** get/set documentReference value */
    /**
     * Getter for 'documentReference' attribute
     */
    public String getDocumentReference() {
        return documentReference;
    }

    /**
     * Setter for 'documentReference' attribute
     */
    public void setDocumentReference(String documentReference) {
        // setModified receives the outgoing value first and the incoming one second, and it must
        // run before the assignment: swapping these two lines would hand it the new value twice,
        // so it could no longer see what changed.
        setModified(this.documentReference, documentReference);
        this.documentReference = documentReference;
    }

    /**
     * Returns only what setOldDocumentReference last stored; setDocumentReference does not refresh
     * it.
     */
    public String getOldDocumentReference() {
        return old_documentReference;
    }

    /**
     * Setter for 'oldDocumentReference' attribute
     */
    public void setOldDocumentReference(String documentReference) {
        // Plain assignment with no setModified call, so recording an old value goes around the
        // change tracking that setDocumentReference feeds.
        this.old_documentReference = documentReference;
    }

    /** get/set productSku value */
    /**
     * Getter for 'productSku' attribute
     */
    public String getProductSku() {
        return productSku;
    }

    /**
     * Setter for 'productSku' attribute
     */
    public void setProductSku(String productSku) {
        // Same order as in setDocumentReference: setModified sees the product SKU held so far
        // before it is replaced.
        setModified(this.productSku, productSku);
        this.productSku = productSku;
    }

    /**
     * Gives back what setOldProductSku stored, independent of the current productSku.
     */
    public String getOldProductSku() {
        return old_productSku;
    }

    /**
     * Setter for 'oldProductSku' attribute
     */
    public void setOldProductSku(String productSku) {
        this.old_productSku = productSku;
    }

    /** get/set productName value */
    /**
     * Getter for 'productName' attribute
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Setter for 'productName' attribute
     */
    public void setProductName(String productName) {
        // Passing the same productName again still reaches setModified; any decision on whether
        // that counts as a change is left to that method.
        setModified(this.productName, productName);
        this.productName = productName;
    }

    public String getOldProductName() {
        return old_productName;
    }

    /**
     * Setter for 'oldProductName' attribute
     */
    public void setOldProductName(String productName) {
        this.old_productName = productName;
    }

    /** get/set sellingCodeCode value */
    /**
     * Getter for 'sellingCodeCode' attribute
     */
    public String getSellingCodeCode() {
        return sellingCodeCode;
    }

    /**
     * Setter for 'sellingCodeCode' attribute
     */
    public void setSellingCodeCode(String sellingCodeCode) {
        setModified(this.sellingCodeCode, sellingCodeCode);
        this.sellingCodeCode = sellingCodeCode;
    }

    public String getOldSellingCodeCode() {
        return old_sellingCodeCode;
    }

    /**
     * Setter for 'oldSellingCodeCode' attribute
     */
    public void setOldSellingCodeCode(String sellingCodeCode) {
        this.old_sellingCodeCode = sellingCodeCode;
    }

    /** get/set sellingCodeName value */
    /**
     * Getter for 'sellingCodeName' attribute
     */
    public String getSellingCodeName() {
        return sellingCodeName;
    }

    /**
     * Setter for 'sellingCodeName' attribute
     */
    public void setSellingCodeName(String sellingCodeName) {
        setModified(this.sellingCodeName, sellingCodeName);
        this.sellingCodeName = sellingCodeName;
    }

    public String getOldSellingCodeName() {
        return old_sellingCodeName;
    }

    /**
     * Setter for 'oldSellingCodeName' attribute
     */
    public void setOldSellingCodeName(String sellingCodeName) {
        this.old_sellingCodeName = sellingCodeName;
    }

    /** get/set quantity value */
    /**
     * Getter for 'quantity' attribute
     */
    public BigDecimal getQuantity() {
        return quantity;
    }

    /**
     * Setter for 'quantity' attribute
     */
    public void setQuantity(BigDecimal quantity) {
        setModified(this.quantity, quantity);
        this.quantity = quantity;
    }

    public BigDecimal getOldQuantity() {
        return old_quantity;
    }

    /**
     * Setter for 'oldQuantity' attribute
     */
    public void setOldQuantity(BigDecimal quantity) {
        // Skips setModified, so storing an old quantity before or after setQuantity does not
        // change the values setQuantity passes on, which come from quantity, not old_quantity.
        this.old_quantity = quantity;
    }

    /** get/set costPrice value */
    /**
     * Getter for 'costPrice' attribute
     */
    public BigDecimal getCostPrice() {
        return costPrice;
    }

    /**
     * Setter for 'costPrice' attribute
     */
    public void setCostPrice(BigDecimal costPrice) {
        // costPrice is stored as given; no rounding, scale change or comparison with sellPrice
        // happens in this class.
        setModified(this.costPrice, costPrice);
        this.costPrice = costPrice;
    }

    public BigDecimal getOldCostPrice() {
        return old_costPrice;
    }

    /**
     * Setter for 'oldCostPrice' attribute
     */
    public void setOldCostPrice(BigDecimal costPrice) {
        this.old_costPrice = costPrice;
    }

    /** get/set sellPrice value */
    /**
     * Getter for 'sellPrice' attribute
     */
    public BigDecimal getSellPrice() {
        return sellPrice;
    }

    /**
     * Setter for 'sellPrice' attribute
     */
    public void setSellPrice(BigDecimal sellPrice) {
        setModified(this.sellPrice, sellPrice);
        this.sellPrice = sellPrice;
    }

    public BigDecimal getOldSellPrice() {
        return old_sellPrice;
    }

    /**
     * Setter for 'oldSellPrice' attribute
     */
    public void setOldSellPrice(BigDecimal sellPrice) {
        this.old_sellPrice = sellPrice;
    }

    /** get/set reasonCode value */
    /**
     * Getter for 'reasonCode' attribute
     */
    public String getReasonCode() {
        return reasonCode;
    }

    /**
     * Setter for 'reasonCode' attribute
     */
    public void setReasonCode(String reasonCode) {
        // reasonCode is stored as given; there is no trimming, no case change and no check against
        // reasonDesc or reasonSign here.
        setModified(this.reasonCode, reasonCode);
        this.reasonCode = reasonCode;
    }

    public String getOldReasonCode() {
        return old_reasonCode;
    }

    /**
     * Setter for 'oldReasonCode' attribute
     */
    public void setOldReasonCode(String reasonCode) {
        // Stores the old reason code without involving setModified, matching every other setOld
        // method.
        this.old_reasonCode = reasonCode;
    }

    /** get/set reasonDesc value */
    /**
     * Getter for 'reasonDesc' attribute
     */
    public String getReasonDesc() {
        return reasonDesc;
    }

    /**
     * Setter for 'reasonDesc' attribute
     */
    public void setReasonDesc(String reasonDesc) {
        setModified(this.reasonDesc, reasonDesc);
        this.reasonDesc = reasonDesc;
    }

    public String getOldReasonDesc() {
        return old_reasonDesc;
    }

    /**
     * Setter for 'oldReasonDesc' attribute
     */
    public void setOldReasonDesc(String reasonDesc) {
        this.old_reasonDesc = reasonDesc;
    }

    /** get/set unomConstant value */
    /**
     * Getter for 'unomConstant' attribute
     */
    public String getUnomConstant() {
        return unomConstant;
    }

    /**
     * Setter for 'unomConstant' attribute
     */
    public void setUnomConstant(String unomConstant) {
        // unomConstant and unomCode are set independently; neither setter reads or updates the
        // other.
        setModified(this.unomConstant, unomConstant);
        this.unomConstant = unomConstant;
    }

    public String getOldUnomConstant() {
        return old_unomConstant;
    }

    /**
     * Setter for 'oldUnomConstant' attribute
     */
    public void setOldUnomConstant(String unomConstant) {
        this.old_unomConstant = unomConstant;
    }

    /** get/set prodHandling value */
    /**
     * Getter for 'prodHandling' attribute
     */
    public String getProdHandling() {
        return prodHandling;
    }

    /**
     * Setter for 'prodHandling' attribute
     */
    public void setProdHandling(String prodHandling) {
        // prodHandling takes any String, null included, and forwards it to setModified unchanged.
        setModified(this.prodHandling, prodHandling);
        this.prodHandling = prodHandling;
    }

    public String getOldProdHandling() {
        return old_prodHandling;
    }

    /**
     * Setter for 'oldProdHandling' attribute
     */
    public void setOldProdHandling(String prodHandling) {
        this.old_prodHandling = prodHandling;
    }

    /** get/set unomCode value */
    /**
     * Getter for 'unomCode' attribute
     */
    public String getUnomCode() {
        return unomCode;
    }

    /**
     * Setter for 'unomCode' attribute
     */
    public void setUnomCode(String unomCode) {
        setModified(this.unomCode, unomCode);
        this.unomCode = unomCode;
    }

    public String getOldUnomCode() {
        return old_unomCode;
    }

    /**
     * Setter for 'oldUnomCode' attribute
     */
    public void setOldUnomCode(String unomCode) {
        this.old_unomCode = unomCode;
    }

    /** get/set documentContentsQty value */
    /**
     * Getter for 'documentContentsQty' attribute
     */
    public BigDecimal getDocumentContentsQty() {
        return documentContentsQty;
    }

    /**
     * Setter for 'documentContentsQty' attribute
     */
    public void setDocumentContentsQty(BigDecimal documentContentsQty) {
        // Like every attribute setter, the BigDecimal ones pass the argument reference itself, not
        // a rescaled value, to setModified and to the field.
        setModified(this.documentContentsQty, documentContentsQty);
        this.documentContentsQty = documentContentsQty;
    }

    public BigDecimal getOldDocumentContentsQty() {
        return old_documentContentsQty;
    }

    /**
     * Setter for 'oldDocumentContentsQty' attribute
     */
    public void setOldDocumentContentsQty(BigDecimal documentContentsQty) {
        this.old_documentContentsQty = documentContentsQty;
    }

    /** get/set documentQuantity value */
    /**
     * Getter for 'documentQuantity' attribute
     */
    public BigDecimal getDocumentQuantity() {
        return documentQuantity;
    }

    /**
     * Setter for 'documentQuantity' attribute
     */
    public void setDocumentQuantity(BigDecimal documentQuantity) {
        // documentQuantity and documentContentsQty have separate setters and are never derived
        // from each other or from quantity in this class.
        setModified(this.documentQuantity, documentQuantity);
        this.documentQuantity = documentQuantity;
    }

    public BigDecimal getOldDocumentQuantity() {
        return old_documentQuantity;
    }

    /**
     * Setter for 'oldDocumentQuantity' attribute
     */
    public void setOldDocumentQuantity(BigDecimal documentQuantity) {
        this.old_documentQuantity = documentQuantity;
    }

    /** get/set reasonSign value */
    /**
     * Getter for 'reasonSign' attribute
     */
    public String getReasonSign() {
        return reasonSign;
    }

    /**
     * Setter for 'reasonSign' attribute
     */
    public void setReasonSign(String reasonSign) {
        // Last attribute setter; its call-then-assign order matches the fifteen above it.
        setModified(this.reasonSign, reasonSign);
        this.reasonSign = reasonSign;
    }

    public String getOldReasonSign() {
        return old_reasonSign;
    }

    /**
     * Setter for 'oldReasonSign' attribute
     */
    public void setOldReasonSign(String reasonSign) {
        // Like the other setOld methods, this one never touches reasonSign itself.
        this.old_reasonSign = reasonSign;
    }

    /**
     * debugging method
     */
    @Override
    public String toString() {
        // StringBuffer appends a null attribute as the text null, so an unset reasonCode prints as
        // reasonCode=null (null) instead of failing.
        StringBuffer s = new StringBuffer("StockAdjustmentsPrintDTO");
        // Each attribute appends its name, an equals sign, the current value and the old value in
        // brackets, in the order the fields are declared.
        s.append(" documentReference=").append(getDocumentReference()).append(" (").append(
                getOldDocumentReference()).append(")");
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(
                ")");
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName())
                .append(")");
        s.append(" sellingCodeCode=").append(getSellingCodeCode()).append(" (").append(
                getOldSellingCodeCode()).append(")");
        s.append(" sellingCodeName=").append(getSellingCodeName()).append(" (").append(
                getOldSellingCodeName()).append(")");
        // For quantity 5 and an old quantity of 3 this appends quantity=5 (3); a BigDecimal keeps
        // its scale when printed, so 5.00 appears as 5.00.
        s.append(" quantity=").append(getQuantity()).append(" (").append(getOldQuantity()).append(")");
        s.append(" costPrice=").append(getCostPrice()).append(" (").append(getOldCostPrice())
                .append(")");
        s.append(" sellPrice=").append(getSellPrice()).append(" (").append(getOldSellPrice())
                .append(")");
        s.append(" reasonCode=").append(getReasonCode()).append(" (").append(getOldReasonCode())
                .append(")");
        s.append(" reasonDesc=").append(getReasonDesc()).append(" (").append(getOldReasonDesc())
                .append(")");
        s.append(" unomConstant=").append(getUnomConstant()).append(" (").append(
                getOldUnomConstant()).append(")");
        s.append(" prodHandling=").append(getProdHandling()).append(" (").append(
                getOldProdHandling()).append(")");
        s.append(" unomCode=").append(getUnomCode()).append(" (").append(getOldUnomCode()).append(")");
        s.append(" documentContentsQty=").append(getDocumentContentsQty()).append(" (").append(
                getOldDocumentContentsQty()).append(")");
        s.append(" documentQuantity=").append(getDocumentQuantity()).append(" (").append(
                getOldDocumentQuantity()).append(")");
        s.append(" reasonSign=").append(getReasonSign()).append(" (").append(getOldReasonSign())
                .append(")");
        // getAction, isModified and isPersisted come from PersistenceEntityImpl; they appear here
        // only and take no part in hashCode or equals.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        // The final string holds sixteen name-value pairs followed by these three flags, all on
        // one line.
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    @Override
    public int hashCode() {
        // Folds the sixteen current values into one int: each step multiplies the running result
        // by 29 and adds the next field's hash, with null counting as 0. With every field null the
        // result goes 1, 29, 841 and so on up to 29 to the sixteenth power, wrapped by ordinary
        // int overflow.
        int result = 1;
        // Position matters: moving the same text from documentReference to productSku gives a
        // different hash. The field order here follows the order in which equals compares them.
        result = 29 * result + ((documentReference != null) ? documentReference.hashCode() : 0);
        result = 29 * result + ((productSku != null) ? productSku.hashCode() : 0);
        result = 29 * result + ((productName != null) ? productName.hashCode() : 0);
        result = 29 * result + ((sellingCodeCode != null) ? sellingCodeCode.hashCode() : 0);
        result = 29 * result + ((sellingCodeName != null) ? sellingCodeName.hashCode() : 0);
        result = 29 * result + ((quantity != null) ? quantity.hashCode() : 0);
        result = 29 * result + ((costPrice != null) ? costPrice.hashCode() : 0);
        result = 29 * result + ((sellPrice != null) ? sellPrice.hashCode() : 0);
        result = 29 * result + ((reasonCode != null) ? reasonCode.hashCode() : 0);
        result = 29 * result + ((reasonDesc != null) ? reasonDesc.hashCode() : 0);
        result = 29 * result + ((unomConstant != null) ? unomConstant.hashCode() : 0);
        result = 29 * result + ((prodHandling != null) ? prodHandling.hashCode() : 0);
        result = 29 * result + ((unomCode != null) ? unomCode.hashCode() : 0);
        // BigDecimal hashes depend on scale, so a documentContentsQty of 2.0 and one of 2.00 add
        // different amounts to the result, in line with equals telling them apart.
        result = 29 * result + ((documentContentsQty != null) ? documentContentsQty.hashCode() : 0);
        result = 29 * result + ((documentQuantity != null) ? documentQuantity.hashCode() : 0);
        result = 29 * result + ((reasonSign != null) ? reasonSign.hashCode() : 0);
        // Uses exactly the fields equals compares, with the same null handling, so equal objects
        // always get equal hashes; adding a field to one method without the other would break
        // that.
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof StockAdjustmentsPrintDTO)) {
            return false;
        } else {
            // The cast cannot fail because instanceof has just passed; the other object's
            // protected fields are then read directly rather than through its getters.
            final StockAdjustmentsPrintDTO stockAdjustmentsPrintDTO = (StockAdjustmentsPrintDTO) o;
            // Each check treats two nulls as equal and a null against a value as different; the
            // first mismatch returns false without looking at later fields.
            if ((documentReference != null) ? !documentReference
                    .equals(stockAdjustmentsPrintDTO.documentReference)
                    : stockAdjustmentsPrintDTO.documentReference != null) {
                return false;
            }
            if ((productSku != null) ? !productSku.equals(stockAdjustmentsPrintDTO.productSku)
                    : stockAdjustmentsPrintDTO.productSku != null) {
                return false;
            }
            if ((productName != null) ? !productName.equals(stockAdjustmentsPrintDTO.productName)
                    : stockAdjustmentsPrintDTO.productName != null) {
                return false;
            }
            if ((sellingCodeCode != null) ? !sellingCodeCode
                    .equals(stockAdjustmentsPrintDTO.sellingCodeCode)
                    : stockAdjustmentsPrintDTO.sellingCodeCode != null) {
                return false;
            }
            if ((sellingCodeName != null) ? !sellingCodeName
                    .equals(stockAdjustmentsPrintDTO.sellingCodeName)
                    : stockAdjustmentsPrintDTO.sellingCodeName != null) {
                return false;
            }
            // BigDecimal.equals counts scale, so a quantity of 1.0 against 1.00 makes the lines
            // unequal even though compareTo would report them as the same.
            if ((quantity != null) ? !quantity.equals(stockAdjustmentsPrintDTO.quantity)
                    : stockAdjustmentsPrintDTO.quantity != null) {
                return false;
            }
            if ((costPrice != null) ? !costPrice.equals(stockAdjustmentsPrintDTO.costPrice)
                    : stockAdjustmentsPrintDTO.costPrice != null) {
                return false;
            }
            if ((sellPrice != null) ? !sellPrice.equals(stockAdjustmentsPrintDTO.sellPrice)
                    : stockAdjustmentsPrintDTO.sellPrice != null) {
                return false;
            }
            if ((reasonCode != null) ? !reasonCode.equals(stockAdjustmentsPrintDTO.reasonCode)
                    : stockAdjustmentsPrintDTO.reasonCode != null) {
                return false;
            }
            if ((reasonDesc != null) ? !reasonDesc.equals(stockAdjustmentsPrintDTO.reasonDesc)
                    : stockAdjustmentsPrintDTO.reasonDesc != null) {
                return false;
            }
            if ((unomConstant != null) ? !unomConstant.equals(stockAdjustmentsPrintDTO.unomConstant)
                    : stockAdjustmentsPrintDTO.unomConstant != null) {
                return false;
            }
            if ((prodHandling != null) ? !prodHandling.equals(stockAdjustmentsPrintDTO.prodHandling)
                    : stockAdjustmentsPrintDTO.prodHandling != null) {
                return false;
            }
            if ((unomCode != null) ? !unomCode.equals(stockAdjustmentsPrintDTO.unomCode)
                    : stockAdjustmentsPrintDTO.unomCode != null) {
                return false;
            }
            if ((documentContentsQty != null) ? !documentContentsQty
                    .equals(stockAdjustmentsPrintDTO.documentContentsQty)
                    : stockAdjustmentsPrintDTO.documentContentsQty != null) {
                return false;
            }
            if ((documentQuantity != null) ? !documentQuantity
                    .equals(stockAdjustmentsPrintDTO.documentQuantity)
                    : stockAdjustmentsPrintDTO.documentQuantity != null) {
                return false;
            }
            // Last check; reasonSign is compared with String.equals, so case and surrounding
            // spaces count.
            if ((reasonSign != null) ? !reasonSign.equals(stockAdjustmentsPrintDTO.reasonSign)
                    : stockAdjustmentsPrintDTO.reasonSign != null) {
                return false;
            }
            // Reached only when all sixteen current values match; old_ fields and the inherited
            // flags are never compared, so two lines that differ only there are equal.
            return true;
        }
    }
}
