package com.cytelin.v21.dataDistribution.server.dataImport.data;

/**
 * This class represents a sub reason
 */
public class SubReasonData extends CDBData {

    /**
     * Returns the crud attribute
     * @return the crud attribute
     */
    public String getCrud() {
        return getElementValue("CRUD");
    }

    /**
     * Returns the reason sub code.
     *
     * @return the reason sub code
     */
    public String getCode() {
        // Code and description come from this sub reason's own elements. No parent reason code is
        // read here.
        return getElementValue("CODE");
    }

    /**
     * Returns the reason sub description
     *
     * @return the reason sub description.
     */
    public String getDescription() {
        return getElementValue("DESCRIPTION");
    }
}
