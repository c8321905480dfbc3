package norvora.omega3.test.framework.util;

import norvora.util.client.util.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A helper class that allows you access to TestUtils.
 */
public class Omega3TestUtils {

  /** The environment variable that enables the legacy page hierarchy tests */
  private static final String RUN_LEGACY_PAGE_HIERARCHY_TESTS = "RUN_LEGACY_PAGE_HIERARCHY_TESTS";

  /**
   * Attribute to store the file key from a getFileContents operation. This
   * reduces path lookups and file reads when a test does several file-based
   * assert on one resource.
   */
  protected static final Duo LAST_FILE_KEY = new Duo(
    Omega3TestUtils.class, "LAST_FILE");

  /** Used to store cache information. */
  private static Map<Object, Object> cache = new HashMap<Object, Object>();

  /**
   * This will prevent this class from being instantiated.
   */
  protected Omega3TestUtils() {

    // nothing to do

  }

  /**
   * Builds a String file path from a Project relative path.
   * 
   * @param relativePath relative path to the project root.
   * @return String of the relative path the project root.
   * @throws Exception if there was a problem getting the file path.
   */
  public static String getProjectPath( String relativePath ) throws Exception {

    return FileUtils.getProjectFilePath(relativePath);

  }

  /**
   * Builds a File from a Project relative path.
   * 
   * @param relativePath relative path to the project root.
   * @return File at the relative path the project root.
   * @throws Exception if there was a problem getting the file.
   */
  public static File getProjectFile( String relativePath ) throws Exception {

    return FileUtils.getProjectFile(relativePath);

  }

  /**
   * Builds a String from a Project relative path. Use default encoding (e.g.
   * <code>file.encoding</code>)
   * 
   * @param fileName A project JDE related path.
   * @return String of the file contents at the fileName.
   * @throws Exception if there was a problem getting the file path.
   */
  public static String getFileContents( String fileName ) throws Exception {

    String cachedFile = null;
    // Store and retrieve must use this same LAST_FILE_KEY instance; a new Duo with equal contents
    // would not find the entry.
    final Duo cachedFileDuo = (Duo) retrieve(LAST_FILE_KEY);

    // Only the last file read is kept. Reading another file replaces the entry, so alternating
    // between two files reads both each time. The cache is static and lasts for the whole JVM.
    if (cachedFileDuo == null || !(cachedFileDuo.getA().equals(fileName))) {

      cachedFile = FileUtils.getFileContents(fileName);

      store(LAST_FILE_KEY, new Duo(fileName, cachedFile));

    } else if (cachedFileDuo.getA().equals(fileName)) {

      cachedFile = (String) cachedFileDuo.getB();

    }

    return cachedFile;

  }

  /**
   * Builds a String from a Project relative path.
   * 
   * @param fileName A project JDE related path.
   * @param encoding encoding used to turn the file into a String.
   * @return String of the file contents at the <code>fileName</code>.
   * @throws Exception if there was a problem getting the file path.
   */
  public static String getFileContents( String fileName, String encoding ) throws Exception {

    String cachedFile = null;
    final Duo cachedFileDuo = (Duo) retrieve(LAST_FILE_KEY);

    // The cache key is the file name with its encoding, so a file read under another encoding, or
    // by the one-argument overload, is read again.
    final List<String> fileKey = Arrays.asList(fileName, encoding);
    if (cachedFileDuo == null || !(cachedFileDuo.getA().equals(fileKey))) {

      cachedFile = FileUtils.getFileContents(fileName, encoding);

      store(LAST_FILE_KEY, new Duo(fileKey, cachedFile));

    } else if (cachedFileDuo.getA().equals(fileKey)) {

      cachedFile = (String) cachedFileDuo.getB();

    }

    return cachedFile;

  }

  /**
   * Reads a classpath resource as UTF-8 text. Line terminators are not kept.
   * 
   * @param resource String path in the classpath to take the file from.
   * @return String of the file, or null if the resource does not exist.
   * @throws Exception Any Exception will be forwarded to the caller.
   */
  public static String getClasspathResourceAsString( String resource )
      throws Exception {

    StringBuilder result = new StringBuilder();
    // The name is resolved by this class's loader from the classpath root, so it takes no leading
    // slash.
    URL resourceURL = Omega3TestUtils.class.getClassLoader().getResource(resource);

    if (resourceURL == null) {
      return null;
    }

    URLConnection resourceConnection = resourceURL.openConnection();
    // Connection caching is off, so the content is read fresh rather than through a cached
    // connection.
    resourceConnection.setUseCaches(false);

    InputStream is = resourceConnection.getInputStream();
    BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));

    try {

      for (String line = br.readLine(); line != null; line = br.readLine()) {

        // readLine drops line terminators, so lines are joined directly: "a\nb" comes back as
        // "ab".
        result.append(line);

      }

    } finally {

      // Closing the reader also closes the underlying stream.
      br.close();

    }

    return result.toString();

  }

  /**
   * A utility method to delete the files of a directory and then the
   * directory itself. Subdirectories are not deleted.
   * 
   * @param directory The directory to delete.
   * @throws Exception Any exception thrown will be forwarded to the caller.
   */
  public static void deleteDir( File directory ) throws Exception {

    if (directory != null && directory.exists()) {

      File files[] = directory.listFiles();

      // listFiles returns null when the path is not a directory or cannot be read.
      if (files != null) {
        for (int i = 0; i < files.length; i++) {
          // Only plain files are removed. File.delete returns false rather than throwing, so a
          // directory that still holds subdirectories is left in place without an error.
          if (files[i].isFile()) {
            files[i].delete();
          }
        }
      }

      directory.delete();

    }

  }

  /**
   * A utility method to recursively delete the file and subdirs of a
   * directory.
   * 
   * @param directory The directory to delete.
   * @throws Exception Any exception thrown will be forwarded to the caller.
   */
  public static void deleteDirTree( File directory ) throws Exception {

    if (directory != null && directory.exists()) {

      File files[] = directory.listFiles();

      if (files != null) {
        for (int i = 0; i < files.length; i++) {
          // A link to a directory is deleted as a file, leaving what it points to.
          if (files[i].isDirectory() && !Files.isSymbolicLink(files[i].toPath())) {
            // Depth first: each child directory is emptied and removed before its parent's delete.
            deleteDirTree(files[i]);
          } else {
            files[i].delete();
          }
        }
      }

      directory.delete(); // it should be empty now, delete it

    }

  }

  /**
   * A utility method to copy all files of the source directory to the
   * destination directory.
   * 
   * @param srcDir The source directory.
   * @param destDir The destination directory.
   * @throws Exception Any exception thrown will be forwarded to the caller.
   */
  public static void copyAllToDir( File srcDir, File destDir )
      throws Exception {

    // Both directories must already exist; destDir is not created. Only the top-level files are
    // copied, not subdirectories.
    if ((srcDir != null) && (destDir != null) && (srcDir.exists())
      && (destDir.exists()) && (srcDir.isDirectory())
      && (destDir.isDirectory())) {

      File files[] = srcDir.listFiles();

      if (files != null) {

        for (int i = 0; i < files.length; i++) {

          if (files[i].isFile()) {

            // The copy takes the source file's name and replaces any file of that name in destDir.
            copyToDir(files[i], destDir);

          }

        }

      }

    } else {

      throw new IOException("copyAllFiles: Inputs are not directories.");

    }

  }

  /**
   * A utility method to copy the source file to the destination directory.
   * This method can only copy one file at a time to the destination
   * directory.
   * 
   * @param srcFile The source file.
   * @param destDir The destination directory.
   * @throws Exception Any exception thrown will be forwarded to the caller.
   */
  public static void copyToDir( File srcFile, File destDir ) throws Exception {

    // Copies in 1024-byte chunks. read returns -1 at end of stream, which ends the loop.
    byte[] buffer = new byte[1024];
    int count = 0;

    // Null arguments, a missing path, or the wrong kinds of path all give an IOException.
    if ((srcFile != null) && (destDir != null) && (srcFile.exists())
      && (destDir.exists()) && (srcFile.isFile())
      && (destDir.isDirectory())) {

      // create the write and read streams; both are closed however the copy ends
      try (OutputStream outStream = new FileOutputStream(
        new File(destDir, srcFile.getName()));
        InputStream inStream = new FileInputStream(srcFile)) {

        // while there is something to read
        while ((count = inStream.read(buffer)) > 0) {

          // write to the output stream
          outStream.write(buffer, 0, count);

        }

      }

    } else {

      throw new IOException("copyToDir: Inputs are not correct.");

    }

  }

  /**
   * A utility method to store the specified key/value pair.
   * 
   * @param key An object which is used as a key in the cache.
   * @param value An object which is stored in cache against the specified key.
   */
  protected static void store( Object key, Object value ) {

    // One static HashMap is shared by this class and all subclasses. Keys are found by Duo
    // identity, so callers must reuse the same key instance.
    cache.put(key, value);

  }

  /**
   * A utility method to retrieve the specified key from cache.
   * 
   * @param key An object which is used as a key in the cache.
   * @return An object that is stored in cache, or null if the key does not
   * exist in cache.
   */
  protected static Object retrieve( Object key ) {

    return cache.get(key);

  }

  /**
   * A utility method to remove the specified key from cache.
   * 
   * @param key An object which is used as a key in the cache.
   */
  protected static void remove( Object key ) {

    cache.remove(key);

  }

  /**
   * Check if flag is on to run legacy page hierarchy tests
   * 
   * @return true if the environment variable is set, false otherwise
   */
  public static boolean isLegacyPageHierarchyTestsEnabled() {
    // Any value, even an empty one, enables the tests. Only an unset variable disables them.
    return System.getenv(RUN_LEGACY_PAGE_HIERARCHY_TESTS) != null;
  }

}
