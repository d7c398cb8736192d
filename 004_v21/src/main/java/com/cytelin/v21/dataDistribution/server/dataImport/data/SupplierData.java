package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents data containing supplier information.
 */
public class SupplierData extends CDBData {

    /**
     * Returns the crud attribute
     * @return the crud attribute
     */
    public String getCrud() {
        return getElementValue("CRUD");
    }

    /**
     * Returns the supplier code
     * @return the supplier code
     */
    public String getCode() {
        return getElementValue("CODE");
    }

    /**
     * Returns the supplier name
     * @return the supplier name
     */
    public String getName() {
        return getElementValue("NAME");
    }

    /**
     * Returns the short name of the supplier
     * @return the short name of the supplier
     */
    public String getShortName() {
        return getElementValue("SHORT_NAME");
    }

    /**
     * Returns the supplier type
     * @return the supplier type
     */
    public int getType() {
        // The supplier type is returned as a plain int, and its values are not mapped in this
        // class.
        return getElementValueInt("TYPE");
    }

    /**
     * Returns the parent supplier code
     * @return the parent supplier code
     */
    public String getParentCode() {
        // The parent supplier is given only by code. Nothing here resolves it to another
        // SupplierData.
        return getElementValue("PARENT_CODE");
    }

    /**
     * Returns the supplier alternate code
     * @return the supplier alternate code
     */
    public String getAlternateCode() {
        return getElementValue("ALTERNATE_CODE");
    }

    /**
     * Returns the supplier geographical code
     * @return the supplier geographical code
     */
    public String getGeogCode() {
        return getElementValue("GEOG_CODE");
    }

    /**
     * Returns the supplier tax registration number
     * @return the supplier tax registration number
     */
    public String getTaxRegNumber() {
        return getElementValue("TAX_REG_NUMBER");
    }

    /**
     * Returns the default legal tender
     * @return the default legal tender
     */
    public String getDefaultLegalTender() {
        return getElementValue("DEFAULT_LEGAL_TENDER");
    }

    /**
     * Returns the first line of the supplier address
     * @return the first line of the supplier address
     */
    public String getAddressLine1() {
        // Each address line reads its own element by name, so an absent line does not shift the
        // lines after it.
        return getElementValue("ADDRESS_LINE_1");
    }

    /**
     * Returns the second line of the supplier address
     * @return the second line of the supplier address
     */
    public String getAddressLine2() {
        return getElementValue("ADDRESS_LINE_2");
    }

    /**
     * Returns the third line of the supplier address
     * @return the third line of the supplier address
     */
    public String getAddressLine3() {
        return getElementValue("ADDRESS_LINE_3");
    }

    /**
     * Returns the fourth line of the supplier address
     * @return the fourth line of the supplier address
     */
    public String getAddressLine4() {
        return getElementValue("ADDRESS_LINE_4");
    }

    /**
     * Returns the post code of the supplier address
     * @return the post code of the supplier address
     */
    public String getPostCode() {
        return getElementValue("POST_CODE");
    }

    /**
     * Returns the phone number of the supplier
     * @return the phone number of the supplier
     */
    public String getTelephoneNumber() {
        return getElementValue("TELEPHONE_NUMBER");
    }

    /**
     * Returns the supplier organisational information
     * @return supplier organisational information
     */
    public SupplierOrgUnitData[] getOrgUnits() {
        // Builds one SupplierOrgUnitData per ORG_UNIT element, each sharing this object's data.
        // When there are none, an empty array is returned, never null.
        SupplierOrgUnitData[] supplierOrgUnitData = new SupplierOrgUnitData[getElementCount("ORG_UNIT")];
        NodeList list = getNodeList("ORG_UNIT");
        for (int x = 0; x < supplierOrgUnitData.length; x++) {
            supplierOrgUnitData[x] = new SupplierOrgUnitData();
            supplierOrgUnitData[x].setData(getData());
            supplierOrgUnitData[x].setElement((Element) list.item(x));
        }
        return supplierOrgUnitData;
    }
}
