package assistant.desktop.classes;

import java.text.Normalizer;
import java.util.ArrayList;

/**
 * Finds the name of a list that is nearest to a channel name.
 */
public class ChannelEPGLinkUtils {

	/**
	 * Both names are normalised (lower case, accents removed, letters and digits only); the
	 * smallest Levenshtein distance wins, the first one on a tie. "" for an empty list.
	 */
	public String getBestEPGForChannel(String channelName, ArrayList<String> names) {
		String normalizedChannelName = normalize(channelName);
		String bestName = "";
		// MAX_VALUE makes the first name win at once, since any distance is smaller.
		int bestDistance = Integer.MAX_VALUE;
		for (String name : names) {
			int distance = levenshtein(normalizedChannelName, normalize(name));
			// The strict < keeps the earlier name on a tie.
			if (distance < bestDistance) {
				bestDistance = distance;
				bestName = name;
			}
		}
		return bestName;
	}

	private static String normalize(String name) {
		// For example, "Écran HD!" becomes "ecranhd". Letters outside a-z, such as non-Latin ones,
		// are dropped entirely.
		return Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().replaceAll("[^a-z0-9]", "");
	}

	private static int levenshtein(String a, String b) {
		// Only two rows of the edit table are kept, swapped after each pass. For example, "abc"
		// against "abd" gives 1.
		int[] previous = new int[b.length() + 1];
		int[] current = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); j++) {
			previous[j] = j;
		}
		for (int i = 1; i <= a.length(); i++) {
			current[0] = i;
			for (int j = 1; j <= b.length(); j++) {
				int substitution = previous[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
				current[j] = Math.min(substitution, Math.min(previous[j], current[j - 1]) + 1);
			}
			int[] swap = previous;
			previous = current;
			current = swap;
		}
		// After the last swap, the last row computed is in previous.
		return previous[b.length()];
	}

}
