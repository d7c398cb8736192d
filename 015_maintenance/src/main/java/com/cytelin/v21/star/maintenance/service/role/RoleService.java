package com.cytelin.v21.star.maintenance.service.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.role.IRole;
import com.cytelin.v21.star.domain.role.IUserRoleLink;
import com.cytelin.v21.star.domain.role.RoleHome;
import com.cytelin.v21.star.domain.role.UserRoleLinkHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.role.RoleDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * @stereotype service
 */
public class RoleService extends BusinessObject implements IRoleService {

  /**
   * Protected, so only subclasses and classes in this package can construct it directly.
   */
  protected RoleService() throws BOException, RemoteException {
  }

  /**
   * Save RoleDTO.
   *
   * @param dto
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public void save(RoleDTO dto) throws BOException, RemoteException {
    // A new domain object is obtained per call. The original BOException is rethrown unwrapped,
    // unlike in the find methods.
    try {
      IRole role = RoleHome.create();
      role.save(dto);
    } catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error saving Role", boe);
      }
      throw boe;
    } catch (RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error saving Role", re);
      }
      throw re;
    }
  }

  /**
   * save UserRoleLinkDTO.
   *
   * @param dto
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public void saveUserRoleLink(UserRoleLinkDTO dto) throws BOException, RemoteException {
    // Links are saved through UserRoleLinkHome rather than RoleHome. Exceptions are rethrown
    // unwrapped.
    try {
      IUserRoleLink role = UserRoleLinkHome.create();
      role.save(dto);
    } catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error saving Role", boe);
      }
      throw boe;
    } catch (RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error saving Role", re);
      }
      throw re;
    }
  }


  /**
   * delete RoleDTO.
   *
   * @param dto
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public void delete(RoleDTO dto) throws BOException, RemoteException {
    // The DTO is logged before the delete is attempted, so a failed delete still shows what was
    // requested.
    if (log.isDebugEnabled()) {
      log.debug("dto=" + dto);
    }
    try {
      IRole role = RoleHome.create();
      role.delete(dto);
    } catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error saving Role", boe);
      }
      throw boe;
    } catch (RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error saving Role", re);
      }
      throw re;
    }
  }

  /**
   * delete UserRoleLinkDTO.
   *
   * @param dto
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public void deleteLink(UserRoleLinkDTO dto) throws BOException, RemoteException {
    // As in delete, the link is logged before the attempt, so failures can be matched to their
    // input.
    if (log.isDebugEnabled()) {
      log.debug("dto=" + dto);
    }
    try {
      IUserRoleLink userRoleLink = UserRoleLinkHome.create();
      userRoleLink.delete(dto);
    } catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error saving Role", boe);
      }
      throw boe;
    } catch (RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error saving Role", re);
      }
      throw re;
    }
  }



  /**
   * Search for Role by Code. Returns a collection if search finds more then one row.
   * A persistence failure is logged and rethrown as a BOException.
   *
   * @param code       Role Code
   * @param searchType Search Type used.
   * @return RecordBlock of RoleDTO objects.
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public RecordBlock search(String code, int searchType, int startRecord, int blockSize) throws BOException, RemoteException {
    // A null code becomes an empty string, so the domain search always receives a non-null
    // criterion.
    if (code == null) {
      code = "";
    }

    // Assigned by the domain search. Every failure below is rethrown, so null is not returned on
    // error.
    RecordBlock collection = null;

    try {
      IRole role = RoleHome.create();
      // The same code and search type serve as both the code criterion and the name criterion.
      collection = role.searchByCodeName(code, searchType, code, searchType, startRecord, blockSize);

      if (log.isDebugEnabled()) {
        // Dereferences collection, so with debug on the domain search must return a non-null
        // block.
        log.debug("code: " + code + " searchType: " + searchType + " collection: " + collection.getSize());
        for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
          RoleDTO dto = (RoleDTO) i.next();
          log.debug("dto: " + dto);
        }
      }
    } catch (PersistenceException pe) {
      // A PersistenceException is logged, then wrapped and rethrown like other BOExceptions.
      if (log.isErrorEnabled()) {
        log.error("Error searching Role", pe);
      }
      throw new BOException("Error searching Role", pe);
    } catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error searching Role", boe);
      }
      throw new BOException("Error searching Role", boe);
    } catch (RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error searching Role", re);
      }
      throw re;
    }
    return collection;
  }

  /**
   * Finds a single Role using the code.
   *
   * @param code Role code
   * @return Role
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public RoleDTO find(String code) throws BOException, RemoteException {
    try {
      IRole role = RoleHome.create();
      // find and fetchByCode behave identically: both delegate to the domain fetchByCode and wrap
      // BOException the same way.
      RoleDTO roleDTO = role.fetchByCode(code);
      return roleDTO;
    } catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error finding Role", boe);
      }
      throw new BOException("Error finding Role", boe);
    } catch (RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error finding Role", re);
      }
      throw re;
    }
  }

  /**
   * Find a single Role using the code.
   *
   * @param code Role code
   * @return RoleDTO
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public RoleDTO fetchByCode(String code) throws BOException, RemoteException {
    try {
      IRole role = RoleHome.create();
      RoleDTO roleDTO = role.fetchByCode(code);
      return roleDTO;
    } catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error finding Role", boe);
      }
      throw new BOException("Error finding Role", boe);
    } catch (RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error finding Role", re);
      }
      throw re;
    }
  }

  /**
   * Find a Role using the Primary Key.
   *
   * @param primaryKey Role Primary Key
   * @return RoleDTO
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public RoleDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
    try {
      IRole role = RoleHome.create();
      // The cast assumes the domain returns a RoleDTO for this key; any other type raises
      // ClassCastException.
      RoleDTO roleDTO = (RoleDTO) role.findByPrimaryKey(primaryKey);
      return roleDTO;
    } catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error finding Role", boe);
      }
      throw new BOException("Error finding Role", boe);
    } catch (RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error finding Role", re);
      }
      throw re;
    }
  }


  /**
   * Searches for all the records for the specified RoleId. The search type is not used.
   *
   * @param roleId
   * @param searchType
   * @param startRecord
   * @param blockSize
   * @return collection of Role (RecordBlock)
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public RecordBlock fetchByRoleId(PrimaryKey roleId,int searchType, int startRecord, int blockSize) throws BOException, RemoteException {
    // searchType is not forwarded, and failures propagate without logging or wrapping.
    return RoleHome.create().fetchByRoleId(roleId, startRecord, blockSize);
  }

  /**
   * Searches for all the records not in the specified RoleId.
   *
   * @param roleId
   * @param searchType
   * @param startRecord
   * @param blockSize
   * @return collection of Role (RecordBlock)
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public RecordBlock fetchNotInRole(PrimaryKey roleId, int searchType, int startRecord, int blockSize) throws BOException, RemoteException {
    // Unlike fetchByRoleId, this passes searchType on. Failures still propagate unlogged and
    // unwrapped.
    return RoleHome.create().fetchNotInRole(roleId, searchType, startRecord, blockSize);
  }

  /**
   * Searches for all the User or Person by login name types and by Person by first name, initials and surname who
   * is in the specified Role i.e. UserRoleDTO RoleId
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
   * @return collection of UserRoleLink (RecordBlock)
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public RecordBlock searchByLoginNameOrPersonWithinUserRoleLink(PrimaryKey roleId, String loginName, int loginNameSearchType, String firstName, int firstNameSearchType, String initials, int initialsSearchType, String surname, int surnameSearchType, int start, int blockSize) throws BOException, RemoteException {
    // The return happens inside the try. Both catches rethrow, so this initial null is never
    // returned.
    RecordBlock records = null;
    try {
      IRole role = RoleHome.create();
      records = role.searchByLoginNameOrPersonWithinUserRoleLink(roleId, loginName, loginNameSearchType, firstName, firstNameSearchType, initials, initialsSearchType, surname, surnameSearchType, start, blockSize);

      if (log.isDebugEnabled()) {
        // Only the login name criterion is logged, not the name criteria. With debug on, records
        // must not be null.
        log.debug("code: " + loginName + " searchType: " + loginNameSearchType + " records: " + records.getSize());
        for (Iterator i = records.getRecords().iterator(); i.hasNext();) {
          UserRoleLinkDTO dto = (UserRoleLinkDTO) i.next();
          log.debug("dto: " + dto);
        }
      }
      return records;
    } catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error finding UserRoleLink", boe);
      }
      throw new BOException("Error finding UserRoleLink", boe);
    } catch (RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error finding UserRoleLink", re);
      }
      throw re;
    }

  }


  /**
   * Searches for all the User by login name and Person by first name, initials and surname that are not in
   * the specified RoleId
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
   * @return collection of UserRoleLink (RecordBlock)
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public RecordBlock searchUserNotInRole(PrimaryKey roleId, String loginName, int loginNameSearchType, String firstName, int firstNameSearchType, String initials, int initialsSearchType, String surname, int surnameSearchType, int start, int blockSize) throws BOException, RemoteException {
    RecordBlock records = null;
    try {
      IRole role = RoleHome.create();
      // The parameters and their order match the within-role search, but this one selects users
      // not linked to the role.
      records = role.searchUserNotInRole(roleId, loginName, loginNameSearchType, firstName, firstNameSearchType, initials, initialsSearchType, surname, surnameSearchType, start, blockSize);

      if (log.isDebugEnabled()) {
        log.debug("code: " + loginName + " searchType: " + loginNameSearchType + " records: " + records.getSize());
        for (Iterator i = records.getRecords().iterator(); i.hasNext();) {
          UserRoleLinkDTO dto = (UserRoleLinkDTO) i.next();
          log.debug("dto: " + dto);
        }
      }
      return records;
    } catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error finding UserRoleLink", boe);
      }
      throw new BOException("Error finding UserRoleLink", boe);
    } catch (RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error finding UserRoleLink", re);
      }
      throw re;
    }
  }


}
