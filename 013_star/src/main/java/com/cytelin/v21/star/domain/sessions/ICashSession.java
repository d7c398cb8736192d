package com.cytelin.v21.star.domain.sessions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.sessions.CashSessionDTO;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Cash session searches. Every method returns a RecordBlock except searchBySessionKey, which
 * returns one DTO or null.
 */
public interface ICashSession extends IDataBusinessObject {

  /**
   * Search by branch statements
   * 
   * @param branchStatement the statement to search by
   * @param start the block start
   * @param blockEnd the block size
   * @throws BOException
   * @throws RemoteException
   */
  public RecordBlock searchByBranchStatement(PrimaryKey branchStatement, int start, int blockEnd) throws BOException, RemoteException;

  /**
   * Search by company, store and status
   * 
   * @param companyCode
   * @param storeCode
   * @param statusCode
   * @param start
   * @param blockEnd
   * @throws BOException
   * @throws RemoteException
   */
  public RecordBlock searchByStatus(String companyCode, String storeCode, int statusCode,int start, int blockEnd) throws BOException, RemoteException;

  /**
   * Search by company and status
   * 
   * @param companyCode
   * @param statusCode
   * @param start
   * @param blockEnd
   * @throws BOException
   * @throws RemoteException
   */
  
  public RecordBlock searchByStatus(String companyCode, int statusCode,int start, int blockEnd) throws BOException, RemoteException;
  
  public RecordBlock searchByDevicePersonality(IOrganisationalUnitBE orgu, String personality, int status, int start, int size) throws BOException,
      RemoteException;
  
  /**
   * Sets -1 for sessionID, tillID or statusCode, or null for startDate, to skip that filter. With
   * none set, the fetched block is returned as is.
   */
  public RecordBlock searchByStartDateTillIDStatus(Date startDate,int sessionID, int tillID, int statusCode, int start, int blockEnd) throws BOException, RemoteException;
  
  /**
   * Here tillID is text and "-1" skips it. It must not be null, and the start date matches on the
   * calendar day only.
   */
  public RecordBlock searchByStartDateTillIDStatus(Date startDate,int sessionID,  String tillID, int statusCode, int start, int blockEnd) throws BOException, RemoteException;

  /**
   * Returns null, not an exception, when no session has the key.
   */
  public CashSessionDTO searchBySessionKey(PrimaryKey sessionKey) throws BOException, RemoteException;
}
