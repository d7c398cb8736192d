package com.cytelin.v21.star.maintenance.application.futureprices;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.persistence.price.IPriceBEDTO;

/**
 * This is an abstract parent class for the barcode displayer classes
 * used on the Future Prices screen...
 */
public abstract class FuturePricesDisplayer extends BaseDisplayer {
	// CONSTANTS

	public static final int STATE_NEW = 0;

	/**
	 * These values are the cases switched on when saving. Any other value falls to the save
	 * controller's default branch and is not saved.
	 */
	public static final int STATE_UNCHANGED = 1;

	public static final int STATE_MODIFIED = 2;

	public static final int STATE_DELETED = 3;

	// ATTRIBUTES

	private int state = STATE_NEW;

	/**
	 * Null means the row has no stored price yet.
	 */
	private IPriceBEDTO dto = null;

	// GETTERS & SETTERS

	public IPriceBEDTO getDto() {
		return dto;
	}

	public void setDto(IPriceBEDTO dto) {
		this.dto = dto;
	}

	public String getStateText() {
		switch (state) {
		case STATE_NEW:
			return "[New]";
		case STATE_UNCHANGED:
			return "[Unchanged]";
		case STATE_MODIFIED:
			return "[Modified]";
		case STATE_DELETED:
			return "[Deleted]";
		default:
			return "[Unknown]";
		}
	}

	public int getState() {
		return state;
	}

	/**
	 * A row without a DTO stays NEW when edited, so the save creates it instead of updating it.
	 */
	public void setModified() {
		if (dto == null)
			setState(STATE_NEW);
		else
			setState(STATE_MODIFIED);
	}

	public void setDeleted() {
		setState(STATE_DELETED);

		// Only update the state of the dto if it's there...
		if (dto != null)
			dto.setDeleted();
	}

	/**
	 * Only MODIFIED and DELETED are copied onto the DTO; NEW and UNCHANGED leave it untouched.
	 */
	public void setState(int state) {
		this.state = state;

		switch (this.state) {
		case STATE_MODIFIED:
			if (dto != null)
				dto.setModified();
			break;

		case STATE_DELETED:
			if (dto != null)
				dto.setDeleted();
			break;
		}
	}

	public boolean isDeleted() {
		return (state == STATE_DELETED);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return getStateText();
	}
}
