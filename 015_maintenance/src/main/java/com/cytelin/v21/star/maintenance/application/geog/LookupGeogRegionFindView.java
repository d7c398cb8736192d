/*
 * Adds nothing to BaseLookupView; it gives the region lookup its own form type.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.framework.application.BaseLookupView;

public class LookupGeogRegionFindView extends BaseLookupView
{
}
