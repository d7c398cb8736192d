/*
 * Declares the paged searches over supplier claims headers: each takes a code filter and a name
 * filter, each with its own int search type, optionally a status key and a DateOnly period, plus
 * blockStart and length, and returns a RecordBlock. Failures surface as BOException or
 * RemoteException.
 */
package com.cytelin.v21.star.domain.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface ISupplierClaimsHeader extends IDataBusinessObject
{

  /**
   * Code and name filters only; blockStart and length select the page of records returned.
   */
  public RecordBlock searchBySupplierCodeOrSupplierName(String poCodeFilterValue, int poCodeSearchType,
                                                        String poNameFilterValue, int poNameSearchType, int blockStart, int length)
    throws BOException, RemoteException;

  /**
   * Adds a period from periodStartDate to periodEndDate after the name search type; the
   * claimed-date variant below takes exactly the same arguments.
   */
  public RecordBlock searchBySupplierCodeOrSupplierNameBetweenCreatedDates(String poCodeFilterValue, int poCodeSearchType,
                                                                           String poNameFilterValue, int poNameSearchType,
                                                                           DateOnly periodStartDate, DateOnly periodEndDate,
                                                                           int blockStart, int length)
    throws BOException, RemoteException;

  public RecordBlock searchBySupplierCodeOrSupplierNameBetweenClaimedDates(String poCodeFilterValue, int poCodeSearchType,
                                                                           String poNameFilterValue, int poNameSearchType,
                                                                           DateOnly periodStartDate, DateOnly periodEndDate,
                                                                           int blockStart, int length)
    throws BOException, RemoteException;

  /**
   * Adds statusValc, a PrimaryKey, between the name search type and the period; the claimed-date
   * variant has the same signature.
   */
  public RecordBlock searchBySupplierCodeOrSupplierNameAndStatusBetweenCreatedDates(String poCodeFilterValue, int poCodeSearchType,
                                                                           String poNameFilterValue, int poNameSearchType,
                                                                           PrimaryKey statusValc, DateOnly periodStartDate, DateOnly periodEndDate,
                                                                           int blockStart, int length)
    throws BOException, RemoteException;

  public RecordBlock searchBySupplierCodeOrSupplierNameAndStatusBetweenClaimedDates(String poCodeFilterValue, int poCodeSearchType,
                                                                           String poNameFilterValue, int poNameSearchType,
                                                                           PrimaryKey statusValc, DateOnly periodStartDate, DateOnly periodEndDate,
                                                                           int blockStart, int length)
    throws BOException, RemoteException;
}
