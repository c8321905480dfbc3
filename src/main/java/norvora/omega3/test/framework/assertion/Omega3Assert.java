package norvora.omega3.test.framework.assertion;

import junit.framework.Assert;
import junit.framework.AssertionFailedError;

/**
 * The base Assert class of the Omega3 assertions. A failed assertion throws
 * junit's AssertionFailedError.
 */
public class Omega3Assert extends Assert {

  /**
   * A protected constructor to prevent instantiation.
   */
  protected Omega3Assert() {
  }

  /**
   * A protected constructor to prevent instantiation.
   * 
   * @param message Not kept.
   */
  protected Omega3Assert(String message) {
  }

  /**
   * Asserts that two objects are not equal; two nulls count as equal.
   * 
   * @param message The failure message, usually a test case ID.
   * @param unexpected The value that actual must not equal.
   * @param actual The value to check.
   */
  public static void assertNotEquals( String message, Object unexpected,
    Object actual ) {

    if (unexpected == null ? actual == null : unexpected.equals(actual)) {
      fail(message);
    }

  }

  /**
   * Asserts that two ints are not equal.
   * 
   * @param message The failure message, usually a test case ID.
   * @param unexpected The value that actual must not equal.
   * @param actual The value to check.
   */
  public static void assertNotEquals( String message, int unexpected,
    int actual ) {

    if (unexpected == actual) {
      fail(message);
    }

  }

  /**
   * Turns an exception thrown by an assertion's own work into a test failure
   * that keeps the exception as its cause.
   * 
   * @param testCaseID The unique test case ID, which starts the message.
   * @param e The exception to report.
   */
  protected static void handleAssertException( String testCaseID, Exception e ) {

    AssertionFailedError failure = new AssertionFailedError(testCaseID + " "
      + e.toString());
    failure.initCause(e);
    throw failure;

  }

}
