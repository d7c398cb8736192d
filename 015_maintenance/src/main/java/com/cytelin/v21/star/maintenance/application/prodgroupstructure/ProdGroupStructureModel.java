package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Main model for product group maintenance, holding a product group structure
 * DTO.  Used by the product group structure maintenance and prod group type
 * maintenance.
 */
public class ProdGroupStructureModel
{
  private ProductGroupStructureDTO prodGroupStructure;
  private Collection prodGroupStructureLevels;
  private OrganisationalUnitDTO organisationalUnit;
  private boolean canMaintain;
  private int remainingLevels;
  
  /** Logging object */
  protected ILog log = LogFactory.getLog(getClass());
  
  /**
   * Constructor
   */
  public ProdGroupStructureModel()
  {
    super();
    setCanMaintain(true);
  }
  
  /**
   * @return Returns whether the current user can maintain this structure
   */
  public boolean isCanMaintain()
  {
    return canMaintain;
  }
  
  /**
   * @param canMaintain The canMaintain to set.
   */
  public void setCanMaintain(boolean canMaintain)
  {
    this.canMaintain = canMaintain;
  }

  /**
   * @return Returns the product group structure.
   */
  public ProductGroupStructureDTO getProdGroupStructure()
  {
    return prodGroupStructure;
  }
  
  /**
   * @param prodGroupStructure The product group structure to set.
   */
  public void setProdGroupStructure(
      ProductGroupStructureDTO prodGroupStructure)
  {
    this.prodGroupStructure = prodGroupStructure;
  }

  /**
   * @return Returns the Product Group Structure Levels.
   */
  public Collection getProdGroupStructureLevels()
  {
    return prodGroupStructureLevels;
  }

  /**
   * @param collection Set the Product Group Structure Levels.
   */
  public void setProdGroupStructureLevels(Collection collection)
  {
    prodGroupStructureLevels = collection;
  }
  
  /**
   * @return Returns the organisational unit.
   */
  public OrganisationalUnitDTO getOrganisationalUnit()
  {
    return organisationalUnit;
  }
  
  /**
   * @param organisationalUnit The organisational unit to set.
   */
  public void setOrganisationalUnit(
                      OrganisationalUnitDTO organisationalUnit)
  {
    this.organisationalUnit = organisationalUnit;
  }
  
  /**
   * @return Returns the remainingLevels.
   */
  public int getRemainingLevels()
  {
    return remainingLevels;
  }
  
  /**
   * @param remainingLevels The remainingLevels to set.
   */
  public void setRemainingLevels(int remainingLevels)
  {
    this.remainingLevels = remainingLevels;
  }

  /**
   * Populate the model
   * @param structureKey structure key
   */
  public void populate(PrimaryKey structureKey)
    throws PersistenceException, BOException, 
           RemoteException
  {
    prodGroupStructure =
      ProdGroupStructureHelper.getStructure(structureKey);
    if(prodGroupStructure != null)
    {
      organisationalUnit =
        OrganisationalUnitServiceHome.create().findByPrimaryKey(
            prodGroupStructure.getOrgUnit()).getOrgUnit();
      setCanMaintain(ProdGroupStructureHelper.canMaintain(
          structureKey, organisationalUnit.getPrimaryKey()));
      
      Collection c = ProdGroupStructureHelper.getLevels(structureKey);
      int i = 1; // display level
      if(c != null)
      {
        prodGroupStructureLevels = new ArrayList();
        ProdGroupTypeDisplayer level = null;
        Iterator iterator = c.iterator();
        ProductGroupTypeDTO parent = null;
        ProductGroupTypeDTO child = null;
        String parentName = null;
        while(iterator.hasNext())
        {
          child = (ProductGroupTypeDTO) iterator.next();
          if(child.getParent() != null)
          {
            // pick up parent name
            Iterator iterator1 = c.iterator();
            while(iterator1.hasNext())
            {
              parent = (ProductGroupTypeDTO) iterator1.next();
              if(parent.getPrimaryKey().getStringRepresentation().equals(
                  child.getParent().getStringRepresentation()))
              {
                parentName = parent.getLevelName();
              }
            }
          }
          else
          {
            parentName = "";
          }
          level = new ProdGroupTypeDisplayer(child, i, parentName);        
          prodGroupStructureLevels.add(level);
          i++;
        }
        setRemainingLevels(prodGroupStructure.getMaxLevels() - c.size()); 
      }
    }    
  } // end populate
  
  /**
   * Create the model for an insert
   * @param owningCmpy owning company key
   */
  public void create(PrimaryKey owningCmpy)
    throws PersistenceConfigException, PersistenceException, 
           BOException, RemoteException
  {
    prodGroupStructure = ProductGroupStructureDTOHome.create();
    prodGroupStructureLevels = new ArrayList();
    prodGroupStructure.setOrgUnit(owningCmpy);
  } // end create

} // end ProdGroupStructureModel
