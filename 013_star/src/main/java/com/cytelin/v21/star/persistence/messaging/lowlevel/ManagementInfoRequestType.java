/*
 * Holds the control fields that go with a service request: a timeout, the service and action
 * names, the operator and a record window. The request halves of the fulfilment, open-to-buy,
 * product list and printer list wrappers each embed this type beside their own payload, so a
 * change here reaches all four.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			management info request for an enterprise service
 *         		
 * 
 */
public interface ManagementInfoRequestType {

    /**
     * 
     *         			milliseconds
     *         		
     * 
     */
    java.math.BigInteger getTimeout();

    /**
     * 
     *         			milliseconds
     *         		
     * 
     */
    void setTimeout(java.math.BigInteger value);

    /**
     * 
     *         			e.g. fulfillmentOrder
     *         		
     * 
     */
    java.lang.String getService();

    /**
     * 
     *         			e.g. fulfillmentOrder
     *         		
     * 
     */
    void setService(java.lang.String value);

    /**
     * 
     *         			e.g. fulfillmentOrder
     *         		
     * 
     */
    java.lang.String getAction();

    /**
     * 
     *         			e.g. fulfillmentOrder
     *         		
     * 
     */
    void setAction(java.lang.String value);

    /**
     * 
     *         			name of operator
     *         		
     * 
     */
    java.lang.String getOperator();

    /**
     * 
     *         			name of operator
     *         		
     * 
     */
    void setOperator(java.lang.String value);

    /**
     * The paging settings sit in their own nested object, not on the request itself.
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType.RecordSetType getRecordSet();

    void setRecordSet(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType.RecordSetType value);

    /**
     * Says which slice of records to return: how many, an upper bound and where to start. All
     * three are BigInteger, so the type sets no bound on their size, and any range check falls to
     * the code that reads them.
     */
    public interface RecordSetType {

        /**
         * 
         *         					default single
         *         				
         * 
         */
        java.math.BigInteger getNoOfRecords();

        /**
         * 
         *         					default single
         *         				
         * 
         */
        void setNoOfRecords(java.math.BigInteger value);

        /**
         * The ceiling is a separate field from noOfRecords, and the interface does not tie the two
         * together.
         */
        java.math.BigInteger getMaxNoOfRecords();

        void setMaxNoOfRecords(java.math.BigInteger value);

        /**
         * 
         *         					zero based or update cursor in reply
         *         				
         * 
         */
        java.math.BigInteger getStartPosition();

        /**
         * 
         *         					zero based or update cursor in reply
         *         				
         * 
         */
        void setStartPosition(java.math.BigInteger value);

    }

}
