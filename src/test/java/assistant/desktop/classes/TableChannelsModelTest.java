/*
 * Builds TableChannelsModel from small M3U playlists written to a temporary folder and checks the
 * parsed cells, the rows left by the two show filters, and edits made through filtered rows.
 */
package assistant.desktop.classes;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static org.junit.jupiter.api.Assertions.assertEquals;

class TableChannelsModelTest {

	@TempDir
	Path folder;

	/**
	 * Joins the lines with newlines, writes them as UTF-8, and opens the model with both show
	 * flags on.
	 */
	private TableChannelsModel read(String... lines) throws Exception {
		Path playlist = Files.write(folder.resolve("liste.m3u"), String.join("\n", lines).getBytes("UTF-8"));
		return new TableChannelsModel(playlist.toString(), TRUE, TRUE);
	}

	@Test
	void eachExtinfLineGivesAChannelWithItsAttributesInAnyCase() throws Exception {
		TableChannelsModel model = read("#EXTM3U", "#EXTINF:-1 TVG-ID=\"TF1\" tvg-name=\"TF1\" TVG-LOGO=\"http://l/tf1.png\",TF1 HD", "#EXTVLCOPT:network-caching=1000", "", "http://s/1",
				"#EXTINF:-1 group-title=\"FR\",M6,HD", "http://s/2");
		assertEquals(2, model.getRowCount());
		assertEquals("TF1", model.getValueAt(0, 1));
		assertEquals("http://l/tf1.png", model.getValueAt(0, 3));
		// Attributes missing from a line read back as empty strings.
		assertEquals("", model.getValueAt(1, 1));
		assertEquals("", model.getValueAt(1, 3));
		assertEquals("M6", model.getValueAt(1, 0));
		assertEquals("http://s/2", model.getValueAt(1, 4));
		assertEquals(TRUE, model.getValueAt(1, 5));
		assertEquals("M6", model.getValueAt(1, 6));
	}

	@Test
	void anUnreadableFileGivesNoChannel() {
		// A file that does not exist gives zero rows, and the constructor throws nothing.
		assertEquals(0, new TableChannelsModel(folder.resolve("absente.m3u").toString(), TRUE, TRUE).getRowCount());
	}

	@Test
	void rowsAreTheChannelsShownByBothBoxes() throws Exception {
		// Only B and C carry tvg-id; disabling C and D leaves A and B when disabled channels are
		// hidden. Hiding linked channels removes B and leaves A. Showing disabled again gives A
		// and D.
		TableChannelsModel model = read("#EXTM3U", "#EXTINF:-1,A", "u", "#EXTINF:-1 tvg-id=\"B\",B", "u", "#EXTINF:-1 tvg-id=\"C\",C", "u", "#EXTINF:-1,D", "u");
		model.channelsList.get(2).setChannelEnabled(FALSE);
		model.channelsList.get(3).setChannelEnabled(FALSE);
		model.setShowDisabledChannels(FALSE);
		assertEquals(2, model.getRowCount());
		assertEquals("B", model.getValueAt(1, 0));
		model.setShowLinkedChannels(FALSE);
		assertEquals(1, model.getRowCount());
		model.setShowDisabledChannels(TRUE);
		assertEquals(2, model.getRowCount());
		// Row 1 is D here, so the edit lands on list index 3. Row numbers count the visible rows,
		// not the list.
		model.setValueAt("E", 1, 0);
		assertEquals("E", model.channelsList.get(3).getChannelName());
	}

}
