package com.cytelin.v21.star.persistence.devicetype;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * fetchByName and fetchByConstant each return one DeviceTypeDTO, while the two search methods
 * return a RecordBlock window of numRows rows beginning at start. searchByNameClass takes the same
 * arguments as searchByName plus a classificationId. Every method receives the caller's
 * ITransactionContext for the request, and failures are declared as PersistenceException.
 */
public interface IDeviceTypeDAO extends IDbDAO {

    /**
     * <p>Returns the requested DeviceTypeDTO given the name.</p>
     * 
     * @param transactionContext
     *            The transaction context for the request.
     * @param name
     *            The name for retrieval
     * @return the matching DeviceTypeDTO
     * @throws PersistenceException
     */
    public DeviceTypeDTO fetchByName(ITransactionContext transactionContext, String name)
        throws PersistenceException;
    
    /**
     * <p>Returns the requested DeviceTypeDTO given the constant.</p>
     * 
     * @param transactionContext
     *            The transaction context for the request.
     * @param constant
     *            The constant for retrieval
     * @return the matching DeviceTypeDTO
     * @throws PersistenceException
     */
    public DeviceTypeDTO fetchByConstant(ITransactionContext transactionContext, int constant)
        throws PersistenceException;
        
    /**
     * <p>Returns a block of device types given a name.</p>
     * 
     * @param transactionContext
     *            The transaction context for the request.
     * @param name
     *            Containing the name of the device types
     * @param start
     *            The start of the subset window
     * @param numRows
     *            The size of the subset window
     * @param userInstituteId
     *            The user institute ID for the user.
     * @return RecordBlock of matching device types
     * @throws PersistenceException
     */
    public RecordBlock searchByName(ITransactionContext transactionContext, String name, int start
        , int numRows, int userInstituteId) throws PersistenceException;
    
    /**
     * <p>Returns a block of device types given a name, the classification identifier and
     * the userInstituteId.</p>
     * 
     * @param transactionContext
     *            The transaction context for the request.
     * @param name
     *            Containing the name of the device types
     * @param start
     *            The start of the subset window
     * @param numRows
     *            The size of the subset window
     * @param userInstituteId
     *            The user institute ID for the user.
     * @param classificationId
     *            The ID of the classification.
     * @return RecordBlock of matching device types
     * @throws PersistenceException
     */
    public RecordBlock searchByNameClass(ITransactionContext transactionContext, String name
        , int start, int numRows, int userInstituteId, int classificationId) throws
        PersistenceException;
       
}
