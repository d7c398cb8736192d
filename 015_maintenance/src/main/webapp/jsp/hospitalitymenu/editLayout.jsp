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
<p>Menu set <bean:write name="menuSet" property="name" ignore="true"/>, menu <bean:write name="buttonGrid" property="name" ignore="true"/></p>
<html:form action="/hospitalityMenuEditLayout">
  <table border="1">
    <logic:iterate id="button" name="buttonGrid" property="buttons" indexId="i">
    <% if (i.intValue() % 5 == 0) { %><tr><% } %>
    <td><star:radio property="selectedButtonIndex" value="<%= String.valueOf(i.intValue() + 1) %>"/>
      <bean:write name="button" property="label" ignore="true"/> <small><bean:write name="button" property="articleNumber" ignore="true"/> <bean:write name="button" property="color" ignore="true"/></small></td>
    <% if (i.intValue() % 5 == 4) { %></tr><% } %>
    </logic:iterate>
  </table>
  <button type="submit" name="command" value="editButton">Edit the chosen button</button><br>
  Label <star:text property="label"/> Article <star:text property="articleNumber"/> Colour <star:text property="color"/>
  Action <star:select property="itemAction">
    <html:option value="menuSale">Menu sale</html:option>
    <html:option value="modifierSale">Modifier sale</html:option>
    <html:option value="itemAdjective">Item adjective</html:option>
    <html:option value="other">Other</html:option>
  </star:select> <star:text property="itemActionOther"/>
  <html:hidden property="imageDescription"/>
  <button type="submit" name="command" value="updateButton">Update</button>
  <button type="submit" name="command" value="disableButton">Disable</button><br>
  <button type="submit" name="command" value="finish">Save the layout</button>
  <button type="submit" name="command" value="cancel">Cancel</button>
</html:form>
</body>
</html>
