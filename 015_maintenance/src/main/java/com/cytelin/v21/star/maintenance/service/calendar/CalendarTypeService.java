package com.cytelin.v21.star.maintenance.service.calendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.calendar.CalendarTypeHome;
import com.cytelin.v21.star.domain.calendar.ICalendarType;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.calendar.CalendarTypeDTO;

import java.rmi.RemoteException;

/**
 * Business object for <code>ICalendarType</code>
 */
public class CalendarTypeService extends BusinessObject implements ICalendarTypeService
{
  /**
   * The constructor is protected, so code outside this package gets the service through
   * CalendarTypeServiceHome.create().
   */
  protected CalendarTypeService() throws BOException, RemoteException
  {
  }

  /**
   * call through to <code>com.cytelin.v21.star.domain.calendar.ICalendarType</code>.
   *
   * @param dto
   *          the dto to save.
   * @throws BOException
   * @throws RemoteException
   */
  public void save( CalendarTypeDTO dto ) throws BOException, RemoteException
  {
    // Save failures are logged and then the same exception object is rethrown. Callers see the
    // original type, message and stack, not a wrapper.
    try
    {
      // create instance of the CalendarType bo
      ICalendarType CalendarType = CalendarTypeHome.create();
      // save the instance
      CalendarType.save( dto );
    }
    catch( BOException boe)
    {
      // The error-level check keeps logging out of the path when error logging is off. The rethrow
      // below runs either way.
      if (log.isErrorEnabled())
        log.error("Error saving CalendarType", boe);
      throw boe;
    }
    catch( RemoteException re)
    {
      if (log.isErrorEnabled())
        log.error("Error saving CalendarType", re);
      throw re;
    }
  }

  /**
   * call through to <code>com.cytelin.v21.star.domain.calendar.ICalendarType</code>.
   *
   * @param dto
   *          the dto to delete.
   * @throws BOException
   * @throws RemoteException
   */
  public void delete( CalendarTypeDTO dto ) throws BOException, RemoteException
  {
    // The dto's string form is built only when debug is on, so toString costs nothing otherwise.
    if (log.isDebugEnabled())
      log.debug("CalendarTypeService.delete dto=" + dto);
    // Delete follows the same rule as save: log, then rethrow the original exception unchanged.
    try
    {
      // create instance of the CalendarType bo
      ICalendarType CalendarType = CalendarTypeHome.create();
      // delete the instance
      CalendarType.delete( dto );
    }
    catch( BOException boe)
    {
      if (log.isErrorEnabled())
        log.error("Error deleting CalendarType", boe);
      throw boe;
    }
    catch( RemoteException re)
    {
      if (log.isErrorEnabled())
        log.error("Error deleting CalendarType", re);
      throw re;
    }
  }

	/**
	 * Searches CalendarTypes for one which matches the specified code.
	 * call through to <code>com.cytelin.v21.star.domain.calendar.ICalendarType</code>.
	 *
	 * @param code The code to search on.
	 * @param codeSearchType the type of search to perform.
	 * @param startRecord The start record for the block of records to load.
	 * @param blockSize The number of records to return.
	 * @return RecordBlock Collection of <code>CalendarTypeDTO</code>, can be empty.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByCode(String code, int codeSearchType, int startRecord, int blockSize ) throws BOException, RemoteException
	{
		// Every exit either returns the search result or throws from a catch block. The null
		// initial value is never returned by itself.
		RecordBlock collection = null;
    try
    {
			ICalendarType calendarType = com.cytelin.v21.star.domain.calendar.CalendarTypeHome.create();
			collection = calendarType.searchByCode( code, codeSearchType, startRecord, blockSize );
      // The debug block needs a non-null RecordBlock holding only CalendarTypeDTO records. It
      // walks every record, so its cost grows with blockSize, for example 500 debug lines for a
      // block of 500.
      if (log.isDebugEnabled())
      {
        log.debug( "code=" + code  + " codeSearchType=" + codeSearchType + " collection=" + collection.getSize());
        java.util.Iterator i = collection.getRecords().iterator();
        while (i.hasNext())
        {
          CalendarTypeDTO dto = (CalendarTypeDTO) i.next();
          log.debug( "dto=" + dto);
        }
      }
      // return result
			return collection;
		}
    catch( BOException boe)
    {
      if (log.isErrorEnabled())
				log.error("Error searching CalendarType", boe);
      // Search failures are wrapped in a new BOException with the original as cause, unlike save
      // and delete. Code that inspects the cause must unwrap one level.
      throw new BOException("Error searching CalendarType", boe);
    }
    catch( RemoteException re)
    {
      if (log.isErrorEnabled())
				log.error("Error searching CalendarType", re);
      // RemoteException is never wrapped. Only BOException gets the extra layer.
      throw re;
    }
	}

	/**
	 * Searches CalendarTypes for one which matches the specified code OR Description.
	 * call through to <code>com.cytelin.v21.star.domain.calendar.ICalendarType</code>.
	 *
	 * @param codeOrDescription The code or description to search on.
	 * @param codeSearchType the type of search to perform.
	 * @param startRecord The start record for the block of records to load.
	 * @param blockSize The number of records to return.
	 * @return RecordBlock Collection of <code>CalendarTypeDTO</code>, can be empty.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByCodeOrDescription(String codeOrDescription, int codeSearchType, int startRecord, int blockSize ) throws BOException, RemoteException
	{
		RecordBlock collection = null;
    try
    {
			ICalendarType calendarType = com.cytelin.v21.star.domain.calendar.CalendarTypeHome.create();
			// The arguments go to the domain search unchanged. This service does not check the
			// range of startRecord or blockSize.
			collection = calendarType.searchByCodeOrDescription( codeOrDescription, codeSearchType, startRecord, blockSize );
      // This has the same precondition as searchByCode: a non-null result whose records are all
      // CalendarTypeDTO.
      if (log.isDebugEnabled())
      {
        log.debug( "codeOrDescription=" + codeOrDescription  + " codeSearchType=" + codeSearchType + " collection=" + collection.getSize());
        java.util.Iterator i = collection.getRecords().iterator();
        while (i.hasNext())
        {
          CalendarTypeDTO dto = (CalendarTypeDTO) i.next();
          log.debug( "dto=" + dto);
        }
      }
			// return result
			return collection;
		}
    catch( BOException boe)
    {
      if (log.isErrorEnabled())
				log.error("Error searching CalendarType", boe);
      // This wraps the error the same way as searchByCode, so callers receive the wrapper with the
      // domain exception as cause.
      throw new BOException("Error searching CalendarType", boe);
    }
    catch( RemoteException re)
    {
      if (log.isErrorEnabled())
				log.error("Error searching CalendarType", re);
      throw re;
    }
	}

	/**
	 * Finds a CalendarType for the specified code.
	 * call through to <code>com.cytelin.v21.star.domain.calendar.ICalendarType</code>.
	 *
	 * @param code The code to search on.
	 * @return <code>CalendarTypeDTO</code>
	 * @throws BOException
	 * @throws RemoteException
	 */
	public CalendarTypeDTO findByCode(String code) throws BOException, RemoteException
	{
    try
    {
			ICalendarType calendarType = CalendarTypeHome.create();
			// The domain result is returned as is. This method adds no handling for a code that
			// matches nothing.
			CalendarTypeDTO calendarTypeDTO = calendarType.findByCode(code);
			return calendarTypeDTO;
		}
    catch( BOException boe)
    {
      if (log.isErrorEnabled())
				log.error("Error finding CalendarType", boe);
      // Find failures are wrapped with the message "Error finding CalendarType". The original
      // exception is kept as cause.
      throw new BOException("Error finding CalendarType", boe);
    }
    catch( RemoteException re)
    {
      if (log.isErrorEnabled())
				log.error("Error finding CalendarType", re);
      throw re;
    }
	}

	/**
	 * Searches CalendarTypes for one which matches the specified description.
	 * call through to <code>com.cytelin.v21.star.domain.calendar.ICalendarType</code>.
	 *
	 * @param description The description to search on.
	 * @param descriptionSearchType the type of search to perform.
	 * @param startRecord The start record for the block of records to load.
	 * @param blockSize The number of records to return.
	 * @return RecordBlock Collection of <code>CalendarTypeDTO</code>, can be empty.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByDescription(String description, int descriptionSearchType, int startRecord, int blockSize ) throws BOException, RemoteException
	{
		RecordBlock collection = null;
    try
    {
			ICalendarType calendarType = CalendarTypeHome.create();
			// The search type and paging values go through unchanged. Their meaning is decided by
			// the domain object.
			collection = calendarType.searchByDescription( description, descriptionSearchType, startRecord, blockSize );
      // This has the same debug precondition as the other searches: a non-null block of
      // CalendarTypeDTO records.
      if (log.isDebugEnabled())
      {
        log.debug( "description=" + description  + " descriptionSearchType=" + descriptionSearchType + " collection=" + collection.getSize());
        java.util.Iterator i = collection.getRecords().iterator();
        while (i.hasNext())
        {
          CalendarTypeDTO dto = (CalendarTypeDTO) i.next();
          log.debug( "dto=" + dto);
        }
      }
			// return result
			return collection;
		}
    catch( BOException boe)
    {
      if (log.isErrorEnabled())
				log.error("Error searching CalendarType", boe);
      throw new BOException("Error searching CalendarType", boe);
    }
    catch( RemoteException re)
    {
      if (log.isErrorEnabled())
				log.error("Error searching CalendarType", re);
      throw re;
    }
	}

  /**
   * call through to <code>com.cytelin.v21.star.domain.calendar.ICalendarType</code>.
   *
   * @param primaryKey
   *          the primary key of the CalendarType to find.
   * @throws BOException
   * @throws RemoteException
   */
  public CalendarTypeDTO findByPrimaryKey( PrimaryKey primaryKey ) throws BOException, RemoteException
  {
    try
    {
      // create instance of the CalendarType bo
      ICalendarType CalendarType = CalendarTypeHome.create();
      // find the instance
      CalendarTypeDTO CalendarTypeDTO1 = (CalendarTypeDTO) CalendarType.findByPrimaryKey(primaryKey);
      // The cast above needs the domain lookup to return a CalendarTypeDTO. A ClassCastException
      // would reach the caller, because neither catch block handles it.
      return CalendarTypeDTO1;
    }
    catch( BOException boe)
    {
      if (log.isErrorEnabled())
        log.error("Error finding CalendarType", boe);
      // This wraps the error in the same way as findByCode, so both find paths report failures
      // alike.
      throw new BOException("Error finding CalendarType", boe);
    }
    catch( RemoteException re)
    {
      if (log.isErrorEnabled())
        log.error("Error finding CalendarType", re);
      throw re;
    }
  }


}
