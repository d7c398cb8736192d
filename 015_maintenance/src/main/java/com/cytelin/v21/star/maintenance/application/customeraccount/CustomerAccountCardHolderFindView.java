package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * Form bean of the CustomerAccountCardHolderFind screens: the properties its actions and pages read and set.
 */
public class CustomerAccountCardHolderFindView extends BaseFindView {
}
