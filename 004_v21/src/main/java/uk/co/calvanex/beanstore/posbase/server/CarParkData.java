package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "CarPark" (see TillData): a car park of a store. */
public class CarParkData extends TillData
{
  private static final long serialVersionUID = 1L;

  public java.math.BigDecimal id = null;
  public java.math.BigDecimal old_id = null;
  public java.math.BigDecimal storeId = null;
  public java.math.BigDecimal old_storeId = null;

  /** The server class of the till car park (".CarPark" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.carParkRefund.CarPark";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
