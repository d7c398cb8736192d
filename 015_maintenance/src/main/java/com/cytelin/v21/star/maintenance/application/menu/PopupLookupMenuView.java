/*
 * Popup menu lookup form with no members of its own beyond BaseValidatorView.
 */
package com.cytelin.v21.star.maintenance.application.menu;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

public class PopupLookupMenuView extends BaseValidatorView {
}
