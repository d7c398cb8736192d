/*
 * Message type whose actioned-by user, actioned-on date and org unit all come from the first entry
 * of its message org unit list. The getters return null when that list is null or empty, and the
 * setters then change nothing. Because getMessageOrgUnits loads lazily, the first call to any of
 * these methods reads the org units through their DAO. Only the first entry is read or written,
 * and any others are left untouched.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.persistence.messaging.IMessageOrgUnitPI;
import com.cytelin.v21.star2.persistence.user.IUserPI;

import java.util.Date;
import java.util.List;

public class MessageStore extends Message implements IMessageStore {
  
  public IUser getActionedBy() {
    List<IMessageOrgUnitPI> orgs = getMessageOrgUnits();
    if (orgs != null && orgs.size() > 0) {
      return (IUser) orgs.get(0).getActionedBy();
    } else {
      return null;
    }
  }

  public void setActionedBy(IUser user) {
    List<IMessageOrgUnitPI> orgs = getMessageOrgUnits();
    if (orgs != null && orgs.size() > 0) {
      orgs.get(0).setActionedBy((IUserPI) user);
    }
  }

  public Date getActionedOn() {
    List<IMessageOrgUnitPI> orgs = getMessageOrgUnits();
    if (orgs != null && orgs.size() > 0) {
      return orgs.get(0).getActionedOn();
    } else {
      return null;
    }
  }

  public void setActionedOn(Date actionedOn) {
    List<IMessageOrgUnitPI> orgs = getMessageOrgUnits();
    if (orgs != null && orgs.size() > 0) {
      orgs.get(0).setActionedOn(actionedOn);
    }
  }

  public IOrganisationalUnit getOrgUnit() {
    List<IMessageOrgUnitPI> orgs = getMessageOrgUnits();
    if (orgs != null && orgs.size() > 0) {
      return (IOrganisationalUnit) orgs.get(0).getOrgUnit();
    } else {
      return null;
    }
  }    
  
}
