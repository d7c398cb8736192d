package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			openToBuy reply for an enterprise service
 *         		
 * 
 */
public interface OpenToBuyReplyType {

    /**
     * Gets the value of the openToBuy property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the openToBuy property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOpenToBuy().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyReplyType.OpenToBuyType }
     * 
     * 
     */
    java.util.List getOpenToBuy();

    /**
     * One entry of the live openToBuy list, keyed by productGroupCode. Each entry holds its own
     * live list of values, so adding to a returned list changes the reply in place.
     */
    public interface OpenToBuyType {

        java.lang.String getProductGroupCode();

        void setProductGroupCode(java.lang.String value);

        /**
         * Gets the value of the openToBuyValue property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the openToBuyValue property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getOpenToBuyValue().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyReplyType.OpenToBuyType.OpenToBuyValueType }
         * 
         * 
         */
        java.util.List getOpenToBuyValue();

        /**
         * season and monthYear are free Strings, so no date format is checked here. The value is a
         * BigDecimal, so compare it with compareTo, because equals also compares scale.
         */
        public interface OpenToBuyValueType {

            /**
             * 
             *         					range start value
             *         				
             * 
             */
            java.math.BigDecimal getValue();

            /**
             * 
             *         					range start value
             *         				
             * 
             */
            void setValue(java.math.BigDecimal value);

            java.lang.String getSeason();

            void setSeason(java.lang.String value);

            java.lang.String getMonthYear();

            void setMonthYear(java.lang.String value);

        }

    }

}
