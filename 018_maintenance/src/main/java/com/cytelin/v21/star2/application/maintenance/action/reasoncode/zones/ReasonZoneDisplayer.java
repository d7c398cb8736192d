/*
 * Holds one row of the reason/zone table: a reason, the zone it is shown for, the disabled flag
 * that the row's checkbox edits, and the reason's existing link to that zone, if one was found.
 * The config action builds these rows, keeps them in the session and turns them back into links on
 * save.
 */
package com.cytelin.v21.star2.application.maintenance.action.reasoncode.zones;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.persistence.reason.IReasonOrguLinkPI;

import java.io.Serializable;

public class ReasonZoneDisplayer implements Serializable
{
	private IOrganisationalUnit zone;
	private IReason reason;
	/**
	 * True means the reason should be inactive for the zone. It starts false, so a reason with no
	 * link counts as enabled.
	 */
	private boolean disabled;
	/**
	 * Null when the reason has no link for this zone; save then creates a link only if the row is
	 * disabled.
	 */
	private IReasonOrguLinkPI existingOrguLink;
		
  public ReasonZoneDisplayer(IOrganisationalUnit zone, IReason reason)
  {
    this.zone = zone;
    this.reason = reason;
  }
  
  public ReasonZoneDisplayer(IReason reason)
  {
    this.reason = reason;
  }
  
  public boolean isDisabled() 
  {
		return disabled;
	}

	public void setDisabled(boolean disabled) 
	{
		this.disabled = disabled;
	}

	public IReasonOrguLinkPI getExistingOrguLink()
  {
    return existingOrguLink;
  }

  public void setExistingOrguLink(IReasonOrguLinkPI existingOrguLink)
  {
    this.existingOrguLink = existingOrguLink;
  }

  public IOrganisationalUnit getZone()
  {
    return zone;
  }

  public void setZone(IOrganisationalUnit zone)
  {
    this.zone = zone;
  }

  public IReason getReason()
  {
    return reason;
  }
}
