/*
 * Declares an abstract controller type that extends BaseCtrl and adds no members of its own.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;

public abstract class EntryAddCtrl extends BaseCtrl
{
}
