/*
 * Reads a product group structure record from imported element data. Header fields come from child
 * elements: name, description, dates, company, live flag, level count, type and location.
 * getProdGroupStructureLevel wraps each LEVEL node in the inner ProdGroupStructureLevel, which
 * reads that level's own name, number, parent level and CRUD value.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import uk.co.calvanex.util.LocalDate;

public class ProdGroupStructureData extends CDBData {
	public ProdGroupStructureData() {
		super();
	}

	public String getCrud() {
		return getElementValue("CRUD");
	}

	public String getStructureName() {
		return getElementValue("STRUCTURE_NAME");
	}

	public String getDescription() {
		return getElementValue("DESCRIPTION");
	}

	public LocalDate getFromDate() {
		return getElementValueLocalDate("DATE_FROM");
	}

	public LocalDate getToDate() {
		return getElementValueLocalDate("DATE_TO");
	}

	public String getCompanyCode() {
		return getElementValue("COMPANY_CODE");
	}

	public boolean isStructureLive() {
		return getElementValueBoolean("STRUCTURE_IS_LIVE");
	}

	/**
	 * The value comes from the MAXIMUM_LEVEL tag, which is singular although the getter name is
	 * plural.
	 */
	public int getMaximumLevels() {
		return getElementValueInt("MAXIMUM_LEVEL");
	}

	public int getStructureType() {
		return getElementValueInt("STRUCTURE_TYPE");
	}

	public String getLocation() {
		return getElementValue("LOCATION");
	}
	
	/**
	 * The array length comes from getElementCount and the nodes come from getNodeList, so both
	 * must describe the same LEVEL nodes, since entry x takes node x. Each level receives this
	 * object's data plus its own element.
	 */
	public ProdGroupStructureLevel[] getProdGroupStructureLevel() {
		ProdGroupStructureLevel[] levels = new ProdGroupStructureLevel[getElementCount("LEVEL")];
		org.w3c.dom.NodeList list = getNodeList("LEVEL");
		for (int x=0; x < levels.length; x++) {
			levels[x] = new ProdGroupStructureLevel();
			levels[x].setData(getData());
			levels[x].setElement((org.w3c.dom.Element)list.item(x));
		}
		return levels;
	}

	/**
	 * This is a non-static inner class, so an instance needs an enclosing ProdGroupStructureData.
	 * getProdGroupStructureLevel supplies that enclosing instance implicitly.
	 */
	public class ProdGroupStructureLevel extends CDBData {
		public ProdGroupStructureLevel() {
			super();
		}

		public String getCrud() {
			return getElementValue("CRUD");
		}
		
		public String getLevelName() {
			return getElementValue("LEVEL_NAME");
		}
		
		public String getDescription() {
			return getElementValue("DESCRIPTION");
		}
		
		public int getParentLevel() {
			return getElementValueInt("PARENT_LEVEL");
		}
		
		public int getLevelNumber() {
			return getElementValueInt("LEVEL_NUMBER");
		}

	}
}
