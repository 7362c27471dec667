package assistant.desktop;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import assistant.desktop.classes.Channel;
import assistant.desktop.classes.TableChannelsModel;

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

	/**
	 * Disposes rather than closes, because closing the main window exits the JVM. Also called
	 * mid-test to stand for a restart.
	 */
	@AfterEach
	void disposeWindows() throws Exception {
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	static void onEdt(Runnable action) throws Exception {
		// Blocks until the action has run on the event thread, so its results are visible
		// afterwards.
		SwingUtilities.invokeAndWait(action);
	}

	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 200 tries, 50 ms apart: about 10 seconds.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		// One last check, so a condition met on the final try still passes.
		assertTrue(condition.getAsBoolean(), "délai dépassé");
	}

	/**
	 * Answers the next modal dialogs, one reply each: a file chooser picks the file given, an edit
	 * dialog gets the text given and "Appliquer", a message or a question gets OK. Gives the last
	 * message shown.
	 */
	static CompletableFuture<String> answer(Object... replies) {
		// Runs on a thread of its own, because each reply waits for a dialog that the event thread
		// shows only after the click.
		return CompletableFuture.supplyAsync(() -> {
			String[] message = new String[1];
			try {
				for (Object reply : replies) {
					JDialog[] dialog = new JDialog[1];
					// Each reply waits for the next showing dialog. The reply given to a message
					// is not read.
					waitUntil(() -> (dialog[0] = showingDialog()) != null);
					// Swing components are touched only on the event thread.
					onEdt(() -> {
						JOptionPane pane = find(dialog[0], JOptionPane.class);
						JFileChooser chooser = find(dialog[0], JFileChooser.class);
						if (pane != null) {
							// Only the last message is kept, and clickAnswering returns it.
							message[0] = pane.getMessage().toString();
							pane.setValue(JOptionPane.OK_OPTION);
						} else if (chooser != null) {
							chooser.setSelectedFile(((Path) reply).toFile());
							chooser.approveSelection();
						} else {
							((DialogRemovePrefixe) dialog[0]).inputPrefixe.setText((String) reply);
							((DialogRemovePrefixe) dialog[0]).buttonApply.doClick();
						}
					});
				}
			} catch (Exception ex) {
				// Wrapped so that get() on the future fails the test.
				throw new IllegalStateException(ex);
			}
			return message[0];
		}, helper -> new Thread(helper).start());
	}

	/**
	 * Clicks a button and answers the dialogs it opens; gives the last message shown.
	 */
	static String clickAnswering(AbstractButton button, Object... replies) throws Exception {
		// Started before the click: a modal dialog opened by doClick keeps invokeAndWait from
		// returning until the dialog is answered.
		CompletableFuture<String> answers = answer(replies);
		onEdt(button::doClick);
		// Fails after 10 seconds if a dialog is never answered.
		return answers.get(10, TimeUnit.SECONDS);
	}

	static void click(AbstractButton button) throws Exception {
		onEdt(button::doClick);
	}

	/**
	 * Right-clicks the first selected channel and chooses an item of the menu that opens.
	 */
	static void menu(String itemText) throws Exception {
		onEdt(() -> {
			JTable table = AssistantDesktop.tableChannels;
			// The first selected view row, with the press placed 5 pixels into its cell.
			Rectangle cell = table.getCellRect(table.getSelectedRow(), 0, true);
			// popupTrigger set to true with button 3 opens the context menu.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
			// Element 0 of the selected path is the menu just opened.
			MenuElement[] items = MenuSelectionManager.defaultManager().getSelectedPath()[0].getSubElements();
			// The menu is closed before the click, so the item runs with no menu on screen.
			MenuSelectionManager.defaultManager().clearSelectedPath();
			Arrays.stream(items).map(JMenuItem.class::cast).filter(item -> item.getText().equals(itemText)).findFirst().orElseThrow(() -> new AssertionError("pas de " + itemText)).doClick();
		});
	}

	static void select(JTable table, int... rows) throws Exception {
		onEdt(() -> {
			// Replaces the selection. The rows are view rows.
			table.clearSelection();
			for (int row : rows) {
				table.addRowSelectionInterval(row, row);
			}
		});
	}

	static void type(JTextField field, String text) throws Exception {
		onEdt(() -> field.setText(text));
	}

	static TableChannelsModel model() {
		return (TableChannelsModel) AssistantDesktop.tableChannels.getModel();
	}

	static Channel channel(int index) {
		// An index into the full list, shown or hidden.
		return model().channelsList.get(index);
	}

	/**
	 * The names of the rows on screen.
	 */
	static List<Object> shownNames() {
		return IntStream.range(0, AssistantDesktop.tableChannels.getRowCount()).mapToObj(row -> AssistantDesktop.tableChannels.getValueAt(row, 0)).collect(Collectors.toList());
	}

	/**
	 * The names of every channel of the list, shown or hidden.
	 */
	static List<String> allNames() {
		return model().channelsList.stream().map(Channel::getChannelName).collect(Collectors.toList());
	}

	private static JDialog showingDialog() {
		// Takes the first showing dialog, so the replies assume one dialog at a time.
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
			// Searches depth first. A match inside a child container is searched for twice, the
			// second time to return it.
			if (component instanceof Container && find((Container) component, type) != null) {
				return find((Container) component, type);
			}
		}
		return null;
	}

	Path write(String name, String... lines) throws Exception {
		// Lines are joined by "\n", with no final newline, in UTF-8.
		return Files.write(folder.resolve(name), String.join("\n", lines).getBytes("UTF-8"));
	}

	/**
	 * A playlist of channels written "name|guide|logo URL" (guide and logo may be left out); the
	 * stream of each is http://s/name.
	 */
	Path playlist(String... channels) throws Exception {
		StringBuilder lines = new StringBuilder("#EXTM3U");
		for (String channel : channels) {
			String[] parts = (channel + "||").split("\\|", -1);
			lines.append("\n#EXTINF:-1 tvg-ID=\"" + parts[1] + "\" tvg-logo=\"" + parts[2] + "\"," + parts[0] + "\nhttp://s/" + parts[0]);
		}
		// Every call writes liste.m3u, replacing the previous one.
		return write("liste.m3u", lines.toString());
	}

	/**
	 * Starts behind the expiry check and loads a playlist through the path field and "Charger".
	 */
	static void startAndLoad(Path playlist) throws Exception {
		AssistantDesktop.startAssistant();
		load(playlist);
	}

	static void load(Path playlist) throws Exception {
		onEdt(() -> {
			// Loaded through the path field and the button, as a user would.
			AssistantDesktop.mainFrame.m3uFilePathTextField.setText(playlist.toString());
			AssistantDesktop.mainFrame.loadM3uButton.doClick();
		});
	}

}
