<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="inventory.title"/></title></head>
<body>
<h1><bean:message key="inventory.schedule"/> <bean:write name="inventoryScheduleForm" property="templateID" ignore="true"/></h1>
<html:errors/>
<p class="error"><bean:write name="inventoryScheduleForm" property="errorMessage" ignore="true"/></p>
<html:form action="/inventoryTemplateSchedule">
  <html:hidden property="templateDescription"/>
  <star:radio property="onThisDateOnly" value="0"/> <bean:message key="inventory.onceOnly"/>
  <star:radio property="onThisDateOnly" value="1"/> <bean:message key="inventory.every"/> <star:text property="frequency" size="2"/> <bean:message key="inventory.weeksOn"/>
  <input type="checkbox" name="monday"/> Mon <input type="checkbox" name="tuesday"/> Tue <input type="checkbox" name="wednesday"/> Wed
  <input type="checkbox" name="thursday"/> Thu <input type="checkbox" name="friday"/> Fri <input type="checkbox" name="saturday"/> Sat
  <input type="checkbox" name="sunday"/> Sun<br/>
  <bean:message key="inventory.nextActionDate"/> <star:text property="nextActionDate"/>
  <bean:message key="inventory.toleranceDays"/> <star:text property="toleranceDays" size="3"/><br/>
  <input type="checkbox" name="blindCount"/> <bean:message key="stockTake.blindCount"/>
  <input type="checkbox" name="countByLocation"/> <bean:message key="inventory.countByLocation"/><br/>
  <bean:message key="inventory.countType"/> <star:select property="countType"><html:optionsCollection property="countTypes"/></star:select>
  <bean:message key="inventory.category"/> <star:select property="category"><html:optionsCollection property="categorys"/></star:select>
  <bean:message key="inventory.condition"/> <star:select property="condition"><html:optionsCollection property="conditions"/></star:select>
  <bean:message key="inventory.reason"/> <star:select property="reasonType"><html:optionsCollection property="reasonTypes"/></star:select>
  <bean:message key="stockTake.location"/> <star:select property="location"><html:option value=""></html:option><html:optionsCollection property="locations"/></star:select><br/>
  <html:submit property="prevButton"><bean:message key="stockTake.previous"/></html:submit>
  <html:submit property="saveButton"><bean:message key="stockTake.save"/></html:submit>
</html:form>
</body>
</html>
