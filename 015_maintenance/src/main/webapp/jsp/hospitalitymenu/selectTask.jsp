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
<html:form action="/hospitalityMenuSelectTask">
  <star:radio property="task" value="new"/> New menu set<br>
  <star:radio property="task" value="edit"/> Change the menu set
  <star:select property="menuSetId">
    <html:option value="">-</html:option>
    <logic:present name="menuSets"><logic:iterate id="set" name="menuSets">
    <option value="<bean:write name="set" property="primaryKey"/>"><bean:write name="set" property="name"/></option>
    </logic:iterate></logic:present>
  </star:select><br>
  <button type="submit" name="command" value="previous">Previous</button>
  <button type="submit" name="command" value="next">Next</button>
  <button type="submit" name="command" value="cancel">Cancel</button>
</html:form>
</body>
</html>
