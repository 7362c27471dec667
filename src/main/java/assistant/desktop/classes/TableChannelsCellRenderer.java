package assistant.desktop.classes;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a cell of the channel table in the window's colours, greyed when its channel is disabled.
 */
public class TableChannelsCellRenderer extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Column 5 is read from the model through the model row, so a sorted or filtered view
		// still greys the right channel.
		Boolean channelEnabled = (Boolean) table.getModel().getValueAt(table.convertRowIndexToModel(row), 5);
		setBackground(isSelected ? new Color(237, 117, 35) : new Color(51, 51, 51));
		// A null counts as disabled.
		setForeground(Boolean.TRUE.equals(channelEnabled) ? new Color(204, 204, 204) : Color.GRAY);
		return this;
	}

}
