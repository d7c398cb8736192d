/*
 * Holds one device group together with an in-memory list of its till links, so a caller can add
 * and remove tills before the changes are persisted elsewhere. The loading constructor fills the
 * list from the link service's searchByDeviceGroup, while the no-argument constructor starts with
 * a new group DTO and no links. tills holds the links the group should have and removedTills holds
 * those taken out, both readable through getters. A link moves between the two collections rather
 * than being copied. The primary key and persisted state come from the wrapped group DTO.
 */
package com.cytelin.v21.star.maintenance.service.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupDTO;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupDTOHome;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupLinkDTO;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupLinkDTOHome;

import java.io.Serializable;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class DeviceGroupData extends PersistenceEntityImpl implements Serializable {
  protected ILog log = LogFactory.getLog(getClass());

  private DeviceGroupDTO deviceGroup;
  /**
   * Each element is a DeviceGroupLinkDTO matched by its device id. After loading, this field is
   * the collection returned by getRecords, used as is and not copied here.
   */
  private Collection tills = new Vector();
  private Collection removedTills = new Vector();

  public DeviceGroupData(DeviceGroupDTO deviceGroup) throws RemoteException, BOException {
    this.deviceGroup = deviceGroup;
    // Passes empty code and name filters, search types of 1, start 1 and block size -1. The result
    // replaces the empty Vector only when both the block and its record list are non-null, so a
    // null result leaves a group with no tills.
    RecordBlock records = DeviceGroupLinkServiceHome.create().searchByDeviceGroup(
        deviceGroup.getPrimaryKey(), "", 1, "", 1, 1, -1);
    if ((records != null) && (records.getRecords() != null)) {
      tills = records.getRecords();
    }
  }

  public DeviceGroupData() throws BOException, PersistenceConfigException {
    deviceGroup = DeviceGroupDTOHome.create();
  }

  public DeviceGroupDTO getDeviceGroup() {
    return deviceGroup;
  }

  public void setDeviceGroup(DeviceGroupDTO deviceGroup) {
    this.deviceGroup = deviceGroup;
  }

  /**
   * Returns false when the group already holds the till; otherwise adds it and returns true.
   */
  public boolean addTill(DeviceDTO till) throws PersistenceConfigException {
    PrimaryKey tillId = till.getPrimaryKey();
    // A till already in the group is not added again: the caller reports errors.duplicateTillNumber.
    if (containsTill(tillId)) {
      return false;
    }

    // A till removed earlier gets its old link back instead of a new one. For example,
    // removeTill(k) followed by addTill of a till keyed k leaves that original link in tills and
    // removedTills empty. The loop returns straight after the remove, so the iterator is never
    // advanced again.
    Iterator i = removedTills.iterator();
    while (i.hasNext()) {
      DeviceGroupLinkDTO link = (DeviceGroupLinkDTO) i.next();
      if (link.getDeviceId().equals(tillId)) {
        removedTills.remove(link);
        tills.add(link);
        return true;
      }
    }
    // Otherwise a new link is built from the till's key, with its short description as the code
    // and its name as the name; no group id is set here.
    DeviceGroupLinkDTO linkDTO = DeviceGroupLinkDTOHome.create();
    linkDTO.setDeviceId(till.getPrimaryKey());
    linkDTO.setDeviceCode(till.getShortDescription());
    linkDTO.setDeviceName(till.getName());
    tills.add(linkDTO);
    return true;
  }

  /**
   * Moves the first link whose device id equals tillId from tills to removedTills and returns
   * true, or returns false when no link matches; the loop exits right after the remove.
   */
  public boolean removeTill(PrimaryKey tillId) {
    Iterator i = tills.iterator();
    while (i.hasNext()) {
      DeviceGroupLinkDTO link = (DeviceGroupLinkDTO) i.next();
      if (link.getDeviceId().equals(tillId)) {
        tills.remove(link);
        removedTills.add(link);
        return true;
      }
    }
    return false;
  }

  /**
   * Scans only tills, so a till that is in removedTills counts as absent and can be added again.
   */
  public boolean containsTill(PrimaryKey tillId) {
    Iterator i = tills.iterator();
    while (i.hasNext()) {
      DeviceGroupLinkDTO link = (DeviceGroupLinkDTO) i.next();
      if (link.getDeviceId().equals(tillId)) {
        return true;
      }
    }
    return false;
  }

  public Collection getTills() {
    return tills;
  }

  protected void setTills(Collection tills) {
    this.tills = tills;
  }

  public Collection getRemovedTills() {
    return removedTills;
  }

  protected void setRemovedTills(Collection removedTills) {
    this.removedTills = removedTills;
  }

  public void setLCount(BigDecimal lcount) {
  }

  public BigDecimal getLCount() {
    return null;
  }

  /**
   * Returns null here, and isPersisted returns false, whenever no group DTO is set, which is
   * possible after setDeviceGroup(null).
   */
  public PrimaryKey getPrimaryKey() {
    return deviceGroup != null ? deviceGroup.getPrimaryKey() : null;
  }

  public boolean isPersisted() {
    return deviceGroup != null ? deviceGroup.isPersisted() : false;
  }
}
