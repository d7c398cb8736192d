package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Wraps one CODE element of a selling code product. The getters should only be used after both
 * setData and setElement have been called, as SellingCodeProductData.getSellingCodeCodeData does.
 */
public class SellingCodeCodeData extends CDBData {

    /**
     * Returns the crud attribute
     * @return the crud attribute
     */
    public String getCrud() {
        return getElementValue("CRUD");
    }

    /**
     * Returns the selling code
     * @return the selling code
     */
    public String getSellingCode() {
        return getElementValue("SELLING_CODE");
    }

    /**
     * Returns the code type
     * @return the code type
     */
    public int getSellingCodeType() {
        return getElementValueInt("CODE_TYPE");
    }

    /**
     * Returns the code description
     * @return the code description
     */
    public String getSellingCodeDescription() {
        return getElementValue("CODE_DESCRIPTION");
    }

    /**
     * Returns the country of origin
     * @return the country of origin
     */
    public String getCountryOfOrigin() {
        return getElementValue("COUNTRY_OF_ORIGIN");
    }

    /**
     * Returns the unit of sale quantity
     * @return the unit of sale quantity
     */
    public double getUnitOfSaleQty() {
        return getElementValueDouble("UNIT_OF_SALE_QTY");
    }

    /**
     * Returns the sale unit of measurement
     * @return the sale unit of measurement
     */
    public String getSaleUnitOfMeasure() {
        // The unit is an attribute of the UNIT_OF_SALE_QTY element, so the quantity and its unit
        // always come from the same element. XML names are case-sensitive, so the attribute must
        // stay lower case.
        return getAttributeValue("UNIT_OF_SALE_QTY", "unit_of_measure");
    }

    /**
     * Returns the size code
     * @return the size code
     */
    public String getSizeCode() {
        return getElementValue("SIZE_CODE");
    }

    /**
     * Returns the geographical region code
     * @return the geographical region code
     */
    public String getGeogRegionCode() {
        // The region code is read as an attribute of SIZE_CODE, not as its own element. Unlike the
        // unit attributes, its name is upper case, and a change of case on either side breaks the
        // lookup.
        return getAttributeValue("SIZE_CODE", "GEOG_REGION_CODE");
    }

    /**
     * Returns the status
     * @return the status
     */
    public int getStatus() {
        return getElementValueInt("STATUS");
    }

    /**
     * Returns the vending unit
     * @return the vending unit
     */
    public int getVendingUnit() {
        return getElementValueInt("VENDING_LOGICAL_UNIT");
    }

    /**
     * Returns an array of product metric data objects
     * @return array of product metric data objects
     */
    public ProductMetricsData[] getProductMetrics() {
        // The array is sized by getElementCount, while its items come from getNodeList. Both must
        // see the same METRIC elements so that every index gets a matching element. With zero
        // METRIC elements an empty array is returned, never null.
        ProductMetricsData[] prodMetricData = new ProductMetricsData[getElementCount("METRIC")];
        NodeList list = getNodeList("METRIC");
        for (int x = 0; x < prodMetricData.length; x++) {
            // ProductMetricsData is a non-static inner class, so each wrapper is bound to this
            // object as its enclosing instance. Every wrapper shares this object's data but points
            // at its own METRIC element. For example, three METRIC elements give three wrappers,
            // and index 0 gets item 0 of the node list.
            prodMetricData[x] = new ProductMetricsData();
            prodMetricData[x].setData(getData());
            prodMetricData[x].setElement((Element) list.item(x));
        }
        return prodMetricData;
    }

    /**
     * This class represents product metric data
     */
    public class ProductMetricsData extends CDBData {

        /**
         * Returns the crud attribute
         * @return the crud attribute
         */
        public String getCrud() {
            // Inherited CDBData methods take precedence over the enclosing instance's, so this
            // reads CRUD relative to the METRIC element, not the CODE element.
            return getElementValue("CRUD");
        }

        /**
         * Returns the dry measurement of weight
         * @return the dry measurement of weight
         */
        public double getDryWeight() {
            return getElementValueDouble("DRY_WEIGHT");
        }


        /**
         * Returns the dry weight unit of measurement
         * @return the dry weight unit of measurement
         */
        public String getDryWeightUnom() {
            // Each measure below keeps its unit in a lower-case unit_of_measure attribute on the
            // same element as the value.
            return getAttributeValue("DRY_WEIGHT", "unit_of_measure");
        }

        /**
         * Returns the weight
         * @return the weight
         */
        public double getWeight() {
            return getElementValueDouble("WEIGHT");
        }

        /**
         * Returns the weight unit of measurement
         * @return the weight unit of measurement
         */
        public String getWeightUnom() {
            return getAttributeValue("WEIGHT", "unit_of_measure");
        }

        /**
         * Returns the volume
         * @return the volume
         */
        public double getVolume() {
            return getElementValueDouble("VOLUME");
        }

        /**
         * Returns the volume unit of measurement
         * @return the volume unit of measurement
         */
        public String getVolumeUnom() {
            return getAttributeValue("VOLUME", "unit_of_measure");
        }

        /**
         * Returns the length
         * @return the length
         */
        public double getLength() {
            return getElementValueDouble("LENGTH");
        }

        /**
         * Returns the length unit of measurement
         * @return the length unit of measurement
         */
        public String getLengthUnom() {
            return getAttributeValue("LENGTH", "unit_of_measure");
        }

        /**
         * Returns the usage measurement
         * @return the usage measurement
         */
        public double getUsage() {
            return getElementValueDouble("USAGE");
        }

        /**
         * Returns the usage unit of measurement
         * @return the usage unit of measurement
         */
        public String getUsageUnom() {
            return getAttributeValue("USAGE", "unit_of_measure");
        }

        /**
         * Returns the per unit measurement
         * @return the per unit measurement
         */
        public double getPerUnit() {
            return getElementValueDouble("PER_UNIT");
        }

        /**
         * Returns the unit of measurement for per unit
         * @return the unit of measurement for per unit
         */
        public String getUnomPerUnit() {
            return getAttributeValue("PER_UNIT", "unit_of_measure");
        }

        /**
         * Returns the case size
         * @return the case size
         */
        public int getCaseSize() {
            return getElementValueInt("CASE_SIZE");
        }

        /**
         * Returns the shelf edge pack quantity
         * @return the shelf edge pack quantity
         */
        public double getShelfEdgePackQty() {
            return getElementValueDouble("SHELF_EDGE_PCK_QTY");
        }

        /**
         * Returns the unit of measurement of shelf edge pack quantity
         * @return the unit of measurement of shelf edge pack quantity
         */
        public String getShelfEdgePackQtyUOM() {
            return getAttributeValue("SHELF_EDGE_PCK_QTY", "unit_of_measure");
        }

        /**
         * Returns the dimension
         * @return the dimension
         */
        public String getDimensions() {
            // This returns the raw text. Height, width and length are separate numeric elements
            // read below and are not parsed from this string.
            return getElementValue("DIMENSIONS");
        }

        /**
         * Returns the dimension unit of measurement
         * @return the dimension unit of measurement 
         */
        public String getDimensionUnom() {
            return getAttributeValue("DIMENSIONS", "unit_of_measure");
        }

        /**
         * Returns the dimension height measurement
         * @return the dimension height measurement
         */
        public double getDimensionHeight() {
            return getElementValueDouble("DIMENSION_HEIGHT");
        }

        /**
         * Returns the dimension width measurement
         * @return the dimension width measurement
         */
        public double getDimensionWidth() {
            return getElementValueDouble("DIMENSION_WIDTH");
        }

        /**
         * Returns the dimension length measurement
         * @return the dimension length measurement
         */
        public double getDimensionLength() {
            return getElementValueDouble("DIMENSION_LENGTH");
        }

        /**
         * Returns the label quantity
         * @return the label quantity
         */
        public int getLabelQuantity() {
            return getElementValueInt("LABEL_QUANTITY");
        }

        /**
         * Returns the 'is barcode local' flag
         * @return the 'is barcode local' flag
         */
        public boolean getBarcodeLocal() {
            return getElementValueBoolean("BARCODE_LOCAL");
        }
    }
}
