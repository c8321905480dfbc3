package norvora.util.client.util;

import norvora.omega3.test.framework.Omega3TestCase;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

/**
 * Tests the classpath reading and directory deletion of {@link FileUtils}.
 */
public class FileUtilsTest extends Omega3TestCase {

  /**
   * A classpath file is read as ISO-8859-1 by default, or in the encoding
   * given, or as bytes; a missing one is a FileNotFoundException.
   * 
   * @throws Exception if the resource cannot be read.
   */
  public void testClasspathContents() throws Exception {

    assertEquals("one\ntwo \u00c3\u00a9\n", FileUtils.getCPFileContents("text.txt"));
    assertEquals("one\ntwo \u00e9\n", FileUtils.getCPFileContents("text.txt", "UTF-8"));
    assertEquals("one\ntwo \u00e9\n",
      new String(FileUtils.getCPBinaryFileContents("text.txt"), "UTF-8"));
    try {
      FileUtils.getCPFileContents("missing.txt");
      fail("read a missing file");
    } catch (FileNotFoundException expected) {
    }
    try {
      FileUtils.getCPBinaryFileContents("missing.txt");
      fail("read a missing file");
    } catch (FileNotFoundException expected) {
    }

  }

  /**
   * deletDirAndContents deletes a folder with its files and subfolders, and a
   * link to a folder elsewhere without what the link points to.
   * 
   * @throws Exception if a file cannot be made.
   */
  public void testDeletDirAndContents() throws Exception {

    File dir = Files.createTempDirectory("omega3").toFile();
    new File(dir, "sub/deeper").mkdirs();
    new File(dir, "sub/a.txt").createNewFile();
    new File(dir, "b.txt").createNewFile();
    File outside = Files.createTempDirectory("omega3").toFile();
    File kept = new File(outside, "kept.txt");
    kept.createNewFile();
    Files.createSymbolicLink(new File(dir, "link").toPath(), outside.toPath());
    FileUtils.deletDirAndContents(dir);
    assertFalse(dir.exists());
    assertTrue(kept.exists());
    FileUtils.deletDirAndContents(outside);

  }

}
