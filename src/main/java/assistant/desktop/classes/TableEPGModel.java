package assistant.desktop.classes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

/**
 * The guide table: one column, the guide names listed in the resource epg.txt, one a line.
 */
public class TableEPGModel extends AbstractTableModel {

	/**
	 * Handed out live by getEPGList.
	 */
	private final ArrayList<String> epgList = new ArrayList<String>();

	public TableEPGModel() {
		this("/assistant/desktop/epg.txt");
	}

	/**
	 * A one-column table of the lines of a UTF-8 resource.
	 */
	TableEPGModel(String resourcePath) {
		// Read as UTF-8 whatever the platform charset is. Empty lines become rows too.
		try (BufferedReader bufRead = new BufferedReader(new InputStreamReader(TableEPGModel.class.getResourceAsStream(resourcePath), StandardCharsets.UTF_8))) {
			String myLine;
			while ((myLine = bufRead.readLine()) != null) {
				epgList.add(myLine);
			}
		} catch (IOException ex) {
			// On a read error, the lines read so far stay.
			Logger.getLogger(TableEPGModel.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	public ArrayList<String> getEPGList() {
		return epgList;
	}

	@Override
	public int getRowCount() {
		return epgList.size();
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// There is one column, so the column index is ignored.
		return epgList.get(rowIndex);
	}

}
