/*
 * Checks that getBestEPGForChannel matches a channel name against a list of EPG names despite
 * case, accents and punctuation, and returns the first of several equally near names.
 */
package assistant.desktop.classes;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ChannelEPGLinkUtilsTest {

	private final ChannelEPGLinkUtils epgUtils = new ChannelEPGLinkUtils();

	@Test
	void namesAreComparedWithoutCaseAccentsAndPunctuation() {
		ArrayList<String> names = new ArrayList<String>(Arrays.asList("France 2", "Chérie 25", "Arte"));
		// "CHERIE-25" differs from "Chérie 25" only in case, accent and hyphen, so it matches that
		// entry.
		assertEquals("Chérie 25", epgUtils.getBestEPGForChannel("CHERIE-25", names));
	}

	@Test
	void theNearestNameWinsAndTheFirstOnATie() {
		ArrayList<String> names = new ArrayList<String>(Arrays.asList("France 3", "France 2", "France 4"));
		assertEquals("France 2", epgUtils.getBestEPGForChannel("FR: France 2 HD", names));
		// "France 5" is one character away from each entry, and the first of them in the list is
		// returned.
		assertEquals("France 3", epgUtils.getBestEPGForChannel("France 5", names));
	}

	@Test
	void anEmptyListGivesNoName() {
		// An empty list gives an empty string, not null.
		assertEquals("", epgUtils.getBestEPGForChannel("TF1", new ArrayList<String>()));
	}

}
