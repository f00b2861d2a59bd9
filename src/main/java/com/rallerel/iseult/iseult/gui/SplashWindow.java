package com.rallerel.iseult.iseult.gui;

import com.rallerel.iseult.iseult.env.AppInfo;
import com.rallerel.iseult.iseult.env.Log;
import com.rallerel.iseult.iseult.gui.dialogs.RegistrationDialog;
import com.rallerel.iseult.iseult.gui.util.IconLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

public class SplashWindow extends JWindow
     implements ComponentListener
  {
    /**
     * 0 adds the registration buttons; any other value shows the splash only.
     */
    protected int mode;
    JButton registerButton;
    JButton laterButton;
    RegistrationDialog registrationDialog;

    public SplashWindow(int mode)
      {
        try
          {
            this.mode = mode;
            buildLayout();
          }
        catch (Exception ex)
          {
            Log.error(getClass().getName() + " initialisation failed");
          }
        // Runs even if building the layout failed, so the window still gets a size and position.
        pack();
        validate();
        GuiUtils.centerOnScreen(this);
      }

    private void buildLayout() throws Exception
      {
        Icon splashIcon = IconLoader.getIcon("SPLASH_ICON");
        JLabel imgLabel = new JLabel(splashIcon);
        JPanel infoPanel = new JPanel(new BorderLayout());
        infoPanel.setBackground(Color.white);
        infoPanel.add(imgLabel, BorderLayout.NORTH);

        JLabel infoLabel = new JLabel(AppInfo.getShortCopyright(), JLabel.CENTER);
        Font infoFont = new Font("Dialog", Font.PLAIN, 11);
        infoLabel.setFont(infoFont);
        infoPanel.add(infoLabel, BorderLayout.CENTER);

        if (mode == 0)
          {
            registerButton = new JButton(GuiUtils.localize("dialog.register"));
            registerButton.addActionListener(new ActionListener()
              {
                public void actionPerformed(ActionEvent e)
                  {
                    // registrationDialog stays null until showRegistration, and the buttons stay
                    // disabled until then.
                    registrationDialog.setVisible(true);
                  }
              });
            laterButton = new JButton(GuiUtils.localize("dialog.later"));
            laterButton.addActionListener(new ActionListener()
              {
                public void actionPerformed(ActionEvent e)
                  {
                    closeSplash();
                  }
              });

            JPanel buttonPanel = new JPanel();
            buttonPanel.add(registerButton);
            buttonPanel.add(laterButton);
            registerButton.setOpaque(false);
            registerButton.setEnabled(false);
            laterButton.setOpaque(false);
            laterButton.setEnabled(false);
            buttonPanel.setOpaque(false);

            infoPanel.add(buttonPanel, BorderLayout.SOUTH);
          }
        infoPanel.setBorder(
            BorderFactory.createCompoundBorder(
            	BorderFactory.createRaisedBevelBorder(),
                BorderFactory.createLoweredBevelBorder()
            )
        );
        getContentPane().add(infoPanel);
      }

    /**
     * Only valid in mode 0, since the buttons are created only then; enabling them is what makes
     * them usable.
     */
    protected void showRegistration()
      {
        registrationDialog = new RegistrationDialog();
        // Listens to the dialog so hiding it reaches componentHidden.
        registrationDialog.addComponentListener(this);
        GuiUtils.centerOver(this, registrationDialog);
        registerButton.setEnabled(true);
        laterButton.setEnabled(true);
      }

    /**
     * GuiUtils.mainWindow must already be set when this runs.
     */
    private void closeSplash()
      {
        //Hide the splash window
        this.dispose();
        //Make the gui visible
        GuiUtils.mainWindow.show();
      }

    public void componentHidden(ComponentEvent e)
      {
        // A hide before the application has started leaves the splash open.
        if (AppInfo.isStarted())
            closeSplash();
      }

    public void componentMoved(ComponentEvent e)
      {
      }

    public void componentResized(ComponentEvent e)
      {
      }

    public void componentShown(ComponentEvent e)
      {
      }


  }
