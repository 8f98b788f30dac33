/*
 * Renders the channel stored in the request attribute channel, plus the seoMeta attribute, as one
 * JSON object, wrapped as callback(...) when a non-empty callback parameter is present.
 * _jspService writes the fixed fields inline and hands each conditional block to a private render
 * method. Each render method borrows a JSTL tag handler from one of the instance pools, sets its
 * attributes from EL expressions, runs its start, body and end cycle, and returns it to the pool.
 * Nested render methods get their enclosing tag as parent. A true result means the rest of the
 * page must be skipped, and every caller passes it straight up so writing stops.
 */
package org.apache.jsp.WEB_002dINF.jsp.json.base;

import java.io.IOException;
import java.util.List;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.functions.Functions;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.rt.core.ForEachTag;
import org.apache.taglibs.standard.tag.rt.core.IfTag;
import org.apache.taglibs.standard.tag.rt.core.WhenTag;
import org.apache.taglibs.standard.tag.rt.fmt.FormatNumberTag;

/**
 * The base class routes container service calls to _jspService and lifecycle calls to _jspInit and
 * _jspDestroy, so those three methods are the only entry points; everything else is reached from
 * _jspService.
 */
public final class channel_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Binds the EL name fn:toUpperCase to a static Java method; an expression that calls a function
   * must be evaluated with the mapper for that function, while expressions without functions pass
   * null.
   */
  private static ProtectedFunctionMapper upperCaseMapper;
  /**
   * Same role for nl:escapeJSON; the escaped text fields pass this mapper to proprietaryEvaluate.
   */
  private static ProtectedFunctionMapper escapeJsonMapper;
  static {
    // Resolves fn:toUpperCase to JSTL's one-String-argument Functions.toUpperCase, used for
    // seoName and the linear purchase SKU.
    upperCaseMapper = ProtectedFunctionMapper.getMapForFunction("fn:toUpperCase", Functions.class, "toUpperCase", new Class[] {String.class});
    // Resolves nl:escapeJSON to the one-String-argument escapeJSON of the web app's own taglib
    // Functions class; name, description, grouping, SEO and purchase text fields go through it
    // before being written between JSON quotes.
    escapeJsonMapper = ProtectedFunctionMapper.getMapForFunction("nl:escapeJSON", com.neulion.iptv.webapp.taglib.Functions.class, "escapeJSON", new Class[] {String.class});
  }

  /**
   * Container-wide factory that hands out and takes back the per-request PageContext and supplies
   * the application's ExpressionFactory during init.
   */
  private static final JspFactory pageFactory = JspFactory.getDefaultFactory();
  private static List dependants;

  /**
   * Shared by every c:if block in the page, top-level and nested alike; each render method takes a
   * handler with get and gives it back with reuse once its tag has ended.
   */
  private TagHandlerPool ifTagPool;
  /**
   * Holds the single c:choose handler that selects between the blackout and noAccess blocks.
   */
  private TagHandlerPool chooseTagPool;
  private TagHandlerPool whenTagPool;
  /**
   * Holds JSTL fmt:formatNumber handlers, used only for the whole-number period values.
   */
  private TagHandlerPool formatNumberTagPool;
  /**
   * Holds the web app's own FormatNumberTag handlers, used for every currency display string:
   * display, periodDisplay and discount display.
   */
  private TagHandlerPool nlFormatNumberTagPool;
  /**
   * Holds the c:forEach handler that walks bundlePurchases.
   */
  private TagHandlerPool forEachTagPool;
  private ExpressionFactory expressionFactory;
  private AnnotationProcessor annotationProcessor;

  public Object getDependants() {
    return dependants;
  }

  /**
   * Runs once before the first request and creates the six handler pools from the servlet config;
   * the render methods depend on these fields being set. It also looks up the EL expression
   * factory and the annotation processor stored as a servlet-context attribute under its class
   * name.
   */
  public void _jspInit() {
    ifTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    chooseTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    whenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    formatNumberTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nlFormatNumberTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    forEachTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    expressionFactory = pageFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    annotationProcessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * Runs when the servlet is taken out of service; releasing a pool calls release on the handlers
   * it still holds.
   */
  public void _jspDestroy() {
    ifTagPool.release();
    chooseTagPool.release();
    whenTagPool.release();
    formatNumberTagPool.release();
    nlFormatNumberTagPool.release();
    forEachTagPool.release();
  }

  /**
   * Writes one response in a fixed order: optional callback prefix, the fixed channel fields, the
   * optional field blocks, the seo object, the choose block, the closing brace and the optional
   * closing parenthesis. A render call that returns true ends the method at once, leaving the
   * remaining JSON unwritten, while the finally block still gives back the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    final PageContext pageContext;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      // Set before the page context and its writer exist, so the UTF-8 charset governs all output;
      // the same JSON type is sent even when the body is wrapped in a callback call.
      response.setContentType("application/json;charset=UTF-8");
      // Arguments mean no error page URL, no session, an 8192-character buffer and auto-flush.
      // Once more than a buffer's worth has been written, earlier output has already gone to the
      // client and the error path below cannot take it back.
      pageContext = pageFactory.getPageContext(this, request, response,
      			null, false, 8192, true);
      _jspx_page_context = pageContext;
      out = pageContext.getOut();
      _jspx_out = out;

      // Writes the cleaned callback name and an opening parenthesis first when a callback is
      // given; renderIf24 writes the matching parenthesis after the final brace.
      if (renderIf0(_jspx_page_context)) {
        return;
      }
      out.write("\r\n");
      out.write("{\r\n");
      out.write("\t\"id\": ");
      // The id is written without quotes, so it appears in the JSON as a bare number or literal
      // rather than a string.
      out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.id}", String.class, (PageContext)_jspx_page_context, null, false));
      out.write("\r\n");
      out.write("\t,\"seoName\":\"");
      // Upper-cased but not escaped: a seo_name of news-hd is written as NEWS-HD.
      out.write((String) PageContextImpl.proprietaryEvaluate("${fn:toUpperCase(requestScope.channel.seo_name)}", String.class, (PageContext)_jspx_page_context, upperCaseMapper, false));
      out.write("\"\r\n");
      out.write("\t,\"name\":\"");
      // Free text is run through nl:escapeJSON so the value can sit between the quotes written
      // around it.
      out.write((String) PageContextImpl.proprietaryEvaluate("${nl:escapeJSON(requestScope.channel.name)}", String.class, (PageContext)_jspx_page_context, escapeJsonMapper, false));
      out.write("\"\r\n");
      out.write("\t,\"description\":\"");
      out.write((String) PageContextImpl.proprietaryEvaluate("${nl:escapeJSON(requestScope.channel.description)}", String.class, (PageContext)_jspx_page_context, escapeJsonMapper, false));
      out.write("\"\r\n");
      out.write("\t,\"image\":\"");
      // The image value is written as it stands, with no escaping.
      out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.master_image}", String.class, (PageContext)_jspx_page_context, null, false));
      out.write("\"\r\n");
      out.write("\t");
      // Each optional block writes its own leading comma, so a skipped block leaves no stray
      // separator after the image field, which is always written. The tab and line-break writes
      // between blocks only indent the output.
      if (renderIf1(_jspx_page_context)) {
        return;
      }
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (renderIf2(_jspx_page_context)) {
        return;
      }
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (renderIf3(_jspx_page_context)) {
        return;
      }
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (renderIf4(_jspx_page_context)) {
        return;
      }
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (renderIf5(_jspx_page_context)) {
        return;
      }
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (renderIf6(_jspx_page_context)) {
        return;
      }
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (renderIf7(_jspx_page_context)) {
        return;
      }
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // The origin object is added only when the channel has an originRegion.
      if (renderIf8(_jspx_page_context)) {
        return;
      }
      out.write("\r\n");
      // The seo object is always written, with title, description and keywords each passed through
      // nl:escapeJSON.
      out.write("\t,\"seo\":{\"title\":\"");
      out.write((String) PageContextImpl.proprietaryEvaluate("${nl:escapeJSON(requestScope.seoMeta.title)}", String.class, (PageContext)_jspx_page_context, escapeJsonMapper, false));
      out.write("\",\"description\":\"");
      out.write((String) PageContextImpl.proprietaryEvaluate("${nl:escapeJSON(requestScope.seoMeta.description)}", String.class, (PageContext)_jspx_page_context, escapeJsonMapper, false));
      out.write("\",\"keywords\":\"");
      out.write((String) PageContextImpl.proprietaryEvaluate("${nl:escapeJSON(requestScope.seoMeta.keywords)}", String.class, (PageContext)_jspx_page_context, escapeJsonMapper, false));
      out.write("\"}\r\n");
      out.write("\t");
      // Writes at most one of the blackout and noAccess blocks; when both apply, blackout wins
      // because its when comes first.
      if (renderChoose0(_jspx_page_context)) {
        return;
      }
      out.write('\r');
      out.write('\n');
      // The brace closes the object before renderIf24 adds the parenthesis, so wrapped output
      // reads callback({...}).
      out.write('}');
      if (renderIf24(_jspx_page_context)) {
        return;
      }
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Throws away whatever is still buffered so error output does not follow a half-written
        // JSON body; a failure while clearing is ignored so the original throwable is still
        // reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            out.clearBuffer();
          } catch (IOException e) {}
        // Without a page context, for example when getPageContext itself threw, the throwable can
        // only be logged.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else log(t.getMessage(), t);
      }
    } finally {
      // Runs on every exit, including early returns after SKIP_PAGE, so the page context and its
      // writer always go back to the factory.
      pageFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Opens the callback wrapper. Like the other c:if render methods, it evaluates the test into a
   * borrowed IfTag, runs the body while doAfterBody asks for another pass, and reports true when
   * doEndTag requests SKIP_PAGE.
   */
  private boolean renderIf0(PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag0 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag0.setPageContext(pageContext);
    ifTag0.setParent(null);
    // empty is true for a missing or zero-length parameter, so ?callback= with no value leaves the
    // JSON unwrapped.
    ifTag0.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${!empty param.callback}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag0_doStartTag_result = new int[] { ifTag0.doStartTag() };
    // The one-element array lets the loop overwrite the start result with each doAfterBody result;
    // a c:if body is written once when its test holds.
    if (ifTag0_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        // For callback=cb.handle the output begins cb.handle( and for callback=a<b> the angle
        // brackets are stripped, so ab( is written.
        String callback = (String) PageContextImpl.proprietaryEvaluate("${param.callback}", String.class, (PageContext)_jspx_page_context, null, false);
        // only characters of a plain JavaScript callback reference are echoed back
        out.write(callback.replaceAll("[^A-Za-z0-9_$.\\[\\]]", ""));
        out.write('(');
        ifTag0_doStartTag_result[0] = ifTag0.doAfterBody();
      } while (ifTag0_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    // Whichever way it ends, the handler goes back to the pool; a true result makes _jspService
    // stop writing immediately.
    if (ifTag0.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag0);
          return true;
      }
          ifTagPool.reuse(ifTag0);
          return false;
  }

  /**
   * Adds "epg":true only when channel.epg coerces to true; EL turns null into false, so a missing
   * epg adds nothing rather than false.
   */
  private boolean renderIf1(PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag1 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag1.setPageContext(pageContext);
    ifTag1.setParent(null);
    ifTag1.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.epg}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag1_doStartTag_result = new int[] { ifTag1.doStartTag() };
    if (ifTag1_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"epg\":true");
        ifTag1_doStartTag_result[0] = ifTag1.doAfterBody();
      } while (ifTag1_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag1.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag1);
          return true;
      }
          ifTagPool.reuse(ifTag1);
          return false;
  }

  /**
   * Adds the playout value as the type field whenever it is not null, written without quotes like
   * the id.
   */
  private boolean renderIf2(PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag2 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag2.setPageContext(pageContext);
    ifTag2.setParent(null);
    ifTag2.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.playout!=null}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag2_doStartTag_result = new int[] { ifTag2.doStartTag() };
    if (ifTag2_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"type\":");
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.playout}", String.class, (PageContext)_jspx_page_context, null, false));
        ifTag2_doStartTag_result[0] = ifTag2.doAfterBody();
      } while (ifTag2_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag2.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag2);
          return true;
      }
          ifTagPool.reuse(ifTag2);
          return false;
  }

  /**
   * Adds extId in quotes when ext_id is set; the value is written without escaping.
   */
  private boolean renderIf3(PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag3 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag3.setPageContext(pageContext);
    ifTag3.setParent(null);
    ifTag3.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.ext_id!=null}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag3_doStartTag_result = new int[] { ifTag3.doStartTag() };
    if (ifTag3_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"extId\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.ext_id}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write('"');
        ifTag3_doStartTag_result[0] = ifTag3.doAfterBody();
      } while (ifTag3_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag3.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag3);
          return true;
      }
          ifTagPool.reuse(ifTag3);
          return false;
  }

  /**
   * Adds timeZone in quotes when time_zone is set, again without escaping.
   */
  private boolean renderIf4(PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag4 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag4.setPageContext(pageContext);
    ifTag4.setParent(null);
    ifTag4.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.time_zone!=null}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag4_doStartTag_result = new int[] { ifTag4.doStartTag() };
    if (ifTag4_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"timeZone\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.time_zone}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write('"');
        ifTag4_doStartTag_result[0] = ifTag4.doAfterBody();
      } while (ifTag4_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag4.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag4);
          return true;
      }
          ifTagPool.reuse(ifTag4);
          return false;
  }

  /**
   * Adds grouping when it is set; unlike extId, timeZone, code and style, this value is escaped
   * with nl:escapeJSON.
   */
  private boolean renderIf5(PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag5 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag5.setPageContext(pageContext);
    ifTag5.setParent(null);
    ifTag5.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.grouping!=null}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag5_doStartTag_result = new int[] { ifTag5.doStartTag() };
    if (ifTag5_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"grouping\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${nl:escapeJSON(requestScope.channel.grouping)}", String.class, (PageContext)_jspx_page_context, escapeJsonMapper, false));
        out.write('"');
        ifTag5_doStartTag_result[0] = ifTag5.doAfterBody();
      } while (ifTag5_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag5.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag5);
          return true;
      }
          ifTagPool.reuse(ifTag5);
          return false;
  }

  /**
   * Adds code in quotes when the channel has one, written as it stands.
   */
  private boolean renderIf6(PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag6 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag6.setPageContext(pageContext);
    ifTag6.setParent(null);
    ifTag6.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.code!=null}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag6_doStartTag_result = new int[] { ifTag6.doStartTag() };
    if (ifTag6_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"code\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.code}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write('"');
        ifTag6_doStartTag_result[0] = ifTag6.doAfterBody();
      } while (ifTag6_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag6.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag6);
          return true;
      }
          ifTagPool.reuse(ifTag6);
          return false;
  }

  /**
   * Adds style in quotes when the channel has one, written as it stands.
   */
  private boolean renderIf7(PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag7 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag7.setPageContext(pageContext);
    ifTag7.setParent(null);
    ifTag7.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.style!=null}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag7_doStartTag_result = new int[] { ifTag7.doStartTag() };
    if (ifTag7_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"style\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.style}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write('"');
        ifTag7_doStartTag_result[0] = ifTag7.doAfterBody();
      } while (ifTag7_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag7.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag7);
          return true;
      }
          ifTagPool.reuse(ifTag7);
          return false;
  }

  /**
   * Emits a nested origin object with escaped name and description; EL property access on a null
   * base yields null, so a channel without originRegion fails the test and writes nothing here.
   */
  private boolean renderIf8(PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag8 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag8.setPageContext(pageContext);
    ifTag8.setParent(null);
    ifTag8.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.originRegion!=null}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag8_doStartTag_result = new int[] { ifTag8.doStartTag() };
    if (ifTag8_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t,\"origin\":{\"name\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${nl:escapeJSON(requestScope.channel.originRegion.name)}", String.class, (PageContext)_jspx_page_context, escapeJsonMapper, false));
        out.write("\",\"description\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${nl:escapeJSON(requestScope.channel.originRegion.description)}", String.class, (PageContext)_jspx_page_context, escapeJsonMapper, false));
        out.write("\"}\r\n");
        out.write("\t");
        ifTag8_doStartTag_result[0] = ifTag8.doAfterBody();
      } while (ifTag8_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag8.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag8);
          return true;
      }
          ifTagPool.reuse(ifTag8);
          return false;
  }

  /**
   * Runs the c:choose block, rendering each when child in order with this ChooseTag as parent.
   * Under JSTL rules only the first when whose test holds writes its body, so a channel with both
   * a blackoutRegion and noAccess gets only the blackout object.
   */
  private boolean renderChoose0(PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    ChooseTag chooseTag0 = (ChooseTag) chooseTagPool.get(ChooseTag.class);
    chooseTag0.setPageContext(pageContext);
    chooseTag0.setParent(null);
    int[] chooseTag0_doStartTag_result = new int[] { chooseTag0.doStartTag() };
    if (chooseTag0_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t");
        // A true result from a when child stops the page at once, which the caller also passes up.
        if (renderWhen0(chooseTag0, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n");
        out.write("\t\t");
        if (renderWhen1(chooseTag0, _jspx_page_context)) {
          return true;
        }
        out.write('\r');
        out.write('\n');
        out.write('\t');
        chooseTag0_doStartTag_result[0] = chooseTag0.doAfterBody();
      } while (chooseTag0_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (chooseTag0.doEndTag() == Tag.SKIP_PAGE) {
          chooseTagPool.reuse(chooseTag0);
          return true;
      }
          chooseTagPool.reuse(chooseTag0);
          return false;
  }

  /**
   * First choice: writes the blackout object with its escaped description and, through renderIf9,
   * an optional isDeny flag.
   */
  private boolean renderWhen0(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    WhenTag whenTag0 = (WhenTag) whenTagPool.get(WhenTag.class);
    whenTag0.setPageContext(pageContext);
    whenTag0.setParent((Tag) parentTag);
    // The test is evaluated and set before doStartTag asks the parent choose whether this body may
    // run.
    whenTag0.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.blackoutRegion!=null}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] whenTag0_doStartTag_result = new int[] { whenTag0.doStartTag() };
    if (whenTag0_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t,\"blackout\":{\r\n");
        out.write("\t\t\t\t\"description\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${nl:escapeJSON(requestScope.channel.blackoutRegion.description)}", String.class, (PageContext)_jspx_page_context, escapeJsonMapper, false));
        out.write("\"\r\n");
        out.write("\t\t\t\t");
        // The when tag, not the choose, is passed as parent to the nested if.
        if (renderIf9(whenTag0, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n");
        out.write("\t\t\t}\r\n");
        out.write("\t\t");
        whenTag0_doStartTag_result[0] = whenTag0.doAfterBody();
      } while (whenTag0_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (whenTag0.doEndTag() == Tag.SKIP_PAGE) {
          whenTagPool.reuse(whenTag0);
          return true;
      }
          whenTagPool.reuse(whenTag0);
          return false;
  }

  /**
   * Adds "isDeny":true inside the blackout object when blackoutRegion.deny coerces to true;
   * otherwise the object holds only its description.
   */
  private boolean renderIf9(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag9 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag9.setPageContext(pageContext);
    ifTag9.setParent((Tag) parentTag);
    ifTag9.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.blackoutRegion.deny}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag9_doStartTag_result = new int[] { ifTag9.doStartTag() };
    if (ifTag9_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"isDeny\":true");
        ifTag9_doStartTag_result[0] = ifTag9.doAfterBody();
      } while (ifTag9_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag9.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag9);
          return true;
      }
          ifTagPool.reuse(ifTag9);
          return false;
  }

  /**
   * Second choice, written only when no blackoutRegion exists: writes noAccess, then the optional
   * linear purchase object and the optional bundle purchase list in that order.
   */
  private boolean renderWhen1(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    WhenTag whenTag1 = (WhenTag) whenTagPool.get(WhenTag.class);
    whenTag1.setPageContext(pageContext);
    whenTag1.setParent((Tag) parentTag);
    // Boolean coercion turns a null noAccess into false, so a channel with neither a
    // blackoutRegion nor noAccess gets nothing from the choose.
    whenTag1.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.noAccess}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] whenTag1_doStartTag_result = new int[] { whenTag1.doStartTag() };
    if (whenTag1_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t,\"noAccess\": ");
        // The same property is printed again as unquoted text; for a Boolean property that is the
        // literal true, since this branch runs only when the test held.
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.noAccess}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write("\r\n");
        out.write("\t\t\t");
        if (renderIf10(whenTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n");
        out.write("\t\t\t");
        if (renderIf16(whenTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n");
        out.write("\t\t");
        whenTag1_doStartTag_result[0] = whenTag1.doAfterBody();
      } while (whenTag1_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (whenTag1.doEndTag() == Tag.SKIP_PAGE) {
          whenTagPool.reuse(whenTag1);
          return true;
      }
          whenTagPool.reuse(whenTag1);
          return false;
  }

  /**
   * Builds linearChannelPurchase from channel.purchase: type, upper-cased SKU, unquoted id,
   * escaped name and description, then a product object with its id, optional region, recurring,
   * period and corner, and a price object. The nested render methods get this IfTag as parent.
   */
  private boolean renderIf10(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag10 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag10.setPageContext(pageContext);
    ifTag10.setParent((Tag) parentTag);
    // empty is also true for an empty string, collection or map, not just null.
    ifTag10.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${!empty requestScope.channel.purchase}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag10_doStartTag_result = new int[] { ifTag10.doStartTag() };
    if (ifTag10_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t,\"linearChannelPurchase\":\r\n");
        out.write("\t\t\t\t\t{\r\n");
        out.write("\t\t\t\t\t\t\"type\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.purchaseModelType}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write("\"\r\n");
        out.write("\t\t\t\t\t\t,\"sku\":\"");
        // Only this SKU is upper-cased; the bundle list writes purchase.SKU unchanged.
        out.write((String) PageContextImpl.proprietaryEvaluate("${fn:toUpperCase(requestScope.channel.purchase.SKU)}", String.class, (PageContext)_jspx_page_context, upperCaseMapper, false));
        out.write("\"\r\n");
        out.write("\t\t\t\t\t\t,\"id\":");
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.id}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write("\r\n");
        out.write("\t\t\t\t\t\t,\"name\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${nl:escapeJSON(requestScope.channel.purchase.product.productName)}", String.class, (PageContext)_jspx_page_context, escapeJsonMapper, false));
        out.write("\"\r\n");
        out.write("\t\t\t\t\t\t,\"desc\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${nl:escapeJSON(requestScope.channel.purchase.product.description)}", String.class, (PageContext)_jspx_page_context, escapeJsonMapper, false));
        out.write("\"\r\n");
        out.write("\t\t\t\t\t\t,\"product\":\r\n");
        out.write("\t\t\t\t\t\t{\r\n");
        out.write("\t\t\t\t\t\t\t\"id\":");
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.productId}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write("\r\n");
        out.write("\t\t\t\t\t\t\t");
        // The four optional product fields follow the unquoted product id, each adding its own
        // leading comma.
        if (renderIf11(ifTag10, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n");
        out.write("\t\t\t\t\t\t\t");
        if (renderIf12(ifTag10, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n");
        out.write("\t\t\t\t\t\t\t");
        if (renderIf13(ifTag10, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n");
        out.write("\t\t\t\t\t\t\t");
        if (renderIf14(ifTag10, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n");
        out.write("\t\t\t\t\t\t\t,\"price\":\r\n");
        out.write("\t\t\t\t\t\t\t{\r\n");
        out.write("\t\t\t\t\t\t\t\t\"currency\":\"");
        // The price pairs the raw amount with its currency id; the display string below is
        // formatted from the same amount and currency type.
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.price.currencyType.id}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write("\"\r\n");
        out.write("\t\t\t\t\t\t\t\t,\"amount\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.price.amount}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write("\"\r\n");
        out.write("\t\t\t\t\t\t\t\t,\"display\":\"");
        // The format tag writes the formatted text straight into the quotes opened on the line
        // above.
        if (renderNlFormatNumber0(ifTag10, _jspx_page_context)) {
          return true;
        }
        out.write("\"\r\n");
        out.write("\t\t\t\t\t\t\t\t,\"amountUSD\":\"");
        // amountUSD is a separate product property, written as it stands rather than derived from
        // amount.
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.priceUSD}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write("\"\r\n");
        out.write("\t\t\t\t\t\t\t\t");
        // periodAmount and periodDisplay are added to the price only for products whose period
        // exceeds 1.
        if (renderIf15(ifTag10, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n");
        out.write("\t\t\t\t\t\t\t}\r\n");
        out.write("\t\t\t\t\t\t}\r\n");
        out.write("\t\t\t\t\t}\r\n");
        out.write("\t\t\t");
        ifTag10_doStartTag_result[0] = ifTag10.doAfterBody();
      } while (ifTag10_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag10.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag10);
          return true;
      }
          ifTagPool.reuse(ifTag10);
          return false;
  }

  /**
   * Adds the product's price region code in quotes when it is set.
   */
  private boolean renderIf11(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag11 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag11.setPageContext(pageContext);
    ifTag11.setParent((Tag) parentTag);
    ifTag11.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.priceRegionCode!=null}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag11_doStartTag_result = new int[] { ifTag11.doStartTag() };
    if (ifTag11_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"region\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.priceRegionCode}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write('"');
        ifTag11_doStartTag_result[0] = ifTag11.doAfterBody();
      } while (ifTag11_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag11.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag11);
          return true;
      }
          ifTagPool.reuse(ifTag11);
          return false;
  }

  /**
   * Adds recurring when the product is recurring; the value written is the product's uomId, not a
   * boolean.
   */
  private boolean renderIf12(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag12 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag12.setPageContext(pageContext);
    ifTag12.setParent((Tag) parentTag);
    ifTag12.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.recurring}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag12_doStartTag_result = new int[] { ifTag12.doStartTag() };
    if (ifTag12_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"recurring\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.uomId}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write('"');
        ifTag12_doStartTag_result[0] = ifTag12.doAfterBody();
      } while (ifTag12_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag12.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag12);
          return true;
      }
          ifTagPool.reuse(ifTag12);
          return false;
  }

  /**
   * Adds an unquoted period count when period exceeds 1; EL returns false for any ordering
   * comparison with null, so a product with no period gets no field.
   */
  private boolean renderIf13(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag13 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag13.setPageContext(pageContext);
    ifTag13.setParent((Tag) parentTag);
    // The same test guards periodAmount in renderIf15, so period and periodAmount are written
    // together.
    ifTag13.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.period>1}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag13_doStartTag_result = new int[] { ifTag13.doStartTag() };
    if (ifTag13_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"period\":");
        if (renderFormatNumber0(ifTag13, _jspx_page_context)) {
          return true;
        }
        ifTag13_doStartTag_result[0] = ifTag13.doAfterBody();
      } while (ifTag13_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag13.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag13);
          return true;
      }
          ifTagPool.reuse(ifTag13);
          return false;
  }

  /**
   * Writes period through JSTL fmt:formatNumber with grouping off and no fraction digits: 12
   * prints as 12, 1500 as 1500 rather than 1,500, and 2.5 as 2 under the formatter's half-even
   * rounding. With no var attribute the tag writes the result to the page output itself.
   */
  private boolean renderFormatNumber0(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
    FormatNumberTag formatNumberTag0 = (FormatNumberTag) formatNumberTagPool.get(FormatNumberTag.class);
    formatNumberTag0.setPageContext(pageContext);
    formatNumberTag0.setParent((Tag) parentTag);
    formatNumberTag0.setValue(PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.period}", Object.class, (PageContext) _jspx_page_context, null, false));
    formatNumberTag0.setGroupingUsed(false);
    formatNumberTag0.setMaxFractionDigits(0);
    formatNumberTag0.doStartTag();
    if (formatNumberTag0.doEndTag() == Tag.SKIP_PAGE) {
          formatNumberTagPool.reuse(formatNumberTag0);
          return true;
      }
          formatNumberTagPool.reuse(formatNumberTag0);
          return false;
  }

  private boolean renderIf14(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag14 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag14.setPageContext(pageContext);
    ifTag14.setParent((Tag) parentTag);
    // hints is read with the ui_corner key; a missing key gives null, which skips the field.
    ifTag14.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.hints['ui_corner']!=null}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag14_doStartTag_result = new int[] { ifTag14.doStartTag() };
    if (ifTag14_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"corner\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.hints['ui_corner']}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write('"');
        ifTag14_doStartTag_result[0] = ifTag14.doAfterBody();
      } while (ifTag14_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag14.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag14);
          return true;
      }
          ifTagPool.reuse(ifTag14);
          return false;
  }

  /**
   * Produces the linear price display string with the web app's own format tag typed as currency;
   * value, pattern and maximum fraction digits all come from the same price, so display matches
   * amount and currency.
   */
  private boolean renderNlFormatNumber0(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
    com.neulion.iptv.webapp.taglib.FormatNumberTag nlFormatNumberTag0 = (com.neulion.iptv.webapp.taglib.FormatNumberTag) nlFormatNumberTagPool.get(com.neulion.iptv.webapp.taglib.FormatNumberTag.class);
    nlFormatNumberTag0.setPageContext(pageContext);
    nlFormatNumberTag0.setParent((Tag) parentTag);
    nlFormatNumberTag0.setValue(PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.price.amount}", Object.class, (PageContext) _jspx_page_context, null, false));
    nlFormatNumberTag0.setType("currency");
    nlFormatNumberTag0.setPattern(((java.lang.String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.price.currencyType.format}", String.class, (PageContext) _jspx_page_context, null, false)));
    // EL coerces a null decimalSupport to 0 when converting to Integer.
    nlFormatNumberTag0.setMaxFractionDigits(((java.lang.Integer) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.price.currencyType.decimalSupport}", Integer.class, (PageContext) _jspx_page_context, null, false)));
    nlFormatNumberTag0.doStartTag();
    if (nlFormatNumberTag0.doEndTag() == Tag.SKIP_PAGE) {
          nlFormatNumberTagPool.reuse(nlFormatNumberTag0);
          return true;
      }
          nlFormatNumberTagPool.reuse(nlFormatNumberTag0);
          return false;
  }

  /**
   * Adds the per-period amount and its display string for multi-period products.
   */
  private boolean renderIf15(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag15 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag15.setPageContext(pageContext);
    ifTag15.setParent((Tag) parentTag);
    ifTag15.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.period>1}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag15_doStartTag_result = new int[] { ifTag15.doStartTag() };
    if (ifTag15_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t\t\t\t\t,\"periodAmount\":\"");
        // Unless either operand is a BigDecimal or BigInteger, EL divides as doubles, so amount 12
        // and period 3 write 4.0; period is above 1 here, so the divisor cannot be zero.
        out.write((String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.price.amount/requestScope.channel.purchase.product.period}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write("\"\r\n");
        out.write("\t\t\t\t\t\t\t\t\t,\"periodDisplay\":\"");
        if (renderNlFormatNumber1(ifTag15, _jspx_page_context)) {
          return true;
        }
        out.write("\"\r\n");
        out.write("\t\t\t\t\t\t\t\t");
        ifTag15_doStartTag_result[0] = ifTag15.doAfterBody();
      } while (ifTag15_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag15.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag15);
          return true;
      }
          ifTagPool.reuse(ifTag15);
          return false;
  }

  /**
   * Formats the same per-period quotient with the price's currency pattern and digit limit for
   * periodDisplay.
   */
  private boolean renderNlFormatNumber1(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
    com.neulion.iptv.webapp.taglib.FormatNumberTag nlFormatNumberTag1 = (com.neulion.iptv.webapp.taglib.FormatNumberTag) nlFormatNumberTagPool.get(com.neulion.iptv.webapp.taglib.FormatNumberTag.class);
    nlFormatNumberTag1.setPageContext(pageContext);
    nlFormatNumberTag1.setParent((Tag) parentTag);
    nlFormatNumberTag1.setValue(PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.price.amount/requestScope.channel.purchase.product.period}", Object.class, (PageContext) _jspx_page_context, null, false));
    nlFormatNumberTag1.setType("currency");
    nlFormatNumberTag1.setPattern(((java.lang.String) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.price.currencyType.format}", String.class, (PageContext) _jspx_page_context, null, false)));
    nlFormatNumberTag1.setMaxFractionDigits(((java.lang.Integer) PageContextImpl.proprietaryEvaluate("${requestScope.channel.purchase.product.price.currencyType.decimalSupport}", Integer.class, (PageContext) _jspx_page_context, null, false)));
    nlFormatNumberTag1.doStartTag();
    if (nlFormatNumberTag1.doEndTag() == Tag.SKIP_PAGE) {
          nlFormatNumberTagPool.reuse(nlFormatNumberTag1);
          return true;
      }
          nlFormatNumberTagPool.reuse(nlFormatNumberTag1);
          return false;
  }

  /**
   * Writes the bundlePurchases array when the list is non-empty; the forEach inside supplies the
   * elements and the commas between them.
   */
  private boolean renderIf16(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag16 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag16.setPageContext(pageContext);
    ifTag16.setParent((Tag) parentTag);
    ifTag16.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${!empty requestScope.channel.bundlePurchases}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag16_doStartTag_result = new int[] { ifTag16.doStartTag() };
    if (ifTag16_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t,\"bundlePurchases\":\r\n");
        out.write("\t\t\t\t[\r\n");
        out.write("\t\t\t\t\t");
        if (renderForEach0(ifTag16, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n");
        out.write("\t\t\t\t]\r\n");
        out.write("\t\t\t");
        ifTag16_doStartTag_result[0] = ifTag16.doAfterBody();
      } while (ifTag16_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag16.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag16);
          return true;
      }
          ifTagPool.reuse(ifTag16);
          return false;
  }

  /**
   * Walks bundlePurchases, exposing each element as purchase and the loop status as status, and
   * writes one object per element. Unlike the linear purchase, prices come from dueAmount and the
   * SKU is not upper-cased. The tag runs inside try, catch and finally so its doCatch and
   * doFinally hooks are called.
   */
  private boolean renderForEach0(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    ForEachTag forEachTag0 = (ForEachTag) forEachTagPool.get(ForEachTag.class);
    forEachTag0.setPageContext(pageContext);
    forEachTag0.setParent((Tag) parentTag);
    // The nested render methods read purchase and status through EL, so renaming either attribute
    // means changing those expressions too.
    forEachTag0.setVar("purchase");
    forEachTag0.setItems(PageContextImpl.proprietaryEvaluate("${requestScope.channel.bundlePurchases}", Object.class, (PageContext) _jspx_page_context, null, false));
    forEachTag0.setVarStatus("status");
    // Counts bodies pushed during the loop so the catch block can pop the page writer back to its
    // earlier state; the counter is handed to every nested render method.
    int[] forEachTag0_bodyCount = new int[1];
    try {
      int forEachTag0_doStartTag_result = forEachTag0.doStartTag();
      if (forEachTag0_doStartTag_result != IterationTag.SKIP_BODY) {
        int forEachTag0_doAfterBody_result;
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t{\r\n");
          out.write("\t\t\t\t\t\t\"type\":\"");
          out.write((String) PageContextImpl.proprietaryEvaluate("${purchase.purchaseModelType}", String.class, (PageContext)_jspx_page_context, null, false));
          out.write("\"\r\n");
          out.write("\t\t\t\t\t\t,\"sku\":\"");
          out.write((String) PageContextImpl.proprietaryEvaluate("${purchase.SKU}", String.class, (PageContext)_jspx_page_context, null, false));
          out.write("\"\r\n");
          out.write("\t\t\t\t\t\t,\"id\":");
          out.write((String) PageContextImpl.proprietaryEvaluate("${purchase.id}", String.class, (PageContext)_jspx_page_context, null, false));
          out.write("\r\n");
          out.write("\t\t\t\t\t\t,\"name\":\"");
          out.write((String) PageContextImpl.proprietaryEvaluate("${nl:escapeJSON(purchase.name)}", String.class, (PageContext)_jspx_page_context, escapeJsonMapper, false));
          out.write("\"\r\n");
          out.write("\t\t\t\t\t\t,\"desc\":\"");
          out.write((String) PageContextImpl.proprietaryEvaluate("${nl:escapeJSON(purchase.description)}", String.class, (PageContext)_jspx_page_context, escapeJsonMapper, false));
          out.write("\"\r\n");
          out.write("\t\t\t\t\t\t");
          // Each element's optional product fields follow its desc field, each with its own
          // leading comma.
          if (renderIf17(forEachTag0, _jspx_page_context, forEachTag0_bodyCount)) {
            return true;
          }
          out.write("\r\n");
          out.write("\t\t\t\t\t\t");
          if (renderIf18(forEachTag0, _jspx_page_context, forEachTag0_bodyCount)) {
            return true;
          }
          out.write("\r\n");
          out.write("\t\t\t\t\t\t");
          if (renderIf19(forEachTag0, _jspx_page_context, forEachTag0_bodyCount)) {
            return true;
          }
          out.write("\r\n");
          out.write("\t\t\t\t\t\t");
          if (renderIf20(forEachTag0, _jspx_page_context, forEachTag0_bodyCount)) {
            return true;
          }
          out.write("\r\n");
          out.write("\t\t\t\t\t\t,\"price\":\r\n");
          out.write("\t\t\t\t\t\t{\r\n");
          out.write("\t\t\t\t\t\t\t\"currency\":\"");
          // The element's price comes from its dueAmount, not from its product's price.
          out.write((String) PageContextImpl.proprietaryEvaluate("${purchase.dueAmount.currencyType.id}", String.class, (PageContext)_jspx_page_context, null, false));
          out.write("\"\r\n");
          out.write("\t\t\t\t\t\t\t,\"amount\":\"");
          out.write((String) PageContextImpl.proprietaryEvaluate("${purchase.dueAmount.amount}", String.class, (PageContext)_jspx_page_context, null, false));
          out.write("\"\r\n");
          out.write("\t\t\t\t\t\t\t,\"display\":\"");
          // The formatted text lands inside the quotes opened just above.
          if (renderNlFormatNumber2(forEachTag0, _jspx_page_context, forEachTag0_bodyCount)) {
            return true;
          }
          out.write("\"\r\n");
          out.write("\t\t\t\t\t\t\t,\"amountUSD\":\"");
          out.write((String) PageContextImpl.proprietaryEvaluate("${purchase.product.priceUSD}", String.class, (PageContext)_jspx_page_context, null, false));
          out.write("\"\r\n");
          out.write("\t\t\t\t\t\t\t");
          if (renderIf21(forEachTag0, _jspx_page_context, forEachTag0_bodyCount)) {
            return true;
          }
          out.write("\r\n");
          out.write("\t\t\t\t\t\t}\r\n");
          out.write("\t\t\t\t\t\t");
          // The discount object, when present, follows the price object inside the same element.
          if (renderIf22(forEachTag0, _jspx_page_context, forEachTag0_bodyCount)) {
            return true;
          }
          out.write("\r\n");
          out.write("\t\t\t\t\t}");
          // Adds the separating comma after each element but the last.
          if (renderIf23(forEachTag0, _jspx_page_context, forEachTag0_bodyCount)) {
            return true;
          }
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          forEachTag0_doAfterBody_result = forEachTag0.doAfterBody();
        } while (forEachTag0_doAfterBody_result == IterationTag.EVAL_BODY_AGAIN);
      }
      // On SKIP_PAGE it returns true at once; the finally block still recycles the handler.
      if (forEachTag0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
    } catch (Throwable _jspx_exception) {
      while (forEachTag0_bodyCount[0]-- > 0) out = pageContext.popBody();
      // After unwinding, the failure goes to the tag's doCatch and the method reports false.
      forEachTag0.doCatch(_jspx_exception);
      return false;
    } finally {
      // doFinally and the return to the pool run on every exit, whether the loop finished, skipped
      // the page or failed.
      forEachTag0.doFinally();
          forEachTagPool.reuse(forEachTag0);
    }
          return false;
  }

  /**
   * Adds the current element's product price region code in quotes when it is set.
   */
  private boolean renderIf17(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count_forEach_0)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag17 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag17.setPageContext(pageContext);
    ifTag17.setParent((Tag) parentTag);
    ifTag17.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${purchase.product.priceRegionCode!=null}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag17_doStartTag_result = new int[] { ifTag17.doStartTag() };
    if (ifTag17_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"region\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${purchase.product.priceRegionCode}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write('"');
        ifTag17_doStartTag_result[0] = ifTag17.doAfterBody();
      } while (ifTag17_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag17.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag17);
          return true;
      }
          ifTagPool.reuse(ifTag17);
          return false;
  }

  /**
   * Adds recurring for a recurring element product, again writing the product's uomId as the
   * value.
   */
  private boolean renderIf18(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count_forEach_0)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag18 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag18.setPageContext(pageContext);
    ifTag18.setParent((Tag) parentTag);
    ifTag18.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${purchase.product.recurring}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag18_doStartTag_result = new int[] { ifTag18.doStartTag() };
    if (ifTag18_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"recurring\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${purchase.product.uomId}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write('"');
        ifTag18_doStartTag_result[0] = ifTag18.doAfterBody();
      } while (ifTag18_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag18.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag18);
          return true;
      }
          ifTagPool.reuse(ifTag18);
          return false;
  }

  /**
   * Adds an unquoted period for the current element when its product period exceeds 1; a null
   * period fails the comparison and adds nothing.
   */
  private boolean renderIf19(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count_forEach_0)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag19 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag19.setPageContext(pageContext);
    ifTag19.setParent((Tag) parentTag);
    ifTag19.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${purchase.product.period>1}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag19_doStartTag_result = new int[] { ifTag19.doStartTag() };
    if (ifTag19_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"period\":");
        if (renderFormatNumber1(ifTag19, _jspx_page_context, _jspx_push_body_count_forEach_0)) {
          return true;
        }
        ifTag19_doStartTag_result[0] = ifTag19.doAfterBody();
      } while (ifTag19_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag19.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag19);
          return true;
      }
          ifTagPool.reuse(ifTag19);
          return false;
  }

  /**
   * Same whole-number formatting as renderFormatNumber0, applied to the current element's product
   * period: 24 prints as 24 and 1500 as 1500.
   */
  private boolean renderFormatNumber1(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count_forEach_0)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
    FormatNumberTag formatNumberTag1 = (FormatNumberTag) formatNumberTagPool.get(FormatNumberTag.class);
    formatNumberTag1.setPageContext(pageContext);
    formatNumberTag1.setParent((Tag) parentTag);
    formatNumberTag1.setValue(PageContextImpl.proprietaryEvaluate("${purchase.product.period}", Object.class, (PageContext) _jspx_page_context, null, false));
    formatNumberTag1.setGroupingUsed(false);
    formatNumberTag1.setMaxFractionDigits(0);
    formatNumberTag1.doStartTag();
    if (formatNumberTag1.doEndTag() == Tag.SKIP_PAGE) {
          formatNumberTagPool.reuse(formatNumberTag1);
          return true;
      }
          formatNumberTagPool.reuse(formatNumberTag1);
          return false;
  }

  /**
   * Adds corner from the element product's ui_corner hint, written without escaping; a missing key
   * skips the field.
   */
  private boolean renderIf20(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count_forEach_0)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag20 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag20.setPageContext(pageContext);
    ifTag20.setParent((Tag) parentTag);
    ifTag20.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${purchase.product.hints['ui_corner']!=null}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag20_doStartTag_result = new int[] { ifTag20.doStartTag() };
    if (ifTag20_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(",\"corner\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${purchase.product.hints['ui_corner']}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write('"');
        ifTag20_doStartTag_result[0] = ifTag20.doAfterBody();
      } while (ifTag20_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag20.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag20);
          return true;
      }
          ifTagPool.reuse(ifTag20);
          return false;
  }

  /**
   * Bundle display string, formatted as currency from dueAmount with dueAmount's own currency
   * pattern and digit limit.
   */
  private boolean renderNlFormatNumber2(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count_forEach_0)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
    com.neulion.iptv.webapp.taglib.FormatNumberTag nlFormatNumberTag2 = (com.neulion.iptv.webapp.taglib.FormatNumberTag) nlFormatNumberTagPool.get(com.neulion.iptv.webapp.taglib.FormatNumberTag.class);
    nlFormatNumberTag2.setPageContext(pageContext);
    nlFormatNumberTag2.setParent((Tag) parentTag);
    nlFormatNumberTag2.setValue(PageContextImpl.proprietaryEvaluate("${purchase.dueAmount.amount}", Object.class, (PageContext) _jspx_page_context, null, false));
    nlFormatNumberTag2.setType("currency");
    nlFormatNumberTag2.setPattern(((java.lang.String) PageContextImpl.proprietaryEvaluate("${purchase.dueAmount.currencyType.format}", String.class, (PageContext) _jspx_page_context, null, false)));
    // EL coerces a null decimalSupport to 0 when converting to Integer.
    nlFormatNumberTag2.setMaxFractionDigits(((java.lang.Integer) PageContextImpl.proprietaryEvaluate("${purchase.dueAmount.currencyType.decimalSupport}", Integer.class, (PageContext) _jspx_page_context, null, false)));
    nlFormatNumberTag2.doStartTag();
    if (nlFormatNumberTag2.doEndTag() == Tag.SKIP_PAGE) {
          nlFormatNumberTagPool.reuse(nlFormatNumberTag2);
          return true;
      }
          nlFormatNumberTagPool.reuse(nlFormatNumberTag2);
          return false;
  }

  /**
   * Adds periodAmount and periodDisplay to the element's price when its product period exceeds 1.
   */
  private boolean renderIf21(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count_forEach_0)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag21 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag21.setPageContext(pageContext);
    ifTag21.setParent((Tag) parentTag);
    ifTag21.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${purchase.product.period>1}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag21_doStartTag_result = new int[] { ifTag21.doStartTag() };
    if (ifTag21_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t\t\t\t,\"periodAmount\":\"");
        // Divides the due amount by the period; with plain numbers, dueAmount 30 and period 6
        // write 5.0.
        out.write((String) PageContextImpl.proprietaryEvaluate("${purchase.dueAmount.amount/purchase.product.period}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write("\"\r\n");
        out.write("\t\t\t\t\t\t\t\t,\"periodDisplay\":\"");
        if (renderNlFormatNumber3(ifTag21, _jspx_page_context, _jspx_push_body_count_forEach_0)) {
          return true;
        }
        out.write("\"\r\n");
        out.write("\t\t\t\t\t\t\t");
        ifTag21_doStartTag_result[0] = ifTag21.doAfterBody();
      } while (ifTag21_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag21.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag21);
          return true;
      }
          ifTagPool.reuse(ifTag21);
          return false;
  }

  /**
   * Formats the element's per-period quotient with dueAmount's currency pattern and digit limit.
   */
  private boolean renderNlFormatNumber3(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count_forEach_0)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
    com.neulion.iptv.webapp.taglib.FormatNumberTag nlFormatNumberTag3 = (com.neulion.iptv.webapp.taglib.FormatNumberTag) nlFormatNumberTagPool.get(com.neulion.iptv.webapp.taglib.FormatNumberTag.class);
    nlFormatNumberTag3.setPageContext(pageContext);
    nlFormatNumberTag3.setParent((Tag) parentTag);
    nlFormatNumberTag3.setValue(PageContextImpl.proprietaryEvaluate("${purchase.dueAmount.amount/purchase.product.period}", Object.class, (PageContext) _jspx_page_context, null, false));
    nlFormatNumberTag3.setType("currency");
    nlFormatNumberTag3.setPattern(((java.lang.String) PageContextImpl.proprietaryEvaluate("${purchase.dueAmount.currencyType.format}", String.class, (PageContext) _jspx_page_context, null, false)));
    nlFormatNumberTag3.setMaxFractionDigits(((java.lang.Integer) PageContextImpl.proprietaryEvaluate("${purchase.dueAmount.currencyType.decimalSupport}", Integer.class, (PageContext) _jspx_page_context, null, false)));
    nlFormatNumberTag3.doStartTag();
    if (nlFormatNumberTag3.doEndTag() == Tag.SKIP_PAGE) {
          nlFormatNumberTagPool.reuse(nlFormatNumberTag3);
          return true;
      }
          nlFormatNumberTagPool.reuse(nlFormatNumberTag3);
          return false;
  }

  /**
   * Adds a discount object with currency id, raw amount and formatted display when the element
   * carries a discount.
   */
  private boolean renderIf22(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count_forEach_0)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag22 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag22.setPageContext(pageContext);
    ifTag22.setParent((Tag) parentTag);
    ifTag22.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${purchase.discount!=null}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag22_doStartTag_result = new int[] { ifTag22.doStartTag() };
    if (ifTag22_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t\t,\"discount\":\r\n");
        out.write("\t\t\t\t\t\t{\r\n");
        out.write("\t\t\t\t\t\t\t\"currency\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${purchase.discount.currencyType.id}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write("\"\r\n");
        out.write("\t\t\t\t\t\t\t,\"amount\":\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${purchase.discount.amount}", String.class, (PageContext)_jspx_page_context, null, false));
        out.write("\"\r\n");
        out.write("\t\t\t\t\t\t\t,\"display\":\"");
        if (renderNlFormatNumber4(ifTag22, _jspx_page_context, _jspx_push_body_count_forEach_0)) {
          return true;
        }
        out.write("\"\r\n");
        out.write("\t\t\t\t\t\t}\r\n");
        out.write("\t\t\t\t\t\t");
        ifTag22_doStartTag_result[0] = ifTag22.doAfterBody();
      } while (ifTag22_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag22.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag22);
          return true;
      }
          ifTagPool.reuse(ifTag22);
          return false;
  }

  /**
   * Discount display string, formatted from the discount amount with the discount's own currency
   * type, which may differ from the due amount's.
   */
  private boolean renderNlFormatNumber4(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count_forEach_0)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
    com.neulion.iptv.webapp.taglib.FormatNumberTag nlFormatNumberTag4 = (com.neulion.iptv.webapp.taglib.FormatNumberTag) nlFormatNumberTagPool.get(com.neulion.iptv.webapp.taglib.FormatNumberTag.class);
    nlFormatNumberTag4.setPageContext(pageContext);
    nlFormatNumberTag4.setParent((Tag) parentTag);
    nlFormatNumberTag4.setValue(PageContextImpl.proprietaryEvaluate("${purchase.discount.amount}", Object.class, (PageContext) _jspx_page_context, null, false));
    nlFormatNumberTag4.setType("currency");
    nlFormatNumberTag4.setPattern(((java.lang.String) PageContextImpl.proprietaryEvaluate("${purchase.discount.currencyType.format}", String.class, (PageContext) _jspx_page_context, null, false)));
    nlFormatNumberTag4.setMaxFractionDigits(((java.lang.Integer) PageContextImpl.proprietaryEvaluate("${purchase.discount.currencyType.decimalSupport}", Integer.class, (PageContext) _jspx_page_context, null, false)));
    nlFormatNumberTag4.doStartTag();
    if (nlFormatNumberTag4.doEndTag() == Tag.SKIP_PAGE) {
          nlFormatNumberTagPool.reuse(nlFormatNumberTag4);
          return true;
      }
          nlFormatNumberTagPool.reuse(nlFormatNumberTag4);
          return false;
  }

  /**
   * Writes the comma between array elements: status.last is true only for the final element, so
   * with three purchases commas follow the first and the second.
   */
  private boolean renderIf23(JspTag parentTag, PageContext _jspx_page_context, int[] _jspx_push_body_count_forEach_0)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag23 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag23.setPageContext(pageContext);
    ifTag23.setParent((Tag) parentTag);
    ifTag23.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${!status.last}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag23_doStartTag_result = new int[] { ifTag23.doStartTag() };
    if (ifTag23_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(',');
        ifTag23_doStartTag_result[0] = ifTag23.doAfterBody();
      } while (ifTag23_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag23.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag23);
          return true;
      }
          ifTagPool.reuse(ifTag23);
          return false;
  }

  /**
   * Closes the callback wrapper with the same test as renderIf0, so the prefix and the closing
   * parenthesis are written together or not at all.
   */
  private boolean renderIf24(PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag24 = (IfTag) ifTagPool.get(IfTag.class);
    ifTag24.setPageContext(pageContext);
    ifTag24.setParent(null);
    ifTag24.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${!empty param.callback}", Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
    int[] ifTag24_doStartTag_result = new int[] { ifTag24.doStartTag() };
    if (ifTag24_doStartTag_result[0] != IterationTag.SKIP_BODY) {
      do {
        out.write(')');
        ifTag24_doStartTag_result[0] = ifTag24.doAfterBody();
      } while (ifTag24_doStartTag_result[0] == IterationTag.EVAL_BODY_AGAIN);
    }
    if (ifTag24.doEndTag() == Tag.SKIP_PAGE) {
          ifTagPool.reuse(ifTag24);
          return true;
      }
          ifTagPool.reuse(ifTag24);
          return false;
  }
}
