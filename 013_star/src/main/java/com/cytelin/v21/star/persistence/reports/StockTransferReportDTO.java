/*
 * Holds one stock transfer report line, keeping each value next to an old_ copy of it. Each plain
 * setter passes the previous and the new value to setModified from PersistenceEntityImpl before it
 * stores the new value. The setOld... setters store their argument directly.
 * StockTransferReportDbDAO.createDTO fills an instance from one result row and copies the loaded
 * value into the old_ field for nine of the thirteen pairs. equals and hashCode look only at the
 * thirteen current values, so two lines with the same current data match whatever their old values
 * or persistence flags.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Stock transfer report line domain object.
 * <p/>
 * Maintenance note:
 * <p/>
 * The following methods should be reviewed as they contain table specific
 * business logic:
 * equals()
 * hashCode()
 */

public class StockTransferReportDTO
    extends PersistenceEntityImpl
{

    /**
     * Every field comes as a pair: the plain field is what the setters change and what equals,
     * hashCode and toString read, while the old_ twin is written only through its setOld...
     * method.
     */
    protected BigDecimal lineNo;
    protected BigDecimal old_lineNo;


    /**
     * The key is stored as SimplePrimaryKey but exposed as PrimaryKey, so both setters narrow
     * their argument with a cast.
     */
    protected SimplePrimaryKey productID;
    protected SimplePrimaryKey old_productID;

    protected String productCode;
    protected String old_productCode;
    protected String sellingCode;
    protected String old_sellingCode;
    protected String productDesc;
    protected String old_productDesc;
    protected String supplierProductCode;
    protected String old_supplierProductCode;
    protected String UOM;
    protected String old_UOM;
    /**
     * The quantity is kept as text, so equals compares it character by character: "5" and "5.0"
     * are different quantities here.
     */
    protected String qty;
    protected String old_qty;
    protected BigDecimal unitPrice;
    protected BigDecimal old_unitPrice;
    protected BigDecimal retailPrice;
    protected BigDecimal old_retailPrice;
    protected BigDecimal contents;
    protected BigDecimal old_contents;
    protected String outerUnitOfMeasure;
    protected String old_outerUnitOfMeasure;

    protected String reasonDesc;
    protected String old_reasonDesc;

    /**
     * The constructor is package-private, so code elsewhere obtains instances through
     * StockTransferReportDTOHome.create, which instantiates the registered class by reflection.
     */
    StockTransferReportDTO()
        throws BOException
    {
    }

    public BigDecimal getLineNo()
    {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo)
    {
        // setModified must run before the assignment, because once the field is overwritten the
        // previous value it compares against is gone.
        setModified(this.lineNo, lineNo);
        this.lineNo = lineNo;
    }

    public BigDecimal getOldLineNo()
    {
        return old_lineNo;
    }

    /**
     * Unlike setLineNo, this does not go through setModified, so filling an old value never
     * reports a change.
     */
    public void setOldLineNo(BigDecimal lineNo)
    {
        old_lineNo = lineNo;
    }

    public PrimaryKey getProductID()
    {
        return productID;
    }

    public void setProductID(PrimaryKey productID)
    {
        // setModified runs before the cast below, so a PrimaryKey of another type still reaches
        // setModified and then throws ClassCastException with productID left unchanged.
        setModified(this.productID, productID);
        // A null argument passes the cast and clears the key.
        this.productID = (SimplePrimaryKey)productID;
    }

    public PrimaryKey getOldProductID()
    {
        return old_productID;
    }

    public void setOldProductID(PrimaryKey productID)
    {
        // The same cast applies here: any PrimaryKey that is not a SimplePrimaryKey throws
        // ClassCastException, while null is accepted.
        this.old_productID = (SimplePrimaryKey)productID;
    }

    public String getProductCode()
    {
        return productCode;
    }

    public void setProductCode(String productCode)
    {
        setModified(this.productCode, productCode);
        this.productCode = productCode;
    }

    public String getOldProductCode()
    {
        return old_productCode;
    }

    public void setOldProductCode(String productCode)
    {
        this.old_productCode = productCode;
    }

    public String getSellingCode()
    {
        return sellingCode;
    }

    public void setSellingCode(String sellingCode)
    {
        setModified(this.sellingCode, sellingCode);
        this.sellingCode = sellingCode;
    }

    public String getOldSellingCode()
    {
        return old_sellingCode;
    }

    public void setOldSellingCode(String sellingCode)
    {
        this.old_sellingCode = sellingCode;
    }

    public String getProductDesc()
    {
        return productDesc;
    }

    public void setProductDesc(String productDesc)
    {
        setModified(this.productDesc, productDesc);
        this.productDesc = productDesc;
    }

    public String getOldProductDesc()
    {
        return old_productDesc;
    }

    public void setOldProductDesc(String productDesc)
    {
        this.old_productDesc = productDesc;
    }

    public String getSupplierProductCode()
    {
        return supplierProductCode;
    }

    public void setSupplierProductCode(String supplierProductCode)
    {
        setModified(this.supplierProductCode, supplierProductCode);
        this.supplierProductCode = supplierProductCode;
    }

    public String getOldSupplierProductCode()
    {
        return old_supplierProductCode;
    }

    public void setOldSupplierProductCode(String supplierProductCode)
    {
        this.old_supplierProductCode = supplierProductCode;
    }

    public String getUOM()
    {
        return UOM;
    }

    /**
     * The field is spelled UOM in capitals, so this parameter is named uom to keep the assignment
     * below readable.
     */
    public void setUOM(String uom)
    {
        setModified(this.UOM, uom);
        this.UOM = uom;
    }

    public String getOldUOM()
    {
        return old_UOM;
    }

    public void setOldUOM(String uom)
    {
        this.old_UOM = uom;
    }

    public String getQty()
    {
        return qty;
    }

    public void setQty(String qty)
    {
        setModified(this.qty, qty);
        this.qty = qty;
    }

    public String getOldQty()
    {
        return old_qty;
    }

    public void setOldQty(String qty)
    {
        this.old_qty = qty;
    }

    public BigDecimal getUnitPrice()
    {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice)
    {
        setModified(this.unitPrice, unitPrice);
        this.unitPrice = unitPrice;
    }

    public BigDecimal getOldUnitPrice()
    {
        return old_unitPrice;
    }

    public void setOldUnitPrice(BigDecimal unitPrice)
    {
        this.old_unitPrice = unitPrice;
    }

    public BigDecimal getRetailPrice()
    {
        return retailPrice;
    }

    public void setRetailPrice(BigDecimal retailPrice)
    {
        setModified(this.retailPrice, retailPrice);
        this.retailPrice = retailPrice;
    }

    public BigDecimal getOldRetailPrice()
    {
        return old_retailPrice;
    }

    public void setOldRetailPrice(BigDecimal retailPrice)
    {
        this.old_retailPrice = retailPrice;
    }

    public BigDecimal getContents()
    {
        return contents;
    }

    public void setContents(BigDecimal contents)
    {
        setModified(this.contents, contents);
        this.contents = contents;
    }

    public BigDecimal getOldContents()
    {
        return old_contents;
    }

    public void setOldContents(BigDecimal contents)
    {
        this.old_contents = contents;
    }

    public String getOuterUnitOfMeasure()
    {
        return outerUnitOfMeasure;
    }

    public void setOuterUnitOfMeasure(String outerUnitOfMeasure)
    {
        setModified(this.outerUnitOfMeasure, outerUnitOfMeasure);
        this.outerUnitOfMeasure = outerUnitOfMeasure;
    }

    public String getOldOuterUnitOfMeasure()
    {
        return old_outerUnitOfMeasure;
    }

    public void setOldOuterUnitOfMeasure(String outerUnitOfMeasure)
    {
        this.old_outerUnitOfMeasure = outerUnitOfMeasure;
    }

    public String getReasonDesc()
    {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc)
    {
        setModified(this.reasonDesc, reasonDesc);
        this.reasonDesc = reasonDesc;
    }

    public String getOldReasonDesc()
    {
        return old_reasonDesc;
    }

    public void setOldReasonDesc(String reasonDesc)
    {
        this.old_reasonDesc = reasonDesc;
    }

    /**
     * Return the String representation of this object.
     *
     * @return String representation of the object.
     */
    public String toString()
    {
        // Each value is printed as current followed by old in brackets, and null prints as the
        // text null; a line loaded with number 3 would show " lineNo=3 (null)" because createDTO
        // does not fill old_lineNo.
        StringBuffer s = new StringBuffer("StockTransferReportDTO");

        s.append(" lineNo=").append(this.getLineNo()).
            append(" (").
            append(this.getOldLineNo()).
            append(")");

        s.append(" productID=").append(this.getProductID()).
            append(" (").
            append(this.getOldProductID()).
            append(")");

        s.append(" productCode=").append(this.getProductCode()).
            append(" (").
            append(this.getOldProductCode()).
            append(")");

        s.append(" sellingCode=").append(this.getSellingCode()).
            append(" (").
            append(this.getOldSellingCode()).
            append(")");

        s.append(" productDesc=").append(this.getProductDesc()).
            append(" (").
            append(this.getOldProductDesc()).
            append(")");

        s.append(" supplierProductCode=").append(this.getSupplierProductCode()).
            append(" (").
            append(this.getOldSupplierProductCode()).
            append(")");

        s.append(" UOM=").append(this.getUOM()).
            append(" (").
            append(this.getOldUOM()).
            append(")");

        s.append(" qty=").append(this.getQty()).
            append(" (").
            append(this.getOldQty()).
            append(")");

        s.append(" unitPrice=").append(this.getUnitPrice()).
            append(" (").
            append(this.getOldUnitPrice()).
            append(")");

        s.append(" retailPrice=").append(this.getRetailPrice()).
            append(" (").
            append(this.getOldRetailPrice()).
            append(")");

        s.append(" contents=").append(this.getContents()).
            append(" (").
            append(this.getOldContents()).
            append(")");

        s.append(" outerUnitOfMeasure=").append(this.getOuterUnitOfMeasure()).
            append(" (").
            append(this.getOldOuterUnitOfMeasure()).
            append(")");


        s.append(" reasonDesc=").append(this.getReasonDesc()).
            append(" (").
            append(this.getOldReasonDesc()).
            append(")");

        // The last three entries come from PersistenceEntityImpl and show the pending action and
        // the modified and persisted flags, none of which take part in equals or hashCode.
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * The hash is built from the same thirteen current fields, in the same order, that equals
     * compares, so objects that are equal always produce the same hash.
     */
    public int hashCode()
    {
        // Starting at 1 and folding each field in as 29 * result + fieldHash means the field order
        // affects the result: with only lineNo and productID set to hashes a and b, the first two
        // steps give 29 + a and then 29 * (29 + a) + b.
        int result = 1;

        // A null field adds 0, so a null value and a value whose own hash is 0 are not told apart
        // here, although equals still separates them.
        result = 29 * result + (lineNo != null ? lineNo.hashCode() : 0);
        result = 29 * result + (productID != null ? productID.hashCode() : 0);
        result = 29 * result + (productCode != null ? productCode.hashCode() : 0);
        result = 29 * result + (sellingCode != null ? sellingCode.hashCode() : 0);
        result = 29 * result + (productDesc != null ? productDesc.hashCode() : 0);
        result = 29 * result + (supplierProductCode != null ? supplierProductCode.hashCode() : 0);
        result = 29 * result + (UOM != null ? UOM.hashCode() : 0);
        result = 29 * result + (qty != null ? qty.hashCode() : 0);
        result = 29 * result + (unitPrice != null ? unitPrice.hashCode() : 0);
        result = 29 * result + (retailPrice != null ? retailPrice.hashCode() : 0);
        result = 29 * result + (contents != null ? contents.hashCode() : 0);
        result = 29 * result + (outerUnitOfMeasure != null ? outerUnitOfMeasure.hashCode() : 0);
        result = 29 * result + (reasonDesc != null ? reasonDesc.hashCode() : 0);

        // The arithmetic is plain int and wraps silently on overflow, which is harmless for a
        // hash.
        return result;
    }

    /**
     * The old_ values, the action and the modified and persisted flags are ignored, so a freshly
     * loaded line and an edited copy with the same current values are equal.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // instanceof lets a registered subclass of this DTO compare equal to a base instance with
        // the same values; null also fails here and returns false.
        if (!(o instanceof StockTransferReportDTO))
        {
            return false;
        }
        // From here each field is checked with the same pattern: if this side is null the other
        // side must also be null, otherwise the two must be equal under equals, and the first
        // mismatch returns false.
        final StockTransferReportDTO stockTransferReportDTO = (StockTransferReportDTO)o;

        // BigDecimal.equals takes scale into account, so line numbers 1.0 and 1.00 are unequal
        // even though compareTo treats them as the same number.
        if (lineNo != null ? !lineNo.equals(stockTransferReportDTO.lineNo) : stockTransferReportDTO.lineNo != null)
        {
            return false;
        }

        // Key equality is delegated to SimplePrimaryKey.equals, which decides whether two keys
        // with the same id match.
        if (productID != null ? !productID.equals(stockTransferReportDTO.productID) : stockTransferReportDTO.productID != null)
        {
            return false;
        }

        if (productCode != null ? !productCode.equals(stockTransferReportDTO.productCode) : stockTransferReportDTO.productCode != null)
        {
            return false;
        }

        if (sellingCode != null ? !sellingCode.equals(stockTransferReportDTO.sellingCode) : stockTransferReportDTO.sellingCode != null)
        {
            return false;
        }

        if (productDesc != null ? !productDesc.equals(stockTransferReportDTO.productDesc) : stockTransferReportDTO.productDesc != null)
        {
            return false;
        }

        if (supplierProductCode != null ? !supplierProductCode.equals(stockTransferReportDTO.supplierProductCode) : stockTransferReportDTO.supplierProductCode != null)
        {
            return false;
        }

        if (UOM != null ? !UOM.equals(stockTransferReportDTO.UOM) : stockTransferReportDTO.UOM != null)
        {
            return false;
        }

        if (qty != null ? !qty.equals(stockTransferReportDTO.qty) : stockTransferReportDTO.qty != null)
        {
            return false;
        }

        // The prices and contents are BigDecimal as well, so they are compared with their scale:
        // 2.5 and 2.50 make two lines unequal.
        if (unitPrice != null ? !unitPrice.equals(stockTransferReportDTO.unitPrice) : stockTransferReportDTO.unitPrice != null)
        {
            return false;
        }

        if (retailPrice != null ? !retailPrice.equals(stockTransferReportDTO.retailPrice) : stockTransferReportDTO.retailPrice != null)
        {
            return false;
        }

        if (contents != null ? !contents.equals(stockTransferReportDTO.contents) : stockTransferReportDTO.contents != null)
        {
            return false;
        }

        if (outerUnitOfMeasure != null ? !outerUnitOfMeasure.equals(stockTransferReportDTO.outerUnitOfMeasure) : stockTransferReportDTO.outerUnitOfMeasure != null)
        {
            return false;
        }

        if (reasonDesc != null ? !reasonDesc.equals(stockTransferReportDTO.reasonDesc) : stockTransferReportDTO.reasonDesc != null)
        {
            return false;
        }

        // All thirteen current fields matched or were null on both sides.
        return true;
    }

}
