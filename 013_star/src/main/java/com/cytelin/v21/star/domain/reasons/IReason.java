package com.cytelin.v21.star.domain.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;

import java.rmi.RemoteException;

/**
 * Data BO interface for Reason.
 *
 */
public interface IReason extends IDataBusinessObject {

    /**
     * Find all Reasons with the supplied Reason code, where the code of the unit matches exactly the
     * supplied match code, or starts with the supplied match code.
     *
     * @param reasonType the reasonType to search on
     * @param reasonCode the match code that this unit is searching on
     * @param searchType the type of search, e.g. LIKE or EXACT
     * @param start      the first record set to include in the RecordBlock
     * @param blockSize  the size of the record set required
     *
     * @return RecordBlock containing matching Reasons
     *
     * @throws BOException an error occurred when executing the query
     */
    RecordBlock searchByReasonCode(PrimaryKey reasonType, String reasonCode, int searchType, int start, int blockSize) throws BOException, RemoteException;

    /**
     * Get ReasonDTO object for a specified Reason Code
     *
     * @param reasonType the reasontype of the Reason Code
     * @param reasonCode the Reason to get the DTO for
     *
     * @return the DTO for the specified Reason
     *
     * @throws BOException an error occurred when executing the query
     */
    ReasonDTO findByReasonCode(PrimaryKey reasonType, String reasonCode) throws BOException, RemoteException;

    /**
     * Find all Reasons with the supplied Reason description, where the code of the unit matches exactly the
     * supplied match code, or starts with the supplied match code.
     *
     * @param reasonType        the reasonType to search on
     * @param reasonDescription the match description that this unit is searching on
     * @param searchType        the type of search, e.g. LIKE or EXACT
     * @param start             the first record set to include in the RecordBlock
     * @param blockSize         the size of the record set required
     *
     * @return RecordBlock containing matching Reasons
     *
     * @throws BOException  an error occurred when executing the query
     */
    RecordBlock searchByReasonDescription(PrimaryKey reasonType, String reasonDescription, int searchType, int start, int blockSize) throws BOException, RemoteException;

    /**
     * Fetch all Reasons with the supplied ReasonType
     *
     * @param reasonType  the reason type to fetch Reasons for
     * @param startRecord the first record set to include in the RecordBlock
     * @param blockSize   the size of the record set required
     *
     * @return RecordBlock containing Reasons for the supplied reason type
     *
     * @throws BOException an error occurred when executing the query
     */
    RecordBlock fetchByReasonType(PrimaryKey reasonType, int startRecord, int blockSize) throws BOException, RemoteException;

    /**
     * Get SubReason Dependencies for the specified Reason
     *
     * @param reason the Reason to get the Reason Dependencies for
     *
     * @return true if the reason has dependencies
     *
     * @throws BOException an error occurred when executing the query
     */
    boolean checkForDependencies(ReasonDTO reason) throws BOException, RemoteException;
}
