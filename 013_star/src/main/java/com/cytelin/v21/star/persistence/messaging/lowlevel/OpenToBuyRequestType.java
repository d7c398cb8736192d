package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			openToBuy request for an enterprise service
 *         		
 * 
 */
public interface OpenToBuyRequestType {

    /**
     * 
     *         			from which org unit
     *         		
     * 
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequestType.EnquiryOrgUnitType getEnquiryOrgUnit();

    /**
     * 
     *         			from which org unit
     *         		
     * 
     */
    void setEnquiryOrgUnit(com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequestType.EnquiryOrgUnitType value);

    /**
     * 
     *         			specifies which product group defines the filtering
     *         			criteria for products
     *         		
     * 
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequestType.ProductGroupType getProductGroup();

    /**
     * 
     *         			specifies which product group defines the filtering
     *         			criteria for products
     *         		
     * 
     */
    void setProductGroup(com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequestType.ProductGroupType value);

    /**
     * Only one product group is set per request, unlike ProductListRequestType, which takes a live
     * list of them. structureType is held as a String such as "3", while PrinterRequestType holds
     * it as a BigInteger.
     */
    public interface ProductGroupType {

        java.lang.String getGroupTypeName();

        void setGroupTypeName(java.lang.String value);

        /**
         * 
         *         					simple value which does not need to be sourced from
         *         					any given product group tree
         *         				
         * 
         */
        java.lang.String getValue();

        /**
         * 
         *         					simple value which does not need to be sourced from
         *         					any given product group tree
         *         				
         * 
         */
        void setValue(java.lang.String value);

        /**
         *  restricted values 1=ascending 2=descending
         * 
         */
        java.lang.String getSortRule();

        /**
         *  restricted values 1=ascending 2=descending
         * 
         */
        void setSortRule(java.lang.String value);

        /**
         *  restricted values 3=brandDivision
         * 
         */
        java.lang.String getStructureType();

        /**
         *  restricted values 3=brandDivision
         * 
         */
        void setStructureType(java.lang.String value);

        java.lang.String getCode();

        void setCode(java.lang.String value);

        /**
         * 
         *         					sort position
         *         				
         * 
         */
        java.math.BigInteger getSortPosition();

        /**
         * 
         *         					sort position
         *         				
         * 
         */
        void setSortPosition(java.math.BigInteger value);

    }

    /**
     * Same fields as the other enquiry org unit types but a separate interface; values are copied
     * field by field.
     */
    public interface EnquiryOrgUnitType {

        /**
         * 
         *         					id value, e.g. store
         *         				
         * 
         */
        java.lang.String getValue();

        /**
         * 
         *         					id value, e.g. store
         *         				
         * 
         */
        void setValue(java.lang.String value);

        /**
         * 
         *         					organisation (brand)
         *         				
         * 
         */
        java.lang.String getCompany();

        /**
         * 
         *         					organisation (brand)
         *         				
         * 
         */
        void setCompany(java.lang.String value);

    }

}
