package norvora.omega3.test.framework.util;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jaxen.dom.DOMXPath;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * A XPath utility class providing common utils useful for testing.
 */
public abstract class XPathTestUtils extends XMLFileTestUtils {

  /** A cache for xpaths. */
  private static Map<String, DOMXPath> xPathCache = new HashMap<String, DOMXPath>();

  /**
   * Prevent instantiation.
   */
  protected XPathTestUtils() {

    // nothing to do

  }

  /**
   * Select nodes defined by this xpath, from the specified context.
   * 
   * @param path The xpath string describing the node set to return.
   * @param context An XML node used as the context for the xpath expression.
   * @return A <code>List</code> of nodes selected by the XPath.
   * @throws Exception If the XPath cannot be compiled or evaluated.
   */
  public static List<?> select( String path, Object context )
      throws Exception {

    // The compiled expression comes from the static cache in getDOMXPath.
    return getDOMXPath(path).selectNodes(context);

  }

  /**
   * Select a single node defined by this xpath, from the specified context.
   * Limit the selection to the first node in document order.
   * 
   * @param path The xpath string describing the node set to return.
   * @param context An XML node used as the context for the xpath expression.
   * @return The first node selected by the XPath.
   * @throws Exception If the XPath cannot be compiled or evaluated.
   */
  public static Node selectSingle( String path, Object context )
      throws Exception {

    // selectSingleNode gives null when nothing matches, so this returns null rather than throwing.
    return (Node) getDOMXPath(path).selectSingleNode(context);

  }

  /**
   * Evaluate the xpath expression code specified in relation to the context
   * passed new value.
   * 
   * @param expression The xpath expression code that you want to evaluate.
   * @param context The context specifies where the retrieved value should be
   * found from.
   * @return A String representing the value retrieved from the xpath
   * expression run on the context.
   * @throws Exception If the XPath cannot be compiled or evaluated.
   */
  public static String evaluateString( String expression, Object context )
      throws Exception {

    Object exprResult = getDOMXPath(expression).evaluate(context);

    if (exprResult instanceof String) {

      return (String) exprResult;

    } else {

      // A non-string result becomes the context of string(.). That function always yields a
      // String, so the recursion stops after one more call.
      return evaluateString("string(.)", exprResult);

    }

  }

  /**
   * Evaluate the xpath expression code specified in relation to the context
   * passed new value.
   * 
   * @param expression The xpath expression code that you want to evaluate.
   * @param context The context specifies where the retrieved value should be
   * found from.
   * @return A Boolean representing the true of false result retrieved from
   * the xpath expression run on the context.
   * @throws Exception If the XPath cannot be compiled or evaluated.
   */
  public static boolean evaluateBoolean( String expression, Object context )
      throws Exception {

    Object exprResult = getDOMXPath(expression).evaluate(context);

    if (exprResult instanceof Boolean) {

      return ((Boolean) exprResult).booleanValue();

    } else {

      // The boolean(.) function always yields a Boolean, so this recursion stops after one more
      // call.
      return evaluateBoolean("boolean(.)", exprResult);

    }

  }

  /**
   * Evaluate the xpath expression code specified in relation to the context
   * passed new value.
   * 
   * @param expression The xpath expression code that you want to evaluate.
   * @param context The context specifies where the retrieved value should be
   * found from.
   * @return A double primitive converted from the numerical result retrieved
   * from the xpath expression run on the context.
   * @throws Exception If the XPath cannot be compiled or evaluated.
   */
  public static double evaluateNumber( String expression, Object context )
      throws Exception {

    Object exprResult = getDOMXPath(expression).evaluate(context);

    if (exprResult instanceof Number) {

      return ((Number) exprResult).doubleValue();

    } else {

      // The number(.) function always yields a Number, so this recursion stops after one more
      // call.
      return evaluateNumber("number(.)", exprResult);

    }

  }

  /**
   * Evaluate the xpath expression code specified in relation to the context
   * passed new value.
   * 
   * @param expression The xpath expression code that you want to evaluate.
   * @param context The context specifies where the retrieved value should be
   * found from.
   * @return A int representing the numerical result retrieved from the xpath
   * expression run on the context.
   * @throws Exception If the XPath cannot be compiled or evaluated.
   */
  public static int evaluateInteger( String expression, Object context )
      throws Exception {

    Object exprResult = getDOMXPath(expression).evaluate(context);

    if (exprResult instanceof Number) {

      // intValue truncates toward zero: 3.7 gives 3, -3.7 gives -3, and NaN gives 0.
      return ((Number) exprResult).intValue();

    } else {

      return evaluateInteger("number(.)", exprResult);

    }

  }

  /**
   * Creates an DOM Document Object from an XML String.
   * 
   * @param xmlData String of XML data.
   * @return org.w3c.dom.Document
   * @throws Exception A problem parsing the XML data.
   */
  public static org.w3c.dom.Document toDOM( String xmlData )
      throws Exception {

    // This factory is left namespace unaware, unlike the ones in getDOM and getResourceAsDocument.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

    // do not resolve external entities
    factory.setFeature(
      "http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature(
      "http://xml.org/sax/features/external-parameter-entities", false);

    return factory.newDocumentBuilder()
      .parse(new InputSource(new StringReader(xmlData)));

  }

  /**
   * Uses the resource passed to create a DOM document object.
   * 
   * @param resource The complete valid path from the classpath to the
   * resource required in the org.w3c.dom.Document.
   * @return org.w3c.dom.Document of the resource specified.
   * @throws Exception Any Exception thrown will be forwarded to the caller.
   */
  public static org.w3c.dom.Document getResourceAsDocument( String resource )
      throws Exception {

    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // getResourceAsStream gives null for a missing resource, so this method does not return null
    // the way getClasspathResourceAsString does.
    InputSource inputSource = new InputSource(XPathTestUtils.class
      .getClassLoader().getResourceAsStream(resource));

    factory.setNamespaceAware(true);

    // do not resolve external entities
    factory.setFeature(
      "http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature(
      "http://xml.org/sax/features/external-parameter-entities", false);

    DocumentBuilder docBuilder = factory.newDocumentBuilder();

    return docBuilder.parse(inputSource);

  }

  /**
   * Helper method to retrieve the XPath from the xPath cache.
   * 
   * @param xPathQuery the xpath string operator to retrieve.
   * @return the DOMXPath for use in an xpath operation in the TestUtils.
   * @throws Exception Any Exception thrown will be forwarded to the caller.
   */
  protected static DOMXPath getDOMXPath( String xPathQuery ) throws Exception {

    // A null query is rejected with IllegalArgumentException, which the XPathAssert methods catch
    // like any other Exception.
    if (xPathQuery == null) {
      throw new IllegalArgumentException(
        "The XPath query string is null.");
    }

    // Compiled expressions are cached by their exact text with no size limit, so "//a" and "// a"
    // are compiled and stored separately.
    DOMXPath domXPath = xPathCache.get(xPathQuery);

    if (domXPath == null) {
      domXPath = new DOMXPath(xPathQuery);
      // Every cached expression gets the same prefix bindings, so queries can use xhtml:, jsp:,
      // norvora: and the rest without declaring them. Matching goes by namespace URI, so the
      // document may use any prefix for these namespaces.
      domXPath.addNamespace("xhtml", "http://www.w3.org/1999/xhtml");
      domXPath.addNamespace("jsp", "http://java.sun.com/JSP/Page");
      domXPath.addNamespace("norvora",
        "http://www.curamsoftware.com/norvora");
      domXPath.addNamespace("m",
        "http://www.curamsoftware.com/norvora/jde/client/pm");
      domXPath.addNamespace("pim",
        "http://www.curamsoftware.com/norvora/util/common/pim");
      domXPath.addNamespace("cm",
        "http://www.curamsoftware.com/norvora/util/common/cm");
      domXPath.addNamespace("cing",
        "http://www.curamsoftware.com/norvora/jde/client/norvora-ng");
      domXPath.addNamespace("dc",
        "http://www.curamsoftware.com/norvora/util/common/domain-config");
      domXPath.addNamespace("pc",
        "http://www.curamsoftware.com/norvora/util/common/plug-in-config");
      domXPath.addNamespace("sc",
        "http://www.curamsoftware.com/norvora/util/client/style-config");
     
      domXPath.addNamespace("webxml", "http://java.sun.com/xml/ns/j2ee");

      // The expression is cached only after all namespaces are bound, so later lookups get it
      // fully configured.
      xPathCache.put(xPathQuery, domXPath);
    }

    return domXPath;

  }

}
