package com.neulion.iptv.webapp;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;

import org.apache.catalina.Context;
import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.Wrapper;
import org.apache.catalina.startup.Embedded;
import org.apache.jasper.runtime.JspFactoryImpl;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Runs the web app in an embedded Tomcat 6 on src/main/webapp, so that its web.xml registers the
 * channel page, with an HTTP connector on the port given by -Dport (default 8080).
 */
public class ChannelLauncher {

  public static Embedded start(int port) throws Exception {
    // A full Tomcat sets Jasper's factory when its own JSP servlet starts; embedded, nothing does.
    JspFactory.setDefaultFactory(new JspFactoryImpl());
    Embedded tomcat = new Embedded();
    tomcat.setCatalinaHome(new File("target/tomcat").getAbsolutePath());
    Engine engine = tomcat.createEngine();
    engine.setDefaultHost("localhost");
    Host host = tomcat.createHost("localhost", new File("src/main").getAbsolutePath());
    engine.addChild(host);
    Context context = tomcat.createContext("", new File("src/main/webapp").getAbsolutePath());
    // Lets classes loaded by the context, such as the taglib and Jackson, come from the test
    // classpath.
    context.setParentClassLoader(ChannelLauncher.class.getClassLoader());
    Wrapper controller = context.createWrapper();
    controller.setName("channel");
    // Registered here in place of the larger app's controller, which the JSP's model is shaped
    // for.
    controller.setServletClass(ChannelController.class.getName());
    context.addChild(controller);
    context.addServletMapping("/channel", "channel");
    host.addChild(context);
    // Embedded attaches a connector to the service of an engine already added, so the engine must
    // come first.
    tomcat.addEngine(engine);
    // A null address binds every interface; false means plain HTTP, no SSL.
    tomcat.addConnector(tomcat.createConnector((String) null, port, false));
    tomcat.start();
    return tomcat;
  }

  public static void main(String[] args) throws Exception {
    start(Integer.getInteger("port", 8080));
    // Blocks main for good; the server runs until the process is stopped.
    Thread.currentThread().join();
  }

  /**
   * Stands in for the controller of the larger web app: it reads a JSON document from the POST
   * body, sets each top-level member (channel, seoMeta) as a request attribute and forwards to the
   * channel page.
   */
  public static class ChannelController extends HttpServlet {

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
      // A body that is not a JSON object fails here, before anything is forwarded.
      Map<?, ?> model = new ObjectMapper().readValue(request.getInputStream(), Map.class);
      for (Map.Entry<?, ?> member : model.entrySet()) {
        // Only members present in the body become attributes; a removed member leaves its
        // attribute unset.
        request.setAttribute((String) member.getKey(), member.getValue());
      }
      request.getRequestDispatcher("/WEB-INF/jsp/json/base/channel.jsp").forward(request, response);
    }
  }
}
