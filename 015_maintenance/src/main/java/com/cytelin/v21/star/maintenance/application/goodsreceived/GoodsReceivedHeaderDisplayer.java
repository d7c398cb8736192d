/*
 * Row object for goods-received lists that extends the purchase order header row with delivery
 * note details. It is filled from a purchase order, from a delivery note, or from both through the
 * two populate methods, which set separate fields. Equality and hashing rest only on the delivery
 * note key.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.domain.deliverynote.DeliveryNote;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.order.PurchaseOrderHeaderDisplayer;

import java.math.BigDecimal;
import java.util.Date;

public class GoodsReceivedHeaderDisplayer extends PurchaseOrderHeaderDisplayer
{
    private String status;
    private String adviceNoteNumber;
    private PrimaryKey deliveryNotePrimaryKey;
    private Date createdDate;
    private Date updatedDate;
    private String goodsInNumber;
    private BigDecimal qtyDelivered;
    private static ILog log = LogFactory.getLog(GoodsReceivedHeaderDisplayer.class);
    private boolean dispatchNoteType;


    public GoodsReceivedHeaderDisplayer(){}

    public GoodsReceivedHeaderDisplayer(IPurchaseOrder dto)
    {
        populatePurchaseHeaderFields(dto);
    }

    public GoodsReceivedHeaderDisplayer(DeliveryNote dto)
    {
        populateDeliveryNoteFields(dto);
    }

    /**
     * createdDate takes the order's raised date, and the total quantity is converted with
     * intValue, which drops any fraction, so 12.7 cases shows as 12.
     */
    public void populatePurchaseHeaderFields(IPurchaseOrder dto)
    {
        setOrderNumber(String.valueOf(dto.getNumber()));
        setSupplier(dto.getSupplier().getCode());
        setSupplierDescription(dto.getSupplier().getName());
        setDeliveryDate(dto.getDeliveryRequiredBy());
        setCreatedDate(dto.getOrderRaisedDate());
        setCaseQuantity(dto.getTotalQty().intValue());
        setOrderNumberPrefix(dto.getPrefix());
    }

    /**
     * updatedDate takes the note's amended date; the key stored here is the one equals and
     * hashCode compare.
     */
    public void populateDeliveryNoteFields(DeliveryNote dto)
    {
        BigDecimal totalQty = new BigDecimal(dto.getTotalQty());
        setQtyDelivered(totalQty);
        setAdviceNoteNumber(String.valueOf(dto.getNumber()));
        setUpdatedDate(dto.getAmendedDate());
        setDeliveryNotePrimaryKey(dto.getPrimaryKey());
    }

    public String getAdviceNoteNumber()
    {
        return adviceNoteNumber;
    }

    public void setAdviceNoteNumber(String adviceNoteNumber)
    {
        this.adviceNoteNumber = adviceNoteNumber;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public Date getUpdatedDate()
    {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate)
    {
        this.updatedDate = updatedDate;
    }

    public Date getCreatedDate()
    {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate)
    {
        this.createdDate = createdDate;
    }

    public BigDecimal getQtyDelivered()
    {
        return qtyDelivered;
    }

    public void setQtyDelivered(BigDecimal qtyDelivered)
    {
        this.qtyDelivered = qtyDelivered;
    }

    public PrimaryKey getDeliveryNotePrimaryKey()
    {
        return deliveryNotePrimaryKey;
    }

    public void setDeliveryNotePrimaryKey(PrimaryKey deliberyNotePrimaryKey)
    {
        this.deliveryNotePrimaryKey = deliberyNotePrimaryKey;
    }

    public String getGoodsInNumber()
    {
        return goodsInNumber;
    }

    public void setGoodsInNumber(String goodsInNumber)
    {
        this.goodsInNumber = goodsInNumber;
    }
    /**
     * Two rows are equal only when both carry a delivery note key and the keys are equal; a row
     * without a key equals no row, itself included.
     */
    public boolean equals(Object o)
    {
        if (o instanceof GoodsReceivedHeaderDisplayer)
        {
            GoodsReceivedHeaderDisplayer grhd = (GoodsReceivedHeaderDisplayer) o;
            if (grhd.getDeliveryNotePrimaryKey() != null && this.getDeliveryNotePrimaryKey()!= null
                    && grhd.getDeliveryNotePrimaryKey().equals(this.getDeliveryNotePrimaryKey()))
            return true;
        }
        return false;
    }

    /**
     * Reads the key's string form as a double and folds its bits. For key "5" the bits are
     * 0x4014000000000000, which fold to 0x40140000, so the result is 37*17 + 1075052544 =
     * 1075053173. A missing or non-numeric key leaves the bits at 0 and the result at 629.
     */
    public int hashCode()
    {
        int result = 17;
        long hashcode=0;
        try
        {
            if (this.getDeliveryNotePrimaryKey()!=null)
            {
             hashcode = Double.doubleToLongBits(Double.parseDouble(this.getDeliveryNotePrimaryKey().getStringRepresentation()));
            }
        }
        catch (NumberFormatException nfe)
        {
            //a non-numeric key leaves the hash value at zero
        }
        result = 37*result + (int) (hashcode ^ (hashcode >>> 32));


        return result;
    }

    public void setDispatchNoteType(boolean dispatchNoteType) {
        this.dispatchNoteType = dispatchNoteType;
    }

    public boolean isDispatchNoteType() {
        return dispatchNoteType;
    }
}
