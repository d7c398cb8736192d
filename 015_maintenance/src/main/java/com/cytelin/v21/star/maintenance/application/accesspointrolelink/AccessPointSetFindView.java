package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * This class provides the view for the access point set find page
 */
public class AccessPointSetFindView extends BaseFindView
{
}
