/*
 * A modal progress dialog that converts a list of input image files with an ImageExporter on a
 * background task and sends the results to the main frame's output panel. Opening the window sets
 * running, starts a one-second Swing timer and launches the worker. The worker writes each file
 * and appends successful output paths to outputFiles; each timer tick moves those paths into the
 * output panel and refreshes the progress bar. The dialog closes itself once processedCount
 * reaches maxCount or the evaluation limit. Cancel or closing the window clears running so the
 * worker stops before its next file.
 */
package com.rallerel.iseult.iseult.gui.dialogs;

import com.rallerel.iseult.iseult.core.image.ImageExporter;
import com.rallerel.iseult.iseult.core.image.ImageTransformer;
import com.rallerel.iseult.iseult.env.AppInfo;
import com.rallerel.iseult.iseult.env.Log;
import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.iseult.gui.MainFrame;
import com.rallerel.iseult.util.SystemUtils;
import com.rallerel.iseult.util.io.FileUtils;
import com.rallerel.iseult.util.ui.BackgroundTask;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class ImageWriterProgressDialog extends JDialog {

    private JProgressBar progressBar = new JProgressBar();
    private ImageExporter writer;
    /**
     * Set by the worker to the number of input files; it is both the loop bound and the progress
     * bar maximum.
     */
    private int maxCount;
    private int processedCount;
    private Vector inputFiles;
    /**
     * Buffer of written output paths not yet handed to the output panel; filled by the worker and
     * drained by addProcessedFiles.
     */
    private Vector outputFiles;
    private Timer timer;
    /**
     * Checked by the worker before each file; cleared by cancel() or when the evaluation limit is
     * reached.
     */
    private boolean running;


    public ImageWriterProgressDialog(Frame parent, ImageExporter exporter, Vector inputFiles) {
        super(parent, true);
        setTitle(GuiUtils.localize("progDlg.title"));
        enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);

        try {
            this.writer = exporter;
            this.inputFiles = inputFiles;
            this.outputFiles = new Vector(0);
            initComponents();
        } catch (Exception ex) {
            Log.error("Progress Dialog box initialisation failed");
        }

        pack();
        setResizable(false);
    }


    private void initComponents() {

        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                onWindowOpened(e);
            }
        });

        progressBar.setValue(0);
        progressBar.setStringPainted(true);

        JPanel panel = new JPanel();

        JButton cancelBtn = new JButton(GuiUtils.localize("dialog.cancel"));
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        cancelBtn.setDefaultCapable(true);
        getRootPane().setDefaultButton(cancelBtn);
        cancelBtn.requestFocus();

        panel.add(progressBar);
        panel.add(cancelBtn);
        getContentPane().add(panel, BorderLayout.CENTER);

        ActionListener alist = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addProcessedFiles();

                ImageWriterProgressDialog.this.refreshProgress(ImageWriterProgressDialog.this);
            }
        };
        // A Swing timer fires on the event dispatch thread, so the output panel and progress bar
        // are updated there once per second.
        timer = new Timer(1000, alist);
    }

    /**
     * Triggered by windowOpened, so the work starts only after the modal dialog is visible.
     */
    void onWindowOpened(WindowEvent e) {
        running = true;

        timer.start();
        startWriting();
    }

    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
    }

    // closure and stop worker-thread
    void cancel() {
        running = false;
        timer.stop();

        dispose();  // close window
    }

    protected void startWriting() {
        new BackgroundTask() {
            public Object compute() {
                // Counters are reset at the start of each run, before the bar maximum is set from
                // the input list size.
                setProcessedCount(ImageWriterProgressDialog.this, 0);
                setMaxCount(ImageWriterProgressDialog.this, getInputFiles(ImageWriterProgressDialog.this).size());
                getProgressBar(ImageWriterProgressDialog.this).setMaximum(getMaxCount(ImageWriterProgressDialog.this));
                Log.info("\n***   Starting " + getWriter(ImageWriterProgressDialog.this).getFormat() + "Writer   ***\n");

                int counter = 0;
                String extension = getWriter(ImageWriterProgressDialog.this).getExtension();
                String outputFilename;

                // loop trough the selected files
                int pos = 0;
                while (getProcessedCount(ImageWriterProgressDialog.this) < getMaxCount(ImageWriterProgressDialog.this) && isRunning(ImageWriterProgressDialog.this)) {
                    String current = getInputFiles(ImageWriterProgressDialog.this).elementAt(pos).toString();
                    pos++;
                    // The output path is the output directory, a separator, and the
                    // base name FileUtils derives from the input path and the extension.
                    outputFilename = MainFrame.getOutputPanel().getOutputDir() + File.separator + FileUtils.getBaseName(current, extension);

                    /* check if file already exists in this path */
                    int i = 0;
                    boolean done = false;
                    String outFileTmp = outputFilename;

                    while (new File(outFileTmp).exists()) {
                        i++;
                        if (!done) {
                            // The first rename cuts at the last occurrence of the extension, the
                            // file's own, and inserts "(1)".
                            outFileTmp = outputFilename.substring(0, outputFilename.lastIndexOf(extension)) + "(" + i + ")" + extension;
                            done = true;
                        } else {
                            // Later renames cut at the last "(" so the previous "(n)" is replaced
                            // rather than appended.
                            outFileTmp = outFileTmp.substring(0, outFileTmp.lastIndexOf("(")) + "(" + i + ")" + extension;
                        }
                    }
                    outputFilename = outFileTmp;
                        /* end of check */

                    try {
                        // Only a true result from export puts the path in the buffer; a false
                        // result or an exception still counts the file as processed below.
                        if (getWriter(ImageWriterProgressDialog.this).export(new ImageTransformer(current, outputFilename, GuiUtils.mainWindow.getWindowSize()))) {
                            // add outputFile to list
                            getOutputFiles(ImageWriterProgressDialog.this).addElement(outputFilename);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.error("Error while processing this file");
                    }

                    incrementProcessedCount(ImageWriterProgressDialog.this);

                    // execute GarbageCollector every 20 iterations
                    counter++;
                    if ((counter / 20) >= 1) {
                        SystemUtils.runGarbageCollector();
                        counter = 0;
                    }

                    // evaluation version only: stop once the maximum number of images is reached
                    if (!AppInfo.isStarted() && getProcessedCount(ImageWriterProgressDialog.this) >= AppInfo.getBuildNumber()) {
                        // Clearing running ends the loop before the next file; updateProgress
                        // applies the same limit to close the dialog.
                        setRunning(ImageWriterProgressDialog.this, false);
                        Log.showQuestion(GuiUtils.formatMessage("evaluation.max.images",
                                new Object[]{new Integer(AppInfo.  getBuildNumber()),
                                        AppInfo.getAppName(),
                                        AppInfo.getWebsite()}));
                    }
                }
                Log.info("\n***   Ending " + getWriter(ImageWriterProgressDialog.this).getFormat() + "Writer   ***\n");
                return extension;
            }

            // Runs on the event thread, like the timer, so the two never drain the buffer at once.
            public void onComplete() {
                // add last processed image
                ImageWriterProgressDialog.this.addProcessedFiles();
            }
        }.start();
    }


    private void updateProgress() {
        progressBar.setValue(processedCount);
        progressBar.repaint();

        // close when all images are done or the evaluation limit is reached
        if (processedCount == maxCount || (!AppInfo.isStarted() && processedCount >= AppInfo.getBuildNumber())) {
            SystemUtils.beep();
            timer.stop();
            dispose();
        }
    }


    /* Moves the images processed so far into the output panel's list. */
    protected void addProcessedFiles() {

        Vector itemsToRemove = new Vector(0);
        int outFileSize = outputFiles.size();
        Log.debug(outFileSize + " images processed");

        // The loop covers only the size read at the start; paths appended meanwhile stay in the
        // buffer until the next call.
        for (int counter = 0; counter <= outFileSize - 1; counter++) {
            Object outFile = outputFiles.elementAt(counter);
            String singleOutputFile = outFile.toString();

            // Keeps only the part after the last separator, e.g. "/out/a(1).jpg" becomes
            // "a(1).jpg".
            String filename = singleOutputFile.substring(singleOutputFile.lastIndexOf(File.separator) + 1, singleOutputFile.length());
            MainFrame.getOutputPanel().addItem(filename);
            itemsToRemove.addElement(outFile);
        }

        // remove copied items from outputFiles
        outputFiles.removeAll(itemsToRemove);
    }

    static void refreshProgress(ImageWriterProgressDialog dialog) {
        dialog.updateProgress();
    }

    static int setProcessedCount(ImageWriterProgressDialog dialog, int value) {
        dialog.processedCount = value;
        return value;
    }

    static int setMaxCount(ImageWriterProgressDialog dialog, int value) {
        dialog.maxCount = value;
        return value;
    }

    static Vector getInputFiles(ImageWriterProgressDialog dialog) {
        return dialog.inputFiles;
    }

    static int getMaxCount(ImageWriterProgressDialog dialog) {
        return dialog.maxCount;
    }

    static JProgressBar getProgressBar(ImageWriterProgressDialog dialog) {
        return dialog.progressBar;
    }

    static ImageExporter getWriter(ImageWriterProgressDialog dialog) {
        return dialog.writer;
    }

    static int getProcessedCount(ImageWriterProgressDialog dialog) {
        return dialog.processedCount;
    }

    static boolean isRunning(ImageWriterProgressDialog dialog) {
        return dialog.running;
    }

    static Vector getOutputFiles(ImageWriterProgressDialog dialog) {
        return dialog.outputFiles;
    }

    /**
     * Returns the value from before the increment.
     */
    static int incrementProcessedCount(ImageWriterProgressDialog dialog) {
        return dialog.processedCount++;
    }

    static boolean setRunning(ImageWriterProgressDialog dialog, boolean value) {
        dialog.running = value;
        return value;
    }
}
