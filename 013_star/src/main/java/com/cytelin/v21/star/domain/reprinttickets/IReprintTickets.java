/*
 * Declares the reprint-ticket lookups a business object offers. Each takes search criteria plus
 * startRecord and blockSize and returns one page of rows as a RecordBlock, and each reports
 * failures as BOException or RemoteException.
 */
package com.cytelin.v21.star.domain.reprinttickets;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;

public interface IReprintTickets extends IDataBusinessObject {
    public RecordBlock searchByDateRequestMediaReasonSubReason(Date dispDate, BigDecimal requestCode, PrimaryKey mediaId, BigDecimal reasonId, BigDecimal subReasonId, int startRecord, int blockSize) 
         throws BOException, RemoteException;
    public RecordBlock searchByDateRequestStatusMediaReasonSubReason(Date dispDate, BigDecimal requestCode, BigDecimal statCode, PrimaryKey mediaId, BigDecimal reasonId, BigDecimal subReasonId, int startRecord, int blockSize) 
         throws BOException, RemoteException;
    /**
     * Takes the request code bounds as int, while the other two lookups take a single BigDecimal
     * request code.
     */
    public RecordBlock searchByDateRangeRequestRangeHeaders(Date displayDate, Date displayDateTo, int requestCodeStart, int requestCodeEnd, int startRecord, int blockSize) 
         throws BOException, RemoteException;
}
