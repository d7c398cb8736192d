package com.cytelin.v21.dataDistribution.server.dataImport.data;

/**
 * This class represents a shelf edge media template
 */
public class ShelfEdgeMediaData extends CDBData {

    /**
     * Returns the crud attribute
     * @return the crud attribute
     */
    public String getCrud() {
        return getElementValue("CRUD");
    }

    /**
     * Returns the media name
     * @return the media name
     */
    public String getMediaName() {
        return getElementValue("MEDIA_NAME");
    }

    /**
     * Returns the template name
     * @return the template name
     */
    public String getTemplateName() {
        return getElementValue("TEMPLATE_NAME");
    }

    /**
     * Returns 'can print' indicator
     * @return 'can print' indicator
     */
    public boolean getCanPrint() {
        // Both flags depend on getElementValueBoolean, which decides which text values count as
        // true. This class adds no rule of its own.
        return getElementValueBoolean("CAN_PRINT");
    }

    /**
     * Returns the description
     * @return the description
     */
    public String getDescription() {
        return getElementValue("DESCRIPTION");
    }

    /**
     * Returns 'must order' indicator
     * @return 'must order' indicator
     */
    public boolean getMustOrder() {
        // MUST_ORDER is read independently of CAN_PRINT. Nothing here ties one flag to the other.
        return getElementValueBoolean("MUST_ORDER");
    }
}
