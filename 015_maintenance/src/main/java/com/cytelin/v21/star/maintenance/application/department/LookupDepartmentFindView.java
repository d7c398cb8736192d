/*
 * The form bean for department lookups, with no members beyond BaseLookupView.
 */
package com.cytelin.v21.star.maintenance.application.department;

import com.cytelin.v21.star.framework.application.BaseLookupView;

public class LookupDepartmentFindView extends BaseLookupView {
}
