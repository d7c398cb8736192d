/*
 * Manager that sends nothing: sendAllWeighScaleProducts only logs at info level and reports
 * success, leaving the given product list untouched.
 */
package com.cytelin.v21.star.domain.weighScale;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class MockWeighScaleManager extends DefaultWeighScaleManager
{

  public MockWeighScaleManager() throws BOException, RemoteException
  {
    super();
    // no additional processing required
  }

    public boolean sendAllWeighScaleProducts(IWeighScale iWeighScale) throws BOException, RemoteException
    {
        if( log.isInfoEnabled() )
            log.info("Mock WeighScale Manager invoked, doing nothing");
        return true;
    }

}
