package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			printer request
 *         		
 * 
 */
public interface PrinterRequestType {

    /**
     * 
     *         			selection criteria for printers (printer info will be
     *         			used to select the printer)
     *         		
     * 
     */
    java.lang.String getTemplateName();

    /**
     * 
     *         			selection criteria for printers (printer info will be
     *         			used to select the printer)
     *         		
     * 
     */
    void setTemplateName(java.lang.String value);

    /**
     * 
     *         			selection criteria based on specific label/ticket format
     *         			required.
     *         		
     * 
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterRequestType.ProductGroupType getProductGroup();

    /**
     * 
     *         			selection criteria based on specific label/ticket format
     *         			required.
     *         		
     * 
     */
    void setProductGroup(com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterRequestType.ProductGroupType value);

    /**
     * 
     *         			selection criteria for printers (printer info will be
     *         			used to select the printer)
     *         		
     * 
     * Gets the value of the printerProperty property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the printerProperty property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrinterProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterRequestType.PrinterPropertyType }
     * 
     * 
     */
    java.util.List getPrinterProperty();

    /**
     * One entry of the live printerProperty list. It pairs a numeric propertyConstant with a value
     * that is always a String, whatever the constant.
     */
    public interface PrinterPropertyType {

        java.lang.String getValue();

        void setValue(java.lang.String value);

        java.math.BigInteger getPropertyConstant();

        void setPropertyConstant(java.math.BigInteger value);

    }

    /**
     * structureType is a BigInteger here but a String in OpenToBuyRequestType and
     * ProductListRequestType.
     */
    public interface ProductGroupType {

        java.lang.String getValue();

        void setValue(java.lang.String value);

        java.math.BigInteger getStructureType();

        void setStructureType(java.math.BigInteger value);

    }

}
