/*
 * Runs a Swing tool that loads an M3U playlist into a channel table and links each channel to a
 * guide name and a logo picked from two searchable side tables, either by hand or by best name
 * match. Users can also clean up names, drop duplicates, and enable, disable or delete channels,
 * then export a new M3U or a Base64 settings file that can be reloaded. main checks the date, then
 * startAssistant builds the tables, wires every handler and shows the window. All state lives in
 * static fields, and long jobs run on background threads behind a Loader progress window.
 */
package assistant.desktop;

import assistant.desktop.classes.Channel;
import assistant.desktop.classes.ChannelEPGLinkUtils;
import assistant.desktop.classes.IPTV2EPGFileFilter;
import assistant.desktop.classes.Loader;
import assistant.desktop.classes.M3UFileFilter;
import assistant.desktop.classes.SplashScreen;
import assistant.desktop.classes.TableChannelsCellRenderer;
import assistant.desktop.classes.TableChannelsCellRendererSmallText;
import assistant.desktop.classes.TableChannelsModel;
import assistant.desktop.classes.TableEPGModel;
import assistant.desktop.classes.TableLogosModel;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.PatternSyntaxException;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

/**
 * Holds the window, the three tables and their models as static state, so every handler and both
 * menu builders reach the same objects.
 */
public class AssistantDesktop {

	/**
	 * The one main window; every handler reaches its buttons, fields and scroll panes through this
	 * field.
	 */
	static MainFrame mainFrame;
	static Image appIcon;
	/**
	 * Set only by the M3U load. The settings load builds its own model without storing it here, so
	 * handlers go through tableChannels.getModel() instead of this field.
	 */
	static TableChannelsModel tableChannelsModel;
	/**
	 * Replaced by each M3U or settings load. Handlers read this field when they fire, not when
	 * they are created, so they always act on the table loaded last.
	 */
	static JTable tableChannels;
	static TableEPGModel modelEPG;
	static JTable tableEPG;
	static TableLogosModel modelLogos;
	static JTable tableLogos;
	/**
	 * Prefix joined with a logo file name to build the logo URL that is stored in model column 3
	 * and written as tvg-logo on export.
	 */
	static String logoPrefixUrl = "http://www.assets-host.example/iptv2epg/logos/";
	static String guidePrefixUrl = "http://www.assets-host.example/iptv2epg/epg/";
	/**
	 * The prefix text last applied from the remove-prefix dialog, set when its Apply button is
	 * pressed.
	 */
	static String prefixeToRemoveString;
	/**
	 * The channel search listener bound to the current table's sorter; it is kept so the next load
	 * can detach it before adding its own.
	 */
	static DocumentListener channelSearchListener;
	
	public static void main(String[] args) {
		
		// Compares the current time with a fixed calendar. If now is later, an error dialog
		// appears and main returns before any window is built. mainFrame is still null here, so
		// the dialog has no owner frame.
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = new GregorianCalendar(2018, 12, 31);
		int compareCalendarsResult = cal1.compareTo(cal2);
		if (compareCalendarsResult > 0) {
			JOptionPane.showMessageDialog(mainFrame, "Cette version de test est expirée!", "Erreur", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		startAssistant();
	}

	/**
	 * Everything after the expiry check: the splash screen, then the window and its handlers.
	 */
	static void startAssistant() {
		// The frame is built first, the splash stays up while every table and handler is wired,
		// and only at the end is the splash disposed and the frame shown.
		mainFrame = new MainFrame();
		mainFrame.getContentPane().setBackground(new Color(51, 51, 51));
		SplashScreen splash = new SplashScreen();
		mainFrame.setExtendedState(java.awt.Frame.MAXIMIZED_BOTH);
		// A weight of 0.5 gives the guide pane and the logo pane equal shares of any extra space
		// when the split pane resizes.
		mainFrame.epgANDlogosjSplitPane.setResizeWeight(0.5);
		try {
			// The icon is a classpath resource looked up relative to this class's package. An
			// IOException is logged, and the window keeps its default icon.
			appIcon = ImageIO.read(AssistantDesktop.class.getResource("images/logo.png"));
			mainFrame.setIconImage(appIcon);
		} catch (IOException ex) {
			Logger.getLogger(AssistantDesktop.class.getName()).log(Level.SEVERE, null, ex);
		}
		modelEPG = new TableEPGModel();
		// The tooltip is the text of column 0 under the pointer. Over any other column the tip
		// stays null, so no tooltip shows.
		tableEPG = new JTable(modelEPG) {
			@Override
			public String getToolTipText(MouseEvent e) {
				String tip = null;
				java.awt.Point p = e.getPoint();
				int rowIndex = rowAtPoint(p);
				int colIndex = columnAtPoint(p);
				if (colIndex == 0) {
					tip = (String) getValueAt(rowIndex, 0);
				}
				return tip;
			}
		};
		// With a null header the guide table shows no column titles, only its rows.
		tableEPG.setTableHeader(null);
		tableEPG.setRowSelectionAllowed(true);
		tableEPG.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The sorter is built once here but only installed by the listener, so until the first
		// edit of the search field the guide table has no sorter.
		final TableRowSorter<TableModel> sorterEPG = new TableRowSorter<TableModel>(modelEPG);
		mainFrame.epgSearchTextLabel.getDocument().addDocumentListener(new DocumentListener()
		{
		   public void warn() {
			 String currentString = mainFrame.epgSearchTextLabel.getText();
		     // The placeholder hint counts as empty and removes the filter. Otherwise "(?i)" makes
		     // the match case-insensitive, and with no column index given any column can match;
		     // typing "tf1" keeps a row holding "TF1 HD".
		     if(!"".equals(currentString) && !"Rechercher un guide...".equals(currentString))
		     {
		         try {
		             sorterEPG.setRowFilter(RowFilter.regexFilter("(?i)"+currentString));
		         } catch (PatternSyntaxException ex) {
		             // An unfinished pattern, such as "[FR", keeps the last filter.
		         }
		     }
		     else
		     {
		         sorterEPG.setRowFilter(null);
		     }
		   tableEPG.setRowSorter(sorterEPG);
		   }
		   public void insertUpdate(DocumentEvent e){
		     warn();
		   }
		   public void removeUpdate(DocumentEvent e){
		     warn();
		   }
		   public void changedUpdate(DocumentEvent e){
		     warn();
		   }
		 });
		mainFrame.getScrollPaneEPG().setViewportView(tableEPG);
		modelLogos= new TableLogosModel();
		tableLogos = new JTable(modelLogos) {
			@Override
			public String getToolTipText(MouseEvent e) {
				String tip = null;
				java.awt.Point p = e.getPoint();
				int rowIndex = rowAtPoint(p);
				int colIndex = columnAtPoint(p);
				if (colIndex == 0) {
					tip = (String) getValueAt(rowIndex, 0);
				}
				return tip;
			}
		};
		tableLogos.setTableHeader(null);
		tableLogos.setRowSelectionAllowed(true);
		tableLogos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		final TableRowSorter<TableModel> sorterLogos = new TableRowSorter<TableModel>(modelLogos);
		// Filters the logo table the same way the guide search does, using the logo field's own
		// placeholder text.
		mainFrame.logoSearchTextLabel.getDocument().addDocumentListener(new DocumentListener()
		{
		   public void warn() {
			 String currentString = mainFrame.logoSearchTextLabel.getText();
		     if(!"".equals(currentString) && !"Rechercher un logo...".equals(currentString))
		     {
		         try {
		             sorterLogos.setRowFilter(RowFilter.regexFilter("(?i)"+currentString));
		         } catch (PatternSyntaxException ex) {
		             // An unfinished pattern, such as "[FR", keeps the last filter.
		         }
		     }
		     else
		     {
		         sorterLogos.setRowFilter(null);
		     }
		   tableLogos.setRowSorter(sorterLogos);
		   }
		   public void insertUpdate(DocumentEvent e){
		     warn();
		   }
		   public void removeUpdate(DocumentEvent e){
		     warn();
		   }
		   public void changedUpdate(DocumentEvent e){
		     warn();
		   }
		 });
		mainFrame.getScrollPaneLogos().setViewportView(tableLogos);
		// Validates the chosen path, then builds a fresh channel model and table from it. Any
		// rejection leaves the table already on screen untouched.
		mainFrame.loadM3uButton.addActionListener((ActionEvent e) -> {
			
				String m3uFilePathString = mainFrame.m3uFilePathTextField.getText();
				File fileM3U = new File (m3uFilePathString);
				// Three checks run in order: the path is not a directory, the name ends in M3U
				// ignoring case (so both "list.m3u" and "LIST.M3U" pass), and the first line
				// starts with "#EXTM3U". Each failure shows the same message.
				if (fileM3U.isDirectory()) {
					JOptionPane.showMessageDialog(mainFrame, "Le fichier sélectionné n'est pas une playlist valide!",
							"Erreur", JOptionPane.ERROR_MESSAGE);
					return;
				}
				if (!fileM3U.getName().toUpperCase().endsWith("M3U")) {
					JOptionPane.showMessageDialog(mainFrame, "Le fichier sélectionné n'est pas une playlist valide!",
							"Erreur", JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					FileReader input = new FileReader(m3uFilePathString);
					BufferedReader bufRead = new BufferedReader(input);
					// Only the first line is read, and the reader is closed at once. An empty file
					// gives null, which is rejected together with a wrong header.
					String myLine = bufRead.readLine();
					bufRead.close();
					if (myLine == null || !myLine.startsWith("#EXTM3U")) {
						JOptionPane.showMessageDialog(mainFrame, "Le fichier sélectionné n'est pas une playlist valide!",
								"Erreur", JOptionPane.ERROR_MESSAGE);
						return;
					}
				} catch (FileNotFoundException ex1) {
					JOptionPane.showMessageDialog(mainFrame, "Le fichier sélectionné n'est pas une playlist valide!",
							"Erreur", JOptionPane.ERROR_MESSAGE);
					return;
				} catch (IOException ex1) {
					JOptionPane.showMessageDialog(mainFrame, "Le fichier sélectionné n'est pas une playlist valide!",
							"Erreur", JOptionPane.ERROR_MESSAGE);
					return;
				}
			// The model parses the playlist itself and starts with both show flags true, whatever
			// the two checkboxes currently say.
			tableChannelsModel = new TableChannelsModel(m3uFilePathString, TRUE, TRUE);
			
			// A playlist that yields no rows gets the same invalid-playlist message, and no table
			// is built for it.
			if (tableChannelsModel.getRowCount() > 0) {
				mainFrame.enableChannelEditorItems();
				tableChannels = new JTable(tableChannelsModel);
				tableChannels.setRowSelectionAllowed(true);
				tableChannels.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				// The row height of 80 fits the logos, which the linking handlers scale to 80 by
				// 80 pixels.
				tableChannels.setRowHeight(80);
				tableChannels.addMouseListener(new MouseAdapter() {

					public void mousePressed(MouseEvent e) {
						handleRowClick(e);
						// The popup trigger is checked on both press and release because platforms
						// differ on which of the two events reports it.
						if (e.isPopupTrigger()) {
							doPop(e);
						} else {
							hidePop();
						}
					}

					public void mouseReleased(MouseEvent e) {
						if (e.isPopupTrigger()) {
							doPop(e);
						}
					}

					// With the click outside any row, the selection is cleared. Shift extends from
					// the highest selected row to the clicked one: with rows 2 and 5 selected, a
					// shift-click on 8 leaves 5 to 8, while ctrl-shift adds 5 to 8 and keeps 2.
					private void handleRowClick(MouseEvent e) {
						ListSelectionModel selectionModel = tableChannels.getSelectionModel();
						java.awt.Point contextMenuOpenedAt = e.getPoint();
						int clickedRow = tableChannels.rowAtPoint(contextMenuOpenedAt);
						if (clickedRow < 0) {
							selectionModel.clearSelection();
						} else if ((e.getModifiers() & MouseEvent.SHIFT_MASK) == MouseEvent.SHIFT_MASK) {
							int maxSelect = selectionModel.getMaxSelectionIndex();
							if ((e.getModifiers() & MouseEvent.CTRL_MASK) == MouseEvent.CTRL_MASK) {
								selectionModel.addSelectionInterval(maxSelect, clickedRow);
							} else {
								selectionModel.setSelectionInterval(maxSelect, clickedRow);
							}
						} else if ((e.getModifiers() & MouseEvent.CTRL_MASK) == MouseEvent.CTRL_MASK) {
							selectionModel.addSelectionInterval(clickedRow, clickedRow);
						} else if (e.getButton() == MouseEvent.BUTTON3) {
							if (tableChannels.getSelectedRowCount() == 0) {
								selectionModel.setSelectionInterval(clickedRow, clickedRow);
							} else if (tableChannels.getSelectedRowCount() == 1) {
								selectionModel.setSelectionInterval(clickedRow, clickedRow);
							} else if (tableChannels.getSelectedRowCount() > 1) {
								int[] selectedChannelsIndexes = tableChannels.getSelectedRows();
								for (int currentIndex : selectedChannelsIndexes) {
									selectionModel.addSelectionInterval(currentIndex, currentIndex);
								}
							}
						}
					}

					private void doPop(java.awt.event.MouseEvent e) {
						JPopupMenu contextMenu;
						// With exactly one selected row, the menu offers enable or disable
						// according to that row's flag in model column 5, reached through
						// convertRowIndexToModel. Any other count gets the full menu.
						if (tableChannels.getSelectedRowCount() == 1) {
							contextMenu = createContextualMenu((Boolean) tableChannels.getModel().getValueAt(tableChannels.convertRowIndexToModel(tableChannels.getSelectedRow()), 5));
							contextMenu.setVisible(true);
							contextMenu.show(e.getComponent(), e.getX(), e.getY());
						} else {
							contextMenu = createContextualMenuFull();
							contextMenu.setVisible(true);
							contextMenu.show(e.getComponent(), e.getX(), e.getY());
						}
					}

					// With no row selected, as after a click that cleared the selection, there is
					// no menu to hide.
					private void hidePop() {
						if (tableChannels.getSelectedRowCount() == 0) {
							return;
						}
						JPopupMenu contextMenu = createContextualMenu((Boolean) tableChannels.getModel().getValueAt(tableChannels.convertRowIndexToModel(tableChannels.getSelectedRow()), 5));
						contextMenu.setVisible(false);
					}
				});
				// A new sorter over the new model; the old one stays with the table being
				// replaced.
				final TableRowSorter<TableModel> sorterChannels = new TableRowSorter<TableModel>(tableChannelsModel);
				// The listener of the previous table is removed first, so the search always filters
				// the table on screen.
				mainFrame.channelSearchTextLabel.getDocument().removeDocumentListener(channelSearchListener);
				mainFrame.channelSearchTextLabel.getDocument().addDocumentListener(channelSearchListener = new DocumentListener()
				{
				   public void warn() {
					 String currentString = mainFrame.channelSearchTextLabel.getText();
				     if(!"".equals(currentString) && !"Rechercher une chaine...".equals(currentString))
				     {
				         try {
				             sorterChannels.setRowFilter(RowFilter.regexFilter("(?i)"+currentString));
				         } catch (PatternSyntaxException ex) {
				             // An unfinished pattern, such as "[FR", keeps the last filter.
				         }
				     }
				     else
				     {
				         sorterChannels.setRowFilter(null);
				     }
				   tableChannels.setRowSorter(sorterChannels);
				   }
				   public void insertUpdate(DocumentEvent e){
				     warn();
				   }
				   public void removeUpdate(DocumentEvent e){
				     warn();
				   }
				   public void changedUpdate(DocumentEvent e){
				     warn();
				   }
				 });
				
				// Cells whose column class is Channel get this renderer by default. The columns
				// set below get renderers of their own.
				tableChannels.setDefaultRenderer(Channel.class, new TableChannelsCellRenderer());
				// The view starts with model columns 0 to 6. Removing view column 3 three times
				// drops model columns 3, 4 and 5 (logo URL, stream URL and enabled flag), leaving
				// name, guide, logo and model column 6 in view.
				TableColumnModel tcm = tableChannels.getColumnModel();
				tcm.removeColumn(tcm.getColumn(3));
				tcm.removeColumn(tcm.getColumn(3));
				tcm.removeColumn(tcm.getColumn(3));
				// After the removals, view column 3 shows model column 6, the channel's original
				// name, which gets the small-text renderer.
				TableColumn colChannelOriginalName = tableChannels.getColumnModel().getColumn(3);
				colChannelOriginalName.setCellRenderer(new TableChannelsCellRendererSmallText());
				TableColumn colChannelName = tableChannels.getColumnModel().getColumn(0);
				colChannelName.setCellRenderer(new TableChannelsCellRenderer());
				TableColumn colChannelEPG = tableChannels.getColumnModel().getColumn(1);
				colChannelEPG.setCellRenderer(new TableChannelsCellRenderer());
				
				// Setting the viewport swaps the new table in place of any previous one in the
				// channel pane.
				mainFrame.scrollPanelChannels.setViewportView(tableChannels);
			} else {
				JOptionPane.showMessageDialog(mainFrame, "Le fichier sélectionné n'est pas une playlist valide!",
						"Erreur", JOptionPane.ERROR_MESSAGE);
				return;
			}
			
		});
		
		// Auto-link runs the Loader on one thread and walks the rows on another, which hands each
		// row to the event thread, so the progress window can appear while rows are processed. The
		// progress maximum is the row count.
		mainFrame.autolinkEPGButton.addActionListener((ActionEvent e) -> {
			
			// The progress maximum is the model's row count at the moment of the click.
			final Loader loader = new Loader("Liaison des guides en cours...", tableChannels.getModel().getRowCount());
			Thread t1=new Thread()
			{
				@Override
			public void run(){
				loader.setAlwaysOnTop(true);
			    loader.setVisible(true);
			}
			};
			t1.start();
			Thread t2=new Thread()
			{
				@Override
			public void run(){
			// The candidate names come from the guide model itself, so the guide search filter
			// never narrows the choices.
			ArrayList epgList = ((TableEPGModel)tableEPG.getModel()).getEPGList();
				ChannelEPGLinkUtils epgUtils = new ChannelEPGLinkUtils();
				// Each channel's guide in column 1 is replaced by the best match for its name from
				// the full guide list, whatever the current filter shows. The last row goes first,
				// since a channel that gets a guide may leave the shown rows. Each row is changed on
				// the event thread, the one that paints the table and answers the user.
				int rowCount = tableChannels.getModel().getRowCount();
				for (int i = rowCount - 1; i >= 0; i--) {
					final int row = i;
					try {
						SwingUtilities.invokeAndWait(() -> {
							// The bar counts up while rows count down: with 10 rows, row 9 sets 0
							// and row 0 sets 9, the maximum.
							loader.progressBar.setValue(rowCount - 1 - row);
							String currentChannelName = (String) tableChannels.getModel().getValueAt(row, 0);
							String bestEPGForChannel = epgUtils.getBestEPGForChannel(currentChannelName, epgList);
							// Column 1 holds the guide name; whatever the matcher returns replaces
							// the current value, even one linked by hand.
							tableChannels.getModel().setValueAt(bestEPGForChannel, row, 1);
							((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
							tableChannels.revalidate();
							tableChannels.repaint();
						});
					} catch (InterruptedException | InvocationTargetException ex) {
						Logger.getLogger(AssistantDesktop.class.getName()).log(Level.SEVERE, null, ex);
					}
				}
				// The loader is hidden on the event thread only after the last invokeAndWait has
				// returned, so it stays up until every row is done.
				SwingUtilities.invokeLater(() -> loader.setVisible(false));
			}
			};
			t2.start();
				
		});
			
		mainFrame.buttonLinkEPG.addActionListener((ActionEvent e) -> {
		// Takes the column 0 text of the selected guide row, mapped through the guide table's
		// sorter, and writes it into column 1 of each selected channel.
		String selectedEPGName = tableEPG.getModel().getValueAt(tableEPG.convertRowIndexToModel(tableEPG.getSelectedRow()), 0).toString();
		// Model rows arrive last first, so a row that leaves the view once it is linked doesn't
		// move the rows still to change.
		int[] selectedChannelsIndexes = selectedModelRows();
		for (int i = 0; i < selectedChannelsIndexes.length; i++) {
			tableChannels.getModel().setValueAt(selectedEPGName, selectedChannelsIndexes[i], 1);
			((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
		}
		// The renderers of view columns 0 and 1 are set again after the data changes, and the
		// table is then redrawn.
		TableColumnModel columnModel = tableChannels.getColumnModel();
		columnModel.getColumn(0).setCellRenderer(new TableChannelsCellRenderer());
		columnModel.getColumn(1).setCellRenderer(new TableChannelsCellRenderer());
		tableChannels.setColumnModel(columnModel);
		tableChannels.revalidate();
		tableChannels.repaint();
		});
		
		mainFrame.buttonDelPrefixe.addActionListener((ActionEvent e) -> {
				DialogRemovePrefixe frameRemovePrefixe = new DialogRemovePrefixe(mainFrame, true);
				frameRemovePrefixe.setAlwaysOnTop(true);
				// Both dialog buttons are wired before the dialog is shown; Cancel just disposes
				// it without changing any name.
				frameRemovePrefixe.buttonCancel.addActionListener((ActionEvent ev) -> {
					frameRemovePrefixe.dispose();
				});
				frameRemovePrefixe.buttonApply.addActionListener((ActionEvent ev) -> {
					prefixeToRemoveString = frameRemovePrefixe.inputPrefixe.getText();
						for (int i = 0; i < tableChannels.getModel().getRowCount(); i++) {
							String currentChannelName = (String) tableChannels.getModel().getValueAt(i, 0);
							// A name starting with the prefix loses it and is trimmed: prefix
							// "FR:" turns "FR: TF1" into "TF1". An empty prefix matches every
							// name, so each name is just trimmed.
							if (currentChannelName.startsWith(prefixeToRemoveString)) {
								currentChannelName = currentChannelName.substring(prefixeToRemoveString.length(), currentChannelName.length());
								currentChannelName = currentChannelName.trim();
								tableChannels.getModel().setValueAt(currentChannelName, i, 0);
								((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
							}
						}
					tableChannels.revalidate();
					tableChannels.repaint();
					frameRemovePrefixe.dispose();
				});
				frameRemovePrefixe.setVisible(true);
				frameRemovePrefixe.repaint();
		});
		
		mainFrame.buttonDelFormat.addActionListener((ActionEvent e) -> {
				DialogRemoveFormat frameRemoveFormat = new DialogRemoveFormat(mainFrame, true);
				frameRemoveFormat.setLocationRelativeTo(null);
				frameRemoveFormat.getContentPane().setBackground(new Color(333333));
				frameRemoveFormat.buttonCancel.addActionListener((ActionEvent ev) -> {
					frameRemoveFormat.dispose();
				});
				frameRemoveFormat.buttonApply.addActionListener((ActionEvent ev) -> {
					String formatToRemoveString = frameRemoveFormat.inputFormat.getText();
						for (int i = 0; i < tableChannels.getModel().getRowCount(); i++) {
							String currentChannelName = (String) tableChannels.getModel().getValueAt(i, 0);
							// The endsWith test only picks the rows, but replace then removes
							// every occurrence: with format "HD", "HD Cinema HD" becomes " Cinema
							// " and, once trimmed, "Cinema".
							if (currentChannelName.endsWith(formatToRemoveString)) {
								currentChannelName = currentChannelName.replace(formatToRemoveString, "");
								currentChannelName = currentChannelName.trim();
								tableChannels.getModel().setValueAt(currentChannelName, i, 0);
								((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
							}
						}
					tableChannels.revalidate();
					tableChannels.repaint();
					frameRemoveFormat.dispose();
				});
				frameRemoveFormat.repaint();
				frameRemoveFormat.setVisible(true);
		});
		
		mainFrame.buttonDelDoubles.addActionListener((ActionEvent e) -> {
					// Names already kept; a later channel whose name exactly matches one here,
					// case included, is skipped.
					ArrayList<String> compareList = new ArrayList<String>();
					String currentChannelName;
					String currentChannelEPG;
					ImageIcon currentChannelLogo;
					String currentChannelLogoUrl;
					String currentChannelUrl;
					Boolean currentChannelActive;
					String currentChannelOriginalName;
					ArrayList<Channel> cleanChannelsList = new ArrayList<Channel>();
					// Every channel of the list is read, shown or hidden.
					ArrayList<Channel> channelsList = ((TableChannelsModel)tableChannels.getModel()).channelsList;
					// The first channel with a given name wins: for names TF1, M6, TF1, the first
					// TF1 and M6 are kept in their original order.
					for (int i = 0; i < channelsList.size(); i++) {
						currentChannelName = channelsList.get(i).getChannelName();
						if (!compareList.contains(currentChannelName)) {
							currentChannelEPG = channelsList.get(i).getChannelEPG();
							currentChannelLogo = channelsList.get(i).getChannelLogo();
							currentChannelLogoUrl = channelsList.get(i).getChannelLogoUrl();
							currentChannelUrl = channelsList.get(i).getChannelUrl();
							currentChannelActive = channelsList.get(i).getChannelEnabled();
							currentChannelOriginalName = channelsList.get(i).getChannelOriginalName();
							// Each kept channel is copied field by field into a new Channel, and
							// the copies form the new list.
							Channel currentChannel = new Channel();
							currentChannel.setChannelName(currentChannelName);
							currentChannel.setChannelEPG(currentChannelEPG);
							currentChannel.setChannelLogo(currentChannelLogo);
							currentChannel.setChannelLogoUrl(currentChannelLogoUrl);
							currentChannel.setChannelUrl(currentChannelUrl);
							currentChannel.setChannelEnabled(currentChannelActive);
							currentChannel.setChannelOriginalName(currentChannelOriginalName);
							cleanChannelsList.add(currentChannel);
							compareList.add(currentChannelName);
						}
					}
					((TableChannelsModel)tableChannels.getModel()).channelsList = cleanChannelsList;
					((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
					tableChannels.revalidate();
					tableChannels.repaint();
		});		
		
		mainFrame.checkboxShowDisabledChannels.addActionListener((ActionEvent e) -> {
					TableChannelsModel model = (TableChannelsModel)tableChannels.getModel();
					// The checkbox state sets the model's flag for disabled channels, and the
					// model is told to refresh its rows.
					if (mainFrame.checkboxShowDisabledChannels.isSelected()) {
						model.setShowDisabledChannels(TRUE);
						model.fireTableDataChanged();
					} else {
						model.setShowDisabledChannels(FALSE);
						model.fireTableDataChanged();
					}
					// The same model is set again and the renderers of view columns 0 and 1
					// reapplied before the table redraws.
					tableChannels.setModel(model);
					TableColumnModel columnModel = tableChannels.getColumnModel();
					columnModel.getColumn(0).setCellRenderer(new TableChannelsCellRenderer());
					columnModel.getColumn(1).setCellRenderer(new TableChannelsCellRenderer());
					tableChannels.setColumnModel(columnModel);
					((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
					tableChannels.revalidate();
					tableChannels.repaint();
		});

		mainFrame.checkboxShowLinkedChannels.addActionListener((ActionEvent e) -> {
					TableChannelsModel model = (TableChannelsModel)tableChannels.getModel();
					// Works like the disabled-channels checkbox, but drives the model's flag for
					// channels that already have a guide.
					if (mainFrame.checkboxShowLinkedChannels.isSelected()) {
						model.setShowLinkedChannels(TRUE);
						model.fireTableDataChanged();
					} else {
						model.setShowLinkedChannels(FALSE);
						model.fireTableDataChanged();
					}
					tableChannels.setModel(model);
					TableColumnModel columnModel = tableChannels.getColumnModel();
					columnModel.getColumn(0).setCellRenderer(new TableChannelsCellRenderer());
					columnModel.getColumn(1).setCellRenderer(new TableChannelsCellRenderer());
					tableChannels.setColumnModel(columnModel);
					((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
					tableChannels.revalidate();
					tableChannels.repaint();
		});
		
		mainFrame.autolinkLogosButton.addActionListener((ActionEvent e) -> {
			
			// The progress maximum is the row count at the click, and rows are processed from
			// first to last.
			final Loader loader = new Loader("Liaison des logos en cours...", tableChannels.getModel().getRowCount());
			Thread t1=new Thread()
			{
				@Override
			public void run(){
				loader.setAlwaysOnTop(true);
			    loader.setVisible(true);
			}
			};
			Thread t2=new Thread()
			{
				@Override
			public void run(){
			// Candidate logo names come from the full logo model, so the logo search filter does
			// not narrow them.
			ArrayList logosList = ((TableLogosModel)tableLogos.getModel()).getLogosList();
			ChannelEPGLinkUtils epgUtils = new ChannelEPGLinkUtils();
			for (int i = 0; i < tableChannels.getModel().getRowCount(); i++) {
				loader.progressBar.setValue(i);
				String currentChannelName = (String) tableChannels.getModel().getValueAt(i, 0);
				// The guide matcher is reused for logo names, and ".png" is appended: a best match
				// "TF1" loads the resource "logos/TF1.png", found relative to the frame class's
				// package.
				String bestLogoForChannel = epgUtils.getBestEPGForChannel(currentChannelName, logosList);
				bestLogoForChannel = bestLogoForChannel + ".png";
				ImageIcon currentChannelLogo = new ImageIcon();
				try {
					Image currentLogoIcon = ImageIO.read(mainFrame.getClass().getResource("logos/" + bestLogoForChannel));
					// Scaling to 80 by 80 makes the logo fill the 80-pixel rows.
					currentLogoIcon = currentLogoIcon.getScaledInstance(80, 80, java.awt.Image.SCALE_SMOOTH);
					currentChannelLogo = new ImageIcon(currentLogoIcon);
					// This URL keeps any spaces in the file name; the export turns them into %20.
					String currentChannelLogoUrl = logoPrefixUrl + bestLogoForChannel;
					tableChannels.getModel().setValueAt(currentChannelLogo, i, 2);
					tableChannels.getModel().setValueAt(currentChannelLogoUrl, i, 3);
					((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
				} catch (IOException ex) {
					Logger.getLogger(AssistantDesktop.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
			tableChannels.revalidate();
			tableChannels.repaint();
			// This thread sets the model values and hides the loader itself, without going through
			// the event thread as the guide auto-link does.
			loader.setVisible(false);
			}
			};
			// Both threads start together with no ordering between them, so the loader may appear
			// after work has begun.
			t1.start();
			t2.start();
			
		});
		
		mainFrame.buttonLinkLogo.addActionListener((ActionEvent e) -> {
			
		// The selected logo name is used as the file name as it stands, with no ".png" added as in
		// auto-link.
		String selectedLogoName = tableLogos.getModel().getValueAt(tableLogos.convertRowIndexToModel(tableLogos.getSelectedRow()), 0).toString();
		int[] selectedChannelsIndexes = selectedModelRows();
		for (int i = 0; i < selectedChannelsIndexes.length; i++) {
			try {
				Image currentLogoIcon = ImageIO.read(mainFrame.getClass().getResource("logos/" + selectedLogoName));
				currentLogoIcon = currentLogoIcon.getScaledInstance(80, 80, java.awt.Image.SCALE_SMOOTH);
				ImageIcon currentChannelLogo = new ImageIcon(currentLogoIcon);
				String currentChannelLogoUrl = logoPrefixUrl + selectedLogoName;
				// Spaces become %20 here, so "TF1 HD.png" is stored as a URL ending in
				// "TF1%20HD.png".
				currentChannelLogoUrl = currentChannelLogoUrl.replace(" ", "%20");
				tableChannels.getModel().setValueAt(currentChannelLogo, selectedChannelsIndexes[i], 2);
				tableChannels.getModel().setValueAt(currentChannelLogoUrl, selectedChannelsIndexes[i], 3);
				((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
			} catch (IOException ex1) {
				Logger.getLogger(AssistantDesktop.class.getName()).log(Level.SEVERE, null, ex1);
			}
		}
		tableChannels.revalidate();
		tableChannels.repaint();
		});
		
		mainFrame.buttonExportM3uResult.addActionListener((ActionEvent e) -> {
					JFileChooser fc = new JFileChooser();
					fc.setAcceptAllFileFilterUsed(false);
					fc.addChoosableFileFilter(new M3UFileFilter());
					// The clicked button is the dialog's parent. Only the M3U filter is offered,
					// since the all-files filter is turned off.
					int returnVal = fc.showSaveDialog((JButton) e.getSource());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						FileWriter fw = null;
						try {
							// The extension test is case-sensitive: "list" and "list.M3U" both get
							// ".m3u" added, the second becoming "list.M3U.m3u".
							if (fc.getSelectedFile().toString().endsWith(".m3u")) {
								fw = new FileWriter(fc.getSelectedFile());
							} else {
								fw = new FileWriter(fc.getSelectedFile() + ".m3u");
							}
							// The header has no newline of its own; every entry starts with one,
							// so the file ends without a trailing newline.
							fw.write("#EXTM3U");
							ArrayList<Channel> channelsList = ((TableChannelsModel)tableChannels.getModel()).channelsList;
							for (int i = 0; i < channelsList.size(); i++) {
								// Every enabled channel of the list is written, shown or hidden;
								// disabled ones are left out of the export.
								Boolean currentChannelActive = channelsList.get(i).getChannelEnabled();
								// Unboxes the stored Boolean flag; only channels whose flag is
								// true are written.
								if (currentChannelActive) {
									String currentChannelName = channelsList.get(i).getChannelName();
									String currentChannelEPG = channelsList.get(i).getChannelEPG();
									String currentChannelLogoUrl = channelsList.get(i).getChannelLogoUrl();
									String currentChannelUrl = channelsList.get(i).getChannelUrl();
									// For guide "France 2", logo URL ".../France 2.png" and name
									// "France 2 HD", the line reads tvg-ID="France 2"
									// tvg-name="France_2" tvg-logo=".../France%202.png",France 2
									// HD. The second line holds the stream URL.
									String line1String = "\n#EXTINF:-1 tvg-ID=\"" + currentChannelEPG 
											+ "\" tvg-name=\"" + currentChannelEPG.replace(" ", "_") + "\" tvg-logo=\"" + currentChannelLogoUrl.replace(" ", "%20") + "\"," + currentChannelName;
									String line2String = "\n" + currentChannelUrl;
									fw.write(line1String);
									fw.write(line2String);
								}
							}
							// The success message is reached only if every write worked; an
							// IOException skips to the log with no dialog.
							JOptionPane.showMessageDialog(mainFrame, "Le fichier a été exporté avec succès!", "Information", JOptionPane.INFORMATION_MESSAGE);
						} catch (IOException ex1) {
							Logger.getLogger(AssistantDesktop.class.getName()).log(Level.SEVERE, null, ex1);
						} finally {
							try {
								if (fw != null) {
									fw.close();
								}
							} catch (IOException ex1) {
								Logger.getLogger(AssistantDesktop.class.getName()).log(Level.SEVERE, null, ex1);
							}
						}
					}
		});
		
		mainFrame.saveSettingsButton.addActionListener((ActionEvent e) -> {
					// The list is read before the chooser opens, so it is the model's list at the
					// time of the click.
					ArrayList<Channel> channelsList = ((TableChannelsModel)tableChannels.getModel()).channelsList;
					JFileChooser fc = new JFileChooser();
					fc.setAcceptAllFileFilterUsed(false);
					fc.addChoosableFileFilter(new IPTV2EPGFileFilter());
					int returnVal = fc.showSaveDialog((JButton) e.getSource());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						FileWriter fw = null;
						try {
							if (fc.getSelectedFile().toString().endsWith(".iptv2epg")) {
								fw = new FileWriter(fc.getSelectedFile());
							} else {
								// Same extension rule as the export, here with ".iptv2epg", also
								// case-sensitive.
								fw = new FileWriter(fc.getSelectedFile() + ".iptv2epg");
							}
							// The first line is the Base64 form of a fixed header text, which the
							// settings load decodes and compares before reading any channel.
							fw.write(Base64.getEncoder().encodeToString("#IPTV2EPG PREFERENCES".getBytes()));
							// Every channel of the list is written, shown or hidden.
							for (int i = 0; i < channelsList.size(); i++) {
								String currentChannelName = channelsList.get(i).getChannelName();
								String currentChannelEPG = channelsList.get(i).getChannelEPG();
								String currentChannelLogoUrl = channelsList.get(i).getChannelLogoUrl();
								String currentChannelUrl = channelsList.get(i).getChannelUrl();
								String currentChannelActive = channelsList.get(i).getChannelEnabled().toString();
								String currentChannelOriginalName = channelsList.get(i).getChannelOriginalName();
								// Six fields are joined, each followed by the separator, the last
								// one included: name, guide, logo URL, stream URL, "true" or
								// "false", original name.
								String separatorString = "tTtTt";
								String lineString = currentChannelName + separatorString + currentChannelEPG + separatorString
										+ currentChannelLogoUrl + separatorString + currentChannelUrl + separatorString + currentChannelActive + separatorString + currentChannelOriginalName + separatorString;
								// Each record is Base64-encoded whole, so it takes exactly one
								// line even if a field holds a line break.
								String encodedLineString = Base64.getEncoder().encodeToString(lineString.getBytes());
								fw.write("\n" + encodedLineString);
							}
							JOptionPane.showMessageDialog(mainFrame, "Enregistrement terminé!", "Information", JOptionPane.INFORMATION_MESSAGE);
						} catch (IOException ex1) {
							Logger.getLogger(AssistantDesktop.class.getName()).log(Level.SEVERE, null, ex1);
						} finally {
							try {
								if (fw != null) {
									fw.close();
								}
							} catch (IOException ex1) {
								Logger.getLogger(AssistantDesktop.class.getName()).log(Level.SEVERE, null, ex1);
							}
						}
					}
		});	
		
		mainFrame.loadSettingsButton.addActionListener((ActionEvent e) -> {
							ArrayList<Channel> channelsList = new  ArrayList<Channel>();
							JFileChooser fc = new JFileChooser();
							fc.setAcceptAllFileFilterUsed(false);
							fc.addChoosableFileFilter(new IPTV2EPGFileFilter());
							int returnVal = fc.showOpenDialog((JButton) e.getSource());
							if (returnVal == JFileChooser.APPROVE_OPTION) {
								// The first pass only counts lines to size the progress bar. The
								// header is included, so a file with n channels gives n+1. A read
								// failure is logged and leaves the count where it stopped.
								int numberOfChannels = 0;
								FileReader input = null;
								try {
									input = new FileReader(fc.getSelectedFile());
									BufferedReader bufRead = new BufferedReader(input);
									String myLine = null;
									while ((myLine = bufRead.readLine()) != null) {
										numberOfChannels++;
									}
									bufRead.close();
								} catch (FileNotFoundException ex1) {
										Logger.getLogger(AssistantDesktop.class.getName()).log(Level.SEVERE, null, ex1);
								} catch (IOException ex1) {
									Logger.getLogger(AssistantDesktop.class.getName()).log(Level.SEVERE, null, ex1);
								}
							// The loader is shown by one thread while the second re-reads the file
							// and builds the channels.
							final Loader loader = new Loader("Chargement de vos préférences...", numberOfChannels);
							Thread t1=new Thread()
							{
								@Override
							public void run(){
								loader.setAlwaysOnTop(true);
							    loader.setVisible(true);
							}
							};
							t1.start();
							Thread t2=new Thread()
							{
								@Override
							public void run(){
								// The counter is 1 only for the header line, then grows by one for
								// each channel line.
								int counter = 1;
								FileReader input = null;
								try {
									input = new FileReader(fc.getSelectedFile());
									BufferedReader bufRead = new BufferedReader(input);
									String myLine = null;
									while ((myLine = bufRead.readLine()) != null) {
										if (counter == 1) {
											byte[] decodedBytes = Base64.getDecoder().decode(myLine);
											String decodedString = new String(decodedBytes);
											// A wrong header shows an error and returns; the
											// finally block below still disposes the loader and
											// closes the file.
											if (!"#IPTV2EPG PREFERENCES".equals(decodedString)) {
												JOptionPane.showMessageDialog(mainFrame, "Fichier invalide!", "Erreur", JOptionPane.ERROR_MESSAGE);
												return;
											}
											counter++;
											continue;
										}
										byte[] decodedBytes = Base64.getDecoder().decode(myLine);
										String decodedString = new String(decodedBytes);
										String separatorString = "tTtTt";
										// split takes a regex, but the separator holds no special
										// characters. Because the record ends with the separator,
										// the trailing empty string is dropped and indexes 0 to 5
										// hold the six fields.
										String[] lineArray = decodedString.split(separatorString);
										String currentChannelName = lineArray [0];
										String currentChannelEPG = lineArray [1];
										String currentChannelLogoUrl = lineArray [2];
										// Each logo is fetched again from its stored URL, with
										// spaces encoded, so loading needs network access to that
										// host. A channel without a logo URL, or whose logo can't be
										// fetched or read, gets an empty logo and keeps its URL.
										ImageIcon currentLogoIcon = new ImageIcon();
										if (!currentChannelLogoUrl.isEmpty()) {
											try {
												URL url = new URL(currentChannelLogoUrl.replace(" ", "%20"));
												Image image = ImageIO.read(url);
												if (image != null) {
													currentLogoIcon = new ImageIcon(image);
												}
											} catch (IOException ex) {
												Logger.getLogger(AssistantDesktop.class.getName()).log(Level.WARNING, null, ex);
											}
										}
										String currentChannelUrl = lineArray [3];
										// Only the exact text "true" enables the channel; anything
										// else leaves it disabled.
										String currentChannelActiveString = lineArray [4];
										Boolean currentChannelActive;
										if ("true".equals(currentChannelActiveString)) {
											currentChannelActive = TRUE;
										} else {
											currentChannelActive = FALSE;
										}
										String currentChannelOriginalName = lineArray [5];
										Channel currentDecodedChannel = new Channel();
										currentDecodedChannel.setChannelName(currentChannelName);
										currentDecodedChannel.setChannelEPG(currentChannelEPG);
										currentDecodedChannel.setChannelLogo(currentLogoIcon);
										currentDecodedChannel.setChannelLogoUrl(currentChannelLogoUrl);
										currentDecodedChannel.setChannelUrl(currentChannelUrl);
										currentDecodedChannel.setChannelEnabled(currentChannelActive);
										currentDecodedChannel.setChannelOriginalName(currentChannelOriginalName);
										channelsList.add(currentDecodedChannel);
										counter++;
										// Trace: the header raises the counter to 2, the first
										// channel raises it to 3 and sets the bar to 2. After n
										// channels the bar reads n+1, the maximum counted above.
										loader.progressBar.setValue(counter-1);
									}
									
									// The new model takes both show flags from the checkboxes as
									// they are at load time, unlike the M3U load.
									Boolean showDisabledBoolean;
									if (mainFrame.checkboxShowDisabledChannels.isSelected()) {
										showDisabledBoolean = TRUE;
									} else {
										showDisabledBoolean = FALSE;
									}

									Boolean showLinkedBoolean;
									if (mainFrame.checkboxShowLinkedChannels.isSelected()) {
										showLinkedBoolean = TRUE;
									} else {
										showLinkedBoolean = FALSE;
									}

									TableChannelsModel model = new TableChannelsModel(channelsList, showDisabledBoolean, showLinkedBoolean);

									// A new table replaces the previous one and gets the same
									// mouse handling, column layout and renderers as after an M3U
									// load.
									tableChannels = new JTable(model);
									tableChannels.setRowSelectionAllowed(true);
									tableChannels.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
									tableChannels.setRowHeight(80);
									tableChannels.addMouseListener(new MouseAdapter() {

										public void mousePressed(MouseEvent e) {
											handleRowClick(e);
											if (e.isPopupTrigger()) {
												doPop(e);
											} else {
												hidePop();
											}
										}

										public void mouseReleased(MouseEvent e) {
											if (e.isPopupTrigger()) {
												doPop(e);
											}
										}

										private void handleRowClick(MouseEvent e) {
											ListSelectionModel selectionModel = tableChannels.getSelectionModel();
											java.awt.Point contextMenuOpenedAt = e.getPoint();
											int clickedRow = tableChannels.rowAtPoint(contextMenuOpenedAt);
											if (clickedRow < 0) {
												selectionModel.clearSelection();
											} else if ((e.getModifiers() & MouseEvent.SHIFT_MASK) == MouseEvent.SHIFT_MASK) {
												int maxSelect = selectionModel.getMaxSelectionIndex();
												if ((e.getModifiers() & MouseEvent.CTRL_MASK) == MouseEvent.CTRL_MASK) {
													selectionModel.addSelectionInterval(maxSelect, clickedRow);
												} else {
													selectionModel.setSelectionInterval(maxSelect, clickedRow);
												}
											} else if ((e.getModifiers() & MouseEvent.CTRL_MASK) == MouseEvent.CTRL_MASK) {
												selectionModel.addSelectionInterval(clickedRow, clickedRow);
											} else if (e.getButton() == MouseEvent.BUTTON3) {
												if (tableChannels.getSelectedRowCount() == 0) {
													selectionModel.setSelectionInterval(clickedRow, clickedRow);
												} else if (tableChannels.getSelectedRowCount() == 1) {
													selectionModel.setSelectionInterval(clickedRow, clickedRow);
												} else if (tableChannels.getSelectedRowCount() > 1) {
													int[] selectedChannelsIndexes = tableChannels.getSelectedRows();
													for (int currentIndex : selectedChannelsIndexes) {
														selectionModel.addSelectionInterval(currentIndex, currentIndex);
													}
												}
											}
										}

										private void doPop(java.awt.event.MouseEvent e) {
											JPopupMenu contextMenu;
											if (tableChannels.getSelectedRowCount() == 1) {
												contextMenu = createContextualMenu((Boolean) tableChannels.getModel().getValueAt(tableChannels.convertRowIndexToModel(tableChannels.getSelectedRow()), 5));
												contextMenu.setVisible(true);
												contextMenu.show(e.getComponent(), e.getX(), e.getY());
											} else {
												contextMenu = createContextualMenuFull();
												contextMenu.setVisible(true);
												contextMenu.show(e.getComponent(), e.getX(), e.getY());
											}
										}

										private void hidePop() {
											if (tableChannels.getSelectedRowCount() == 0) {
												return;
											}
											JPopupMenu contextMenu = createContextualMenu((Boolean) tableChannels.getModel().getValueAt(tableChannels.convertRowIndexToModel(tableChannels.getSelectedRow()), 5));
											contextMenu.setVisible(false);
										}
									});
									// Same column removal as after an M3U load: model columns 3, 4
									// and 5 leave the view, and view column 3 becomes the original
									// name.
									TableColumnModel tcm = tableChannels.getColumnModel();
									tcm.removeColumn(tcm.getColumn(3));
									tcm.removeColumn(tcm.getColumn(3));
									tcm.removeColumn(tcm.getColumn(3));
									TableColumn colChannelOriginalName = tableChannels.getColumnModel().getColumn(3);
									colChannelOriginalName.setCellRenderer(new TableChannelsCellRendererSmallText());
									TableColumn colChannelName = tableChannels.getColumnModel().getColumn(0);
									colChannelName.setCellRenderer(new TableChannelsCellRenderer());
									TableColumn colChannelEPG = tableChannels.getColumnModel().getColumn(1);
									colChannelEPG.setCellRenderer(new TableChannelsCellRenderer());
									
									final TableRowSorter sorterChannels = new TableRowSorter<TableModel>(model);
									// The previous channel search listener is detached first, so
									// the search field filters only this new table.
									mainFrame.channelSearchTextLabel.getDocument().removeDocumentListener(channelSearchListener);
									mainFrame.channelSearchTextLabel.getDocument().addDocumentListener(channelSearchListener = new DocumentListener() {
										public void warn() {
											String currentString = mainFrame.channelSearchTextLabel.getText();
											if (!"".equals(currentString) && !"Rechercher une chaine...".equals(currentString)) {
												try {
													sorterChannels.setRowFilter(RowFilter.regexFilter("(?i)" + currentString));
												} catch (PatternSyntaxException ex) {
													// An unfinished pattern, such as "[FR", keeps the last filter.
												}
											} else {
												sorterChannels.setRowFilter(null);
											}
											tableChannels.setRowSorter(sorterChannels);
										}

										public void insertUpdate(DocumentEvent e) {
											warn();
										}

										public void removeUpdate(DocumentEvent e) {
											warn();
										}

										public void changedUpdate(DocumentEvent e) {
											warn();
										}
									});

									tableChannels.setDefaultRenderer(Channel.class, new TableChannelsCellRenderer());
									mainFrame.scrollPanelChannels.setViewportView(tableChannels);
									// The channel editing controls are enabled only once a
									// settings file has been read to the end.
									mainFrame.enableChannelEditorItems();
								} catch (FileNotFoundException ex) {
									Logger.getLogger(TableChannelsModel.class.getName()).log(Level.SEVERE, null, ex);
								} catch (IOException ex) {
									Logger.getLogger(TableChannelsModel.class.getName()).log(Level.SEVERE, null, ex);
								} finally {
									// The loader is disposed in every outcome, including a wrong
									// header and a read failure.
									loader.dispose();
									try {
										if (input != null) {
											input.close();
										}
									} catch (IOException ex) {
										Logger.getLogger(TableChannelsModel.class.getName()).log(Level.SEVERE, null, ex);
									}
								}
							}
							};
							t2.start();
							}
		});
		
		mainFrame.updateChannelsButton.addActionListener((ActionEvent e) -> {
						// Cancelling the confirmation ends the handler with no file chosen and
						// nothing changed.
						int responseConfirmation = JOptionPane.showConfirmDialog(mainFrame, "Cette action va mettre à jour l'url de toutes les chaines dont le nom original équivaut au nom original des chaines du fichier M3U sélectionné.", "Attention", JOptionPane.OK_CANCEL_OPTION);
						if (responseConfirmation == JOptionPane.OK_OPTION) {
							Map<String, String> newChannelsList = new HashMap<String, String>();
							JFileChooser fc = new JFileChooser();
							fc.setAcceptAllFileFilterUsed(false);
							fc.addChoosableFileFilter(new M3UFileFilter());
							int returnVal = fc.showOpenDialog((JButton) e.getSource());
							if (returnVal == JFileChooser.APPROVE_OPTION) {
									// The bar first uses the current row count as its maximum; the
									// second phase below sets it again.
									int numberOfChannels = tableChannels.getModel().getRowCount();
									Loader loader = new Loader("Lecture du fichier M3U...", numberOfChannels);
									Thread t1=new Thread()
									{	
										@Override
										public void run() {			
										loader.setAlwaysOnTop(true);
										loader.setVisible(true);
									}
									};
									
									Thread t2=new Thread()
									{	
										@Override
										public void run(){
									
									int counter = 1;
									FileReader input = null;
									try {
										input = new FileReader(fc.getSelectedFile());
										BufferedReader bufRead = new BufferedReader(input);
										String myLine = null;
										String currentChannelName = "";
										while ((myLine = bufRead.readLine()) != null) {
											if (counter==1) {
												// The header test uses contains, so the first line
												// only has to include "#EXTM3U" somewhere. Anything
												// else shows an error and stops the thread.
												if (myLine.contains("#EXTM3U")) {
													counter++;
													continue;
												} else {
												loader.dispose();
												JOptionPane.showMessageDialog(mainFrame, "Fichier invalide!", "Erreur", JOptionPane.ERROR_MESSAGE);
												return;
												}
											}
											// The name is the text between the first and second
											// comma: "#EXTINF:-1 tvg-id=\"x\",TF1 HD" gives "TF1
											// HD".
											if (myLine.startsWith("#EXTINF")) {
												String[] channelNameArray = myLine.split(",");
												currentChannelName = channelNameArray [1];
												counter++;
												continue;
											}
											// Every other line, blank or comment lines included,
											// is stored as the URL of the last name seen. A later
											// line for the same name overwrites the earlier one,
											// and lines before any EXTINF are stored under "".
											newChannelsList.put(currentChannelName, myLine);
											// The counter grows only on EXTINF lines, so the bar
											// shows the number of entries read plus one.
											loader.progressBar.setValue(counter);
										}
										// The second phase reuses the same loader, with a new
										// label and a maximum equal to the current row count.
										loader.label.setText("Mise à jour des URL...");
										loader.progressBar.setValue(0);
										loader.progressBar.setMaximum(tableChannels.getModel().getRowCount());
										for (int i = 0; i < tableChannels.getModel().getRowCount(); i++) {
											loader.progressBar.setValue(i);
											// Rows are matched on model column 6, the original
											// name, and a match replaces the stream URL in model
											// column 4. Rows with no match keep their URL.
											String originalChannelName = (String) tableChannels.getModel().getValueAt(i, 6);
											if (newChannelsList.containsKey(originalChannelName)) {
												tableChannels.getModel().setValueAt(newChannelsList.get(originalChannelName), i, 4);
												((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
											}
										}
										// The renderers of view columns 0 and 1 are set again
										// before the table redraws.
										TableColumn colChannelName = tableChannels.getColumnModel().getColumn(0);
										colChannelName.setCellRenderer(new TableChannelsCellRenderer());
										TableColumn colChannelEPG = tableChannels.getColumnModel().getColumn(1);
										colChannelEPG.setCellRenderer(new TableChannelsCellRenderer());
										tableChannels.revalidate();
										tableChannels.repaint();
										loader.dispose();
								} catch (FileNotFoundException ex) {
									Logger.getLogger(AssistantDesktop.class.getName()).log(Level.SEVERE, null, ex);
								} catch (IOException ex) {
									Logger.getLogger(AssistantDesktop.class.getName()).log(Level.SEVERE, null, ex);
								} finally {
									// The loader and the file are closed in every case.
									loader.dispose();
									try {
										if (input != null) {
											input.close();
										}
									} catch (IOException ex) {
										Logger.getLogger(AssistantDesktop.class.getName()).log(Level.SEVERE, null, ex);
									}
								}
							}
							};
							// The two threads start together; the loader may show after reading
							// has begun.
							t1.start();
							t2.start();
							}
						}
		});
		
		// The splash lasts only while the handlers above are being wired, then the maximized frame
		// appears.
		splash.dispose();
		mainFrame.setVisible(true);
		
	}

	/**
	 * Builds a fresh menu on each right-click. Its enable or disable item follows the one row's
	 * flag, but every item acts on all selected rows through selectedModelRows.
	 */
	static JPopupMenu createContextualMenu(Boolean channelActive) {

		JPopupMenu popupMenu = new JPopupMenu();
		ImageIcon iconDelete = AssistantDesktop.createImageIcon("images/iconDelete.png");
		JMenuItem menuItemDel = new JMenuItem("Supprimer la chaine", iconDelete);
		menuItemDel.addActionListener((ActionEvent e) -> {
			// Each index is a model row; the channel the model shows at that row is looked up and
			// removed from the whole channel list.
			int[] selectedChannelsIndexes = selectedModelRows();
			// Each selected channel is removed from the whole list.
			for (int selectedChannelIndex : selectedChannelsIndexes) {
				((TableChannelsModel)tableChannels.getModel()).channelsList.remove(((TableChannelsModel)tableChannels.getModel()).getShownChannel(selectedChannelIndex));
				((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
			}
			tableChannels.revalidate();
			tableChannels.repaint();
		});
		popupMenu.add(menuItemDel);
		JMenuItem menuItemDisableChannel;
		// Objects.equals treats a null flag as not enabled, so that row is offered the enable
		// item.
		if (Objects.equals(channelActive, TRUE)) {
			ImageIcon iconHide = AssistantDesktop.createImageIcon("images/iconDisable.png");
			menuItemDisableChannel = new JMenuItem("Désactiver la chaine", iconHide);
			menuItemDisableChannel.addActionListener((ActionEvent e) -> {
				int[] selectedChannelsIndexes = selectedModelRows();
				for (int selectedChannelIndex : selectedChannelsIndexes) {
					// Writing FALSE into model column 5 disables the channel; the export then
					// leaves it out.
					tableChannels.getModel().setValueAt(FALSE, selectedChannelIndex, 5);
					((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
				}
				tableChannels.revalidate();
				tableChannels.repaint();
			});
		} else {
			ImageIcon iconShow = AssistantDesktop.createImageIcon("images/iconEnable.png");
			menuItemDisableChannel = new JMenuItem("Activer la chaine", iconShow);
			menuItemDisableChannel.addActionListener((ActionEvent e) -> {
				int[] selectedChannelsIndexes = selectedModelRows();
				for (int selectedChannelIndex : selectedChannelsIndexes) {
					tableChannels.getModel().setValueAt(TRUE, selectedChannelIndex, 5);
					((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
				}
				tableChannels.revalidate();
				tableChannels.repaint();
			});
		}
		popupMenu.add(menuItemDisableChannel);
		ImageIcon iconDelEPG = AssistantDesktop.createImageIcon("images/iconDelEPG.png");
		JMenuItem menuItemDelEPG = new JMenuItem("Supprimer le guide", iconDelEPG);
		menuItemDelEPG.addActionListener((ActionEvent e) -> {
			int[] selectedChannelsIndexes = selectedModelRows();
			for (int selectedChannelIndex : selectedChannelsIndexes) {
				// An empty guide name unlinks the channel; the export then writes tvg-ID="".
				tableChannels.getModel().setValueAt("", selectedChannelIndex, 1);
				((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
			}
			tableChannels.revalidate();
			tableChannels.repaint();
		});
		popupMenu.add(menuItemDelEPG);
		ImageIcon iconDelLogo = AssistantDesktop.createImageIcon("images/iconDelLogo.png");
		JMenuItem menuItemDelLogo = new JMenuItem("Supprimer le logo", iconDelLogo);
		menuItemDelLogo.addActionListener((ActionEvent e) -> {
			int[] selectedChannelsIndexes = selectedModelRows();
			for (int selectedChannelIndex : selectedChannelsIndexes) {
				// The icon is replaced by an empty one and the logo URL by "", so the export
				// writes tvg-logo="".
				tableChannels.getModel().setValueAt(new ImageIcon(), selectedChannelIndex, 2);
				tableChannels.getModel().setValueAt("", selectedChannelIndex, 3);
				((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
			}
			tableChannels.revalidate();
			tableChannels.repaint();
		});
		popupMenu.add(menuItemDelLogo);
		return popupMenu;
	}

	/**
	 * Built when several rows, or none, are selected. It offers both enable and disable, since the
	 * selected rows may hold mixed flags.
	 */
	static JPopupMenu createContextualMenuFull() {

		JPopupMenu popupMenu = new JPopupMenu();
		ImageIcon iconDelete = AssistantDesktop.createImageIcon("images/iconDelete.png");
		JMenuItem menuItemDel = new JMenuItem("Supprimer les chaines", iconDelete);
		menuItemDel.addActionListener((ActionEvent e) -> {
			int[] selectedChannelsIndexes = selectedModelRows();
			for (int selectedChannelIndex : selectedChannelsIndexes) {
				((TableChannelsModel)tableChannels.getModel()).channelsList.remove(((TableChannelsModel)tableChannels.getModel()).getShownChannel(selectedChannelIndex));
				((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
			}
			tableChannels.revalidate();
			tableChannels.repaint();
		});
		popupMenu.add(menuItemDel);
		ImageIcon iconHide = AssistantDesktop.createImageIcon("images/iconDisable.png");
		JMenuItem menuItemDisableChannel = new JMenuItem("Désactiver les chaines", iconHide);
		menuItemDisableChannel.addActionListener((ActionEvent e) -> {
			int[] selectedChannelsIndexes = selectedModelRows();
			for (int selectedChannelIndex : selectedChannelsIndexes) {
				tableChannels.getModel().setValueAt(FALSE, selectedChannelIndex, 5);
				((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
			}
			tableChannels.revalidate();
			tableChannels.repaint();
		});
		ImageIcon iconShow = AssistantDesktop.createImageIcon("images/iconEnable.png");
		JMenuItem menuItemEnableChannel = new JMenuItem("Activer les chaines", iconShow);
		menuItemEnableChannel.addActionListener((ActionEvent e) -> {
			int[] selectedChannelsIndexes = selectedModelRows();
			for (int selectedChannelIndex : selectedChannelsIndexes) {
				tableChannels.getModel().setValueAt(TRUE, selectedChannelIndex, 5);
				((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
			}
			tableChannels.revalidate();
			tableChannels.repaint();
		});
		// The enable item is added before the disable item, so it sits above it in the menu.
		popupMenu.add(menuItemEnableChannel);
		popupMenu.add(menuItemDisableChannel);
		ImageIcon iconDelEPG = AssistantDesktop.createImageIcon("images/iconDelEPG.png");
		JMenuItem menuItemDelEPG = new JMenuItem("Supprimer le guide", iconDelEPG);
		menuItemDelEPG.addActionListener((ActionEvent e) -> {
			int[] selectedChannelsIndexes = selectedModelRows();
			for (int selectedChannelIndex : selectedChannelsIndexes) {
				tableChannels.getModel().setValueAt("", selectedChannelIndex, 1);
				((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
			}
			tableChannels.revalidate();
			tableChannels.repaint();
		});
		popupMenu.add(menuItemDelEPG);
		ImageIcon iconDelLogo = AssistantDesktop.createImageIcon("images/iconDelLogo.png");
		JMenuItem menuItemDelLogo = new JMenuItem("Supprimer le logo", iconDelLogo);
		menuItemDelLogo.addActionListener((ActionEvent e) -> {
			int[] selectedChannelsIndexes = selectedModelRows();
			for (int selectedChannelIndex : selectedChannelsIndexes) {
				tableChannels.getModel().setValueAt(new ImageIcon(), selectedChannelIndex, 2);
				tableChannels.getModel().setValueAt("", selectedChannelIndex, 3);
				((TableChannelsModel)tableChannels.getModel()).fireTableDataChanged();
			}
			tableChannels.revalidate();
			tableChannels.repaint();
		});
		popupMenu.add(menuItemDelLogo);
		return popupMenu;
	}

	/**
	 * The model rows of the selected channels, last first: a change that hides or shows a row then
	 * moves none of the rows still to change.
	 */
	static int[] selectedModelRows() {
		// Each view row is mapped to its model row, then sorted in descending order: with view
		// rows 1 and 4 mapping to model rows 2 and 7, the result is 7, 2.
		return IntStream.of(tableChannels.getSelectedRows()).mapToObj(tableChannels::convertRowIndexToModel)
				.sorted(Comparator.reverseOrder()).mapToInt(Integer::intValue).toArray();
	}

	/**
	 * Loads a classpath image relative to this class and scales it to 30 by 30 for the menu items.
	 */
	public static ImageIcon createImageIcon(String path) {
		java.net.URL imgURL = AssistantDesktop.class.getResource(path);
		if (imgURL != null) {
			ImageIcon icon = new ImageIcon(new ImageIcon(imgURL).getImage().getScaledInstance(30, 30, java.awt.Image.SCALE_SMOOTH));
			return icon;
		} else {
			// A missing resource is reported on standard error and returns null, which the menu
			// items receive as their icon.
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}

}
