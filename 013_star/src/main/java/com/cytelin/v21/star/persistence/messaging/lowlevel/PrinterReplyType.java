/*
 * Describes one printer as reported back to a caller: its status text, whether it can be used, its
 * hardware id, name, short description, a URN value and the org unit it belongs to. Unlike the
 * service wrappers here, it carries no management-info block, and the PrinterReply element extends
 * it directly.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			printer reply (print queue)
 *         		
 * 
 */
public interface PrinterReplyType {

    /**
     * The status is free text and is kept apart from the boolean usable flag below. The interface
     * does not derive either one from the other.
     */
    java.lang.String getStatus();

    void setStatus(java.lang.String value);

    /**
     * 
     *         			org unit associated with printer
     *         		
     * 
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterReplyType.OrgUnitType getOrgUnit();

    /**
     * 
     *         			org unit associated with printer
     *         		
     * 
     */
    void setOrgUnit(com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterReplyType.OrgUnitType value);

    /**
     * This is a primitive boolean, so it has no null state to mark the value as absent.
     */
    boolean isUsable();

    void setUsable(boolean value);

    java.lang.String getHardwareID();

    void setHardwareID(java.lang.String value);

    java.lang.String getPrinterName();

    void setPrinterName(java.lang.String value);

    /**
     * The URN is typed as AnyType rather than a string, so this interface puts no constraint on
     * its content.
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType getURN();

    void setURN(com.cytelin.v21.star.persistence.messaging.lowlevel.AnyType value);

    java.lang.String getPrinterShortDesc();

    void setPrinterShortDesc(java.lang.String value);

    /**
     * It has the same value-plus-company shape as the org unit types in other types here, but it
     * is a separate nested interface, so the Java types are not interchangeable.
     */
    public interface OrgUnitType {

        /**
         * 
         *         						id value, e.g. store
         *         					
         * 
         */
        java.lang.String getValue();

        /**
         * 
         *         						id value, e.g. store
         *         					
         * 
         */
        void setValue(java.lang.String value);

        /**
         * 
         *         						organisation (brand)
         *         					
         * 
         */
        java.lang.String getCompany();

        /**
         * 
         *         						organisation (brand)
         *         					
         * 
         */
        void setCompany(java.lang.String value);

    }

}
