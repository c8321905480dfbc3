package norvora.omega3.test.framework.assertion;

import junit.framework.AssertionFailedError;
import norvora.omega3.test.framework.Omega3TestCase;

/**
 * The base of the assertion tests: checks that an assertion fails.
 */
public abstract class AssertionTestBase extends Omega3TestCase {

  /**
   * Asserts that the assertion fails with a message that starts with the
   * given text.
   * 
   * @param start The text the failure message must start with.
   * @param assertion The assertion to run.
   * @return The failure, for further checks.
   */
  protected static AssertionFailedError assertFails( String start,
    Runnable assertion ) {

    try {
      assertion.run();
    } catch (AssertionFailedError e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith(start));
      return e;
    }
    throw new AssertionFailedError("No failure for " + start);

  }

}
