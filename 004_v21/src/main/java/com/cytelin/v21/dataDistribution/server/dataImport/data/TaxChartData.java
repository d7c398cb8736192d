package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents tax chart data
 */
public class TaxChartData extends CDBData {


    /**
     * Returns the crud attribute
     * @return the crud attribute
     */
    public String getCrud() {
        return getElementValue("CRUD");
    }

    /**
     * Returns region code where tax chart applies.
     */
    public String getRegionCode() {
        return getElementValue("REGION_CODE");
    }

    /**
     * Returns the region type.
     */
    public String getRegionType() {
        // The region type is the lower-case "type" attribute on the REGION_CODE element.
        return getAttributeValue("REGION_CODE", "type");
    }

    /**
     * Returns the tax chart rate.
     */
    public double getRate() {
        // A flat RATE and the chart lines are both exposed. This class does not choose between
        // them.
        return getElementValueDouble("RATE");
    }

    /**
     * Returns the tax chart description
     * @return the tax chart description.
     */
    public String getDescription() {
        return getElementValue("DESCRIPTION");
    }

    /**
     * Returns the tax line details
     * @return the tax line details.
     */
    public TaxChartLine [] getTaxChartLines() {
        // The count and the node list must see the same CHART_LINE elements. With no lines, an
        // empty array is returned, never null.
        TaxChartLine taxChartLines [] = new TaxChartLine[getElementCount("CHART_LINE")];
        NodeList list = getNodeList("CHART_LINE");
        for (int x = 0; x < taxChartLines.length; x++) {
            taxChartLines[x] = new TaxChartLine();
            taxChartLines[x].setData(getData());
            taxChartLines[x].setElement((Element) list.item(x));
        }
        return taxChartLines;
    }


    /**
     * This class represents the tax chart lines details
     */
    public class TaxChartLine extends CDBData {
        public String getCrud() {
            return getElementValue("CRUD");
        }

        /**
         * The array follows node list order, not SEQUENCE, so callers that depend on order must
         * sort by this value.
         */
        public int getSequence() {
            return getElementValueInt("SEQUENCE");
        }

        /**
         * MIN_AMOUNT and MAX_AMOUNT are read independently. Nothing here checks that min does not
         * exceed max or that the bands do not overlap.
         */
        public double getMinAmount() {
            return getElementValueDouble("MIN_AMOUNT");
        }

        public double getMaxAmount() {
            return getElementValueDouble("MAX_AMOUNT");
        }

        public double getTaxAmount() {
            return getElementValueDouble("TAX_AMOUNT");
        }
    }
}
