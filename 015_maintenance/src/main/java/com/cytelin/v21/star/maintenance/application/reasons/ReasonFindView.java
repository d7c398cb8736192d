package com.cytelin.v21.star.maintenance.application.reasons;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

/**
 * This class is an implementation for ReasonFindView struts action form bean. 
 */
public class ReasonFindView extends BaseFindView {
    /**
     * The object key of the Reason Type needs for find reason(s)
     */
	private String reasonTypeKey;
    /**
     * The DTO for reason type
     */
	private ReasonTypeDTO reasonTypeDto;
	
	/**
	 * @return the reasonTypeKey
	 */
	public String getReasonTypeKey() {
		return reasonTypeKey;
	}

	/**
	 * @param reasonTypeKey the reasonTypeKey to set
	 */
	public void setReasonTypeKey(String reasonTypeKey) {
		// This holds the string form of the key; ReasonFindCtrl wraps it in a SimplePrimaryKey for
		// each search.
		this.reasonTypeKey = reasonTypeKey;
	}

	/**
	 * @return the reasonTypeDto
	 */
	public ReasonTypeDTO getReasonTypeDto() {
		return reasonTypeDto;
	}

	/**
	 * @param reasonTypeDto the reasonTypeDto to set
	 */
	public void setReasonTypeDto(ReasonTypeDTO reasonTypeDto) {
		// ReasonFindDisplayCtrl sets this only for a reason type that is not new.
		this.reasonTypeDto = reasonTypeDto;
	}
}
