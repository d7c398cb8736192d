<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A cash office report run into scope CASHOFFICEREPORT: cashOfficeHtmlReport transforms its XML by its XSL into the frame. --%>
<iframe src="<s:url action="cashOfficeHtmlReport"/>" width="100%" height="600"></iframe>
