package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * Form bean of the CustomerAccountFind screens: the properties its actions and pages read and set.
 */
public class CustomerAccountFindView extends BaseFindView {
}
