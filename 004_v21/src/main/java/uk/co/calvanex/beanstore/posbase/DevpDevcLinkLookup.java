package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.DevpDevcLinkData;
import uk.co.calvanex.system.error.VException;

/**
 * The "DevpDevcLinkLookup" service: DevpDevcLink records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.DevpDevcLinkData, see CdbLookup), read by link id from the till
 * view TILL_DEVP_DEVC_LINK. The server class is package-qualified: ".DevpDevcLink" is the corporate row.
 */
public class DevpDevcLinkLookup extends CdbLookup implements IDevpDevcLinkLookup
{
  public DevpDevcLinkLookup()
  {
    super(IDevpDevcLink.class, "uk.co.calvanex.beanstore.posbase.server", DevpDevcLinkData.SERVER_CLASS);
  }

  public IDevpDevcLink fetchEmpty() throws VException
  {
    return (IDevpDevcLink) empty();
  }

  public IDevpDevcLink fetchEqual(BigDecimal devpDevcLinkId) throws VException
  {
    return (IDevpDevcLink) equal(devpDevcLinkId);
  }
}
