package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			printerList service
 *         		
 * 
 */
public interface PrinterListType {

    /**
     * Envelope for the printer list service. The request and reply types are nested here, while
     * the management info types are shared with the other envelopes.
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.ReplyType getReply();

    void setReply(com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.ReplyType value);

    com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.RequestType getRequest();

    void setRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.RequestType value);

    public interface ReplyType {

        com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.ReplyType.PrinterListReplyType getPrinterListReply();

        void setPrinterListReply(com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.ReplyType.PrinterListReplyType value);

        com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType getManagementInfoReply();

        void setManagementInfoReply(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType value);

        /**
         * Holds only the live list of printer names; adding to the returned list changes the reply
         * in place.
         */
        public interface PrinterListReplyType {

            /**
             * Gets the value of the printerName property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the printerName property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getPrinterName().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.ReplyType.PrinterListReplyType.PrinterNameType }
             * 
             * 
             */
            java.util.List getPrinterName();

            /**
             * One entry of the live printerName list. Nothing here stops several entries, or none,
             * from being flagged as default.
             */
            public interface PrinterNameType {

                java.lang.String getValue();

                void setValue(java.lang.String value);

                /**
                 * isDefault is a primitive boolean, so an unset flag cannot be told apart from
                 * false.
                 */
                boolean isIsDefault();

                void setIsDefault(boolean value);

                java.lang.String getDescription();

                void setDescription(java.lang.String value);

            }

        }

    }

    /**
     * The request mirrors the reply: shared management info plus a nested printer list request.
     */
    public interface RequestType {

        com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType getManagementInfoRequest();

        void setManagementInfoRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType value);

        com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.RequestType.PrinterListRequestType getPrinterListRequest();

        void setPrinterListRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.RequestType.PrinterListRequestType value);

        /**
         * Printers are selected by org unit and department; department is free text, so it matches
         * only as a String.
         */
        public interface PrinterListRequestType {

            /**
             * 
             *         					which org unit
             *         				
             * 
             */
            com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.RequestType.PrinterListRequestType.OrgUnitType getOrgUnit();

            /**
             * 
             *         					which org unit
             *         				
             * 
             */
            void setOrgUnit(com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType.RequestType.PrinterListRequestType.OrgUnitType value);

            /**
             * 
             *         					e.g. Toy department in a store
             *         				
             * 
             */
            java.lang.String getDepartment();

            /**
             * 
             *         					e.g. Toy department in a store
             *         				
             * 
             */
            void setDepartment(java.lang.String value);

            /**
             * Unlike the other org unit types, this one also carries a numeric type. It is a
             * BigInteger with no range enforced here.
             */
            public interface OrgUnitType {

                java.math.BigInteger getType();

                void setType(java.math.BigInteger value);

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

    }

}
