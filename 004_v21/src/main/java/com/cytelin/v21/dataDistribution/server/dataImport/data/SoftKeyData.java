package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents the data for a group of soft key sets
 */
public class SoftKeyData extends CDBData {

    /**
     * Returns the crud attribute for the soft key group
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
        return getElementValue("GROUP_CODE");
    }

    /**
     * Returns the group name
     * @return the group name
     */
    public String getGroupName() {
        return getElementValue("GROUP_NAME");
    }

    /**
     * Returns the company code
     * @return the company code
     */
    public String getCompanyCode() {
        return getElementValue("COMPANY_CODE");
    }

    /**
     * Returns the organisational unit code
     * @return the organisational unit code
     */
    public String getOrgUnitCode() {
        // The element name here is ORGU_CODE, unlike the ORG_UNIT_CODE element read by
        // SupplierOrgUnitData.
        return getElementValue("ORGU_CODE");
    }

    /**
     * Returns the key sets associated with this soft key group
     * @return array of key set objects
     */
    public SoftKeyKeySetData[] getSoftKeyKeySets() {
        // The count and the node list must see the same KEY_SET elements so that each index gets a
        // matching element. If there are none, an empty array is returned, never null.
        SoftKeyKeySetData[] softKeyKeySetData = new SoftKeyKeySetData[getElementCount("KEY_SET")];
        NodeList list = getNodeList("KEY_SET");
        for (int x = 0; x < softKeyKeySetData.length; x++) {
            // SoftKeyKeySetData is an inner class, so each key set is bound to this group and
            // shares its data. Each one reads only its own KEY_SET element.
            softKeyKeySetData[x] = new SoftKeyKeySetData();
            softKeyKeySetData[x].setData(getData());
            softKeyKeySetData[x].setElement((Element) list.item(x));
        }
        return softKeyKeySetData;
    }


    /**
     * This class represents a key set from the soft key group
     */
    public class SoftKeyKeySetData extends CDBData {

        /**
         * Returns the crud attribute
         * @return the crud attribute
         */
        public String getCrud() {
            return getElementValue("CRUD");
        }

        /**
         * Returns the key set code
         * @return the key set code
         */
        public String getGroupCode() {
            // Despite the method name, this reads SET_CODE. It returns the key set's code, not the
            // group's GROUP_CODE.
            return getElementValue("SET_CODE");
        }

        /**
         * Returns the key set name
         * @return the key set name
         */
        public String getGroupName() {
            // Likewise, this reads the key set's SET_NAME, not the group's GROUP_NAME.
            return getElementValue("SET_NAME");
        }

        /**
         * Returns the key set url
         * @return the key set url
         */
        public String getUrl() {
            return getElementValue("SET_URL");
        }

        /**
         * Returns the start date of this key set
         * @return the start date of this key set
         */
        public String getDateFrom() {
            // Both dates are returned as unparsed text. No format check, and no check that
            // DATE_FROM precedes DATE_TO, is done here.
            return getElementValue("DATE_FROM");
        }

        /**
         * Returns the end date of this key set
         * @return the end date of this key set
         */
        public String getDateTo() {
            return getElementValue("DATE_TO");
        }

        /**
         * Returns the key members of a key set
         * @return an array of soft key key member data objects
         */
        public SoftKeyKeyMemberData[] getSoftKeyKeyMembers() {
            SoftKeyKeyMemberData[] softKeyKeyMemberData = new SoftKeyKeyMemberData[getElementCount("MEMBER")];
            NodeList list = getNodeList("MEMBER");
            for (int x = 0; x < softKeyKeyMemberData.length; x++) {
                // SoftKeyKeyMemberData is an inner class of SoftKeyData, not of this key set
                // class. The enclosing instance of each member is therefore the owning
                // SoftKeyData, while the member still reads its own MEMBER element.
                softKeyKeyMemberData[x] = new SoftKeyKeyMemberData();
                softKeyKeyMemberData[x].setData(getData());
                softKeyKeyMemberData[x].setElement((Element) list.item(x));
            }
            return softKeyKeyMemberData;
        }
    }


    /**
     * This class represent a member of a soft key
     */
    public class SoftKeyKeyMemberData extends CDBData {

        /**
         * Returns the crud attribute
         * @return the crud attribute
         */
        public String getCrud() {
            return getElementValue("CRUD");
        }

        /**
         * Returns the button this key is for
         * @return the button this key is for
         */
        public int getButton() {
            // BUTTON and EVENT_TYPE are converted to int by getElementValueInt. Their meanings are
            // not defined in this class.
            return getElementValueInt("BUTTON");
        }

        /**
         * Returns the first key label
         * @return the first key label
         */
        public String getLabelOne() {
            return getElementValue("LABEL_1");
        }

        /**
         * Returns the second key label
         * @return the second key label
         */
        public String getLabelTwo() {
            return getElementValue("LABEL_2");
        }

        /**
         * Returns the image for this key when not pressed
         * @return the image for this key when not pressed
         */
        public String getImageUp() {
            return getElementValue("IMAGE_UP");
        }

        /**
         * Returns the image for the key when pressed
         * @return the image for the key when pressed
         */
        public String getImageDown() {
            return getElementValue("IMAGE_DOWN");
        }

        /**
         * Returns the event that occurs when this key is pressed
         * @return the event that occurs when this key is pressed
         */
        public int getEventTypeConstant() {
            return getElementValueInt("EVENT_TYPE");
        }

        /**
         * Returns the data for the event of this key
         * @return the data for the event of this key
         */
        public String getEventData() {
            return getElementValue("EVENT_DATA");
        }
    }
}
