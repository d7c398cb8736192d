package com.cytelin.v21.star.domain.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

import java.rmi.RemoteException;

/**
 * Data BO interface for ReasonType.
 *
 */
public interface IReasonType extends IDataBusinessObject {

    /**
     * Find all ReasonTypes with the supplied type, where the ReasonType matches exactly the
     * supplied type, or starts with the supplied type.
     *
     * @param reasonType the reasonType to search on
     * @param searchType type of search, e.g. EXACT or LIKE
     * @param start      the first record set to include in the RecordBlock
     * @param blockSize  the size of the record set required
     *
     * @return RecordBlock containing matching ReasonTypes
     *
     * @throws BOException  an error occurred when executing the query
     */
    RecordBlock searchByType(String reasonType, int searchType, int start, int blockSize) throws BOException, RemoteException;

    /**
     * Get ReasonTypeDTO object for the specified Reason Type
     *
     * @param reasonType the reasontype to get the DTO for
     *
     * @return the DTO for the specifed Reason Type
     *
     * @throws BOException an error occurred when executing the query
     */
    ReasonTypeDTO findByType(String reasonType) throws BOException, RemoteException;

    /**
     * Search for Reason Types with a specified Reason Type and Description
     *
     * @param type the Reason Type to search on
     * @param typeSearchType type of search, e.g. EXACT or LIKE
     * @param description the Reason Description to search on
     * @param descriptionSearchType type of search, e.g. EXACT or LIKE
     * @param start      the first record set to include in the RecordBlock
     * @param blockSize  the size of the record set required
     *
     * @return RecordBlock containing matching ReasonTypes
     *
     * @throws BOException  an error occurred when executing the query
     */
    RecordBlock searchByTypeDescription(String type, int typeSearchType, String description, int descriptionSearchType, int start, int blockSize) throws BOException, RemoteException;
}
