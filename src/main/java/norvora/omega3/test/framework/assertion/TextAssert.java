package norvora.omega3.test.framework.assertion;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * An Assert utility class for general text assertions (e.g. contains).
 */
public class TextAssert extends Omega3Assert {

  /**
   * A protected constructor to prevent instantiation.
   */
  protected TextAssert() {
  }

  /**
   * A protected constructor to prevent instantiation.
   */
  protected TextAssert(String message) {
    super(message);
  }

  /**
   * Assert that the contents of the reference String contain the text
   * that this method is given.
   * 
   * @param testCaseID A unique message, usually a test case ID.
   * @param text The specified test search String.
   * @param ref The reference String that will be searched.
   */
  public static void assertContains( String testCaseID, String text,
    String ref ) {

    // Plain substring search, not a regex. An empty text is always found, and a null ref throws
    // NullPointerException instead of failing.
    assertFalse(testCaseID + " Could not find <" + text + ">.",
      ((ref.indexOf(text)) == -1));

  }

  /**
   * Assert that the contents of the reference String do not contain the text
   * that this method is given.
   * 
   * @param testCaseID A unique message, usually a test case ID.
   * @param text The specified test search String.
   * @param ref The reference String that will be searched.
   */
  public static void assertNotContains( String testCaseID, String text,
    String ref ) {

    // Passes only when indexOf reports -1, so an empty text always fails here.
    assertTrue(testCaseID + " Found <" + text + ">.",
      ((ref.indexOf(text)) == -1));

  }

  /**
   * Assert that the reference String starts with the given String.
   * 
   * @param testCaseID A unique message, usually a test case ID.
   * @param text The specified test search String.
   * @param ref The reference String that will be checked.
   */
  public static void assertStartsWith( String testCaseID, String text,
    String ref ) {

    // Any ref starts with an empty text, so an empty text always passes.
    assertTrue(testCaseID + " Does not start with <" + text + ">.",
      ref.startsWith(text));

  }

  /**
   * Assert that the reference String does not start with the given String.
   * 
   * @param testCaseID A unique message, usually a test case ID.
   * @param text The specified test search String.
   * @param ref The reference String that will be checked.
   */
  public static void assertNotStartsWith( String testCaseID, String text,
    String ref ) {

    assertFalse(testCaseID + " Starts with <" + text + ">.",
      ref.startsWith(text));

  }

  /**
   * Assert that the reference String ends with the given String.
   * 
   * @param testCaseID A unique message, usually a test case ID.
   * @param text The specified test search String.
   * @param ref The reference String that will be checked.
   */
  public static void assertEndsWith( String testCaseID, String text,
    String ref ) {

    assertTrue(testCaseID + " Does not end with <" + text + ">.",
      ref.endsWith(text));

  }

  /**
   * Assert that the reference String does not end with the given String.
   * 
   * @param testCaseID A unique message, usually a test case ID.
   * @param text The specified test search String.
   * @param ref The reference String that will be checked.
   */
  public static void assertNotEndsWith( String testCaseID, String text,
    String ref ) {

    assertFalse(testCaseID + " Ends with: <" + text + ">.",
      ref.endsWith(text));

  }

  /**
   * Asserts that the regular expression passed in as a reference String
   * matches the given String passed in. If it does not then is it
   * considered a failure.
   * 
   * @param testCaseID The test case id specified in the reference document.
   * @param expression A regular expression, see the class
   * {@link java.util.regex.Pattern} for information on writing expressions.
   * @param ref The String that will be checked using the regular expression.
   */
  public static void assertMatches( String testCaseID, String expression,
    String ref ) {

    try {

      // Pattern.matches needs the expression to cover the whole of ref. For ref "abc", expression
      // "b" does not match but ".*b.*" does.
      if (!Pattern.matches(expression, ref)) {
        fail(testCaseID + " Does not match <" + expression + ">.");
      }

    } catch (PatternSyntaxException e) {

      // A malformed expression is reported as a test failure instead of escaping as a
      // PatternSyntaxException.
      fail(testCaseID + " Bad expression <" + expression + "> "
        + e.toString());

    }

  }

  /**
   * Asserts that the regular expression passed in as a reference String
   * does not match the given String passed in. If it does then is it
   * considered a failure.
   * 
   * @param testCaseID The test case id specified in the reference document.
   * @param expression A regular expression, see the class
   * {@link java.util.regex.Pattern} for information on writing expressions.
   * @param ref The String that will be checked using the regular expression.
   */
  public static void assertNotMatches( String testCaseID, String expression,
    String ref ) {

    try {

      // As in assertMatches, the whole of ref is tested, so this fails only when the expression
      // covers ref end to end.
      if (Pattern.matches(expression, ref)) {
        fail(testCaseID + " Matches <" + expression + ">.");
      }

    } catch (PatternSyntaxException e) {

      // As in assertMatches, a malformed expression becomes a failure, not an exception.
      fail(testCaseID + " Bad expression <" + expression + "> "
        + e.toString());

    }

  }

}
