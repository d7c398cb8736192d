package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			order identifier
 *         		
 * 
 */
public interface FulfilmentRequestType {

    /**
     * 
     *         			order identifier
     *         		
     * 
     */
    java.lang.String getOrderNumber();

    /**
     * 
     *         			order identifier
     *         		
     * 
     */
    void setOrderNumber(java.lang.String value);

    /**
     * 
     *         			org unit making enquiry
     * 						Checks whether the defined org unit has access to the 
     * 						defined order. Reply will say if allowed and whether 
     * 						it is a query mode or update mode
     *         		
     * 
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.EnquiryOrgUnitType getEnquiryOrgUnit();

    /**
     * 
     *         			org unit making enquiry
     * 						Checks whether the defined org unit has access to the 
     * 						defined order. Reply will say if allowed and whether 
     * 						it is a query mode or update mode
     *         		
     * 
     */
    void setEnquiryOrgUnit(com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.EnquiryOrgUnitType value);

    /**
     * Gets the value of the orderLine property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the orderLine property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOrderLine().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType }
     * 
     * 
     */
    java.util.List getOrderLine();

    /**
     * Same fields as the enquiry org unit types in OpenToBuyRequestType and
     * ProductListRequestType, but a separate interface. An instance of one cannot be passed where
     * another is expected, so values are copied field by field.
     */
    public interface EnquiryOrgUnitType {

        /**
         * 
         *         			id value, e.g. store
         *         		
         * 
         */
        java.lang.String getValue();

        /**
         * 
         *         			id value, e.g. store
         *         		
         * 
         */
        void setValue(java.lang.String value);

        /**
         * 
         *         			organisation (brand)
         *         		
         * 
         */
        java.lang.String getCompany();

        /**
         * 
         *         			organisation (brand)
         *         		
         * 
         */
        void setCompany(java.lang.String value);

    }

    /**
     * One entry of the live list returned by getOrderLine. Every customer and address field is a
     * plain String, so nothing at this level checks length, format or presence. Object getters can
     * return null, and callers should allow for it.
     */
    public interface OrderLineType {

        /**
         * Forename, surname, name, title and salutation are independent fields; none is derived
         * from another, so each is set on its own.
         */
        java.lang.String getForename();

        void setForename(java.lang.String value);

        java.lang.String getSurname();

        void setSurname(java.lang.String value);

        java.lang.String getPostalRef();

        void setPostalRef(java.lang.String value);

        java.lang.String getSalutation();

        void setSalutation(java.lang.String value);

        java.lang.String getAddress4();

        void setAddress4(java.lang.String value);

        com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SupplierType getSupplier();

        void setSupplier(com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SupplierType value);

        java.lang.String getFax();

        void setFax(java.lang.String value);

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
         * {@link com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SourceOrgUnitType }
         * 
         * 
         */
        java.util.List getSourceOrgUnit();

        /**
         * houseNumber is a String, so a value such as "12a" fits; parsing it as a number fails for
         * such values.
         */
        java.lang.String getHouseNumber();

        void setHouseNumber(java.lang.String value);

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
         * {@link com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.ProductGroupType }
         * 
         * 
         */
        java.util.List getProductGroup();

        java.lang.String getName();

        void setName(java.lang.String value);

        /**
         * 
         *         											used to val
         *         											(cif order pending) against  
         *         											product cancellation events
         *         										
         * 
         */
        java.lang.String getStockReservationRef();

        /**
         * 
         *         											used to val
         *         											(cif order pending) against  
         *         											product cancellation events
         *         										
         * 
         */
        void setStockReservationRef(java.lang.String value);

        /**
         * Quantity is a BigDecimal with its own unit of measure, so a fractional amount such as
         * 2.5 fits. BigDecimal.equals treats 2.5 and 2.50 as different, so compare quantities with
         * compareTo.
         */
        com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.QuantityType getQuantity();

        void setQuantity(com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.QuantityType value);

        /**
         * The SKU is wrapped in SkuType here but is a plain String in ProductListRequestType.
         * Moving a SKU between the two goes through getValue and setValue.
         */
        com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SkuType getSku();

        void setSku(com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.SkuType value);

        java.lang.String getProductDescription();

        void setProductDescription(java.lang.String value);

        /**
         * Mobile, home and other telephone numbers, fax and email are all free-text Strings; this
         * interface enforces no format.
         */
        java.lang.String getTelephoneMobile();

        void setTelephoneMobile(java.lang.String value);

        java.lang.String getSpecialInstructions();

        void setSpecialInstructions(java.lang.String value);

        /**
         * Address lines 1 to 5 are separate Strings, and house number and postal reference are
         * held apart from them. Code that copies an address must move all seven fields.
         */
        java.lang.String getAddress1();

        void setAddress1(java.lang.String value);

        java.lang.String getCustomerCode();

        void setCustomerCode(java.lang.String value);

        /**
         * lineNumber is a BigInteger with no upper bound. intValue silently keeps only the low 32
         * bits of a large value, while intValueExact throws ArithmeticException.
         */
        java.math.BigInteger getLineNumber();

        void setLineNumber(java.math.BigInteger value);

        java.lang.String getTelephoneOther();

        void setTelephoneOther(java.lang.String value);

        /**
         * bookingRef and stockReservationRef are separate references; setting one does not fill
         * the other.
         */
        java.lang.String getBookingRef();

        void setBookingRef(java.lang.String value);

        java.lang.String getEmail();

        void setEmail(java.lang.String value);

        /**
         * Gets the value of the deliveryDate property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the deliveryDate property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDeliveryDate().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType.OrderLineType.DeliveryDateType }
         * 
         * 
         */
        java.util.List getDeliveryDate();

        java.lang.String getAddress3();

        void setAddress3(java.lang.String value);

        java.lang.String getAddress5();

        void setAddress5(java.lang.String value);

        java.lang.String getTelephoneHome();

        void setTelephoneHome(java.lang.String value);

        java.lang.String getTitle();

        void setTitle(java.lang.String value);

        /**
         * sellingCode is a plain String here, while ProductListRequestType wraps it in
         * SellingCodeType with sort fields.
         */
        java.lang.String getSellingCode();

        void setSellingCode(java.lang.String value);

        java.lang.String getAddress2();

        void setAddress2(java.lang.String value);

        /**
         * value and unitOfMeasure are set independently, so a quantity can carry a number with no
         * unit. Code that adds quantities must first check that the unit Strings match.
         */
        public interface QuantityType {

            /**
             * 
             *         					units
             *         				
             * 
             */
            java.math.BigDecimal getValue();

            /**
             * 
             *         					units
             *         				
             * 
             */
            void setValue(java.math.BigDecimal value);

            /**
             * 
             *         					unit type
             *         				
             * 
             */
            java.lang.String getUnitOfMeasure();

            /**
             * 
             *         					unit type
             *         				
             * 
             */
            void setUnitOfMeasure(java.lang.String value);

        }

        /**
         * This supplier holds only code and name. The supplier type in ProductListReplyType also
         * has a value, and that value is dropped when copying into this one.
         */
        public interface SupplierType {

            java.lang.String getCode();

            void setCode(java.lang.String value);

            java.lang.String getName();

            void setName(java.lang.String value);

        }

        /**
         * One entry of the live deliveryDate list. dateRequested and timeSlot are Strings, so no
         * date or time format is checked here. Each entry carries its own sortRule and
         * sortPosition.
         */
        public interface DeliveryDateType {

            java.lang.String getTimeSlot();

            void setTimeSlot(java.lang.String value);

            /**
             * sortRule is a String while sortPosition is a BigInteger, so the two cannot be read
             * or compared the same way.
             */
            java.lang.String getSortRule();

            void setSortRule(java.lang.String value);

            /**
             * 
             *         			sort position
             *         		
             * 
             */
            java.math.BigInteger getSortPosition();

            /**
             * 
             *         			sort position
             *         		
             * 
             */
            void setSortPosition(java.math.BigInteger value);

            java.lang.String getDateRequested();

            void setDateRequested(java.lang.String value);

        }

        /**
         * Only wraps the value; the uniqueness stated in its note is not checked by this
         * interface.
         */
        public interface SkuType {

            /**
             * 
             *         					stock keeping unit, deemed unique in the organisation
             *         				
             * 
             */
            java.lang.String getValue();

            /**
             * 
             *         					stock keeping unit, deemed unique in the organisation
             *         				
             * 
             */
            void setValue(java.lang.String value);

        }

        /**
         * structureType is a String here but a BigInteger in ProductListReplyType. Converting with
         * new BigInteger throws NumberFormatException on non-digit text.
         */
        public interface ProductGroupType {

            java.lang.String getGroupTypeName();

            void setGroupTypeName(java.lang.String value);

            java.lang.String getStructureType();

            void setStructureType(java.lang.String value);

            java.lang.String getCode();

            void setCode(java.lang.String value);

        }

        /**
         * One entry of the live sourceOrgUnit list. The stated meanings of condition and category
         * apply to warehouses only.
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

}
