/*
 * Builds and shows the about dialog on the Swing event thread: a vertical box holds an image read
 * from a fixed relative path above a label with the main window's version and release date, and
 * the packed dialog is centred on screen.
 */
package ru.bn.e.d.a;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;

import bn.ra.gui.a.Screen;

import ru.bn.d.b.ImagePanel;

final class AboutDialogTask implements Runnable {

    public final void run() {
        JDialog aboutDialog = new JDialog(action.getMainWindow());
        aboutDialog.setTitle("О программе");

        // A vertical Box as the content pane stacks components in the order they are added, so the
        // image sits above the label.
        Container contentPane = Box.createVerticalBox();
        aboutDialog.setContentPane(contentPane);

        // If the image can't be read, the error is only printed and the dialog still opens with
        // just the version label.
        try {
            BufferedImage image = ImageIO.read(new File("data/images/about/about.png").getCanonicalFile());

            ImagePanel imagePanel = new ImagePanel(image);
            aboutDialog.add(imagePanel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        StringBuilder stringBuilder = new StringBuilder(40);
        stringBuilder.append("Версия ").append(action.getMainWindow().version())
                .append("   Дата выхода ").append(action.getMainWindow().releaseDate());

        JLabel label = new JLabel(stringBuilder.toString());
        aboutDialog.add(label);

        aboutDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // pack runs before Screen.centre and setVisible, so the dialog is sized from its content
        // first.
        aboutDialog.pack();

        Screen.centre(aboutDialog);
        aboutDialog.setVisible(true);
    }

    AboutDialogTask(AboutAction aboutAction) {
        action = aboutAction;
    }

    private AboutAction action;
}
