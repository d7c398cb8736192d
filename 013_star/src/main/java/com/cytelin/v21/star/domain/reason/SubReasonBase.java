package com.cytelin.v21.star.domain.reason;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.reason.ISubReasonDTO;

import java.util.HashMap;

/**
 * @hibernate.class table="SUB_REASON"
 */
public class SubReasonBase extends BasePersistenceEntity implements
		ISubReasonDTO {

	/**
	 * Returned by getTableName; it matches the table in the class-level hibernate tag.
	 */
	private static final String TABLE_NAME = "SUB_REASON";

	private PrimaryKey resnKey;
	private String description;
	/**
	 * A primitive int, so it reads 0 when never set. It is never null, unlike
	 * ReasonBase.groupConst.
	 */
	private int groupConstant;
	private String code;

	/**
	 * A new empty map on each call, so no change-XML columns are reported.
	 */
	public HashMap getChangeXMLColumns() {
		return new HashMap();
	}

	public String getTableName() {
		return SubReasonBase.TABLE_NAME;
	}

	/**
	 * @return Returns the resnKey.
	 */
	public PrimaryKey getResnKey() {
		return resnKey;
	}

	/**
	 * @param resnKey
	 *            The resnKey to set.
	 */
	public void setResnKey(PrimaryKey resnKey) {
		this.resnKey = resnKey;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return Returns the groupConstant.
	 */
	public int getGroupConstant() {
		return groupConstant;
	}

	/**
	 * @param groupConstant
	 *            The groupConstant to set.
	 */
	public void setGroupConstant(int groupConstant) {
		this.groupConstant = groupConstant;
	}

	/**
	 * @return Returns the code.
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            The code to set.
	 */
	public void setCode(String code) {
		this.code = code;
	}

}
