package com.cytelin.v21.star2.persistence.productgrouptype;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

/**
 * Definition of one level of a product group structure for one organisational unit. It links to
 * its structure through getStructureId and to the parent level's definition through
 * getProductGroupParent.
 */
public interface IProductGroupTypeDTO  extends IPersistenceEntity {

	/**
	 * <p>The description of the level.</p>
	 * 
	 * @return
	 */
	String getLevelName();
	
	/**
	 * <p>The description of the level.</p>
	 * 
	 * @param levelName
	 */
	void setLevelName(String levelName);

	/**
	 * <p>Another name for the level name.</p>
	 * 
	 * @return
	 */
	String getLevelDescription();

	/**
	 * <p>Another name for the level name.</p>
	 * 
	 * @param levelDescription
	 */
	void setLevelDescription(String levelDescription);

	/**
	 * <p>Persistence identity of the parent levels definition.</p>
	 * 
	 * @return
	 */
	SimplePrimaryKey getProductGroupParent();

	/**
	 * <p>Persistence identity of the parent levels definition.</p>
	 * 
	 * @param productGroupParent
	 */
	void setProductGroupParent(SimplePrimaryKey productGroupParent);

	/**
	 * <p>The organisational unit that this definition is for.</p>
	 * 
	 * @return
	 */
	IOrganisationalUnitPI getOrgUnit();

	/**
	 * <p>The organisational unit that this definition is for.</p>
	 * 
	 * @param orgUnit
	 */
	void setOrgUnit(IOrganisationalUnitPI orgUnit);

	/**
	 * <p>The level within the structure.</p>
	 * 
	 * @return
	 */
	int getLevel();

	/**
	 * <p>The level within the structure.</p>
	 * 
	 * @param level
	 */
	void setLevel(int level);

	/**
	 * <p>Whether the level is mandatory of the group.</p>
	 * 
	 * @return
	 */
	boolean isMandatory();

	/**
	 * <p>Whether the level is mandatory of the group.</p>
	 * 
	 * @param mandatory
	 */
	void setMandatory(boolean mandatory);

	/**
	 * <p>This entities link to its parent structure.</p>
	 * 
	 * @return
	 */
	SimplePrimaryKey getStructureId();

	/**
	 * <p>This entities link to its parent structure.</p>
	 * 
	 * @param structureId
	 */
	void setStructureId(SimplePrimaryKey structureId);

}
