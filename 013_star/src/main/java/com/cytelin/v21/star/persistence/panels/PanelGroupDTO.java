package com.cytelin.v21.star.persistence.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Each field has a current value and an old_ copy. Only the current-value setters call
 * setModified.
 */
public class PanelGroupDTO extends PersistenceEntityImpl {
	protected SimplePrimaryKey primaryKey, old_primaryKey;

	protected String name, old_name;

	protected int rows, old_rows;

	protected int cols, old_cols;

	protected String bgColour, old_bgColour;

	protected String bgImage, old_bgImage;

	protected String layoutManager, old_layoutManager;

	protected String renderer, old_renderer;

	protected SimplePrimaryKey locationId, old_locationId;

	protected int typeConstant, old_typeConstant;

	protected BigDecimal lCount, old_lCount;


	/**
	 * The constructor is package-private, so outside this package instances come from
	 * PanelGroupDTOHome.create().
	 */
	PanelGroupDTO() throws BOException {
	}

	/**
	 * the primary key
	 */
	@Override
	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * the primary key
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified receives the value before it is overwritten, so this call must stay ahead of
		// the assignment.
		this.setModified(this.primaryKey, primaryKey);
		// A key that is not a SimplePrimaryKey throws ClassCastException here, after setModified
		// has already run. Null passes the cast.
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}

	/**
	 * the primary key
	 */
	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	/**
	 * the primary key
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		// The old_ setters never call setModified. Filling them in does not go through change
		// tracking.
		this.old_primaryKey = (SimplePrimaryKey) primaryKey;
	}


	/**
	 * A group name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * A group name.
	 */
	public void setName(String name) {
		this.setModified(this.name, name);
		this.name = name;
	}

	/**
	 * A group name.
	 */
	public String getOldName() {
		return old_name;
	}

	/**
	 * A group name.
	 */
	public void setOldName(String name) {
		this.old_name = name;
	}


	/**
	 * The number of rows. This generally equates to the number of rows used in each panel.
	 */
	public int getRows() {
		return rows;
	}

	/**
	 * The number of rows. This generally equates to the number of rows used in each panel.
	 */
	public void setRows(int rows) {
		// For an int field the primitive values are passed to setModified. A first call compares
		// against the default 0.
		this.setModified(this.rows, rows);
		this.rows = rows;
	}

	/**
	 * The number of rows. This generally equates to the number of rows used in each panel.
	 */
	public int getOldRows() {
		return old_rows;
	}

	/**
	 * The number of rows. This generally equates to the number of rows used in each panel.
	 */
	public void setOldRows(int rows) {
		this.old_rows = rows;
	}


	/**
	 * The number of columns. This generally equates to the number of columns used in each panel.
	 */
	public int getCols() {
		return cols;
	}

	/**
	 * The number of columns. This generally equates to the number of columns used in each panel.
	 */
	public void setCols(int cols) {
		this.setModified(this.cols, cols);
		this.cols = cols;
	}

	/**
	 * The number of columns. This generally equates to the number of columns used in each panel.
	 */
	public int getOldCols() {
		return old_cols;
	}

	/**
	 * The number of columns. This generally equates to the number of columns used in each panel.
	 */
	public void setOldCols(int cols) {
		this.old_cols = cols;
	}


	/**
	 * The BG colour classname for a group.
	 */
	public String getBgColour() {
		return bgColour;
	}

	/**
	 * The BG colour classname for a group.
	 */
	public void setBgColour(String bgColour) {
		this.setModified(this.bgColour, bgColour);
		this.bgColour = bgColour;
	}

	/**
	 * The BG colour classname for a group.
	 */
	public String getOldBgColour() {
		return old_bgColour;
	}

	/**
	 * The BG colour classname for a group.
	 */
	public void setOldBgColour(String bgColour) {
		this.old_bgColour = bgColour;
	}


	/**
	 * The BG image assigned to a group.
	 */
	public String getBgImage() {
		return bgImage;
	}

	/**
	 * The BG image assigned to a group.
	 */
	public void setBgImage(String bgImage) {
		this.setModified(this.bgImage, bgImage);
		this.bgImage = bgImage;
	}

	/**
	 * The BG image assigned to a group.
	 */
	public String getOldBgImage() {
		return old_bgImage;
	}

	/**
	 * The BG image assigned to a group.
	 */
	public void setOldBgImage(String bgImage) {
		this.old_bgImage = bgImage;
	}


	/**
	 * Classname for the ILayoutManager to use with the panel renderer
	 */
	public String getLayoutManager() {
		return layoutManager;
	}

	/**
	 * Classname for the ILayoutManager to use with the panel renderer
	 */
	public void setLayoutManager(String layoutManager) {
		this.setModified(this.layoutManager, layoutManager);
		this.layoutManager = layoutManager;
	}

	/**
	 * Classname for the ILayoutManager to use with the panel renderer
	 */
	public String getOldLayoutManager() {
		return old_layoutManager;
	}

	/**
	 * Classname for the ILayoutManager to use with the panel renderer
	 */
	public void setOldLayoutManager(String layoutManager) {
		this.old_layoutManager = layoutManager;
	}


	/**
	 * Classname for the IResultRenderer to use for the results
	 */
	public String getRenderer() {
		return renderer;
	}

	/**
	 * Classname for the IResultRenderer to use for the results
	 */
	public void setRenderer(String renderer) {
		this.setModified(this.renderer, renderer);
		this.renderer = renderer;
	}

	/**
	 * Classname for the IResultRenderer to use for the results
	 */
	public String getOldRenderer() {
		return old_renderer;
	}

	/**
	 * Classname for the IResultRenderer to use for the results
	 */
	public void setOldRenderer(String renderer) {
		this.old_renderer = renderer;
	}


	/**
	 * The <code>LOCATION_ID</code> from <code>YN_LOCATION</code> table
	 */
	public PrimaryKey getLocationId() {
		return locationId;
	}

	/**
	 * The <code>LOCATION_ID</code> from <code>YN_LOCATION</code> table
	 */
	public void setLocationId(PrimaryKey locationId) {
		this.setModified(this.locationId, locationId);
		// This has the same cast rule as setPrimaryKey: the key must be a SimplePrimaryKey or
		// null, and setModified has already run if the cast fails.
		this.locationId = (SimplePrimaryKey) locationId;
	}

	/**
	 * The <code>LOCATION_ID</code> from <code>YN_LOCATION</code> table
	 */
	public PrimaryKey getOldLocationId() {
		return old_locationId;
	}

	/**
	 * The <code>LOCATION_ID</code> from <code>YN_LOCATION</code> table
	 */
	public void setOldLocationId(PrimaryKey locationId) {
		this.old_locationId = (SimplePrimaryKey) locationId;
	}


	/**
	 * A constant from <code>PanelConstants</code> that defines the type of group this is.
	 */
	public int getTypeConstant() {
		return typeConstant;
	}

	/**
	 * A constant from <code>PanelConstants</code> that defines the type of group this is.
	 */
	public void setTypeConstant(int typeConstant) {
		this.setModified(this.typeConstant, typeConstant);
		this.typeConstant = typeConstant;
	}

	/**
	 * A constant from <code>PanelConstants</code> that defines the type of group this is.
	 */
	public int getOldTypeConstant() {
		return old_typeConstant;
	}

	/**
	 * A constant from <code>PanelConstants</code> that defines the type of group this is.
	 */
	public void setOldTypeConstant(int typeConstant) {
		this.old_typeConstant = typeConstant;
	}


	/**
	 * A count to denote which L look to use for the groups.
	 */
	public BigDecimal getLCount() {
		return lCount;
	}

	/**
	 * A count to denote which L look to use for the groups.
	 */
	@Override
	public void setLCount(BigDecimal lCount) {
		// Passing the BigDecimal instance itself leaves any scale or equality rules to
		// setModified.
		this.setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	/**
	 * A count to denote which L look to use for the groups.
	 */
	public BigDecimal getOldLCount() {
		return old_lCount;
	}

	/**
	 * A count to denote which L look to use for the groups.
	 */
	public void setOldLCount(BigDecimal lCount) {
		this.old_lCount = lCount;
	}


	/**
	 * Returns the string representation of this DTO. Consists of the classname, each field with
	 * its old value in brackets, and the DTO state flags
	 *
	 * @return String
	 */
	@Override
	public String toString() {
		// Unset reference fields print as "null" and unset int fields print as 0, so an old value
		// shown as 0 may simply never have been set.
		StringBuffer s = new StringBuffer("PanelGroupDTO");
		s.append(" primaryKey=").append(this.getPrimaryKey())
			.append(" (").append(this.getOldPrimaryKey()).append(")");
		s.append(" name=").append(this.getName())
			.append(" (").append(this.getOldName()).append(")");
		s.append(" rows=").append(this.getRows())
			.append(" (").append(this.getOldRows()).append(")");
		s.append(" cols=").append(this.getCols())
			.append(" (").append(this.getOldCols()).append(")");
		s.append(" bgColour=").append(this.getBgColour())
			.append(" (").append(this.getOldBgColour()).append(")");
		s.append(" bgImage=").append(this.getBgImage())
			.append(" (").append(this.getOldBgImage()).append(")");
		s.append(" layoutManager=").append(this.getLayoutManager())
			.append(" (").append(this.getOldLayoutManager()).append(")");
		s.append(" renderer=").append(this.getRenderer())
			.append(" (").append(this.getOldRenderer()).append(")");
		s.append(" locationId=").append(this.getLocationId())
			.append(" (").append(this.getOldLocationId()).append(")");
		s.append(" typeConstant=").append(this.getTypeConstant())
			.append(" (").append(this.getOldTypeConstant()).append(")");
		s.append(" lCount=").append(this.getLCount())
			.append(" (").append(this.getOldLCount()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/**
	 * Returns a hashcode for this object
	 *
	 * @return
	 */
	@Override
	public int hashCode() {
		// Only the current values are hashed. The old_ copies and the state flags never affect the
		// result. For example, with primaryKey and name both null, the first two steps give 29 *
		// 29 = 841. Eleven steps can overflow int, and that wraparound is expected.
		int result = 1;
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29 * result + (name != null ? name.hashCode() : 0);
		result = 29 * result + rows;
		result = 29 * result + cols;
		result = 29 * result + (bgColour != null ? bgColour.hashCode() : 0);
		result = 29 * result + (bgImage != null ? bgImage.hashCode() : 0);
		result = 29 * result + (layoutManager != null ? layoutManager.hashCode() : 0);
		result = 29 * result + (renderer != null ? renderer.hashCode() : 0);
		result = 29 * result + (locationId != null ? locationId.hashCode() : 0);
		result = 29 * result + typeConstant;
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
		return result;
	}

	/**
	 * Compares two objects
	 *
	 * @param o
	 * @return
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Because this uses instanceof, an instance of a registered extension class can equal a
		// plain PanelGroupDTO with the same current values.
		if (!(o instanceof PanelGroupDTO))
			return false;

		PanelGroupDTO	panelGroupDTO	= (PanelGroupDTO) o;

		// Two null fields count as equal. The checks follow the same field set as hashCode, so
		// equal objects hash alike. Keep both methods in step when fields are added.
		if (primaryKey != null ? !primaryKey.equals(panelGroupDTO.primaryKey) : panelGroupDTO.primaryKey != null)
			return false;
		if (name != null ? !name.equals(panelGroupDTO.name) : panelGroupDTO.name != null)
			return false;
		if (rows != panelGroupDTO.rows)
			return false;
		if (cols != panelGroupDTO.cols)
			return false;
		if (bgColour != null ? !bgColour.equals(panelGroupDTO.bgColour) : panelGroupDTO.bgColour != null)
			return false;
		if (bgImage != null ? !bgImage.equals(panelGroupDTO.bgImage) : panelGroupDTO.bgImage != null)
			return false;
		if (layoutManager != null ? !layoutManager.equals(panelGroupDTO.layoutManager) : panelGroupDTO.layoutManager != null)
			return false;
		if (renderer != null ? !renderer.equals(panelGroupDTO.renderer) : panelGroupDTO.renderer != null)
			return false;
		if (locationId != null ? !locationId.equals(panelGroupDTO.locationId) : panelGroupDTO.locationId != null)
			return false;
		if (typeConstant != panelGroupDTO.typeConstant)
			return false;
		if (lCount != null ? !lCount.equals(panelGroupDTO.lCount) : panelGroupDTO.lCount != null)
			return false;

		// The old_ values and the action, modified and persisted flags are not compared.
		return true;
	}
}
