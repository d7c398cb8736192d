package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			a request for an enterprise service
 *         		
 * 
 */
public interface ProductListRequestType {

    /**
     * 
     *         			flag for whether the stock levels are determined (or just
     *         			for allocation/reservation check)
     *         		
     * 
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.DetermineStockType getDetermineStock();

    /**
     * 
     *         			flag for whether the stock levels are determined (or just
     *         			for allocation/reservation check)
     *         		
     * 
     */
    void setDetermineStock(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.DetermineStockType value);

    /**
     * 
     *         			low level stock keep unit
     *         		
     * 
     */
    java.lang.String getSku();

    /**
     * 
     *         			low level stock keep unit
     *         		
     * 
     */
    void setSku(java.lang.String value);

    /**
     * 
     *         			org unit enquiry (store)
     *         		
     * 
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.EnquiryOrgUnitType getEnquiryOrgUnit();

    /**
     * 
     *         			org unit enquiry (store)
     *         		
     * 
     */
    void setEnquiryOrgUnit(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.EnquiryOrgUnitType value);

    /**
     * 
     *         			price LOW id value, e.g. 10.5
     *         		
     * 
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceFromType getPriceFrom();

    /**
     * 
     *         			price LOW id value, e.g. 10.5
     *         		
     * 
     */
    void setPriceFrom(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceFromType value);

    /**
     * 
     *         			price HIGH id value, e.g. 10.5
     *         		
     * 
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceToType getPriceTo();

    /**
     * 
     *         			price HIGH id value, e.g. 10.5
     *         		
     * 
     */
    void setPriceTo(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.PriceToType value);

    /**
     * 
     *         			manufacturer brand text, e.g. Sylvester
     *         		
     * 
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ManufacturerBrandType getManufacturerBrand();

    /**
     * 
     *         			manufacturer brand text, e.g. Sylvester
     *         		
     * 
     */
    void setManufacturerBrand(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ManufacturerBrandType value);

    /**
     * 
     *         			colour id value, e.g. white
     *         		
     * 
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ColourType getColour();

    /**
     * 
     *         			colour id value, e.g. white
     *         		
     * 
     */
    void setColour(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ColourType value);

    /**
     * Gets the value of the supplier property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the supplier property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSupplier().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SupplierType }
     * 
     * 
     */
    java.util.List getSupplier();

    /**
     * Gets the value of the sourceOrgUnit property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sourceOrgUnit property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSourceOrgUnit().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SourceOrgUnitType }
     * 
     * 
     */
    java.util.List getSourceOrgUnit();

    /**
     * 
     *         			size id value, e.g. 20 (europe)
     *         		
     * 
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SizeType getSize();

    /**
     * 
     *         			size id value, e.g. 20 (europe)
     *         		
     * 
     */
    void setSize(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SizeType value);

    /**
     * 
     *         			selling id value, e.g. 10876
     *         		
     * 
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SellingCodeType getSellingCode();

    /**
     * 
     *         			selling id value, e.g. 10876
     *         		
     * 
     */
    void setSellingCode(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SellingCodeType value);

    /**
     * Gets the value of the productGroup property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the productGroup property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProductGroup().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.ProductGroupType }
     * 
     * 
     */
    java.util.List getProductGroup();

    /**
     * Gets the value of the searchCriteria property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the searchCriteria property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSearchCriteria().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.SearchCriteriaType }
     * 
     * 
     */
    java.util.List getSearchCriteria();

    /**
     * 
     *         			name field value, e.g. bobby
     *         		
     * 
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.NameType getName();

    /**
     * 
     *         			name field value, e.g. bobby
     *         		
     * 
     */
    void setName(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType.NameType value);

    /**
     * Like the other criteria types here, it pairs a condition value with sortRule and
     * sortPosition. sortRule is held as the String "1" or "2", so compare it as text, not as a
     * number.
     */
    public interface ColourType {

        /**
         * 
         *         					contains the colour id condition value
         *         				
         * 
         */
        java.lang.String getValue();

        /**
         * 
         *         					contains the colour id condition value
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
     * One entry of the live sourceOrgUnit list. It differs from the type of the same name in
     * FulfilmentRequestType by adding sortRule and sortPosition, and the two are not
     * interchangeable.
     */
    public interface SourceOrgUnitType {

        /**
         * 
         *         					id value, e.g. warehouse
         *         				
         * 
         */
        java.lang.String getValue();

        /**
         * 
         *         					id value, e.g. warehouse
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
         * 
         *         					for warehouses: 1=gareway, 2=regional, 3=Central
         *         				
         * 
         */
        java.math.BigInteger getCondition();

        /**
         * 
         *         					for warehouses: 1=gareway, 2=regional, 3=Central
         *         				
         * 
         */
        void setCondition(java.math.BigInteger value);

        /**
         * 
         *         					for warehouses:  1=CNC, 2=transhipping, 3=adhoc
         *         				
         * 
         */
        java.math.BigInteger getCategory();

        /**
         * 
         *         					for warehouses:  1=CNC, 2=transhipping, 3=adhoc
         *         				
         * 
         */
        void setCategory(java.math.BigInteger value);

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

    /**
     * Holds code and name with sort fields but no value, unlike the supplier type in
     * ProductListReplyType.
     */
    public interface SupplierType {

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
         * code and name are independent Strings; nothing here requires either to be set.
         */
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

        java.lang.String getName();

        void setName(java.lang.String value);

    }

    /**
     * One entry of the live searchCriteria list. name and value are free text, and several entries
     * may share a name.
     */
    public interface SearchCriteriaType {

        /**
         * 
         *         					contains the search criteria condition value
         *         				
         * 
         */
        java.lang.String getValue();

        /**
         * 
         *         					contains the search criteria condition value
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

        /**
         * name is matched only as a String; nothing here limits it to known criteria.
         */
        java.lang.String getName();

        void setName(java.lang.String value);

    }

    /**
     * One entry of the live productGroup list. structureType is a String here but a BigInteger in
     * ProductListReplyType.
     */
    public interface ProductGroupType {

        java.lang.String getGroupTypeName();

        void setGroupTypeName(java.lang.String value);

        /**
         * sourceSystem is free text with no format checked here.
         */
        java.lang.String getSourceSystem();

        void setSourceSystem(java.lang.String value);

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

        java.lang.String getStructureType();

        void setStructureType(java.lang.String value);

        /**
         * code is a String, so leading zeros are kept and compared as text.
         */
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

    /**
     * value is a plain String; the sort fields are independent of it and may be set without a
     * value.
     */
    public interface NameType {

        /**
         * 
         *         					a containing string within the name field
         *         				
         * 
         */
        java.lang.String getValue();

        /**
         * 
         *         					a containing string within the name field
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
     * The upper price bound. Nothing here checks it against PriceFromType, so a range from 10.5 to
     * 5, or bounds in different currencies, would be accepted by these setters.
     */
    public interface PriceToType {

        /**
         * 
         *         					contains the price value
         *         				
         * 
         */
        java.math.BigDecimal getValue();

        /**
         * 
         *         					contains the price value
         *         				
         * 
         */
        void setValue(java.math.BigDecimal value);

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
         * priceCode is a BigInteger while the reply's PriceType keeps its code as a BigInteger
         * too, so the two can be compared with compareTo.
         */
        java.math.BigInteger getPriceCode();

        void setPriceCode(java.math.BigInteger value);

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

        /**
         * 
         *         					currency e.g. GBP
         *         				
         * 
         */
        java.lang.String getCurrency();

        /**
         * 
         *         					currency e.g. GBP
         *         				
         * 
         */
        void setCurrency(java.lang.String value);

    }

    /**
     * value is free text; sortRule is the String "1" or "2", not a number.
     */
    public interface ManufacturerBrandType {

        /**
         * 
         *         					manufacturer brand text condition value
         *         				
         * 
         */
        java.lang.String getValue();

        /**
         * 
         *         					manufacturer brand text condition value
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
     * This wrapper lets the request leave the flag unset by holding null for getDetermineStock,
     * which the primitive isValue alone cannot express.
     */
    public interface DetermineStockType {

        boolean isValue();

        void setValue(boolean value);

    }

    /**
     * The lower price bound. Compare it with compareTo, because 10.5 and 10.50 differ under
     * BigDecimal.equals.
     */
    public interface PriceFromType {

        /**
         * 
         *         					contains the price value
         *         				
         * 
         */
        java.math.BigDecimal getValue();

        /**
         * 
         *         					contains the price value
         *         				
         * 
         */
        void setValue(java.math.BigDecimal value);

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

        java.math.BigInteger getPriceCode();

        void setPriceCode(java.math.BigInteger value);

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

        /**
         * 
         *         					currency e.g. GBP
         *         				
         * 
         */
        java.lang.String getCurrency();

        /**
         * 
         *         					currency e.g. GBP
         *         				
         * 
         */
        void setCurrency(java.lang.String value);

    }

    /**
     * value is a String with a separate unitOfMeasure, so sorting sizes compares text, and "10"
     * sorts before "9".
     */
    public interface SizeType {

        /**
         * 
         *         					contains the size value
         *         				
         * 
         */
        java.lang.String getValue();

        /**
         * 
         *         					contains the size value
         *         				
         * 
         */
        void setValue(java.lang.String value);

        /**
         * unitOfMeasure is free text and is set independently of value.
         */
        java.lang.String getUnitOfMeasure();

        void setUnitOfMeasure(java.lang.String value);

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
     * value is a String, matching the plain String sellingCode in FulfilmentRequestType's order
     * line.
     */
    public interface SellingCodeType {

        /**
         * 
         *         					contains the selling code condition value
         *         				
         * 
         */
        java.lang.String getValue();

        /**
         * 
         *         					contains the selling code condition value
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

}
