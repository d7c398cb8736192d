/*
 * Form bean adding no fields to those of BaseFindView.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseFindView;

public class ItemMixView
  extends BaseFindView
{}
