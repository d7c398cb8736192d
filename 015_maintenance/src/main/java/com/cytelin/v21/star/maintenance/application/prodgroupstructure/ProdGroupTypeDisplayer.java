package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

/**
 * Displayer for Product Group Types
 */
public class ProdGroupTypeDisplayer extends BaseDisplayer
{

  private ProductGroupTypeDTO prodGroupTypeDTO;
  private String parentName;
  private int displayLevel;

  /** 
   * Constructor for displayer
   * @param dto
   * @param displayLevel
   * @param parentName
   */
  public ProdGroupTypeDisplayer(
        ProductGroupTypeDTO dto, int displayLevel, String parentName)
  {
    setProdGroupTypeDTO(dto);
    setParentName(parentName);
    setDisplayLevel(displayLevel);
  }

  /**
   * @return Returns the level.
   */
  public int getLevel()
  {
    return prodGroupTypeDTO.getLevel();
  }

  /**
   * @param level The level to set.
   */
  public void setLevel(int level)
  {
    prodGroupTypeDTO.setLevel(level);
  }

  /**
   * @return Returns the primaryKey.
   */
  public PrimaryKey getPrimaryKey()
  {
    return prodGroupTypeDTO.getPrimaryKey();
  }

  /**
   * @param primaryKey The primaryKey to set.
   */
  public void setPrimaryKey(PrimaryKey primaryKey)
  {
    prodGroupTypeDTO.setPrimaryKey(primaryKey);
  }

  /**
   * @return Returns the levelName.
   */
  public String getLevelName()
  {
    return prodGroupTypeDTO.getLevelName();
  }

  /**
   * @param levelName The levelName to set.
   */
  public void setLevelName(String levelName)
  {
    prodGroupTypeDTO.setLevelName(levelName);
  }

  /**
   * @return Returns the levelDescription.
   */
  public String getLevelDescription()
  {
    return prodGroupTypeDTO.getLevelDescription();
  }

  /**
   * @param levelDescription The levelDescription to set.
   */
  public void setLevelDescription(String levelDescription)
  {
    prodGroupTypeDTO.setLevelDescription(levelDescription);
  }

  /**
   * @return Returns the parentName.
   */
  public String getParentName()
  {
    return parentName;
  }
  
  /**
   * @param parentName The parentName to set.
   */
  public void setParentName(String parentName)
  {
    this.parentName = parentName;
  }  
  
  /**
   * @return Returns the display level.
   */
  public int getDisplayLevel()
  {
    return displayLevel;
  }

  /**
   * @param lvl The display level to set.
   */
  public void setDisplayLevel(int lvl)
  {
    this.displayLevel = lvl;
  }

  /**
   * @return Returns the prodGroupTypeDTO.
   */
  public ProductGroupTypeDTO getProdGroupTypeDTO()
  {
    return prodGroupTypeDTO;
  }

  /**
   * @param prodGroupTypeDTO The prodGroupTypeDTO to set.
   */
  public void setProdGroupTypeDTO(ProductGroupTypeDTO prodGroupTypeDTO)
  {
    this.prodGroupTypeDTO = prodGroupTypeDTO;
  }

} // end ProdGroupTypeDisplayer
