package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;

import java.rmi.RemoteException;

/**
 * 
 * Data class for an access point role link
 * 
 */
public class AccessPointRoleLinkData
{

  protected ILog log = LogFactory.getLog(this.getClass());


  

  private PrimaryKey accessPointId;
  private String uniqueKey;
  private PrimaryKey accessPointSetId;
  
  /**
   * @return the accessPointSetId
   */
  public PrimaryKey getAccessPointSetId() {
    return accessPointSetId;
  }

  /**
   * @param accessPointSetId the accessPointSetId to set
   */
  public void setAccessPointSetId(PrimaryKey accessPointSetId) {
    this.accessPointSetId = accessPointSetId;
  }

  /**
   * @return the roleId
   */
  public PrimaryKey getRoleId() {
    return roleId;
  }

  /**
   * @param roleId the roleId to set
   */
  public void setRoleId(PrimaryKey roleId) {
    this.roleId = roleId;
  }

  /**
   * @return the uniqueKey
   */
  public String getUniqueKey() {
    return uniqueKey;
  }

  /**
   * @param uniqueKey the uniqueKey to set
   */
  public void setUniqueKey(String uniqueKey) {
    this.uniqueKey = uniqueKey;
  }

  private PrimaryKey roleId;
  private String accessPointToken;
  private String accessPointSetName;
  private String roleCode;
  private String roleName;
  
  private boolean create;

  private boolean read;

  private boolean update;

  private boolean delete;
  

  private AccessPointRoleLinkDTO accessPointRoleLinkDTO;

  /**
   * Creates the data from the given DTO
   */
  public AccessPointRoleLinkData(AccessPointRoleLinkDTO dto) throws BOException, RemoteException
  {

    // Every field is copied from the DTO once. The setters below only assign fields of this object
    // and never write to the DTO.
    this.accessPointId = dto.getAccessPointId();
    this.accessPointSetId = dto.getAccessPointSetId();
    this.roleId = dto.getRoleId();
    
    // Joins the two keys with a comma: keys whose toString gives 12 and 7 yield "12,7". Both keys
    // must be non-null here or toString throws NullPointerException. The value is set only here,
    // so later calls to setAccessPointId or setRoleId do not change it unless setUniqueKey is also
    // called.
    this.uniqueKey = accessPointId.toString()+","+roleId.toString();
    
    this.accessPointToken = dto.getAccessPointToken();
    this.accessPointSetName = dto.getAccessPointSetName();
    this.roleCode = dto.getRoleCode();
    this.roleName = dto.getRoleName();
    
    // The four flags are primitives, so they are never null here, while the view holds the same
    // flags as strings.
    this.create = dto.getCreate();
    this.read = dto.getRead();
    this.update = dto.getUpdate();
    this.delete = dto.getDelete();
    
    // Keeps the DTO it was built from, the same instance rather than a copy, so
    // getAccessPointRoleLinkDTO returns it.
    this.accessPointRoleLinkDTO = dto;
  }
  
  /**
   * @return the accessPointRoleLinkDTO
   */
  public AccessPointRoleLinkDTO getAccessPointRoleLinkDTO() {
    return accessPointRoleLinkDTO;
  }

  /**
   * @param accessPointRoleLinkDTO the accessPointRoleLinkDTO to set
   */
  public void setAccessPointRoleLinkDTO(
      AccessPointRoleLinkDTO accessPointRoleLinkDTO) {
    this.accessPointRoleLinkDTO = accessPointRoleLinkDTO;
  }
  

  /**
   * @return the delete
   */
  public boolean getDelete() {
    return delete;
  }

  /**
   * @param delete the delete to set
   */
  public void setDelete(boolean delete) {
    this.delete = delete;
  }

  /**
   * @return the update
   */
  public boolean getUpdate() {
    return update;
  }

  /**
   * @param update the update to set
   */
  public void setUpdate(boolean update) {
    this.update = update;
  }

  /**
   * @return the read
   */
  public boolean getRead() {
    return read;
  }

  /**
   * @param read the read to set
   */
  public void setRead(boolean read) {
    this.read = read;
  }

  /**
   * @return the create
   */
  public boolean getCreate() {
    return create;
  }

  /**
   * @param create the create to set
   */
  public void setCreate(boolean create) {
    this.create = create;
  }

  /**
   * @return the roleName
   */
  public String getRoleName() {
    return roleName;
  }

  /**
   * @param roleName the roleName to set
   */
  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }

  /**
   * @return the roleCode
   */
  public String getRoleCode() {
    return roleCode;
  }

  /**
   * @param roleCode the roleCode to set
   */
  public void setRoleCode(String roleCode) {
    this.roleCode = roleCode;
  }

  /**
   * @return the accessPointSetName
   */
  public String getAccessPointSetName() {
    return accessPointSetName;
  }

  /**
   * @param accessPointSetName the accessPointSetName to set
   */
  public void setAccessPointSetName(String accessPointSetName) {
    this.accessPointSetName = accessPointSetName;
  }

  /**
   * @return the accessPointToken
   */
  public String getAccessPointToken() {
    return accessPointToken;
  }

  /**
   * @param accessPointToken the accessPointToken to set
   */
  public void setAccessPointToken(String accessPointToken) {
    this.accessPointToken = accessPointToken;
  }

  

  public PrimaryKey getAccessPointId()
  {
    return accessPointId;
  }

  public void setAccessPointId(PrimaryKey accessPointId)
  {
    this.accessPointId = accessPointId;
  }
}
