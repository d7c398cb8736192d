<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="org.apache.log4j.*" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Log4JAdminDisplayCtrl: the loggers (root first) with their levels; choosing a level for a
     logger (parameters logger, level) sets it before the list is shown. --%>
<%
    String loggerName = request.getParameter("logger");
    String newLevel = request.getParameter("level");
    if (loggerName != null && newLevel != null && newLevel.length() > 0) {
        Logger target = "root".equals(loggerName) ? Logger.getRootLogger() : Logger.getLogger(loggerName);
        target.setLevel(Level.toLevel(newLevel, target.getLevel()));
    }
    String[] levels = { "DEBUG", "INFO", "WARN", "ERROR", "FATAL", "OFF" };
%>
<html>
<head><title><bean:message key="log4jAdmin.title"/></title></head>
<body>
<jsp:include page="/jsp/common/top.jsp"/>
<h1><bean:message key="log4jAdmin.title"/></h1>
<html:errors/>
<table>
  <tr><th><bean:message key="log4jAdmin.logger"/></th><th><bean:message key="log4jAdmin.level"/></th><th><bean:message key="log4jAdmin.effectiveLevel"/></th><th></th></tr>
  <logic:iterate id="logger" name="log4jAdminForm" property="list" type="org.apache.log4j.Logger">
  <tr>
    <td><%= logger.getName() %></td>
    <td><%= logger.getLevel() == null ? "" : logger.getLevel().toString() %></td>
    <td><%= logger.getEffectiveLevel() %></td>
    <td><form method="post" action="<%= request.getContextPath() %>/log4jAdmin.do">
      <input type="hidden" name="logger" value="<%= logger.getName() %>"/>
      <select name="level"><% for (int i = 0; i < levels.length; i++) { %><option<%= levels[i].equals(String.valueOf(logger.getEffectiveLevel())) ? " selected" : "" %>><%= levels[i] %></option><% } %></select>
      <input type="submit" value="<bean:message key="log4jAdmin.set"/>"/>
    </form></td>
  </tr>
  </logic:iterate>
</table>
</body>
</html>
