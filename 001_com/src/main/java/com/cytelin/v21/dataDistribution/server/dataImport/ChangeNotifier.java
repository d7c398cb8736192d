package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletContext;

import uk.co.calvanex.system.util.ModeStopwatch;
import uk.co.calvanex.util.DebugThread;

/**
 * A catalogue change distributer.
 * <p>
 * Call-back web services register here for the topics they are interested in.
 * Change messages received via a JMS topic are forwarded by HTTP to the
 * subscribers of the matching topic.
 * </p>
 * <p>The process from the JMS point of view is as follows:
 * <ol>
 * <li>Look up the connection factory and topic via JNDI.</li>
 * <li>Subscribe to the topic with this instance as <code>MessageListener</code>.</li>
 * <li>When a message is received, deliver its text to the registered subscribers.</li>
 * </ol>
 * </p>
 */
 public class ChangeNotifier implements Runnable, MessageListener
 {   
   /** Mapping from topic to a comma separated list of subscriber URIs. */
   private static HashMap topicsMap = new HashMap();
  
   /** Mapping from callback Web service URI to the topics to which is has subscribed to. */
   private static HashMap subscribersMap = new HashMap();

   /**
    * Mapping from subscriber URI to a flag telling whether it has already been notified
    * of the current message.
    */
   private static HashMap notifiedMap = new HashMap();
   
   /** Subscribers to whom we have already sent the current message. */
   private Vector notifiedSubscribers = new Vector();

   /**
    * one of our processing threads
    */
   private Thread changeNotifierThread = null;

  /** Connection to JMS server */
  private Connection connection;
  /** Session for JMS server */
  private Session session;
  /** JMS Server url */
  private String url = null;
  /** JMS Server initial context */
  private String initial = null;
  /** JMS Topic name */
  private String topicName = null;
  /** JMS connection factory name */
  private String factoryName = null;
  protected ServletContext servletContext = null;
    
  /**
   * Constructor.
   * <p>
   * This constructor makes the connection to the JMS server and starts the JMS connection and thread
   * at the same time. 
   * </p>
   * 
   */
  public ChangeNotifier(ServletContext sc) {
    ModeStopwatch sw = ModeStopwatch.getInstance();
    sw.modeStart("ChangeNotifier.constructor");
    servletContext = sc;
    Properties props = new Properties();
    // Config must be read first, because initial and url decide which JNDI properties are set; a
    // null leaves the JNDI default in place.
    getProperties();
    if (initial != null) {
      props.put("java.naming.factory.initial", initial);
    }
    if (url != null) {
      props.put("java.naming.provider.url", url);
    }
      
    Context ctx = null;
    try {
      ctx = new InitialContext(props);
      TopicConnectionFactory factory = (TopicConnectionFactory) ctx.lookup(factoryName);
      Topic topic = (Topic) ctx.lookup(topicName);
      connection = factory.createTopicConnection();
      session = ((TopicConnection) connection).createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
      ((TopicSession) session).createSubscriber(topic).setMessageListener(this);
      // The listener is set before start, so no message can arrive without it. From here on,
      // onMessage may run on a JMS thread.
      connection.start();
      ctx.close();
    } catch(Exception e) {
      // On any failure the constructor returns early: no thread is started, and connection and
      // session may be null.
      e.printStackTrace(System.err);
      if (ctx != null) {
        try {
          ctx.close();
        } catch (Exception ce) {
          ce.printStackTrace(System.err);
        }
      }
      sw.modeStop("ChangeNotifier.constructor");
      return;
    }
      
    // The thread runs the empty run(), so it ends at once; messages arrive only through onMessage.
    changeNotifierThread = new DebugThread(this, "PCMS-ChangeNotifierThread");
    changeNotifierThread.start();
    sw.modeStop("ChangeNotifier.constructor");
  }


  /** 
   * Empty implementation of the {@link Runnable#run} interface function.
   */
  public void run()
  {
  }
  
  
  /**
   * Implement the <code>MessageListener.OnMessage</code> interface function.
   * <p>
   * This method is called asynch by the <code>JMS</code> implementation to pass a message to this
   * JMS client instance.
   * </p>
   * <p>
   * The message is tested for its Boolean flags of <code>PRODUCT</code> and <code>PRICE</code>,
   * falling back to the <code>ALL</code> subscribers. The first detected condition determines
   * the subscribers which are to be notified.
   * </p>
   * 
   * @param msg  <code>Message</code> of <code>TextMessage</code> type.
   */      
  public void onMessage( Message msg ) {
     ModeStopwatch sw = ModeStopwatch.getInstance();
     sw.modeStart("ChangeNotifier.onMessage");
     int swCommitCount = 0;
     String xml = null;
     try {
         TextMessage message = (TextMessage) msg;
         xml = message.getText();
        
         // Clears the flags from the previous message so every subscriber can receive this one.
         resetNotifiedSubscribers();
      
         // Only one topic is served per message, in the order PRODUCT, PRICE, ALL. A flag whose
         // topic has no subscribers falls through, so a PRODUCT message with no PRODUCT
         // subscribers can still go to PRICE if flagged, and otherwise to ALL. A missing property
         // reads as false.
         if (msg.getBooleanProperty("PRODUCT") && topicsMap.get("PRODUCT")!=null) {
             deliverMessageToSubscribers("PRODUCT", xml);
         } else if (msg.getBooleanProperty("PRICE") && topicsMap.get("PRICE")!=null) {
             deliverMessageToSubscribers("PRICE", xml);
         } else if (topicsMap.get("ALL")!=null) {
             deliverMessageToSubscribers("ALL", xml);
         } else {
           localLog("Type is not recognozed");
         } 
     } catch(JMSException jmse) {
       localLog("Jms Exception");
       // Stops the timing with no commit count; the commit below is skipped.
       sw.modeStop("ChangeNotifier.onMessage");
       return;
     }

     // a failed commit is ignored
     try {
         session.commit();
         // The count handed to the stopwatch is 1 only when the commit succeeded.
         swCommitCount++;
     } catch(JMSException jmse){};

     sw.modeStop("ChangeNotifier.onMessage", swCommitCount);
  }


  /** 
   * Deliver the text message to the each of the subscribers for the given service 'topic'.
   * Subscribers already notified of the current message are skipped.
   *
   * @param topic Topic name i.e. <code>PRODUCT</code>, <code>PRICE</code> and <code>ALL</code>.
   * @param xmlMsg Text sent to each of the subscriber addresses of the topic.
   * @see #topicsMap 
   */
  public void deliverMessageToSubscribers(String topic, String xmlMsg) {
    // A topic whose last subscriber was deleted maps to null and is skipped. The maps are read
    // and written under the lock that add and remove hold, but the lock is not held while a
    // subscriber is called.
    String uris;
    synchronized (this) {
      uris = (String) topicsMap.get(topic);
    }
    StringTokenizer urisTokenizer = null;
    if (uris != null) {
      urisTokenizer = new StringTokenizer(uris, ",");
      while (urisTokenizer.hasMoreTokens()) {
          String uriToken = urisTokenizer.nextToken().trim();
          Boolean iresult;
          synchronized (this) {
            iresult = (Boolean) notifiedMap.get(uriToken);
          }
          // The flag keeps a URI listed more than once from getting the same message twice. A URI
          // removed meanwhile has no flag and is skipped.
          if (Boolean.FALSE.equals(iresult)) {
            try{
                // Flag and list change only after a successful send. A failed subscriber stays
                // unflagged and is only logged to stderr, not retried for this message.
                sendNotification(uriToken, xmlMsg);
                synchronized (this) {
                  notifiedMap.put(uriToken, new  Boolean(true));
                }
                notifiedSubscribers.addElement(uriToken);
            } catch (IOException ioe){
                ioe.printStackTrace( System.err );
            }
          }
      }
    }
  }


  /** 
   * Clears the notified flags of the subscribers notified of the previous message.
   */
  public synchronized void resetNotifiedSubscribers() {
    // Only URIs notified last time are reset, so the cost follows the previous delivery rather
    // than the number of all subscribers.
    for (int i = 0; i < notifiedSubscribers.size(); i++) {
      notifiedMap.put((String) notifiedSubscribers.elementAt(i), new Boolean(false));
    }
    notifiedSubscribers.removeAllElements();
  }

  
  /**
   * Register a call-back web service present at <code>uri</code> for a list of <code>topics</code>.
   * <p>
   * The URI is added to the subscriber list of each topic and the topics are entered into
   * the cross map table {@link #subscribersMap}. Registering for <code>ALL</code> replaces
   * any earlier registration of the URI.
   * </p>
   * 
   * @param topics  Comma separated list of topics we are registering for.
   * @param uri     The URL of the call-back web service to be notified.
   * 
   */
  public synchronized void add(String topics, String uri) {
    StringTokenizer st = new StringTokenizer(topics, ",");
    String filteredTopics = "";
    String token = null;
    while (st.hasMoreTokens()) {
        token = st.nextToken().trim();
        // Registering for ALL first removes every earlier topic of this URI, so ALL stands alone.
        if (token.equals("ALL")) {
            delete(uri);
        } else {
            // A URI already on ALL gets no other topic; that topic is skipped.
            boolean registeredAll = checkRegisteredForAll(uri);
            if (registeredAll) {
                continue;
            }
        }
        if (topicsMap.get(token) == null) {
            topicsMap.put(token, uri);

            // filteredTopics collects only topics newly added for this URI, newest first: new
            // topics A then B give "B,A".
            if (!filteredTopics.equals("")) {
                filteredTopics = token.concat(",").concat(filteredTopics);
            } else{
                filteredTopics = token;
            }
        } else {
            String urisFound = (String) topicsMap.get(token);
            boolean registered = checkRegistered(uri, urisFound);
                
            // An already listed URI is not added again, so each topic's list holds a URI once.
            if (!registered) {
				if (!filteredTopics.equals("")) {
                    filteredTopics = token.concat(",").concat(filteredTopics);
                } else {
                	                    filteredTopics = token;
                }
                String urisUpdate = urisFound.concat(",").concat(uri);
                topicsMap.put(token, urisUpdate);
            }
        }
    }
      
    // A URI without an entry, new or deleted, stores the topics argument as given; otherwise only
    // the newly added topics are appended.
    if (subscribersMap.get(uri) == null) {
        subscribersMap.put(uri, topics);
    } else {
      String topicsFound = (String) subscribersMap.get(uri);
      String topicsUpdate = "";
      if(!filteredTopics.equals("")) {
          topicsUpdate = topicsFound.concat(",").concat(filteredTopics);
      } else {
          topicsUpdate = topicsFound;
      }
      subscribersMap.put(uri, topicsUpdate);
    }
      
    // Entries cleared by delete hold null, so a returning URI starts unnotified.
    if (notifiedMap.get(uri) == null) {
        notifiedMap.put(uri, new Boolean(false));
    }
  }

  /**
  * Un-register the call-back web service present at <code>uri</code> from all its topics.
  *
  * @param uri     The URL of the call-back web service.
  * @see #subscribersMap
  * @see #delete
  */
  public synchronized void remove(String uri) {
    // Holds this instance's lock while delete edits the shared maps.
    delete(uri);
  }

  /** 
  * Delete all topics associated with as subscriber.
  * <p>
  * This deletes both the identification with a particualr subscriber and all
  * service topics.
  * </p>
  * @param uri  The URL of the call-back web service.
  * @see #remove
  */
  public void delete(String uri) {
    StringTokenizer topicsTokenizer = null;
    StringTokenizer urisTokenizer = null;
    String topicToken = null;
    String uriToken = null;
    String urisUpdate = "";
    String topicsFound = (String) subscribersMap.get(uri);
    if (topicsFound != null) {
        // Entries are set to null rather than removed; lookups test get() against null, which
        // treats both the same.
        subscribersMap.put(uri, null);
        notifiedMap.put(uri, null);
        topicsTokenizer = new StringTokenizer(topicsFound, ",");  
        while (topicsTokenizer.hasMoreTokens()) {
            topicToken = topicsTokenizer.nextToken().trim();
            urisUpdate = "";
            if (topicsMap.get(topicToken) != null) {
                String urisFound = (String) topicsMap.get(topicToken);
                urisTokenizer = new StringTokenizer(urisFound, ",");
                while (urisTokenizer.hasMoreTokens()) {
                    uriToken = urisTokenizer.nextToken().trim();
                    if (!uri.equals(uriToken)) {
                        if(urisUpdate.equals("")) {
                            urisUpdate = uriToken;
                        } else {
                            urisUpdate = urisUpdate.concat(",").concat(uriToken);
                        }
                    }
                }
                // An empty list is stored as null, so lookups treat the topic as having no
                // subscribers.
                if (urisUpdate.equals("")) {
                    topicsMap.put(topicToken, null);
                } else {
                    topicsMap.put(topicToken, urisUpdate);
                }
            }
        }
    }
  }


  /**
   * Checks whether a URL is contained in a comma separated list of URLs.
   *
   * @param uri a call back URL.
   * @param urisFound a comma separated string of call-back URLs.
   * @return <code>true</code> if <code>uri</code> is in the list.
   * @see #checkRegisteredForAll 
   */
  private boolean checkRegistered(String uri, String urisFound) {
    StringTokenizer urisTokenizer = new StringTokenizer(urisFound, ",");
    String uriToken = null;
    while (urisTokenizer.hasMoreTokens()) {
      uriToken = urisTokenizer.nextToken().trim();
      // Trimmed entries are compared exactly, so the match is case-sensitive and must be the full
      // URL.
      if (uri.equals(uriToken)) {
          return true;
      }
    }
    return false;
  }

  
  /** 
   * Checks whether a URL is subscribed to "ALL" services.
   *
   * @param uri a call back URL.
   * @return <code>true</code> if <code>uri</code> is registered for <code>ALL</code>.
   * @see #checkRegistered 
   */
  private boolean checkRegisteredForAll(String uri) {
    String urisFound = (String) topicsMap.get("ALL");
    if (urisFound == null) {
        return false;
    }
    StringTokenizer urisTokenizer = new StringTokenizer(urisFound, ",");
    while (urisTokenizer.hasMoreTokens()) {
      String uriToken = urisTokenizer.nextToken().trim();
      if (uri.equals(uriToken)) {
        return true;
      }
    }
    return false;
  }


  /**
   * Posts the notification to the subscriber's call-back URL and waits for its response.
   *
   * @param uri  call back URL of the Service we are notifying.
   * @param xml  <code>XML</code> text which forms the content of the request over the wire.
   * 
   * @exception IOException if an input/output error occurs.
   */
  private void sendNotification(String uri, String xml) throws IOException {
    // Each call blocks on its subscriber in turn, so a slow one delays the rest and the commit.
    URL url = new URL(uri);
    HttpURLConnection con = null;
    con = (HttpURLConnection) url.openConnection();
    con.setRequestProperty("Content-type", "text/xml");
    con.setDoOutput(true);
    con.setDoInput(true);
    OutputStream os = con.getOutputStream();
    PrintWriter out = new PrintWriter(os);
    // println appends a line separator after the XML.
    out.println(xml);
    out.flush();
    out.close();

    // Opening the response makes the request complete. An HTTP error status throws IOException
    // here, so the subscriber is not flagged as notified.
    BufferedReader in = new BufferedReader(new java.io.InputStreamReader(con.getInputStream()));

    in.close();
  }
    
  
  /**
   * Stop the associated thread and close the JMS connection and session.
   * @see #onMessage(Message)
   */
  public void destroyThread() {
    ModeStopwatch sw = ModeStopwatch.getInstance();
    sw.modeStart( "ChangeNotifier.destroyThread" );
    if( changeNotifierThread != null )
    {
        changeNotifierThread.stop();
        changeNotifierThread = null;
     }
      
    try {
        if (connection != null) {
          // Under JMS, closing the connection also closes its sessions, so the session close that
          // follows has nothing left to release.
          connection.close();
        }
        if (session != null) {
          session.close();
        }
    } catch (JMSException jmse) {
        localLog("Failed to close connection or session");
    }

    sw.modeStop( "ChangeNotifier.destroyThread" );
  }


  /**
   * Reads the topic, factory and JNDI settings from the configuration.
   *
   */ 
  private void getProperties(){

      topicName = ConfigManager.getString("transactionPublisher.topic");
      factoryName = ConfigManager.getString("transactionPublisher.factory");
      initial = ConfigManager.getString("java.naming.factory.initial");
      url = ConfigManager.getString("java.naming.provider.url");
  }


  /**
  * Log a message.
  *
  * @param msg     Text of message to be entered into the log.
  */
  private void localLog(String msg) {
      // Unlike the servlet's localLog, this always logs and needs the context given to the
      // constructor.
      servletContext.log(msg);
  }
}
