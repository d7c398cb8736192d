package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			reply for an enterprise service
 *         		
 * 
 */
public interface ProductListReplyType {

    /**
     * Gets the value of the product property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the product property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProduct().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType }
     * 
     * 
     */
    java.util.List getProduct();

    /**
     * One entry of the live product list. Price, supplier, stockLevel and productGroup are raw
     * lists with no setter, so they are filled by adding to the list a getter returns, and
     * elements are cast when read.
     */
    public interface ProductType {

        /**
         * Gets the value of the productCriteria property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the productCriteria property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getProductCriteria().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.ProductCriteriaType }
         * 
         * 
         */
        java.util.List getProductCriteria();

        /**
         * The SKU is wrapped in SkuType here but is a plain String in ProductListRequestType.
         */
        com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SkuType getSku();

        void setSku(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SkuType value);

        /**
         * 
         *         					default true
         *         				
         * 
         */
        boolean isCanStaffDiscount();

        /**
         * 
         *         					default true
         *         				
         * 
         */
        void setCanStaffDiscount(boolean value);

        /**
         * 
         *         					URL location
         *         				
         * 
         */
        java.lang.String getImageSmallURL();

        /**
         * 
         *         					URL location
         *         				
         * 
         */
        void setImageSmallURL(java.lang.String value);

        java.lang.String getStockUnit();

        void setStockUnit(java.lang.String value);

        /**
         * supply and stockType are unbounded BigIntegers. intValue silently truncates a large
         * value, while intValueExact throws.
         */
        java.math.BigInteger getSupply();

        void setSupply(java.math.BigInteger value);

        java.lang.String getColour();

        void setColour(java.lang.String value);

        /**
         * 
         *         					currency/exclusive price/discounted price/promo type
         *         				
         * 
         */
        java.util.List getPrice();

        java.lang.String getDescription();

        void setDescription(java.lang.String value);

        java.util.List getSupplier();

        com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SizeType getSize();

        void setSize(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.SizeType value);

        /**
         * 
         *         					an array of stocklevels for store/warehouses/regionals with units
         *         				
         * 
         */
        java.util.List getStockLevel();

        java.lang.String getSellingCode();

        void setSellingCode(java.lang.String value);

        java.util.List getProductGroup();

        java.lang.String getName();

        void setName(java.lang.String value);

        /**
         * 
         *         					default true
         *         				
         * 
         */
        boolean isCanDiscount();

        /**
         * 
         *         					default true
         *         				
         * 
         */
        void setCanDiscount(boolean value);

        /**
         * commission is a String, so it must be parsed before any arithmetic.
         */
        java.lang.String getCommission();

        void setCommission(java.lang.String value);

        java.math.BigInteger getStockType();

        void setStockType(java.math.BigInteger value);

        /**
         * 
         *         					URL location
         *         				
         * 
         */
        java.lang.String getImageLargeURL();

        /**
         * 
         *         					URL location
         *         				
         * 
         */
        void setImageLargeURL(java.lang.String value);

        java.math.BigInteger getPriceConstant();

        void setPriceConstant(java.math.BigInteger value);

        /**
         * getTax returns a single TaxType rather than a list, so only one tax entry is held per
         * product.
         */
        com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.TaxType getTax();

        void setTax(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType.ProductType.TaxType value);

        /**
         * rate is a BigDecimal, so compare rates with compareTo. applySequence and regionFrom and
         * regionTo are stored here but not applied.
         */
        public interface TaxType {

            java.math.BigInteger getApplySequence();

            void setApplySequence(java.math.BigInteger value);

            java.lang.String getCode();

            void setCode(java.lang.String value);

            java.lang.String getRegionFrom();

            void setRegionFrom(java.lang.String value);

            java.lang.String getRegionTo();

            void setRegionTo(java.lang.String value);

            /**
             * cumulative is a primitive boolean, so an unset flag cannot be told apart from false.
             */
            boolean isCumulative();

            void setCumulative(boolean value);

            java.math.BigDecimal getRate();

            void setRate(java.math.BigDecimal value);

        }

        /**
         * This reply supplier has value, code and name, while the request supplier types have no
         * value field.
         */
        public interface SupplierType {

            java.lang.String getValue();

            void setValue(java.lang.String value);

            java.lang.String getCode();

            void setCode(java.lang.String value);

            java.lang.String getName();

            void setName(java.lang.String value);

        }

        /**
         * value is a BigDecimal with its own unitOfMeasure, so levels in different units cannot be
         * added directly. orgUnit is a plain String here, while requests use org unit types with
         * value and company.
         */
        public interface StockLevelType {

            java.lang.String getOrgUnit();

            void setOrgUnit(java.lang.String value);

            java.math.BigDecimal getValue();

            void setValue(java.math.BigDecimal value);

            java.lang.String getUnitOfMeasure();

            void setUnitOfMeasure(java.lang.String value);

            java.math.BigInteger getCondition();

            void setCondition(java.math.BigInteger value);

            java.math.BigInteger getCategory();

            void setCategory(java.math.BigInteger value);

            java.lang.String getCompany();

            void setCompany(java.lang.String value);

            java.lang.String getOrgUnitName();

            void setOrgUnitName(java.lang.String value);

        }

        public interface SkuType {

            java.lang.String getValue();

            void setValue(java.lang.String value);

        }

        /**
         * Sizes are Strings, so sorting them compares text, and "10" sorts before "9".
         */
        public interface SizeType {

            /**
             * 
             *         					e.g. 48 or M
             *         				
             * 
             */
            java.lang.String getValue();

            /**
             * 
             *         					e.g. 48 or M
             *         				
             * 
             */
            void setValue(java.lang.String value);

            java.lang.String getUnitOfMeasure();

            void setUnitOfMeasure(java.lang.String value);

        }

        /**
         * structureType is a BigInteger here but a String in ProductListRequestType, so converting
         * needs parsing that throws NumberFormatException on non-digit text.
         */
        public interface ProductGroupType {

            java.lang.String getGroupTypeName();

            void setGroupTypeName(java.lang.String value);

            java.math.BigInteger getStructureType();

            void setStructureType(java.math.BigInteger value);

            java.lang.String getCode();

            void setCode(java.lang.String value);

            java.lang.String getName();

            void setName(java.lang.String value);

        }

        /**
         * Each price has its own currency and taxIncluded flag. Prices with different currencies
         * or flags cannot be compared directly, and compareTo rather than equals is the way to
         * compare values.
         */
        public interface PriceType {

            java.math.BigDecimal getValue();

            void setValue(java.math.BigDecimal value);

            /**
             * taxIncluded is a primitive boolean, so an unset flag cannot be told apart from
             * false.
             */
            boolean isTaxIncluded();

            void setTaxIncluded(boolean value);

            java.math.BigInteger getCode();

            void setCode(java.math.BigInteger value);

            java.lang.String getCurrency();

            void setCurrency(java.lang.String value);

        }

        /**
         * A free name and value pair; both are Strings, and nothing here keeps names unique within
         * the list.
         */
        public interface ProductCriteriaType {

            java.lang.String getValue();

            void setValue(java.lang.String value);

            java.lang.String getName();

            void setName(java.lang.String value);

        }

    }

}
