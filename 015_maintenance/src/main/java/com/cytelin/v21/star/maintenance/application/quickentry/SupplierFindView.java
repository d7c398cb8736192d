package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * View class for Supplier lookups
 *
 */
public class SupplierFindView extends BaseFindView
{
}
