package norvora.omega3.test.framework.assertion;

/**
 * An Assert utility class for general XML file assertions.
 */
public abstract class XMLFileAssert extends TextAssert {

  /**
   * A protected constructor to prevent instantiation.
   */
  protected XMLFileAssert() {
  }

  /**
   * A protected constructor to prevent instantiation.
   */
  protected XMLFileAssert(String message) {
    super(message);
  }

  /**
   * Assert that a given XPath expression does not occur in any attribute value in the resource.
   * 
   * @param message A String describing the comparison.  
   * @param resourceStr the String containing the resource to check for
   * presence of xpath.
   * 
   */
  public static void assertNotContainsXPath( String message, String resourceStr ) {
    
    // Note that although these operators could be found in valid elements
    // or element text, we do not test these
    
    // Cannot contain a function. 
    assertNotMatches( message + " [concat function]", "(?s).*=\\\"[^\\\"]*concat\\(.*", resourceStr);
    // Each check adds its own bracketed label to the message, so a failure shows which rule
    // tripped. Each pattern starts at =" and cannot cross another quote, so it stays inside a
    // single attribute value.
    // The (?s).* around each pattern lets assertNotMatches, which needs the whole resource to
    // match, find it anywhere, on any line.
    assertNotMatches( message + " [count() function]", "(?s).*=\\\"[^\\\"]*count\\(.*", resourceStr);
    // Cannot contain an attribute reference. 
    assertNotMatches( message + " [attribute reference]", "(?s).*=\\\"[^\\\"]*@[\\w_-]+.*", resourceStr);
    // Cannot contain axis. 
    assertNotMatches( message + " [axis]", "(?s).*=\\\"[^\\\"]*[\\w_-]+::[\\w_-]+.*", resourceStr);
    // Cannot contain the static content server URL reference.
    assertNotContains( message + " [static-content-server-url]", "static-content-server-url", resourceStr);

  }


}
