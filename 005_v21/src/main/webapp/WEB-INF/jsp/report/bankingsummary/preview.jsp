<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Banking summary: the draft report (PDF) and the finalise button. --%>
<p><s:property value="finaliseMsg"/></p>
<p><a href="bankingSummaryReportFile.action" target="_blank"><s:text name="label.viewReport"/></a></p>
<s:form action="bankingSummaryMarkAsFinalised" method="post">
    <s:hidden name="finalReport" value="true"/>
    <s:submit value="%{getText('button.finalise')}"/>
</s:form>
