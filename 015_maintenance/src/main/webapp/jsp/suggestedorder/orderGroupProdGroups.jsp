<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%@ page import="java.util.*, net.sf.navigator.menu.*" %>
<%-- an order group's product groups tab: the merchandising tree (a group's link picks it), the picked group's Add,
     the attached groups with their remove links --%>
<%!
  void writeMenu(MenuComponent m, JspWriter out) throws java.io.IOException {
    out.print("<li><a href=\"" + m.getUrl() + "\">" + m.getTitle() + "</a>");
    MenuComponent[] kids = m.getMenuComponents();
    if (kids != null && kids.length > 0) {
      out.print("<ul>");
      for (int i = 0; i < kids.length; i++) writeMenu(kids[i], out);
      out.print("</ul>");
    }
    out.println("</li>");
  }
%>
<% String ctx = request.getContextPath(); %>
<html>
<head><title><bean:message key="orderGroup.title"/></title></head>
<body>
<h1><bean:message key="orderGroup.title"/> <bean:write name="orderGroupForm" property="code" ignore="true"/></h1>
<html:link page="/menu.do">Menu</html:link> <a href="<%= ctx %>/OrderGroup.do">General</a>
<html:errors/>
<ul>
<%
  MenuRepository repository = (MenuRepository) session.getAttribute("menuRepository");
  if (repository != null) {
    for (Iterator i = repository.getTopMenus().iterator(); i.hasNext();) writeMenu((MenuComponent) i.next(), out);
  }
%>
</ul>
<logic:present name="orderGroupForm" property="selectedGroup">
<p><bean:message key="orderGroup.selectedGroup"/> <bean:write name="orderGroupForm" property="selectedGroup.groupCode" ignore="true"/>
  <bean:write name="orderGroupForm" property="selectedGroup.groupName" ignore="true"/>
  <logic:equal name="orderGroupForm" property="validGroup" value="true"><logic:equal name="orderGroupForm" property="systemRootGroup" value="false">
    <a href="<%= ctx %>/orderGroupProdGroupsAdd.do">Add</a></logic:equal></logic:equal></p>
</logic:present>
<table border="1">
  <tr><th>code</th><th>name</th><th>level</th><th></th></tr>
  <logic:iterate id="link" name="orderGroupForm" property="attachedProductGroups">
    <tr>
      <td><bean:write name="link" property="productGroupCode" ignore="true"/></td>
      <td><bean:write name="link" property="productGroupName" ignore="true"/></td>
      <td><bean:write name="link" property="merchandisingLevel" ignore="true"/></td>
      <td><a href="<%= ctx %>/orderGroupProdGroupsPrepareDelete.do?groupKey=<bean:write name="link" property="child" ignore="true"/>">remove</a></td>
    </tr>
  </logic:iterate>
</table>
<html:form action="/saveOrderGroup"><input type="submit" name="saveButton" value="Save"/></html:form>
</body>
</html>
