/*
 * Dialog that edits a JPEG quality shared by the whole class. A 0–12 slider, a two-column text
 * field and a preset combo are kept in step through listeners. OK stores the slider value divided
 * by 12 into the static quality that getQuality returns, and Cancel leaves it unchanged. Two
 * flags, updatingText and updatingCombo, stop each listener from echoing a change back into the
 * control that started it.
 */
package com.rallerel.iseult.iseult.gui.dialogs;

import com.rallerel.iseult.iseult.env.Log;
import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.util.ui.EscapeCloseDialog;
import com.rallerel.iseult.util.ui.NumericDocument;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class JpegOptionsDialog extends EscapeCloseDialog {

    /**
     * Static, so the last accepted value outlives the dialog and seeds the next one. It starts at
     * 0.75, which the slider shows as 9.
     */
    private static float quality = 0.75f;
    JTextField qualityField;
    JComboBox presetCombo;
    /**
     * Upper slider bound of each preset, in combo order: low 0–3, medium 4–6, high 7–9, max 10–12.
     */
    int[] presetValues = {3, 6, 9, 12};
    JSlider slider;
    /**
     * Set by the document listener while it drives the slider, so the slider listener does not
     * rewrite the text being edited. Swing forbids changing a document from inside its own
     * listener.
     */
    boolean updatingText = false;
    /**
     * Set while the slider listener picks a preset, so the combo's listener does not snap the
     * slider to that preset.
     */
    boolean updatingCombo = false;

    public JpegOptionsDialog(Frame parent) {
        super(parent, true);
        setTitle(GuiUtils.localize("dialog.option.jpeg.title"));
        // A failure while building the layout is logged, and the dialog is still packed.
        try {
            buildLayout();
        } catch (Exception e) {
            Log.error("Jpeg Options box initialisation failed");
            e.printStackTrace();
        }
        pack();
        setResizable(false);
    }

    private void applyQuality() {
        // Example: a slider value of 9 gives 9 / 12 = 0.75, and a value of 0 sets the quality to
        // 0.
        quality = (float) slider.getValue() / slider.getMaximum();
        dispose();
    }

    private void buildLayout() {
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        // This start value is replaced at the end of buildLayout, once every listener is in place.
        slider = new JSlider(JSlider.HORIZONTAL, 0, 12, (int) quality * 12);
        slider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                JSlider slider = (JSlider) e.getSource();

                int val = slider.getValue();

                if (!updatingText) {

                    qualityField.setText(String.valueOf(val));
                }

                updatingText = false;
                updatingCombo = true;

                // Choose the first preset whose bound is at least the value. For example, 5
                // selects medium (index 1); without the updatingCombo guard, the combo would push
                // 6 back into the slider.
                for (int i = 0; i < presetValues.length; i++) {
                    if (val <= presetValues[i]) {
                        presetCombo.setSelectedIndex(i);
                        break;
                    }
                }

                updatingCombo = false;
            }
        });

        Hashtable<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();
        labelTable.put(new Integer(0), new JLabel(GuiUtils.localize("dialog.option.jpeg.smallfile")));
        labelTable.put(new Integer(12), new JLabel(GuiUtils.localize("dialog.option.jpeg.largefile")));
        slider.setLabelTable(labelTable);
        slider.setPaintLabels(true);

        AbstractDocument doc = new NumericDocument(2);
        doc.addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {
            }

            public void insertUpdate(DocumentEvent e) {
                syncSlider(e);
            }

            public void removeUpdate(DocumentEvent e) {
                syncSlider(e);
            }

            void syncSlider(DocumentEvent e) {
                Document d = e.getDocument();

                updatingText = true;

                try {
                    // Empty text, as after deleting the last digit, fails to parse and sets the
                    // slider to 0. The slider's model keeps larger numbers within 0–12, while the
                    // text stays as typed.
                    slider.setValue(Integer.parseInt(d.getText(0, d.getLength())));
                } catch (BadLocationException be) {
                    be.printStackTrace();
                } catch (NumberFormatException nfe) {
                    slider.setValue(0);
                }
            }
        });

        qualityField = new JTextField(doc, String.valueOf(slider.getValue()), 2);

        String[] presetLabels = {
                GuiUtils.localize("dialog.option.jpeg.qual.low"),
                GuiUtils.localize("dialog.option.jpeg.qual.medium"),
                GuiUtils.localize("dialog.option.jpeg.qual.high"),
                GuiUtils.localize("dialog.option.jpeg.qual.max")
        };
        presetCombo = new JComboBox<String>(presetLabels);
        presetCombo.setPreferredSize(new Dimension(90, 23));
        presetCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox source = (JComboBox) e.getSource();
                int value = presetValues[source.getSelectedIndex()];

                // Clearing here also resets a flag the document listener leaves set when its
                // setValue did not change the value, since the slider then fires no event to clear
                // it.
                updatingText = false;
                if (!updatingCombo) {
                    slider.setValue(value);
                }
            }
        });

        // This runs after the listeners exist, so the field and combo follow. With quality 0.75,
        // the slider becomes 9 and the combo shows high.
        slider.setValue((int) (quality * slider.getMaximum()));
        qualityField.setText(String.valueOf(slider.getValue()));

        JButton okButton = new JButton(GuiUtils.localize("dialog.ok"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                applyQuality();
            }
        });
        JButton cancelButton = new JButton(GuiUtils.localize("dialog.cancel"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        okButton.setDefaultCapable(true);
        getRootPane().setDefaultButton(okButton);
        okButton.requestFocus();

        JPanel sliderPanel = new JPanel();
        sliderPanel.add(qualityField);
        sliderPanel.add(presetCombo);

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        JPanel qualityPanel = new JPanel(new BorderLayout());
        qualityPanel.setBorder(new TitledBorder(GuiUtils.localize("dialog.option.jpeg.quality")));

        qualityPanel.add(sliderPanel, BorderLayout.NORTH);
        qualityPanel.add(slider, BorderLayout.CENTER);

        contentPane.add(qualityPanel, BorderLayout.NORTH);
        contentPane.add(buttonPanel, BorderLayout.EAST);
    }

    public static float getQuality() {
        return quality;
    }
}
