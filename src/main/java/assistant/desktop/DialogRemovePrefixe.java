/*
 * A dialog with a label, one text field and two unwired buttons that asks for a piece of text to
 * strip from channel names. The constructor builds and packs the components, then centres the
 * dialog on its parent. The components are package-visible fields, so code in the same package can
 * reach them. The subclass changes the title and label after this constructor returns, and the
 * test helpers fill the field and press the apply button directly.
 */
package assistant.desktop;

import java.awt.Frame;

import org.jdesktop.layout.GroupLayout;

/**
 * Asks for the prefix to remove from the channel names. The caller adds the actions of both
 * buttons.
 */
public class DialogRemovePrefixe extends javax.swing.JDialog
{

    public DialogRemovePrefixe(Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
        // Runs after initComponents has packed the dialog, so the centring uses its real size.
        setLocationRelativeTo(parent);
    }

    // This method is called from within the constructor to initialize the form.
    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        labelInput = new javax.swing.JLabel();
        inputPrefixe = new javax.swing.JTextField();
        buttonApply = new javax.swing.JButton();
        buttonCancel = new javax.swing.JButton();

        // Closing the window disposes the dialog instead of only hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Supprimer le préfixe");
        // The same dark grey as the progress window's panel.
        getContentPane().setBackground(new java.awt.Color(51, 51, 51));

        // Style 1 is bold.
        labelInput.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        labelInput.setForeground(new java.awt.Color(255, 102, 0));
        labelInput.setText("Préfixe à supprimer du nom des chaines :");

        inputPrefixe.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N

        buttonApply.setText("Appliquer");

        buttonCancel.setText("Annuler");

        // This GroupLayout comes from the org.jdesktop.layout library, not from javax.swing.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Label, field and button row share one leading column. The field starts 300 wide and can
        // grow to Short.MAX_VALUE. The button row is aligned trailing, so Cancel then Apply sit at
        // the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(labelInput)
                    .add(inputPrefixe, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(buttonCancel)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(buttonApply)))
                .addContainerGap())
        );
        // Top to bottom: label, a field fixed at 27 pixels high, then both buttons on one
        // baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(labelInput)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(inputPrefixe, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(buttonApply)
                    .add(buttonCancel))
                .addContainerGap())
        );

        pack();
    }

    javax.swing.JButton buttonApply;
    javax.swing.JButton buttonCancel;
    javax.swing.JTextField inputPrefixe;
    javax.swing.JLabel labelInput;
}
