package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents organisational data related to a supplier
 */
public class SupplierOrgUnitData extends CDBData {

    /**
     * Returns the crud attribute
     * @return the crud attribute
     */
    public String getCrud() {
        return getElementValue("CRUD");
    }

    /**
     * Returns the organisational unit code
     * @return the organisational unit code
     */
    public String getOrgUnitCode() {
        // ORG_UNIT_CODE carries the unit code as text and its TYPE and PARENT as upper-case
        // attributes, so all three come from the same element.
        return getElementValue("ORG_UNIT_CODE");
    }

    /**
     * Returns the organisational unit type
     * @return the organisational unit type
     */
    public String getOrgUnitType() {
        return getAttributeValue("ORG_UNIT_CODE", "TYPE");
    }

    /**
     * Returns the parent organisational unit code
     * @return the parent organisational unit code
     */
    public String getOrgUnitParent() {
        return getAttributeValue("ORG_UNIT_CODE", "PARENT");
    }

    /**
     * Returns the status of the supplier organisational unit
     * @return the status of the supplier organisational unit
     */
    public int getStatus() {
        return getElementValueInt("STATUS");
    }

    /**
     * Returns the tax exempt flag
     * @return the tax exempt flag
     */
    public boolean getTaxExempt() {
        // The boolean flags in this class all depend on getElementValueBoolean to decide which
        // text values count as true.
        return getElementValueBoolean("TAX_EXEMPT");
    }

    /**
     * Returns the legal tender for supplier orders
     * @return the legal tender for supplier orders
     */
    public String getLegalTenderOrder() {
        // The order tender and the invoice tender are separate elements, so they can differ.
        return getElementValue("LEGAL_TENDER_ORDER");
    }

    /**
     * Returns the legal tender for supplier invoicing
     * @return the legal tender for supplier invoicing
     */
    public String getLegalTenderInvoice() {
        return getElementValue("LEGAL_TENDER_INVOICE");
    }

    /**
     * Returns the internal/external flag
     * @return the internal/external flag
     */
    public boolean getInternalExternal() {
        return getElementValueBoolean("INTERNAL_EXTERNAL");
    }

    /**
     * Returns the credit limit for the supplier
     * @return the credit limit for the supplier
     */
    public double getCreditLimit() {
        // No currency attribute is read for the credit limit or the minimum order value. The legal
        // tender fields are separate elements.
        return getElementValueDouble("CREDIT_LIMIT");
    }

    /**
     * Returns the minimum order value
     * @return the minimum order value
     */
    public double getMinOrderValue() {
        return getElementValueDouble("MIN_ORDER_VALUE");
    }

    /**
     * Returns the lead time for the supplier
     * @return the lead time for the supplier
     */
    public int getLeadTime() {
        // This lead time is an int with no unit attribute read, unlike
        // SupplierOrgUnitProductData.getLeadTimeUnom.
        return getElementValueInt("LEAD_TIME");
    }

    /**
     * Returns the supply type
     * @return the supply type
     */
    public int getSupplyType() {
        return getElementValueInt("SUPPLY_TYPE");
    }

    /**
     * Returns the monday delivery flag
     * @return the monday delivery flag
     */
    public boolean getDeliveryMonday() {
        // Delivery days are seven independent flags. Nothing here requires any of them to be true
        // or relates them to MAX_DELIVERY_DAYS.
        return getElementValueBoolean("DELIVERY_MONDAY");
    }

    /**
     * Returns the tuesday delivery flag
     * @return the tuesday delivery flag
     */
    public boolean getDeliveryTuesday() {
        return getElementValueBoolean("DELIVERY_TUESDAY");
    }

    /**
     * Returns the wednesday delivery flag
     * @return the wednesday delivery flag
     */
    public boolean getDeliveryWednesday() {
        return getElementValueBoolean("DELIVERY_WEDNESDAY");
    }

    /**
     * Returns the thursday delivery flag
     * @return the thursday delivery flag
     */
    public boolean getDeliveryThursday() {
        return getElementValueBoolean("DELIVERY_THURSDAY");
    }

    /**
     * Returns the friday delivery flag
     * @return the friday delivery flag
     */
    public boolean getDeliveryFriday() {
        return getElementValueBoolean("DELIVERY_FRIDAY");
    }

    /**
     * Returns the saturday delivery flag
     * @return the saturday delivery flag
     */
    public boolean getDeliverySaturday() {
        return getElementValueBoolean("DELIVERY_SATURDAY");
    }

    /**
     * Returns the sunday delivery flag
     * @return the sunday delivery flag
     */
    public boolean getDeliverySunday() {
        return getElementValueBoolean("DELIVERY_SUNDAY");
    }

    /**
     * Returns the maximum number of delivery days for the supplier
     * @return the maximum number of delivery days for the supplier
     */
    public int getDeliveryMaxDays() {
        return getElementValueInt("MAX_DELIVERY_DAYS");
    }

    /**
     * Returns the monday order details transmission flag
     * @return the monday order details transmission flag
     */
    public boolean getTransmitMonday() {
        // The transmit flags are separate elements from the delivery flags, so a day can be a
        // transmit day without being a delivery day.
        return getElementValueBoolean("TRANSMIT_MONDAY");
    }

    /**
     * Returns the tuesday order details transmission flag
     * @return the tuesday order details transmission flag
     */
    public boolean getTransmitTuesday() {
        return getElementValueBoolean("TRANSMIT_TUESDAY");
    }

    /**
     * Returns the wednesday order details transmission flag
     * @return the wednesday order details transmission flag
     */
    public boolean getTransmitWednesday() {
        return getElementValueBoolean("TRANSMIT_WEDNESDAY");
    }

    /**
     * Returns the thursday order details transmission flag
     * @return the thursday order details transmission flag
     */
    public boolean getTransmitThursday() {
        return getElementValueBoolean("TRANSMIT_THURSDAY");
    }

    /**
     * Returns the friday order details transmission flag
     * @return the friday order details transmission flag
     */
    public boolean getTransmitFriday() {
        return getElementValueBoolean("TRANSMIT_FRIDAY");
    }

    /**
     * Returns the saturday order details transmission flag
     * @return the saturday order details transmission flag
     */
    public boolean getTransmitSaturday() {
        return getElementValueBoolean("TRANSMIT_SATURDAY");
    }

    /**
     * Returns the sunday order details transmission flag
     * @return the sunday order details transmission flag
     */
    public boolean getTransmitSunday() {
        return getElementValueBoolean("TRANSMIT_SUNDAY");
    }

    /**
     * Returns the time to transmit monday orders
     * @return the time to transmit monday orders
     */
    public String getTransmitTimeMonday() {
        // Transmit times are returned as raw text, with no parsing in this class.
        return getElementValue("TRANSMIT_TIME_MONDAY");
    }

    /**
     * Returns the time to transmit tuesday orders
     * @return the time to transmit tuesday orders
     */
    public String getTransmitTimeTuesday() {
        return getElementValue("TRANSMIT_TIME_TUESDAY");
    }

    /**
     * Returns the time to transmit wednesday orders
     * @return the time to transmit wednesday orders
     */
    public String getTransmitTimeWednesday() {
        return getElementValue("TRANSMIT_TIME_WEDNESDAY");
    }

    /**
     * Returns the time to transmit thursday orders
     * @return the time to transmit thursday orders
     */
    public String getTransmitTimeThursday() {
        return getElementValue("TRANSMIT_TIME_THURSDAY");
    }

    /**
     * Returns the time to transmit friday orders
     * @return the time to transmit friday orders
     */
    public String getTransmitTimeFriday() {
        return getElementValue("TRANSMIT_TIME_FRIDAY");
    }

    /**
     * Returns the time to transmit saturday orders
     * @return the time to transmit saturday orders
     */
    public String getTransmitTimeSaturday() {
        return getElementValue("TRANSMIT_TIME_SATURDAY");
    }

    /**
     * Returns the time to transmit sunday orders
     * @return the time to transmit sunday orders
     */
    public String getTransmitTimeSunday() {
        return getElementValue("TRANSMIT_TIME_SUNDAY");
    }

    /**
     * Returns the code used when ordering with the supplier
     * @return the code used when ordering with the supplier
     */
    public String getOrderingCode() {
        return getElementValue("ORDERING_CODE");
    }

    /**
     * Returns the supplier product data
     * @return the supplier product data
     */
    public SupplierOrgUnitProductData[] getProducts() {
        // PRODUCT elements here become SupplierOrgUnitProductData, while SellingCodeData wraps its
        // PRODUCT elements as SellingCodeProductData. The parent wrapper alone decides which class
        // is used.
        SupplierOrgUnitProductData[] supplierOrgUnitProductData = new SupplierOrgUnitProductData[getElementCount("PRODUCT")];
        NodeList list = getNodeList("PRODUCT");
        for (int x = 0; x < supplierOrgUnitProductData.length; x++) {
            // SupplierOrgUnitProductData is a top-level class, so no enclosing instance is
            // involved, unlike the GROUP wrappers below.
            supplierOrgUnitProductData[x] = new SupplierOrgUnitProductData();
            supplierOrgUnitProductData[x].setData(getData());
            supplierOrgUnitProductData[x].setElement((Element) list.item(x));
        }
        return supplierOrgUnitProductData;
    }

    /**
     * Returns the supplier group data
     * @return the supplier group data
     */
    public SupplierOrgUnitGroupData[] getGroups() {
        SupplierOrgUnitGroupData[] supplierOrgUnitGroupData = new SupplierOrgUnitGroupData[getElementCount("GROUP")];
        NodeList list = getNodeList("GROUP");
        for (int x = 0; x < supplierOrgUnitGroupData.length; x++) {
            // SupplierOrgUnitGroupData is an inner class, so each group is bound to this org unit
            // and shares its data.
            supplierOrgUnitGroupData[x] = new SupplierOrgUnitGroupData();
            supplierOrgUnitGroupData[x].setData(getData());
            supplierOrgUnitGroupData[x].setElement((Element) list.item(x));
        }
        return supplierOrgUnitGroupData;
    }


    /**
     * This class represents a group to which a supplier belongs
     */
    public class SupplierOrgUnitGroupData extends CDBData {

        /**
         * Returns the crud attribute
         * @return the crud attribute
         */
        public String getCrud() {
            return getElementValue("CRUD");
        }

        /**
         * Returns the group code
         * @return the group code
         */
        public String getGroupCode() {
            // The group code is read from a CODE element, relative to this wrapper's GROUP
            // element.
            return getElementValue("CODE");
        }

        /**
         * Returns the lead time for this group
         * @return the lead time for this group
         */
        public int getGroupLeadTime() {
            // This reads LEAD_TIME relative to the GROUP element, so a group's lead time can
            // differ from the org unit's own LEAD_TIME.
            return getElementValueInt("LEAD_TIME");
        }
    }
}
