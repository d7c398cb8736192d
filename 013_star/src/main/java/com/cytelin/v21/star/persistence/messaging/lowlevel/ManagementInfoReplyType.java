package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			management info reply for an enterprise service
 *         		
 * 
 */
public interface ManagementInfoReplyType {

    /**
     * status is a BigInteger here but a String in PrinterReplyType, so the two cannot be compared
     * directly.
     */
    java.math.BigInteger getStatus();

    void setStatus(java.math.BigInteger value);

    java.lang.String getService();

    void setService(java.lang.String value);

    java.lang.String getAction();

    void setAction(java.lang.String value);

    com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType.RecordCountType getRecordCount();

    void setRecordCount(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType.RecordCountType value);

    /**
     * 
     *         			milliseconds to complete, if known
     *         		
     * 
     */
    java.math.BigInteger getActionDuration();

    /**
     * 
     *         			milliseconds to complete, if known
     *         		
     * 
     */
    void setActionDuration(java.math.BigInteger value);

    /**
     * The error list is raw and its note names no element type, so each entry must be checked
     * before casting.
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType.ErrorListType getErrorList();

    void setErrorList(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType.ErrorListType value);

    public interface ErrorListType {

        /**
         * Gets the value of the error property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the error property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getError().add(newItem);
         * </pre>
         * 
         * 
         */
        java.util.List getError();

    }

    /**
     * returnCount and totalCount are set independently; nothing here keeps returnCount at or below
     * totalCount.
     */
    public interface RecordCountType {

        /**
         * 
         *         			number of records returned
         *         		
         * 
         */
        java.math.BigInteger getReturnCount();

        /**
         * 
         *         			number of records returned
         *         		
         * 
         */
        void setReturnCount(java.math.BigInteger value);

        java.math.BigInteger getTotalCount();

        void setTotalCount(java.math.BigInteger value);

    }

}
