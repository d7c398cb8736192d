/*
 * Describes one product metric record: dimensions, weights, volume, length and usage held as
 * doubles, each paired with a BigDecimal unit-of-measure id, plus case size, label count, barcode
 * flag and the prod id and selling code id it belongs to. Dry weight, per-unit, volume and weight
 * can be read back with their unit ids; length can be read but its unit only set, and most other
 * fields only have setters.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A product metric row of the corporate database.
 */
public interface IDProductMetric extends IData
{
    public void setBarcodeLocal(boolean barcodeLocal);

    public void setCaseSize(int caseSize);

    public void setDimHeight(double dimHeight);

    public void setDimLength(double dimLength);

    public void setDimUom(BigDecimal dimUom);

    public void setDimWidth(double dimWidth);

    public double getDryWeight();
    public void setDryWeight(double dryWeight);

    public BigDecimal getDryWeightUom();
    public void setDryWeightUom(BigDecimal dryWeightUom);

    public void setId(BigDecimal id);

    public double getLength();
    public void setLength(double length);

    public void setLengthUom(BigDecimal lengthUom);

    public void setNumberLabels(int numberLabels);

    public double getPerUnit();
    public void setPerUnit(double perUnit);

    public BigDecimal getPerUnitUom();
    public void setPerUnitUom(BigDecimal perUnitUom);

    public BigDecimal getProdId();
    /**
     * Prod id can be both read and written; the selling code id is set-only here, though
     * IDProductMetricSellingCodeLookup fetches metrics by it.
     */
    public void setProdId(BigDecimal prodId);

    public void setQuantity(double quantity);

    public void setSellingCodeId(BigDecimal sellingCodeId);

    public void setUnitUom(BigDecimal unitUom);

    public void setUsage(double usage);

    public void setUsageUom(BigDecimal usageUom);

    public double getVolume();
    public void setVolume(double volume);

    public BigDecimal getVolumeUom();
    public void setVolumeUom(BigDecimal volumeUom);

    public double getWeight();
    public void setWeight(double weight);

    public BigDecimal getWeightUom();
    public void setWeightUom(BigDecimal weightUom);

    /**
     * Public so a metric can be copied through this type; the Object result must be cast back to
     * IDProductMetric.
     */
    public Object clone();
}
