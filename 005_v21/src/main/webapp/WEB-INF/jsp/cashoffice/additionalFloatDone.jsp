<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The additional floats have been given from the safe. --%>
<p><s:text name="message.additionalFloat.done"/> <s:property value="totalFloatValue"/></p>
<a href="viewAdditionalFloat.action?initialise=true"><s:text name="title.additionalFloat"/></a>
