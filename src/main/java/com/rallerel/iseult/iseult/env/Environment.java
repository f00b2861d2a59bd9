/*
 * Resolves the program's file locations from the JVM working directory and the user's home
 * directory, and drives startup state. reset creates the config and save directories and the
 * properties file, loads preferences into the shared GuiUtils.preferences, then validates the
 * stored registration and writes the result into AppInfo's started flag. saveAndExit writes
 * preferences back and ends the JVM. saveDir is static, so each new instance overwrites it for
 * getSavePath callers.
 */
package com.rallerel.iseult.iseult.env;

import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.util.io.FileUtils;
import com.rallerel.iseult.util.io.StreamUtils;

import java.io.File;

/**
 *  Application runtime environment helper and manager.
 */
public class Environment {
	protected File workingDir;
	protected File installDir;
	protected File logFile;
	protected File configDir;
	protected File userFile;
	protected static File saveDir;
	public File propertiesFile;
	
	/**
	 * Only paths are computed here; nothing exists on disk until reset runs. If setup throws, a
	 * preferences save is attempted and the process exits.
	 */
	public Environment() {
    	try {
    		workingDir = new File(System.getProperty("user.dir"));
    		installDir = workingDir;
    		logFile = new File(installDir + File.separator + "Iseult.log");
    		configDir = new File(System.getProperty("user.home") + File.separator + ".iseult");
    		userFile = new File(workingDir.getPath() + File.separator + "user.dat");
			saveDir = new File(workingDir.getPath() + File.separator + "save");
            propertiesFile = new File(configDir.getPath() + File.separator + "user.properties");
		} catch (Exception ex) {
			Log.error("Failed environment setup, please reinstall the software");
			saveAndExit();
		}
	}
	
	/**
	 * Expects the user file to hold the name, a newline, then the key, and returns true only when
	 * the key equals KeyGenerator's output for that name. An empty or mismatched file is deleted,
	 * so the next start leaves the user unregistered.
	 */
	private boolean loadUser() {
      boolean success = false;
      
		if (new File(getUserFilePath()).exists()) {
			String fileBuffer = StreamUtils.readText(getUserFilePath());
			if (fileBuffer.length() > 0) {
				// A non-empty file with no newline makes indexOf return -1, so substring throws
				// here. Any trailing newline after the key stays part of id and makes the
				// comparison fail.
				String user = fileBuffer.substring(0, fileBuffer.indexOf("\n"));
				String id = fileBuffer.substring(fileBuffer.indexOf("\n") + 1, fileBuffer.length());
				if (KeyGenerator.generateKey(user).equals(id)) {
					AppInfo.setUser(user);
					success = true;
				} else {
					FileUtils.deleteFile(getUserFilePath());
					success = false;
				}
			} else {
				FileUtils.deleteFile(getUserFilePath());
				success = false;
			}
		} else {
        	success = false;
        }
        
        return success;
	}

	/**
	 * Directories and the properties file must exist before loadPreferences reads it. The started
	 * flag is then overwritten, so it ends up false whenever no valid registration is found.
	 */
	public void reset() {
    	FileUtils.createDirectories(configDir);
		FileUtils.createDirectories(saveDir);
        FileUtils.createFile(propertiesFile.getAbsolutePath());
        loadPreferences();
        AppInfo.setStarted(loadUser());
	}
	
	/**
	 * Never returns: exit runs even if saving failed, because savePreferences catches its own
	 * errors.
	 */
	public void saveAndExit() {
		savePreferences();
		System.exit(0);
	}
  
	public String getInstallPath() {
    	return installDir.getAbsolutePath();
	}
	
	public String getLogPath() {
		return logFile.getAbsolutePath();
	}

	public String getUserFilePath() {
		return userFile.getAbsolutePath();
	}

	public static String getSavePath() {
		return saveDir.getAbsolutePath();
	}
    
    /**
     * On failure GuiUtils.preferences keeps its previous value and only an error is logged.
     */
    public void loadPreferences() {
		try {
			GuiUtils.preferences = StreamUtils.loadProperties(propertiesFile.getPath());
      		Log.info("User preferences retrieved");
      	} catch (Exception ex) {
      		Log.error("Couldn't retrieve user properties from " + propertiesFile);
      	}
    }
    
    public void savePreferences() {
    	try {
    		StreamUtils.saveProperties(GuiUtils.preferences, propertiesFile.getPath());
      		Log.info("User preferences saved");
    	} catch (Exception ex) {
      		Log.error("Couldn't save user properties");
    	}
	}
}
