<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- the report viewer (ReportUtils.redirect): the report file "pdf" in a frame, and Back to the
     report's input page (returnUrl) with BackFromReportViewer --%>
<%
    String pdf = request.getParameter("pdf");
    String returnUrl = request.getParameter("returnUrl");
%>
<html>
<head><title><bean:message key="reportViewer.title" bundle="application"/></title></head>
<body>
<form method="post" action="<%= request.getContextPath() + (returnUrl == null ? "/menu.do" : returnUrl) %>">
  <input type="submit" name="BackFromReportViewer" value="<bean:message key="reportViewer.back" bundle="application"/>"/>
</form>
<% if (pdf != null) { %><iframe src="<%= pdf %>" width="100%" height="90%"></iframe><% } %>
</body>
</html>
