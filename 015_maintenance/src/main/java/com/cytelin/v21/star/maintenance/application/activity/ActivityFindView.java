/*
 * Validator-backed form bean with no fields of its own.
 */
package com.cytelin.v21.star.maintenance.application.activity;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

public class ActivityFindView
  extends BaseValidatorView
{}
