/*
 * Report form that adds nothing to the base report view.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;

public class DailySalesHospitalityView extends BaseReportView {
}
