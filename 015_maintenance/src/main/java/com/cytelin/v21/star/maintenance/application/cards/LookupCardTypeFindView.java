package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseLookupView;

/**
 * LookupCardTypeFindView.java
 * - Card Type Find View
 */
public class LookupCardTypeFindView extends BaseLookupView
{
}
