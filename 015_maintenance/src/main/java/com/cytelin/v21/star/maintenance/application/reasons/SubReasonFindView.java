/*
 * Form bean holding the sub-reason search criteria. It holds a reason key and the parent reason
 * and reason type DTOs, which SubReasonFindDisplayCtrl copies from the session REASON_MODEL before
 * the first find runs.
 */
package com.cytelin.v21.star.maintenance.application.reasons;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

/**
 * This is where the search parameters from the SubReason search page are kept.
 * 
 */
public class SubReasonFindView extends BaseFindView
{
	// -------------------------------------------------------------------------
	// Instance Fields
	// -------------------------------------------------------------------------

	private String reasonKey;
	/**
	 * Null until set, for example by the display controller from the session reason model.
	 */
	private ReasonTypeDTO reasonTypeDto;
	/**
	 * Parent reason for the sub-reasons being listed, set from the same session model as the
	 * reason type.
	 */
	private ReasonDTO reasonDto;	
	// -------------------------------------------------------------------------
	// Accessor Methods
	// -------------------------------------------------------------------------

	public String getReasonKey() {
		return reasonKey;
	}

	public void setReasonKey(String string) {
		reasonKey = string;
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
	
}
