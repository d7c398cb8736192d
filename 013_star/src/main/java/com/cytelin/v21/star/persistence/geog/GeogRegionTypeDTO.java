package com.cytelin.v21.star.persistence.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Each attribute keeps a current value and an old_ value. The setters for current values go
 * through setModified; the old setters record the baseline without calling it.
 */
public class GeogRegionTypeDTO
        extends PersistenceEntityImpl

{
  protected SimplePrimaryKey primaryKey;
  protected SimplePrimaryKey old_primaryKey;

  protected String name;
  protected String old_name;

  protected String description;
  protected String old_description;

  protected int constant;
  protected int old_constant;

  protected BigDecimal lCount;
  protected BigDecimal old_lCount;


  /**
   * The constructor is package-private, so GeogRegionTypeDTOHome.create in this package is the
   * intended way to make instances.
   */
  GeogRegionTypeDTO() throws BOException
  {



  }

  /**
   * Returns the value of the primaryKey attribute.
   */
  @Override
  public PrimaryKey getPrimaryKey()
  {
    return primaryKey;
  }

  /**
   * Sets the primaryKey attribute value.
   *
   * @param primaryKey the value of primaryKey to set
   */
  public void setPrimaryKey(PrimaryKey primaryKey)
  {
    setModified(this.primaryKey, primaryKey);
    // Only SimplePrimaryKey is accepted; any other PrimaryKey type fails this cast after
    // setModified has already run.
    this.primaryKey = (SimplePrimaryKey) primaryKey;
  }

  /**
   * Returns the old value of the primaryKey attribute
   */
  public PrimaryKey getOldPrimaryKey()
  {
    return old_primaryKey;
  }

  /**
   * Set the old value of the primaryKey attribute.  This method is used
   * to manipulate the associated resource for this attribute.
   * It is unlikely that anything other than the DAO for this DTO will
   * ever call this method.
   */
  public void setOldPrimaryKey(PrimaryKey primaryKey)
  {
    // Does not call setModified, so setting the baseline never counts as a change.
    old_primaryKey = (SimplePrimaryKey) primaryKey;
  }

  /**
   * Returns the value of the name attribute.
   */
  public String getName()
  {
    return name;
  }

  /**
   * Sets the name attribute value.
   *
   * @param name the value of name to set
   */
  public void setName(String name)
  {
    setModified(this.name, name);
    this.name = name;
  }

  /**
   * Returns the old value of the name attribute
   */
  public String getOldName()
  {
    return old_name;
  }

  /**
   * Set the old value of the name attribute.  This method is used
   * to manipulate the associated resource for this attribute.
   * It is unlikely that anything other than the DAO for this DTO will
   * ever call this method.
   */
  public void setOldName(String name)
  {
    old_name = name;
  }

  /**
   * Returns the value of the description attribute.
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * Sets the description attribute value.
   *
   * @param description the value of description to set
   */
  public void setDescription(String description)
  {
    setModified(this.description, description);
    this.description = description;
  }

  /**
   * Returns the old value of the description attribute
   */
  public String getOldDescription()
  {
    return old_description;
  }

  /**
   * Set the old value of the description attribute.  This method is used
   * to manipulate the associated resource for this attribute.
   * It is unlikely that anything other than the DAO for this DTO will
   * ever call this method.
   */
  public void setOldDescription(String description)
  {
    old_description = description;
  }

  /**
   * Returns the value of the constant attribute.
   */
  public int getConstant()
  {
    return constant;
  }

  /**
   * Sets the constant attribute value.
   *
   * @param constant the value of constant to set
   */
  public void setConstant(int constant)
  {
    setModified(this.constant, constant);
    this.constant = constant;
  }

  /**
   * Returns the old value of the constant attribute
   */
  public int getOldConstant()
  {
    return old_constant;
  }

  /**
   * Set the old value of the constant attribute.  This method is used
   * to manipulate the associated resource for this attribute.
   * It is unlikely that anything other than the DAO for this DTO will
   * ever call this method.
   */
  public void setOldConstant(int constant)
  {
    old_constant = constant;
  }

  /**
   * Returns the value of the lCount attribute.
   */
  public BigDecimal getLCount()
  {
    return lCount;
  }

  /**
   * Sets the lCount attribute value.
   *
   * @param lCount the value of lCount to set
   */
  @Override
  public void setLCount(BigDecimal lCount)
  {
    setModified(this.lCount, lCount);
    this.lCount = lCount;
  }

  /**
   * Returns the old value of the lCount attribute
   */
  public BigDecimal getOldLCount()
  {
    return old_lCount;
  }

  /**
   * Set the old value of the lCount attribute.  This method is used
   * to manipulate the associated resource for this attribute.
   * It is unlikely that anything other than the DAO for this DTO will
   * ever call this method.
   */
  public void setOldLCount(BigDecimal lCount)
  {
    old_lCount = lCount;
  }

  @Override
  public String toString()
  {
    StringBuffer s = new StringBuffer("GeogRegionTypeDTO");
    // Each attribute is printed as current value followed by the old value in brackets.
    s.append(" primaryKey=").append(getPrimaryKey())
            .append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" name=").append(getName())
            .append(" (").append(getOldName()).append(")");
    s.append(" description=").append(getDescription())
            .append(" (").append(getOldDescription()).append(")");
    s.append(" constant=").append(getConstant())
            .append(" (").append(getOldConstant()).append(")");
    s.append(" lCount=").append(getLCount())
            .append(" (").append(getOldLCount()).append(")");
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

  /**
   * Uses the same five current fields as equals and ignores the old_ values. Because lCount
   * changes on every update, the hash of a stored DTO changes after an update. With every field
   * null and constant 0, the result is 29 to the fifth power, 20511149.
   */
  @Override
  public int hashCode()
  {
    int result = 1;

    result = 29 * result + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
    result = 29 * result + (this.name != null ? this.name.hashCode() : 0);
    result = 29 * result + (this.description != null ? this.description.hashCode() : 0);
    result = 29 * result + this.constant;
    result = 29 * result + (this.lCount != null ? this.lCount.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    // instanceof lets an extension subclass compare equal to a base instance with the same field
    // values.
    if (!(o instanceof GeogRegionTypeDTO)) return false;
    final GeogRegionTypeDTO geogRegionTypeDTO = (GeogRegionTypeDTO) o;
    if (primaryKey != null ? !primaryKey.equals(geogRegionTypeDTO.primaryKey) : geogRegionTypeDTO.primaryKey != null)
    {
      return false;
    }
    if (name != null ? !name.equals(geogRegionTypeDTO.name) : geogRegionTypeDTO.name != null)
    {
      return false;
    }
    if (description != null ? !description.equals(geogRegionTypeDTO.description) : geogRegionTypeDTO.description != null)
    {
      return false;
    }
    // Equality covers only current values, so two DTOs with different old_ values or persistence
    // flags can still be equal.
    if (constant != geogRegionTypeDTO.constant)
    {
      return false;
    }
    if (lCount != null ? !lCount.equals(geogRegionTypeDTO.lCount) : geogRegionTypeDTO.lCount != null)
    {
      return false;
    }
    return true;
  }

}
