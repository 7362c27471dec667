/*
 * Tests start-up and playlist loading through the application's static fields. WindowTest's helper
 * thread answers the modal dialogs.
 */
package assistant.desktop;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AssistantDesktopTest extends WindowTest {

	@Test
	void mainShowsTheExpiryMessageAndBuildsNoWindow() throws Exception {
		// As in a new JVM: no window yet.
		AssistantDesktop.mainFrame = null;
		// Started before main, since the message dialog may keep main from returning until it is
		// answered.
		CompletableFuture<String> message = answer("OK");
		AssistantDesktop.main(new String[0]);
		assertEquals("Cette version de test est expirée!", message.get(10, TimeUnit.SECONDS));
		// After the message, no main window is built.
		assertNull(AssistantDesktop.mainFrame);
	}

	@Test
	void startOpensTheWindowWithGuidesAndLogosAndTheEditorDisabled() throws Exception {
		AssistantDesktop.startAssistant();
		assertTrue(AssistantDesktop.mainFrame.isShowing());
		assertTrue(AssistantDesktop.mainFrame.getIconImage() != null);
		// Row 1 of each resource table. The guide table holds bare names, while the logo table
		// keeps the ".png" file name.
		assertEquals("France 2", AssistantDesktop.tableEPG.getValueAt(1, 0));
		assertEquals("France 2.png", AssistantDesktop.tableLogos.getValueAt(1, 0));
		assertFalse(AssistantDesktop.mainFrame.buttonExportM3uResult.isEnabled());
		assertFalse(AssistantDesktop.mainFrame.checkboxShowDisabledChannels.isEnabled());
	}

	@Test
	void loadFillsTheChannelTableAndEnablesTheEditor() throws Exception {
		// Two channels: the first has tvg-ID and tvg-logo attributes, the second has neither.
		startAndLoad(write("liste.m3u", "#EXTM3U",
				"#EXTINF:-1 tvg-ID=\"TF1\" tvg-logo=\"http://l/tf1.png\",FR: TF1 HD", "http://s/1",
				"#EXTINF:-1,FR: M6", "http://s/2"));
		assertEquals(2, AssistantDesktop.tableChannels.getRowCount());
		assertEquals("FR: TF1 HD", AssistantDesktop.tableChannels.getValueAt(0, 0));
		assertEquals("TF1", AssistantDesktop.tableChannels.getValueAt(0, 1));
		// A missing tvg-ID reads as an empty string.
		assertEquals("", AssistantDesktop.tableChannels.getValueAt(1, 1));
		// Indices here are the table's view columns; view column 3 shows the original name.
		assertEquals("FR: M6", AssistantDesktop.tableChannels.getValueAt(1, 3));
		assertTrue(AssistantDesktop.mainFrame.buttonExportM3uResult.isEnabled());
	}

	@Test
	void loadOfAFileThatIsNotAPlaylistShowsTheErrorAndNoTable() throws Exception {
		// The first line is not #EXTM3U.
		Path notAPlaylist = write("notes.m3u", "bonjour", "http://s/1");
		CompletableFuture<String> message = answer("OK");
		startAndLoad(notAPlaylist);
		assertEquals("Le fichier sélectionné n'est pas une playlist valide!", message.get(10, TimeUnit.SECONDS));
		assertFalse(AssistantDesktop.mainFrame.buttonExportM3uResult.isEnabled());
		// A refused file leaves no table in the scroll pane.
		assertNull(AssistantDesktop.mainFrame.scrollPanelChannels.getViewport().getView());
	}

}
