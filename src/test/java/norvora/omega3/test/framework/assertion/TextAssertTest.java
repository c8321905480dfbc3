package norvora.omega3.test.framework.assertion;

/**
 * Tests the text assertions of {@link TextAssert}.
 */
public class TextAssertTest extends AssertionTestBase {

  /**
   * Each assertion passes on text that meets it.
   */
  public void testPasses() {

    TextAssert.assertContains("T1", "bc", "abcd");
    TextAssert.assertNotContains("T2", "x", "abcd");
    TextAssert.assertStartsWith("T3", "ab", "abcd");
    TextAssert.assertNotStartsWith("T4", "b", "abcd");
    TextAssert.assertEndsWith("T5", "cd", "abcd");
    TextAssert.assertNotEndsWith("T6", "c", "abcd");
    TextAssert.assertMatches("T7", "a.*d", "abcd");
    TextAssert.assertNotMatches("T8", "b", "abcd");

  }

  /**
   * Each assertion fails with the test case ID on text that does not meet it;
   * a regex must match the whole text.
   */
  public void testFails() {

    assertFails("T1", () -> TextAssert.assertContains("T1", "x", "abcd"));
    assertFails("T2", () -> TextAssert.assertNotContains("T2", "bc", "abcd"));
    assertFails("T3", () -> TextAssert.assertStartsWith("T3", "b", "abcd"));
    assertFails("T4", () -> TextAssert.assertNotStartsWith("T4", "ab", "abcd"));
    assertFails("T5", () -> TextAssert.assertEndsWith("T5", "c", "abcd"));
    assertFails("T6", () -> TextAssert.assertNotEndsWith("T6", "cd", "abcd"));
    assertFails("T7", () -> TextAssert.assertMatches("T7", "b", "abcd"));
    assertFails("T8", () -> TextAssert.assertNotMatches("T8", ".*b.*", "abcd"));

  }

  /**
   * A malformed regex becomes a test failure, not a PatternSyntaxException.
   */
  public void testMalformedRegex() {

    assertFails("T9 Bad expression", () -> TextAssert.assertMatches("T9", "(", "a"));
    assertFails("T10 Bad expression", () -> TextAssert.assertNotMatches("T10", "(", "a"));

  }

}
