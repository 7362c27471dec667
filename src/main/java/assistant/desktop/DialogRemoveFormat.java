package assistant.desktop;

import java.awt.Frame;

/**
 * Asks for the video format to remove from the end of the channel names: the prefix dialog, with
 * its own title and label.
 */
public class DialogRemoveFormat extends DialogRemovePrefixe
{

    public DialogRemoveFormat(Frame parent, boolean modal)
    {
        super(parent, modal);
        setTitle("Supprimer le format vidéo");
        labelInput.setText("Format vidéo à supprimer du nom des chaines (ex : HD) :");
        // The same field under a second name, so the text can be read through either.
        inputFormat = inputPrefixe;
        // Packed again because the longer label widens the dialog, then centred again at the new
        // size.
        pack();
        setLocationRelativeTo(parent);
    }

    javax.swing.JTextField inputFormat;
}
