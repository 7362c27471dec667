package assistant.desktop.classes;

import java.util.ArrayList;

/**
 * The logo table: one column, the file names of the logos (France 2.png) listed in
 * logos/logos.txt.
 */
public class TableLogosModel extends TableEPGModel {

	public TableLogosModel() {
		super("/assistant/desktop/logos/logos.txt");
	}

	/**
	 * The logo names without ".png", to be matched against channel names.
	 */
	public ArrayList<String> getLogosList() {
		ArrayList<String> logosList = new ArrayList<String>();
		for (String logoFile : getEPGList()) {
			// Cuts the last four characters, so every line is expected to end in ".png". For
			// example, "logo.png" gives "logo".
			logosList.add(logoFile.substring(0, logoFile.length() - ".png".length()));
		}
		return logosList;
	}

}
