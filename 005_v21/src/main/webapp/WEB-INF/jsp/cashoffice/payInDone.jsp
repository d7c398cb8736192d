<%@ taglib prefix="s" uri="/struts-tags" %>
<p><s:text name="message.payIn.done"/>: <s:property value="data.safeName"/>, <s:property value="data.paymentMediaObj.name"/> <s:property value="data.value"/></p>
<a href="menu.action"><s:text name="button.menu"/></a>
