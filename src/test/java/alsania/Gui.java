package alsania;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;

/** Test helper: reaches the windows' private components and runs actions on the event thread. */
public class Gui {

    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Waits for a showing dialog with the given title and returns it, or null after the timeout. */
    public static JDialog dialog(String title, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Waits for the dialog with the given title, closes it and returns its option pane's message. */
    public static String message(String title, long millis) throws Exception {
        JDialog d = dialog(title, millis);
        // Read before dispose: a closed option pane dialog empties its content pane.
        String message = find(d.getContentPane(), javax.swing.JOptionPane.class).getMessage().toString();
        d.dispose();
        return message;
    }

    /** Waits until the file parses as XML, for at most the given time. */
    public static Document xml(File file, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            try {
                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Clicks the button later on the event thread, for buttons that open a modal dialog. */
    public static void clickLater(javax.swing.AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Returns the first component of the given type inside the container, searching depth first. */
    public static <T> T find(java.awt.Container c, Class<T> type) {
        for (java.awt.Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof java.awt.Container) {
                T found = find((java.awt.Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Chooses the files in the open chooser dialog with the given title. */
    public static void choose(String title, File... files) throws Exception {
        javax.swing.JFileChooser chooser = find(dialog(title, 10000), javax.swing.JFileChooser.class);
        onEdt(() -> {
            chooser.setSelectedFiles(files);
            chooser.approveSelection();
        });
    }
}
