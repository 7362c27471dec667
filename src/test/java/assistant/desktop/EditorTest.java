/*
 * Each test starts the application and loads a playlist written by WindowTest. It then acts
 * through buttons, row selections and the popup menu on the event thread, and checks the model's
 * full channel list. Shown row indices and list indices differ under a search or a hidden
 * category, and most tests check that actions reach the right list entry. State lives in static
 * fields of the application and is only cleared by disposing the windows after each test.
 */
package assistant.desktop;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import static java.lang.Boolean.FALSE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/**
 * The channel editor: searches, name tidying, guides, logos and the right-click menu.
 */
class EditorTest extends WindowTest {

	@Test
	void searchFieldsFilterTheTablesOnScreenAfterTwoLoads() throws Exception {
		// The second load replaces the first list, so the search must filter the second table.
		startAndLoad(playlist("TF1", "France 2", "France 3"));
		load(playlist("France 2", "M6", "France 5"));
		MainFrame frame = AssistantDesktop.mainFrame;
		// Grey marks the placeholder text.
		assertEquals(Color.GRAY, frame.channelSearchTextLabel.getForeground());
		// Matching ignores case, so "FRANCE" keeps the two names that contain "france".
		type(frame.channelSearchTextLabel, "FRANCE");
		assertEquals(List.of("France 2", "France 5"), shownNames());
		// Putting the placeholder back counts as no search, and all three rows return.
		type(frame.channelSearchTextLabel, "Rechercher une chaine...");
		assertEquals(3, AssistantDesktop.tableChannels.getRowCount());
		type(frame.epgSearchTextLabel, "france");
		assertEquals(5, AssistantDesktop.tableEPG.getRowCount());
		type(frame.logoSearchTextLabel, "FRANCE");
		// Row 1 is the second matching logo file.
		assertEquals("France 3.png", AssistantDesktop.tableLogos.getValueAt(1, 0));
	}

	@Test
	void removePrefixeRemovesItFromTheNamesThatStartWithIt() throws Exception {
		startAndLoad(playlist("FR: TF1", "FR:M6", "UK: FR: BBC"));
		// Only leading text is removed, along with the space after it: the third name keeps the
		// prefix in its middle.
		clickAnswering(AssistantDesktop.mainFrame.buttonDelPrefixe, "FR:");
		assertEquals(List.of("TF1", "M6", "UK: FR: BBC"), shownNames());
	}

	@Test
	void removeFormatRemovesItFromTheNamesThatEndWithIt() throws Exception {
		startAndLoad(playlist("TF1 HD", "M6 HD ", "HD1"));
		clickAnswering(AssistantDesktop.mainFrame.buttonDelFormat, "HD");
		// Only a name ending exactly with the text loses it. The trailing space protects the
		// second name, and the third only starts with it.
		assertEquals(List.of("TF1", "M6 HD ", "HD1"), shownNames());
	}

	@Test
	void removeDuplicatesKeepsTheFirstOfEachNameAndTheHiddenChannels() throws Exception {
		// The first channel has a guide, so it is hidden once linked channels are hidden.
		startAndLoad(playlist("Arte|Arte", "M6", "M6", "TF1"));
		channel(1).setChannelEnabled(FALSE);
		// Clicking this checkbox hides linked channels.
		click(AssistantDesktop.mainFrame.checkboxShowLinkedChannels);
		click(AssistantDesktop.mainFrame.buttonDelDoubles);
		// Duplicates are found across the whole list, hidden rows included.
		assertEquals(List.of("Arte", "M6", "TF1"), allNames());
		// The first copy is kept, and it is the disabled one.
		assertEquals(FALSE, channel(1).getChannelEnabled());
	}

	@Test
	void guidesAreLinkedToEveryChannelWhileLinkedChannelsAreHidden() throws Exception {
		startAndLoad(playlist("TF1 HD", "France 2 HD", "France 3 HD", "M6 HD", "Arte|Arte"));
		click(AssistantDesktop.mainFrame.checkboxShowLinkedChannels);
		// The channel that already had a guide is no longer shown.
		assertEquals(List.of("TF1 HD", "France 2 HD", "France 3 HD", "M6 HD"), shownNames());
		select(AssistantDesktop.tableEPG, 4);
		// Shown rows 1 and 2 get guide row 4.
		select(AssistantDesktop.tableChannels, 1, 2);
		click(AssistantDesktop.mainFrame.buttonLinkEPG);
		// Once linked, both rows disappear from view.
		assertEquals(List.of("TF1 HD", "M6 HD"), shownNames());
		assertEquals("France 5", channel(2).getChannelEPG());
		// The table hears of each change on the event thread only.
		boolean[] changedOffEventThread = new boolean[1];
		// Flags any change event fired off the event thread.
		model().addTableModelListener(event -> changedOffEventThread[0] |= !SwingUtilities.isEventDispatchThread());
		click(AssistantDesktop.mainFrame.autolinkEPGButton);
		// Automatic linking finishes in the background, hence the polling.
		waitUntil(() -> "TF1".equals(channel(0).getChannelEPG()));
		assertEquals("M6", channel(3).getChannelEPG());
		// A channel that was already linked keeps its guide.
		assertEquals("France 5", channel(1).getChannelEPG());
		assertFalse(changedOffEventThread[0]);
	}

	@Test
	void logosAreLinkedToTheSelectedChannelUnderASearchThenToEveryChannel() throws Exception {
		startAndLoad(playlist("TF1", "France 2", "M6"));
		type(AssistantDesktop.mainFrame.channelSearchTextLabel, "france");
		// Under the search, shown row 0 is list index 1.
		select(AssistantDesktop.tableChannels, 0);
		select(AssistantDesktop.tableLogos, 4);
		click(AssistantDesktop.mainFrame.buttonLinkLogo);
		// The logo goes to list index 1, not list index 0.
		assertEquals(AssistantDesktop.logoPrefixUrl + "M6.png", channel(1).getChannelLogoUrl());
		assertEquals("", channel(0).getChannelLogoUrl());
		// The loaded icon is 80 pixels wide.
		assertEquals(80, channel(1).getChannelLogo().getIconWidth());
		click(AssistantDesktop.mainFrame.autolinkLogosButton);
		waitUntil(() -> channel(2).getChannelLogoUrl().endsWith("M6.png"));
		assertEquals(AssistantDesktop.logoPrefixUrl + "TF1.png", channel(0).getChannelLogoUrl());
		assertEquals(AssistantDesktop.logoPrefixUrl + "France 2.png", channel(1).getChannelLogoUrl());
	}

	@Test
	void menuOfOneChannelActsOnTheChannelSelectedUnderASearch() throws Exception {
		startAndLoad(playlist("TF1", "France 2|France 2", "France 3"));
		channel(2).setChannelEnabled(FALSE);
		type(AssistantDesktop.mainFrame.channelSearchTextLabel, "france");
		select(AssistantDesktop.tableChannels, 1);
		// Shown row 1 is the disabled channel at list index 2.
		menu("Activer la chaine");
		assertEquals(true, channel(2).getChannelEnabled());
		select(AssistantDesktop.tableChannels, 0);
		menu("Supprimer le guide");
		// Shown row 0 is list index 1.
		assertEquals("", channel(1).getChannelEPG());
		select(AssistantDesktop.tableChannels, 0);
		menu("Supprimer la chaine");
		assertEquals(List.of("TF1", "France 3"), allNames());
		// A press of the middle button on a channel, none being selected, throws nothing.
		onEdt(() -> {
			JTable table = AssistantDesktop.tableChannels;
			// A middle-button press with no row selected must throw nothing.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON2));
		});
	}

	@Test
	void menuOfSeveralChannelsActsOnEachSelectedChannelWhileDisabledChannelsAreHidden() throws Exception {
		startAndLoad(playlist("A|A", "B", "C", "D", "E||http://l/E.png"));
		// Clicking this checkbox hides disabled channels.
		click(AssistantDesktop.mainFrame.checkboxShowDisabledChannels);
		select(AssistantDesktop.tableChannels, 1, 2);
		menu("Désactiver les chaines");
		// The two disabled rows vanish, so shown rows now map to list indices 0, 3 and 4.
		assertEquals(List.of("A", "D", "E"), shownNames());
		select(AssistantDesktop.tableChannels, 0, 2);
		menu("Supprimer le guide");
		select(AssistantDesktop.tableChannels, 0, 2);
		menu("Supprimer le logo");
		assertEquals("", channel(0).getChannelEPG());
		assertEquals("", channel(4).getChannelLogoUrl());
		select(AssistantDesktop.tableChannels, 1, 2);
		menu("Supprimer les chaines");
		// Removing shown rows 1 and 2 deletes list indices 3 and 4, and the hidden ones stay.
		assertEquals(List.of("A", "B", "C"), allNames());
		// The hidden channel keeps its disabled state.
		assertEquals(FALSE, channel(2).getChannelEnabled());
	}

}
