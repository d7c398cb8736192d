<%@ taglib prefix="s" uri="/struts-tags" %>
<p><s:text name="message.payOut.done"/>: <s:property value="data.value"/></p>
<a href="menu.action"><s:text name="button.menu"/></a>
