package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * Form bean for the quick entry product code find page.
 */
public class ProductCodeFindView extends BaseFindView
{
}
