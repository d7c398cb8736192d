package com.cytelin.v21.star.domain.orderschedule;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.orderschedule.OrderScheduleDetailDTO;
import com.cytelin.v21.star.persistence.orderschedule.OrderScheduleHeaderDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * Business operations on schedule details: lookups by day, key, code or header, plus scheduling
 * and removing each detail's generation and confirmation jobs.
 */
public interface IOrderScheduleDetail extends IDataBusinessObject {

  /**
   * Warning codes returned by checkGenerationJob, checkConfirmationJob and scheduleJobs. Zero
   * means nothing to report, so callers can test for NO_WARNING alone.
   */
  static final int NO_WARNING = 0;
  /**
   * Codes 1 to 3 concern today's generation job and 4 to 6 today's confirmation job. Callers
   * compare against these exact values, so each must stay distinct and must not be renumbered.
   */
  static final int TODAYS_GENERATION_UPDATED = 1;
  static final int TODAYS_GENERATION_ALREADY_RUN = 2;
  static final int TODAYS_GENERATION_NEW_TIME_IN_PAST = 3;
  static final int TODAYS_CONFIRMATION_UPDATED = 4;
  static final int TODAYS_CONFIRMATION_ALREADY_RUN = 5;
  static final int TODAYS_CONFIRMATION_NEW_TIME_IN_PAST = 6;

  /**
  * Finds all schedules for a given day.
  *
  * @param runDate day to look up
  * @throws BOException fault
  * @throws java.rmi.RemoteException fault
  */
  Collection findSchedulesByRunDate(DateOnly runDate) throws BOException, RemoteException;

  /**
   * Finds a schedule detail by its primary key.
   *
   * @param primaryKey key of the detail
   * @throws BOException fault
   * @throws RemoteException fault
   */
  OrderScheduleDetailDTO findScheduleDetailById(PrimaryKey primaryKey) throws BOException, RemoteException;

  /**
   * Fetches the schedule header for the given code.
   *
   * @param code code to find
   * @throws BOException fault
   * @throws java.rmi.RemoteException fault
   */
  OrderScheduleHeaderDTO fetchHeaderByCode(String code) throws BOException, RemoteException;

  /**
   * Fetches the details for the given header.
   *
   * @param header header whose details are fetched
   * @throws BOException fault
   * @throws java.rmi.RemoteException fault
   */
  RecordBlock fetchDetails(OrderScheduleHeaderDTO header) throws BOException, RemoteException;

  /**
   * Works out the next date on which an order is generated.
   *
   * @param dateStart start of the period the calculation covers
   * @param dateEnd end of the period the calculation covers
   * @param configFrequencyWeeks frequency of order generation in weeks
   * @param orderDay day of week on which the order is created
   * @param nextGenerationDate next date on which order will be generated
   * @param nextQuartzGenerationDate next date on which the generation job is scheduled
   * @throws BOException fault
   * @throws java.rmi.RemoteException fault
   */
  Date getNextGenerationDate(Date dateStart, Date dateEnd, int configFrequencyWeeks,
      int orderDay, Date nextGenerationDate, Date nextQuartzGenerationDate)
      throws BOException, RemoteException;

  /**
   * Checks the order generation job of the given detail.
   *
   * @param orderScheduleDetailDTO the dto to operate on
   * @return one of the warning codes defined above
   * @throws BOException fault
   * @throws java.rmi.RemoteException fault
   */
  int checkGenerationJob(OrderScheduleDetailDTO orderScheduleDetailDTO)
      throws BOException, RemoteException;

  /**
   * Checks the order confirmation job of the given detail.
   *
   * @param orderScheduleDetailDTO the dto to operate on
   * @return one of the warning codes defined above
   * @throws BOException fault
   * @throws java.rmi.RemoteException fault
   */
  int checkConfirmationJob(OrderScheduleDetailDTO orderScheduleDetailDTO)
      throws BOException, RemoteException;

  /**
   * Schedules the order confirmation and/or generation jobs of the given detail.
   *
   * @param orderScheduleDetailDTO the dto to operate on
   * @return one of the warning codes defined above
   * @throws BOException fault
   * @throws java.rmi.RemoteException fault
   */
  int scheduleJobs(OrderScheduleDetailDTO orderScheduleDetailDTO)
      throws BOException, RemoteException;


  /**
   * Schedules the order confirmation job of the given detail.
   *
   * @param orderScheduleDetailDTO business object
   * @throws BOException fault
   * @throws RemoteException fault
   */
  void scheduleOrderConfirmationJob(OrderScheduleDetailDTO orderScheduleDetailDTO)
      throws BOException, RemoteException;

  /**
   * Removes the order confirmation job of the given detail.
   *
   * @param orderScheduleDetailDTO dto to delete from
   * @throws BOException fault
   * @throws RemoteException fault
   */
  void removeOrderConfirmationJob(OrderScheduleDetailDTO orderScheduleDetailDTO)
      throws BOException, RemoteException;

  /**
   * Schedules the order generation job of the given detail.
   *
   * @param orderScheduleDetailDTO dto for which to schedule generation
   * @throws BOException fault
   * @throws RemoteException fault
   */
  void scheduleOrderGenerationJob(OrderScheduleDetailDTO orderScheduleDetailDTO)
      throws BOException, RemoteException;

  /**
   * Removes the order generation job of the given detail.
   *
   * @param orderScheduleDetailDTO dto to remove
   * @throws BOException fault
   * @throws RemoteException fault
   */
  void removeOrderGenerationJob(OrderScheduleDetailDTO orderScheduleDetailDTO)
      throws BOException, RemoteException;
}
