/*
 * Carries the values of one product-to-product link record, keeping an old_ copy beside each
 * current value. Setters for current values pass the previous and the new value to setModified,
 * inherited from PersistenceEntityImpl, before overwriting the field. The setOld... methods store
 * their value without calling setModified, so loading code can fill both sides without going
 * through that tracking. Instances come from ProductProductLinkDTOHome.create, because the
 * constructor is package-private. toString shows each current value with its old copy, while
 * equals and hashCode look only at the current values.
 */
package com.cytelin.v21.star.persistence.prodHosp;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Holds the data values for a ProductProductLink entity.  This
 * class should be instantiated by the {@link ProductProductLinkDTOHome#create()} method.
 */
public class ProductProductLinkDTO extends PersistenceEntityImpl {

    /**
     * Each field is paired with an old_ twin of the same type. The tracked setter writes only the
     * current field and setOld... writes only the twin, so neither setter touches the other.
     */
    protected BigDecimal productTypeConst;
    protected BigDecimal old_productTypeConst;
    /**
     * Key fields are declared as SimplePrimaryKey even though the accessors use the PrimaryKey
     * interface, so the setters narrow their argument by cast.
     */
    protected SimplePrimaryKey productTypeConstId;
    protected SimplePrimaryKey old_productTypeConstId;
    protected SimplePrimaryKey prodIdFrom;
    protected SimplePrimaryKey old_prodIdFrom;
    protected SimplePrimaryKey prodIdTo;
    protected SimplePrimaryKey old_prodIdTo;
    protected BigDecimal quantity;
    protected BigDecimal old_quantity;
    /**
     * kitOnly and seqNum are primitives, so they start at 0 rather than null. They are compared
     * with != in equals and added directly in hashCode.
     */
    protected int kitOnly;
    protected int old_kitOnly;
    protected int seqNum;
    protected int old_seqNum;
    protected SimplePrimaryKey unomId;
    protected SimplePrimaryKey old_unomId;
    protected String prodToDesc;
    protected String old_prodToDesc;
    protected String prodToSku;
    protected String old_prodToSku;    
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;


    //Constructor should never be called directly
    ProductProductLinkDTO() throws BOException {
        // Only classes in this package can call this constructor. ProductProductLinkDTOHome.create
        // reaches it reflectively through Class.newInstance, which needs a no-argument
        // constructor.
        super();
    }



    public BigDecimal getProductTypeConst() {
        return productTypeConst;
    }

    public void setProductTypeConst(BigDecimal productTypeConst) {
        // setModified receives the field's current value before the assignment below overwrites
        // it. Swapping the two lines would hand it the new value twice.
        setModified(this.productTypeConst, productTypeConst);
        this.productTypeConst = productTypeConst;
    }

    public BigDecimal getOldProductTypeConst() {
        return old_productTypeConst;
    }

    /**
     * Unlike setProductTypeConst, this setter skips setModified, so recording an old value leaves
     * modification tracking untouched.
     */
    public void setOldProductTypeConst(BigDecimal productTypeConst) {
        this.old_productTypeConst = productTypeConst;
    }


    public PrimaryKey getProductTypeConstId() {
        return productTypeConstId;
    }

    public void setProductTypeConstId(PrimaryKey productTypeConstId) {
        setModified(this.productTypeConstId, productTypeConstId);
        // The cast throws ClassCastException for any PrimaryKey that is not a SimplePrimaryKey,
        // while null passes through and is stored. Because setModified runs first, a key of the
        // wrong type has already been reported to it when the cast fails, and the field keeps its
        // previous value.
        this.productTypeConstId = (SimplePrimaryKey) productTypeConstId;
    }

    public PrimaryKey getOldProductTypeConstId() {
        return old_productTypeConstId;
    }

    public void setOldProductTypeConstId(PrimaryKey productTypeConstId) {
        this.old_productTypeConstId = (SimplePrimaryKey) productTypeConstId;
    }


    public PrimaryKey getProdIdFrom() {
        return prodIdFrom;
    }

    public void setProdIdFrom(PrimaryKey prodIdFrom) {
        setModified(this.prodIdFrom, prodIdFrom);
        this.prodIdFrom = (SimplePrimaryKey) prodIdFrom;
    }

    public PrimaryKey getOldProdIdFrom() {
        return old_prodIdFrom;
    }

    public void setOldProdIdFrom(PrimaryKey prodIdFrom) {
        this.old_prodIdFrom = (SimplePrimaryKey) prodIdFrom;
    }


    public PrimaryKey getProdIdTo() {
        return prodIdTo;
    }

    public void setProdIdTo(PrimaryKey prodIdTo) {
        setModified(this.prodIdTo, prodIdTo);
        this.prodIdTo = (SimplePrimaryKey) prodIdTo;
    }

    public PrimaryKey getOldProdIdTo() {
        return old_prodIdTo;
    }

    public void setOldProdIdTo(PrimaryKey prodIdTo) {
        this.old_prodIdTo = (SimplePrimaryKey) prodIdTo;
    }


    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        setModified(this.quantity, quantity);
        this.quantity = quantity;
    }

    public BigDecimal getOldQuantity() {
        return old_quantity;
    }

    public void setOldQuantity(BigDecimal quantity) {
        this.old_quantity = quantity;
    }


    public int getKitOnly() {
        return kitOnly;
    }

    public void setKitOnly(int kitOnly) {
        setModified(this.kitOnly, kitOnly);
        this.kitOnly = kitOnly;
    }

    public int getOldKitOnly() {
        return old_kitOnly;
    }

    public void setOldKitOnly(int kitOnly) {
        this.old_kitOnly = kitOnly;
    }


    public int getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(int seqNum) {
        setModified(this.seqNum, seqNum);
        this.seqNum = seqNum;
    }

    public int getOldSeqNum() {
        return old_seqNum;
    }

    public void setOldSeqNum(int seqNum) {
        this.old_seqNum = seqNum;
    }


    public PrimaryKey getUnomId() {
        return unomId;
    }

    public void setUnomId(PrimaryKey unomId) {
        setModified(this.unomId, unomId);
        this.unomId = (SimplePrimaryKey) unomId;
    }

    public PrimaryKey getOldUnomId() {
        return old_unomId;
    }

    public void setOldUnomId(PrimaryKey unomId) {
        this.old_unomId = (SimplePrimaryKey) unomId;
    }


    public String getProdToDesc() {
        return prodToDesc;
    }

    public void setProdToDesc(String prodToDesc) {
        setModified(this.prodToDesc, prodToDesc);
        this.prodToDesc = prodToDesc;
    }

    public String getOldProdToDesc() {
        return old_prodToDesc;
    }

    public void setOldProdToDesc(String prodToDesc) {
        this.old_prodToDesc = prodToDesc;
    }


    public String getProdToSku() {
        return prodToSku;
    }

    public void setProdToSku(String prodToSku) {
        setModified(this.prodToSku, prodToSku);
        this.prodToSku = prodToSku;
    }
    
    public String getOldProdToSku() {
        return old_prodToSku;
    }

    public void setOldProdToSku(String prodToSku) {
        this.old_prodToSku = prodToSku;
    }
    
    
    public BigDecimal getLCount() {
        return lCount;
    }

    @Override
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


    @Override
    public String toString() {
        // Each field prints as name=current (old). StringBuffer.append writes a null reference as
        // the text null, so unset fields show as null instead of failing. The last three entries
        // come from state held in PersistenceEntityImpl.
        StringBuffer s = new StringBuffer("ProductProductLinkDTO");
        s.append(" productTypeConst=").append(getProductTypeConst()).append(" (").append(getOldProductTypeConst()).append(")");
        s.append(" productTypeConstId=").append(getProductTypeConstId()).append(" (").append(getOldProductTypeConstId()).append(")");
        s.append(" prodIdFrom=").append(getProdIdFrom()).append(" (").append(getOldProdIdFrom()).append(")");
        s.append(" prodIdTo=").append(getProdIdTo()).append(" (").append(getOldProdIdTo()).append(")");
        s.append(" quantity=").append(getQuantity()).append(" (").append(getOldQuantity()).append(")");
        s.append(" kitOnly=").append(getKitOnly()).append(" (").append(getOldKitOnly()).append(")");
        s.append(" seqNum=").append(getSeqNum()).append(" (").append(getOldSeqNum()).append(")");
        s.append(" unomId=").append(getUnomId()).append(" (").append(getOldUnomId()).append(")");
        s.append(" prodToDesc=").append(getProdToDesc()).append(" (").append(getOldProdToDesc()).append(")");
        s.append(" prodToSku=").append(getProdToSku()).append(" (").append(getOldProdToSku()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    
    /**
     * Every tracked setter can change this hash, so a DTO must not be modified while it sits in a
     * HashSet or serves as a HashMap key.
     */
    @Override
    public int hashCode() {
        // Folds the current values in declaration order with multiplier 29, counting null as 0.
        // The old_ values and the action, modified and persisted state are left out, which matches
        // equals. Ints wrap on overflow: with every reference null, kitOnly 1 and seqNum 2, the
        // value is 29^5 = 20511149 after quantity and 594823322 after kitOnly. After seqNum it is
        // 17249876340, which wraps to 70007156.
        int result = 1;
        result = 29 * result + (productTypeConst != null ? productTypeConst.hashCode() : 0);
        result = 29 * result + (productTypeConstId != null ? productTypeConstId.hashCode() : 0);
        result = 29 * result + (prodIdFrom != null ? prodIdFrom.hashCode() : 0);
        result = 29 * result + (prodIdTo != null ? prodIdTo.hashCode() : 0);
        result = 29 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 29 * result + kitOnly;
        result = 29 * result + seqNum;
        result = 29 * result + (unomId != null ? unomId.hashCode() : 0);
        result = 29 * result + (prodToDesc != null ? prodToDesc.hashCode() : 0);
        result = 29 * result + (prodToSku != null ? prodToSku.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);

        return result;
    }

    
    @Override
    public boolean equals(Object o) {
        // Two DTOs are equal when every current field matches, with null matching only null. Old_
        // values and the action, modified and persisted state are not compared, so a modified DTO
        // and an unmodified one with the same current values are equal.
        if (this == o) return true;
        // instanceof accepts subclasses, so an extension class registered through
        // ProductProductLinkDTOHome.setExtension can equal a plain ProductProductLinkDTO with the
        // same values.
        if (!(o instanceof ProductProductLinkDTO)) return false;

        final ProductProductLinkDTO productProductLinkDTO = (ProductProductLinkDTO) o;

        if (productTypeConst != null ? !productTypeConst.equals(productProductLinkDTO.productTypeConst) : productProductLinkDTO.productTypeConst != null)
            return false;
        if (productTypeConstId != null ? !productTypeConstId.equals(productProductLinkDTO.productTypeConstId) : productProductLinkDTO.productTypeConstId != null)
            return false;
        if (prodIdFrom != null ? !prodIdFrom.equals(productProductLinkDTO.prodIdFrom) : productProductLinkDTO.prodIdFrom != null)
            return false;
        if (prodIdTo != null ? !prodIdTo.equals(productProductLinkDTO.prodIdTo) : productProductLinkDTO.prodIdTo != null)
            return false;
        if (quantity != null ? !quantity.equals(productProductLinkDTO.quantity) : productProductLinkDTO.quantity != null)
            return false;
        if (kitOnly != productProductLinkDTO.kitOnly)
            return false;
        if (seqNum != productProductLinkDTO.seqNum)
            return false;
        if (unomId != null ? !unomId.equals(productProductLinkDTO.unomId) : productProductLinkDTO.unomId != null)
            return false;
        if (prodToDesc != null ? !prodToDesc.equals(productProductLinkDTO.prodToDesc) : productProductLinkDTO.prodToDesc != null)
            return false;
        if (prodToSku != null ? !prodToSku.equals(productProductLinkDTO.prodToSku) : productProductLinkDTO.prodToSku != null)
        	return false;
        if (lCount != null ? !lCount.equals(productProductLinkDTO.lCount) : productProductLinkDTO.lCount != null)
        	return false;
        
        return true;
    }

}
