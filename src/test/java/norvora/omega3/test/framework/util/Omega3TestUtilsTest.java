package norvora.omega3.test.framework.util;

import norvora.omega3.test.framework.Omega3TestCase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Tests the project file, cache, classpath and directory helpers of
 * {@link Omega3TestUtils}.
 */
public class Omega3TestUtilsTest extends Omega3TestCase {

  /** A temporary folder for the files a test writes. */
  private File tmp;

  /**
   * Makes the temporary folder.
   * 
   * @throws Exception if it cannot be made.
   */
  @Override
  protected void setUp() throws Exception {

    tmp = Files.createTempDirectory("omega3").toFile();

  }

  /**
   * Deletes the temporary folder.
   * 
   * @throws Exception if it cannot be deleted.
   */
  @Override
  protected void tearDown() throws Exception {

    Omega3TestUtils.deleteDirTree(tmp);

  }

  /**
   * Writes a UTF-8 text file.
   * 
   * @param file The file to write.
   * @param text Its contents.
   * @return the file.
   * @throws IOException if it cannot be written.
   */
  private static File write( File file, String text ) throws IOException {

    OutputStream out = new FileOutputStream(file);
    out.write(text.getBytes("UTF-8"));
    out.close();
    return file;

  }

  /**
   * Both getFileContents overloads keep the last file read; project paths are
   * built from the relative path.
   * 
   * @throws Exception if a file cannot be read.
   */
  public void testGetFileContentsCachesLastFile() throws Exception {

    String one = write(new File(tmp, "one.txt"), "one").getPath();
    String two = write(new File(tmp, "two.txt"), "two \u00e9").getPath();
    assertEquals("one", Omega3TestUtils.getFileContents(one));
    write(new File(one), "changed");
    assertEquals("one", Omega3TestUtils.getFileContents(one));
    assertEquals("two \u00e9", Omega3TestUtils.getFileContents(two, "UTF-8"));
    assertEquals("changed", Omega3TestUtils.getFileContents(one));

    assertEquals("webclient/a.xml", Omega3TestUtils.getProjectPath("a.xml"));
    assertEquals(new File("a.xml"), Omega3TestUtils.getProjectFile("a.xml"));

  }

  /**
   * The shared cache finds a Duo key by identity only.
   */
  public void testCache() {

    Duo key = new Duo("k", "v");
    Omega3TestUtils.store(key, "value");
    assertEquals("value", Omega3TestUtils.retrieve(key));
    assertNull(Omega3TestUtils.retrieve(new Duo("k", "v")));
    Omega3TestUtils.remove(key);
    assertNull(Omega3TestUtils.retrieve(key));

  }

  /**
   * A classpath resource comes back as UTF-8 with its lines joined, and a
   * missing one as null.
   * 
   * @throws Exception if the resource cannot be read.
   */
  public void testGetClasspathResourceAsString() throws Exception {

    assertEquals("onetwo \u00e9", Omega3TestUtils.getClasspathResourceAsString("text.txt"));
    assertNull(Omega3TestUtils.getClasspathResourceAsString("missing.txt"));

  }

  /**
   * copyAllToDir copies the top-level files only, the copies reject wrong
   * inputs, deleteDir leaves a folder that holds a subfolder, and
   * deleteDirTree removes it all, but not what a link in it points to.
   * 
   * @throws Exception if a file cannot be written or copied.
   */
  public void testDirectories() throws Exception {

    File src = new File(tmp, "src");
    File dest = new File(tmp, "dest");
    new File(src, "sub").mkdirs();
    dest.mkdir();
    File file = write(new File(src, "a.txt"), "a");
    write(new File(src, "sub/b.txt"), "b");

    Omega3TestUtils.copyAllToDir(src, dest);
    assertEquals(Arrays.asList("a.txt"), Arrays.asList(dest.list()));
    assertEquals("a", Omega3TestUtils.getFileContents(new File(dest, "a.txt").getPath()));
    try {
      Omega3TestUtils.copyToDir(src, dest);
      fail("copyToDir took a folder");
    } catch (IOException expected) {
    }
    try {
      Omega3TestUtils.copyAllToDir(file, dest);
      fail("copyAllToDir took a file");
    } catch (IOException expected) {
    }

    Omega3TestUtils.deleteDir(src);
    assertFalse(file.exists());
    assertTrue(new File(src, "sub/b.txt").exists());
    File kept = write(new File(dest, "kept.txt"), "kept");
    Files.createSymbolicLink(new File(src, "link").toPath(), dest.toPath());
    Omega3TestUtils.deleteDirTree(src);
    assertFalse(src.exists());
    assertTrue(kept.exists());

  }

  /**
   * The legacy flag is on when its variable is set, even to an empty value,
   * as the build sets it for the tests.
   */
  public void testLegacyFlag() {

    assertEquals("", System.getenv("RUN_LEGACY_PAGE_HIERARCHY_TESTS"));
    assertTrue(Omega3TestUtils.isLegacyPageHierarchyTestsEnabled());

  }

}
