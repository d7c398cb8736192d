<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Audit: the XML kept in scope CashofficeAuditReporting, transformed by its XSL into the frame. --%>
<iframe src="<s:url action="auditHtmlReport"/>" width="100%" height="600"></iframe>
