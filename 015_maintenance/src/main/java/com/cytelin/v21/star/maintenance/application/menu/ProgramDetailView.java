package com.cytelin.v21.star.maintenance.application.menu;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.persistence.menu.MenuFunctionDTO;

/**
 * Basic view for the ProgramDetailView
 */
public class ProgramDetailView extends BaseValidatorView {

	/**
	 * The primary key to the program that this is based on. If new leave it
	 * null.
	 */
	private String paramPrimaryKey;

	/**
	 * The program that this page represents
	 */
	private MenuFunctionDTO menuFunctionDTO;

	/**
	 * Edited title; on save it becomes both the name and the description of the DTO.
	 */
	private String title;

	/**
	 * Edited Struts action; on save it becomes both the state file and the action URL.
	 */
	private String strutsAction;

	/**
	 * @return Returns the paramPrimaryKey.
	 */
	public String getParamPrimaryKey() {
		// Blank or null tells both detail controllers this is a new program.
		return paramPrimaryKey;
	}

	/**
	 * @param paramPrimaryKey
	 *            The paramPrimaryKey to set.
	 */
	public void setParamPrimaryKey(String paramPrimaryKey) {
		this.paramPrimaryKey = paramPrimaryKey;
	}

	/**
	 * @return Returns the menuFunctionDTO.
	 */
	public MenuFunctionDTO getMenuFunctionDTO() {
		return menuFunctionDTO;
	}

	/**
	 * @param menuFunctionDTO
	 *            The menuFunctionDTO to set.
	 */
	public void setMenuFunctionDTO(MenuFunctionDTO menuFunctionDTO) {
		this.menuFunctionDTO = menuFunctionDTO;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the strutsAction
	 */
	public String getStrutsAction() {
		return strutsAction;
	}

	/**
	 * @param strutsAction
	 *            the strutsAction to set
	 */
	public void setStrutsAction(String strutsAction) {
		this.strutsAction = strutsAction;
	}

}
