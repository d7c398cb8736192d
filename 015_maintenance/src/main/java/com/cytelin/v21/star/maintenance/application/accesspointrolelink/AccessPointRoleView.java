package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * This class provides the view for the access point role link pages
 */
public class AccessPointRoleView extends BaseFindView
{
  /**
   * All fields are strings bound from the request. The four flags hold checkbox values, or
   * "true"/"false" when filled from a DTO by AccessPointRoleLinkRoutines.
   */
  private String accessPointId;
  private String accessPointToken;
  private String accessPointSetName;
  private String accessPointSetId;
  private String roleId;
  
  private String create;

  private String read;
  
  private String update;

  private String delete;


  private String primaryKey;
  private String roleCode;
  private String roleName;

  public String getAccessPointId()
  {
    return accessPointId;
  }

  public void setAccessPointId(String accessPointId)
  {
    this.accessPointId = accessPointId;
  }

  public String getAccessPointToken()
  {
    return accessPointToken;
  }

  public void setAccessPointToken(String accessPointToken)
  {
    this.accessPointToken = accessPointToken;
  }

  public String getAccessPointSetName()
  {
    return accessPointSetName;
  }

  public void setAccessPointSetName(String accessPointSetName)
  {
    this.accessPointSetName = accessPointSetName;
  }

  public String getAccessPointSetId()
  {
    return accessPointSetId;
  }

  public void setAccessPointSetId(String accessPointSetId)
  {
    this.accessPointSetId = accessPointSetId;
  }

  public String getRoleId()
  {
    return roleId;
  }

  public void setRoleId(String roleId)
  {
    this.roleId = roleId;
  }

  public String getPrimaryKey() 
  {
    return this.primaryKey;
  }

  public void setPrimaryKey(String primaryKey) 
  {
    this.primaryKey = primaryKey;
  }


  /**
   * @return the create
   */
  public String getCreate() {
    return create;
  }

  /**
   * @param create the create to set
   */
  public void setCreate(String create) {
    this.create = create;
  }

  /**
   * @return the read
   */
  public String getRead() {
    return read;
  }

  /**
   * @param read the read to set
   */
  public void setRead(String read) {
    this.read = read;
  }

  /**
   * @return the update
   */
  public String getUpdate() {
    return update;
  }

  /**
   * @param update the update to set
   */
  public void setUpdate(String update) {
    this.update = update;
  }

  /**
   * @return the delete
   */
  public String getDelete() {
    return delete;
  }

  /**
   * @param delete the delete to set
   */
  public void setDelete(String delete) {
    this.delete = delete;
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

  @Override
  public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
  {
    super.reset(actionMapping, httpServletRequest);
    // Browsers send nothing for an unticked checkbox. Without clearing the flags before
    // population, a value from an earlier request would remain in the form.
    resetCheckBoxes(httpServletRequest);
  }

  /**
   * Each flag is set to null only when readable returns true for its field name; otherwise its
   * earlier value is kept.
   */
  protected void resetCheckBoxes(HttpServletRequest httpServletRequest) 
  {
     if (readable(httpServletRequest, "create"))
     {
        setCreate(null);
     }

    if (readable(httpServletRequest, "read"))
    {
      setRead(null);
    }

    if(readable(httpServletRequest,"update"))
    {
      setUpdate(null);
    }
    
     if(readable(httpServletRequest,"delete"))
    {
      setDelete(null);
    }
  }

  /**
   * Performs a full reset of the form, clearing all submitted values. This
   * ensures that values are not inadvertently held between requests.
   *
   */
  @Override
 public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
  {
    super.fullReset(actionMapping, httpServletRequest);
     // Runs after the inherited full reset, so the four flags are cleared under the same readable
     // check as in reset.
     resetCheckBoxes(httpServletRequest);
   }

  /**
   * @return A string representation of the object
   */
  @Override
 public String toString()
  {
    // Lists every field except primaryKey.
    String s = "AccessPointRoleView";
    s += " accessPointId= " + accessPointId;
    s += " accessPointToken= " + accessPointToken;
    s += " accessPointSetId= " + accessPointSetId;
    s += " accessPointSetName= " + accessPointSetName;
    s += " roleCode= " + roleCode;
    s += " roleName= " + roleName;
    s += " roleId= " + roleId;
    s += " create= " + create;
    s += " read= " + read;
    s += " update= " + update;
    s += " delete= " + delete;
    return s;
  }
}
