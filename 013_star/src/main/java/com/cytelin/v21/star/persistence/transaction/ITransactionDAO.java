package com.cytelin.v21.star.persistence.transaction;

/**
 * Contains the defined interface for <code>TransactionDTO</code> objects.
 */
public interface ITransactionDAO extends com.cytelin.v21.star.framework.persistence.IDbDAO 
{
    /**
     * @param transactionContext : The transaction context
     * @param organisationalUnitCode : The organisational unit code
     * @param companyCode : The company code
     * @param tillShortDescription : The till short description
     * @param transactionNumber : The transaction number
     * @return com.cytelin.v21.star.persistence.transaction.TransactionDTO
     */
    public com.cytelin.v21.star.persistence.transaction.TransactionDTO fetchByPrimaryKeyFields(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                                                                                 java.lang.String organisationalUnitCode, 
                                                                                                 java.lang.String companyCode, 
                                                                                                 java.lang.String tillShortDescription, 
                                                                                                 java.math.BigDecimal transactionNumber)
                                                                                          throws com.cytelin.v21.star.framework.persistence.PersistenceException;
    /**
     * @param transactionContext : The transaction context
     * @param beforeDate : The before date
     * @param transactionState : The transaction state
     * @param transactionType : The transaction type
     * @return com.cytelin.v21.star.framework.persistence.RecordBlock 
     */
    public com.cytelin.v21.star.framework.persistence.RecordBlock fetchByBeforeDateStateAndType(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                                                                                  java.util.Date beforeDate, 
                                                                                                  int transactionState, 
                                                                                                  int transactionType, 
                                                                                                  int firstRow, int maxRows)
                                                                                           throws com.cytelin.v21.star.framework.persistence.PersistenceException;
    /**
     * @param transactionContext : The transaction context
     * @param organisationalUnitCode : The organisational unit code
     * @param companyCode : The company code
     * @param beforeDate : The before date
     * @param transactionState : The transaction state
     * @param transactionType : The transaction type
     * @return com.cytelin.v21.star.framework.persistence.RecordBlock 
     */
    public com.cytelin.v21.star.framework.persistence.RecordBlock fetchByBeforeDateStateTypeAndStore(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                                                                                        java.lang.String organisationalUnitCode, 
                                                                                                        java.lang.String companyCode, 
                                                                                                        java.util.Date beforeDate, 
                                                                                                        int transactionState, 
                                                                                                        int transactionType, 
                                                                                                        int firstRow, int maxRows)
                                                                                                 throws com.cytelin.v21.star.framework.persistence.PersistenceException;
    /**
     * @param transactionContext : The transaction context
     * @param organisationalUnitCode : The organisational unit code
     * @param companyCode : The company code
     * @param startDate : The start date
     * @param endDate : The end date
     * @param tillShortDescription : The till short description
     * @param operatorCode : The operator code
     * @param skuCode : The sku code
     * @return com.cytelin.v21.star.framework.persistence.RecordBlock 
     */
    public com.cytelin.v21.star.framework.persistence.RecordBlock fetchBySearchCriteria(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                                                                          java.lang.String organisationalUnitCode, 
                                                                                          java.lang.String companyCode, 
                                                                                          java.util.Date startDate, 
                                                                                          java.util.Date endDate, 
                                                                                          java.lang.String tillShortDescription, 
                                                                                          java.lang.String operatorCode, 
                                                                                          java.lang.String skuCode, 
                                                                                          int firstRow, int maxRows)
                                                                                   throws com.cytelin.v21.star.framework.persistence.PersistenceException;
    /**
     * @param transactionContext : The transaction context
     * @param organisationalUnitCode : The organisational unit code
     * @param companyCode : The company code
     * @param startDate : The start date
     * @param endDate : The end date
     * @param tillShortDescription : The till short description
     * @param operatorCode : The operator code
     * @param skuCode : The sku code
     * @param mediaType : The media type
     * @return com.cytelin.v21.star.framework.persistence.RecordBlock 
     */
    public com.cytelin.v21.star.framework.persistence.RecordBlock fetchBySearchCriteriaAndMediaType(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                                                                                      java.lang.String organisationalUnitCode, 
                                                                                                      java.lang.String companyCode, 
                                                                                                      java.util.Date startDate, 
                                                                                                      java.util.Date endDate, 
                                                                                                      java.lang.String tillShortDescription, 
                                                                                                      java.lang.String operatorCode, 
                                                                                                      java.lang.String skuCode, 
                                                                                                      java.lang.String mediaType, 
                                                                                                      int firstRow, int maxRows)
                                                                                               throws com.cytelin.v21.star.framework.persistence.PersistenceException;
    /**
     * @param transactionContext : The transaction context
     * @param organisationalUnitCode : The organisational unit code
     * @param companyCode : The company code
     * @param newTillShortDescription : The new till short description
     * @param newTransactionNumber : The new transaction number
     * @param tillShortDescription : The till short description
     * @param transactionNumber : The transaction number
     * @return Number of rows created
     * @throws PersistenceException - if there is a exception while calling the method on database
     */
    public int recallTransaction(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                 java.lang.String organisationalUnitCode, 
                                 java.lang.String companyCode, 
                                 java.lang.String newTillShortDescription, 
                                 java.math.BigDecimal publishId, 
                                 java.math.BigDecimal newTransactionNumber, 
                                 boolean voidNewTransaction, 
                                 java.lang.String tillShortDescription, 
                                 java.math.BigDecimal transactionNumber)
                          throws com.cytelin.v21.star.framework.persistence.PersistenceException;
    /**
     * @param transactionContext : The transaction context
     * @param organisationalUnitCode : The organisational unit code
     * @param companyCode : The company code
     * @param newTillShortDescription : The new till short description
     * @param newTransactionNumber : The new transaction number
     * @param tillShortDescription : The till short description
     * @param transactionNumber : The transaction number
     * @return Number of rows created
     * @throws PersistenceException - if there is a exception while calling the method on database
     */
    public int recallTransactionDiscounts(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                          java.lang.String organisationalUnitCode, 
                                          java.lang.String companyCode, 
                                          java.lang.String newTillShortDescription, 
                                          java.math.BigDecimal newTransactionNumber, 
                                          java.lang.String tillShortDescription, 
                                          java.math.BigDecimal transactionNumber)
                                   throws com.cytelin.v21.star.framework.persistence.PersistenceException;
    /**
     * @param transactionContext : The transaction context
     * @param organisationalUnitCode : The organisational unit code
     * @param companyCode : The company code
     * @param newTillShortDescription : The new till short description
     * @param newTransactionNumber : The new transaction number
     * @param tillShortDescription : The till short description
     * @param transactionNumber : The transaction number
     * @return Number of rows created
     * @throws PersistenceException - if there is a exception while calling the method on database
     */
    public int recallTransactionETopUps(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                        java.lang.String organisationalUnitCode, 
                                        java.lang.String companyCode, 
                                        java.lang.String newTillShortDescription, 
                                        java.math.BigDecimal newTransactionNumber, 
                                        java.lang.String tillShortDescription, 
                                        java.math.BigDecimal transactionNumber)
                                 throws com.cytelin.v21.star.framework.persistence.PersistenceException;
    /**
     * @param transactionContext : The transaction context
     * @param organisationalUnitCode : The organisational unit code
     * @param companyCode : The company code
     * @param newTillShortDescription : The new till short description
     * @param newTransactionNumber : The new transaction number
     * @param tillShortDescription : The till short description
     * @param transactionNumber : The transaction number
     * @return Number of rows created
     * @throws PersistenceException - if there is a exception while calling the method on database
     */
    public int recallTransactionMedias(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                       java.lang.String organisationalUnitCode, 
                                       java.lang.String companyCode, 
                                       java.lang.String newTillShortDescription, 
                                       java.math.BigDecimal newTransactionNumber, 
                                       java.lang.String tillShortDescription, 
                                       java.math.BigDecimal transactionNumber)
                                throws com.cytelin.v21.star.framework.persistence.PersistenceException;
    /**
     * @param transactionContext : The transaction context
     * @param organisationalUnitCode : The organisational unit code
     * @param companyCode : The company code
     * @param newTillShortDescription : The new till short description
     * @param newTransactionNumber : The new transaction number
     * @param tillShortDescription : The till short description
     * @param transactionNumber : The transaction number
     * @return Number of rows created
     * @throws PersistenceException - if there is a exception while calling the method on database
     */
    public int recallTransactionPoints(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                       java.lang.String organisationalUnitCode, 
                                       java.lang.String companyCode, 
                                       java.lang.String newTillShortDescription, 
                                       java.math.BigDecimal newTransactionNumber, 
                                       java.lang.String tillShortDescription, 
                                       java.math.BigDecimal transactionNumber)
                                throws com.cytelin.v21.star.framework.persistence.PersistenceException;
    /**
     * @param transactionContext : The transaction context
     * @param organisationalUnitCode : The organisational unit code
     * @param companyCode : The company code
     * @param newTillShortDescription : The new till short description
     * @param newTransactionNumber : The new transaction number
     * @param tillShortDescription : The till short description
     * @param transactionNumber : The transaction number
     * @return Number of rows created
     * @throws PersistenceException - if there is a exception while calling the method on database
     */
    public int recallTransactionServices(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                         java.lang.String organisationalUnitCode, 
                                         java.lang.String companyCode, 
                                         java.lang.String newTillShortDescription, 
                                         java.math.BigDecimal newTransactionNumber, 
                                         java.lang.String tillShortDescription, 
                                         java.math.BigDecimal transactionNumber)
                                  throws com.cytelin.v21.star.framework.persistence.PersistenceException;
    /**
     * @param transactionContext : The transaction context
     * @param organisationalUnitCode : The organisational unit code
     * @param companyCode : The company code
     * @param newTillShortDescription : The new till short description
     * @param newTransactionNumber : The new transaction number
     * @param tillShortDescription : The till short description
     * @param transactionNumber : The transaction number
     * @return Number of rows created
     * @throws PersistenceException - if there is a exception while calling the method on database
     */
    public int recallTransactionStatuses(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                         java.lang.String organisationalUnitCode, 
                                         java.lang.String companyCode, 
                                         java.lang.String newTillShortDescription, 
                                         java.math.BigDecimal newTransactionNumber, 
                                         java.lang.String tillShortDescription, 
                                         java.math.BigDecimal transactionNumber)
                                  throws com.cytelin.v21.star.framework.persistence.PersistenceException;
    /**
     * @param transactionContext : The transaction context
     * @param organisationalUnitCode : The organisational unit code
     * @param companyCode : The company code
     * @param newTillShortDescription : The new till short description
     * @param newTransactionNumber : The new transaction number
     * @param tillShortDescription : The till short description
     * @param transactionNumber : The transaction number
     * @return Number of rows created
     * @throws PersistenceException - if there is a exception while calling the method on database
     */
    public int recallTransactionStockTransfers(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                               java.lang.String organisationalUnitCode, 
                                               java.lang.String companyCode, 
                                               java.lang.String newTillShortDescription, 
                                               java.math.BigDecimal newTransactionNumber, 
                                               java.lang.String tillShortDescription, 
                                               java.math.BigDecimal transactionNumber)
                                        throws com.cytelin.v21.star.framework.persistence.PersistenceException;
    /**
     * @param transactionContext : The transaction context
     * @param organisationalUnitCode : The organisational unit code
     * @param companyCode : The company code
     * @param newTillShortDescription : The new till short description
     * @param newTransactionNumber : The new transaction number
     * @param tillShortDescription : The till short description
     * @param transactionNumber : The transaction number
     * @return Number of rows created
     * @throws PersistenceException - if there is a exception while calling the method on database
     */
    public int recallTransactionTaxes(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                      java.lang.String organisationalUnitCode, 
                                      java.lang.String companyCode, 
                                      java.lang.String newTillShortDescription, 
                                      java.math.BigDecimal newTransactionNumber, 
                                      java.lang.String tillShortDescription, 
                                      java.math.BigDecimal transactionNumber)
                               throws com.cytelin.v21.star.framework.persistence.PersistenceException;
}
