package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.menu.MenuItemDTO;

import org.apache.commons.validator.GenericValidator;
import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;

/**
 * This class is a wrapper for displaying menu items: it renders the hidden
 * menu keys and a folder or program image for each row.
 */
public class MenuMaintFindViewWrapper extends TableDecorator {

	public MenuMaintFindViewWrapper () {
	}

	public String getNullValue() {
		return null;
	}
	
	/**
	 * Writes both menu keys as hidden inputs, so a submitted row identifies the link from one menu
	 * to another.
	 */
	public String getHidden() throws ObjectLookupException {
		MenuItemDTO menuItemDTO = (MenuItemDTO) getCurrentRowObject();
		
		String value = "<input type=hidden name='menuFromPrimaryKey' value='" +
			menuItemDTO.getMenuIdFrom() +
			"'>" +
			"<input type=hidden name='menuToPrimaryKey' value='" +
			menuItemDTO.getMenuIdTo() +
			"'>";
		return value;
	}
	
	public String getImage() {
		MenuItemDTO object = (MenuItemDTO) getCurrentRowObject();
		// A blank or null program name marks a folder entry. The image paths are relative to the
		// page.
		String imageSource = GenericValidator.isBlankOrNull(object.getProgramName()) ? "../images/folder.gif" : "../images/program.gif";
		return " <img  src='"+imageSource+"'> ";
	}
	
}
