/*
 * Defines a product row: its id, sku and name, descriptions for display, receipt and image,
 * classification, product and stock type ids, flags for search, merchandising, return authority
 * and serial or asset capture, a serial mask, warranty settings and created and modified
 * timestamps. Only id, sku, description, receipt description and the two image fields can be read
 * back; the rest are set only. clone returns Object, so callers cast the copy.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A product row of the corporate database.
 */
public interface IDProduct extends IData
{
    public void setBomRef(String bomRef);

    public void setCaptureAssetNumber(boolean captureAssetNumber);

    public void setCaptureSerial(boolean captureSerial);

    public void setClassification(String classification);

    public void setCreated(LocalTimestamp created);

    public void setCreatedAtId(BigDecimal createdAtId);

    public String getDescription();
    public void setDescription(String description);

    public void setExternalStockGroup(String externalStockGroup);

    public void setExternalStockNumber(String externalStockNumber);

    public void setGeorIdOrigin(BigDecimal georIdOrigin);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public String getImageDesc();
    public void setImageDesc(String imageDesc);

    public String getImageUrl();
    public void setImageUrl(String imageUrl);

    public void setIncludeInSearch(boolean includeInSearch);

    public void setMerchandisable(boolean merchandisable);

    public void setModified(LocalTimestamp modified);

    public void setName(String name);

    public void setProductType(BigDecimal productType);

    public String getReceiptDescription();
    public void setReceiptDescription(String receiptDescription);

    public void setReturnAuthority(boolean returnAuthority);

    public void setSerialMask(String serialMask);

    /**
     * The sku is also the key of IDProductBoKeyLookup.fetchBySku, which returns an array rather
     * than one product.
     */
    public String getSku();
    public void setSku(String sku);

    public void setStockType(BigDecimal stockType);

    /**
     * Warranty term is a plain int, while its unit is a separate BigDecimal id.
     */
    public void setWarrantyTerm(int warrantyTerm);

    public void setWarrantyText(String warrantyText);

    public void setWarrantyUnit(BigDecimal warrantyUnit);

    public Object clone();
}
