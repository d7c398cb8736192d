package com.cytelin.v21.star.domain.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.reasons.SubReasonDTO;

import java.rmi.RemoteException;

/**
 * Data BO interface for SubReason.
 *
 */
public interface ISubReason extends IDataBusinessObject {

    /**
     * Find all SubReasons with the supplied code, where the Code of the unit matches exactly the
     * supplied  code, or starts with the supplied  code.
     *
     * @param reason the Reason to search on
     * @param code the code to match
     * @param searchType the type of search
     * @param start the first record set to include in the RecordBlock
     * @param blockSize the size of the record set required
     *
     * @return RecordBlock containing matching SubReasons
     *
     * @throws BOException an error occurred when executing the query
     */
    RecordBlock searchByCode(PrimaryKey reason, String code, int searchType, int start, int blockSize) throws BOException, RemoteException;

    /**
     * Get SubReasonDTO object for a specified SubReason
     *
     * @param reason the Reason that the SubReason belongs to
     * @param code the SubReason Code to get the DTO for
     *
     * @return the DTO for the specified SubReason
     *
     * @throws BOException an error occurred when executing the query
     */
    SubReasonDTO findByCode(PrimaryKey reason, String code) throws BOException, RemoteException;

    /**
     * Find all SubReasons with the supplied description, where the description of the unit matches exactly the
     * supplied  description, or starts with the supplied  description.
     *
     * @param reason the Reason to search on
     * @param description the description to match
     * @param searchType the type of search
     * @param start the first record set to include in the RecordBlock
     * @param blockSize the size of the record set required
     *
     * @return RecordBlock containing matching SubReasons
     *
     * @throws BOException an error occurred when executing the query
     */
    RecordBlock searchByDescription(PrimaryKey reason, String description, int searchType, int start, int blockSize) throws BOException, RemoteException;


}
