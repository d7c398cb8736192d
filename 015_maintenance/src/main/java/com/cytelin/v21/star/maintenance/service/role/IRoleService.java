package com.cytelin.v21.star.maintenance.service.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.role.RoleDTO;

import java.rmi.RemoteException;

/**
 * Interface for Role Service
 */
public interface IRoleService {

  /**
   * save Role.
   *
   * @param dto
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  void save(RoleDTO dto) throws BOException, RemoteException;

  /**
   * save UserRoleLinkDTO.
   *
   * @param dto
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  void saveUserRoleLink(UserRoleLinkDTO dto) throws BOException, RemoteException;


  /**
   * delete Role.
   *
   * @param dto
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  void delete(RoleDTO dto) throws BOException, RemoteException;

  /**
   * delete UserRoleLinkDTO
   *
   * @param dto
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  void deleteLink(UserRoleLinkDTO dto) throws BOException, RemoteException;


  /**
   * Search for Role by Code. Returns a collection if search finds more then one row.
   *
   * @param code       Role Code
   * @param searchType Search Type used.
   * @param startRecord
   * @param blockSize
   * @return Record block of roles
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  RecordBlock search(String code, int searchType, int startRecord, int blockSize) throws BOException, RemoteException;


  /**
   * Find Role by Code
   *
   * @param code Role Code
   * @return RoleDTO
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  RoleDTO find(String code) throws BOException, RemoteException;

  /**
   * Find a single Role using the code.
   *
   * @param code Role code
   * @return RoleDTO
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  RoleDTO fetchByCode(String code) throws BOException, RemoteException;


  /**
   * Find Role by primary Key
   *
   * @param primaryKey Role primary Key
   * @return RoleDTO
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  RoleDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

  /**
   * Searches for all the records for the specified Role.
   *
   * @param id Role primary key
   * @param searchType
   * @param startRecord
   * @param blockSize
   * @return collection of Role (RecordBlock)
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  RecordBlock fetchByRoleId(PrimaryKey id, int searchType, int startRecord, int blockSize) throws BOException, RemoteException;


  /**
   * Searches for all the records not in the specified Role.
   *
   * @param id Role primary key
   * @param searchType
   * @param startRecord
   * @param blockSize
   * @return collection of Role (RecordBlock)
   * @throws BOException
   * @throws RemoteException
   */
  RecordBlock fetchNotInRole(PrimaryKey id, int searchType, int startRecord, int blockSize) throws BOException, RemoteException;


  /**
   * Searches for all the User and Person types by login name and all the Person types by first name, initials and surname
   * within the specified Role of the UserRoleDTO.
   *
   * @param roleId
   * @param loginName
   * @param loginNameSearchType
   * @param firstName
   * @param firstNameSearchType
   * @param initials
   * @param initialsSearchType
   * @param surname
   * @param surnameSearchType
   * @param start
   * @param blockSize
   * @return
   * @throws BOException
   * @throws RemoteException
   */
  RecordBlock searchByLoginNameOrPersonWithinUserRoleLink(PrimaryKey roleId, String loginName, int loginNameSearchType, String firstName, int firstNameSearchType, String initials, int initialsSearchType, String surname, int surnameSearchType, int start, int blockSize) throws BOException, RemoteException;

  /**
   * Searches for all the User by login name and all the Person by first name, initials and surname and not in the
   * specified Role of the UserRoleDTO.
   *
   * @param roleId
   * @param loginName
   * @param loginNameSearchType
   * @param firstName
   * @param firstNameSearchType
   * @param initials
   * @param initialsSearchType
   * @param surname
   * @param surnameSearchType
   * @param start
   * @param blockSize
   * @return
   * @throws BOException
   * @throws RemoteException
   */
  RecordBlock searchUserNotInRole(PrimaryKey roleId, String loginName, int loginNameSearchType, String firstName, int firstNameSearchType, String initials, int initialsSearchType, String surname, int surnameSearchType, int start, int blockSize) throws BOException, RemoteException;
}
