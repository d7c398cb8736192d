package uk.co.calvanex.beanstore.carParkRefund;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.IStore;
import uk.co.calvanex.beanstore.posbase.server.CarParkData;
import uk.co.calvanex.system.error.VException;

/**
 * The "CarParkLookup" service: CarPark records of the till database as the change monitors write
 * them (rows uk.co.calvanex.beanstore.posbase.server.CarParkData, see CdbLookup), a store's car park
 * by its key, the store's id (till view TILL_CAR_PARK). The server class is package-qualified:
 * ".CarPark" is the corporate row.
 */
public class CarParkLookup extends CdbLookup implements ICarParkLookup
{
  public CarParkLookup()
  {
    super(ICarPark.class, "uk.co.calvanex.beanstore.posbase.server", CarParkData.SERVER_CLASS);
  }

  public ICarPark fetchEmpty() throws VException
  {
    return (ICarPark) empty();
  }

  public ICarPark fetchEqual(IStore store) throws VException
  {
    return (ICarPark) equal(store.getValue("id"));
  }
}
