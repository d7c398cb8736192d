/*
 * Holds one panel record as a pair of values per column. The current value's setter reports each
 * change to the inherited setModified before overwriting the field, while the old_ copy's setter
 * simply stores it. The primary key and the group key are held as SimplePrimaryKey but exposed as
 * PrimaryKey. toString prints each current value beside its old one, plus the inherited action,
 * modified and persisted state. equals and hashCode look only at the ten current values, so a
 * DTO's place in sets and maps follows its current data.
 */
package com.cytelin.v21.star.persistence.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class PanelDTO extends PersistenceEntityImpl {
	/**
	 * Each column has a current field and an old_ partner; only the current ones take part in
	 * equals and hashCode.
	 */
	protected SimplePrimaryKey primaryKey;
	protected SimplePrimaryKey old_primaryKey;
	protected SimplePrimaryKey panelGroupId;
	protected SimplePrimaryKey old_panelGroupId;
	protected String name;
	protected String old_name;
	protected int rows;
	protected int old_rows;
	protected int cols;
	protected int old_cols;
	protected String bgColour;
	protected String old_bgColour;
	protected String bgImage;
	protected String old_bgImage;
	protected String layoutManager;
	protected String old_layoutManager;
	protected String renderer;
	protected String old_renderer;
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;


	/**
	 * Package-private, so code outside this package obtains instances through PanelDTOHome, whose
	 * reflective newInstance can reach this constructor because it shares the package.
	 */
	PanelDTO() throws BOException { }


	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * setModified receives the previous and the incoming value before the field is overwritten. A
	 * key that is not a SimplePrimaryKey fails the cast with ClassCastException and leaves the
	 * field unchanged.
	 */
	public void setPrimaryKey( PrimaryKey primaryKey ) {
		setModified( this.primaryKey, primaryKey );
		this.primaryKey = (SimplePrimaryKey)primaryKey;
	}

	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	/**
	 * Unlike setPrimaryKey, this setter makes no setModified call, so recording the old key leaves
	 * modification tracking alone; every setOld method here behaves the same way.
	 */
	public void setOldPrimaryKey( PrimaryKey primaryKey ) {
		this.old_primaryKey = (SimplePrimaryKey)primaryKey;
	}

	public PrimaryKey getPanelGroupId() {
		return panelGroupId;
	}

	public void setPanelGroupId( PrimaryKey panelGroupId ) {
		setModified( this.panelGroupId, panelGroupId );
		this.panelGroupId = (SimplePrimaryKey)panelGroupId;
	}

	public PrimaryKey getOldPanelGroupId() {
		return old_panelGroupId;
	}

	public void setOldPanelGroupId( PrimaryKey panelGroupId ) {
		this.old_panelGroupId = (SimplePrimaryKey)panelGroupId;
	}

	public String getName() {
		return name;
	}

	public void setName( String name ) {
		setModified( this.name, name );
		this.name = name;
	}

	public String getOldName() {
		return old_name;
	}

	public void setOldName( String name ) {
		this.old_name = name;
	}

	public int getRows() {
		return rows;
	}

	/**
	 * The primitive ints are passed to setModified as they are; unset rows and cols read as 0,
	 * never null.
	 */
	public void setRows( int rows ) {
		setModified( this.rows, rows );
		this.rows = rows;
	}

	public int getOldRows() {
		return old_rows;
	}

	public void setOldRows( int rows ) {
		this.old_rows = rows;
	}

	public int getCols() {
		return cols;
	}

	public void setCols( int cols ) {
		setModified( this.cols, cols );
		this.cols = cols;
	}

	public int getOldCols() {
		return old_cols;
	}

	public void setOldCols( int cols ) {
		this.old_cols = cols;
	}

	public String getBgColour() {
		return bgColour;
	}

	public void setBgColour( String bgColour ) {
		setModified( this.bgColour, bgColour );
		this.bgColour = bgColour;
	}

	public String getOldBgColour() {
		return old_bgColour;
	}

	public void setOldBgColour( String bgColour ) {
		this.old_bgColour = bgColour;
	}

	public String getBgImage() {
		return bgImage;
	}

	public void setBgImage( String bgImage ) {
		setModified( this.bgImage, bgImage );
		this.bgImage = bgImage;
	}

	public String getOldBgImage() {
		return old_bgImage;
	}

	public void setOldBgImage( String bgImage ) {
		this.old_bgImage = bgImage;
	}

	public String getLayoutManager() {
		return layoutManager;
	}

	public void setLayoutManager( String layoutManager ) {
		setModified( this.layoutManager, layoutManager );
		this.layoutManager = layoutManager;
	}

	public String getOldLayoutManager() {
		return old_layoutManager;
	}

	public void setOldLayoutManager( String layoutManager ) {
		this.old_layoutManager = layoutManager;
	}

	public String getRenderer() {
		return renderer;
	}

	public void setRenderer( String renderer ) {
		setModified( this.renderer, renderer );
		this.renderer = renderer;
	}

	public String getOldRenderer() {
		return old_renderer;
	}

	public void setOldRenderer( String renderer ) {
		this.old_renderer = renderer;
	}

	public BigDecimal getLCount() {
		return lCount;
	}

	public void setLCount( BigDecimal lCount ) {
		setModified( this.lCount, lCount );
		this.lCount = lCount;
	}

	public BigDecimal getOldLCount() {
		return old_lCount;
	}

	public void setOldLCount( BigDecimal lCount ) {
		this.old_lCount = lCount;
	}


	/**
	 * Each column prints as name=current (old), for example " rows=4 (3)" after rows moved from 3
	 * to 4; null values print as null.
	 */
	public String toString() {
		StringBuffer s = new StringBuffer( "PanelDTO" );
		s.append( " primaryKey=" ).append( getPrimaryKey() ).append( " (" ).append( getOldPrimaryKey() ).append( ")" );
		s.append( " panelGroupId=" ).append( getPanelGroupId() ).append( " (" ).append( getOldPanelGroupId() ).append( ")" );
		s.append( " name=" ).append( getName() ).append( " (" ).append( getOldName() ).append( ")" );
		s.append( " rows=" ).append( getRows() ).append( " (" ).append( getOldRows() ).append( ")" );
		s.append( " cols=" ).append( getCols() ).append( " (" ).append( getOldCols() ).append( ")" );
		s.append( " bgColour=" ).append( getBgColour() ).append( " (" ).append( getOldBgColour() ).append( ")" );
		s.append( " bgImage=" ).append( getBgImage() ).append( " (" ).append( getOldBgImage() ).append( ")" );
		s.append( " layoutManager=" ).append( getLayoutManager() ).append( " (" ).append( getOldLayoutManager() ).append( ")" );
		s.append( " renderer=" ).append( getRenderer() ).append( " (" ).append( getOldRenderer() ).append( ")" );
		s.append( " lCount=" ).append( getLCount() ).append( " (" ).append( getOldLCount() ).append( ")" );
		// These three values are inherited and show the persistence state next to the data.
		s.append( " dtoAction=" ).append( getAction() );
		s.append( " dtoModified=" ).append( isModified() );
		s.append( " dtoPersisted=" ).append( isPersisted() );
		return s.toString();
	}

    /**
     * Folds the ten current fields with multiplier 29, counting null as 0 and wrapping on int
     * overflow; old_ fields and state flags are left out to match equals. For example, two DTOs
     * that differ only in rows, 2 against 3, get hashes that differ by 29^6 = 594823321 before
     * wrapping, because six more fields follow rows.
     */
    public int hashCode() {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (panelGroupId != null ? panelGroupId.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + rows;
        result = 29 * result + cols;
        result = 29 * result + (bgColour != null ? bgColour.hashCode() : 0);
        result = 29 * result + (bgImage != null ? bgImage.hashCode() : 0);
        result = 29 * result + (layoutManager != null ? layoutManager.hashCode() : 0);
        result = 29 * result + (renderer != null ? renderer.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof rather than a class comparison lets a subclass instance compare equal
        // to a PanelDTO that holds the same values.
        if (!(o instanceof PanelDTO)) return false;

        final PanelDTO panelDTO = (PanelDTO) o;

        // A reference field matches when both sides are null or when equals holds; one null
        // against a non-null value is unequal.
        if (primaryKey != null ? !primaryKey.equals(panelDTO.primaryKey) : panelDTO.primaryKey != null) return false;
        if (panelGroupId != null ? !panelGroupId.equals(panelDTO.panelGroupId) : panelDTO.panelGroupId != null) return false;
        if (name != null ? !name.equals(panelDTO.name) : panelDTO.name != null) return false;
        if (rows != panelDTO.rows) return false;
        if (cols != panelDTO.cols) return false;
        if (bgColour != null ? !bgColour.equals(panelDTO.bgColour) : panelDTO.bgColour != null) return false;
        if (bgImage != null ? !bgImage.equals(panelDTO.bgImage) : panelDTO.bgImage != null) return false;
        if (layoutManager != null ? !layoutManager.equals(panelDTO.layoutManager) : panelDTO.layoutManager != null) return false;
        if (renderer != null ? !renderer.equals(panelDTO.renderer) : panelDTO.renderer != null) return false;
        // BigDecimal.equals also weighs scale, so an lCount of 1.0 against 1.00 makes the DTOs
        // unequal.
        if (lCount != null ? !lCount.equals(panelDTO.lCount) : panelDTO.lCount != null) return false;

        return true;
	}
}
