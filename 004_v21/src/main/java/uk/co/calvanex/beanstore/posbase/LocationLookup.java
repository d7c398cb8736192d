package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.LocationData;
import uk.co.calvanex.system.error.VException;

/**
 * The "LocationLookup" service: Location records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.LocationData, see CdbLookup), read by location id from the till
 * view TILL_LOCATION. The server class is package-qualified: ".Location" is the corporate row.
 */
public class LocationLookup extends CdbLookup implements ILocationLookup
{
  public LocationLookup()
  {
    super(ILocation.class, "uk.co.calvanex.beanstore.posbase.server", LocationData.SERVER_CLASS);
  }

  public ILocation fetchEmpty() throws VException
  {
    return (ILocation) empty();
  }

  public ILocation fetchEqual(BigDecimal locationID) throws VException
  {
    return (ILocation) equal(locationID);
  }
}
