package ro.dalvetec.exml;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ro.dalvetec.ui.AbstractFileChooser;
import ro.dalvetec.ui.FileChooserSingleton;

/**
 * Helpers for the plugins' tests: they pick a plugin in the host, answer the modal dialogs it
 * opens and read its files.
 */
public final class PluginTests {
  /**
   * Runs the task on the event thread without waiting, as a click does, so it may open a modal
   * dialog.
   */
  public static void later(Runnable task) {
    SwingUtilities.invokeLater(task);
  }

  /**
   * Runs the task on the event thread and waits for it.
   */
  public static void now(Runnable task) throws Exception {
    SwingUtilities.invokeAndWait(task);
  }

  /**
   * Waits until the condition holds, ten seconds at the most.
   */
  public static void waitFor(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.call()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("Timed out");
      }
      Thread.sleep(20);
    }
  }

  /**
   * Picks the plugin from the host's Plugins menu.
   * 
   * @return The plugin's window of that type that then shows.
   */
  public static <T extends Window> T pick(JFrame host, Class<T> type) throws Exception {
    now(host.getJMenuBar().getMenu(0).getItem(0)::doClick);
    for (Window w : host.getOwnedWindows()) {
      if (type.isInstance(w) && w.isShowing()) {
        return type.cast(w);
      }
    }
    throw new AssertionError("No " + type.getSimpleName() + " shows");
  }

  /**
   * Waits for the shared file chooser, then approves the files in it.
   * 
   * @return The chooser, as its caller set it.
   */
  public static AbstractFileChooser choose(final File... files) throws Exception {
    final AbstractFileChooser chooser = FileChooserSingleton.getAbstractFileChooserInstance();
    waitFor(chooser::isShowing);
    now(() -> {
      if (chooser.isMultiSelectionEnabled()) {
        chooser.setSelectedFiles(files);
      } else {
        chooser.setSelectedFile(files[0]);
      }
      chooser.approveSelection();
    });
    // The caller takes the answer before this next event runs.
    now(() -> { });
    return chooser;
  }

  /**
   * Waits for a message box, then closes it.
   * 
   * @return Its message.
   */
  public static Object message() throws Exception {
    final JOptionPane[] pane = new JOptionPane[1];
    waitFor(() -> {
      for (Window w : Window.getWindows()) {
        if (w.isShowing() && pane[0] == null) {
          pane[0] = find(w, JOptionPane.class, p -> true);
        }
      }
      return pane[0] != null;
    });
    now(() -> pane[0].setValue(JOptionPane.OK_OPTION));
    waitFor(() -> !pane[0].isShowing());
    return pane[0].getMessage();
  }

  /**
   * @return The first component under root of that type that passes the test, or null.
   */
  public static <T> T find(Component root, Class<T> type, Predicate<T> test) {
    if (type.isInstance(root) && test.test(type.cast(root))) {
      return type.cast(root);
    }
    if (root instanceof Container) {
      for (Component child : ((Container) root).getComponents()) {
        T found = find(child, type, test);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * @return The button under root with that text.
   */
  public static AbstractButton button(Component root, String text) {
    return find(root, AbstractButton.class, b -> text.equals(b.getText()));
  }

  /**
   * @return The value of the object's private field.
   */
  @SuppressWarnings("unchecked")
  public static <T> T field(Object o, String name) throws Exception {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return (T) f.get(o);
  }

  /**
   * Writes a UTF-8 file.
   */
  public static File write(File dir, String name, String text) throws Exception {
    File file = new File(dir, name);
    Files.write(file.toPath(), text.getBytes("UTF-8"));
    return file;
  }

  /**
   * @return The text of a UTF-8 file.
   */
  public static String read(File file) throws Exception {
    return new String(Files.readAllBytes(file.toPath()), "UTF-8");
  }
}
