package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * Form bean of the SupplierProductFind screens: the properties its actions and pages read and set.
 */
public class SupplierProductFindView extends BaseFindView {
}
