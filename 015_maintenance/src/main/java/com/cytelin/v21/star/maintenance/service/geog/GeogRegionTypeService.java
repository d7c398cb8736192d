/*
 * Maintenance-layer service for region types: each method obtains a new IGeogRegionType from
 * GeogRegionTypeHome.create(), passes its arguments to the matching method there and returns that
 * result. No state is kept between calls, so the methods can be called in any order. Failures are
 * logged at error level before they leave. save and delete rethrow the same BOException, while the
 * find and search methods wrap it in a new BOException with an operation message; every method
 * rethrows a RemoteException unchanged.
 */
package com.cytelin.v21.star.maintenance.service.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.geog.GeogRegionTypeHome;
import com.cytelin.v21.star.domain.geog.IGeogRegionType;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.geog.GeogRegionTypeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class GeogRegionTypeService extends BusinessObject implements IGeogRegionTypeService
{
	/**
	 * Protected, so code outside this package other than subclasses cannot construct it with new;
	 * setup is left to the BusinessObject constructor.
	 */
	protected GeogRegionTypeService() throws BOException, RemoteException
	{
		super();
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.maintenance.service.geog.IGeogRegionTypeService#save(com.cytelin.v21.star.persistence.geog.GeogRegionTypeDTO)
	 */
	public void save(GeogRegionTypeDTO dto) throws BOException, RemoteException
	{
		// Both catch blocks only log and rethrow the original exception, so callers see exactly
		// what the domain object raised.
		try
		{
			IGeogRegionType GeogRegionType = GeogRegionTypeHome.create();

			GeogRegionType.save(dto);
		}
		catch (BOException boe)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error saving GeogRegionType", boe);
			}
			throw boe;
		}
		catch (RemoteException re)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error saving GeogRegionType", re);
			}
			throw re;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.star.maintenance.service.geog.IGeogRegionTypeService#delete(com.cytelin.v21.star.persistence.geog.GeogRegionTypeDTO)
	 */
	public void delete(GeogRegionTypeDTO dto) throws BOException, RemoteException
	{
		// The dto is turned into a string only when debug logging is on, which avoids that cost
		// otherwise.
		if (log.isDebugEnabled())
		{
			log.debug("GeogRegionTypeService.delete dto=" + dto);
		}

		try
		{
			IGeogRegionType GeogRegionType = GeogRegionTypeHome.create();

			GeogRegionType.delete(dto);
		}
		catch (BOException boe)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error deleting GeogRegionType", boe);
			}
			throw boe;
		}
		catch (RemoteException re)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error deleting GeogRegionType", re);
			}
			throw re;
		}
	}

	/**
	 * Returns whatever RecordBlock the domain object builds; name, nameSearchType and the paging
	 * values startRecord and blockSize pass through unchanged.
	 */
	public RecordBlock searchByName(String name, int nameSearchType, int startRecord, int blockSize) throws BOException, RemoteException
	{
		RecordBlock collection = null;

		try
		{
			IGeogRegionType geogRegionType = GeogRegionTypeHome.create();

			collection = geogRegionType.searchByName(name, nameSearchType, startRecord, blockSize);

			// With debug on, this logs the block's size and then each record, one line per record;
			// with debug off the block is returned untouched.
			if (log.isDebugEnabled())
			{
				log.debug("name=" + name + " nameSearchType=" + nameSearchType + " collection=" + collection.getSize());

				for (Iterator i = collection.getRecords().iterator(); i.hasNext();)
				{
					GeogRegionTypeDTO dto = (GeogRegionTypeDTO)i.next();
					log.debug("dto=" + dto);
				}
			}
		}
		catch (BOException boe)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error searching GeogRegionType", boe);
			}
			// The caller sees this message in place of the domain one, with the original exception
			// passed in as the second argument.
			throw new BOException("Error searching GeogRegionType", boe);
		}
		catch (RemoteException re)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error searching GeogRegionType", re);
			}
			throw re;
		}

		return collection;
	} // of searchByName method.

	/**
	 * Single-record lookup; the DTO from the domain object is returned as is, so whatever it
	 * returns when no name matches reaches the caller unchanged.
	 */
	public GeogRegionTypeDTO findByName(String name) throws BOException, RemoteException
	{
		try
		{
			IGeogRegionType geogRegionType = GeogRegionTypeHome.create();

			GeogRegionTypeDTO geogRegionTypeDTO = geogRegionType.findByName(name);

			return geogRegionTypeDTO;
		}
		catch (BOException boe)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error finding GeogRegionType", boe);
			}
			throw new BOException("Error finding GeogRegionType", boe);
		}
		catch (RemoteException re)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error finding GeogRegionType", re);
			}
			throw re;
		}
	}

	/**
	 * Same flow as findByName, keyed by an int constant instead of a name.
	 */
	public GeogRegionTypeDTO findByConstant(int constant) throws BOException, RemoteException
	{
		try
		{
			IGeogRegionType geogRegionType = GeogRegionTypeHome.create();

			GeogRegionTypeDTO geogRegionTypeDTO = geogRegionType.findByConstant(constant);

			return geogRegionTypeDTO;
		}
		catch (BOException boe)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error finding GeogRegionType", boe);
			}
			throw new BOException("Error finding GeogRegionType", boe);
		}
		catch (RemoteException re)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error finding GeogRegionType", re);
			}
			throw re;
		}
	}

	/**
	 * Mirrors searchByName, with description and descriptionSearchType passed through and the same
	 * debug listing of the returned block.
	 */
	public RecordBlock searchByDescription(String description, int descriptionSearchType, int startRecord, int blockSize) throws BOException, RemoteException
	{
		RecordBlock collection = null;

		try
		{
			IGeogRegionType geogRegionType = GeogRegionTypeHome.create();

			collection = geogRegionType.searchByDescription(description, descriptionSearchType, startRecord, blockSize);

			if (log.isDebugEnabled())
			{
				log.debug("description=" + description + " descriptionSearchType=" + descriptionSearchType + " collection=" + collection.getSize());

				for (Iterator i = collection.getRecords().iterator(); i.hasNext();)
				{
					GeogRegionTypeDTO dto = (GeogRegionTypeDTO)i.next();
					log.debug("dto=" + dto);
				}
			}
		}
		catch (BOException boe)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error searching GeogRegionType", boe);
			}
			throw new BOException("Error searching GeogRegionType", boe);
		}
		catch (RemoteException re)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error searching GeogRegionType", re);
			}
			throw re;
		}

		return collection;
	}

	public GeogRegionTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException
	{
		try
		{
			IGeogRegionType GeogRegionType = GeogRegionTypeHome.create();

			// The domain result is cast here; the catch blocks below cover only BOException and
			// RemoteException, so a failed cast propagates without being logged.
			GeogRegionTypeDTO GeogRegionTypeDTO = (GeogRegionTypeDTO)GeogRegionType.findByPrimaryKey(primaryKey);

			return GeogRegionTypeDTO;
		}
		catch (BOException boe)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error finding GeogRegionType", boe);
			}
			throw new BOException("Error finding GeogRegionType", boe);
		}
		catch (RemoteException re)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error finding GeogRegionType", re);
			}
			throw re;
		}

	}

} // of GeogRegionTypeService class.
