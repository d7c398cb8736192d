package com.cytelin.v21.star.maintenance.service.reprinttickets;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.reprinttickets.ReprintTicketsDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * Interface for ReprintTickets Service
 */
public interface IReprintTicketsService {
  /**
   * Finds a single ReprintTickets using the True primary key.
   *
   * @param primaryKey of the ReprintTickets
   * @return ReprintTickets details
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  ReprintTicketsDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

  /**
   * Searches for all the RequestHeaders for a Reprint Tickets screen
   *
   * @param displayDate     date
   * @param requestConst    BigDecimal
   * @param mediaKey        PrimaryKey
   * @param valReasonKey    BigDecimal
   * @param valSubReasonKey BigDecimal
   * @param start           int
   * @param blockSize       int
   * @return a RecordBlock of the matching records
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  RecordBlock searchByDateRequestMediaReasonSubReason(Date displayDate,
                                                            BigDecimal requestConst,
                                                            PrimaryKey mediaKey,
                                                            BigDecimal valReasonKey,
                                                            BigDecimal valSubReasonKey,
                                                            int start,
                                                            int blockSize) throws BOException, RemoteException;

  
   /**
   * Searches for all the RequestHeaders for a Reprint Tickets screen
   *
   * @param displayDate     date
   * @param requestConst    BigDecimal
   * @param statusConst     BigDecimal
   * @param mediaKey        PrimaryKey
   * @param valReasonKey    BigDecimal
   * @param valSubReasonKey BigDecimal
   * @param start           int
   * @param blockSize       int
   * @return a RecordBlock of the matching records
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  RecordBlock searchByDateRequestStatusMediaReasonSubReason(Date displayDate,
                                                            BigDecimal requestConst,
                                                            BigDecimal statusConst,
                                                            PrimaryKey mediaKey,
                                                            BigDecimal valReasonKey,
                                                            BigDecimal valSubReasonKey,
                                                            int start,
                                                            int blockSize) throws BOException, RemoteException;

   /**
   * Searches for all the RequestHeaders for a Reprint Tickets screen within a date range and request range
   *
   * @param dispDateGreaterThan date
   * @param dispDateLessThan    date
   * @param requestConstFrom    int
   * @param requestConstTo      int
   * @param startRecord         int
   * @param blockSize           int
   * @return RecordBlock of headers
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  RecordBlock searchByDateRangeRequestRangeHeaders(Date dispDateGreaterThan, Date dispDateLessThan, int requestConstFrom, int requestConstTo, int startRecord, int blockSize) throws BOException, RemoteException;

  /**
   * Save ReprintTicketsDTO Details
   *
   * @param dto Data Transfer Object
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  void save(ReprintTicketsDTO dto) throws BOException, RemoteException;
}
