package com.daldavel.wrapper.kernel;

/**
 * The engine's asset layout: assets live under "common/" + ASSET_FOLDER_NAME, each file name
 * carrying ASSET_FILE_NAME_APPENDED, a suffix aapt stores uncompressed so openFd can open it.
 */
public class CWrapperData {
	private static final String ASSET_FOLDER_NAME = "data";
	/**
	 * aapt stores files with this suffix uncompressed, which openFd needs.
	 */
	private static final String ASSET_FILE_NAME_APPENDED = ".mp3";

	/**
	 * Built when the class loads, so getInstance never returns null.
	 */
	private static final CWrapperData m_instance = new CWrapperData();

	private CWrapperData() {
	}

	public static CWrapperData getInstance() {
		return m_instance;
	}

	public String getAssetFolderName() {
		return ASSET_FOLDER_NAME;
	}

	public String getAssetFileNameAppended() {
		return ASSET_FILE_NAME_APPENDED;
	}
}
