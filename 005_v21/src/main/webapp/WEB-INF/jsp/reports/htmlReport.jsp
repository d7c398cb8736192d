<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A report run into the session: htmlReportServerSideGenerator transforms its XML into the frame. --%>
<s:if test="actionErrors.isEmpty()">
<iframe src="<s:url action="htmlReportServerSideGenerator"/>" width="100%" height="600"></iframe>
</s:if>
<s:if test="back != null"><p><a href="<s:property value="back"/>"><s:text name="report.back"/></a></p></s:if>
