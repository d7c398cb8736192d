/*
 * Role lookup form; it adds no members and inherits all state from BaseLookupView.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseLookupView;

public class LookupRoleFindView extends BaseLookupView
{
}
