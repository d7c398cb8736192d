<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="hospitality.menuMaintenance.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a>
<h1><bean:message key="hospitality.menuMaintenance.title"/></h1>
<html:errors/>
<p>Menu set <bean:write name="menuSet" property="name" ignore="true"/></p>
<html:form action="/hospitalityMenuAssignToTill">
  <logic:iterate id="till" name="tills" indexId="i">
    <bean:define id="tillId" name="till" property="primaryKey" type="java.lang.Object"/>
    <input type="checkbox" name="till[<%= i %>]" value="<%= tillId %>" <%= ((com.cytelin.v21.star.maintenance.application.hospitalitymenu.MenuSetView) session.getAttribute("hospitalityMenuForm")).getTills().contains(String.valueOf(tillId)) ? "checked" : "" %>>
    <bean:write name="till" property="name" ignore="true"/><br>
  </logic:iterate>
  <button type="submit" name="command" value="previous">Previous</button>
  <button type="submit" name="command" value="finish">Finish</button>
  <button type="submit" name="command" value="cancel">Cancel</button>
</html:form>
</body>
</html>
