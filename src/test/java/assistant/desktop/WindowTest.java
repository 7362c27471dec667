package assistant.desktop;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * What the window tests share: the answer to a modal dialog, given from a helper thread as a user
 * would, and the windows disposed after each test (the main window's close box exits the JVM).
 */
abstract class WindowTest {

	@TempDir
	Path folder;

	@AfterEach
	void disposeWindows() throws Exception {
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	static void onEdt(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean(), "délai dépassé");
	}

	/**
	 * Answers the next modal dialog: a file chooser picks the file given, an edit dialog gets the
	 * text given and "Appliquer", a message gets OK. Gives the message shown, or null.
	 */
	static CompletableFuture<String> answer(Object reply) {
		return CompletableFuture.supplyAsync(() -> {
			try {
				JDialog[] dialog = new JDialog[1];
				waitUntil(() -> (dialog[0] = showingDialog()) != null);
				String[] message = new String[1];
				onEdt(() -> {
					JOptionPane pane = find(dialog[0], JOptionPane.class);
					JFileChooser chooser = find(dialog[0], JFileChooser.class);
					if (pane != null) {
						message[0] = pane.getMessage().toString();
						pane.setValue(JOptionPane.OK_OPTION);
					} else if (chooser != null) {
						chooser.setSelectedFile((File) reply);
						chooser.approveSelection();
					} else {
						((DialogRemovePrefixe) dialog[0]).inputPrefixe.setText((String) reply);
						((DialogRemovePrefixe) dialog[0]).buttonApply.doClick();
					}
				});
				return message[0];
			} catch (Exception ex) {
				throw new IllegalStateException(ex);
			}
		});
	}

	private static JDialog showingDialog() {
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing()) {
				return (JDialog) window;
			}
		}
		return null;
	}

	static <T> T find(Container container, Class<T> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				return type.cast(component);
			}
			if (component instanceof Container && find((Container) component, type) != null) {
				return find((Container) component, type);
			}
		}
		return null;
	}

	Path write(String name, String... lines) throws Exception {
		return Files.write(folder.resolve(name), String.join("\n", lines).getBytes("UTF-8"));
	}

	/**
	 * Starts behind the expiry check and loads a playlist through the path field and "Charger".
	 */
	static void startAndLoad(Path playlist) throws Exception {
		AssistantDesktop.startAssistant();
		onEdt(() -> {
			AssistantDesktop.mainFrame.m3uFilePathTextField.setText(playlist.toString());
			AssistantDesktop.mainFrame.loadM3uButton.doClick();
		});
	}

}
