package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the PDTRelease screens: the properties its actions and pages read and set.
 */
public class PDTReleaseView extends BaseValidatorView {
}
