/*
 * Renders the columns of a displaytag role search table. The code and name cells are links that
 * call selectSearchValue with the role's code and name and the target field ids roleCode and
 * roleName. Two checkbox cells show a user-role link's flag and a per-row delete box. The link
 * cells cast the row to RoleDTO while the checkbox cells cast it to UserRoleLinkDTO, so each
 * column works only on a table of the matching row type.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.role.RoleDTO;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class AttachedUserFindWrapper extends TableDecorator {

	/**
	 * Creates a link tag encapsulating role's code.
	 * Code taken from a RoleDTO object in current row.
	 * @return
	 */
	public String getLinkCode() {
		// Both link methods emit the same handler call; only the visible text differs, the code
		// here and the name in getLinkName.
		RoleDTO roleDTO = (RoleDTO)this.getCurrentRowObject();

		return "<a href=\"javascript:selectSearchValue('" + toJsText(roleDTO.getCode()) + "', '" + toJsText(roleDTO.getName()) + "', 'roleCode', 'roleName')\">" + toHtmlText(roleDTO.getCode()) + "</a>"; 
	}

	/**
	 * Creates a link tag encapsulating role's name.
	 * Name taken from RoleDTO object in current row.
	 * @return
	 */
	public String getLinkName() {
		RoleDTO roleDTO = (RoleDTO)this.getCurrentRowObject();

		return "<a href=\"javascript:selectSearchValue('" + toJsText(roleDTO.getCode()) + "', '" + toJsText(roleDTO.getName()) + "', 'roleCode', 'roleName')\">" + toHtmlText(roleDTO.getName()) + "</a>";
	}

	/**
	 * HTML-escapes & < > " and ', so a role code like R&D is shown as R&amp;D; null shows as null.
	 */
	private static String toHtmlText(Object value) {
		String s = String.valueOf(value);
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Hex-escapes every character except letters, digits, space and . , - _ so values stay inside
	 * the single-quoted script arguments.
	 */
	private static String toJsText(Object value) {
		String s = String.valueOf(value);
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
				|| c == ' ' || c == '.' || c == ',' || c == '-' || c == '_') {
				out.append(c);
			} else {
				String hex = Integer.toHexString(c);
				out.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					out.append('0');
				}
				out.append(hex);
			}
		}
		return out.toString();
	}

	public String getCheckbox(String field) throws ObjectLookupException {
		UserRoleLinkDTO userRoleLinkDTO = (UserRoleLinkDTO) getCurrentRowObject();
		Object value = LookupUtil.getBeanProperty(userRoleLinkDTO, field);

		boolean on = false;
		// A value that is not a Boolean, including null, leaves the box unchecked. The box is
		// disabled, so it only shows the flag.
		if (value != null && value instanceof Boolean) {
			on = ((Boolean) value).booleanValue();
		}

		return "<input type='checkbox' DISABLED name='trainingRole' value='on'"
			+ (on? " checked='checked'" : "") + "></input>";
	}
	public String getCheckboxDelete(String field) throws ObjectLookupException {
		UserRoleLinkDTO dto = (UserRoleLinkDTO) getCurrentRowObject();

		boolean on = false;
		// Concatenating with "" turns the ids into text, and a null id becomes null. For user 7
		// and role 12, the box gets id cb7 and calls deleteLineCheck('cb7', '7', '12').
		String userID = dto.getUserId() + "";
		String roleID = dto.getRoleId() + "";
		return "<input type='checkbox' id='cb" + userID + "' "
					+ "onClick=\"javascript:deleteLineCheck('cb" + userID + "', '" + userID + "', '" + roleID + "' )\" "
					+ "/>";
	}
}
