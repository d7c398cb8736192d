package com.cytelin.v21.star.maintenance.application.reports.util;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the ReportViewer screens: the properties its actions and pages read and set.
 */
public class ReportViewerView extends BaseValidatorView {
}
