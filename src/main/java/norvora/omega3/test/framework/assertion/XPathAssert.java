package norvora.omega3.test.framework.assertion;

import norvora.omega3.test.framework.util.XPathTestUtils;

import java.util.List;

import org.w3c.dom.Node;

/**
 * An Assert utility class for XPath based assertions.
 */
public abstract class XPathAssert extends XMLFileAssert {

  /**
   * A protected constructor to prevent instantiation.
   */
  protected XPathAssert() {
    super();
  }

  /**
   * A protected constructor to prevent instantiation.
   */
  protected XPathAssert(String message) {
    super(message);
  }

  /**
   * Asserts that the xpath passed in will find exactly the nodeCount number of
   * elements in the context specified.
   * 
   * @param testCaseID The unique testCaseID, defined in the reference document.
   * @param context The context from which you want to find elements through
   * xpath.
   * @param xpath The xpath string operator used to run against the context and
   * find elements.
   * @param nodeCount The number of elements to find in the context specified
   * when applying the xpath specified.
   */
  public static void assertElementCount( String testCaseID, Node context,
    String xpath, int nodeCount ) {

    // junit's AssertionFailedError is an Error, not an Exception, so assertion failures pass
    // through this catch. Only exceptions from the XPath work reach handleAssertException.
    try {

      // run the xpath and get the elements found.
      List<?> nodes = XPathTestUtils.select(xpath, context);
      // The message lists every matched node as " [matched: <x>, <y>]", where x and y are each
      // node's toString, so a wrong count shows what was found.
      StringBuilder reason = new StringBuilder(" [matched: ");
      for (Object elem : nodes) {
        // 11 is the length of the " [matched: " prefix
        if (reason.length() > 11) {
          // Added only after the first node, so no comma follows the opening bracket.
          reason.append(", ");
        }
        reason.append("<").append(elem.toString()).append(">");
      }
      reason.append("]");
      // Expected count first and actual list size second, the order assertEquals takes them in.
      assertEquals(testCaseID + reason.toString(), nodeCount,
        nodes.size());

    } catch (Exception e) {

      handleAssertException(testCaseID, e);

    }

  }

  /**
   * This is the reverse of {@link #assertElementCount}.
   * 
   * @param testCaseID The unique testCaseID, defined in the reference document.
   * @param context The context from which you want to find elements through
   * xpath.
   * @param xpath The xpath string operator used to run against the context and
   * find elements.
   * @param nodeCount The number of elements that must not be found in the
   * context specified when applying the xpath specified.
   */
  public static void assertNotElementCount( String testCaseID, Node context,
    String xpath, int nodeCount ) {

    // Unlike assertElementCount, the failure message is only the test case ID; the matched nodes
    // are not listed.
    try {

      // run the xpath and get the elements found.
      List<?> nodes = XPathTestUtils.select(xpath, context);

      assertNotEquals(testCaseID, nodeCount, nodes.size());

    } catch (Exception e) {

      handleAssertException(testCaseID, e);

    }

  }

  /**
   * Asserts that the xpath specified will find any elements in this context.
   * 
   * @param testCaseID The unique testCaseID, defined in the reference document.
   * @param context The context from which you want to find elements through
   * xpath.
   * @param xpath The xpath string operator used to run against the context and
   * find elements.
   */
  public static void assertHasElements( String testCaseID, Node context,
    String xpath ) {

    try {

      List<?> nodes = XPathTestUtils.select(xpath, context);

      // Only non-emptiness is checked. Use assertElementCount when the exact number matters.
      assertFalse(testCaseID, nodes.isEmpty());

    } catch (Exception e) {

      handleAssertException(testCaseID, e);

    }

  }

  /**
   * This is the opposite of {@link #assertHasElements(String, Node, String)}.
   * 
   * @param testCaseID The unique testCaseID, defined in the reference document.
   * @param context The context from which you want to find elements through
   * xpath.
   * @param xpath The xpath string operator used to run against the context and
   * find elements.
   */
  public static void assertNotHasElements( String testCaseID, Node context,
    String xpath ) {

    try {

      List<?> nodes = XPathTestUtils.select(xpath, context);

      assertTrue(testCaseID, nodes.isEmpty());

    } catch (Exception e) {

      handleAssertException(testCaseID, e);

    }

  }

  /**
   * Asserts that the String result of the xpath applied to the context
   * equals the reference String passed.
   * 
   * @param testCaseID A String you can use to uniquely identify the test
   * case this is used for, it's useful because it allows you to reference
   * the cause of the failure.
   * @param context The context is the initial object on which xpath will be
   * applied to, this is what you begin with and retrieve the xpath result
   * from by applying the xpath String operator.
   * @param xpath An xpath string that will retrieve the results from the
   * context.
   * @param reference The is a String representation of the result expected
   * from the xpath operation performed on the context.
   */
  public static void assertXPathEquals( String testCaseID, Node context,
    String xpath, String reference ) {

    try {

      // evaluateString converts a non-string result through XPath string(.), so the comparison is
      // always text against text.
      String result = XPathTestUtils.evaluateString(xpath, context);

      // reference is the expected value and result is the actual one, which fixes how a failure
      // message reads.
      assertEquals(testCaseID, reference, result);

    } catch (Exception e) {

      handleAssertException(testCaseID, e);

    }

  }

  /**
   * Asserts that the integer result of the xpath applied to the context
   * equals the reference value passed.
   * 
   * @param testCaseID A String you can use to uniquely identify the test
   * case this is used for, it's useful because it allows you to reference
   * the cause of the failure.
   * @param context The context is the initial object on which xpath will be
   * applied to, this is what you begin with and retrieve the xpath result
   * from by applying the xpath String operator.
   * @param xpath An xpath string that will retrieve the results from the
   * context.
   * @param reference The integer result expected from the xpath operation
   * performed on the context.
   */
  public static void assertXPathEquals( String testCaseID, Node context,
    String xpath, int reference ) {

    try {

      // evaluateInteger truncates with Number.intValue, so a result of 2.9 equals a reference of
      // 2, and NaN becomes 0.
      int result = XPathTestUtils.evaluateInteger(xpath, context);

      assertEquals(testCaseID, reference, result);

    } catch (Exception e) {

      handleAssertException(testCaseID, e);

    }

  }

  /**
   * Asserts that the String result of the xpath applied to the context
   * does not equal the reference String passed.
   * 
   * @param testCaseID A String you can use to uniquely identify the test
   * case this is used for, it's useful because it allows you to reference
   * the cause of the failure.
   * @param context The context is the initial object on which xpath will be
   * applied to, this is what you begin with and retrieve the xpath result
   * from by applying the xpath String operator.
   * @param xpath An xpath string that will retrieve the results from the
   * context.
   * @param reference The String result that is not expected from the xpath
   * operation performed on the context.
   */
  public static void assertXPathNotEquals( String testCaseID, Node context,
    String xpath, String reference ) {

    try {

      String result = XPathTestUtils.evaluateString(xpath, context);

      assertNotEquals(testCaseID, reference, result);

    } catch (Exception e) {

      handleAssertException(testCaseID, e);

    }

  }

  /**
   * Asserts that the integer result of the xpath applied to the context
   * does not equal the reference value passed.
   * 
   * @param testCaseID A String you can use to uniquely identify the test
   * case this is used for, it's useful because it allows you to reference
   * the cause of the failure.
   * @param context The context is the initial object on which xpath will be
   * applied to, this is what you begin with and retrieve the xpath result
   * from by applying the xpath String operator.
   * @param xpath An xpath string that will retrieve the results from the
   * context.
   * @param reference The integer result that is not expected from the xpath
   * operation performed on the context.
   */
  public static void assertXPathNotEquals( String testCaseID, Node context,
    String xpath, int reference ) {

    try {

      // The same truncation applies as in the int assertXPathEquals: 2.9 counts as 2, so a
      // reference of 2 fails here.
      int result = XPathTestUtils.evaluateInteger(xpath, context);

      assertNotEquals(testCaseID, reference, result);

    } catch (Exception e) {

      handleAssertException(testCaseID, e);

    }

  }

  /**
   * A contains match on the xpath result of the context, is found and
   * compared to the reference String passed. The result is converted to a
   * String prior to doing the comparison.
   * 
   * @param testCaseID A String you can use to uniquely identify the test
   * case this is used for, it's useful because it allows you to reference
   * the cause of the failure.
   * @param context The context is the initial object on which xpath will be
   * applied to, this is what you begin with and retrieve the xpath result
   * from by applying the xpath String operator.
   * @param xpath An xpath string that will retrieve the results from the
   * context.
   * @param reference The String expected to be contained in the result of
   * the xpath operation performed on the context.
   */
  public static void assertXPathContains( String testCaseID, Node context,
    String xpath, String reference ) {

    try {

      String result = XPathTestUtils.evaluateString(xpath, context);

      // Argument order matters: reference is the text searched for, and result is the text
      // searched in.
      assertContains(testCaseID, reference, result);

    } catch (Exception e) {

      handleAssertException(testCaseID, e);

    }

  }

  /**
   * Asserts that the String result of the xpath applied to the context
   * does not contain the reference String passed. This is the opposite of
   * {@link #assertXPathContains(String, Node, String, String)}.
   * 
   * @param testCaseID A String you can use to uniquely identify the test
   * case this is used for, it's useful because it allows you to reference
   * the cause of the failure.
   * @param context The context is the initial object on which xpath will be
   * applied to, this is what you begin with and retrieve the xpath result
   * from by applying the xpath String operator.
   * @param xpath An xpath string that will retrieve the results from the
   * context.
   * @param reference The String that must not be contained in the result of
   * the xpath operation performed on the context.
   */
  public static void assertXPathNotContains( String testCaseID, Node context,
    String xpath, String reference ) {

    try {

      String result = XPathTestUtils.evaluateString(xpath, context);

      // reference is the text that must be absent, and result is the text searched.
      assertNotContains(testCaseID, reference, result);

    } catch (Exception e) {

      handleAssertException(testCaseID, e);

    }

  }

  /**
   * Asserts that the xpath specified will find a true value in this
   * context.
   * 
   * @param testCaseID A String you can use to uniquely identify the test
   * case this is used for, it's useful because it allows you to reference
   * the cause of the failure.
   * @param context The context is the initial object on which xpath will be
   * applied to, this is what you begin with and retrieve the xpath result
   * from by applying the xpath String operator.
   * @param xpath An xpath string that will retrieve the results from the
   * context, boolean expected.
   */
  public static void assertXPathTrue( String testCaseID, Node context,
    String xpath ) {

    try {

      // evaluateBoolean converts a non-boolean result through XPath boolean(.), so the xpath need
      // not return a boolean itself.
      assertTrue(testCaseID, XPathTestUtils
        .evaluateBoolean(xpath, context));

    } catch (Exception e) {

      handleAssertException(testCaseID, e);

    }

  }

  /**
   * Asserts that the xpath specified will find a false value in this
   * context.
   * 
   * @param testCaseID The unique testCaseID, defined in the reference document.
   * @param context The context from which you want to find elements through
   * xpath.
   * @param xpath The xpath string operator used to run against the context and
   * find elements.
   */
  public static void assertXPathFalse( String testCaseID, Node context,
    String xpath ) {

    try {

      // The same boolean(.) conversion applies as in assertXPathTrue.
      assertFalse(testCaseID, XPathTestUtils.evaluateBoolean(xpath,
        context));

    } catch (Exception e) {

      handleAssertException(testCaseID, e);

    }

  }

}
