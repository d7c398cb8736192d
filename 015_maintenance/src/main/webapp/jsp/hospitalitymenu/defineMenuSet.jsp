<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="hospitality.menuMaintenance.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a>
<h1><bean:message key="hospitality.menuMaintenance.title"/></h1>
<html:errors/>
<p>Location: <bean:write name="location" property="description" ignore="true"/></p>
<html:form action="/hospitalityMenuDefineMenuSet">
  Menu set <star:text property="menuSetName"/>
  <table border="1">
    <tr><th></th><th>Menu</th><th>Colour</th></tr>
    <logic:iterate id="menu" name="hospitalityMenuForm" property="menus" indexId="i">
    <tr><td><star:radio property="selectedMenuIndex" value="<%= String.valueOf(i) %>"/></td>
      <td><input type="text" name="menu[<%= i %>].title" value="<bean:write name="menu" property="title" ignore="true"/>"></td>
      <td><input type="text" name="menu[<%= i %>].color" value="<bean:write name="menu" property="color" ignore="true"/>"></td></tr>
    </logic:iterate>
  </table>
  <button type="submit" name="command" value="editLayout">Edit the chosen menu's layout</button><br>
  <button type="submit" name="command" value="previous">Previous</button>
  <button type="submit" name="command" value="next">Next</button>
  <button type="submit" name="command" value="cancel">Cancel</button>
</html:form>
</body>
</html>
