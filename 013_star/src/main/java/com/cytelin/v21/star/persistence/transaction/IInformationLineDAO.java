package com.cytelin.v21.star.persistence.transaction;

/**
 * Contains the defined interface for <code>InformationLineDTO</code> objects.
 */
public interface IInformationLineDAO extends com.cytelin.v21.star.framework.persistence.IDbDAO 
{
    /**
     * @param transactionContext : The transaction context
     * @param organisationalUnitCode : The organisational unit code
     * @param companyCode : The company code
     * @param tillShortDescription : The till short description
     * @param transactionNumber : The transaction number
     * @param transactionLineNumber : The transaction line number
     * @return com.cytelin.v21.star.framework.persistence.RecordBlock 
     */
    public com.cytelin.v21.star.framework.persistence.RecordBlock fetchByTransactionLine(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                                                                           java.lang.String organisationalUnitCode, 
                                                                                           java.lang.String companyCode, 
                                                                                           java.lang.String tillShortDescription, 
                                                                                           java.math.BigDecimal transactionNumber, 
                                                                                           java.math.BigDecimal transactionLineNumber, 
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
    public int recallInformationLines(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
                                      java.lang.String organisationalUnitCode, 
                                      java.lang.String companyCode, 
                                      java.lang.String newTillShortDescription, 
                                      java.math.BigDecimal newTransactionNumber, 
                                      java.lang.String tillShortDescription, 
                                      java.math.BigDecimal transactionNumber)
                               throws com.cytelin.v21.star.framework.persistence.PersistenceException;
}
