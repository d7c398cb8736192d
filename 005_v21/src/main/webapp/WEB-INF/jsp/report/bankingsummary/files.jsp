<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Banking summary: the finalised reports of the banking summary folder. --%>
<table border="1">
    <tr><th><s:text name="label.file"/></th></tr>
    <s:iterator value="displayers">
    <tr><td><a href="displayBankingSummaryReport.action?selectedReportIndex=<s:property value="index"/>"><s:property value="fileName"/></a></td></tr>
    </s:iterator>
</table>
