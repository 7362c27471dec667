/*
 * Builds the main Swing window and wires the little behaviour it has on its own. The constructor
 * creates and lays out every widget in initComponents. It then adds grey placeholder text to the
 * three search fields, loads button icons and the scaled logo from classpath images, and greys out
 * the editing and export controls until enableChannelEditorItems is called. The only working
 * action in this class is the Open button: it shows a file chooser limited to M3UFileFilter and
 * copies the chosen file's absolute path into the path text area. main picks the Nimbus look and
 * feel when it is installed and shows the frame on the event dispatch thread.
 */
package assistant.desktop;

import assistant.desktop.classes.M3UFileFilter;

import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;

/**
 * Every widget is an instance field that starts as null and is only assigned inside
 * initComponents, so nothing may touch a widget before the constructor has run that method. Fields
 * marked public can be read and replaced from any class. The others are package-private, so they
 * are reachable only from inside assistant.desktop.
 */
public class MainFrame extends javax.swing.JFrame
{

    /**
     * The four calls depend on their order. initComponents creates the fields and packs the frame.
     * prepareSearchTextFields relies on the placeholder texts set there. The logo is scaled to the
     * label's packed size. Disabling runs last, so the editing controls always start switched off,
     * whatever the form code set.
     */
    public MainFrame()
    {
        initComponents();
        prepareSearchTextFields();
        prepareWindowTitleAndFileLoader();
        // Besides the editor toolbar, this also disables export and save-settings. Open, load,
        // load-settings and update-channels stay usable, so a file can be picked before any
        // editing is possible.
        disableChannelEditorItems(); // the channel editor is disabled by default
    }

    // This method is called from within the constructor to initialize the form.
    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        // Construction happens in three phases: all components are instantiated first, each one is
        // then configured, and finally GroupLayout places them. A component referenced in a layout
        // group before its creation here would be null, so new widgets must be created in this
        // first block.
        jPanel1 = new javax.swing.JPanel();
        logoLabel = new javax.swing.JLabel();
        titleLabel = new javax.swing.JLabel();
        buttonExportM3uResult = new javax.swing.JButton();
        panelM3UFile = new javax.swing.JPanel();
        providerM3ULabel = new javax.swing.JLabel();
        m3uFilePathTextField = new javax.swing.JTextArea();
        // Its maximum width of 32767 and zero minimum and preferred size make it horizontal glue
        // that can absorb spare width without ever asking for space.
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        loadM3uButton = new javax.swing.JButton();
        openM3uButton = new javax.swing.JButton();
        saveSettingsButton = new javax.swing.JButton();
        loadSettingsButton = new javax.swing.JButton();
        updateChannelsButton = new javax.swing.JButton();
        panelChannels = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        // Equal minimum, preferred and maximum widths of 10 make this a fixed strut that indents
        // the first tool from the toolbar's left edge.
        filler4 = new javax.swing.Box.Filler(new java.awt.Dimension(10, 0), new java.awt.Dimension(10, 0), new java.awt.Dimension(10, 0));
        jSplitPane1 = new javax.swing.JSplitPane();
        buttonDelPrefixe = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JToolBar.Separator();
        jSplitPane2 = new javax.swing.JSplitPane();
        buttonDelFormat = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jSeparator11 = new javax.swing.JToolBar.Separator();
        jSplitPane3 = new javax.swing.JSplitPane();
        buttonDelDoubles = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jSeparator3 = new javax.swing.JToolBar.Separator();
        jSplitPane8 = new javax.swing.JSplitPane();
        checkboxShowDisabledChannels = new javax.swing.JCheckBox();
        checkboxShowLinkedChannels = new javax.swing.JCheckBox();
        filler3 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jSeparator12 = new javax.swing.JToolBar.Separator();
        channelSearchTextLabel = new javax.swing.JTextField();
        scrollPanelChannels = new javax.swing.JScrollPane();
        epgANDlogosjSplitPane = new javax.swing.JSplitPane();
        panelEpg = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        jSeparator2 = new javax.swing.JToolBar.Separator();
        jSplitPane4 = new javax.swing.JSplitPane();
        autolinkEPGButton = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jSeparator4 = new javax.swing.JToolBar.Separator();
        jSplitPane5 = new javax.swing.JSplitPane();
        buttonLinkEPG = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        epgSearchTextLabel = new javax.swing.JTextField();
        scrollPaneEPG = new javax.swing.JScrollPane();
        panelLogos = new javax.swing.JPanel();
        jToolBar3 = new javax.swing.JToolBar();
        jSeparator6 = new javax.swing.JToolBar.Separator();
        jSplitPane6 = new javax.swing.JSplitPane();
        autolinkLogosButton = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jSeparator5 = new javax.swing.JToolBar.Separator();
        jSplitPane7 = new javax.swing.JSplitPane();
        buttonLinkLogo = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        logoSearchTextLabel = new javax.swing.JTextField();
        scrollPaneLogos = new javax.swing.JScrollPane();

        // Closing this window ends the whole JVM rather than just hiding the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("IPTV2EPG Linker");
        setBackground(new java.awt.Color(51, 51, 51));
        setForeground(new java.awt.Color(204, 204, 204));
        // The frame cannot be shrunk below 800 by 600. This keeps the fixed-width right column and
        // the header buttons from overlapping.
        setMinimumSize(new java.awt.Dimension(800, 600));
        setName("mainFrame"); // NOI18N

        jPanel1.setBackground(new java.awt.Color(51, 51, 51));
        jPanel1.setForeground(new java.awt.Color(204, 204, 204));

        // The label has no text. It is made opaque so its background is painted, and its icon is
        // only set later in prepareWindowTitleAndFileLoader.
        logoLabel.setOpaque(true);

        titleLabel.setBackground(new java.awt.Color(51, 51, 51));
        // Font style 1 is Font.BOLD, so the title is 18 point bold.
        titleLabel.setFont(new java.awt.Font("Dialog", 1, 18)); // NOI18N
        titleLabel.setForeground(new java.awt.Color(204, 204, 204));
        titleLabel.setText("IPTV / EPG Linker");
        titleLabel.setOpaque(true);

        // Its preferred width of 180 is also its minimum and maximum. The header layout adds it
        // with PREFERRED_SIZE as the maximum width, so it never widens, though the vertical group
        // lets it grow in height.
        buttonExportM3uResult.setBackground(new java.awt.Color(237, 117, 35));
        buttonExportM3uResult.setFont(new java.awt.Font("DejaVu Sans", 1, 14)); // NOI18N
        buttonExportM3uResult.setText("EXPORTER LA LISTE");
        buttonExportM3uResult.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        buttonExportM3uResult.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        buttonExportM3uResult.setMargin(new java.awt.Insets(3, 5, 3, 5));
        buttonExportM3uResult.setMaximumSize(new java.awt.Dimension(180, 21));
        buttonExportM3uResult.setMinimumSize(new java.awt.Dimension(180, 21));
        buttonExportM3uResult.setPreferredSize(new java.awt.Dimension(180, 21));

        panelM3UFile.setBackground(new java.awt.Color(51, 51, 51));
        panelM3UFile.setForeground(new java.awt.Color(204, 204, 204));

        providerM3ULabel.setBackground(new java.awt.Color(51, 51, 51));
        providerM3ULabel.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        providerM3ULabel.setForeground(new java.awt.Color(255, 102, 0));
        providerM3ULabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        providerM3ULabel.setText("Fichier M3U de votre fournisseur : ");
        providerM3ULabel.setOpaque(true);

        // The 20 columns and 5 rows only give a starting size. The M3U row layout overrides them
        // with a fixed width of 400 and a height that can shrink to 0 or stretch. The area
        // receives the absolute path chosen in openM3uButtonActionPerformed.
        m3uFilePathTextField.setColumns(20);
        m3uFilePathTextField.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        m3uFilePathTextField.setRows(5);

        // The horizontal layout has two stacked rows. The first holds only filler1, after a fixed
        // 221 pixel gap. The second holds the caption, which stretches to take any spare width,
        // followed by the path area at a fixed 400 pixels.
        GroupLayout panelM3UFileLayout = new GroupLayout(panelM3UFile);
        panelM3UFile.setLayout(panelM3UFileLayout);
        panelM3UFileLayout.setHorizontalGroup(
            panelM3UFileLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelM3UFileLayout.createSequentialGroup()
                .add(221, 221, 221)
                .add(filler1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .add(panelM3UFileLayout.createSequentialGroup()
                .addContainerGap()
                .add(providerM3ULabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(m3uFilePathTextField, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE))
        );
        // Vertically, the path area and the caption share one band, where the caption prefers 27
        // pixels and both may stretch. filler1 and a container gap sit below that band.
        panelM3UFileLayout.setVerticalGroup(
            panelM3UFileLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, panelM3UFileLayout.createSequentialGroup()
                .add(panelM3UFileLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(m3uFilePathTextField, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .add(providerM3ULabel, GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(filler1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Style 0 is Font.PLAIN.
        loadM3uButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        loadM3uButton.setText("Charger");

        openM3uButton.setText("Ouvrir");
        // Its handler is the only action listener this class adds to a usable control. The only
        // other listener is on checkboxShowDisabledChannels, which starts disabled.
        openM3uButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                openM3uButtonActionPerformed(evt);
            }
        });

        // Style 1 is bold at 10 points. Equal min, max and preferred sizes pin the button at 170
        // by 27 wherever the layout uses the component's own size.
        saveSettingsButton.setFont(new java.awt.Font("DejaVu Serif Condensed", 1, 10)); // NOI18N
        saveSettingsButton.setText("Enregistrer les réglages");
        saveSettingsButton.setMaximumSize(new java.awt.Dimension(170, 27));
        saveSettingsButton.setMinimumSize(new java.awt.Dimension(170, 27));
        saveSettingsButton.setPreferredSize(new java.awt.Dimension(170, 27));

        loadSettingsButton.setFont(new java.awt.Font("DejaVu Serif Condensed", 1, 10)); // NOI18N
        loadSettingsButton.setText("Charger les réglages");
        loadSettingsButton.setMaximumSize(new java.awt.Dimension(165, 27));
        loadSettingsButton.setMinimumSize(new java.awt.Dimension(165, 27));
        loadSettingsButton.setPreferredSize(new java.awt.Dimension(165, 27));

        updateChannelsButton.setBackground(new java.awt.Color(255, 102, 0));
        updateChannelsButton.setFont(new java.awt.Font("DejaVu Sans", 1, 10)); // NOI18N
        // Wrapping the text in HTML lets Swing break it onto two centred lines with the br tag. A
        // plain string would stay on one line and need a much wider button.
        updateChannelsButton.setText("<html><div align=\"center\">Mettre à jour les chaines<br>depuis un fichier M3U...</div></html>");
        updateChannelsButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        updateChannelsButton.setMaximumSize(new java.awt.Dimension(160, 30));
        updateChannelsButton.setMinimumSize(new java.awt.Dimension(160, 30));
        updateChannelsButton.setOpaque(true);
        updateChannelsButton.setPreferredSize(new java.awt.Dimension(160, 30));

        // Header, horizontally: a container gap, the logo at a fixed 130 pixels, the title at its
        // natural width, then a column of two rows. The first row is the M3U path panel, which
        // stretches, followed by Open at 102 and Load at 100 pixels. The second row is
        // right-aligned, starts after a fixed 36 pixel gap, and holds update, load settings, save
        // settings and export, each capped at its preferred width.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(logoLabel, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(titleLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(panelM3UFile, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(openM3uButton, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(loadM3uButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                        .add(36, 36, 36)
                        .add(updateChannelsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(loadSettingsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(saveSettingsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(buttonExportM3uResult, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically, the M3U row has Open and Load at a fixed 33 pixels, and the four action
        // buttons may stretch below it. The update button prefers 38 pixels. Title and logo span
        // the full height of both rows.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(panelM3UFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(loadM3uButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                            .add(openM3uButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, saveSettingsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(updateChannelsButton, GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE)
                            .add(loadSettingsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(GroupLayout.TRAILING, buttonExportM3uResult, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .add(titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(logoLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        panelChannels.setBackground(new java.awt.Color(51, 51, 51));
        // A titled border with a null base border uses the look and feel's default border, drawn
        // with a bold 12 point light grey caption.
        panelChannels.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "EDITEUR DE CHAINES", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Sans", 1, 12), new java.awt.Color(204, 204, 204))); // NOI18N

        jToolBar1.setBackground(new java.awt.Color(51, 51, 51));
        jToolBar1.setBorder(null);
        // A non-floatable toolbar cannot be dragged out of the panel into its own window, so the
        // layout below always contains it.
        jToolBar1.setFloatable(false);
        jToolBar1.setForeground(new java.awt.Color(153, 102, 0));
        jToolBar1.setRollover(true);
        // The toolbar's own height range is pinned at 52 pixels. The channel panel layout,
        // however, adds it with a fixed 64 pixels, and that value wins inside the group.
        jToolBar1.setMaximumSize(new java.awt.Dimension(32767, 52));
        jToolBar1.setMinimumSize(new java.awt.Dimension(307, 52));
        jToolBar1.setPreferredSize(new java.awt.Dimension(694, 52));
        jToolBar1.add(filler4);

        jSplitPane1.setBackground(new java.awt.Color(51, 51, 51));
        // Each tool is a vertical split pane that stacks a button above its caption. A divider
        // size of 0 hides the divider, so the user cannot drag the two parts apart or resize them.
        jSplitPane1.setDividerSize(0);
        jSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPane1.setMinimumSize(new java.awt.Dimension(150, 70));
        jSplitPane1.setPreferredSize(new java.awt.Dimension(150, 70));

        buttonDelPrefixe.setFont(new java.awt.Font("DejaVu Sans", 1, 10)); // NOI18N
        buttonDelPrefixe.setText("<html><div align=\"center\">Supprimer le préfixe</div></html>");
        buttonDelPrefixe.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        // Non-focusable toolbar buttons do not take keyboard focus when clicked, so focus stays on
        // whatever the user was typing into, such as a search field.
        buttonDelPrefixe.setFocusable(false);
        buttonDelPrefixe.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        buttonDelPrefixe.setMinimumSize(new java.awt.Dimension(129, 25));
        buttonDelPrefixe.setPreferredSize(new java.awt.Dimension(129, 25));
        jSplitPane1.setTopComponent(buttonDelPrefixe);

        jLabel1.setBackground(new java.awt.Color(51, 51, 51));
        jLabel1.setFont(new java.awt.Font("DejaVu Serif Condensed", 1, 10)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(255, 102, 0));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("<html><div align=\"center\">Supprime le préfixe spécifié<br>du nom des chaines</div></html>");
        jLabel1.setOpaque(true);
        // In a vertical split, setRightComponent puts the component in the bottom slot, the same
        // slot setBottomComponent fills elsewhere in this method.
        jSplitPane1.setRightComponent(jLabel1);

        jToolBar1.add(jSplitPane1);
        jToolBar1.add(jSeparator1);

        jSplitPane2.setBackground(new java.awt.Color(51, 51, 51));
        jSplitPane2.setDividerSize(0);
        jSplitPane2.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPane2.setMinimumSize(new java.awt.Dimension(70, 70));
        jSplitPane2.setPreferredSize(new java.awt.Dimension(167, 70));

        buttonDelFormat.setFont(new java.awt.Font("DejaVu Sans", 1, 10)); // NOI18N
        buttonDelFormat.setText("<html><div align=\"center\">Supprimer le format vidéo</div></html>");
        buttonDelFormat.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        buttonDelFormat.setFocusable(false);
        buttonDelFormat.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        buttonDelFormat.setMinimumSize(new java.awt.Dimension(68, 25));
        buttonDelFormat.setPreferredSize(new java.awt.Dimension(165, 25));
        jSplitPane2.setTopComponent(buttonDelFormat);

        jLabel2.setBackground(new java.awt.Color(51, 51, 51));
        jLabel2.setFont(new java.awt.Font("DejaVu Serif Condensed", 1, 10)); // NOI18N
        jLabel2.setForeground(new java.awt.Color(255, 102, 0));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("<html><div align=\"center\">Supprime le format vidéo<br>spécifié du nom des chaines</div></html>");
        jLabel2.setOpaque(true);
        jSplitPane2.setRightComponent(jLabel2);

        jToolBar1.add(jSplitPane2);
        jToolBar1.add(jSeparator11);

        jSplitPane3.setBackground(new java.awt.Color(51, 51, 51));
        jSplitPane3.setDividerSize(0);
        jSplitPane3.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPane3.setMinimumSize(new java.awt.Dimension(70, 70));
        jSplitPane3.setPreferredSize(new java.awt.Dimension(154, 70));

        buttonDelDoubles.setFont(new java.awt.Font("DejaVu Sans", 1, 10)); // NOI18N
        buttonDelDoubles.setText("<html><div align=\"center\">Supprimer les doublons</div></html>");
        buttonDelDoubles.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        buttonDelDoubles.setFocusable(false);
        buttonDelDoubles.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        buttonDelDoubles.setMinimumSize(new java.awt.Dimension(68, 25));
        buttonDelDoubles.setPreferredSize(new java.awt.Dimension(152, 25));
        jSplitPane3.setTopComponent(buttonDelDoubles);

        jLabel3.setBackground(new java.awt.Color(51, 51, 51));
        jLabel3.setFont(new java.awt.Font("DejaVu Serif Condensed", 1, 10)); // NOI18N
        jLabel3.setForeground(new java.awt.Color(255, 102, 0));
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("<html><div align=\"center\">Supprime les chaines<br>portant le même nom</div></html>");
        jLabel3.setOpaque(true);
        // Same bottom slot as the setRightComponent calls used for the other captions.
        jSplitPane3.setBottomComponent(jLabel3);

        jToolBar1.add(jSplitPane3);
        jToolBar1.add(jSeparator3);

        jSplitPane8.setBackground(new java.awt.Color(51, 51, 51));
        // The divider sits 35 pixels from the top, so the first checkbox gets a 35 pixel band and
        // the second gets the rest of the 70 pixel pane, less the 1 pixel divider.
        jSplitPane8.setDividerLocation(35);
        jSplitPane8.setDividerSize(1);
        jSplitPane8.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPane8.setMinimumSize(new java.awt.Dimension(178, 70));
        jSplitPane8.setPreferredSize(new java.awt.Dimension(200, 70));

        checkboxShowDisabledChannels.setBackground(new java.awt.Color(51, 51, 51));
        checkboxShowDisabledChannels.setFont(new java.awt.Font("DejaVu Serif Condensed", 1, 10)); // NOI18N
        checkboxShowDisabledChannels.setForeground(new java.awt.Color(255, 102, 0));
        // Both checkboxes start ticked but disabled. enableChannelEditorItems and
        // disableChannelEditorItems toggle only their enabled state and leave the ticks alone.
        checkboxShowDisabledChannels.setSelected(true);
        checkboxShowDisabledChannels.setText("Montrer les chaines désactivées");
        checkboxShowDisabledChannels.setEnabled(false);
        checkboxShowDisabledChannels.setFocusable(false);
        checkboxShowDisabledChannels.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        checkboxShowDisabledChannels.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        checkboxShowDisabledChannels.setMaximumSize(new java.awt.Dimension(176, 12));
        checkboxShowDisabledChannels.setMinimumSize(new java.awt.Dimension(176, 12));
        checkboxShowDisabledChannels.setPreferredSize(new java.awt.Dimension(176, 12));
        checkboxShowDisabledChannels.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                checkboxShowDisabledChannelsActionPerformed(evt);
            }
        });
        jSplitPane8.setTopComponent(checkboxShowDisabledChannels);

        checkboxShowLinkedChannels.setBackground(new java.awt.Color(51, 51, 51));
        checkboxShowLinkedChannels.setFont(new java.awt.Font("DejaVu Serif Condensed", 1, 10)); // NOI18N
        checkboxShowLinkedChannels.setForeground(new java.awt.Color(255, 102, 0));
        checkboxShowLinkedChannels.setSelected(true);
        checkboxShowLinkedChannels.setText("Montrer les chaines déjà liées");
        checkboxShowLinkedChannels.setEnabled(false);
        checkboxShowLinkedChannels.setFocusable(false);
        checkboxShowLinkedChannels.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        checkboxShowLinkedChannels.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        checkboxShowLinkedChannels.setMaximumSize(new java.awt.Dimension(176, 12));
        checkboxShowLinkedChannels.setMinimumSize(new java.awt.Dimension(176, 12));
        checkboxShowLinkedChannels.setPreferredSize(new java.awt.Dimension(176, 12));
        jSplitPane8.setRightComponent(checkboxShowLinkedChannels);

        jToolBar1.add(jSplitPane8);
        // The two glue fillers soak up spare toolbar width, which pushes jSeparator12 to the right
        // end instead of leaving it beside the checkboxes.
        jToolBar1.add(filler3);
        jToolBar1.add(filler2);
        jToolBar1.add(jSeparator12);

        // The placeholder must match, character for character, the string prepareSearchTextFields
        // compares in focusGained. Otherwise the text is never cleared when the field gains focus.
        channelSearchTextLabel.setText("Rechercher une chaine...");
        // A maximum width of 2147483647, which is Integer.MAX_VALUE, lets the field stretch across
        // the whole panel, while its height stays at 27.
        channelSearchTextLabel.setMaximumSize(new java.awt.Dimension(2147483647, 27));

        scrollPanelChannels.setBackground(new java.awt.Color(51, 51, 51));
        scrollPanelChannels.setBorder(null);
        scrollPanelChannels.setForeground(new java.awt.Color(255, 255, 255));

        GroupLayout panelChannelsLayout = new GroupLayout(panelChannels);
        panelChannels.setLayout(panelChannelsLayout);
        // All three rows share the panel's full width, and each can stretch without limit.
        panelChannelsLayout.setHorizontalGroup(
            panelChannelsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(scrollPanelChannels)
            .add(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(GroupLayout.TRAILING, channelSearchTextLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // From the top: toolbar at a fixed 64 pixels, search field at a fixed 27, and the channel
        // scroll pane taking all remaining height.
        panelChannelsLayout.setVerticalGroup(
            panelChannelsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelChannelsLayout.createSequentialGroup()
                .add(jToolBar1, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(channelSearchTextLabel, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(scrollPanelChannels))
        );

        epgANDlogosjSplitPane.setBorder(null);
        epgANDlogosjSplitPane.setDividerSize(0);
        epgANDlogosjSplitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        // A resize weight of 0.5 gives each half the same share of any height change. Growing the
        // window by 100 pixels adds 50 to the EPG panel and 50 to the logos panel.
        epgANDlogosjSplitPane.setResizeWeight(0.5);

        panelEpg.setBackground(new java.awt.Color(51, 51, 51));
        panelEpg.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "GUIDES EPG", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Sans", 1, 12), new java.awt.Color(204, 204, 204))); // NOI18N
        panelEpg.setForeground(new java.awt.Color(204, 204, 204));
        panelEpg.setToolTipText("");
        panelEpg.setMinimumSize(new java.awt.Dimension(367, 250));
        panelEpg.setPreferredSize(new java.awt.Dimension(367, 250));

        jToolBar2.setBackground(new java.awt.Color(51, 51, 51));
        jToolBar2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 102, 0)));
        jToolBar2.setFloatable(false);
        jToolBar2.setRollover(true);
        jToolBar2.setMaximumSize(new java.awt.Dimension(355, 69));
        jToolBar2.setMinimumSize(new java.awt.Dimension(355, 69));
        jToolBar2.setName(""); // NOI18N
        jToolBar2.setPreferredSize(new java.awt.Dimension(355, 69));
        jToolBar2.add(jSeparator2);

        jSplitPane4.setBackground(new java.awt.Color(51, 51, 51));
        jSplitPane4.setBorder(null);
        jSplitPane4.setDividerSize(0);
        jSplitPane4.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPane4.setMaximumSize(new java.awt.Dimension(154, 70));
        jSplitPane4.setMinimumSize(new java.awt.Dimension(154, 70));
        jSplitPane4.setPreferredSize(new java.awt.Dimension(154, 70));

        autolinkEPGButton.setFont(new java.awt.Font("DejaVu Sans", 1, 10)); // NOI18N
        autolinkEPGButton.setText("Liaison Auto");
        autolinkEPGButton.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        autolinkEPGButton.setFocusable(false);
        autolinkEPGButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        autolinkEPGButton.setMaximumSize(new java.awt.Dimension(111, 25));
        autolinkEPGButton.setMinimumSize(new java.awt.Dimension(111, 25));
        autolinkEPGButton.setPreferredSize(new java.awt.Dimension(111, 25));
        autolinkEPGButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // In a vertical split, setLeftComponent fills the top slot, so the button sits above its
        // caption.
        jSplitPane4.setLeftComponent(autolinkEPGButton);

        jLabel4.setBackground(new java.awt.Color(51, 51, 51));
        jLabel4.setFont(new java.awt.Font("DejaVu Serif Condensed", 1, 10)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(255, 102, 0));
        jLabel4.setText("<html><div align=\"center\">Liaison automatique des EPG<br>avec toutes les chaines</div></html>");
        jLabel4.setOpaque(true);
        jSplitPane4.setRightComponent(jLabel4);

        jToolBar2.add(jSplitPane4);
        jToolBar2.add(jSeparator4);

        jSplitPane5.setBackground(new java.awt.Color(51, 51, 51));
        jSplitPane5.setBorder(null);
        jSplitPane5.setDividerSize(0);
        jSplitPane5.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPane5.setMaximumSize(new java.awt.Dimension(154, 70));
        jSplitPane5.setMinimumSize(new java.awt.Dimension(154, 70));
        jSplitPane5.setPreferredSize(new java.awt.Dimension(154, 70));

        buttonLinkEPG.setFont(new java.awt.Font("DejaVu Sans", 1, 10)); // NOI18N
        buttonLinkEPG.setText("<html><div align=\"center\">Liaison du guide</div></html>");
        buttonLinkEPG.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        buttonLinkEPG.setFocusable(false);
        buttonLinkEPG.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        buttonLinkEPG.setMinimumSize(new java.awt.Dimension(49, 25));
        buttonLinkEPG.setPreferredSize(new java.awt.Dimension(108, 25));
        buttonLinkEPG.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jSplitPane5.setLeftComponent(buttonLinkEPG);

        jLabel5.setBackground(new java.awt.Color(51, 51, 51));
        jLabel5.setFont(new java.awt.Font("DejaVu Serif Condensed", 1, 10)); // NOI18N
        jLabel5.setForeground(new java.awt.Color(255, 102, 0));
        jLabel5.setText("<html><div align=\"center\">Liaison du guide sélectionné<br>avec la/les chaines sélectionné(s)</div></html>");
        jLabel5.setOpaque(true);
        jSplitPane5.setRightComponent(jLabel5);

        jToolBar2.add(jSplitPane5);

        // This placeholder must equal the string checked in the EPG focus listener of
        // prepareSearchTextFields.
        epgSearchTextLabel.setText("Rechercher un guide...");
        epgSearchTextLabel.setMaximumSize(new java.awt.Dimension(147, 27));
        epgSearchTextLabel.setMinimumSize(new java.awt.Dimension(290, 27));
        epgSearchTextLabel.setPreferredSize(new java.awt.Dimension(290, 27));

        scrollPaneEPG.setBackground(new java.awt.Color(51, 51, 51));
        scrollPaneEPG.setBorder(null);
        scrollPaneEPG.setForeground(new java.awt.Color(204, 204, 204));
        scrollPaneEPG.setAutoscrolls(true);

        GroupLayout panelEpgLayout = new GroupLayout(panelEpg);
        panelEpg.setLayout(panelEpgLayout);
        // The search field and scroll pane span the panel's width. The toolbar is fixed at 339
        // pixels and followed by a gap that absorbs any extra width.
        panelEpgLayout.setHorizontalGroup(
            panelEpgLayout.createParallelGroup(GroupLayout.LEADING)
            .add(epgSearchTextLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(scrollPaneEPG)
            .add(panelEpgLayout.createSequentialGroup()
                .add(jToolBar2, GroupLayout.PREFERRED_SIZE, 339, GroupLayout.PREFERRED_SIZE)
                .add(0, 0, Short.MAX_VALUE))
        );
        // After a container gap, the toolbar takes a fixed 69 pixels and the search field its
        // preferred height. The EPG scroll pane prefers 125 pixels and takes all remaining height.
        panelEpgLayout.setVerticalGroup(
            panelEpgLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelEpgLayout.createSequentialGroup()
                .addContainerGap()
                .add(jToolBar2, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(epgSearchTextLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(scrollPaneEPG, GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
        );

        epgANDlogosjSplitPane.setTopComponent(panelEpg);

        panelLogos.setBackground(new java.awt.Color(51, 51, 51));
        panelLogos.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "LOGOS", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Sans", 1, 12), new java.awt.Color(204, 204, 204))); // NOI18N

        jToolBar3.setBackground(new java.awt.Color(51, 51, 51));
        jToolBar3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 102, 0)));
        jToolBar3.setFloatable(false);
        jToolBar3.setRollover(true);
        jToolBar3.setMaximumSize(new java.awt.Dimension(355, 69));
        jToolBar3.setMinimumSize(new java.awt.Dimension(355, 69));
        jToolBar3.setPreferredSize(new java.awt.Dimension(355, 69));
        jToolBar3.add(jSeparator6);

        jSplitPane6.setBackground(new java.awt.Color(51, 51, 51));
        jSplitPane6.setBorder(null);
        jSplitPane6.setDividerSize(0);
        jSplitPane6.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPane6.setMaximumSize(new java.awt.Dimension(154, 70));
        jSplitPane6.setMinimumSize(new java.awt.Dimension(154, 70));
        jSplitPane6.setPreferredSize(new java.awt.Dimension(154, 70));

        autolinkLogosButton.setFont(new java.awt.Font("DejaVu Sans", 1, 10)); // NOI18N
        autolinkLogosButton.setText("Liaison Auto");
        autolinkLogosButton.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        autolinkLogosButton.setFocusable(false);
        autolinkLogosButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        autolinkLogosButton.setMaximumSize(new java.awt.Dimension(127, 25));
        autolinkLogosButton.setMinimumSize(new java.awt.Dimension(127, 25));
        autolinkLogosButton.setPreferredSize(new java.awt.Dimension(127, 25));
        autolinkLogosButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jSplitPane6.setLeftComponent(autolinkLogosButton);

        jLabel7.setBackground(new java.awt.Color(51, 51, 51));
        jLabel7.setFont(new java.awt.Font("DejaVu Serif Condensed", 1, 10)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 102, 0));
        jLabel7.setText("<html><div align=\"center\">Liaison automatique des logos<br>avec toutes les chaines</div></html>");
        jLabel7.setOpaque(true);
        jSplitPane6.setBottomComponent(jLabel7);

        jToolBar3.add(jSplitPane6);

        jSeparator5.setToolTipText("");
        jToolBar3.add(jSeparator5);

        jSplitPane7.setBackground(new java.awt.Color(51, 51, 51));
        jSplitPane7.setBorder(null);
        jSplitPane7.setDividerSize(0);
        jSplitPane7.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        // A resize weight of 0.1 sends 10 percent of any height change to the button and 90
        // percent to the caption. Because minimum, maximum and preferred sizes are all 154 by 70,
        // that only matters if the pane is ever sized differently.
        jSplitPane7.setResizeWeight(0.1);
        jSplitPane7.setToolTipText("");
        jSplitPane7.setAutoscrolls(true);
        // Being a focus cycle root, keyboard focus traversal that enters this split pane cycles
        // among its own children. Its button is non-focusable, though.
        jSplitPane7.setFocusCycleRoot(true);
        jSplitPane7.setMaximumSize(new java.awt.Dimension(154, 70));
        jSplitPane7.setMinimumSize(new java.awt.Dimension(154, 70));
        jSplitPane7.setPreferredSize(new java.awt.Dimension(154, 70));

        buttonLinkLogo.setFont(new java.awt.Font("DejaVu Sans", 1, 10)); // NOI18N
        buttonLinkLogo.setText("Liaison du logo");
        buttonLinkLogo.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        buttonLinkLogo.setFocusable(false);
        buttonLinkLogo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        buttonLinkLogo.setMaximumSize(new java.awt.Dimension(49, 25));
        buttonLinkLogo.setMinimumSize(new java.awt.Dimension(49, 25));
        buttonLinkLogo.setPreferredSize(new java.awt.Dimension(108, 25));
        buttonLinkLogo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jSplitPane7.setTopComponent(buttonLinkLogo);

        jLabel8.setBackground(new java.awt.Color(51, 51, 51));
        jLabel8.setFont(new java.awt.Font("DejaVu Serif Condensed", 1, 10)); // NOI18N
        jLabel8.setForeground(new java.awt.Color(255, 102, 0));
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel8.setText("<html><div align=\"center\">Liaison du logo sélectionné<br>avec la/les chaines sélectionné(s)</div></html>");
        jLabel8.setAutoscrolls(true);
        jLabel8.setFocusTraversalPolicyProvider(true);
        jLabel8.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLabel8.setOpaque(true);
        jSplitPane7.setBottomComponent(jLabel8);

        jToolBar3.add(jSplitPane7);

        // This placeholder must equal the string checked in the logo focus listener of
        // prepareSearchTextFields.
        logoSearchTextLabel.setText("Rechercher un logo...");
        logoSearchTextLabel.setMaximumSize(new java.awt.Dimension(147, 27));
        logoSearchTextLabel.setMinimumSize(new java.awt.Dimension(147, 27));

        scrollPaneLogos.setBackground(new java.awt.Color(51, 51, 51));
        scrollPaneLogos.setBorder(null);
        scrollPaneLogos.setAutoscrolls(true);

        GroupLayout panelLogosLayout = new GroupLayout(panelLogos);
        panelLogos.setLayout(panelLogosLayout);
        // The toolbar may shrink to 0 width or stretch. The search field and logo scroll pane also
        // fill the panel's width.
        panelLogosLayout.setHorizontalGroup(
            panelLogosLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jToolBar3, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            .add(logoSearchTextLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(scrollPaneLogos)
        );
        // Toolbar at a fixed 69 pixels, search field at a fixed 27, and the logo scroll pane
        // preferring 118 pixels and taking the remaining height.
        panelLogosLayout.setVerticalGroup(
            panelLogosLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelLogosLayout.createSequentialGroup()
                .add(jToolBar3, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(logoSearchTextLabel, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(scrollPaneLogos, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE))
        );

        epgANDlogosjSplitPane.setBottomComponent(panelLogos);

        // The content pane places the header across the full width, with the channel editor and
        // the EPG and logos column side by side below it. That column is held at exactly 350
        // pixels, so all extra width goes to panelChannels. For example, widening the window by
        // 200 pixels makes only the channel panel 200 pixels wider.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(panelChannels, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(epgANDlogosjSplitPane, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The header keeps its preferred height, and both lower panels stretch to fill the rest.
        // The EPG and logos column prefers 549 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelChannels, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(epgANDlogosjSplitPane, GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE)))
        );

        // pack must come first: it computes the frame's size and gives every component, including
        // logoLabel, real bounds. setLocationRelativeTo(null) then centres the frame on the
        // screen, which only works once that size is known.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Lets the user pick a playlist file and shows its path. Nothing is read or parsed here; the
     * file's contents are untouched.
     */
    private void openM3uButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        JFileChooser fc = new JFileChooser();
        // Removing the accept-all filter leaves M3UFileFilter as the only filter the chooser
        // offers, so the user cannot switch the dialog to show every file.
        fc.setAcceptAllFileFilterUsed(false);
        fc.addChoosableFileFilter(new M3UFileFilter());

        // The cast holds because this handler is registered only on openM3uButton. Using the
        // button as the parent places the dialog over it and makes it modal to this frame.
        int returnVal = fc.showOpenDialog((JButton) evt.getSource());
        // Cancel, closing the dialog and an error all return values other than APPROVE_OPTION, so
        // the previous path stays in the text area.
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            File fileM3U = fc.getSelectedFile();
            // setText replaces the whole content of the area, so only the latest chosen path is
            // kept.
            m3uFilePathTextField.setText(fileM3U.getAbsolutePath());
        }
    }

    private void checkboxShowDisabledChannelsActionPerformed(java.awt.event.ActionEvent evt)
    {

    }


    /**
     * Entry point. It sets the look and feel before any component is created, so the frame built
     * later uses it throughout.
     */
    public static void main(String args[])
    {
        try
        {
            // The installed look and feels are scanned by display name. If none is called Nimbus,
            // the loop ends without a change and the platform default stays in effect.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels())
            {
                if ("Nimbus".equals(info.getName()))
                {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    // Stops at the first match, so setLookAndFeel is called at most once.
                    break;
                }
            }
        }
        catch (ClassNotFoundException | InstantiationException | IllegalAccessException | javax.swing.UnsupportedLookAndFeelException ex)
        {
            // A failure to load or apply Nimbus is only logged at SEVERE. Startup then continues
            // with the look and feel that was already active.
            java.util.logging.Logger.getLogger(MainFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The frame is created and shown on the event dispatch thread, as Swing requires, instead
        // of on the main thread that runs this method.
        java.awt.EventQueue.invokeLater(() ->
        {
            new MainFrame().setVisible(true);
        });
    }

    /**
     * Loads four images from the classpath and puts them on the header buttons and the logo label.
     * It must run after initComponents, because the logo is scaled to the label's laid-out size.
     */
    private void prepareWindowTitleAndFileLoader()
    {
        // Load button icons and the logo
        try
        {
            // A relative name given to getClass().getResource is resolved against this class's
            // package, so the image must sit in an images folder next to MainFrame on the
            // classpath.
            Image imgButtonOpenM3U = ImageIO.read(getClass().getResource("images/iconOpen.png"));
            openM3uButton.setIcon(new ImageIcon(imgButtonOpenM3U));
            // Zero margins leave as much of the fixed button size as possible for the icon and the
            // text.
            openM3uButton.setMargin(new Insets(0, 0, 0, 0));

            // Reuses the Open icon, already decoded, for the load-settings button rather than
            // reading another file.
            loadSettingsButton.setIcon(new ImageIcon(imgButtonOpenM3U));
            loadSettingsButton.setMargin(new Insets(0, 0, 0, 0));

            Image imgButtonLoadM3U = ImageIO.read(getClass().getResource("images/iconLoad.png"));
            loadM3uButton.setIcon(new ImageIcon(imgButtonLoadM3U));
            loadM3uButton.setMargin(new Insets(0, 0, 0, 0));

            Image imgLogo = ImageIO.read(getClass().getResource("images/logo.png"));
            // The logo is scaled to the size the label received from pack. The header layout fixes
            // its width at 130, and its height matches the full header rows. SCALE_SMOOTH favours
            // quality over speed, and the aspect ratio is not kept if the label's shape differs
            // from the image.
            ImageIcon imgLogoImageIcon = new ImageIcon(imgLogo.getScaledInstance(logoLabel.getWidth(), logoLabel.getHeight(), Image.SCALE_SMOOTH));
            logoLabel.setIcon(imgLogoImageIcon);

            Image imgButtonSaveSettings = ImageIO.read(getClass().getResource("images/iconSave.png"));
            saveSettingsButton.setIcon(new ImageIcon(imgButtonSaveSettings));
            saveSettingsButton.setMargin(new Insets(0, 0, 0, 0));
        }
        catch (IOException ex)
        {
            // On an IOException the error is printed and construction continues. Icons set before
            // the failing read stay, and the later ones are simply left unset.
            System.out.println(ex);
        }
    }

    /**
     * Adds placeholder behaviour to the three search fields. When empty and unfocused, each one
     * shows grey hint text, which is cleared on focus. Code reading these fields gets the hint
     * string back, not an empty string, whenever the user has typed nothing.
     */
    private void prepareSearchTextFields()
    {
        // ----------------------------- Channel Search Text
        channelSearchTextLabel.setForeground(Color.GRAY);
        // The listener works only by comparing against the text set in initComponents. If a user
        // types exactly the hint text, it is treated as the placeholder and wiped the next time
        // the field gains focus.
        channelSearchTextLabel.addFocusListener(new FocusListener()
        {
            @Override
            public void focusGained(FocusEvent e)
            {
                if (channelSearchTextLabel.getText().equals("Rechercher une chaine..."))
                {
                    channelSearchTextLabel.setText("");
                    // Switching to black marks the field as real input. A field that gains focus
                    // while holding user text keeps its current colour.
                    channelSearchTextLabel.setForeground(Color.BLACK);
                }
            }

            @Override
            public void focusLost(FocusEvent e)
            {
                // isEmpty is true only for a zero-length string, so a field containing just spaces
                // keeps its spaces and black text and gets no placeholder.
                if (channelSearchTextLabel.getText().isEmpty())
                {
                    channelSearchTextLabel.setForeground(Color.GRAY);
                    // The colour is changed before the text, so the hint is never drawn in black,
                    // even briefly.
                    channelSearchTextLabel.setText("Rechercher une chaine...");
                }
            }
        });
        // ----------------------------- EPG Search Text
        epgSearchTextLabel.setForeground(Color.GRAY);
        // Same focus pattern as the channel field, using the EPG hint string. The two texts must
        // stay identical to the one set on epgSearchTextLabel in initComponents.
        epgSearchTextLabel.addFocusListener(new FocusListener()
        {
            @Override
            public void focusGained(FocusEvent e)
            {
                if (epgSearchTextLabel.getText().equals("Rechercher un guide..."))
                {
                    epgSearchTextLabel.setText("");
                    epgSearchTextLabel.setForeground(Color.BLACK);
                }
            }

            @Override
            public void focusLost(FocusEvent e)
            {
                if (epgSearchTextLabel.getText().isEmpty())
                {
                    epgSearchTextLabel.setForeground(Color.GRAY);
                    epgSearchTextLabel.setText("Rechercher un guide...");
                }
            }
        });
        // ----------------------------- LOGO Search Text
        logoSearchTextLabel.setForeground(Color.GRAY);
        // Same focus pattern again, using the logo hint string set on logoSearchTextLabel in
        // initComponents.
        logoSearchTextLabel.addFocusListener(new FocusListener()
        {
            @Override
            public void focusGained(FocusEvent e)
            {
                if (logoSearchTextLabel.getText().equals("Rechercher un logo..."))
                {
                    logoSearchTextLabel.setText("");
                    logoSearchTextLabel.setForeground(Color.BLACK);
                }
            }

            @Override
            public void focusLost(FocusEvent e)
            {
                if (logoSearchTextLabel.getText().isEmpty())
                {
                    logoSearchTextLabel.setForeground(Color.GRAY);
                    logoSearchTextLabel.setText("Rechercher un logo...");
                }
            }
        });
    }

    /**
     * Disables the same eleven controls that enableChannelEditorItems enables, so the two lists
     * must be edited together. A control added to only one of them would stay stuck in one state.
     * Calling this twice changes nothing further.
     */
    public void disableChannelEditorItems()
    {
        buttonDelPrefixe.setEnabled(false);
        buttonDelFormat.setEnabled(false);
        buttonDelDoubles.setEnabled(false);
        checkboxShowDisabledChannels.setEnabled(false);
        checkboxShowLinkedChannels.setEnabled(false);
        autolinkEPGButton.setEnabled(false);
        buttonLinkEPG.setEnabled(false);
        buttonLinkLogo.setEnabled(false);
        autolinkLogosButton.setEnabled(false);
        buttonExportM3uResult.setEnabled(false);
        saveSettingsButton.setEnabled(false);
    }

    /**
     * Mirror of disableChannelEditorItems, covering the same eleven controls. Open, load,
     * load-settings and update-channels are in neither list and keep whatever state they already
     * have.
     */
    public void enableChannelEditorItems()
    {
        buttonDelPrefixe.setEnabled(true);
        buttonDelFormat.setEnabled(true);
        buttonDelDoubles.setEnabled(true);
        checkboxShowDisabledChannels.setEnabled(true);
        checkboxShowLinkedChannels.setEnabled(true);
        autolinkEPGButton.setEnabled(true);
        buttonLinkEPG.setEnabled(true);
        buttonLinkLogo.setEnabled(true);
        autolinkLogosButton.setEnabled(true);
        buttonExportM3uResult.setEnabled(true);
        saveSettingsButton.setEnabled(true);
    }

    /**
     * The widget fields below are assigned once in initComponents and then used by the setup
     * methods and handlers.
     */
    javax.swing.JButton autolinkEPGButton;
    javax.swing.JButton autolinkLogosButton;
    public javax.swing.JButton buttonDelDoubles;
    public javax.swing.JButton buttonDelFormat;
    public javax.swing.JButton buttonDelPrefixe;
    public javax.swing.JButton buttonExportM3uResult;
    public javax.swing.JButton buttonLinkEPG;
    public javax.swing.JButton buttonLinkLogo;
    /**
     * Holds either the user's search text or the placeholder. See prepareSearchTextFields for how
     * to tell them apart.
     */
    public javax.swing.JTextField channelSearchTextLabel;
    public javax.swing.JCheckBox checkboxShowDisabledChannels;
    public javax.swing.JCheckBox checkboxShowLinkedChannels;
    public javax.swing.JSplitPane epgANDlogosjSplitPane;
    public javax.swing.JTextField epgSearchTextLabel;
    javax.swing.Box.Filler filler1;
    javax.swing.Box.Filler filler2;
    javax.swing.Box.Filler filler3;
    javax.swing.Box.Filler filler4;
    javax.swing.JLabel jLabel1;
    javax.swing.JLabel jLabel2;
    javax.swing.JLabel jLabel3;
    javax.swing.JLabel jLabel4;
    javax.swing.JLabel jLabel5;
    javax.swing.JLabel jLabel7;
    javax.swing.JLabel jLabel8;
    javax.swing.JPanel jPanel1;
    javax.swing.JToolBar.Separator jSeparator1;
    javax.swing.JToolBar.Separator jSeparator11;
    javax.swing.JToolBar.Separator jSeparator12;
    javax.swing.JToolBar.Separator jSeparator2;
    javax.swing.JToolBar.Separator jSeparator3;
    javax.swing.JToolBar.Separator jSeparator4;
    javax.swing.JToolBar.Separator jSeparator5;
    javax.swing.JToolBar.Separator jSeparator6;
    javax.swing.JSplitPane jSplitPane1;
    javax.swing.JSplitPane jSplitPane2;
    javax.swing.JSplitPane jSplitPane3;
    javax.swing.JSplitPane jSplitPane4;
    javax.swing.JSplitPane jSplitPane5;
    javax.swing.JSplitPane jSplitPane6;
    javax.swing.JSplitPane jSplitPane7;
    javax.swing.JSplitPane jSplitPane8;
    javax.swing.JToolBar jToolBar1;
    javax.swing.JToolBar jToolBar2;
    javax.swing.JToolBar jToolBar3;
    javax.swing.JButton loadM3uButton;
    javax.swing.JButton loadSettingsButton;
    /**
     * Receives its icon from prepareWindowTitleAndFileLoader, scaled to the size it had after
     * pack.
     */
    public javax.swing.JLabel logoLabel;
    public javax.swing.JTextField logoSearchTextLabel;
    /**
     * Despite its name, this is a multi-line text area. openM3uButtonActionPerformed fills it with
     * an absolute file path.
     */
    javax.swing.JTextArea m3uFilePathTextField;
    public javax.swing.JButton openM3uButton;
    javax.swing.JPanel panelChannels;
    javax.swing.JPanel panelEpg;
    javax.swing.JPanel panelLogos;
    javax.swing.JPanel panelM3UFile;
    javax.swing.JLabel providerM3ULabel;
    javax.swing.JButton saveSettingsButton;
    public javax.swing.JScrollPane scrollPaneEPG;
    public javax.swing.JScrollPane scrollPaneLogos;
    javax.swing.JScrollPane scrollPanelChannels;
    javax.swing.JLabel titleLabel;
    javax.swing.JButton updateChannelsButton;

    /**
     * Returns whatever object the field currently holds. That is the pane placed in panelEpg,
     * unless setScrollPaneEPG has replaced it.
     */
    public JScrollPane getScrollPaneEPG()
    {
        return scrollPaneEPG;
    }

    /**
     * Only the field is reassigned. No container or layout method is called.
     */
    public void setScrollPaneEPG(JScrollPane scrollPaneEPG)
    {
        this.scrollPaneEPG = scrollPaneEPG;
    }

    /**
     * Returns the current value of the field, initially the pane placed in panelLogos.
     */
    public JScrollPane getScrollPaneLogos()
    {
        return scrollPaneLogos;
    }

    /**
     * Only the field is reassigned, as in setScrollPaneEPG.
     */
    public void setScrollPaneLogos(JScrollPane scrollPaneLogos)
    {
        this.scrollPaneLogos = scrollPaneLogos;
    }
}
