package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.readonly.IProductGroupReadOnly;
import com.cytelin.v21.star.domain.readonly.ProductGroupReadOnlyHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;

import java.rmi.RemoteException;

/**
 * ProductGroup Business Service
 *
 */
public class ProductGroupReadOnlyService extends BusinessObject implements IProductGroupReadOnlyService
{

   /**
    * Create a product group read only service.
    * 
    * @throws RemoteException
    * @throws BOException
    *
    */
   protected ProductGroupReadOnlyService() throws BOException, RemoteException
   {
   }

   /**
    * Find by code
    * 
    * @param code
    * @return ProductGroupReadOnlyDTO
    * @throws BOException
    * @throws RemoteException
    */
   public ProductGroupReadOnlyDTO findByCode(String code) throws BOException, RemoteException
   {

      // Every method here creates a fresh domain object through its home and delegates to it, so
      // no state is kept between calls.
      try
      {
         IProductGroupReadOnly productGroupReadOnly = ProductGroupReadOnlyHome.create();
         ProductGroupReadOnlyDTO dto = productGroupReadOnly.findByCode(code);
         return dto;
      }
      catch (BOException boe)
      {
         // A BOException is logged, then rethrown wrapped in a new BOException with a fixed
         // message and the original as its cause.
         if (log.isErrorEnabled())
         {
            log.error("Error finding ProductGroupReadOnly", boe);
         }
         throw new BOException("Error finding ProductGroupReadOnly", boe);
      }
      catch (RemoteException re)
      {
         // A RemoteException is logged and rethrown unchanged, so callers still see the original
         // remote type.
         if (log.isErrorEnabled())
         {
            log.error("Error finding ProductGroupReadOnly", re);
         }
         throw re;
      }
   }

   /**
    * find productGroupReadOnly by primary key
    * 
    * @param primaryKey
    * @return productGroupReadOnlyDTO
    * @throws BOException
    * @throws RemoteException
    */

   public ProductGroupReadOnlyDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException
   {
      try
      {
         IProductGroupReadOnly productGroupReadOnly = ProductGroupReadOnlyHome.create();

         // The cast assumes the domain lookup returns a ProductGroupReadOnlyDTO. Any other type
         // fails with ClassCastException, which neither catch block handles.
         ProductGroupReadOnlyDTO productGroupReadOnlyDTO = (ProductGroupReadOnlyDTO) productGroupReadOnly.findByPrimaryKey(primaryKey);
         return productGroupReadOnlyDTO;
      }
      catch (BOException boe)
      {
         if (log.isErrorEnabled())
         {
            log.error("Error finding productGroupReadOnly", boe);
         }
         throw new BOException("Error finding ProductGroupReadOnly", boe);
      }
      catch (RemoteException re)
      {
         if (log.isErrorEnabled())
         {
            log.error("Error finding ProductGroupReadOnly", re);
         }
         throw re;
      }
   }

   /**
    * Retrieves the top level Product Groups
    * 
    * @param code
    * @param name
    * @param desc
    * @param orguKey
    * @param structureType
    * @return RecordBlock
    * @throws BOException
    * @throws RemoteException
    */
   public RecordBlock fetchTopLevelProductGroups(String code, String name, String desc, PrimaryKey orguKey, int structureType) throws BOException, RemoteException
   {
      RecordBlock records = RecordBlock.EMPTY_BLOCK;

      try
      {
         IProductGroupReadOnly productGroupReadOnly = ProductGroupReadOnlyHome.create();
         // The filters are forwarded unchanged. Null or empty values are left to the domain object
         // to interpret.
         records = productGroupReadOnly.fetchTopLevelProductGroups(code, name, desc, orguKey, structureType);
         return records;
      }
      catch (BOException boe)
      {
         if (log.isErrorEnabled())
         {
            log.error("Error finding ProductGroupReadOnly Records", boe);
         }
         throw new BOException("Error finding ProductGroupReadOnly Records", boe);
      }
      catch (RemoteException re)
      {
         if (log.isErrorEnabled())
         {
            log.error("Error finding ProductGroupReadOnly Records", re);
         }
         throw re;
      }
   }

   /**
    * Fetches next level departments or further sub groups for the passed in product group code.
    * 
    * @param orgUnitKey
    * @param code
    * @param structureType
    * @return RecordBlock
    * @throws BOException
    * @throws RemoteException
    */
   public RecordBlock fetchChildProductGroups(PrimaryKey orgUnitKey, String code, int structureType) throws BOException, RemoteException
   {
      RecordBlock records = RecordBlock.EMPTY_BLOCK;

      try
      {
         IProductGroupReadOnly ProductGroupReadOnly = ProductGroupReadOnlyHome.create();
         // The code names the group whose next level is fetched, within the given unit and
         // structure type.
         records = ProductGroupReadOnly.fetchChildProductGroups(orgUnitKey, code, structureType);
         return records;
      }
      catch (BOException boe)
      {
         if (log.isErrorEnabled())
         {
            log.error("Error finding ProductGroupReadOnly Records", boe);
         }
         throw new BOException("Error finding ProductGroupReadOnly Records", boe);
      }
      catch (RemoteException re)
      {
         if (log.isErrorEnabled())
         {
            log.error("Error finding ProductGroupReadOnly Records", re);
         }
         throw re;
      }
   }

   /**
    * Fetches the bottom level product group for the passed in ancestor and descendent codes.
    * 
    * @param orgUnitKey
    * @param ancestorCode
    * @param descendentCode
    * @param structureType
    * @return RecordBlock
    * @throws BOException
    * @throws RemoteException
    */
   public RecordBlock fetchBottomLevelProductGroup(PrimaryKey orgUnitKey, String ancestorCode, String descendentCode, int structureType) throws BOException, RemoteException
   {
      RecordBlock records = RecordBlock.EMPTY_BLOCK;

      try
      {
         IProductGroupReadOnly ProductGroupReadOnly = ProductGroupReadOnlyHome.create();
         // The ancestor and descendent codes are both plain strings, so swapping them still
         // compiles. Their order must match the domain call.
         records = ProductGroupReadOnly.fetchBottomLevelProductGroup(orgUnitKey, ancestorCode, descendentCode, structureType);
         return records;
      }
      catch (BOException boe)
      {
         if (log.isErrorEnabled())
         {
            log.error("Error finding ProductGroup Records", boe);
         }
         throw new BOException("Error finding ProductGroupReadOnly Records", boe);
      }
      catch (RemoteException re)
      {
         if (log.isErrorEnabled())
         {
            log.error("Error finding ProductGroupReadOnly Records", re);
         }
         throw re;
      }
   }

   /**
    * Fetches Department Level Product Groups by Store Orgu passed in.
    * 
    * @param orgUnitKey
    * @param start
    * @param blockSize
    * @return RecordBlock
    * @throws BOException
    * @throws RemoteException
    */
   public RecordBlock fetchDepartmentsByOrgu(PrimaryKey orgUnitKey, int start, int blockSize) throws BOException, RemoteException
   {
      RecordBlock records = RecordBlock.EMPTY_BLOCK;

      try
      {
         IProductGroupReadOnly ProductGroupReadOnly = ProductGroupReadOnlyHome.create();
         records = ProductGroupReadOnly.fetchDepartmentsByOrgu(orgUnitKey, start, blockSize);
         return records;
      }
      catch (BOException boe)
      {
         if (log.isErrorEnabled())
         {
            log.error("Error finding ProductGroup Records", boe);
         }
         throw new BOException("Error finding ProductGroupReadOnly Records", boe);
      }
      catch (RemoteException re)
      {
         if (log.isErrorEnabled())
         {
            log.error("Error finding ProductGroupReadOnly Records", re);
         }
         throw re;
      }
   }
}
