/*
 * Maintenance service for date bands. Each call gets a fresh IDateBand from DateBandHome.create()
 * and hands it the lookup, fetch-by-constant, save or delete, so nothing is kept between calls.
 * Failures are logged at error level and passed on. The two lookups wrap a BOException in a new
 * one with a DateBand message, save and delete rethrow it unchanged, and a RemoteException always
 * propagates as is.
 */
package com.cytelin.v21.star.maintenance.service.calendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.calendar.DateBandHome;
import com.cytelin.v21.star.domain.calendar.IDateBand;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.calendar.DateBandDTO;

import java.rmi.RemoteException;

/**
 * Business object for <code>IDateBand</code>
 */
public class DateBandService extends BusinessObject implements IDateBandService
{
  /**
   * Protected, so only this package and subclasses can construct it directly; DateBandServiceHome
   * hands out IDateBandService instances through DomainFactory instead.
   */
  protected DateBandService() throws BOException, RemoteException
  {
  }

  /**
   * call through to <code>com.cytelin.v21.star.domain.calendar.IDateBand</code>.
   *
   * @param primaryKey
   *          the primary key of the DateBand to find.
   * @throws BOException
   * @throws RemoteException
   */
  public DateBandDTO findByPrimaryKey( PrimaryKey primaryKey ) throws BOException, RemoteException
  {
    try
    {
      IDateBand service = DateBandHome.create();
      // The generic lookup result is cast to DateBandDTO; a result of another type raises
      // ClassCastException, which neither catch block handles.
      DateBandDTO dto = (DateBandDTO) service.findByPrimaryKey(primaryKey);
      return dto;
    }
    catch( BOException boe)
    {
      if (log.isErrorEnabled())
        log.error("Error finding DateBand", boe);
      // The original exception is kept as the cause, while callers get a fixed DateBand message.
      throw new BOException("Error finding DateBand", boe);
    }
    catch( RemoteException re)
    {
      if (log.isErrorEnabled())
        log.error("Error finding DateBand", re);
      throw re;
    }
  }
  
  public DateBandDTO fetchByConstant( int constant ) throws BOException, RemoteException
	  {
	    try
	    {
	      IDateBand service = DateBandHome.create();
	      // No cast is needed here because fetchByConstant already returns DateBandDTO.
	      DateBandDTO dto = service.fetchByConstant(constant);
	      return dto;
	    }
	    catch( BOException boe)
	    {
	      if (log.isErrorEnabled())
	        log.error("Error finding DateBand", boe);
	      throw new BOException("Error finding DateBand", boe);
	    }
	    catch( RemoteException re)
	    {
	      if (log.isErrorEnabled())
	        log.error("Error finding DateBand", re);
	      throw re;
	    }
	  }


	/**
	 * call through to <code>com.cytelin.v21.star.domain.calendar.IDateBand</code>.
	 *
	 * @param dto
	 *          the dto to save.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save( DateBandDTO dto ) throws BOException, RemoteException
	{
		try
		{
			// save the instance
			IDateBand service = DateBandHome.create();
			service.save( dto );
		}
		catch( BOException boe)
		{
			if (log.isErrorEnabled())
				log.error("Error saving DateBand", boe);
			// Rethrown unchanged, so callers see the domain's own BOException rather than a
			// wrapped one as in the lookups.
			throw boe;
		}
		catch( RemoteException re)
		{
			if (log.isErrorEnabled())
				log.error("Error saving DateBand", re);
			throw re;
		}
	}

	/**
	 * call through to <code>com.cytelin.v21.star.domain.calendar.IDateBand</code>.
	 *
	 * @param dto
	 *          the dto to delete.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void delete( DateBandDTO dto ) throws BOException, RemoteException
	{
	  // The guard keeps the dto from being turned into a string unless debug logging is on.
	  if (log.isDebugEnabled())
	    log.debug("DateBandService.delete dto=" + dto);
		try
		{
			// delete the instance
			IDateBand service = DateBandHome.create();
			service.delete( dto );
		}
		catch( BOException boe)
		{
			if (log.isErrorEnabled())
				log.error("Error saving DateBand", boe);
			throw boe;
		}
		catch( RemoteException re)
		{
			if (log.isErrorEnabled())
				log.error("Error saving DateBand", re);
			throw re;
		}
	}
}
