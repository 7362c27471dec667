/*
 * Tests file work from the main window: the open and export dialogs, saving and reloading
 * settings, updating streams from a second playlist, and the bare window's look and feel. Each
 * action answers its chooser and message dialogs through WindowTest. Background work is awaited by
 * polling.
 */
package assistant.desktop;

import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import assistant.desktop.classes.Loader;

import org.junit.jupiter.api.Test;

import static java.lang.Boolean.FALSE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The files: open, export, settings, update, and the bare window.
 */
class FilesTest extends WindowTest {

	@Test
	void openPutsTheChosenPlaylistInThePathField() throws Exception {
		Path playlist = playlist("TF1");
		AssistantDesktop.startAssistant();
		clickAnswering(AssistantDesktop.mainFrame.openM3uButton, playlist);
		// The chosen file only fills the path field.
		assertEquals(playlist.toString(), AssistantDesktop.mainFrame.m3uFilePathTextField.getText());
	}

	@Test
	void exportWritesEveryEnabledChannelShownOrHidden() throws Exception {
		// The first channel has a guide and a logo URL with a space in it; the third is disabled.
		startAndLoad(playlist("TF1 HD|TF1 HD|http://l/TF1 HD.png", "M6", "Arte"));
		channel(2).setChannelEnabled(FALSE);
		// The linked first channel is now hidden, yet it must still be exported.
		click(AssistantDesktop.mainFrame.checkboxShowLinkedChannels);
		// The chooser gets a name without an extension, and the file is written as sortie.m3u.
		assertEquals("Le fichier a été exporté avec succès!", clickAnswering(AssistantDesktop.mainFrame.buttonExportM3uResult, folder.resolve("sortie"), "OK"));
		// In the expected text, tvg-name replaces spaces with underscores and the logo URL encodes
		// its space as %20. A channel without a guide gets empty attributes, the disabled channel
		// is left out, and there is no final newline.
		assertEquals("#EXTM3U\n#EXTINF:-1 tvg-ID=\"TF1 HD\" tvg-name=\"TF1_HD\" tvg-logo=\"http://l/TF1%20HD.png\",TF1 HD\nhttp://s/TF1 HD"
				+ "\n#EXTINF:-1 tvg-ID=\"\" tvg-name=\"\" tvg-logo=\"\",M6\nhttp://s/M6", Files.readString(folder.resolve("sortie.m3u")));
	}

	@Test
	void settingsSavedWithHiddenChannelsLoadAgainWithTheirLogosAndTheEditorEnabled() throws Exception {
		// Points logo links at the bundled logo folder.
		AssistantDesktop.logoPrefixUrl = AssistantDesktop.class.getResource("logos/").toString();
		// The logo of Arte can't be fetched again: the channel loads without it.
		String unreadableLogoUrl = folder.resolve("absent.png").toUri().toString();
		startAndLoad(playlist("France 2|France 2", "M6", "Arte||" + unreadableLogoUrl));
		select(AssistantDesktop.tableChannels, 0);
		select(AssistantDesktop.tableLogos, 1);
		click(AssistantDesktop.mainFrame.buttonLinkLogo);
		click(AssistantDesktop.mainFrame.checkboxShowLinkedChannels);
		assertEquals("Enregistrement terminé!", clickAnswering(AssistantDesktop.mainFrame.saveSettingsButton, folder.resolve("reglages"), "OK"));
		// Called directly so the reload starts from fresh windows.
		disposeWindows();
		AssistantDesktop.startAssistant();
		// ".iptv2epg" was added to the saved name.
		clickAnswering(AssistantDesktop.mainFrame.loadSettingsButton, folder.resolve("reglages.iptv2epg"));
		// Loading settings finishes in the background.
		waitUntil(() -> AssistantDesktop.mainFrame.scrollPanelChannels.getViewport().getView() != null);
		assertEquals(List.of("France 2", "M6", "Arte"), shownNames());
		assertEquals("France 2", channel(0).getChannelEPG());
		// The linked logo is fetched again and scaled to 80 pixels.
		assertEquals(80, channel(0).getChannelLogo().getIconWidth());
		assertEquals("", channel(1).getChannelLogoUrl());
		// An unreadable logo keeps its URL.
		assertEquals(unreadableLogoUrl, channel(2).getChannelLogoUrl());
		assertTrue(AssistantDesktop.mainFrame.saveSettingsButton.isEnabled());
	}

	@Test
	void settingsWithAWrongHeaderAreRefused() throws Exception {
		// A Base64 file whose decoded text starts with the wrong header.
		Path settings = write("autre.iptv2epg", Base64.getEncoder().encodeToString("#AUTRE".getBytes()));
		AssistantDesktop.startAssistant();
		assertEquals("Fichier invalide!", clickAnswering(AssistantDesktop.mainFrame.loadSettingsButton, settings, "OK"));
	}

	@Test
	void updateChangesTheStreamsOfTheChannelsByTheirOriginalName() throws Exception {
		startAndLoad(playlist("FR: TF1", "FR: M6"));
		channel(0).setChannelName("TF1");
		Path update = write("nouvelle.m3u", "#EXTM3U", "#EXTINF:-1,FR: TF1", "http://n/1", "#EXTINF:-1,TF1", "http://n/2");
		// A message is answered first, then the chooser.
		clickAnswering(AssistantDesktop.mainFrame.updateChannelsButton, "OK", update);
		// The entry named after the original name wins over the one named after the current name.
		waitUntil(() -> "http://n/1".equals(channel(0).getChannelUrl()));
		// A channel absent from the update keeps its stream.
		assertEquals("http://s/FR: M6", channel(1).getChannelUrl());
	}

	@Test
	void updateWithAFileThatIsNotAPlaylistClosesTheProgressWindow() throws Exception {
		startAndLoad(playlist("TF1"));
		Path notAPlaylist = write("notes.m3u", "bonjour");
		// The replies go to the opening message, the chooser and the error.
		assertEquals("Fichier invalide!", clickAnswering(AssistantDesktop.mainFrame.updateChannelsButton, "OK", notAPlaylist, "OK"));
		// The progress window must close after the error.
		waitUntil(() -> Arrays.stream(Window.getWindows()).noneMatch(window -> window instanceof Loader && window.isShowing()));
	}

	@Test
	void mainFrameMainShowsTheBareWindowInTheNimbusLook() throws Exception {
		// MainFrame.main changes the global look and feel, so it is restored afterwards.
		LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
		try {
			MainFrame.main(new String[0]);
			waitUntil(() -> Arrays.stream(Frame.getFrames()).anyMatch(frame -> frame instanceof MainFrame && frame.isShowing()));
			assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
		} finally {
			UIManager.setLookAndFeel(lookAndFeel);
		}
	}

}
