/*
 * Form bean for the sub-reason edit screen. Plain string fields mirror the screen inputs, and two
 * DTO fields carry the parent reason and its type alongside them. Validation support is inherited
 * from BaseValidatorView; the class itself only stores values and builds a debug string.
 */
package com.cytelin.v21.star.maintenance.application.reasons;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

/**
 * Sub reason view form.
 * 
 */
public class SubReasonView extends BaseValidatorView
{
	// -------------------------------------------------------------------------
	// Members Variables
	// -------------------------------------------------------------------------

	// Sub Reason screen fields
	private String primaryKey = null;
	private String code = null;
	private String reason = null;
	private String description = null;
	private String groupConstant = null;
	/**
	 * Not a screen field; carries the parent reason type with the form and is not printed by
	 * toString.
	 */
	private ReasonTypeDTO reasonTypeDto;
	private ReasonDTO reasonDto;
	// -------------------------------------------------------------------------
	// Accessor Methods
	// -------------------------------------------------------------------------

	public String getPrimaryKey()
	{
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey)
	{
		this.primaryKey = primaryKey;
	}
	
	public String getCode()
	{
		return code;
	}
	
	public void setCode(String code)
	{
		this.code = code;
	}
	
	public String getReason()
	{
		return reason;
	}

	public void setReason(String reason)
	{
		this.reason = reason;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getGroupConstant() {
		return groupConstant;
	}

	public void setGroupConstant(String groupConstant) {
		this.groupConstant = groupConstant;
	}

	public ReasonTypeDTO getReasonTypeDto()
	{
		return reasonTypeDto;
	}

	public void setReasonTypeDto(ReasonTypeDTO dto_)
	{
		reasonTypeDto = dto_;
	}

	public ReasonDTO getReasonDto()
	{
		return reasonDto;
	}

	public void setReasonDto(ReasonDTO dto_)
	{
		reasonDto = dto_;
	}
	
	/**
	 * Builds a one-line debug string of the string fields and the inherited selectedButton,
	 * leaving out both DTOs. Null fields print as "null", so a form with only code "A1" set gives
	 * "SubReasonView primaryKey=null code=A1 reason=null ...".
	 */
	@Override
	public String toString()
	{
		String string = "SubReasonView";
		string += " primaryKey=" + primaryKey;
		string += " code=" + code;
		string += " reason=" + reason;
		string += " description=" + description;
		string += " groupConstant=" + groupConstant;
		string += " selectedButton=" + selectedButton;
		return string;
	}
}
