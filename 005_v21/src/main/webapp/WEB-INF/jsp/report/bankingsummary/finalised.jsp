<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Banking summary: finalised. --%>
<s:actionerror/>
<s:if test="!hasActionErrors()"><p><s:text name="message.bankingSummaryFinalised"/></p></s:if>
<p><a href="displayBankingSummaryReport.action"><s:text name="title.bankingSummaryFiles"/></a></p>
