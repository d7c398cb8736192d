<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %><% response.setStatus(500); %><?xml version="1.0" encoding="UTF-8"?>
<%-- Input page of the hand-held goods-in actions: a request that ended in an error is answered with
     HTTP status 500, which the device reports as a server error; the error itself is in the
     server log and below. --%>
<error><html:errors property="exception"/></error>
