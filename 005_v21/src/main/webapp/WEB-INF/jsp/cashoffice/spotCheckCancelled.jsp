<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The spot check was cancelled: the safe keeps its figures; the count may be taken again. --%>
<p><s:text name="message.spotCheck.cancelled"/></p>
<a href="retrieveSpotCheckPaymentMedias.action"><s:text name="title.spotCheck"/></a>
