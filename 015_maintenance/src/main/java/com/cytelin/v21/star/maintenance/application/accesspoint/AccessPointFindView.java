/*
 * Search form for access points; it adds nothing to the base find view.
 */
package com.cytelin.v21.star.maintenance.application.accesspoint;

import com.cytelin.v21.star.framework.application.BaseFindView;

public class AccessPointFindView extends BaseFindView {
}
